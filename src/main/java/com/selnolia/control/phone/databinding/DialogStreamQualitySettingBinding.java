/*
 * Binds the dialog_stream_quality_setting layout, whose root is a RelativeLayout, to typed fields
 * for its cancel ImageView, ProgressBar, RecyclerView and title TextView. inflate expands the
 * layout and passes the root to bind, which finds the four views by id and builds the binding only
 * when all are present.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogStreamQualitySettingBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView streamList;

  @NonNull
  public final TextView title;

  private DialogStreamQualitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull ProgressBar pb, @NonNull RecyclerView streamList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.pb = pb;
    this.streamList = streamList;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreamQualitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreamQualitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent, so bind gets
    // the view it expects; attachToParent true below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stream_quality_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreamQualitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if pb is absent, streamList and
    // title are never searched and id names pb.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.streamList;
      RecyclerView streamList = rootView.findViewById(id);
      if (streamList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout.
      return new DialogStreamQualitySettingBinding((RelativeLayout) rootView, cancel, pb,
          streamList, title);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
