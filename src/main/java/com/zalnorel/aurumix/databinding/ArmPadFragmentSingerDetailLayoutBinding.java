/*
 * Holds references to the seventeen required child views of the
 * arm_pad_fragment_singer_detail_layout resource, under a FrameLayout root. The two inflate
 * methods inflate the resource and pass its root to bind, and bind can also wrap a tree that is
 * already inflated. bind checks the ids one after another and stops at the first one it cannot
 * resolve, so an instance exists only when the whole set is present. Besides the platform and
 * AndroidX views, the layout must supply a RoundedImageView and a Banner from their libraries
 * under the matching ids.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Each field is assigned once by the private constructor and is never null, because bind calls the
 * constructor only after every lookup has returned a view.
 */
public final class ArmPadFragmentSingerDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * findViewById assigns to the declared type, so the view under iv_singer_album must be a
   * RoundedImageView or a subclass; any other type makes bind throw a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivSingerAlbum;

  @NonNull
  public final LinearLayoutCompat llAlbum;

  @NonNull
  public final LinearLayoutCompat llSingerInfo;

  @NonNull
  public final LinearLayoutCompat llSongs;

  /**
   * Typed as FrameLayout; the layout's ll_title view must have that type for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAlbumList;

  /**
   * Typed as the Banner class from its library, so the layout's song_banner entry must declare
   * that class.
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

  private ArmPadFragmentSingerDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivPlay, @NonNull RoundedImageView ivSingerAlbum,
      @NonNull LinearLayoutCompat llAlbum, @NonNull LinearLayoutCompat llSingerInfo,
      @NonNull LinearLayoutCompat llSongs, @NonNull FrameLayout llTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAlbumList, @NonNull Banner songBanner,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvDesTitle,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvSingerName,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivSingerAlbum = ivSingerAlbum;
    this.llAlbum = llAlbum;
    this.llSingerInfo = llSingerInfo;
    this.llSongs = llSongs;
    this.llTitle = llTitle;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rvAlbumList = rvAlbumList;
    this.songBanner = songBanner;
    this.tvDes = tvDes;
    this.tvDesTitle = tvDesTitle;
    this.tvEmpty = tvEmpty;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed to FrameLayout, the type that bind cast the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmPadFragmentSingerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into layout params, so
    // its size comes from whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmPadFragmentSingerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root rather than the
    // parent, and that root is what bind needs; when the caller asks for attaching, addView does
    // it afterwards, and parent must then be non-null or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.arm_pad_fragment_singer_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmPadFragmentSingerDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every findViewById call, so a break leaves it holding the id whose
    // lookup returned null; the seventeen checks run in field order, and a layout missing several
    // ids reports only the first.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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
      RoundedImageView ivSingerAlbum = rootView.findViewById(id);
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

      // The root cast throws a ClassCastException if the view passed to bind is not a FrameLayout,
      // even after every child lookup has succeeded.
      return new ArmPadFragmentSingerDetailLayoutBinding((FrameLayout) rootView, ivBack, ivLike,
          ivPlay, ivSingerAlbum, llAlbum, llSingerInfo, llSongs, llTitle, nestedScrollView,
          progressBar, rvAlbumList, songBanner, tvDes, tvDesTitle, tvEmpty, tvSingerName, tvTitle);
    }
    // The resource name of the failed id makes the exception message readable, for example
    // "Missing required view with ID: " followed by the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
