/*
 * Gives typed access to the views of the activity_box_artist layout so callers need not look each
 * one up themselves. A caller either calls inflate, which inflates the layout and passes the new
 * tree to bind, or calls bind on a tree it already holds. bind looks up each required id under the
 * given root, and only when every lookup finds a view does it hand the root and all found views to
 * the private constructor. The first id that finds no view stops the lookups and is reported by
 * its resource name in a NullPointerException.
 */
package com.selnolia.kkbox.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkbox.R;

/**
 * Every field is final and set once from views that bind found, so a binding stays tied to the one
 * tree it was bound against.
 */
public final class ActivityBoxArtistBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout; it is private and reached only through
   * getRoot, as the ViewBinding contract expects.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bgMask;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivAlpha;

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
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityBoxArtistBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout appBarLayout, @NonNull ImageView back, @NonNull ImageView bgMask,
      @NonNull RelativeLayout header, @NonNull ImageView ivAlpha, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivLike,
      @NonNull ImageView ivMenu, @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay,
      @NonNull LinearLayout playAddLayout, @NonNull RelativeLayout playLayout,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull TextView titleBarText, @NonNull FrameLayout titleLayout,
      @NonNull TextView tvAlbumName, @NonNull TextView tvNumber, @NonNull TextView tvPlay,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.bgMask = bgMask;
    this.header = header;
    this.ivAlpha = ivAlpha;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.playAddLayout = playAddLayout;
    this.playLayout = playLayout;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.titleBarText = titleBarText;
    this.titleLayout = titleLayout;
    this.tvAlbumName = tvAlbumName;
    this.tvNumber = tvNumber;
    this.tvPlay = tvPlay;
    this.viewPager = viewPager;
  }

  /**
   * Returns the stored root itself, not a copy, so changes made through it show in the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: LayoutInflater then ignores the root's own layout params, and the new
   * tree is not attached anywhere, which leaves placing it to the caller.
   */
  @NonNull
  public static ActivityBoxArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent, while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_box_artist, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it; the
    // root is attached before bind runs, so a missing view still throws after the root has been
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxArtistBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still holds the id that failed, and the
    // code after the block turns it into a name.
    int id;
    // Each break leaves this labeled block early; a complete set of lookups returns from inside
    // the block, so only a failed lookup ever reaches the throw below it.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches the root and all of its descendants; a view that has this id but a
      // different class makes the cast throw ClassCastException instead of taking the missing-id
      // path.
      FrameLayout appBarLayout = (FrameLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg_mask;
      ImageView bgMask = (ImageView) rootView.findViewById(id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_alpha;
      ImageView ivAlpha = (ImageView) rootView.findViewById(id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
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

      id = R.id.ll_play;
      LinearLayout llPlay = (LinearLayout) rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_shuffle_play;
      LinearLayout llShufflePlay = (LinearLayout) rootView.findViewById(id);
      if (llShufflePlay == null) {
        break missingId;
      }

      id = R.id.playAddLayout;
      LinearLayout playAddLayout = (LinearLayout) rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = (RelativeLayout) rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = (TextView) rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = (FrameLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = (TextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so bind also requires the top view of the tree to
      // be a RelativeLayout.
      return new ActivityBoxArtistBinding((RelativeLayout) rootView, appBarLayout, back, bgMask,
          header, ivAlpha, ivBg, ivCover, ivDelete, ivLike, ivMenu, llPlay, llShufflePlay,
          playAddLayout, playLayout, scrollView, tabLayout, titleBarText, titleLayout, tvAlbumName,
          tvNumber, tvPlay, viewPager);
    }
    // getResourceName gives a package-qualified name, so a missing iv_cover gives a message ending
    // in a name of the form package:id/iv_cover; when several views are missing, only the first in
    // lookup order is named, so app_bar_layout would be reported ahead of back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
