/*
 * Inflates or attaches to the fragment_dsp_config layout and resolves each required child view
 * into a typed, immutable field, so callers reach widgets without repeated lookups. Control runs
 * one way: either inflate overload ends in bind, bind looks up every view ID in a fixed order, and
 * only when all are found does it call the private constructor. Seven section headers share
 * IncludeDspConfigTitleBinding and the top title uses IncludeDspTitleBinding; each is bound from
 * the root view of its include. A missing view stops construction with an exception naming that
 * view's resource, so a half-filled binding can never be returned.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every public field is final, so one binding keeps pointing at the same view objects for its
 * whole life.
 */
public final class FragmentDspConfigBinding implements ViewBinding {
   /**
    * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
    * FrameLayout; bind casts the incoming view to this type, so the layout's outermost element
    * must be a FrameLayout.
    */
   @NonNull
   private final FrameLayout rootView;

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
   public final LineChart compressChart;

   /**
    * Holds a nested binding rather than a raw View, so the header's own children are reached
    * through it, for example compressTitle's fields, instead of through another lookup on the
    * root.
    */
   @NonNull
   public final IncludeDspConfigTitleBinding compressTitle;

   @NonNull
   public final RelativeLayout configSetting;

   @NonNull
   public final TextView configSettingLine;

   @NonNull
   public final IncludeDspConfigTitleBinding delayTitle;

   @NonNull
   public final RelativeLayout drcLayout;

   @NonNull
   public final ImageView drcRight;

   @NonNull
   public final IncludeDspConfigTitleBinding firPeqTitle;

   @NonNull
   public final IncludeDspConfigTitleBinding firTitle;

   /**
    * Declared as the AppCompat SwitchCompat while stConfigEnable and stEnable are the platform
    * Switch; each field type must match the widget class in the layout, or the typed assignment in
    * bind fails with a ClassCastException.
    */
   @NonNull
   public final SwitchCompat isRight;

   @NonNull
   public final ImageView ivFirPeq;

   @NonNull
   public final LineChart lcPeq;

   @NonNull
   public final LineChart lhpfChart;

   @NonNull
   public final IncludeDspConfigTitleBinding lhpfTitle;

   @NonNull
   public final LinearLayout llBalance;

   @NonNull
   public final RelativeLayout loudnessBg;

   @NonNull
   public final ImageView loudnessStyle;

   @NonNull
   public final ImageView loudnessStyleNew;

   @NonNull
   public final IncludeDspConfigTitleBinding loudnessTitle;

   @NonNull
   public final IncludeDspConfigTitleBinding peqTitle;

   @NonNull
   public final RelativeLayout rightLayout;

   @NonNull
   public final LinearLayout rlCompress;

   @NonNull
   public final LinearLayout rlDelay;

   @NonNull
   public final LinearLayout rlFir;

   @NonNull
   public final LinearLayout rlFirPeq;

   @NonNull
   public final LinearLayout rlGeq;

   @NonNull
   public final LinearLayout rlLhpf;

   @NonNull
   public final LinearLayout rlLoudness;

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
    * Uses a different include binding type from the section headers, matching a separate header
    * layout for the page title.
    */
   @NonNull
   public final IncludeDspTitleBinding titleLayout;

   @NonNull
   public final TextView tvBalance;

   @NonNull
   public final TextView tvDsp;

   @NonNull
   public final TextView tvLeftDelay;

   @NonNull
   public final TextView tvLeftDelayUnit;

   @NonNull
   public final TextView tvRightDelay;

   @NonNull
   public final TextView tvRightDelayUnit;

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

