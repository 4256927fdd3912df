/*
 * Gives typed access to the five child views of the home playlist layout: two lists, a refresh
 * container and two images. Either inflate overload inflates the layout and passes the root to
 * bind, which resolves each ID in order and constructs the binding only when every view exists.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NeteaseFragmentHomePlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final ImageView openTags;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final ImageView tagsBg;

  /**
   * Private, so bind is the only caller; musicList and tagList share a type, so swapping them in
   * the call would compile but bind the wrong lists.
   */
  private NeteaseFragmentHomePlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView musicList, @NonNull ImageView openTags,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView tagList,
      @NonNull ImageView tagsBg) {
    this.rootView = rootView;
    this.musicList = musicList;
    this.openTags = openTags;
    this.refreshLayout = refreshLayout;
    this.tagList = tagList;
    this.tagsBg = tagsBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentHomePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentHomePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_fragment_home_playlist, parent, false);
    // Attaching is done here rather than by the inflater so that root stays the layout root; a
    // null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentHomePlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.musicList;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.openTags;
      ImageView openTags = rootView.findViewById(id);
      if (openTags == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tagList;
      RecyclerView tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      // The layout ID tags_bg maps to the field tagsBg.
      id = R.id.tags_bg;
      ImageView tagsBg = rootView.findViewById(id);
      if (tagsBg == null) {
        break missingId;
      }

      return new NeteaseFragmentHomePlaylistBinding((RelativeLayout) rootView, musicList, openTags,
          refreshLayout, tagList, tagsBg);
    }
    // If tagList were absent, id would still hold R.id.tagList and the message would name that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
