/*
 * Binds the category screen layout. It holds two included layouts for the empty and loading
 * states, a FrameLayout named layoutBack, a TabLayout, a title TextView and a ViewPager2. inflate
 * builds the tree and passes it to bind, which resolves the six ids in a fixed order. bind wraps
 * each included layout in its own binding and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.spreaker.R;
import com.google.android.material.tabs.TabLayout;

public final class SpreakerCategoryFragmentBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; bind casts the given view to that type last, after all child
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpreakerIncludeEmptyBinding includeEmpty;

  @NonNull
  public final SpreakerIncludeLoadingBinding includeLoading;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private SpreakerCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SpreakerIncludeEmptyBinding includeEmpty,
      @NonNull SpreakerIncludeLoadingBinding includeLoading, @NonNull FrameLayout layoutBack,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.layoutBack = layoutBack;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spreaker__category__fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerCategoryFragmentBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so a break leaves the id of the missing view. If
    // tabLayout is absent, include_empty, include_loading and layout_back have passed and the
    // message names tabLayout.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error
    // reporting below. The block cannot end normally, because its last statement is a return.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Included layouts are bound right after being found, so their own bind runs before the
      // later lookups in this method.
      SpreakerIncludeEmptyBinding binding_includeEmpty = SpreakerIncludeEmptyBinding.bind(includeEmpty);

      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      SpreakerIncludeLoadingBinding binding_includeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

      id = R.id.layout_back;
      FrameLayout layoutBack = (FrameLayout) rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new SpreakerCategoryFragmentBinding((LinearLayout) rootView, binding_includeEmpty,
          binding_includeLoading, layoutBack, tabLayout, tvTitle, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
