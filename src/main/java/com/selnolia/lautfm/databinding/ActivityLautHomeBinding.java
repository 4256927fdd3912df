/*
 * Holds typed references to the views of the activity_laut_home layout: a tab row, a content
 * frame, a search icon and layout, and a snapping navigation list. The inflate overloads create
 * the tree and hand the root to bind. bind resolves the children in a fixed order and throws on
 * the first one missing. The root itself is also exposed as mainLayout, so that field and getRoot
 * return the same view.
 */
package com.selnolia.lautfm.databinding;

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

import com.selnolia.lautfm.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityLautHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentTab;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ibSearch;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final SnapRecyclerView navList;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Private so that only bind creates instances, after all lookups succeed.
   */
  private ActivityLautHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentTab, @NonNull FrameLayout flContent, @NonNull ImageView ibSearch,
      @NonNull RelativeLayout mainLayout, @NonNull SnapRecyclerView navList,
      @NonNull RelativeLayout searchLayout) {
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
  public static ActivityLautHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLautHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens by hand below, and it needs a non-null parent
    // when attachToParent is true, since addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_laut_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLautHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, after a break, the code below can report which
    // view was missing.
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

      // Takes the root itself instead of searching, so this step cannot fail and leaves id
      // unchanged. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nav_list;
      SnapRecyclerView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      return new ActivityLautHomeBinding((RelativeLayout) rootView, contentTab, flContent, ibSearch,
          mainLayout, navList, searchLayout);
    }
    // Turns the failed ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
