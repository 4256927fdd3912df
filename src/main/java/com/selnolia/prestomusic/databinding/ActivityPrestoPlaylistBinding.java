/*
 * Gives typed access to the playlist screen's views: cover and background images, like, delete and
 * menu icons, a play row, text views for artist, format, play, time and title, a progress bar and
 * a RecyclerView. Either inflate overload or a direct call to bind produces an instance, and every
 * path goes through bind. bind looks up eighteen children by id, reuses the root as rLayout, and
 * passes all nineteen with the root to the private constructor. If any child is missing it throws,
 * so a returned instance never has an unset field.
 */
package com.selnolia.prestomusic.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class ActivityPrestoPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under iv_cover is accepted.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The root view itself, not a child, and the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * A RelativeLayout, unlike the LinearLayout time and title rows; the view with id top_layout
   * must be that class or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and check-free: it trusts bind to supply all twenty references non-null.
   */
  private ActivityPrestoPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivLike,
      @NonNull ImageView ivMenu, @NonNull LinearLayout playLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout timeLayout,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvArtist, @NonNull TextView tvFormat, @NonNull TextView tvPlay,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rLayout = rLayout;
    this.recyclerView = recyclerView;
    this.timeLayout = timeLayout;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvArtist = tvArtist;
    this.tvFormat = tvFormat;
    this.tvPlay = tvPlay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root, since no parent is passed and nothing is attached.
   */
  @NonNull
  public static ActivityPrestoPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only shapes layout params, then attaches
   * manually; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityPrestoPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_presto_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in field order, detail_layout first and tv_title last, and stops at the first
   * null; with both iv_menu and tv_time absent, only iv_menu is reported.
   */
  @NonNull
  public static ActivityPrestoPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and leaving id set to the
    // missing view's id.
    missingId: {
      id = R.id.detail_layout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting here, mid-sequence, means a root of the wrong type throws ClassCastException
      // before recycler_view and the later views are checked.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it is the same object already
      // held in rLayout.
      return new ActivityPrestoPlaylistBinding((RelativeLayout) rootView, detailLayout, ivBack, ivBg,
          ivCover, ivDelete, ivLike, ivMenu, playLayout, progressBar, rLayout, recyclerView,
          timeLayout, titleLayout, topLayout, tvArtist, tvFormat, tvPlay, tvTime, tvTitle);
    }
    // Only a break reaches here; getResourceName maps the stored id to a package:id/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
