/*
 * Inflates the fragment_emby_music layout, or wraps a root that is already inflated, and keeps
 * typed references to its five child views. Both inflate overloads end in bind. bind looks up
 * every id and is the only path to the private constructor, so every public field of an instance
 * is non-null. A root that lacks any of the ids makes bind throw rather than return a partly
 * filled binding.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

/**
 * Binding for fragment_emby_music, written from what its screen reads: the views below, by these ids.
 */
public final class FragmentEmbyMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final CenterVerticalRecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ProgressBar songProgress;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so that each instance comes from bind after each argument has been checked against
   * null.
   */
  private FragmentEmbyMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyReminds, @NonNull CenterVerticalRecyclerView list, @NonNull SmartRefreshLayout refreshLayout, @NonNull ProgressBar songProgress, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyReminds = emptyReminds;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.songProgress = songProgress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmbyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attaching is done below, so the
    // returned root is the layout's own view and not the parent. If attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_emby_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbyMusicBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, and the first null leaves with id still set. If both list and
    // tv_empty are absent, the message names list.
    missingId: {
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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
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

      // The root itself must be a LinearLayout. Any other root type fails this cast with a
      // ClassCastException instead of the missing-view message.
      return new FragmentEmbyMusicBinding((LinearLayout) rootView, emptyReminds, list, refreshLayout, songProgress, tvEmpty);
    }
    // Turns the int id into its full resource name, ending for example in id/song_progress, so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
