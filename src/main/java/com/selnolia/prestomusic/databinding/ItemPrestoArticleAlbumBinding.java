/*
 * Binds the article-album layout, a RelativeLayout root with three text views and four image
 * views, to typed final fields. inflate builds the view and defers to bind, which looks up the
 * seven children and throws naming the first missing id. The rLayout field is never looked up: it
 * is the root cast to RelativeLayout, so it and getRoot are the same view.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

/**
 * Every field is final and non-null once bind returns, so callers can use them without null
 * checks.
 */
public final class ItemPrestoArticleAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView format;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivBooklet;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rLayout;

  private ItemPrestoArticleAlbumBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull TextView format, @NonNull ImageView image, @NonNull ImageView ivAward,
      @NonNull ImageView ivBooklet, @NonNull ImageView ivLike, @NonNull TextView name,
      @NonNull RelativeLayout rLayout) {
    this.rootView = rootView;
    this.artist = artist;
    this.format = format;
    this.image = image;
    this.ivAward = ivAward;
    this.ivBooklet = ivBooklet;
    this.ivLike = ivLike;
    this.name = name;
    this.rLayout = rLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoArticleAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoArticleAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without the inflater attaching it. The
    // explicit addView follows when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_presto_article_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoArticleAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order artist, format, image, ivAward, ivBooklet, ivLike, name. The root
    // is cast only after all of them succeed.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = rootView.findViewById(id);
      if (format == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_award;
      ImageView ivAward = rootView.findViewById(id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.iv_booklet;
      ImageView ivBooklet = rootView.findViewById(id);
      if (ivBooklet == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a RelativeLayout, but only
      // after all seven lookups have passed.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      return new ItemPrestoArticleAlbumBinding((RelativeLayout) rootView, artist, format, image,
          ivAward, ivBooklet, ivLike, name, rLayout);
    }
    // id still names the child that failed, and getResourceName converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
