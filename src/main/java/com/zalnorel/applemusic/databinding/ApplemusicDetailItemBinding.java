/*
 * Wraps a ConstraintLayout-rooted track row and exposes eight descendants as final typed fields:
 * cover, play-state icon and its background, the cover and menu containers, and three text views.
 * Inflation goes through inflate, which delegates to bind. bind resolves the IDs in a fixed order
 * and stops at the first one that cannot be found. Either every field is set or no binding object
 * exists.
 */
package com.zalnorel.applemusic.databinding;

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

import com.zalnorel.applemusic.R;

public final class ApplemusicDetailItemBinding implements ViewBinding {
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
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlayState,
      @NonNull ImageFilterView ivPlayStateBg, @NonNull FrameLayout layoutCover,
      @NonNull FrameLayout layoutMenu, @NonNull TextView tvDescription,
      @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayState = ivPlayState;
    this.ivPlayStateBg = ivPlayStateBg;
    this.layoutCover = layoutCover;
    this.layoutMenu = layoutMenu;
    this.tvDescription = tvDescription;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its LayoutParams type be used. addView below
    // is the only place the view joins parent, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.applemusic__detail__item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any failed lookup into a jump to the throw below, and id then still
    // holds the ID that was not found. Because lookups run in field order, only the first missing
    // view is reported. For example, if both tv_number and tv_title are absent, the message names
    // tv_number.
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

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. It runs only after all eight lookups
      // succeed, so a wrong root type shows up as a ClassCastException rather than the
      // missing-view error.
      return new ApplemusicDetailItemBinding((ConstraintLayout) rootView, ivCover, ivPlayState,
          ivPlayStateBg, layoutCover, layoutMenu, tvDescription, tvNumber, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:id/name form for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
