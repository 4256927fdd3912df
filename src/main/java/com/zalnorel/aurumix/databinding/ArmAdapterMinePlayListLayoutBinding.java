/*
 * Gives typed access to a playlist row whose root is a ConstraintLayout with a rounded album image
 * and two text views. inflate creates the layout and passes its root to bind, and bind may also be
 * called on a root inflated elsewhere. bind resolves the children with findViewById, which
 * searches the root and its descendants, and returns a holder only when all three are present.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterMinePlayListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAlbumImg;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ArmAdapterMinePlayListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAlbumImg, @NonNull AppCompatTextView tvAlbumName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivAlbumImg = ivAlbumImg;
    this.tvAlbumName = tvAlbumName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterMinePlayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterMinePlayListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_adapter_mine_play_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterMinePlayListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor; id then names the first view not
    // found, in the order image, album name, time.
    missingId: {
      id = R.id.iv_album_img;
      RoundedImageView ivAlbumImg = rootView.findViewById(id);
      if (ivAlbumImg == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here even if all children were found.
      return new ArmAdapterMinePlayListLayoutBinding((ConstraintLayout) rootView, ivAlbumImg,
          tvAlbumName, tvTime);
    }
    // getResourceName turns the id into its package:type/name form, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
