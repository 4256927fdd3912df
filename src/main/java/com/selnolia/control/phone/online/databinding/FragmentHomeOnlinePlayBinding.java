/*
 * Binds the fragment_home_online_play layout, whose CoordinatorLayout root contains an
 * AppBarLayout, a SmartRefreshLayout, two RecyclerViews and several image and text views. The
 * inflate overloads inflate the layout without attaching, optionally add it to the parent, and
 * pass it to bind. bind resolves twelve ids beneath the root and throws on the first one missing.
 * It exposes the root itself twice: privately through getRoot and publicly as ctlMain.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.online.R;

public final class FragmentHomeOnlinePlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnMenu;

  /**
   * Same object as rootView; bind takes it from the root directly instead of looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout ctlMain;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final FrameLayout flShrinkToolBar;

  @NonNull
  public final LinearLayout llExpandToolBar;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvShrinkTitle;

  /**
   * Receives the root twice, once as rootView and once as ctlMain; bind passes the same object for
   * both.
   */
  private FragmentHomeOnlinePlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnEdit, @NonNull ImageView btnMenu,
      @NonNull CoordinatorLayout ctlMain, @NonNull ImageView edit,
      @NonNull FrameLayout flShrinkToolBar, @NonNull LinearLayout llExpandToolBar,
      @NonNull ImageView menu, @NonNull RecyclerView rlList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView tabList,
      @NonNull TextView title, @NonNull TextView tvShrinkTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnEdit = btnEdit;
    this.btnMenu = btnMenu;
    this.ctlMain = ctlMain;
    this.edit = edit;
    this.flShrinkToolBar = flShrinkToolBar;
    this.llExpandToolBar = llExpandToolBar;
    this.menu = menu;
    this.rlList = rlList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabList = tabList;
    this.title = title;
    this.tvShrinkTitle = tvShrinkTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOnlinePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOnlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view separately keeps the root returned on this layout's
    // root; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home_online_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, since it is cast both for ctlMain and for the root
   * field.
   */
  @NonNull
  public static FragmentHomeOnlinePlayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // When several views are missing, only the first in this order is named, so a missing
    // appBarLayout is reported before any of the others.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      // The root view itself is cast rather than looked up, so no null check or id update is
      // needed before the next lookup; a root of another type throws ClassCastException here.
      CoordinatorLayout ctlMain = (CoordinatorLayout) rootView;

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fl_shrink_toolBar;
      FrameLayout flShrinkToolBar = rootView.findViewById(id);
      if (flShrinkToolBar == null) {
        break missingId;
      }

      id = R.id.ll_expand_toolBar;
      LinearLayout llExpandToolBar = rootView.findViewById(id);
      if (llExpandToolBar == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabList;
      RecyclerView tabList = rootView.findViewById(id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_shrink_title;
      TextView tvShrinkTitle = rootView.findViewById(id);
      if (tvShrinkTitle == null) {
        break missingId;
      }

      // The root is cast again for the private field, so ctlMain and getRoot() return the same
      // instance.
      return new FragmentHomeOnlinePlayBinding((CoordinatorLayout) rootView, appBarLayout, btnEdit,
          btnMenu, ctlMain, edit, flShrinkToolBar, llExpandToolBar, menu, rlList, smartRefreshLayout,
          tabList, title, tvShrinkTitle);
    }
    // id still holds the id of the lookup that failed, since each break directly follows its own
    // assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
