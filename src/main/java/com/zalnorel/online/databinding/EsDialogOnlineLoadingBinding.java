/*
 * Binds the es_dialog_online_loading layout: a LinearLayout root with title, message, size and
 * speed text views, a ProgressBar and a view with id line. inflate builds the tree and hands it to
 * bind. bind finds all six children by id or throws, and the private constructor stores them in
 * final fields that callers read directly.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

/**
 * 加载框 {@code R.layout.es_dialog_online_loading}
 */
public final class EsDialogOnlineLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so bind accepts any widget type under R.id.line without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView title;

  private EsDialogOnlineLoadingBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView message, @NonNull ProgressBar progress, @NonNull TextView size,
      @NonNull TextView speed, @NonNull TextView title) {
    this.rootView = rootView;
    this.line = line;
    this.message = message;
    this.progress = progress;
    this.size = size;
    this.speed = speed;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsDialogOnlineLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsDialogOnlineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching false here lets parent supply layout parameters only; when attachToParent is true,
    // addView attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.es_dialog_online_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: line, message, progress, size, speed, title. Once one fails, the
    // later ones are never tried, and id is left naming the failed child for the error message.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = (TextView) rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all six children were found, and throws
      // ClassCastException when rootView is not a LinearLayout.
      return new EsDialogOnlineLoadingBinding((LinearLayout) rootView, line, message, progress,
          size, speed, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking R.id.speed gets past line, message, progress and size, breaks with
    // id equal to R.id.speed, and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
