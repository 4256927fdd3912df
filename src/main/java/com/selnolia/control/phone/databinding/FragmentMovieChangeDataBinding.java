/*
 * Binds the fragment_movie_change_data layout through six view fields, one of which is the
 * RelativeLayout root itself, alongside getRoot. inflate builds the view tree and bind finds the
 * back, pb_load, tab_layout, title_layout and view_pager views by ID, stopping at the first one
 * missing. The constructor runs only when all five lookups succeed.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.R;

public final class FragmentMovieChangeDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * bind passes the same object as rootView and rLayout, so both fields and getRoot refer to one
   * view.
   */
  private FragmentMovieChangeDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ProgressBar pbLoad, @NonNull RelativeLayout rLayout, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout titleLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.pbLoad = pbLoad;
    this.rLayout = rLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieChangeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieChangeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_movie_change_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieChangeDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      // The root view itself is the r_layout view
      RelativeLayout rLayout = (RelativeLayout) rootView;

      // Lookups after the rLayout cast still store their ID in id, so a miss here reports
      // tab_layout, title_layout or view_pager by name.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // If the root were not a RelativeLayout, the earlier rLayout cast would already have thrown,
      // so this second cast of the same object cannot fail.
      return new FragmentMovieChangeDataBinding((RelativeLayout) rootView, back, pbLoad, rLayout,
          tabLayout, titleLayout, viewPager);
    }
    // Runs only after a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
