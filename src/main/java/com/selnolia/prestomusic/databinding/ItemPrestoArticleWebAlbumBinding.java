/*
 * Binds the article web-album layout, a RelativeLayout root with three text views and one image
 * view, to typed final fields. inflate builds the view and hands it to bind. bind checks artist,
 * image, name and view in that order, then either builds the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class ItemPrestoArticleWebAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView view;

  private ItemPrestoArticleWebAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artist, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView view) {
    this.rootView = rootView;
    this.artist = artist;
    this.image = image;
    this.name = name;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoArticleWebAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets an unattached root and must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoArticleWebAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_presto_article_web_album, parent, false);
    // Attaching after inflation keeps the returned root the RelativeLayout that bind casts. In
    // this branch parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoArticleWebAlbumBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this block with id still set to that lookup's id. The
    // statements after the block run only in that case.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemPrestoArticleWebAlbumBinding((RelativeLayout) rootView, artist, image, name,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
