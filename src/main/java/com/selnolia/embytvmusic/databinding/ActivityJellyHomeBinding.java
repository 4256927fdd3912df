/*
 * Binds the activity_jelly_home layout to thirteen typed view fields plus its RelativeLayout root.
 * inflate builds the tree from that layout, optionally adds it to a parent, and hands the root to
 * bind, which finds each child by id in alphabetical field order. All thirteen must exist with
 * matching types. The first id that finds nothing stops the chain and becomes a
 * NullPointerException, so a returned binding never holds a null field.
 */
package com.selnolia.embytvmusic.databinding;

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

import com.zalnorel.mylibrary.view.NoSlideViewPager;
import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterHorizontalRecyclerView;

/**
 * Holds references only; it sets no listeners, adapters or visibility, so those are left to the
 * code that uses the fields.
 */
public final class ActivityJellyHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView logo;

  /**
   * NoSlideViewPager comes from com.zalnorel.mylibrary.view; bind requires the music_pager element
   * to be that class or a subclass.
   */
  @NonNull
  public final NoSlideViewPager musicPager;

  /**
   * musicTab and recyclerLibrary share the type CenterHorizontalRecyclerView, so swapping them in
   * the constructor call would compile without error.
   */
  @NonNull
  public final CenterHorizontalRecyclerView musicTab;

  @NonNull
  public final TextView noContentHint;

  /**
   * noContentLayout is a RelativeLayout and noContentHint a TextView; each is found by its own id,
   * whatever their nesting in the XML.
   */
  @NonNull
  public final RelativeLayout noContentLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final CenterHorizontalRecyclerView recyclerLibrary;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private: only bind creates instances, and it passes views in the same order as these
   * parameters.
   */
  private ActivityJellyHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filter,
      @NonNull ImageView ivTip, @NonNull ImageView logo, @NonNull NoSlideViewPager musicPager,
      @NonNull CenterHorizontalRecyclerView musicTab, @NonNull TextView noContentHint,
      @NonNull RelativeLayout noContentLayout, @NonNull ProgressBar pbLoad,
      @NonNull CenterHorizontalRecyclerView recyclerLibrary, @NonNull ImageView search,
      @NonNull ImageView sort, @NonNull RelativeLayout tabLayout,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.filter = filter;
    this.ivTip = ivTip;
    this.logo = logo;
    this.musicPager = musicPager;
    this.musicTab = musicTab;
    this.noContentHint = noContentHint;
    this.noContentLayout = noContentLayout;
    this.pbLoad = pbLoad;
    this.recyclerLibrary = recyclerLibrary;
    this.search = search;
    this.sort = sort;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJellyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller attaches the root, e.g. via
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJellyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a given parent supply LayoutParams without adding the root; addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jelly_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJellyHomeBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so a break leaves the failing id for the message.
    int id;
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

      id = R.id.music_pager;
      NoSlideViewPager musicPager = rootView.findViewById(id);
      if (musicPager == null) {
        break missingId;
      }

      id = R.id.music_tab;
      // A view found under this id but of another class throws ClassCastException here rather than
      // breaking out.
      CenterHorizontalRecyclerView musicTab = rootView.findViewById(id);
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

      id = R.id.recycler_library;
      CenterHorizontalRecyclerView recyclerLibrary = rootView.findViewById(id);
      if (recyclerLibrary == null) {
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

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires bind to receive the root RelativeLayout of this layout, not one of its
      // children.
      return new ActivityJellyHomeBinding((RelativeLayout) rootView, filter, ivTip, logo,
          musicPager, musicTab, noContentHint, noContentLayout, pbLoad, recyclerLibrary, search,
          sort, tabLayout, titleLayout);
    }
    // Reached only by a break. The message carries the resource name, such as
    // "com.selnolia.embytvmusic:id/search".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException keeps the @NonNull return contract, because bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
