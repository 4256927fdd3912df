/*
 * Wraps the es_item_online_moods layout, exposing its imageMood and title children and its
 * RelativeLayout root. inflate builds the views and calls bind, which requires both children and
 * throws on the first one missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsItemOnlineMoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageMood;

  @NonNull
  public final TextView title;

  private EsItemOnlineMoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imageMood, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageMood = imageMood;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineMoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineMoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so bind gets the item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.es_item_online_moods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineMoodsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here, skipping construction and reaching the throw with id still set.
    missingId: {
      id = R.id.image_mood;
      RoundedImageView imageMood = rootView.findViewById(id);
      if (imageMood == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root means a layout with a non-RelativeLayout root fails here with
      // ClassCastException.
      return new EsItemOnlineMoodsBinding((RelativeLayout) rootView, imageMood, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If image_mood is missing, title is never checked, since the first failure ends the lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
