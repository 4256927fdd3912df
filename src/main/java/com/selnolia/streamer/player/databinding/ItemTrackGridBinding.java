/*
 * Binds the views of the item_track_grid layout to typed fields, so callers can reach them without
 * doing their own lookups. A caller can inflate the layout through either inflate overload, which
 * hands the new root to bind. A caller can also pass an already inflated root straight to bind.
 * bind resolves six child views by ID and builds an instance only when all of them exist, so every
 * public field of a returned object is non-null.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

/**
 * Instances come only from bind, because the constructor is private; the fields are final and are
 * never reassigned after construction.
 */
public final class ItemTrackGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final View focus;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView title;

  private ItemTrackGridBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull View focus, @NonNull RoundedImageView icon, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.focus = focus;
    this.icon = icon;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached; the
   * caller must add it somewhere itself.
   */
  @NonNull
  public static ItemTrackGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout params
    // for that parent while still returning the new root rather than the parent. Adding the root
    // by hand afterwards keeps that root as the view passed to bind. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_track_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the ID that was not
    // found. For example, a root lacking R.id.focus stops at the second check, and the exception
    // names focus.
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

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemTrackGridBinding((LinearLayout) rootView, artist, focus, icon, playing,
          playingLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
