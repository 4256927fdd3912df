/*
 * Binds the views of the activity_dsp_peq_fir_edit layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind looks up nineteen child ids in a fixed order, wraps the included title layout in its
 * own binding, and only then builds the instance through the private constructor. If any lookup
 * fails, bind throws instead of returning a partial binding, so every public field of a returned
 * object is non-null. The instance holds no state beyond these references and the root
 * LinearLayout returned by getRoot.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.view.CustomLineChart;
import com.selnolia.view.RepeatButton;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityDspPeqFirEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLineChart chart;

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
  public final SnapRecyclerView srvFrList;

  @NonNull
  public final LinearLayout timeControlLayout;

  /**
   * This field holds a nested binding, not a view: it wraps the included title layout, so that
   * layout's children are reached as titleLayout's own fields.
   */
  @NonNull
  public final IncludeDspTitleBinding titleLayout;

  @NonNull
  public final TextView tvFc;

  @NonNull
  public final TextView tvFcType;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvQ;

  /**
   * The constructor is private so that instances come only from bind, which has already shown
   * every argument to be non-null; the constructor itself checks nothing.
   */
  private ActivityDspPeqFirEditBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLineChart chart, @NonNull RepeatButton fcDown, @NonNull LinearLayout fcLayout,
      @NonNull TextView fcLine, @NonNull RepeatButton fcUp, @NonNull SeekBar gSeekBar,
      @NonNull RepeatButton gainDown, @NonNull RepeatButton gainUp, @NonNull LinearLayout llFcType,
      @NonNull RepeatButton qDown, @NonNull SeekBar qSeekBar, @NonNull RepeatButton qUp,
      @NonNull SnapRecyclerView srvFrList, @NonNull LinearLayout timeControlLayout,
      @NonNull IncludeDspTitleBinding titleLayout, @NonNull TextView tvFc,
      @NonNull TextView tvFcType, @NonNull TextView tvG, @NonNull TextView tvQ) {
    this.rootView = rootView;
    this.chart = chart;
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
    this.timeControlLayout = timeControlLayout;
    this.titleLayout = titleLayout;
    this.tvFc = tvFc;
    this.tvFcType = tvFcType;
    this.tvG = tvG;
    this.tvQ = tvQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspPeqFirEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container; use the
    // three-argument form when the view will sit inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspPeqFirEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives that root. The parent, when given, only supplies layout
    // parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_dsp_peq_fir_edit, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspPeqFirEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order below, so when several views are absent the error names the
      // earliest of them. Reordering these blocks changes which id is reported, e.g. with chart
      // and tv_q both missing, chart is named.
      id = R.id.chart;
      CustomLineChart chart = rootView.findViewById(id);
      if (chart == null) {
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

      id = R.id.g_SeekBar;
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

      id = R.id.q_SeekBar;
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
      SnapRecyclerView srvFrList = rootView.findViewById(id);
      if (srvFrList == null) {
        break missingId;
      }

      id = R.id.time_control_layout;
      LinearLayout timeControlLayout = rootView.findViewById(id);
      if (timeControlLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // This is looked up as a plain View because it is the root of an included layout; only its
      // presence is checked here.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception raised by the nested bind passes straight out of this method, because it
      // sits outside the null checks that lead to the missing-id message.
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

      id = R.id.tv_q;
      TextView tvQ = rootView.findViewById(id);
      if (tvQ == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast assumes the layout's root
      // element is a LinearLayout; binding any other root view throws ClassCastException here
      // instead.
      return new ActivityDspPeqFirEditBinding((LinearLayout) rootView, chart, fcDown, fcLayout,
          fcLine, fcUp, gSeekBar, gainDown, gainUp, llFcType, qDown, qSeekBar, qUp, srvFrList,
          timeControlLayout, binding_titleLayout, tvFc, tvFcType, tvG, tvQ);
    }
    // At this point id still holds the last assigned lookup, which is the one that failed. The
    // name comes back in "package:type/entry" form, e.g. "com.selnolia.control.phone:id/q_up".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so the signature declares nothing; a caller that wants to
    // survive a mismatched layout must catch NullPointerException explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
