/*
 * Binds the activity_online_account layout. inflate builds the tree and passes its root to bind,
 * which finds six child views by id and builds the binding only when all six are present. The root
 * must be a RelativeLayout, and the first missing id in lookup order is reported in the exception.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

/**
 * Every field is final and set once, so the references stay tied to the tree that was bound, even
 * if that tree is later replaced on screen.
 */
public final class ActivityOnlineAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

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

  private ActivityOnlineAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountLayout, @NonNull RoundedImageView logoAccount,
      @NonNull Button logout, @NonNull RecyclerView rlSetting, @NonNull TextView status,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.logoAccount = logoAccount;
    this.logout = logout;
    this.rlSetting = rlSetting;
    this.status = status;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root even when a parent is given, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.activity_online_account, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding the id of that view.
    int id;
    missingId: {
      id = R.id.account_layout;
      LinearLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      // The field type comes from this declaration. If the view with this id has an unrelated
      // type, the implicit cast in findViewById throws ClassCastException instead of returning
      // null.
      id = R.id.logo_account;
      RoundedImageView logoAccount = rootView.findViewById(id);
      if (logoAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RecyclerView rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout root to have that type.
      return new ActivityOnlineAccountBinding((RelativeLayout) rootView, accountLayout, logoAccount,
          logout, rlSetting, status, userName);
    }
    // Only the first missing id gets named, because the lookup stopped at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
