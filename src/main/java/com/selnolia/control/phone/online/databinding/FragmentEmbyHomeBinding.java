/*
 * Binds the views of the fragment_emby_home layout to typed final fields. Both inflate methods
 * funnel into bind. bind looks up fifteen views under the given root in a fixed order and either
 * builds the binding or throws, naming the first missing id. Fields are set once in the private
 * constructor and never reassigned, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentEmbyHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView logo;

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
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout titleLibrary;

  @NonNull
  public final TextView tvLibrary;

  /**
   * Only bind calls this, after confirming that all fifteen views exist, so every public field is
   * non-null for the binding's whole life.
   */
  private FragmentEmbyHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filter,
      @NonNull FrameLayout fragmentContainerInner, @NonNull ImageView ivTip,
      @NonNull ImageView logo, @NonNull ViewPager2 musicPager, @NonNull TabLayout musicTab,
      @NonNull TextView noContentHint, @NonNull RelativeLayout noContentLayout,
      @NonNull ProgressBar pbLoad, @NonNull ImageView search, @NonNull ImageView sort,
      @NonNull RelativeLayout tabLayout, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout titleLibrary, @NonNull TextView tvLibrary) {
    this.rootView = rootView;
    this.filter = filter;
    this.fragmentContainerInner = fragmentContainerInner;
    this.ivTip = ivTip;
    this.logo = logo;
    this.musicPager = musicPager;
    this.musicTab = musicTab;
    this.noContentHint = noContentHint;
    this.noContentLayout = noContentLayout;
    this.pbLoad = pbLoad;
    this.search = search;
    this.sort = sort;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.titleLibrary = titleLibrary;
    this.tvLibrary = tvLibrary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind; a fragment hands it back as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentEmbyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the inflater returns the layout root rather than
    // the parent, while still using parent to build layout params when one is given.
    View root = inflater.inflate(R.layout.fragment_emby_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so the two must be passed together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbyHomeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    // Each step sets id before looking up the view, so a break carries the offending id out of the
    // block. For example, if title_library is absent, the first thirteen lookups succeed, id
    // becomes R.id.title_library, and control falls through to the exception.
    missingId: {
      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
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
      // The view's type comes from the declared variable. If music_pager or music_tab exists with
      // a different class, the assignment throws ClassCastException before the null check runs.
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

      // Runs only after all fifteen lookups succeed. The layout root itself must be a
      // RelativeLayout, or this cast throws.
      return new FragmentEmbyHomeBinding((RelativeLayout) rootView, filter,
          fragmentContainerInner, ivTip, logo, musicPager, musicTab, noContentHint,
          noContentLayout, pbLoad, search, sort, tabLayout, titleLayout, titleLibrary, tvLibrary);
    }
    // Converts the numeric id into its package:type/entry resource name, so the error identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if others are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
