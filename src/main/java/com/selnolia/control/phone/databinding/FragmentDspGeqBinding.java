package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.selnolia.control.phone.R;

/**
 * Typed references to the views of fragment_dsp_geq, the views DspGeqFragment reads.
 */
public final class FragmentDspGeqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gainList;

  @NonNull
  public final LineChart lcGeq;

  @NonNull
  public final IncludeDspTitleBinding titleLayout;

  private FragmentDspGeqBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gainList,
      @NonNull LineChart lcGeq,
      @NonNull IncludeDspTitleBinding titleLayout) {
    this.rootView = rootView;
    this.gainList = gainList;
    this.lcGeq = lcGeq;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDspGeqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDspGeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dsp_geq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDspGeqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gain_list;
      RecyclerView gainList = rootView.findViewById(id);
      if (gainList == null) {
        break missingId;
      }

      id = R.id.lc_geq;
      LineChart lcGeq = rootView.findViewById(id);
      if (lcGeq == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeDspTitleBinding binding_titleLayout = IncludeDspTitleBinding.bind(titleLayout);

      return new FragmentDspGeqBinding((LinearLayout) rootView, gainList, lcGeq, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
