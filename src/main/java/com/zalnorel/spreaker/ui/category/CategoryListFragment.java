/*
 * Shows a paged grid of shows for one category, hosted as a tab page, with SmartRefreshLayout
 * handling pull-to-refresh and load-more. getData asks ShowCategoryLoader for a fresh first page,
 * and loadMore passes the stored mLastId cursor to append the next page. onLoadFinished either
 * replaces or appends the adapter content, stores the next cursor, and enables load-more only when
 * the page reported more. The loader is destroyed after each delivery, so every request builds a
 * new loader with new arguments. Show clicks open the detail in an activity (vertical) or add it
 * over the parent fragment (otherwise).
 */
package com.zalnorel.spreaker.ui.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.databinding.SpreakerCategoryFragmentListBinding;
import com.zalnorel.spreaker.ui.detail.DetailActivity;
import com.zalnorel.spreaker.ui.detail.DetailFragment;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreaker.view.CommonItemDecoration;
import com.zalnorel.spreakerapi.bean.Category;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

public class CategoryListFragment extends SpreakerBaseFragment implements LoaderManager.LoaderCallbacks<Result>, OnRefreshListener, OnLoadMoreListener, OnItemClickListener<SpreakerItemVo> {
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_APPEND_DATA = "appendData";
    /**
     * Bundle key for the paging cursor handed to ShowCategoryLoader.
     */
    public static final String KEY_LAST_ID = "lastId";
    /**
     * Fresh and append requests share this one id. While a load is still running, initLoader
     * reuses that loader together with its original arguments.
     */
    public static final int LOADER_DATA = 1;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    /**
     * Cursor returned by the most recent result; it is 0 before the first load completes.
     */
    private long mLastId;
    private Category mCategory;
    private SpreakerAdapter mAdapter;

    public static Fragment newInstance(Category category) {
        Fragment fragment = new CategoryListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_CATEGORY, category);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Expects arguments to be set, as newInstance always does.
        mCategory = getArguments().getParcelable(KEY_CATEGORY);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SpreakerCategoryFragmentListBinding binding = SpreakerCategoryFragmentListBinding.inflate(inflater, container, false);
        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.includeEmpty.layoutEmpty;
        mProgressBar = binding.includeLoading.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ClassicsHeader header = new ClassicsHeader(requireContext());
        // The header hides its last-refresh time. The footer's finish duration of 0 makes it close
        // immediately once a page arrives.
        header.setEnableLastTime(false);
        mSmartRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(requireContext());
        footer.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(footer);
        if (ScreenUtils.isVertical()) {
            int bottomMargin = (int) ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            // In vertical layout the footer starts offset by the themed bottom margin value.
            mSmartRefreshLayout.setFooterInsetStartPx(bottomMargin);
            mSmartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                    super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                    // Fades the footer in as it is dragged. For example, an offset of 30 with a
                    // footerHeight of 60 gives an alpha of 0.5.
                    float alpha = (float) offset / footerHeight;
                    footer.getView().setAlpha(alpha);
                }
            });
        }
        // Refresh and load-more stay off until the first result arrives. onLoadFinished then turns
        // refresh on and sets load-more from hasMore.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The list stays scrollable and clickable while a page is loading.
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // The grid has 3 columns in vertical layout and 6 otherwise.
        if (ScreenUtils.isVertical()) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 6));
        }
        // Item spacing is given in dp (10 and 13) and converted to pixels for this screen.
        CommonItemDecoration decoration = CommonItemDecoration.builder().type(102).prop(Utils.dip2px(requireContext(), 10.0F), Utils.dip2px(requireContext(), 13.0F), false, true).buildType().build();
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new SpreakerAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    @NonNull
    @Override
    public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
        // args is never null here, because both getData and loadMore always pass a bundle.
        boolean appendData = args.getBoolean(KEY_APPEND_DATA);
        long lastId = args.getLong(KEY_LAST_ID);
        return new ShowCategoryLoader(requireContext(), appendData, mCategory, lastId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
        // Without destroying it, the next initLoader would reuse this finished loader and its old
        // arguments instead of fetching a new page.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);
        if (data.isSuccess()) {
            // The append flag travels through the result, so the adapter appends only for results
            // that came from loadMore.
            if (data.isAppendData()) {
                mAdapter.addList(data.getList());
            } else {
                mAdapter.setList(data.getList());
            }
        }
        // Ends whichever gesture started this load, so the header or footer stops spinning.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
        // Overwritten by every result, so the next loadMore sends the cursor from the most recent
        // page.
        mLastId = data.getLastId();
        // Load-more stays available only while the last page reported a next page.
        mSmartRefreshLayout.setEnableLoadMore(data.hasMore());
        // The empty view depends on the adapter's item count, so a failed append leaves the items
        // already shown in place.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mSmartRefreshLayout.setEnableRefresh(true);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Result> loader) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * Only show items react to a click; the detail opens the same way as in CategoryFragment.
     */
    @Override
    public void onItemClick(View view, List<SpreakerItemVo> list, int position) {
        SpreakerItemVo itemVo = list.get(position);
        if (!(itemVo instanceof ShowVo)) {
            return;
        }
        long showId = ((ShowVo) itemVo).getShow().getShowId();
        if (ScreenUtils.isVertical()) {
            DetailActivity.startShowDetailActivity(requireContext(), showId);
        } else {
            switchFragment(DetailFragment.newDetailFragment(showId));
        }
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // Detail fragments are placed through the parent's manager, so they cover the whole tabbed
        // screen, not just this page. Without a parent, nothing happens.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return;
        }
        // The parent is hidden rather than replaced and the transaction goes on the back stack, so
        // a back press removes the detail and shows the parent again.
        parentFragment.getParentFragmentManager().beginTransaction().add(R.id.fragmentContainerView, fragment).hide(parentFragment).addToBackStack(null).commit();
    }

    private void getData() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_APPEND_DATA, false);
        // A cursor of 0 is put here, but the loader ignores it when appendData is false.
        bundle.putLong(KEY_LAST_ID, 0);
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, bundle, this);
    }

    private void loadMore() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_APPEND_DATA, true);
        // Requests the page after the stored cursor, and its result is appended to the current
        // list.
        bundle.putLong(KEY_LAST_ID, mLastId);
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, bundle, this);
    }
}
