/*
 * Binds the dialog_select_import_file layout, a LinearLayout root with four required children, to
 * typed fields. inflate expands the layout and passes the root to bind, which looks up cancel,
 * content_select_file, content_select_folder and line in that order and throws naming the first
 * one not found.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogSelectImportFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout contentSelectFile;

  @NonNull
  public final RelativeLayout contentSelectFolder;

  /**
   * Held as a plain View, so any view class under the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  private DialogSelectImportFileBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RelativeLayout contentSelectFile, @NonNull RelativeLayout contentSelectFolder,
      @NonNull View line) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentSelectFile = contentSelectFile;
    this.contentSelectFolder = contentSelectFolder;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectImportFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attachment, if asked for, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_import_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImportFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return inside the block and reaches the throw; for example, a layout
    // lacking content_select_folder fails there, and line is never looked up.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_select_file;
      RelativeLayout contentSelectFile = rootView.findViewById(id);
      if (contentSelectFile == null) {
        break missingId;
      }

      id = R.id.content_select_folder;
      RelativeLayout contentSelectFolder = rootView.findViewById(id);
      if (contentSelectFolder == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSelectImportFileBinding((LinearLayout) rootView, cancel, contentSelectFile,
          contentSelectFolder, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
