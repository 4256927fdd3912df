/*
 * Binds the progress bar, the CenterVerticalRecyclerView and the empty-state text of the
 * tunein_fragment_detail_tab_item layout to typed fields. The inflate overloads inflate the layout
 * and pass the root to bind, which looks up the three ids in order and fails on the first absent
 * one; the root must be a FrameLayout.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class TuneinFragmentDetailTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CenterVerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private TuneinFragmentDetailTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull CenterVerticalRecyclerView recyclerView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinFragmentDetailTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinFragmentDetailTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params: inflating with attach true would return the
    // parent instead of the new root, so attaching is done through addView and bind always
    // receives the layout root, while a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.tunein_fragment_detail_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinFragmentDetailTabItemBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break leaves id set to that view's id, for example R.id.recyclerView
    // when only progressBar is found, and the exception message carries its resource name.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CenterVerticalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new TuneinFragmentDetailTabItemBinding((FrameLayout) rootView, progressBar,
          recyclerView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
