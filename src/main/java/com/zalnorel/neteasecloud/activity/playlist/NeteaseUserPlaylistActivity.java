/*
 * Lists either the playlists the user created (type 1) or the ones they subscribed to (type 2),
 * chosen by the "type" extra, in a paged three-column grid. initView reads type and the starting
 * count from the Intent, wires refresh and load-more, sends the first request and builds the
 * adapter. Each request's callback feeds one of two setters that record offset, limit and hasMore
 * and rebuild the shared playlists list. The activity attaches to MusicManager between onCreate
 * and onDestroy and handles NeteaseEvent messages in onEvent, so subscription changes and song
 * edits made elsewhere update the grid and the title count.
 */
package com.zalnorel.neteasecloud.activity.playlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityUserPlaylistBinding;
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

import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NeteaseUserPlaylistActivity extends NeteaseBaseAcitivity {
    private NeteaseActivityUserPlaylistBinding mBinding;
    private PlaylistGridAdapter playlistGridAdapter;

    private boolean hasMore=false;
    /**
     * 1 means created playlists and 2 means subscribed ones; any other value sends no request from
     * initView, refresh or load-more.
     */
    private int type;
    /**
     * Total shown in the title. It starts from the intent extra and is then changed only by
     * subscription events, never by the pages loaded.
     */
    private long count;
    private int limit=50;
    private int offset=0;
    /**
     * Display mode handed to PlaylistGridAdapter: 2 for created playlists, 3 for subscribed ones,
     * and it stays 2 when type is neither.
     */
    private int listType=2;
    /**
     * One list serves both types; the setters clear it on a page for offset 0 and append to it
     * otherwise.
     */
    private List<Playlist> playlists=new ArrayList<Playlist>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= NeteaseActivityUserPlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Attaching here and detaching in onDestroy ties the @MusicView callbacks to this
        // activity's lifetime.
        MusicManager.getInstance().attach(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Keeps the subscribed view in step with changes made on other screens. A subscribe event adds
     * the playlist and raises count by one; an unsubscribe event removes it and lowers count,
     * never below 0. Screens showing created playlists (type 1) ignore both events.
     */
    @Subscribe
    @Override
    public void onEvent(NeteaseEvent event) {
        String message = event.getMessage();
        if (message.equals("subscribePlaylist")){
            Playlist playlist = event.getPlaylist();
            // The adapter check skips events that arrive while the adapter has not been built yet.
            if (playlistGridAdapter != null && type == 2){
                playlistGridAdapter.addPlaylist(playlist);
                count=count+1;
                mBinding.titleLayout.title.setText(String.format(getString(R.string.netease_favor_playlist_title), count));
            }
        }else if (message.equals("unSubscribePlaylist")){
            Playlist playlist = event.getPlaylist();
            if (playlistGridAdapter != null && type == 2){
                playlistGridAdapter.deletePlaylist(playlist);
                // The count only drops while it is above 0, so the title never shows a negative
                // number; the playlist is removed from the adapter either way.
                if (count >0) {
                    count = count - 1;
                    mBinding.titleLayout.title.setText(String.format(getString(R.string.netease_favor_playlist_title), count));
                }
            }
        }
    }

    @Override
    public void initView() {
        mBinding.titleLayout.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // All setup, including the adapter and the first request, happens only when an Intent is
        // present.
        if (intent != null){
            ClassicsHeader classicsHeader = new ClassicsHeader(this);
            classicsHeader.setEnableLastTime(false);
            mBinding.refreshLayout.setRefreshHeader(classicsHeader);
            ClassicsFooter classicsFooter = (ClassicsFooter)new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale);
            classicsFooter.setTextSizeTitle(14f);
            mBinding.refreshLayout.setRefreshFooter(classicsFooter);
            mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh resets offset to 0 and reloads whichever type is active; the
                    // response for offset 0 then replaces the list instead of appending to it.
                    offset=0;
                    if (type == 1){
                        getUserCreatePlaylist(limit,offset);
                    }else if (type == 2){
                        getUserFavoritePlaylist(limit,offset);
                    }
                    refreshLayout.finishRefresh();
                }
            });
            mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The offset advances only while hasMore is true; otherwise the same page is
                    // requested again. The field moves when the page arrives.
                    int nextOffset=offset;
                    if (hasMore) {
                        nextOffset=offset+limit;
                    }
                    if (type == 1){
                        getUserCreatePlaylist(limit,nextOffset);
                    }else if (type == 2){
                        getUserFavoritePlaylist(limit,nextOffset);
                    }
                    refreshLayout.finishLoadMore();
                }
            });
            // type defaults to 0 and count to 0 when the extras are missing, which leaves the
            // title unset and sends no request.
            type = intent.getIntExtra("type", 0);
            count = intent.getLongExtra("count", 0);
            if (type == 1){
                // The title format string takes count as its argument, so a count of 12 fills its
                // placeholder with 12.
                mBinding.titleLayout.title.setText(String.format(getString(R.string.netease_create_playlist_title), count));
                getUserCreatePlaylist(limit,offset);
                listType=2;
            }else if (type == 2){
                mBinding.titleLayout.title.setText(String.format(getString(R.string.netease_favor_playlist_title), count));
                getUserFavoritePlaylist(limit,offset);
                listType=3;
            }
            // The adapter is built after type has set listType, so created playlists pair with
            // mode 2 and subscribed ones with mode 3.
            playlistGridAdapter=new PlaylistGridAdapter(this,listType);
            int spacingDimension;
            // The spacing comes from a dimension resource when getOrientation returns true, and
            // from a fixed 10 dp conversion otherwise.
            boolean orientation = OrientationUtil.getOrientation();
            if (orientation) {
                spacingDimension= Utils.getDisplayPixelSize(this,R.dimen.sw_10dp);
            }else {
                spacingDimension= Utils.getDpSize(this,10);
            }
            mBinding.playlistList.setLayoutManager(new GridLayoutManager(this,3, RecyclerView.VERTICAL,false));
            mBinding.playlistList.addItemDecoration(new SpaceItemDecoration(0,spacingDimension,0,spacingDimension));
            mBinding.playlistList.setAdapter(playlistGridAdapter);
            playlistGridAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Playlist>() {
                @Override
                public void onItemClick(View itemView, List<Playlist> adapter, int position) {
                    Playlist playlist = adapter.get(position);
                    Intent intent=new Intent(NeteaseUserPlaylistActivity.this,NeteasePlaylistDetailActivity.class);
                    intent.putExtra("playlist",playlist );
                    // The list type travels with the chosen playlist under the key "type", next to
                    // the playlist itself under "playlist".
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Keeps the limit and offset of the request that produced this data. hasMore is computed from
     * the server's record count before filtering, so dropping playlists never shortens paging.
     * With 120 records, the pages at 0 and 50 report more, and the page at 100 holds the last.
     */
    private void setUserCreatePlaylistData(MultiPlaylists playlistList,int limit,int offset){
        this.limit=limit;
        this.offset=offset;
        List<Playlist> records = playlistList.getRecords();
        hasMore=offset + limit < playlistList.getRecordCount();
        // Records that are null or empty at offset 0 show the no-result view; at later offsets the
        // grid stays and only paging stops.
        if (records!= null && !records.isEmpty()){
            mBinding.playlistList.setVisibility(View.VISIBLE);
            mBinding.noResult.setVisibility(View.GONE);
            // Playlists of special type 5 are left out of the list
            List<Playlist> list=new ArrayList<>();
            for (Playlist playlist : records) {
                if (playlist.getSpecialType() != 5) {
                    list.add(playlist);
                }
            }
            if (offset == 0){
                // On the first page, filtering can leave nothing even when records came back, so
                // the no-result view is chosen from the filtered list, not from the raw records.
                if (list.isEmpty()){
                    mBinding.playlistList.setVisibility(View.GONE);
                    mBinding.noResult.setVisibility(View.VISIBLE);
                }
                if (!playlists.isEmpty()){
                    playlists.clear();
                }
                playlists.addAll(list);
            }else {
                playlists.addAll(list);
            }
            // setList receives the same accumulated list every time, so the adapter always sees
            // every page loaded so far.
            playlistGridAdapter.setList(playlists);
        }else {
            if (offset == 0) {
                mBinding.playlistList.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.VISIBLE);
            }
            hasMore=false;
        }
        mBinding.refreshLayout.setNoMoreData(!hasMore);
    }

    /**
     * Follows the same paging flow as setUserCreatePlaylistData but keeps every record, with no
     * special-type filter. With 70 records, the page at offset 50 gives 50 + 50 < 70 as false, so
     * paging ends there.
     */
    private void setUserFavoritePlaylist(MultiPlaylists playlistList,int limit,int offset){
        this.limit=limit;
        this.offset=offset;
        List<Playlist> records = playlistList.getRecords();
        hasMore=offset + limit < playlistList.getRecordCount();
        if (records!= null && !records.isEmpty()){
            mBinding.playlistList.setVisibility(View.VISIBLE);
            mBinding.noResult.setVisibility(View.GONE);
            if (offset == 0){
                if (!playlists.isEmpty()){
                    playlists.clear();
                }
                playlists.addAll(records);
            }else {
                playlists.addAll(records);
            }
            playlistGridAdapter.setList(playlists);
        }else {
            if (offset == 0) {
                mBinding.playlistList.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.VISIBLE);
            }
            hasMore=false;
        }
        mBinding.refreshLayout.setNoMoreData(!hasMore);
    }

    /**
     * A song removed from a playlist can change the created playlists, so type 1 reloads from the
     * first page, and that response replaces the whole list.
     */
    @MusicView
    public void onSongRemoveFromNeteasePlaylist(String playlistId,String songId){
        if (type == 1){
            offset=0;
            getUserCreatePlaylist(limit,0);
        }
    }

    @MusicView
    public void onSongAddToNeteasePlaylist(String playlistId,String songId){
        // Adding a song reloads created playlists the same way, from offset 0.
        if (type == 1){
            offset=0;
            getUserCreatePlaylist(limit,0);
        }
    }

    /**
     * Sends one request for created playlists. The callback captures limit and offset, so
     * setUserCreatePlaylistData applies the response with the values that were requested; a null
     * ApiResult is dropped.
     */
    private void getUserCreatePlaylist(int limit, int offset) {
        NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> callback = new NeteaseCloudApiCallback<ApiResult<MultiPlaylists>>() {
            @Override
            public void onNext(ApiResult<MultiPlaylists> result) {
                if (result != null) {
                    MultiPlaylists createPlaylists = result.getData();
                    setUserCreatePlaylistData(createPlaylists, limit, offset);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
        // Created playlists come from loadMyCreatePlaylist with the requested limit and offset.
        NeteaseApi.getInstance(this).getMyPlaylistApiModel().loadMyCreatePlaylist(callback, limit, offset);
    }

    /**
     * Same pattern as getUserCreatePlaylist, but for subscribed playlists, whose responses go to
     * setUserFavoritePlaylist.
     */
    private void getUserFavoritePlaylist(int limit,int offset) {
        NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> callback = new NeteaseCloudApiCallback<ApiResult<MultiPlaylists>>() {
            @Override
            public void onNext(ApiResult<MultiPlaylists> listApiResult) {
                if (listApiResult != null) {
                    MultiPlaylists playlist = listApiResult.getData();
                    setUserFavoritePlaylist(playlist, limit,offset);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
        NeteaseApi.getInstance(this).getMyPlaylistApiModel().loadMySubedPlaylist(callback, limit, offset);
    }
}
