/*
 * Exposes the views of the item_presto_explore_info_list layout, whose root is a RelativeLayout
 * holding an arrow image, a RecyclerView, title text, a title LinearLayout and a view-all text.
 * Either inflate overload ends in bind. bind resolves five children by ID and throws at the first
 * absent one. The root itself is exposed twice, as the private rootView and as the public rLayout,
 * and both refer to the same object.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class ItemPrestoExploreInfoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Holds the same object as rootView, so callers can reach the root by a public field as well as
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvViewAll;

  private ItemPrestoExploreInfoListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rLayout = rLayout;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoExploreInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoExploreInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attachment is
    // decided by the flag below, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_presto_explore_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoExploreInfoListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being resolved, so the failure path after the block can name the
    // child that was missing.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // rLayout needs no lookup because it is the root itself. The cast runs after the iv_arrow
      // check, so a wrong root type throws ClassCastException here before the later children are
      // checked.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Both the first and the third argument are the root view, so rootView and rLayout end up as
      // the same object.
      return new ItemPrestoExploreInfoListBinding((RelativeLayout) rootView, ivArrow, rLayout,
          recyclerView, title, titleLayout, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
