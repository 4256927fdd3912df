/*
 * Binds the fragment_jriver_search layout. It needs fifteen views found by id, plus the root
 * exposed a second time as rLayout. The inflate methods create the tree detached, attach it only
 * when asked, and call bind. bind checks each id in declaration order and throws a
 * NullPointerException naming the first one absent. A returned instance therefore has all
 * seventeen fields non-null: sixteen public views plus the private root.
 */
package com.selnolia.jriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.jriver.R;

public final class FragmentJriverSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar pb;

  /**
   * Same object as rootView; it is taken from the root directly rather than found by id.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvSearch;

  /**
   * Many parameters share a type: four LinearLayouts, three ImageViews, three TextViews, two
   * RecyclerViews and two RelativeLayouts. A reordered argument in bind would still compile but
   * would store the wrong view in a field.
   */
  private FragmentJriverSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout emptyLayout,
      @NonNull EditText etSearch, @NonNull LinearLayout historyLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivDelete, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rLayout, @NonNull RecyclerView recyclerHistory,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout searchLayout, @NonNull TextView tvEmpty, @NonNull TextView tvHistory,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.etSearch = etSearch;
    this.historyLayout = historyLayout;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.pb = pb;
    this.rLayout = rLayout;
    this.recyclerHistory = recyclerHistory;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.tvEmpty = tvEmpty;
    this.tvHistory = tvHistory;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJriverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJriverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the parent only supplies layout params, and attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_jriver_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJriverSearchBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break.
    int id;
    // Every lookup assigns id before searching, and a null result leaves this block at once. For
    // example, if content_layout through pb are found but recycler_history is not, id is
    // R.id.recycler_history and that name appears in the exception.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.pb. The next lookup reassigns it before any break
      // can happen, which keeps the reported name accurate.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Bound as a LinearLayout here, while the home binding reads its search_layout as a
      // RelativeLayout; each binding follows its own layout, and a type mismatch would throw
      // ClassCastException.
      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; the root cast is
      // unchecked and fails with ClassCastException for a non-RelativeLayout root.
      return new FragmentJriverSearchBinding((RelativeLayout) rootView, contentLayout, emptyLayout,
          etSearch, historyLayout, ivBack, ivClear, ivDelete, pb, rLayout, recyclerHistory,
          recyclerView, refreshLayout, searchLayout, tvEmpty, tvHistory, tvSearch);
    }
    // Runs only after a break and converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
