/*
 * Shows the user's subscribed Netease albums in a paged grid. getSubscribeAlbumList requests one
 * page, and setSubscribeAlbumList renders the response. The limit and offset fields carry the
 * paging state between calls: a request at offset 0 replaces the grid, any other offset appends to
 * it, and each non-empty page moves offset forward by its size. Pull-to-refresh and the
 * MusicManager notification restart at offset 0, while load-more continues from the current offset
 * and is guarded by mLoadingMore.
 */
package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MultiAlbumList;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.AlbumGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentFavoriteAlbumBinding;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 网易云-收藏的专辑列表
 */
public class NeteaseFavoriteAlbumListFragment extends NeteaseBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<Album>, OnRefreshLoadMoreListener {
    private NeteaseFragmentFavoriteAlbumBinding mBinding;
    private AlbumGridAdapter mAlbumGridAdapter;
    /**
     * Page size; a page with fewer records than this marks the end of the list.
     */
    private int limit = 50;
    /**
     * Offset for the next request. It is reset to 0 to reload and moved forward by the number of
     * records received.
     */
    private int offset = 0;
    /**
     * Set when a load-more request starts and cleared in onError or onCompleted, so repeated
     * load-more gestures do not start overlapping requests.
     */
    private boolean mLoadingMore = false;
    /**
     * Albums from all pages loaded so far, handed whole to the adapter after each page.
     */
    private final List<Album> mAlbumList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = NeteaseFragmentFavoriteAlbumBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        MusicManager.getInstance().attach(this);
        mBinding.titleLayout.back.setOnClickListener(view -> remove());
        mBinding.titleLayout.title.setText(getString(R.string.netease_my_favor_album));
        ClassicsHeader refreshHeader = new ClassicsHeader(requireContext());
        refreshHeader.setEnableLastTime(false);
        // When OrientationUtil.getOrientation() returns true, the grid uses a dimension resource
        // for padding and 3 columns. Otherwise it uses 10dp padding and 6 columns if getPhoneSize
        // reports more than 9, else 5.
        int padding = OrientationUtil.getOrientation() ?
                Utils.getDisplayPixelSize(requireContext(), R.dimen.sw_10dp)
                : Utils.getDpSize(requireContext(), 10);

        int spanCount = OrientationUtil.getOrientation() ?
                3 : OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5;

        mAlbumGridAdapter = new AlbumGridAdapter(requireContext(), 0);
        mBinding.albumList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false));
        mBinding.albumList.addItemDecoration(new SpaceItemDecoration(0, padding, 0, padding));
        mBinding.albumList.setAdapter(mAlbumGridAdapter);

        mAlbumGridAdapter.setOnItemClickListener(this);
        mBinding.refreshLayout.setRefreshHeader(refreshHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext())
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        getSubscribeAlbumList(limit, offset);
    }

    /**
     * The callback captures the offset passed in, not the field, so each response is applied with
     * the offset it was requested for.
     */
    private void getSubscribeAlbumList(int limit, final int offset) {
        NeteaseCloudApiCallback<ApiResult<MultiAlbumList>> callback = new NeteaseCloudApiCallback<ApiResult<MultiAlbumList>>() {

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ApiResult<MultiAlbumList> listApiResult) {
                if (listApiResult != null) {
                    setSubscribeAlbumList(listApiResult.getData(), limit, offset);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Clearing the flag on both error and completion turns load-more back on however
                // the request ends.
                mLoadingMore = false;
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mLoadingMore = false;
                mBinding.progressBar.setVisibility(View.GONE);
            }
        };

        NeteaseApi.getInstance(requireContext()).getAlbumApiModel().getSubscribeAlbumList(callback, limit, offset);
    }

    /**
     * Writes the request's limit and offset back into the fields, then merges the records. Example
     * with limit 50: a first page of 50 sets offset to 50 and keeps load-more on. A second page of
     * 12 is appended, offset becomes 62, and since 12 < 50 the footer switches to no more data.
     */
    private void setSubscribeAlbumList(MultiAlbumList multiAlbumList, int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
        List<Album> records = multiAlbumList.getRecords();
        boolean hasMore = false;
        if (records != null && !records.isEmpty()) {
            mBinding.albumList.setVisibility(View.VISIBLE);
            mBinding.noResult.setVisibility(View.GONE);

            if (offset == 0) {
                if (!mAlbumList.isEmpty()) {
                    mAlbumList.clear();
                }
                mAlbumList.addAll(records);
            } else {
                mAlbumList.addAll(records);
            }
            mAlbumGridAdapter.setList(mAlbumList);
            hasMore = records.size() >= limit;

            this.offset += records.size();
        } else {
            // An empty page after the first leaves the shown list as it is and only stops further
            // loading. An empty first page swaps the grid for the no-result view.
            if (offset == 0) {
                mBinding.albumList.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.VISIBLE);
            }
        }

        mBinding.refreshLayout.setNoMoreData(!hasMore);
    }

    @Override
    public void onItemClick(View view, List<Album> list, int position) {
        switchFragment(NeteaseAlbumDetailFragment.newInstance(list.get(position)));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The footer animation is closed at once; the progress bar shows the actual load.
        refreshLayout.finishLoadMore();
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        getSubscribeAlbumList(limit, offset);
    }

    /**
     * Resetting offset to 0 makes the response replace the list rather than append to it. The
     * header is finished right away, not when the data arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        offset = 0;
        getSubscribeAlbumList(limit, offset);
        refreshLayout.finishRefresh();
    }

    /**
     * Reloads from the first page whenever MusicManager dispatches this notification.
     */
    @MusicView
    public void onNeteaseAlbumFavorChanged() {
        offset = 0;
        getSubscribeAlbumList(limit, offset);
    }

    /**
     * The detach pairs with the attach in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }
}
