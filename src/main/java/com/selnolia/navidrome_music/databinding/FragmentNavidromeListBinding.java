/*
 * Wraps the fragment_navidrome_list layout: ten public final fields give typed access to its
 * required views, among them a RecyclerView, a ProgressBar and a SmartRefreshLayout, and getRoot
 * returns the outer RelativeLayout. The inflate overloads inflate that layout and pass its root to
 * bind, which checks each id in turn and builds the instance only if all ten are found, otherwise
 * throwing with the first missing id's name.
 */
package com.selnolia.navidrome_music.databinding;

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
import com.selnolia.navidrome_music.R;

/**
 * A view binding class for the layout resource {@code /fragment_navidrome_list.xml}.
 */
public final class FragmentNavidromeListBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * The view with ID {@code iv_add}.
   */
  public final ImageView ivAdd;

  /**
   * The view with ID {@code iv_back}.
   */
  public final ImageView ivBack;

  /**
   * The view with ID {@code iv_filter}.
   */
  public final ImageView ivFilter;

  /**
   * The view with ID {@code iv_like}.
   */
  public final ImageView ivLike;

  /**
   * The view with ID {@code list}.
   */
  public final RecyclerView list;

  /**
   * The view with ID {@code no_data}.
   */
  public final TextView noData;

  /**
   * The view with ID {@code progressBar}.
   */
  public final ProgressBar progressBar;

  /**
   * The view with ID {@code refreshLayout}.
   */
  public final SmartRefreshLayout refreshLayout;

  /**
   * The view with ID {@code titleLayout}.
   */
  public final RelativeLayout titleLayout;

  /**
   * The view with ID {@code tv_title}.
   */
  public final TextView tvTitle;

  /**
   * Reached only from bind after all ten lookups succeeded, so none of these fields can be null.
   */
  private FragmentNavidromeListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull ImageView ivLike,
      @NonNull RecyclerView list, @NonNull TextView noData, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivLike = ivLike;
    this.list = list;
    this.noData = noData;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavidromeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params, so its layout_ attributes
    // from the XML are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavidromeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the call returns the inflated
    // root and not the parent; a non-null parent is still used to pick the root's layout params
    // type.
    View root = inflater.inflate(R.layout.fragment_navidrome_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavidromeListBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block to the throw below, with id still naming the view
    // that was not found; ids are tried in field order, so with both iv_filter and no_data absent
    // only iv_filter is reported.
    missingId: {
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

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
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

      id = R.id.refreshLayout;
      // The generic lookup casts to SmartRefreshLayout, so an id that exists on a view of another
      // class fails with ClassCastException rather than the missing-id message.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentNavidromeListBinding((RelativeLayout) rootView, ivAdd, ivBack, ivFilter,
          ivLike, list, noData, progressBar, refreshLayout, titleLayout, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name, so the message ends like
    // :id/no_data instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
