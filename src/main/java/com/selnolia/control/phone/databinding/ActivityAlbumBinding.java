/*
 * Gives typed access to the root of the activity_album layout, its fl_album frame and an optional
 * music_control_layout. inflate passes the inflated root to bind, which throws only when fl_album
 * is missing.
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

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAlbum;

  /**
   * Null whenever the inflated layout lacks music_control_layout; callers must check it before
   * use.
   */
  @Nullable
  public final RelativeLayout musicControlLayout;

  private ActivityAlbumBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAlbum,
      @Nullable RelativeLayout musicControlLayout) {
    this.rootView = rootView;
    this.flAlbum = flAlbum;
    this.musicControlLayout = musicControlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_album;
      FrameLayout flAlbum = rootView.findViewById(id);
      if (flAlbum == null) {
        break missingId;
      }

      // Looked up without changing id or breaking out, so if this view is absent the field is left
      // null instead of raising the missing-view exception.
      RelativeLayout musicControlLayout = rootView.findViewById(R.id.music_control_layout);

      return new ActivityAlbumBinding((RelativeLayout) rootView, flAlbum, musicControlLayout);
    }
    // This line is reached only through the fl_album break, so the message always names fl_album.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
