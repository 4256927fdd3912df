/*
 * Typed access to the popup-menu dialog layout: a title and subtitle, plus a shared Wi-Fi address,
 * state icon, state hint, two buttons and a divider line. The inflate overloads build the layout
 * and pass its root to bind. bind looks up each child by ID and throws if any is absent, so a
 * binding object exists only when all eight views were found. getRoot hands back the outer
 * LinearLayout for use as the dialog's content.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class LayoutPopupMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupMenuSubtitle;

  @NonNull
  public final TextView popupMenuTitle;

  @NonNull
  public final TextView sharedWifiAddress;

  @NonNull
  public final View sharedWifiButtonSplitLine;

  @NonNull
  public final Button sharedWifiCancel;

  @NonNull
  public final Button sharedWifiSettings;

  @NonNull
  public final ImageView sharedWifiState;

  @NonNull
  public final TextView sharedWifiStateHint;

  private LayoutPopupMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupMenuSubtitle, @NonNull TextView popupMenuTitle,
      @NonNull TextView sharedWifiAddress, @NonNull View sharedWifiButtonSplitLine,
      @NonNull Button sharedWifiCancel, @NonNull Button sharedWifiSettings,
      @NonNull ImageView sharedWifiState, @NonNull TextView sharedWifiStateHint) {
    this.rootView = rootView;
    this.popupMenuSubtitle = popupMenuSubtitle;
    this.popupMenuTitle = popupMenuTitle;
    this.sharedWifiAddress = sharedWifiAddress;
    this.sharedWifiButtonSplitLine = sharedWifiButtonSplitLine;
    this.sharedWifiCancel = sharedWifiCancel;
    this.sharedWifiSettings = sharedWifiSettings;
    this.sharedWifiState = sharedWifiState;
    this.sharedWifiStateHint = sharedWifiStateHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, so callers placing
    // it somewhere must supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. The parent is still passed so the root
    // receives layout params from it, and attaching is done by hand below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_popup_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMenuDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so after a break it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block and falls through to the error path
    // after it. The constructor is reached only when all lookups succeed.
    missingId: {
      id = R.id.popup_menu_subtitle;
      TextView popupMenuSubtitle = rootView.findViewById(id);
      if (popupMenuSubtitle == null) {
        break missingId;
      }

      id = R.id.popup_menu_title;
      TextView popupMenuTitle = rootView.findViewById(id);
      if (popupMenuTitle == null) {
        break missingId;
      }

      id = R.id.shared_wifi_address;
      TextView sharedWifiAddress = rootView.findViewById(id);
      if (sharedWifiAddress == null) {
        break missingId;
      }

      id = R.id.shared_wifi_button_split_line;
      View sharedWifiButtonSplitLine = rootView.findViewById(id);
      if (sharedWifiButtonSplitLine == null) {
        break missingId;
      }

      id = R.id.shared_wifi_cancel;
      Button sharedWifiCancel = rootView.findViewById(id);
      if (sharedWifiCancel == null) {
        break missingId;
      }

      id = R.id.shared_wifi_settings;
      Button sharedWifiSettings = rootView.findViewById(id);
      if (sharedWifiSettings == null) {
        break missingId;
      }

      id = R.id.shared_wifi_state;
      ImageView sharedWifiState = rootView.findViewById(id);
      if (sharedWifiState == null) {
        break missingId;
      }

      id = R.id.shared_wifi_state_hint;
      TextView sharedWifiStateHint = rootView.findViewById(id);
      if (sharedWifiStateHint == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout; any other root type
      // would throw ClassCastException here.
      return new LayoutPopupMenuDialogBinding((LinearLayout) rootView, popupMenuSubtitle,
          popupMenuTitle, sharedWifiAddress, sharedWifiButtonSplitLine, sharedWifiCancel,
          sharedWifiSettings, sharedWifiState, sharedWifiStateHint);
    }
    // getResourceName turns the numeric ID into its resource name. For example, a layout lacking
    // the title view yields a message naming popup_menu_title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
