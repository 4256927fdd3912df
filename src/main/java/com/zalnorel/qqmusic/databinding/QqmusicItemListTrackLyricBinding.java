/*
 * Holds typed references to thirteen views of one list row, found once so callers need not look
 * them up again. Either inflate overload creates the row and hands its root to bind. bind looks up
 * the thirteen IDs in a fixed order and throws on the first one that is absent. All fields are
 * final and set only by the private constructor, so each binding refers only to the view tree it
 * was built from.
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

/**
 * QQ 音乐带歌词的歌曲列表项布局的 ViewBinding。
 */
public final class QqmusicItemListTrackLyricBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. It is never looked up by ID, so the
   * layout's root needs no ID for binding to succeed.
   */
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

  /**
   * This field is typed as plain View, so bind accepts whatever widget class the layout uses under
   * this ID.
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

  @NonNull
  public final TextView tvLyric;

  private QqmusicItemListTrackLyricBinding(@NonNull LinearLayout rootView,
      @NonNull TextView artist, @NonNull LinearLayout infoLayout, @NonNull ImageView ivTimbre,
      @NonNull ImageView ivVip, @NonNull View line, @NonNull LinearLayout mainLayout,
      @NonNull ImageView more, @NonNull TextView number, @NonNull RelativeLayout numberLayout,
      @NonNull ImageView numberPlaying, @NonNull RelativeLayout numberPlayingLayout,
      @NonNull TextView title, @NonNull TextView tvLyric) {
    this.rootView = rootView;
    this.artist = artist;
    this.infoLayout = infoLayout;
    this.ivTimbre = ivTimbre;
    this.ivVip = ivVip;
    this.line = line;
    this.mainLayout = mainLayout;
    this.more = more;
    this.number = number;
    this.numberLayout = numberLayout;
    this.numberPlaying = numberPlaying;
    this.numberPlayingLayout = numberPlayingLayout;
    this.title = title;
    this.tvLyric = tvLyric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemListTrackLyricBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container from which to build LayoutParams for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemListTrackLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams can be built. attachToRoot is always
    // false, so inflate returns the layout root rather than the parent, and the layout root is the
    // view bind expects.
    View root = inflater.inflate(R.layout.qqmusic_item_list_track_lyric, parent, false);
    // Attaching is done here by hand instead. If attachToParent is true, the parent must not be
    // null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemListTrackLyricBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    // id always holds the ID of the latest lookup, so after a break it names exactly the view that
    // was missing. Because the lookups run in this order, a row missing both artist and title
    // reports only artist.
    missingId: {
      id = R.id.artist;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth.
      // The result is cast to the declared type, so a different widget class under this ID throws
      // ClassCastException.
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_timbre;
      ImageView ivTimbre = rootView.findViewById(id);
      if (ivTimbre == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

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

      id = R.id.tv_lyric;
      TextView tvLyric = rootView.findViewById(id);
      if (tvLyric == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups have succeeded. The cast requires the
      // layout root to be a LinearLayout.
      return new QqmusicItemListTrackLyricBinding((LinearLayout) rootView, artist, infoLayout,
          ivTimbre, ivVip, line, mainLayout, more, number, numberLayout, numberPlaying, numberPlayingLayout, title, tvLyric);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing tvLyric
    // reports "Missing required view with ID: com.zalnorel.qqmusic:id/tv_lyric".
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception reaches callers of inflate, because both inflate overloads end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
