/*
 * Holds typed references to the views of the activity_dsp_config layout, so callers can reach them
 * without doing their own lookups. An instance comes from inflate, which inflates the layout and
 * passes the root to bind, or from bind directly when the view tree already exists. bind looks up
 * each required id under the root in a fixed sequence and wraps each included title layout in its
 * own binding object. Only after all lookups succeed does it call the private constructor, so
 * every field of a returned instance is non-null. If any id is absent, the sequence stops there
 * and a NullPointerException naming that resource is thrown. The instance keeps no state beyond
 * these final references.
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

/**
 * Suppresses every warning category for the class; it changes nothing at run time.
 */
@SuppressWarnings("all")
public final class ActivityDspConfigBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTitle;

  /**
   * The LineChart fields are MPAndroidChart chart views found under the root; this class only
   * stores them and sets no data, axes or styling on them.
   */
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
   * Holds a nested binding rather than a raw view: bind finds the include by its id and passes
   * that view to IncludeDspConfigTitleBinding.bind, so the title's inner views are reached through
   * this object.
   */
  @NonNull
  public final IncludeDspConfigTitleBinding compressTitle;

  @NonNull
  public final RelativeLayout configSetting;

  @NonNull
  public final TextView configSettingLine;

  /**
   * Same nested title binding type as compressTitle, built from the delay_title include.
   */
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
   * isRight is an AppCompat SwitchCompat, while stConfigEnable and stEnable are platform Switch
   * views; each field type has to match the class the layout declares, or the assignment in bind
   * fails with ClassCastException.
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

  /**
   * These section containers are held as LinearLayout, while configSetting, drcLayout, loudnessBg
   * and rightLayout are RelativeLayout; changing a container's class in the layout means changing
   * its field type here too.
   */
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

  /**
   * Neither SeekBar gets a range, progress or listener in this class, so those come from the
   * layout or from the caller.
   */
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
   * Unlike the section titles, title_layout is wrapped in IncludeDspTitleBinding, a different
   * nested binding type.
   */
  @NonNull
  public final IncludeDspTitleBinding titleLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDsp;

  /**
   * Each delay value and its unit are separate TextViews, so a caller can update the number
   * without touching the unit text.
   */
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

  private ActivityDspConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTitle,
      @NonNull LineChart chartFirPeqLeft, @NonNull LineChart chartFirPeqRight,
      @NonNull LineChart chartLeft, @NonNull LineChart chartRight, @NonNull LineChart compressChart,
      @NonNull IncludeDspConfigTitleBinding compressTitle, @NonNull RelativeLayout configSetting,
      @NonNull TextView configSettingLine, @NonNull IncludeDspConfigTitleBinding delayTitle,
      @NonNull RelativeLayout drcLayout, @NonNull ImageView drcRight,
      @NonNull IncludeDspConfigTitleBinding firPeqTitle,
      @NonNull IncludeDspConfigTitleBinding firTitle, @NonNull SwitchCompat isRight,
      @NonNull ImageView ivFirPeq, @NonNull LineChart lcPeq, @NonNull LineChart lhpfChart,
      @NonNull IncludeDspConfigTitleBinding lhpfTitle, @NonNull LinearLayout llBalance,
      @NonNull RelativeLayout loudnessBg, @NonNull ImageView loudnessStyle,
      @NonNull ImageView loudnessStyleNew, @NonNull IncludeDspConfigTitleBinding loudnessTitle,
      @NonNull IncludeDspConfigTitleBinding peqTitle, @NonNull RelativeLayout rightLayout,
      @NonNull LinearLayout rlCompress, @NonNull LinearLayout rlDelay, @NonNull LinearLayout rlFir,
      @NonNull LinearLayout rlFirPeq, @NonNull LinearLayout rlGeq, @NonNull LinearLayout rlLhpf,
      @NonNull LinearLayout rlLoudness, @NonNull SeekBar sbBalance, @NonNull SeekBar sbVolume,
      @NonNull Switch stConfigEnable, @NonNull Switch stEnable, @NonNull LinearLayout switchLayout,
      @NonNull IncludeDspTitleBinding titleLayout, @NonNull TextView tvBalance,
      @NonNull TextView tvDsp, @NonNull TextView tvLeftDelay, @NonNull TextView tvLeftDelayUnit,
      @NonNull TextView tvRightDelay, @NonNull TextView tvRightDelayUnit,
      @NonNull TextView tvSourceIn, @NonNull TextView tvVolume, @NonNull TextView voiceLeft,
      @NonNull TextView voiceRight, @NonNull TextView volumeTitle) {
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
   * Returns the same LinearLayout that was passed to bind; ViewBinding declares View here, and the
   * narrower return type lets callers use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent and no attaching: the root gets no layout params from a container, and the
   * caller adds it to the screen itself, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityDspConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent needs a non-null parent: passing null with true reaches parent.addView and
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityDspConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent, which bind needs; a non-null parent is still used to build matching
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_dsp_config, parent, false);
    // Attaching is done by hand after inflation, so the root keeps the params built above when it
    // is added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids; findViewById checks the view itself
   * and then its descendants, so a lookup succeeds wherever the view sits below the root.
   */
  @NonNull
  public static ActivityDspConfigBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is set before each findViewById so that, after a break, it
    // still names the view that was missing.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks out to the error path below and
    // skips the constructor call at the end of the block.
    missingId: {
      id = R.id.balance_title;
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

      // An include is found as a plain View by the id on its include tag; the nested bind can
      // itself throw if the included layout lacks one of its own views, and that error is not
      // caught here.
      id = R.id.compress_title;
      View view__compressTitle = rootView.findViewById(id);
      if (view__compressTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_compressTitle = IncludeDspConfigTitleBinding.bind(view__compressTitle);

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
      View view__delayTitle = rootView.findViewById(id);
      if (view__delayTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_delayTitle = IncludeDspConfigTitleBinding.bind(view__delayTitle);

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
      View view__firPeqTitle = rootView.findViewById(id);
      if (view__firPeqTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_firPeqTitle = IncludeDspConfigTitleBinding.bind(view__firPeqTitle);

      id = R.id.fir_title;
      View view__firTitle = rootView.findViewById(id);
      if (view__firTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_firTitle = IncludeDspConfigTitleBinding.bind(view__firTitle);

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
      View view__lhpfTitle = rootView.findViewById(id);
      if (view__lhpfTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_lhpfTitle = IncludeDspConfigTitleBinding.bind(view__lhpfTitle);

      id = R.id.ll_balance;
      LinearLayout llBalance = rootView.findViewById(id);
      if (llBalance == null) {
        break missingId;
      }

      // These three ids are camel case in the layout, unlike the others, and must be referenced
      // exactly as spelled; loudnessStyle_new is stored in the field loudnessStyleNew.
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
      View view__loudnessTitle = rootView.findViewById(id);
      if (view__loudnessTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_loudnessTitle = IncludeDspConfigTitleBinding.bind(view__loudnessTitle);

      id = R.id.peq_title;
      View view__peqTitle = rootView.findViewById(id);
      if (view__peqTitle == null) {
        break missingId;
      }
      IncludeDspConfigTitleBinding binding_peqTitle = IncludeDspConfigTitleBinding.bind(view__peqTitle);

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

      // Lookups stop at the first absent id, so a layout missing both title_layout and tv_balance
      // reports only title_layout, and fixing it then reveals tv_balance on the next run.
      id = R.id.title_layout;
      View view__titleLayout = rootView.findViewById(id);
      if (view__titleLayout == null) {
        break missingId;
      }
      IncludeDspTitleBinding binding_titleLayout = IncludeDspTitleBinding.bind(view__titleLayout);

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
      TextView volumeTitle = rootView.findViewById(id);
      if (volumeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a LinearLayout, for example a child view that happens to contain
      // every id.
      return new ActivityDspConfigBinding((LinearLayout) rootView, balanceTitle, chartFirPeqLeft,
          chartFirPeqRight, chartLeft, chartRight, compressChart, binding_compressTitle,
          configSetting, configSettingLine, binding_delayTitle, drcLayout, drcRight,
          binding_firPeqTitle, binding_firTitle, isRight, ivFirPeq, lcPeq, lhpfChart,
          binding_lhpfTitle, llBalance, loudnessBg, loudnessStyle, loudnessStyleNew,
          binding_loudnessTitle, binding_peqTitle, rightLayout, rlCompress, rlDelay, rlFir,
          rlFirPeq, rlGeq, rlLhpf, rlLoudness, sbBalance, sbVolume, stConfigEnable, stEnable,
          switchLayout, binding_titleLayout, tvBalance, tvDsp, tvLeftDelay, tvLeftDelayUnit,
          tvRightDelay, tvRightDelayUnit, tvSourceIn, tvVolume, voiceLeft, voiceRight, volumeTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name of the
    // form package:id/name, and throws Resources.NotFoundException if these resources do not know
    // the id. The local variable may share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding;
    // the message carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
