/*
 * Shows one paged list of Emby library content in a RecyclerView, and the integer type code
 * chooses the item kind sent to the server, the adapter and layout, and which EmbyApi query fills
 * the list. onCreateView runs initView and initData, which set up the adapter for the type and,
 * for most types, start the first request; types 200 to 206 only get an adapter and are filled
 * through reSearch. Each query callback hands the body to pullData or pullMovieData, which append
 * the page to the adapter, while startIndex, limit and isLoading, shared by all queries, drive
 * paging when the list stops scrolling. The sort and filter fields are also shared by the queries,
 * and setSort, setLevelFilter, setLibraryId and currentReFresh restart from the first page, with
 * filter options loaded by getEmbyScreen. The fragment registers with MusicManager while attached
 * and forwards playback state to the song adapter.
 */
package com.selnolia.embytvmusic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.Utils;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyAlbumAdapter;
import com.selnolia.embytvmusic.adapter.EmbyArtistAdapter;
import com.selnolia.embytvmusic.adapter.EmbyGenreAdapter;
import com.selnolia.embytvmusic.adapter.EmbyMovieAdapter;
import com.selnolia.embytvmusic.adapter.EmbyMovieGenreAdapter;
import com.selnolia.embytvmusic.adapter.EmbyMusicAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyFilterBean;
import com.selnolia.embytvmusic.bean.EmbyMovieBean;
import com.selnolia.embytvmusic.bean.EmbyMovieGenre;
import com.selnolia.embytvmusic.bean.EmbyMusicBean;
import com.selnolia.embytvmusic.databinding.FragmentEmbyMusicBinding;
import com.selnolia.view.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.GridItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMusicFragment extends Fragment {

    /**
     * Sent as the parent id in the library, movie, genre and filter queries; for types 101 and 102
     * it is the id passed to getEmbyMusicByArtistId, and types 6 and 304 blank it when
     * EmbyApi.isJellyfit() is true.
     */
    private String libraryId = "";
    private String contentType = "";
    private boolean recursive = true;
    /**
     * Offset of the page being requested: currentLoadMore adds limit before each request and
     * loadDataFail takes it back, so with limit 50 the pages start at 0, 50, 100 and so on.
     */
    private int startIndex = 0;
    /**
     * Page size sent with every paged query and used by the load-more step.
     */
    private int limit = 50;
    /**
     * Defaults for sorting; reSetSort puts them back (with "Name" instead when
     * EmbyApi.isJellyfit() is true) and setSort replaces them.
     */
    private String sortBy = "SortName";
    private String sortOrder = "Ascending";
    /**
     * No method here assigns this field, so the library and movie queries always send it as the
     * empty string.
     */
    private String filters = "";
    /**
     * styles, years and studios are rebuilt by setFilter and emptied by clearFilter; levels is
     * rebuilt only by setLevelFilter and is sent only by the movie query.
     */
    private String styles = "";
    private String years = "";
    private String levels = "";
    private String studios = "";
    /**
     * Non-empty after reSearch with text; while it is set, currentLoadMore and currentReFresh go
     * through the search query instead of the library query.
     */
    private String searchText = "";
    /**
     * Only stored by setSort and reSetSort and returned by getSortPosition, so the caller can show
     * which sort option is active.
     */
    private int sortPosition = 0;
    /**
     * Chooses every branch below: 1 to 6 query the library, 101 and 102 query by artist id, 200 to
     * 206 are filled by search, and 301 to 304 and 401 to 402 use the movie and genre queries; any
     * other value gets no adapter and no request.
     */
    private int type;
    private FragmentEmbyMusicBinding musicBinding;
    /**
     * Each initData case calls exactly one adapter setter, so only the adapter for the current
     * type is non-null, and the null checks in addAdapterList and clearAdapter send pages only to
     * that one.
     */
    private EmbyMusicAdapter musicAdapter;
    private EmbyArtistAdapter artistAdapter;
    private EmbyAlbumAdapter albumAdapter;
    private EmbyGenreAdapter genreAdapter;
    private EmbyMovieAdapter movieAdapter;
    private EmbyMovieGenreAdapter movieGenreAdapter;


    //筛选-风格
    private List<EmbyFilterBean.Data.Item> styleList = new ArrayList<>();
    //筛选-年代
    private List<EmbyFilterBean.Data.Item> yearList = new ArrayList<>();
    //筛选-厂商
    private List<EmbyFilterBean.Data.Item> studioList = new ArrayList<>();
    //筛选-级别
    private List<EmbyFilterBean.Data.Item> levelList = new ArrayList<>();
    //筛选-风格
    private List<Integer> styleSelectList = new ArrayList<>();
    //筛选-年代
    private List<Integer> yearSelectList = new ArrayList<>();
    //筛选-厂商
    private List<Integer> studioSelectList = new ArrayList<>();
    //筛选-级别
    private List<Integer> levelSelectList = new ArrayList<>();
    /**
     * Handed to the artist adapter only when it is created, so for types 2, 3 and 201 it has to be
     * set before onCreateView for the adapter to receive it.
     */
    private FragmentManager fragmentManager;
    private boolean isAll = false;
    /**
     * Set by currentLoadMore and cleared by each paged response or failure callback, so
     * idle-scroll checks made while a page is in flight don't request another one.
     */
    private boolean isLoading = false;
    /**
     * Column count for the grid adapters, read once when the adapter is created; initView sets 5
     * and initData lowers it to 3 for types 102 and 201 to 203 before calling the setter.
     */
    private int gridSize;

    /**
     * With this constructor type stays 0, which matches no initData case, so the view gets no
     * adapter and makes no request.
     */
    public EmbyMusicFragment() {}

    public EmbyMusicFragment(String libraryId, int type) {
        this.libraryId = libraryId;
        this.type = type;
    }

    /**
     * Returns this so it can be chained onto the constructor before the fragment is added.
     */
    public EmbyMusicFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Dereferences musicBinding, so it only works after onCreateView has run. Types 1 and 4 drop
     * the filter selections and load the options for the new library, then every type gets the
     * default sort and restarts from the first page.
     */
    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
        musicBinding.songProgress.setVisibility(View.VISIBLE);
        if (type == 1 || type == 4) {
            reSetFilter();
        }
        reSetSort();
        reFresh();
    }

    public void setZeroFocus() {
        // Posted so the focus request runs after the list's pending layout; when the list has no
        // child at position 0 the call throws, and the catch logs it instead of crashing.
        musicBinding.list.post(new Runnable() {
            @Override
            public void run() {
                try {
                    musicBinding.list.getLayoutManager().getChildAt(0).requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts playback from the first loaded song, and does nothing when no song adapter exists or
     * it is empty.
     */
    public void play(boolean shuffle) {
        if (musicAdapter != null && musicAdapter.getItemCount() > 0) {
            musicAdapter.playMusic(musicAdapter.getItem(0), shuffle, 0, -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, and initView runs before the root is returned, so the
        // adapter is attached and the first request is already sent when the view is shown.
        musicBinding = FragmentEmbyMusicBinding.inflate(getLayoutInflater());
        initView();
        return musicBinding.getRoot();
    }

    private void initView() {
        gridSize = 5;
        musicBinding.songProgress.setVisibility(View.VISIBLE);
        // The load-more check only runs once a scroll has come to rest, not on every scrolled
        // pixel.
        musicBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAndLoadMore();
                }
            }
        });
        initData();
    }

    /*
     * 检查是否需要加载更多数据（兼容 GridLayout 和 LinearLayout）
     */
    private void checkAndLoadMore() {
        RecyclerView.LayoutManager layoutManager = musicBinding.list.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it has to be tested first or
        // grids would take the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) layoutManager;
            int spanCount = lm.getSpanCount(); // 获取列数
            int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
            int totalItemCount = lm.getItemCount();

            // 当滚到倒数第 2 行时触发预加载
            if (!isLoading && lastVisibleItemPosition >= totalItemCount - (spanCount * 2)) {
                currentLoadMore();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
            int totalItemCount = lm.getItemCount();

            // 剩余 5 个时开始加载更多
            if (!isLoading && lastVisibleItemPosition >= totalItemCount - 5) {
                currentLoadMore();
            }
        }
    }

    /**
     * Picks contentType and the adapter for the type, then starts the matching first query; types
     * 1, 4, 301 and 401 also load the filter options.
     */
    private void initData() {
        switch (type) {
            case 1:
                contentType = "Audio";
                setMusicAdapter();
                getMusicData();
                getFilter();
                break;
            // Types 200 to 206 only prepare an adapter; their data arrives through reSearch, and
            // reFresh has no case for them.
            case 200:
                contentType = "Audio";
                setMusicAdapter();
                break;
            case 201:
                gridSize = 3;
                contentType = "MusicArtist";
                setArtistAdapter();
                break;
            case 202:
                gridSize = 3;
                contentType = "MusicAlbum";
                setAlbumAdapter();
                break;
            case 203:
                gridSize = 3;
                contentType = "Playlist";
                setAlbumAdapter();
                break;
            case 204:
                contentType = "Movie";
                setAlbumAdapter();
                break;
            case 205:
                contentType = "Series";
                setAlbumAdapter();
                break;
            case 206:
                contentType = "BoxSet";
                setAlbumAdapter();
                break;
            case 2:
                contentType = "Artist";
                setArtistAdapter();
                getMusicData();
                break;
            case 3:
                contentType = "AlbumArtist";
                setArtistAdapter();
                getMusicData();
                break;
            case 4:
                contentType = "MusicAlbum";
                setAlbumAdapter();
                getMusicData();
                getFilter();
                break;
            case 5:
                contentType = "Genre";
                setGenreAdapter();
                getMusicData();
                break;
            case 6:
                // When EmbyApi.isJellyfit() is true, playlists are asked for with an empty
                // libraryId instead of the library's id.
                if (EmbyApi.isJellyfit()) {
                    libraryId = "";
                }
                contentType = "Playlist";
                setAlbumAdapter();
                getMusicData();
                break;
            case 101:
                contentType = "Audio";
                setMusicAdapter();
                getMusicDataForArtistId();
                break;
            case 102:
                gridSize = 3;
                contentType = "MusicAlbum";
                setAlbumAdapter();
                getMusicDataForArtistId();
                break;
            case 301:  //本地视频电影
                contentType = "Movie";
                setMovieAdapter();
                getMovieData();
                getFilter();
                break;
            case 302:  //本地视频电影合集
                contentType = "BoxSet";
                setMovieAdapter();
                getMovieData();
                break;
            case 303:  //本地视频风格 - 电影
                contentType = "Movie";
                setMovieGenreAdapter();
                getMusicGenreData();
                break;
            case 304:  //本地视频播放列表 - 电影
                if (EmbyApi.isJellyfit()) {
                    libraryId = "";
                }
                contentType = "Playlist";
                setMovieAdapter();
                getMovieData();
                break;
            case 401:  //本地视频电视节目
                contentType = "Series";
                setMovieAdapter();
                getMovieData();
                getFilter();
                break;
            case 402:
                contentType = "Series";
                setMovieGenreAdapter();
                getMusicGenreData();
                break;
        }
    }

    /**
     * Column count and spacing follow OrientationUtil.getOrientation(): 2 columns with 2dp gaps
     * when it is true, otherwise 4 columns with 5dp gaps. Both decorations are added inside the
     * null check, so they are added only once.
     */
    private void setMovieGenreAdapter() {
        if (movieGenreAdapter == null) {
            movieGenreAdapter = new EmbyMovieGenreAdapter(getContext());
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), OrientationUtil.getOrientation() ? 2 : 4, RecyclerView.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.addItemDecoration(new ListItemDecoration(getContext(), RecyclerView.VERTICAL, R.color.gray_line));
            musicBinding.list.addItemDecoration(new GridItemDecoration(OrientationUtil.getOrientation() ? 2 : 4, Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 2 : 5), 10,
                    Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 2 : 5), 0, 5, 5));
            musicBinding.list.setAdapter(movieGenreAdapter);
        }
    }

    /**
     * Uses gridSize, so its column count depends on the value set before this call; the bottom
     * padding of 100dp keeps the last row clear of the screen edge.
     */
    private void setMovieAdapter() {
        if (movieAdapter == null) {
            movieAdapter = new EmbyMovieAdapter(getContext());
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), gridSize, RecyclerView.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.setPadding(DensityUtil.dp2px(requireContext(), OrientationUtil.getOrientation() ? 3 : 10), 0, DensityUtil.dp2px(requireContext(), OrientationUtil.getOrientation() ? 3 : 10), DensityUtil.dp2px(requireContext(), 100));
            musicBinding.list.setAdapter(movieAdapter);
        }
    }

    /**
     * Genres always use 3 columns, whatever gridSize holds.
     */
    private void setGenreAdapter() {
        if (genreAdapter == null) {
            genreAdapter = new EmbyGenreAdapter(getContext());
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.setPadding(DensityUtil.dp2px(getContext(), 45), 0, DensityUtil.dp2px(getContext(), 45), DensityUtil.dp2px(getContext(), 100));
            musicBinding.list.setAdapter(genreAdapter);
        }
    }

    /**
     * Used for albums, playlists, movies, series and box sets on the music side, with gridSize
     * columns fixed when the adapter is first made.
     */
    private void setAlbumAdapter() {
        if (albumAdapter == null) {
            albumAdapter = new EmbyAlbumAdapter(getContext());
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), gridSize, RecyclerView.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.setAdapter(albumAdapter);
            musicBinding.list.setPadding(DensityUtil.dp2px(getContext(), 40), 0, DensityUtil.dp2px(getContext(), 40), DensityUtil.dp2px(getContext(), 100));
        }
    }

    private void setArtistAdapter() {
        if (artistAdapter == null) {
            artistAdapter = new EmbyArtistAdapter(getContext());
            artistAdapter.setFragmentManager(fragmentManager);
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), gridSize, RecyclerView.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.setPadding(DensityUtil.dp2px(getContext(), 40), 0, DensityUtil.dp2px(getContext(), 40), DensityUtil.dp2px(getContext(), 100));
            musicBinding.list.setAdapter(artistAdapter);
        }
    }

    /**
     * Unlike the other setters, this one sets a new layout manager, padding and the adapter on
     * every call, and only the adapter itself is reused.
     */
    private void setMusicAdapter() {
        if (musicAdapter == null) {
            musicAdapter = new EmbyMusicAdapter(getContext());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        musicBinding.list.setLayoutManager(layoutManager);
        musicBinding.list.setPadding(DensityUtil.dp2px(getContext(), 45), 0, DensityUtil.dp2px(getContext(), 45), DensityUtil.dp2px(getContext(), 100));
        musicBinding.list.setAdapter(musicAdapter);
    }

    /**
     * Falls back to a content type from the search type codes when contentType is empty, then
     * hides any earlier "no results" text before sending the query.
     */
    private void getSearchData() {
        if (TextUtils.isEmpty(contentType)) {
            if (type == 200) {
                contentType = "Audio";
            }
            if (type == 201) {
                contentType = "MusicArtist";
            }
            if (type == 202) {
                contentType = "MusicAlbum";
            }
            if (type == 203) {
                contentType = "Playlist";
            }
            if (type == 204) {
                contentType = "Movie";
            }
            if (type == 205) {
                contentType = "Series";
            }
            if (type == 206) {
                contentType = "BoxSet";
            }
        }
        if (musicBinding != null) {
            musicBinding.tvEmpty.setVisibility(View.GONE);
        }
        // Only the text, content type and paging values are sent, so the library id, sort and
        // filter fields have no effect on search results.
        EmbyApi.getInstance(getContext()).searchEmbyItem(
                        searchText,
                        contentType,
                        startIndex,
                        limit
                )
                .enqueue(new Callback<EmbyMusicBean>() {
                    @Override
                    public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                        EmbyMusicBean musicBean = response.body();
                        pullData(musicBean);
                        if (musicAdapter != null) {
                            musicAdapter.setMusicCall(call);
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                        loadDataFail();
                    }
                });
    }

    /*
     * 获取本地视频风格数据
     * */
    private void getMusicGenreData() {
        // The genre lists load in one request with no offset, and the result replaces the
        // adapter's list through setList instead of being appended; a failure only hides the
        // progress bar.
        EmbyApi.getInstance(getContext()).getEmbyMovieGenre(libraryId, contentType, sortBy, sortOrder)
                .enqueue(new Callback<EmbyMovieGenre>() {
                    @Override
                    public void onResponse(Call<EmbyMovieGenre> call, Response<EmbyMovieGenre> response) {
                        musicBinding.songProgress.setVisibility(View.GONE);
                        EmbyMovieGenre movieBean = response.body();
                        if (movieBean != null && movieBean.getData() != null && movieBean.getData().getItems() != null) {
                            //标记libraryId
                            movieGenreAdapter.setLibraryId(libraryId);
                            movieGenreAdapter.setList(movieBean.getData().getItems());
                        }
                    }

                    @Override
                    public void onFailure(Call<EmbyMovieGenre> call, Throwable t) {
                        musicBinding.songProgress.setVisibility(View.GONE);
                    }
                });
    }

    //查询本地视频电影数据
    private void getMovieData() {
        // Same paging and filter values as getMusicData, plus levels, which only this query sends.
        EmbyApi.getInstance(getContext()).getEmbyQueryMovie(
                        libraryId,
                        contentType,
                        recursive,
                        startIndex,
                        limit,
                        sortBy,
                        sortOrder,
                        filters,
                        styles,
                        years,
                        levels,
                        studios
                )
                .enqueue(new Callback<EmbyMovieBean>() {
                    @Override
                    public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                        EmbyMovieBean musicBean = response.body();
                        pullMovieData(musicBean);
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Call<EmbyMovieBean> call, Throwable t) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Advances startIndex before the request, so the callback appends the next page; for example 0
     * becomes 50 and items 50 to 99 are requested, and a failure takes it back to 0 through
     * loadDataFail.
     */
    public void currentLoadMore() {
        // Genre lists (303, 402) have no paging, so scrolling never asks them for more.
        if (isLoading || type == 303 || type == 402) {
            return;
        }
        isLoading = true;
        startIndex += limit;
        if (TextUtils.isEmpty(searchText)) {
            // The query must be the same one that loaded the first page, so the route here matches
            // the grouping in reFresh.
            if (type == 301 || type == 302 || type == 304 || type == 401) {
                getMovieData();
            } else if (type == 101 || type == 102) {
                getMusicDataForArtistId();
            } else {
                getMusicData();
            }
        } else {
            getSearchData();
        }
    }

    private void getMusicData() {
        // Serves the library types 1 to 6; every response, even one with a null body, goes through
        // pullData and then clears isLoading.
        EmbyApi.getInstance(getContext()).getEmbyQueryMusic(
                        libraryId,
                        contentType,
                        recursive,
                        startIndex,
                        limit,
                        sortBy,
                        sortOrder,
                        filters,
                        styles,
                        years,
                        studios
                )
                .enqueue(new Callback<EmbyMusicBean>() {
                    @Override
                    public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                        EmbyMusicBean musicBean = response.body();
                        pullData(musicBean);
                        // When a song adapter exists, it gets the finished call object after every
                        // page, alongside the items appended by pullData.
                        if (musicAdapter != null) {
                            musicAdapter.setMusicCall(call);
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                        loadDataFail();
                    }
                });
    }

    private void getMusicDataForArtistId() {
        // libraryId is sent here as the id to query by, with the sort and paging values but
        // without any filter fields.
        EmbyApi.getInstance(getContext()).getEmbyMusicByArtistId(libraryId, contentType, sortBy, sortOrder, startIndex, limit)
                .enqueue(new Callback<EmbyMusicBean>() {
                    @Override
                    public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                        EmbyMusicBean musicBean = response.body();
                        pullData(musicBean);
                        if (musicAdapter != null) {
                            musicAdapter.setMusicCall(call);
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                        loadDataFail();
                    }
                });
    }

    private void pullData(EmbyMusicBean musicBean) {
        // Everything runs inside try, so a body whose item list is null (size() throws) or a
        // destroyed view is only logged; the calling callback then still clears isLoading.
        try {
            musicBinding.songProgress.setVisibility(View.GONE);
            // Retrofit gives a null body for an unsuccessful response, so this return also covers
            // server errors and leaves only the progress bar hidden.
            if (musicBean == null || musicBean.getData() == null) {
                return;
            }
            List<EmbyMusicBean.Data.Item> itemList = musicBean.getData().getItems();
            int size = itemList.size();
            if (size <= limit) {
                isAll = true;
            }
            // The empty message appears only when the first page is empty; an empty later page
            // just adds nothing.
            if (size == 0 && startIndex == 0) {
                // Search types show tvEmpty with a message chosen by type, while library types
                // show the general emptyReminds view.
                if (type == 200) {
                    musicBinding.tvEmpty.setVisibility(View.VISIBLE);
                    musicBinding.tvEmpty.setText(R.string.emby_empty_song_result);
                } else if (type == 201) {
                    musicBinding.tvEmpty.setVisibility(View.VISIBLE);
                    musicBinding.tvEmpty.setText(R.string.emby_empty_artist_result);
                } else if (type == 202) {
                    musicBinding.tvEmpty.setVisibility(View.VISIBLE);
                    musicBinding.tvEmpty.setText(R.string.emby_empty_album_result);
                } else if (type == 203) {
                    musicBinding.tvEmpty.setVisibility(View.VISIBLE);
                    musicBinding.tvEmpty.setText(R.string.emby_empty_playlist_result);
                } else if (type == 204) {
                    musicBinding.tvEmpty.setVisibility(View.VISIBLE);
                    musicBinding.tvEmpty.setText(R.string.emby_empty_artist_result);
                } else if (type == 205) {
                    musicBinding.tvEmpty.setVisibility(View.VISIBLE);
                    musicBinding.tvEmpty.setText(R.string.emby_empty_album_result);
                } else if (type == 206) {
                    musicBinding.tvEmpty.setVisibility(View.VISIBLE);
                    musicBinding.tvEmpty.setText(R.string.emby_empty_playlist_result);
                } else {
                    musicBinding.emptyReminds.setVisibility(View.VISIBLE);
                }
            }
            // Appended, not replaced, so each page adds to what is already shown until reFresh or
            // reSearch clears it.
            addAdapterList(itemList);
            if (musicBinding != null) {
                musicBinding.songProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as pullData for movie pages, with a single empty reminder for every type.
     */
    private void pullMovieData(EmbyMovieBean musicBean) {
        try {
            musicBinding.songProgress.setVisibility(View.GONE);
            if (musicBean == null || musicBean.getData() == null) {
                return;
            }
            List<EmbyMovieBean.Data.Item> itemList = musicBean.getData().getItems();
            int size = itemList.size();
            if (size <= limit) {
                isAll = true;
            }
            if (size == 0 && startIndex == 0) {
                musicBinding.emptyReminds.setVisibility(View.VISIBLE);
            }
            addMovieAdapterList(itemList);
            if (musicBinding != null) {
                musicBinding.songProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A failed later page steps startIndex back by one page, for example 100 to 50, so the next
     * idle scroll asks for the same offset again. A failed first page hides the list and shows the
     * empty reminder, and reFresh makes the list visible again.
     */
    public void loadDataFail() {
        try {
            if (startIndex > 0) {
                startIndex -= limit;
            } else {
                musicBinding.emptyReminds.setVisibility(View.VISIBLE);
                musicBinding.list.setVisibility(View.GONE);
            }
            musicBinding.songProgress.setVisibility(View.GONE);
            isLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every existing adapter gets the page, which in practice is the one adapter created for the
     * type; the song adapter's last song id is reset to an empty string after each page.
     */
    private void addAdapterList(List<EmbyMusicBean.Data.Item> itemList) {
        if (musicAdapter != null) {
            musicAdapter.addAll(itemList);
            musicAdapter.setLastSongId("");
        }
        if (artistAdapter != null) {
            artistAdapter.addAll(itemList);
        }
        if (albumAdapter != null) {
            albumAdapter.addAll(itemList);
        }
        if (genreAdapter != null) {
            genreAdapter.addAll(itemList);
        }
    }

    /**
     * Movie pages go only to the movie adapter.
     */
    private void addMovieAdapterList(List<EmbyMovieBean.Data.Item> itemList) {
        if (movieAdapter != null) {
            movieAdapter.addAll(itemList);
        }
    }

    /**
     * Each adapter gets its own new empty list, so an earlier list is not shared with the cleared
     * adapter.
     */
    private void clearAdapter() {
        if (musicAdapter != null) {
            musicAdapter.setList(new ArrayList<>());
        }
        if (artistAdapter != null) {
            artistAdapter.setList(new ArrayList<>());
        }
        if (albumAdapter != null) {
            albumAdapter.setList(new ArrayList<>());
        }
        if (genreAdapter != null) {
            genreAdapter.setList(new ArrayList<>());
        }
        if (movieAdapter != null) {
            movieAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Keeps an active search: with search text the search is redone from the start, and without it
     * the library query is reloaded.
     */
    public void currentReFresh() {
        if (!TextUtils.isEmpty(searchText)) {
            reSearch(searchText);
        } else {
            reFresh();
        }
    }

    /**
     * Resets the empty and progress views, the offset and the adapters, then sends the first-page
     * query for the type; types 200 to 206 have no case here, so they are only cleared.
     */
    public void reFresh() {
        //刷新数据重置启状态
        if (musicBinding != null) {
            musicBinding.emptyReminds.setVisibility(View.GONE);
            musicBinding.list.setVisibility(View.VISIBLE);
            musicBinding.songProgress.setVisibility(View.VISIBLE);
        }
        startIndex = 0;
        isAll = false;
        clearAdapter();  //清除旧数据


        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                getMusicData();
                break;
            case 101:
            case 102:
                getMusicDataForArtistId();
                break;
            case 301:  //本地视频电影
            case 302:  //本地视频电影合集
            case 304:  //本地视频播放列表 - 电影
                getMovieData();
                break;
            case 303:  //本地视频风格 - 电影
                getMusicGenreData();
                break;
            case 401:  //本地视频电视节目
                getMovieData();
                break;
            case 402:
                getMusicGenreData();
                break;
        }
    }

    /**
     * Clears results and starts the search from offset 0; with empty text one search is still
     * sent, but later paging and currentReFresh then use the library query.
     */
    public void reSearch(String text) {
        searchText = text;
        startIndex = 0;
        isAll = false;
        clearAdapter();
        getSearchData();
    }

    /**
     * Empties the styles, studios and years strings through clearFilter, drops every selection and
     * option list, then asks the server for options again for the current libraryId and
     * contentType.
     */
    private void reSetFilter() {
        clearFilter();  //清空筛选
        styleSelectList.clear();
        studioSelectList.clear();
        yearSelectList.clear();
        levelSelectList.clear();
        styleList.clear();
        studioList.clear();
        yearList.clear();
        levelList.clear();
        getFilter();
    }

    /**
     * Called from setLibraryId, so a library change always goes back to ascending order on the
     * first sort option.
     */
    private void reSetSort() {
        if (EmbyApi.isJellyfit()) {
            sortBy = "Name";
        } else {
            sortBy = "SortName";
        }
        sortOrder = "Ascending";
        sortPosition = 0;
    }

    /**
     * Stores the chosen option and restarts from the first page with the new order.
     */
    public void setSort(int position, String by, String order) {
        sortPosition = position;
        sortBy = by;
        sortOrder = order;
        reFresh();
    }

    public int getSortPosition() {
        return sortPosition;
    }

    /**
     * Public entry for loading filter options; the result arrives later, so the option lists stay
     * as they were until the response comes back.
     */
    public void getFilter() {
        getEmbyScreen();
    }

    private void getEmbyScreen() {
        // Each returned group whose key is styles, studios, years or levels replaces the matching
        // option list, other keys are ignored, and a failure or null body leaves the lists as they
        // were.
        EmbyApi.getInstance(getContext()).getEmbyScreen(libraryId, contentType)
                .enqueue(new Callback<EmbyFilterBean>() {
                    @Override
                    public void onResponse(Call<EmbyFilterBean> call, Response<EmbyFilterBean> response) {
                        EmbyFilterBean filterBean = response.body();
                        if (filterBean != null) {
                            //获取服务器返回的筛选内容
                            if (filterBean.getData() != null) {
                                List<EmbyFilterBean.Data> data = filterBean.getData();
                                for (EmbyFilterBean.Data bean : data) {
                                    if (TextUtils.equals(bean.getKey(), "styles")) {
                                        styleList.clear();
                                        styleList.addAll(bean.getItems());
                                    }
                                    if (TextUtils.equals(bean.getKey(), "studios")) {
                                        studioList.clear();
                                        studioList.addAll(bean.getItems());
                                    }
                                    if (TextUtils.equals(bean.getKey(), "years")) {
                                        yearList.clear();
                                        yearList.addAll(bean.getItems());
                                    }
                                    if (TextUtils.equals(bean.getKey(), "levels")) {
                                        levelList.clear();
                                        levelList.addAll(bean.getItems());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EmbyFilterBean> call, Throwable t) {

                    }
                });
    }

    /**
     * These getters return the fragment's own lists, not copies, so the caller sees options that
     * arrive later and any changes it makes reach the fragment.
     */
    public List<EmbyFilterBean.Data.Item> getYearList() {
        return yearList;
    }

    public List<EmbyFilterBean.Data.Item> getStyleList() {
        return styleList;
    }

    public List<EmbyFilterBean.Data.Item> getStudioList() {
        return studioList;
    }

    public List<EmbyFilterBean.Data.Item> getLevelList() {
        return levelList;
    }

    /**
     * Also the live lists: setFilter and setLevelFilter replace them with the caller's lists.
     */
    public List<Integer> getStyleSelectList() {
        return styleSelectList;
    }

    public List<Integer> getYearSelectList() {
        return yearSelectList;
    }

    public List<Integer> getStudioSelectList() {
        return studioSelectList;
    }

    public List<Integer> getLevelSelectList() {
        return levelSelectList;
    }

    /**
     * Keeps the caller's lists as the selections and rebuilds the filter strings, but sends no
     * query; the new strings go out with the next one, such as after setSort or currentReFresh.
     * Each index must fall inside the option list as last loaded.
     */
    public void setFilter(List<Integer> styleSelectList, List<Integer> yearSelectList, List<Integer> studioSelectList) {
        this.styleSelectList = styleSelectList;
        this.yearSelectList = yearSelectList;
        this.studioSelectList = studioSelectList;
        clearFilter();
        for (int i = 0; i < styleSelectList.size(); i++) {
            // The last element gets no trailing comma; for example, selections [2, 0] give the id
            // of styleList item 2, a comma, then the id of styleList item 0.
            if (i == styleSelectList.size() - 1) {
                styles += styleList.get(styleSelectList.get(i)).getId();
            } else {
                styles += styleList.get(styleSelectList.get(i)).getId() + ",";
            }
        }
        for (int i = 0; i < studioSelectList.size(); i++) {
            if (i == studioSelectList.size() - 1) {
                studios += studioList.get(studioSelectList.get(i)).getId();
            } else {
                studios += studioList.get(studioSelectList.get(i)).getId() + ",";
            }
        }
        for (int i = 0; i < yearSelectList.size(); i++) {
            if (i == yearSelectList.size() - 1) {
                // Years are sent by name, while styles and studios are sent by id.
                years += yearList.get(yearSelectList.get(i)).getName();
            } else {
                years += yearList.get(yearSelectList.get(i)).getName() + ",";
            }
        }
    }

    /**
     * Rebuilds levels from an empty string with a "|" separator and then reloads; for example,
     * selections [1, 3] give the name of levelList item 1, "|", then the name of item 3.
     */
    public void setLevelFilter(List<Integer> levelSelectList) {
        this.levelSelectList = levelSelectList;
        Log.i("2333", "setLevelFilter levelSelectList: " + levelSelectList);
        levels = "";
        for (int i = 0; i < levelSelectList.size(); i++) {
            if (i == levelSelectList.size() - 1) {
                levels += levelList.get(levelSelectList.get(i)).getName();
            } else {
                levels += levelList.get(levelSelectList.get(i)).getName() + "|";
            }
        }
        Log.i("2333", "setLevelFilter levels: " + levels);
        reFresh();
    }

    /**
     * Leaves levels unchanged; only setLevelFilter rebuilds that string.
     */
    public void clearFilter() {
        styles = "";
        studios = "";
        years = "";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered here and removed in onDetach, so MusicManager holds the fragment only while
        // it is attached.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (musicAdapter != null) {
            musicAdapter.setPlayState(state);
        }
    }
}
