/*
 * Binds the select-playlist dialog layout to typed fields. Under a ConstraintLayout root it holds
 * a close text view, a create-playlist image, a content container, a RecyclerView, a
 * SmartRefreshLayout from the scwang refresh library, and a title. Both inflate methods pass the
 * new tree to bind. bind resolves the six ids in a fixed order and constructs the binding only if
 * all are found. The result is that each public field is non-null and belongs to the tree returned
 * by getRoot.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ArmDialogSelectPlaylistLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so only text-view methods apply to it.
   */
  @NonNull
  public final AppCompatTextView ivClose;

  @NonNull
  public final AppCompatImageView ivCreatePlaylist;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final RecyclerView rvPlaylist;

  /**
   * A third-party view found with findViewById like the platform views, so its id must be in this
   * layout as well.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvTitleText;

  private ArmDialogSelectPlaylistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivClose, @NonNull AppCompatImageView ivCreatePlaylist,
      @NonNull LinearLayoutCompat llContent, @NonNull RecyclerView rvPlaylist,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvTitleText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCreatePlaylist = ivCreatePlaylist;
    this.llContent = llContent;
    this.rvPlaylist = rvPlaylist;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmDialogSelectPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDialogSelectPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.arm_dialog_select_playlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmDialogSelectPlaylistLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported after the block.
    int id;
    // The lookups follow field order. For example, if both rv_playlist and tv_title_text are gone,
    // the message names rv_playlist, because the break fires at the first null.
    missingId: {
      id = R.id.iv_close;
      AppCompatTextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_create_playlist;
      AppCompatImageView ivCreatePlaylist = rootView.findViewById(id);
      if (ivCreatePlaylist == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_playlist;
      RecyclerView rvPlaylist = rootView.findViewById(id);
      if (rvPlaylist == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case ids around it, and must match the layout
      // exactly.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Throws a ClassCastException unless the root is a ConstraintLayout.
      return new ArmDialogSelectPlaylistLayoutBinding((ConstraintLayout) rootView, ivClose,
          ivCreatePlaylist, llContent, rvPlaylist, smartRefreshLayout, tvTitleText);
    }
    // id holds the failed lookup's value, and it is turned into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
