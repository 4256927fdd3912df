/*
 * Binds a grid cell for a podcast: a RelativeLayout root with a rounded cover image, info and
 * play-count TextViews, a TagTextView and a plain title TextView. The inflate overloads build the
 * tree and hand it to bind. bind looks up the five children by id in order and throws on the first
 * missing one, so callers only ever receive a binding with all fields set.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.view.text.view.TagTextView;

public final class NeteaseItemPodcastFavoriteGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView playCount;

  /**
   * The view under this id must be a TagTextView, or bind fails with ClassCastException at its
   * lookup.
   */
  @NonNull
  public final TagTextView tagTitle;

  @NonNull
  public final TextView title;

  private NeteaseItemPodcastFavoriteGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull TextView info, @NonNull TextView playCount,
      @NonNull TagTextView tagTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.info = info;
    this.playCount = playCount;
    this.tagTitle = tagTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static NeteaseItemPodcastFavoriteGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params; it must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static NeteaseItemPodcastFavoriteGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_item_podcast_favorite_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemPodcastFavoriteGridBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so the message thrown after the block names the one that
    // came back null.
    int id;
    missingId: {
      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.playCount;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.tagTitle;
      TagTextView tagTitle = rootView.findViewById(id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new NeteaseItemPodcastFavoriteGridBinding((RelativeLayout) rootView, coverImage, info,
          playCount, tagTitle, title);
    }
    // Runs only after a break; the exception raised is a NullPointerException even though nothing
    // null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
