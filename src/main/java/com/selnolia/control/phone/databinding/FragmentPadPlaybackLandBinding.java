/*
 * Holds direct references to the views of R.layout.fragment_pad_playback_land, so callers read
 * fields instead of searching the tree. inflate builds the tree from that layout and passes its
 * root to bind. bind looks up twenty-one child views by id in a fixed order and fails on the first
 * one that is absent. Only when all are found does bind call the private constructor, so an
 * instance never exists with a null field. getRoot hands back the same root ConstraintLayout that
 * the lookups searched.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.apps.view.CircleProgressView;

/**
 * Every public field is final and set once, so each keeps pointing at the view instance found when
 * the object was built; a view swapped into the tree later is not reflected here.
 */
public final class FragmentPadPlaybackLandBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RoundedImageView background;

  @NonNull
  public final ImageView cdView;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final ImageView last;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final ImageView model;

  @NonNull
  public final RoundedImageView musicControlAlbum;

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
  public final TextView tvVolum;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final SeekBar volumeSeek;

  @NonNull
  public final ImageView volumeUp;

  private FragmentPadPlaybackLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artist, @NonNull RoundedImageView background, @NonNull ImageView cdView,
      @NonNull LinearLayout controlLayout, @NonNull ConstraintLayout iconLayout,
      @NonNull ImageView last, @NonNull LinearLayout llTitle, @NonNull LinearLayout llVolume,
      @NonNull ImageView model, @NonNull RoundedImageView musicControlAlbum,
      @NonNull ImageView next, @NonNull ImageView playOrPause, @NonNull ImageView playQueue,
      @NonNull CircleProgressView progress, @NonNull ImageView roundPlayQueue,
      @NonNull TextView title, @NonNull TextView tvVolum, @NonNull ImageView volumeDown,
      @NonNull ImageView volumeIcon, @NonNull SeekBar volumeSeek, @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.artist = artist;
    this.background = background;
    this.cdView = cdView;
    this.controlLayout = controlLayout;
    this.iconLayout = iconLayout;
    this.last = last;
    this.llTitle = llTitle;
    this.llVolume = llVolume;
    this.model = model;
    this.musicControlAlbum = musicControlAlbum;
    this.next = next;
    this.playOrPause = playOrPause;
    this.playQueue = playQueue;
    this.progress = progress;
    this.roundPlayQueue = roundPlayQueue;
    this.title = title;
    this.tvVolum = tvVolum;
    this.volumeDown = volumeDown;
    this.volumeIcon = volumeIcon;
    this.volumeSeek = volumeSeek;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadPlaybackLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadPlaybackLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asked to attach. With true, LayoutInflater
    // would return the parent instead of the layout's own root, and bind would then search and
    // cast the wrong view. The parent is still passed so its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.fragment_pad_playback_land, parent, false);
    // Attaching requires a non-null parent; calling with attachToParent true and parent null
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree holding these ids, whether it came from inflate or elsewhere. The root
   * itself must be a ConstraintLayout; otherwise the cast throws ClassCastException, but only
   * after all twenty-one lookups have succeeded.
   */
  @NonNull
  public static FragmentPadPlaybackLandBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    // id is assigned before each lookup, so at a break it still holds the id just searched for.
    // Lookups run in field order, so if both title and volumeUp are missing, title is the one
    // reported.
    missingId: {
      id = R.id.artist;
      // findViewById searches the root and all its descendants and returns the first match, so a
      // duplicated id in the layout yields whichever copy is reached first.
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
      ConstraintLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = rootView.findViewById(id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.model;
      ImageView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.music_control_album;
      RoundedImageView musicControlAlbum = rootView.findViewById(id);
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

      id = R.id.tv_volum;
      TextView tvVolum = rootView.findViewById(id);
      if (tvVolum == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = rootView.findViewById(id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageView volumeIcon = rootView.findViewById(id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volume_seek;
      SeekBar volumeSeek = rootView.findViewById(id);
      if (volumeSeek == null) {
        break missingId;
      }

      id = R.id.volume_up;
      ImageView volumeUp = rootView.findViewById(id);
      if (volumeUp == null) {
        break missingId;
      }

      return new FragmentPadPlaybackLandBinding((ConstraintLayout) rootView, artist, background,
          cdView, controlLayout, iconLayout, last, llTitle, llVolume, model, musicControlAlbum,
          next, playOrPause, playQueue, progress, roundPlayQueue, title, tvVolum, volumeDown,
          volumeIcon, volumeSeek, volumeUp);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // unknown to these resources would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException, not a dedicated type, so a caller that wants to
    // recover from a missing view must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
