package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentListBinding;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The fragment form of the user's lists (own or collected playlists, followed artists, collected
 * podcasts): a title over a three-column grid, paged by limit, refreshed by pulling down.
 *
 * @param <T> the kind of item
 * @param <P> the API's answer for one page
 */
public abstract class NeteasePagedListFragment<T, P> extends NeteaseBaseFragment {

    protected NeteaseFragmentListBinding mBinding;
    protected BaseRecyclerAdapter<T, ?> adapter;
    protected int limit = 50;
    protected int offset = 0;
    protected boolean hasMore = false;
    private final List<T> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentListBinding.inflate(inflater, container, false);
        mBinding.titleLayout.back.setOnClickListener(v -> remove());
        mBinding.titleLayout.title.setText(getTitle());
        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            load();
            refreshLayout.finishRefresh();
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                offset = offset + limit;
                load();
            }
            refreshLayout.finishLoadMore();
        });
        adapter = createAdapter();
        adapter.setOnItemClickListener((view, datas, position) -> onItemClick(datas.get(position)));
        int space = Utils.getDisplayPixelSize(requireContext(), R.dimen.sw_10dp);
        mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mBinding.list.addItemDecoration(new SpaceItemDecoration(0, space, 0, space));
        mBinding.list.setAdapter(adapter);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        load();
        return mBinding.getRoot();
    }

    protected abstract String getTitle();

    protected abstract BaseRecyclerAdapter<T, ?> createAdapter();

    protected abstract void request(int limit, int offset, NeteaseCloudApiCallback<ApiResult<P>> callback);

    protected abstract List<T> records(P page);

    /**
     * Whether a page after this one exists; by default a full page means there may be more.
     */
    protected boolean hasMore(P page, List<T> records) {
        return records != null && records.size() >= limit;
    }

    protected abstract void onItemClick(T item);

    private void load() {
        int requestOffset = offset;
        request(limit, requestOffset, new NeteaseCloudApiCallback<ApiResult<P>>() {
            @Override
            public void onNext(ApiResult<P> result) {
                if (mBinding == null) {
                    return;
                }
                mBinding.progressBar.setVisibility(View.GONE);
                if (requestOffset == 0) {
                    items.clear();
                }
                P page = result.getData();
                List<T> records = page == null ? null : records(page);
                if (records != null) {
                    items.addAll(records);
                }
                hasMore = page != null && hasMore(page, records);
                mBinding.refreshLayout.setNoMoreData(!hasMore);
                mBinding.noResult.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setList(new ArrayList<>(items));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (requestOffset > 0 && offset == requestOffset) {
                    offset = requestOffset - limit;
                }
                if (mBinding != null) {
                    mBinding.progressBar.setVisibility(View.GONE);
                    mBinding.noResult.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
