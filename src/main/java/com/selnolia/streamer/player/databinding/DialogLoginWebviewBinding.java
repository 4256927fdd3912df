/*
 * Binds the dialog_login_webview layout, a LinearLayout root with two EditText fields under the
 * ids pwd and username. inflate creates the tree and passes it to bind, which returns an instance
 * only when both fields exist.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogLoginWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final EditText username;

  private DialogLoginWebviewBinding(@NonNull LinearLayout rootView, @NonNull EditText pwd,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.pwd = pwd;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no layout params derived from one; the caller must attach
    // it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // pwd is looked up first, so if both fields are missing the exception reports pwd. A view
      // under either id that is not an EditText throws ClassCastException on assignment.
      id = R.id.pwd;
      EditText pwd = rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogLoginWebviewBinding((LinearLayout) rootView, pwd, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
