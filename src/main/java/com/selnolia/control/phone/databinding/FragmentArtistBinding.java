/*
 * Binds the fragment_artist layout, rooted in a RelativeLayout, to five typed fields: three
 * required and two optional. bind throws if artist_progress, empty_reminds or pb_load is missing,
 * naming the first such ID. It looks up title_text_land and tvTips without any check, so those two
 * fields may be null on a returned binding and callers must test them before use. Both inflate
 * overloads also end in bind.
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

public final class FragmentArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout artistProgress;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Null when the bound view tree has no view with ID title_text_land.
   */
  @Nullable
  public final TextView titleTextLand;

  /**
   * Null when the bound view tree has no view with ID tvTips.
   */
  @Nullable
  public final TextView tvTips;

  /**
   * Accepts null for the last two arguments, matching the unchecked lookups in bind.
   */
  private FragmentArtistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout artistProgress, @NonNull ImageView emptyReminds,
      @NonNull ProgressBar pbLoad, @Nullable TextView titleTextLand, @Nullable TextView tvTips) {
    this.rootView = rootView;
    this.artistProgress = artistProgress;
    this.emptyReminds = emptyReminds;
    this.pbLoad = pbLoad;
    this.titleTextLand = titleTextLand;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the addView below does the
    // attaching and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Only the three required lookups can break out; once pb_load is found, the missing-view
    // exception can no longer be thrown.
    missingId: {
      id = R.id.artist_progress;
      RelativeLayout artistProgress = rootView.findViewById(id);
      if (artistProgress == null) {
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

      // Optional views: may be absent in some layout variants.
      TextView titleTextLand = rootView.findViewById(R.id.title_text_land);

      // There is no id assignment or break here, so an absent tvTips never reaches the exception
      // below.
      TextView tvTips = rootView.findViewById(R.id.tvTips);

      // The cast requires the root of the passed view to be a RelativeLayout.
      return new FragmentArtistBinding((RelativeLayout) rootView, artistProgress, emptyReminds,
          pbLoad, titleTextLand, tvTips);
    }
    // At this point id can only be artist_progress, empty_reminds or pb_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
