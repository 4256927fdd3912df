/*
 * Binds the fragment_dsp_peq_fir layout's views to typed final fields along an inflate-then-bind
 * path: inflate builds the view tree, and bind looks up nine required ids in a fixed order before
 * calling the private constructor. The two chart fields use CustomLineChart rather than the
 * library LineChart, and the title_layout include is wrapped in IncludeDspHelpTitleBinding. A
 * missing id stops bind at the first absent view and throws with that id's resource name.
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

public final class FragmentDspPeqFirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btImportLeft;

  @NonNull
  public final TextView btImportRight;

  /**
   * Typed as CustomLineChart, so the layout must declare chart_left with that class; the other
   * binding uses the same id for a LineChart, but each binding's lookups are scoped to its own
   * root.
   */
  @NonNull
  public final CustomLineChart chartLeft;

  @NonNull
  public final CustomLineChart chartRight;

  @NonNull
  public final Switch stLeft;

  @NonNull
  public final Switch stRight;

  @NonNull
  public final IncludeDspHelpTitleBinding titleLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private FragmentDspPeqFirBinding(@NonNull LinearLayout rootView,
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
  public static FragmentDspPeqFirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDspPeqFirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own LinearLayout root is returned; a caller
    // passing attachToParent true must supply a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_dsp_peq_fir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because of the cast in the final constructor call, and each
   * found view must match its declared type or its assignment throws ClassCastException.
   */
  @NonNull
  public static FragmentDspPeqFirBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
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

      // Only the include's nested binding is kept; the null check comes before
      // IncludeDspHelpTitleBinding.bind, so that method never receives null.
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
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

      return new FragmentDspPeqFirBinding((LinearLayout) rootView, btImportLeft, btImportRight,
          chartLeft, chartRight, stLeft, stRight, binding_titleLayout, tvLeft, tvRight);
    }
    // Reached only by a break, with id holding the first missing id in lookup order; for example,
    // if st_right is absent, the five earlier views were found and the message names st_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
