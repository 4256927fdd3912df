/*
 * Binds the loading layout, whose root is a single ProgressBar. inflate builds
 * R.layout.spreaker__include__loading and passes the root to bind. bind looks up no children and
 * stores that one view as both the root and progressBar.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

import java.util.Objects;

public final class SpreakerIncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private SpreakerIncludeLoadingBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ProgressBar itself. Attaching to parent
    // happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.spreaker__include__loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerIncludeLoadingBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null argument would produce a binding
    // holding nulls. Instead it fails at once with a NullPointerException whose message is
    // rootView.
    Objects.requireNonNull(rootView, "rootView");
    // The layout's root is the progress bar, so both fields refer to one view, and a root of
    // another type throws ClassCastException.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new SpreakerIncludeLoadingBinding((ProgressBar) rootView, progressBar);
  }
}
