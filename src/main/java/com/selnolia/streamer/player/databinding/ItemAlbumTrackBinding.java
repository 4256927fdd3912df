/*
 * Binds the item_album_track layout's RelativeLayout root and its artist, focus, playing, pre and
 * title views to fields. Either inflate overload builds the layout and hands the root to bind.
 * bind resolves the five IDs in that order and calls the private constructor only when all are
 * found; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemAlbumTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final View focus;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final TextView title;

  private ItemAlbumTrackBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull View focus, @NonNull ImageView playing, @NonNull ImageView pre,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.focus = focus;
    this.playing = playing;
    this.pre = pre;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this layout's root, which bind casts. The
    // parent, if given, only contributes layout params until the addView below.
    View root = inflater.inflate(R.layout.item_album_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups search the root's subtree and are cast to each variable's type. With pre missing,
    // artist, focus and playing pass and the message names pre.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = rootView.findViewById(id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemAlbumTrackBinding((RelativeLayout) rootView, artist, focus, playing, pre,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
