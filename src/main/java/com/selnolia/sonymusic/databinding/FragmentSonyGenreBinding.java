package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.sonymusic.R;

/**
 * Binding for fragment_sony_genre: the genre tabs over their groups.
 */
public final class FragmentSonyGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final ProgressBar pbLoad;

  private FragmentSonyGenreBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerCategory, @NonNull RecyclerView recyclerGroup, @NonNull ProgressBar pbLoad) {
    this.rootView = rootView;
    this.recyclerCategory = recyclerCategory;
    this.recyclerGroup = recyclerGroup;
    this.pbLoad = pbLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonyGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonyGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sony_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonyGenreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_category;
      RecyclerView recyclerCategory = rootView.findViewById(id);
      if (recyclerCategory == null) {
        break missingId;
      }
      id = R.id.recycler_group;
      RecyclerView recyclerGroup = rootView.findViewById(id);
      if (recyclerGroup == null) {
        break missingId;
      }
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }
      return new FragmentSonyGenreBinding((LinearLayout) rootView, recyclerCategory, recyclerGroup, pbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
