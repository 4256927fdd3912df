/*
 * Binds the import-playlist selection dialog: a cancel image, two LinearLayout option containers
 * and a title text under a LinearLayout root. The root is stored twice, as the private rootView_
 * returned by getRoot and as the public rootView field, and bind sets both to the same object.
 * inflate builds the tree and defers to bind, which finds the other four children and throws on
 * the first one missing.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogSelectImportPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout contentSelectFile;

  @NonNull
  public final LinearLayout contentSelectFolder;

  /**
   * Refers to the layout root itself, the same view getRoot returns, so the root is also reachable
   * through a public field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private DialogSelectImportPlaylistBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView cancel, @NonNull LinearLayout contentSelectFile,
      @NonNull LinearLayout contentSelectFolder, @NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.cancel = cancel;
    this.contentSelectFile = contentSelectFile;
    this.contentSelectFolder = contentSelectFolder;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogSelectImportPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImportPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_import_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImportPlaylistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_select_file;
      LinearLayout contentSelectFile = rootView.findViewById(id);
      if (contentSelectFile == null) {
        break missingId;
      }

      id = R.id.content_select_folder;
      LinearLayout contentSelectFolder = rootView.findViewById(id);
      if (contentSelectFolder == null) {
        break missingId;
      }

      // The root needs no lookup: the view passed in is used as it is, after the cast.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast root goes in as rootView_ and the local rootView_ as the public rootView, so both
      // fields end up holding the same LinearLayout.
      return new DialogSelectImportPlaylistBinding((LinearLayout) rootView, cancel,
          contentSelectFile, contentSelectFolder, rootView_, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
