/*
 * Binds the fragment_emby_music layout under a RelativeLayout root, holding an empty-state image
 * and text, a list view and a progress bar. Both inflate overloads end in bind. bind looks up each
 * of the four ids and only then calls the private constructor, so an instance never has a null
 * field. An absent id makes bind throw and name the first one missing, in lookup order.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class FragmentEmbyMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final CenterVerticalRecyclerView list;

  @NonNull
  public final ProgressBar songProgress;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private FragmentEmbyMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyReminds, @NonNull CenterVerticalRecyclerView list,
      @NonNull ProgressBar songProgress, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyReminds = emptyReminds;
    this.list = list;
    this.songProgress = songProgress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmbyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params without attaching it. addView
    // attaches it only when asked, and that throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_emby_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbyMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order is empty_reminds, list, song_progress, tv_empty. If both list and tv_empty are
      // absent, the error names list.
      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      id = R.id.list;
      CenterVerticalRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.song_progress;
      ProgressBar songProgress = rootView.findViewById(id);
      if (songProgress == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new FragmentEmbyMusicBinding((RelativeLayout) rootView, emptyReminds, list,
          songProgress, tvEmpty);
    }
    // Maps the int id to its resource name, ending for example in id/song_progress, and puts it in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
