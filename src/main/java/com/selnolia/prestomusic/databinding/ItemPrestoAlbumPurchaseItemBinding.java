/*
 * Binds the purchase-item layout, a RelativeLayout with one cover image and two text views, to
 * typed final fields so callers skip repeated lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. A view inflated elsewhere from the same layout can go straight to
 * bind.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class ItemPrestoAlbumPurchaseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvView;

  private ItemPrestoAlbumPurchaseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvFormat, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvFormat = tvFormat;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoAlbumPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoAlbumPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without adding it. The addView below then attaches it on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_presto_album_purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoAlbumPurchaseItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last lookup, so a break leaves it naming the first missing child in the
    // order cover, format, view.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      return new ItemPrestoAlbumPurchaseItemBinding((RelativeLayout) rootView, ivCover, tvFormat,
          tvView);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
