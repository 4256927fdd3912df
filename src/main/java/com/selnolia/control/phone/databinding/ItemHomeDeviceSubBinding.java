/*
 * Wraps one inflated item_home_device_sub layout and keeps its twenty-one child views as final
 * fields, so callers reach them without repeated lookups. Either inflate method builds the view
 * tree and hands its root to bind. bind finds each child by ID and throws at the first one that is
 * absent; otherwise it builds the binding in one step. The fields are set once in the private
 * constructor and never change, so a binding stays tied to one view tree for its whole life.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * This class holds a reference to a View hierarchy that binds fields defined
 * in an XML file.
 */
public final class ItemHomeDeviceSubBinding implements ViewBinding {
  /**
   * The root of this view hierarchy.
   */
  private final FrameLayout rootView;

  /**
   * Found through the root's findViewById like every field below, so it is non-null whenever
   * construction succeeds.
   */
  public final Barrier barrier;

  public final ImageView ivDeviceLabel;

  public final ImageView ivIcon;

  public final ImageView ivMenu;

  public final ImageView ivMute;

  public final ImageView ivPower;

  public final ImageView ivSetting;

  public final ImageView ivVolumeDown;

  public final ImageView ivVolumeUp;

  public final LinearLayout layoutInfo;

  public final FrameLayout layoutMenu;

  public final FrameLayout layoutMute;

  public final FrameLayout layoutPower;

  public final FrameLayout layoutSetting;

  public final SeekBar seekBar;

  public final TextView tvDeviceDescription;

  public final TextView tvDeviceName;

  public final TextView tvDeviceOffline;

  public final TextView tvGainLine;

  public final TextView tvGainValue;

  public final ConstraintLayout viewVolume;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the stored
   * references is null.
   */
  private ItemHomeDeviceSubBinding(FrameLayout rootView, Barrier barrier, ImageView ivDeviceLabel,
      ImageView ivIcon, ImageView ivMenu, ImageView ivMute, ImageView ivPower, ImageView ivSetting,
      ImageView ivVolumeDown, ImageView ivVolumeUp, LinearLayout layoutInfo, FrameLayout layoutMenu,
      FrameLayout layoutMute, FrameLayout layoutPower, FrameLayout layoutSetting, SeekBar seekBar,
      TextView tvDeviceDescription, TextView tvDeviceName, TextView tvDeviceOffline,
      TextView tvGainLine, TextView tvGainValue, ConstraintLayout viewVolume) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivDeviceLabel = ivDeviceLabel;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.ivMute = ivMute;
    this.ivPower = ivPower;
    this.ivSetting = ivSetting;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.layoutInfo = layoutInfo;
    this.layoutMenu = layoutMenu;
    this.layoutMute = layoutMute;
    this.layoutPower = layoutPower;
    this.layoutSetting = layoutSetting;
    this.seekBar = seekBar;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOffline = tvDeviceOffline;
    this.tvGainLine = tvGainLine;
    this.tvGainValue = tvGainValue;
    this.viewVolume = viewVolume;
  }

  /**
   * Returns the FrameLayout that bind received, already cast, so callers get the concrete layout
   * type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params from the root's own size attributes, and
   * the view comes back unattached.
   */
  @NonNull
  public static ItemHomeDeviceSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so inflate returns the item root rather than the
    // parent; the parent is used only to build layout params for the root.
    View root = inflater.inflate(R.layout.item_home_device_sub, parent, false);
    // Attaching is done here by hand instead; a true flag with a null parent throws
    // NullPointerException at addView, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceSubBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A labeled block lets each failed lookup jump straight past the return to the error code;
    // checks run in field order, so the first missing view is the one reported, e.g. if iv_menu
    // and seekBar are both absent, id equals R.id.iv_menu when the break happens.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_deviceLabel;
      ImageView ivDeviceLabel = rootView.findViewById(id);
      if (ivDeviceLabel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_volumeDown;
      ImageView ivVolumeDown = rootView.findViewById(id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.iv_volumeUp;
      ImageView ivVolumeUp = rootView.findViewById(id);
      if (ivVolumeUp == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      FrameLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_mute;
      FrameLayout layoutMute = rootView.findViewById(id);
      if (layoutMute == null) {
        break missingId;
      }

      id = R.id.layout_power;
      FrameLayout layoutPower = rootView.findViewById(id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      FrameLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_deviceDescription;
      TextView tvDeviceDescription = rootView.findViewById(id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_deviceOffline;
      TextView tvDeviceOffline = rootView.findViewById(id);
      if (tvDeviceOffline == null) {
        break missingId;
      }

      id = R.id.tv_gainLine;
      TextView tvGainLine = rootView.findViewById(id);
      if (tvGainLine == null) {
        break missingId;
      }

      id = R.id.tv_gainValue;
      TextView tvGainValue = rootView.findViewById(id);
      if (tvGainValue == null) {
        break missingId;
      }

      id = R.id.view_volume;
      ConstraintLayout viewVolume = rootView.findViewById(id);
      if (viewVolume == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException, and only after all lookups have passed.
      return new ItemHomeDeviceSubBinding((FrameLayout) rootView, barrier, ivDeviceLabel, ivIcon,
          ivMenu, ivMute, ivPower, ivSetting, ivVolumeDown, ivVolumeUp, layoutInfo, layoutMenu,
          layoutMute, layoutPower, layoutSetting, seekBar, tvDeviceDescription, tvDeviceName,
          tvDeviceOffline, tvGainLine, tvGainValue, viewVolume);
    }
    // Turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of returning a partial binding,
    // so a layout lacking any required ID fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
