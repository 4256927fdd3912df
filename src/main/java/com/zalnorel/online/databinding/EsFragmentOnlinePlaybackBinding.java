/*
 * Binds the es_fragment_online_playback layout: a RelativeLayout root with title and artist text,
 * a RoundedImageView for the album, next, play-or-pause and play-queue image views, a ProgressBar,
 * and two container layouts. inflate builds the tree and hands it to bind. bind resolves nine
 * children by id in the order the fields are declared and passes them all to the private
 * constructor. A binding is returned only when every lookup succeeded, so callers can use each
 * public field without null checks.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * {@code R.layout.es_fragment_online_playback}
 */
public final class EsFragmentOnlinePlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  /**
   * Container views are resolved by id like the widgets, so removing the id from either one in the
   * layout makes bind throw.
   */
  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Must be a RoundedImageView, or a subclass, in the layout; any other view type under
   * R.id.music_control_album fails the cast in bind.
   */
  @NonNull
  public final RoundedImageView musicControlAlbum;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playQueue;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, with every argument a view already found under rootView, so the final
   * fields never hold null.
   */
  private EsFragmentOnlinePlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artist, @NonNull LinearLayout controlLayout,
      @NonNull RelativeLayout iconLayout, @NonNull RoundedImageView musicControlAlbum,
      @NonNull ImageView next, @NonNull ImageView playOrPause, @NonNull ImageView playQueue,
      @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.controlLayout = controlLayout;
    this.iconLayout = iconLayout;
    this.musicControlAlbum = musicControlAlbum;
    this.next = next;
    this.playOrPause = playOrPause;
    this.playQueue = playQueue;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsFragmentOnlinePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsFragmentOnlinePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call, so parent only lends layout parameters; with
    // attachToParent true, addView attaches the view and parent must not be null.
    View root = inflater.inflate(R.layout.es_fragment_online_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsFragmentOnlinePlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Example: if play_queue is missing, id already equals R.id.play_queue when the break happens,
    // so the message names play_queue and progress and title are never looked up.
    missingId: {
      id = R.id.artist;
      TextView artist = (TextView) rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = (LinearLayout) rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = (RelativeLayout) rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.music_control_album;
      RoundedImageView musicControlAlbum = (RoundedImageView) rootView.findViewById(id);
      if (musicControlAlbum == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = (ImageView) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      ImageView playOrPause = (ImageView) rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_queue;
      ImageView playQueue = (ImageView) rootView.findViewById(id);
      if (playQueue == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException when rootView is not a
      // RelativeLayout, even though all nine children were found.
      return new EsFragmentOnlinePlaybackBinding((RelativeLayout) rootView, artist, controlLayout,
          iconLayout, musicControlAlbum, next, playOrPause, playQueue, progress, title);
    }
    // getResourceName resolves through the root's Resources, giving the full package:type/entry
    // name of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
