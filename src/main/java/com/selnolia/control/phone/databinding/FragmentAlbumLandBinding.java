/*
 * Binds the fragment_album_land layout, rooted in a ConstraintLayout, to six typed fields: the
 * four IDs that FragmentAlbumBinding also binds, plus sort and title_text_land. Control runs from
 * inflate to bind, or straight to bind for a view that is already inflated. bind checks each child
 * in declaration order and builds the binding only when all six are found; otherwise it throws,
 * naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentAlbumLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout albumProgress;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TextView titleTextLand;

  @NonNull
  public final TextView tvTips;

  /**
   * All six children arrive non-null because bind throws before this point if any one is absent.
   */
  private FragmentAlbumLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout albumProgress, @NonNull ImageView emptyReminds,
      @NonNull ProgressBar pbLoad, @NonNull ImageView sort, @NonNull TextView titleTextLand,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.albumProgress = albumProgress;
    this.emptyReminds = emptyReminds;
    this.pbLoad = pbLoad;
    this.sort = sort;
    this.titleTextLand = titleTextLand;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static FragmentAlbumLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the addView below does the attaching instead, and
    // it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_album_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumLandBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order album_progress, empty_reminds, pb_load, sort, title_text_land,
    // tvTips; when several are absent, only the first in this order is reported.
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

      // sort and title_text_land are required here, although FragmentAlbumBinding has no such
      // fields.
      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_text_land;
      TextView titleTextLand = rootView.findViewById(id);
      if (titleTextLand == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // ClassCastException results if the view given to bind has a root that is not a
      // ConstraintLayout.
      return new FragmentAlbumLandBinding((ConstraintLayout) rootView, albumProgress, emptyReminds,
          pbLoad, sort, titleTextLand, tvTips);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
