package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.sonymusic.R;

/**
 * Binding for fragment_sony_membership: the membership page of the tablet screens.
 */
public final class FragmentSonyMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final RecyclerView recyclerEquity;

  @NonNull
  public final RecyclerView recyclerPrice;

  @NonNull
  public final LinearLayout aliLayout;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvPrice;

  private FragmentSonyMembershipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvName, @NonNull ImageView ivVip, @NonNull TextView tvDate, @NonNull RecyclerView recyclerTab, @NonNull RecyclerView recyclerEquity, @NonNull RecyclerView recyclerPrice, @NonNull LinearLayout aliLayout, @NonNull ImageView ivAlipay, @NonNull LinearLayout wechatLayout, @NonNull ImageView ivWechat, @NonNull TextView tvExplain, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.ivVip = ivVip;
    this.tvDate = tvDate;
    this.recyclerTab = recyclerTab;
    this.recyclerEquity = recyclerEquity;
    this.recyclerPrice = recyclerPrice;
    this.aliLayout = aliLayout;
    this.ivAlipay = ivAlipay;
    this.wechatLayout = wechatLayout;
    this.ivWechat = ivWechat;
    this.tvExplain = tvExplain;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonyMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonyMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sony_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonyMembershipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.recycler_tab;
      RecyclerView recyclerTab = rootView.findViewById(id);
      if (recyclerTab == null) {
        break missingId;
      }
      id = R.id.recycler_equity;
      RecyclerView recyclerEquity = rootView.findViewById(id);
      if (recyclerEquity == null) {
        break missingId;
      }
      id = R.id.recycler_price;
      RecyclerView recyclerPrice = rootView.findViewById(id);
      if (recyclerPrice == null) {
        break missingId;
      }
      id = R.id.ali_layout;
      LinearLayout aliLayout = rootView.findViewById(id);
      if (aliLayout == null) {
        break missingId;
      }
      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }
      id = R.id.wechat_layout;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }
      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }
      id = R.id.tv_explain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }
      return new FragmentSonyMembershipBinding((LinearLayout) rootView, ivBack, tvName, ivVip, tvDate, recyclerTab, recyclerEquity, recyclerPrice, aliLayout, ivAlipay, wechatLayout, ivWechat, tvExplain, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
