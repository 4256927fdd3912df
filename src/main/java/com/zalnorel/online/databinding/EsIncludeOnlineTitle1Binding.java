/*
 * Binds the es_include_online_title_1 layout: a RelativeLayout root with info and menu image
 * views, a title text, a parentTitle text and a LinearLayout with id title_back. inflate creates
 * the tree and hands it to bind. bind resolves five children by id and throws naming the first
 * absent one. The root is stored both as rootView and as titleLayout, so getRoot and titleLayout
 * give the same view.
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

/**
 * {@code R.layout.es_include_online_title_1}
 */
public final class EsIncludeOnlineTitle1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final LinearLayout titleBack;

  /**
   * Set from the root in bind and never looked up by id, so it cannot be the subject of a
   * missing-id error.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleMenu;

  @NonNull
  public final TextView titleText;

  private EsIncludeOnlineTitle1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView info,
      @NonNull TextView parentTitle, @NonNull LinearLayout titleBack,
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
  public static EsIncludeOnlineTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsIncludeOnlineTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only provides layout parameters; addView attaches
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.es_include_online_title_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsIncludeOnlineTitle1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run info, parentTitle, title_back, title_menu, title_text. The id is updated before
    // each search, so a break leaves it naming the first child not found.
    missingId: {
      id = R.id.info;
      ImageView info = (ImageView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = (TextView) rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.title_back;
      LinearLayout titleBack = (LinearLayout) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // Assigned between lookups without touching id, and cast as RelativeLayout here. A root of
      // another type therefore throws ClassCastException at this point, before title_menu and
      // title_text are checked.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_menu;
      ImageView titleMenu = (ImageView) rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new EsIncludeOnlineTitle1Binding((RelativeLayout) rootView, info, parentTitle,
          titleBack, titleLayout, titleMenu, titleText);
    }
    // The int id is turned into its full package:type/entry name, so the NullPointerException
    // message says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
