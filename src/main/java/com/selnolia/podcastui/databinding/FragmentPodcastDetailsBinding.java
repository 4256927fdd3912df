/*
 * Binds the views of the fragment_podcast_details layout, a RelativeLayout root holding a
 * RecyclerView, a ProgressBar and several icons, to typed fields. inflate creates the view tree
 * and always passes its root to bind, which also accepts a root inflated elsewhere. bind looks up
 * each id in a fixed order and throws at the first required one that is missing. playbackLayout is
 * the only unchecked lookup, so it is the only field that may be null.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class FragmentPodcastDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView hint;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView musicList;

  /**
   * Null when the inflated layout has no view with this id; bind stores the lookup result without
   * a check, so guard it before use.
   */
  @Nullable
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ImageView playlistBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private so that every instance comes from bind after its null checks.
   */
  private FragmentPodcastDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView hint, @NonNull ImageView more, @NonNull RecyclerView musicList,
      @Nullable RelativeLayout playbackLayout, @NonNull ImageView playlistBg,
      @NonNull ProgressBar progressBar, @NonNull ImageView sort,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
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
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root gets no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params from it
    // without adding the view. Attaching happens below, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_podcast_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding bind(@NonNull View rootView) {
    // When a required view is missing, id still holds that view's id.
    int id;
    // The labeled block funnels every failed required lookup to the throw after it, with id naming
    // the missing view.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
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
      // findViewById is generic, so a view with this id that is not a RecyclerView throws
      // ClassCastException at this assignment instead of the missing-view error.
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      // No null check here, so layouts without this id still bind. id is reassigned on the next
      // line, so a later break never reports it.
      RelativeLayout playbackLayout = rootView.findViewById(id);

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

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentPodcastDetailsBinding((RelativeLayout) rootView, back, hint, more,
          musicList, playbackLayout, playlistBg, progressBar, sort, titleLayout);
    }
    // Only a break reaches this line. For example, a missing sort icon leaves id at R.id.sort, and
    // the message reads "Missing required view with ID: <package>:id/sort".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
