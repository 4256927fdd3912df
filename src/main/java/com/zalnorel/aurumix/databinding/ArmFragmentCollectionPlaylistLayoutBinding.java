/*
 * Binds arm_fragment_collection_playlist_layout to its FrameLayout root and four required views: a
 * ProgressBar, the playlist RecyclerView rvPlayList, a SmartRefreshLayout and an empty-state text
 * view. inflate creates the view tree and passes its root to bind. bind resolves the views by ID
 * in a fixed order and calls the private constructor only once all of them exist. The public
 * fields are final and never null.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 歌单列表
 */
public final class ArmFragmentCollectionPlaylistLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private ArmFragmentCollectionPlaylistLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPlayList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvPlayList = rvPlayList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmFragmentCollectionPlaylistLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmFragmentCollectionPlaylistLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, attachToRoot is false, so inflate returns the layout root that bind
    // needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.arm_fragment_collection_playlist_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmFragmentCollectionPlaylistLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is progressBar, rv_play_list, smartRefreshLayout, tv_empty, with id updated
    // before each one. If rv_play_list is absent, id is R.id.rv_play_list when the break leaves
    // the block.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_play_list;
      RecyclerView rvPlayList = rootView.findViewById(id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ArmFragmentCollectionPlaylistLayoutBinding((FrameLayout) rootView, progressBar,
          rvPlayList, smartRefreshLayout, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the missing view's resource name, so no binding with a null field can be
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
