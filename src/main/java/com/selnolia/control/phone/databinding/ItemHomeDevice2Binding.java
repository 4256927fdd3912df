/*
 * Binds the item_home_device2 layout, whose root is a CardView, and exposes 32 child views as
 * public final fields. Creation runs through bind: the inflate overloads build the tree and call
 * it, and it can also take a tree inflated elsewhere. bind looks the children up one by one in a
 * fixed order, stops at the first missing ID and throws, and otherwise passes all of them with the
 * root to the private constructor. The binding only holds references; it sets no listeners,
 * adapters or values, so all view state belongs to whoever uses it.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ItemHomeDevice2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView; it is the same
   * object that was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceLabel;

  /**
   * Typed as ConstraintLayout's ImageFilterView rather than a plain ImageView, so callers can use
   * that class's own methods without a cast.
   */
  @NonNull
  public final ImageFilterView ivMediaCover;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumeUp;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final FrameLayout layoutConnect;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final FrameLayout layoutMenu;

  @NonNull
  public final FrameLayout layoutMute;

  @NonNull
  public final FrameLayout layoutPower;

  @NonNull
  public final FrameLayout layoutSetting;

  /**
   * bind only finds this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Space spaceMedia;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceOffline;

  @NonNull
  public final TextView tvGainLine;

  @NonNull
  public final TextView tvGainValue;

  @NonNull
  public final TextView tvMediaDescription;

  @NonNull
  public final TextView tvMediaTime;

  @NonNull
  public final TextView tvMediaTitle;

  @NonNull
  public final ConstraintLayout viewDevice;

  @NonNull
  public final ConstraintLayout viewMedia;

  @NonNull
  public final ConstraintLayout viewVolume;

  /**
   * Takes the root followed by the 32 children in the same order bind finds them; every argument
   * is already checked as non-null, so the constructor performs no checks of its own.
   */
  private ItemHomeDevice2Binding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView ivConnect, @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceLabel,
      @NonNull ImageFilterView ivMediaCover, @NonNull ImageView ivMenu, @NonNull ImageView ivMute,
      @NonNull ImageView ivPower, @NonNull ImageView ivSetting, @NonNull ImageView ivVolumeDown,
      @NonNull ImageView ivVolumeUp, @NonNull LinearLayout layoutButtons,
      @NonNull FrameLayout layoutConnect, @NonNull LinearLayout layoutDescription,
      @NonNull FrameLayout layoutMenu, @NonNull FrameLayout layoutMute,
      @NonNull FrameLayout layoutPower, @NonNull FrameLayout layoutSetting,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBar, @NonNull Space spaceMedia,
      @NonNull TextView tvDeviceDescription, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceOffline, @NonNull TextView tvGainLine,
      @NonNull TextView tvGainValue, @NonNull TextView tvMediaDescription,
      @NonNull TextView tvMediaTime, @NonNull TextView tvMediaTitle,
      @NonNull ConstraintLayout viewDevice, @NonNull ConstraintLayout viewMedia,
      @NonNull ConstraintLayout viewVolume) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivConnect = ivConnect;
    this.ivDevice = ivDevice;
    this.ivDeviceLabel = ivDeviceLabel;
    this.ivMediaCover = ivMediaCover;
    this.ivMenu = ivMenu;
    this.ivMute = ivMute;
    this.ivPower = ivPower;
    this.ivSetting = ivSetting;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.layoutButtons = layoutButtons;
    this.layoutConnect = layoutConnect;
    this.layoutDescription = layoutDescription;
    this.layoutMenu = layoutMenu;
    this.layoutMute = layoutMute;
    this.layoutPower = layoutPower;
    this.layoutSetting = layoutSetting;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.spaceMedia = spaceMedia;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOffline = tvDeviceOffline;
    this.tvGainLine = tvGainLine;
    this.tvGainValue = tvGainValue;
    this.tvMediaDescription = tvMediaDescription;
    this.tvMediaTime = tvMediaTime;
    this.tvMediaTitle = tvMediaTitle;
    this.viewDevice = viewDevice;
    this.viewMedia = viewMedia;
    this.viewVolume = viewVolume;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The covariant CardView return type lets callers use card methods directly.
    return rootView;
  }

  @NonNull
  public static ItemHomeDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, which keeps the inflated root as the returned view; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_home_device2, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required ID, but rootView itself must be the CardView
   * for the final cast to succeed.
   */
  @NonNull
  public static ItemHomeDevice2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so a matching ID anywhere in the
      // tree is accepted; if an ID occurs more than once, the first match found is used.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_deviceLabel;
      ImageView ivDeviceLabel = rootView.findViewById(id);
      if (ivDeviceLabel == null) {
        break missingId;
      }

      id = R.id.iv_mediaCover;
      // findViewById's result is cast to the declared type at this assignment, so a view of
      // another class under iv_mediaCover throws ClassCastException here instead of reaching the
      // null check.
      ImageFilterView ivMediaCover = rootView.findViewById(id);
      if (ivMediaCover == null) {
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

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      FrameLayout layoutConnect = rootView.findViewById(id);
      if (layoutConnect == null) {
        break missingId;
      }

      id = R.id.layout_description;
      LinearLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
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

      id = R.id.recyclerView;
      // Typed lookups like this one and seekBar follow the same rule: the view under the ID must
      // be an instance of the declared class.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.space_media;
      Space spaceMedia = rootView.findViewById(id);
      if (spaceMedia == null) {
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

      id = R.id.tv_mediaDescription;
      TextView tvMediaDescription = rootView.findViewById(id);
      if (tvMediaDescription == null) {
        break missingId;
      }

      id = R.id.tv_mediaTime;
      TextView tvMediaTime = rootView.findViewById(id);
      if (tvMediaTime == null) {
        break missingId;
      }

      id = R.id.tv_mediaTitle;
      TextView tvMediaTitle = rootView.findViewById(id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.view_device;
      ConstraintLayout viewDevice = rootView.findViewById(id);
      if (viewDevice == null) {
        break missingId;
      }

      id = R.id.view_media;
      ConstraintLayout viewMedia = rootView.findViewById(id);
      if (viewMedia == null) {
        break missingId;
      }

      id = R.id.view_volume;
      ConstraintLayout viewVolume = rootView.findViewById(id);
      if (viewVolume == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed; the CardView cast can still fail with
      // ClassCastException if the root is some other type.
      return new ItemHomeDevice2Binding((CardView) rootView, divider, ivConnect, ivDevice,
          ivDeviceLabel, ivMediaCover, ivMenu, ivMute, ivPower, ivSetting, ivVolumeDown, ivVolumeUp,
          layoutButtons, layoutConnect, layoutDescription, layoutMenu, layoutMute, layoutPower,
          layoutSetting, recyclerView, seekBar, spaceMedia, tvDeviceDescription, tvDeviceName,
          tvDeviceOffline, tvGainLine, tvGainValue, tvMediaDescription, tvMediaTime, tvMediaTitle,
          viewDevice, viewMedia, viewVolume);
    }
    // Example: if every view from divider through seekBar is present but space_media is not, id
    // holds R.id.space_media at the break, so that name is reported and the remaining IDs are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the full resource name, so a maintainer can tell
    // at once which ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
