package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

/**
 * Binding for tidy_v1_include_empty, the empty-state block included by the list screens. Its root
 * is the empty container itself, so layoutEmpty and getRoot() are the same view.
 */
public final class TidyV1IncludeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView tvEmpty;

  private TidyV1IncludeEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidyV1IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tidy_v1_include_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1IncludeEmptyBinding bind(@NonNull View rootView) {
    // The root is the empty container; a root that is not a LinearLayout throws here.
    LinearLayout layoutEmpty = (LinearLayout) rootView;

    int id = R.id.tv_empty;
    TextView tvEmpty = rootView.findViewById(id);
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TidyV1IncludeEmptyBinding((LinearLayout) rootView, layoutEmpty, tvEmpty);
  }
}
