/*
 * Wraps the no_cover_item detail layout, whose root is a LinearLayout, with typed references to
 * its play-state icon, menu container and the number, title and description texts. inflate
 * produces the view and bind collects its parts. bind either returns a binding with every field
 * set or throws, naming the first view it could not find.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicDetailNoCoverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final FrameLayout layoutMenu;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailNoCoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayState, @NonNull FrameLayout layoutMenu,
      @NonNull TextView tvDescription, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlayState = ivPlayState;
    this.layoutMenu = layoutMenu;
    this.tvDescription = tvDescription;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailNoCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is left detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailNoCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.applemusic__detail__no_cover_item, parent, false);
    // The view is added here rather than by the inflater so that root stays the inflated view;
    // this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailNoCoverItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block early and goes to the throw below; reaching the end of
    // the lookups means every view was found.
    missingId: {
      id = R.id.iv_playState;
      ImageView ivPlayState = rootView.findViewById(id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      FrameLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's outermost element is not a LinearLayout.
      return new ApplemusicDetailNoCoverItemBinding((LinearLayout) rootView, ivPlayState, layoutMenu,
          tvDescription, tvNumber, tvTitle);
    }
    // If tv_number were missing, the lookups stop there and this yields a name ending in
    // id/tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
