/*
 * Binds the fragment_movie_class layout, whose RelativeLayout root holds an add_layout container,
 * a RecyclerView and a tv_no_data TextView. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up the three views in that order and builds the binding only when
 * all are found. Otherwise it throws, naming the first missing ID.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentMovieClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoData;

  /**
   * Called only from bind, with references already checked for null.
   */
  private FragmentMovieClassBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_movie_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieClassBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, for example R.id.recycler_view when add_layout was found but
    // the list was not, so the exception names the right view.
    int id;
    missingId: {
      id = R.id.add_layout;
      RelativeLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentMovieClassBinding((RelativeLayout) rootView, addLayout, recyclerView,
          tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
