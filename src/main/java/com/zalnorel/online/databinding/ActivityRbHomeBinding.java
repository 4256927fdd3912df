/*
 * Holds typed references to the views of the activity_rb_home layout: a tab container, a content
 * frame, a search icon and container, and a SnapRecyclerView navigation list. inflate always
 * inflates without attaching, adds the root to the parent when attachToParent is true, and passes
 * it to bind. bind finds the five children in order and throws NullPointerException naming the
 * first id it cannot find. mainLayout is taken from the root itself.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityRbHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentTab;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ibSearch;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final SnapRecyclerView navList;

  @NonNull
  public final RelativeLayout searchLayout;

  private ActivityRbHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentTab, @NonNull FrameLayout flContent,
      @NonNull ImageView ibSearch, @NonNull RelativeLayout mainLayout,
      @NonNull SnapRecyclerView navList, @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.contentTab = contentTab;
    this.flContent = flContent;
    this.ibSearch = ibSearch;
    this.mainLayout = mainLayout;
    this.navList = navList;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRbHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRbHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned for bind; parent must exist when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rb_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRbHomeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction with id set to the lookup that failed.
    missingId: {
      id = R.id.content_tab;
      LinearLayout contentTab = rootView.findViewById(id);
      if (contentTab == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageView ibSearch = rootView.findViewById(id);
      if (ibSearch == null) {
        break missingId;
      }

      // The root itself, cast rather than searched, so it has no missing-id check; a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nav_list;
      // The assignment casts to SnapRecyclerView, so another view class under this id throws
      // ClassCastException.
      SnapRecyclerView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      return new ActivityRbHomeBinding((RelativeLayout) rootView, contentTab, flContent, ibSearch,
          mainLayout, navList, searchLayout);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
