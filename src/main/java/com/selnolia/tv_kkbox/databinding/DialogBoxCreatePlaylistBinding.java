/*
 * Binds the create-playlist dialog layout, whose RelativeLayout root holds cancel and confirm
 * buttons, a name EditText and a title. inflate loads the layout and passes the root to bind. bind
 * finds each child by ID in a fixed order and returns a binding only when every one exists;
 * otherwise it throws, naming the first ID it could not find.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.tv_kkbox.R;

public final class DialogBoxCreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView title;

  private DialogBoxCreatePlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull EditText etName,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachment off, so the caller gets a detached view tree and
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives correct layout params while still returning the
    // layout root.
    // The phone part has its own dialog_box_create_playlist with another root type, and all parts share one
    // resource table, so the TV layout goes by dialog_box_create_playlist_tv.
    View root = inflater.inflate(R.layout.dialog_box_create_playlist_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxCreatePlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findViewById searches rootView and its descendants; the result is cast to Button on
      // assignment, so a view with this ID but of another type throws ClassCastException rather
      // than taking the break.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogBoxCreatePlaylistBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          etName, title);
    }
    // Reached only through a break, so id holds the first lookup that returned null; e.g. with
    // et_name missing, both buttons were found, title is never searched, and et_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
