/*
 * Binds the fragment_device layout, rooted in a RelativeLayout, to nine required child views.
 * These include a ListView, a Button and a SmartRefreshLayout from the scwang SmartRefresh
 * library. Both inflate overloads inflate the layout and pass the root to bind, and bind can also
 * be called on a view that is already inflated. bind resolves the nine IDs one after another. It
 * either builds the binding with all of them or throws a NullPointerException naming the first ID
 * it could not find, so no field of a returned binding is null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView gvDevice;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ing;

  @NonNull
  public final LinearLayout llNewDevice;

  @NonNull
  public final TextView reminds;

  @NonNull
  public final Button scanQr;

  /**
   * Found by ID like the other fields; its type comes from the SmartRefresh library.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final LinearLayout tipLayout;

  /**
   * Parameters follow the same order as the lookups in bind.
   */
  private FragmentDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ListView gvDevice, @NonNull ImageView icon,
      @NonNull ImageView ing, @NonNull LinearLayout llNewDevice, @NonNull TextView reminds,
      @NonNull Button scanQr, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gvDevice = gvDevice;
    this.icon = icon;
    this.ing = ing;
    this.llNewDevice = llNewDevice;
    this.reminds = reminds;
    this.scanQr = scanQr;
    this.srlRefresh = srlRefresh;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so that attaching is left to the addView call below;
    // when attachToParent is true, that call requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each lookup first stores its ID in id and then breaks on null, so id always matches the view
    // that failed. Example: if every view is present except scan_qr, the lookups pass through
    // reminds, then the break at scan_qr leaves id equal to R.id.scan_qr, and srl_refresh and
    // tip_layout are never searched.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gv_device;
      ListView gvDevice = rootView.findViewById(id);
      if (gvDevice == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ing;
      ImageView ing = rootView.findViewById(id);
      if (ing == null) {
        break missingId;
      }

      id = R.id.ll_new_device;
      LinearLayout llNewDevice = rootView.findViewById(id);
      if (llNewDevice == null) {
        break missingId;
      }

      id = R.id.reminds;
      TextView reminds = rootView.findViewById(id);
      if (reminds == null) {
        break missingId;
      }

      id = R.id.scan_qr;
      Button scanQr = rootView.findViewById(id);
      if (scanQr == null) {
        break missingId;
      }

      // findViewById is generic, so its result is cast to the variable's type; a view with this ID
      // of another type throws ClassCastException instead of reaching the null check.
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentDeviceBinding((RelativeLayout) rootView, contentLayout, gvDevice, icon,
          ing, llNewDevice, reminds, scanQr, srlRefresh, tipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
