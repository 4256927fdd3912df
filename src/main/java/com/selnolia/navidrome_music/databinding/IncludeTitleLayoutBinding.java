/*
 * Gives typed access to the include_title_layout views, four ImageViews and a TextView under a
 * RelativeLayout root. inflate builds the layout and delegates to bind, which can also be given
 * the root of a copy of the layout that is already inflated. bind requires the five child views
 * and throws, naming the first missing one. It stores the root twice, once privately for getRoot
 * and once in the public rootView field.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.navidrome_music.R;

public final class IncludeTitleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSort;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this lookup can never be
   * missing.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private IncludeTitleLayoutBinding(@NonNull RelativeLayout root, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull ImageView ivSort,
      @NonNull RelativeLayout rootView, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent so layout params fit it, then attached below only on
    // request.
    View root = inflater.inflate(R.layout.include_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, reported by name if it is missing.
    int id;
    // Lookups run iv_add, iv_back, iv_filter, iv_sort, then tv_title. If iv_filter is missing, the
    // later lookups never run and the message names iv_filter.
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

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      // Taken by a cast, not findViewById, so this step cannot break out; it throws
      // ClassCastException if the given view is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first and sixth arguments are the same RelativeLayout.
      return new IncludeTitleLayoutBinding((RelativeLayout) rootView, ivAdd, ivBack, ivFilter,
          ivSort, rootView_, tvTitle);
    }
    // Reached only after a break; the message names the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
