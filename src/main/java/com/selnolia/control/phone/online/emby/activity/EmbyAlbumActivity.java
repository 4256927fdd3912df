/*
 * Shows one paged list of Emby items (tracks, albums, artists or movies), chosen by the "type"
 * intent extra and, for favorites, by "contentType". onCreate reads the extras, and initView picks
 * the layout and a single adapter and starts the first page request. Scrolling to the bottom moves
 * startIndex forward by limit, and loadMoreData repeats the same request for that type. Every
 * response passes through pullData or pullMovieData into the adapter, which updates the isAll,
 * isRequest and empty-view state. The sort popup, playlist events and playback-state changes all
 * restart paging from offset 0 through the same loaders.
 */
package com.selnolia.control.phone.online.emby.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.Utils;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyAlbumBinding;
import com.selnolia.control.phone.online.dialog.ConfirmDialog;
import com.selnolia.control.phone.online.dialog.EditDialog;
import com.selnolia.control.phone.online.emby.adapter.EmbyAlbumAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyArtistAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicDetailBean;
import com.selnolia.control.phone.online.emby.bean.EmbySortBean;
import com.selnolia.control.phone.online.emby.popup.EmbyLibraryWindow;
import com.selnolia.control.phone.online.emby.popup.OnWindowClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for taps on the header buttons through View.OnClickListener and for row picks in the
 * sort popup through OnWindowClickListener<String>. The two onClick overloads are told apart by
 * their parameter lists.
 */
public class EmbyAlbumActivity extends BaseActivity implements View.OnClickListener, OnWindowClickListener<String> {
    private ActivityEmbyAlbumBinding albumBinding;
    private EmbyMusicAdapter musicAdapter;
    private EmbyAlbumAdapter albumAdapter;
    private EmbyArtistAdapter artistAdapter;
    private EmbyMovieAdapter movieAdapter;
    /**
     * Values come from the launching intent. albumId is forced to "" when missing and is the item
     * id that most requests are scoped to, such as the playlist, album, artist, genre or history
     * parent. type picks the screen mode, and contentType picks the sub-mode only when type is
     * "IsFavorite".
     */
    private String albumId = "", libraryId = "", type = "", contentType = "", title = "";
    /**
     * Index into bgs for the MusicGenre header, so it must lie in 0..7 because bgs holds eight
     * drawables.
     */
    private int imagePosition = 0;
    /**
     * Runs the delayed history reload from onStateChanged. onDestroy clears it so no reload fires
     * after the screen is gone.
     */
    private Handler mHandler = new Handler();
    /**
     * Title of the track last seen playing. On the History screen, a change in this title triggers
     * a reload of the list.
     */
    private String currentMusicTitle;
    private int[] bgs = {R.drawable.genres_bg_1, R.drawable.genres_bg_2, R.drawable.genres_bg_3, R.drawable.genres_bg_4, R.drawable.genres_bg_5, R.drawable.genres_bg_6, R.drawable.genres_bg_7, R.drawable.genres_bg_8,};

    private String artistId = "";
    /**
     * Paging window: startIndex is the offset of the page being requested and limit is the page
     * size. For example, the first load asks for 0..49, the first bottom scroll asks for offset
     * 50, and the next asks for offset 100.
     */
    private int startIndex = 0, limit = 50;
    /**
     * True on screens that show a track list. It selects the music sort keys in getSortData and
     * enables the title-bar fade in the scroll listener.
     */
    private boolean isMusic = false;

    /**
     * sortData holds the parsed sort options, and a popup row position is an index into it.
     * sortWindow is built lazily on the first sort tap. sortBy and sortOrder are sent with every
     * query that accepts them.
     */
    private List<EmbySortBean> sortData;
    private EmbyLibraryWindow sortWindow;
    private int sortPosition = 0;
    private String sortBy = "SortName", sortOrder = "Ascending";
    /**
     * isAll stops further paging once the last page has arrived. isRequest is true while a page
     * request is in flight, so a second bottom scroll cannot start a duplicate request.
     */
    private boolean isAll = false, isRequest = false;

