/*
 * View binding for the playlist row layout in the dialog, rooted at a LinearLayout, not a
 * FrameLayout. inflate creates the row unattached and passes it to bind. bind resolves an
 * ImageFilterView, a FrameLayout and a TextView by ID, and throws a NullPointerException naming
 * the first one that is missing.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicCommonDialogItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout library; bind requires the iv_cover view to be
   * that class or a subclass.
   */
  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicCommonDialogItemPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull FrameLayout layoutCover,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutCover = layoutCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicCommonDialogItemPlaylistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicCommonDialogItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the row's own root is returned; attaching to a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.applemusic__common__dialog_item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicCommonDialogItemPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup sets id and breaks past the return. With iv_cover and tv_title both missing,
    // the iv_cover check runs first, so the message names iv_cover.
    missingId: {
      ImageFilterView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        id = R.id.iv_cover;
        break missingId;
      }

      FrameLayout layoutCover = rootView.findViewById(R.id.layout_cover);
      if (layoutCover == null) {
        id = R.id.layout_cover;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only when all three views were found; casting to LinearLayout requires this
      // layout's root to be a LinearLayout.
      return new ApplemusicCommonDialogItemPlaylistBinding((LinearLayout) rootView, ivCover,
          layoutCover, tvTitle);
    }
    // Reached only through a break, with id holding the first missing view's resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
