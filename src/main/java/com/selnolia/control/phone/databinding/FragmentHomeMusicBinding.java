/*
 * Binds the eighteen required views of the fragment_home_music layout, plus its RelativeLayout
 * root, to final public fields. Either inflate method inflates the layout and passes the result to
 * bind. bind looks up each id under that root in one fixed order and calls the private constructor
 * only when all eighteen are non-null. The views come in pairs such as filter and filterV1, sort
 * and sortV1, or viewMode and viewModeV1, but each id is looked up and required on its own. A
 * single missing one stops the whole binding with a NullPointerException naming it.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.selnolia.control.phone.R;

public final class FragmentHomeMusicBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind searched; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout ctlMain;

  @NonNull
  public final FrameLayout detailsLayout;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView filterV1;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchV1;

  @NonNull
  public final ViewPager musicPager;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final ImageView sortV1;

  @NonNull
  public final FrameLayout sublistLayout;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final FrameLayout titleLayoutV1;

  @NonNull
  public final TextView tvShrinkTitle;

  @NonNull
  public final ImageView viewMode;

  @NonNull
  public final ImageView viewModeV1;

  /**
   * Reached only from bind, after every argument passed its null check, so the public fields are
   * never null.
   */
  private FragmentHomeMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addDevice,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout ctlMain,
      @NonNull FrameLayout detailsLayout, @NonNull ImageView filter, @NonNull ImageView filterV1,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchV1, @NonNull ViewPager musicPager,
      @NonNull ImageView sort, @NonNull ImageView sortV1, @NonNull FrameLayout sublistLayout,
      @NonNull RecyclerView tabRecycler, @NonNull LinearLayout titleLayout,
      @NonNull FrameLayout titleLayoutV1, @NonNull TextView tvShrinkTitle,
      @NonNull ImageView viewMode, @NonNull ImageView viewModeV1) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.appBarLayout = appBarLayout;
    this.ctlMain = ctlMain;
    this.detailsLayout = detailsLayout;
    this.filter = filter;
    this.filterV1 = filterV1;
    this.ivSearch = ivSearch;
    this.ivSearchV1 = ivSearchV1;
    this.musicPager = musicPager;
    this.sort = sort;
    this.sortV1 = sortV1;
    this.sublistLayout = sublistLayout;
    this.tabRecycler = tabRecycler;
    this.titleLayout = titleLayout;
    this.titleLayoutV1 = titleLayoutV1;
    this.tvShrinkTitle = tvShrinkTitle;
    this.viewMode = viewMode;
    this.viewModeV1 = viewModeV1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root comes back without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's root, which bind must
    // receive. The parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_music, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all eighteen ids, including one inflated elsewhere. The
   * root itself has to be a RelativeLayout for the cast at construction to succeed.
   */
  @NonNull
  public static FragmentHomeMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks straight to the error path, with id still set to that
    // lookup's id. For example, if add_device through sublist_layout are found and tab_recycler is
    // not, twelve lookups succeed and id holds R.id.tab_recycler. The message then names
    // tab_recycler, and view_mode_v1 and the others after it are not checked.
    missingId: {
      id = R.id.add_device;
      ImageView addDevice = rootView.findViewById(id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ctl_main;
      CoordinatorLayout ctlMain = rootView.findViewById(id);
      if (ctlMain == null) {
        break missingId;
      }

      id = R.id.details_layout;
      FrameLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_v1;
      ImageView filterV1 = rootView.findViewById(id);
      if (filterV1 == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_v1;
      ImageView ivSearchV1 = rootView.findViewById(id);
      if (ivSearchV1 == null) {
        break missingId;
      }

      id = R.id.music_pager;
      ViewPager musicPager = rootView.findViewById(id);
      if (musicPager == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_v1;
      ImageView sortV1 = rootView.findViewById(id);
      if (sortV1 == null) {
        break missingId;
      }

      id = R.id.sublist_layout;
      FrameLayout sublistLayout = rootView.findViewById(id);
      if (sublistLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      RecyclerView tabRecycler = rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_v1;
      FrameLayout titleLayoutV1 = rootView.findViewById(id);
      if (titleLayoutV1 == null) {
        break missingId;
      }

      id = R.id.tv_shrink_title;
      TextView tvShrinkTitle = rootView.findViewById(id);
      if (tvShrinkTitle == null) {
        break missingId;
      }

      id = R.id.view_mode;
      ImageView viewMode = rootView.findViewById(id);
      if (viewMode == null) {
        break missingId;
      }

      id = R.id.view_mode_v1;
      ImageView viewModeV1 = rootView.findViewById(id);
      if (viewModeV1 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast gives rootView the
      // RelativeLayout type that getRoot declares.
      return new FragmentHomeMusicBinding((RelativeLayout) rootView, addDevice, appBarLayout,
          ctlMain, detailsLayout, filter, filterV1, ivSearch, ivSearchV1, musicPager, sort, sortV1,
          sublistLayout, tabRecycler, titleLayout, titleLayoutV1, tvShrinkTitle, viewMode,
          viewModeV1);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never need a null check on what bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
