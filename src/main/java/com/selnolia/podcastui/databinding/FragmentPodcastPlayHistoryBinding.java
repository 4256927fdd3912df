/*
 * Binds the fragment_podcast_play_history layout to typed fields. Its root must be a
 * SmartRefreshLayout. bind looks up four children by ID and throws NullPointerException with the
 * resource name of the first missing one. The root is not looked up; it is cast and stored twice,
 * once as the root and once as refreshLayout, so both fields hold one object.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.podcastui.R;

public final class FragmentPodcastPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final ProgressBar headProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * rootView and refreshLayout are the same instance whenever the constructor is called from bind.
   */
  private FragmentPodcastPlayHistoryBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView emptyReminds, @NonNull ProgressBar headProgress,
      @NonNull RecyclerView recyclerView, @NonNull TextView refresh,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyReminds = emptyReminds;
    this.headProgress = headProgress;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment, if any, is done separately,
    // so the returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.fragment_podcast_play_history, parent, false);
    // Asking to attach with a null parent is not allowed, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastPlayHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break from this block carries the failing ID to the
    // code after it.
    missingId: {
      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      id = R.id.head_progress;
      ProgressBar headProgress = rootView.findViewById(id);
      if (headProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // The root stands in for the refresh layout. A root of another type throws
      // ClassCastException here, after all four lookups have passed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentPodcastPlayHistoryBinding((SmartRefreshLayout) rootView, emptyReminds,
          headProgress, recyclerView, refresh, refreshLayout);
    }
    // The resource name makes the error readable where a raw integer ID would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
