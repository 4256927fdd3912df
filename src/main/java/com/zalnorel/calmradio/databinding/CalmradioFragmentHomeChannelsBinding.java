/*
 * Wraps the calmradio_fragment_home_channels layout. Its FrameLayout root holds an empty-state
 * container, a progress bar, a FocusRecyclerView and an empty-state text. inflate produces the
 * tree, and bind resolves the four children by ID, throwing on the first one it cannot find. Only
 * then does the private constructor store them in final fields.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;
import com.valbedex.androidx.view.FocusRecyclerView;

public final class CalmradioFragmentHomeChannelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FocusRecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private CalmradioFragmentHomeChannelsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull FocusRecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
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
  public static CalmradioFragmentHomeChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioFragmentHomeChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params. When attaching is
    // requested, it happens next through addView, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.calmradio_fragment_home_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioFragmentHomeChannelsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the throw, with id still set to
    // the failing ID. Lookups run in the order layout_empty, progressBar, recyclerView, tv_empty,
    // so the earliest missing one in that order is the one reported.
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FocusRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type fails with ClassCastException.
      return new CalmradioFragmentHomeChannelsBinding((FrameLayout) rootView, layoutEmpty,
          progressBar, recyclerView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
