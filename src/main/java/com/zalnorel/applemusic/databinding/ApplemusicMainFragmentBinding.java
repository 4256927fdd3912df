/*
 * Binds the main fragment layout, a ConstraintLayout with a back button, logo, search row, a
 * TabLayout, a ViewPager2 and three Guidelines. The inflate overloads create the hierarchy, and
 * bind resolves all nine children by ID in declaration order, returning only when each is found. A
 * failed lookup leaves its ID in a shared local, and control jumps past the constructor to an
 * exception naming that view.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.applemusic.R;
import com.google.android.material.tabs.TabLayout;

public final class ApplemusicMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Guidelines are undrawn helper views inside a ConstraintLayout; holding them lets code move
   * them at runtime, for example with setGuidelineBegin.
   */
  @NonNull
  public final Guideline lineLeft;

  @NonNull
  public final Guideline lineRight;

  @NonNull
  public final Guideline lineTop;

  /**
   * TabLayout comes from the Material Components library, so that dependency is required to
   * compile this class.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ApplemusicMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibBack, @NonNull ImageView ivLogo, @NonNull ImageView ivSearch,
      @NonNull LinearLayout layoutSearch, @NonNull Guideline lineLeft, @NonNull Guideline lineRight,
      @NonNull Guideline lineTop, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.layoutSearch = layoutSearch;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.lineTop = lineTop;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with no parent, so the root ConstraintLayout gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.applemusic__main__fragment, parent, false);
    if (attachToParent) {
      // Done by hand so the inflater returns the ConstraintLayout itself; calling with
      // attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips the return and reaches the throw, so a binding is built only
    // when all nine lookups succeed.
    missingId: {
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

      // The ID tabLayout is spelled like the field; a layout that uses a different ID for the tabs
      // fails at this step.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ApplemusicMainFragmentBinding((ConstraintLayout) rootView, ibBack, ivLogo, ivSearch,
          layoutSearch, lineLeft, lineRight, lineTop, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
