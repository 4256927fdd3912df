/*
 * Exposes the views of the spreaker__detail__item_header layout as typed fields, in the same
 * inflate-then-bind pattern. Both inflate overloads create the tree and pass its root to bind.
 * bind fetches each child by id and fails fast on any required one that is absent. layoutButtons
 * is the one exception: it is fetched without a check and may be null. Callers get every other
 * view as a guaranteed non-null reference.
 */
package com.zalnorel.spreaker.databinding;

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

import com.zalnorel.spreaker.R;

public final class SpreakerDetailItemHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it receives to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities; bind's lookup throws
   * ClassCastException if the view under iv_cover is of another type.
   */
  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivFollow;

  /**
   * The only field that may be null. It holds whatever findViewById returned for layout_buttons,
   * so code using it must check first.
   */
  @Nullable
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutDetailHeaderContent;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvTitle;

  private SpreakerDetailItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover, @NonNull ImageView ivFollow,
      @Nullable LinearLayout layoutButtons, @NonNull LinearLayout layoutDetailHeaderContent,
      @NonNull LinearLayout layoutFollow, @NonNull TextView tvDescription,
      @NonNull TextView tvFollow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.ivFollow = ivFollow;
    this.layoutButtons = layoutButtons;
    this.layoutDetailHeaderContent = layoutDetailHeaderContent;
    this.layoutFollow = layoutFollow;
    this.tvDescription = tvDescription;
    this.tvFollow = tvFollow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerDetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerDetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params;
    // attaching happens through addView if requested.
    View root = inflater.inflate(R.layout.spreaker__detail__item_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerDetailItemHeaderBinding bind(@NonNull View rootView) {
    // All views except layoutButtons are required; the id of the first missing one is reported.
    int id;
    // id tracks the lookup in progress, so after a break it identifies the view that was not
    // found.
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

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      // Uses the id constant directly and leaves id unchanged, with no null check. A layout
      // without layout_buttons therefore still binds, and the field is null instead of bind
      // throwing.
      LinearLayout layoutButtons = rootView.findViewById(R.id.layout_buttons);

      id = R.id.layout_detailHeaderContent;
      LinearLayout layoutDetailHeaderContent = rootView.findViewById(id);
      if (layoutDetailHeaderContent == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = rootView.findViewById(id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after the eight checked lookups succeed; the FrameLayout cast throws
      // ClassCastException for any other root type.
      return new SpreakerDetailItemHeaderBinding((FrameLayout) rootView, ivBackground, ivCover,
          ivFollow, layoutButtons, layoutDetailHeaderContent, layoutFollow, tvDescription, tvFollow,
          tvTitle);
    }
    // Converts the failing numeric id into its package:type/entry name, so the
    // NullPointerException message names the missing id, for example one ending in id/tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
