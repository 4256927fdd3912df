/*
 * Holds typed references to the six views of the classified detail layout: back button, title bar,
 * play area, tab strip, title text and page container. inflate builds the view tree and passes its
 * root to bind. bind finds each view by ID and throws an exception naming the first one that is
 * absent.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.aurumix.R;
import com.google.android.material.tabs.TabLayout;

public final class ArmActivityClassifiedDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A FrameLayout despite its ll prefix.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Private; bind calls it only after all six lookups succeed, so none of the fields is null.
   */
  private ArmActivityClassifiedDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout llTitle,
      @NonNull RelativeLayout playLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.playLayout = playLayout;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmActivityClassifiedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivityClassifiedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true the
    // root is added to parent, which must not be null.
    View root = inflater.inflate(R.layout.arm_activity_classified_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmActivityClassifiedDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits here with id set to the ID that was not found; the checks run in the order
    // written, so the earliest missing view is the one reported.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      // The view with this ID must be a material TabLayout, or the typed assignment throws
      // ClassCastException.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager2 vpFragment = rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root element must be of that type.
      return new ArmActivityClassifiedDetailLayoutBinding((ConstraintLayout) rootView, ivBack,
          llTitle, playLayout, tabLayout, tvTitle, vpFragment);
    }
    // Converts the ID that failed into its resource name so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
