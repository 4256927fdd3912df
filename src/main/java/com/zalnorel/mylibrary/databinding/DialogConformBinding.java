/*
 * Gives typed access to the confirm dialog layout: a title, a scrollable message, left and right
 * buttons in a button row, and several separator views. inflate creates the layout and hands it to
 * bind, which requires all nine child views and wraps the root, a ConstraintLayout. The fields are
 * final and public, so callers read the views directly once the binding exists.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

public final class DialogConformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutButtons;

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

  private DialogConformBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutButtons, @NonNull Button leftButton, @NonNull View line,
      @NonNull View line2, @NonNull TextView message, @NonNull Button rightButton,
      @NonNull ScrollView scrollView, @NonNull View split, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.leftButton = leftButton;
    this.line = line;
    this.line2 = line2;
    this.message = message;
    this.rightButton = rightButton;
    this.scrollView = scrollView;
    this.split = split;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater does not attach the root, so the value returned is
    // always the layout root; attaching happens afterwards, and only when asked.
    View root = inflater.inflate(R.layout.dialog_conform, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConformBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the ID of the missing
    // view for the message below.
    missingId: {
      // Views are checked in a fixed order, and only the first absent one is reported. For
      // example, if both message and title are missing, the error names message.
      id = R.id.layout_buttons;
      RelativeLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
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

      return new DialogConformBinding((ConstraintLayout) rootView, layoutButtons, leftButton, line,
          line2, message, rightButton, scrollView, split, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
