/*
 * Shows one paged list of items from an Emby server, picking the request and the adapter from the
 * "type" extra, and for favorites from the "contentType" extra. initView installs one adapter and
 * sends the first request. Each request callback hands its page to pullData or pullMovieData,
 * which append it to that adapter and decide through isAll whether more pages exist. When
 * scrolling comes to rest near the end, loadMoreData advances startIndex by limit and repeats the
 * same request, and isRequest keeps requests from overlapping. Picking a sort option stores new
 * sort keys, and reFresh clears the list and starts again from offset zero.
 */
package com.selnolia.embytvmusic.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.AnimationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.Utils;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyAlbumAdapter;
import com.selnolia.embytvmusic.adapter.EmbyArtistAdapter;
import com.selnolia.embytvmusic.adapter.EmbyMovieAdapter;
import com.selnolia.embytvmusic.adapter.EmbyMusicAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyBaseBean;
import com.selnolia.embytvmusic.bean.EmbyMovieBean;
import com.selnolia.embytvmusic.bean.EmbyMusicBean;
import com.selnolia.embytvmusic.bean.EmbyMusicDetailBean;
import com.selnolia.embytvmusic.bean.EmbySortBean;
import com.selnolia.embytvmusic.databinding.ActivityEmbyListBinding;
import com.selnolia.embytvmusic.popup.EmbyLibraryWindow;
import com.selnolia.embytvmusic.popup.OnWindowClickListener;
import com.selnolia.view.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements three listeners: clicks on the sort icon, focus changes for the icon's scale
 * animation, and OnWindowClickListener for rows picked in the sort popup.
 */
public class EmbyListActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, OnWindowClickListener<String> {

    /**
     * View binding inflated in onCreate; every UI access below goes through it, so it must be set
     * before initView runs.
     */
    private ActivityEmbyListBinding albumBinding;
    /**
     * Id of the item whose contents are listed; depending on type it is sent as an album,
     * playlist, artist, genre or parent id, and onCreate turns a missing extra into "".
     */
    private String albumId = "";
    private EmbyMusicAdapter musicAdapter;
    private EmbyAlbumAdapter albumAdapter;
    private EmbyArtistAdapter artistAdapter;
    /**
     * Library id from the intent, sent only by getMovieData; getGenreMusic reads its own library
     * id from preferences instead.
     */
    private String libraryId = "";
    /**
     * Screen mode from the intent; initView, loadMoreData and reFresh all switch on it, and an
     * unmatched value creates no adapter and sends no request.
     */
    private String type = "";
    private String title = "";
    private int imagePosition = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the activity; used only for the delayed history reload.
     */
    private Handler mHandler = new Handler();
    /**
     * Title of the song last seen playing, compared in onStateChanged so the history list reloads
     * only when the song actually changes.
     */
    private String currentMusicTitle;
    private String artistId = "";
    /**
     * Paging offset sent with each list request; it moves in steps of limit, onLoadFailed rolls it
     * back one step, and reFresh and the history reload set it back to 0.
     */
    private int startIndex = 0;
    /**
     * Page size; also the threshold in adapterAddList and adapterAddMovieList, where a page
     * shorter than this marks the end of the list.
     */
    private int limit = 50;
    /**
     * Set by initView for song lists; getSortData reads it to choose which sort array to parse,
     * which is why getSortData runs after initView.
     */
    private boolean isMusic = false;
    /**
     * Parsed sort options in popup order, so a row position from the popup indexes straight into
     * this list.
     */
    private List<EmbySortBean> sortData;
    /**
     * Row last picked in the sort popup, reapplied as the selection each time the popup is shown.
     */
    private int sortPosition = 0;
    /**
     * Sort key and order sent with the sortable queries; setSort replaces both together.
     */
    private String sortBy = "SortName";
    private String sortOrder = "Ascending";
    private String contentType = "";
    private EmbyMovieAdapter movieAdapter;
    /**
     * True once the last page has arrived; while it is set, the scroll listener stops calling
     * checkAndLoadMore.
     */
    private boolean isAll = false;
    /**
     * Created on the first click of the sort icon and reused after that.
     */
    private EmbyLibraryWindow sortWindow;

