/*
 * Binds the discovery list item layout. inflate builds the tree from
 * R.layout.item_device_discovery and hands its root to bind, which finds five children by id. bind
 * returns a binding with all five, or throws with the resource name of the first id it could not
 * find. getRoot returns the CardView root held in rootView_, while the public rootView is the
 * ConstraintLayout with id root_view.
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

public final class ItemDeviceDiscoveryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMaster;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  private ItemDeviceDiscoveryBinding(@NonNull CardView rootView_, @NonNull ImageView ivArrow,
      @NonNull ImageView ivMaster, @NonNull ConstraintLayout rootView, @NonNull TextView tvIp,
      @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.ivArrow = ivArrow;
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
  public static ItemDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params without
    // adding it. addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported when several are missing: iv_arrow is checked
    // first and tv_name last.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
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

      // rootView must be a CardView or this cast fails. The ConstraintLayout found above is what
      // goes into the public rootView field.
      return new ItemDeviceDiscoveryBinding((CardView) rootView, ivArrow, ivMaster, rootView_,
          tvIp, tvName);
    }
    // Only the first missing id is named, since bind stopped at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
