/*
 * Binds the popup_volume_control layout, whose root is itself a SeekBarVertical. inflate builds
 * the view and passes it to bind. bind exposes that one view both as the root and as the progress
 * field.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.view.SeekBarVertical;

import java.util.Objects;

public final class PopupVolumeControlBinding implements ViewBinding {
  @NonNull
  private final SeekBarVertical rootView;

  @NonNull
  public final SeekBarVertical progress;

  private PopupVolumeControlBinding(@NonNull SeekBarVertical rootView,
      @NonNull SeekBarVertical progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public SeekBarVertical getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVolumeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_volume_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVolumeControlBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // No findViewById lookup happens. The root and progress are the same object, so a listener or
    // value set through either field acts on the one seek bar.
    SeekBarVertical progress = (SeekBarVertical) rootView;

    return new PopupVolumeControlBinding((SeekBarVertical) rootView, progress);
  }
}
