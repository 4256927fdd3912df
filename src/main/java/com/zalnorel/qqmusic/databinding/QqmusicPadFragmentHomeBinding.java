/*
 * Gives typed access to the views of one inflated layout: eleven children found by id, plus the
 * root itself. The root is exposed twice, through getRoot and the public rootView field. The
 * inflate overloads create the tree and pass it to bind. bind resolves the ids in order and builds
 * an instance only when all of them resolve; otherwise it throws an exception naming the missing
 * id.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.qqmusic.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicPadFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Not a child found by id but the root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way in; root and rootView receive the same object.
   */
  private QqmusicPadFragmentHomeBinding(@NonNull RelativeLayout root, @NonNull ImageView filter,
      @NonNull ImageView ivBack, @NonNull RoundedImageView ivLogo, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout searchLayout,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout titleLayout, @NonNull TextView tvSearch,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.filter = filter;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.mainLayout = mainLayout;
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static QqmusicPadFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicPadFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout parameters, while attachment
    // stays manual below. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.qqmusic_pad_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicPadFragmentHomeBinding bind(@NonNull View rootView) {
    // Every lookup first stores its id here, so the exception after the block names exactly the
    // first view that was not found.
    int id;
    missingId: {
      // Ids are checked in declaration order, and the first miss ends the search, leaving later
      // ids untested.
      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // No id is tried here, because the root itself serves as rootView. This cast runs only after
      // the first six lookups succeed. A root that is not a RelativeLayout therefore gets a
      // missing-id error if one of those six fails, and a ClassCastException here otherwise.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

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

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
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

      // The root is cast again for the private root field, giving the same object as rootView_.
      return new QqmusicPadFragmentHomeBinding((RelativeLayout) rootView, filter, ivBack, ivLogo,
          ivRefresh, ivSearch, mainLayout, rootView_, searchLayout, tabLayout, titleLayout,
          tvSearch, viewPager);
    }
    // Reached only by a break, when id holds the failed lookup; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
