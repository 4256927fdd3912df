/*
 * Inflates or wraps the item_artist_match layout and keeps typed references to its
 * ConstraintLayout root, two TextViews, a RoundedImageView and an ImageView. bind looks up each
 * child by id under the root and builds the binding, or throws naming the first id not found; both
 * inflate overloads end in bind.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

@SuppressWarnings("all")
public final class ItemArtistMatchBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, narrowing the ViewBinding return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birth;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView select;

  private ItemArtistMatchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView birth,
      @NonNull RoundedImageView icon, @NonNull TextView name, @NonNull ImageView select) {
    this.rootView = rootView;
    this.birth = birth;
    this.icon = icon;
    this.name = name;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artist_match, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistMatchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.birth;
      TextView birth = (TextView) rootView.findViewById(id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.icon;
      // Cast to RoundedImageView; a plain ImageView under this id would throw ClassCastException.
      RoundedImageView icon = (RoundedImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = (ImageView) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new ItemArtistMatchBinding((ConstraintLayout) rootView, birth, icon, name, select);
    }
    // getResourceName gives the id's package:type/name form, so the message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
