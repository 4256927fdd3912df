/*
 * Binds the own-playlist edit dialog layout to typed fields: a cancel text view and two
 * FrameLayout rows under a LinearLayoutCompat root. Every inflate path goes through bind, which
 * finds the three children by id and only then builds the binding, so none of its fields is ever
 * null.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmDialogOwnPlaylistEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, so only text-view methods apply to it.
   */
  @NonNull
  public final AppCompatTextView ivCancel;

  @NonNull
  public final FrameLayout llDelete;

  @NonNull
  public final FrameLayout llRename;

  private ArmDialogOwnPlaylistEditLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView ivCancel, @NonNull FrameLayout llDelete,
      @NonNull FrameLayout llRename) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llDelete = llDelete;
    this.llRename = llRename;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmDialogOwnPlaylistEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDialogOwnPlaylistEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true, the root is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.arm_dialog_own_playlist_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmDialogOwnPlaylistEditLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported after the block.
    int id;
    // The lookup order is cancel, delete, then rename. If both rows are missing, the error names
    // ll_delete.
    missingId: {
      id = R.id.iv_cancel;
      AppCompatTextView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      FrameLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      FrameLayout llRename = rootView.findViewById(id);
      if (llRename == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayoutCompat.
      return new ArmDialogOwnPlaylistEditLayoutBinding((LinearLayoutCompat) rootView, ivCancel,
          llDelete, llRename);
    }
    // The id still holds the value of the lookup that failed, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
