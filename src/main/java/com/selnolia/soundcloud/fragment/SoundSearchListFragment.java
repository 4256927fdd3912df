/*
 * Shows one paged list of SoundCloud tracks, playlists or users in a TV-style recycler view,
 * picking the list kind, adapter and data request from the integer type set at construction.
 * initView builds the adapter for that type and may start loading at once. reFreshAndToken clears
 * the lists and calls getData, which routes to a type-specific first-page request; scrolling near
 * the end calls getData again to follow the stored nextPageUrl. Responses reach showContent or
 * showSearchUserContent, which replace or append rows, keep the next-page link, publish counts
 * through EventBus and static fields, and toggle the progress and empty views. Track rows start
 * playback through SoundCloudPlayApi, and tracks in the user's own playlist can be removed by
 * uploading the playlist again without them.
 */
package com.selnolia.soundcloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.activity.SoundSearchActivity;
import com.selnolia.soundcloud.adapter.SoundFollowAdapter;
import com.selnolia.soundcloud.adapter.SoundPlaylistAdapter;
import com.selnolia.soundcloud.adapter.SoundTrackAdapter;
import com.selnolia.soundcloud.databinding.FragmentSoundSearchListBinding;
import com.selnolia.soundcloud.dialog.SoundQuestionDialog;
import com.selnolia.soundcloud.event.FocusEvent;
import com.selnolia.soundcloud.event.SoundSearchEvent;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnMoreListener;
import com.selnolia.soundcloud.utils.TimeUtil;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundCreatePlaylist;
import com.selnolia.soundcloudapi.bean.SoundFollowingInfo;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;
import com.selnolia.soundcloudapi.bean.SoundUpdatePlaylist;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.GridSpacingItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;
import com.selnolia.view.tv_recyclerview.widget.V7GridLayoutManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Everything depends on type. Types 0, 3, 4, 9 and 10 show tracks; 1, 5, 6 and 11 show a
 * four-column playlist grid; 2, 7, 8, 12 and 13 show users. Any other value builds no adapter and
 * requests nothing.
 */
public class SoundSearchListFragment extends Fragment {

    /**
     * Set in onCreateView, so initRequestData, getUpdatePlaylist and the response handlers all
     * need the view to exist before they run.
     */
    private FragmentSoundSearchListBinding listBinding;
    /**
     * In initView, for a listed type, only the adapter matching that type is created; the other
     * two stay null. The null checks in showContent, reFresh and checkIsEmpty rely on this.
     */
    private SoundTrackAdapter trackAdapter;
    private SoundFollowAdapter userAdapter;
    private SoundPlaylistAdapter playlistAdapter;
    /**
     * Cast from the attaching context in onAttach, so the host must be an AppCompatActivity or the
     * cast throws.
     */
    private AppCompatActivity context;
    private int type;
    private ClassicsHeader classicsHeader;
    private ClassicsFooter classicsFooter;
    /**
     * Id of the playlist or user whose contents are listed. It is used by the play calls, by the
     * type 9–13 requests and by the playlist fetch before a track is removed.
     */
    private String itemId;
    /**
     * Query for types 0, 1 and 2; their search methods send nothing while it is empty.
     */
    private String searchText;
    private int startIndex = 0;
    /**
     * Page size passed to every first-page request except getPlaylistTracks, which takes only the
     * id.
     */
    private int limit = 45;
    /**
     * Empty means the next request is for the first page and its rows replace the list. Otherwise
     * it holds the decoded next-page link, and its rows are appended. reFresh resets it; each
     * successful response overwrites it.
     */
    private String nextPageUrl = "";
    /**
     * Each decoration gets a loading-more flag. The flag is set when scrolling asks for the next
     * page and cleared when that page's rows are appended.
     */
    private BottomSpaceItemDecoration mTrackItemDecoration;
    private BottomSpaceItemDecoration mPlaylistItemDecoration;
    private BottomSpaceItemDecoration mUserItemDecoration;
    /**
     * Static, so every instance shares these counts. They are written only when a first page is
     * shown, and onDestroy on any instance sets all three to zero.
     */
    public static int mPlaylistCount;
    public static int mTrackCount;
    public static int mUserCount;
    /**
     * Source of the title, description, sharing value and id used when the playlist is uploaded
     * again; setMyPlayListInfo must be called before a removal is attempted.
     */
    private SoundPlaylistInfo myPlayListInfo;
    /**
     * Gates the remove dialog in the track more-listener; when false, the more action does
     * nothing.
     */
    private boolean isMyPlayListTrack = false;

