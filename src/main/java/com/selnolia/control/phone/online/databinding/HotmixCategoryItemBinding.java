/*
 * Inflates the hotmix_category_item layout and binds its root RelativeLayout to a RoundedImageView
 * and two TextViews. Each inflate call ends in bind, which throws a NullPointerException naming
 * the first of bg, sub_title or title that is absent.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class HotmixCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView bg;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private HotmixCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView bg, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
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
    // When a container will add the view itself, pass it to the three-argument overload as parent
    // with attachToParent false, so the root still gets layout params suited to that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotmixCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hotmix_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotmixCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg;
      RoundedImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast still throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new HotmixCategoryItemBinding((RelativeLayout) rootView, bg, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
