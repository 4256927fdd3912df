/*
 * Binds the es_item_online_genre_genres layout, a RelativeLayout root with two RoundedImageViews
 * (image and image_mask), a plain ImageView iv_shape and a title text. inflate creates the tree
 * and passes it to bind. bind checks the four children in order and either builds the instance or
 * throws, naming the first absent ID, so the fields never hold null.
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

public final class EsItemOnlineGenreGenresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  /**
   * Same view class as image, but a separate view with its own ID; bind casts both to
   * RoundedImageView, so replacing either with a plain ImageView in the layout would fail with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView imageMask;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final TextView title;

  private EsItemOnlineGenreGenresBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull RoundedImageView imageMask,
      @NonNull ImageView ivShape, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageMask = imageMask;
    this.ivShape = ivShape;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineGenreGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineGenreGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root itself, which bind
    // casts; any attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.es_item_online_genre_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineGenreGenresBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_mask;
      // findViewById returns View, so a view with this ID but of another class passes the null
      // check and throws ClassCastException at the cast instead.
      RoundedImageView imageMask = (RoundedImageView) rootView.findViewById(id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      ImageView ivShape = (ImageView) rootView.findViewById(id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The passed view must itself be a RelativeLayout for this cast to succeed.
      return new EsItemOnlineGenreGenresBinding((RelativeLayout) rootView, image, imageMask,
          ivShape, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
