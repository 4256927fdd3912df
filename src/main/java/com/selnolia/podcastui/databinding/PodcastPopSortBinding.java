/*
 * Gives typed access to the arrow image and the RecyclerView list in the sort popup layout.
 * Inflation never attaches inside the inflater; the parent is used only for layout params and
 * receives the root through addView when asked. bind finds the arrow, then the list. If either is
 * missing it throws a NullPointerException naming that resource.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class PodcastPopSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RecyclerView list;

  private PodcastPopSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastPopSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPopSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the popup root instead of the parent, which bind
    // needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.podcast_pop_sort, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true would fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPopSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when both child views are present.
      return new PodcastPopSortBinding((LinearLayout) rootView, arrow, list);
    }
    // The name reported is that of the lookup that just failed; for example, a missing list
    // reports the list ID, because the arrow was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