   private FragmentDspConfigBinding(@NonNull FrameLayout rootView, @NonNull TextView balanceTitle,
       @NonNull LineChart chartFirPeqLeft, @NonNull LineChart chartFirPeqRight, @NonNull LineChart chartLeft,
       @NonNull LineChart chartRight, @NonNull LineChart compressChart,
       @NonNull IncludeDspConfigTitleBinding compressTitle, @NonNull RelativeLayout configSetting,
       @NonNull TextView configSettingLine, @NonNull IncludeDspConfigTitleBinding delayTitle,
       @NonNull RelativeLayout drcLayout, @NonNull ImageView drcRight,
       @NonNull IncludeDspConfigTitleBinding firPeqTitle, @NonNull IncludeDspConfigTitleBinding firTitle,
       @NonNull SwitchCompat isRight, @NonNull ImageView ivFirPeq, @NonNull LineChart lcPeq,
       @NonNull LineChart lhpfChart, @NonNull IncludeDspConfigTitleBinding lhpfTitle,
       @NonNull LinearLayout llBalance, @NonNull RelativeLayout loudnessBg, @NonNull ImageView loudnessStyle,
       @NonNull ImageView loudnessStyleNew, @NonNull IncludeDspConfigTitleBinding loudnessTitle,
       @NonNull IncludeDspConfigTitleBinding peqTitle, @NonNull RelativeLayout rightLayout,
       @NonNull LinearLayout rlCompress, @NonNull LinearLayout rlDelay, @NonNull LinearLayout rlFir,
       @NonNull LinearLayout rlFirPeq, @NonNull LinearLayout rlGeq, @NonNull LinearLayout rlLhpf,
       @NonNull LinearLayout rlLoudness, @NonNull SeekBar sbBalance, @NonNull SeekBar sbVolume,
       @NonNull Switch stConfigEnable, @NonNull Switch stEnable, @NonNull LinearLayout switchLayout,
       @NonNull IncludeDspTitleBinding titleLayout, @NonNull TextView tvBalance, @NonNull TextView tvDsp,
       @NonNull TextView tvLeftDelay, @NonNull TextView tvLeftDelayUnit, @NonNull TextView tvRightDelay,
       @NonNull TextView tvRightDelayUnit, @NonNull TextView tvSourceIn, @NonNull TextView tvVolume,
       @NonNull TextView voiceLeft, @NonNull TextView voiceRight, @NonNull TextView volumeTitle) {
    this.rootView = rootView;
    this.balanceTitle = balanceTitle;
    this.chartFirPeqLeft = chartFirPeqLeft;
    this.chartFirPeqRight = chartFirPeqRight;
    this.chartLeft = chartLeft;
    this.chartRight = chartRight;
    this.compressChart = compressChart;
    this.compressTitle = compressTitle;
    this.configSetting = configSetting;
    this.configSettingLine = configSettingLine;
    this.delayTitle = delayTitle;
    this.drcLayout = drcLayout;
    this.drcRight = drcRight;
    this.firPeqTitle = firPeqTitle;
    this.firTitle = firTitle;
    this.isRight = isRight;
    this.ivFirPeq = ivFirPeq;
    this.lcPeq = lcPeq;
    this.lhpfChart = lhpfChart;
    this.lhpfTitle = lhpfTitle;
    this.llBalance = llBalance;
    this.loudnessBg = loudnessBg;
    this.loudnessStyle = loudnessStyle;
    this.loudnessStyleNew = loudnessStyleNew;
    this.loudnessTitle = loudnessTitle;
    this.peqTitle = peqTitle;
    this.rightLayout = rightLayout;
    this.rlCompress = rlCompress;
    this.rlDelay = rlDelay;
    this.rlFir = rlFir;
    this.rlFirPeq = rlFirPeq;
    this.rlGeq = rlGeq;
    this.rlLhpf = rlLhpf;
    this.rlLoudness = rlLoudness;
    this.sbBalance = sbBalance;
    this.sbVolume = sbVolume;
    this.stConfigEnable = stConfigEnable;
    this.stEnable = stEnable;
    this.switchLayout = switchLayout;
    this.titleLayout = titleLayout;
    this.tvBalance = tvBalance;
    this.tvDsp = tvDsp;
    this.tvLeftDelay = tvLeftDelay;
    this.tvLeftDelayUnit = tvLeftDelayUnit;
    this.tvRightDelay = tvRightDelay;
    this.tvRightDelayUnit = tvRightDelayUnit;
    this.tvSourceIn = tvSourceIn;
    this.tvVolume = tvVolume;
    this.voiceLeft = voiceLeft;
    this.voiceRight = voiceRight;
    this.volumeTitle = volumeTitle;
  }

