/*
 * Binds the spreaker__common__item_episode2 layout, exposing a cover image, a play-state icon and
 * its background, the cover frame, a title and a description. inflate creates the view tree and
 * delegates to bind, which looks up each required child by id in a fixed order and stores it in a
 * final field next to the root. If any child is missing, bind stops at the first absent one and
 * throws a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.valbedex.androidx.view.FocusZoomFrameLayout;

public final class SpreakerCommonItemEpisode2Binding implements ViewBinding {
  @NonNull
  private final FocusZoomFrameLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageFilterView ivPlayStateBg;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private SpreakerCommonItemEpisode2Binding(@NonNull FocusZoomFrameLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlayState,
      @NonNull ImageFilterView ivPlayStateBg, @NonNull FrameLayout layoutCover,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayState = ivPlayState;
    this.ivPlayStateBg = ivPlayStateBg;
    this.layoutCover = layoutCover;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusZoomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerCommonItemEpisode2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerCommonItemEpisode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only supplies layout params, and attaching is done
    // by hand below so bind always receives the layout root.
    View root = inflater.inflate(R.layout.spreaker__common__item_episode2, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerCommonItemEpisode2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id set to the first
    // missing view, and later views are not looked up.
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

      // The root must be a FocusZoomFrameLayout, else this cast throws ClassCastException.
      return new SpreakerCommonItemEpisode2Binding((FocusZoomFrameLayout) rootView, ivCover,
          ivPlayState, ivPlayStateBg, layoutCover, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message names the view,
    // e.g. a missing title reports the tv_title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
