/*
 * Binds the device-add list item layout to typed fields. inflate builds the view tree from
 * R.layout.item_device_add and passes its root to bind, which looks up six child views by id. bind
 * either returns a binding holding all six or throws an exception naming the first id it could not
 * find. getRoot returns the CardView kept in rootView_, while the public rootView field is a
 * different view: the ConstraintLayout found under the id root_view.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ItemDeviceAddBinding implements ViewBinding {
  /**
   * The outermost view, the same object that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final CardView cardDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivMaster;

  /**
   * A child found by R.id.root_view, not the item root, which only getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  private ItemDeviceAddBinding(@NonNull CardView rootView_, @NonNull CardView cardDevice,
      @NonNull ImageView ivDevice, @NonNull ImageView ivMaster,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvIp, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.cardDevice = cardDevice;
    this.ivDevice = ivDevice;
    this.ivMaster = ivMaster;
    this.rootView = rootView;
    this.tvIp = tvIp;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root still gets layout params suited to
    // that parent, and it is added by hand only when asked. Attaching inside inflate would make
    // inflate return the parent instead of the item root.
    View root = inflater.inflate(R.layout.item_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAddBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with that id still in
    // id. Later ids are then never looked up.
    missingId: {
      id = R.id.card_device;
      CardView cardDevice = rootView.findViewById(id);
      if (cardDevice == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_master;
      ImageView ivMaster = rootView.findViewById(id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.root_view;
      ConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The bound view itself must be a CardView, or this cast throws ClassCastException.
      return new ItemDeviceAddBinding((CardView) rootView, cardDevice, ivDevice, ivMaster,
          rootView_, tvIp, tvName);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tv_ip, so the
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
