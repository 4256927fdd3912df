/*
 * Wraps the es_item_online_tab layout, exposing its image, rLayout and text children along with
 * shadowLayout, which is the root itself. inflate builds the views and passes the root to bind,
 * which looks up the three children in order and throws on the first one missing. The root must be
 * a RelativeLayout, since it is cast both for rootView and for shadowLayout.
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

public final class EsItemOnlineTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout rLayout;

  /**
   * Same object as the root returned by getRoot, not a separately found child.
   */
  @NonNull
  public final RelativeLayout shadowLayout;

  @NonNull
  public final TextView text;

  private EsItemOnlineTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout rLayout, @NonNull RelativeLayout shadowLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.rLayout = rLayout;
    this.shadowLayout = shadowLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the item root; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.es_item_online_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // r_layout is looked up as a child, unlike shadowLayout, which is the root itself.
      id = R.id.r_layout;
      RelativeLayout rLayout = rootView.findViewById(id);
      if (rLayout == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout shadowLayout = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new EsItemOnlineTabBinding((RelativeLayout) rootView, image, rLayout, shadowLayout,
          text);
    }
    // id still holds the last lookup tried, so a missing text view is reported as text even though
    // the shadowLayout step came between.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
