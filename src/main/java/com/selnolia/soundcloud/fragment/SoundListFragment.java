package com.selnolia.soundcloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.adapter.SoundFollowAdapter;
import com.selnolia.soundcloud.adapter.SoundPlaylistAdapter;
import com.selnolia.soundcloud.adapter.SoundTrackAdapter;
import com.selnolia.soundcloud.databinding.FragmentSoundListBinding;
import com.selnolia.soundcloud.dialog.SoundQuestionDialog;
import com.selnolia.soundcloud.event.SoundSearchEvent;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnMoreListener;
import com.selnolia.soundcloud.interfaces.OnPadListener;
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

import org.greenrobot.eventbus.EventBus;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One SoundCloud list on the phone, chosen by its type: 0 found tracks, 1 found playlists, 2 found
 * users, 3 liked tracks, 4 my tracks, 5 liked playlists, 6 my playlists, 7 my followers, 8 whom I
 * follow, 9 a playlist's tracks, 10 a user's tracks, 11 a user's playlists, 12 a user's followers,
 * 13 whom a user follows (itemId: the playlist or user). Pages follow next_href as the list is
 * scrolled to its end. The phone form of SoundSearchListFragment (the TV list).
 */
public class SoundListFragment extends Fragment {

    private FragmentSoundListBinding listBinding;
    private SoundTrackAdapter trackAdapter;
    private SoundFollowAdapter userAdapter;
    private SoundPlaylistAdapter playlistAdapter;
    private FragmentActivity context;
    private int type;
    private String itemId;
    private String searchText;
    /**
     * startIndex is never changed in this class. Later pages come only from nextPageUrl.
     */
    private int startIndex = 0;
    private int limit = 45;
    private String nextPageUrl = "";
    /** A page is on its way: scrolling to the end asks for no other. */
    private boolean isLoading = false;
    /** Raised by reFresh; a response from an earlier generation is ignored. */
    private int requestGeneration = 0;
    private SoundPlaylistInfo myPlayListInfo;
    private boolean isMyPlayListTrack = false;

    public SoundListFragment() {
    }

    public SoundListFragment(int type) {
        this.type = type;
    }

