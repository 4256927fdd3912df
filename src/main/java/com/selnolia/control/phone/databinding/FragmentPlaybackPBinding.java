/*
 * Gives typed access to the sixteen child views of R.layout.fragment_playback_p, plus its root
 * LinearLayout. inflate creates the tree and forwards the root to bind. bind resolves each id in
 * turn, exiting early with an exception that names the first id it cannot find, and otherwise
 * builds the object through the private constructor. The fields are final and filled once, so they
 * reflect the tree as it was at bind time.
 */
package com.selnolia.control.phone.databinding;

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
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.apps.view.CircleProgressView;
import com.selnolia.streamer.player.view.MarqueeTextView;

public final class FragmentPlaybackPBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot and never looked up by id.
   */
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

  /**
   * Typed as ImageFilterView, so a layout declaring this id on a plain ImageView would make the
   * assignment in bind throw ClassCastException.
   */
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

  /**
   * Likewise typed as MarqueeTextView; the layout must declare R.id.title with that class for bind
   * to succeed.
   */
  @NonNull
  public final MarqueeTextView title;

  @NonNull
  public final RoundedImageView videoControlAlbum;

  @NonNull
  public final RelativeLayout videoIconLayout;

  /**
   * Reached only from bind, with every argument already checked non-null.
   */
  private FragmentPlaybackPBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull RoundedImageView background, @NonNull ImageView cdView,
      @NonNull LinearLayout controlLayout, @NonNull RelativeLayout iconLayout,
      @NonNull RelativeLayout llBackground, @NonNull ImageView model,
      @NonNull ImageFilterView musicControlAlbum, @NonNull ImageView next,
      @NonNull ImageView playOrPause, @NonNull ImageView playQueue,
      @NonNull CircleProgressView progress, @NonNull ImageView roundPlayQueue,
      @NonNull MarqueeTextView title, @NonNull RoundedImageView videoControlAlbum,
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
  public static FragmentPlaybackPBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root. With true, the inflater would
    // return parent, which bind would then search and cast to LinearLayout instead.
    View root = inflater.inflate(R.layout.fragment_playback_p, parent, false);
    // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast happens only once all sixteen views are found, so a
   * wrong root type shows up as ClassCastException rather than as a missing-id error.
   */
  @NonNull
  public static FragmentPlaybackPBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    // For instance, if llBackground is absent, the break leaves id equal to R.id.ll_background and
    // none of the later lookups run.
    missingId: {
      id = R.id.artist;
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
      MarqueeTextView title = rootView.findViewById(id);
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

      return new FragmentPlaybackPBinding((LinearLayout) rootView, artist, background, cdView,
          controlLayout, iconLayout, llBackground, model, musicControlAlbum, next, playOrPause,
          playQueue, progress, roundPlayQueue, title, videoControlAlbum, videoIconLayout);
    }
    // Converts the numeric id to its resource name, so the message names an id from the layout
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned when any view is missing; bind ends with this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
