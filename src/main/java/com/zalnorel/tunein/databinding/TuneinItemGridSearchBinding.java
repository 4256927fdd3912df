/*
 * Binds the cover image, playing icon, title text and playable background view of the
 * tunein_item_grid_search layout, whose root is a FocusableLayout. The inflate overloads inflate
 * the layout and hand its root to bind, which looks up the four ids in order and builds the
 * binding only when all are found.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.view.FocusableLayout;

public final class TuneinItemGridSearchBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPlayableBackground;

  private TuneinItemGridSearchBinding(@NonNull FocusableLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlaying, @NonNull TextView tvTitle,
      @NonNull View viewPlayableBackground) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlaying = ivPlaying;
    this.tvTitle = tvTitle;
    this.viewPlayableBackground = viewPlayableBackground;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinItemGridSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinItemGridSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; the parent, if
    // any, still supplies layout params, and addView attaches the root afterwards when requested.
    View root = inflater.inflate(R.layout.tunein_item_grid_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinItemGridSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id; if tv_title is absent, for
    // instance, iv_cover and iv_playing were found, view_playableBackground is never searched, and
    // the message names tv_title.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_playableBackground;
      View viewPlayableBackground = rootView.findViewById(id);
      if (viewPlayableBackground == null) {
        break missingId;
      }

      // The cast to FocusableLayout throws ClassCastException if the layout's root is another
      // type.
      return new TuneinItemGridSearchBinding((FocusableLayout) rootView, ivCover, ivPlaying,
          tvTitle, viewPlayableBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