    public SoundSearchListFragment() {
    }

    /**
     * type and itemId live only in fields, not in fragment arguments. An instance recreated
     * through the no-argument constructor therefore starts with type 0 and a null itemId.
     */
    public SoundSearchListFragment(int type) {
        this.type = type;
    }

    public SoundSearchListFragment(int type, String id) {
        this.type = type;
        this.itemId = id;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (AppCompatActivity) context;
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so setting the same text again, including null
     * again, causes no reload. A different value clears the list and requests the first page.
     */
    public void setSearchText(String searchText) {
        if (!TextUtils.equals(this.searchText, searchText)) {
            this.searchText = searchText;
            initRequestData();
        }
    }

    /**
     * Shows the progress bar, then clears the lists and loads from the first page. The bar is
     * hidden again by finishFreshLayout once a response or failure arrives.
     */
    public void initRequestData() {
        listBinding.pbLoad.setVisibility(View.VISIBLE);
        reFreshAndToken();
    }

    /**
     * 用户歌单页（type 11）尚无数据时加载数据
     */
    public void firstRequestData() {
        // Reloads only when the grid is missing or empty, so switching back to an already filled
        // type 11 page keeps its rows and scroll position.
        if (type == 11) {
            if (playlistAdapter == null || playlistAdapter.getItemCount() == 0) {
                reFreshAndToken();
            }
        }
    }

    public void playAll() {
        // Starts play-all mode from the first row. The isPlayAll flag is passed to the server, so
        // the other tracks are queued there, not here.
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            SoundTrackInfo info = trackAdapter.getItem(0);
            if (info != null) {
                play(true, false, info);
            }
        }
    }