    /**
     * True while a list request is in flight; checkAndLoadMore will not start another page until a
     * callback clears it.
     */
    private boolean isRequest = false;

    /**
     * 收到刷新事件时刷新播放列表
     *
     * @param type 事件类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataFresh(String type) {
        // Only the "playlist" event is handled; any other string posted on the bus is ignored
        // here.
        if (TextUtils.equals(type, "playlist")) {
            playlistReFresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the music manager so its @MusicView method receives player
        // state; onDestroy detaches it again.
        MusicManager.getInstance().attach(this);
        albumBinding = ActivityEmbyListBinding.inflate(getLayoutInflater());
        setContentView(albumBinding.getRoot());
        // Only albumId is normalised to ""; the other string extras stay null when absent.
        albumId = getIntent().getStringExtra("albumId");
        if (TextUtils.isEmpty(albumId)) {
            albumId = "";
        }
        artistId = getIntent().getStringExtra("artistId");
        libraryId = getIntent().getStringExtra("libraryId");
        type = getIntent().getStringExtra("type");
        contentType = getIntent().getStringExtra("contentType");
        title = getIntent().getStringExtra("title");
        imagePosition = getIntent().getIntExtra("imagePosition", 0);
        // initView must run before getSortData because it sets isMusic, which picks the sort
        // array.
        initView();
        getSortData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in onCreate so the manager stops delivering state to a finished
        // activity.
        MusicManager.getInstance().detach(this);
    }

    /**
     * 排序数据
     */
    private void getSortData() {
        // Builds a fresh list on each call; if parsing throws, the entries parsed before the
        // failure stay and the rest are skipped.
        sortData = new ArrayList<>();
        try {
            List<String> stringList;
            if (isMusic) {
                stringList = Arrays.asList(getResources().getStringArray(R.array.emby_music_sort_key));
            } else {
                stringList = Arrays.asList(getResources().getStringArray(R.array.list_sort_key));
            }
            for (String s : stringList) {
                // Each array entry holds three pipe-separated parts: display name, sort key and
                // sort order. The pipe is escaped because split takes a regular expression, and an
                // entry with fewer than three parts throws ArrayIndexOutOfBoundsException, which
                // is caught below.
                String[] split = s.split("\\|");
                EmbySortBean sortBean = new EmbySortBean();
                sortBean.setName(split[0]);
                sortBean.setSortName(split[1]);
                sortBean.setSortOrder(split[2]);
                sortData.add(sortBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // Sets up the sort icon, then by type chooses padding, adapter and first request; each
        // branch installs at most one adapter, so later code finds a single non-null adapter.
        albumBinding.ivSort.setOnClickListener(this);
        albumBinding.ivSort.setOnFocusChangeListener(this);
        albumBinding.headerTitle.setText(title);
        switch (type) {
            case "IsFavorite": //收藏item
                setIsFavoriteItem();
                break;
            case "MovieGenre":  //电影流派
            case "SeriesGenre":  //电视流派
                // Genre grids get 50 dp of top padding, the same as movie history.
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50f), 0, 0);
                setMovieAdapter();
                getMovieData("Movie,Series", albumId, false);
                break;
            case "MusicGenre": //音乐流派
                isMusic = true;
                if (TextUtils.isEmpty(title)) {
                }
                setMusicAdapter();
                getGenreMusic();
                break;
            case "MusicAlbum": //音乐专辑
                isMusic = true;
                setMusicAdapter();
                getDetailAlbum();
                getAlbumMusic();
                break;
            case "ArtistMusic": //歌手音乐
                isMusic = true;
                setMusicAdapter();
                getDetailArtist();
                getMusicDataForArtistId();
                break;
            case "Playlist": //播放列表
                isMusic = true;
                // Playlists and both history modes hide the sort icon, so the sort popup cannot be
                // opened for them.
                albumBinding.ivSort.setVisibility(View.GONE);
                setMusicAdapter();
                if (musicAdapter != null) {
                    // Gives the music adapter the playlist id so its rows know which playlist they
                    // belong to.
                    musicAdapter.setPlaylistId(albumId);
                }
                getDetailArtist();
                getPlaylistMusic();
                break;
            case "History": //播放历史
                // Records the song already playing so the first state callback for that same song
                // does not trigger a history reload.
                MusicState playState = MusicManager.getInstance().getMusicState();
                Music playingMusic = playState.getPlayingMusic();
                if (playingMusic != null) {
                    currentMusicTitle = playingMusic.getTitle();
                }
                isMusic = true;
                albumBinding.ivSort.setVisibility(View.GONE);
                setMusicAdapter();
                getHistory();
                break;
            case "MovieHistory": //播放历史
                albumBinding.ivSort.setVisibility(View.GONE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50f), 0, 0);
                setMovieAdapter();
                getMovieHistory();
                break;
        }
        // Pages load only when scrolling comes to rest; once isAll is set, no further check is
        // made.
        albumBinding.recyclerMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isAll) {
                    checkAndLoadMore();
                }
            }
        });
    }

    /**
     * Decides whether the visible end is close enough to the last loaded item to fetch the next
     * page. GridLayoutManager is tested first because it is itself a LinearLayoutManager, so
     * swapping the branches would send grids to the linear rule.
     */
    private void checkAndLoadMore() {
        RecyclerView.LayoutManager layoutManager = albumBinding.recyclerMusic.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
            int totalItem = gridLayoutManager.getItemCount();

            // With 5 spans and 50 items loaded, the next page is requested once the last visible
            // position reaches 40, within two rows of the end.
            if (!isRequest && lastVisible >= (totalItem - spanCount * 2)) {
                loadMoreData();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            int totalItem = linearLayoutManager.getItemCount();

            // For the vertical song list with 50 items loaded, loading starts once position 45 or
            // later is visible.
            if (!isRequest && lastVisible >= totalItem - 5) {
                loadMoreData();
            }
        }
    }

    /**
     * Favorites mode, where contentType picks the adapter and the query. Every grid variant gets
     * 40 dp side padding and 100 dp bottom padding, while songs keep the list layout.
     */
    private void setIsFavoriteItem() {
        switch (contentType) {
            case "Audio":  //音乐
                isMusic = true;
                setMusicAdapter();
                getMusicData("Audio");
                break;
            case "MusicAlbum":  //音乐专辑
                albumBinding.recyclerMusic.setPadding(Utils.dip2px(this, 40), 0, Utils.dip2px(this, 40), Utils.dip2px(this, 100));
                setAlbumAdapter();
                getMusicData("MusicAlbum");
                break;
            case "MusicArtist":  //音乐歌手
                albumBinding.recyclerMusic.setPadding(Utils.dip2px(this, 40), 0, Utils.dip2px(this, 40), Utils.dip2px(this, 100));
                setArtistAdapter();
                getMusicData("MusicArtist");
                break;
            case "Playlist":  //播放列表
                albumBinding.recyclerMusic.setPadding(Utils.dip2px(this, 40), 0, Utils.dip2px(this, 40), Utils.dip2px(this, 100));
                setAlbumAdapter();
                getMusicData("Playlist");
                break;
            case "BoxSet":  //电影合集
                albumBinding.recyclerMusic.setPadding(Utils.dip2px(this, 40), 0, Utils.dip2px(this, 40), Utils.dip2px(this, 100));
                setMovieAdapter();
                getMovieData("BoxSet", "", true);
                break;
            case "Movie": //电影
                albumBinding.recyclerMusic.setPadding(Utils.dip2px(this, 40), 0, Utils.dip2px(this, 40), Utils.dip2px(this, 100));
                setMovieAdapter();
                getMovieData("Movie", "", true);
                break;
            case "Series":  //电视
                albumBinding.recyclerMusic.setPadding(Utils.dip2px(this, 40), 0, Utils.dip2px(this, 40), Utils.dip2px(this, 100));
                setMovieAdapter();
                getMovieData("Series", "", true);
                break;
        }
    }

    /**
     * Called by checkAndLoadMore; replays the first request of the current mode at the new offset,
     * and favorites are dispatched again by contentType.
     */
    public void loadMoreData() {
        // Moves the offset forward before the request, so the pages read 0, 50, 100 and so on.
        // pullData and pullMovieData hide the progress bar again when a page arrives.
        startIndex = startIndex + limit;
        albumBinding.pbLoad.setVisibility(View.VISIBLE);
        switch (type) {
            case "MovieGenre":  //电影流派
            case "SeriesGenre":  //电视流派
                getMovieData("Movie,Series", albumId, false);
                break;
            case "MusicGenre": //音乐流派
                getGenreMusic();
                break;
            case "MusicAlbum": //音乐专辑
                getAlbumMusic();
                break;
            case "ArtistMusic": //歌手音乐
                getMusicDataForArtistId();
                break;
            case "Playlist": //播放列表
                getPlaylistMusic();
                break;
            case "History": //播放历史
                getHistory();
                break;
            case "MovieHistory": //播放历史
                getMovieHistory();
                break;
            case "IsFavorite": //收藏item
                getMoreFavoriteItem();
                break;
        }
    }

    /**
     * Shared failure path for the paged requests. It hides the spinner and steps startIndex back
     * one page so the next scroll asks for the same page again, so 100 becomes 50. At offset 0
     * nothing is subtracted, so the offset never goes negative.
     */
    private void onLoadFailed() {
        albumBinding.pbLoad.setVisibility(View.GONE);
        if (startIndex >= limit) {
            startIndex = startIndex - limit;
        }
    }

    /**
     * Same contentType dispatch as setIsFavoriteItem but leaves the adapter and padding alone, so
     * later pages go into the adapter already installed.
     */
    private void getMoreFavoriteItem() {
        switch (contentType) {
            case "Audio":  //音乐
                getMusicData("Audio");
                break;
            case "MusicAlbum":  //音乐专辑
                getMusicData("MusicAlbum");
                break;
            case "MusicArtist":  //音乐歌手
                getMusicData("MusicArtist");
                break;
            case "Playlist":  //播放列表
                getMusicData("Playlist");
                break;
            case "BoxSet":  //电影合集
                getMovieData("BoxSet", "", true);
                break;
            case "Movie": //电影
                getMovieData("Movie", "", true);
                break;
            case "Series":  //电视
                getMovieData("Series", "", true);
                break;
        }
    }

    /**
     * Requests a page of playlist songs at startIndex; success and failure both clear isRequest so
     * scrolling can trigger the next page.
     */
    private void getPlaylistMusic() {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyMusicByPlaylistId(albumId, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    // After the page is added, the adapter is handed the Call that produced it.
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
                onLoadFailed();
            }
        });
    }

    /**
     * Favorites query for the music types: sends albumId, the given item type, the current sort
     * and the "IsFavorite" filter. All four music favorite modes share this method, and pullData
     * routes the page to whichever adapter is set.
     */
    private void getMusicData(String musicType) {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, musicType,
                true, startIndex, limit, sortBy, sortOrder, "IsFavorite", "", "","").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
                onLoadFailed();
            }
        });
    }

    /**
     * Movie query against libraryId. genre carries albumId on genre screens and "" for favorites,
     * and isFavorite turns the "IsFavorite" filter on or sends "" for none.
     */
    private void getMovieData(String movieType, String genre, boolean isFavorite) {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyQueryMovie(libraryId, movieType,
                true, startIndex, limit, sortBy, sortOrder, isFavorite ? "IsFavorite" : "", genre, "","","").enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                EmbyMovieBean movieBean = response.body();
                pullMovieData(movieBean);
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {
                isRequest = false;
                onLoadFailed();
            }
        });
    }

    /**
     * Song screens use a vertical linear list; the adapter and layout manager are replaced
     * together so checkAndLoadMore sees the matching manager.
     */
    public void setMusicAdapter() {
        musicAdapter = new EmbyMusicAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(layoutManager);
        albumBinding.recyclerMusic.setAdapter(musicAdapter);
    }

    /**
     * Movies use a 5-column grid, which makes the grid rule in checkAndLoadMore load within 10
     * items of the end.
     */
    public void setMovieAdapter() {
        movieAdapter = new EmbyMovieAdapter(this);
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(layoutManager);
        albumBinding.recyclerMusic.setAdapter(movieAdapter);
    }

    /**
     * Album and playlist favorites share this 5-column grid adapter.
     */
    public void setAlbumAdapter() {
        albumAdapter = new EmbyAlbumAdapter(this);
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(layoutManager);
        albumBinding.recyclerMusic.setAdapter(albumAdapter);
    }

    /**
     * Favorite artists use the same 5-column grid with their own adapter.
     */
    public void setArtistAdapter() {
        artistAdapter = new EmbyArtistAdapter(this);
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(layoutManager);
        albumBinding.recyclerMusic.setAdapter(artistAdapter);
    }

    /**
     * Recently played songs for albumId at startIndex; onStateChanged also reloads this from
     * offset 0 when the playing song changes.
     */
    private void getHistory() {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyLibraryRecentlyPlayed(albumId, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
                onLoadFailed();
            }
        });
    }

    /**
     * Recently played movies, routed through pullMovieData into the movie grid.
     */
    private void getMovieHistory() {
        isRequest = true;
        EmbyApi.getInstance(this).getMovieRecentlyPlayed(albumId, startIndex, limit).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                EmbyMovieBean movieBean = response.body();
                pullMovieData(movieBean);
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {
                isRequest = false;
                onLoadFailed();
            }
        });
    }

    private void getGenreMusic() {
        isRequest = true;
        // Reads the library id saved under "emby_current_library_id" in the "config" preferences,
        // defaulting to ""; inside this method the local variable hides the libraryId field.
        String libraryId = SPUtil.getString(this, "config",
                "emby_current_library_id", "");
        // Genre songs use the "GenreAudio" item type, with albumId as the genre and no favorite
        // filter.
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, "GenreAudio",
                true, startIndex, limit, sortBy, sortOrder, "", "", "", libraryId).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
                onLoadFailed();
            }
        });
    }

    /**
     * Songs of one album: albumId as parent, type "Audio", current sort, no favorite filter.
     */
    private void getAlbumMusic() {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, "Audio",
                true, startIndex, limit, sortBy, sortOrder, "", "", "","").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
                onLoadFailed();
            }
        });
    }

    /**
     * Songs for an artist, with albumId sent as the artist id, along with the current sort and
     * paging.
     */
    private void getMusicDataForArtistId() {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyMusicByArtistId(albumId, "Audio", sortBy, sortOrder,
                startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
                onLoadFailed();
            }
        });
    }

    /**
     * Fetches item details for albumId; any exception thrown while reading the response is printed
     * and swallowed.
     */
    private void getDetailArtist() {
        EmbyApi.getInstance(this).getEmbyItemInfo(albumId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(Call<EmbyMusicDetailBean> call, Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean musicDetailBean = response.body();
                    if (musicDetailBean != null) {
                        int status = musicDetailBean.getStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * 填充数据
     */
    private void pullData(EmbyMusicBean musicBean) {
        // Hides the spinner first, so it goes away even when the page is empty or the body is
        // null. An empty or null page adds nothing and leaves isAll as it was, but checkAdapter
        // still runs so the empty layout can show.
        albumBinding.pbLoad.setVisibility(View.GONE);
        if (musicBean != null && musicBean.getData() != null && musicBean.getData().getItems().size() != 0) {
            EmbyMusicBean.Data data = musicBean.getData();
            adapterAddList(data);
        }
        checkAdapter();
        // On the first page only, focus goes to the first row. The step is posted so it runs after
        // layout, when the children exist. If the list is empty, getChildAt returns null, and the
        // exception that follows is caught.
        if (startIndex == 0) {
            albumBinding.recyclerMusic.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        RecyclerView.LayoutManager layoutManager = albumBinding.recyclerMusic.getLayoutManager();
                        layoutManager.getChildAt(0).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 填充数据
     */
    private void pullMovieData(EmbyMovieBean movieBean) {
        // Movie counterpart of pullData, with the same spinner, empty-layout and first-page focus
        // handling.
        albumBinding.pbLoad.setVisibility(View.GONE);
        if (movieBean != null && movieBean.getData() != null && movieBean.getData().getItems().size() != 0) {
            EmbyMovieBean.Data data = movieBean.getData();
            adapterAddMovieList(data);
        }
        checkAdapter();
        if (startIndex == 0) {
            albumBinding.recyclerMusic.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        RecyclerView.LayoutManager layoutManager = albumBinding.recyclerMusic.getLayoutManager();
                        layoutManager.getChildAt(0).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 更新空布局
     */
    private void checkAdapter() {
        // Shows the empty layout when the adapter holds nothing; each check overwrites the one
        // before, so with one adapter installed, that adapter decides.
        if (musicAdapter != null) {
            albumBinding.emptyLayout.setVisibility(musicAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        if (albumAdapter != null) {
            albumBinding.emptyLayout.setVisibility(albumAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        if (artistAdapter != null) {
            albumBinding.emptyLayout.setVisibility(artistAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        if (movieAdapter != null) {
            albumBinding.emptyLayout.setVisibility(movieAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * adapter添加数据
     */
    private void adapterAddList(EmbyMusicBean.Data data) {
        // Appends the page to each non-null adapter and sets isAll when the list is complete. With
        // 120 records, pages of 50, 50 and 20 end at the third page because 20 is below limit.
        // With 100 records, the second page ends it because the count equals the total.
        if (musicAdapter != null) {
            musicAdapter.addAll(data.getItems());
            if (musicAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            // An adapter still empty after adding also counts as complete, so no further page is
            // requested.
            if (musicAdapter.getItemCount() == 0) {
                isAll = true;
            }
            // Clears the adapter's last song id after each page is added.
            musicAdapter.setLastSongId("");
        }
        if (albumAdapter != null) {
            albumAdapter.addAll(data.getItems());
            if (albumAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            if (albumAdapter.getItemCount() == 0) {
                isAll = true;
            }
        }
        if (artistAdapter != null) {
            artistAdapter.addAll(data.getItems());
            if (artistAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            if (artistAdapter.getItemCount() == 0) {
                isAll = true;
            }
        }
    }

    /**
     * adapter添加数据
     */
    private void adapterAddMovieList(EmbyMovieBean.Data data) {
        // Same end-of-list rule as adapterAddList, applied to the movie grid.
        if (movieAdapter != null) {
            movieAdapter.addAll(data.getItems());
            if (movieAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            if (movieAdapter.getItemCount() == 0) {
                isAll = true;
            }
        }
    }

    /**
     * 清空adapter
     */
    private void adapterClear() {
        // Empties every installed adapter by giving it a new list; called before reloading from
        // offset 0.
        if (musicAdapter != null) {
            musicAdapter.setList(new ArrayList<>());
        }
        if (albumAdapter != null) {
            albumAdapter.setList(new ArrayList<>());
        }
        if (artistAdapter != null) {
            artistAdapter.setList(new ArrayList<>());
        }
        if (movieAdapter != null) {
            movieAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * For album screens, a status of 200 replaces the header with the item's name and copies the
     * first album artist's id into artistId. An empty artist list leaves artistId as the intent
     * set it, and exceptions, such as from a null data object, are caught.
     */
    private void getDetailAlbum() {
        EmbyApi.getInstance(this).getEmbyItemInfo(albumId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(Call<EmbyMusicDetailBean> call, Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean musicDetailBean = response.body();
                    if (musicDetailBean != null) {
                        int status = musicDetailBean.getStatus();
                        if (status == 200) {
                            EmbyMusicDetailBean.DataDTO data = musicDetailBean.getData();
                            albumBinding.headerTitle.setText(data.getName());
                            List<EmbyMusicDetailBean.DataDTO.AlbumArtistsDTO> artistsDTOs = data.getAlbumArtists();
                            if (artistsDTOs != null && artistsDTOs.size() != 0) {
                                artistId = artistsDTOs.get(0).getId();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * On a click of the sort icon, the popup is built once with the option names and the current
     * selection, and its arrow offset is measured from the icon at that moment.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_sort) {
            if (sortWindow == null) {
                sortWindow = new EmbyLibraryWindow(this, getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(v));
                sortWindow.setOnWindowClickListener(this);
            }
            // Reapplies sortPosition on every show so the popup marks the option in use.
            sortWindow.setSelectPosition(sortPosition);
            sortWindow.show();
        }
    }

    /**
     * Returns the names in sortData order, so popup row i maps to sortData.get(i).
     */
    public List<String> getSortString() {
        List<String> stringList = new ArrayList<>();
        for (EmbySortBean datum : sortData) {
            stringList.add(datum.getName());
        }
        return stringList;
    }

    /**
     * 设置弹窗小箭头的偏移
     *
     * @param view 绑定的view
     */
    public int getXOffset(View view) {
        // Distance in pixels from the view's horizontal centre to the right edge of the window: a
        // window 1920 px wide and a view at x 1800 with width 80 give 1920 - 1800 - 40 = 80.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int windowWidth = displayMetrics.widthPixels;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int xPos = location[0];
        int xOffset = windowWidth - xPos - view.getWidth() / 2;
        return xOffset;
    }

    /**
     * Asks for a name. Empty text shows a toast and returns false without creating anything, and
     * any other text goes to createPlaylist.
     */
    private void createPlaylistDialog() {
        EditDialog<String> dialog = new EditDialog<>(this, "");
        dialog.setTitleRes(R.string.song_list_name);
        dialog.setOnEditListener(new EditDialog.OnEditListener<String>() {
            @Override
            public boolean onEdit(String music, String text) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(EmbyListActivity.this, R.string.msg_song_list_name_empty);
                    return false;
                }
                createPlaylist(text);
                return true;
            }
        });
        dialog.show();
    }

    /**
     * Creates a playlist with the given name; on status 200 the playlist is reloaded through
     * playlistReFresh, and other statuses or failures change nothing.
     */
    private void createPlaylist(String name) {
        EmbyApi.getInstance(this).createEmbyPlaylist(name, "").enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean embyBaseBean = response.body();
                if (embyBaseBean != null) {
                    int status = embyBaseBean.getStatus();
                    if (status == 200) {
                        //创建成功，刷新播放列表
                        playlistReFresh();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
            }
        });
    }

    /**
     * Deletes the item with albumId. On status 200 it closes the screen and posts a sticky
     * "playlist" event, so subscribers, including ones registered later, are told to refresh.
     */
    private void deletePlaylist() {
        EmbyApi.getInstance(this).deleteEmbyItem(albumId).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean embyBaseBean = response.body();
                if (embyBaseBean != null) {
                    int status = embyBaseBean.getStatus();
                    if (status == 200) {
                        //删除成功，关闭页面并通知刷新
                        finish();
                        EventBus.getDefault().postSticky("playlist");
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
            }
        });
    }

    /**
     * Acts only on playlist screens that have a music adapter: clears the songs and requests the
     * playlist again at the current startIndex.
     */
    private void playlistReFresh() {
        if (musicAdapter != null && TextUtils.equals(type, "Playlist")) {
            musicAdapter.setList(new ArrayList<>());
            getPlaylistMusic();
        }
    }

    /**
     * Shows the list title and asks for confirmation before deletePlaylist runs; the listener's
     * item argument is not used.
     */
    private void deletePlaylistDialog() {
        ConfirmDialog<Object> confirmDialog = new ConfirmDialog<>(this);
        confirmDialog.setTip(title);
        confirmDialog.setMessage(R.string.msg_delete_song_list);
        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
            @Override
            public void onConform(View v, Object item) {
                deletePlaylist();
            }
        });
        confirmDialog.show();
    }

    /**
     * A popup selection is ignored unless the sort window is showing. The chosen row indexes
     * sortData, and its key and order are applied before the popup closes.
     */
    @Override
    public void onClick(String data, int position) {
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean sortBean = sortData.get(position);
            setSort(sortBean.getSortName(), sortBean.getSortOrder());
            sortWindow.dismiss();
        }
    }

    /**
     * 重置排序
     */
    private void setSort(String sortBy, String sortOrder) {
        // Both values replace the fields before reFresh, so the first request of the new list uses
        // them.
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        reFresh();
    }

    /**
     * Reloads from scratch with the current sort. It clears the adapters, resets paging and isAll,
     * hides the empty hint and the spinner, then sends the first request for the mode. The history
     * modes have no case here, and initView hides their sort icon.
     */
    private void reFresh() {
        adapterClear();
        // 重新从第一页加载
        startIndex = 0;
        isAll = false;
        albumBinding.emptyReminds.setVisibility(View.GONE);
        albumBinding.pbLoad.setVisibility(View.GONE);
        if (TextUtils.equals(type, "IsFavorite")) {
            switch (contentType) {
                case "MusicArtist":  //音乐歌手
                    getMusicData("MusicArtist");
                    break;
                case "BoxSet":  //电影合集
                    getMovieData("BoxSet", "", true);
                    break;
                case "Audio":    //音乐
                    getMusicData("Audio");
                    break;
                case "Playlist":  //播放列表
                    getMusicData("Playlist");
                    break;
                case "Movie":   //电影
                    getMovieData("Movie", "", true);
                    break;
                case "MusicAlbum":  //音乐专辑
                    getMusicData("MusicAlbum");
                    break;
                case "Series":  //电视
                    getMovieData("Series", "", true);
                    break;
            }
        } else {
            switch (type) {
                case "MusicGenre": //音乐流派
                    getGenreMusic();
                    break;
                case "ArtistMusic": //歌手音乐
                    getMusicDataForArtistId();
                    break;
                case "MusicAlbum": //音乐专辑
                    getAlbumMusic();
                    break;
                case "Playlist": //播放列表
                    getPlaylistMusic();
                    break;
                case "SeriesGenre":
                case "MovieGenre":  //电影流派
                    getMovieData("Movie,Series", albumId, false);
                    break;
            }
        }
    }

    /**
     * Player state callback from the music manager. It stores the state, passes it to the song
     * adapter, and on history screens schedules a reload when the playing title differs from
     * currentMusicTitle.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        try {
            MusicManager.getInstance().setMusicState(state);
            if (musicAdapter != null) {
                musicAdapter.setPlayState(state);
            }
            Music playingMusic = state.getPlayingMusic();
            if (playingMusic != null && !TextUtils.equals(playingMusic.getTitle(), currentMusicTitle) && TextUtils.equals(type, "History")) {
                currentMusicTitle = playingMusic.getTitle();
                // Waits 3000 ms, then reloads history from offset 0. currentMusicTitle is updated
                // at once, so further callbacks for the same song schedule no more reloads.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapterClear();
                        startIndex = 0;
                        isAll = false;
                        getHistory();
                    }
                }, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the focused view up to 1.1 and returns it to 1 when focus leaves.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AnimationUtil.showItemViewAnimation(v, 1f, hasFocus ? 1.1f : 1f, hasFocus);
    }
}
