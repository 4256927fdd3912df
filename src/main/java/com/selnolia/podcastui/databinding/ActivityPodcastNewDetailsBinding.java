/*
 * Gives typed access to the views of the newer podcast details layout, whose root is a
 * RelativeLayout: title controls, a music list, a playback area with a background image, a
 * progress bar and an inner fragment container. inflate creates the layout, and bind resolves ten
 * required children by id in declaration order and hands them to the private constructor. If any
 * one is absent, binding fails with an exception naming it.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class ActivityPodcastNewDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final ImageView hint;

  @NonNull
  public final ImageView more;

  /**
   * The RecyclerView of this layout; here it is named musicList, while the older details binding
   * calls its list recyclerView.
   */
  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ImageView playlistBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityPodcastNewDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull FrameLayout fragmentContainerInner,
      @NonNull ImageView hint, @NonNull ImageView more, @NonNull RecyclerView musicList,
      @NonNull RelativeLayout playbackLayout, @NonNull ImageView playlistBg,
      @NonNull ProgressBar progressBar, @NonNull ImageView sort,
      @NonNull RelativeLayout titleLayout) {
    // getRoot returns rootView; every field is final, so it keeps the same view for the life of
    // the binding.
    this.rootView = rootView;
    this.back = back;
    this.fragmentContainerInner = fragmentContainerInner;
    this.hint = hint;
    this.more = more;
    this.musicList = musicList;
    this.playbackLayout = playbackLayout;
    this.playlistBg = playlistBg;
    this.progressBar = progressBar;
    this.sort = sort;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastNewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastNewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes layout params during inflation; the root joins it through
    // addView only when attachToParent is true, and that call throws if the parent is null.
    View root = inflater.inflate(R.layout.activity_podcast_new_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastNewDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is read after the block only when a lookup failed.
    int id;
    // A break from this block skips the return below; reaching its end means every view was
    // present.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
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

      id = R.id.musicList;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.playlistBg;
      ImageView playlistBg = rootView.findViewById(id);
      if (playlistBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityPodcastNewDetailsBinding((RelativeLayout) rootView, back,
          fragmentContainerInner, hint, more, musicList, playbackLayout, playlistBg, progressBar,
          sort, titleLayout);
    }
    // If playlistBg is absent, for example, id still holds R.id.playlistBg, so the
    // NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
