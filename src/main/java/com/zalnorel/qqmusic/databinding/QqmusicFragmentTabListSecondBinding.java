/*
 * Holds direct references to the thirteen named views of the qqmusic_fragment_tab_list_second
 * layout and to its RelativeLayout root, so callers use fields instead of repeated lookups. The
 * static inflate methods build the view tree from the layout resource and pass it to bind. bind
 * finds each child by ID, stops at the first one it cannot find, and only then runs the private
 * constructor. After construction every field is final and non-null, so a binding never changes
 * which views it points to.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

public final class QqmusicFragmentTabListSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgFilter1;

  @NonNull
  public final ImageView bgFilter2;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RelativeLayout llFilter1;

  @NonNull
  public final RelativeLayout llFilter2;

  @NonNull
  public final RelativeLayout parentTabLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView secondCategoryList;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so bind is the only way to construct an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private QqmusicFragmentTabListSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgFilter1, @NonNull ImageView bgFilter2,
      @NonNull RecyclerView categoryList, @NonNull FrameLayout fLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivFilter, @NonNull ImageView ivMenu, @NonNull RelativeLayout llFilter1,
      @NonNull RelativeLayout llFilter2, @NonNull RelativeLayout parentTabLayout,
      @NonNull ProgressBar pbLoad, @NonNull RecyclerView secondCategoryList,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.bgFilter1 = bgFilter1;
    this.bgFilter2 = bgFilter2;
    this.categoryList = categoryList;
    this.fLayout = fLayout;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivMenu = ivMenu;
    this.llFilter1 = llFilter1;
    this.llFilter2 = llFilter2;
    this.parentTabLayout = parentTabLayout;
    this.pbLoad = pbLoad;
    this.secondCategoryList = secondCategoryList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicFragmentTabListSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicFragmentTabListSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qqmusic_fragment_tab_list_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static QqmusicFragmentTabListSecondBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and falls through to the error path after it.
    missingId: {
      id = R.id.bg_filter_1;
      // findViewById checks rootView itself and then its descendants. The result is cast to the
      // local variable's type, so a view of another class under this ID throws ClassCastException.
      ImageView bgFilter1 = rootView.findViewById(id);
      if (bgFilter1 == null) {
        break missingId;
      }

      id = R.id.bg_filter_2;
      ImageView bgFilter2 = rootView.findViewById(id);
      if (bgFilter2 == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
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

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ll_filter_1;
      RelativeLayout llFilter1 = rootView.findViewById(id);
      if (llFilter1 == null) {
        break missingId;
      }

      id = R.id.ll_filter_2;
      RelativeLayout llFilter2 = rootView.findViewById(id);
      if (llFilter2 == null) {
        break missingId;
      }

      id = R.id.parentTabLayout;
      RelativeLayout parentTabLayout = rootView.findViewById(id);
      if (parentTabLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.secondCategoryList;
      RecyclerView secondCategoryList = rootView.findViewById(id);
      if (secondCategoryList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout.
      return new QqmusicFragmentTabListSecondBinding((RelativeLayout) rootView, bgFilter1,
          bgFilter2, categoryList, fLayout, ivBack, ivFilter, ivMenu, llFilter1, llFilter2,
          parentTabLayout, pbLoad, secondCategoryList, titleLayout);
    }
    // Converts the numeric ID back to its package:type/entry resource name for the message. It
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
