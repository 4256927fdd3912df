/*
 * Holds typed references to the nineteen child views of the track list item layout under its
 * LinearLayout root. These cover the texts, the icon and its playing state, the number and its
 * playing state, indicator images, a "more" image and a line view. inflate builds
 * R.layout.qqmusic_item_list_track and passes the root to bind. bind looks up each view in field
 * order and throws on the first one missing. A returned binding therefore has no null fields.
 */
package com.zalnorel.qqmusic.databinding;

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

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicItemListTrackBinding implements ViewBinding {
  /**
   * The view given to bind; mainLayout and infoLayout are separate LinearLayout fields found by id
   * under it, while this one is simply the root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView iconPlaying;

  @NonNull
  public final RelativeLayout iconPlayingLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivListenVip;

  @NonNull
  public final ImageView ivTimbre;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final ImageView numberPlaying;

  @NonNull
  public final RelativeLayout numberPlayingLayout;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking all nineteen lookups, which is why every field can be
   * declared non-null.
   */
  private QqmusicItemListTrackBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull TextView duration, @NonNull RoundedImageView icon,
      @NonNull RelativeLayout iconLayout, @NonNull ImageView iconPlaying,
      @NonNull RelativeLayout iconPlayingLayout, @NonNull LinearLayout infoLayout,
      @NonNull ImageView ivListenVip, @NonNull ImageView ivTimbre, @NonNull ImageView ivTime,
      @NonNull ImageView ivVip, @NonNull View line, @NonNull LinearLayout mainLayout,
      @NonNull ImageView more, @NonNull TextView number, @NonNull RelativeLayout numberLayout,
      @NonNull ImageView numberPlaying, @NonNull RelativeLayout numberPlayingLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.duration = duration;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.iconPlaying = iconPlaying;
    this.iconPlayingLayout = iconPlayingLayout;
    this.infoLayout = infoLayout;
    this.ivListenVip = ivListenVip;
    this.ivTimbre = ivTimbre;
    this.ivTime = ivTime;
    this.ivVip = ivVip;
    this.line = line;
    this.mainLayout = mainLayout;
    this.more = more;
    this.number = number;
    this.numberLayout = numberLayout;
    this.numberPlaying = numberPlaying;
    this.numberPlayingLayout = numberPlayingLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemListTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemListTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater use the parent for the root's
    // layout parameters while bind still receives the item's own root.
    View root = inflater.inflate(R.layout.qqmusic_item_list_track, parent, false);
    // Attaching is left to this branch; a true flag with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemListTrackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the nineteen checks jump straight to the error path by
    // breaking, with id naming the view that failed.
    missingId: {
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

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icon_playing;
      ImageView iconPlaying = rootView.findViewById(id);
      if (iconPlaying == null) {
        break missingId;
      }

      id = R.id.icon_playing_layout;
      RelativeLayout iconPlayingLayout = rootView.findViewById(id);
      if (iconPlayingLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_listen_vip;
      ImageView ivListenVip = rootView.findViewById(id);
      if (ivListenVip == null) {
        break missingId;
      }

      id = R.id.iv_timbre;
      ImageView ivTimbre = rootView.findViewById(id);
      if (ivTimbre == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      // Found as a plain View, so any widget type can carry the line id without changing the
      // binding.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_layout;
      RelativeLayout numberLayout = rootView.findViewById(id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.number_playing;
      ImageView numberPlaying = rootView.findViewById(id);
      if (numberPlaying == null) {
        break missingId;
      }

      id = R.id.number_playing_layout;
      RelativeLayout numberPlayingLayout = rootView.findViewById(id);
      if (numberPlayingLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout, otherwise ClassCastException; all lookups
      // have already succeeded by this point.
      return new QqmusicItemListTrackBinding((LinearLayout) rootView, artist, duration, icon,
          iconLayout, iconPlaying, iconPlayingLayout, infoLayout, ivListenVip, ivTimbre, ivTime,
          ivVip, line, mainLayout, more, number, numberLayout, numberPlaying, numberPlayingLayout,
          title);
    }
    // Only the first missing id in lookup order is named: if number and title are both absent, the
    // message names number, since title is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
