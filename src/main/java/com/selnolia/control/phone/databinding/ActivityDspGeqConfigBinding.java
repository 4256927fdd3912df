/*
 * Connects the views of the activity_dsp_geq_config layout to typed final fields, so callers can
 * reach its charts, seek bars, switches, labels and title sections without doing their own
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind looks up
 * each required id in a fixed order under that root and wraps the five included title layouts in
 * their own binding objects. Only after all of that does it call the private constructor. A view
 * that is not found stops the lookup at that id and ends in a NullPointerException naming it, so a
 * returned binding never holds a null field.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.selnolia.control.phone.R;

public final class ActivityDspGeqConfigBinding implements ViewBinding {
  /**
   * The bound layout root is kept private and exposed only through getRoot; bind casts the view it
   * is given to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final LineChart chartFirPeqLeft;

  @NonNull
  public final LineChart chartFirPeqRight;

  @NonNull
  public final LineChart chartLeft;

  @NonNull
  public final LineChart chartRight;

  @NonNull
  public final RelativeLayout configSetting;

  @NonNull
  public final TextView configSettingLine;

  @NonNull
  public final RelativeLayout drcLayout;

  @NonNull
  public final ImageView drcRight;

  @NonNull
  public final ImageView firArrow;

  /**
   * Included title sections are held as their own binding objects rather than as raw views, so
   * their child views are reached through these fields; firPeqTitle, firTitle, geqTitle and
   * peqTitle all share the IncludeDspConfigTitleBinding type.
   */
  @NonNull
  public final IncludeDspConfigTitleBinding firPeqTitle;

  @NonNull
  public final IncludeDspConfigTitleBinding firTitle;

  @NonNull
  public final IncludeDspConfigTitleBinding geqTitle;

  /**
   * This is the only SwitchCompat here, while stConfigEnable and stEnable are
   * android.widget.Switch, so code that handles these switches together cannot treat them as one
   * type.
   */
  @NonNull
  public final SwitchCompat isRight;

  @NonNull
  public final ImageView ivFirPeq;

  @NonNull
  public final LineChart lcGeq;

  @NonNull
  public final LineChart lcPeq;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final IncludeDspConfigTitleBinding peqTitle;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final LinearLayout rlFir;

  @NonNull
  public final LinearLayout rlFirPeq;

  @NonNull
  public final LinearLayout rlGeq;

  @NonNull
  public final LinearLayout rlPeq;

  @NonNull
  public final SeekBar sbBalance;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final Switch stConfigEnable;

  @NonNull
  public final Switch stEnable;

  @NonNull
  public final LinearLayout switchLayout;

  /**
   * The top title uses IncludeDspTitleBinding, a different include binding from the four section
   * titles above.
   */
  @NonNull
  public final IncludeDspTitleBinding titleLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDsp;

  @NonNull
  public final TextView tvSourceIn;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView voiceLeft;

  @NonNull
  public final TextView voiceRight;

  @NonNull
  public final TextView volumeTitle;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null; each argument is stored in the field of the same name.
   */
  private ActivityDspGeqConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTitle,
      @NonNull LineChart chartFirPeqLeft, @NonNull LineChart chartFirPeqRight,
      @NonNull LineChart chartLeft, @NonNull LineChart chartRight,
      @NonNull RelativeLayout configSetting, @NonNull TextView configSettingLine,
      @NonNull RelativeLayout drcLayout, @NonNull ImageView drcRight, @NonNull ImageView firArrow,
      @NonNull IncludeDspConfigTitleBinding firPeqTitle,
      @NonNull IncludeDspConfigTitleBinding firTitle,
      @NonNull IncludeDspConfigTitleBinding geqTitle, @NonNull SwitchCompat isRight,
      @NonNull ImageView ivFirPeq, @NonNull LineChart lcGeq, @NonNull LineChart lcPeq,
      @NonNull LinearLayout llBalance, @NonNull IncludeDspConfigTitleBinding peqTitle,
      @NonNull RelativeLayout rightLayout, @NonNull LinearLayout rlFir,
      @NonNull LinearLayout rlFirPeq, @NonNull LinearLayout rlGeq, @NonNull LinearLayout rlPeq,
      @NonNull SeekBar sbBalance, @NonNull SeekBar sbVolume, @NonNull Switch stConfigEnable,
      @NonNull Switch stEnable, @NonNull LinearLayout switchLayout,
      @NonNull IncludeDspTitleBinding titleLayout, @NonNull TextView tvBalance,
      @NonNull TextView tvDsp, @NonNull TextView tvSourceIn, @NonNull TextView tvVolume,
      @NonNull TextView voiceLeft, @NonNull TextView voiceRight, @NonNull TextView volumeTitle) {
    this.rootView = rootView;
    this.balanceTitle = balanceTitle;
    this.chartFirPeqLeft = chartFirPeqLeft;
    this.chartFirPeqRight = chartFirPeqRight;
    this.chartLeft = chartLeft;
    this.chartRight = chartRight;
    this.configSetting = configSetting;
    this.configSettingLine = configSettingLine;
    this.drcLayout = drcLayout;
    this.drcRight = drcRight;
    this.firArrow = firArrow;
    this.firPeqTitle = firPeqTitle;
    this.firTitle = firTitle;
    this.geqTitle = geqTitle;
    this.isRight = isRight;
    this.ivFirPeq = ivFirPeq;
    this.lcGeq = lcGeq;
    this.lcPeq = lcPeq;
    this.llBalance = llBalance;
    this.peqTitle = peqTitle;
    this.rightLayout = rightLayout;
    this.rlFir = rlFir;
    this.rlFirPeq = rlFirPeq;
    this.rlGeq = rlGeq;
    this.rlPeq = rlPeq;
    this.sbBalance = sbBalance;
    this.sbVolume = sbVolume;
    this.stConfigEnable = stConfigEnable;
    this.stEnable = stEnable;
    this.switchLayout = switchLayout;
    this.titleLayout = titleLayout;
    this.tvBalance = tvBalance;
    this.tvDsp = tvDsp;
    this.tvSourceIn = tvSourceIn;
    this.tvVolume = tvVolume;
    this.voiceLeft = voiceLeft;
    this.voiceRight = voiceRight;
    this.volumeTitle = volumeTitle;
  }

  /**
   * Satisfies ViewBinding by returning the exact view that bind was given, already typed as
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated detached, so the caller must place getRoot into a
   * window or container itself.
   */
  @NonNull
  public static ActivityDspGeqConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspGeqConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // attaching would make inflate return the parent instead of the layout root, and bind needs
    // the layout root.
    View root = inflater.inflate(R.layout.activity_dsp_geq_config, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspGeqConfigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found; because the checks run in this fixed order, only the first missing view in the order
    // is reported when several are absent. A full pass returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.balance_title;
      // findViewById searches the root and all of its descendants, so these views need not be
      // direct children of the root.
      TextView balanceTitle = rootView.findViewById(id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.chart_fir_peq_left;
      LineChart chartFirPeqLeft = rootView.findViewById(id);
      if (chartFirPeqLeft == null) {
        break missingId;
      }

      id = R.id.chart_fir_peq_right;
      LineChart chartFirPeqRight = rootView.findViewById(id);
      if (chartFirPeqRight == null) {
        break missingId;
      }

      id = R.id.chart_left;
      // findViewById is generic and the result is cast to the declared type on assignment, so a
      // view of another class under this id fails with ClassCastException rather than breaking
      // out.
      LineChart chartLeft = rootView.findViewById(id);
      if (chartLeft == null) {
        break missingId;
      }

      id = R.id.chart_right;
      LineChart chartRight = rootView.findViewById(id);
      if (chartRight == null) {
        break missingId;
      }

      id = R.id.config_setting;
      RelativeLayout configSetting = rootView.findViewById(id);
      if (configSetting == null) {
        break missingId;
      }

      id = R.id.config_setting_line;
      TextView configSettingLine = rootView.findViewById(id);
      if (configSettingLine == null) {
        break missingId;
      }

      id = R.id.drc_layout;
      RelativeLayout drcLayout = rootView.findViewById(id);
      if (drcLayout == null) {
        break missingId;
      }

      id = R.id.drc_right;
      ImageView drcRight = rootView.findViewById(id);
      if (drcRight == null) {
        break missingId;
      }

      id = R.id.fir_arrow;
      ImageView firArrow = rootView.findViewById(id);
      if (firArrow == null) {
        break missingId;
      }

      id = R.id.fir_peq_title;
      View firPeqTitle = rootView.findViewById(id);
      if (firPeqTitle == null) {
        break missingId;
      }
      // The include is found as a plain View under its include id, and the views inside it are
      // resolved by IncludeDspConfigTitleBinding.bind, not by this method.
      IncludeDspConfigTitleBinding binding_firPeqTitle = IncludeDspConfigTitleBinding.bind(firPeqTitle);

      id = R.id.fir_title;
      View firTitle = rootView.findViewById(id);
      if (firTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_firTitle = IncludeDspConfigTitleBinding.bind(firTitle);

      id = R.id.geq_title;
      View geqTitle = rootView.findViewById(id);
      if (geqTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_geqTitle = IncludeDspConfigTitleBinding.bind(geqTitle);

      id = R.id.is_right;
      SwitchCompat isRight = rootView.findViewById(id);
      if (isRight == null) {
        break missingId;
      }

      id = R.id.iv_fir_peq;
      ImageView ivFirPeq = rootView.findViewById(id);
      if (ivFirPeq == null) {
        break missingId;
      }

      id = R.id.lc_geq;
      LineChart lcGeq = rootView.findViewById(id);
      if (lcGeq == null) {
        break missingId;
      }

      id = R.id.lc_peq;
      LineChart lcPeq = rootView.findViewById(id);
      if (lcPeq == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = rootView.findViewById(id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.peq_title;
      View peqTitle = rootView.findViewById(id);
      if (peqTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_peqTitle = IncludeDspConfigTitleBinding.bind(peqTitle);

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_fir;
      LinearLayout rlFir = rootView.findViewById(id);
      if (rlFir == null) {
        break missingId;
      }

      id = R.id.rl_fir_peq;
      LinearLayout rlFirPeq = rootView.findViewById(id);
      if (rlFirPeq == null) {
        break missingId;
      }

      id = R.id.rl_geq;
      LinearLayout rlGeq = rootView.findViewById(id);
      if (rlGeq == null) {
        break missingId;
      }

      id = R.id.rl_peq;
      LinearLayout rlPeq = rootView.findViewById(id);
      if (rlPeq == null) {
        break missingId;
      }

      id = R.id.sb_balance;
      SeekBar sbBalance = rootView.findViewById(id);
      if (sbBalance == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = rootView.findViewById(id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.st_config_enable;
      Switch stConfigEnable = rootView.findViewById(id);
      if (stConfigEnable == null) {
        break missingId;
      }

      id = R.id.st_enable;
      Switch stEnable = rootView.findViewById(id);
      if (stEnable == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The top title include goes through IncludeDspTitleBinding.bind instead, matching the
      // field's different type.
      IncludeDspTitleBinding binding_titleLayout = IncludeDspTitleBinding.bind(titleLayout);

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_dsp;
      TextView tvDsp = rootView.findViewById(id);
      if (tvDsp == null) {
        break missingId;
      }

      id = R.id.tv_source_in;
      TextView tvSourceIn = rootView.findViewById(id);
      if (tvSourceIn == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.voice_left;
      TextView voiceLeft = rootView.findViewById(id);
      if (voiceLeft == null) {
        break missingId;
      }

      id = R.id.voice_right;
      TextView voiceRight = rootView.findViewById(id);
      if (voiceRight == null) {
        break missingId;
      }

      id = R.id.volume_title;
      TextView volumeTitle = rootView.findViewById(id);
      if (volumeTitle == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded; the cast requires the layout root to be
      // a LinearLayout.
      return new ActivityDspGeqConfigBinding((LinearLayout) rootView, balanceTitle,
          chartFirPeqLeft, chartFirPeqRight, chartLeft, chartRight, configSetting,
          configSettingLine, drcLayout, drcRight, firArrow, binding_firPeqTitle, binding_firTitle,
          binding_geqTitle, isRight, ivFirPeq, lcGeq, lcPeq, llBalance, binding_peqTitle,
          rightLayout, rlFir, rlFirPeq, rlGeq, rlPeq, sbBalance, sbVolume, stConfigEnable,
          stEnable, switchLayout, binding_titleLayout, tvBalance, tvDsp, tvSourceIn, tvVolume,
          voiceLeft, voiceRight, volumeTitle);
    }
    // Turns the numeric id into its full resource name in getResourceName's package:type/entry
    // form, for example com.selnolia.control.phone:id/balance_title, so the message names the view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means bind and both inflate overloads either return a complete binding or
    // throw, so callers never check the result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
