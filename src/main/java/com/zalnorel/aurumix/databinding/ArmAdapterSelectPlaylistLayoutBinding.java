/*
 * Gives typed access to the views of one inflated layout: a LinearLayoutCompat root with two image
 * views and two text views under it. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor. So every instance holds all four child views, and a layout
 * missing any of them throws a NullPointerException instead of giving a partial binding.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterSelectPlaylistLayoutBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvSingerName;

  private ArmAdapterSelectPlaylistLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivIcon, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatTextView tvAlbumName, @NonNull AppCompatTextView tvSingerName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvAlbumName = tvAlbumName;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ArmAdapterSelectPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSelectPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it. Attaching stays off here so
    // the inflater returns the new root rather than the parent, and addView attaches it when
    // asked.
    View root = inflater.inflate(R.layout.arm_adapter_select_playlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSelectPlaylistLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      RoundedImageView ivIcon = (RoundedImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = (AppCompatTextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      return new ArmAdapterSelectPlaylistLayoutBinding((LinearLayoutCompat) rootView, ivIcon,
          ivMore, tvAlbumName, tvSingerName);
    }
    // For example, if iv_icon and iv_more are found but tv_album_name is not, id still holds
    // R.id.tv_album_name and tv_singer_name is never searched. The message then ends with
    // id/tv_album_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
