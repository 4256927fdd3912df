/*
 * Binds the views of the fragment_sound_people layout to final fields, so code can use them
 * without its own lookups. Either inflate method builds the tree and passes its root to bind. bind
 * searches for twenty-one child views by id, stops at the first one missing, and otherwise gives
 * them with the RelativeLayout root to the private constructor. The root must be a RelativeLayout,
 * so the CoordinatorLayout and AppBarLayout found by id always sit below the root rather than
 * being it. Each binding is fixed to the one tree it was built from.
 */
package com.selnolia.soundcloud.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;

public final class FragmentSoundPeopleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null in any existing binding, because bind stops before the
   * constructor whenever a lookup returns null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  /**
   * Holds a CoordinatorLayout, which is not a RelativeLayout, so this view cannot be the root that
   * bind casts and is always a descendant of it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout followerLayout;

  @NonNull
  public final LinearLayout followingLayout;

  /**
   * A FrameLayout located by id like the others, with no extra handling in this class beyond the
   * null check in bind.
   */
  @NonNull
  public final FrameLayout fragmentContainerInside;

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
   * Private, so bind is the only caller, and all twenty-two arguments, root included, are known to
   * be non-null.
   */
  private FragmentSoundPeopleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout followerLayout,
      @NonNull LinearLayout followingLayout, @NonNull FrameLayout fragmentContainerInside,
      @NonNull RelativeLayout header, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay,
      @NonNull LinearLayout playAddLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView titleBarText, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAlbumName, @NonNull TextView tvFollowerCount,
      @NonNull TextView tvFollowingCount, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.coordinatorLayout = coordinatorLayout;
    this.followerLayout = followerLayout;
    this.followingLayout = followingLayout;
    this.fragmentContainerInside = fragmentContainerInside;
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
   * Returns the RelativeLayout root, the view to hand back as this layout's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's own layout attributes are not resolved against any
   * parent and nothing is attached.
   */
  @NonNull
  public static FragmentSoundPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's root instead of the parent. The
    // parent, when given, still supplies layout params. Attaching, if requested, is done
    // separately just below.
    View root = inflater.inflate(R.layout.fragment_sound_people, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // With false, the root comes back sized for the parent but not yet added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and fails on the first view that is absent. Only after all
   * twenty-one are found does the cast to RelativeLayout run, so a root of another type throws
   * ClassCastException at that point.
   */
  @NonNull
  public static FragmentSoundPeopleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id" for the error message.
    int id;
    // Example: if both coordinator_layout and view_pager were missing, the walk breaks at
    // coordinator_layout, the third lookup, and view_pager, the last, is never reached. The
    // exception names coordinator_layout only.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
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

      // A null result here is reported under fragment_container_inside, the same as any other
      // missing view.
      id = R.id.fragment_container_inside;
      FrameLayout fragmentContainerInside = rootView.findViewById(id);
      if (fragmentContainerInside == null) {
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

      // Reached only when every lookup above returned a view.
      return new FragmentSoundPeopleBinding((RelativeLayout) rootView, appBarLayout, back,
          coordinatorLayout, followerLayout, followingLayout, fragmentContainerInside, header,
          ivCover, ivDelete, ivLike, ivMore, llPlay, llShufflePlay, playAddLayout, tabLayout,
          titleBarText, titleLayout, tvAlbumName, tvFollowerCount, tvFollowingCount, viewPager);
    }
    // getResourceName maps the numeric id back to its full name, of the form package:id/entry, so
    // the failure identifies the XML id directly.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partially filled binding, so one missing view makes the whole call
    // fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
