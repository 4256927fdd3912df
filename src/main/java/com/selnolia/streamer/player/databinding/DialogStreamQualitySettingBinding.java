/*
 * Binds the stream-quality dialog: a cancel icon, a SnapRecyclerView list and a title text under a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind finds the three children
 * in order and wraps them with the root, or throws NullPointerException naming the first one
 * missing.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class DialogStreamQualitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * The view at R.id.streamList must be a SnapRecyclerView, or the implicit cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SnapRecyclerView streamList;

  @NonNull
  public final TextView title;

  private DialogStreamQualitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull SnapRecyclerView streamList, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.streamList = streamList;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Unlike most dialogs in this package, the root is a RelativeLayout, and bind casts to that
    // type.
    return rootView;
  }

  @NonNull
  public static DialogStreamQualitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreamQualitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stream_quality_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout's own root because the inflater was told not to attach.
    return bind(root);
  }

  @NonNull
  public static DialogStreamQualitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.streamList;
      SnapRecyclerView streamList = rootView.findViewById(id);
      if (streamList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout fails this cast with ClassCastException, even
      // if all three children exist.
      return new DialogStreamQualitySettingBinding((RelativeLayout) rootView, cancel, streamList,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
