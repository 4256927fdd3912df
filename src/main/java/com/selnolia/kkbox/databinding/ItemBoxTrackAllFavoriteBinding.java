/*
 * Holds the root LinearLayout of the favorite-track row layout plus its eight child views: a cover
 * image, three icons, name, info and index texts, and a margin view. Both inflate overloads build
 * the tree and hand it to bind. bind finds every child by id before constructing the object. A
 * missing child stops binding with an exception naming the first absent id, so callers never
 * receive a partly filled binding.
 */
package com.selnolia.kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkbox.R;

public final class ItemBoxTrackAllFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView trackInfo;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView tvIndex;

  /**
   * Kept as a plain View, so only generic View methods such as setVisibility are available on it
   * without a cast.
   */
  @NonNull
  public final View viewMargin;

  private ItemBoxTrackAllFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView ivLike, @NonNull ImageView ivLine,
      @NonNull ImageView ivMore, @NonNull TextView trackInfo, @NonNull TextView trackName,
      @NonNull TextView tvIndex, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.image = image;
    this.ivLike = ivLike;
    this.ivLine = ivLine;
    this.ivMore = ivMore;
    this.trackInfo = trackInfo;
    this.trackName = trackName;
    this.tvIndex = tvIndex;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxTrackAllFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxTrackAllFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while parent still supplies layout
    // params. Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_box_track_all_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxTrackAllFavoriteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in field order, from image through view_margin, and the first null breaks out
    // with id still set to that view. For example, a layout lacking iv_more reports iv_more even
    // if later views are also absent.
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.track_info;
      TextView trackInfo = rootView.findViewById(id);
      if (trackInfo == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = rootView.findViewById(id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = rootView.findViewById(id);
      if (viewMargin == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new ItemBoxTrackAllFavoriteBinding((LinearLayout) rootView, image, ivLike, ivLine,
          ivMore, trackInfo, trackName, tvIndex, viewMargin);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
