/*
 * Binds the es_include_online_title_normal layout, which has the same title views as the plain
 * title bar plus an info image. inflate creates the tree and hands it to bind, which checks info,
 * parentTitle, title_back, title_menu and title_text in that order and throws on the first one
 * missing. The root RelativeLayout is returned by getRoot() and is also stored as titleLayout, so
 * the two fields refer to one view. The other fields are fixed at construction and stay non-null
 * because bind returns only after every lookup has succeeded.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class EsIncludeOnlineTitleNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final LinearLayout titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleMenu;

  @NonNull
  public final TextView titleText;

  private EsIncludeOnlineTitleNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView info, @NonNull TextView parentTitle, @NonNull LinearLayout titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView titleMenu,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.info = info;
    this.parentTitle = parentTitle;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleMenu = titleMenu;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsIncludeOnlineTitleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root keeps no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsIncludeOnlineTitleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and the addView below does any attaching. A caller
    // passing attachToParent true with a null parent gets a NullPointerException there.
    View root = inflater.inflate(R.layout.es_include_online_title_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsIncludeOnlineTitleNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.info;
      ImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.title_back;
      LinearLayout titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // No lookup is needed because titleLayout is the root. The cast throws ClassCastException if
      // the root is not a RelativeLayout, before the later lookups run.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_menu;
      ImageView titleMenu = rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new EsIncludeOnlineTitleNormalBinding((RelativeLayout) rootView, info, parentTitle,
          titleBack, titleLayout, titleMenu, titleText);
    }
    // The message names only the first absent id in lookup order. If info is missing, that is
    // reported even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
