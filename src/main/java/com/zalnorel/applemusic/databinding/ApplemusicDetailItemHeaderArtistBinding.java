/*
 * Wraps the FrameLayout-rooted artist header and exposes eight descendants as final fields:
 * background, cover and enter images, four LinearLayout containers including play and shuffle, and
 * one title text. inflate creates the tree and then calls bind, and callers with an existing view
 * call bind themselves. bind either returns an instance with every field set or throws, naming the
 * first missing ID.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicDetailItemHeaderArtistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutDetailHeaderContent;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final LinearLayout layoutShufflePlay;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailItemHeaderArtistBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull ImageView ivEnter, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutDetailHeaderContent, @NonNull LinearLayout layoutPlay,
      @NonNull LinearLayout layoutShufflePlay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.ivEnter = ivEnter;
    this.layoutButtons = layoutButtons;
    this.layoutDetailHeaderContent = layoutDetailHeaderContent;
    this.layoutPlay = layoutPlay;
    this.layoutShufflePlay = layoutShufflePlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailItemHeaderArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailItemHeaderArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent. The
    // explicit addView below attaches it when requested and requires parent to be non-null.
    View root = inflater.inflate(R.layout.applemusic__detail__item_header_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailItemHeaderArtistBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw with id still set to the ID being searched. Checks
    // follow field order, so with iv_enter and layout_shufflePlay both missing, only iv_enter is
    // reported.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // This lookup is typed as a plain ImageView, unlike iv_cover, so the view with this ID only
      // needs to be an ImageView.
      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_detailHeaderContent;
      LinearLayout layoutDetailHeaderContent = rootView.findViewById(id);
      if (layoutDetailHeaderContent == null) {
        break missingId;
      }

      id = R.id.layout_play;
      LinearLayout layoutPlay = rootView.findViewById(id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.layout_shufflePlay;
      LinearLayout layoutShufflePlay = rootView.findViewById(id);
      if (layoutShufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. It is reached only after all eight lookups succeed.
      return new ApplemusicDetailItemHeaderArtistBinding((FrameLayout) rootView, ivBackground,
          ivCover, ivEnter, layoutButtons, layoutDetailHeaderContent, layoutPlay, layoutShufflePlay,
          tvTitle);
    }
    // getResourceName converts the int ID into a readable package:id/name string. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
