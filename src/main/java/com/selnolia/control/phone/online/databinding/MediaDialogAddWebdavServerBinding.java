package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.selnolia.control.phone.online.R;

/**
 * Binding for media_dialog_add_webdav_server, written from what its screen reads: the views below, by these ids.
 */
public final class MediaDialogAddWebdavServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addressTips;

  @NonNull
  public final View btCancel;

  @NonNull
  public final View btOk;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final View httpsLayout;

  @NonNull
  public final Switch isHttps;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText serverAddress;

  @NonNull
  public final EditText serverName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText userName;

  private MediaDialogAddWebdavServerBinding(@NonNull LinearLayout rootView, @NonNull View addressTips, @NonNull View btCancel, @NonNull View btOk, @NonNull EditText etPort, @NonNull View httpsLayout, @NonNull Switch isHttps, @NonNull EditText password, @NonNull EditText serverAddress, @NonNull EditText serverName, @NonNull TextView tvTitle, @NonNull EditText userName) {
    this.rootView = rootView;
    this.addressTips = addressTips;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etPort = etPort;
    this.httpsLayout = httpsLayout;
    this.isHttps = isHttps;
    this.password = password;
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
  public static MediaDialogAddWebdavServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaDialogAddWebdavServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_dialog_add_webdav_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaDialogAddWebdavServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_tips;
      View addressTips = rootView.findViewById(id);
      if (addressTips == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      View btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      View btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = rootView.findViewById(id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.httpsLayout;
      View httpsLayout = rootView.findViewById(id);
      if (httpsLayout == null) {
        break missingId;
      }

      id = R.id.is_https;
      Switch isHttps = rootView.findViewById(id);
      if (isHttps == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.server_address;
      EditText serverAddress = rootView.findViewById(id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.server_name;
      EditText serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new MediaDialogAddWebdavServerBinding((LinearLayout) rootView, addressTips, btCancel, btOk, etPort, httpsLayout, isHttps, password, serverAddress, serverName, tvTitle, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
