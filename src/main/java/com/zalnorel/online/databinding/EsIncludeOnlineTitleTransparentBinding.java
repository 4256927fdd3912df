/*
 * Binds the es_include_online_title_transparent layout, which adds filter, sort and info images to
 * the shared title views. inflate produces the tree and delegates to bind. bind runs seven id
 * lookups in a fixed order (filter, info, parentTitle, sort, title_back, title_menu, title_text)
 * and throws at the first miss, so a returned object always has every field set. titleLayout and
 * getRoot() both refer to the root RelativeLayout, because bind passes that view to the
 * constructor twice.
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

public final class EsIncludeOnlineTitleTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final LinearLayout titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleMenu;

  @NonNull
  public final TextView titleText;

  private EsIncludeOnlineTitleTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filter, @NonNull ImageView info, @NonNull TextView parentTitle,
      @NonNull ImageView sort, @NonNull LinearLayout titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView titleMenu,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.filter = filter;
    this.info = info;
    this.parentTitle = parentTitle;
    this.sort = sort;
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
  public static EsIncludeOnlineTitleTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsIncludeOnlineTitleTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true, parent must be
    // non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.es_include_online_title_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsIncludeOnlineTitleTransparentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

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

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_back;
      LinearLayout titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // The root stands in for titleLayout, so this step cannot fail with the missing-view
      // message. A non-RelativeLayout root throws ClassCastException instead.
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

      // rootView is cast a second time for the root field, so getRoot() and titleLayout return the
      // same object.
      return new EsIncludeOnlineTitleTransparentBinding((RelativeLayout) rootView, filter, info,
          parentTitle, sort, titleBack, titleLayout, titleMenu, titleText);
    }
    // id holds the id of the lookup that broke out of the block. For example, if sort is absent
    // but filter, info and parentTitle are present, id equals R.id.sort and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
