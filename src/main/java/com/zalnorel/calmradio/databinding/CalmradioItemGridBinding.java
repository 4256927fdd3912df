/*
 * Holds the views of one calmradio_item_grid cell: a FocusableLayout root with a cover
 * ImageFilterView, a name TextView, and a FrameLayout and a View whose IDs name a playing
 * animation. Passing a parent with attachToParent false gives the root layout params from that
 * parent without adding it. bind then resolves the four children in order and throws on the first
 * one that is absent.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.view.FocusableLayout;

public final class CalmradioItemGridBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final FrameLayout layoutPlayingAnim;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewPlayingAnim;

  private CalmradioItemGridBinding(@NonNull FocusableLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull FrameLayout layoutPlayingAnim,
      @NonNull TextView tvName, @NonNull View viewPlayingAnim) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutPlayingAnim = layoutPlayingAnim;
    this.tvName = tvName;
    this.viewPlayingAnim = viewPlayingAnim;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calmradio_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioItemGridBinding bind(@NonNull View rootView) {
    // Holds the ID under test. After a labeled break it is left at the failing ID, which the
    // message after the block reports.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_playingAnim;
      FrameLayout layoutPlayingAnim = rootView.findViewById(id);
      if (layoutPlayingAnim == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_playingAnim;
      View viewPlayingAnim = rootView.findViewById(id);
      if (viewPlayingAnim == null) {
        break missingId;
      }

      // The root must be FocusableLayout, or this cast throws ClassCastException.
      return new CalmradioItemGridBinding((FocusableLayout) rootView, ivCover, layoutPlayingAnim,
          tvName, viewPlayingAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
