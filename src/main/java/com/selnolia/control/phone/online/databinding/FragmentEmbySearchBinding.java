package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.online.R;

/**
 * Binding for fragment_emby_search, written from what its screen reads: the views below, by these ids.
 */
public final class FragmentEmbySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editQuery;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View resultLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View titleBack;

  private FragmentEmbySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editQuery, @NonNull ViewPager pager, @NonNull View resultLayout, @NonNull TabLayout tabLayout, @NonNull View titleBack) {
    this.rootView = rootView;
    this.editQuery = editQuery;
    this.pager = pager;
    this.resultLayout = resultLayout;
    this.tabLayout = tabLayout;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmbySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emby_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_query;
      EditText editQuery = rootView.findViewById(id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.result_layout;
      View resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      View titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      return new FragmentEmbySearchBinding((LinearLayout) rootView, editQuery, pager, resultLayout, tabLayout, titleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
