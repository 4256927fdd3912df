package com.zalnorel.plexmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.plexmusic.R;

/**
 * Holds a reference to every view with an ID in fragment_plex_artist_child. bind() guarantees all of them exist, so
 * none of these fields is ever null.
 */
public final class FragmentPlexArtistChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final TextView noData;

  private FragmentPlexArtistChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView musicList,
      @NonNull TextView noData) {
    this.rootView = rootView;
    this.musicList = musicList;
    this.noData = noData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlexArtistChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlexArtistChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plex_artist_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlexArtistChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.musicList;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      return new FragmentPlexArtistChildBinding((RelativeLayout) rootView, musicList, noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
