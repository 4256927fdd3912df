/*
 * Holds the seven child views of one stream item whose root is a RelativeLayout, inflated from
 * item_online_root_stream. inflate builds the tree and hands it to bind, which can also take a
 * root that is already inflated. The fields have the same names as in ItemOnlineRootBinding, but
 * here every one is required and icon is a RoundedImageView; bind throws naming the first missing
 * ID instead of leaving any field null.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class ItemOnlineRootStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView isNew;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final Switch stDisplay;

  @NonNull
  public final RelativeLayout tidal;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topIcon;

  private ItemOnlineRootStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView icon, @NonNull ImageView isNew, @NonNull ImageView ivRight,
      @NonNull Switch stDisplay, @NonNull RelativeLayout tidal, @NonNull TextView title,
      @NonNull ImageView topIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.isNew = isNew;
    this.ivRight = ivRight;
    this.stDisplay = stDisplay;
    this.tidal = tidal;
    this.title = title;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineRootStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRootStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here; adding the view by hand below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_online_root_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRootStreamBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first missing ID in the
    // order below.
    missingId: {
      id = R.id.icon;
      // The generic lookup casts on assignment, so a plain ImageView with this ID fails with
      // ClassCastException instead of the missing-view error.
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.isNew;
      ImageView isNew = rootView.findViewById(id);
      if (isNew == null) {
        break missingId;
      }

      // iv_right and st_display are required here, unlike in ItemOnlineRootBinding, so a layout
      // that lacks either one makes bind throw.
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.st_display;
      Switch stDisplay = rootView.findViewById(id);
      if (stDisplay == null) {
        break missingId;
      }

      id = R.id.tidal;
      RelativeLayout tidal = rootView.findViewById(id);
      if (tidal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires a RelativeLayout root.
      return new ItemOnlineRootStreamBinding((RelativeLayout) rootView, icon, isNew, ivRight,
          stDisplay, tidal, title, topIcon);
    }
    // Converts the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
