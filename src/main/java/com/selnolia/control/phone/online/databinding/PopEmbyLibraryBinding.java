package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.control.phone.online.R;

/**
 * Binding for pop_emby_library, written from what its screen reads: the views below, by these ids.
 */
public final class PopEmbyLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View arrow;

  @NonNull
  public final RecyclerView recyclerLibrary;

  private PopEmbyLibraryBinding(@NonNull LinearLayout rootView, @NonNull View arrow, @NonNull RecyclerView recyclerLibrary) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.recyclerLibrary = recyclerLibrary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEmbyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEmbyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_emby_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEmbyLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      View arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.recycler_library;
      RecyclerView recyclerLibrary = rootView.findViewById(id);
      if (recyclerLibrary == null) {
        break missingId;
      }

      return new PopEmbyLibraryBinding((LinearLayout) rootView, arrow, recyclerLibrary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
