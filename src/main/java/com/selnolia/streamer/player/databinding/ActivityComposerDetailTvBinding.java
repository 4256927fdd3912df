/*
 * Binds the activity_composer_detail_tv layout: it inflates or accepts a root view and gathers
 * typed references to its background images, cover, name and description views, sort and play
 * controls, list and view pager. Both inflate overloads end in bind, which looks up fourteen
 * required views in turn and either passes them to the private constructor or throws, naming the
 * first one missing. No view is looked up again afterwards, and the fields are final, so every
 * public field stays non-null for the binding's lifetime.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityComposerDetailTvBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; every public field below was found by
   * searching this view's subtree.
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
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final LinearLayout contentDescription;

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
  public final TextView tvDescription;

  @NonNull
  public final NoSlideViewPager viewPager;

  /**
   * Only bind calls this, after confirming every argument is present, so the fields need no null
   * checks here.
   */
  private ActivityComposerDetailTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull RoundedImageView albumCover,
      @NonNull TextView albumName, @NonNull LinearLayout contentDescription,
      @NonNull ImageView ivMore, @NonNull ImageView ivMoreDescription, @NonNull ImageView ivSort,
      @NonNull ImageView play, @NonNull TvRecyclerView recyclerView, @NonNull ImageView shufflePlay,
      @NonNull TextView tvDescription, @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.contentDescription = contentDescription;
    this.ivMore = ivMore;
    this.ivMoreDescription = ivMoreDescription;
    this.ivSort = ivSort;
    this.play = play;
    this.recyclerView = recyclerView;
    this.shufflePlay = shufflePlay;
    this.tvDescription = tvDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposerDetailTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container-derived layout
    // parameters; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposerDetailTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the view is added explicitly,
    // which requires a non-null parent, and bind runs afterwards either way.
    View root = inflater.inflate(R.layout.activity_composer_detail_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposerDetailTvBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step records the id before its lookup, so a break leaves id pointing at exactly the
    // view that was null; views after it are never searched.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = (ImageView) rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = (ImageView) rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = (ImageView) rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.album_cover;
      // The result is cast to the declared class; a view with this id but another class throws
      // ClassCastException instead of taking the missing-view path.
      RoundedImageView albumCover = (RoundedImageView) rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = (TextView) rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.content_description;
      LinearLayout contentDescription = (LinearLayout) rootView.findViewById(id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_description;
      ImageView ivMoreDescription = (ImageView) rootView.findViewById(id);
      if (ivMoreDescription == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = (ImageView) rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = (TvRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = (ImageView) rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoSlideViewPager viewPager = (NoSlideViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing view is reported before a root
      // that is not a RelativeLayout would fail the cast.
      return new ActivityComposerDetailTvBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, albumCover, albumName, contentDescription, ivMore, ivMoreDescription,
          ivSort, play, recyclerView, shufflePlay, tvDescription, viewPager);
    }
    // getResourceName gives the readable package:id/entry form; for example, if iv_sort is absent
    // after the earlier views succeed, the message names iv_sort rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
