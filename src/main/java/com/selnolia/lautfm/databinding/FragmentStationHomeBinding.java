/*
 * Holds typed references to the views of the fragment_station_home layout: a CustomRecyclerView, a
 * ProgressBar, an ImageView, two TextViews and a LinearLayout, found by id under a RelativeLayout
 * root. inflate builds the layout and passes the root to bind, which checks each child before the
 * private constructor stores it. The same root view is kept both in the private root field
 * returned by getRoot and in the public rootView field.
 */
package com.selnolia.lautfm.databinding;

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

import com.selnolia.lautfm.R;
import com.selnolia.lautfm.view.CustomRecyclerView;

public final class FragmentStationHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CustomRecyclerView musicList;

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

  @NonNull
  public final RelativeLayout rootView;

  /**
   * root and rootView are filled from the same view in bind, so changing one means changing the
   * other.
   */
  private FragmentStationHomeBinding(@NonNull RelativeLayout root,
      @NonNull CustomRecyclerView musicList, @NonNull ImageView noDataIcon,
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
  public static FragmentStationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true, addView below does
    // it, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_station_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A null result from any lookup jumps to the throw after this labeled block; id keeps the id
    // of that lookup, which is what the message reports.
    missingId: {
      id = R.id.music_list;
      CustomRecyclerView musicList = rootView.findViewById(id);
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

      // Both this cast and the one in the return below act on the same object and throw
      // ClassCastException for a root that is not a RelativeLayout; a missing child is reported
      // before that can happen.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new FragmentStationHomeBinding((RelativeLayout) rootView, musicList, noDataIcon,
          noDataLayout, noDataSubTitle, noDataTitle, progressBar, rootView_);
    }
    // Example: with music_list present but noDataIcon absent, the block exits on the second
    // lookup, id is R.id.noDataIcon, and the message names package:id/noDataIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
