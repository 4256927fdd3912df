/*
 * Binds the arm_adapter_recommended_playlist_v3_layout tree: a ConstraintLayout root plus six
 * children, one of them a RecyclerView. inflate creates the tree and hands it to bind. bind looks
 * up each child by ID and stops at the first absent one; otherwise it builds a holder whose public
 * final fields callers read directly. The lookup order decides which ID the exception names when
 * several are absent.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterRecommendedPlaylistV3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivBgSolid;

  @NonNull
  public final RoundedImageView ivBgTexture;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivPlaylistEnter;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it, so the caller
   * must attach them before the list can show items.
   */
  @NonNull
  public final RecyclerView rvSongList;

  @NonNull
  public final AppCompatTextView tvName;

  private ArmAdapterRecommendedPlaylistV3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivBgSolid, @NonNull RoundedImageView ivBgTexture,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivPlaylistEnter,
      @NonNull RecyclerView rvSongList, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivBgSolid = ivBgSolid;
    this.ivBgTexture = ivBgTexture;
    this.ivLogo = ivLogo;
    this.ivPlaylistEnter = ivPlaylistEnter;
    this.rvSongList = rvSongList;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterRecommendedPlaylistV3LayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no parent-derived LayoutParams and attaching
    // it is left entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterRecommendedPlaylistV3LayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value the inflated root;
    // inflating with attach set to true would return the parent instead, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.arm_adapter_recommended_playlist_v3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterRecommendedPlaylistV3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_bg_solid;
      RoundedImageView ivBgSolid = rootView.findViewById(id);
      if (ivBgSolid == null) {
        break missingId;
      }

      id = R.id.iv_bg_texture;
      RoundedImageView ivBgTexture = rootView.findViewById(id);
      if (ivBgTexture == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_playlist_enter;
      AppCompatImageView ivPlaylistEnter = rootView.findViewById(id);
      if (ivPlaylistEnter == null) {
        break missingId;
      }

      id = R.id.rv_song_list;
      // The generic findViewById result is cast by this assignment, so a view with this ID that is
      // not a RecyclerView throws ClassCastException instead of reaching the null check.
      RecyclerView rvSongList = rootView.findViewById(id);
      if (rvSongList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root must also be a
      // ConstraintLayout or the cast throws.
      return new ArmAdapterRecommendedPlaylistV3LayoutBinding((ConstraintLayout) rootView,
          ivBgSolid, ivBgTexture, ivLogo, ivPlaylistEnter, rvSongList, tvName);
    }
    // Example: if both iv_logo and tv_name are absent, the message names
    // com.zalnorel.aurumix:id/iv_logo, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
