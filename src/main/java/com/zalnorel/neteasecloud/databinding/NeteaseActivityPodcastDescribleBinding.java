/*
 * Gives typed access to the views of the netease_activity_podcast_describle layout, whose root is
 * a RelativeLayout. Both inflate methods funnel into bind. bind resolves every required child by
 * id before calling the private constructor, so an instance exists only when all nine child views
 * were found. The references are final and fixed at bind time.
 */
package com.zalnorel.neteasecloud.databinding;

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

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseActivityPodcastDescribleBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ImageView podcastBg;

  @NonNull
  public final LinearLayout podcastCategory;

  private NeteaseActivityPodcastDescribleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull LinearLayout categoryLayout,
      @NonNull RoundedImageView coverImage, @NonNull TextView description,
      @NonNull ImageView header, @NonNull TextView name, @NonNull RelativeLayout playbackLayout,
      @NonNull ImageView podcastBg, @NonNull LinearLayout podcastCategory) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.categoryLayout = categoryLayout;
    this.coverImage = coverImage;
    this.description = description;
    this.header = header;
    this.name = name;
    this.playbackLayout = playbackLayout;
    this.podcastBg = podcastBg;
    this.podcastCategory = podcastCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityPodcastDescribleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityPodcastDescribleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build fitting layout
    // params. Attaching is done by hand below, and with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.netease_activity_podcast_describle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityPodcastDescribleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out with id still set to the id that failed. For example, with no
    // categoryLayout in the tree, id is R.id.categoryLayout at the break and the cancel reference
    // found earlier is thrown away.
    missingId: {
      id = R.id.cancel;
      // The result is cast to ImageView on assignment, so a view with this id but another type
      // throws ClassCastException instead of reaching the missing-view message.
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.podcastBg;
      ImageView podcastBg = rootView.findViewById(id);
      if (podcastBg == null) {
        break missingId;
      }

      id = R.id.podcastCategory;
      LinearLayout podcastCategory = rootView.findViewById(id);
      if (podcastCategory == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast needs the root itself to be a
      // RelativeLayout.
      return new NeteaseActivityPodcastDescribleBinding((RelativeLayout) rootView, cancel,
          categoryLayout, coverImage, description, header, name, playbackLayout, podcastBg,
          podcastCategory);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/categoryLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
