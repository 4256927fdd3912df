/*
 * Binds the activity_dsp_peq_fir layout, pairing left and right controls: import buttons, charts,
 * switches and labels, plus an included title section. Either inflate overload creates the layout
 * detached and passes its root to bind. bind checks every id in a fixed order and builds the
 * binding only when all of them are found. Otherwise, it reports the first missing id through a
 * NullPointerException.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.view.CustomLineChart;

public final class ActivityDspPeqFirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btImportLeft;

  @NonNull
  public final TextView btImportRight;

  /**
   * Both charts are the app's CustomLineChart type, so the views under chart_left and chart_right
   * in this layout must be that class or the cast in bind fails.
   */
  @NonNull
  public final CustomLineChart chartLeft;

  @NonNull
  public final CustomLineChart chartRight;

  @NonNull
  public final Switch stLeft;

  @NonNull
  public final Switch stRight;

  /**
   * The title is bound through IncludeDspHelpTitleBinding, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final IncludeDspHelpTitleBinding titleLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ActivityDspPeqFirBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btImportLeft, @NonNull TextView btImportRight,
      @NonNull CustomLineChart chartLeft, @NonNull CustomLineChart chartRight,
      @NonNull Switch stLeft, @NonNull Switch stRight,
      @NonNull IncludeDspHelpTitleBinding titleLayout, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.btImportLeft = btImportLeft;
    this.btImportRight = btImportRight;
    this.chartLeft = chartLeft;
    this.chartRight = chartRight;
    this.stLeft = stLeft;
    this.stRight = stRight;
    this.titleLayout = titleLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspPeqFirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspPeqFirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_dsp_peq_fir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspPeqFirBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view; with
      // several views missing, the one reported is the first in this order.
      id = R.id.bt_import_left;
      TextView btImportLeft = rootView.findViewById(id);
      if (btImportLeft == null) {
        break missingId;
      }

      id = R.id.bt_import_right;
      TextView btImportRight = rootView.findViewById(id);
      if (btImportRight == null) {
        break missingId;
      }

      id = R.id.chart_left;
      CustomLineChart chartLeft = rootView.findViewById(id);
      if (chartLeft == null) {
        break missingId;
      }

      id = R.id.chart_right;
      CustomLineChart chartRight = rootView.findViewById(id);
      if (chartRight == null) {
        break missingId;
      }

      id = R.id.st_left;
      Switch stLeft = rootView.findViewById(id);
      if (stLeft == null) {
        break missingId;
      }

      id = R.id.st_right;
      Switch stRight = rootView.findViewById(id);
      if (stRight == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the include's own view is checked here; its inner views are resolved by
      // IncludeDspHelpTitleBinding.bind.
      IncludeDspHelpTitleBinding binding_titleLayout = IncludeDspHelpTitleBinding.bind(titleLayout);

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

      // This is reached only after all nine lookups succeeded, and it requires the root to be a
      // LinearLayout.
      return new ActivityDspPeqFirBinding((LinearLayout) rootView, btImportLeft, btImportRight,
          chartLeft, chartRight, stLeft, stRight, binding_titleLayout, tvLeft, tvRight);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
