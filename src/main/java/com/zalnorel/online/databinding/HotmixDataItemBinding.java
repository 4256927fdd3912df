/*
 * Holds typed references to the five views of the hotmix_data_item layout: two ImageViews, a
 * RoundedImageView, a RelativeLayout and a TextView, all under a RelativeLayout root. A binding
 * comes only from bind, called directly or after inflate builds the layout. bind checks each id in
 * turn and throws if any is missing, so a caller never receives a binding with a null field.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class HotmixDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView tvName;

  private HotmixDataItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFavorite,
      @NonNull RoundedImageView ivIcon, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivIcon = ivIcon;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotmixDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives no parent, so nothing is attached and the root gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotmixDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; whether the root is added to it is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.hotmix_data_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotmixDataItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the exception names the
      // first in that order, for example iv_favorite before tv_name.
      id = R.id.iv_favorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root class throws ClassCastException
      // here.
      return new HotmixDataItemBinding((RelativeLayout) rootView, ivFavorite, ivIcon, playing,
          playingLayout, tvName);
    }
    // id still holds the last id tried, which after a break is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
