package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.selnolia.view.RepeatButton;
import com.selnolia.control.phone.R;

/**
 * Typed references to the views of fragment_dsp_peq, the views DspPeqFragment reads.
 */
public final class FragmentDspPeqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final View dspGDown;

  @NonNull
  public final SeekBar dspGSeekBar;

  @NonNull
  public final View dspGUp;

  @NonNull
  public final RepeatButton fcDown;

  @NonNull
  public final LinearLayout fcLayout;

  @NonNull
  public final TextView fcLine;

  @NonNull
  public final RepeatButton fcUp;

  @NonNull
  public final SeekBar gSeekBar;

  @NonNull
  public final RepeatButton gainDown;

  @NonNull
  public final RepeatButton gainUp;

  @NonNull
  public final LinearLayout llFcType;

  @NonNull
  public final RepeatButton qDown;

  @NonNull
  public final SeekBar qSeekBar;

  @NonNull
  public final RepeatButton qUp;

  @NonNull
  public final RecyclerView srvFrList;

  @NonNull
  public final TextView tips;

  @NonNull
  public final IncludeDspTitleBinding titleLayout;

  @NonNull
  public final TextView tvFc;

  @NonNull
  public final TextView tvFcType;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvGainEq;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final TextView tvVolume;

  private FragmentDspPeqBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart,
      @NonNull View dspGDown,
      @NonNull SeekBar dspGSeekBar,
      @NonNull View dspGUp,
      @NonNull RepeatButton fcDown,
      @NonNull LinearLayout fcLayout,
      @NonNull TextView fcLine,
      @NonNull RepeatButton fcUp,
      @NonNull SeekBar gSeekBar,
      @NonNull RepeatButton gainDown,
      @NonNull RepeatButton gainUp,
      @NonNull LinearLayout llFcType,
      @NonNull RepeatButton qDown,
      @NonNull SeekBar qSeekBar,
      @NonNull RepeatButton qUp,
      @NonNull RecyclerView srvFrList,
      @NonNull TextView tips,
      @NonNull IncludeDspTitleBinding titleLayout,
      @NonNull TextView tvFc,
      @NonNull TextView tvFcType,
      @NonNull TextView tvG,
      @NonNull TextView tvGainEq,
      @NonNull TextView tvQ,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.chart = chart;
    this.dspGDown = dspGDown;
    this.dspGSeekBar = dspGSeekBar;
    this.dspGUp = dspGUp;
    this.fcDown = fcDown;
    this.fcLayout = fcLayout;
    this.fcLine = fcLine;
    this.fcUp = fcUp;
    this.gSeekBar = gSeekBar;
    this.gainDown = gainDown;
    this.gainUp = gainUp;
    this.llFcType = llFcType;
    this.qDown = qDown;
    this.qSeekBar = qSeekBar;
    this.qUp = qUp;
    this.srvFrList = srvFrList;
    this.tips = tips;
    this.titleLayout = titleLayout;
    this.tvFc = tvFc;
    this.tvFcType = tvFcType;
    this.tvG = tvG;
    this.tvGainEq = tvGainEq;
    this.tvQ = tvQ;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDspPeqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDspPeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dsp_peq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDspPeqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.dsp_g_down;
      View dspGDown = rootView.findViewById(id);
      if (dspGDown == null) {
        break missingId;
      }

      id = R.id.dsp_gseek_bar;
      SeekBar dspGSeekBar = rootView.findViewById(id);
      if (dspGSeekBar == null) {
        break missingId;
      }

      id = R.id.dsp_g_up;
      View dspGUp = rootView.findViewById(id);
      if (dspGUp == null) {
        break missingId;
      }

      id = R.id.fc_down;
      RepeatButton fcDown = rootView.findViewById(id);
      if (fcDown == null) {
        break missingId;
      }

      id = R.id.fc_layout;
      LinearLayout fcLayout = rootView.findViewById(id);
      if (fcLayout == null) {
        break missingId;
      }

      id = R.id.fc_line;
      TextView fcLine = rootView.findViewById(id);
      if (fcLine == null) {
        break missingId;
      }

      id = R.id.fc_up;
      RepeatButton fcUp = rootView.findViewById(id);
      if (fcUp == null) {
        break missingId;
      }

      id = R.id.g_seek_bar;
      SeekBar gSeekBar = rootView.findViewById(id);
      if (gSeekBar == null) {
        break missingId;
      }

      id = R.id.gain_down;
      RepeatButton gainDown = rootView.findViewById(id);
      if (gainDown == null) {
        break missingId;
      }

      id = R.id.gain_up;
      RepeatButton gainUp = rootView.findViewById(id);
      if (gainUp == null) {
        break missingId;
      }

      id = R.id.ll_fc_type;
      LinearLayout llFcType = rootView.findViewById(id);
      if (llFcType == null) {
        break missingId;
      }

      id = R.id.q_down;
      RepeatButton qDown = rootView.findViewById(id);
      if (qDown == null) {
        break missingId;
      }

      id = R.id.q_seek_bar;
      SeekBar qSeekBar = rootView.findViewById(id);
      if (qSeekBar == null) {
        break missingId;
      }

      id = R.id.q_up;
      RepeatButton qUp = rootView.findViewById(id);
      if (qUp == null) {
        break missingId;
      }

      id = R.id.srv_fr_list;
      RecyclerView srvFrList = rootView.findViewById(id);
      if (srvFrList == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeDspTitleBinding binding_titleLayout = IncludeDspTitleBinding.bind(titleLayout);

      id = R.id.tv_fc;
      TextView tvFc = rootView.findViewById(id);
      if (tvFc == null) {
        break missingId;
      }

      id = R.id.tv_fc_type;
      TextView tvFcType = rootView.findViewById(id);
      if (tvFcType == null) {
        break missingId;
      }

      id = R.id.tv_g;
      TextView tvG = rootView.findViewById(id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tv_gain_eq;
      TextView tvGainEq = rootView.findViewById(id);
      if (tvGainEq == null) {
        break missingId;
      }

      id = R.id.tv_q;
      TextView tvQ = rootView.findViewById(id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      return new FragmentDspPeqBinding((LinearLayout) rootView, chart, dspGDown, dspGSeekBar, dspGUp, fcDown, fcLayout, fcLine, fcUp, gSeekBar, gainDown, gainUp, llFcType, qDown, qSeekBar, qUp, srvFrList, tips, binding_titleLayout, tvFc, tvFcType, tvG, tvGainEq, tvQ, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
