/*
 * Holds typed references to the views of the fragment_song layout, whose root is a LinearLayout,
 * split into required and optional views. bind checks four required ids in order and throws a
 * NullPointerException naming the first one not found. Five optional views are looked up without
 * any check and are stored as null when absent. Instances come only from bind, reached either
 * directly or through one of the inflate overloads.
 */
package com.selnolia.control.phone.databinding;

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

import com.selnolia.control.phone.R;

public final class FragmentSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyReminds;

  /**
   * Null whenever the bound layout has no view with this id; the same holds for shufflePlay,
   * songSort, titleLayout and titleTextLand, so callers must test these fields before use.
   */
  @Nullable
  public final ImageView filter;

  @NonNull
  public final ProgressBar pbLoad;

  @Nullable
  public final ImageView shufflePlay;

  @NonNull
  public final RelativeLayout songProgress;

  @Nullable
  public final ImageView songSort;

  @Nullable
  public final RelativeLayout titleLayout;

  @Nullable
  public final TextView titleTextLand;

  @NonNull
  public final TextView tvTips;

  private FragmentSongBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyReminds,
      @Nullable ImageView filter, @NonNull ProgressBar pbLoad, @Nullable ImageView shufflePlay,
      @NonNull RelativeLayout songProgress, @Nullable ImageView songSort,
      @Nullable RelativeLayout titleLayout, @Nullable TextView titleTextLand,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.emptyReminds = emptyReminds;
    this.filter = filter;
    this.pbLoad = pbLoad;
    this.shufflePlay = shufflePlay;
    this.songProgress = songProgress;
    this.songSort = songSort;
    this.titleLayout = titleLayout;
    this.titleTextLand = titleTextLand;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the returned root is the layout's own top
    // view rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      // Optional lookups do not assign id, so id keeps the last required id; no wrong name can be
      // reported, because every break follows a required lookup that has just set id.
      ImageView filter = rootView.findViewById(R.id.filter);

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      ImageView shufflePlay = rootView.findViewById(R.id.shufflePlay);

      id = R.id.song_progress;
      RelativeLayout songProgress = rootView.findViewById(id);
      if (songProgress == null) {
        break missingId;
      }

      ImageView songSort = rootView.findViewById(R.id.song_sort);

      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);

      TextView titleTextLand = rootView.findViewById(R.id.title_text_land);

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other type throws ClassCastException here.
      return new FragmentSongBinding((LinearLayout) rootView, emptyReminds, filter, pbLoad,
          shufflePlay, songProgress, songSort, titleLayout, titleTextLand, tvTips);
    }
    // Example: if empty_reminds exists but pb_load does not, the block is left with id equal to
    // R.id.pb_load, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
