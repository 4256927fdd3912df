/*
 * Binds the views of the es_activity_online_artist layout to typed final fields rooted at a
 * RelativeLayout. inflate builds the tree from that layout and passes the root to bind, which also
 * serves trees inflated elsewhere. bind looks up fourteen required ids in a fixed order, including
 * an AppBarLayout and a CenterVerticalRecyclerView, and gives them to the private constructor. If
 * any is absent, bind throws a NullPointerException naming the first failed id instead of
 * returning a partly filled binding.
 */
package com.zalnorel.online.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.view.CenterVerticalRecyclerView;

/**
 * Every view reference is final and assigned once, so a binding describes exactly one inflated
 * tree.
 */
public final class EsActivityOnlineArtistBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The app_bar element must be a Material AppBarLayout or subclass, since bind casts the found
   * view to this type.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView artistBg;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView info;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The layout's track_list element must be a CenterVerticalRecyclerView or subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CenterVerticalRecyclerView trackList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private EsActivityOnlineArtistBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView artistBg, @NonNull LinearLayout btnLayout,
      @NonNull ImageView favorite, @NonNull ImageView info, @NonNull RoundedImageView ivCover,
      @NonNull TextView noData, @NonNull ImageView play, @NonNull ProgressBar progressBar,
      @NonNull ImageView shufflePlay, @NonNull RelativeLayout titleLayout,
      @NonNull CenterVerticalRecyclerView trackList, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.artistBg = artistBg;
    this.btnLayout = btnLayout;
    this.favorite = favorite;
    this.info = info;
    this.ivCover = ivCover;
    this.noData = noData;
    this.play = play;
    this.progressBar = progressBar;
    this.shufflePlay = shufflePlay;
    this.titleLayout = titleLayout;
    this.trackList = trackList;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root with ViewBinding's View type narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and without LayoutParams from a
   * container.
   */
  @NonNull
  public static EsActivityOnlineArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams for the root during inflation; attaching is done here
   * with addView, so bind gets the inflated root and not the parent. A true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static EsActivityOnlineArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and every descendant; the fixed order means that, with app_bar
   * and tv_title both missing, app_bar is the one reported.
   */
  @NonNull
  public static EsActivityOnlineArtistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The return at the end of this block is the only normal exit; a break means a required view
    // was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.artist_bg;
      ImageView artistBg = rootView.findViewById(id);
      if (artistBg == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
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

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.track_list;
      CenterVerticalRecyclerView trackList = rootView.findViewById(id);
      if (trackList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen views exist; the cast then requires the root to be a
      // RelativeLayout or a ClassCastException is thrown.
      return new EsActivityOnlineArtistBinding((RelativeLayout) rootView, appBar, artistBg,
          btnLayout, favorite, info, ivCover, noData, play, progressBar, shufflePlay, titleLayout,
          trackList, tvName, tvTitle);
    }
    // Resolves the failed int id to its package:type/entry name, such as one ending in
    // id/iv_cover, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
