/*
 * Binds the music-playing layout. inflate creates it from the layout resource, and bind finds its
 * two children, dragLayout and musicControlTag. bind then wraps them with the root in an instance,
 * or throws with the resource name of the first id not found.
 */
package com.selnolia.control.old.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.QDragRelativeLayout;
import com.selnolia.control.old.phone.R;

public final class OldAppActivityMusicPlayingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QDragRelativeLayout dragLayout;

  @NonNull
  public final FrameLayout musicControlTag;

  /**
   * Reached only from bind, which passes views already checked non-null.
   */
  private OldAppActivityMusicPlayingBinding(@NonNull RelativeLayout rootView,
      @NonNull QDragRelativeLayout dragLayout, @NonNull FrameLayout musicControlTag) {
    this.rootView = rootView;
    this.dragLayout = dragLayout;
    this.musicControlTag = musicControlTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppActivityMusicPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppActivityMusicPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. An attach request with
    // a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.old_app_activity_music_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppActivityMusicPlayingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // drag_layout is checked first, so if both children are missing the message names drag_layout.
    missingId: {
      id = R.id.drag_layout;
      QDragRelativeLayout dragLayout = rootView.findViewById(id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.music_control_tag;
      FrameLayout musicControlTag = rootView.findViewById(id);
      if (musicControlTag == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout or this cast throws ClassCastException.
      return new OldAppActivityMusicPlayingBinding((RelativeLayout) rootView, dragLayout,
          musicControlTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
