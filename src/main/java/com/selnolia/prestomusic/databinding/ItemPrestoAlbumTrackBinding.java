/*
 * Binds the album-track row, a LinearLayout root with two image views and four text views, to
 * typed final fields. inflate creates the row and defers to bind, which looks up each child and
 * throws with the resource name of the first one missing. The lLayout field is not looked up: it
 * is the root itself, so lLayout and getRoot refer to the same view.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class ItemPrestoAlbumTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final LinearLayout lLayout;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  private ItemPrestoAlbumTrackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlaying, @NonNull LinearLayout lLayout, @NonNull TextView tvArtist,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPlaying = ivPlaying;
    this.lLayout = lLayout;
    this.tvArtist = tvArtist;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoAlbumTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the row comes back unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoAlbumTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_presto_album_track, parent, false);
    // Attaching here, after an unattached inflate, keeps the returned root the row itself. Parent
    // must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoAlbumTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      // No lookup is needed here, but the root must be a LinearLayout. Otherwise a
      // ClassCastException is thrown before the remaining text views are checked.
      LinearLayout lLayout = (LinearLayout) rootView;

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same object as lLayout.
      return new ItemPrestoAlbumTrackBinding((LinearLayout) rootView, ivMore, ivPlaying, lLayout,
          tvArtist, tvName, tvNumber, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
