/*
 * Binds the artist detail fragment layout: a FrameLayout root holding an app bar, an included
 * header, a background image, content and empty containers, a progress bar, a FocusRecyclerView
 * list and two text views. bind looks these up in a fixed order and turns the included header into
 * its own nested binding. It throws with the first id it cannot find. inflate only creates the
 * tree and hands it to bind, so both entry points share the same checks.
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
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.valbedex.androidx.view.FocusRecyclerView;

public final class ApplemusicArtistDetailArtistFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding over the included header root, giving access to the header's cover, title and
   * focusable button views.
   */
  @NonNull
  public final ApplemusicArtistDetailHeaderBinding includeHeader;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FocusRecyclerView recyclerView;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvEmpty;

  private ApplemusicArtistDetailArtistFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ApplemusicArtistDetailHeaderBinding includeHeader, @NonNull ImageView ivBackground,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressBar, @NonNull FocusRecyclerView recyclerView,
      @NonNull TextView tvArtist, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.includeHeader = includeHeader;
    this.ivBackground = ivBackground;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvArtist = tvArtist;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicArtistDetailArtistFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicArtistDetailArtistFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.applemusic__artist_detail__artist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicArtistDetailArtistFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and the first null breaks out, so only the earliest missing
    // id is reported even when several views are absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.include_header;
      // Typed as a plain View because only its presence is checked here; the header binding checks
      // the types of its own children.
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // The header binding runs its own lookups and throws for a missing header child, naming that
      // child's id rather than include_header.
      ApplemusicArtistDetailHeaderBinding binding_includeHeader = ApplemusicArtistDetailHeaderBinding.bind(includeHeader);

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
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

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a FrameLayout or this cast
      // throws.
      return new ApplemusicArtistDetailArtistFragmentBinding((FrameLayout) rootView, appBarLayout,
          binding_includeHeader, ivBackground, layoutContent, layoutEmpty, progressBar, recyclerView,
          tvArtist, tvEmpty);
    }
    // getResourceName turns the failing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
