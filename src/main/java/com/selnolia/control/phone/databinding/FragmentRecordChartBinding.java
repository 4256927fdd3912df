/*
 * Wraps the fragment_record_chart layout: a ConstraintLayout root plus eight child views, one of
 * them a CustomLineChart. Both inflate overloads inflate this layout and hand the root to bind.
 * bind resolves the eight IDs in field order and builds the object only when every one is found,
 * so the final references are never null after construction.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.view.CustomLineChart;

public final class FragmentRecordChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout channelLl;

  /**
   * The view with ID chart must be a CustomLineChart or a subclass. Otherwise the assignment in
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CustomLineChart chart;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView nextPeq;

  @NonNull
  public final TextView reStart;

  @NonNull
  public final TextView right;

  @NonNull
  public final ImageView stepImg;

  private FragmentRecordChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelLl, @NonNull CustomLineChart chart, @NonNull TextView left,
      @NonNull TextView next, @NonNull TextView nextPeq, @NonNull TextView reStart,
      @NonNull TextView right, @NonNull ImageView stepImg) {
    this.rootView = rootView;
    this.channelLl = channelLl;
    this.chart = chart;
    this.left = left;
    this.next = next;
    this.nextPeq = nextPeq;
    this.reStart = reStart;
    this.right = right;
    this.stepImg = stepImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, and attaching is done separately
   * with addView. The returned binding therefore always wraps the inflated root, and
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentRecordChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordChartBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break names the first missing view in this order.
    // For example, a layout lacking both next and reStart reports next, because next is looked up
    // first.
    missingId: {
      id = R.id.channel_ll;
      ConstraintLayout channelLl = rootView.findViewById(id);
      if (channelLl == null) {
        break missingId;
      }

      id = R.id.chart;
      CustomLineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_peq;
      TextView nextPeq = rootView.findViewById(id);
      if (nextPeq == null) {
        break missingId;
      }

      id = R.id.reStart;
      TextView reStart = rootView.findViewById(id);
      if (reStart == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.step_img;
      ImageView stepImg = rootView.findViewById(id);
      if (stepImg == null) {
        break missingId;
      }

      return new FragmentRecordChartBinding((ConstraintLayout) rootView, channelLl, chart, left,
          next, nextPeq, reStart, right, stepImg);
    }
    // Turns id into its resource name rather than printing the raw integer, then throws
    // NullPointerException so the caller sees which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
