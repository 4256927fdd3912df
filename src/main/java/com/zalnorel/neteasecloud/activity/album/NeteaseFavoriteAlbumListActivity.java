/*
 * Lists the user's subscribed albums in a three-column grid, fetched 50 at a time from a running
 * offset. getSubscribeAlbumList sends the request, and setSubscribeAlbumList either replaces the
 * list (offset 0) or appends to it. It then moves offset past the received rows and tells the
 * refresh layout whether more may remain. Pull-to-refresh and album favor changes restart from
 * offset 0, load-more continues from the stored offset, and tapping a cell opens the album detail
 * screen.
 */
package com.zalnorel.neteasecloud.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MultiAlbumList;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.AlbumGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityFavoriteAlbumBinding;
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

public class NeteaseFavoriteAlbumListActivity extends NeteaseBaseAcitivity
        implements BaseRecyclerAdapter.OnItemClickListener<Album>, OnRefreshLoadMoreListener {

    private NeteaseActivityFavoriteAlbumBinding mBinding;
    private AlbumGridAdapter mAlbumGridAdapter;
    private int limit = 50;
    /**
     * Start position of the next page; after each non-empty page it equals the number of albums
     * loaded so far.
     */
    private int offset = 0;
    private final List<Album> mAlbumList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityFavoriteAlbumBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        MusicManager.getInstance().attach(this);
        initView();
    }

    @Override
    public void initView() {
        mBinding.titleLayout.back.setOnClickListener(view -> finish());
        mBinding.titleLayout.title.setText(getString(R.string.netease_my_favor_album));
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        mAlbumGridAdapter = new AlbumGridAdapter(this, 0);
        mBinding.albumList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        int spaceItem = Utils.getDisplayPixelSize(this, R.dimen.sw_10dp);
        mBinding.albumList.addItemDecoration(new SpaceItemDecoration(0, spaceItem, 0, spaceItem));
        mBinding.albumList.setAdapter(mAlbumGridAdapter);
        mAlbumGridAdapter.setOnItemClickListener(this);
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        getSubscribeAlbumList(limit, offset);
    }

    private void getSubscribeAlbumList(int limit, int offset) {
        NeteaseCloudApiCallback apiCallback = new NeteaseCloudApiCallback<ApiResult<MultiAlbumList>>() {
            @Override
            public void onNext(ApiResult<MultiAlbumList> response) {
                if (response != null) {
                    MultiAlbumList data = response.getData();
                    // The limit and offset of this request, not the current fields, are passed on,
                    // so the response is applied to the page that was asked for.
                    setSubscribeAlbumList(data, limit, offset);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.refreshLayout.finishLoadMore();
            }
        };
        NeteaseApi.getInstance(this).getAlbumApiModel().getSubscribeAlbumList(apiCallback, limit, offset);
    }

    private void setSubscribeAlbumList(MultiAlbumList data, int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
        List<Album> records = data.getRecords();
        if (records != null && !records.isEmpty()) {
            mBinding.albumList.setVisibility(View.VISIBLE);
            mBinding.noResult.setVisibility(View.GONE);
            // Offset 0 marks a fresh first page, which replaces the list so a refresh doesn't
            // duplicate albums.
            if (offset == 0) {
                if (!mAlbumList.isEmpty()) {
                    mAlbumList.clear();
                }
                mAlbumList.addAll(records);
            } else {
                mAlbumList.addAll(records);
            }
            mAlbumGridAdapter.setList(mAlbumList);

            // A full page means more may follow: with limit 50, 50 records from offset 0 move
            // offset to 50 and keep load-more on, while 30 records from offset 50 move it to 80
            // and turn load-more off.
            boolean hasMore = records.size() >= limit;
            this.offset = offset + records.size();
            mBinding.refreshLayout.setNoMoreData(!hasMore);
        } else {
            // An empty later page keeps the albums already shown; only an empty first page
            // switches to the no-result view.
            if (offset == 0) {
                mBinding.albumList.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.VISIBLE);
            }
            mBinding.refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onItemClick(View view, List<Album> albums, int position) {
        Album album = albums.get(position);
        Intent intent = new Intent(this, NeteaseAlbumDetailActivity.class);
        intent.putExtra("album", album);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more spinner stays open until the request, run with the current offset, ends.
        getSubscribeAlbumList(limit, offset);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        offset = 0;
        getSubscribeAlbumList(limit, 0);
        // The refresh header closes at once rather than when the request ends, and the progress
        // bar covers the wait.
        refreshLayout.finishRefresh();
    }

    @MusicView
    public void onNeteaseAlbumFavorChanged() {
        // Reloads from the start so that a subscribe or unsubscribe made elsewhere shows up in the
        // grid.
        offset = 0;
        getSubscribeAlbumList(limit, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }
}
