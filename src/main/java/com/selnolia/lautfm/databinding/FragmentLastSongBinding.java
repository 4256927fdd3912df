/*
 * Holds typed references to the views of the fragment_last_song layout: a RelativeLayout root plus
 * five children found by id, among them a SnapRecyclerView. Callers either call inflate, which
 * builds the layout and passes its root to bind, or call bind on a view that already holds this
 * layout. bind looks up every child before the private constructor stores them, so a built
 * instance has no null field.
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
import androidx.viewbinding.ViewBinding;

import com.selnolia.lautfm.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class FragmentLastSongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataSubTitle;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final SnapRecyclerView recyclerView;

  /**
   * Private, so an instance can only come from bind, after all five children were found non-null.
   */
  private FragmentLastSongBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull SnapRecyclerView recyclerView) {
    this.rootView = rootView;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to turn them into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built for it; attaching is always done by hand
    // below. attachToParent true with a null parent therefore fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_last_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any failed null check breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to the failed lookup.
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

      id = R.id.recycler_view;
      SnapRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // every lookup passed, so a missing child is reported first.
      return new FragmentLastSongBinding((RelativeLayout) rootView, noDataIcon, noDataLayout,
          noDataSubTitle, noDataTitle, recyclerView);
    }
    // Example: if noDataIcon and noDataLayout resolve but noDataSubTitle does not, id is
    // R.id.noDataSubTitle here and the message ends with that id's full name in
    // package:id/noDataSubTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
