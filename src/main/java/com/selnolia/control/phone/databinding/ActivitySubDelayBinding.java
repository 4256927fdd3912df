/*
 * Holds typed references to the fourteen required children of the activity_sub_delay layout under
 * a LinearLayout root. Among them are four RepeatButton views from com.selnolia.view and an
 * included title bound through IncludeOnlineTitleBinding. Both inflate overloads end in bind,
 * which finds each child by id in field-name order. bind builds the instance only when none is
 * absent, and any absent id makes it throw with that id's resource name.
 */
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

import com.selnolia.control.phone.R;
import com.selnolia.view.RepeatButton;

public final class ActivitySubDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * The four RepeatButton fields use the left_down, left_up, right_down and right_up ids; a view
   * of another class under one of them fails in bind with ClassCastException.
   */
  @NonNull
  public final RepeatButton leftDown;

  @NonNull
  public final RepeatButton leftUp;

  @NonNull
  public final RepeatButton rightDown;

  @NonNull
  public final RepeatButton rightUp;

  @NonNull
  public final TextView speakerDesc;

  @NonNull
  public final ImageView subBg;

  @NonNull
  public final TextView subDesc;

  @NonNull
  public final LinearLayout timeControlLayout;

  /**
   * Built in bind by IncludeOnlineTitleBinding.bind from the view under R.id.title_layout, the
   * same id the other bindings here wrap with IncludeTitleBinding.
   */
  @NonNull
  public final IncludeOnlineTitleBinding titleLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUnit;

  /**
   * Found under R.id.unit, a LinearLayout separate from the tvUnit text view under R.id.tv_unit.
   */
  @NonNull
  public final LinearLayout unit;

  /**
   * Private, so every instance comes from bind after all fourteen lookups have succeeded; the
   * constructor itself checks nothing.
   */
  private ActivitySubDelayBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RepeatButton leftDown, @NonNull RepeatButton leftUp, @NonNull RepeatButton rightDown,
      @NonNull RepeatButton rightUp, @NonNull TextView speakerDesc, @NonNull ImageView subBg,
      @NonNull TextView subDesc, @NonNull LinearLayout timeControlLayout,
      @NonNull IncludeOnlineTitleBinding titleLayout, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvUnit, @NonNull LinearLayout unit) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.leftDown = leftDown;
    this.leftUp = leftUp;
    this.rightDown = rightDown;
    this.rightUp = rightUp;
    this.speakerDesc = speakerDesc;
    this.subBg = subBg;
    this.subDesc = subDesc;
    this.timeControlLayout = timeControlLayout;
    this.titleLayout = titleLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvUnit = tvUnit;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and has no container layout params.
   */
  @NonNull
  public static ActivitySubDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. The root is added to it by hand when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySubDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sub_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubDelayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view. With
    // lookups in field-name order, a layout lacking both sub_bg and tv_unit reports sub_bg.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.left_down;
      RepeatButton leftDown = rootView.findViewById(id);
      if (leftDown == null) {
        break missingId;
      }

      id = R.id.left_up;
      RepeatButton leftUp = rootView.findViewById(id);
      if (leftUp == null) {
        break missingId;
      }

      id = R.id.right_down;
      RepeatButton rightDown = rootView.findViewById(id);
      if (rightDown == null) {
        break missingId;
      }

      id = R.id.right_up;
      RepeatButton rightUp = rootView.findViewById(id);
      if (rightUp == null) {
        break missingId;
      }

      id = R.id.speaker_desc;
      TextView speakerDesc = rootView.findViewById(id);
      if (speakerDesc == null) {
        break missingId;
      }

      id = R.id.sub_bg;
      ImageView subBg = rootView.findViewById(id);
      if (subBg == null) {
        break missingId;
      }

      id = R.id.sub_desc;
      TextView subDesc = rootView.findViewById(id);
      if (subDesc == null) {
        break missingId;
      }

      id = R.id.time_control_layout;
      LinearLayout timeControlLayout = rootView.findViewById(id);
      if (timeControlLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The include is found as a plain View and only then wrapped, so an absent include is
      // reported by its id before the nested bind is ever called.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeOnlineTitleBinding binding_titleLayout = IncludeOnlineTitleBinding.bind(titleLayout);

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.unit;
      LinearLayout unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type fails with ClassCastException here.
      return new ActivitySubDelayBinding((LinearLayout) rootView, arrow, leftDown, leftUp,
          rightDown, rightUp, speakerDesc, subBg, subDesc, timeControlLayout, binding_titleLayout,
          tvLeft, tvRight, tvUnit, unit);
    }
    // Reached only after a break; the package:type/entry name of the failed id is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
