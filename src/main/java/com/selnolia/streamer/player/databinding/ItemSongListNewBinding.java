/*
 * Keeps typed references to the twelve child views of the item_song_list_new row under a
 * RelativeLayout root. The children are text views for title, artist and info, images for arrow,
 * favor, isMQA, more and playing, and a RoundedImageView icon. They also include the containers
 * holding them: iconLayout, playingLayout and mainLayout. inflate builds the tree and calls bind,
 * which resolves the twelve ids once in alphabetical-like order and fails on the first missing
 * one. Callers then update a row through the fields without further tree searches.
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

public final class ItemSongListNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView favor;

  /**
   * RoundedImageView comes from the makeramen rounded image library imported above, so the icon
   * view in the layout must be of that class.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView isMQA;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView title;

  private ItemSongListNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView artist, @NonNull ImageView favor, @NonNull RoundedImageView icon,
      @NonNull RelativeLayout iconLayout, @NonNull TextView info, @NonNull ImageView isMQA,
      @NonNull LinearLayout mainLayout, @NonNull ImageView more, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.artist = artist;
    this.favor = favor;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.info = info;
    this.isMQA = isMQA;
    this.mainLayout = mainLayout;
    this.more = more;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, so the root
    // keeps only its own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_song_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongListNewBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups follow, each reassigning id before searching. If, say, the favor view is
    // absent, the block exits at that check, and arrow and artist, already found, are discarded.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = (TextView) rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = (ImageView) rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.icon;
      // Casting to RoundedImageView throws ClassCastException if the icon id is bound to a plain
      // ImageView in the layout.
      RoundedImageView icon = (RoundedImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = (RelativeLayout) rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.isMQA;
      ImageView isMQA = (ImageView) rootView.findViewById(id);
      if (isMQA == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = (ImageView) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = (ImageView) rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      // playingLayout and iconLayout are cast to RelativeLayout and mainLayout to LinearLayout, so
      // these container types must match the layout exactly.
      RelativeLayout playingLayout = (RelativeLayout) rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twelve views were found. The constructor arguments follow the same
      // order as the lookups.
      return new ItemSongListNewBinding((RelativeLayout) rootView, arrow, artist, favor, icon,
          iconLayout, info, isMQA, mainLayout, more, playing, playingLayout, title);
    }
    // The resource name of the first missing id goes into the exception, so the message names one
    // view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
