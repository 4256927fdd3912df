/*
 * Shows one of many QQ Music list screens in a single RecyclerView: songs, albums, singers,
 * folders or lyric search hits, chosen by the integer type passed to the constructor. onCreateView
 * runs init and then initView, which subscribes to the one QQListViewModel result matching type
 * and then calls requestData to send the matching request. Each result arrives in a
 * handle*ListResult method, which builds or reuses the adapter for that item kind and replaces or
 * appends rows depending on page. The paging fields page, limit, passBack and isMore are shared by
 * refresh and load-more, and player state from MusicManager is mirrored into the track and lyric
 * adapters.
 */
package com.zalnorel.qqmusic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQAlbumAdapter;
import com.zalnorel.qqmusic.adapter.QQFolderAdapter;
import com.zalnorel.qqmusic.adapter.QQLyricAdapter;
import com.zalnorel.qqmusic.adapter.QQSingerAdapter;
import com.zalnorel.qqmusic.adapter.QQTrackAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicBaseRecyclerBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.util.QQMusicPlayTool;
import com.zalnorel.qqmusic.util.QQMusicVipUtils;
import com.zalnorel.qqmusic.util.RefreshUtils;
import com.zalnorel.qqmusic.view.CustomClassicsFooter;
import com.zalnorel.qqmusic.view.CustomClassicsHeader;
import com.zalnorel.qqmusic.viewmodel.QQListViewModel;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.LyricInfo;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//QQ音乐列表页面
public class QQMusicListFragment extends QQMusicBaseFragment {
    /**
     * One adapter field per item kind; each is created lazily by its set*Adapter method and then
     * reused, and only one can be installed on the RecyclerView at a time.
     */
    private QQTrackAdapter trackAdapter;
    private QQAlbumAdapter albumAdapter;
    private QQSingerAdapter singerAdapter;
    private QQFolderAdapter folderAdapter;
    private QQLyricAdapter lyricAdapter;
    /**
     * Set in onCreateView. Public methods called from outside check it for null, while the result
     * handlers use it directly.
     */
    private QqmusicBaseRecyclerBinding binding;
    /**
     * Scoped to this fragment in onCreate, so it exists before onCreateView subscribes to its
     * results.
     */
    private QQListViewModel viewModel;
    /**
     * -1 means no id yet: requestData sends nothing for types 13 and 30 while it is -1, and type
     * 13 treats -200 as a request for getAIFolderList.
     */
    private int itemId = -1;
    /**
     * For types 16, 17 and 18 this string goes through Integer.parseInt, so there it must hold a
     * decimal number; other types pass it on unchanged.
     */
    private String itemMId;
    /**
     * Passed unchanged to the artist, album and long-audio requests and to play. Type 2 forces it
     * to 1 in initLiveData.
     */
    private int sort = 0;
    /**
     * Zero-based page index. A result for page 0 replaces the rows and a result for any later page
     * appends them; some requests send page itself, others send page * limit as an offset.
     */
    private int page = 0;
    /**
     * Page size, default 30. initLiveData and requestData lower it to 20, 12 or 10 for some types
     * before requesting, and every handler compares the returned count with it to decide whether
     * another page may exist.
     */
    private int limit = 30;
    private int albumType = 0;
    /**
     * True only when the last page came back exactly full; loadMore does nothing while it is
     * false.
     */
    private boolean isMore = false;
    /**
     * Cleared by every result handler; loadMore refuses to request while it is true.
     */
    private boolean isLoading = false;
    private int type;
    /**
     * Cursor for cursor-based paging. Type 3 takes it from the view model, and types 16 to 18
     * rebuild it from the id of the last row shown; reFresh resets it to empty.
     */
    private String passBack = "";
    private boolean refreshLayoutNeedPaddingTop = true;
    /**
     * Column count for every grid layout; init overwrites this default from the orientation check
     * before any adapter is built.
     */
    private int spanCount = 3;
    /**
     * Padding values shared by all adapter setups. init sets defaults, and each set*Adapter method
     * may overwrite some of them before applying all four, so overwritten values carry into any
     * later setup.
     */
    private int paddingLeft, paddingTop, paddingEnd, paddingBottom;
    /**
     * Filter values for type 14; requestData sends them only when the list holds exactly four
     * entries.
     */
    private List<String> singerParams = new ArrayList<>();
    private String searchWord = "";
    /**
     * Long-audio category ids, used by types 29 and 43.
     */
    private List<Integer> categoryIdList = new ArrayList<>();
    /**
     * Long-audio filter ids, used only by type 29, which needs both this list and categoryIdList
     * to be non-empty.
     */
    private List<Integer> filterIdList = new ArrayList<>();
    /**
     * Read only in initView, where it controls both pull-to-refresh and the RecyclerView's nested
     * scrolling, so it must be set before the view is created.
     */
    private boolean isNeedNestedScrollingEnabled = true;

    /**
     * mListener receives the first song of each first page. countListener receives the count for
     * type 3 and the pass-back value for type 1. fragmentListener is handed to an adapter when
     * that adapter is set up.
     */
    private QQDialogClickListener<SongInfo> mListener;
    private QQDialogClickListener<String> countListener;
    private QQSwitchFragmentListener fragmentListener;

    /**
     * No constructor runs init(): it reads resources, so it runs in onCreateView, once the
     * fragment is attached.
     */
    public QQMusicListFragment() {
    }

    /**
     * type selects which LiveData is observed, which request is sent, which adapter is built and
     * how play dispatches.
     */
    public QQMusicListFragment(int type) {
        this.type = type;
    }

    /**
     * itemId is sent with the requests and play calls of most types.
     */
    public QQMusicListFragment(int type, int itemId) {
        this.type = type;
        this.itemId = itemId;
    }

