/*
 * Holds typed references to every id-bearing view of the artist detail layout, including its tab
 * strip and ViewPager2, with a RelativeLayout root. inflate builds the layout and passes it to
 * bind. bind finds each required view or throws, naming the first missing id.
 */
package com.zalnorel.plexmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.plexmusic.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPlexArtistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artistBg;

  @NonNull
  public final RoundedImageView artistCover;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TabLayout artistTabs;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shufflePlay;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that only bind creates instances, which happens once all views have been found.
   */
  private ActivityPlexArtistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artistBg, @NonNull RoundedImageView artistCover,
      @NonNull TextView artistName, @NonNull TabLayout artistTabs, @NonNull RelativeLayout back,
      @NonNull ImageView header, @NonNull TextView number, @NonNull LinearLayout play,
      @NonNull RelativeLayout playbackLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout shufflePlay,
      @NonNull TextView tvTitle2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.artistBg = artistBg;
    this.artistCover = artistCover;
    this.artistName = artistName;
    this.artistTabs = artistTabs;
    this.back = back;
    this.header = header;
    this.number = number;
    this.play = play;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.shufflePlay = shufflePlay;
    this.tvTitle2 = tvTitle2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlexArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlexArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the parent only supplies layout params. The root is
    // then added by hand, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_plex_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlexArtistDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id pointing
    // at the first absent view for the message below.
    missingId: {
      id = R.id.artistBg;
      ImageView artistBg = rootView.findViewById(id);
      if (artistBg == null) {
        break missingId;
      }

      id = R.id.artistCover;
      RoundedImageView artistCover = rootView.findViewById(id);
      if (artistCover == null) {
        break missingId;
      }

      id = R.id.artistName;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.artistTabs;
      TabLayout artistTabs = rootView.findViewById(id);
      if (artistTabs == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The underscored ids scroll_view, tv_title2 and view_pager map to the camelCase fields
      // scrollView, tvTitle2 and viewPager.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shufflePlay;
      LinearLayout shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root must itself be a RelativeLayout
      // for the cast to hold.
      return new ActivityPlexArtistDetailBinding((RelativeLayout) rootView, artistBg, artistCover,
          artistName, artistTabs, back, header, number, play, playbackLayout, progressBar,
          scrollView, shufflePlay, tvTitle2, viewPager);
    }
    // The id is resolved to its resource name, so the exception identifies the missing view in the
    // layout rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
