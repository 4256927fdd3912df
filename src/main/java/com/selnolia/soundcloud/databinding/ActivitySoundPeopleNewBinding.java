/*
 * Wraps the views of the activity_sound_people_new layout in one object with a typed, non-null
 * field for each view, so callers reach them without repeated lookups or casts. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds every required id under that
 * root, casts each match to its field type and only then calls the private constructor. The first
 * id that finds nothing stops the lookups and raises a NullPointerException naming that resource,
 * so a partly filled binding is never returned. A view of another type under one of these ids, or
 * a root that is not a FrameLayout, fails with a ClassCastException instead.
 */
package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;
import com.selnolia.view.NoSlideViewPager;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerViewMain;

public final class ActivitySoundPeopleNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held as FrameLayout because bind casts the supplied view to that
   * type; callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final LinearLayout contentFollow;

  @NonNull
  public final LinearLayout followerLayout;

  @NonNull
  public final LinearLayout followingLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TvRecyclerViewMain recyclerView;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final NoSlideViewPager viewPager;

  private ActivitySoundPeopleNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull LinearLayout contentFollow,
      @NonNull LinearLayout followerLayout, @NonNull LinearLayout followingLayout,
      @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLike, @NonNull ImageView ivMenu, @NonNull ImageView play,
      @NonNull TvRecyclerViewMain recyclerView, @NonNull ImageView shufflePlay,
      @NonNull TextView tvAlbumName, @NonNull TextView tvFollowerCount,
      @NonNull TextView tvFollowingCount, @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.contentFollow = contentFollow;
    this.followerLayout = followerLayout;
    this.followingLayout = followingLayout;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.play = play;
    this.recyclerView = recyclerView;
    this.shufflePlay = shufflePlay;
    this.tvAlbumName = tvAlbumName;
    this.tvFollowerCount = tvFollowerCount;
    this.tvFollowingCount = tvFollowingCount;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use
   * FrameLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root element produce no layout params;
   * they are supplied later by whatever container the root is added to.
   */
  @NonNull
  public static ActivitySoundPeopleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivitySoundPeopleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become matching layout params.
    // Attaching is left false because LayoutInflater.inflate returns the parent instead of the new
    // root when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_sound_people_new, parent, false);
    // Adding the view by hand after inflation has the same end result as attaching during inflate,
    // while root still points at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one built by inflate; findViewById
   * checks the view itself as well as its descendants. Lookups run in field order, so if
   * tv_album_name and view_pager are both absent, the error names tv_album_name.
   */
  @NonNull
  public static ActivitySoundPeopleNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the value that found nothing.
    missingId: {
      id = R.id.album_bg_color;
      // If the layout repeats an id, findViewById returns a single match, so only one of those
      // views is bound.
      ImageView albumBgColor = (ImageView) rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = (ImageView) rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.content_follow;
      LinearLayout contentFollow = (LinearLayout) rootView.findViewById(id);
      if (contentFollow == null) {
        break missingId;
      }

      id = R.id.follower_layout;
      LinearLayout followerLayout = (LinearLayout) rootView.findViewById(id);
      if (followerLayout == null) {
        break missingId;
      }

      id = R.id.following_layout;
      LinearLayout followingLayout = (LinearLayout) rootView.findViewById(id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // A plain ImageView under iv_cover passes the null check but fails this cast with a
      // ClassCastException, because the field needs the RoundedImageView subtype.
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = (ImageView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerViewMain recyclerView = (TvRecyclerViewMain) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = (ImageView) rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = (TextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = (TextView) rootView.findViewById(id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      TextView tvFollowingCount = (TextView) rootView.findViewById(id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoSlideViewPager viewPager = (NoSlideViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView can still throw a
      // ClassCastException if the view passed in is not a FrameLayout.
      return new ActivitySoundPeopleNewBinding((FrameLayout) rootView, albumBgColor,
          albumBgGradient, contentFollow, followerLayout, followingLayout, ivBg, ivCover,
          ivDelete, ivLike, ivMenu, play, recyclerView, shufflePlay, tvAlbumName, tvFollowerCount,
          tvFollowingCount, viewPager);
    }
    // getResourceName returns the package:type/entry form, ending in id/play for the play lookup,
    // so the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, not returning null, means callers never need a null check on the binding or
    // on any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
