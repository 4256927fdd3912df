/*
 * Binds the activity_podcast_details_tv layout: inflates it, finds thirteen child views by id and
 * keeps them as final fields alongside the RelativeLayout root. The views include the cover, play
 * and shuffle buttons, sort and more icons, a progress bar, a TvRecyclerView list and a no-data
 * panel. Both inflate overloads lead to bind. bind checks every view in a fixed order and throws
 * on the first one that is missing, naming its resource id.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class ActivityPodcastDetailsTvBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, reached directly or through inflate. Field names
   * follow the ids in camel case, so album_bg_color becomes albumBgColor and iv_more becomes
   * ivMore.
   */
  private ActivityPodcastDetailsTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBgColor, @NonNull RoundedImageView cover, @NonNull ImageView ivMore,
      @NonNull ImageView ivSort, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataTitle, @NonNull ImageView play,
      @NonNull ProgressBar progressBar, @NonNull TvRecyclerView recyclerView,
      @NonNull ImageView shufflePlay, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumBgColor = albumBgColor;
    this.cover = cover;
    this.ivMore = ivMore;
    this.ivSort = ivSort;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.play = play;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shufflePlay = shufflePlay;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastDetailsTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastDetailsTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to the parent afterwards when asked.
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_podcast_details_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastDetailsTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the first missing view.
    // Checking runs from album_bg_color through title in the order below. If both cover and play
    // are missing, the error names cover because it is checked first.
    missingId: {
      id = R.id.album_bg_color;
      ImageView albumBgColor = rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The field must be a TvRecyclerView. If the id resolves to a view of another class, the
      // assignment from findViewById throws ClassCastException rather than breaking out.
      id = R.id.recycler_view;
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. Arguments follow the constructor's field
      // order.
      return new ActivityPodcastDetailsTvBinding((RelativeLayout) rootView, albumBgColor, cover,
          ivMore, ivSort, noDataIcon, noDataLayout, noDataTitle, play, progressBar, recyclerView,
          shufflePlay, subtitle, title);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
