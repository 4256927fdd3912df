/*
 * Shows the signed-in user's Netease Cloud Music favorites as a list of sections: liked tracks,
 * created playlists, subscribed playlists, subscribed artists and collected podcasts. refreshData
 * first asks the connected device for its Netease login info and stores the tokens. It then starts
 * a chain of calls: profile, favorite playlist, that playlist's tracks, created playlists,
 * subscribed playlists, artists and podcasts. Each step is started from the callback of the step
 * before it, and each appends at most one FavoriteRootInfo section to the adapter. Taps open a
 * detail Activity when the host is FavoriteMainActivity, and otherwise swap in a detail fragment
 * through switchFragment. The fragment registers with MusicManager for playback state, and reloads
 * everything whenever favorites or playlists change.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.MyCollectPodcast;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.Profile;
import com.zalnorel.neteaseapi.bean.SearchArtistsResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseSubedArtistActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteaseUserPlaylistActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteaseUserPodcastAcitivity;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseArtistDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePlaylistDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePodcastDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseSubedArtistFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseUserPlaylistFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseUserPodcastFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.FavoriteMainActivity;
import com.selnolia.control.phone.module.favorite.adapter.netease.NeteaseFavoriteContentAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.NeteaseResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both adapter listener interfaces, so the adapter reports item taps and section "more"
 * taps back to this fragment, which does all navigation and playback.
 */
public class NeteaseFavoriteFragment extends BaseFragment implements NeteaseFavoriteContentAdapter.onFavoriteItemMoreListener, NeteaseFavoriteContentAdapter.onFavorItemClickListener {

    /**
     * Created once in onCreateView and kept afterwards, so the same view tree and adapter are
     * reused when the fragment's view is requested again.
     */
    private FragmentFavoriteChildBinding mBinding;

    private NeteaseFavoriteContentAdapter contentAdapter;

    /**
     * The playlist returned by loadMyFavoritePlaylist, stored during the load chain. It stays null
     * until that step returns data. Both playback from a track tap and the "tracks" more button
     * return early while it is null.
     */
    private Playlist mHongxinPlaylist;

    /**
     * Filled from the user profile during the load chain and passed to playlist detail screens. It
     * stays empty until the profile arrives.
     */
    private String nickname = "";

    /**
     * Count handed to the created-playlists screen. It is set in getUserCreatePlaylist as the
     * record count minus one, so the liked-music playlist is not counted.
     */
    private long createPlaylistCount = 0;
    /**
     * Count handed to the subscribed-playlists screen, taken unchanged from the record count in
     * getUserFavoritePlaylist.
     */
    private long favoritePlaylistCount = 0;

    /**
     * Gates the load in setMenuVisibility: a refresh happens there only while this is false.
     */
    private boolean isLoadData = false;

