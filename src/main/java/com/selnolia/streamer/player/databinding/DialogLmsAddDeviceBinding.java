/*
 * Binds the dialog_lms_add_device layout, a RelativeLayout root holding four EditText inputs, two
 * Buttons and a TextView. Callers create an instance through inflate, which inflates the layout
 * and delegates to bind, or call bind directly on a root that is already inflated. bind resolves
 * the seven ids in a fixed order and throws NullPointerException naming the first one it cannot
 * find. The instance only holds references, so callers read or change the inputs through its
 * public fields.
 */
package com.selnolia.streamer.player.databinding;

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

import com.selnolia.streamer.player.R;

public final class DialogLmsAddDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final Button lockInputCancel;

  @NonNull
  public final Button lockInputOk;

  @NonNull
  public final TextView title;

  private DialogLmsAddDeviceBinding(@NonNull RelativeLayout rootView, @NonNull EditText etIp,
      @NonNull EditText etPassword, @NonNull EditText etPort, @NonNull EditText etUser,
      @NonNull Button lockInputCancel, @NonNull Button lockInputOk, @NonNull TextView title) {
    this.rootView = rootView;
    this.etIp = etIp;
    this.etPassword = etPassword;
    this.etPort = etPort;
    this.etUser = etUser;
    this.lockInputCancel = lockInputCancel;
    this.lockInputOk = lockInputOk;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLmsAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the container the
    // caller later adds the view to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLmsAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lms_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLmsAddDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The search covers the whole tree under rootView. If et_ip, et_password and et_port exist
      // but et_user does not, the break leaves id at R.id.et_user and the message names et_user.
      id = R.id.et_ip;
      EditText etIp = rootView.findViewById(id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = rootView.findViewById(id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = rootView.findViewById(id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.lock_input_cancel;
      Button lockInputCancel = rootView.findViewById(id);
      if (lockInputCancel == null) {
        break missingId;
      }

      id = R.id.lock_input_ok;
      Button lockInputOk = rootView.findViewById(id);
      if (lockInputOk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the cast requires the layout root
      // to be a RelativeLayout.
      return new DialogLmsAddDeviceBinding((RelativeLayout) rootView, etIp, etPassword, etPort,
          etUser, lockInputCancel, lockInputOk, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
