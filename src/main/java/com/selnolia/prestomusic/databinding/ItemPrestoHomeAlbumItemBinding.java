/*
 * Binds the item_presto_home_album_item layout, whose root is a ConstraintLayout, to eight public
 * view fields: artist and name text, two RoundedImageViews called coming and image, the
 * icon_layout LinearLayout and three ImageViews. The inflate overloads inflate the layout and
 * forward its root to bind. bind resolves the IDs in declaration order and throws at the first
 * absent one. Every field of a returned binding is non-null and final, and each refers to a view
 * inside the inflated hierarchy.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.prestomusic.R;

public final class ItemPrestoHomeAlbumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RoundedImageView coming;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivHires;

  @NonNull
  public final TextView name;

  private ItemPrestoHomeAlbumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artist, @NonNull RoundedImageView coming, @NonNull LinearLayout iconLayout,
      @NonNull RoundedImageView image, @NonNull ImageView ivAward, @NonNull ImageView ivBook,
      @NonNull ImageView ivHires, @NonNull TextView name) {
    this.rootView = rootView;
    this.artist = artist;
    this.coming = coming;
    this.iconLayout = iconLayout;
    this.image = image;
    this.ivAward = ivAward;
    this.ivBook = ivBook;
    this.ivHires = ivHires;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The resulting root has no container
   * layout parameters.
   */
  @NonNull
  public static ItemPrestoHomeAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoHomeAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. The view is added to it
    // afterwards, and only when attachToParent is true, in which case a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_presto_home_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoHomeAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block to the shared failure path. id is updated before
    // every lookup, so the exception names the first missing view in the order artist, coming,
    // icon_layout, image, iv_award, iv_book, iv_hires, name.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.coming;
      RoundedImageView coming = rootView.findViewById(id);
      if (coming == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_award;
      ImageView ivAward = rootView.findViewById(id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = rootView.findViewById(id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_hires;
      ImageView ivHires = rootView.findViewById(id);
      if (ivHires == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Runs only when all eight views were found. If the root is not a ConstraintLayout, the cast
      // throws ClassCastException instead.
      return new ItemPrestoHomeAlbumItemBinding((ConstraintLayout) rootView, artist, coming,
          iconLayout, image, ivAward, ivBook, ivHires, name);
    }
    // The integer ID is turned into its resource name, so the failure message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