    /**
     * itemMId is the string id sent by the artist, folder, album and area requests.
     */
    public QQMusicListFragment(int type, int itemId, String itemMId) {
        this.type = type;
        this.itemId = itemId;
        this.itemMId = itemMId;
    }

    /**
     * Resolves the default paddings from dimension resources and uses 3 grid columns when
     * OrientationUtil.getOrientation() returns true and 6 when it returns false.
     */
    private void init() {
        paddingLeft = getResources().getDimensionPixelSize(R.dimen.sw_15dp);
        paddingEnd = getResources().getDimensionPixelSize(R.dimen.sw_5dp);
        paddingTop = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
        paddingBottom = getResources().getDimensionPixelSize(R.dimen.sw_100dp);
        spanCount = (OrientationUtil.getOrientation()) ? 3 : 6;
    }

    /**
     * Starts playback from the first track with play mode 3. When QQMusicVipUtils.showMsg returns
     * true for that song, the method stops only if the list holds a single song; otherwise play is
     * still called with the first song.
     */
    public void playAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            SongInfo songInfo = trackAdapter.getItem(0);
            if (QQMusicVipUtils.showMsg(getLifecycleActivity(), songInfo)) {
                if (trackAdapter.getItemCount() == 1){
                    return;
                }
            }
            play(songInfo, 3);
        }
    }

    /**
     * Picks a random start index in 0..count-1, for example 0 to 29 for a 30-row list, and calls
     * play with mode 2. The single-song early return works as in playAll.
     */
    public void shufflePlayAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            Random random = new Random();
            int position = random.nextInt(trackAdapter.getItemCount());
            SongInfo songInfo = trackAdapter.getItem(position);
            if (QQMusicVipUtils.showMsg(getLifecycleActivity(), songInfo)) {
                if (trackAdapter.getItemCount() == 1){
                    return;
                }
            }
            play(songInfo, 2);
        }
    }

    /**
     * Dispatches to the QQMusicPlayTool call that matches this.type. The parameter type is a play
     * mode passed through unchanged (3 from playAll, 2 from shufflePlayAll, -1 from a row click),
     * not the list type. Types with no branch here, such as the album, singer and folder lists,
     * play nothing.
     */
    private void play(SongInfo songInfo, int type) {
        if (getContext() == null) {
            return;
        }
        if (songInfo == null) {
            return;
        }
        if (this.type == 3) {
            QQMusicPlayTool.playFavoriteSongList(getContext(), songInfo, type);
        } else if (this.type == 8 || this.type == 9) {
            QQMusicPlayTool.playPlaylistSongList(getContext(), itemMId, songInfo, type);
        } else if (this.type == 0) {
            // Artist songs send itemId as a string together with itemMId and the current sort.
            QQMusicPlayTool.playSingerSongList(getContext(), String.valueOf(itemId), itemMId, sort, songInfo, type);
        } else if (this.type == 10) {
            QQMusicPlayTool.playRecentPlaySongList(getContext(), songInfo, type);
        } else if (this.type == 15) {
            QQMusicPlayTool.playRankSongList(getContext(), String.valueOf(itemId), songInfo, type);
        } else if (this.type == 16) {
            QQMusicPlayTool.playAreaSongList(getContext(), itemId, itemMId, songInfo, type);
        } else if (this.type == 19) {
            // Search hits are played through playSearchMusic, which receives no play mode.
            QQMusicPlayTool.playSearchMusic(getContext(), songInfo);
        } else if (this.type == 25){
            QQMusicPlayTool.playNewestSongList(getContext(), itemId, songInfo, type);
        } else if (this.type == 26){
            QQMusicPlayTool.playDailyRecommendSongList(getContext(), songInfo, type);
        } else if (this.type == 27){
            // Type 27 passes null instead of the chosen song.
            QQMusicPlayTool.playYouLikeSongList(getContext(), null, type);
        } else if (this.type == 2){
            // Album lists branch on the song itself. A long-audio song goes to playLongAudioList,
            // which receives neither itemMId nor albumType.
            if (songInfo.isLongAudioSong()) {
                QQMusicPlayTool.playLongAudioList(getContext(), String.valueOf(itemId), sort, songInfo, type);
            } else {
                QQMusicPlayTool.playAlbumSongList(getContext(), String.valueOf(itemId), itemMId, sort, albumType, songInfo, type);
            }
        } else if (this.type == 38) {
            QQMusicPlayTool.playBuyRecordSongList(getContext(), songInfo);
        } else if(this.type == 39) {
            QQMusicPlayTool.playCollectedLongAudioSongList(getContext(),  songInfo, itemId);
        }
    }

    /**
     * A LyricInfo carries only song ids, so the full SongInfo is fetched asynchronously with a
     * one-element batch of id and mid, and the first returned song is played alone. A null body,
     * empty data or a failed call plays nothing.
     */
    private void playSongByLyric(LyricInfo lyricInfo) {
        if (getContext() == null) {
            return;
        }
        QQDeviceApi.getInstance(getContext()).getQQMusicSongInfoBatch(Collections.singletonList(lyricInfo.getSongId()), Collections.singletonList(lyricInfo.getSongMid()))
                .enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
                    @Override
                    public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                        OpenApiResponse<List<SongInfo>> responseBody = response.body();
                        if (responseBody != null && responseBody.getData() != null) {
                            List<SongInfo> data = responseBody.getData();
                            if (data != null && !data.isEmpty()) {
                                SongInfo songInfo = data.get(0);
                                QQMusicPlayTool.playSingleMusic(getContext(), songInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                    }
                });
    }

    /**
     * Must be set before the first page arrives if the listener is to receive that page's first
     * song.
     */
    public void setTrackListener(QQDialogClickListener<SongInfo> listener) {
        this.mListener = listener;
    }

    public void setCountListener(QQDialogClickListener<String> listener) {
        this.countListener = listener;
    }

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) keeps the same QQListViewModel instance while this fragment is
        // retained.
        viewModel = new ViewModelProvider(this).get(QQListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicBaseRecyclerBinding.inflate(getLayoutInflater());
        // init must run before initView: it resolves spanCount and the paddings that the adapter
        // setups read when the first result arrives.
        init();
        initView();
        return binding.getRoot();
    }

    /**
     * Observers are registered first because initLiveData also adjusts limit and sort for some
     * types, and requestData at the end must read the adjusted values.
     */
    private void initView() {
        initLiveData();
        CustomClassicsHeader header = new CustomClassicsHeader(getContext());
        header.setEnableLastTime(false);
        RefreshUtils.setFavoriteClassicsHeader(binding.refreshLayout, header, 0);
        binding.refreshLayout.setRefreshHeader(header);
        // The footer title size is 14 and its accent colour comes from the current theme's
        // play_item_subtitle_color attribute.
        binding.refreshLayout.setRefreshFooter(new CustomClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14)
                .setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));
        binding.refreshLayout.setFooterInsetStart(90f);
        // Load-more starts enabled; each result handler then enables it only when another page may
        // exist.
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                reFresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        // Pull-to-refresh follows the nested-scrolling flag, so turning the flag off disables both
        // together.
        binding.refreshLayout.setEnableRefresh(isNeedNestedScrollingEnabled);
        binding.recyclerView.setNestedScrollingEnabled(isNeedNestedScrollingEnabled);

        // First request, sent with page 0 and an empty passBack.
        requestData();
    }

    //刷新
    public void reFresh() {
        // Every adapter is emptied first, so the empty layout can appear if the new first page is
        // empty. The progress bar stays visible until a handler hides it.
        setAdapterNull();
        page = 0;
        passBack = "";
        requestData();
    }

    //设置排序
    public void setSort(int sort) {
        this.sort = sort;
    }

    //设置专辑详情类型
    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    /**
     * When the album type is unchanged and rows are shown, the rows are only redrawn instead of
     * fetched again. In every other case the new type is stored and the list reloads from page 0.
     */
    public void setAlbumTypeAndReFresh(int albumType) {
        if (this.albumType == albumType && null != trackAdapter && trackAdapter.getItemCount() > 0) {
            trackAdapter.notifyDataSetChanged();
        } else {
            this.albumType = albumType;
            reFresh();
        }
    }

    //设置排序
    public void setSortAndReFresh(int sort) {
        this.sort = sort;
        // The new sort takes effect on the fresh page-0 request.
        reFresh();
    }

    //设置 id
    public void setIdAndReFresh(int id) {
        // Reloads from page 0; for types 13 and 30 an id of -1 still sends no request.
        this.itemId = id;
        reFresh();
    }

    public void setSingerParamsAndReFresh(List<String> params) {
        // The list is stored by reference.
        this.singerParams = params;
        reFresh();
    }

    public void setSearchTextAndReFresh(String searchWord) {
        // Read by the search types 19 to 23 and 32, which all send it through viewModel.search,
        // and by the adapters' search-key highlighting.
        this.searchWord = searchWord;
        reFresh();
    }

    /**
     * Sets every filter that type 29 sends. If either list is empty, requestData returns without a
     * request, so the reload shows only the progress bar.
     */
    public void setLongAudioParamsAndRefresh(List<Integer> categoryIdList, List<Integer> filterIdList, int sort) {
        this.categoryIdList = categoryIdList;
        this.filterIdList = filterIdList;
        this.sort = sort;
        reFresh();
    }

    /**
     * Replaces only the category ids, which is all that type 43 sends; filterIdList and sort keep
     * their values.
     */
    public void setLongAudioParamsAndRefresh(List<Integer> categoryIdList) {
        this.categoryIdList = categoryIdList;
        reFresh();
    }

    //设置是否嵌套滚动，RefreshLayout是否可以刷新
    public void setNestedScrollingEnabled(boolean enabled) {
        // Has no effect on a view that already exists; setRecyclerViewNestedScrollingEnabled
        // changes the live RecyclerView instead.
        this.isNeedNestedScrollingEnabled = enabled;
    }

    //加载更多
    private void loadMore() {
        // Stops when the last page was short or a request is marked as loading. Otherwise the page
        // index advances; for offset-based types at limit 30, going from page 1 to page 2 moves
        // the offset from 30 to 60.
        if (!isMore) {
            return;
        }
        if (isLoading) {
            return;
        }
        page += 1;
        requestData();
    }

    public void setRecyclerViewNestedScrollingEnabled(boolean enabled) {
        if (binding != null) {
            binding.recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    public void reFreshLayoutReFresh() {
        if (binding != null) {
            // Starts the refresh layout's own refresh, which reaches reFresh through the
            // OnRefreshListener set in initView.
            binding.refreshLayout.autoRefresh();
        }
    }

    public void reFreshLayoutLoadMore() {
        if (binding != null) {
            // Starts the layout's load-more, which reaches loadMore through the
            // OnLoadMoreListener, so its isMore and isLoading guards still apply.
            binding.refreshLayout.autoLoadMore();
        }
    }

    /**
     * Empties the existing adapters instead of detaching them, so the set*Adapter methods reuse
     * the same instances. It also swaps the empty view for the progress bar.
     */
    private void setAdapterNull() {
        if (trackAdapter != null) {
            trackAdapter.setList(new ArrayList<>());
        }
        if (albumAdapter != null) {
            albumAdapter.setList(new ArrayList<>());
        }
        if (singerAdapter != null) {
            singerAdapter.setList(new ArrayList<>());
        }
        if (folderAdapter != null) {
            folderAdapter.setList(new ArrayList<>());
        }
        if (lyricAdapter != null) {
            lyricAdapter.setList(new ArrayList<>());
        }
        if (binding != null) {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.pbLoad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subscribes to one view-model result chosen by type, with the view lifecycle owner, so
     * observers stop when the view is destroyed. Some branches also set limit or sort. A type with
     * no branch here observes nothing, so its results are never shown.
     */
    private void initLiveData() {
        if (type == 0) {//获取歌手歌曲
            refreshLayoutNeedPaddingTop = false;
            viewModel.getArtistSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if (type == 1) { //获取歌手专辑
            refreshLayoutNeedPaddingTop = false;
            viewModel.getArtistAlbumListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
            // For type 1 the pass-back value is not stored for paging; it is only forwarded to
            // countListener.
            viewModel.getPassBackResult().observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(String passBack) {
                    if (countListener != null) {
                        countListener.onClick(true, passBack);
                    }
                }
            });
        } else if (type == 4) { //收藏专辑列表
            viewModel.getCollectAlbumListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
        } else if (type == 7) { //收藏歌手列表
            // Collected singers page by 20, so a full page of 20 keeps load-more enabled.
            limit = 20;
            viewModel.getCollectSingerListResult().observe(getViewLifecycleOwner(), new Observer<List<Singer>>() {
                @Override
                public void onChanged(List<Singer> singerList) {
                    handleSingerListResult(singerList);
                }
            });
        } else if (type == 5) { //收藏歌单列表
            viewModel.getCollectFolderListResult().observe(getViewLifecycleOwner(), new Observer<List<Folder>>() {
                @Override
                public void onChanged(List<Folder> folderList) {
                    handleFolderListResult(folderList);
                }
            });
        } else if (type == 6) { //创建歌单列表
            viewModel.getUserFolderListResult().observe(getViewLifecycleOwner(), new Observer<List<Folder>>() {
                @Override
                public void onChanged(List<Folder> folderList) {
                    handleFolderListResult(folderList);
                }
            });
        } else if (type == 8 || type == 9) { //获取歌单歌曲
            refreshLayoutNeedPaddingTop = false;
            viewModel.getFolderSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if (type == 2) {//获取专辑歌曲列表
            // Album song lists always start with sort 1, so for type 2 this overwrites any setSort
            // call made before the view existed.
            sort = 1;
            refreshLayoutNeedPaddingTop = false;
            viewModel.getAlbumSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if (type == 3) { //收藏歌曲列表
            viewModel.getCollectSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
            // Type 3 pages by cursor. The latest pass-back value is kept for the next
            // getCollectSongList call, and an empty value turns load-more off.
            // handleSongListResult also sets load-more from isMore, so whichever of the two calls
            // runs later decides the final state.
            viewModel.getPassBackResult().observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(String passBack) {
                    QQMusicListFragment.this.passBack = passBack;
                    if (TextUtils.isEmpty(QQMusicListFragment.this.passBack)) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            });
            // The count is only forwarded to countListener and is not used for paging.
            viewModel.getCountResult().observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(String count) {
                    if (countListener != null) {
                        countListener.onClick(true, count);
                    }
                }
            });
        } else if (type == 10) { //最近播放的音乐
            viewModel.getRecentSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if (type == 11) { //最近播放的专辑
            viewModel.getRecentAlbumListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
        } else if (type == 12) { //最近播放的歌单
            viewModel.getRecentFolderListResult().observe(getViewLifecycleOwner(), new Observer<List<Folder>>() {
                @Override
                public void onChanged(List<Folder> folderList) {
                    handleFolderListResult(folderList);
                }
            });
        } else if (type == 31) { //最近播放的有声书
            viewModel.getRecentLongAudioListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albums) {
                    handleAlbumListResult(albums);
                }
            });
        } else if (type == 13) { //分类歌单列表
            refreshLayoutNeedPaddingTop = false;
            viewModel.getCategoryFolderListResult().observe(getViewLifecycleOwner(), new Observer<List<Folder>>() {
                @Override
                public void onChanged(List<Folder> folderList) {
                    handleFolderListResult(folderList);
                }
            });
        } else if (type == 14) { //筛选歌手列表
            refreshLayoutNeedPaddingTop = false;
            viewModel.getFilterSingerListResult().observe(getViewLifecycleOwner(), new Observer<List<Singer>>() {
                @Override
                public void onChanged(List<Singer> singerList) {
                    handleSingerListResult(singerList);
                }
            });
        } else if (type == 15) {
            viewModel.getRankSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if (type == 16) {
            refreshLayoutNeedPaddingTop = false;
            limit = 20;
            viewModel.getAreaSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if (type == 17) {
            limit = 20;
            viewModel.getAreaAlbumListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
        } else if (type == 18) {
            limit = 20;
            viewModel.getAreaFolderListResult().observe(getViewLifecycleOwner(), new Observer<List<Folder>>() {
                @Override
                public void onChanged(List<Folder> folderList) {
                    handleFolderListResult(folderList);
                }
            });
        } else if (type == 19) {
            limit = 20;
            viewModel.getSearchSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if (type == 21) {
            viewModel.getSearchFolderListResult().observe(getViewLifecycleOwner(), new Observer<List<Folder>>() {
                @Override
                public void onChanged(List<Folder> folderList) {
                    handleFolderListResult(folderList);
                }
            });
        } else if (type == 20 || type == 32) {
            viewModel.getSearchAlbumListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
        } else if (type == 23) {
            // Lyric search pages hold 10 rows.
            limit = 10;
            viewModel.getSearchLyricListResult().observe(getViewLifecycleOwner(), new Observer<List<LyricInfo>>() {
                @Override
                public void onChanged(List<LyricInfo> lyricInfoList) {
                    handleLyricListResult(lyricInfoList);
                }
            });
        } else if (type == 22) {
            limit = 20;
            viewModel.getSearchSingerListResult().observe(getViewLifecycleOwner(), new Observer<List<Singer>>() {
                @Override
                public void onChanged(List<Singer> singerList) {
                    handleSingerListResult(singerList);
                }
            });
        } else if (type == 26) {
            viewModel.getRecommendDailySongResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                    // These recommendation lists are requested without a page, so load-more is
                    // switched off after every result, whatever isMore says.
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            });
        } else if (type == 27) {
            viewModel.getRecommendPersonalSongResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            });
        } else if (type == 25) {
            viewModel.getRecommendNewSongResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            });
        } else if (type == 28) {
            // Page size 12, the same value requestData sets again for type 28 before each request.
            limit = 12;
            viewModel.getAIFolderListResult().observe(getViewLifecycleOwner(), new Observer<List<Folder>>() {
                @Override
                public void onChanged(List<Folder> folderList) {
                    handleFolderListResult(folderList);
                }
            });
        } else if (type == 29) {
            viewModel.getLongAudioAlbumListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
        } else if (type == 30) {
            viewModel.getNewAlbumListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
        } else if (type == 37) {
            viewModel.getBuyRecordAlbumListResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
        } else if (type == 38) {
            viewModel.getBuyRecordSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if (type == 39) {
            viewModel.getCollectedLongAudioSongListResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
                @Override
                public void onChanged(List<SongInfo> songInfoList) {
                    handleSongListResult(songInfoList);
                }
            });
        } else if(type == 43) {
            viewModel.getAlbumListOfRankLongAudioByCategoryResult().observe(getViewLifecycleOwner(), new Observer<List<Album>>() {
                @Override
                public void onChanged(List<Album> albumList) {
                    handleAlbumListResult(albumList);
                }
            });
        }
    }

    /**
     * Clears the loading flag, adds rows only for a non-empty list and sets isMore when the page
     * is exactly full (10 of 10 gives true, 7 of 10 false). It then stops both refresh animations
     * and hides the progress bar. The empty layout shows only when the adapter ends with no rows,
     * so an empty later page keeps the rows already shown.
     */
    private void handleLyricListResult(List<LyricInfo> lyricInfos) {
        isLoading = false;

        if (lyricInfos == null || lyricInfos.isEmpty()) {
            isMore = false;
        } else {
            setLyricAdapter(lyricInfos);
            isMore = (lyricInfos.size() == limit);
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.setEnableLoadMore(isMore);
        binding.pbLoad.setVisibility(View.GONE);

        if (lyricAdapter == null || lyricAdapter.getItemCount() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty page never reaches setFolderAdapter, so after an empty first page the
     * adapter may still be null, and the null check below then shows the empty layout.
     */
    public void handleFolderListResult(List<Folder> folderList) {
        isLoading = false;

        if (folderList == null || folderList.isEmpty()) {
            isMore = false;
        } else {
            setFolderAdapter(folderList);
            isMore = (folderList.size() == limit);
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        binding.pbLoad.setVisibility(View.GONE);
        binding.refreshLayout.setEnableLoadMore(isMore);

        if (folderAdapter == null || folderAdapter.getItemCount() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Singer pages for types 7 and 22 are compared against 20, while type 14 keeps the default
     * limit of 30.
     */
    public void handleSingerListResult(List<Singer> singerList) {
        isLoading = false;

        if (singerList == null || singerList.isEmpty()) {
            isMore = false;
        } else {
            setSingerAdapter(singerList);
            isMore = (singerList.size() == limit);
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        binding.pbLoad.setVisibility(View.GONE);
        binding.refreshLayout.setEnableLoadMore(isMore);

        if (singerAdapter == null || singerAdapter.getItemCount() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Here load-more is set before the refresh animations finish. For types 3, 25, 26 and 27
     * another observer may change it again after this handler.
     */
    public void handleSongListResult(List<SongInfo> songInfoList) {
        isLoading = false;

        if (songInfoList == null || songInfoList.isEmpty()) {
            isMore = false;
        } else {
            setTrackAdapter(songInfoList);
            isMore = (songInfoList.size() == limit);
        }
        binding.refreshLayout.setEnableLoadMore(isMore);
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        binding.pbLoad.setVisibility(View.GONE);

        if (trackAdapter == null || trackAdapter.getItemCount() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Album results from every album-type list, including the long-audio and search lists, arrive
     * here.
     */
    public void handleAlbumListResult(List<Album> albumList) {
        isLoading = false;

        if (albumList == null || albumList.isEmpty()) {
            isMore = false;
        } else {
            setAlbumAdapter(albumList);
            isMore = (albumList.size() == limit);
        }
        binding.refreshLayout.setEnableLoadMore(isMore);
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        binding.pbLoad.setVisibility(View.GONE);

        if (albumAdapter == null || albumAdapter.getItemCount() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the request for the current type from page, limit, sort, passBack and the ids.
     * Offset-based calls receive page * limit (page 2 at limit 30 is offset 60), others receive
     * page itself, type 3 sends only its cursor and some calls send no paging at all. Results
     * return through the LiveData observed in initLiveData, not as a return value.
     */
    private void requestData() {
        switch (type) {
            case 1:
                viewModel.getArtistAlbumList(getContext(), itemId, itemMId, page, limit, sort);
                break;
            case 4:
                viewModel.getCollectAlbumList(getContext(), page * limit, limit, albumType);
                break;
            case 7:
                viewModel.getCollectSingerList(getContext(), page, limit);
                break;
            case 5:
                viewModel.getCollectFolderList(getContext(), page * limit, limit);
                break;
            case 6:
                viewModel.getUserFolderList(getContext(), page * limit, limit);
                break;
            case 8:
            case 9:
                viewModel.getFolderSongList(getContext(), itemMId, page, limit);
                break;
            case 2:
                viewModel.getAlbumSongList(getContext(), String.valueOf(itemId), itemMId, page, limit, sort, 0, 0, albumType);
                break;
            case 0:
                viewModel.getArtistSongList(getContext(), itemId, itemMId, page, limit, sort);
                break;
            case 3:
                // Type 3 has no page index: the passBack from the previous result selects the next
                // page, and reFresh sends it empty.
                viewModel.getCollectSongList(getContext(), passBack, limit);
                break;
            case 10:
                viewModel.getUserRecentTrackList(getContext(), 0, page * limit, limit);
                break;
            case 11:
                viewModel.getUserRecentAlbumList(getContext(), 0, page * limit, limit);
                break;
            case 12:
                viewModel.getUserRecentFolderList(getContext(), 0, page * limit, limit);
                break;
            case 13:
                // -1 means no category has been chosen, so nothing is requested. -200 selects
                // getAIFolderList with a page size of 12.
                if (itemId != -1) {
                    if (itemId == -200){
                        limit = 12;
                        viewModel.getAIFolderList(getContext(), page, limit);
                    } else {
                        viewModel.getCategoryFolderList(getContext(), itemId, page, limit);
                    }
                }
                break;
            case 14:
                // Only a filter of exactly four values is sent; any other size, or null, requests
                // nothing.
                if (singerParams != null && singerParams.size() == 4) {
                    viewModel.getFilterSingerList(getContext(), singerParams, page * limit, limit);
                }
                break;
            case 15:
                viewModel.getRankSongs(getContext(), itemId, page, limit);
                break;
            case 16:
                // Area shelves page by the id of the last row shown. With rows present, that id
                // becomes passBack; after reFresh the adapter is empty and the empty passBack is
                // sent.
                if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
                    SongInfo songInfo = trackAdapter.getItem(trackAdapter.getItemCount() - 1);
                    passBack = "" + songInfo.getSongId();
                }
                viewModel.getAreaShelfContent(getContext(), itemId, limit, passBack, Integer.parseInt(itemMId));
                break;
            case 17:
                // Same cursor rule as type 16, using the id of the last album shown.
                if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                    Album album = albumAdapter.getItem(albumAdapter.getItemCount() - 1);
                    passBack = "" + album.getId();
                }
                viewModel.getAreaShelfContent(getContext(), itemId, limit, passBack, Integer.parseInt(itemMId));
                break;
            case 18:
                // Same cursor rule as type 16, using the id of the last folder shown.
                if (folderAdapter != null && folderAdapter.getItemCount() > 0) {
                    Folder folder = folderAdapter.getItem(folderAdapter.getItemCount() - 1);
                    passBack = "" + folder.getId();
                }
                viewModel.getAreaShelfContent(getContext(), itemId, limit, passBack, Integer.parseInt(itemMId));
                break;
            case 22:
            case 21:
            case 23:
            case 19:
            case 20:
            case 32:
                if (viewModel != null) {
                    // All search types share one request that sends the word, itemId, page and
                    // limit.
                    viewModel.search(getContext(), searchWord, itemId, page, limit);
                }
                break;
            case 25:
                // The recommendation requests send no page, which matches the load-more switch-off
                // in their observers.
                viewModel.getRecommendNewSong(getContext(), itemId);
                break;
            case 26:
                viewModel.getRecommendDailySong(getContext(), 0);
                break;
            case 27:
                viewModel.getRecommendPersonalSong(getContext(), 0);
                break;
            case 28:
                // Reset before every request, so this type always asks for 12 items.
                limit = 12;
                viewModel.getAIFolderList(getContext(), page, limit);
                break;
            case 29:
                if (viewModel == null) {
                    return;
                }
                // Both long-audio filter lists must hold values; otherwise the method returns
                // without a request.
                if (categoryIdList.isEmpty() || filterIdList.isEmpty()) {
                    return;
                }
                viewModel.getLongAudioAlbumList(getContext(), categoryIdList, filterIdList, page, limit, sort);
                break;
            case 30:
                // Requires a chosen id; while itemId is -1 nothing is sent.
                if (itemId != -1) {
                    viewModel.getNewAlbumByArea(getContext(), itemId, page, limit, -1);
                }
                break;
            case 31:
                // Recent long audio is fetched in one call with no paging arguments.
                viewModel.getUserRecentLongAudioList(getContext());
                break;
            case 37:
            case 38:
                // Purchased albums (37) and purchased songs (38) share one request, and each
                // fragment observes only the result matching its own type.
                viewModel.getBuyRecord(getContext(), itemId, page);
                break;
            case 39:
                viewModel.getCollectedLongAudioSongList(getContext(), itemId, page);
                break;
            case 43:
                if (viewModel == null) {
                    return;
                }
                // Sends only the category ids, with no page or limit.
                viewModel.getAlbumListOfRankLongAudioByCategory(getContext(), categoryIdList);
                break;
        }
    }

    /**
     * Sets up the track list only when no track adapter exists or a different adapter is
     * installed, reusing an existing instance. The setup fixes the padding, image and album
     * columns per type and installs a vertical LinearLayoutManager. Rows are then replaced on page
     * 0 or appended on later pages, and the stored player state is reapplied so the playing song
     * stays marked.
     */
    public void setTrackAdapter(List<SongInfo> songlist) {
        if (this.trackAdapter == null || binding.recyclerView.getAdapter() != this.trackAdapter) {
            QQTrackAdapter trackAdapter = this.trackAdapter != null ? this.trackAdapter : new QQTrackAdapter();
            this.trackAdapter = trackAdapter;
            trackAdapter.setDataType(type);
            if (fragmentListener != null) {
                trackAdapter.setFragmentListener(fragmentListener);
            }
            trackAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SongInfo>() {
                @Override
                public void onItemClick(View itemView, List<SongInfo> list, int pos) {
                    SongInfo songInfo = list.get(pos);
                    // A row click stops here when QQMusicVipUtils.showMsg returns true, so that
                    // song is not played; otherwise play receives mode -1.
                    if (QQMusicVipUtils.showMsg(getLifecycleActivity(), songInfo)) {
                        return;
                    }
                    play(songInfo, -1);
                }
            });
            // Track lists use no side padding. These writes also change the shared padding fields.
            paddingLeft = 0;
            paddingEnd = 0;
            paddingTop = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
            paddingBottom = getResources().getDimensionPixelSize(R.dimen.sw_100dp);
            // Album song lists (type 2) hide both the cover image and the album name. All other
            // types show both, except that type 15 hides the image again below.
            if (type != 2) {
                trackAdapter.setShowImage(true);
            } else {
                trackAdapter.setShowImage(false);
            }
            if (type != 2) {
                trackAdapter.setShowAlbum(true);
            } else {
                trackAdapter.setShowAlbum(false);
            }
            // Artist song lists pass the artist id to the adapter and use a smaller top padding of
            // 3dp.
            if (type == 0) {
                trackAdapter.setSingerId(itemId);
                paddingTop = getResources().getDimensionPixelSize(R.dimen.sw_3dp);
            }
            if (type == 9) {
                trackAdapter.setFolderId(itemMId);
            }
            if (type == 15) {
                trackAdapter.setShowImage(false);
                trackAdapter.setChart(true);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(trackAdapter);
        }
        // The search key is set on every page, not only at setup, so a new search word reaches the
        // highlighting.
        if (type == 19) {
            trackAdapter.setSearchKey(searchWord);
        }
        if (page == 0) {
            // songlist is non-empty here because handleSongListResult calls this method only for
            // non-empty lists, so get(0) is in range.
            trackAdapter.setList(songlist);
            if (this.mListener != null) {
                this.mListener.onClick(true, songlist.get(0));
            }
        } else {
            trackAdapter.addAll(songlist);
        }
        setAdapterPlayState();
    }

    /**
     * Configures the album adapter once per install. Artist names are hidden for types 1, 29 and
     * 43, and long-audio styling is on for 29, 32 and 43. Collected albums (type 4) with albumType
     * 1 or 2 also hide the artist and switch to long-audio; for example, type 4 with albumType 2
     * gives showArtist false and isLongAudio true in a grid of spanCount columns.
     */
    private void setAlbumAdapter(List<Album> albumList) {
        if (albumAdapter == null || binding.recyclerView.getAdapter() != albumAdapter) {
            albumAdapter = albumAdapter != null ? albumAdapter : new QQAlbumAdapter();
            Log.i("2333", "setAlbumAdapter fragmentListener: " + fragmentListener);
            if (fragmentListener != null) {
                albumAdapter.setFragmentListener(fragmentListener);
            }
            boolean showArtist = (type != 1 && type != 43 && type != 29);
            boolean isLongAudio = (type == 32 || type == 43 || type == 29);
            if (type == 4 && (albumType == 1 || albumType == 2)) {
                showArtist = false;
                isLongAudio = true;
            }
            albumAdapter.setShowArtist(showArtist);
            albumAdapter.setLongAudio(isLongAudio);
            // Album search results (20 and 32) use a single-column line list; every other album
            // type uses grid style 2.
            if (type == 20 || type == 32) {
                albumAdapter.setLine(true);
            } else {
                albumAdapter.setGridStyle(2);
            }
            if (type == 1) {
                // Artist album grids set the side and top paddings back to the defaults from init,
                // in case another setup changed the shared fields.
                paddingLeft = getResources().getDimensionPixelSize(R.dimen.sw_15dp);
                paddingEnd = getResources().getDimensionPixelSize(R.dimen.sw_5dp);
                paddingTop = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
            }
            if (type == 20 || type == 32 || type == 11 || type == 29 || type == 4
                    || type == 30 || type == 31 || type == 37 || type == 43) {
                paddingTop = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
            }
            if (type == 20 || type == 32) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            } else {
                // Grid column count comes from spanCount, which init set to 3 or 6.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            }
            binding.recyclerView.setAdapter(albumAdapter);
        }
        if (type == 20 || type == 32) {
            albumAdapter.setSearchKey(searchWord);
        }
        if (page == 0) {
            albumAdapter.setList(albumList);
        } else {
            albumAdapter.addAll(albumList);
        }
    }

    /**
     * Singer search (type 22) gets a line list with no side padding. All other singer lists use a
     * grid of spanCount columns, with no top padding for the filtered singers of type 14.
     */
    private void setSingerAdapter(List<Singer> singerList) {
        if (singerAdapter == null || binding.recyclerView.getAdapter() != singerAdapter) {
            singerAdapter = singerAdapter != null ? singerAdapter : new QQSingerAdapter();
            if (fragmentListener != null) {
                singerAdapter.setFragmentListener(fragmentListener);
            }
            if (type == 22) {
                singerAdapter.setLine(true);
            }
            if (type == 22) {
                paddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.sw_10dp);
                paddingLeft = 0;
                paddingEnd = 0;
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                if(type == 14){
                    paddingTop = 0;
                }
                binding.recyclerView.setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            }
            binding.recyclerView.setAdapter(singerAdapter);
        }
        if (type == 22) {
            singerAdapter.setSearchKey(searchWord);
        }
        if (page == 0) {
            singerAdapter.setList(singerList);
        } else {
            singerAdapter.addAll(singerList);
        }
    }

    /**
     * Folder search (type 21) uses a line list. Other folder lists use grid style 1, with a 10dp
     * top padding for the types listed below. The adapter receives the list type.
     */
    private void setFolderAdapter(List<Folder> folderList) {
        if (folderAdapter == null || binding.recyclerView.getAdapter() != folderAdapter) {
            folderAdapter = folderAdapter != null ? folderAdapter : new QQFolderAdapter();
            if (fragmentListener != null) {
                folderAdapter.setFragmentListener(fragmentListener);
            }
            folderAdapter.setType(type);
            if (type == 21) {
                folderAdapter.setLine(true);
            } else {
                folderAdapter.setGridStyle(1);
            }
            if (type == 21) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                paddingTop = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
                binding.recyclerView.setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                if (type == 21
                        || type == 12
                        || type == 28
                        || type == 13
                        || type == 5) {
                    paddingTop = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
                }
                binding.recyclerView.setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            }
            binding.recyclerView.setAdapter(folderAdapter);
        }
        if (type == 21) {
            folderAdapter.setSearchKey(searchWord);
        }
        if (page == 0) {
            folderAdapter.setList(folderList);
        } else {
            folderAdapter.addAll(folderList);
        }
    }

    /**
     * Lyric hits always use a vertical line list. A row click goes through playSongByLyric instead
     * of play, because a LyricInfo is not a SongInfo and must be resolved first.
     */
    private void setLyricAdapter(List<LyricInfo> lyricInfoList) {
        if (lyricAdapter == null || binding.recyclerView.getAdapter() != lyricAdapter) {
            lyricAdapter = lyricAdapter != null ? lyricAdapter : new QQLyricAdapter();
            lyricAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LyricInfo>() {
                @Override
                public void onItemClick(View itemView, List<LyricInfo> list, int pos) {
                    LyricInfo lyricInfo = list.get(pos);
                    playSongByLyric(lyricInfo);
                }
            });
            if (type == 23) {
                paddingTop = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
                paddingLeft = 0;
                paddingEnd = 0;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(lyricAdapter);
        }
        // The search key is set on every call, for any type.
        lyricAdapter.setSearchKey(searchWord);
        if (page == 0) {
            lyricAdapter.setList(lyricInfoList);
        } else {
            lyricAdapter.addAll(lyricInfoList);
        }
        setAdapterPlayState();
    }

    //音乐状态监听
    @MusicView
    public void onStateChanged(MusicState musicState) {
        // Stores the new state in MusicManager so setAdapterPlayState can reapply it when later
        // pages arrive. It then marks the playing song in each non-empty adapter by its QQ Music
        // song id, or -1 when nothing plays or the playing item is not a QQ Music song.
        MusicManager.getInstance().setMusicState(musicState);
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            Music mPlayMusic = musicState.getPlayingMusic();
            if (mPlayMusic == null || !mPlayMusic.isQQMusic()) {
                trackAdapter.setCurrentPlayItem(-1);
            } else {
                trackAdapter.setCurrentPlayItem(mPlayMusic.getQqmusicSongId());
            }
            trackAdapter.setPlayState(musicState.getState());
        }

        if (lyricAdapter != null && lyricAdapter.getItemCount() > 0) {
            Music mPlayMusic = musicState.getPlayingMusic();
            if (mPlayMusic == null || !mPlayMusic.isQQMusic()) {
                lyricAdapter.setCurrentPlayItem(-1);
            } else {
                lyricAdapter.setCurrentPlayItem(mPlayMusic.getQqmusicSongId());
            }
            lyricAdapter.setPlayState(musicState.getState());
        }
    }

    /**
     * Reapplies the last stored MusicState after rows change. It acts only when the track adapter
     * has rows and a state exists. Without a QQ Music song playing, the current item is reset to
     * -1 and the play state is left as it was. Any exception is caught and printed, so a row
     * update never fails because of player state.
     */
    private void setAdapterPlayState() {
        try {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (trackAdapter != null && trackAdapter.getItemCount() > 0 && musicState != null) {
                Music mPlayMusic = musicState.getPlayingMusic();
                if (mPlayMusic == null || !mPlayMusic.isQQMusic()) {
                    if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
                        trackAdapter.setCurrentPlayItem(-1);
                    }
                    if (lyricAdapter != null && lyricAdapter.getItemCount() > 0) {
                        lyricAdapter.setCurrentPlayItem(-1);
                    }
                } else {
                    if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
                        trackAdapter.setPlayState(musicState.getState());
                        trackAdapter.setCurrentPlayItem(mPlayMusic.getQqmusicSongId());
                    }
                    if (lyricAdapter != null && lyricAdapter.getItemCount() > 0) {
                        lyricAdapter.setPlayState(musicState.getState());
                        lyricAdapter.setCurrentPlayItem(mPlayMusic.getQqmusicSongId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and released in onDestroy, so player callbacks can arrive while no view
        // exists; onStateChanged touches only the adapters and never binding.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        MusicManager.getInstance().detach(this);
        super.onDestroy();
    }

    /**
     * Measures the root at its current width with exact mode and unbounded height, so the result
     * is the full content height rather than the visible height. Before the first layout the width
     * is 0, and without a view the method returns 0.
     */
    public int getContentHeight() {
        if (binding == null) {
            return 0;
        }
        int size = View.MeasureSpec.makeMeasureSpec(binding.getRoot().getWidth(), View.MeasureSpec.EXACTLY);
        int size1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.getRoot().measure(size, size1);
        return binding.getRoot().getMeasuredHeight();
    }
}
