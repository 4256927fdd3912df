/*
 * Holds typed references to the views of the playback layout, looked up once so callers need no
 * repeated findViewById calls. Both inflate overloads create the layout and hand its root to bind,
 * which looks up sixteen child views by id in a fixed order, from artist to videoIconLayout. If
 * every lookup succeeds, bind casts the root to LinearLayout and passes all views to the private
 * constructor. The first lookup that returns null ends the search and raises an exception naming
 * that id.
 */
package com.selnolia.control.old.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.old.phone.R;
import com.selnolia.control.phone.module.apps.view.CircleProgressView;

public final class OldAppFragmentPlaybackBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RoundedImageView background;

  @NonNull
  public final ImageView cdView;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final ImageView model;

  @NonNull
  public final ImageFilterView musicControlAlbum;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playQueue;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final ImageView roundPlayQueue;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundedImageView videoControlAlbum;

  @NonNull
  public final RelativeLayout videoIconLayout;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private OldAppFragmentPlaybackBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull RoundedImageView background, @NonNull ImageView cdView,
      @NonNull LinearLayout controlLayout, @NonNull RelativeLayout iconLayout,
      @NonNull RelativeLayout llBackground, @NonNull ImageView model,
      @NonNull ImageFilterView musicControlAlbum, @NonNull ImageView next,
      @NonNull ImageView playOrPause, @NonNull ImageView playQueue,
      @NonNull CircleProgressView progress, @NonNull ImageView roundPlayQueue,
      @NonNull TextView title, @NonNull RoundedImageView videoControlAlbum,
      @NonNull RelativeLayout videoIconLayout) {
    this.rootView = rootView;
    this.artist = artist;
    this.background = background;
    this.cdView = cdView;
    this.controlLayout = controlLayout;
    this.iconLayout = iconLayout;
    this.llBackground = llBackground;
    this.model = model;
    this.musicControlAlbum = musicControlAlbum;
    this.next = next;
    this.playOrPause = playOrPause;
    this.playQueue = playQueue;
    this.progress = progress;
    this.roundPlayQueue = roundPlayQueue;
    this.title = title;
    this.videoControlAlbum = videoControlAlbum;
    this.videoIconLayout = videoIconLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppFragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is left detached and its layout
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppFragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent only
    // supplies layout parameters here, and attaching by hand below keeps the value passed to bind
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.old_app_fragment_playback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppFragmentPlaybackBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that was not found, and
    // that is the id reported below.
    int id;
    missingId: {
      id = R.id.artist;
      // findViewById searches rootView and its descendants. A found view of the wrong class fails
      // with ClassCastException at this assignment rather than being treated as missing.
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.background;
      RoundedImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cd_view;
      ImageView cdView = rootView.findViewById(id);
      if (cdView == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ll_background;
      RelativeLayout llBackground = rootView.findViewById(id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.model;
      ImageView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.music_control_album;
      ImageFilterView musicControlAlbum = rootView.findViewById(id);
      if (musicControlAlbum == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      ImageView playOrPause = rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_queue;
      ImageView playQueue = rootView.findViewById(id);
      if (playQueue == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.round_play_queue;
      ImageView roundPlayQueue = rootView.findViewById(id);
      if (roundPlayQueue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_control_album;
      RoundedImageView videoControlAlbum = rootView.findViewById(id);
      if (videoControlAlbum == null) {
        break missingId;
      }

      id = R.id.video_icon_layout;
      RelativeLayout videoIconLayout = rootView.findViewById(id);
      if (videoIconLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new OldAppFragmentPlaybackBinding((LinearLayout) rootView, artist, background, cdView,
          controlLayout, iconLayout, llBackground, model, musicControlAlbum, next, playOrPause,
          playQueue, progress, roundPlayQueue, title, videoControlAlbum, videoIconLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form; if artist is the
    // first to fail, the entry part is id/artist.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; once one lookup fails, later ids in the order are
    // never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
