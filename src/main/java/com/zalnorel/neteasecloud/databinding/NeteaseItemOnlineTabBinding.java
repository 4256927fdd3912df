/*
 * Gives typed access to the views of the netease_item_online_tab layout, whose root is a
 * ShadowRelativeLayout from the com.selnolia.view package. Both inflate overloads build the tree
 * and pass it to bind. bind finds image, r_layout and text by id and builds an instance through
 * the private constructor. The root is exposed twice, through getRoot and through the shadowLayout
 * field. Only the three id lookups can report a missing view.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.selnolia.view.ShadowRelativeLayout;

public final class NeteaseItemOnlineTabBinding implements ViewBinding {
  @NonNull
  private final ShadowRelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout rLayout;

  /**
   * Holds the root itself, so it refers to the same object that getRoot returns.
   */
  @NonNull
  public final ShadowRelativeLayout shadowLayout;

  @NonNull
  public final TextView text;

  private NeteaseItemOnlineTabBinding(@NonNull ShadowRelativeLayout rootView,
      @NonNull ImageView image, @NonNull RelativeLayout rLayout,
      @NonNull ShadowRelativeLayout shadowLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.rLayout = rLayout;
    this.shadowLayout = shadowLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public ShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseItemOnlineTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseItemOnlineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.netease_item_online_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemOnlineTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Field name rLayout comes from the underscore id r_layout.
      id = R.id.r_layout;
      RelativeLayout rLayout = (RelativeLayout) rootView.findViewById(id);
      if (rLayout == null) {
        break missingId;
      }

      // Takes the root directly with no lookup and no change to id, so a ClassCastException, not
      // the missing-view message, is the only way this step can fail.
      ShadowRelativeLayout shadowLayout = (ShadowRelativeLayout) rootView;

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new NeteaseItemOnlineTabBinding((ShadowRelativeLayout) rootView, image, rLayout,
          shadowLayout, text);
    }
    // Reached only by a break, so id is the id of image, r_layout or text, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
