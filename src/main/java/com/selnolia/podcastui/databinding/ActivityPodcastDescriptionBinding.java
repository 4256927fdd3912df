/*
 * Binds the activity_podcast_description layout: inflates it, finds five child views by id and
 * keeps them as final fields alongside the RelativeLayout root. Both inflate overloads end in
 * bind. bind checks the views in a fixed order and throws on the first one that is missing, naming
 * its resource id.
 */
package com.selnolia.podcastui.databinding;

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
import com.selnolia.podcastui.R;

public final class ActivityPodcastDescriptionBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so binding a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView podcastBg;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, reached directly or through inflate.
   */
  private ActivityPodcastDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull RoundedImageView coverImage,
      @NonNull TextView description, @NonNull ImageView podcastBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.coverImage = coverImage;
    this.description = description;
    this.podcastBg = podcastBg;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to the parent afterwards when asked.
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_podcast_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first
    // missing view. The check order is content, coverImage, description, podcastBg, title.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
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

      id = R.id.podcastBg;
      ImageView podcastBg = rootView.findViewById(id);
      if (podcastBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new ActivityPodcastDescriptionBinding((RelativeLayout) rootView, content, coverImage,
          description, podcastBg, title);
    }
    // Turns the numeric id into its resource name for the error. If only podcastBg is missing, the
    // message names the podcastBg id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
