/*
 * Binds the dialog_add_webdav_server_tv layout, whose twelve children are the input fields, an
 * HTTPS Switch, OK and cancel buttons, a ProgressBar and two text labels. Callers create the tree
 * with inflate or pass an existing root to bind. bind checks every child before it builds an
 * instance, so every public field is non-null once construction succeeds. The class only holds
 * references: it reads no text from the EditTexts and sets no listeners, and getRoot returns the
 * RelativeLayout at the top of the tree.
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

public final class DialogAddWebdavServerTvBinding implements ViewBinding {
  /**
   * The root of the dialog tree, returned by getRoot; bind casts the given view to RelativeLayout
   * before storing it here.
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
   * Private, so the only path to an instance runs through bind and its twelve checked lookups.
   */
  private DialogAddWebdavServerTvBinding(@NonNull RelativeLayout rootView,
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

  /**
   * No parent is given, so the root is inflated without parent-derived layout params and left
   * unattached.
   */
  @NonNull
  public static DialogAddWebdavServerTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, which keeps root as the layout's own top view for
   * bind; attaching happens here only when asked. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static DialogAddWebdavServerTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_webdav_server_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in declaration order, stopping at the first
   * null.
   */
  @NonNull
  public static DialogAddWebdavServerTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Example: if addressTips, bt_cancel and bt_ok exist but et_port does not, id holds the
    // et_port id at the break, and httpsLayout through userName (eight ids) are never looked up.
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
      // Assigned as android.widget.Switch, so a different widget class under this id throws
      // ClassCastException here instead of falling through to the missing-view error.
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

      // Only reached when all twelve children were found; the cast requires the root to be a
      // RelativeLayout.
      return new DialogAddWebdavServerTvBinding((RelativeLayout) rootView, addressTips, btCancel,
          btOk, etPort, httpsLayout, isHttps, password, pbLoad, serverAddress, serverName, tvTitle,
          userName);
    }
    // The id left by the last lookup belongs to the view that was missing, and getResourceName
    // makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
