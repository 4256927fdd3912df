/*
 * Shows the user's subscribed artists in a three-column grid, fetched in pages of 50, and opens an
 * artist's detail screen when a cell is tapped. initView wires the pull-to-refresh and load-more
 * listeners, then sends the first request. getSubedArtists hands each response, together with the
 * limit and offset it asked for, to setArtistResultData. After a response, setArtistResultData is
 * the only place that changes the offset and hasMore fields, so paging state follows what arrived
 * rather than what was requested. artistList gathers every page and is cleared when a page for
 * offset 0 arrives.
 */
package com.zalnorel.neteasecloud.activity.artist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.SearchArtistsResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.artist.ArtistGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivitySubedArtistBinding;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The activity is its own item-click listener, so a tap on any grid cell reaches onItemClick.
 */
public class NeteaseSubedArtistActivity extends NeteaseBaseAcitivity implements BaseRecyclerAdapter.OnItemClickListener<Artist> {
    private NeteaseActivitySubedArtistBinding mBinding;
    private ArtistGridAdapter artistGridAdapter;

    /**
     * True when the last applied page ended before the server's record count; load-more reads it
     * to decide whether to step the offset forward.
     */
    private boolean hasMore=false;
    /**
     * Page size sent with every request; setArtistResultData writes back the limit of the request
     * that answered.
     */
    private int limit=50;
    /**
     * Offset of the page most recently applied, not of a request still in flight.
     */
    private int offset=0;
    private long count=0;
    /**
     * Backing list handed to the adapter; pages are appended in the order they arrive.
     */
    private List<Artist> artistList=new ArrayList<Artist>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= NeteaseActivitySubedArtistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        mBinding.titleLayout.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.titleLayout.title.setText(String.format("%s", getString(R.string.netease_favor_artists)));
        artistGridAdapter = new ArtistGridAdapter(this);
        int spacingDimension;
        // The spacing comes from a dimension resource when getOrientation returns true, and from a
        // fixed 10 dp conversion otherwise.
        boolean orientation = OrientationUtil.getOrientation();
        if (orientation) {
            spacingDimension= Utils.getDisplayPixelSize(this,R.dimen.sw_10dp);
        }else {
            spacingDimension= Utils.getDpSize(this,10);
        }
        mBinding.artistList.setLayoutManager(new GridLayoutManager(this,3, RecyclerView.VERTICAL,false));
        mBinding.artistList.addItemDecoration(new SpaceItemDecoration(0,spacingDimension,0,spacingDimension));
        mBinding.artistList.setAdapter(artistGridAdapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        // The cast brings the chained setSpinnerStyle result back to ClassicsFooter so
        // setTextSizeTitle can be called on it.
        ClassicsFooter classicsFooter = (ClassicsFooter)new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale);
        classicsFooter.setTextSizeTitle(14f);
        mBinding.refreshLayout.setRefreshFooter(classicsFooter);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always asks for the first page; a response for offset 0 clears
                // artistList before adding, so the grid is rebuilt rather than extended.
                offset=0;
                getSubedArtists(limit,offset);
                // The refresh indicator closes as soon as the request is sent; the progress bar
                // follows the network call itself.
                refreshLayout.finishRefresh();
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With offset 50, limit 50 and hasMore true the request asks for offset 100; with
                // hasMore false it asks for offset 50 again.
                int nextOffset=offset;
                if (hasMore) {
                    nextOffset=offset+limit;
                }
                getSubedArtists(limit,nextOffset);
                refreshLayout.finishLoadMore();
            }
        });
        artistGridAdapter.setOnItemClickListener(this);
        // First page, requested once the listeners and the adapter are in place.
        getSubedArtists(limit,offset);
    }

    @Override
    public void onItemClick(View itemView, List<Artist> adapter, int position) {
        Intent intent=new Intent(this, NeteaseArtistDetailActivity.class);
        // The tapped Artist goes to the detail screen under the key "artist".
        intent.putExtra("artist",adapter.get(position));
        startActivity(intent);
    }

    /**
     * Applies one response page: it takes on the request's limit and offset, recomputes hasMore,
     * then replaces or extends artistList depending on whether offset is 0. A null result changes
     * nothing, so the previous list and flags stay.
     */
    private void setArtistResultData(SearchArtistsResult searchArtistResult,int limit,int offset){
        if (searchArtistResult != null){
            this.limit=limit;
            this.offset=offset;
            List<Artist> artists=searchArtistResult.getRecords();
            // The check uses the page just loaded. With 120 records, pages at 0 and 50 report
            // more; the page at 100 holds the last records and ends paging.
            hasMore=offset + limit < searchArtistResult.getRecordCount();
            if (artists != null && !artists.isEmpty()){
                mBinding.noResult.setVisibility(View.GONE);
                mBinding.artistList.setVisibility(View.VISIBLE);
                if (offset == 0){
                    if (!artistList.isEmpty()){
                        artistList.clear();
                    }
                    artistList.addAll(artists);
                }else {
                    artistList.addAll(artists);
                }
                artistGridAdapter.setList(artistList);
            }else {
                // An empty page at a later offset keeps the current grid on screen and only stops
                // paging; an empty first page swaps in the no-result view.
                if (offset == 0) {
                    mBinding.noResult.setVisibility(View.VISIBLE);
                    mBinding.artistList.setVisibility(View.GONE);
                }
                hasMore=false;
            }
            // Makes the refresh layout stop offering load-more once no pages remain.
            mBinding.refreshLayout.setNoMoreData(!hasMore);
        }
    }

    /**
     * Sends one request. The callback captures limit and offset, so the response is applied with
     * the values that were asked for even if the fields change meanwhile.
     */
    private void getSubedArtists(int limit,int offset){
        NeteaseCloudApiCallback<ApiResult<SearchArtistsResult>> callback=new NeteaseCloudApiCallback<ApiResult<SearchArtistsResult>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress bar stays visible from the start of the request until onCompleted
                // or onError hides it.
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ApiResult<SearchArtistsResult> searchArtistResultApiResult) {
                // A null ApiResult is dropped here; a null data payload is passed on and ignored
                // inside setArtistResultData.
                if (searchArtistResultApiResult != null){
                    setArtistResultData(searchArtistResultApiResult.getData(),limit,offset);
                }
            }
        };
        NeteaseApi.getInstance(this).getArtistApiModel().querySubscribedArtistList(callback,limit,offset);
    }
}
