/*
 * Binds the views of the activity_radio_history_tv layout: the inflate overloads expand the layout
 * and hand its root to bind, which looks up a TvRecyclerView and a NoSlideViewPager by id and
 * returns them with the root cast to LinearLayout. A missing id ends in a NullPointerException
 * naming it, while a view of another class under a looked-up id, or another root type, fails with
 * ClassCastException.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.view.NoSlideViewPager;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;
import com.selnolia.radioparadise.R;

/**
 * A view binding for resource 'res/layout/activity_radio_history_tv.xml'.
 */
public final class ActivityRadioHistoryTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final NoSlideViewPager viewPager;

  private ActivityRadioHistoryTvBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView recyclerView, @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioHistoryTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioHistoryTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually, so bind receives the layout's own root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_radio_history_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioHistoryTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      TvRecyclerView recyclerView = (TvRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // view_pager is cast to NoSlideViewPager here, so the view under this id in this layout must
      // be that class or a subclass of it.
      id = R.id.view_pager;
      NoSlideViewPager viewPager = (NoSlideViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRadioHistoryTvBinding((LinearLayout) rootView, recyclerView, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
