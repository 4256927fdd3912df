/*
 * Maps the fragment_navidrome_login layout to seven typed fields, including a FrameLayout, a
 * RecyclerView, a ProgressBar and a SmartRefreshLayout, with the RelativeLayout root available
 * through getRoot. inflate creates the tree and hands its root to bind, which resolves all seven
 * ids in declaration order and builds the instance only if none is missing; a missing id ends in
 * an exception naming it.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.navidrome_music.R;

/**
 * A view binding class for the layout resource {@code /fragment_navidrome_login.xml}.
 */
public final class FragmentNavidromeLoginBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * The view with ID {@code fragment_container_inner}.
   */
  public final FrameLayout fragmentContainerInner;

  /**
   * The view with ID {@code iv_add}.
   */
  public final ImageView ivAdd;

  /**
   * The view with ID {@code iv_back}.
   */
  public final ImageView ivBack;

  /**
   * The view with ID {@code no_data}.
   */
  public final TextView noData;

  /**
   * The view with ID {@code progressBar}.
   */
  public final ProgressBar progressBar;

  /**
   * The view with ID {@code recyclerView}.
   */
  public final RecyclerView recyclerView;

  /**
   * The view with ID {@code refreshLayout}.
   */
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called only by bind once all seven views are found, so every field is non-null for the
   * binding's whole life.
   */
  private FragmentNavidromeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainerInner, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull TextView noData, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.fragmentContainerInner = fragmentContainerInner;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavidromeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, so its XML layout_
    // attributes have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavidromeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; the view is
    // added by hand below only when requested, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_navidrome_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavidromeLoginBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path after the block knows which one failed.
    int id;
    missingId: {
      // Lookups stop at the first null. Example: if fragment_container_inner is present but
      // iv_back is not, id is R.id.iv_back when the break runs, the message names iv_back, and the
      // later ids are never checked.
      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast to RelativeLayout throws ClassCastException if the root
      // is of another type.
      return new FragmentNavidromeLoginBinding((RelativeLayout) rootView, fragmentContainerInner,
          ivAdd, ivBack, noData, progressBar, recyclerView, refreshLayout);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
