/*
 * Binds the fragment_movie_collection layout, a RelativeLayout root holding an add_layout
 * container and a RecyclerView. inflate delegates to bind, which checks both views by ID in that
 * order and returns a binding only if both exist. If either is missing, bind throws, naming the
 * first one not found.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentMovieCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, once both lookups have returned non-null views.
   */
  private FragmentMovieCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root manually keeps the layout params from
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_movie_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieCollectionBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction; id then holds R.id.add_layout or
    // R.id.recycler_view, whichever lookup failed.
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

      return new FragmentMovieCollectionBinding((RelativeLayout) rootView, addLayout, recyclerView);
    }
    // Converts that int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
