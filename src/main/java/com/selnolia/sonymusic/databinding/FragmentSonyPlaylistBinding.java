package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.sonymusic.R;

/**
 * Binding for fragment_sony_playlist: the playlist categories over their playlists.
 */
public final class FragmentSonyPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlCategory;

  @NonNull
  public final RecyclerView rlPlaylist;

  @NonNull
  public final ProgressBar pbLoad;

  private FragmentSonyPlaylistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlCategory, @NonNull RecyclerView rlPlaylist, @NonNull ProgressBar pbLoad) {
    this.rootView = rootView;
    this.rlCategory = rlCategory;
    this.rlPlaylist = rlPlaylist;
    this.pbLoad = pbLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sony_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonyPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_category;
      RecyclerView rlCategory = rootView.findViewById(id);
      if (rlCategory == null) {
        break missingId;
      }
      id = R.id.rl_playlist;
      RecyclerView rlPlaylist = rootView.findViewById(id);
      if (rlPlaylist == null) {
        break missingId;
      }
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }
      return new FragmentSonyPlaylistBinding((LinearLayout) rootView, rlCategory, rlPlaylist, pbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
