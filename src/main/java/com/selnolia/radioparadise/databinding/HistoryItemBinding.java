/*
 * Holds typed references to the eleven views of the history_item layout: two LinearLayouts, a
 * RoundedImageView, two ImageViews, five TextViews, and the RelativeLayout root, which is also
 * exposed as rLayout. inflate builds the layout and passes it to bind, which finds ten children by
 * ID in a fixed order and throws NullPointerException naming the first one absent. rLayout is
 * taken from the root itself rather than looked up, so it is never reported missing and always
 * refers to the same object as getRoot().
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout lLayout;

  /**
   * Same instance as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSong;

  private HistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentLayout, @NonNull RoundedImageView image,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull LinearLayout lLayout,
      @NonNull RelativeLayout rLayout, @NonNull TextView tvAlbum, @NonNull TextView tvArtist,
      @NonNull TextView tvComment, @NonNull TextView tvLike, @NonNull TextView tvSong) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.image = image;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.lLayout = lLayout;
    this.rLayout = rLayout;
    this.tvAlbum = tvAlbum;
    this.tvArtist = tvArtist;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvSong = tvSong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated with attachToRoot false, so the returned View is the layout's own
   * root rather than parent, which the casts in bind rely on; attaching, when requested, is a
   * separate addView on parent.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in this order: comment_layout, image, iv_comment, iv_like, l_layout, then the five
   * text views. For example, if only tv_like is missing, the eight lookups before it pass and the
   * exception names tv_like.
   */
  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_layout;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.l_layout;
      LinearLayout lLayout = rootView.findViewById(id);
      if (lLayout == null) {
        break missingId;
      }

      // The root view itself is the r_layout view.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_song;
      TextView tvSong = rootView.findViewById(id);
      if (tvSong == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout already fails at the rLayout cast, before any text
      // view is looked up.
      return new HistoryItemBinding((RelativeLayout) rootView, commentLayout, image, ivComment,
          ivLike, lLayout, rLayout, tvAlbum, tvArtist, tvComment, tvLike, tvSong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
