/*
 * Turns its layout resource into typed references to ten child views, such as the cover image,
 * play-state icons, menu frame and title and description text. The inflate overloads build the
 * view tree and pass it to bind. bind finds each required child by ID, stores it in a final public
 * field, and keeps the ConstraintLayout root privately behind getRoot. bind either returns a
 * binding with every field filled or throws, naming the first ID it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerCommonItemEpisodeBinding implements ViewBinding {
  /**
   * Cast from the View given to bind, so the layout's top element must be a ConstraintLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivPlayState2;

  @NonNull
  public final ImageFilterView ivPlayStateBg;

  @NonNull
  public final LinearLayout layoutAddQueue;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final FrameLayout layoutMenu;

  @NonNull
  public final FrameLayout layoutPlayState2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private SpreakerCommonItemEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlayState,
      @NonNull ImageView ivPlayState2, @NonNull ImageFilterView ivPlayStateBg,
      @NonNull LinearLayout layoutAddQueue, @NonNull FrameLayout layoutCover,
      @NonNull FrameLayout layoutMenu, @NonNull FrameLayout layoutPlayState2,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayState = ivPlayState;
    this.ivPlayState2 = ivPlayState2;
    this.ivPlayStateBg = ivPlayStateBg;
    this.layoutAddQueue = layoutAddQueue;
    this.layoutCover = layoutCover;
    this.layoutMenu = layoutMenu;
    this.layoutPlayState2 = layoutPlayState2;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static SpreakerCommonItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerCommonItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. When attachToParent is true, the root is added afterwards
    // with addView, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.spreaker__common__item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerCommonItemEpisodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if iv_playState2 is
      // absent, ivCover and ivPlayState are found, id is set to iv_playState2, the break fires,
      // and later IDs are never checked.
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

      id = R.id.iv_playState2;
      ImageView ivPlayState2 = rootView.findViewById(id);
      if (ivPlayState2 == null) {
        break missingId;
      }

      id = R.id.iv_playStateBg;
      ImageFilterView ivPlayStateBg = rootView.findViewById(id);
      if (ivPlayStateBg == null) {
        break missingId;
      }

      id = R.id.layout_addQueue;
      LinearLayout layoutAddQueue = rootView.findViewById(id);
      if (layoutAddQueue == null) {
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

      id = R.id.layout_playState2;
      FrameLayout layoutPlayState2 = rootView.findViewById(id);
      if (layoutPlayState2 == null) {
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

      return new SpreakerCommonItemEpisodeBinding((ConstraintLayout) rootView, ivCover, ivPlayState,
          ivPlayState2, ivPlayStateBg, layoutAddQueue, layoutCover, layoutMenu, layoutPlayState2,
          tvDescription, tvTitle);
    }
    // Turns the failing ID into its resource name for the message. The error is a
    // NullPointerException rather than a dedicated type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
