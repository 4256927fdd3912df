/*
 * Binds the songs detail fragment layout: a FrameLayout root and thirteen required child views,
 * covering background and cover images, title text, play, shuffle play and menu layouts, a
 * progress bar, a FocusRecyclerView and two empty-state layouts with their texts. The inflate
 * overloads inflate and then call bind, and bind can also wrap a view that already exists. bind
 * checks the children in a fixed order and creates the holder once all thirteen are present. The
 * first absent child stops the checks, and its resource name goes into a NullPointerException.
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

public final class ApplemusicDetailSongsFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Child fields are final and set by the constructor only, so they keep the references found at
   * bind time.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final LinearLayout layoutContent;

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
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, whose checks make every argument non-null.
   */
  private ApplemusicDetailSongsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutEmptyList, @NonNull FocusableLayout layoutMenu,
      @NonNull FocusableLayout layoutPlay, @NonNull FocusableLayout layoutShufflePlay,
      @NonNull ProgressBar progressBar, @NonNull FocusRecyclerView recyclerView,
      @NonNull TextView tvEmpty, @NonNull TextView tvEmptyList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutMenu = layoutMenu;
    this.layoutPlay = layoutPlay;
    this.layoutShufflePlay = layoutShufflePlay;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvEmptyList = tvEmptyList;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns FrameLayout instead of the View declared by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailSongsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailSongsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root instead of parent; parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.applemusic__detail__songs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailSongsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null result jumps past the return to the error path below the block.
    missingId: {
      id = R.id.iv_background;
      // findViewById searches rootView and its descendants, and can match rootView itself.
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ApplemusicDetailSongsFragmentBinding((FrameLayout) rootView, ivBackground, ivCover,
          layoutContent, layoutEmpty, layoutEmptyList, layoutMenu, layoutPlay, layoutShufflePlay,
          progressBar, recyclerView, tvEmpty, tvEmptyList, tvTitle);
    }
    // id holds the id of the failed step; for example, an absent progressBar leaves id at
    // R.id.progressBar, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
