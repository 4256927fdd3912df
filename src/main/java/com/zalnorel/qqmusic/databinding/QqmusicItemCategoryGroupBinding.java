/*
 * Binds the qqmusic_item_category_group layout: a LinearLayout root with a TextView exposed as
 * tvTitle above a nested RecyclerView exposed as recyclerSub. inflate builds the tree and passes
 * it to bind. bind finds both children, throwing with the missing view's resource name if either
 * is absent.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

public final class QqmusicItemCategoryGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recyclerSub;

  @NonNull
  public final TextView tvTitle;

  private QqmusicItemCategoryGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerSub = recyclerSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, but attaching is done by addView afterwards,
    // and only when requested.
    View root = inflater.inflate(R.layout.qqmusic_item_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemCategoryGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_sub is looked up before tv_title, so when both are missing the exception names
      // recycler_sub.
      id = R.id.recycler_sub;
      RecyclerView recyclerSub = rootView.findViewById(id);
      if (recyclerSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new QqmusicItemCategoryGroupBinding((LinearLayout) rootView, recyclerSub, tvTitle);
    }
    // Reached only through a break; id then holds the last ID tried, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
