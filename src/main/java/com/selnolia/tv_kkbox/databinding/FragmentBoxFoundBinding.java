/*
 * Binds the found fragment layout, whose RelativeLayout root holds a progress bar and a vertical
 * content list. inflate loads the layout detached, attaches it to parent only when asked, and
 * hands the root to bind. bind needs both child views before it builds the binding.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.tv_kkbox.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class FragmentBoxFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final CenterVerticalRecyclerView rlContent;

  private FragmentBoxFoundBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoad,
      @NonNull CenterVerticalRecyclerView rlContent) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; attaching happens separately
    // below, so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_box_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxFoundBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // Searched after pb_load; if both views are absent, only pb_load is reported, since the
      // block is left at the first null.
      CenterVerticalRecyclerView rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      return new FragmentBoxFoundBinding((RelativeLayout) rootView, pbLoad, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
