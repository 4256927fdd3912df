/*
 * Gives typed access to the four views of the tunein_fragment_home_category layout: a
 * BetterRecyclerView list, a progress bar, a SmartRefreshLayout and the no-data text. inflate
 * builds the tree and hands it to bind, which looks the views up in that order and throws a
 * NullPointerException naming the first missing ID. All four fields are non-null in any instance.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.view.BetterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TuneinFragmentHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BetterRecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * SmartRefreshLayout here comes from the com.scwang.smart.refresh.layout package. The see-more
   * binding uses a class of the same name from com.scwang.smartrefresh.layout, so the two types
   * are not interchangeable.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoData;

  private TuneinFragmentHomeCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BetterRecyclerView list, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.list = list;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinFragmentHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinFragmentHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.tunein_fragment_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout, because the return casts it, and it must contain
   * all four IDs.
   */
  @NonNull
  public static TuneinFragmentHomeCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      BetterRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_noData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new TuneinFragmentHomeCategoryBinding((RelativeLayout) rootView, list, progressBar,
          refreshLayout, tvNoData);
    }
    // Reached only through a break, when id still holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
