/*
 * Shows a horizontal strip of playlist tags above a paged grid of playlists, loading both through
 * NeteaseApi. initView builds the views and requests the tags; when they arrive, a "推荐" entry is
 * put first and its first page comes from the recommend endpoint, while every other tag uses the
 * tag endpoint. Tag choices from the strip or the tag dialog go through initPlaylistByTag, and
 * pull-to-refresh and load-more reuse the shared mTag, limit and offset fields. Each response
 * callback keeps the limit and offset it was sent with and drops its reply if the tag has changed.
 * It then writes those values back and either replaces or extends the playlists list.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.PlayListTag;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.PlaylistsFromTag;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistGridAdapter;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistTagAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentHomePlaylistBinding;
import com.zalnorel.neteasecloud.dialog.NeteasePlaylistTagDialog;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePlaylistDetailFragment;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.lautfm.view.CenterLinearLayoutManager;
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

public class HomePlaylistFragment extends NeteaseBaseFragment implements View.OnClickListener {

    // 视图绑定
    private NeteaseFragmentHomePlaylistBinding mBinding;
    // 每页最大数量
    private int limit = 50;
    // 偏移数量
    private int offset = 0;
    // 是否还更多内容
    private boolean hasMore = false;
    // 当前歌单标签
    private String mTag = "推荐";
    // 歌单数据
    private List<Playlist> playlists = new ArrayList<>();
    // 歌单标签数据
    private List<PlayListTag> tagList = new ArrayList<>();
    // 适配器
    private PlaylistTagAdapter playlistTagAdapter;
    private PlaylistGridAdapter playlistGridAdapter;
    private CenterLinearLayoutManager centerLayoutManager;
    /**
     * Kept so that a second tap on the tag button while the dialog is showing does not open
     * another one.
     */
    private NeteasePlaylistTagDialog neteasePlaylistTagDialog = null;
    /**
     * Index of the last chosen tag, used as the start point of the strip's smooth scroll.
     */
    private int indexPosition;

    public static HomePlaylistFragment newInstance(){
        return new HomePlaylistFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view recreation, so initView and the tag request run only once per
        // fragment instance and the loaded list is kept.
        if (mBinding == null) {
            mBinding = NeteaseFragmentHomePlaylistBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Subscribe
    @Override
    public void onEvent(NeteaseEvent event) {
        String message = event.getMessage();
        // Subscribing and unsubscribing both just pass the changed playlist to the grid adapter;
        // the null check covers events that arrive before initView has built it.
        if (message.equals("subscribePlaylist")) {
            Playlist playlist = event.getPlaylist();
            if (playlistGridAdapter != null) {
                playlistGridAdapter.updatePlaylist(playlist);
            }
        } else if (message.equals("unSubscribePlaylist")) {
            Playlist playlist = event.getPlaylist();
            if (playlistGridAdapter != null) {
                playlistGridAdapter.updatePlaylist(playlist);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.openTags) {
            // The dialog needs the tag list, so nothing opens until the tag request has filled it.
            if (tagList.isEmpty()) return;
            if (neteasePlaylistTagDialog != null && neteasePlaylistTagDialog.isShowing()) return;
            // A choice in the dialog takes the same path as a tap on the strip, so the two stay in
            // step.
            neteasePlaylistTagDialog = new NeteasePlaylistTagDialog(getLifecycleActivity(), tagList, (data, position) -> {
                initPlaylistByTag(data,position);
            });
            neteasePlaylistTagDialog.show();
        }
    }

    private void initView() {
        // If the fragment is not attached, no adapter or listener is created; later code that
        // touches the adapters depends on this setup having run.
        if (getContext() == null || getLifecycleActivity() == null) return;
        initPlaylistTag();
        mBinding.tagsBg.setColorFilter(ThemeManager.getInstance().getColor(getContext(), R.attr.play_bg_color));
        ClassicsHeader classicsHeader = new ClassicsHeader(getLifecycleActivity());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getLifecycleActivity()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14).setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));//经典刷新尾
        //下拉刷新
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 0 makes the reply replace the list instead of appending to it; the
                // reply handler then stores the offset it was sent with.
                offset = 0;
                if(mTag.equals("推荐")) {
                    getRecommendPlaylist(limit,offset);
                } else {
                    getPlaylistByTag(mTag, limit, offset);
                }
                // The spinner is closed as soon as the request is sent, not when the reply
                // arrives.
                refreshlayout.finishRefresh();//传入false表示刷新失败
            }
        });
        //上拉加载
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if(hasMore){
                    // The next offset is sent with the request. The response handler stores it
                    // once the page arrives.
                    int nextOffset = offset + limit;
                    if(mTag.equals("推荐")) {
                        getRecommendPlaylist(limit,nextOffset);
                    } else {
                        getPlaylistByTag(mTag, limit, nextOffset);
                    }
                }
                // Load-more is also finished at once, and nothing is requested when hasMore is
                // false.
                refreshlayout.finishLoadMore();//传入false表示加载失败
            }
        });

        playlistTagAdapter = new PlaylistTagAdapter(getLifecycleActivity(), false);
        centerLayoutManager = new CenterLinearLayoutManager(getContext(), CenterLinearLayoutManager.HORIZONTAL, false);
        mBinding.tagList.setLayoutManager(centerLayoutManager);
        // The same spacing value is reused as the vertical gap in the grid below.
        int verSpace = OrientationUtil.getOrientation() ?
                Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_10dp) :
                Utils.getDpSize(getLifecycleActivity(), 10);
        mBinding.tagList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, verSpace));
        mBinding.tagList.setAdapter(playlistTagAdapter);
        playlistTagAdapter.setOnItemClickListener((view, list, position) -> {
            PlayListTag playListTag = list.get(position);
            // Tapping the tag that is already selected does not reload it.
            if (position == playlistTagAdapter.getSelectPosition()) return;
            initPlaylistByTag(playListTag, position);
        });


        playlistGridAdapter = new PlaylistGridAdapter(getLifecycleActivity(), 1);
        int horSpace = OrientationUtil.getOrientation() ?
                Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_15dp) :
                Utils.getDpSize(getLifecycleActivity(), 15);
        // When OrientationUtil.getOrientation() is true the grid has 3 columns; otherwise it has 6
        // if getPhoneSize returns more than 9, else 5.
        int column = OrientationUtil.getOrientation() ? 3 : (OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5);
        mBinding.musicList.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), column, RecyclerView.VERTICAL, false));
        mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, horSpace, 0, verSpace));
        mBinding.musicList.setAdapter(playlistGridAdapter);
        playlistGridAdapter.setOnItemClickListener((view, list, position) -> {
            Playlist playlist = list.get(position);
            // The detail screen opens as a new activity inside NeteaseCloudActivity, and as a
            // fragment switch in any other host.
            if(requireActivity() instanceof NeteaseCloudActivity) {
                Intent intent = new Intent(getLifecycleActivity(), NeteasePlaylistDetailActivity.class);
                intent.putExtra("playlist", playlist);
                startActivity(intent);
            } else {
                switchFragment(NeteasePlaylistDetailFragment.newInstance(playlist).setFragmentManager(getMFragmentManager()));

            }
        });
        mBinding.openTags.setOnClickListener(this);
    }

    // 歌单标签数据
    private void setPlaylistTagData(List<PlayListTag> tags) {
        if (tags == null || tags.isEmpty()) return;
        // 添加推荐
        tags.add(0, new PlayListTag("推荐"));
        tagList = tags;
        playlistTagAdapter.setList(tags);
        playlistTagAdapter.setSelectPosition(0);
        // 获取推荐歌单
        getRecommendPlaylist(limit, offset);
    }

    // 使用标签查询歌单
    private void initPlaylistByTag(PlayListTag tag, int index) {
        if(index != indexPosition) {
            // The strip scrolls from the previous index to the new one before the selection
            // changes.
            centerLayoutManager.smoothScrollToPosition(mBinding.tagList, new RecyclerView.State(), indexPosition, index);
            indexPosition = index;
        }
        // mTag, the selected tag and offset change only after the 100 ms delay, so a reply that
        // arrives in that window is still checked against the old tag.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mTag = tag.getName();
                playlistTagAdapter.setSelectPosition(index);
                offset = 0;
                // Index 0 is the inserted "推荐" entry; its data comes from a different endpoint and
                // parser than the other tags.
                if (index == 0) {
                    getRecommendPlaylist(limit,offset);
                } else {
                    getPlaylistByTag(mTag, limit, offset);
                }
            }
        }, 100);
    }

    // 使用标签获取的歌单数据
    private void setPlaylistFromTagData(PlaylistsFromTag playlistFromTag, int limit, int offset) {
        // These are the values captured when the request was made, so the fields move forward only
        // once a page has really arrived.
        this.limit = limit;
        this.offset = offset;
        List<Playlist> records = playlistFromTag.getRecords();
        hasMore = playlistFromTag.isHasMore();
        // With limit 50, pages arrive at offsets 0, 50, …, 300; the seventh page, at offset 300,
        // turns hasMore off whatever the server reports, so seven pages is the maximum.
        if (offset==300) {
            hasMore = false;
        }
        mBinding.refreshLayout.setNoMoreData(!hasMore);
        // The no-more state is set before this return, so an empty page still ends paging. An empty
        // first page empties the list; a later empty page leaves it as it is.
        if (records == null || records.isEmpty()) {
            if (offset == 0) {
                playlists.clear();
                playlistGridAdapter.setList(playlists);
            }
            return;
        }
        // A first page replaces the whole list and a later page is appended; the adapter receives
        // the same list object each time.
        if (offset==0) {
            if (!playlists.isEmpty()) playlists.clear();
            playlists.addAll(records);
        } else {
            playlists.addAll(records);
        }
        playlistGridAdapter.setList(playlists);
        // Only a fresh first page jumps back to the top, so appending keeps the user's scroll
        // position.
        if (offset==0) {
            mBinding.musicList.scrollToPosition(0);
        }
    }

    // 获取歌单所有标签
    private void initPlaylistTag() {
        NeteaseCloudApiCallback<ApiResult<List<PlayListTag>>> apiCallback =
                new NeteaseCloudApiCallback<ApiResult<List<PlayListTag>>>() {
                    @Override
                    public void onNext(ApiResult<List<PlayListTag>> listApiResult) {
                        // A null result or null data leaves the strip empty, which also keeps the
                        // tag dialog from opening.
                        if (listApiResult == null) return;
                        List<PlayListTag> tags = listApiResult.getData();
                        setPlaylistTagData(tags);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                };
        NeteaseApi.getInstance(getLifecycleActivity())
                .getMyPlaylistApiModel()
                .loadPlaylistTags(apiCallback);
    }

    // 获取推荐歌单
    private void getRecommendPlaylist(int limit, int offset) {
        NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> apiCallback =
                new NeteaseCloudApiCallback<ApiResult<MultiPlaylists>>() {
                    @Override
                    public void onNext(ApiResult<MultiPlaylists> multiPlaylistsApiResult) {
                        if (multiPlaylistsApiResult == null) return;
                        // Drops a recommend reply that arrives after the user has switched to
                        // another tag.
                        if (!mTag.equals("推荐")) return;
                        MultiPlaylists multiPlaylists = multiPlaylistsApiResult.getData();
                        setRecommendPlaylistData(multiPlaylists, limit, offset);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                };
        NeteaseApi.getInstance(getLifecycleActivity())
                .getRecommendApiModel()
                .loadRecommendPlaylist(apiCallback, limit, offset);
    }

    // 推荐歌单数据
    private void setRecommendPlaylistData(MultiPlaylists multiPlaylists, int limit, int offset) {
        if (multiPlaylists == null) return;
        this.limit = limit;
        this.offset = offset;
        List<Playlist> records = multiPlaylists.getRecords();
        // The recommend reply carries no has-more flag here, so any non-empty page is taken to
        // mean more may follow; an empty page ends paging.
        hasMore = records != null && records.size()>0;
        if (offset==300) {
            hasMore = false;
        }
        mBinding.refreshLayout.setNoMoreData(!hasMore);
        // As in the tag handler, the no-more state is already set; an empty first page clears the
        // grid, and a later empty page leaves it unchanged.
        if (records == null || records.isEmpty()) {
            if (offset == 0) {
                playlists.clear();
                playlistGridAdapter.setList(playlists);
            }
            return;
        }
        if (offset==0) {
            if (!playlists.isEmpty()) playlists.clear();
            playlists.addAll(records);
        } else {
            playlists.addAll(records);
        }
        playlistGridAdapter.setList(playlists);
        if (offset==0) {
            mBinding.musicList.scrollToPosition(0);
        }
    }


    // 使用标签获取歌单
    private void getPlaylistByTag(String tag, int limit, int offset) {
        NeteaseCloudApiCallback<ApiResult<PlaylistsFromTag>> apiResultNeteaseCloudApiCallback =
                new NeteaseCloudApiCallback<ApiResult<PlaylistsFromTag>>() {
                    @Override
                    public void onNext(ApiResult<PlaylistsFromTag> playlistFromTagApiResult) {
                        if (playlistFromTagApiResult == null) return;
                        // The tag captured with the request must still match mTag, so a slow reply
                        // for a previous tag cannot overwrite the grid.
                        if (!tag.equals(mTag)) return;
                        PlaylistsFromTag playlistFromTag = playlistFromTagApiResult.getData();
                        // limit and offset here are the request's own values, not the current
                        // fields.
                        setPlaylistFromTagData(playlistFromTag, limit, offset);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                };
        NeteaseApi.getInstance(getLifecycleActivity())
                .getMyPlaylistApiModel()
                .loadPlaylistFromTag(apiResultNeteaseCloudApiCallback, tag, limit, offset);
    }
}
