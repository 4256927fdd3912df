/*
 * Holds typed references to the root and to thirty-two id-bearing views of one layout resource, so
 * callers read fields instead of calling findViewById repeatedly. An instance comes only from the
 * static inflate overloads or from bind. Inflate builds the view tree and passes its root to bind.
 * Bind looks up each view by id and hands them, with the root, to the private constructor. If any
 * lookup fails, bind throws instead of returning a partial object, so every public field of an
 * existing instance is non-null and final, and the object keeps no other state.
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

public final class ActivitySonyAlbumBinding implements ViewBinding {
  /**
   * The view the whole tree was bound from, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentTopLayout;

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
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * This field is declared with the rounded-image library's view class rather than ImageView, so
   * the layout must place that class under this id or bind fails with a cast error.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivHeader;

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

  /**
   * The only progress indicator in the binding; its visibility is left entirely to callers.
   */
  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout playLayout;

  /**
   * The list view is only looked up here; adapters and layout managers must be attached by the
   * caller after binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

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
   * Private so that bind is the single path to an instance, which guarantees every argument was
   * already checked for null; it only copies references and performs no checks itself.
   */
  private ActivitySonyAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentTopLayout, @NonNull TextView detailArtist,
      @NonNull ImageView detailBg, @NonNull ImageView detailClose,
      @NonNull RelativeLayout detailContentLayout, @NonNull ImageView detailCover,
      @NonNull TextView detailDescription, @NonNull TextView detailInfo,
      @NonNull RelativeLayout detailLayout, @NonNull TextView detailTitle, @NonNull ImageView header,
      @NonNull LinearLayout iconLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivHeader, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLike, @NonNull ImageView ivMenu, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llPlay, @NonNull ProgressBar pbLoad, @NonNull RelativeLayout playLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvArtist, @NonNull TextView tvFormat, @NonNull TextView tvPlay,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.contentTopLayout = contentTopLayout;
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
    this.iconLayout = iconLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivHeader = ivHeader;
    this.ivIcon = ivIcon;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.llDetail = llDetail;
    this.llPlay = llPlay;
    this.pbLoad = pbLoad;
    this.playLayout = playLayout;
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
   * Returns the same view object that was passed to bind, typed as RelativeLayout because bind
   * casts it to that class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to produce
   * LayoutParams from; callers such as setContentView supply those later.
   */
  @NonNull
  public static ActivitySonyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivitySonyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate with true returns the
    // parent instead of the new root, and bind needs the root; the parent is still used to build
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_sony_album, parent, false);
    if (attachToParent) {
      // Attaches manually after inflation so the returned binding still points at the inflated
      // root, not at the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in a fixed order and stops at the first
   * miss. For example, if tv_format is absent, every earlier lookup succeeds, id ends as
   * R.id.tv_format, and the thrown message names that resource.
   */
  @NonNull
  public static ActivitySonyAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The id is assigned before each lookup so that after a break it still identifies the view
      // that was not found.
      id = R.id.content_top_layout;
      ConstraintLayout contentTopLayout = rootView.findViewById(id);
      if (contentTopLayout == null) {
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
      // findViewById is generic, so this assignment casts the found view; a view of another class
      // under iv_cover throws ClassCastException here rather than the missing-view exception
      // below.
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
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
      // Every lookup, including this one, is required; there is no optional view in this layout,
      // so removing any id from the layout makes bind throw.
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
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
      RelativeLayout topLayout = rootView.findViewById(id);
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

      // Reached only when all thirty-two lookups succeeded; the argument order must match the
      // constructor parameters exactly, since several neighbours share a type and a swap would
      // still compile. The cast also requires the layout root to be a RelativeLayout.
      return new ActivitySonyAlbumBinding((RelativeLayout) rootView, contentTopLayout, detailArtist,
          detailBg, detailClose, detailContentLayout, detailCover, detailDescription, detailInfo,
          detailLayout, detailTitle, header, iconLayout, ivBack, ivBg, ivCover, ivHeader, ivIcon,
          ivLike, ivMenu, llDetail, llPlay, pbLoad, playLayout, recyclerView, scrollView,
          titleLayout, topLayout, tvArtist, tvFormat, tvPlay, tvTitle, tvTitle2);
    }
    // Runs only after a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers do not receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
