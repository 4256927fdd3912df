/*
 * Binds the USB device-info dialog: a cancel icon and two text views, title and content, under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind checks the three
 * children and returns them with the root, or throws NullPointerException naming the first one not
 * found.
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

public final class DialogUsbDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogUsbDeviceInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; it must be attached before it can be shown, or the other
    // overload used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_usb_device_info, parent, false);
    if (attachToParent) {
      // parent is marked Nullable but must be non-null here, so inflate(inflater, null, true)
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbDeviceInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup passed, so the instance holds three non-null children plus the cast root.
      return new DialogUsbDeviceInfoBinding((RelativeLayout) rootView, cancel, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so catching
    // code must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
