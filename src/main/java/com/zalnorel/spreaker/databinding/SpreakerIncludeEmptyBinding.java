/*
 * Binds the empty-state layout, whose LinearLayout root is itself the empty container and holds
 * one text view. inflate builds R.layout.spreaker__include__empty and passes the root to bind.
 * bind finds only tv_empty and reuses the root as layoutEmpty, so getRoot and layoutEmpty return
 * the same object.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerIncludeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView tvEmpty;

  private SpreakerIncludeEmptyBinding(@NonNull LinearLayout rootView,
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
  public static SpreakerIncludeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerIncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters without attaching, so bind receives the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.spreaker__include__empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerIncludeEmptyBinding bind(@NonNull View rootView) {
    // No lookup is needed, because the root is the container. A root of another type fails this
    // cast with ClassCastException before tv_empty is searched.
    LinearLayout layoutEmpty = (LinearLayout) rootView;

    // tv_empty is the only required child. If it is missing, the exception message carries its
    // full resource name.
    int id = R.id.tv_empty;
    TextView tvEmpty = rootView.findViewById(id);
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SpreakerIncludeEmptyBinding((LinearLayout) rootView, layoutEmpty, tvEmpty);
  }
}
