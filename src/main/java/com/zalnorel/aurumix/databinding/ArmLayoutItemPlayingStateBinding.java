/*
 * Gives typed access to a small FrameLayout whose root doubles as flPlayingRootId and contains one
 * image view named playing. inflate creates the tree and passes it to bind. bind looks up the
 * image by id and returns the holder, or throws, naming the id if the image is absent.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmLayoutItemPlayingStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPlayingRootId;

  @NonNull
  public final AppCompatImageView playing;

  private ArmLayoutItemPlayingStateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPlayingRootId, @NonNull AppCompatImageView playing) {
    this.rootView = rootView;
    this.flPlayingRootId = flPlayingRootId;
    this.playing = playing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmLayoutItemPlayingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmLayoutItemPlayingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below by addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.arm_layout_item_playing_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmLayoutItemPlayingStateBinding bind(@NonNull View rootView) {
    // Assigned only before the single lookup, so it always holds the playing id when the exception
    // is built.
    int id;
    missingId: {
      // The root view itself is the playing-state container.
      FrameLayout flPlayingRootId = (FrameLayout) rootView;

      id = R.id.playing;
      AppCompatImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and flPlayingRootId, so getRoot() and that
      // field are interchangeable.
      return new ArmLayoutItemPlayingStateBinding((FrameLayout) rootView, flPlayingRootId, playing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
