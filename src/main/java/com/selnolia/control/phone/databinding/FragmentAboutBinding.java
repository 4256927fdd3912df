package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

/**
 * Typed references to the views of fragment_about, the views AboutFragment reads.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView ip;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final TextView mac;

  @NonNull
  public final ImageView master;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView textRam;

  @NonNull
  public final TextView textRom;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView web;

  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceName,
      @NonNull RoundedImageView icon,
      @NonNull TextView ip,
      @NonNull ImageView ivAbout,
      @NonNull TextView mac,
      @NonNull ImageView master,
      @NonNull TextView model,
      @NonNull TextView textRam,
      @NonNull TextView textRom,
      @NonNull TextView version,
      @NonNull TextView web) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.icon = icon;
    this.ip = ip;
    this.ivAbout = ivAbout;
    this.mac = mac;
    this.master = master;
    this.model = model;
    this.textRam = textRam;
    this.textRom = textRom;
    this.version = version;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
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

      return new FragmentAboutBinding((LinearLayout) rootView, deviceName, icon, ip, ivAbout, mac, master, model, textRam, textRom, version, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
