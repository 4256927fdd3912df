/*
 * Binds the views of R.layout.activity_hot_mix_list. Either inflate overload builds the tree and
 * hands its root to bind, which resolves each view by id and passes them to the private
 * constructor. A required lookup that returns null makes bind throw, so the non-null fields are
 * always set. play_layout is the only unchecked lookup and may leave playLayout null. rootLayout
 * and getRoot both refer to the root view passed to bind.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.online.R;

public final class ActivityHotMixListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Nullable because bind stores the lookup result without checking it; callers must test it
   * before use.
   */
  @Nullable
  public final RelativeLayout playLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind creates instances, after it has checked every required view.
   */
  private ActivityHotMixListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoad, @Nullable RelativeLayout playLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.playLayout = playLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotMixListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotMixListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root itself, so bind always gets the layout
    // root; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_hot_mix_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotMixListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      // Optional view, may be null.
      RelativeLayout playLayout = (RelativeLayout) rootView.findViewById(R.id.play_layout);

      // The optional lookup before this line never writes id, so id still holds pb_load until this
      // assignment. A missing play_layout therefore can never be the id reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Not a lookup: rootLayout is the root itself, so it cannot be missing and no id is checked.
      // It is the same object getRoot returns, and the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Only the unchecked playLayout may be null among these arguments; the root is cast again to
      // satisfy getRoot's RelativeLayout type.
      return new ActivityHotMixListBinding((RelativeLayout) rootView, pbLoad, playLayout,
          recyclerView, refreshLayout, rootLayout, titleBack, titleLayout, titleText);
    }
    // id is the last value written before the break, which is the first required view found
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
