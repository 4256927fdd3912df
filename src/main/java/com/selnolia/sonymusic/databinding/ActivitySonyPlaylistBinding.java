/*
 * Binds one layout resource by holding typed, final references to its root and thirty-one views
 * found by id. Callers use inflate, which builds the tree and forwards the root to bind, or call
 * bind directly on an existing tree. Bind looks up each id in a fixed order and throws on the
 * first one that is absent. Only after all lookups succeed does it build an instance through the
 * private constructor, so every field of an instance is non-null and no other state is kept.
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

public final class ActivitySonyPlaylistBinding implements ViewBinding {
  /**
   * The root of the bound tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentTopLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView detailArtist;

  @NonNull
  public final ImageView detailBg;

  @NonNull
  public final ImageView detailClose;

  @NonNull
  public final RelativeLayout detailContentLayout;

  @NonNull
  public final ImageView detailCover;

  @NonNull
  public final TextView detailDescription;

  @NonNull
  public final TextView detailInfo;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as the rounded-image library's view, so the layout must use that class under iv_cover or
   * the lookup in bind fails with a cast error.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final RelativeLayout playLayout;

  /**
   * The only FrameLayout reference here; bind requires the view under right_layout to be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private so that bind is the only caller, which means every argument has already been
   * null-checked; the body only stores references.
   */
  private ActivitySonyPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentTopLayout, @NonNull LinearLayout descriptionLayout,
      @NonNull TextView detailArtist, @NonNull ImageView detailBg, @NonNull ImageView detailClose,
      @NonNull RelativeLayout detailContentLayout, @NonNull ImageView detailCover,
      @NonNull TextView detailDescription, @NonNull TextView detailInfo,
      @NonNull RelativeLayout detailLayout, @NonNull TextView detailTitle, @NonNull ImageView header,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivHeader, @NonNull ImageView ivLike,
      @NonNull ImageView ivMenu, @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay,
      @NonNull RelativeLayout playLayout, @NonNull FrameLayout rightLayout,
      @NonNull NestedScrollView scrollView, @NonNull ImageView titleBg,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvPlay, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.contentTopLayout = contentTopLayout;
    this.descriptionLayout = descriptionLayout;
    this.detailArtist = detailArtist;
    this.detailBg = detailBg;
    this.detailClose = detailClose;
    this.detailContentLayout = detailContentLayout;
    this.detailCover = detailCover;
    this.detailDescription = detailDescription;
    this.detailInfo = detailInfo;
    this.detailLayout = detailLayout;
    this.detailTitle = detailTitle;
    this.header = header;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.playLayout = playLayout;
    this.rightLayout = rightLayout;
    this.scrollView = scrollView;
    this.titleBg = titleBg;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvDescription = tvDescription;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the exact view passed to bind, already cast to RelativeLayout there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout_ attributes on the root of the layout are not turned into
   * LayoutParams at this point.
   */
  @NonNull
  public static ActivitySonyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null; otherwise addView throws a
   * NullPointerException after the tree has been inflated.
   */
  @NonNull
  public static ActivitySonyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater.inflate, because with true it would return the parent
    // rather than the new root; the parent is still consulted for the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_sony_playlist, parent, false);
    if (attachToParent) {
      // Adds the root manually so the attach still happens while bind receives the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id under rootView in the order listed and stops at the first absent view. For
   * example, if ll_shuffle_play is missing, the lookups up to ll_play succeed, id holds
   * R.id.ll_shuffle_play at the break, and the exception names that id. No later lookups run once
   * one fails.
   */
  @NonNull
  public static ActivitySonyPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Setting id before every lookup keeps it equal to the failing view's id when the block is
      // left early.
      id = R.id.content_top_layout;
      ConstraintLayout contentTopLayout = rootView.findViewById(id);
      if (contentTopLayout == null) {
        break missingId;
      }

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

      id = R.id.detail_content_layout;
      RelativeLayout detailContentLayout = rootView.findViewById(id);
      if (detailContentLayout == null) {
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

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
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
      // The generic findViewById casts to the declared type here, so a view of a different class
      // throws ClassCastException instead of reaching the missing-view path.
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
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
      // All thirty-one lookups are mandatory; deleting any of these ids from the layout makes bind
      // throw rather than leave a field unset.
      LinearLayout llShufflePlay = rootView.findViewById(id);
      if (llShufflePlay == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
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

      id = R.id.title_bg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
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

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; arguments must stay in constructor order, since
      // adjacent parameters of the same type would compile even if swapped. The cast requires the
      // layout root to be a RelativeLayout.
      return new ActivitySonyPlaylistBinding((RelativeLayout) rootView, contentTopLayout,
          descriptionLayout, detailArtist, detailBg, detailClose, detailContentLayout, detailCover,
          detailDescription, detailInfo, detailLayout, detailTitle, header, ivBack, ivBg, ivCover,
          ivDelete, ivHeader, ivLike, ivMenu, llPlay, llShufflePlay, playLayout, rightLayout,
          scrollView, titleBg, titleLayout, topLayout, tvDescription, tvPlay, tvTitle, tvTitle2);
    }
    // Executes only after a break; getResourceName converts the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with a NullPointerException keeps callers from ever holding a binding whose fields
    // are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
