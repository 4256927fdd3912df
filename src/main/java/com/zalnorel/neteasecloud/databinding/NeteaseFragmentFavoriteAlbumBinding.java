/*
 * Gives typed access to the favorite album layout: four plain views plus the included title
 * layout, which is wrapped in its own binding. Both inflate overloads end in bind, which checks
 * each ID in turn and builds the object only when all five are found.
 */
package com.zalnorel.neteasecloud.databinding;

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

import com.zalnorel.neteasecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NeteaseFragmentFavoriteAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds a nested binding rather than a view; the title views are reached as that binding's own
   * fields.
   */
  @NonNull
  public final NeteaseIncludeTitleLayoutBinding titleLayout;

  private NeteaseFragmentFavoriteAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView albumList, @NonNull TextView noResult,
      @NonNull ProgressBar progressBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NeteaseIncludeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.albumList = albumList;
    this.noResult = noResult;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentFavoriteAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentFavoriteAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.netease_fragment_favorite_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentFavoriteAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.albumList;
      RecyclerView albumList = rootView.findViewById(id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Looked up as a plain View because the nested binding, not this class, works with the
      // include's root type.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Created only after the null check; any failure inside this call propagates from it and
      // does not reach the missingId handling below.
      NeteaseIncludeTitleLayoutBinding binding_titleLayout = NeteaseIncludeTitleLayoutBinding.bind(titleLayout);

      // The root cast throws ClassCastException if the given view is not a RelativeLayout.
      return new NeteaseFragmentFavoriteAlbumBinding((RelativeLayout) rootView, albumList, noResult,
          progressBar, refreshLayout, binding_titleLayout);
    }
    // For an absent titleLayout the message names that ID, since id was set to it just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
