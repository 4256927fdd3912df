/*
 * Inflates the fragment_online_account layout and wraps its root RelativeLayout and six child
 * views as final typed fields, among them a Button, a RecyclerView and two TextViews. The short
 * inflate overload delegates to the long one, which inflates, optionally attaches, then calls
 * bind. bind resolves the ids one after another and builds the binding only when all six were
 * found, otherwise throwing with the first missing id's name.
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

public final class FragmentOnlineAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final RoundedImageView logoAccount;

  @NonNull
  public final Button logout;

  /**
   * Only the reference is held here and nothing sets an adapter or layout manager on it, so the
   * binding's owner must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView rlSetting;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView userName;

  private FragmentOnlineAccountBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentOnlineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on every path, so the inflater never adds the view itself; the
    // explicit addView below is the only attach step and runs at most once.
    View root = inflater.inflate(R.layout.fragment_online_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, account_layout first and user_name last, so when several
    // views are absent the error names the earliest one in this order.
    missingId: {
      id = R.id.account_layout;
      LinearLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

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

      // The lookups above do not check the root's type: a root that is not a RelativeLayout throws
      // ClassCastException here even though every child was found.
      return new FragmentOnlineAccountBinding((RelativeLayout) rootView, accountLayout, logoAccount,
          logout, rlSetting, status, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
