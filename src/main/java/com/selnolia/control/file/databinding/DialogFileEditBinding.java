/*
 * Binds the dialog_file_edit layout: seven ImageViews found by ID under a FrameLayout root. The
 * root itself is stored twice, once privately for getRoot and once as the public rootView field.
 * inflate creates the tree and hands it to bind. bind either returns a complete instance or throws
 * a NullPointerException naming the first missing image view.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class DialogFileEditBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; both end
   * up holding the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final ImageView ivRename;

  /**
   * Public handle on the root view; bind passes the same object as the private root, so this and
   * getRoot() return one instance.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The first and last parameters receive the same FrameLayout from bind.
   */
  private DialogFileEditBinding(@NonNull FrameLayout rootView_, @NonNull ImageView ivCollect,
      @NonNull ImageView ivCopy, @NonNull ImageView ivCreate, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMove, @NonNull ImageView ivPaste, @NonNull ImageView ivRename,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.ivCollect = ivCollect;
    this.ivCopy = ivCopy;
    this.ivCreate = ivCreate;
    this.ivDelete = ivDelete;
    this.ivMove = ivMove;
    this.ivPaste = ivPaste;
    this.ivRename = ivRename;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the private copy of the root, which is identical to the public rootView field.
    return rootView_;
  }

  @NonNull
  public static DialogFileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached while inflating, so the root view is returned rather than the parent, which
    // keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.dialog_file_edit, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileEditBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the constructor to the throw, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = rootView.findViewById(id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = rootView.findViewById(id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView ivPaste = rootView.findViewById(id);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = rootView.findViewById(id);
      if (ivRename == null) {
        break missingId;
      }

      // The root is not searched for by ID; it is the passed view itself, cast to FrameLayout, and
      // a different root type throws ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new DialogFileEditBinding((FrameLayout) rootView, ivCollect, ivCopy, ivCreate,
          ivDelete, ivMove, ivPaste, ivRename, root);
    }
    // getResourceName gives the missing ID in package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
