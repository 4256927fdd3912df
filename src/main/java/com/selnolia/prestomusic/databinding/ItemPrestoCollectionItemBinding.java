/*
 * Holds the views of the item_presto_collection_item layout, whose root is a RelativeLayout: two
 * text views, two SquareImageView views, a LinearLayout and three ImageViews. Calls flow from
 * either inflate overload into bind. bind resolves each child in a fixed order and throws at the
 * first missing ID, so a constructed binding always has every field populated. Instances keep no
 * state beyond these final references and the root returned by getRoot.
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

import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.view.SquareImageView;

public final class ItemPrestoCollectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final SquareImageView coming;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivHires;

  @NonNull
  public final TextView name;

  private ItemPrestoCollectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artist, @NonNull SquareImageView coming, @NonNull LinearLayout iconLayout,
      @NonNull SquareImageView image, @NonNull ImageView ivAward, @NonNull ImageView ivBook,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attaching. The root gets no
   * container layout parameters.
   */
  @NonNull
  public static ItemPrestoCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then attaching only when asked, keeps the returned root equal
    // to the layout root in both cases. A true attachToParent needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_presto_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID being searched, and the code after
    // the block reports that ID. Lookups run artist, coming, icon_layout, image, iv_award,
    // iv_book, iv_hires, name, so the first gap in that order is the one named.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.coming;
      SquareImageView coming = rootView.findViewById(id);
      if (coming == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.image;
      SquareImageView image = rootView.findViewById(id);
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

      // A root that is not a RelativeLayout causes a ClassCastException here, even when all eight
      // children were found.
      return new ItemPrestoCollectionItemBinding((RelativeLayout) rootView, artist, coming,
          iconLayout, image, ivAward, ivBook, ivHires, name);
    }
    // The numeric ID is converted to its resource name, so the NullPointerException message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
