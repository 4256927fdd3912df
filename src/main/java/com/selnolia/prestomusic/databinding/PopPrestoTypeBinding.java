/*
 * View binding for the pop_presto_type layout: a LinearLayout root holding a RelativeLayout and a
 * RecyclerView. The inflate overloads build the view tree and pass it to bind. bind looks up the
 * required children by id and either returns a binding holding them or throws, naming the first id
 * it could not find.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class PopPrestoTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private PopPrestoTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentLayout,
      @NonNull RelativeLayout rLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.rLayout = rLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPrestoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPrestoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the inflated root, not the parent, is returned,
    // then adds it by hand. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_presto_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPrestoTypeBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block reaches the
    // exception with the id that failed.
    missingId: {
      // The root itself serves as parentLayout; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout parentLayout = (LinearLayout) rootView;
      id = R.id.r_layout;
      RelativeLayout rLayout = rootView.findViewById(id);
      if (rLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopPrestoTypeBinding((LinearLayout) rootView, parentLayout, rLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
