/*
 * Wraps a featured album card whose root is a LinearLayout and exposes its cover image plus title
 * and subtitle text views. Views come into being through inflate, which forwards to bind, or
 * through a direct bind call on an existing view. bind resolves the three IDs in order and throws
 * on the first absent one, so a returned binding always holds non-null fields.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicDetailItemFeaturedAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailItemFeaturedAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailItemFeaturedAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are left for the container it is later added
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailItemFeaturedAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root instead of the
    // parent. That root is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.applemusic__detail__item_featured_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailItemFeaturedAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The same IDs bound onto a FrameLayout root, as the
      // plain album item uses, would fail here.
      return new ApplemusicDetailItemFeaturedAlbumBinding((LinearLayout) rootView, ivCover,
          tvSubTitle, tvTitle);
    }
    // The resource name comes from the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
