/*
 * Holds the five child views of one stream-format option row whose root is a LinearLayout: two
 * TextViews and three ImageViews. inflate builds the item_online_stream_format tree and passes it
 * to bind, which can also be called directly on a root that is already inflated. bind looks the
 * children up in a fixed order and returns the holder only if all are present, otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.online.R;

public final class ItemOnlineStreamFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tryPlayIcon;

  @NonNull
  public final ImageView vipIcon;

  private ItemOnlineStreamFormatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView select, @NonNull TextView title,
      @NonNull ImageView tryPlayIcon, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.description = description;
    this.select = select;
    this.title = title;
    this.tryPlayIcon = tryPlayIcon;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineStreamFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineStreamFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below then needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_online_stream_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineStreamFormatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing ID; with description and
    // select present but title absent, the message names title.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tryPlayIcon;
      ImageView tryPlayIcon = rootView.findViewById(id);
      if (tryPlayIcon == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // Built only when all five views exist; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemOnlineStreamFormatBinding((LinearLayout) rootView, description, select, title,
          tryPlayIcon, vipIcon);
    }
    // getResourceName gives the readable name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
