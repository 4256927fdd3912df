/*
 * Holds typed references to the views of a banner item with a LinearLayout root and two image
 * slots, each made of a RoundedImageView, a mask RoundedImageView, a RelativeLayout and a title
 * TextView. Both inflate overloads build the view tree from the layout resource and pass it to
 * bind. bind looks up all eight children by id and returns a binding whose fields stay fixed for
 * its lifetime. If any child is missing, it throws an exception naming the first id it could not
 * find.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseItemBannerImageV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the view it was given here after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flExpired;

  @NonNull
  public final RelativeLayout flExpired2;

  @NonNull
  public final RoundedImageView iv1;

  @NonNull
  public final RoundedImageView iv1Mask;

  @NonNull
  public final RoundedImageView iv2;

  @NonNull
  public final RoundedImageView iv2Mask;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private NeteaseItemBannerImageV2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flExpired, @NonNull RelativeLayout flExpired2,
      @NonNull RoundedImageView iv1, @NonNull RoundedImageView iv1Mask,
      @NonNull RoundedImageView iv2, @NonNull RoundedImageView iv2Mask, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.flExpired = flExpired;
    this.flExpired2 = flExpired2;
    this.iv1 = iv1;
    this.iv1Mask = iv1Mask;
    this.iv2 = iv2;
    this.iv2Mask = iv2Mask;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; with no parent the inflater has no container to derive layout params
   * from, so the caller must supply them when adding the root.
   */
  @NonNull
  public static NeteaseItemBannerImageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false so it returns the root itself rather than the
   * parent, while still using parent to build the root's layout params; attachToParent true
   * requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static NeteaseItemBannerImageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_item_banner_image_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemBannerImageV2Binding bind(@NonNull View rootView) {
    // Assigned before each lookup so that when a lookup returns null and the labelled block is
    // left early, it still holds the id that failed.
    int id;
    // Lookups run in a fixed order and stop at the first missing view: if iv1 and tv_title2 were
    // both absent, the exception would name only iv1.
    missingId: {
      id = R.id.fl_expired;
      RelativeLayout flExpired = rootView.findViewById(id);
      if (flExpired == null) {
        break missingId;
      }

      id = R.id.fl_expired2;
      RelativeLayout flExpired2 = rootView.findViewById(id);
      if (flExpired2 == null) {
        break missingId;
      }

      id = R.id.iv1;
      RoundedImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv1_mask;
      RoundedImageView iv1Mask = rootView.findViewById(id);
      if (iv1Mask == null) {
        break missingId;
      }

      id = R.id.iv2;
      RoundedImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv2_mask;
      RoundedImageView iv2Mask = rootView.findViewById(id);
      if (iv2Mask == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not this method's NullPointerException, if the given
      // root is not a LinearLayout.
      return new NeteaseItemBannerImageV2Binding((LinearLayout) rootView, flExpired, flExpired2,
          iv1, iv1Mask, iv2, iv2Mask, tvTitle1, tvTitle2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
