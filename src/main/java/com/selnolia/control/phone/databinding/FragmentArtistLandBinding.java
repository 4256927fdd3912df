/*
 * Binds the fragment_artist_land layout, rooted in a ConstraintLayout, to seven view fields and
 * one nested binding. Unlike FragmentArtistBinding, this class makes title_text_land and tvTips
 * required. It also wraps the top_title view with IncludeLandTitleBinding.bind, so callers reach
 * that part of the layout through topTitle. bind checks the children in a fixed order and throws,
 * naming the first absent one; inflate forwards its root to bind.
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

public final class FragmentArtistLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout artistProgress;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TextView titleTextLand;

  /**
   * Holds the nested binding built from the view with ID top_title, not the view itself.
   */
  @NonNull
  public final IncludeLandTitleBinding topTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Receives the nested binding rather than the raw top_title view.
   */
  private FragmentArtistLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout artistProgress, @NonNull ImageView emptyReminds,
      @NonNull ProgressBar pbLoad, @NonNull ImageView sort, @NonNull TextView titleTextLand,
      @NonNull IncludeLandTitleBinding topTitle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.artistProgress = artistProgress;
    this.emptyReminds = emptyReminds;
    this.pbLoad = pbLoad;
    this.sort = sort;
    this.titleTextLand = titleTextLand;
    this.topTitle = topTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below attaches only when asked, and then it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_artist_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistLandBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Seven lookups run in the order artist_progress, empty_reminds, pb_load, sort,
    // title_text_land, top_title, tvTips; a break at any of them keeps that ID in id.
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

      id = R.id.top_title;
      // Typed as a plain View because it is handed on to IncludeLandTitleBinding.bind rather than
      // stored.
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; if it throws, the
      // exception leaves this method before tvTips is looked up.
      IncludeLandTitleBinding binding_topTitle = IncludeLandTitleBinding.bind(topTitle);

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new FragmentArtistLandBinding((ConstraintLayout) rootView, artistProgress,
          emptyReminds, pbLoad, sort, titleTextLand, binding_topTitle, tvTips);
    }
    // Turns the ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
