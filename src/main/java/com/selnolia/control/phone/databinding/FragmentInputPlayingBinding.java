/*
 * Gives typed, ready-made references to the views of the fragment_input_playing layout, whose root
 * must be a LinearLayout. Either inflate overload builds the view tree, optionally adds it to a
 * parent and passes it to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. bind looks up every required id in a fixed order and throws at the first id it cannot
 * find; only when all lookups succeed does it call the private constructor, which stores each view
 * in a final field. After that the binding holds no other state and does no further lookups, so
 * reading a field is a plain reference read.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.streamer.player.view.MarqueeTextView;
import com.selnolia.control.phone.module.music.view.SquareImageView;

public final class FragmentInputPlayingBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; its LinearLayout type matches the cast
   * done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set exactly once by the constructor from bind's lookups. It
   * therefore always points at a view inside the tree returned by getRoot and is never null once
   * an instance exists.
   */
  @NonNull
  public final TextView album;

  @NonNull
  public final RoundedImageView albumImg;

  @NonNull
  public final RoundedImageView albumImgBg;

  @NonNull
  public final SquareImageView albumImgBig;

  @NonNull
  public final RelativeLayout albumLayout;

  @NonNull
  public final RelativeLayout albumLayoutBig;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout infoLayoutSmall;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView lmsNet;

  @NonNull
  public final MarqueeTextView musicTitle;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView outputDecodde;

  @NonNull
  public final ImageView outputDecoddeSmall;

  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final TextView outputInfoSmall;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView qualityLabel;

  @NonNull
  public final ImageView queue;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvVolum;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final SeekBar volumeSeek;

  @NonNull
  public final ImageView volumeUp;

  /**
   * Private so an instance can only come from bind, which has already checked that no argument is
   * null. The parameters follow the same order as the fields and the lookups, so adding a view
   * means changing the fields, this list and bind's final call together.
   */
  private FragmentInputPlayingBinding(@NonNull LinearLayout rootView, @NonNull TextView album,
      @NonNull RoundedImageView albumImg, @NonNull RoundedImageView albumImgBg,
      @NonNull SquareImageView albumImgBig, @NonNull RelativeLayout albumLayout,
      @NonNull RelativeLayout albumLayoutBig, @NonNull TextView artist, @NonNull TextView duration,
      @NonNull ImageView favorite, @NonNull LinearLayout info, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout infoLayoutSmall, @NonNull ImageView last, @NonNull ImageView lmsNet,
      @NonNull MarqueeTextView musicTitle, @NonNull ImageView next,
      @NonNull ImageView outputDecodde, @NonNull ImageView outputDecoddeSmall,
      @NonNull TextView outputInfo, @NonNull TextView outputInfoSmall, @NonNull LinearLayout panel,
      @NonNull ImageView playOrPause, @NonNull TextView position, @NonNull ImageView qualityLabel,
      @NonNull ImageView queue, @NonNull SeekBar seek, @NonNull TextView tvVolum,
      @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
      @NonNull LinearLayout volumeLayout, @NonNull SeekBar volumeSeek,
      @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.album = album;
    this.albumImg = albumImg;
    this.albumImgBg = albumImgBg;
    this.albumImgBig = albumImgBig;
    this.albumLayout = albumLayout;
    this.albumLayoutBig = albumLayoutBig;
    this.artist = artist;
    this.duration = duration;
    this.favorite = favorite;
    this.info = info;
    this.infoLayout = infoLayout;
    this.infoLayoutSmall = infoLayoutSmall;
    this.last = last;
    this.lmsNet = lmsNet;
    this.musicTitle = musicTitle;
    this.next = next;
    this.outputDecodde = outputDecodde;
    this.outputDecoddeSmall = outputDecoddeSmall;
    this.outputInfo = outputInfo;
    this.outputInfoSmall = outputInfoSmall;
    this.panel = panel;
    this.playOrPause = playOrPause;
    this.position = position;
    this.qualityLabel = qualityLabel;
    this.queue = queue;
    this.seek = seek;
    this.tvVolum = tvVolum;
    this.volumeDown = volumeDown;
    this.volumeIcon = volumeIcon;
    this.volumeLayout = volumeLayout;
    this.volumeSeek = volumeSeek;
    this.volumeUp = volumeUp;
  }

  /**
   * Returns the same LinearLayout that bind received; the narrower return type lets callers use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentInputPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it and a null parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentInputPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
    // view is the layout's own root; with true, LayoutInflater would return parent instead, and
    // bind would search and cast the wrong view. Passing parent still lets the inflater build
    // layout parameters suited to that container.
    View root = inflater.inflate(R.layout.fragment_input_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws on a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and which contains every required id;
   * findViewById searches the root and its descendants, so the views may be nested at any depth.
   */
  @NonNull
  public static FragmentInputPlayingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before checking for null, and the first null breaks out of
    // this block, so the code after the block knows which lookup failed; ids after that one are
    // never tried. Example: if album and album_img are found but album_img_bg is not, id still
    // holds album_img_bg's id and the message ends with a name of the form
    // package:id/album_img_bg.
    missingId: {
      id = R.id.album;
      // The generic findViewById result is cast to the local's declared type, so a view of the
      // wrong class under this id throws ClassCastException here instead of breaking out to the
      // missing-view error.
      TextView album = rootView.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.album_img;
      RoundedImageView albumImg = rootView.findViewById(id);
      if (albumImg == null) {
        break missingId;
      }

      id = R.id.album_img_bg;
      RoundedImageView albumImgBg = rootView.findViewById(id);
      if (albumImgBg == null) {
        break missingId;
      }

      id = R.id.album_img_big;
      SquareImageView albumImgBig = rootView.findViewById(id);
      if (albumImgBig == null) {
        break missingId;
      }

      id = R.id.album_layout;
      RelativeLayout albumLayout = rootView.findViewById(id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.album_layout_big;
      RelativeLayout albumLayoutBig = rootView.findViewById(id);
      if (albumLayoutBig == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_layout_small;
      LinearLayout infoLayoutSmall = rootView.findViewById(id);
      if (infoLayoutSmall == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.lms_net;
      ImageView lmsNet = rootView.findViewById(id);
      if (lmsNet == null) {
        break missingId;
      }

      id = R.id.music_title;
      MarqueeTextView musicTitle = rootView.findViewById(id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.output_decodde;
      ImageView outputDecodde = rootView.findViewById(id);
      if (outputDecodde == null) {
        break missingId;
      }

      id = R.id.output_decodde_small;
      ImageView outputDecoddeSmall = rootView.findViewById(id);
      if (outputDecoddeSmall == null) {
        break missingId;
      }

      id = R.id.output_info;
      TextView outputInfo = rootView.findViewById(id);
      if (outputInfo == null) {
        break missingId;
      }

      id = R.id.output_info_small;
      TextView outputInfoSmall = rootView.findViewById(id);
      if (outputInfoSmall == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      ImageView playOrPause = rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.qualityLabel;
      ImageView qualityLabel = rootView.findViewById(id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.queue;
      ImageView queue = rootView.findViewById(id);
      if (queue == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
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

      id = R.id.volume_layout;
      LinearLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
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

      // Reached only when every lookup succeeded. The cast assumes the root itself is a
      // LinearLayout, and any other root class throws ClassCastException even though all child
      // views were found.
      return new FragmentInputPlayingBinding((LinearLayout) rootView, album, albumImg, albumImgBg,
          albumImgBig, albumLayout, albumLayoutBig, artist, duration, favorite, info, infoLayout,
          infoLayoutSmall, last, lmsNet, musicTitle, next, outputDecodde, outputDecoddeSmall,
          outputInfo, outputInfoSmall, panel, playOrPause, position, qualityLabel, queue, seek,
          tvVolum, volumeDown, volumeIcon, volumeLayout, volumeSeek, volumeUp);
    }
    // Turns the failing numeric id back into its resource name, so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the resource name appended, so code that
    // wants to handle a layout without a required view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
