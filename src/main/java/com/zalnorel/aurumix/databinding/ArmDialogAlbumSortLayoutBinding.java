/*
 * Binds a sorting dialog whose LinearLayoutCompat root holds a close image, a ConstraintLayout
 * bar, a RecyclerView and two text actions. inflate builds the tree and passes it to bind. bind
 * checks the five children in order and returns a holder only when every one exists.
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

public final class ArmDialogAlbumSortLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout llTitleBar;

  /**
   * Only the reference is stored; nothing here sets an adapter or layout manager, so callers must
   * supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvReset;

  private ArmDialogAlbumSortLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout llTitleBar,
      @NonNull RecyclerView rvTagList, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTitleBar = llTitleBar;
    this.rvTagList = rvTagList;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmDialogAlbumSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDialogAlbumSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the inflater never attaches the root
    // itself.
    View root = inflater.inflate(R.layout.arm_dialog_album_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmDialogAlbumSortLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The five lookups run in declaration order, and the first absent id ends the block, leaving
    // id set for the error below.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      ConstraintLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_tag_list;
      RecyclerView rvTagList = rootView.findViewById(id);
      if (rvTagList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat is checked only after all five children are found.
      return new ArmDialogAlbumSortLayoutBinding((LinearLayoutCompat) rootView, ivClose, llTitleBar,
          rvTagList, tvConfirm, tvReset);
    }
    // Example: if iv_close is present but ll_title_bar is missing, the message names ll_title_bar
    // and the remaining three ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
