/*
 * Binds a row layout whose root is a RelativeLayout and exposes seven descendants plus the root
 * itself, which is also published as rLayout. The inflate overloads inflate the row and pass its
 * root to bind. bind collects every required child, or throws on the first one missing, and then
 * calls the private constructor. Both rLayout and getRoot return that same root object.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxAlbumTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView playing;

  /**
   * Refers to the same object as rootView. It is filled by a cast of the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RelativeLayout rlPlaying;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView trackInfo;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView tvIndex;

  /**
   * Private, so instances come only from bind, where every child reference has already passed its
   * null check.
   */
  private ItemBoxAlbumTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull ImageView playing, @NonNull RelativeLayout rLayout,
      @NonNull RelativeLayout rlPlaying, @NonNull RelativeLayout titleLayout,
      @NonNull TextView trackInfo, @NonNull TextView trackName, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.playing = playing;
    this.rLayout = rLayout;
    this.rlPlaying = rlPlaying;
    this.titleLayout = titleLayout;
    this.trackInfo = trackInfo;
    this.trackName = trackName;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxAlbumTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxAlbumTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment is the explicit addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_box_album_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxAlbumTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are looked up in alphabetical order of id, and id tracks the current lookup. For
    // example, if both track_name and iv_icon are missing, the exception names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      // The root needs no lookup, so it has no null check and does not update id. If the root is
      // not a RelativeLayout, this cast throws ClassCastException before rl_playing is examined.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.rl_playing;
      RelativeLayout rlPlaying = rootView.findViewById(id);
      if (rlPlaying == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.track_info;
      TextView trackInfo = rootView.findViewById(id);
      if (trackInfo == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = rootView.findViewById(id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // rootView is cast again here; after the earlier cast it refers to the same RelativeLayout
      // as rLayout.
      return new ItemBoxAlbumTrackBinding((RelativeLayout) rootView, ivIcon, playing, rLayout,
          rlPlaying, titleLayout, trackInfo, trackName, tvIndex);
    }
    // Uses the id from the last attempted lookup to build a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
