/*
 * Binds the artist info screen, a LinearLayout root holding a back button, a text view and a
 * no-data group of icon, layout and title. The inflate overloads inflate the layout and pass the
 * root to bind, and callers with an existing root call bind directly. bind finds the five children
 * once, and the private constructor keeps them in final fields.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ActivityArtistInfoDesBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the given view to LinearLayout, so the layout
   * must have that type at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final TextView tvInfo;

  /**
   * Only bind calls this, once every lookup has found its view.
   */
  private ActivityArtistInfoDesBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noDataTitle, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.back = back;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistInfoDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistInfoDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. The parent, if any, still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_artist_info_des, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtistInfoDesBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id unchanged, which lets the code after the block report the
    // exact view that was missing.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast to LinearLayout throws if the layout's root has another type.
      return new ActivityArtistInfoDesBinding((LinearLayout) rootView, back, noDataIcon,
          noDataLayout, noDataTitle, tvInfo);
    }
    // For example, a layout lacking R.id.tv_info passes the first four lookups and then reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
