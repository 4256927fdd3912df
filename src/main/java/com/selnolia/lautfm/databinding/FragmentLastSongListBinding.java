/*
 * Gives typed access to six views of the fragment_last_song_list layout plus its RelativeLayout
 * root. inflate builds the tree from that layout and hands it to bind. bind finds each view by id
 * and only then calls the private constructor, so no field of a returned object is null. A missing
 * view stops binding at the first gap with a NullPointerException carrying that id's resource
 * name.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.lautfm.R;

public final class FragmentLastSongListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * Only reached from bind, after all six lookups have succeeded.
   */
  private FragmentLastSongListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noDataTitle, @NonNull RecyclerView recyclerView, @NonNull TextView retry,
      @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, if requested, happens next, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_last_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastSongListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run from noDataIcon to swipeRefresh in this order, so when several views are missing
    // only the earliest is reported.
    missingId: {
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

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentLastSongListBinding((RelativeLayout) rootView, noDataIcon, noDataLayout,
          noDataTitle, recyclerView, retry, swipeRefresh);
    }
    // Runs only after a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
