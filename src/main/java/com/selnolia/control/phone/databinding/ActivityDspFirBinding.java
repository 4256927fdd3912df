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

import com.github.mikephil.charting.charts.LineChart;
import com.selnolia.control.phone.R;

/**
 * Typed references to the views of activity_dsp_fir, the views DspFirActivity reads.
 */
public final class ActivityDspFirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btImportLeft;

  @NonNull
  public final TextView btImportRight;

  @NonNull
  public final LineChart chartLeft;

  @NonNull
  public final LineChart chartRight;

  @NonNull
  public final Switch stLeft;

  @NonNull
  public final Switch stRight;

  @NonNull
  public final IncludeDspHelpTitleBinding titleLayout;

  private ActivityDspFirBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btImportLeft,
      @NonNull TextView btImportRight,
      @NonNull LineChart chartLeft,
      @NonNull LineChart chartRight,
      @NonNull Switch stLeft,
      @NonNull Switch stRight,
      @NonNull IncludeDspHelpTitleBinding titleLayout) {
    this.rootView = rootView;
    this.btImportLeft = btImportLeft;
    this.btImportRight = btImportRight;
    this.chartLeft = chartLeft;
    this.chartRight = chartRight;
    this.stLeft = stLeft;
    this.stRight = stRight;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspFirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspFirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsp_fir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspFirBinding bind(@NonNull View rootView) {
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
      LineChart chartLeft = rootView.findViewById(id);
      if (chartLeft == null) {
        break missingId;
      }

      id = R.id.chart_right;
      LineChart chartRight = rootView.findViewById(id);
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
      IncludeDspHelpTitleBinding binding_titleLayout = IncludeDspHelpTitleBinding.bind(titleLayout);

      return new ActivityDspFirBinding((LinearLayout) rootView, btImportLeft, btImportRight, chartLeft, chartRight, stLeft, stRight, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
