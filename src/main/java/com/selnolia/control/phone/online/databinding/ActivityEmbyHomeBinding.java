/*
 * Gives typed access to the views of the activity_emby_home layout. inflate creates the tree from
 * that layout and defers to bind, which searches the root for sixteen required IDs in order. bind
 * either builds the binding from the results or throws on the first ID not found. Every field is
 * final and non-null once an instance exists, and getRoot returns the RelativeLayout root that
 * bind was given.
 */
package com.selnolia.control.phone.online.databinding;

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
import com.selnolia.control.phone.online.R;

public final class ActivityEmbyHomeBinding implements ViewBinding {
  /**
   * bind casts the root it receives to RelativeLayout, so this layout must have that class at its
   * top; any other root fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout musicControlTagLayout;

  @NonNull
  public final ViewPager2 musicPager;

  /**
   * musicTab holds the TabLayout widget and musicPager the ViewPager2; this class only stores them
   * and connects neither to the other.
   */
  @NonNull
  public final TabLayout musicTab;

  @NonNull
  public final TextView noContentHint;

  @NonNull
  public final RelativeLayout noContentLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView sort;

  /**
   * Despite its name, tabLayout is a RelativeLayout found under tab_layout; the TabLayout widget
   * is musicTab.
   */
  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout titleLibrary;

  @NonNull
  public final TextView tvLibrary;

  /**
   * Only bind calls this private constructor, and only with views it has already found.
   */
  private ActivityEmbyHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filter,
      @NonNull ImageView ivTip, @NonNull ImageView logo,
      @NonNull RelativeLayout musicControlTagLayout, @NonNull ViewPager2 musicPager,
      @NonNull TabLayout musicTab, @NonNull TextView noContentHint,
      @NonNull RelativeLayout noContentLayout, @NonNull ProgressBar pbLoad, @NonNull ImageView search,
      @NonNull ImageView sort, @NonNull RelativeLayout tabLayout, @NonNull ImageView titleBack,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout titleLibrary,
      @NonNull TextView tvLibrary) {
    this.rootView = rootView;
    this.filter = filter;
    this.ivTip = ivTip;
    this.logo = logo;
    this.musicControlTagLayout = musicControlTagLayout;
    this.musicPager = musicPager;
    this.musicTab = musicTab;
    this.noContentHint = noContentHint;
    this.noContentLayout = noContentLayout;
    this.pbLoad = pbLoad;
    this.search = search;
    this.sort = sort;
    this.tabLayout = tabLayout;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleLibrary = titleLibrary;
    this.tvLibrary = tvLibrary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so root is always the layout's top view and
    // not the parent. The parent, when given, only informs the root's layout parameters until it
    // is added below.
    View root = inflater.inflate(R.layout.activity_emby_home, parent, false);
    if (attachToParent) {
      // Fails if parent is null while attachToParent is true, as addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so leaving the block by break carries the missing
    // view's ID to the error report. For example, with filter present and iv_tip absent, id is
    // R.id.iv_tip and logo onward are never searched.
    missingId: {
      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout;
      RelativeLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      id = R.id.music_pager;
      // The found view is cast to ViewPager2 on assignment, so a music_pager view of another class
      // throws ClassCastException instead of being reported missing.
      ViewPager2 musicPager = rootView.findViewById(id);
      if (musicPager == null) {
        break missingId;
      }

      id = R.id.music_tab;
      TabLayout musicTab = rootView.findViewById(id);
      if (musicTab == null) {
        break missingId;
      }

      id = R.id.no_content_hint;
      TextView noContentHint = rootView.findViewById(id);
      if (noContentHint == null) {
        break missingId;
      }

      id = R.id.no_content_layout;
      RelativeLayout noContentLayout = rootView.findViewById(id);
      if (noContentLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RelativeLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_library;
      LinearLayout titleLibrary = rootView.findViewById(id);
      if (titleLibrary == null) {
        break missingId;
      }

      id = R.id.tv_library;
      TextView tvLibrary = rootView.findViewById(id);
      if (tvLibrary == null) {
        break missingId;
      }

      // Reached once all sixteen lookups, ending with tv_library, have returned views.
      return new ActivityEmbyHomeBinding((RelativeLayout) rootView, filter, ivTip, logo,
          musicControlTagLayout, musicPager, musicTab, noContentHint, noContentLayout, pbLoad,
          search, sort, tabLayout, titleBack, titleLayout, titleLibrary, tvLibrary);
    }
    // getResourceName converts the numeric ID to its package:type/entry name, so the iv_tip case
    // yields a message ending in id/iv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
