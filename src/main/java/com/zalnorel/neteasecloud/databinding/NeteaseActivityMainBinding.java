/*
 * Exposes the eight child views of the main layout as final typed fields, plus the root
 * RelativeLayout. inflate builds the view tree from R.layout.netease_activity_main and hands its
 * root to bind; bind can also be used alone on a view inflated elsewhere. bind resolves each ID in
 * declaration order and aborts at the first missing one with a NullPointerException naming that
 * ID. The class holds no state beyond these final references, and no method changes them after
 * construction.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.neteasecloud.R;
import com.google.android.material.tabs.TabLayout;

public final class NeteaseActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Found under R.id.title_layout, so the field name differs from the resource name; the same
   * holds for viewPager, which comes from R.id.view_pager.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TabLayout topMenuTabs;

  @NonNull
  public final ViewPager2 viewPager;

  private NeteaseActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView logoIcon, @NonNull RelativeLayout playbackLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout titleLayout, @NonNull TabLayout topMenuTabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.logoIcon = logoIcon;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.searchLayout = searchLayout;
    this.titleLayout = titleLayout;
    this.topMenuTabs = topMenuTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root, not the parent; attachment,
    // when requested, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.netease_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that was not
    // found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topMenuTabs;
      TabLayout topMenuTabs = rootView.findViewById(id);
      if (topMenuTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new NeteaseActivityMainBinding((RelativeLayout) rootView, back, logoIcon,
          playbackLayout, progressBar, searchLayout, titleLayout, topMenuTabs, viewPager);
    }
    // getResourceName turns the integer ID into its full resource name for the message; for
    // example, a missing search layout is reported by the name of R.id.searchLayout rather than by
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
