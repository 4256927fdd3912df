/*
 * Binds a LinearLayoutCompat root to the single RecyclerView under it. With only one child to
 * check, bind tests it directly and throws NullPointerException with that id's resource name if it
 * is absent. Otherwise the binding holds both views as final fields.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmAdapterSingerSongPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvSongList;

  private ArmAdapterSingerSongPagerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvSongList) {
    this.rootView = rootView;
    this.rvSongList = rvSongList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterSingerSongPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSingerSongPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root. addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.arm_adapter_singer_song_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSingerSongPagerLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.rv_song_list;
    RecyclerView rvSongList = (RecyclerView) rootView.findViewById(id);
    if (rvSongList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a LinearLayoutCompat; a different root type throws
    // ClassCastException here.
    return new ArmAdapterSingerSongPagerLayoutBinding((LinearLayoutCompat) rootView, rvSongList);
  }
}
