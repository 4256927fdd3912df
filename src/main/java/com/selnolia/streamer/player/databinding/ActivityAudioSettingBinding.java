/*
 * Binds the audio settings screen: a navigation list inside a navigation container and a settings
 * content area, all under a RelativeLayout root. inflate builds the layout and passes its root to
 * bind, which finds each child once and hands the views to the private constructor. The root is
 * stored twice, once for getRoot and once in a public field.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.AudioTvRecyclerView;
import com.selnolia.streamer.player.view.SettingContentLayout;

public final class ActivityAudioSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final SettingContentLayout flContent;

  @NonNull
  public final AudioTvRecyclerView navList;

  @NonNull
  public final FrameLayout navigationLayout;

  /**
   * Refers to the layout root, the same instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ActivityAudioSettingBinding(@NonNull RelativeLayout rootView_,
      @NonNull SettingContentLayout flContent, @NonNull AudioTvRecyclerView navList,
      @NonNull FrameLayout navigationLayout, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.flContent = flContent;
    this.navList = navList;
    this.navigationLayout = navigationLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching disabled the layout root comes back, and the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.activity_audio_setting, parent, false);
    // Asking to attach with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fl_content;
      SettingContentLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.nav_list;
      AudioTvRecyclerView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.navigationLayout;
      FrameLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      // The root is not looked up by id. The view handed to bind is used itself, so this step
      // cannot fail the null check and only the cast can throw.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActivityAudioSettingBinding((RelativeLayout) rootView, flContent, navList,
          navigationLayout, rootView_);
    }
    // Only a failed child lookup gets here. For example, a layout lacking R.id.navigationLayout
    // passes two lookups and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
