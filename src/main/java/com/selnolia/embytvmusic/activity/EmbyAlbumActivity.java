/*
 * Shows one paged list of tracks, albums, artists or video items for the screen chosen by the type
 * and contentType intent extras, with header art, favourite, play-all, shuffle and sort controls.
 * initView builds at most one adapter and layout manager and fires the first page request. Each
 * page request sets isRequest, enqueues a Retrofit call starting at startIndex with page size
 * limit, and hands the body to pullData or pullMovieData, which append items, set isAll after the
 * last page and toggle the empty view. When scrolling comes to rest near the end, loadMoreData
 * sets startIndex to the loaded count and repeats the request. A sort choice or a playlist change
 * clears the list and restarts from index 0, and MusicManager playback updates refresh the track
 * highlighting.
 */
package com.selnolia.embytvmusic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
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
import com.selnolia.embytvmusic.databinding.ActivityEmbyAlbumBinding;
import com.selnolia.embytvmusic.popup.EmbyLibraryWindow;
import com.selnolia.embytvmusic.popup.OnWindowClickListener;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.view.NoScrollGridLayoutManager;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the header buttons and its own focus listener for
 * their scale animation. It also handles item picks from the sort popup through onClick(String,
 * int).
 */
public class EmbyAlbumActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, OnWindowClickListener<String> {

    private ActivityEmbyAlbumBinding albumBinding;
    /**
     * Holds the id of the subject item whatever type is: an album, artist, playlist or genre id.
     * It feeds the detail, image and list queries. The genre screens pass it as the filter
     * argument of getMovieData.
     */
    private String albumId = "";
    private String libraryId = "";
    /**
     * Picks the branch in initView, loadMoreData and reFresh. contentType is only consulted when
     * type is "IsFavorite", and in the favour click handler.
     */
    private String type = "";
    private String contentType = "";
    private String title = "";
    /**
     * Index into bgs for the "MusicGenre" header, so it must be between 0 and 7 or the header
     * lookup throws.
     */
    private int imagePosition = 0;

    /**
     * Created while the activity is constructed, so its runnables run on the main thread. It
     * carries the delayed history reload and is emptied in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Title of the last track seen playing. A change in this title is what triggers a "History"
     * reload in onStateChanged.
     */
    private String currentMusicTitle;

    /**
     * Eight header backgrounds for genre screens, chosen by imagePosition.
     */
    private int[] bgs = new int[]{
            R.drawable.genres_bg_1,
            R.drawable.genres_bg_2,
            R.drawable.genres_bg_3,
            R.drawable.genres_bg_4,
            R.drawable.genres_bg_5,
            R.drawable.genres_bg_6,
            R.drawable.genres_bg_7,
            R.drawable.genres_bg_8,
    };

    private String artistId = "";
    /**
     * Offset of the next page request. loadMoreData sets it to the number of items already loaded,
     * and adapterClear resets it to 0.
     */
    private int startIndex = 0;
    /**
     * Page size for every list query. A page with fewer items than this also marks the list as
     * complete.
     */
    private int limit = 50;
    /**
     * Chooses which sort-key array getSortData reads. initView and setIsFavoriteItem set it, and
     * they run before getSortData in onCreate.
     */
    private boolean isMusic = false;

    /**
     * initView creates at most one of these four adapters. The others stay null, and every null
     * check below relies on that.
     */
    private EmbyAlbumAdapter albumAdapter;
    private EmbyMusicAdapter musicAdapter;
    private EmbyArtistAdapter artistAdapter;
    private EmbyMovieAdapter movieAdapter;

    /**
     * Index of the chosen entry in sortData. It is kept so a reopened popup shows the same
     * selection.
     */
    private int sortPosition = 0;
    /**
     * Sort field and direction sent with sortable queries. The defaults here apply until setSort
     * replaces them from a sortData entry.
     */
    private String sortBy = "SortName";
    private String sortOrder = "Ascending";
    private EmbyLibraryWindow sortWindow;
    private List<EmbySortBean> sortData;
    /**
     * Set once the final page has arrived. The scroll listener then stops paging, and reFresh
     * clears the flag again.
     */
    private boolean isAll = false;
    /**
     * True while a page request is in flight. checkAndLoadMore tests it so a second scroll stop
     * cannot request the same page twice.
     */
    private boolean isRequest = false;

