package com.zalnorel.plexmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalnorel.plexmusic.R;

/**
 * Holds a reference to every view with an ID in fragment_plex_category_music. bind() guarantees all of them exist, so
 * none of these fields is ever null.
 */
public final class FragmentPlexCategoryMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout categoryTabs;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPlexCategoryMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout categoryTabs,
      @NonNull RecyclerView musicList,
      @NonNull TextView noData,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categoryTabs = categoryTabs;
    this.musicList = musicList;
    this.noData = noData;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlexCategoryMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlexCategoryMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plex_category_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlexCategoryMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryTabs;
      TabLayout categoryTabs = rootView.findViewById(id);
      if (categoryTabs == null) {
        break missingId;
      }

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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentPlexCategoryMusicBinding((RelativeLayout) rootView, categoryTabs, musicList, noData, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
