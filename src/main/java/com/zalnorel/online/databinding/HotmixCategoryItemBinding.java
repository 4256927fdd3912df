/*
 * Wraps the hotmix_category_item layout, whose root is a RelativeLayout, in a binding holding four
 * child views: bg, ivShape, subTitle and title. inflate builds the layout and passes its root to
 * bind. bind finds each view by id and only then calls the private constructor, so every field of
 * a returned binding is non-null.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HotmixCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the RoundedImageView library class; bind throws ClassCastException if the view under
   * R.id.bg has another class.
   */
  @NonNull
  public final RoundedImageView bg;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private HotmixCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView bg, @NonNull ImageView ivShape, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivShape = ivShape;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotmixCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotmixCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hotmix_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotmixCategoryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.bg;
      RoundedImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      ImageView ivShape = rootView.findViewById(id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // title is searched for only under this root, so views with the same id in other layouts
      // cannot be picked up.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a RelativeLayout.
      return new HotmixCategoryItemBinding((RelativeLayout) rootView, bg, ivShape, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
