/*
 * Binds the fragment_album layout, whose root is a RelativeLayout, to four typed child-view
 * fields. Both inflate overloads inflate the layout and forward the root to bind. bind checks
 * album_progress, empty_reminds, pb_load and tvTips in that order and stops at the first absent
 * one, so a returned binding never carries a null field.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout albumProgress;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvTips;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private FragmentAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumProgress, @NonNull ImageView emptyReminds,
      @NonNull ProgressBar pbLoad, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.albumProgress = albumProgress;
    this.emptyReminds = emptyReminds;
    this.pbLoad = pbLoad;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and the addView below does the attaching;
    // addView throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Example: if pb_load is absent, the break at that lookup leaves id set to R.id.pb_load, and
    // tvTips is never searched.
    missingId: {
      id = R.id.album_progress;
      RelativeLayout albumProgress = rootView.findViewById(id);
      if (albumProgress == null) {
        break missingId;
      }

      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the passed view is not a RelativeLayout.
      return new FragmentAlbumBinding((RelativeLayout) rootView, albumProgress, emptyReminds,
          pbLoad, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup surfaces as a NullPointerException whose message ends with the resource name
    // from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
