/*
 * Binds the fragment_setting_backup layout, whose root is a FocusNavLinearLayout. inflate builds
 * the tree, bind finds seven views by id, and the private constructor keeps them in final fields.
 * The ids use underscores and the fields use camel case, so backup_path becomes backupPath. bind
 * throws on the first missing id.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.view.focus.FocusNavLinearLayout;

public final class FragmentSettingBackupBinding implements ViewBinding {
  @NonNull
  private final FocusNavLinearLayout rootView;

  @NonNull
  public final Button backup;

  @NonNull
  public final TextView backupPath;

  /**
   * Found by the id layout_content, whereas the root comes straight from the inflater; both have
   * the type FocusNavLinearLayout.
   */
  @NonNull
  public final FocusNavLinearLayout layoutContent;

  @NonNull
  public final Button reset;

  @NonNull
  public final TextView resetPath;

  @NonNull
  public final ImageView tips;

  @NonNull
  public final TextView tvTitle;

  private FragmentSettingBackupBinding(@NonNull FocusNavLinearLayout rootView,
      @NonNull Button backup, @NonNull TextView backupPath,
      @NonNull FocusNavLinearLayout layoutContent, @NonNull Button reset,
      @NonNull TextView resetPath, @NonNull ImageView tips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backup = backup;
    this.backupPath = backupPath;
    this.layoutContent = layoutContent;
    this.reset = reset;
    this.resetPath = resetPath;
    this.tips = tips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusNavLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself comes back for bind; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_setting_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBackupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On a failed lookup, id keeps the id just tried; for example, with backup and backup_path
    // present and layout_content absent, the block is left at the third check.
    missingId: {
      id = R.id.backup;
      Button backup = rootView.findViewById(id);
      if (backup == null) {
        break missingId;
      }

      id = R.id.backup_path;
      TextView backupPath = rootView.findViewById(id);
      if (backupPath == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // The view must be a FocusNavLinearLayout, or the assignment throws ClassCastException.
      FocusNavLinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.reset_path;
      TextView resetPath = rootView.findViewById(id);
      if (resetPath == null) {
        break missingId;
      }

      id = R.id.tips;
      ImageView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FocusNavLinearLayout, so a layout whose root has another class fails
      // here.
      return new FragmentSettingBackupBinding((FocusNavLinearLayout) rootView, backup, backupPath,
          layoutContent, reset, resetPath, tips, tvTitle);
    }
    // Builds the message from the resource name of the missing id and throws NullPointerException,
    // so no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
