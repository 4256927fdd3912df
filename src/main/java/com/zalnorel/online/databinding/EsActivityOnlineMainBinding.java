/*
 * Binds the es_activity_online_main layout, a RelativeLayout root with two ImageViews, a
 * RecyclerView, a title TextView and its RelativeLayout container. Callers either inflate the
 * layout, which then runs bind on the new root, or call bind on an existing tree. bind looks up
 * the five IDs in a fixed order and constructs the object only when all are found, so every field
 * is non-null.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class EsActivityOnlineMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private EsActivityOnlineMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backdrop, @NonNull RecyclerView rlList, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backdrop = backdrop;
    this.rlList = rlList;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsActivityOnlineMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsActivityOnlineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent for layout params but never attaches; the explicit addView below
    // does that, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.es_activity_online_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlineMainBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the shared error path below; id still holds the ID that failed.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = rootView.findViewById(id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // all five children exist.
      return new EsActivityOnlineMainBinding((RelativeLayout) rootView, back, backdrop, rlList,
          title, titleLayout);
    }
    // Example: if back and backdrop are found but rl_list is absent, the message ends with the
    // qualified package:id/rl_list name, and title and title_layout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
