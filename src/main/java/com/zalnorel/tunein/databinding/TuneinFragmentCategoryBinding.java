package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnorel.tunein.R;

/**
 * Holds the views of tunein_fragment_category: the title bar over the category's rows.
 */
public final class TuneinFragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TuneinIncludeTitleLayoutBinding titleLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final ProgressBar progressBar;

  private TuneinFragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuneinIncludeTitleLayoutBinding titleLayout,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView list,
      @NonNull TextView noResult,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.noResult = noResult;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tunein_fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinFragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TuneinIncludeTitleLayoutBinding binding_titleLayout = TuneinIncludeTitleLayoutBinding.bind(titleLayout);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new TuneinFragmentCategoryBinding((ConstraintLayout) rootView, binding_titleLayout, refreshLayout, list, noResult, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
