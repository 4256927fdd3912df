/*
 * Wraps the fragment_audio_child_setting layout behind typed fields: a FrameLayout root holding a
 * setting_list view of type AudioTvRecyclerView and a tv_title TextView. inflate builds the tree
 * and defers to bind. bind resolves both children by id and either returns the holder or throws
 * naming the first missing id.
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

public final class FragmentAudioChildSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioTvRecyclerView settingList;

  @NonNull
  public final TextView tvTitle;

  private FragmentAudioChildSettingBinding(@NonNull FrameLayout rootView,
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
  public static FragmentAudioChildSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioChildSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_child_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioChildSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.setting_list;
      // The declared type drives the cast inside findViewById. A view with this id that is not an
      // AudioTvRecyclerView throws ClassCastException instead of counting as missing.
      AudioTvRecyclerView settingList = rootView.findViewById(id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only two lookups guard this return. Once both are non-null, the root is cast to
      // FrameLayout and kept as the value getRoot returns.
      return new FragmentAudioChildSettingBinding((FrameLayout) rootView, settingList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
