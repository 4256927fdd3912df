/*
 * Binds the album detail fragment layout: a FrameLayout root and fifteen required child views,
 * including cover and background images, title, subtitle and release date text, play, menu and
 * description layouts, a progress bar, a FocusRecyclerView and two empty-state layouts with their
 * texts. Both inflate overloads pass the inflated root to bind, and bind can also take a view that
 * was inflated elsewhere. bind resolves each child by id in a fixed order inside one labeled block
 * and builds the holder only when all fifteen are found. The first absent child ends the search,
 * and its id is turned into a resource name for the thrown NullPointerException.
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

public final class ApplemusicDetailAlbumFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Child fields are filled once by the constructor and are not looked up again, so they keep
   * pointing at the views found at bind time.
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
  public final ProgressBar progressBar;

  @NonNull
  public final FocusRecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ApplemusicDetailAlbumFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull LinearLayout layoutContent, @NonNull FocusableLayout layoutDescription,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutEmptyList,
      @NonNull FocusableLayout layoutMenu, @NonNull FocusableLayout layoutPlay,
      @NonNull ProgressBar progressBar, @NonNull FocusRecyclerView recyclerView,
      @NonNull TextView tvEmpty, @NonNull TextView tvEmptyList, @NonNull TextView tvReleaseDate,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.layoutDescription = layoutDescription;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutMenu = layoutMenu;
    this.layoutPlay = layoutPlay;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvEmptyList = tvEmptyList;
    this.tvReleaseDate = tvReleaseDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout itself and not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.applemusic__detail__album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailAlbumFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the error code below the block; the block only finishes normally
    // through its return statement.
    missingId: {
      id = R.id.iv_background;
      // findViewById searches rootView and its descendants, and returns rootView itself if its own
      // id matches.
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

      id = R.id.tv_releaseDate;
      TextView tvReleaseDate = rootView.findViewById(id);
      if (tvReleaseDate == null) {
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

      // The cast needs rootView itself to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new ApplemusicDetailAlbumFragmentBinding((FrameLayout) rootView, ivBackground, ivCover,
          layoutContent, layoutDescription, layoutEmpty, layoutEmptyList, layoutMenu, layoutPlay,
          progressBar, recyclerView, tvEmpty, tvEmptyList, tvReleaseDate, tvSubTitle, tvTitle);
    }
    // id still holds the failed lookup's id, because each step assigns it before searching. For
    // example, if tv_releaseDate is absent, id stays at R.id.tv_releaseDate and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
