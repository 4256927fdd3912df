/*
 * Binds the item_jriver_rating layout, a RelativeLayout root with one ImageView, ivRating. With a
 * single child there is no labeled block. bind checks that one lookup inline and, when it fails,
 * throws with the resource name.
 */
package com.selnolia.jriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.jriver.R;

public final class ItemJriverRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRating;

  private ItemJriverRatingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRating) {
    this.rootView = rootView;
    this.ivRating = ivRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJriverRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJriverRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand, so bind always receives the layout root.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_jriver_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJriverRatingBinding bind(@NonNull View rootView) {
    int id = R.id.iv_rating;
    ImageView ivRating = rootView.findViewById(id);
    if (ivRating == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast assumes the layout's top element is a RelativeLayout.
    return new ItemJriverRatingBinding((RelativeLayout) rootView, ivRating);
  }
}
