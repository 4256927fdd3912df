/*
 * Binds qqmusic_item_detail_track, a RelativeLayout row with nineteen child views exposed as final
 * fields. They include TextViews for title, artist, number and duration, a RoundedImageView icon,
 * seven ImageViews, the layouts that wrap them, and a plain View named line. inflate builds the
 * row from the layout and passes it to bind. bind finds every child by ID in a fixed order and
 * throws before construction if any is absent, so a returned binding never holds a null field.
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

public final class QqmusicItemDetailTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView duration;

  /**
   * Typed as RoundedImageView from the makeramen roundedimageview library. A view of an unrelated
   * class under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Each playing image and the RelativeLayout around it are separate fields (iconPlaying and
   * iconPlayingLayout, numberPlaying and numberPlayingLayout), so callers can change either
   * without looking up the other.
   */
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

  /**
   * Declared as plain View, so bind accepts any view class under this ID.
   */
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
   * Private, so only bind constructs it. Many parameters share a type; seven are ImageView.
   * Swapping two of them in the call from bind would still compile but would wire the wrong view
   * to a field, so keep the argument order matching this list.
   */
  private QqmusicItemDetailTrackBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull TextView duration, @NonNull RoundedImageView icon, @NonNull RelativeLayout iconLayout,
      @NonNull ImageView iconPlaying, @NonNull RelativeLayout iconPlayingLayout,
      @NonNull LinearLayout infoLayout, @NonNull ImageView ivListenVip,
      @NonNull ImageView ivTimbre, @NonNull ImageView ivTime, @NonNull ImageView ivVip,
      @NonNull View line, @NonNull LinearLayout mainLayout, @NonNull ImageView more,
      @NonNull TextView number, @NonNull RelativeLayout numberLayout,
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
  public RelativeLayout getRoot() {
    // Returns the row root exactly as passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static QqmusicItemDetailTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemDetailTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the row's layout parameters. The inflater never attaches, and
    // addView does so only when attachToParent is true, throwing NullPointerException if parent is
    // null in that case.
    View root = inflater.inflate(R.layout.qqmusic_item_detail_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child throws after the row has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static QqmusicItemDetailTrackBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and id is updated before each one. Example: if only iv_time is
    // missing, the eight lookups before it succeed, the break leaves id at R.id.iv_time, and the
    // ten lookups after it never run.
    int id;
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
      // The assignment casts the found view to RoundedImageView, so a different image class under
      // this ID throws ClassCastException here.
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

      id = R.id.line;
      // Any view class is accepted for line, because the local variable is typed as View.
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

      // The argument order must match the constructor's parameter order. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new QqmusicItemDetailTrackBinding((RelativeLayout) rootView, artist, duration, icon,
          iconLayout, iconPlaying, iconPlayingLayout, infoLayout, ivListenVip, ivTimbre, ivTime,
          ivVip, line, mainLayout, more, number, numberLayout, numberPlaying, numberPlayingLayout,
          title);
    }
    // Converts id into its resource name for the message. It throws Resources.NotFoundException if
    // the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
