/*
 * Binds the recent-play activity layout to typed fields for its content frame and play-state
 * layout. Both inflate paths build the view tree and then pass it to bind, which looks up each
 * required child by ID and fails with the missing resource name if one is absent.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityRecentPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RelativeLayout playStateLayout;

  private ActivityRecentPlayBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull RelativeLayout playStateLayout) {
    this.rootView = rootView;
    this.content = content;
    this.playStateLayout = playStateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under this method's control; passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recent_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves the first missing
    // view's ID for the error message.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.play_state_layout;
      RelativeLayout playStateLayout = rootView.findViewById(id);
      if (playStateLayout == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a RelativeLayout.
      return new ActivityRecentPlayBinding((RelativeLayout) rootView, content, playStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
