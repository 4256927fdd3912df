/*
 * Gives typed access to the two child views of the activity_music_favorite layout, a FrameLayout
 * and a RelativeLayout, under a RelativeLayout root. inflate builds the tree and calls bind. bind
 * finds both views by id and constructs the binding, or throws a NullPointerException naming
 * whichever id it failed to find first.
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

public final class ActivityMusicFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final RelativeLayout musicControlLayout;

  private ActivityMusicFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fLayout, @NonNull RelativeLayout musicControlLayout) {
    this.rootView = rootView;
    this.fLayout = fLayout;
    this.musicControlLayout = musicControlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looked up before music_control_layout, so if both views are absent the error names
      // f_layout.
      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.music_control_layout;
      RelativeLayout musicControlLayout = rootView.findViewById(id);
      if (musicControlLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when both child views
      // exist.
      return new ActivityMusicFavoriteBinding((RelativeLayout) rootView, fLayout,
          musicControlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
