/*
 * Holds typed references to the views of the activity_hot_mix_main layout: a rounded logo image, a
 * search container, a leanback HorizontalGridView of tabs and a NoSlideViewPager. inflate inflates
 * without attaching, adds the root to the parent when attachToParent is true, and passes it to
 * bind. bind checks the four views in order and throws NullPointerException with the name of the
 * first id it cannot find.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.NoSlideViewPager;
import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityHotMixMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final HorizontalGridView tabRecyclerView;

  @NonNull
  public final NoSlideViewPager viewPager;

  private ActivityHotMixMainBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivLogo, @NonNull LinearLayout searchLayout,
      @NonNull HorizontalGridView tabRecyclerView, @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.searchLayout = searchLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotMixMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotMixMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back directly; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_hot_mix_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotMixMainBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction, and id still holds the lookup that failed.
    missingId: {
      id = R.id.iv_logo;
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      // The generic findViewById result is cast on assignment, so a different view class under
      // this id throws ClassCastException.
      HorizontalGridView tabRecyclerView = rootView.findViewById(id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoSlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityHotMixMainBinding((LinearLayout) rootView, ivLogo, searchLayout,
          tabRecyclerView, viewPager);
    }
    // The numeric id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
