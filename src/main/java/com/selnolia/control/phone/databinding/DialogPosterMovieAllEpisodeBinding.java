/*
 * Exposes typed views of the dialog_poster_movie_all_episode layout: a RelativeLayout root, also
 * stored as rLayout, plus five looked-up children for cancelling, content, loading, listing and
 * the title. inflate builds the tree and hands its root to bind. bind resolves the children in a
 * fixed order and throws naming the first one missing; otherwise it calls the private constructor
 * with the root passed twice.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieAllEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Same instance as rootView; it is taken from the root rather than looked up.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private DialogPosterMovieAllEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull RelativeLayout contentLayout,
      @NonNull ProgressBar pbLoad, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentLayout = contentLayout;
    this.pbLoad = pbLoad;
    this.rLayout = rLayout;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosterMovieAllEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosterMovieAllEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching gives the root layout params for parent and returns the
    // root itself; addView attaches it only when the flag is set.
    View root = inflater.inflate(R.layout.dialog_poster_movie_all_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosterMovieAllEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Children are checked in the order cancel, content_layout, pb_load, recycler_view, title, and
    // the first absent one is the id reported.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      // rLayout is cast from the root between two lookups. If the root is not a RelativeLayout,
      // the ClassCastException here fires before recycler_view and title are checked.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView and rLayout receive the same reference, so either field reaches the dialog's
      // root.
      return new DialogPosterMovieAllEpisodeBinding((RelativeLayout) rootView, cancel, contentLayout,
          pbLoad, rLayout, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
