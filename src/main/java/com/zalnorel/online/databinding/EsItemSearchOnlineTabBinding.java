/*
 * Binds the es_item_search_online_tab layout to typed fields: inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by ID and either returns a holder of
 * all of them or throws, naming the first absent ID. The root fills two fields, rootView and
 * shadowLayout, so both refer to one RelativeLayout, which getRoot returns.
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

public final class EsItemSearchOnlineTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RelativeLayout shadowLayout;

  @NonNull
  public final TextView text;

  private EsItemSearchOnlineTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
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
  public static EsItemSearchOnlineTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element are not applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemSearchOnlineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is done separately below,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.es_item_search_online_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemSearchOnlineTabBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.r_layout;
      RelativeLayout rLayout = rootView.findViewById(id);
      if (rLayout == null) {
        break missingId;
      }

      // No lookup is needed here: the root is taken as shadowLayout, and a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout shadowLayout = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new EsItemSearchOnlineTabBinding((RelativeLayout) rootView, image, rLayout,
          shadowLayout, text);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
