/*
 * Gives typed access to the three child views of the netease_dialog_audio_quality_setting layout:
 * cancel, progressBar and streamList. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child under the root and wraps the root and the three children in a new
 * instance. bind can also be called on a tree that was inflated elsewhere. The root must be a
 * LinearLayout and all three ids must be found, or an exception is thrown and no instance is
 * created.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.view.WyyQualityRecyclerView;

public final class NeteaseDialogAudioQualitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WyyQualityRecyclerView streamList;

  private NeteaseDialogAudioQualitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancel, @NonNull ProgressBar progressBar,
      @NonNull WyyQualityRecyclerView streamList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.progressBar = progressBar;
    this.streamList = streamList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseDialogAudioQualitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the new root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseDialogAudioQualitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching
    // happens in the next step, which means attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.netease_dialog_audio_quality_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseDialogAudioQualitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out of this block, so the first missing view in this order is the
    // one reported.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = (ImageView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.streamList;
      WyyQualityRecyclerView streamList = (WyyQualityRecyclerView) rootView.findViewById(id);
      if (streamList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new NeteaseDialogAudioQualitySettingBinding((LinearLayout) rootView, cancel,
          progressBar, streamList);
    }
    // Reached only through a break; getResourceName turns the numeric id of the missing view into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
