package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

import java.util.Objects;

/**
 * Binding for tidy_v1_include_loading: a single ProgressBar, so progressBar and getRoot() are the
 * same view.
 */
public final class TidyV1IncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private TidyV1IncludeLoadingBinding(@NonNull ProgressBar rootView,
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
  public static TidyV1IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tidy_v1_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1IncludeLoadingBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The root must be a ProgressBar, or this cast throws.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new TidyV1IncludeLoadingBinding((ProgressBar) rootView, progressBar);
  }
}
