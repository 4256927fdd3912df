/*
 * Binds the include_smart_list layout, whose root is itself the RecyclerView. The holder's root
 * and its recyclerView field therefore refer to the same object, and no child lookup is needed.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

import java.util.Objects;

public final class IncludeSmartListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private IncludeSmartListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSmartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSmartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_smart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSmartListBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a null root out of
    // both non-null fields; the exception message names the parameter.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if rootView is not a RecyclerView, for example when bind is handed
    // the root of some other layout.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new IncludeSmartListBinding((RecyclerView) rootView, recyclerView);
  }
}
