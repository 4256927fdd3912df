/*
 * Binds the es_activity_online_account layout: a rounded logo, a logout button, a RecyclerView and
 * two text views under a LinearLayout root. Both inflate methods build the tree and pass it to
 * bind, which finds the five children in order and creates the binding only when all are present.
 * A missing child ends in a NullPointerException whose message carries the resource name of its
 * id, not just the integer.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsActivityOnlineAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Relies on the layout declaring the library's RoundedImageView; a plain ImageView with this id
   * makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView logoAccount;

  @NonNull
  public final Button logout;

  @NonNull
  public final RecyclerView rlSetting;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView userName;

  private EsActivityOnlineAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView logoAccount, @NonNull Button logout, @NonNull RecyclerView rlSetting,
      @NonNull TextView status, @NonNull TextView userName) {
    this.rootView = rootView;
    this.logoAccount = logoAccount;
    this.logout = logout;
    this.rlSetting = rlSetting;
    this.status = status;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsActivityOnlineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsActivityOnlineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlineAccountBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // For example, if logo_account, logout and rl_setting are found but status is not, id holds
    // R.id.status when the block is left, and user_name is never looked up.
    missingId: {
      id = R.id.logo_account;
      RoundedImageView logoAccount = (RoundedImageView) rootView.findViewById(id);
      if (logoAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = (Button) rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RecyclerView rlSetting = (RecyclerView) rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new EsActivityOnlineAccountBinding((LinearLayout) rootView, logoAccount, logout,
          rlSetting, status, userName);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
