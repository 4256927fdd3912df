/*
 * Holds typed references to the fourteen views of the artist detail screen, from the background
 * images and cover to the list, description and paging views. Both inflate overloads inflate the
 * layout and pass its root to bind, which is also the entry point for a root built elsewhere. bind
 * looks up each id once and hands the views to the private constructor, whose final fields keep
 * them for the life of the binding. If any lookup fails, no binding is created and an exception
 * names the missing id.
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

public final class ActivityArtistDetailTvBinding implements ViewBinding {
  /**
   * The inflated layout's top element, returned by getRoot. It is only valid if the root is a
   * RelativeLayout, because bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView_;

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

  /**
   * Holds the LinearLayout found under R.id.content_description.
   */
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
   * Private, so only bind can build an instance, after every view has been checked for null.
   */
  private ActivityArtistDetailTvBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull RoundedImageView albumCover,
      @NonNull TextView albumName, @NonNull LinearLayout contentDescription,
      @NonNull ImageView ivMore, @NonNull ImageView ivMoreDescription,
      @NonNull ImageView ivSort, @NonNull ImageView play, @NonNull TvRecyclerView recyclerView,
      @NonNull ImageView shufflePlay, @NonNull TextView tvDescription,
      @NonNull NoSlideViewPager viewPager) {
    this.rootView_ = rootView_;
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
    return rootView_;
  }

  @NonNull
  public static ActivityArtistDetailTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistDetailTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself. The parent only
    // supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_artist_detail_tv, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a parent
    // whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtistDetailTvBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing id is reported.
    int id;
    // The label gives every failed lookup a single exit. Because id is set before each
    // findViewById, it still names the failing view after the break.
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

      id = R.id.album_cover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.content_description;
      LinearLayout contentDescription = rootView.findViewById(id);
      if (contentDescription == null) {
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
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // NoSlideViewPager is a project class. The assignment casts whatever view carries
      // R.id.viewPager to it and throws ClassCastException on a mismatch.
      NoSlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The root is cast to RelativeLayout
      // here, which throws if the layout's root has another type.
      return new ActivityArtistDetailTvBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, albumCover, albumName, contentDescription, ivMore, ivMoreDescription,
          ivSort, play, recyclerView, shufflePlay, tvDescription, viewPager);
    }
    // Only the break path gets here. If R.id.tv_description were absent, the first twelve lookups
    // would succeed and that id's resource name would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here keeps every public field non-null, as the annotations promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
