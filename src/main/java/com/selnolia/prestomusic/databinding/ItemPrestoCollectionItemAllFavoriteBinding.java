/*
 * Maps the item_presto_collection_item_all_favorite layout, with its ConstraintLayout root, onto
 * eight public final view fields. Each inflate path ends in bind, which walks the IDs in a fixed
 * order: artist, coming, icon_layout, image, iv_award, iv_book, iv_hires and then name. bind stops
 * at the first ID it cannot find and throws, so any object it returns has every field set. The
 * fields are the very views found by findViewById in the inflated hierarchy, so changes made
 * through them show up in that layout.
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

public final class ItemPrestoCollectionItemAllFavoriteBinding implements ViewBinding {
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

  private ItemPrestoCollectionItemAllFavoriteBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemPrestoCollectionItemAllFavoriteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoCollectionItemAllFavoriteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Adding to it is left to the explicit
    // addView below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_presto_collection_item_all_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoCollectionItemAllFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces eight separate throw statements: every null check breaks to the
    // single failure path after the block, where id still holds the ID that failed. If two views
    // are missing, only the one earlier in the lookup order is reported.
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

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemPrestoCollectionItemAllFavoriteBinding((ConstraintLayout) rootView, artist,
          coming, iconLayout, image, ivAward, ivBook, ivHires, name);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the exception
    // message shows a readable ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
