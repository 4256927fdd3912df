/*
 * Binds the music device screen's views to typed fields along the same path: both inflate
 * overloads end in bind, which resolves each required view under the root and throws on the first
 * one missing. The device_progress entry is an included layout. bind wraps that subtree in its own
 * IncludeProgressBinding, so that field holds a nested binding instead of a View.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.podcastui.databinding.IncludeProgressBinding;

/**
 * Has no nullable entry, so a successful bind leaves every field non-null.
 */
public final class FragmentMusicDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View addDevice;

  @NonNull
  public final TextView deviceHint;

  /**
   * Nested binding for the included progress layout; its child views are reached through it, not
   * through this class.
   */
  @NonNull
  public final IncludeProgressBinding deviceProgress;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final RelativeLayout localMusic;

  @NonNull
  public final ImageView localMusicIcon;

  @NonNull
  public final ImageView localMusicSort;

  private FragmentMusicDeviceBinding(@NonNull RelativeLayout rootView, @NonNull View addDevice,
      @NonNull TextView deviceHint, @NonNull IncludeProgressBinding deviceProgress,
      @NonNull ImageView emptyReminds, @NonNull RelativeLayout localMusic,
      @NonNull ImageView localMusicIcon, @NonNull ImageView localMusicSort) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.deviceHint = deviceHint;
    this.deviceProgress = deviceProgress;
    this.emptyReminds = emptyReminds;
    this.localMusic = localMusic;
    this.localMusicIcon = localMusicIcon;
    this.localMusicSort = localMusicSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root. Attaching happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still set to the missing view's id.
    missingId: {
      id = R.id.add_device;
      View addDevice = rootView.findViewById(id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.device_hint;
      TextView deviceHint = rootView.findViewById(id);
      if (deviceHint == null) {
        break missingId;
      }

      id = R.id.device_progress;
      // Found first as a plain View, so the include's root can be checked for null before it is
      // handed to IncludeProgressBinding.bind.
      View deviceProgress = rootView.findViewById(id);
      if (deviceProgress == null) {
        break missingId;
      }
      // Runs only after the null check, so IncludeProgressBinding.bind is never given null from
      // here.
      IncludeProgressBinding binddeviceProgress = IncludeProgressBinding.bind(deviceProgress);

      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      id = R.id.local_music;
      RelativeLayout localMusic = rootView.findViewById(id);
      if (localMusic == null) {
        break missingId;
      }

      id = R.id.local_music_icon;
      ImageView localMusicIcon = rootView.findViewById(id);
      if (localMusicIcon == null) {
        break missingId;
      }

      id = R.id.local_music_sort;
      ImageView localMusicSort = rootView.findViewById(id);
      if (localMusicSort == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view, in the deviceProgress position; the cast
      // requires the root to be a RelativeLayout.
      return new FragmentMusicDeviceBinding((RelativeLayout) rootView, addDevice, deviceHint,
          binddeviceProgress, emptyReminds, localMusic, localMusicIcon, localMusicSort);
    }
    // Example: if local_music_icon were absent, the message would name R.id.local_music_icon, and
    // local_music_sort would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