    /**
     * EventBus subscriber on the main thread. Only the "playlist" string has an effect here;
     * deletePlaylist posts that string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataFresh(String type) {
        if (TextUtils.equals(type, "playlist")) {
            playlistReFresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with MusicManager here so playback changes reach onStateChanged. onDestroy
        // detaches it.
        super.onCreate(savedInstanceState);
        MusicManager.getInstance().attach(this);
        albumBinding = ActivityEmbyAlbumBinding.inflate(getLayoutInflater());
        setContentView(albumBinding.getRoot());
        // Only albumId is turned from null into an empty string. The other extras are used as
        // delivered.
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
        // initView must run before getSortData, because initView sets isMusic and isMusic decides
        // which sort keys getSortData loads.
        initView();
        getSortData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending history reload posted by onStateChanged so it cannot run after the
        // views are gone. It then detaches from MusicManager to pair with the attach in onCreate.
        mHandler.removeCallbacksAndMessages(null);
        MusicManager.getInstance().detach(this);
    }

    /**
     * Builds sortData from a string array whose entries have the form name|sortBy|sortOrder, and
     * the popup shows the names.
     */
    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            for (String data : Arrays.asList(getResources().getStringArray(isMusic ? R.array.emby_music_sort_key : R.array.list_sort_key))) {
                // The pipe is escaped because String.split takes a regular expression. An entry
                // with fewer than three parts throws inside the loop, so the catch keeps only the
                // entries added before it.
                String[] split = data.split("\\|");
                EmbySortBean bean = new EmbySortBean();
                bean.setName(split[0]);
                bean.setSortName(split[1]);
                bean.setSortOrder(split[2]);
                sortData.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires the header buttons, then configures the header, adapter and first request for the
     * current type. The scroll listener that drives paging is added last.
     */
    private void initView() {
        albumBinding.favor.setOnClickListener(this);
        albumBinding.artist.setOnClickListener(this);
        albumBinding.playAll.setOnClickListener(this);
        albumBinding.shufflePlayAll.setOnClickListener(this);
        albumBinding.ivSort.setOnClickListener(this);

        albumBinding.favor.setOnFocusChangeListener(this);
        albumBinding.artist.setOnFocusChangeListener(this);
        albumBinding.playAll.setOnFocusChangeListener(this);
        albumBinding.shufflePlayAll.setOnFocusChangeListener(this);
        albumBinding.ivSort.setOnFocusChangeListener(this);

        albumBinding.headerTitle.setText(title);
        // An unmatched type leaves every adapter null. loadedCount then returns 0 and nothing is
        // loaded.
        switch (type) {
            case "MusicAlbum":
                //专辑
                isMusic = true;
                albumBinding.favor.setVisibility(View.VISIBLE);
                setMusicAdapter();
                // The album detail and the first track page are requested independently, and
                // either may finish first.
                getDetailAlbum();
                getAlbumMusic();
                break;
            case "ArtistMusic":
                isMusic = true;
                albumBinding.favor.setVisibility(View.VISIBLE);
                // Artist screens load the header image straight from the item id. Only favourite
                // state comes from getDetailArtist.
                String artistImageUrl = EmbyApi.getInstance(this).createMediaImageUrl(albumId);
                Glide.with(this)
                        .load(artistImageUrl)
                        .placeholder(com.selnolia.embytvmusic.R.drawable.img_album_bg)
                        .error(com.selnolia.embytvmusic.R.drawable.img_album_bg)
                        .centerCrop()
                        .into(albumBinding.icon);
                setMusicAdapter();
                getDetailArtist();
                getMusicDataForArtistId();
                break;
            case "MusicGenre":
                //歌曲
                isMusic = true;
                albumBinding.icon.setImageResource(bgs[imagePosition]);
                if (TextUtils.isEmpty(title)) {
                }
                setMusicAdapter();
                getGenreMusic();
                break;
            case "IsFavorite":
                //我的收藏
                setIsFavoriteItem();
                break;
            case "MovieHistory":
                albumBinding.ivSort.setVisibility(View.GONE);
                // Grid-based screens get 50 dp of top padding on the list, applied the same way in
                // each grid branch here and in setIsFavoriteItem.
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50),0,0);
                albumBinding.favor.setImageResource(com.selnolia.embytvmusic.R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                setMovieAdapter();
                getMovieHistory();
                break;
            case "MovieGenre":
            case "SeriesGenre":
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50),0,0);
                albumBinding.favor.setImageResource(com.selnolia.embytvmusic.R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                setMovieAdapter();
                // Genre video lists query movies and series together, passing the genre id as the
                // filter and no favourite restriction.
                getMovieData("Movie,Series",albumId,false);
                break;
            case "History":
                // Records the current track before the first history load, so onStateChanged only
                // reloads when a different title starts.
                Music playingMusic = MusicManager.getInstance().getMusicState().getPlayingMusic();
                if (playingMusic != null) {
                    currentMusicTitle = playingMusic.getTitle();
                }
                isMusic = true;
                albumBinding.icon.setImageResource(R.drawable.emby_icon_like_history);
                albumBinding.ivSort.setVisibility(View.GONE);
                setMusicAdapter();
                getHistory();
                break;
            case "Playlist":
                isMusic = true;
                albumBinding.favor.setVisibility(View.VISIBLE);
                albumBinding.ivSort.setVisibility(View.GONE);
                String playlistImageUrl = EmbyApi.getInstance(this).createMediaImageUrl(albumId);
                Glide.with(this)
                        .load(playlistImageUrl)
                        .placeholder(com.selnolia.embytvmusic.R.drawable.img_album_bg)
                        .error(com.selnolia.embytvmusic.R.drawable.img_album_bg)
                        .centerCrop()
                        .into(albumBinding.icon);
                setMusicAdapter();
                // The adapter is told which playlist its rows belong to.
                if (musicAdapter != null) {
                    musicAdapter.setPlaylistId(albumId);
                }
                // For playlists, getDetailArtist only sets the favour button's selected state from
                // the playlist's own detail.
                getDetailArtist();
                getPlaylistMusic();
                break;
        }
        albumBinding.recyclerMusic.setLeftStop(false);
        // SCROLL_STATE_IDLE is 0. Paging is only considered when scrolling stops and the list is
        // not yet complete.
        albumBinding.recyclerMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0 && !isAll) {
                    checkAndLoadMore(); // 封装方法
                }
            }
        });
    }

    private void checkAndLoadMore() {
        RecyclerView.LayoutManager layoutManager = albumBinding.recyclerMusic.getLayoutManager();
        // The grid case has to be tested first, because GridLayoutManager extends
        // LinearLayoutManager and would otherwise fall into the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount(); // 便捷获取列数
            int lastItem = gridLayoutManager.findLastVisibleItemPosition();
            int totalItems = gridLayoutManager.getItemCount();
            // 最后两行进入可视范围时加载更多
            if (!isRequest && (lastItem >= totalItems - spanCount * 2)) {
                loadMoreData();
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            int totalItems = linearLayoutManager.getItemCount();
            // 考虑预加载缓冲区
            int threshold = 5; // 预加载阈值
            // With 50 rows, any last visible position of 45 or more starts the next page.
            if (!isRequest && (lastItem >= totalItems - threshold)) {
                loadMoreData();
            }
        }
    }

    /**
     * Favourites screens pick the adapter and query from contentType. Audio gets the track list,
     * while albums, artists, playlists and videos get three-column grids.
     */
    private void setIsFavoriteItem() {
        switch (contentType) {
            case "Audio":
                isMusic = true;
                albumBinding.icon.setImageResource(R.drawable.img_sc_single);
                setMusicAdapter();
                getMusicData("Audio");
                break;
            case "MusicAlbum":
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50),0,0);
                setAlbumAdapter();
                getMusicData("MusicAlbum");
                break;
            case "MusicArtist":
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50),0,0);
                setArtistAdapter();
                getMusicData("MusicArtist");
                break;
            case "Playlist":
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50),0,0);
                albumBinding.favor.setImageResource(com.selnolia.embytvmusic.R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                setAlbumAdapter();
                getMusicData("Playlist");
                break;
            case "Movie":
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50),0,0);
                albumBinding.favor.setImageResource(com.selnolia.embytvmusic.R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                setMovieAdapter();
                getMovieData("Movie","",true);
                break;
            case "Series":
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50),0,0);
                albumBinding.favor.setImageResource(com.selnolia.embytvmusic.R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                setMovieAdapter();
                getMovieData("Series","",true);
                break;
            case "BoxSet":
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50),0,0);
                albumBinding.favor.setImageResource(com.selnolia.embytvmusic.R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                setMovieAdapter();
                getMovieData("BoxSet","",true);
                break;
        }
    }

    public void loadMoreData() {
        // Shows the progress bar; pullData and pullMovieData hide it when a page arrives. The switch
        // mirrors the one in initView without building adapters.
        albumBinding.pbLoad.setVisibility(View.VISIBLE);
        // Setting startIndex to the item count makes each page follow the last one. For example,
        // 50 items loaded gives a request starting at 50.
        startIndex = loadedCount();
        switch (type) {
            case "MusicAlbum":
                getAlbumMusic();
                break;
            case "ArtistMusic":
                getMusicDataForArtistId();
                break;
            case "MusicGenre":
                getGenreMusic();
                break;
            case "IsFavorite":
                getMoreFavoriteItem();
                break;
            case "MovieHistory":
                getMovieHistory();
                break;
            case "MovieGenre":
            case "SeriesGenre":
                getMovieData("Movie,Series",albumId,false);
                break;
            case "History":
                getHistory();
                break;
            case "Playlist":
                getPlaylistMusic();
                break;
        }
    }

    /**
     * Returns the size of the first non-null adapter, which is the only adapter in use.
     */
    private int loadedCount() {
        if (musicAdapter != null) return musicAdapter.getItemCount();
        if (albumAdapter != null) return albumAdapter.getItemCount();
        if (artistAdapter != null) return artistAdapter.getItemCount();
        if (movieAdapter != null) return movieAdapter.getItemCount();
        return 0;
    }

    /**
     * Repeats the favourites query for the next page without building a new adapter, so the items
     * already loaded are kept.
     */
    private void getMoreFavoriteItem() {
        switch (contentType) {
            case "Audio":
                getMusicData("Audio");
                break;
            case "MusicAlbum":
                getMusicData("MusicAlbum");
                break;
            case "MusicArtist":
                getMusicData("MusicArtist");
                break;
            case "Playlist":
                getMusicData("Playlist");
                break;
            case "Movie":
                getMovieData("Movie","",true);
                break;
            case "Series":
                getMovieData("Series","",true);
                break;
            case "BoxSet":
                getMovieData("BoxSet","",true);
                break;
        }
    }

    /**
     * Each page request below follows the same pattern: mark isRequest, enqueue, pass the body to
     * a pull method, then clear isRequest in both outcomes.
     */
    private void getPlaylistMusic() {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyMusicByPlaylistId(albumId, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                // Retrofit gives a null body for unsuccessful responses, and pullData treats that
                // as an empty page.
                pullData(body);
                if (musicAdapter != null) {
                    // The finished call is handed to the track adapter.
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
            }
        });
    }

    private void getMusicData(String type) {
        isRequest = true;
        // The type parameter hides the type field here. The query is limited to favourites of that
        // item kind under albumId.
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId,type,true,startIndex,limit,sortBy,sortOrder,"IsFavorite","","","").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
            }
        });
    }

    private void getMovieData(String type,String filter,boolean isIsFavorite) {
        isRequest = true;
        // Videos are queried within libraryId. The "IsFavorite" filter is added only when
        // isIsFavorite is true, and the filter argument carries a genre id or nothing.
        EmbyApi.getInstance(this).getEmbyQueryMovie(libraryId,type,true,startIndex,limit,sortBy,sortOrder,isIsFavorite?"IsFavorite":"",filter,"","","").enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                EmbyMovieBean body = response.body();
                pullMovieData(body);
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {
                isRequest = false;
            }
        });
    }

    /**
     * Track lists use a vertical linear manager. The key listener sends D-pad left from a row to
     * the header controls.
     */
    public void setMusicAdapter() {
        musicAdapter = new EmbyMusicAdapter(this);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(linearLayoutManager);
        albumBinding.recyclerMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemKeyListener(new BaseRecyclerAdapter.OnItemKeyListener<EmbyMusicBean.Data.Item>() {
            @Override
            public boolean onItemKey(View v, int position, KeyEvent keyEvent, List<EmbyMusicBean.Data.Item> data, int count) {
                // Focus goes to the first visible control in the order sort, favour, shuffle.
                // Returning true consumes the key; if none of them is visible, false leaves normal
                // focus search in place.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    Log.i("2333","musicAdapter.setOnItemKeyListener================");
                    if (albumBinding.ivSort.getVisibility() == View.VISIBLE) {
                        albumBinding.ivSort.requestFocus();
                        return true;
                    }
                    if (albumBinding.favor.getVisibility() == View.VISIBLE) {
                        albumBinding.favor.requestFocus();
                        return true;
                    }
                    if (albumBinding.shufflePlayAll.getVisibility() == View.VISIBLE) {
                        albumBinding.shufflePlayAll.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setMovieAdapter() {
        movieAdapter = new EmbyMovieAdapter(this);
        // Video, album and artist grids all use three columns, which checkAndLoadMore reads back
        // as spanCount.
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(gridLayoutManager);
        albumBinding.recyclerMusic.setAdapter(movieAdapter);
    }

    public void setAlbumAdapter() {
        albumAdapter = new EmbyAlbumAdapter(this);
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(gridLayoutManager);
        albumBinding.recyclerMusic.setAdapter(albumAdapter);
    }

    public void setArtistAdapter() {
        artistAdapter = new EmbyArtistAdapter(this);
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(gridLayoutManager);
        albumBinding.recyclerMusic.setAdapter(artistAdapter);
    }


    private void getHistory() {
        isRequest = true;
        // Recently played tracks are requested with albumId as the scope.
        EmbyApi.getInstance(this).getEmbyLibraryRecentlyPlayed(albumId, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
            }
        });
    }

    private void getMovieHistory() {
        isRequest = true;
        EmbyApi.getInstance(this).getMovieRecentlyPlayed(albumId, startIndex, limit).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                EmbyMovieBean body = response.body();
                pullMovieData(body);
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {
                isRequest = false;
            }
        });
    }

    private void getGenreMusic() {
        isRequest = true;
        // The genre query is restricted to the library id stored under emby_current_library_id in
        // the "config" preferences, which defaults to an empty string.
        String current_library_id = SPUtil.getString(this, "config", "emby_current_library_id", "");
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, "GenreAudio", true, startIndex, limit, sortBy, sortOrder, "", "", "", current_library_id).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
            }
        });
    }

    private void getAlbumMusic() {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, "Audio", true, startIndex, limit, sortBy, sortOrder, "", "", "", "").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
            }
        });
    }

    private void getMusicDataForArtistId() {
        isRequest = true;
        // Tracks of the artist are fetched by the artist id held in albumId, sorted by the current
        // sort settings.
        EmbyApi.getInstance(this).getEmbyMusicByArtistId(albumId, "Audio", sortBy, sortOrder, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                isRequest = false;
            }
        });
    }

    /**
     * Only reads the favourite flag for the favour button. A missing nested field throws inside
     * the try and leaves the button unchanged.
     */
    private void getDetailArtist() {
        EmbyApi.getInstance(this).getEmbyItemInfo(albumId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(Call<EmbyMusicDetailBean> call, Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean body = response.body();
                    if (body != null && body.getStatus() == 200) {
                        albumBinding.favor.setSelected(body.getData().getUserData().isIsFavorite());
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

    private void pullData(EmbyMusicBean musicBean) {
        albumBinding.pbLoad.setVisibility(View.GONE);
        // A null body, missing data or empty item list adds nothing. The subtitle then keeps its
        // earlier value, but the empty view is still re-evaluated.
        if (musicBean != null && musicBean.getData() != null && musicBean.getData().getItems().size() != 0) {
            adapterAddList(musicBean.getData());
            // The subtitle shows the server's total record count, not the number loaded so far.
            albumBinding.subtitle.setText(getString(com.selnolia.embytvmusic.R.string.music_count_size, musicBean.getData().getTotalRecordCount()));
        }
        checkAdapter();
        // Only the first page moves focus into the list. It is posted so the layout manager has
        // attached children first, and the catch covers an empty list whose child 0 is null.
        if (startIndex == 0) {
            albumBinding.recyclerMusic.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        albumBinding.recyclerMusic.getLayoutManager().getChildAt(0).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void pullMovieData(EmbyMovieBean movieBean) {
        albumBinding.pbLoad.setVisibility(View.GONE);
        // Same flow as pullData for video items, except the subtitle is not updated.
        if (movieBean != null && movieBean.getData() != null && movieBean.getData().getItems().size() != 0) {
            adapterAddMovieList(movieBean.getData());
        }
        checkAdapter();
        if (startIndex == 0) {
            albumBinding.recyclerMusic.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        albumBinding.recyclerMusic.getLayoutManager().getChildAt(0).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows the empty layout when the active adapter holds no items. Since only one adapter
     * exists, the checks do not conflict.
     */
    private void checkAdapter() {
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
     * Pages are appended, and the list is marked complete when the count reaches the server total
     * or a page is short. For example, with a total of 120, pages of 50, 50 and 20 give counts 50,
     * 100 and 120, and the third page sets isAll. With a total of exactly 100, the second page
     * reaches the total and sets it.
     */
    private void adapterAddList(EmbyMusicBean.Data data) {
        if (musicAdapter != null) {
            musicAdapter.addAll(data.getItems());
            if (musicAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            // An adapter still empty after adding marks the list complete too, so paging never
            // starts on an empty result.
            if (musicAdapter.getItemCount() == 0) {
                isAll = true;
            }
            // The adapter's last song id is reset to an empty string after each page.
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

    private void adapterAddMovieList(EmbyMovieBean.Data data) {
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
     * Empties whichever adapter exists and resets the paging offset. Callers reset isAll
     * themselves where they need it.
     */
    private void adapterClear() {
        startIndex = 0;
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
     * Fills the album header: title, artist button, favour state, cover and tinted background. It
     * also records the first album artist for the artist button.
     */
    private void getDetailAlbum() {
        EmbyApi.getInstance(this).getEmbyItemInfo(albumId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(Call<EmbyMusicDetailBean> call, Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean body = response.body();
                    if (body != null && body.getStatus() == 200) {
                        albumBinding.headerTitle.setText(body.getData().getName());
                        String albumArtist = body.getData().getAlbumArtist();
                        if (TextUtils.isEmpty(albumArtist)) {
                            albumBinding.artist.setVisibility(View.GONE);
                        } else {
                            albumBinding.artist.setVisibility(View.VISIBLE);
                            albumBinding.artist.setText(albumArtist);
                        }
                        albumBinding.favor.setSelected(body.getData().getUserData().isIsFavorite());
                        String imageUrl = EmbyApi.getInstance(EmbyAlbumActivity.this).createMediaImageUrl(body.getData().getId());
                        String backdrop = EmbyApi.getInstance(EmbyAlbumActivity.this).createMediaImageUrl(body.getData().getParentBackdropItemId(), "Backdrop");
                        // The cover loads from the album id. If that fails, it loads the parent
                        // backdrop, and if that fails too, the album placeholder.
                        Glide.with(EmbyAlbumActivity.this)
                                .load(imageUrl)
                                .placeholder(com.selnolia.embytvmusic.R.drawable.img_album_bg)
                                .error(Glide.with(EmbyAlbumActivity.this)
                                        .load(backdrop)
                                        .centerCrop()
                                        .error(com.selnolia.embytvmusic.R.drawable.img_album_bg)
                                )
                                .centerCrop()
                                .into(albumBinding.icon);
                        // The background is built from the backdrop URL only.
                        setLayoutBackground(imageUrl,backdrop);
                        List<EmbyMusicDetailBean.DataDTO.AlbumArtistsDTO> albumArtists = body.getData().getAlbumArtists();
                        if (albumArtists != null && albumArtists.size() != 0) {
                            // Without album artists, artistId keeps the value from the intent
                            // extra.
                            artistId = albumArtists.get(0).getId();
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

    private void setLayoutBackground(String itemImgUrl,String itemImgDropUrl) {
        // Blurs the backdrop with radius 15 and sampling 50, then delivers it to customTarget
        // rather than to a view.
        Glide.with(this)
                .load(itemImgDropUrl)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop()
                .into(customTarget);
    }

    /**
     * Turns the loaded backdrop into a bitmap and extracts its colours. It paints backgroundImg
     * with a colour derived from the dominant one and fades it in over 1500 ms; a null bitmap
     * leaves the background as it was.
     */
    private CustomTarget<Drawable> customTarget = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
            if (bitmap != null) {
                ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                    @Override
                    public void onColorExtracted(int dominantColor, int currentColor) {
                        albumBinding.backgroundImg.setBackgroundColor(ImageUtil.get30Color(dominantColor));
                        AnimationUtil.showViewAnimate(albumBinding.backgroundImg,1500);
                    }
                });
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.favor) {
            // On a playlist screen, favour toggles the playlist's favourite flag. On a favourites
            // screen of playlists it opens the create-playlist dialog, and anywhere else it
            // toggles the favourite flag of albumId.
            if (TextUtils.equals(type, "Playlist")) {
                setLikeItem();
            } else if (TextUtils.equals(contentType, "Playlist")) {
                createPlaylistDialog();
            } else {
                setLikeItem();
            }
        } else if (v.getId() == R.id.artist) {
            // Opens the artist screen with artistId, which comes from the intent or from the album
            // detail's first album artist.
            Intent intent = new Intent(this, EmbyArtistActivity.class);
            intent.putExtra("artistId", artistId);
            startActivity(intent);
        } else if (v.getId() == R.id.play_all) {
            if (musicAdapter == null || musicAdapter.getItemCount() == 0) {
                ToastUtil.showToast(this, com.selnolia.embytvmusic.R.string.tidal_no_tracks_to_play);
            } else {
                // Play-all starts from the first loaded track and needs the track adapter with at
                // least one item.
                musicAdapter.playMusic(musicAdapter.getItem(0), false, 0, 3);
            }
        } else if (v.getId() == R.id.shufflePlayAll) {
            if (musicAdapter == null || musicAdapter.getItemCount() == 0) {
                ToastUtil.showToast(this, com.selnolia.embytvmusic.R.string.tidal_no_tracks_to_play);
            } else {
                // Shuffle starts at a random loaded position from 0 to count - 1 and passes that
                // position along with the chosen item.
                int position = new Random().nextInt(musicAdapter.getItemCount());
                musicAdapter.playMusic(musicAdapter.getItem(position), true, position, 2);
            }
        } else if (v.getId() == R.id.iv_sort) {
            // The popup is created once and reused. Each open only refreshes its selected
            // position.
            if (sortWindow == null) {
                sortWindow = new EmbyLibraryWindow(this, getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(v));
                sortWindow.setOnWindowClickListener(this);
            }
            sortWindow.setSelectPosition(sortPosition);
            sortWindow.show();
        }
    }

    /**
     * Names in sortData order, so a popup position indexes sortData directly.
     */
    public List<String> getSortString() {
        List<String> strings = new ArrayList<>();
        for (EmbySortBean bean : sortData) {
            strings.add(bean.getName());
        }
        return strings;
    }

    /**
     * Returns the distance from the anchor's horizontal centre to the right edge of the screen,
     * used as the popup arrow's end margin. For example, a 1920 px wide screen and a 40 px view at
     * x = 1700 give a centre of 1720 and an offset of 200.
     */
    public int getXOffset(View anchorView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int viewEndX = location[0] + anchorView.getWidth()/ 2;
        return screenWidth - viewEndX;
    }

    private void createPlaylistDialog() {
        // An empty name only shows a toast. Any other name is sent to createPlaylist.
        new EditDialog<String>(this, "").setTitleRes(com.selnolia.embytvmusic.R.string.song_list_name)
                .setOnEditListener((s, edit) -> {
                    if (TextUtils.isEmpty(edit)) {
                        ToastUtil.showToast(this, com.selnolia.embytvmusic.R.string.msg_song_list_name_empty);
                        return false;
                    }
                    createPlaylist(edit);
                    return true;
                }).show();
    }

    private void createPlaylist(String text) {
        // Creates the playlist with the entered name and an empty second argument. On status 200
        // it calls playlistReFresh, which reloads only when this screen is a playlist.
        EmbyApi.getInstance(this).createEmbyPlaylist(text, "").enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    playlistReFresh();
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    private void deletePlaylist() {
        // Deletes the item in albumId. On status 200 the screen closes and a sticky "playlist"
        // event is posted, which EventBus keeps for subscribers that register later.
        EmbyApi.getInstance(this).deleteEmbyItem(albumId).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    finish();
                    EventBus.getDefault().postSticky("playlist");
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
            }
        });
    }

    private void playlistReFresh() {
        // Reloads the playlist from index 0 after clearing its tracks. It does nothing on other
        // screen types or before the track adapter exists.
        if (musicAdapter != null && TextUtils.equals(type, "Playlist")) {
            musicAdapter.setList(new ArrayList<>());
            startIndex = 0;
            getPlaylistMusic();
        }
    }

    private void deletePlaylistDialog() {
        // Confirmation shows the screen title as the tip and deletes the playlist on confirm.
        new ConfirmDialog<Object>(this)
                .setTip(title)
                .setMessage(com.selnolia.embytvmusic.R.string.msg_delete_song_list)
                .setOnConfirmListener((v, s) -> deletePlaylist()).show();
    }

    private void setLikeItem() {
        // Sends the opposite of the button's current selection. Only a 200 status flips the
        // button, so a failed call leaves it matching the last known state.
        EmbyApi.getInstance(this).likeEmbyItem(albumId, !albumBinding.favor.isSelected()).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    albumBinding.favor.setSelected(!albumBinding.favor.isSelected());
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(String data, int position) {
        // Popup picks only count while the window is showing. The position indexes sortData, whose
        // order matches getSortString.
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean bean = sortData.get(position);
            setSort(bean.getSortName(), bean.getSortOrder());
            sortWindow.dismiss();
        }
    }

    /**
     * Stores the new sort, then reloads from the start, because pages already loaded used the old
     * order.
     */
    private void setSort(String sortBy, String sortOrder) {
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        reFresh();
    }

    /**
     * Restarts the current list from index 0 with the current sort. History screens hide the sort
     * button in initView and have no branch here.
     */
    private void reFresh() {
        adapterClear();
        isAll = false;
        // Hides the empty reminder and progress bar before the new first page arrives.
        albumBinding.emptyReminds.setVisibility(View.GONE);
        albumBinding.pbLoad.setVisibility(View.GONE);
        if (TextUtils.equals(type, "IsFavorite")) {
            switch (contentType) {
                case "Audio":
                    getMusicData("Audio");
                    break;
                case "MusicAlbum":
                    getMusicData("MusicAlbum");
                    break;
                case "MusicArtist":
                    getMusicData("MusicArtist");
                    break;
                case "Playlist":
                    getMusicData("Playlist");
                    break;
                case "Movie":
                    getMovieData("Movie","",true);
                    break;
                case "Series":
                    getMovieData("Series","",true);
                    break;
                case "BoxSet":
                    getMovieData("BoxSet","",true);
                    break;
            }
        } else {
            switch (type) {
                case "MusicAlbum":
                    //专辑
                    getAlbumMusic();
                    break;
                case "ArtistMusic":
                    getMusicDataForArtistId();
                    break;
                case "MusicGenre":
                    //歌曲
                    getGenreMusic();
                    break;
                case "Playlist":
                    getPlaylistMusic();
                    break;
                case "MovieGenre":
                case "SeriesGenre":
                    getMovieData("Movie,Series",albumId,false);
                    break;
            }
        }
    }


    /**
     * Receives playback state from MusicManager. The state is stored back into the manager and
     * passed to the track adapter for its highlighting.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        try {
            MusicManager.getInstance().setMusicState(musicState);
            if (musicAdapter != null) {
                musicAdapter.setPlayState(musicState);
            }
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null) {
                // Only "History" screens react, and only when a different title starts playing.
                // The title is updated at once, so repeated state callbacks for one track schedule
                // a single reload.
                if (!TextUtils.equals(playingMusic.getTitle(), currentMusicTitle) && TextUtils.equals(type, "History")) {
                    currentMusicTitle = playingMusic.getTitle();
                    // After 3 seconds the history list is cleared and reloaded from index 0.
                    // onDestroy removes this runnable if the screen closes first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapterClear();
                            getHistory();
                        }
                    }, 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The animation is given 1.1 as its target when a control gains focus and 1 when it loses
        // it.
        com.zalnorel.mylibrary.utils.AnimationUtil.showItemViewAnimation(v,1,hasFocus?1.1f:1,hasFocus);
    }
}
