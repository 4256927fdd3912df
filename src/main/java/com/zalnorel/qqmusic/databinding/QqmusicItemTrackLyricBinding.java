/*
 * Binds the track lyric item layout to eleven typed child fields plus its LinearLayout root.
 * Either inflate method builds the tree from R.layout.qqmusic_item_track_lyric and passes the root
 * to bind, which looks up every child in a fixed order, casting each to its declared type. Only
 * when all eleven are found does bind call the private constructor; the first absent id ends the
 * search and is turned into a NullPointerException message. Holders are immutable after
 * construction, so a caller that inflates again gets a new object rather than an updated one.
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

public final class QqmusicItemTrackLyricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivTimbre;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final ImageView numberPlaying;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLyric;

  /**
   * Only bind calls this private constructor, so every instance has passed the null checks there;
   * arguments follow the same order as the lookups.
   */
  private QqmusicItemTrackLyricBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull LinearLayout infoLayout, @NonNull ImageView ivTimbre, @NonNull ImageView ivVip,
      @NonNull View line, @NonNull LinearLayout mainLayout, @NonNull ImageView more,
      @NonNull RelativeLayout numberLayout, @NonNull ImageView numberPlaying,
      @NonNull TextView title, @NonNull TextView tvLyric) {
    this.rootView = rootView;
    this.artist = artist;
    this.infoLayout = infoLayout;
    this.ivTimbre = ivTimbre;
    this.ivVip = ivVip;
    this.line = line;
    this.mainLayout = mainLayout;
    this.more = more;
    this.numberLayout = numberLayout;
    this.numberPlaying = numberPlaying;
    this.title = title;
    this.tvLyric = tvLyric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemTrackLyricBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent to build layout params from, so layout attributes
    // on the root that need one are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemTrackLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qqmusic_item_track_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemTrackLyricBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow the field order; findViewById searches the root and its descendants and
    // returns the first match for each id.
    missingId: {
      id = R.id.artist;
      TextView artist = (TextView) rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_timbre;
      ImageView ivTimbre = (ImageView) rootView.findViewById(id);
      if (ivTimbre == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast here, so line accepts any view type.
      View line = rootView.findViewById(id);
      if (line == null) {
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

      id = R.id.number_layout;
      // A RelativeLayout is required under number_layout; a different container type throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout numberLayout = (RelativeLayout) rootView.findViewById(id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.number_playing;
      ImageView numberPlaying = (ImageView) rootView.findViewById(id);
      if (numberPlaying == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_lyric;
      TextView tvLyric = (TextView) rootView.findViewById(id);
      if (tvLyric == null) {
        break missingId;
      }

      return new QqmusicItemTrackLyricBinding((LinearLayout) rootView, artist, infoLayout, ivTimbre,
          ivVip, line, mainLayout, more, numberLayout, numberPlaying, title, tvLyric);
    }
    // If id names no resource, getResourceName throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
