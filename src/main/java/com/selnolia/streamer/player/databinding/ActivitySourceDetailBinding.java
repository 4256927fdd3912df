/*
 * Binds the views of the activity_source_detail layout, whose root is a RelativeLayout holding a
 * FrameLayout with ID fl_child. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up the required child and either builds the binding or throws a
 * NullPointerException that names the missing ID.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ActivitySourceDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout childLayout;

  @NonNull
  public final FrameLayout flChild;

  private ActivitySourceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout childLayout, @NonNull FrameLayout flChild) {
    this.rootView = rootView;
    this.childLayout = childLayout;
    this.flChild = flChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only for layout params, so bind
    // always receives the layout's own root. Attaching happens separately afterwards, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_source_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySourceDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // childLayout needs no lookup because it is the root view cast to RelativeLayout; a root of
      // another type throws ClassCastException before fl_child is searched.
      RelativeLayout childLayout = (RelativeLayout) rootView;

      id = R.id.fl_child;
      FrameLayout flChild = rootView.findViewById(id);
      if (flChild == null) {
        break missingId;
      }

      return new ActivitySourceDetailBinding((RelativeLayout) rootView, childLayout, flChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
