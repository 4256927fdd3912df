/*
 * Binds the views of the fragment_sub_delay layout to typed fields: four RepeatButton controls,
 * several text views, a background image and an included online title. Both inflate overloads
 * inflate R.layout.fragment_sub_delay and delegate to bind, which requires every listed view. No
 * field here is nullable, so a returned binding has every public field non-null.
 */
package com.selnolia.control.phone.databinding;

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

import com.selnolia.control.phone.R;
import com.selnolia.view.RepeatButton;

public final class FragmentSubDelayBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so the layout root must be a FrameLayout or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Wraps the view found under R.id.title_layout via IncludeOnlineTitleBinding.bind; callers reach
   * the title's inner views through this binding rather than through findViewById on the root.
   */
  @NonNull
  public final IncludeOnlineTitleBinding titleLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final LinearLayout unit;

  private FragmentSubDelayBinding(@NonNull FrameLayout rootView, @NonNull RepeatButton leftDown,
      @NonNull RepeatButton leftUp, @NonNull RepeatButton rightDown,
      @NonNull RepeatButton rightUp, @NonNull TextView speakerDesc, @NonNull ImageView subBg,
      @NonNull TextView subDesc, @NonNull IncludeOnlineTitleBinding titleLayout,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvUnit,
      @NonNull LinearLayout unit) {
    this.rootView = rootView;
    this.leftDown = leftDown;
    this.leftUp = leftUp;
    this.rightDown = rightDown;
    this.rightUp = rightUp;
    this.speakerDesc = speakerDesc;
    this.subBg = subBg;
    this.subDesc = subDesc;
    this.titleLayout = titleLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvUnit = tvUnit;
    this.unit = unit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for that parent while
    // still returning the root itself. An attachToParent of true needs a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.fragment_sub_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubDelayBinding bind(@NonNull View rootView) {
    // A missing required view throws with its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID in lookup
    // order, and the views after it are never looked up. For example, it holds R.id.left_up when
    // left_down exists but left_up does not.
    missingId: {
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

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only after title_layout was found, so bind is never given null here.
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

      return new FragmentSubDelayBinding((FrameLayout) rootView, leftDown, leftUp, rightDown,
          rightUp, speakerDesc, subBg, subDesc, binding_titleLayout, tvLeft, tvRight, tvUnit, unit);
    }
    // The message carries the full resource name from getResourceName rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
