/*
 * Binds the fragment_podcast_recently layout, whose root is a RelativeLayout. It exposes a
 * SnapRecyclerView list, a progress bar, and an empty-state layout with icon, title and subtitle,
 * plus the root itself as the public rootView. inflate builds the tree and hands it to bind, which
 * finds the six children, casts the root and then constructs the instance.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class FragmentPodcastRecentlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SnapRecyclerView musicList;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataSubTitle;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the private root field, exposed so callers can reach the root without calling
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  private FragmentPodcastRecentlyBinding(@NonNull RelativeLayout root,
      @NonNull SnapRecyclerView musicList, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.musicList = musicList;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPodcastRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_podcast_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastRecentlyBinding bind(@NonNull View rootView) {
    int id;
    // If two required views are missing, only the first in lookup order is reported. For example,
    // missing noDataTitle and progressBar gives a message naming noDataTitle.
    missingId: {
      id = R.id.music_list;
      SnapRecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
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

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = rootView.findViewById(id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens after all six lookups, so a missing child is reported before a wrong
      // root type. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new FragmentPodcastRecentlyBinding((RelativeLayout) rootView, musicList, noDataIcon,
          noDataLayout, noDataSubTitle, noDataTitle, progressBar, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
