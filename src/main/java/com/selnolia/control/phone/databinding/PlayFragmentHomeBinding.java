/*
 * Binds the play_fragment_home layout, whose root must be a FrameLayout, to twelve typed views.
 * These include a RecyclerView, a SmartRefreshLayout, a NestedScrollView, power and setting images
 * with their V1 counterparts, setting containers and title views. Both inflate overloads inflate
 * the layout, optionally attach it, and pass the root to bind. bind resolves the twelve ids in a
 * fixed order beneath the root. It builds the holder only when each one is found and otherwise
 * throws a NullPointerException naming the first absent id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;

public final class PlayFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeList;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivPowerV1;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSettingV1;

  /**
   * Typed as the refresh layout class from the SmartRefreshLayout library, so that library must be
   * on the classpath for this holder to load.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView settingV1;

  @NonNull
  public final TextView title;

  /**
   * Held as a ConstraintLayout container rather than a text view; the text under it is bound
   * separately as title2Name.
   */
  @NonNull
  public final ConstraintLayout title2;

  @NonNull
  public final TextView title2Name;

  /**
   * Private, so every instance comes from bind with all twelve views already confirmed non-null.
   */
  private PlayFragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView homeList,
      @NonNull ImageView ivPower, @NonNull ImageView ivPowerV1, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llSettingV1, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull ImageView setting,
      @NonNull ImageView settingV1, @NonNull TextView title,
      @NonNull ConstraintLayout title2, @NonNull TextView title2Name) {
    this.rootView = rootView;
    this.homeList = homeList;
    this.ivPower = ivPower;
    this.ivPowerV1 = ivPowerV1;
    this.llSetting = llSetting;
    this.llSettingV1 = llSettingV1;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.setting = setting;
    this.settingV1 = settingV1;
    this.title = title;
    this.title2 = title2;
    this.title2Name = title2Name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given. The parent only shapes layout params, and the
    // explicit addView below performs any attaching.
    View root = inflater.inflate(R.layout.play_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentHomeBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block, and its id is reported.
    int id;
    missingId: {
      // findViewById searches the root and every descendant, so views placed inside scroll_view or
      // refresh_layout are still found by id.
      id = R.id.home_list;
      RecyclerView homeList = rootView.findViewById(id);
      if (homeList == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_power_v1;
      ImageView ivPowerV1 = rootView.findViewById(id);
      if (ivPowerV1 == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_setting_v1;
      LinearLayout llSettingV1 = rootView.findViewById(id);
      if (llSettingV1 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_v1;
      ImageView settingV1 = rootView.findViewById(id);
      if (settingV1 == null) {
        break missingId;
      }

      // title and title2 are separate ids resolved separately, so a layout with only one of them
      // fails at whichever is missing.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      ConstraintLayout title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title2_name;
      TextView title2Name = rootView.findViewById(id);
      if (title2Name == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here,
      // after all twelve lookups succeed.
      return new PlayFragmentHomeBinding((FrameLayout) rootView, homeList, ivPower, ivPowerV1,
          llSetting, llSettingV1, refreshLayout, scrollView, setting, settingV1, title, title2,
          title2Name);
    }
    // Example: if ll_setting_v1 and title2_name are both missing, ll_setting_v1 is looked up
    // first, so its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
