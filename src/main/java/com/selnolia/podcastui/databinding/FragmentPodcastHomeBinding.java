/*
 * Wraps the view tree of the fragment_podcast_home layout and keeps its child views in typed final
 * fields, so callers search the tree only once. Both inflate methods build the tree and pass it to
 * bind. bind finds each required child by ID, and if one is absent it throws with that ID's
 * resource name. The root must be a SmartRefreshLayout, and it is stored both as the root and as
 * refreshLayout, so those two fields refer to the same object.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.podcastui.R;

public final class FragmentPodcastHomeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ProgressBar headProgress;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView retry;

  private FragmentPodcastHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ProgressBar headProgress, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView refresh,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView retry) {
    this.rootView = rootView;
    this.headProgress = headProgress;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.refreshLayout = refreshLayout;
    this.retry = retry;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater returns the layout's own root rather than the parent.
    // The parent is still used to build layout parameters. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_podcast_home, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below. id is set before
    // each lookup, so after a break it holds the ID of the view that was not found.
    missingId: {
      id = R.id.head_progress;
      ProgressBar headProgress = rootView.findViewById(id);
      if (headProgress == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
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

      // This view is not looked up by ID, because the root itself serves as the refresh layout. A
      // root of any other type fails here with ClassCastException, not with the missing-ID
      // message.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      return new FragmentPodcastHomeBinding((SmartRefreshLayout) rootView, headProgress, noDataIcon,
          noDataLayout, noDataTitle, recyclerView, refresh, refreshLayout, retry);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
