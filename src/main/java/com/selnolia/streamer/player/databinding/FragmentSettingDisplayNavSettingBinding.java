/*
 * Binds the display navigation settings layout, which pairs a title section with a settings list.
 * inflate loads R.layout.fragment_setting_display_nav_setting and hands the root to bind, which
 * resolves the title container and then the list. The title section is not kept as a plain view.
 * It is wrapped in an IncludeSettingTitleLayoutBinding, so its own children are reached through
 * layoutTitle.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.AudioTvRecyclerView;

public final class FragmentSettingDisplayNavSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the included title layout; its root is the view found under
   * R.id.layout_title.
   */
  @NonNull
  public final IncludeSettingTitleLayoutBinding layoutTitle;

  @NonNull
  public final AudioTvRecyclerView settingList;

  private FragmentSettingDisplayNavSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeSettingTitleLayoutBinding layoutTitle,
      @NonNull AudioTvRecyclerView settingList) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.settingList = settingList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingDisplayNavSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingDisplayNavSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting_display_nav_setting, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingDisplayNavSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found, ahead of the setting_list lookup.
      IncludeSettingTitleLayoutBinding binding_layoutTitle = IncludeSettingTitleLayoutBinding.bind(layoutTitle);

      id = R.id.setting_list;
      AudioTvRecyclerView settingList = rootView.findViewById(id);
      if (settingList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentSettingDisplayNavSettingBinding((RelativeLayout) rootView,
          binding_layoutTitle, settingList);
    }
    // The full resource name of the last tried ID becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
