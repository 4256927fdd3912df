/*
 * Binds the playlist detail fragment layout: a FrameLayout root and sixteen required child views,
 * covering background and cover images, title, subtitle and description text, play, shuffle play,
 * menu and description layouts, a progress bar, a FocusRecyclerView and two empty-state layouts
 * with their texts. The inflate overloads inflate the layout and delegate to bind, which also
 * accepts a view inflated elsewhere. bind checks the children one by one in declaration order and
 * builds the holder only after all sixteen are found. When one is absent, the search stops at it
 * and a NullPointerException reports its resource name.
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
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.view.FocusRecyclerView;

public final class ApplemusicDetailPlaylistFragmentBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each child field is assigned once in the constructor and is not refreshed, so it refers to the
   * view that bind found.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FocusableLayout layoutDescription;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutEmptyList;

  @NonNull
  public final FocusableLayout layoutMenu;

  @NonNull
  public final FocusableLayout layoutPlay;

  @NonNull
  public final FocusableLayout layoutShufflePlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FocusRecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has returned non-null.
   */
  private ApplemusicDetailPlaylistFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull LinearLayout layoutContent, @NonNull FocusableLayout layoutDescription,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutEmptyList,
      @NonNull FocusableLayout layoutMenu, @NonNull FocusableLayout layoutPlay,
      @NonNull FocusableLayout layoutShufflePlay, @NonNull ProgressBar progressBar,
      @NonNull FocusRecyclerView recyclerView, @NonNull TextView tvDescription,
      @NonNull TextView tvEmpty, @NonNull TextView tvEmptyList, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.layoutDescription = layoutDescription;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutMenu = layoutMenu;
    this.layoutPlay = layoutPlay;
    this.layoutShufflePlay = layoutShufflePlay;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvEmpty = tvEmpty;
    this.tvEmptyList = tvEmptyList;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides the View-typed ViewBinding method with a FrameLayout return, so callers can use
   * layout methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root; the manual addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.applemusic__detail__playlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailPlaylistFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block into the error path; normal completion happens
    // only through the return at its end.
    missingId: {
      id = R.id.iv_background;
      // The search covers rootView and its descendants, and matches rootView itself if its id
      // equals the one asked for.
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_description;
      FocusableLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_emptyList;
      LinearLayout layoutEmptyList = rootView.findViewById(id);
      if (layoutEmptyList == null) {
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

      // Lookup order decides which id is reported: if both layout_shufflePlay and tv_description
      // are absent, the message names layout_shufflePlay.
      id = R.id.layout_shufflePlay;
      FocusableLayout layoutShufflePlay = rootView.findViewById(id);
      if (layoutShufflePlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FocusRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tv_emptyList;
      TextView tvEmptyList = rootView.findViewById(id);
      if (tvEmptyList == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; otherwise this cast throws ClassCastException.
      return new ApplemusicDetailPlaylistFragmentBinding((FrameLayout) rootView, ivBackground,
          ivCover, layoutContent, layoutDescription, layoutEmpty, layoutEmptyList, layoutMenu,
          layoutPlay, layoutShufflePlay, progressBar, recyclerView, tvDescription, tvEmpty,
          tvEmptyList, tvSubTitle, tvTitle);
    }
    // Reached only after a break, with id set by the step that failed; for example, an absent
    // tv_subTitle leaves id at R.id.tv_subTitle, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
