/*
 * Inflates the dialog_volume_adjust_pop layout, or wraps a view that already holds it, and exposes
 * its LinearLayout root plus a VerticalSeekBarView and a TextView as non-null final fields. Both
 * inflate overloads end in bind. bind looks up each required child by id and either builds the
 * object through the private constructor or throws, naming the first id it could not find.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.VerticalSeekBarView;

public final class DialogVolumeAdjustPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalSeekBarView progress;

  @NonNull
  public final TextView tvVolume;

  private DialogVolumeAdjustPopBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalSeekBarView progress, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeAdjustPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeAdjustPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that parent only supplies layout
    // parameters and the returned view is the layout's own root. With true, LayoutInflater would
    // return parent, and bind would then search and cast the wrong view. The separate addView call
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_volume_adjust_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeAdjustPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.progress;
      VerticalSeekBarView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      return new DialogVolumeAdjustPopBinding((LinearLayout) rootView, progress, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
