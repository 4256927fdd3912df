/*
 * Holds references to the nine child views of one search result row from
 * R.layout.applemusic__search__item. inflate builds the row and passes its root to bind. bind
 * looks up, in turn, two cover images, the enter icon, the play-state icon and its background, the
 * cover and menu frames, and two text views. It creates an instance only when all nine are
 * present, so code that fills a row can use the fields instead of searching the tree each time.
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

public final class ApplemusicSearchItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the row root to that class; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageFilterView is a ConstraintLayout utility view, not a plain ImageView, so the layout must
   * declare that class at iv_cover, or the assignment in bind throws ClassCastException. The same
   * holds for iv_coverRound and iv_playStateBg.
   */
  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageFilterView ivCoverRound;

  @NonNull
  public final ImageView ivEnter;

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

  /**
   * Private, so every instance comes from bind, with all nine views already checked for null.
   */
  private ApplemusicSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageFilterView ivCoverRound,
      @NonNull ImageView ivEnter, @NonNull ImageView ivPlayState,
      @NonNull ImageFilterView ivPlayStateBg, @NonNull FrameLayout layoutCover,
      @NonNull FrameLayout layoutMenu, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverRound = ivCoverRound;
    this.ivEnter = ivEnter;
    this.ivPlayState = ivPlayState;
    this.ivPlayStateBg = ivPlayStateBg;
    this.layoutCover = layoutCover;
    this.layoutMenu = layoutMenu;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only so the root's layout_ attributes become layout params. attachToRoot is
    // false so the row root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.applemusic__search__item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if iv_coverRound and tv_title were both
      // absent, the search ends at the second step and the error names only iv_coverRound.
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_coverRound;
      ImageFilterView ivCoverRound = rootView.findViewById(id);
      if (ivCoverRound == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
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

      // The cast to LinearLayout throws ClassCastException for any other root class.
      return new ApplemusicSearchItemBinding((LinearLayout) rootView, ivCover, ivCoverRound, ivEnter,
          ivPlayState, ivPlayStateBg, layoutCover, layoutMenu, tvDescription, tvTitle);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
