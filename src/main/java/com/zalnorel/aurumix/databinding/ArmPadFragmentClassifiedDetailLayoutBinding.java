/*
 * Binds arm_pad_fragment_classified_detail_layout to typed fields for its back icon, title frame
 * and text, TabLayout and ViewPager2. The inflate overloads build the tree and pass its root to
 * bind. bind checks the five ids in order and throws naming the first one absent, so every field
 * of a returned binding is non-null.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.aurumix.R;
import com.google.android.material.tabs.TabLayout;

public final class ArmPadFragmentClassifiedDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * llTitle is a FrameLayout here; the cast in bind must match the view type declared for ll_title
   * in this layout.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 vpFragment;

  private ArmPadFragmentClassifiedDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout llTitle,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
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
  public static ArmPadFragmentClassifiedDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmPadFragmentClassifiedDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; when attachToParent
    // is true, a null parent makes the next line throw.
    View root = inflater.inflate(R.layout.arm_pad_fragment_classified_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmPadFragmentClassifiedDetailLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // With tabLayout absent, for example, id ends as R.id.tabLayout at the break, and tv_title and
    // vp_fragment are never searched.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = (FrameLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager2 vpFragment = (ViewPager2) rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      // The root cast runs after the five lookups, so a root of another type fails with
      // ClassCastException, not the missing-view message.
      return new ArmPadFragmentClassifiedDetailLayoutBinding((ConstraintLayout) rootView, ivBack,
          llTitle, tabLayout, tvTitle, vpFragment);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
