/*
 * Gives typed, non-null access to the eleven child views of the channel_item layout: inflate
 * expands the layout unattached, optionally adds it to a parent, and bind resolves each id in
 * field order, returning a binding whose root is cast to RelativeLayout. The first id not found
 * ends the lookup with a NullPointerException naming it, while a view of an unexpected class fails
 * its cast with ClassCastException.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;

/**
 * A view binding for resource 'res/layout/channel_item.xml'.
 */
public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View that bind does not cast, so any view class carrying the focus id is accepted.
   */
  @NonNull
  public final View focus;

  /**
   * image and image3 are RoundedImageView while image2 is a plain ImageView; the casts in bind
   * require the layout to keep these classes, or subclasses, under those ids.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RoundedImageView image3;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivWaterAnimation;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  private ChannelItemBinding(@NonNull RelativeLayout rootView, @NonNull View focus,
      @NonNull RoundedImageView image, @NonNull ImageView image2, @NonNull RoundedImageView image3,
      @NonNull ImageView ivAnimation, @NonNull ImageView ivPlay,
      @NonNull ImageView ivWaterAnimation, @NonNull ProgressBar pbLoad, @NonNull TextView text,
      @NonNull TextView tvArtist, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.focus = focus;
    this.image = image;
    this.image2 = image2;
    this.image3 = image3;
    this.ivAnimation = ivAnimation;
    this.ivPlay = ivPlay;
    this.ivWaterAnimation = ivWaterAnimation;
    this.pbLoad = pbLoad;
    this.text = text;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false lets the inflater build the root's LayoutParams
    // from that parent without adding the view to it.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      RoundedImageView image3 = (RoundedImageView) rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = (ImageView) rootView.findViewById(id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_water_animation;
      ImageView ivWaterAnimation = (ImageView) rootView.findViewById(id);
      if (ivWaterAnimation == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = (TextView) rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all eleven lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new ChannelItemBinding((RelativeLayout) rootView, focus, image, image2, image3,
          ivAnimation, ivPlay, ivWaterAnimation, pbLoad, text, tvArtist, tvTitle);
    }
    // Reached only through a break, with id still holding the last id tried, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
