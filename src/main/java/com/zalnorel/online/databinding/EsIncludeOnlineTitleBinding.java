/*
 * Wraps the views of the es_include_online_title layout in one object. inflate builds the view
 * tree from that resource and passes it to bind, which looks up each required child by id and
 * throws, naming the first one that is absent. The root has to be a RelativeLayout. It serves both
 * as getRoot() and as titleLayout, so those two fields hold the same view in every instance,
 * because bind is the only caller of the private constructor. Callers that already hold an
 * inflated tree can call bind directly and skip inflate.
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

public final class EsIncludeOnlineTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private EsIncludeOnlineTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView parentTitle, @NonNull LinearLayout titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView titleMenu,
      @NonNull TextView titleText) {
    this.rootView = rootView;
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
  public static EsIncludeOnlineTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to be resolved against, and
    // the returned view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsIncludeOnlineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and attachToParent is carried out by the addView below
    // instead. A true flag therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.es_include_online_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsIncludeOnlineTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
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

      // titleLayout is the root itself rather than a looked-up child, so no id is recorded for it.
      // A root that is not a RelativeLayout fails with ClassCastException, not with the
      // missing-view message.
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

      return new EsIncludeOnlineTitleBinding((RelativeLayout) rootView, parentTitle, titleBack,
          titleLayout, titleMenu, titleText);
    }
    // id still holds the lookup that failed. For example, if title_back and title_text are both
    // absent, the block exits at title_back, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
