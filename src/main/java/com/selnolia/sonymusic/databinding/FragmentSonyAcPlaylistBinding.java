/*
 * Gives typed access to the 25 child views of a fragment layout whose root is a ConstraintLayout.
 * inflate creates the layout and calls bind, which checks the ids one by one in the same
 * alphabetical order as the fields. bind stops at the first absent id with a NullPointerException
 * naming it. Only when all 25 are present does it call the private constructor, so any instance a
 * caller holds has every field set. The class keeps no state beyond these final view references
 * and does nothing to the views themselves.
 */
package com.selnolia.sonymusic.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;

public final class FragmentSonyAcPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView detailArtist;

  @NonNull
  public final ImageView detailBg;

  @NonNull
  public final ImageView detailClose;

  @NonNull
  public final ImageView detailCover;

  /**
   * Bound from detail_description, a different id from tv_description, which fills tvDescription.
   */
  @NonNull
  public final TextView detailDescription;

  @NonNull
  public final TextView detailInfo;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as RoundedImageView, so the iv_cover view must be that class or a subclass; the other
   * iv_ fields take any ImageView.
   */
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

  /**
   * A FrameLayout field, so the right_layout view must be a FrameLayout or subclass for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout rightLayout;

  /**
   * The scroll_view id must resolve to a NestedScrollView from androidx.core; a plain ScrollView
   * is not a subclass and would fail the cast in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from tv_title2, an id separate from tv_title.
   */
  @NonNull
  public final TextView tvTitle2;

  /**
   * Private and called only from bind. Many neighbouring parameters share a type, such as the
   * TextView and ImageView runs, so the argument order in bind must match this list exactly, or
   * views land in the wrong fields without a compile error.
   */
  private FragmentSonyAcPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout descriptionLayout, @NonNull TextView detailArtist,
      @NonNull ImageView detailBg, @NonNull ImageView detailClose, @NonNull ImageView detailCover,
      @NonNull TextView detailDescription, @NonNull TextView detailInfo,
      @NonNull RelativeLayout detailLayout, @NonNull TextView detailTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLike, @NonNull ImageView ivMenu,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay,
      @NonNull FrameLayout rightLayout, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout topLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvPlay, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.detailArtist = detailArtist;
    this.detailBg = detailBg;
    this.detailClose = detailClose;
    this.detailCover = detailCover;
    this.detailDescription = detailDescription;
    this.detailInfo = detailInfo;
    this.detailLayout = detailLayout;
    this.detailTitle = detailTitle;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.rightLayout = rightLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvDescription = tvDescription;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonyAcPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-built
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonyAcPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind always gets the
    // inflated root itself, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_sony_ac_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonyAcPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to it, so only the first absent id is
    // reported: if description_layout and detail_artist are found but detail_bg is not, the
    // message names detail_bg and the remaining 22 ids are never searched.
    missingId: {
      id = R.id.description_layout;
      LinearLayout descriptionLayout = rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.detail_artist;
      TextView detailArtist = rootView.findViewById(id);
      if (detailArtist == null) {
        break missingId;
      }

      id = R.id.detail_bg;
      ImageView detailBg = rootView.findViewById(id);
      if (detailBg == null) {
        break missingId;
      }

      id = R.id.detail_close;
      ImageView detailClose = rootView.findViewById(id);
      if (detailClose == null) {
        break missingId;
      }

      id = R.id.detail_cover;
      ImageView detailCover = rootView.findViewById(id);
      if (detailCover == null) {
        break missingId;
      }

      id = R.id.detail_description;
      TextView detailDescription = rootView.findViewById(id);
      if (detailDescription == null) {
        break missingId;
      }

      id = R.id.detail_info;
      TextView detailInfo = rootView.findViewById(id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // findViewById infers RoundedImageView from the variable, so a plain ImageView with this id
      // throws ClassCastException here instead of reaching the null check.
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

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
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

      id = R.id.right_layout;
      FrameLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_title2 is looked up last, so it is reported only when all 24 earlier ids were found.
      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups pass, so a wrong root type
      // surfaces after the missing-id checks.
      return new FragmentSonyAcPlaylistBinding((ConstraintLayout) rootView, descriptionLayout,
          detailArtist, detailBg, detailClose, detailCover, detailDescription, detailInfo,
          detailLayout, detailTitle, ivBack, ivBg, ivCover, ivDelete, ivLike, ivMenu, llPlay,
          llShufflePlay, rightLayout, scrollView, titleLayout, topLayout, tvDescription, tvPlay,
          tvTitle, tvTitle2);
    }
    // getResourceName gives the id's full package:type/entry name; this path is reached only
    // through a break above, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
