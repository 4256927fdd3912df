/*
 * Binds the views of the fragment_dsp_peq_fir_edit layout into one object of final fields: a
 * chart, centre-frequency, gain and Q controls with step buttons and seek bars, a list, and a
 * nested title include. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required view by id in a fixed order and stops at the first one it cannot find. A
 * successful bind returns an instance whose fields all hold non-null views, and a failed one
 * throws an exception naming the absent id. The instance keeps only these references and has no
 * other state.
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

/**
 * The constructor is private, so instances come only through bind, and every public field is
 * filled from one lookup pass over one root.
 */
public final class FragmentDspPeqFirEditBinding implements ViewBinding {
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
   * Holds a nested binding rather than a view, so the title's own children are reached through it.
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
   * Stores the references as given; bind has already checked that each one is non-null before
   * calling this.
   */
  private FragmentDspPeqFirEditBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLineChart chart, @NonNull RepeatButton fcDown,
      @NonNull LinearLayout fcLayout, @NonNull TextView fcLine, @NonNull RepeatButton fcUp,
      @NonNull SeekBar gSeekBar, @NonNull RepeatButton gainDown, @NonNull RepeatButton gainUp,
      @NonNull LinearLayout llFcType, @NonNull RepeatButton qDown, @NonNull SeekBar qSeekBar,
      @NonNull RepeatButton qUp, @NonNull SnapRecyclerView srvFrList,
      @NonNull LinearLayout timeControlLayout, @NonNull IncludeDspTitleBinding titleLayout,
      @NonNull TextView tvFc, @NonNull TextView tvFcType, @NonNull TextView tvG,
      @NonNull TextView tvQ) {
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
    // Returns the same root that bind received, so callers attach or remove this object as a
    // single view.
    return rootView;
  }

  @NonNull
  public static FragmentDspPeqFirEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDspPeqFirEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so inflate returns the layout root
    // itself rather than the parent; the parent still supplies the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dsp_peq_fir_edit, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDspPeqFirEditBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.chart;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type, so a view of another class under this id throws a ClassCastException instead of
      // breaking out.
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
      // The include is looked up as a plain View and then bound by IncludeDspTitleBinding, which
      // checks the views inside the title on its own.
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

      id = R.id.tv_q;
      TextView tvQ = rootView.findViewById(id);
      if (tvQ == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast assumes the layout root is
      // a LinearLayout.
      return new FragmentDspPeqFirEditBinding((LinearLayout) rootView, chart, fcDown, fcLayout,
          fcLine, fcUp, gSeekBar, gainDown, gainUp, llFcType, qDown, qSeekBar, qUp, srvFrList,
          timeControlLayout, binding_titleLayout, tvFc, tvFcType, tvG, tvQ);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // reads like id/fc_down rather than a bare number; it throws Resources.NotFoundException if
    // the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent view and carries the resource name, so the failing
    // id shows in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
