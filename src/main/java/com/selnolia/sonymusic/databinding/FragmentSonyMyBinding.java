package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.sonymusic.R;

/**
 * Binding for fragment_sony_my: signed out (sign-in button) or signed in (name, membership, renew, coupon, sign-out), then the "my" rows.
 */
public final class FragmentSonyMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout unLoginLayout;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout renewLayout;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final RecyclerView recyclerMy;

  @NonNull
  public final ProgressBar pbLoad;

  private FragmentSonyMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout unLoginLayout, @NonNull TextView btnLogin, @NonNull LinearLayout loginLayout, @NonNull TextView tvName, @NonNull LinearLayout vipLayout, @NonNull ImageView ivVip, @NonNull TextView tvVip, @NonNull TextView tvDate, @NonNull LinearLayout renewLayout, @NonNull TextView tvRenew, @NonNull ImageView ivCoupon, @NonNull ImageView ivLogout, @NonNull RecyclerView recyclerMy, @NonNull ProgressBar pbLoad) {
    this.rootView = rootView;
    this.unLoginLayout = unLoginLayout;
    this.btnLogin = btnLogin;
    this.loginLayout = loginLayout;
    this.tvName = tvName;
    this.vipLayout = vipLayout;
    this.ivVip = ivVip;
    this.tvVip = tvVip;
    this.tvDate = tvDate;
    this.renewLayout = renewLayout;
    this.tvRenew = tvRenew;
    this.ivCoupon = ivCoupon;
    this.ivLogout = ivLogout;
    this.recyclerMy = recyclerMy;
    this.pbLoad = pbLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonyMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonyMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sony_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonyMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.un_login_layout;
      LinearLayout unLoginLayout = rootView.findViewById(id);
      if (unLoginLayout == null) {
        break missingId;
      }
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.vip_layout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }
      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }
      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.renew_layout;
      LinearLayout renewLayout = rootView.findViewById(id);
      if (renewLayout == null) {
        break missingId;
      }
      id = R.id.tv_renew;
      TextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }
      id = R.id.iv_coupon;
      ImageView ivCoupon = rootView.findViewById(id);
      if (ivCoupon == null) {
        break missingId;
      }
      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }
      id = R.id.recycler_my;
      RecyclerView recyclerMy = rootView.findViewById(id);
      if (recyclerMy == null) {
        break missingId;
      }
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }
      return new FragmentSonyMyBinding((LinearLayout) rootView, unLoginLayout, btnLogin, loginLayout, tvName, vipLayout, ivVip, tvVip, tvDate, renewLayout, tvRenew, ivCoupon, ivLogout, recyclerMy, pbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
