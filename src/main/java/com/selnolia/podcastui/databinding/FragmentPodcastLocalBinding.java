/*
 * Binds the fragment_podcast_local layout, whose root must be a SmartRefreshLayout, to typed
 * fields. bind looks up four children by ID in order and stops at the first one missing, throwing
 * with its resource name. The refresh layout is never looked up; it is the root cast, so
 * refreshLayout and getRoot return the same object.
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

public final class FragmentPodcastLocalBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ProgressBar headProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The constructor takes rootView and refreshLayout separately, even though bind passes the same
   * object for both.
   */
  private FragmentPodcastLocalBinding(@NonNull SmartRefreshLayout rootView, @NonNull ImageView add,
      @NonNull ProgressBar headProgress, @NonNull RecyclerView recyclerView,
      @NonNull TextView refresh, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.add = add;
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
  public static FragmentPodcastLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Attaching, when
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_podcast_local, parent, false);
    // This path needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastLocalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below, and id keeps the ID that failed.
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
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

      // The root doubles as the refresh layout. A root that is not a SmartRefreshLayout throws
      // ClassCastException here, after the four child lookups have passed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentPodcastLocalBinding((SmartRefreshLayout) rootView, add, headProgress,
          recyclerView, refresh, refreshLayout);
    }
    // Builds the error text from the ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
