/*
 * Holds direct references to the views of the fragment_drc layout, so callers can reach them
 * without repeated lookups. The static inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up each required child by ID and fails at once if any is
 * absent. Only a successful bind reaches the private constructor, so every public field is set
 * once and is non-null. getRoot returns the same root view that bind received.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.view.CustomLineChart;

public final class FragmentDrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout EqualizationL;

  @NonNull
  public final LinearLayout EqualizationR;

  @NonNull
  public final TextView EqualizationTv;

  @NonNull
  public final LinearLayout MeasuredL;

  @NonNull
  public final LinearLayout MeasuredR;

  @NonNull
  public final TextView MeasuredTv;

  @NonNull
  public final LinearLayout PredictedL;

  @NonNull
  public final LinearLayout PredictedR;

  @NonNull
  public final TextView PredictedTv;

  @NonNull
  public final TextView apply;

  @NonNull
  public final LinearLayout channelLl;

  /**
   * Typed as the app's CustomLineChart, so the layout element with ID chart must be that class or
   * bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final CustomLineChart chart;

  /**
   * Declared as plain View, so only the base View API is reachable through this field; tipLl and
   * tipRr below are the same.
   */
  @NonNull
  public final View export;

  /**
   * left and right are CheckBox widgets, so their checked state can be read and set directly
   * through these fields.
   */
  @NonNull
  public final CheckBox left;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView reStart;

  @NonNull
  public final CheckBox right;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ImageView stepImg;

  @NonNull
  public final View tipLl;

  @NonNull
  public final View tipRr;

  @NonNull
  public final LinearLayout tips;

  @NonNull
  public final TextView tvExport;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores references.
   */
  private FragmentDrcBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout EqualizationL, @NonNull LinearLayout EqualizationR,
      @NonNull TextView EqualizationTv, @NonNull LinearLayout MeasuredL,
      @NonNull LinearLayout MeasuredR, @NonNull TextView MeasuredTv,
      @NonNull LinearLayout PredictedL, @NonNull LinearLayout PredictedR,
      @NonNull TextView PredictedTv, @NonNull TextView apply, @NonNull LinearLayout channelLl,
      @NonNull CustomLineChart chart, @NonNull View export, @NonNull CheckBox left,
      @NonNull LinearLayout leftLl, @NonNull TextView leftTv, @NonNull TextView reStart,
      @NonNull CheckBox right, @NonNull LinearLayout rightLl, @NonNull TextView rightTv,
      @NonNull ImageView stepImg, @NonNull View tipLl, @NonNull View tipRr,
      @NonNull LinearLayout tips, @NonNull TextView tvExport) {
    this.rootView = rootView;
    this.EqualizationL = EqualizationL;
    this.EqualizationR = EqualizationR;
    this.EqualizationTv = EqualizationTv;
    this.MeasuredL = MeasuredL;
    this.MeasuredR = MeasuredR;
    this.MeasuredTv = MeasuredTv;
    this.PredictedL = PredictedL;
    this.PredictedR = PredictedR;
    this.PredictedTv = PredictedTv;
    this.apply = apply;
    this.channelLl = channelLl;
    this.chart = chart;
    this.export = export;
    this.left = left;
    this.leftLl = leftLl;
    this.leftTv = leftTv;
    this.reStart = reStart;
    this.right = right;
    this.rightLl = rightLl;
    this.rightTv = rightTv;
    this.stepImg = stepImg;
    this.tipLl = tipLl;
    this.tipRr = tipRr;
    this.tips = tips;
    this.tvExport = tvExport;
  }

  /**
   * Meets the ViewBinding contract by returning the root stored at construction, typed as
   * ConstraintLayout instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the view stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentDrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the root gets layout parameters suited to it, but always with attach set to
   * false, then adds the root by hand only when attachToParent is true; in that case parent must
   * be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentDrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout because of the cast at the end; each
   * findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static FragmentDrcBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it still names the view
    // that was missing.
    int id;
    // Any null result breaks out of this labeled block, skipping the constructor and falling
    // through to the error path; only the first missing view in lookup order is reported, even if
    // several are absent.
    missingId: {
      id = R.id.EqualizationL;
      LinearLayout EqualizationL = rootView.findViewById(id);
      if (EqualizationL == null) {
        break missingId;
      }

      id = R.id.EqualizationR;
      LinearLayout EqualizationR = rootView.findViewById(id);
      if (EqualizationR == null) {
        break missingId;
      }

      id = R.id.Equalization_tv;
      TextView EqualizationTv = rootView.findViewById(id);
      if (EqualizationTv == null) {
        break missingId;
      }

      id = R.id.MeasuredL;
      LinearLayout MeasuredL = rootView.findViewById(id);
      if (MeasuredL == null) {
        break missingId;
      }

      id = R.id.MeasuredR;
      LinearLayout MeasuredR = rootView.findViewById(id);
      if (MeasuredR == null) {
        break missingId;
      }

      id = R.id.Measured_tv;
      TextView MeasuredTv = rootView.findViewById(id);
      if (MeasuredTv == null) {
        break missingId;
      }

      id = R.id.PredictedL;
      LinearLayout PredictedL = rootView.findViewById(id);
      if (PredictedL == null) {
        break missingId;
      }

      id = R.id.PredictedR;
      LinearLayout PredictedR = rootView.findViewById(id);
      if (PredictedR == null) {
        break missingId;
      }

      id = R.id.Predicted_tv;
      TextView PredictedTv = rootView.findViewById(id);
      if (PredictedTv == null) {
        break missingId;
      }

      id = R.id.apply;
      TextView apply = rootView.findViewById(id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.channel_ll;
      LinearLayout channelLl = rootView.findViewById(id);
      if (channelLl == null) {
        break missingId;
      }

      id = R.id.chart;
      CustomLineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.export;
      View export = rootView.findViewById(id);
      if (export == null) {
        break missingId;
      }

      id = R.id.left;
      CheckBox left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_ll;
      LinearLayout leftLl = rootView.findViewById(id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.reStart;
      TextView reStart = rootView.findViewById(id);
      if (reStart == null) {
        break missingId;
      }

      id = R.id.right;
      CheckBox right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = rootView.findViewById(id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.step_img;
      ImageView stepImg = rootView.findViewById(id);
      if (stepImg == null) {
        break missingId;
      }

      id = R.id.tip_ll;
      View tipLl = rootView.findViewById(id);
      if (tipLl == null) {
        break missingId;
      }

      id = R.id.tip_rr;
      View tipRr = rootView.findViewById(id);
      if (tipRr == null) {
        break missingId;
      }

      id = R.id.tips;
      LinearLayout tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = rootView.findViewById(id);
      if (tvExport == null) {
        break missingId;
      }

      // Reached only when every check passed; arguments are positional, so swapping two views of
      // the same type here would still compile but bind the wrong widgets.
      return new FragmentDrcBinding((ConstraintLayout) rootView, EqualizationL, EqualizationR,
          EqualizationTv, MeasuredL, MeasuredR, MeasuredTv, PredictedL, PredictedR, PredictedTv,
          apply, channelLl, chart, export, left, leftLl, leftTv, reStart, right, rightLl, rightTv,
          stepImg, tipLl, tipRr, tips, tvExport);
    }
    // Turns the numeric ID into its resource name, for example package:id/left when the left
    // checkbox is absent, so the message names the missing layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
