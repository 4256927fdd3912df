/*
 * Wraps the fragment_hot_mix_child layout: a RelativeLayout root holding a ProgressBar, a
 * CenterVerticalRecyclerView and a TextView, all required. inflate builds the tree and passes it
 * to bind, which checks pb_load, recycler_view and tv_null in that order and stops at the first
 * one that is absent. A returned binding therefore holds non-null references to every child.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class FragmentHotMixChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final CenterVerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvNull;

  private FragmentHotMixChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoad, @NonNull CenterVerticalRecyclerView recyclerView,
      @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.recyclerView = recyclerView;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotMixChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes are not applied and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotMixChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so addView below does the attaching; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_hot_mix_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotMixChildBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CenterVerticalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = rootView.findViewById(id);
      if (tvNull == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top element that is not a RelativeLayout
      // throws ClassCastException.
      return new FragmentHotMixChildBinding((RelativeLayout) rootView, pbLoad, recyclerView,
          tvNull);
    }
    // Because lookups run in a fixed order, if both recycler_view and tv_null are missing, only
    // recycler_view is named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
