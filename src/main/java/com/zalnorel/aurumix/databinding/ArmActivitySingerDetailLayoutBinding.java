/*
 * Gathers the twenty views of the singer detail layout into one object whose fields screen code
 * can use directly. Unlike the search, album detail and song detail holders, whose root is a
 * ConstraintLayout, this layout's root is a FrameLayout, and getRoot and the cast in bind use that
 * type. Both inflate methods create the layout detached, attach it only when asked, and pass its
 * root to bind. bind searches for each view by id in a fixed order. Only when all twenty are found
 * does it call the private constructor; otherwise it throws, so a built holder never has a null
 * field.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.youth.banner.Banner;

/**
 * All fields are final and public, so callers read views directly, but a holder cannot be pointed
 * at a different tree; rebinding means calling bind again.
 */
public final class ArmActivitySingerDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivColorExtraction;

  @NonNull
  public final AppCompatImageView ivGradientMask;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSingerAlbum;

  @NonNull
  public final LinearLayoutCompat llAlbum;

  @NonNull
  public final LinearLayoutCompat llSingerInfo;

  @NonNull
  public final LinearLayoutCompat llSongs;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAlbumList;

  /**
   * Banner comes from the banner library; bind finds it under the id song_banner like any other
   * view.
   */
  @NonNull
  public final Banner songBanner;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvDesTitle;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Keeps the views exactly as given and checks none of them. The argument order must match the
   * order bind passes them in, since several neighbours share a type and a swap would still
   * compile.
   */
  private ArmActivitySingerDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivColorExtraction,
      @NonNull AppCompatImageView ivGradientMask, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivSingerAlbum,
      @NonNull LinearLayoutCompat llAlbum, @NonNull LinearLayoutCompat llSingerInfo,
      @NonNull LinearLayoutCompat llSongs, @NonNull FrameLayout llTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout playLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAlbumList,
      @NonNull Banner songBanner, @NonNull AppCompatTextView tvDes,
      @NonNull AppCompatTextView tvDesTitle, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvSingerName, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivColorExtraction = ivColorExtraction;
    this.ivGradientMask = ivGradientMask;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivSingerAlbum = ivSingerAlbum;
    this.llAlbum = llAlbum;
    this.llSingerInfo = llSingerInfo;
    this.llSongs = llSongs;
    this.llTitle = llTitle;
    this.nestedScrollView = nestedScrollView;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rvAlbumList = rvAlbumList;
    this.songBanner = songBanner;
    this.tvDes = tvDes;
    this.tvDesTitle = tvDesTitle;
    this.tvEmpty = tvEmpty;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place getRoot().
   */
  @NonNull
  public static ArmActivitySingerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivitySingerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here so the inflater hands back the layout's own FrameLayout
    // root. Asking it to attach would return the parent instead, which bind would then wrongly
    // take as root.
    View root = inflater.inflate(R.layout.arm_activity_singer_detail_layout, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top view, not a container holding it, since after all lookups
   * it is cast to FrameLayout and kept as the root.
   */
  @NonNull
  public static ArmActivitySingerDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block, skipping the return below and reaching
    // the error code with id still set to the missing view.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      AppCompatImageView ivColorExtraction = rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_gradient_mask;
      AppCompatImageView ivGradientMask = rootView.findViewById(id);
      if (ivGradientMask == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_singer_album;
      AppCompatImageView ivSingerAlbum = rootView.findViewById(id);
      if (ivSingerAlbum == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayoutCompat llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_singer_info;
      LinearLayoutCompat llSingerInfo = rootView.findViewById(id);
      if (llSingerInfo == null) {
        break missingId;
      }

      id = R.id.ll_songs;
      LinearLayoutCompat llSongs = rootView.findViewById(id);
      if (llSongs == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_album_list;
      RecyclerView rvAlbumList = rootView.findViewById(id);
      if (rvAlbumList == null) {
        break missingId;
      }

      id = R.id.song_banner;
      Banner songBanner = rootView.findViewById(id);
      if (songBanner == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_title;
      AppCompatTextView tvDesTitle = rootView.findViewById(id);
      if (tvDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws if rootView is not a
      // FrameLayout.
      return new ArmActivitySingerDetailLayoutBinding((FrameLayout) rootView, ivBack,
          ivColorExtraction, ivGradientMask, ivLike, ivPlay, ivSingerAlbum, llAlbum, llSingerInfo,
          llSongs, llTitle, nestedScrollView, playLayout, progressBar, rvAlbumList, songBanner,
          tvDes, tvDesTitle, tvEmpty, tvSingerName, tvTitle);
    }
    // The numeric id is turned into its full name, so a missing banner is reported with a name
    // ending in :id/song_banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. If both iv_like and tv_des were absent, the message
    // would name iv_like, because it is looked up earlier and the search stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
