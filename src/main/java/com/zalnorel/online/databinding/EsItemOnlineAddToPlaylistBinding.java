/*
 * Binds the es_item_online_add_to_playlist layout: a RelativeLayout root holding a rounded cover
 * image and two text views. inflate creates the tree and calls bind. bind looks up trackCover,
 * trackName and trackNum in that order and throws at the first missing one. A binding is therefore
 * only returned with all three children found.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsItemOnlineAddToPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView trackCover;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView trackNum;

  private EsItemOnlineAddToPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView trackCover, @NonNull TextView trackName,
      @NonNull TextView trackNum) {
    this.rootView = rootView;
    this.trackCover = trackCover;
    this.trackName = trackName;
    this.trackNum = trackNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root are not resolved, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.es_item_online_add_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineAddToPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.trackCover;
      RoundedImageView trackCover = rootView.findViewById(id);
      if (trackCover == null) {
        break missingId;
      }

      id = R.id.trackName;
      TextView trackName = rootView.findViewById(id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.trackNum;
      TextView trackNum = rootView.findViewById(id);
      if (trackNum == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast runs only after all three lookups succeed and
      // throws ClassCastException otherwise.
      return new EsItemOnlineAddToPlaylistBinding((RelativeLayout) rootView, trackCover, trackName,
          trackNum);
    }
    // Converts the failing id into its resource name for the message. If trackName and trackNum
    // are both absent, only trackName is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