    public SoundListFragment(int type, String id) {
        this.type = type;
        this.itemId = id;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (FragmentActivity) context;
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Reloads only when the text changes. Before the view exists the text is kept and searched
     * once the view is made.
     */
    public void setSearchText(String searchText) {
        if (!TextUtils.equals(this.searchText, searchText)) {
            this.searchText = searchText;
            if (listBinding != null) {
                initRequestData();
            }
        }
    }

    public void initRequestData() {
        listBinding.pbLoad.setVisibility(View.VISIBLE);
        reFreshAndToken();
    }

    public void playAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            SoundTrackInfo info = trackAdapter.getItem(0);
            if (info != null) {
                play(true, false, info);
            }
        }
    }

    public void shufflePlayAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            int position = new Random().nextInt(trackAdapter.getItemCount());
            SoundTrackInfo info = trackAdapter.getItem(position);
            if (info != null) {
                play(true, true, info);
            }
        }
    }

    /**
     * Puts the whole list on the device: mode 0 play now, 1 play next, 2 at the end of the queue,
     * 4 into the local playlist playlistId (else -1).
     */
    public void addAllPlayQueue(int mode, int playlistId) {
        int listType = getPlayType();
        if (listType < 0) {
            return;
        }
        SoundCloudPlayApi.getInstance(getContext()).addAllSoundMusicToLocalPlaylist(itemId, playlistId, mode, listType)
                .enqueue(new Callback<SoundBaseBean>() {
                    @Override
                    public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {
                        SoundBaseBean body = response.body();
                        if (body != null && body.getStatus() == 200 && context != null) {
                            ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
                        }
                    }

                    @Override
                    public void onFailure(Call<SoundBaseBean> call, Throwable t) {
                    }
                });
    }

    /**
     * The device's code for this list: 0 found tracks, 1 a playlist, 2 my tracks, 3 liked tracks,
     * 4 a user's tracks; -1 for lists that hold no tracks.
     */
    private int getPlayType() {
        switch (type) {
            case 0:
                return 0;
            case 3:
                return 3;
            case 4:
                return 2;
            case 9:
                return 1;
            case 10:
                return 4;
            default:
                return -1;
        }
    }

    public void deletePlaylistItemAndRefresh(String itemId) {
        if (playlistAdapter != null && (type == 5 || type == 6)) {
            playlistAdapter.removeItem(itemId);
        }
    }

    public void dataReFresh() {
        if (playlistAdapter != null && type == 6) {
            reFreshAndToken();
        }
    }

    public void setIsMyPlayListTrack(boolean isMyPlayListTrack) {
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
        listBinding = FragmentSoundListBinding.inflate(inflater, container, false);
        initView();
        return listBinding.getRoot();
    }

    private void initView() {
        // The search types wait for setSearchText; all others load as soon as the view exists.
        switch (type) {
            case 0:
                setTrackAdapter();
                break;
            case 1:
                setPlaylistAdapter();
                break;
            case 2:
                setUserAdapter(false);
                break;
            case 3:
            case 4:
            case 9:
            case 10:
                setTrackAdapter();
                initRequestData();
                break;
            case 5:
            case 6:
            case 11:
                setPlaylistAdapter();
                initRequestData();
                break;
            case 7:
            case 8:
            case 12:
            case 13:
                setUserAdapter(true);
                initRequestData();
                break;
            default:
                break;
        }
        if (type <= 2 && !TextUtils.isEmpty(searchText)) {
            initRequestData();
        }
        listBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && !TextUtils.isEmpty(nextPageUrl)) {
                    isLoading = true;
                    getData();
                }
            }
        });
    }

    public void setTrackAdapter() {
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        trackAdapter = new SoundTrackAdapter(context, new ArrayList<>());
        trackAdapter.setType(type);
        trackAdapter.setIsMyPlaylistTrack(isMyPlayListTrack);
        trackAdapter.setPadListener(hostPadListener());
        listBinding.recyclerView.setAdapter(trackAdapter);
        trackAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundTrackInfo>() {
            @Override
            public void onClick(SoundTrackInfo soundTrackInfo, int position) {
                play(false, false, soundTrackInfo);
            }
        });
        trackAdapter.setOnItemOnMoreListener(new OnItemOnMoreListener<SoundTrackInfo>() {
            @Override
            public void onMore(SoundTrackInfo soundTrackInfo, int position) {
                // The track menu's "remove from playlist" (only offered in one's own playlist).
                if (isMyPlayListTrack) {
                    showRemoveDialog(soundTrackInfo, position);
                }
            }
        });
    }

    public void setUserAdapter(boolean isMarginTop) {
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        userAdapter = new SoundFollowAdapter(context, new ArrayList<>());
        userAdapter.setMarginTop(isMarginTop);
        // Type 8 lists whom the user follows.
        userAdapter.setAllLike(type == 8);
        listBinding.recyclerView.setAdapter(userAdapter);
    }

    /** On the tablet a page this list opens (a playlist, a track's artist) lies over this list's host, in the host's container; none without a host. */
    private OnPadListener hostPadListener() {
        Fragment host = getParentFragment();
        if (host == null) {
            return null;
        }
        return fragment -> host.getParentFragmentManager().beginTransaction().add(host.getId(), fragment).commit();
    }

    public void setPlaylistAdapter() {
        listBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        playlistAdapter = new SoundPlaylistAdapter(context, new ArrayList<>());
        // Type 5 lists liked playlists.
        playlistAdapter.setAllLike(type == 5);
        playlistAdapter.setPadListener(hostPadListener());
        listBinding.recyclerView.setAdapter(playlistAdapter);
    }

    private void play(boolean isPlayAll, boolean isShuffle, SoundTrackInfo soundTrackInfo) {
        int playType = getPlayType();
        if (playType >= 0) {
            SoundCloudPlayApi.getInstance(getContext()).playSoundCloudMusic(
                    playType, itemId, isPlayAll, isShuffle, soundTrackInfo.getId() + "").enqueue(new Callback<SoundBaseBean>() {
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

    private void getData() {
        // Types 2, 7, 8, 12 and 13 return users and go through requestDataUser and getNextPage2.
        // All others return SoundTrackQuery, which showContent puts into the track or playlist
        // adapter.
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

    private void getPlaylistTracks() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            requestData(SoundCloudApi.getInstance(getContext()).getPlaylistTracks(itemId));
        } else {
            getMoreForNextPageUrl();
        }
    }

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

    private void searchTracks() {
        // Without search text nothing is requested.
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

    public void getMoreForNextPageUrl() {
        requestData(SoundCloudApi.getInstance(getContext()).getNextPage(nextPageUrl));
    }

    public void getMoreForNextPageUrl2() {
        requestDataUser(SoundCloudApi.getInstance(getContext()).getNextPage2(nextPageUrl));
    }

    private void requestData(Call<SoundTrackQuery> call) {
        final int generation = requestGeneration;
        call.enqueue(new Callback<SoundTrackQuery>() {
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                if (generation != requestGeneration) {
                    return;
                }
                showContent(response);
            }

            @Override
            public void onFailure(@NonNull Call<SoundTrackQuery> call, @NonNull Throwable t) {
                if (generation != requestGeneration) {
                    return;
                }
                finishFreshLayout();
                listBinding.tvEmpty.setText(context.getString(R.string.sound_time_out));
            }
        });
    }

    private void requestDataUser(Call<SoundFollowingInfo> call) {
        final int generation = requestGeneration;
        call.enqueue(new Callback<SoundFollowingInfo>() {
            @Override
            public void onResponse(Call<SoundFollowingInfo> call, Response<SoundFollowingInfo> response) {
                if (generation != requestGeneration) {
                    return;
                }
                showSearchUserContent(response);
            }

            @Override
            public void onFailure(@NonNull Call<SoundFollowingInfo> call, @NonNull Throwable t) {
                if (generation != requestGeneration) {
                    return;
                }
                finishFreshLayout();
                listBinding.tvEmpty.setText(context.getString(R.string.sound_time_out));
            }
        });
    }

    private void showContent(Response<SoundTrackQuery> response) {
        try {
            SoundTrackQuery body = response.body();
            // A null body leaves the lists and nextPageUrl untouched. The progress bar is still
            // hidden, and a non-200 code puts the HTTP message into the empty view.
            if (body != null) {
                // An empty nextPageUrl marks a first-page response. The list is replaced, focus
                // memory is cleared, and the count is stored and posted. Otherwise the page is
                // appended and the loading-more state on the decoration is turned off.
                if (TextUtils.isEmpty(nextPageUrl)) {
                    if (trackAdapter != null) {
                        trackAdapter.setList(body.getCollection());
                        EventBus.getDefault().post(new SoundSearchEvent("track", trackAdapter.getItemCount()));
                    }
                    if (playlistAdapter != null) {
                        playlistAdapter.setList(body.getCollection());
                        EventBus.getDefault().post(new SoundSearchEvent("playlist", playlistAdapter.getItemCount()));
                    }
                } else {
                    if (trackAdapter != null) {
                        trackAdapter.addList(body.getCollection());
                    }
                    if (playlistAdapter != null) {
                        playlistAdapter.addList(body.getCollection());
                    }
                }

                // nextPageUrl is updated only after the branch above has chosen between replacing
                // and appending. Moving this line earlier would make a first page append to the
                // old list. A missing next link leaves it empty, which stops load-more and makes
                // the next getData request a first page again.
                nextPageUrl = body.getNextHref();
                if (!TextUtils.isEmpty(nextPageUrl)) {
                    // The next link is URL-decoded before getMoreForNextPageUrl passes it to
                    // getNextPage. The checked encoding exception ends in the catch below.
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

    private void showSearchUserContent(Response<SoundFollowingInfo> response) {
        try {
            SoundFollowingInfo body = response.body();
            if (body != null) {
                if (TextUtils.isEmpty(nextPageUrl)) {
                    if (userAdapter != null) {
                        userAdapter.setList(body.getCollection());
                        EventBus.getDefault().post(new SoundSearchEvent("user", userAdapter.getItemCount()));
                    }
                } else {
                    if (userAdapter != null) {
                        userAdapter.addList(body.getCollection());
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
     * Order matters: reFresh must empty the lists and reset nextPageUrl before getData, or the
     * request would fetch the next page.
     */
    private void reFreshAndToken() {

        reFresh();
        getData();
    }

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
        // Clearing nextPageUrl makes the following getData call take the first-page request
        // instead of the next-page link.
        nextPageUrl = "";
        requestGeneration++;
    }

    private void finishFreshLayout() {
        isLoading = false;
        if (listBinding != null) {
            listBinding.pbLoad.setVisibility(View.GONE);
        }
        checkIsEmpty();
    }

    /**
     * Each existing adapter calls setEmpty in turn, so the last non-null one decides visibility.
     * initView creates one adapter for each type.
     */
    private void checkIsEmpty() {
        if (trackAdapter != null) {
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
        listBinding.pbLoad.setVisibility(View.VISIBLE);
        // The current track list is fetched first because the update call below sends the full
        // remaining list, not a single deletion.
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
        // myPlayListInfo must have been set through setMyPlayListInfo. Otherwise the exception is
        // caught and printed, and no update is sent.
        try {
            SoundCreatePlaylist params = new SoundCreatePlaylist();
            SoundCreatePlaylist.Playlist playlist = new SoundCreatePlaylist.Playlist();
            playlist.setTitle(myPlayListInfo.getTitle());
            playlist.setDescription(myPlayListInfo.getDescription());
            playlist.setSharing(myPlayListInfo.getSharing());
            // The adapter position is used as an index into the fetched track list, so this relies
            // on both lists having the same order. An out-of-range position sends the list
            // unchanged.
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
                        // The row is removed locally only after the server accepted the shortened
                        // list, at the same position that was removed from it.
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
        if (isSuccess) {
            ZalnorelTool.toast(context, context.getString(R.string.sound_remove_success));
        } else {
            ZalnorelTool.toast(context, context.getString(R.string.sound_remove_fail));
        }
        // Both the success and the failure paths end here, which hides the progress bar shown by
        // getUpdatePlaylist.
        listBinding.pbLoad.setVisibility(View.GONE);
    }
    /**
     * 改变文件播放状态
     *
     * @param state 播放状态
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (trackAdapter != null) {
            trackAdapter.setPlayState(state);
        }
    }
}
