package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of fragment_poster_setting, the views SettingFragment reads.
 */
public final class FragmentPosterSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLanguage;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final ImageView iconSetDirectory;

  @NonNull
  public final ImageView iconSetPoster;

  @NonNull
  public final ImageView iconSetPosterLibrary;

  @NonNull
  public final ImageView iconSetPreference;

  @NonNull
  public final ImageView iconSetWallpaper;

  private FragmentPosterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconLanguage,
      @NonNull ImageView iconLock,
      @NonNull ImageView iconSetDirectory,
      @NonNull ImageView iconSetPoster,
      @NonNull ImageView iconSetPosterLibrary,
      @NonNull ImageView iconSetPreference,
      @NonNull ImageView iconSetWallpaper) {
    this.rootView = rootView;
    this.iconLanguage = iconLanguage;
    this.iconLock = iconLock;
    this.iconSetDirectory = iconSetDirectory;
    this.iconSetPoster = iconSetPoster;
    this.iconSetPosterLibrary = iconSetPosterLibrary;
    this.iconSetPreference = iconSetPreference;
    this.iconSetWallpaper = iconSetWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poster_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosterSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_language;
      ImageView iconLanguage = rootView.findViewById(id);
      if (iconLanguage == null) {
        break missingId;
      }

      id = R.id.icon_lock;
      ImageView iconLock = rootView.findViewById(id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.icon_set_directory;
      ImageView iconSetDirectory = rootView.findViewById(id);
      if (iconSetDirectory == null) {
        break missingId;
      }

      id = R.id.icon_set_poster;
      ImageView iconSetPoster = rootView.findViewById(id);
      if (iconSetPoster == null) {
        break missingId;
      }

      id = R.id.icon_set_poster_library;
      ImageView iconSetPosterLibrary = rootView.findViewById(id);
      if (iconSetPosterLibrary == null) {
        break missingId;
      }

      id = R.id.icon_set_preference;
      ImageView iconSetPreference = rootView.findViewById(id);
      if (iconSetPreference == null) {
        break missingId;
      }

      id = R.id.icon_set_wallpaper;
      ImageView iconSetWallpaper = rootView.findViewById(id);
      if (iconSetWallpaper == null) {
        break missingId;
      }

      return new FragmentPosterSettingBinding((LinearLayout) rootView, iconLanguage, iconLock, iconSetDirectory, iconSetPoster, iconSetPosterLibrary, iconSetPreference, iconSetWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
