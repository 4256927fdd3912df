/*
 * Binds the playlist sort dialog layout to typed fields: a cancel text view plus two FrameLayout
 * rows, each paired with an image and a label. A caller gets an instance either from an inflate
 * method or from bind on a tree that is already inflated. Both inflate paths end in bind, which
 * checks all seven ids before it builds the object. Every public field therefore points into the
 * tree under getRoot, and none is null.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmDialogDetailPlaylistSortLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, so only text-view methods apply to it.
   */
  @NonNull
  public final AppCompatTextView ivCancel;

  @NonNull
  public final AppCompatImageView ivSortNo;

  @NonNull
  public final AppCompatImageView ivSortYes;

  @NonNull
  public final FrameLayout llSortingNo;

  @NonNull
  public final FrameLayout llSortingYes;

  @NonNull
  public final AppCompatTextView tvSortingNo;

  @NonNull
  public final AppCompatTextView tvSortingYes;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ArmDialogDetailPlaylistSortLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView ivCancel, @NonNull AppCompatImageView ivSortNo,
      @NonNull AppCompatImageView ivSortYes, @NonNull FrameLayout llSortingNo,
      @NonNull FrameLayout llSortingYes, @NonNull AppCompatTextView tvSortingNo,
      @NonNull AppCompatTextView tvSortingYes) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivSortNo = ivSortNo;
    this.ivSortYes = ivSortYes;
    this.llSortingNo = llSortingNo;
    this.llSortingYes = llSortingYes;
    this.tvSortingNo = tvSortingNo;
    this.tvSortingYes = tvSortingYes;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmDialogDetailPlaylistSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDialogDetailPlaylistSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added to
    // parent right after, which requires a non-null parent.
    View root = inflater.inflate(R.layout.arm_dialog_detail_playlist_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmDialogDetailPlaylistSortLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported after the block.
    int id;
    // Seven ids are checked in the order below. Whatever id holds when a break fires is the id
    // that gets reported; for example, if both sort rows are missing, the message names
    // ll_sorting_no.
    missingId: {
      id = R.id.iv_cancel;
      AppCompatTextView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_sort_no;
      AppCompatImageView ivSortNo = rootView.findViewById(id);
      if (ivSortNo == null) {
        break missingId;
      }

      id = R.id.iv_sort_yes;
      AppCompatImageView ivSortYes = rootView.findViewById(id);
      if (ivSortYes == null) {
        break missingId;
      }

      id = R.id.ll_sorting_no;
      FrameLayout llSortingNo = rootView.findViewById(id);
      if (llSortingNo == null) {
        break missingId;
      }

      id = R.id.ll_sorting_yes;
      FrameLayout llSortingYes = rootView.findViewById(id);
      if (llSortingYes == null) {
        break missingId;
      }

      id = R.id.tv_sorting_no;
      AppCompatTextView tvSortingNo = rootView.findViewById(id);
      if (tvSortingNo == null) {
        break missingId;
      }

      id = R.id.tv_sorting_yes;
      AppCompatTextView tvSortingYes = rootView.findViewById(id);
      if (tvSortingYes == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ArmDialogDetailPlaylistSortLayoutBinding((LinearLayoutCompat) rootView, ivCancel,
          ivSortNo, ivSortYes, llSortingNo, llSortingYes, tvSortingNo, tvSortingYes);
    }
    // getResourceName yields the full resource name for the message, and it throws
    // Resources.NotFoundException if id has no resource at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
