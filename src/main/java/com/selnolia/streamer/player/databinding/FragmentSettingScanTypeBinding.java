/*
 * Binds the scan type settings layout, whose root is a FrameLayout holding a settings list and a
 * title text. inflate loads R.layout.fragment_setting_scan_type and defers to bind. bind looks up
 * setting_list and then tv_title, and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.AudioTvRecyclerView;

public final class FragmentSettingScanTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioTvRecyclerView settingList;

  @NonNull
  public final TextView tvTitle;

  private FragmentSettingScanTypeBinding(@NonNull FrameLayout rootView,
      @NonNull AudioTvRecyclerView settingList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.settingList = settingList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingScanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingScanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_setting_scan_type, parent, false);
    // A true flag needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingScanTypeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can report the exact ID that came back null.
    int id;
    missingId: {
      id = R.id.setting_list;
      AudioTvRecyclerView settingList = rootView.findViewById(id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the other settings bindings, this root is cast to FrameLayout; a different root
      // type throws ClassCastException.
      return new FragmentSettingScanTypeBinding((FrameLayout) rootView, settingList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
