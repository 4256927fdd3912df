/*
 * Binds the two required views of the es_activity_online_description layout, an HtmlTextView and a
 * title TextView, under a RelativeLayout root. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds both by id and builds the binding, or throws a NullPointerException
 * naming the first missing id.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Both view references are final and set once, tying the binding to one inflated tree.
 */
public final class EsActivityOnlineDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The description element must be an HtmlTextView or subclass, since bind casts the found view
   * to this type.
   */
  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final TextView parentTitle;

  private EsActivityOnlineDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull HtmlTextView description, @NonNull TextView parentTitle) {
    this.rootView = rootView;
    this.description = description;
    this.parentTitle = parentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsActivityOnlineDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; attaching is done with addView so that
   * bind receives the layout root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static EsActivityOnlineDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlineDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // description is checked before parentTitle, so if both are missing the message names
    // description.
    missingId: {
      id = R.id.description;
      HtmlTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new EsActivityOnlineDescriptionBinding((RelativeLayout) rootView, description,
          parentTitle);
    }
    // Turns the int id into its package:type/entry name, such as one ending in id/parentTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
