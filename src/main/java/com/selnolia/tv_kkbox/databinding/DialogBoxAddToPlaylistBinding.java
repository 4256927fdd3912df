/*
 * Wraps the add-to-playlist dialog layout, exposing its LinearLayout root and four child views as
 * final fields. Callers either inflate, which loads the layout and hands its root to bind, or call
 * bind on a view tree they already hold. bind looks up each child by ID and builds the binding
 * only when all four are found, so an existing instance never holds a missing view.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.tv_kkbox.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class DialogBoxAddToPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final CenterVerticalRecyclerView playlist;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only place an instance is built; each field is set once here and never
   * reassigned.
   */
  private DialogBoxAddToPlaylistBinding(@NonNull LinearLayout rootView, @NonNull TextView noResult,
      @NonNull ProgressBar pbLoad, @NonNull CenterVerticalRecyclerView playlist,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.noResult = noResult;
    this.pbLoad = pbLoad;
    this.playlist = playlist;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root; parent only supplies layout
    // params.
    // The phone part has its own dialog_box_add_to_playlist with another root type, and all parts share one
    // resource table, so the TV layout goes by dialog_box_add_to_playlist_tv.
    View root = inflater.inflate(R.layout.dialog_box_add_to_playlist_tv, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxAddToPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.noResult;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.playlist;
      CenterVerticalRecyclerView playlist = rootView.findViewById(id);
      if (playlist == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all four lookups succeeded.
      return new DialogBoxAddToPlaylistBinding((LinearLayout) rootView, noResult, pbLoad, playlist,
          title);
    }
    // Example: if pb_load is absent, id still holds R.id.pb_load, the playlist and title lookups
    // never run, and the message ends in id/pb_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
