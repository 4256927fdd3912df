/*
 * Binds the artist detail header layout: a ConstraintLayout root with a cover image, a title, and
 * a FocusNavLinearLayout plus three FocusableLayout views. It can be used on its own through
 * inflate, and the artist fragment binding calls bind on its included header root. bind checks the
 * six children in a fixed order and throws with the first missing id.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.selnolia.view.focus.FocusNavLinearLayout;

public final class ApplemusicArtistDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  /**
   * findViewById searches all descendants, so the three focusable views are found by id whether or
   * not they sit inside this container.
   */
  @NonNull
  public final FocusNavLinearLayout layoutButtons;

  @NonNull
  public final FocusableLayout layoutMenu;

  @NonNull
  public final FocusableLayout layoutPlay;

  @NonNull
  public final FocusableLayout layoutShufflePlay;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicArtistDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull FocusNavLinearLayout layoutButtons,
      @NonNull FocusableLayout layoutMenu, @NonNull FocusableLayout layoutPlay,
      @NonNull FocusableLayout layoutShufflePlay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutButtons = layoutButtons;
    this.layoutMenu = layoutMenu;
    this.layoutPlay = layoutPlay;
    this.layoutShufflePlay = layoutShufflePlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicArtistDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicArtistDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.applemusic__artist_detail__header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicArtistDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still set to it, so later views are not
    // searched; a missing layout_play, for example, skips layout_shufflePlay and tv_title.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      FocusNavLinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      FocusableLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_play;
      FocusableLayout layoutPlay = rootView.findViewById(id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.layout_shufflePlay;
      FocusableLayout layoutShufflePlay = rootView.findViewById(id);
      if (layoutShufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // When bound from an include, the included root itself must be a ConstraintLayout or this
      // cast throws.
      return new ApplemusicArtistDetailHeaderBinding((ConstraintLayout) rootView, ivCover,
          layoutButtons, layoutMenu, layoutPlay, layoutShufflePlay, tvTitle);
    }
    // The resource name of the failing id becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