    /**
     * Runs on the main thread for String events, but reacts only to "playlist", which is the value
     * deletePlaylist posts. playlistReFresh then ignores the event unless this screen is a
     * playlist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataFresh(String data) {
        if (TextUtils.equals(data, "playlist")) {
            playlistReFresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with MusicManager so that onStateChanged receives playback
        // updates. onDestroy detaches it again.
        MusicManager.getInstance().attach(this);
        albumBinding = ActivityEmbyAlbumBinding.inflate(getLayoutInflater());
        setContentView(albumBinding.getRoot());
        albumId = getIntent().getStringExtra("albumId");
        // Normalises a missing albumId to "" so later TextUtils and request calls receive an empty
        // id rather than null.
        if (TextUtils.isEmpty(albumId)) albumId = "";
        artistId = getIntent().getStringExtra("artistId");
        libraryId = getIntent().getStringExtra("libraryId");
        type = getIntent().getStringExtra("type");
        contentType = getIntent().getStringExtra("contentType");
        title = getIntent().getStringExtra("title");
        imagePosition = getIntent().getIntExtra("imagePosition", 0);
        // initView must run before getSortData, because initView sets isMusic and getSortData uses
        // isMusic to choose between the music and the general sort key arrays.
        initView();
        getSortData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending history reload, so its runnable cannot touch the views or start a
        // request after destroy.
        mHandler.removeCallbacksAndMessages(null);
        MusicManager.getInstance().detach(this);
    }

    /**
     * Builds sortData from a string array resource in which each entry has the form display
     * name|sort field|sort order. For example, an entry a|b|c gives name a, sortBy b and sortOrder
     * c. The pipe is escaped because split takes a regex. An entry with fewer than three parts
     * throws an exception inside the try, and sortData keeps only the entries parsed before it.
     */
    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            List<String> list = Arrays.asList(getResources().getStringArray(isMusic ? R.array.emby_music_sort_key : R.array.list_sort_key));
            for (String str : list) {
                String[] s = str.split("\\|");
                EmbySortBean sortBean = new EmbySortBean();
                sortBean.setName(s[0]);
                sortBean.setSortName(s[1]);
                sortBean.setSortOrder(s[2]);
                sortData.add(sortBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scroll offset, in pixels, at which the title bar becomes fully opaque. It stays 0 until the
     * first scroll event computes it.
     */
    private float toolbarHeight;

    private void initView() {
        albumBinding.back.setOnClickListener(this);
        albumBinding.favor.setOnClickListener(this);
        albumBinding.artist.setOnClickListener(this);
        albumBinding.playAll.setOnClickListener(this);
        albumBinding.shufflePlayAll.setOnClickListener(this);
        albumBinding.ivSort.setOnClickListener(this);
        // A single listener handles both infinite paging and, on music screens only, the fading
        // title bar.
        albumBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when the viewport height plus the scroll offset covers the
            // content height. For example, a viewport of 1000 with content of 3000 triggers at
            // scrollY 2000.
            if ((albumBinding.scrollView.getHeight() + scrollY) >= albumBinding.scrollView.getChildAt(0).getHeight() && !isAll) {
                if (!isRequest) {
                    // startIndex is advanced before the request is sent. Each loader reads
                    // startIndex, and each loader's onFailure rolls it back one page.
                    startIndex = startIndex + limit;
                    loadMoreData();
                }
            }
            // Movie, album and artist grids have no fading header, so they stop after the paging
            // check.
            if (!isMusic) return;
            // Computed once: the header title's y position in the window minus twice its height.
            // For example, y 600 and height 50 give 500.
            if (toolbarHeight <= 0) {
                int[] location = new int[2];
                albumBinding.headerTitle.getLocationInWindow(location);
                toolbarHeight = location[1] - (albumBinding.headerTitle.getHeight() * 2);
            }
            if (scrollY < toolbarHeight) {
                // Alpha rises linearly from 0 toward 255 until the threshold is reached. For
                // example, scrollY 250 with a threshold of 500 gives 250*255/500 = 127.5, which
                // the cast turns into alpha 127.
                float yPercent = (scrollY * 255 / toolbarHeight);
                albumBinding.titleBarText.setVisibility(View.INVISIBLE);
                albumBinding.titleLayout.setBackgroundColor(Color.argb((int) yPercent, 33, 33, 37));
            } else {
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.emby_title_bg_color));
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
            }
        });
        albumBinding.headerTitle.setText(title);
        albumBinding.titleBarText.setText(title);
        // type selects the header layout, which adapter to create and which loader fetches the
        // first page. A type that matches no case creates no adapter and sends no request.
        switch (type) {
            case "IsFavorite":
                // Favorites are split further by contentType in setIsFavoriteItem.
                setIsFavoriteItem();
                break;
            case "Playlist":
                isMusic = true;
                // On a playlist, the favor button toggles the like state through onClick, and
                // sorting is hidden because getPlaylistMusic sends no sort parameters.
                albumBinding.favor.setVisibility(View.VISIBLE);
                albumBinding.ivSort.setVisibility(View.GONE);
                String imageUrl = EmbyApi.getInstance(this).createMediaImageUrl(albumId);
                Glide.with(this).load(imageUrl).placeholder(R.drawable.img_album_bg).error(R.drawable.img_album_bg).centerCrop().into(albumBinding.icon);
                setMusicAdapter();

                // Gives the adapter the playlist id right after it is created. getDetailArtist
                // then only loads the favorite state for albumId.
                if (musicAdapter != null) musicAdapter.setPlaylistId(albumId);
                getDetailArtist();
                getPlaylistMusic();
                break;
            case "MusicAlbum":
                isMusic = true;
                albumBinding.artist.setVisibility(View.VISIBLE);
                albumBinding.favor.setVisibility(View.VISIBLE);
                setMusicAdapter();
                // getDetailAlbum fills in the name, artist, cover, favorite state and artistId,
                // while getAlbumMusic loads the tracks. The two requests run independently.
                getDetailAlbum();
                getAlbumMusic();
                break;
            case "ArtistMusic":
                // Here albumId carries the artist's id. It is used for the header image, the
                // favorite lookup and getEmbyMusicByArtistId.
                isMusic = true;
                albumBinding.favor.setVisibility(View.VISIBLE);
                String imageUrl2 = EmbyApi.getInstance(this).createMediaImageUrl(albumId);
                Glide.with(this).load(imageUrl2).placeholder(R.drawable.img_album_bg).error(R.drawable.img_album_bg).centerCrop().into(albumBinding.icon);
                setMusicAdapter();
                getDetailArtist();
                getMusicDataForArtistId();
                break;
            case "MovieHistory":
                // Movie screens drop the large header, show the small title and pad the grid down
                // by 50dp so the first row starts below the title bar.
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.ivSort.setVisibility(View.GONE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50), 0, 0);
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setMovieAdapter();
                getMovieHistory();
                break;
            case "History":
                // Records the track playing now, so that onStateChanged reloads the history only
                // when a different title starts.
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
            case "MusicGenre":
                isMusic = true;
                albumBinding.icon.setImageResource(bgs[imagePosition]);
                // The genre header shows the first character of the title, which is read only when
                // the title is non-empty so that substring cannot fail.
                if (!TextUtils.isEmpty(title)) albumBinding.genreTitle.setText(title.substring(0, 1));
                setMusicAdapter();
                getGenreMusic();
                break;
            // Both genre types share one query. It asks for movies and series together, passes the
            // albumId field as the item filter and does not restrict to favorites.
            case "MovieGenre":
            case "SeriesGenre":
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50), 0, 0);
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setMovieAdapter();
                getMovieData("Movie,Series", albumId, false);
                break;
        }
    }

    /**
     * Each contentType sets up exactly one adapter and requests favorites of that kind. Playlists
     * and albums use the album grid, artists use the artist grid, Audio uses the track list, and
     * Series, Movie and BoxSet use the movie grid. The default case creates no adapter and
     * requests nothing.
     */
    private void setIsFavoriteItem() {
        switch (contentType) {
            default:
                break;
            case "Playlist":
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50), 0, 0);
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setAlbumAdapter();
                getMusicData("Playlist");
                break;
            case "MusicAlbum":
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50), 0, 0);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setAlbumAdapter();
                getMusicData("MusicAlbum");
                break;
            case "MusicArtist":
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50), 0, 0);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setArtistAdapter();
                getMusicData("MusicArtist");
                break;
            case "Audio":
                // Favorite tracks are the only favorites sub-mode that keeps the large header and
                // uses the music list, so isMusic enables the title fade and the music sort keys.
                isMusic = true;
                albumBinding.icon.setImageResource(R.drawable.img_sc_single);
                setMusicAdapter();
                getMusicData("Audio");
                break;
            case "Series":
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50), 0, 0);
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setMovieAdapter();
                getMovieData("Series", "", true);
                break;
            case "Movie":
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50), 0, 0);
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setMovieAdapter();
                getMovieData("Movie", "", true);
                break;
            case "BoxSet":
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(this, 50), 0, 0);
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setMovieAdapter();
                getMovieData("BoxSet", "", true);
                break;
        }
    }

    /**
     * Called from the scroll listener after startIndex has already advanced, so each loader below
     * fetches the next page. moreLayout stays visible until pullData, pullMovieData or an
     * onFailure hides it.
     */
    public void loadMoreData() {
        albumBinding.moreLayout.setVisibility(View.VISIBLE);
        switch (type) {
            case "IsFavorite":
                getMoreFavoriteItem();
                break;
            case "Playlist":
                getPlaylistMusic();
                break;
            case "MusicAlbum":
                getAlbumMusic();
                break;
            case "ArtistMusic":
                getMusicDataForArtistId();
                break;
            case "MovieHistory":
                getMovieHistory();
                break;
            case "History":
                getHistory();
                break;
            case "MusicGenre":
                getGenreMusic();
                break;
            case "SeriesGenre":
            case "MovieGenre":
                getMovieData("Movie,Series", albumId, false);
                break;
        }
    }

    /**
     * Repeats the request part of setIsFavoriteItem without the layout changes, for follow-up
     * pages.
     */
    private void getMoreFavoriteItem() {
        switch (contentType) {
            case "Playlist":
                getMusicData("Playlist");
                break;
            case "MusicAlbum":
                getMusicData("MusicAlbum");
                break;
            case "MusicArtist":
                getMusicData("MusicArtist");
                break;
            case "Audio":
                getMusicData("Audio");
                break;
            case "Series":
                getMovieData("Series", "", true);
                break;
            case "Movie":
                getMovieData("Movie", "", true);
                break;
            case "BoxSet":
                getMovieData("BoxSet", "", true);
                break;
        }
    }

    /**
     * Same request pattern as the other loaders: raise isRequest, enqueue the call, feed the body
     * to pullData and clear isRequest in both callbacks. This query carries no sort fields.
     */
    private void getPlaylistMusic() {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyMusicByPlaylistId(albumId, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMusicBean> call, @NotNull Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) musicAdapter.setMusicCall(call);
                isRequest = false;
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMusicBean> call, @NotNull Throwable throwable) {
                // The rollback applies only when startIndex is at least one page, so a failed
                // first page stays at 0. For example, a failure at 100 moves it back to 50, and
                // the next bottom scroll retries 100.
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * Favorites query for music kinds, with the "IsFavorite" filter and the current sort. The
     * result goes to whichever adapter setIsFavoriteItem created, through pullData and
     * adapterAddList.
     */
    private void getMusicData(String mediaType) {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, mediaType, true, startIndex, limit, sortBy, sortOrder, "IsFavorite", "", "", "").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMusicBean> call, @NotNull Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) musicAdapter.setMusicCall(call);
                isRequest = false;
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMusicBean> call, @NotNull Throwable throwable) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * The albumId parameter shadows the field. Favorites callers pass "" with isFavorite true,
     * while genre callers pass the field value with isFavorite false. The query is scoped to
     * libraryId from the intent.
     */
    private void getMovieData(String mediaType, String albumId, boolean isFavorite) {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyQueryMovie(libraryId, mediaType, true, startIndex, limit, sortBy, sortOrder, isFavorite ? "IsFavorite" : "", albumId, "", "", "").enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMovieBean> call, @NotNull Response<EmbyMovieBean> response) {
                Log.i("2333", "getMovieData call url: " + call.request().url());
                EmbyMovieBean body = response.body();
                // Movie pages go through pullMovieData, which does not update the track-count
                // subtitle.
                pullMovieData(body);
                isRequest = false;
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMovieBean> call, @NotNull Throwable throwable) {
                Log.i("2333", "getMovieData Throwable: " + throwable.getMessage());
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * Each of these four setters replaces the RecyclerView's layout manager and adapter. In the
     * shown flows, only one of them is called per screen, so only one adapter field is non-null.
     */
    public void setMusicAdapter() {
        musicAdapter = new EmbyMusicAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(layoutManager);
        // 添加简单分割线
        albumBinding.recyclerMusic.addItemDecoration(new ListItemDecoration(this, 1, R.color.gray_line));
        albumBinding.recyclerMusic.setAdapter(musicAdapter);
    }

    public void setMovieAdapter() {
        movieAdapter = new EmbyMovieAdapter(this);
        // Movie, album and artist results are laid out in a three-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(layoutManager);
        // 添加简单分割线
        albumBinding.recyclerMusic.addItemDecoration(new ListItemDecoration(this, 1, R.color.gray_line));
        albumBinding.recyclerMusic.setAdapter(movieAdapter);
    }

    public void setAlbumAdapter() {
        albumAdapter = new EmbyAlbumAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(layoutManager);
        // 添加简单分割线
        albumBinding.recyclerMusic.addItemDecoration(new ListItemDecoration(this, 1, R.color.gray_line));
        albumBinding.recyclerMusic.setAdapter(albumAdapter);
    }

    public void setArtistAdapter() {
        artistAdapter = new EmbyArtistAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(layoutManager);
        // 添加简单分割线
        albumBinding.recyclerMusic.addItemDecoration(new ListItemDecoration(this, 1, R.color.gray_line));
        albumBinding.recyclerMusic.setAdapter(artistAdapter);
    }

    /**
     * Loads recently played tracks under albumId, one page at a time. onStateChanged also calls it
     * after clearing the list.
     */
    private void getHistory() {
        isRequest = true;
        EmbyApi.getInstance(this).getEmbyLibraryRecentlyPlayed(albumId, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMusicBean> call, @NotNull Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) musicAdapter.setMusicCall(call);
                isRequest = false;
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMusicBean> call, @NotNull Throwable throwable) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    private void getMovieHistory() {
        isRequest = true;
        // Same paging as getHistory, but the result is parsed as movie data and shown in the movie
        // grid.
        EmbyApi.getInstance(this).getMovieRecentlyPlayed(albumId, startIndex, limit).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMovieBean> call, @NotNull Response<EmbyMovieBean> response) {
                EmbyMovieBean body = response.body();
                pullMovieData(body);
                isRequest = false;
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMovieBean> call, @NotNull Throwable throwable) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    private void getGenreMusic() {
        isRequest = true;
        // The library scope comes from the "emby_current_library_id" key in the "config"
        // preferences and falls back to "" when unset.
        String currentLibraryId = SPUtil.getString(this, "config", "emby_current_library_id", "");
        // The "GenreAudio" kind is filtered by the genre in albumId, uses the current sort and has
        // no favorites filter.
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, "GenreAudio", true, startIndex, limit, sortBy, sortOrder, "", "", "", currentLibraryId).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMusicBean> call, @NotNull Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) musicAdapter.setMusicCall(call);
                isRequest = false;
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMusicBean> call, @NotNull Throwable throwable) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    private void getAlbumMusic() {
        isRequest = true;
        // Loads the album's tracks ("Audio") under albumId with the current sort.
        EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, "Audio", true, startIndex, limit, sortBy, sortOrder, "", "", "", "").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMusicBean> call, @NotNull Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) musicAdapter.setMusicCall(call);
                isRequest = false;
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMusicBean> call, @NotNull Throwable throwable) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    private void getMusicDataForArtistId() {
        isRequest = true;
        // The artist's tracks are loaded by the artist id held in albumId, with the current sort.
        EmbyApi.getInstance(this).getEmbyMusicByArtistId(albumId, "Audio", sortBy, sortOrder, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMusicBean> call, @NotNull Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) musicAdapter.setMusicCall(call);
                isRequest = false;
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMusicBean> call, @NotNull Throwable throwable) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * Reads only the favorite flag for albumId and applies it to the favor button. A non-200
     * status leaves the button unchanged, and so does an exception from a missing nested field,
     * which is caught.
     */
    private void getDetailArtist() {
        EmbyApi.getInstance(this).getEmbyItemInfo(albumId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMusicDetailBean> call, @NotNull Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean body = response.body();
                    if (body == null || body.getStatus() != 200) return;
                    albumBinding.favor.setSelected(body.getData().getUserData().isIsFavorite());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMusicDetailBean> call, @NotNull Throwable throwable) {

            }
        });
    }

    private void pullData(EmbyMusicBean musicBean) {
        albumBinding.moreLayout.setVisibility(View.GONE);
        // Only a non-empty page reaches the adapter and the subtitle. The subtitle shows the
        // server's total record count, not the number of rows loaded so far.
        if (musicBean != null && musicBean.getData() != null && musicBean.getData().getItems().size() != 0) {
            adapterAddList(musicBean.getData());
            albumBinding.subtitle.setText(getString(R.string.music_count_size, musicBean.getData().getTotalRecordCount()));
        }
        // Runs even for an empty or null page, so a first page with no results shows the empty
        // layout.
        checkAdapter();
    }

    private void pullMovieData(EmbyMovieBean movieBean) {
        albumBinding.moreLayout.setVisibility(View.GONE);
        if (movieBean != null && movieBean.getData() != null && movieBean.getData().getItems().size() != 0) {
            adapterAddMovieList(movieBean.getData());
        }
        checkAdapter();
    }

    /**
     * Shows the empty layout when the active adapter has no rows. Music screens also hide the
     * header in that case. With one adapter per screen, only one branch takes effect.
     */
    private void checkAdapter() {
        if (musicAdapter != null) {
            albumBinding.emptyLayout.setVisibility(musicAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            albumBinding.header.setVisibility(musicAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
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
     * Appends the page, then marks the end of paging when the loaded count equals the server total
     * or the page is shorter than limit. With a total of 120, pages of 50, 50 and 20 arrive, and
     * the short page of 20 ends paging. With a total of 100, the second page reaches 100 and ends
     * paging without an extra empty request.
     */
    private void adapterAddList(EmbyMusicBean.Data data) {
        if (musicAdapter != null) {
            musicAdapter.addAll(data.getItems());
            if (musicAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) isAll = true;
            if (musicAdapter.getItemCount() == 0) {
                isAll = true;
                albumBinding.scrollView.setVisibility(View.GONE);
            }
            musicAdapter.setLastSongId("");
        }
        if (albumAdapter != null) {
            albumAdapter.addAll(data.getItems());
            if (albumAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) isAll = true;
            if (albumAdapter.getItemCount() == 0) {
                isAll = true;
                albumBinding.scrollView.setVisibility(View.GONE);
            }
        }
        if (artistAdapter != null) {
            artistAdapter.addAll(data.getItems());
            if (artistAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) isAll = true;
            if (artistAdapter.getItemCount() == 0) {
                isAll = true;
                albumBinding.scrollView.setVisibility(View.GONE);
            }
        }
    }

    private void adapterAddMovieList(EmbyMovieBean.Data data) {
        if (movieAdapter != null) {
            movieAdapter.addAll(data.getItems());
            // Same end-of-paging rule as adapterAddList, applied to movie pages.
            if (movieAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) isAll = true;
            if (movieAdapter.getItemCount() == 0) {
                isAll = true;
                albumBinding.scrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empties every adapter that exists, before paging restarts from offset 0.
     */
    private void adapterClear() {
        if (musicAdapter != null) musicAdapter.setList(new ArrayList<>());
        if (albumAdapter != null) albumAdapter.setList(new ArrayList<>());
        if (artistAdapter != null) artistAdapter.setList(new ArrayList<>());
        if (movieAdapter != null) movieAdapter.setList(new ArrayList<>());
    }

    /**
     * Fills the album header from the item details: name, album artist, favorite state and cover.
     * It also sets artistId for the artist button. Any failure in the chain is caught, which
     * leaves the values already set in place.
     */
    private void getDetailAlbum() {
        EmbyApi.getInstance(this).getEmbyItemInfo(albumId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyMusicDetailBean> call, @NotNull Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean body = response.body();
                    if (body == null || body.getStatus() != 200) return;
                    albumBinding.titleBarText.setText(body.getData().getName());
                    albumBinding.headerTitle.setText(body.getData().getName());
                    String artistName = body.getData().getAlbumArtist();
                    // With no album artist, the artist link is hidden, because tapping it would
                    // open an artist screen without a useful id.
                    if (TextUtils.isEmpty(artistName)) {
                        albumBinding.artist.setVisibility(View.GONE);
                    } else {
                        albumBinding.artist.setVisibility(View.VISIBLE);
                        albumBinding.artist.setText(artistName);
                        Drawable drawable = ContextCompat.getDrawable(EmbyAlbumActivity.this, R.drawable.img_right);
                        // setCompoundDrawables draws only drawables whose bounds are set, so the
                        // bounds are set to the drawable's minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        albumBinding.artist.setCompoundDrawables(null, null, drawable, null);
                    }
                    albumBinding.favor.setSelected(body.getData().getUserData().isIsFavorite());
                    String imageUrl = EmbyApi.getInstance(EmbyAlbumActivity.this).createMediaImageUrl(body.getData().getId());
                    String backDropUrl = EmbyApi.getInstance(EmbyAlbumActivity.this).createMediaImageUrl(body.getData().getParentBackdropItemId(), "Backdrop");
                    // The fallback chain tries the album image, then on error the parent's
                    // backdrop image, and then the placeholder drawable.
                    Glide.with(EmbyAlbumActivity.this).load(imageUrl).placeholder(R.drawable.img_album_bg).error(Glide.with(EmbyAlbumActivity.this).load(backDropUrl).centerCrop().error(R.drawable.img_album_bg)).centerCrop().into(albumBinding.icon);
                    List<EmbyMusicDetailBean.DataDTO.AlbumArtistsDTO> albumArtists = body.getData().getAlbumArtists();
                    if (albumArtists == null || albumArtists.size() == 0) return;
                    // Keeps the first album artist's id for the artist button. With no artists,
                    // artistId keeps the intent value.
                    artistId = albumArtists.get(0).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<EmbyMusicDetailBean> call, @NotNull Throwable throwable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.favor) {
            // On a playlist screen, favor toggles the like state. In the favorite-playlists grid
            // it opens the new-playlist dialog. Everywhere else it toggles the like state for
            // albumId.
            if (TextUtils.equals(type, "Playlist")) setLikeItem();
            else if (TextUtils.equals(contentType, "Playlist")) createPlaylistDialog();
            else setLikeItem();
        } else if (view.getId() == R.id.artist) {
            Intent intent = new Intent(this, EmbyArtistActivity.class);
            // artistId is either the intent value or the one set by getDetailAlbum, so it can
            // still be empty if the details have not arrived yet.
            intent.putExtra("artistId", artistId);
            startActivity(intent);
        } else if (view.getId() == R.id.play_all) {
            // Both play buttons rely on musicAdapter, which only the music-list setups create.
            if (musicAdapter.getItemCount() == 0) {
                ToastUtil.showToast(EmbyAlbumActivity.this, R.string.tidal_no_tracks_to_play);
                return;
            }
            musicAdapter.playMusic(musicAdapter.getItem(0), false, 0, 3);
        } else if (view.getId() == R.id.shuffle_play_all) {
            if (musicAdapter.getItemCount() == 0) {
                ToastUtil.showToast(EmbyAlbumActivity.this, R.string.tidal_no_tracks_to_play);
                return;
            }
            // Picks a start row in [0, count). For example, 12 rows give an index from 0 to 11.
            int randomNext = new Random().nextInt(musicAdapter.getItemCount());
            musicAdapter.playMusic(musicAdapter.getItem(randomNext), true, randomNext, 2);
        } else if (view.getId() == R.id.iv_sort) {
            // The popup is built once, with the sort names and an arrow offset measured from the
            // button at that moment. Later taps reuse it and only refresh the selected row.
            if (sortWindow == null) {
                sortWindow = new EmbyLibraryWindow(this, getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(view));
                sortWindow.setOnWindowClickListener((OnWindowClickListener<String>) this);
            }
            sortWindow.setSelectPosition(sortPosition);
            sortWindow.showAsDropDown(view);
        }
    }

    /**
     * Keeps sortData order, so a popup row position is the matching sortData index used in
     * onClick(String, int).
     */
    public List<String> getSortString() {
        List<String> sort = new ArrayList<>();
        for (EmbySortBean sortBean : sortData) {
            sort.add(sortBean.getName());
        }
        return sort;
    }

    /**
     * Returns the distance from the screen's right edge to the view's horizontal centre. For
     * example, a screen width of 1080, a view left of 980 and a width of 80 give 1080 - 980 - 40 =
     * 60.
     */
    public int getXOffset(View viewComeFrom) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int []location = new int[2];
        viewComeFrom.getLocationInWindow(location);
        int offset = screenWidth - location[0] - viewComeFrom.getWidth() / 2;
        return offset;
    }

    private void createPlaylistDialog() {
        EditDialog<String> dialog = new EditDialog<>(this, "");
        dialog.setTitleRes(R.string.song_list_name).setOnEditListener((item, text) -> {
            // An empty name shows a toast and returns false without creating anything. A non-empty
            // name is sent to createPlaylist.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(EmbyAlbumActivity.this, R.string.msg_song_list_name_empty);
                return false;
            }
            createPlaylist(text);
            return true;
        }).show();
    }

    private void createPlaylist(String playlistName) {
        // On a 200 status the list reloads through playlistReFresh, which acts only on a playlist
        // screen that has a music adapter.
        EmbyApi.getInstance(this).createEmbyPlaylist(playlistName, "").enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyBaseBean> call, @NotNull Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body == null || body.getStatus() != 200) return;
                playlistReFresh();
            }

            @Override
            public void onFailure(@NotNull Call<EmbyBaseBean> call, @NotNull Throwable throwable) {

            }
        });
    }

    private void deletePlaylist() {
        // Deletes the item identified by albumId.
        EmbyApi.getInstance(this).deleteEmbyItem(albumId).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyBaseBean> call, @NotNull Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    finish();
                    // Posted as a sticky event so that subscribers registered later also receive
                    // "playlist". onDataFresh is one of those subscribers.
                    EventBus.getDefault().postSticky("playlist");
                }
            }

            @Override
            public void onFailure(@NotNull Call<EmbyBaseBean> call, @NotNull Throwable throwable) {

            }
        });
    }

    private void playlistReFresh() {
        // This acts only on a Playlist screen with a music list. It clears the rows and requests
        // the first page again.
        if (musicAdapter == null || !TextUtils.equals(type, "Playlist")) return;
        musicAdapter.setList(new ArrayList<>());
        startIndex = 0;
        // Resetting isAll lets the scroll listener page again after the reload.
        isAll = false;
        getPlaylistMusic();
    }

    private void deletePlaylistDialog() {
        ConfirmDialog<Object> deleteDialog = new ConfirmDialog<>(EmbyAlbumActivity.this);
        // Shows the current title as the tip, and runs deletePlaylist only after the user
        // confirms.
        deleteDialog.setTip(title).setMessage(R.string.msg_delete_song_list).setOnConfirmListener((v, o) -> deletePlaylist()).show();
    }

    private void setLikeItem() {
        // Sends the opposite of the button's current selected state. The button flips only after a
        // 200 response, so a failed call leaves it showing the old state.
        EmbyApi.getInstance(this).likeEmbyItem(albumId, !albumBinding.favor.isSelected()).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(@NotNull Call<EmbyBaseBean> call, @NotNull Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body == null || body.getStatus() != 200) return;
                albumBinding.favor.setSelected(!albumBinding.favor.isSelected());
            }

            @Override
            public void onFailure(@NotNull Call<EmbyBaseBean> call, @NotNull Throwable throwable) {

            }
        });
    }

    @Override
    public void onClick(String data, int position) {
        // Acts only while the popup is open. position indexes sortData because the popup rows come
        // from getSortString.
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean sortBean = sortData.get(position);
            setSort(sortBean.getSortName(), sortBean.getSortOrder());
            sortWindow.dismiss();
        }
    }

    /**
     * Stores the new sort and reloads from the first page, so earlier rows sorted the old way are
     * not mixed with the new order.
     */
    private void setSort(String sortBy, String sortOrder) {
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        reFresh();
    }

    /**
     * Clears the rows, resets paging and restores the scroll view that an empty result may have
     * hidden. History and MovieHistory have no branch here, and initView hides their sort button.
     */
    private void reFresh() {
        adapterClear();
        // reload from the first page
        startIndex = 0;
        isAll = false;
        albumBinding.scrollView.setVisibility(View.VISIBLE);
        albumBinding.emptyReminds.setVisibility(View.GONE);
        if (TextUtils.equals(type, "IsFavorite")) {
            switch (contentType) {
                default:
                    break;
                case "Playlist":
                    getMusicData("Playlist");
                    break;
                case "MusicAlbum":
                    getMusicData("MusicAlbum");
                    break;
                case "MusicArtist":
                    getMusicData("MusicArtist");
                    break;
                case "Audio":
                    getMusicData("Audio");
                    break;
                case "Series":
                    getMovieData("Series", "", true);
                    break;
                case "Movie":
                    getMovieData("Movie", "", true);
                    break;
                case "BoxSet":
                    getMovieData("BoxSet", "", true);
                    break;
            }
        } else {
            switch (type) {
                case "Playlist":
                    getPlaylistMusic();
                    break;
                case "MusicAlbum":
                    getAlbumMusic();
                    break;
                case "ArtistMusic":
                    getMusicDataForArtistId();
                    break;
                case "MusicGenre":
                    getGenreMusic();
                    break;
                case "SeriesGenre":
                case "MovieGenre":
                    getMovieData("Movie,Series", albumId, false);
                    break;
            }
        }
    }

    /**
     * Receives playback updates from MusicManager, stores the state and passes it to the track
     * adapter. On the History screen, a change in the playing title schedules a full reload of the
     * list 3000 ms later. Any exception in this handling is caught and printed.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        try {
            MusicManager.getInstance().setMusicState(musicState);
            if (musicAdapter != null) {
                musicAdapter.setPlayState(musicState);
            }
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null && !TextUtils.equals(playingMusic.getTitle(), currentMusicTitle) && TextUtils.equals(type, "History")) {
                currentMusicTitle = playingMusic.getTitle();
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

}
