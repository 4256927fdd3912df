/*
 * Binds the podcast_item_add_file layout. Its LinearLayout root doubles as the contentAdd field,
 * and tv_title is the only child looked up. inflate builds the tree and delegates to bind.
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

import com.selnolia.podcastui.R;

public final class PodcastItemAddFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentAdd;

  @NonNull
  public final TextView tvTitle;

  private PodcastItemAddFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentAdd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentAdd = contentAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastItemAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastItemAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. addView below attaches the root only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.podcast_item_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastItemAddFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the content_add view.
      LinearLayout contentAdd = (LinearLayout) rootView;

      // The root is cast before this lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before tv_title is even checked.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PodcastItemAddFileBinding((LinearLayout) rootView, contentAdd, tvTitle);
    }
    // tv_title is the only ID that can reach this point, so a missing title always reports that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
