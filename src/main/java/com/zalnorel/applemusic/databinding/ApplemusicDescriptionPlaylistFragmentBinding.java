/*
 * Gives typed access to the views of the playlist description layout resource. These are
 * background and cover images, close and top-bar containers, content and empty-state sections, a
 * progress bar, and text views for title, curator name, description, last-modified date and the
 * empty message. Inflate builds the tree and passes its root to bind. Bind must find all thirteen
 * children by id before it creates the binding, and it throws at the first one that is absent. The
 * root must be a FrameLayout; apart from these final references the class keeps no state.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicDescriptionPlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout layoutSubTopBar;

  @NonNull
  public final FrameLayout layoutTopBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCuratorName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLastModifiedDate;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDescriptionPlaylistFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull FrameLayout layoutClose, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutEmpty, @NonNull FrameLayout layoutSubTopBar,
      @NonNull FrameLayout layoutTopBar, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCuratorName, @NonNull TextView tvDescription, @NonNull TextView tvEmpty,
      @NonNull TextView tvLastModifiedDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutSubTopBar = layoutSubTopBar;
    this.layoutTopBar = layoutTopBar;
    this.progressBar = progressBar;
    this.tvCuratorName = tvCuratorName;
    this.tvDescription = tvDescription;
    this.tvEmpty = tvEmpty;
    this.tvLastModifiedDate = tvLastModifiedDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDescriptionPlaylistFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflated root receives no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDescriptionPlaylistFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root and not the parent. A
    // requested attachment then happens through addView, which needs a non-null parent.
    View root =
        inflater.inflate(R.layout.applemusic__description__playlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDescriptionPlaylistFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the order written; each failure breaks out of this block, skips the return
    // and leaves id set to the failing id. For example, if layout_empty and tv_curatorName are
    // both absent, only layout_empty is reported.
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

      id = R.id.layout_close;
      FrameLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_subTopBar;
      FrameLayout layoutSubTopBar = rootView.findViewById(id);
      if (layoutSubTopBar == null) {
        break missingId;
      }

      id = R.id.layout_topBar;
      FrameLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Both the type and the id must match: a view under this id that is not a TextView throws
      // ClassCastException here instead of the missing-view exception.
      id = R.id.tv_curatorName;
      TextView tvCuratorName = rootView.findViewById(id);
      if (tvCuratorName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_lastModifiedDate;
      TextView tvLastModifiedDate = rootView.findViewById(id);
      if (tvLastModifiedDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the FrameLayout cast throws
      // ClassCastException if the layout's root has another type.
      return new ApplemusicDescriptionPlaylistFragmentBinding((FrameLayout) rootView, ivBackground,
          ivCover, layoutClose, layoutContent, layoutEmpty, layoutSubTopBar, layoutTopBar,
          progressBar, tvCuratorName, tvDescription, tvEmpty, tvLastModifiedDate, tvTitle);
    }
    // Converts the failing id into its full resource name for the message; an id that the
    // resources do not know makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
