/*
 * Inflates or wraps the upnp_include_title layout and exposes a back image, the title text and the
 * root layout itself as final fields. Both inflate overloads hand the view to bind, which looks up
 * the two child ids by id. The layout field is taken from the root rather than looked up, and the
 * instance is built only when both children exist.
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

public final class UpnpIncludeTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleBack;

  /**
   * This field refers to the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private UpnpIncludeTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpnpIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpnpIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; addView below attaches the view when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.upnp_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpnpIncludeTitleBinding bind(@NonNull View rootView) {
    // id keeps the id whose lookup failed, so the exception names title_back or title_text,
    // whichever is missing first.
    int id;
    missingId: {
      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // No lookup happens for titleLayout. The cast runs between the two lookups, so a root that
      // is not a RelativeLayout throws ClassCastException before title_text is checked.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new UpnpIncludeTitleBinding((RelativeLayout) rootView, titleBack, titleLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
