/*
 * Holds typed references to the views of the fragment_setting_progress layout, whose root is a
 * ConstraintLayout. Either inflate overload creates that layout and passes its root to bind. bind
 * looks up each required view by id in a fixed order, wraps the in_title_layout view with
 * IncludeTitleBinding.bind, and then builds the instance through the private constructor. A
 * missing view stops binding with a NullPointerException that names its resource, and no instance
 * is created until every lookup has succeeded.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentSettingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the nested binding made from the included title view rather than the raw View, so the
   * title's own child views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding inTitleLayout;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ImageView screen;

  @NonNull
  public final RelativeLayout screenLayout;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final ImageView xuanniu;

  @NonNull
  public final ImageView xuanniuA10;

  @NonNull
  public final RelativeLayout xuanniuLayout;

  @NonNull
  public final RelativeLayout xuanniuScreenLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentSettingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding inTitleLayout, @NonNull TextView percent,
      @NonNull ImageView screen, @NonNull RelativeLayout screenLayout, @NonNull SeekBar seek,
      @NonNull ImageView xuanniu, @NonNull ImageView xuanniuA10,
      @NonNull RelativeLayout xuanniuLayout, @NonNull RelativeLayout xuanniuScreenLayout) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.percent = percent;
    this.screen = screen;
    this.screenLayout = screenLayout;
    this.seek = seek;
    this.xuanniu = xuanniu;
    this.xuanniuA10 = xuanniuA10;
    this.xuanniuLayout = xuanniuLayout;
    this.xuanniuScreenLayout = xuanniuScreenLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters generated from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is requested, because
    // LayoutInflater.inflate returns the parent instead of the inflated root when it attaches;
    // adding the root by hand afterwards keeps bind working on the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_setting_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = rootView.findViewById(id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // The included layout is bound right after its lookup succeeds, before the remaining views
      // are checked.
      IncludeTitleBinding binding_inTitleLayout = IncludeTitleBinding.bind(inTitleLayout);

      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.screen;
      ImageView screen = rootView.findViewById(id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.screenLayout;
      RelativeLayout screenLayout = rootView.findViewById(id);
      if (screenLayout == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      // Lookup order decides which name the error reports: if both percent and seek are absent, id
      // still holds R.id.percent at the break, and only that name appears in the message.
      id = R.id.xuanniu;
      ImageView xuanniu = rootView.findViewById(id);
      if (xuanniu == null) {
        break missingId;
      }

      id = R.id.xuanniuA10;
      ImageView xuanniuA10 = rootView.findViewById(id);
      if (xuanniuA10 == null) {
        break missingId;
      }

      id = R.id.xuanniuLayout;
      RelativeLayout xuanniuLayout = rootView.findViewById(id);
      if (xuanniuLayout == null) {
        break missingId;
      }

      id = R.id.xuanniuScreenLayout;
      RelativeLayout xuanniuScreenLayout = rootView.findViewById(id);
      if (xuanniuScreenLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view tree topped by another type fails here
      // with ClassCastException rather than with the missing-view exception.
      return new FragmentSettingProgressBinding((ConstraintLayout) rootView, binding_inTitleLayout,
          percent, screen, screenLayout, seek, xuanniu, xuanniuA10, xuanniuLayout,
          xuanniuScreenLayout);
    }
    // Reached only through a break, with id holding the resource of the view that was not found;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
