/*
 * Binds the suppressible confirm dialog layout. It has the same title, message, buttons and
 * separators as the plain confirm dialog, plus a checkbox row with its own text. inflate creates
 * the view tree and calls bind, which finds all eleven child views and throws a
 * NullPointerException naming the first one it cannot find; otherwise it builds the instance.
 * Every field is required, so a layout variant without the checkbox row cannot be bound with this
 * class.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

public final class DialogConformSuppressibleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutButtons;

  /**
   * This is the checkbox row container. tvCheckbox is looked up separately over the whole tree, so
   * bind does not require it to sit inside this row.
   */
  @NonNull
  public final LinearLayout layoutCheckbox;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View split;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCheckbox;

  private DialogConformSuppressibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutButtons, @NonNull LinearLayout layoutCheckbox,
      @NonNull Button leftButton, @NonNull View line, @NonNull View line2,
      @NonNull TextView message, @NonNull Button rightButton, @NonNull ScrollView scrollView,
      @NonNull View split, @NonNull TextView title, @NonNull TextView tvCheckbox) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.layoutCheckbox = layoutCheckbox;
    this.leftButton = leftButton;
    this.line = line;
    this.line2 = line2;
    this.message = message;
    this.rightButton = rightButton;
    this.scrollView = scrollView;
    this.split = split;
    this.title = title;
    this.tvCheckbox = tvCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConformSuppressibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConformSuppressibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.dialog_conform_suppressible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConformSuppressibleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is updated before each one so that a break carries
    // the failing ID out of the block. A successful pass returns from inside the block and skips
    // the throw.
    missingId: {
      id = R.id.layout_buttons;
      RelativeLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_checkbox;
      LinearLayout layoutCheckbox = rootView.findViewById(id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.split;
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This lookup runs last, so if only the checkbox text is missing, all ten earlier lookups
      // succeed before the exception names tv_checkbox.
      id = R.id.tv_checkbox;
      TextView tvCheckbox = rootView.findViewById(id);
      if (tvCheckbox == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child checks, so a wrong root type
      // shows up only once all eleven views are found.
      return new DialogConformSuppressibleBinding((ConstraintLayout) rootView, layoutButtons,
          layoutCheckbox, leftButton, line, line2, message, rightButton, scrollView, split, title,
          tvCheckbox);
    }
    // The local String named missingId does not clash with the block label of the same name,
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
