/*
 * Binds the dialog_create_new_folder layout to typed fields: inflate creates the tree and bind
 * resolves ten child views by ID. All of them are required, and the first one that is absent stops
 * binding with a NullPointerException that names its resource. The resulting object is immutable
 * and exposes the LinearLayout root through getRoot for the caller to show or attach.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class DialogCreateNewFolderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, stored separately from the public fields and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText folderName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final ImageView selectorFile;

  @NonNull
  public final ImageView selectorFolder;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all ten lookups have succeeded, so none of the fields can be null.
   */
  private DialogCreateNewFolderBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull EditText folderName, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout selectLayout, @NonNull ImageView selectorFile,
      @NonNull ImageView selectorFolder, @NonNull TextView tvFile, @NonNull TextView tvFolder,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.folderName = folderName;
    this.progressBar = progressBar;
    this.selectLayout = selectLayout;
    this.selectorFile = selectorFile;
    this.selectorFolder = selectorFolder;
    this.tvFile = tvFile;
    this.tvFolder = tvFolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root is then
    // created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root itself, which
    // bind needs for its lookups and for its cast.
    View root = inflater.inflate(R.layout.dialog_create_new_folder, parent, false);
    // Attaching happens only after inflating and dereferences parent, so a null parent combined
    // with true fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNewFolderBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when a lookup fails this still holds that view's ID, which the
    // error message after the block uses.
    int id;
    // A labeled block with break acts as a single exit for every failed lookup, so the error path
    // is written once instead of once per view.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      // The resource ID is folder_name while the field is folderName; the ID spelling is the one
      // that must match the layout file.
      id = R.id.folder_name;
      EditText folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.selector_file;
      ImageView selectorFile = rootView.findViewById(id);
      if (selectorFile == null) {
        break missingId;
      }

      id = R.id.selector_folder;
      ImageView selectorFolder = rootView.findViewById(id);
      if (selectorFolder == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = rootView.findViewById(id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the layout's root element is not a LinearLayout.
      return new DialogCreateNewFolderBinding((LinearLayout) rootView, btCancel, btOk, folderName,
          progressBar, selectLayout, selectorFile, selectorFolder, tvFile, tvFolder, tvTitle);
    }
    // Only reached by a break; getResourceName gives the full package:type/entry name for the ID
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
