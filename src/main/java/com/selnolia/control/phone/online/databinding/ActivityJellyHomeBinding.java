/*
 * Binds the activity_jelly_home layout to typed view references. inflate builds the view tree from
 * the layout and hands its root to bind. bind looks up sixteen child views by id and passes them,
 * with the root, to the private constructor only when every lookup succeeds. Callers then reach
 * the views through the public fields instead of searching the tree again. bind can also wrap a
 * tree that already exists, and it throws at the first id that is not found.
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

/**
 * Instances come only from bind, so every public field is non-null and points into the tree under
 * rootView.
 */
public final class ActivityJellyHomeBinding implements ViewBinding {
  /**
   * This is the root of the bound tree and is what getRoot returns. bind casts the given view to
   * RelativeLayout, so a root of any other type fails with ClassCastException before the
   * constructor runs.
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
   * The constructor is private so that bind, which checks every argument first, is the only way
   * in. It only stores references and looks nothing up.
   */
  private ActivityJellyHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filter,
      @NonNull ImageView ivTip, @NonNull ImageView logo,
      @NonNull RelativeLayout musicControlTagLayout, @NonNull ViewPager2 musicPager,
      @NonNull TabLayout musicTab, @NonNull TextView noContentHint,
      @NonNull RelativeLayout noContentLayout, @NonNull ProgressBar pbLoad,
      @NonNull ImageView search, @NonNull ImageView sort, @NonNull RelativeLayout tabLayout,
      @NonNull ImageView titleBack, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout titleLibrary, @NonNull TextView tvLibrary) {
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

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityJellyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJellyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params. Passing
    // false stops the inflater from attaching; with attaching it would return the parent, and bind
    // would then be handed the wrong root.
    View root = inflater.inflate(R.layout.activity_jelly_home, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and all its descendants in the order below. findViewById also matches
   * rootView itself and returns the first match in the tree for each id.
   */
  @NonNull
  public static ActivityJellyHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding the id of that view.
    int id;
    // Falling off the end of this block means every lookup succeeded. Any break skips the
    // remaining lookups and goes straight to the throw after the block.
    missingId: {
      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      // Example: if filter was found but iv_tip is missing, id now holds R.id.iv_tip. The break
      // skips the other fourteen lookups, and the message names iv_tip even if later views are
      // also missing.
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

      // Reached only with all sixteen locals non-null, which is what makes the @NonNull fields
      // hold.
      return new ActivityJellyHomeBinding((RelativeLayout) rootView, filter, ivTip, logo,
          musicControlTagLayout, musicPager, musicTab, noContentHint, noContentLayout, pbLoad,
          search, sort, tabLayout, titleBack, titleLayout, titleLibrary, tvLibrary);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than handing back a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