  /**
   * Returns the same FrameLayout passed to bind, which a fragment would hand back as its content
   * view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static FragmentDspConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it after
   * inflating; with false, parent may be null and is used only for layout parameters.
   */
  @NonNull
  public static FragmentDspConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot: with true, LayoutInflater would return the parent
    // instead of the inflated layout, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_dsp_config, parent, false);
    // Adding the view here, after inflating detached, gives the same result as attaching during
    // inflation while keeping root pointed at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookup and validation to bind, so an inflated layout missing a view fails the
    // same way as binding an existing one.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout, not a parent holding it, because it is cast to
   * FrameLayout on success; findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static FragmentDspConfigBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block and is reported below.
    int id;
    // The labeled block acts as a single exit: each lookup records its ID in id before searching,
    // so when a break leaves the block, id still holds the one that failed.
    missingId: {
      // Lookup order is fixed and decides which ID is reported. If balance_title is found but
      // chart_fir_peq_left is not, the second check breaks out with id equal to
      // R.id.chart_fir_peq_left, and no later views are searched.
      id = R.id.balance_title;
      TextView balanceTitle = rootView.findViewById(id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.chart_fir_peq_left;
      // Each local takes its type from the assignment, so findViewById's generic result is cast to
      // LineChart here; a different widget under this ID throws ClassCastException rather than
      // leaving the loop.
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
      LineChart chartLeft = rootView.findViewById(id);
      if (chartLeft == null) {
        break missingId;
      }

      id = R.id.chart_right;
      LineChart chartRight = rootView.findViewById(id);
      if (chartRight == null) {
        break missingId;
      }

      id = R.id.compress_chart;
      LineChart compressChart = rootView.findViewById(id);
      if (compressChart == null) {
        break missingId;
      }

      id = R.id.compress_title;
      // Include roots are found as plain View, since only their existence is checked here; their
      // inner views are resolved by the nested binding that follows.
      View compressTitle = rootView.findViewById(id);
      if (compressTitle == null) {
        break missingId;
      }
      // The nested bind runs only after the null check passes, and it receives the include's root,
      // not rootView, so its lookups are confined to that header.
      IncludeDspConfigTitleBinding binding_compressTitle = IncludeDspConfigTitleBinding.bind(compressTitle);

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

      id = R.id.delay_title;
      View delayTitle = rootView.findViewById(id);
      if (delayTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_delayTitle = IncludeDspConfigTitleBinding.bind(delayTitle);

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

      id = R.id.fir_peq_title;
      View firPeqTitle = rootView.findViewById(id);
      if (firPeqTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_firPeqTitle = IncludeDspConfigTitleBinding.bind(firPeqTitle);

      id = R.id.fir_title;
      View firTitle = rootView.findViewById(id);
      if (firTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_firTitle = IncludeDspConfigTitleBinding.bind(firTitle);

      id = R.id.is_right;
      // The only SwitchCompat lookup; the other switch lookups below use android.widget.Switch,
      // and swapping widget classes in the layout needs the matching type change here and in the
      // field.
      SwitchCompat isRight = rootView.findViewById(id);
      if (isRight == null) {
        break missingId;
      }

      id = R.id.iv_fir_peq;
      ImageView ivFirPeq = rootView.findViewById(id);
      if (ivFirPeq == null) {
        break missingId;
      }

      id = R.id.lc_peq;
      LineChart lcPeq = rootView.findViewById(id);
      if (lcPeq == null) {
        break missingId;
      }

      id = R.id.lhpf_chart;
      LineChart lhpfChart = rootView.findViewById(id);
      if (lhpfChart == null) {
        break missingId;
      }

      id = R.id.lhpf_title;
      View lhpfTitle = rootView.findViewById(id);
      if (lhpfTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_lhpfTitle = IncludeDspConfigTitleBinding.bind(lhpfTitle);

      id = R.id.ll_balance;
      LinearLayout llBalance = rootView.findViewById(id);
      if (llBalance == null) {
        break missingId;
      }

      // This ID and the two that follow use a mixed-case resource name, so the R.id constants keep
      // that spelling while the fields convert it to camel case.
      id = R.id.loudnessBg;
      RelativeLayout loudnessBg = rootView.findViewById(id);
      if (loudnessBg == null) {
        break missingId;
      }

      id = R.id.loudnessStyle;
      ImageView loudnessStyle = rootView.findViewById(id);
      if (loudnessStyle == null) {
        break missingId;
      }

      id = R.id.loudnessStyle_new;
      ImageView loudnessStyleNew = rootView.findViewById(id);
      if (loudnessStyleNew == null) {
        break missingId;
      }

      id = R.id.loudness_title;
      View loudnessTitle = rootView.findViewById(id);
      if (loudnessTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_loudnessTitle = IncludeDspConfigTitleBinding.bind(loudnessTitle);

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

      id = R.id.rl_compress;
      LinearLayout rlCompress = rootView.findViewById(id);
      if (rlCompress == null) {
        break missingId;
      }

      id = R.id.rl_delay;
      LinearLayout rlDelay = rootView.findViewById(id);
      if (rlDelay == null) {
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

      id = R.id.rl_lhpf;
      LinearLayout rlLhpf = rootView.findViewById(id);
      if (rlLhpf == null) {
        break missingId;
      }

      id = R.id.rl_loudness;
      LinearLayout rlLoudness = rootView.findViewById(id);
      if (rlLoudness == null) {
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
      // Both enable switches use the platform Switch class, unlike isRight above, so each must be
      // declared as that class in the layout.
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
      // The page header is checked and bound like the section headers, but with
      // IncludeDspTitleBinding, which must match the layout that this include pulls in.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Bound before the remaining text views are looked up, so a failure inside the nested bind
      // surfaces before any missing text view below could be reported.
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

      id = R.id.tv_left_delay;
      TextView tvLeftDelay = rootView.findViewById(id);
      if (tvLeftDelay == null) {
        break missingId;
      }

      id = R.id.tv_left_delay_unit;
      TextView tvLeftDelayUnit = rootView.findViewById(id);
      if (tvLeftDelayUnit == null) {
        break missingId;
      }

      id = R.id.tv_right_delay;
      TextView tvRightDelay = rootView.findViewById(id);
      if (tvRightDelay == null) {
        break missingId;
      }

      id = R.id.tv_right_delay_unit;
      TextView tvRightDelayUnit = rootView.findViewById(id);
      if (tvRightDelayUnit == null) {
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
      // The last lookup; reaching the return means every required ID resolved to a non-null view
      // of the expected type.
      TextView volumeTitle = rootView.findViewById(id);
      if (volumeTitle == null) {
        break missingId;
      }

      // Local names for include headers carry a binding_ prefix so the nested binding objects, not
      // the raw include views, are passed in the matching constructor positions.
      return new FragmentDspConfigBinding((FrameLayout) rootView, balanceTitle, chartFirPeqLeft,
          chartFirPeqRight, chartLeft, chartRight, compressChart, binding_compressTitle,
          configSetting, configSettingLine, binding_delayTitle, drcLayout, drcRight,
          binding_firPeqTitle, binding_firTitle, isRight, ivFirPeq, lcPeq, lhpfChart,
          binding_lhpfTitle, llBalance, loudnessBg, loudnessStyle, loudnessStyleNew,
          binding_loudnessTitle, binding_peqTitle, rightLayout, rlCompress, rlDelay, rlFir,
          rlFirPeq, rlGeq, rlLhpf, rlLoudness, sbBalance, sbVolume, stConfigEnable, stEnable,
          switchLayout, binding_titleLayout, tvBalance, tvDsp, tvLeftDelay, tvLeftDelayUnit,
          tvRightDelay, tvRightDelayUnit, tvSourceIn, tvVolume, voiceLeft, voiceRight, volumeTitle);
    }
    // Reached only through a break, so id is always one that findViewById failed on;
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here signals a layout that lacks a required view, and the message
    // carries the resource name from the line above so the missing view can be found in the XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
