/*
 * Holds typed references to the views of the dialog_add_webdav_server layout, so callers can reach
 * each widget without doing their own lookups. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up twelve child views by ID and either returns a filled
 * instance or throws naming the first view it could not find. Every public field is final and set
 * once, so an instance always reflects the tree it was bound to.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class DialogAddWebdavServerBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTips;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final LinearLayout httpsLayout;

  @NonNull
  public final Switch isHttps;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final EditText serverAddress;

  @NonNull
  public final EditText serverName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText userName;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null;
   * the constructor itself only stores them.
   */
  private DialogAddWebdavServerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTips, @NonNull Button btCancel, @NonNull Button btOk,
      @NonNull EditText etPort, @NonNull LinearLayout httpsLayout, @NonNull Switch isHttps,
      @NonNull EditText password, @NonNull ProgressBar pbLoad, @NonNull EditText serverAddress,
      @NonNull EditText serverName, @NonNull TextView tvTitle, @NonNull EditText userName) {
    this.rootView = rootView;
    this.addressTips = addressTips;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etPort = etPort;
    this.httpsLayout = httpsLayout;
    this.isHttps = isHttps;
    this.password = password;
    this.pbLoad = pbLoad;
    this.serverAddress = serverAddress;
    this.serverName = serverName;
    this.tvTitle = tvTitle;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWebdavServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot() in a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWebdavServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a parent supply layout params while the returned view
    // stays the layout's own root, not the parent, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_add_webdav_server, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWebdavServerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each findViewById searches rootView and its descendants; the first null result breaks out of
    // this labeled block, skipping the constructor and reaching the throw. The order of the
    // lookups decides which view is reported when several are absent.
    missingId: {
      id = R.id.addressTips;
      TextView addressTips = rootView.findViewById(id);
      if (addressTips == null) {
        break missingId;
      }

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

      id = R.id.et_port;
      EditText etPort = rootView.findViewById(id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.httpsLayout;
      LinearLayout httpsLayout = rootView.findViewById(id);
      if (httpsLayout == null) {
        break missingId;
      }

      id = R.id.isHttps;
      Switch isHttps = rootView.findViewById(id);
      if (isHttps == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.serverAddress;
      EditText serverAddress = rootView.findViewById(id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.serverName;
      EditText serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogAddWebdavServerBinding((RelativeLayout) rootView, addressTips, btCancel,
          btOk, etPort, httpsLayout, isHttps, password, pbLoad, serverAddress, serverName, tvTitle,
          userName);
    }
    // Turns the numeric ID into its readable resource name, such as package:id/bt_ok when the OK
    // button is absent, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
