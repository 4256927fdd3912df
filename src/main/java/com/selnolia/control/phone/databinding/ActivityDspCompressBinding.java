package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.selnolia.control.phone.R;

/**
 * Typed references to the views of activity_dsp_compress, the views DspCompressActivity reads.
 */
public final class ActivityDspCompressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View attackTimeDown;

  @NonNull
  public final View attackTimeUp;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final View releaseTimeDown;

  @NonNull
  public final View releaseTimeUp;

  @NonNull
  public final RecyclerView srlCompress;

  @NonNull
  public final IncludeDspTitleBinding titleLayout;

  @NonNull
  public final TextView tvAttackTime;

  @NonNull
  public final TextView tvReleaseTime;

  private ActivityDspCompressBinding(@NonNull LinearLayout rootView,
      @NonNull View attackTimeDown,
      @NonNull View attackTimeUp,
      @NonNull LineChart chart,
      @NonNull View releaseTimeDown,
      @NonNull View releaseTimeUp,
      @NonNull RecyclerView srlCompress,
      @NonNull IncludeDspTitleBinding titleLayout,
      @NonNull TextView tvAttackTime,
      @NonNull TextView tvReleaseTime) {
    this.rootView = rootView;
    this.attackTimeDown = attackTimeDown;
    this.attackTimeUp = attackTimeUp;
    this.chart = chart;
    this.releaseTimeDown = releaseTimeDown;
    this.releaseTimeUp = releaseTimeUp;
    this.srlCompress = srlCompress;
    this.titleLayout = titleLayout;
    this.tvAttackTime = tvAttackTime;
    this.tvReleaseTime = tvReleaseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsp_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspCompressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attack_time_down;
      View attackTimeDown = rootView.findViewById(id);
      if (attackTimeDown == null) {
        break missingId;
      }

      id = R.id.attack_time_up;
      View attackTimeUp = rootView.findViewById(id);
      if (attackTimeUp == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.release_time_down;
      View releaseTimeDown = rootView.findViewById(id);
      if (releaseTimeDown == null) {
        break missingId;
      }

      id = R.id.release_time_up;
      View releaseTimeUp = rootView.findViewById(id);
      if (releaseTimeUp == null) {
        break missingId;
      }

      id = R.id.srl_compress;
      RecyclerView srlCompress = rootView.findViewById(id);
      if (srlCompress == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeDspTitleBinding binding_titleLayout = IncludeDspTitleBinding.bind(titleLayout);

      id = R.id.tv_attack_time;
      TextView tvAttackTime = rootView.findViewById(id);
      if (tvAttackTime == null) {
        break missingId;
      }

      id = R.id.tv_release_time;
      TextView tvReleaseTime = rootView.findViewById(id);
      if (tvReleaseTime == null) {
        break missingId;
      }

      return new ActivityDspCompressBinding((LinearLayout) rootView, attackTimeDown, attackTimeUp, chart, releaseTimeDown, releaseTimeUp, srlCompress, binding_titleLayout, tvAttackTime, tvReleaseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
