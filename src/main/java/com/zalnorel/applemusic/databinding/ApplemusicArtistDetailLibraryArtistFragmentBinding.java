/*
 * Binds the library artist fragment layout, a FrameLayout root. Its cover, title, description and
 * play views sit directly in this layout instead of in an included header. It also holds a
 * FocusRecyclerView list, a progress bar, and two empty containers, layoutEmpty and
 * layoutEmptyList, each paired with its own text view. bind looks up fourteen children in a fixed
 * order and throws naming the first missing id; both inflate overloads end in bind.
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

public final class ApplemusicArtistDetailLibraryArtistFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Second empty container, distinct from layoutEmpty; the binding only exposes both and sets no
   * visibility on either.
   */
  @NonNull
  public final LinearLayout layoutEmptyList;

  @NonNull
  public final FocusableLayout layoutPlay;

  @NonNull
  public final FocusableLayout layoutShufflePlay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same FocusRecyclerView type as the list in the artist fragment binding.
   */
  @NonNull
  public final FocusRecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus fourteen child views; only bind calls this private constructor, after
   * every lookup has succeeded.
   */
  private ApplemusicArtistDetailLibraryArtistFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull LinearLayout layoutContent, @NonNull FocusableLayout layoutDescription,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutEmptyList,
      @NonNull FocusableLayout layoutPlay, @NonNull FocusableLayout layoutShufflePlay,
      @NonNull ProgressBar progressBar, @NonNull FocusRecyclerView recyclerView,
      @NonNull TextView tvDescription, @NonNull TextView tvEmpty, @NonNull TextView tvEmptyList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.layoutDescription = layoutDescription;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutPlay = layoutPlay;
    this.layoutShufflePlay = layoutShufflePlay;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvEmpty = tvEmpty;
    this.tvEmptyList = tvEmptyList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicArtistDetailLibraryArtistFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicArtistDetailLibraryArtistFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.applemusic__artist_detail__library_artist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate goes through bind, so a freshly inflated layout gets the same missing-view
    // checks as an existing view passed to bind.
    return bind(root);
  }

  @NonNull
  public static ApplemusicArtistDetailLibraryArtistFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field declaration order and the first null breaks out with id still set to
    // it; for example, a missing layout_emptyList is reported while progressBar, recyclerView and
    // the later text views are never searched.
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

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_description;
      // The lookup is typed, so a view with this id but a different class throws
      // ClassCastException on assignment instead of taking the missing-id path.
      FocusableLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // layout_emptyList and tv_emptyList are separate ids from layout_empty and tv_empty, and
      // each pair is checked on its own.
      id = R.id.layout_emptyList;
      LinearLayout layoutEmptyList = rootView.findViewById(id);
      if (layoutEmptyList == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; a root that is not a FrameLayout throws on
      // this cast.
      return new ApplemusicArtistDetailLibraryArtistFragmentBinding((FrameLayout) rootView,
          ivBackground, ivCover, layoutContent, layoutDescription, layoutEmpty, layoutEmptyList,
          layoutPlay, layoutShufflePlay, progressBar, recyclerView, tvDescription, tvEmpty,
          tvEmptyList, tvTitle);
    }
    // The numeric id of the failed lookup is mapped back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
