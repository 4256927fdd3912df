/*
 * Binds the arm_adapter_search_playlist_layout tree: a LinearLayoutCompat root and four children
 * exposed as public final fields. inflate produces the tree and delegates to bind. bind resolves
 * the children by ID in a fixed order and either returns a complete instance or throws on the
 * first absent ID.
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

public final class ArmAdapterSearchPlaylistLayoutBinding implements ViewBinding {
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

  private ArmAdapterSearchPlaylistLayoutBinding(@NonNull LinearLayoutCompat rootView,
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

  @NonNull
  public static ArmAdapterSearchPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached and without parent-derived LayoutParams, because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSearchPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does so only when asked, and then the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.arm_adapter_search_playlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSearchPlaylistLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // under the root, not only as direct children.
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root; any other root type throws ClassCastException at this
      // cast.
      return new ArmAdapterSearchPlaylistLayoutBinding((LinearLayoutCompat) rootView, ivIcon,
          ivMore, tvAlbumName, tvSingerName);
    }
    // Example: with iv_icon and tv_singer_name both absent, the message names
    // com.zalnorel.aurumix:id/iv_icon, whose lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
