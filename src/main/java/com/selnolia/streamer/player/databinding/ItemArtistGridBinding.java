/*
 * Holds typed references to the LinearLayout root of the item_artist_grid layout and to its focus,
 * icon and title views. The inflate overloads inflate that layout and pass the root to bind, which
 * looks the three IDs up in that order. The private constructor runs only when all are found;
 * otherwise a NullPointerException names the missing ID.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemArtistGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View focus;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView title;

  private ItemArtistGridBinding(@NonNull LinearLayout rootView, @NonNull View focus,
      @NonNull RoundedImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.focus = focus;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root. The addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_artist_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemArtistGridBinding((LinearLayout) rootView, focus, icon, title);
    }
    // Turns the int ID into its resource name for the message; for example, a layout lacking an
    // icon view gives one ending in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
