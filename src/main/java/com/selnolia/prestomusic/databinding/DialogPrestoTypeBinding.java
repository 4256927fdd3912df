/*
 * Inflates the type dialog layout and binds its root plus two children, a RelativeLayout and a
 * RecyclerView, into final fields. The root LinearLayout is stored twice, as rootView and as
 * parentLayout. inflate creates and optionally attaches the tree. bind casts the root first, then
 * looks up r_layout and recycler_view in that order, throwing on the first one missing.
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

/**
 * ViewBinding-based inflater/binder that maintains View Binding semantics on
 * the inflated layout.
 */
public final class DialogPrestoTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogPrestoTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerView) {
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
  public static DialogPrestoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrestoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_presto_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrestoTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before id is first assigned, but it cannot break the block. A wrong root
      // type throws ClassCastException here, and id is always set by the time the error path reads
      // it.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.r_layout;
      RelativeLayout rLayout = (RelativeLayout) rootView.findViewById(id);
      if (rLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogPrestoTypeBinding((LinearLayout) rootView, parentLayout, rLayout,
          recyclerView);
    }
    // Names the missing ID, either r_layout or recycler_view, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
