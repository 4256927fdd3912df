/*
 * Holds the two child views of the activity_play_heart_listening layout, a FrameLayout and a
 * RelativeLayout, beneath a RelativeLayout root. bind resolves them by id in order and throws a
 * NullPointerException naming the first one missing. inflate creates the tree and routes it
 * through bind, so every instance has both fields set.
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

public final class ActivityPlayHeartListeningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHeart;

  /**
   * A RelativeLayout, as in ActivityMusicBinding, whereas ActivityHomeV2Binding expects a
   * FrameLayout under the same id name.
   */
  @NonNull
  public final RelativeLayout musicControlTagLayout;

  private ActivityPlayHeartListeningBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flHeart, @NonNull RelativeLayout musicControlTagLayout) {
    this.rootView = rootView;
    this.flHeart = flHeart;
    this.musicControlTagLayout = musicControlTagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayHeartListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayHeartListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_play_heart_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayHeartListeningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_heart;
      FrameLayout flHeart = rootView.findViewById(id);
      if (flHeart == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout;
      RelativeLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for a different root type, after both
      // lookups succeed.
      return new ActivityPlayHeartListeningBinding((RelativeLayout) rootView, flHeart,
          musicControlTagLayout);
    }
    // If only music_control_tag_layout is missing, id still holds that id. The message is then the
    // fixed prefix followed by the full name that getResourceName returns, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
