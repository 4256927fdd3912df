/*
 * Wraps the views of the fragment_jriver_home layout so callers reach them through typed final
 * fields instead of repeated id lookups. The inflate methods build the view tree and hand its root
 * to bind. bind finds each required view by id, stops at the first one that is absent and throws,
 * and otherwise passes all ten views to the private constructor. Because bind is the only path to
 * an instance, every field points into the same tree that getRoot returns.
 */
package com.selnolia.jriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.jriver.R;

public final class FragmentJriverHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument; the
   * constructor itself checks nothing.
   */
  private FragmentJriverHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull RoundedImageView ivLogo, @NonNull ImageView ivRefresh, @NonNull ImageView ivSearch,
      @NonNull ProgressBar pbLoad, @NonNull RelativeLayout searchLayout,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tipLayout, @NonNull TextView tvSearch,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivLogo = ivLogo;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.pbLoad = pbLoad;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.tipLayout = tipLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJriverHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJriverHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the root gets layout params
    // from it, and attaching happens below only on request. Passing attachToParent as true with a
    // null parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_jriver_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJriverHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup sets id first and breaks out of this block on a null result, so reaching the
    // return means all ten views were found. Lookups run in field order, and the first absent view
    // is the one reported. For example, if iv_add and iv_logo are present but iv_refresh is not,
    // id equals R.id.iv_refresh when the block is left.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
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

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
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

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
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

      // The cast is unchecked: a layout whose root is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentJriverHomeBinding((RelativeLayout) rootView, ivAdd, ivLogo, ivRefresh,
          ivSearch, pbLoad, searchLayout, tabLayout, tipLayout, tvSearch, viewPager);
    }
    // Runs only after a break and turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
