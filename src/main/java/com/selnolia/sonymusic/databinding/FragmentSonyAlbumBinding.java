/*
 * Gives typed access to the 27 child views that the fragment_sony_album layout must contain, under
 * a ConstraintLayout root. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated view straight to bind. bind
 * looks up each id in a fixed order and builds the object only when every lookup succeeds.
 * Otherwise it throws, so an existing instance never holds a null field. The class sets nothing on
 * the views and keeps no state beyond these references.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;

/**
 * Holds the root plus one reference per looked-up child. Every field is final and set once by the
 * private constructor, so an instance stays tied to the single view tree that was passed to bind.
 */
public final class FragmentSonyAlbumBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind's cast is what guarantees it is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailArtist;

  @NonNull
  public final ImageView detailBg;

  @NonNull
  public final ImageView detailClose;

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
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as the rounded image view library's class rather than ImageView. The lookup in bind
   * therefore expects that exact class under iv_cover.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so bind is the only way to get an instance. It receives views that bind has already
   * checked are not null and only stores them.
   */
  private FragmentSonyAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailArtist, @NonNull ImageView detailBg, @NonNull ImageView detailClose,
      @NonNull ImageView detailCover, @NonNull TextView detailDescription,
      @NonNull TextView detailInfo, @NonNull RelativeLayout detailLayout,
      @NonNull TextView detailTitle, @NonNull LinearLayout iconLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLike, @NonNull ImageView ivMenu, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llPlay, @NonNull ProgressBar pbLoad, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout titleLayout,
      @NonNull LinearLayout topLayout, @NonNull TextView tvArtist, @NonNull TextView tvFormat,
      @NonNull TextView tvPlay, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.detailArtist = detailArtist;
    this.detailBg = detailBg;
    this.detailClose = detailClose;
    this.detailCover = detailCover;
    this.detailDescription = detailDescription;
    this.detailInfo = detailInfo;
    this.detailLayout = detailLayout;
    this.detailTitle = detailTitle;
    this.iconLayout = iconLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.llDetail = llDetail;
    this.llPlay = llPlay;
    this.pbLoad = pbLoad;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvArtist = tvArtist;
    this.tvFormat = tvFormat;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the same root object on every call, typed as ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. The root is inflated without a parent's layout params and is
   * left detached.
   */
  @NonNull
  public static FragmentSonyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static FragmentSonyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. With true,
    // inflate would return parent instead of the layout's own root. Here parent only supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.fragment_sony_album, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's root view, which bind
    // then casts and stores.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 27 ids, and findViewById also checks the view
   * itself. Each lookup casts to its field's type, so a view with the right id but the wrong class
   * raises ClassCastException instead of the missing-view error. Example: if every view is present
   * except detail_bg, the first lookup succeeds, the second returns null, and the block is left
   * with id equal to R.id.detail_bg.
   */
  @NonNull
  public static FragmentSonyAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first view that can't be found; id then names it.
    int id;
    missingId: {
      // The order of these lookups only decides which id gets reported when several are missing:
      // the first missing one in this sequence is named.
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

      id = R.id.icon_layout;
      LinearLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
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
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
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

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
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

      // The root itself is cast here, so a view of another type throws ClassCastException even
      // when all 27 children were found.
      return new FragmentSonyAlbumBinding((ConstraintLayout) rootView, detailArtist, detailBg,
          detailClose, detailCover, detailDescription, detailInfo, detailLayout, detailTitle,
          iconLayout, ivBack, ivBg, ivCover, ivIcon, ivLike, ivMenu, llDetail, llPlay, pbLoad,
          recyclerView, scrollView, titleLayout, topLayout, tvArtist, tvFormat, tvPlay, tvTitle,
          tvTitle2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as one ending in
    // id/detail_bg. The message then names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate methods never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
