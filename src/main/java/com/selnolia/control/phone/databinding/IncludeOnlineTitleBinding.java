/*
 * Inflates or wraps the include_online_title layout and keeps typed references to its
 * RelativeLayout root and four children. Both inflate overloads delegate to bind, which finds each
 * child by id under the root and builds the binding, or throws naming the first id it cannot find.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

@SuppressWarnings("all")
public final class IncludeOnlineTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ImageView titleClose;

  /**
   * Not a child: bind stores the root view here, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleMenu;

  @NonNull
  public final TextView titleText;

  private IncludeOnlineTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView titleBack,
      @NonNull ImageView titleClose, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView titleMenu, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleClose = titleClose;
    this.titleLayout = titleLayout;
    this.titleMenu = titleMenu;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOnlineTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOnlineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_online_title, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOnlineTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_close;
      ImageView titleClose = (ImageView) rootView.findViewById(id);
      if (titleClose == null) {
        break missingId;
      }

      // Assigned between lookups without a null check; a root that is not a RelativeLayout throws
      // ClassCastException here, before title_menu and title_text are checked.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_menu;
      ImageView titleMenu = (ImageView) rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new IncludeOnlineTitleBinding((RelativeLayout) rootView, titleBack, titleClose,
          titleLayout, titleMenu, titleText);
    }
    // Only reached by a break, with id naming the view that was null; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
