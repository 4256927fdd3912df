/*
 * Gives typed access to the views of the item_box_radio2 layout. inflate builds the tree from that
 * layout and passes its root to bind, and bind can also be called on a tree already held. bind
 * finds six child views by id in a fixed order and throws on the first one that is absent.
 * Otherwise it returns one instance holding those views and the RelativeLayout root.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxRadio2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgColor;

  @NonNull
  public final TextView border;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvMax;

  private ItemBoxRadio2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bgColor,
      @NonNull TextView border, @NonNull RoundedImageView image, @NonNull ImageView ivPlaying,
      @NonNull TextView text, @NonNull TextView tvMax) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.border = border;
    this.image = image;
    this.ivPlaying = ivPlaying;
    this.text = text;
    this.tvMax = tvMax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxRadio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxRadio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent build the root's layout params. The
    // view is added by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_box_radio2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxRadio2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break leaves id naming the view that was not found. Only such a break gets past this
    // block, because a full set of views returns from inside it.
    missingId: {
      id = R.id.bg_color;
      ImageView bgColor = (ImageView) rootView.findViewById(id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.border;
      TextView border = (TextView) rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = (ImageView) rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = (TextView) rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a RelativeLayout.
      return new ItemBoxRadio2Binding((RelativeLayout) rootView, bgColor, border, image, ivPlaying,
          text, tvMax);
    }
    // getResourceName gives the id's full name. For example, if bg_color and border are found but
    // image is not, the message ends in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
