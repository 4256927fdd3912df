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
 * Binding for fragment_emby_my, written from what its screen reads: the views below, by these ids.
 */
public final class FragmentEmbyMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerFavorite;

  @NonNull
  public final View settingLayout;

  private FragmentEmbyMyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerFavorite, @NonNull View settingLayout) {
    this.rootView = rootView;
    this.recyclerFavorite = recyclerFavorite;
    this.settingLayout = settingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmbyMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbyMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emby_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbyMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_favorite;
      RecyclerView recyclerFavorite = rootView.findViewById(id);
      if (recyclerFavorite == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      View settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      return new FragmentEmbyMyBinding((LinearLayout) rootView, recyclerFavorite, settingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