    public void shufflePlayAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            Random random = new Random();
            // nextInt(n) returns 0 to n-1; with 45 rows, any index from 0 to 44 can be the
            // starting track.
            int position = random.nextInt(trackAdapter.getItemCount());
            SoundTrackInfo info = trackAdapter.getItem(position);
            if (info != null) {
                play(true, true, info);
            }

        }
    }

    /**
     * 当用户编辑专辑/歌单被删除时，刷新数据
     *
     * @param itemId 删除的专辑/歌单ID
     */
    public void deletePlaylistItemAndRefresh(String itemId) {
        // Removes the grid cell locally by id without asking the server, and only for types 5 and
        // 6.
        if (playlistAdapter != null && (type == 5 || type == 6)) {
            playlistAdapter.removeItem(itemId);
        }
    }

    public void dataReFresh() {
        // Only type 6 reloads from the first page. Other types ignore the call, even when they
        // have a playlist grid.
        if (playlistAdapter != null && type == 6) {
            reFreshAndToken();
        }
    }

    /**
     * 设置是否为我的歌单 用于控制歌单详情中的歌单内的音轨删除
     *
     * @param isMyPlayListTrack 是否为我的歌单
     */
    public void setIsMyPlayListTrack(boolean isMyPlayListTrack) {
        // If this runs before onCreateView, only the field is stored. setTrackAdapter does not
        // copy the flag into the new adapter, but the more-listener still reads the field.
        this.isMyPlayListTrack = isMyPlayListTrack;
        if (trackAdapter != null) {
            trackAdapter.setIsMyPlaylistTrack(isMyPlayListTrack);
        }
    }

    public void setMyPlayListInfo(SoundPlaylistInfo info) {
        this.myPlayListInfo = info;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run after the binding exists, because every adapter setup and
        // initRequestData use listBinding.
        listBinding = FragmentSoundSearchListBinding.inflate(getLayoutInflater());
        initView();
        return listBinding.getRoot();
    }

    /**
     * Types 0 and 2 build an adapter but load nothing until setSearchText supplies a query. Type 1
     * calls initRequestData, but searchPlaylists sends nothing while searchText is empty.
     */
    private void initView() {
        switch (type) {
            case 0:
                setTrackAdapter();
                break;
            case 1:
            case 5:
            case 6:
                setPlaylistAdapter(5);
                initRequestData();
                break;
            case 2:
                setUserAdapter(false);
                break;
            case 3:
            case 4:
            case 9:
            case 10:
                // Types 3, 4, 9 and 10 pin the empty view to the parent's right edge with a
                // dimension-based right margin.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listBinding.emptyLayout.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.right_margin_dimen);
                listBinding.emptyLayout.setLayoutParams(layoutParams);
                // The same LayoutParams object is given to the progress bar, so it takes the same
                // right alignment and margin as the empty view.
                listBinding.pbLoad.setLayoutParams(layoutParams);
                setTrackAdapter();
                initRequestData();
                break;
            case 7:
            case 8:
            case 12:
            case 13:
                setUserAdapter(true);
                initRequestData();
                break;
            case 11:
                setPlaylistAdapter(3);
                initRequestData();
                break;
            default:
                break;
        }
        // Handles key presses that would leave the list at its edges. Up posts a FocusEvent and
        // consumes the key. Down is consumed, so focus stays in the list. Left returns false so
        // the default focus search runs. Right moves focus within the grid.
        listBinding.recyclerView.setOnInBorderKeyEventListener((direction, focused) -> {
            switch (direction) {
                case View.FOCUS_UP:
                    EventBus.getDefault().post(new FocusEvent());
                    return true;
                case View.FOCUS_DOWN:
                    return true;
                case View.FOCUS_LEFT:
                    return false;
                case View.FOCUS_RIGHT:
                    // 移动到最右列时，焦点移至下一行或最后一行
                    TvRecyclerViewUtils.moveFocusToNextRowOrLastRow(listBinding.recyclerView, focused);
                    return true;
                default:
                    return false;
            }
        });

        // Any time the list gains focus, the activity's static isBackPressed flag is cleared.
        listBinding.recyclerView.setGainFocusListener((listView, focused) -> {
            SoundSearchActivity.isBackPressed = false;
        });
    }

    /**
     * Vertical single-column track list with a remembered focus position, row menus and prefetch.
     * Click, more and focus listeners are attached to the adapter here.
     */
    public void setTrackAdapter() {
        ListLayoutManager layoutManager = new ListLayoutManager(context, TwoWayLayoutManager.Orientation.VERTICAL);
        int newMargin = getResources().getDimensionPixelSize(R.dimen.new_margin);
        mTrackItemDecoration = new BottomSpaceItemDecoration(newMargin, listBinding.recyclerView);
        listBinding.recyclerView.addItemDecoration(mTrackItemDecoration);
        listBinding.recyclerView.setSpacingWithMargins(10, 0);
        listBinding.recyclerView.setLayoutManager(layoutManager);
        trackAdapter = new SoundTrackAdapter(context, new ArrayList<>());
        trackAdapter.setType(type);
        listBinding.recyclerView.setAdapter(trackAdapter);
        listBinding.recyclerView.setSelectedItemAtCentered(true);
        listBinding.recyclerView.setItemAnimator(null);
        listBinding.recyclerView.setMenu(true);
        listBinding.recyclerView.setMemoryFocus(true);
        // Passes 5 as the load-ahead count to the recycler view, so the next page is requested
        // before the user reaches the last row.
        listBinding.recyclerView.setLoadMoreBeforehandCount(5);
        listBinding.recyclerView.setOnLoadMoreListener(() -> {
            // The view's load-more state is finished first. When nextPageUrl is empty the last
            // page has arrived, so nothing is fetched.
            listBinding.recyclerView.finishLoadMore();
            if (!TextUtils.isEmpty(nextPageUrl)) {
                mTrackItemDecoration.setLoadingMore(true);
                getData();
                Log.d("", "滚动加载更多setLoadingMore=============");
            }
        });
        trackAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundTrackInfo>() {
            @Override
            public void onClick(SoundTrackInfo soundTrackInfo, int position) {
                // Clicking the row that is already playing opens the detail screen; any other row
                // starts playback of that track alone.
                if (trackAdapter.isPlayCurrent(position)) {
                    TimeUtil.startDetailActivity();
                } else {
                    play(false, false, soundTrackInfo);
                }
            }
        });

        trackAdapter.setOnItemOnMoreListener(new OnItemOnMoreListener<SoundTrackInfo>() {
            @Override
            public void onMore(SoundTrackInfo soundTrackInfo, int position) {
                if (isMyPlayListTrack) {
                    showRemoveDialog(soundTrackInfo, position);
                }
            }
        });

        trackAdapter.setOnItemListener(new SoundTrackAdapter.OnItemFocusListener() {
            @Override
            public void onItemGetFocus(View itemView, RoundedImageView ivPlay, TextView tvNumber ,int position) {
                ivPlay.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.GONE);
            }

            @Override
            public void onItemLossOfFocus(View itemView, RoundedImageView ivPlay, TextView tvNumber ,int position) {
                ivPlay.setVisibility(View.GONE);
                tvNumber.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * isMarginTop is passed to the adapter; initView passes true for types 7, 8, 12 and 13 and
     * false for type 2. The adapter's all-like flag is set only for type 8.
     */
    public void setUserAdapter(boolean isMarginTop) {
        ListLayoutManager layoutManager = new ListLayoutManager(context, TwoWayLayoutManager.Orientation.VERTICAL);
        int newMargin = getResources().getDimensionPixelSize(R.dimen.new_margin);
        mUserItemDecoration = new BottomSpaceItemDecoration(newMargin, listBinding.recyclerView);
        listBinding.recyclerView.addItemDecoration(mUserItemDecoration);
        listBinding.recyclerView.setLayoutManager(layoutManager);
        userAdapter = new SoundFollowAdapter(context, new ArrayList<>());
        userAdapter.setMarginTop(isMarginTop);
        userAdapter.setAllLike(type == 8);
        listBinding.recyclerView.setAdapter(userAdapter);
        listBinding.recyclerView.setSelectedItemAtCentered(true);
        listBinding.recyclerView.setItemAnimator(null);
        listBinding.recyclerView.setMemoryFocus(true);
        listBinding.recyclerView.setOnLoadMoreListener(() -> {
            listBinding.recyclerView.finishLoadMore();
            if (!TextUtils.isEmpty(nextPageUrl)) {
                mUserItemDecoration.setLoadingMore(true);
                getData();
                Log.d("", "滚动加载更多setLoadingMore=============");
            }
        });
    }

    /**
     * Four-column grid whose all-like flag is set only for type 5. Scrolling near the end follows
     * nextPageUrl just as the track list does.
     */
    public void setPlaylistAdapter(int margin) {
        V7GridLayoutManager v7GridLayoutManager = new V7GridLayoutManager(context, 4);
        //每4个元素一行;间距60px;只有间距,边缘没有空隙
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, 60, false);
        listBinding.recyclerView.addItemDecoration(decoration);
        int newMargin = getResources().getDimensionPixelSize(R.dimen.new_margin);
        mPlaylistItemDecoration = new BottomSpaceItemDecoration(newMargin, listBinding.recyclerView);
        listBinding.recyclerView.addItemDecoration(mPlaylistItemDecoration);
        listBinding.recyclerView.setLayoutManager(v7GridLayoutManager);
        playlistAdapter = new SoundPlaylistAdapter(context, new ArrayList<>());
        playlistAdapter.setAllLike(type == 5);
        listBinding.recyclerView.setAdapter(playlistAdapter);
        listBinding.recyclerView.setSelectedItemAtCentered(true);
        listBinding.recyclerView.setItemAnimator(null);
        listBinding.recyclerView.setMemoryFocus(true);
        listBinding.recyclerView.setOnLoadMoreListener(() -> {
            listBinding.recyclerView.finishLoadMore();
            if (!TextUtils.isEmpty(nextPageUrl)) {
                mPlaylistItemDecoration.setLoadingMore(true);
                getData();
                Log.d("", "滚动加载更多setLoadingMore=============");
            }
        });
    }

    /**
     * Maps the list type to the first argument of playSoundCloudMusic: 0→0, 3→3, 4→2, 9→1, 10→4.
     * For any other type no call is made, but the detail screen still opens.
     */
    private void play(boolean isPlayAll, boolean isShuffle, SoundTrackInfo soundTrackInfo) {
        Call<SoundBaseBean> call = null;
        switch (type) {
            case 0:
                call = SoundCloudPlayApi.getInstance(getContext()).playSoundCloudMusic(
                        0, itemId, isPlayAll, isShuffle, soundTrackInfo.getId()+"");
                break;

            case 3:
                call = SoundCloudPlayApi.getInstance(getContext()).playSoundCloudMusic(
                        3, itemId, isPlayAll, isShuffle, soundTrackInfo.getId()+"");
                break;

            case 4:
                call = SoundCloudPlayApi.getInstance(getContext()).playSoundCloudMusic(
                        2, itemId, isPlayAll, isShuffle, soundTrackInfo.getId()+"");
                break;

            case 9:
                call = SoundCloudPlayApi.getInstance(getContext()).playSoundCloudMusic(
                        1, itemId, isPlayAll, isShuffle, soundTrackInfo.getId()+"");
                break;
            case 10:
                call = SoundCloudPlayApi.getInstance(getContext()).playSoundCloudMusic(
                        4, itemId, isPlayAll, isShuffle, soundTrackInfo.getId()+"");
                break;
        }
        if (call != null) {
            // The response is ignored. enqueue is asynchronous, so the detail screen below opens
            // without waiting for the server to answer.
            call.enqueue(new Callback<SoundBaseBean>() {
                @Override
                public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {

                }

                @Override
                public void onFailure(Call<SoundBaseBean> call, Throwable t) {

                }
            });
        }
        TimeUtil.startDetailActivity();
    }

    /**
     * Routes one page request by type. Each target method picks the first-page endpoint or the
     * next-page link depending on whether nextPageUrl is empty.
     */
    private void getData() {
        switch (type) {
            case 0:
                searchTracks();
                break;
            case 1:
                searchPlaylists();
                break;
            case 2:
                searchUsers();
                break;
            case 3:
                getMeLikedTracks();
                break;
            case 4:
                getMyTracks();
                break;
            case 5:
                getMeLikedPlaylists();
                break;
            case 6:
                getMePlaylists();
                break;
            case 7:
                getMeFollowers();
                break;
            case 8:
                getMeFollowings();
                break;
            case 9:
                getPlaylistTracks();
                break;
            case 10:
                getUserTracks();
                break;
            case 11:
                getUserPlaylists();
                break;
            case 12:
                getUserFollowers();
                break;
            case 13:
                getUserFollowings();
                break;
        }
    }

    /**
     * User lists go through requestDataUser and getNextPage2 because they parse into
     * SoundFollowingInfo. Tracks and playlists go through requestData and getNextPage, which parse
     * into SoundTrackQuery.
     */
    private void getUserFollowers() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestDataUser(SoundCloudApi.getInstance(getContext()).getUserFollowers(itemId, limit));
        } else {
            getMoreForNextPageUrl2();
        }
    }

    private void getUserFollowings() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestDataUser(SoundCloudApi.getInstance(getContext()).getUserFollowings(itemId, limit));
        } else {
            getMoreForNextPageUrl2();
        }
    }

    private void getUserPlaylists() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestData(SoundCloudApi.getInstance(getContext()).getUserPlaylists(itemId, limit, false));
        } else {
            getMoreForNextPageUrl();
        }
    }

    private void getUserTracks() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestData(SoundCloudApi.getInstance(getContext()).getUserTracks(itemId, limit));
        } else {
            getMoreForNextPageUrl();
        }
    }

    /**
     * Unlike the other first-page requests, this one passes no limit.
     */
    private void getPlaylistTracks() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestData(SoundCloudApi.getInstance(getContext()).getPlaylistTracks(itemId));
        } else {
            getMoreForNextPageUrl();
        }
    }

    /**
     * Type 8 passes startIndex and limit with no itemId, while type 13's getUserFollowings passes
     * the itemId.
     */
    private void getMeFollowings() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestDataUser(SoundCloudApi.getInstance(getContext()).getUserFollowings(startIndex, limit));
        } else {
            getMoreForNextPageUrl2();
        }
    }

    private void getMeFollowers() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestDataUser(SoundCloudApi.getInstance(getContext()).getUserFollowers(limit));
        } else {
            getMoreForNextPageUrl2();
        }
    }

    private void getMePlaylists() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestData(SoundCloudApi.getInstance(getContext()).getUserPlaylists(limit));
        } else {
            getMoreForNextPageUrl();
        }
    }

    private void getMeLikedPlaylists() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestData(SoundCloudApi.getInstance(getContext()).getUserLikePlaylists(limit));
        } else {
            getMoreForNextPageUrl();
        }
    }

    private void getMyTracks() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestData(SoundCloudApi.getInstance(getContext()).getUserTracks(limit));
        } else {
            getMoreForNextPageUrl();
        }
    }

    private void getMeLikedTracks() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestData(SoundCloudApi.getInstance(getContext()).getUserLikeTracks(limit));
        } else {
            getMoreForNextPageUrl();
        }
    }

    /**
     * Without a query nothing is sent, so pbLoad stays visible if initRequestData was called with
     * empty text.
     */
    private void searchTracks() {
        if (!TextUtils.isEmpty(searchText)) {
            if (TextUtils.isEmpty(nextPageUrl)) {
                requestData(SoundCloudApi.getInstance(getContext()).searchTrack(searchText, startIndex, limit));
            } else {
                getMoreForNextPageUrl();
            }
        }
    }

    private void searchPlaylists() {
        if (!TextUtils.isEmpty(searchText)) {
            if (TextUtils.isEmpty(nextPageUrl)) {
                requestData(SoundCloudApi.getInstance(getContext()).searchPlaylists(searchText, startIndex, limit));
            } else {
                getMoreForNextPageUrl();
            }
        }
    }

    private void searchUsers() {
        if (!TextUtils.isEmpty(searchText)) {
            if (TextUtils.isEmpty(nextPageUrl)) {
                requestDataUser(SoundCloudApi.getInstance(getContext()).searchUsers(searchText, startIndex, limit));
            } else {
                getMoreForNextPageUrl2();
            }
        }
    }

    /**
     * Follows the stored link as-is; after decoding it is a complete URL, not a page number.
     */
    public void getMoreForNextPageUrl() {
        requestData(SoundCloudApi.getInstance(getContext()).getNextPage(nextPageUrl));
    }

    public void getMoreForNextPageUrl2() {
        requestDataUser(SoundCloudApi.getInstance(getContext()).getNextPage2(nextPageUrl));
    }

    /**
     * Any failure, not only a timeout, hides the progress bar, rechecks emptiness and sets the
     * timeout text on tvEmpty. nextPageUrl is unchanged, so the next scroll retries the same page.
     */
    private void requestData(Call<SoundTrackQuery> call) {
        call.enqueue(new Callback<SoundTrackQuery>() {
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                showContent(response);
            }

            @Override
            public void onFailure(@NonNull Call<SoundTrackQuery> call, @NonNull Throwable t) {
                finishFreshLayout();
                listBinding.tvEmpty.setText(context.getString(R.string.sound_time_out));
            }
        });
    }

    private void requestDataUser(Call<SoundFollowingInfo> call) {
        call.enqueue(new Callback<SoundFollowingInfo>() {
            @Override
            public void onResponse(Call<SoundFollowingInfo> call, Response<SoundFollowingInfo> response) {
                showSearchUserContent(response);
            }

            @Override
            public void onFailure(@NonNull Call<SoundFollowingInfo> call, @NonNull Throwable t) {
                finishFreshLayout();
                listBinding.tvEmpty.setText(context.getString(R.string.sound_time_out));
            }
        });
    }

    /**
     * The replace-or-append choice must read nextPageUrl before it is overwritten below. Example:
     * on the first page, nextPageUrl is empty, so the rows replace the list and the count is
     * published; the response's next link is stored, so the following call appends.
     */
    private void showContent(Response<SoundTrackQuery> response) {
        try {
            SoundTrackQuery body = response.body();
            if (body != null) {
                if (TextUtils.isEmpty(nextPageUrl)) {
                    if (trackAdapter != null) {
                        // Remembered focus is dropped before a full replacement so it cannot point
                        // at a row of the old list.
                        listBinding.recyclerView.clearFocusMemory();
                        trackAdapter.setList(body.getCollection());
                        mTrackCount = trackAdapter.getItemCount();
                        // Each first page posts its kind and row count. Appended pages post
                        // nothing and leave the static counts at the first-page size.
                        EventBus.getDefault().post(new SoundSearchEvent("track", trackAdapter.getItemCount()));
                    }
                    if (playlistAdapter != null) {
                        listBinding.recyclerView.clearFocusMemory();
                        playlistAdapter.setList(body.getCollection());
                        mPlaylistCount = playlistAdapter.getItemCount();
                        EventBus.getDefault().post(new SoundSearchEvent("playlist", playlistAdapter.getItemCount()));
                    }
                } else {
                    if (trackAdapter != null) {
                        trackAdapter.addList(body.getCollection());
                        mTrackItemDecoration.setLoadingMore(false);
                    }
                    if (playlistAdapter != null) {
                        playlistAdapter.addList(body.getCollection());
                        mPlaylistItemDecoration.setLoadingMore(false);
                    }
                }

                // A null or empty next link ends paging: the load-more listeners then skip
                // getData.
                nextPageUrl = body.getNextHref();
                if (!TextUtils.isEmpty(nextPageUrl)) {
                    // Percent-escapes are decoded as UTF-8 (for example %20 becomes a space)
                    // before the link is stored for getNextPage.
                    nextPageUrl = URLDecoder.decode(nextPageUrl, "UTF-8");
                }
            }
            // Runs even when the body is null. A non-200 status then replaces the empty text with
            // the HTTP reason message. An exception thrown earlier in the try skips both.
            finishFreshLayout();
            if (response.code() != 200) {
                listBinding.tvEmpty.setText(response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showContent for user lists: replace and publish on the first page, append and
     * clear the loading flag on later pages, then store the decoded next link.
     */
    private void showSearchUserContent(Response<SoundFollowingInfo> response) {
        try {
            SoundFollowingInfo body = response.body();
            if (body != null) {
                if (TextUtils.isEmpty(nextPageUrl)) {
                    if (userAdapter != null) {
                        listBinding.recyclerView.clearFocusMemory();
                        userAdapter.setList(body.getCollection());
                        mUserCount = userAdapter.getItemCount();
                        EventBus.getDefault().post(new SoundSearchEvent("user", userAdapter.getItemCount()));
                    }
                } else {
                    if (userAdapter != null) {
                        userAdapter.addList(body.getCollection());
                        mUserItemDecoration.setLoadingMore(false);
                    }
                }

                nextPageUrl = body.getNextHref();
                if (!TextUtils.isEmpty(nextPageUrl)) {
                    nextPageUrl = URLDecoder.decode(nextPageUrl, "UTF-8");
                }
            }
            finishFreshLayout();
            if (response.code() != 200) {
                listBinding.tvEmpty.setText(response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing first matters: reFresh empties nextPageUrl, which makes getData request the first
     * page instead of following an old link.
     */
    private void reFreshAndToken() {

        reFresh();
        getData();
    }

    /**
     * Empties every existing adapter, so the empty view and list reset even before the new
     * response arrives.
     */
    private void reFresh() {
        if (trackAdapter != null) {
            trackAdapter.setList(new ArrayList<>());
        }
        if (userAdapter != null) {
            userAdapter.setList(new ArrayList<>());
        }
        if (playlistAdapter != null) {
            playlistAdapter.setList(new ArrayList<>());
        }
        nextPageUrl = "";
    }

    /**
     * Called after every response and failure so the progress bar never stays up after a request
     * ends.
     */
    private void finishFreshLayout() {
        if (listBinding != null) {
            listBinding.pbLoad.setVisibility(View.GONE);
        }
        checkIsEmpty();
    }

    /**
     * Each non-null adapter calls setEmpty in turn, so if more than one existed the last one
     * checked (user, then playlist, then track) would decide the visibility.
     */
    private void checkIsEmpty() {
        if (trackAdapter != null) {
            Log.d("", "列表item数量  checkIsEmpty============" + trackAdapter.getItemCount());
            setEmpty(trackAdapter.getItemCount() == 0);
        }
        if (playlistAdapter != null) {
            setEmpty(playlistAdapter.getItemCount() == 0);
        }
        if (userAdapter != null) {
            setEmpty(userAdapter.getItemCount() == 0);
        }
    }

    private void setEmpty(boolean isEmpty) {
        if (isEmpty) {
            listBinding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listBinding.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the left button (isLeft) confirms. It starts the removal with the track's id as a
     * string and its row position; the dialog's result value is ignored.
     */
    private void showRemoveDialog(SoundTrackInfo info, int position) {
        new SoundQuestionDialog(context)
                .setTitle(info.getTitle())
                .setContentRes(R.string.sound_remove_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isLeft, int result) {
                        if (isLeft) {
                            getUpdatePlaylist(info.getId() + "", position);
                        }
                    }
                }).show();
    }

    /**
     * 获取歌单详情
     *
     * @param trackId 删除的歌曲id
     */
    public void getUpdatePlaylist(String trackId, int position) {
        // The playlist is fetched by itemId to get its current full track list. updatePlaylist
        // then builds the new list from that response.
        listBinding.pbLoad.setVisibility(View.VISIBLE);
        SoundCloudApi.getInstance(context).getUpdatePlaylist(itemId).enqueue(new Callback<SoundUpdatePlaylist>() {
            @Override
            public void onResponse(Call<SoundUpdatePlaylist> call, Response<SoundUpdatePlaylist> response) {
                SoundUpdatePlaylist result = response.body();
                if (result != null) {
                    updatePlaylist(result.getTracks(), trackId, position);
                } else {
                    updateTip(false);
                }
            }

            @Override
            public void onFailure(Call<SoundUpdatePlaylist> call, Throwable t) {
                updateTip(false);
            }
        });
    }

    /**
     * 更新歌单
     *
     * @param trackList 当前歌单表中全部的歌曲列表
     * @param trackId   删除的歌曲id
     */
    private void updatePlaylist(List<SoundCreatePlaylist.Playlist.Track> trackList, String trackId, int position) {
        try {
            SoundCreatePlaylist params = new SoundCreatePlaylist();
            SoundCreatePlaylist.Playlist playlist = new SoundCreatePlaylist.Playlist();
            // Copies title, description and sharing from myPlayListInfo, so the upload changes
            // only the tracks; a null myPlayListInfo throws here and is caught below.
            playlist.setTitle(myPlayListInfo.getTitle());
            playlist.setDescription(myPlayListInfo.getDescription());
            playlist.setSharing(myPlayListInfo.getSharing());
            // A position outside the fetched list leaves it unchanged, so the full list is sent.
            // Example: position 2 in a five-track list sends four tracks, the third one removed.
            if (position > -1 && position < trackList.size()) {
                trackList.remove(position);
            }
            playlist.setTracks(trackList);
            params.setPlaylist(playlist);
            SoundCloudApi.getInstance(context).updatePlaylist(myPlayListInfo.getId() + "", params).enqueue(new Callback<SoundPlaylistInfo>() {
                @Override
                public void onResponse(Call<SoundPlaylistInfo> call, Response<SoundPlaylistInfo> response) {
                    SoundPlaylistInfo result = response.body();
                    if (result != null) {
                        updateTip(true);
                        // The row is removed from the adapter only after the server returns a
                        // playlist body; a null body or a failure keeps it.
                        trackAdapter.removeItem(position);
                    } else {
                        updateTip(false);
                    }
                }

                @Override
                public void onFailure(Call<SoundPlaylistInfo> call, Throwable t) {
                    updateTip(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除歌曲提示
     *
     * @param isSuccess 是否删除成功
     */
    public void updateTip(boolean isSuccess) {
        // Both outcomes show a toast and hide the progress bar that getUpdatePlaylist showed.
        if (isSuccess) {
            ZalnorelTool.toast(context, context.getString(R.string.sound_remove_success));
        } else {
            ZalnorelTool.toast(context, context.getString(R.string.sound_remove_fail));
        }
        listBinding.pbLoad.setVisibility(View.GONE);
    }

    private void setFocusView() {
        // If position 0 has not been laid out, the holder is null and only the recycler view
        // itself takes focus.
        RecyclerView.ViewHolder viewHolder = listBinding.recyclerView.findViewHolderForAdapterPosition(0);
        listBinding.recyclerView.requestFocusFromTouch();
        if (viewHolder != null) {
            viewHolder.itemView.requestFocus();
        }

    }

    /**
     * Static, so the counts reset for all instances, not just this one.
     */
    public static void resetCount() {
        mPlaylistCount = 0;
        mTrackCount = 0;
        mUserCount = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetCount();
    }

    /**
     * 改变文件播放状态
     *
     * @param state 播放状态
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored in MusicManager first, then handed to the track adapter so rows can
        // reflect it. Playlist and user lists have no track adapter and skip this.
        MusicManager.getInstance().setMusicState(state);
        if (trackAdapter != null) {
            trackAdapter.setPlayState(state);
        }
    }
}
