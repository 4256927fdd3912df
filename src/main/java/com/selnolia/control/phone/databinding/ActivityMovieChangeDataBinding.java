/*
 * Collects the five child views of the activity_movie_change_data layout under a RelativeLayout
 * root: a back image, a load ProgressBar, a material TabLayout, a title RelativeLayout and a
 * ViewPager2. inflate produces the tree and hands it to bind, which checks the ids in order. bind
 * builds the binding only when all five are present; otherwise it throws a NullPointerException
 * with the first missing id's resource name. This class only stores the references and links none
 * of them to each other.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.R;

public final class ActivityMovieChangeDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * A Material Components TabLayout, not the XTabLayout that other bindings in this package use.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMovieChangeDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ProgressBar pbLoad, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout titleLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.pbLoad = pbLoad;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieChangeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieChangeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_movie_change_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieChangeDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // First of five lookups. Their order decides which id the error reports when several views
      // are absent.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new ActivityMovieChangeDataBinding((RelativeLayout) rootView, back, pbLoad, tabLayout,
          titleLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
