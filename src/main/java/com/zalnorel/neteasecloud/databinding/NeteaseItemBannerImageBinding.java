/*
 * Binds the netease_item_banner_image layout: a RelativeLayout root holding two RoundedImageViews
 * and a TextView, exposed as iv, ivMask and tvTitle. inflate passes the inflated root to bind,
 * which looks each view up by id and builds the binding only if all three are found.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseItemBannerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView iv;

  /**
   * ivMask and tvTitle come from the snake_case ids iv_mask and tv_title; iv keeps its id
   * unchanged.
   */
  @NonNull
  public final RoundedImageView ivMask;

  @NonNull
  public final TextView tvTitle;

  private NeteaseItemBannerImageBinding(@NonNull RelativeLayout rootView,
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
  public static NeteaseItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseItemBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root, not parent.
    View root = inflater.inflate(R.layout.netease_item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemBannerImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.iv;
      RoundedImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      RoundedImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; another root class throws ClassCastException here.
      return new NeteaseItemBannerImageBinding((RelativeLayout) rootView, iv, ivMask, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
