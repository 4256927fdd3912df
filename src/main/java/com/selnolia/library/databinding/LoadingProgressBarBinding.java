/*
 * Binds the loading_progress_bar layout, whose root is itself the progress bar, so rootView and
 * loadingProgressBar hold the same view. The inflate overloads build the view and hand it to bind,
 * or bind can wrap a view that already exists.
 */
package com.selnolia.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.library.R;

public final class LoadingProgressBarBinding implements ViewBinding {

  @NonNull
  private final ProgressBar rootView;

  
  @NonNull
  public final ProgressBar loadingProgressBar;




  private LoadingProgressBarBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  @Override
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching; attaching happens below only on request, and parent must be non-null then.
    View root = inflater.inflate(R.layout.loading_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static LoadingProgressBarBinding bind( View rootView) {
    
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // rootView must be a ProgressBar or this cast throws ClassCastException.
    ProgressBar loadingProgressBar = (ProgressBar) rootView;

    return new LoadingProgressBarBinding((ProgressBar) rootView, loadingProgressBar);
  }
}
