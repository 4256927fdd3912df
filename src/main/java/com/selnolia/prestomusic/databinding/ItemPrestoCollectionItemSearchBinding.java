/*
 * Binds the item_presto_collection_item_search layout to typed view fields. inflate builds the
 * view tree from that layout. bind then looks up nine child views by id and passes them, with the
 * root cast to RelativeLayout, to the private constructor. Callers use the public final fields for
 * the children and getRoot for the root. If a child id is not found, bind stops at the first
 * missing one and throws a NullPointerException that names that resource.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.prestomusic.R;

public final class ItemPrestoCollectionItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RoundedImageView coming;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivHires;

  @NonNull
  public final TextView name;

  private ItemPrestoCollectionItemSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artist, @NonNull RoundedImageView coming, @NonNull LinearLayout iconLayout,
      @NonNull RoundedImageView image, @NonNull RoundedImageView image2, @NonNull ImageView ivAward,
      @NonNull ImageView ivBook, @NonNull ImageView ivHires, @NonNull TextView name) {
    this.rootView = rootView;
    this.artist = artist;
    this.coming = coming;
    this.iconLayout = iconLayout;
    this.image = image;
    this.image2 = image2;
    this.ivAward = ivAward;
    this.ivBook = ivBook;
    this.ivHires = ivHires;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoCollectionItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoCollectionItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and applied by hand below. That way bind always receives
    // the layout root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_presto_collection_item_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite @Nullable, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoCollectionItemSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first view that was not
    // found. Lookups run in the order shown, and later ones are skipped once one fails.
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

      id = R.id.image2;
      RoundedImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemPrestoCollectionItemSearchBinding((RelativeLayout) rootView, artist, coming,
          iconLayout, image, image2, ivAward, ivBook, ivHires, name);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
