/*
 * Holds typed references to the views of the playlist-tips dialog layout, so callers need no
 * lookups of their own. Either inflate overload builds the layout and hands it to bind. bind finds
 * each required child, checks that none is null, and wraps them with the LinearLayout root in one
 * immutable instance. Callers read the public final fields directly and use getRoot as the
 * dialog's content view.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogPlaylistTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFailure;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tvFailureCount;

  @NonNull
  public final TextView tvSuccessCount;

  private DialogPlaylistTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentFailure, @NonNull ImageView icon, @NonNull TextView ok,
      @NonNull TextView tvFailureCount, @NonNull TextView tvSuccessCount) {
    this.rootView = rootView;
    this.contentFailure = contentFailure;
    this.icon = icon;
    this.ok = ok;
    this.tvFailureCount = tvFailureCount;
    this.tvSuccessCount = tvSuccessCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaylistTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaylistTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is false, so the inflater sizes the root from the
    // parent's layout params. It still returns the root itself rather than the parent, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.dialog_playlist_tips, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaylistTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.content_failure;
      LinearLayout contentFailure = rootView.findViewById(id);
      if (contentFailure == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_failureCount;
      TextView tvFailureCount = rootView.findViewById(id);
      if (tvFailureCount == null) {
        break missingId;
      }

      id = R.id.tv_successCount;
      TextView tvSuccessCount = rootView.findViewById(id);
      if (tvSuccessCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogPlaylistTipsBinding((LinearLayout) rootView, contentFailure, icon, ok,
          tvFailureCount, tvSuccessCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
