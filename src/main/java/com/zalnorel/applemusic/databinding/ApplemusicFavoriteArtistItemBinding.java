/*
 * Gives typed access to the two views of the favorite artist_item layout, an enter icon and a
 * title text, under a FrameLayout root. bind must find both IDs or it throws with the missing
 * one's resource name. The inflate overloads only inflate and then bind.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicFavoriteArtistItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicFavoriteArtistItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivEnter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicFavoriteArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicFavoriteArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller owns adding the returned root; true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.applemusic__favorite__artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicFavoriteArtistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_enter is checked first, so if both views are absent the message names iv_enter.
      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, the type the layout's outer element must have.
      return new ApplemusicFavoriteArtistItemBinding((FrameLayout) rootView, ivEnter, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
