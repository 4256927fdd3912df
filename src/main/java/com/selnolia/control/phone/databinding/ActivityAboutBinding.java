/*
 * Holds typed references to the views of the activity_about layout, so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or they call bind on a view that is already inflated. bind finds each
 * required view by id and throws on the first one that is missing. It wraps the include_title and
 * title_layout views in IncludeTitleBinding only when they are present. All fields are final and
 * are fixed when the object is built.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView apkVersion;

  @NonNull
  public final TextView changeDeviceName;

  @NonNull
  public final Button checkUpgrade;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconRam;

  @NonNull
  public final ImageView iconRom;

  /**
   * Null when the inflated layout has no include_title view; bind treats this view as optional and
   * never throws for it.
   */
  @Nullable
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final TextView ip;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ConstraintLayout llRam;

  @NonNull
  public final ConstraintLayout llRom;

  @NonNull
  public final TextView mac;

  @NonNull
  public final ImageView master;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView policy;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tRam;

  @NonNull
  public final TextView tRom;

  @NonNull
  public final TextView textRam;

  @NonNull
  public final TextView textRom;

  /**
   * Optional in the same way as includeTitle: null when no title_layout view exists, so callers
   * must check it before use.
   */
  @Nullable
  public final IncludeTitleBinding titleLayout;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView web;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout agreeLayout, @NonNull TextView agreement,
      @NonNull TextView apkVersion, @NonNull TextView changeDeviceName,
      @NonNull Button checkUpgrade, @NonNull TextView deviceName, @NonNull ImageView icon,
      @NonNull ImageView iconRam, @NonNull ImageView iconRom,
      @Nullable IncludeTitleBinding includeTitle, @NonNull TextView ip, @NonNull ImageView ivAbout,
      @NonNull ConstraintLayout llRam, @NonNull ConstraintLayout llRom, @NonNull TextView mac,
      @NonNull ImageView master, @NonNull TextView model, @NonNull TextView policy,
      @NonNull LinearLayout rootView, @NonNull TextView tRam, @NonNull TextView tRom,
      @NonNull TextView textRam, @NonNull TextView textRom,
      @Nullable IncludeTitleBinding titleLayout, @NonNull TextView version, @NonNull TextView web) {
    this.rootView_ = rootView_;
    this.agreeLayout = agreeLayout;
    this.agreement = agreement;
    this.apkVersion = apkVersion;
    this.changeDeviceName = changeDeviceName;
    this.checkUpgrade = checkUpgrade;
    this.deviceName = deviceName;
    this.icon = icon;
    this.iconRam = iconRam;
    this.iconRom = iconRom;
    this.includeTitle = includeTitle;
    this.ip = ip;
    this.ivAbout = ivAbout;
    this.llRam = llRam;
    this.llRom = llRom;
    this.mac = mac;
    this.master = master;
    this.model = model;
    this.policy = policy;
    this.rootView = rootView;
    this.tRam = tRam;
    this.tRom = tRom;
    this.textRam = textRam;
    this.textRom = textRom;
    this.titleLayout = titleLayout;
    this.version = version;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object bind received as its argument, not the LinearLayout held in the
    // rootView field.
    return rootView_;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the inflated root itself, and the view is then attached by hand. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Records the id of the view being looked up, so that after a break it names the first
    // required view that was missing.
    int id;
    // Any required lookup that returns null breaks out of this labeled block and falls through to
    // the exception below; only a full run of successful lookups reaches the return inside it.
    missingId: {
      id = R.id.agree_layout;
      LinearLayout agreeLayout = rootView.findViewById(id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.apk_version;
      TextView apkVersion = rootView.findViewById(id);
      if (apkVersion == null) {
        break missingId;
      }

      id = R.id.change_device_name;
      TextView changeDeviceName = rootView.findViewById(id);
      if (changeDeviceName == null) {
        break missingId;
      }

      id = R.id.check_upgrade;
      Button checkUpgrade = rootView.findViewById(id);
      if (checkUpgrade == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_ram;
      ImageView iconRam = rootView.findViewById(id);
      if (iconRam == null) {
        break missingId;
      }

      id = R.id.icon_rom;
      ImageView iconRom = rootView.findViewById(id);
      if (iconRom == null) {
        break missingId;
      }

      // Optional lookup: id is left unchanged and no break follows, so a missing include_title
      // gives a null field instead of an exception.
      View includeTitle = rootView.findViewById(R.id.include_title);
      IncludeTitleBinding binding__includeTitle = null;
      if (includeTitle != null) {
        binding__includeTitle = IncludeTitleBinding.bind(includeTitle);
      }

      id = R.id.ip;
      TextView ip = rootView.findViewById(id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = rootView.findViewById(id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ll_ram;
      ConstraintLayout llRam = rootView.findViewById(id);
      if (llRam == null) {
        break missingId;
      }

      id = R.id.ll_rom;
      ConstraintLayout llRom = rootView.findViewById(id);
      if (llRom == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = rootView.findViewById(id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.master;
      ImageView master = rootView.findViewById(id);
      if (master == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local takes the underscore name here because the parameter rootView is already in use;
      // it fills the public rootView field.
      LinearLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.t_ram;
      TextView tRam = rootView.findViewById(id);
      if (tRam == null) {
        break missingId;
      }

      id = R.id.t_rom;
      TextView tRom = rootView.findViewById(id);
      if (tRom == null) {
        break missingId;
      }

      id = R.id.text_ram;
      TextView textRam = rootView.findViewById(id);
      if (textRam == null) {
        break missingId;
      }

      id = R.id.text_rom;
      TextView textRom = rootView.findViewById(id);
      if (textRom == null) {
        break missingId;
      }

      View titleLayout = rootView.findViewById(R.id.title_layout);
      IncludeTitleBinding binding__titleLayout = null;
      if (titleLayout != null) {
        binding__titleLayout = IncludeTitleBinding.bind(titleLayout);
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.web;
      TextView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityAboutBinding((RelativeLayout) rootView, agreeLayout, agreement,
          apkVersion, changeDeviceName, checkUpgrade, deviceName, icon, iconRam, iconRom,
          binding__includeTitle, ip, ivAbout, llRam, llRom, mac, master, model, policy, rootView_,
          tRam, tRom, textRam, textRom, binding__titleLayout, version, web);
    }
    // Example: if ip is absent, id still holds R.id.ip, getResourceName returns a name of the form
    // package:id/ip, and the thrown message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
