/*
 * Holds the LinearLayout root and eight child views of a music row variant that has disk-number
 * views and no artwork views. The inflate overloads create the row and hand it to bind. bind
 * resolves each child by ID in order and returns a holder only when all of them are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class PlayFragmentItemMusicNoiconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final LinearLayout diskLayout;

  @NonNull
  public final TextView diskNumber;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTitle;

  private PlayFragmentItemMusicNoiconBinding(@NonNull LinearLayout rootView,
      @NonNull TextView artist, @NonNull LinearLayout diskLayout, @NonNull TextView diskNumber,
      @NonNull ImageView favor, @NonNull TextView line, @NonNull ImageView menu,
      @NonNull TextView title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.artist = artist;
    this.diskLayout = diskLayout;
    this.diskNumber = diskNumber;
    this.favor = favor;
    this.line = line;
    this.menu = menu;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentItemMusicNoiconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentItemMusicNoiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent, when present, only shapes layout params, and
    // attaching happens through addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.play_fragment_item_music_noicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentItemMusicNoiconBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the failure path after the block can report it.
    int id;
    // A failed lookup jumps past the return to the exception; with artist and disk_layout found
    // but disk_number absent, id is R.id.disk_number when the block is left.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.disk_layout;
      LinearLayout diskLayout = rootView.findViewById(id);
      if (diskLayout == null) {
        break missingId;
      }

      id = R.id.disk_number;
      TextView diskNumber = rootView.findViewById(id);
      if (diskNumber == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PlayFragmentItemMusicNoiconBinding((LinearLayout) rootView, artist, diskLayout,
          diskNumber, favor, line, menu, title, tvTitle);
    }
    // Turns the numeric ID into its resource name so the exception text points to the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
