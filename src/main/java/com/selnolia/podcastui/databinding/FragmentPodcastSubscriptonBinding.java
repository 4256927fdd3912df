/*
 * Binds the fragment_podcast_subscripton layout, whose root is cast to RelativeLayout, to two
 * typed child fields. inflate creates the tree and hands it to bind. bind looks up both children
 * by ID and throws NullPointerException naming the first one missing.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class FragmentPodcastSubscriptonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPodcastSubscriptonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyReminds, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyReminds = emptyReminds;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastSubscriptonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastSubscriptonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is returned. The next lines attach it only on
    // request.
    View root = inflater.inflate(R.layout.fragment_podcast_subscripton, parent, false);
    // A null parent is allowed only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastSubscriptonBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID just searched for, so breaking out here leaves the missing view's ID for the
    // message.
    missingId: {
      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both lookups succeed. A wrong root type fails
      // here with ClassCastException.
      return new FragmentPodcastSubscriptonBinding((RelativeLayout) rootView, emptyReminds,
          recyclerView);
    }
    // The full resource name identifies which of the two views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
