/*
 * Binds the layout holding three LinearLayout containers and three ImageView children under a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind. bind fetches each
 * ID in order and either returns a fully populated, immutable instance or throws naming the first
 * missing view.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentMovieOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivWatched;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final LinearLayout watchLayout;

  /**
   * Private, so bind is the only way to build one, after all six views were found.
   */
  private FragmentMovieOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout favoriteLayout, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivLock, @NonNull ImageView ivWatched, @NonNull LinearLayout lockLayout,
      @NonNull LinearLayout watchLayout) {
    this.rootView = rootView;
    this.favoriteLayout = favoriteLayout;
    this.ivFavorite = ivFavorite;
    this.ivLock = ivLock;
    this.ivWatched = ivWatched;
    this.lockLayout = lockLayout;
    this.watchLayout = watchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent only supplies layout params; if attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_movie_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieOtherBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; id then still holds the missing view's ID for
    // the message below.
    missingId: {
      id = R.id.favorite_layout;
      LinearLayout favoriteLayout = rootView.findViewById(id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_watched;
      ImageView ivWatched = rootView.findViewById(id);
      if (ivWatched == null) {
        break missingId;
      }

      id = R.id.lock_layout;
      LinearLayout lockLayout = rootView.findViewById(id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.watch_layout;
      LinearLayout watchLayout = rootView.findViewById(id);
      if (watchLayout == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top view has
      // another class.
      return new FragmentMovieOtherBinding((RelativeLayout) rootView, favoriteLayout, ivFavorite,
          ivLock, ivWatched, lockLayout, watchLayout);
    }
    // The resource name, such as package:id/lock_layout, makes the exception identify which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
