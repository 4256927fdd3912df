/*
 * Inflates or wraps the item_drc layout and keeps typed references to its RelativeLayout root and
 * four children: a LineChart, an ImageView, a nested RelativeLayout and a TextView. bind finds
 * each child by id under the root and builds the binding, or throws naming the first id it cannot
 * find.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.selnolia.control.phone.R;

@SuppressWarnings("all")
public final class ItemDrcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Found by a lookup of R.id.rl_chart; the root is held separately in rootView.
   */
  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final TextView title;

  private ItemDrcBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull ImageView ivSelect, @NonNull RelativeLayout rlChart, @NonNull TextView title) {
    this.rootView = rootView;
    this.chart = chart;
    this.ivSelect = ivSelect;
    this.rlChart = rlChart;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drc, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrcBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.chart;
      // Cast to the charting library's LineChart; a different view type under this id throws
      // ClassCastException.
      LineChart chart = (LineChart) rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rl_chart;
      RelativeLayout rlChart = (RelativeLayout) rootView.findViewById(id);
      if (rlChart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to RelativeLayout here.
      return new ItemDrcBinding((RelativeLayout) rootView, chart, ivSelect, rlChart, title);
    }
    // Each break arrives here with id still set to the failed lookup, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
