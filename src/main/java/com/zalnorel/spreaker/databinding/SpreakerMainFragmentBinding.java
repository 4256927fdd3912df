/*
 * Binds the main screen layout, a ConstraintLayout root, to typed fields. inflate builds
 * R.layout.spreaker__main__fragment and passes the root to bind, which looks up fifteen child
 * views by id. Thirteen are required, and bind aborts with a NullPointerException naming the first
 * one missing. btn_retry and tv_empty are looked up without a check, so btnRetry and tvEmpty are
 * null when the inflated layout lacks them, and callers must test them before use.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.spreaker.R;
import com.google.android.material.tabs.TabLayout;

public final class SpreakerMainFragmentBinding implements ViewBinding {
  /**
   * The screen's root. bind casts it to ConstraintLayout only after all required lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no btn_retry, so any listener or visibility change must be
   * guarded.
   */
  @Nullable
  public final Button btnRetry;

  /**
   * The two ConstraintLayout groups are bound as views like the others and are required.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupTopBar;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * The three guidelines are required too, so a layout without any of them fails bind even though
   * guidelines draw nothing.
   */
  @NonNull
  public final Guideline lineLeft;

  @NonNull
  public final Guideline lineRight;

  @NonNull
  public final Guideline lineTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Null when the layout has no tv_empty, even though layoutEmpty itself is required. Setting
   * empty-state text needs a null check.
   */
  @Nullable
  public final TextView tvEmpty;

  @NonNull
  public final ViewPager2 viewPager2;

  private SpreakerMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable Button btnRetry, @NonNull Group groupContent, @NonNull Group groupTopBar,
      @NonNull ImageButton ibBack, @NonNull ImageView ivLogo, @NonNull ImageView ivSearch,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutSearch,
      @NonNull Guideline lineLeft, @NonNull Guideline lineRight, @NonNull Guideline lineTop,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout, @Nullable TextView tvEmpty,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.groupContent = groupContent;
    this.groupTopBar = groupTopBar;
    this.ibBack = ibBack;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutSearch = layoutSearch;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.lineTop = lineTop;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tvEmpty = tvEmpty;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. With attachToParent true, it must be
    // non-null, because the root is added to it below.
    View root = inflater.inflate(R.layout.spreaker__main__fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMainFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of the required lookup in progress. The optional lookups do not update it, so
    // an error never names btn_retry or tv_empty.
    int id;
    // A null result from any checked lookup breaks out of this block to the throw below. The
    // optional results skip the check and flow into the constructor unchanged.
    missingId: {
      // Optional view, may be null
      Button btnRetry = rootView.findViewById(R.id.btn_retry);

      // Required lookups run in field order from here, so the first absent id among them is the
      // one reported.
      id = R.id.group_content;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_topBar;
      Group groupTopBar = rootView.findViewById(id);
      if (groupTopBar == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.line_left;
      Guideline lineLeft = rootView.findViewById(id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      Guideline lineRight = rootView.findViewById(id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.line_top;
      Guideline lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Optional view, may be null
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);

      // viewPager2 is the last required view. Reaching the return means all thirteen checked views
      // were found.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order. Only
      // btnRetry and tvEmpty can be null here.
      return new SpreakerMainFragmentBinding((ConstraintLayout) rootView, btnRetry, groupContent,
          groupTopBar, ibBack, ivLogo, ivSearch, layoutEmpty, layoutSearch, lineLeft, lineRight,
          lineTop, progressBar, tabLayout, tvEmpty, viewPager2);
    }
    // Builds the error from the full package:id/entry name of the failed id. For example, a
    // missing tab layout gives a message ending in :id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
