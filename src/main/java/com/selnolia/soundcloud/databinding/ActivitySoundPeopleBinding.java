/*
 * Holds direct references to the views of the activity_sound_people layout, so callers can reach
 * them without repeated lookups. Instances come only from bind, which both inflate methods call
 * after inflating the layout. bind finds all eighteen child views by id, stops at the first one
 * that is absent, and passes the views with the RelativeLayout root to the private constructor.
 * Every field is final and set once, so a binding always refers to one inflated view tree.
 */
package com.selnolia.soundcloud.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;

public final class ActivitySoundPeopleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of the public child-view fields can be null after construction, because bind throws
   * before reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout followerLayout;

  @NonNull
  public final LinearLayout followingLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already passed
   * its null check there.
   */
  private ActivitySoundPeopleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout followerLayout, @NonNull LinearLayout followingLayout,
      @NonNull RelativeLayout header, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay,
      @NonNull LinearLayout playAddLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView titleBarText, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAlbumName, @NonNull TextView tvFollowerCount,
      @NonNull TextView tvFollowingCount, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.followerLayout = followerLayout;
    this.followingLayout = followingLayout;
    this.header = header;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.playAddLayout = playAddLayout;
    this.tabLayout = tabLayout;
    this.titleBarText = titleBarText;
    this.titleLayout = titleLayout;
    this.tvAlbumName = tvAlbumName;
    this.tvFollowerCount = tvFollowerCount;
    this.tvFollowingCount = tvFollowingCount;
    this.viewPager = viewPager;
  }

  /**
   * Returns the RelativeLayout root that bind received, which is the view to place in a window or
   * parent so this layout is shown.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to resolve the root's own layout attributes
   * against, and nothing is attached.
   */
  @NonNull
  public static ActivitySoundPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is still used to
    // build the root's layout params, and attaching is done separately below. With true, the
    // inflater would return the parent instead of the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_sound_people, parent, false);
    // attachToParent true requires a non-null parent: with a null parent, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each view against null before looking up the next, in a fixed order. The cast at the
   * end assumes the layout's root is a RelativeLayout, so a root of any other type throws
   * ClassCastException once every id has been found.
   */
  @NonNull
  public static ActivitySoundPeopleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id" for the error message.
    int id;
    // Example: if an edited layout lost both iv_like and tab_layout, the walk stops at iv_like
    // because it is checked first, and the message names only that id. tab_layout is reported only
    // after iv_like is restored.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.follower_layout;
      LinearLayout followerLayout = rootView.findViewById(id);
      if (followerLayout == null) {
        break missingId;
      }

      id = R.id.following_layout;
      LinearLayout followingLayout = rootView.findViewById(id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_shuffle_play;
      LinearLayout llShufflePlay = rootView.findViewById(id);
      if (llShufflePlay == null) {
        break missingId;
      }

      id = R.id.playAddLayout;
      LinearLayout playAddLayout = rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = rootView.findViewById(id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      TextView tvFollowingCount = rootView.findViewById(id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new ActivitySoundPeopleBinding((RelativeLayout) rootView, back, followerLayout,
          followingLayout, header, ivCover, ivDelete, ivLike, ivMore, llPlay, llShufflePlay,
          playAddLayout, tabLayout, titleBarText, titleLayout, tvAlbumName, tvFollowerCount,
          tvFollowingCount, viewPager);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, so any single missing view makes the whole bind fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
