/*
 * Holds the views of one banner slide: a rounded image, a second rounded image under the id
 * iv_mask, and a title text, all inside a RelativeLayout root. inflate loads
 * navidrome_item_banner_image and calls bind, and bind can also run on a view the caller built. It
 * builds the object only after iv, iv_mask and tv_title are all found.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.navidrome_music.R;

public final class NavidromeItemBannerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView iv;

  @NonNull
  public final RoundedImageView ivMask;

  @NonNull
  public final TextView tvTitle;

  private NavidromeItemBannerImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView iv, @NonNull RoundedImageView ivMask, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivMask = ivMask;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavidromeItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeItemBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout params but told not to attach, so it returns the
    // slide itself. When attachToParent is true the slide is added by hand, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.navidrome_item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeItemBannerImageBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that failed. With iv present but iv_mask absent, the
    // message names id/iv_mask and tv_title is never searched.
    missingId: {
      id = R.id.iv;
      RoundedImageView iv = (RoundedImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      RoundedImageView ivMask = (RoundedImageView) rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NavidromeItemBannerImageBinding((RelativeLayout) rootView, iv, ivMask, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
