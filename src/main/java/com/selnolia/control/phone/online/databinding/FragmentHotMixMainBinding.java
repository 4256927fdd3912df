/*
 * Inflates the fragment_hot_mix_main layout and holds typed references to its root RelativeLayout
 * and seven views beneath it, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which looks up each required id under the root in a fixed order and stops
 * at the first one that is absent. The constructor only stores what bind found. Every reference is
 * fixed at construction, so a binding describes one inflated view tree and a new tree needs a new
 * binding.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class FragmentHotMixMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to RelativeLayout, so a layout whose
   * root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHotMixMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fLayout,
      @NonNull RoundedImageView ivLogo, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout searchLayout, @NonNull XTabLayout tabLayout,
      @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fLayout = fLayout;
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
  public static FragmentHotMixMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes from XML are not turned into layout params, so
    // use the three-argument overload when the view will live inside a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotMixMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached but still hands over parent, so the root gets layout params suited
    // to that parent; attaching happens by hand below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hot_mix_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotMixMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundedImageView ivLogo = rootView.findViewById(id);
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
      XTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHotMixMainBinding((RelativeLayout) rootView, fLayout, ivLogo, ivSearch,
          searchLayout, tabLayout, tvSearch, viewPager);
    }
    // For example, if f_layout is found but iv_logo is not, id still holds R.id.iv_logo here, and
    // the message ends with that id's resource name in package:id/iv_logo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
