/*
 * Binds the sixteen child views of the activity_year_detail_new_tv layout, whose root is a
 * RelativeLayout: background images, album name and subtitle, cover, description, action icons, a
 * TvRecyclerView and a NoSlideViewPager. The inflate overloads inflate the layout and hand its
 * root to bind, which resolves every child by ID in a fixed order. bind returns a binding holding
 * all the views only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.view.NoSlideViewPager;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class ActivityYearDetailNewTvBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final FrameLayout contentCover;

  @NonNull
  public final LinearLayout contentDescription;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreDescription;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final NoSlideViewPager viewPager;

  private ActivityYearDetailNewTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull TextView albumName,
      @NonNull FrameLayout contentCover, @NonNull LinearLayout contentDescription,
      @NonNull RoundedImageView cover, @NonNull ImageView ivMore,
      @NonNull ImageView ivMoreDescription, @NonNull ImageView ivSort, @NonNull ImageView play,
      @NonNull TvRecyclerView recyclerView, @NonNull ImageView shufflePlay,
      @NonNull TextView subTitle, @NonNull TextView tvDescription,
      @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.albumName = albumName;
    this.contentCover = contentCover;
    this.contentDescription = contentDescription;
    this.cover = cover;
    this.ivMore = ivMore;
    this.ivMoreDescription = ivMoreDescription;
    this.ivSort = ivSort;
    this.play = play;
    this.recyclerView = recyclerView;
    this.shufflePlay = shufflePlay;
    this.subTitle = subTitle;
    this.tvDescription = tvDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearDetailNewTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout params from the XML are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearDetailNewTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned root is the
    // layout's own RelativeLayout; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_year_detail_new_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearDetailNewTvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before calling findViewById, so a null result breaks out
    // with id still holding that view's ID for the message below. Lookups run in field order: with
    // album_bg present but album_bg_color absent, the exception names album_bg_color even if later
    // views are missing too.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.content_cover;
      FrameLayout contentCover = rootView.findViewById(id);
      if (contentCover == null) {
        break missingId;
      }

      id = R.id.content_description;
      LinearLayout contentDescription = rootView.findViewById(id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_description;
      ImageView ivMoreDescription = rootView.findViewById(id);
      if (ivMoreDescription == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findViewById infers TvRecyclerView from the assignment, so the view with ID recycler_view
      // must be that class or a subclass, or this line throws ClassCastException.
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoSlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all sixteen lookups succeed, so a wrong root
      // type surfaces as a ClassCastException rather than as a missing-ID error.
      return new ActivityYearDetailNewTvBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, albumName, contentCover, contentDescription, cover, ivMore,
          ivMoreDescription, ivSort, play, recyclerView, shufflePlay, subTitle, tvDescription,
          viewPager);
    }
    // Reached only through a break, so id is always assigned here; getResourceName turns the
    // numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
