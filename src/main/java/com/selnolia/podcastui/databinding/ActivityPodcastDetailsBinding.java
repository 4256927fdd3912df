/*
 * Holds direct references to the views of the podcast details layout, so callers do not repeat
 * lookups. inflate builds the layout and hands its root to bind, which finds each of the nine
 * required children by id in a fixed order and builds the binding through the private constructor.
 * If a view is missing, bind stops with an exception that names it.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class ActivityPodcastDetailsBinding implements ViewBinding {
  /**
   * The outer FrameLayout for the podcast details view
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Back button
   */
  @NonNull
  public final ImageView back;

  /**
   * Favorite icon
   */
  @NonNull
  public final ImageView favor;

  /**
   * Hint icon
   */
  @NonNull
  public final ImageView hint;

  /**
   * More options icon
   */
  @NonNull
  public final ImageView more;

  /**
   * Loading indicator
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Item list
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Sort option icon
   */
  @NonNull
  public final ImageView sort;

  /**
   * Title bar text
   */
  @NonNull
  public final TextView titleBarText;

  /**
   * Title bar layout
   */
  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityPodcastDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView favor, @NonNull ImageView hint, @NonNull ImageView more,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ImageView sort, @NonNull TextView titleBarText,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.favor = favor;
    this.hint = hint;
    this.more = more;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sort = sort;
    this.titleBarText = titleBarText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build layout params and the
    // root is added by hand below; when attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_podcast_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error path can name the
    // view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the exception; because lookups run in field order, only the first missing view is
    // reported.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.hint;
      ImageView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ActivityPodcastDetailsBinding((FrameLayout) rootView, back, favor, hint, more,
          progressBar, recyclerView, sort, titleBarText, titleLayout);
    }
    // Turns the stored id into its resource name in package:type/entry form, so a missing favor
    // view gives a message ending in id/favor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
