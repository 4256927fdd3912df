/*
 * Gives typed access to the four required child views of the dialog_choose_input_source layout,
 * whose root is a RelativeLayout: a title, a cancel icon, a list, and the LinearLayout around the
 * list. Both inflate overloads build the layout and delegate to bind, which resolves the children
 * in a fixed order, throws a NullPointerException naming the first one absent, and otherwise
 * passes them to the private constructor.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogChooseInputSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * This class sets no adapter or layout manager on the list; the caller must supply both before
   * any items can show.
   */
  @NonNull
  public final RecyclerView inputList;

  @NonNull
  public final LinearLayout inputListLayout;

  @NonNull
  public final TextView title;

  private DialogChooseInputSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull RecyclerView inputList,
      @NonNull LinearLayout inputListLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.inputList = inputList;
    this.inputListLayout = inputListLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseInputSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its XML layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseInputSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the addView below runs only on request and
    // fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_choose_input_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseInputSourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if input_list is missing, the break leaves id at input_list, and
    // inputListLayout and title are never looked up.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input_list;
      RecyclerView inputList = rootView.findViewById(id);
      if (inputList == null) {
        break missingId;
      }

      id = R.id.inputListLayout;
      LinearLayout inputListLayout = rootView.findViewById(id);
      if (inputListLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new DialogChooseInputSourceBinding((RelativeLayout) rootView, cancel, inputList,
          inputListLayout, title);
    }
    // getResourceName turns the failing id into its name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