    /**
     * Keeps the given FragmentManager through set_fragmentManager. Every detail fragment opened
     * later receives it back through get_fragmentManager.
     */
    public static NeteaseFavoriteFragment newInstance(FragmentManager fragmentManager) {
        NeteaseFavoriteFragment fragment = new NeteaseFavoriteFragment();
        fragment.set_fragmentManager(fragmentManager);
        return fragment;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @org.jetbrains.annotations.NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Inflates the view, wires it up and attaches to MusicManager only on the first call.
        // Later calls return the same root, so the list contents and listeners persist.
        if (mBinding == null) {
            mBinding = FragmentFavoriteChildBinding.inflate(inflater, container, false);
            initView();
            MusicManager.getInstance().attach(this);
        }
        return mBinding.getRoot();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && !isLoadData) {
            refreshData();
        }
    }

    /**
     * Sets up the list and the pull-to-refresh layout. It must run before refreshData, because
     * refreshData and every chain step write into contentAdapter.
     */
    private void initView() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);

        // The adapter is given the target device. Fragments it produces through its dialog
        // listener are routed to switchFragment, the same navigation path this fragment uses
        // itself.
        contentAdapter = new NeteaseFavoriteContentAdapter(getContext(), getDevice());
        contentAdapter.setFragmentListener(new NeteaseMusicDialog.ToFragmentListener() {
            @Override
            public void toFragment(Fragment fragment) {
                switchFragment(fragment);
            }
        });
        contentAdapter.setOnFavoriteItemMoreListener(this);
        contentAdapter.setOnFavorItemClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.contentlist.setAdapter(contentAdapter);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setEnableLastTime(false);

        mBinding.refreshLayout.setRefreshHeader(mClassicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner is closed at once instead of waiting for the network. The
                // sections then reappear one by one as the chain fills the adapter.
                refreshlayout.finishRefresh();
                refreshData();
            }
        });
        // Load-more is switched off because each section only holds a first page. The full lists
        // are reached through the section "more" buttons, so onLoadMore just closes the footer.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching means each resume ends with one registration, whatever state
        // onCreateView left.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from MusicManager so playback callbacks stop once the fragment leaves its
        // activity.
        MusicManager.getInstance().detach(this);
    }

    @Subscribe
    public void onEvent(NeteaseEvent event) {
        String message = event.getMessage();
        if (message.equals("subscribePlaylist")) {//歌单收藏
            refreshData();
        } else if (message.equals("unSubscribePlaylist")) {//歌单取消收藏
            refreshData();
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (contentAdapter != null) {
            contentAdapter.setMusicState(musicState);
        }
    }

    @MusicView
    public void onNeteaseCloudMusicFavorChange(String id, boolean isFavor) {
        refreshData();
    }

    @MusicView
    public void onSongRemoveFromNeteasePlaylist(String pid, String tracks) {
        refreshData();
    }

    @MusicView
    public void onSongAddToNeteasePlaylist(String pid, String tracks) {
        refreshData();
    }


    /**
     * Clears the adapter first, so the sections added by the chain start from an empty list. It
     * then fetches the device's login info. Only a status of 200 leads to saving the tokens and
     * starting the chain. For any other status, or a parse failure, the list is left empty and the
     * no-result view is not touched, because only the podcast step switches it.
     */
    private void refreshData() {
        contentAdapter.setList(new ArrayList<>());
        OkGo.<String>get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getNeteaseCloudLoginInfo")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The response can arrive after the fragment is detached. The check stops it
                    // from touching the activity or the adapter then.
                    if (isDetached()) return;
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        AccessToken accessToken = new Gson().fromJson(dataJson.toString(), AccessToken.class);
                        if (accessToken != null) {
                            // The access and refresh tokens are written to the config before
                            // initToken is called on the API instance. The profile request that
                            // follows is issued only after both steps.
                            NeteaseCloudConfig.setNeteaseAccessToken(getLifecycleActivity(), accessToken.getAccessToken());
                            NeteaseCloudConfig.setNeteaseRefreshToken(getLifecycleActivity(), accessToken.getRefreshToken());
                            NeteaseApi.getInstance(getLifecycleActivity()).initToken();

                            getNeteaseUserInfo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onMusicItemClick(MusicInfo musicInfo, int position) {
        if (!musicInfo.isCanPlay()) {
            if (musicInfo.getSongFee() == 4) {
                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.no_pay_digital_album));//当前未购买数字专辑，无法播放
            } else if (musicInfo.isCanVipPlay()) {
                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.netease_vip_canplay));//当前歌曲只有VIP客户才可播放，请充值VIP后继续使用
            } else {
                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.netease_msg_not_play));//当前歌曲暂不可用，可尝试切换歌曲播放
            }
        } else {
            // Playback needs the favorite playlist's id. Before the chain has stored it, the tap
            // does nothing.
            if (mHongxinPlaylist == null) return;


            String songId = musicInfo.getId();
            String plLevel = musicInfo.getPlLevel();
            // The tapped track starts the whole favorite playlist, not just itself, with shuffle
            // off and a play mode of -1.
            playNeteasePlaylistTracks(mHongxinPlaylist.getId(), songId, plLevel, false, -1);
        }
    }

    /**
     * Asks the device to play a Netease list starting at a given song. The parameters are joined
     * into the query as they are. For example, listId P, songId S, plLevel L, no shuffle and mode
     * -1 give "listId=P&songId=S&plLevel=L&isShufflePlay=false&isOpenDetail=true&playMode=-1". A
     * status of -2 shows the server's message as a toast, and every other status is silent.
     */
    private void playNeteasePlaylistTracks(String listId, String songId, String plLevel, boolean shufflePlay, int playMode) {
        String url = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=1&listId=" + listId + "&songId=" + songId + "&plLevel=" + plLevel + "&isShufflePlay=" + shufflePlay + "&isOpenDetail=true&playMode=" + playMode;
        OkGo.<String>get(Utils.toUrl(getDevice(), url)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == -2) {
                        String message = jsonObject.getString("message");
                        toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onPlaylistItemClick(Playlist playlist, int playlistType, int position) {
        if (requireActivity() instanceof FavoriteMainActivity) {
            Intent intent = new Intent(getLifecycleActivity(), NeteasePlaylistDetailActivity.class);
            intent.putExtra("playlist", playlist);
            intent.putExtra("type", playlistType);
            startActivity(intent);
        } else {
            switchFragment(NeteasePlaylistDetailFragment.newInstance(playlist, playlistType, nickname, false).setFragmentManager(get_fragmentManager()));
        }
    }

    @Override
    public void onArtistItemClick(Artist artist, int position) {
        if (requireActivity() instanceof FavoriteMainActivity) {
            Intent intent = new Intent(getLifecycleActivity(), NeteaseArtistDetailActivity.class);
            intent.putExtra("artist", artist);
            startActivity(intent);
        } else {
            switchFragment(NeteaseArtistDetailFragment.newInstance(artist).setFragmentManager(get_fragmentManager()));
        }
    }

    @Override
    public void onPodcastItemClick(Podcast podcast, int position) {
        if (requireActivity() instanceof FavoriteMainActivity) {
            Intent intent = new Intent(getLifecycleActivity(), NeteasePodcastDetailActivity.class);
            intent.putExtra("podcast", podcast);
            startActivity(intent);
        } else {
            switchFragment(NeteasePodcastDetailFragment.newInstance(podcast).setFragmentManager(get_fragmentManager()));
        }
    }

    @Override
    public void onItemMoreClick(FavoriteRootInfo favoriteRootInfo, int position) {

        switch (favoriteRootInfo.getTag()) {
            case "tracks":
                // The liked-tracks section needs the stored playlist. It opens as the user's own
                // list with type 0 and the nickname.
                if (mHongxinPlaylist == null) return;
                if (requireActivity() instanceof FavoriteMainActivity) {
                    Intent intent = new Intent(getLifecycleActivity(), NeteasePlaylistDetailActivity.class);
                    intent.putExtra("isUser", true);
                    intent.putExtra("type", 0);
                    intent.putExtra("userNickName", nickname);
                    intent.putExtra("playlist", mHongxinPlaylist);
                    startActivity(intent);
                } else {
                    switchFragment(NeteasePlaylistDetailFragment.newInstance(mHongxinPlaylist, 0, nickname, true).setFragmentManager(get_fragmentManager()));
                }
                break;
            case "playlists":
                if (requireActivity() instanceof FavoriteMainActivity) {
                    Intent intent = new Intent(getLifecycleActivity(), NeteaseUserPlaylistActivity.class);
                    // Type 1 selects created playlists and carries createPlaylistCount. The
                    // sub_playlists case uses type 2 with favoritePlaylistCount.
                    intent.putExtra("type", 1);
                    intent.putExtra("count", createPlaylistCount);
                    startActivity(intent);
                } else {
                    switchFragment(NeteaseUserPlaylistFragment.newInstance(1, createPlaylistCount).setFragmentManager(get_fragmentManager()));
                }
                break;
            case "artists":
                if (requireActivity() instanceof FavoriteMainActivity) {
                    Intent intent = new Intent(getLifecycleActivity(), NeteaseSubedArtistActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(new NeteaseSubedArtistFragment().setFragmentManager(get_fragmentManager()));
                }
                break;
            case "sub_playlists":
                if (requireActivity() instanceof FavoriteMainActivity) {
                    Intent intent = new Intent(getLifecycleActivity(), NeteaseUserPlaylistActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("count", favoritePlaylistCount);
                    startActivity(intent);
                } else {
                    switchFragment(NeteaseUserPlaylistFragment.newInstance(2, favoritePlaylistCount).setFragmentManager(get_fragmentManager()));
                }
                break;
            case "podcasts":
                if (requireActivity() instanceof FavoriteMainActivity) {
                    Intent intent = new Intent(getLifecycleActivity(), NeteaseUserPodcastAcitivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(new NeteaseUserPodcastFragment().setFragmentManager(get_fragmentManager()));
                }
                break;
        }
    }


    /**
     * First step of the chain. It fetches the user profile and keeps the nickname. The next step
     * starts only when a profile is returned, so a missing profile ends the load with no sections.
     */
    public void getNeteaseUserInfo() {
        NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<Profile>> callback = new NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<Profile>>() {
            @Override
            public void onNext(com.zalnorel.neteaseapi.response.ApiResult<Profile> result) {
                if (isDetached()) return;
                if (null != result) {
                    Profile profile = result.getData();
                    if (profile != null) {
                        nickname = profile.getNickname();

                        getFavoritePlaylistTracks();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        NeteaseApi.getInstance(getLifecycleActivity()).getUserApiModel().fetchUserDetail(callback);
    }


    /**
     * Fetches the user's favorite playlist and stores it in mHongxinPlaylist, then loads that
     * playlist's tracks by id. A null playlist ends the chain here as well.
     */
    public void getFavoritePlaylistTracks() {
        NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<Playlist>> callback = new NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<Playlist>>() {
            @Override
            public void onNext(com.zalnorel.neteaseapi.response.ApiResult<Playlist> listApiResult) {
                if (isDetached()) return;
                if (null != listApiResult) {
                    Playlist playlist = listApiResult.getData();
                    if (playlist != null) {
                        mHongxinPlaylist = playlist;

                        getPlaylistTracks(playlist.getId());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        };
        NeteaseApi.getInstance(getLifecycleActivity()).getMyPlaylistApiModel().loadMyFavoritePlaylist(callback);
    }

    /**
     * Loads tracks of the favorite playlist with the arguments 5 and 0, and adds a "tracks"
     * section only when the list is non-empty. The next step is started from onCompleted rather
     * than onNext, so the chain goes on even when this section is skipped.
     */
    private void getPlaylistTracks(String playlistId) {
        NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<List<MusicInfo>>> callback = new NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<List<MusicInfo>>>() {
            @Override
            public void onNext(com.zalnorel.neteaseapi.response.ApiResult<List<MusicInfo>> apiResult) {
                if (isDetached()) return;
                if (null != apiResult) {
                    List<MusicInfo> musicInfoList = apiResult.getData();
                    if (musicInfoList != null && !musicInfoList.isEmpty()) {
                        // The tag "tracks" must match the case in onItemMoreClick so the section's
                        // more button opens the full list.
                        FavoriteRootInfo rootInfo = new FavoriteRootInfo("tracks", getString(R.string.netease_my_favorite_tracks), 18);
                        NeteaseResult neteaseResult = new NeteaseResult();
                        neteaseResult.setMusicInfoList(musicInfoList);
                        rootInfo.setNeteaseResult(neteaseResult);
                        contentAdapter.add(rootInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                getUserCreatePlaylist();
            }
        };
        NeteaseApi.getInstance(getLifecycleActivity()).getMyPlaylistApiModel().fetchMusicInfoDetail(callback, playlistId, 5, 0);
    }

    private void getUserCreatePlaylist() {
        NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<MultiPlaylists>> callback = new NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<MultiPlaylists>>() {
            @Override
            public void onNext(com.zalnorel.neteaseapi.response.ApiResult<MultiPlaylists> multiPlaylistsApiResult) {
                if (isDetached()) return;
                if (null != multiPlaylistsApiResult) {
                    MultiPlaylists multiPlaylists = multiPlaylistsApiResult.getData();
                    if (multiPlaylists != null) {
                        // For example, a record count of 7 gives 6 created playlists to pass on.
                        createPlaylistCount = multiPlaylists.getRecordCount() - 1;//去除喜欢的音乐
                        List<Playlist> playlistList = multiPlaylists.getRecords();
                        // One record is the liked playlist, so a section is possible only with
                        // more than one record. Playlists with special type 5 are filtered out.
                        // For example, records [liked (type 5), A, B] give the section [A, B].
                        if (playlistList.size() > 1) {
                            List<Playlist> list = new ArrayList<>();
                            for (Playlist playlist : playlistList) {
                                if (playlist.getSpecialType() != 5) {
                                    list.add(playlist);
                                }
                            }

                            // If filtering leaves nothing, no section is added, but onCompleted
                            // still moves on to the subscribed playlists.
                            if (!list.isEmpty()) {
                                FavoriteRootInfo rootInfo = new FavoriteRootInfo("playlists", getString(R.string.netease_my_create_playlist), 18);
                                NeteaseResult neteaseResult = new NeteaseResult();
                                neteaseResult.setCreatePlaylist(list);
                                rootInfo.setNeteaseResult(neteaseResult);
                                contentAdapter.add(rootInfo);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                getUserFavoritePlaylist();
            }
        };
        // Requests created playlists with the arguments 10 and 0. The full list is reached through
        // the more button.
        NeteaseApi.getInstance(getLifecycleActivity()).getMyPlaylistApiModel().loadMyCreatePlaylist(callback, 10, 0);
    }

    private void getUserFavoritePlaylist() {
        NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<MultiPlaylists>> callback = new NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<MultiPlaylists>>() {
            @Override
            public void onNext(com.zalnorel.neteaseapi.response.ApiResult<MultiPlaylists> playlistApiResult) {
                if (isDetached()) return;
                if (null != playlistApiResult) {
                    MultiPlaylists multiPlaylists = playlistApiResult.getData();
                    if (multiPlaylists != null) {
                        // Kept even when the section below is skipped, so the more screen gets the
                        // server's count.
                        favoritePlaylistCount = multiPlaylists.getRecordCount();
                        List<Playlist> playlistList = multiPlaylists.getRecords();
                        // The section shows only when records exist. onCompleted then continues to
                        // the artists step either way.
                        if (playlistList != null && !playlistList.isEmpty()) {
                            FavoriteRootInfo rootInfo = new FavoriteRootInfo("sub_playlists", getString(R.string.netease_my_favor_playlist), 18);
                            NeteaseResult neteaseResult = new NeteaseResult();
                            neteaseResult.setSubPlaylist(playlistList);
                            rootInfo.setNeteaseResult(neteaseResult);
                            contentAdapter.add(rootInfo);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                getSubedArtists();
            }
        };
        NeteaseApi.getInstance(getLifecycleActivity()).getMyPlaylistApiModel().loadMySubedPlaylist(callback, 10, 0);
    }

    private void getSubedArtists() {
        NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<SearchArtistsResult>> callback = new NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<SearchArtistsResult>>() {
            @Override
            public void onNext(com.zalnorel.neteaseapi.response.ApiResult<SearchArtistsResult> searchArtistsResultApiResult) {
                if (isDetached()) return;
                if (null != searchArtistsResultApiResult) {
                    SearchArtistsResult subArtistResult = searchArtistsResultApiResult.getData();
                    if (subArtistResult != null) {
                        List<Artist> artistList = subArtistResult.getRecords();
                        if (artistList != null && !artistList.isEmpty()) {
                            FavoriteRootInfo rootInfo = new FavoriteRootInfo("artists", getString(R.string.netease_favor_artists), 18);
                            NeteaseResult neteaseResult = new NeteaseResult();
                            neteaseResult.setSubArtist(artistList);
                            rootInfo.setNeteaseResult(neteaseResult);
                            contentAdapter.add(rootInfo);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                getUserFavoritePodcast();
            }
        };
        // Loads subscribed artists with the arguments 10 and 0. Its onCompleted starts the last
        // step, the podcasts.
        NeteaseApi.getInstance(getLifecycleActivity()).getArtistApiModel().querySubscribedArtistList(callback, 10, 0);
    }

    /**
     * Last step of the chain. It has no onCompleted override, so nothing follows it. It decides
     * between the list and the no-result view, and does so only when podcast data was returned.
     */
    private void getUserFavoritePodcast() {
        NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<MyCollectPodcast>> callback = new NeteaseCloudApiCallback<com.zalnorel.neteaseapi.response.ApiResult<MyCollectPodcast>>() {
            @Override
            public void onNext(com.zalnorel.neteaseapi.response.ApiResult<MyCollectPodcast> myCollectPodcastVOApiResult) {
                if (isDetached()) return;
                if (null != myCollectPodcastVOApiResult) {
                    MyCollectPodcast myCollectPodcastVO = myCollectPodcastVOApiResult.getData();
                    if (myCollectPodcastVO != null) {
                        List<Podcast> podcastList = myCollectPodcastVO.getRecords();
                        if (podcastList != null && !podcastList.isEmpty()) {
                            FavoriteRootInfo rootInfo = new FavoriteRootInfo("podcasts", getString(R.string.netease_favor_podcast), 18);
                            NeteaseResult neteaseResult = new NeteaseResult();
                            neteaseResult.setSubPodcast(podcastList);
                            rootInfo.setNeteaseResult(neteaseResult);
                            contentAdapter.add(rootInfo);
                        }

                        // By now every earlier section has had its chance to be added. For
                        // example, if all five sections were empty, the count is 0 and the
                        // no-result view replaces the list.
                        if (contentAdapter.getItemCount() == 0) {
                            mBinding.noResult.setVisibility(View.VISIBLE);
                            mBinding.contentlist.setVisibility(View.GONE);
                        } else {
                            mBinding.noResult.setVisibility(View.GONE);
                            mBinding.contentlist.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        // Requests collected podcasts with an empty string and 10 as arguments.
        NeteaseApi.getInstance(getLifecycleActivity()).getPodCastApiModel().getMyCollectPodcast(callback, "", 10);
    }

}
