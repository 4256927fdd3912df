/*
 * Gives typed access to the artist, image, name and recycler_view views of the
 * item_sony_album_all_favorite layout, under a LinearLayout root. Inflating ends in bind, which
 * checks every id and builds the object only when all four are present. Otherwise it throws an
 * exception naming the first missing id.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;

public final class ItemSonyAlbumAllFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView name;

  /**
   * The recycler_view id is also looked up by the album fragment binding. findViewById only
   * searches the subtree below this root, so the two lookups find different views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemSonyAlbumAllFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView artist, @NonNull RoundedImageView image, @NonNull TextView name,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.artist = artist;
    this.image = image;
    this.name = name;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSonyAlbumAllFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the row is inflated without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSonyAlbumAllFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout's root, not parent, reaches bind. parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sony_album_all_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four ids in declaration order and stops at the first missing one. A view with the
   * right id but another class raises ClassCastException.
   */
  @NonNull
  public static ItemSonyAlbumAllFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first view that can't be found; id then names it.
    int id;
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSonyAlbumAllFavoriteBinding((LinearLayout) rootView, artist, image, name,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
