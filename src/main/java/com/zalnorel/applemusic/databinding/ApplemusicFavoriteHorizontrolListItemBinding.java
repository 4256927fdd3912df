/*
 * Binds the horizontrol_list_item layout, a LinearLayout row with a cover ImageFilterView and
 * number, title and subtitle texts. The static inflate methods create the row, and bind resolves
 * its four children by ID, throwing if any is missing. The binding keeps the views it found and
 * does no further lookups afterwards.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicFavoriteHorizontrolListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicFavoriteHorizontrolListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvNumber, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvNumber = tvNumber;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicFavoriteHorizontrolListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row is built without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicFavoriteHorizontrolListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.applemusic__favorite__horizontrol_list_item, parent, false);
    // Only reached with attachToParent true, which needs a non-null parent; the view is appended
    // as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicFavoriteHorizontrolListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The ID is tv_subTitle with a capital T; renaming it in the layout would make this lookup
      // return null and throw.
      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ApplemusicFavoriteHorizontrolListItemBinding((LinearLayout) rootView, ivCover,
          tvNumber, tvSubTitle, tvTitle);
    }
    // Reports the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
