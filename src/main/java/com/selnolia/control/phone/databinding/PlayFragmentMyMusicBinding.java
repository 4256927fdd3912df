/*
 * Binds a screen layout whose RelativeLayout root holds four views: a no-result text, a progress
 * bar, a recycler list and a pull-to-refresh container. Inflation goes through bind, which finds
 * each view by ID in a fixed order and constructs the holder only when all four exist. A missing
 * view stops the process with a NullPointerException that carries the missing resource name.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;

public final class PlayFragmentMyMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private PlayFragmentMyMusicBinding(@NonNull RelativeLayout rootView, @NonNull TextView noResult,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.noResult = noResult;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the attaching, if requested, is done by addView below;
    // requesting it with a null parent fails at that call.
    View root = inflater.inflate(R.layout.play_fragment_my_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentMyMusicBinding bind(@NonNull View rootView) {
    // Updated before each findViewById call so it names the view whose lookup just failed.
    int id;
    missingId: {
      id = R.id.no_result;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting to RelativeLayout means the passed view must be the layout root itself and not
      // some other view type.
      return new PlayFragmentMyMusicBinding((RelativeLayout) rootView, noResult, progressBar,
          recyclerView, refreshLayout);
    }
    // Example: if no_result and progress_bar resolve but recycler_view does not, id equals
    // R.id.recycler_view and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
