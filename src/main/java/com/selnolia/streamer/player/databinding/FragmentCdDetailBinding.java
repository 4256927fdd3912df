/*
 * Collects the fourteen child views of the fragment_cd_detail layout into final fields under a
 * FrameLayout root. Among them are a RoundedImageView cover, a ProgressBar and a
 * CenterVerticalRecyclerView track list. Callers obtain an instance from either inflate overload,
 * which inflates the layout and hands its root to bind, or from bind on a view they already have.
 * bind resolves the ids in the same order as the fields and throws as soon as one is absent, so a
 * holder exists only with every field set.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class FragmentCdDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rip;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final CenterVerticalRecyclerView trackList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView unmountCd;

  /**
   * Private: bind is the only caller, and it passes the views only after each lookup has returned
   * non-null.
   */
  private FragmentCdDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumBgColor, @NonNull RoundedImageView albumCover,
      @NonNull TextView albumName, @NonNull TextView artistName, @NonNull ImageView ivMenu,
      @NonNull TextView noData, @NonNull TextView number, @NonNull ImageView play,
      @NonNull ProgressBar progressBar, @NonNull ImageView rip, @NonNull ImageView shufflePlay,
      @NonNull CenterVerticalRecyclerView trackList, @NonNull TextView tvTitle,
      @NonNull ImageView unmountCd) {
    this.rootView = rootView;
    this.albumBgColor = albumBgColor;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.artistName = artistName;
    this.ivMenu = ivMenu;
    this.noData = noData;
    this.number = number;
    this.play = play;
    this.progressBar = progressBar;
    this.rip = rip;
    this.shufflePlay = shufflePlay;
    this.trackList = trackList;
    this.tvTitle = tvTitle;
    this.unmountCd = unmountCd;
  }

  /**
   * getRoot narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching. The returned root then has no parent
    // and no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // instead of the new root that bind must receive.
    View root = inflater.inflate(R.layout.fragment_cd_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCdDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any failed lookup, control breaks to just after this block with id naming that view. For
    // example, if album_cover is absent, album_bg_color has been found, id equals
    // R.id.album_cover, and the lookups after it never run.
    missingId: {
      id = R.id.album_bg_color;
      ImageView albumBgColor = rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_cover;
      // findViewById infers RoundedImageView from the variable. A view of another class under
      // album_cover fails with ClassCastException here rather than through the missing-view
      // message.
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rip;
      ImageView rip = rootView.findViewById(id);
      if (rip == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.track_list;
      CenterVerticalRecyclerView trackList = rootView.findViewById(id);
      if (trackList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unmount_cd;
      ImageView unmountCd = rootView.findViewById(id);
      if (unmountCd == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentCdDetailBinding((FrameLayout) rootView, albumBgColor, albumCover,
          albumName, artistName, ivMenu, noData, number, play, progressBar, rip, shufflePlay,
          trackList, tvTitle, unmountCd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as a NullPointerException, so callers that want to handle it
    // must catch that type, not an inflation or resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
