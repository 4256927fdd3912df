/*
 * Holds typed references into the tidy_v1_dialog_confirm layout: a ConstraintLayout root with
 * title and message TextViews, a ScrollView, and a LinearLayout holding cancel and confirm
 * Buttons. inflate creates the tree detached, attaches it by hand when asked, and calls bind. bind
 * resolves all six children in a fixed order and throws an exception naming the first one that is
 * absent.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

public final class TidyV1DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Field names follow the resource ids, so this field comes from R.id.scrollView, while the
   * others come from snake_case ids such as btn_cancel.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private TidyV1DialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull LinearLayout layoutButtons, @NonNull ScrollView scrollView,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutButtons = layoutButtons;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidyV1DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView means bind receives this layout's
   * ConstraintLayout root in both cases. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static TidyV1DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tidy_v1_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_cancel, btn_confirm, layout_buttons, scrollView, tv_message,
    // tv_title, and id is updated before each lookup. For example, a layout missing only
    // tv_message fails after four successful checks and reports tv_message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws a ClassCastException
      // even when every child was found.
      return new TidyV1DialogConfirmBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          layoutButtons, scrollView, tvMessage, tvTitle);
    }
    // The failure is reported as a NullPointerException whose text holds the resource name of the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
