/*
 * Holds a genre tile layout: a RelativeLayout root with a rounded background image, a subtitle and
 * a title. Each inflate overload creates the tile and passes it to bind. bind finds the three
 * views by ID in order and returns a holder only when all of them are present. A missing view
 * stops the process with a NullPointerException that names the missing resource.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class PlayItemGenresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView bg;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private PlayItemGenresBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView bg,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; addView below does the
    // attaching and fails if the flag is true while the parent is null.
    View root = inflater.inflate(R.layout.play_item_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemGenresBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it holds the ID that was not found.
    int id;
    // The first null result jumps here past the return; with bg found but sub_title absent, the
    // exception names sub_title even though title is never checked.
    missingId: {
      id = R.id.bg;
      RoundedImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root view is a RelativeLayout.
      return new PlayItemGenresBinding((RelativeLayout) rootView, bg, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
