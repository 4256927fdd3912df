/*
 * Inflates or wraps the online_dialog_add_webdav_server layout and resolves its form views into
 * final fields. These are the title, name, address, port, user name and password inputs, the https
 * switch with its layout, a progress bar and the OK and Cancel buttons. Both inflate overloads end
 * in bind, which looks up all twelve views by id and only then builds the instance through the
 * private constructor. If any view is missing, bind throws an exception that names it.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class OnlineDialogAddWebdavServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * This is android.widget.Switch, the platform widget, so code that reads isChecked from it must
   * use that class and not a library switch.
   */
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
   * Private, so every instance passes through bind's null checks first, which makes each public
   * field safe to dereference.
   */
  private OnlineDialogAddWebdavServerBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineDialogAddWebdavServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineDialogAddWebdavServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflater only borrows layout parameters from parent; the
    // optional addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.online_dialog_add_webdav_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineDialogAddWebdavServerBinding bind(@NonNull View rootView) {
    // id carries the id of the view being looked up, so a break leaves it naming the first one not
    // found. The twelve lookups run alphabetically by field name, from addressTips to userName,
    // and that order decides which id is reported when several views are missing.
    int id;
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

      // The cast needs the root to be a LinearLayout; it is checked only after every lookup
      // succeeded, so a wrong root type gives ClassCastException rather than the missing-view
      // error.
      return new OnlineDialogAddWebdavServerBinding((LinearLayout) rootView, addressTips, btCancel,
          btOk, etPort, httpsLayout, isHttps, password, pbLoad, serverAddress, serverName, tvTitle,
          userName);
    }
    // getResourceName maps the stored numeric id to a name such as
    // "com.zalnorel.online:id/et_port", which the message below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
