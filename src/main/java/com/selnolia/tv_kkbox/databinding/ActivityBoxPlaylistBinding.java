/*
 * Collects the thirteen required views of activity_box_playlist_tv into final typed fields after a
 * single lookup pass. Inflation happens in either inflate overload, which then calls bind on the
 * new root, and bind alone serves a tree built elsewhere. Lookups run from album_bg through
 * tv_title. The first one returning null aborts with a NullPointerException that names that ID, so
 * no partly filled instance is ever created.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

/**
 * Typed handles to the views of activity_box_playlist_tv. Instances come only from bind, so every
 * field has passed a null check and belongs to one inflated tree.
 */
public final class ActivityBoxPlaylistBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the rootView argument of bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView favorite;

  /**
   * Typed as RoundedImageView from the makeramen library. If the iv_cover element is some other
   * class, the cast in bind throws ClassCastException rather than failing the null check.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView play;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final ImageView shufflePlay;

  /**
   * tvNumber and tvTitle are separate TextViews under tv_number and tv_title, and both must exist
   * for bind to succeed.
   */
  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, leaving bind as the only creator, so each field has passed its null check before it
   * is stored.
   */
  private ActivityBoxPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView favorite, @NonNull RoundedImageView ivCover,
      @NonNull RelativeLayout leftLayout, @NonNull ImageView menu, @NonNull ImageView play,
      @NonNull FrameLayout rightLayout, @NonNull ImageView shufflePlay, @NonNull TextView tvNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.contentLayout = contentLayout;
    this.favorite = favorite;
    this.ivCover = ivCover;
    this.leftLayout = leftLayout;
    this.menu = menu;
    this.play = play;
    this.rightLayout = rightLayout;
    this.shufflePlay = shufflePlay;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, the usual form for an activity that then passes getRoot
   * to setContentView.
   */
  @NonNull
  public static ActivityBoxPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is split off from inflation: the inflater never attaches, and the parent, when
   * given, only decides the root's layout params. With attachToParent true the root is added by
   * addView, which needs parent to be non-null.
   */
  @NonNull
  public static ActivityBoxPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_playlist_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxPlaylistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The label lets any failed check jump past the return to the throw below, with id still set
    // to that check's ID.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = (ImageView) rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = (ImageView) rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = (ImageView) rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = (ImageView) rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = (ImageView) rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.right_layout;
      FrameLayout rightLayout = (FrameLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = (ImageView) rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // Last check; a layout with every view but tv_title still fails here and reports tv_title.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBoxPlaylistBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, contentLayout, favorite, ivCover, leftLayout, menu, play, rightLayout,
          shufflePlay, tvNumber, tvTitle);
    }
    // getResourceName turns the int into its package:type/entry text, for example ending in
    // :id/tv_number when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
