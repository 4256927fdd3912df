/*
 * Binds the podcast_item_top layout into a holder with its LinearLayout root, a nested
 * LinearLayout llTitle, a rounded podcastImage and a podcastName TextView. inflate builds the tree
 * and passes it to bind. bind checks ll_title, podcast_image and podcast_name in that order and
 * throws naming the first one missing, so a returned holder never has a null field.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;

public final class PodcastItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RoundedImageView podcastImage;

  @NonNull
  public final TextView podcastName;

  private PodcastItemTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull RoundedImageView podcastImage, @NonNull TextView podcastName) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.podcastImage = podcastImage;
    this.podcastName = podcastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is left to addView, which runs when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.podcast_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastItemTopBinding bind(@NonNull View rootView) {
    int id;
    // A break at any lookup skips the rest. For example, a tree without podcast_image stops with
    // id equal to R.id.podcast_image, and podcast_name is never searched for.
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.podcast_image;
      RoundedImageView podcastImage = rootView.findViewById(id);
      if (podcastImage == null) {
        break missingId;
      }

      id = R.id.podcast_name;
      TextView podcastName = rootView.findViewById(id);
      if (podcastName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a root of
      // another type throws ClassCastException here rather than a missing-view error.
      return new PodcastItemTopBinding((LinearLayout) rootView, llTitle, podcastImage, podcastName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
