/*
 * View binding for the create-playlist dialog layout: a FrameLayout root holding two Buttons, an
 * EditText and a ProgressBar. Both inflate overloads create the hierarchy unattached and pass it
 * to bind, which resolves the four children by ID in a fixed order. A missing child stops binding
 * with a NullPointerException naming its resource, so every field of a returned binding is
 * non-null.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicCommonDialogCreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * bind assigns the et_playlistName lookup to an EditText variable, so that view must be an
   * EditText or a subclass, or binding throws a ClassCastException.
   */
  @NonNull
  public final EditText etPlaylistName;

  @NonNull
  public final ProgressBar progressBar;

  private ApplemusicCommonDialogCreatePlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull EditText etPlaylistName,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etPlaylistName = etPlaylistName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicCommonDialogCreatePlaylistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicCommonDialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout parameters; attachToParent true with a
    // null parent fails at the addView call.
    View root = inflater.inflate(R.layout.applemusic__common__dialog_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicCommonDialogCreatePlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup records its ID and breaks out, bypassing the return, so only a missing view
    // reaches the throw. Lookups run in order: if btn_cancel and progressBar are both absent,
    // btn_cancel is reported.
    missingId: {
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        id = R.id.btn_confirm;
        break missingId;
      }

      EditText etPlaylistName = rootView.findViewById(R.id.et_playlistName);
      if (etPlaylistName == null) {
        id = R.id.et_playlistName;
        break missingId;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws a
      // ClassCastException here.
      return new ApplemusicCommonDialogCreatePlaylistBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, etPlaylistName, progressBar);
    }
    // Converts the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
