/*
 * Holds typed references to the eight child views of the fragment_artist_detail_child layout,
 * whose root is a RelativeLayout. The inflate overloads build the tree and pass its root to bind.
 * bind looks the children up in a fixed order and stops at the first one not found, throwing with
 * its resource name. Otherwise it passes all of them to the private constructor, which bind alone
 * calls.
 */
package com.selnolia.streamer.player.databinding;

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

import com.selnolia.streamer.player.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class FragmentArtistDetailChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TvRecyclerView childList;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView total;

  private FragmentArtistDetailChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TvRecyclerView childList, @NonNull TextView count,
      @NonNull LinearLayout countLayout, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView total) {
    this.rootView = rootView;
    this.childList = childList;
    this.count = count;
    this.countLayout = countLayout;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistDetailChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout parameters from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_artist_detail_child, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistDetailChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break from this labeled block skips the return and lands on the exception below, with
    // id still set to the lookup that failed. For example, if count is absent, childList has
    // already been found, id is R.id.count, and the message names count.
    missingId: {
      id = R.id.childList;
      TvRecyclerView childList = rootView.findViewById(id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countLayout;
      LinearLayout countLayout = rootView.findViewById(id);
      if (countLayout == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root class throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentArtistDetailChildBinding((RelativeLayout) rootView, childList, count,
          countLayout, noDataIcon, noDataLayout, noDataTitle, progressBar, total);
    }
    // getResourceName yields the package:type/name form of the id, so the message points at the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
