/*
 * Gives typed access to the views of the item_box_radio layout. inflate builds the tree from that
 * layout and hands its root to bind, and bind also accepts a tree the caller already holds. bind
 * looks up five child views by id in a fixed order and throws on the first one that is absent.
 * Otherwise it returns one instance holding them and the RelativeLayout root.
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

public final class ItemBoxRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView border;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvBg;

  private ItemBoxRadioBinding(@NonNull RelativeLayout rootView, @NonNull TextView border,
      @NonNull RoundedImageView image, @NonNull ImageView ivPlaying, @NonNull TextView text,
      @NonNull TextView tvBg) {
    this.rootView = rootView;
    this.border = border;
    this.image = image;
    this.ivPlaying = ivPlaying;
    this.text = text;
    this.tvBg = tvBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it. The add happens next, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_box_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxRadioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. A complete set
    // returns from inside, and only a break reaches the throw.
    missingId: {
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

      id = R.id.tv_bg;
      TextView tvBg = (TextView) rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout, or it throws ClassCastException.
      return new ItemBoxRadioBinding((RelativeLayout) rootView, border, image, ivPlaying, text,
          tvBg);
    }
    // Example: if border, image, iv_playing and text are found but tv_bg is not, the message ends
    // in id/tv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
