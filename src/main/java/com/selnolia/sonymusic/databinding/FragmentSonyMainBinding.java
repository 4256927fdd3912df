/*
 * Gives typed access to seven child views of the fragment_sony_main layout, whose root is a
 * RelativeLayout rather than a ConstraintLayout. The two inflate methods inflate the layout
 * detached, attach it if asked, then pass it to bind. bind returns an instance only when every
 * listed id is found, and otherwise throws with the missing id's name. It does no setup:
 * connecting tabLayout and viewPager, or adding listeners, is left to the code that holds this
 * binding.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.sonymusic.R;

public final class FragmentSonyMainBinding implements ViewBinding {
  /**
   * Its type differs from the other fragment bindings, so getRoot returns a RelativeLayout and
   * bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * TabLayout comes from the Material Components library and viewPager from the AndroidX
   * ViewPager2 library. bind casts the views to those exact classes.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSonyMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout searchLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvSearch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root and not
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sony_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order iv_back, iv_logo, iv_search, search_layout, tab_layout, tv_search,
   * view_pager. For example, if search_layout and view_pager are both absent, only search_layout
   * is reported, because the block is left at the first failure.
   */
  @NonNull
  public static FragmentSonyMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first view that can't be found; id then names it.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout, even when all
      // seven children exist.
      return new FragmentSonyMainBinding((RelativeLayout) rootView, ivBack, ivLogo, ivSearch,
          searchLayout, tabLayout, tvSearch, viewPager);
    }
    // Resolves the id from the failed lookup to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
