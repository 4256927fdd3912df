/*
 * Binds the fragment_sound_search_list layout, a RelativeLayout holding an empty-state layout, a
 * progress bar, a TvRecyclerView and an empty-message text. inflate loads the layout and bind
 * resolves the four children by ID. bind fails fast with the name of the first missing ID, so
 * callers either get every field non-null or get an exception.
 */
package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.soundcloud.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class FragmentSoundSearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private FragmentSoundSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ProgressBar pbLoad,
      @NonNull TvRecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.pbLoad = pbLoad;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added to it afterwards when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_sound_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundSearchListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: empty_layout, pb_load, recycler_view, tv_empty. The first
    // null breaks out with id still holding that view's ID, so later views are not searched.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findViewById is generic, so the result is typed as TvRecyclerView without a visible cast;
      // a view with this ID of another class fails when assigned.
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast to RelativeLayout, so a
      // layout with another root class throws ClassCastException.
      return new FragmentSoundSearchListBinding((RelativeLayout) rootView, emptyLayout, pbLoad,
          recyclerView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name stands for a layout that lacks a required
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
