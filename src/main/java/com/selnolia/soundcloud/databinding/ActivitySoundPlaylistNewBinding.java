/*
 * Holds typed, non-null references to the views of the activity_sound_playlist_new layout, whose
 * root is a FrameLayout. A call to inflate creates the tree and then calls bind. bind looks up
 * fifteen ids under the root in a fixed order, casts each result and builds the binding only once
 * all of them are present. A missing id sends control to a single throw that reports the resource
 * name of the first id not found.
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

public final class ActivitySoundPlaylistNewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it is given to that type before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.f_layout. Since findViewById also matches the view it is called on, this can be
   * the same object as rootView if the root itself carries that id.
   */
  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBigLike;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind after all fifteen views are found, so no field can be null.
   */
  private ActivitySoundPlaylistNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fLayout, @NonNull ImageView ivBg, @NonNull ImageView ivBigLike,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivLike,
      @NonNull ImageView ivLock, @NonNull ImageView ivPlay, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay,
      @NonNull TextView tvAlbumName, @NonNull TextView tvArtistName, @NonNull TextView tvNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fLayout = fLayout;
    this.ivBg = ivBg;
    this.ivBigLike = ivBigLike;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivLock = ivLock;
    this.ivPlay = ivPlay;
    this.llBack = llBack;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as FrameLayout rather than the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout_ attributes produce no layout
   * params until it is added to a container.
   */
  @NonNull
  public static ActivitySoundPlaylistNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundPlaylistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in this call because LayoutInflater.inflate returns the parent
    // when it attaches, and bind must receive the inflated root. The view is added to the parent
    // by hand below, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_sound_playlist_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields. If several ids are absent, only the first one in
   * that order, starting with f_layout, appears in the error.
   */
  @NonNull
  public static ActivitySoundPlaylistNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The break statements jump here to the throw, past the return, and id keeps the last value
    // tried.
    missingId: {
      id = R.id.f_layout;
      FrameLayout fLayout = (FrameLayout) rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_big_like;
      ImageView ivBigLike = (ImageView) rootView.findViewById(id);
      if (ivBigLike == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The view under iv_cover must be a RoundedImageView; any other ImageView passes the null
      // check and then fails this cast.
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

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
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

      id = R.id.tv_album_name;
      TextView tvAlbumName = (TextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = (TextView) rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all fifteen checks pass. If the given root is not a FrameLayout, this cast
      // throws a ClassCastException even though every child was found.
      return new ActivitySoundPlaylistNewBinding((FrameLayout) rootView, fLayout, ivBg, ivBigLike,
          ivCover, ivDelete, ivLike, ivLock, ivPlay, llBack, llPlay, llShufflePlay, tvAlbumName,
          tvArtistName, tvNumber, tvTitle);
    }
    // Turns the integer id into its package:type/entry name, for example ending in id/tv_title, so
    // the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
