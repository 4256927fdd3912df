/*
 * Inflates the fragment_rbactivity layout and holds typed references to its root RelativeLayout
 * and twelve views beneath it, including an XTabLayout and ViewPager pair, a FrameLayout container
 * and a ConstraintLayout. inflate leads into bind, which checks the twelve child ids in turn and
 * throws naming the first one missing. The root is exposed twice, privately as root for getRoot
 * and publicly as rootView, and both hold the same object, so code may use either without another
 * lookup.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.online.R;

public final class FragmentRbactivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same view in the public rootView field as well.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView addRadio;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ViewPager onlineMusicPager;

  @NonNull
  public final XTabLayout onlineMusicTab;

  @NonNull
  public final Button refresh;

  /**
   * Unlike the other public fields this is not found by id: it is the layout root itself,
   * identical to the private root field, never a separate child view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final ConstraintLayout titleLayout;

  private FragmentRbactivityBinding(@NonNull RelativeLayout root, @NonNull ImageView addRadio,
      @NonNull TextView error, @NonNull ImageView errorIcon,
      @NonNull FrameLayout fragmentContainerInner, @NonNull LinearLayout noData,
      @NonNull ViewPager onlineMusicPager, @NonNull XTabLayout onlineMusicTab,
      @NonNull Button refresh, @NonNull RelativeLayout rootView, @NonNull LinearLayout search,
      @NonNull LinearLayout searchLayout, @NonNull ImageView sort,
      @NonNull ConstraintLayout titleLayout) {
    this.root = root;
    this.addRadio = addRadio;
    this.error = error;
    this.errorIcon = errorIcon;
    this.fragmentContainerInner = fragmentContainerInner;
    this.noData = noData;
    this.onlineMusicPager = onlineMusicPager;
    this.onlineMusicTab = onlineMusicTab;
    this.refresh = refresh;
    this.rootView = rootView;
    this.search = search;
    this.searchLayout = searchLayout;
    this.sort = sort;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRbactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRbactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; with attachToParent true and a
    // null parent the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rbactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRbactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_radio;
      ImageView addRadio = rootView.findViewById(id);
      if (addRadio == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.online_music_pager;
      ViewPager onlineMusicPager = rootView.findViewById(id);
      if (onlineMusicPager == null) {
        break missingId;
      }

      id = R.id.online_music_tab;
      XTabLayout onlineMusicTab = rootView.findViewById(id);
      if (onlineMusicTab == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Casting here, midway through the lookups, means a root of another type raises
      // ClassCastException after the first eight views were found but before search is looked up,
      // instead of the missing-view error.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The same rootView is cast again for the first argument, so root and rootView1 end up as
      // one object stored in two fields.
      return new FragmentRbactivityBinding((RelativeLayout) rootView, addRadio, error, errorIcon,
          fragmentContainerInner, noData, onlineMusicPager, onlineMusicTab, refresh, rootView1,
          search, searchLayout, sort, titleLayout);
    }
    // Example: when only online_music_tab is missing, lookups stop right after online_music_pager
    // succeeds, id holds R.id.online_music_tab, and getResourceName turns it into the
    // package:id/online_music_tab name quoted in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
