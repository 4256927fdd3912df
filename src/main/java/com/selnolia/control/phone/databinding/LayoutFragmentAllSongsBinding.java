package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of layout_fragment_all_songs, the views AllSongsFragment reads.
 */
public final class LayoutFragmentAllSongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View noneTip;

  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final View searchLocalMusic;

  @NonNull
  public final RecyclerView songList;

  @NonNull
  public final ImageView titleBack;

  private LayoutFragmentAllSongsBinding(@NonNull LinearLayout rootView,
      @NonNull View noneTip,
      @NonNull LinearLayout playAll,
      @NonNull View searchLocalMusic,
      @NonNull RecyclerView songList,
      @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.noneTip = noneTip;
    this.playAll = playAll;
    this.searchLocalMusic = searchLocalMusic;
    this.songList = songList;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentAllSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentAllSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_all_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentAllSongsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.none_tip;
      View noneTip = rootView.findViewById(id);
      if (noneTip == null) {
        break missingId;
      }

      id = R.id.playAll;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.search_local_music;
      View searchLocalMusic = rootView.findViewById(id);
      if (searchLocalMusic == null) {
        break missingId;
      }

      id = R.id.song_list;
      RecyclerView songList = rootView.findViewById(id);
      if (songList == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      return new LayoutFragmentAllSongsBinding((LinearLayout) rootView, noneTip, playAll, searchLocalMusic, songList, titleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
