/*
 * Binds one favorite-episode list item layout to typed fields. inflate builds
 * R.layout.spreaker__favorite__item_episode and passes its ConstraintLayout root to bind. bind
 * finds seven required children: the cover, the play-state icon and its background, the cover and
 * menu frames, and the title and description texts. Each lookup either succeeds or aborts with a
 * NullPointerException naming the missing id. The resulting holder is immutable, so a list adapter
 * can keep one per item view and reuse its fields without calling findViewById again.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerFavoriteItemEpisodeBinding implements ViewBinding {
  /**
   * Root of the item layout. The cast in bind requires it to be a ConstraintLayout, or bind throws
   * ClassCastException after the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageFilterView ivPlayStateBg;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final FrameLayout layoutMenu;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private SpreakerFavoriteItemEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlayState,
      @NonNull ImageFilterView ivPlayStateBg, @NonNull FrameLayout layoutCover,
      @NonNull FrameLayout layoutMenu, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayState = ivPlayState;
    this.ivPlayStateBg = ivPlayStateBg;
    this.layoutCover = layoutCover;
    this.layoutMenu = layoutMenu;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerFavoriteItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item with no parent-derived layout parameters. Inside a list, the
    // three-argument form with the list as parent is what gives the item matching layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerFavoriteItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the item root, not the parent, and so
    // a list container can add the view itself. Attachment is done below only when asked.
    View root = inflater.inflate(R.layout.spreaker__favorite__item_episode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerFavoriteItemEpisodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break occurs it still holds the id that failed.
    int id;
    // A null result from any lookup breaks out of this block to the throw below. Lookups run in
    // field order, so if iv_cover and tv_title are both missing, only iv_cover is reported.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_playState;
      ImageView ivPlayState = rootView.findViewById(id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.iv_playStateBg;
      ImageFilterView ivPlayStateBg = rootView.findViewById(id);
      if (ivPlayStateBg == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      FrameLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so the constructor never receives
      // null.
      return new SpreakerFavoriteItemEpisodeBinding((ConstraintLayout) rootView, ivCover, ivPlayState,
          ivPlayStateBg, layoutCover, layoutMenu, tvDescription, tvTitle);
    }
    // The message carries the full resource name of the failed id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
