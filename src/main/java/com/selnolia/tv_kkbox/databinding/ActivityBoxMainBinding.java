/*
 * Holds typed references to the eight required views of activity_box_main, including the
 * FrameLayout container, logo, search row, progress bar, tab RecyclerView and tip area. Either
 * inflate overload inflates the layout and passes the root to bind, which also accepts a tree
 * inflated elsewhere. bind looks the IDs up in a fixed order and builds the instance only when all
 * are present; otherwise it throws, naming the first missing ID. The private constructor and final
 * fields keep each reference non-null and fixed for the object's lifetime.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ActivityBoxMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fLayout;

  /**
   * Cast to RoundedImageView from the makeramen library, so the iv_logo element must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityBoxMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fLayout,
      @NonNull RoundedImageView ivLogo, @NonNull ImageView ivSearch, @NonNull ProgressBar pbLoad,
      @NonNull RelativeLayout searchLayout, @NonNull RecyclerView tabRecycler,
      @NonNull LinearLayout tipLayout, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.fLayout = fLayout;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.pbLoad = pbLoad;
    this.searchLayout = searchLayout;
    this.tabRecycler = tabRecycler;
    this.tipLayout = tipLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the stored root as a RelativeLayout, narrowing the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and the parent only shapes the root's layout params. addView
   * attaches afterwards, which requires a non-null parent.
   */
  @NonNull
  public static ActivityBoxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree lacking both tip_layout and title_layout fails at tip_layout, the earlier
   * check, and the message names only that ID.
   */
  @NonNull
  public static ActivityBoxMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.f_layout;
      FrameLayout fLayout = (FrameLayout) rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundedImageView ivLogo = (RoundedImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      RecyclerView tabRecycler = (RecyclerView) rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // All eight checks passed; casting rootView requires the layout's root element to be a
      // RelativeLayout.
      return new ActivityBoxMainBinding((RelativeLayout) rootView, fLayout, ivLogo, ivSearch,
          pbLoad, searchLayout, tabRecycler, tipLayout, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
