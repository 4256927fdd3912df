/*
 * Wraps the FrameLayout-rooted playlist header and exposes nine descendants as typed fields:
 * background and cover images, four LinearLayout containers including play and shuffle, and title,
 * subtitle and description text. The inflate overloads build the tree and pass its root to bind,
 * which also accepts any already inflated view. bind looks up each ID once in a fixed order and
 * throws on the first absent one, so a returned instance has every field set.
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

public final class ApplemusicDetailItemHeaderPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutDetailHeaderContent;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final LinearLayout layoutShufflePlay;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailItemHeaderPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutDetailHeaderContent,
      @NonNull LinearLayout layoutPlay, @NonNull LinearLayout layoutShufflePlay,
      @NonNull TextView tvDescription, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutButtons = layoutButtons;
    this.layoutDetailHeaderContent = layoutDetailHeaderContent;
    this.layoutPlay = layoutPlay;
    this.layoutShufflePlay = layoutShufflePlay;
    this.tvDescription = tvDescription;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailItemHeaderPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root keeps no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailItemHeaderPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts. Passing
    // parent still lets the inflater build matching layout params. The addView below is the only
    // attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.applemusic__detail__item_header_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailItemHeaderPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null exits the block with id left at that lookup's ID, and control
    // drops to the throw below. Order matters for the message: if tv_description and tv_title are
    // both missing, tv_description is named because it is checked earlier.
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

      // Unlike the album header, this layout must contain tv_description and layout_shufflePlay,
      // and it need not contain tv_releaseDate or layout_description.
      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root. A wrong root type is therefore caught only after all
      // nine child lookups pass, as a ClassCastException.
      return new ApplemusicDetailItemHeaderPlaylistBinding((FrameLayout) rootView, ivBackground,
          ivCover, layoutButtons, layoutDetailHeaderContent, layoutPlay, layoutShufflePlay,
          tvDescription, tvSubTitle, tvTitle);
    }
    // getResourceName yields the full package:id/name form of the missing ID for the exception
    // text. An ID unknown to these resources makes it throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
