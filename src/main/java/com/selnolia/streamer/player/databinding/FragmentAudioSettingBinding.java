/*
 * Gives typed access to the fragment_audio_setting layout, including a nested holder for the view
 * included as layout_title. bind walks the ids in order. For the included view it finds the root
 * by id and hands it to IncludeSettingTitleLayoutBinding.bind, so the title's own children are
 * resolved there. Any missing id here ends the walk with a NullPointerException naming it, and
 * only a complete set reaches the constructor.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.valbedex.androidx.view.FocusRecyclerView;

public final class FragmentAudioSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a view but a second holder, built from the layout_title view in bind.
   */
  @NonNull
  public final IncludeSettingTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView lrcSampleTitle;

  @NonNull
  public final LinearLayout lyricsLayout;

  @NonNull
  public final FocusRecyclerView settingList;

  private FragmentAudioSettingBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeSettingTitleLayoutBinding layoutTitle, @NonNull TextView lrcSampleTitle,
      @NonNull LinearLayout lyricsLayout, @NonNull FocusRecyclerView settingList) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.lrcSampleTitle = lrcSampleTitle;
    this.lyricsLayout = lyricsLayout;
    this.settingList = settingList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_setting, parent, false);
    // addView runs only when attachToParent is true, and the parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before the lookup, so a missing include root is reported as layout_title.
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws. A fault inside the included layout
      // surfaces from this call with that holder's own message, not from the throw at the end of
      // this method.
      IncludeSettingTitleLayoutBinding binding_layoutTitle = IncludeSettingTitleLayoutBinding.bind(layoutTitle);

      id = R.id.lrcSampleTitle;
      TextView lrcSampleTitle = rootView.findViewById(id);
      if (lrcSampleTitle == null) {
        break missingId;
      }

      id = R.id.lyricsLayout;
      LinearLayout lyricsLayout = rootView.findViewById(id);
      if (lyricsLayout == null) {
        break missingId;
      }

      id = R.id.setting_list;
      FocusRecyclerView settingList = rootView.findViewById(id);
      if (settingList == null) {
        break missingId;
      }

      return new FragmentAudioSettingBinding((FrameLayout) rootView, binding_layoutTitle,
          lrcSampleTitle, lyricsLayout, settingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
