/*
 * Shows one paged list of media-library items (songs, artists, albums, genres, playlists, movies,
 * series or collections), with the list chosen by the integer type given at construction.
 * onCreateView picks the column count, then initData sets the item kind and builds one adapter for
 * that type and fires the first request. Every loader reads the shared paging, sort and filter
 * fields. Their callbacks append results through pullData or pullMovieData, or step back through
 * loadDataFail. reFresh, reSearch, setSort and setLevelFilter reset the offset and reload.
 * setFilter only rebuilds the filter strings and waits for the next reload.
 */
package com.selnolia.control.phone.online.emby.fragment;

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
import com.zalnorel.mylibrary.utils.Utils;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentEmbyMusicBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyAlbumAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyArtistAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyGenreAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieGenreAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyFilterBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieGenre;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.GridItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMusicFragment extends Fragment {
    /**
     * Created in onCreateView. Loaders, callbacks and the public setters all write into this
     * binding.
     */
    private FragmentEmbyMusicBinding musicBinding;
    private EmbyMusicAdapter musicAdapter;
    private EmbyArtistAdapter artistAdapter;
    private EmbyAlbumAdapter albumAdapter;
    private EmbyGenreAdapter genreAdapter;
    private EmbyMovieAdapter movieAdapter;
    private EmbyMovieGenreAdapter movieGenreAdapter;
    /**
     * Used by switchFragment to push detail screens and handed on to each opened BaseFragment.
     * When it is null, switchFragment falls back to getParentFragmentManager.
     */
    private FragmentManager fragmentManager;
    /**
     * Scopes every query; for types 101 and 102 it is the first argument of
     * getEmbyMusicByArtistId. initData clears it for types 6 and 304 when EmbyApi.isJellyfit() is
     * true.
     */
    private String libraryId = "";
    /**
     * Item kind sent with each query. It is fixed from type by initData, or by getSearchData when
     * it is still empty.
     */
    private String contentType = "";
    private boolean recursive = true;
    /**
     * Offset of the page being requested. onLoadMore adds limit before asking, and loadDataFail
     * subtracts it after a failed later page, so with limit 50 pages start at 0, 50, 100.
     */
    private int startIndex = 0;
    /**
     * Page size. A page shorter than this ends paging in pullData and pullMovieData.
     */
    private int limit = 50;
    private String sortBy = "SortName";
    private String sortOrder = "Ascending";
    /**
     * Passed unchanged to the music and movie queries; nothing in this class sets it to anything
     * but empty.
     */
    private String filters = "";
    /**
     * Comma-joined style ids, studio ids and year names are built by setFilter, and pipe-joined
     * level names by setLevelFilter. The music query sends all of them except levels.
     */
    private String styles = "";
    private String years = "";
    private String levels = "";
    private String studios = "";
    private String searchText = "";
    /**
     * Index of the chosen sort option, kept so getSortPosition can report it back; reSetSort puts
     * it back to 0.
     */
    private int sortPosition = 0;
    private int type;
    /**
     * Column count for the album, artist and movie grids, set once in initView.
     */
    private int gridSize;
    /**
     * Filter options for the current library, refilled by getEmbyScreen. The select lists below
     * hold indices into these lists.
     */
    private List<EmbyFilterBean.Data.Item> styleList = new ArrayList<>();
    private List<EmbyFilterBean.Data.Item> yearList = new ArrayList<>();
    private List<EmbyFilterBean.Data.Item> studioList = new ArrayList<>();
    private List<EmbyFilterBean.Data.Item> levelList = new ArrayList<>();
    /**
     * Chosen positions in the matching option list. setFilter and setLevelFilter replace these
     * references with the caller's own lists rather than copying them.
     */
    private List<Integer> styleSelectList = new ArrayList<>();
    private List<Integer> yearSelectList = new ArrayList<>();
    private List<Integer> studioSelectList = new ArrayList<>();
    private List<Integer> levelSelectList = new ArrayList<>();

    /**
     * Leaves type at 0, which matches no case in initData and falls to the empty default in
     * reFresh, so this instance loads nothing.
     */
    public EmbyMusicFragment() {

    }

    public EmbyMusicFragment(String libraryId, int type) {
        this.libraryId = libraryId;
        this.type = type;
    }

    /**
     * Returns this so it can be chained after construction. Call it before the view is built:
     * setArtistAdapter gives the artist adapter the value held at that moment, while the click
     * handlers read this field each time.
     */
    public EmbyMusicFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * The view must already exist, since the spinner is touched without a null check. Only the
     * song and album tabs (types 1 and 4) refetch filter options for the new library; every type
     * gets the default sort and a fresh first page.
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

    /**
     * Starts from the first song, and only when the song adapter exists and has items (the
     * artist screen's play and shuffle buttons; as in embytvmusic's copy of this screen).
     */
    public void play(boolean shuffle) {
        if (musicAdapter != null && musicAdapter.getItemCount() > 0) {
            musicAdapter.playMusic(musicAdapter.getItem(0), shuffle, 0, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own getLayoutInflater rather than the inflater passed in,
        // and the first request is already sent before the view is returned.
        musicBinding = FragmentEmbyMusicBinding.inflate(getLayoutInflater());
        initView();
        return musicBinding.getRoot();
    }

    private void initView() {
        // Three columns when getOrientation() is true. Otherwise the count is 6 when getPhoneSize
        // reports more than 9 and 5 below that, so a reported size of 10 gives 6 columns.
        boolean orientation = OrientationUtil.getOrientation();
        if (orientation) {
            gridSize = 3;
        } else {
            gridSize = (OrientationUtil.getPhoneSize(requireActivity()) > 9) ? 6 : 5;
        }
        musicBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a search is active, a pull reruns that search instead of the library
                // query.
                if (!TextUtils.isEmpty(searchText)) {
                    reSearch(searchText);
                } else {
                    reFresh();
                }
            }
        });
        musicBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset moves first so the chosen loader asks for the next page; with limit
                // 50 the second request starts at 50. Types not named below, including the genre
                // types, fall through to getMusicData.
                startIndex = startIndex + limit;
                if (TextUtils.isEmpty(searchText)) {
                    if (type == 101 || type == 102) {
                        getMusicDataForArtistId();
                    } else if (type == 301 || type == 302 || type == 304 || type == 401) {
                        getMovieData();
                    } else {
                        getMusicData();
                    }
                } else {
                    getSearchData();
                }
            }
        });
        // The spinner stays until pullData, pullMovieData, loadDataFail or the genre callback
        // hides it.
        musicBinding.songProgress.setVisibility(View.VISIBLE);
        initData();
    }

    // 1-6: music library tabs, 101/102: items of one artist,
    // 200-206: search results (loaded through reSearch), 301-304 and 401/402: video library tabs
    private void initData() {
        switch (type) {
            case 101:
                // Artist screens have no pull-to-refresh and are paged only by load-more.
                musicBinding.refreshLayout.setEnableRefresh(false);
                contentType = "Audio";
                setMusicAdapter();
                getMusicDataForArtistId();
                break;
            case 102:
                musicBinding.refreshLayout.setEnableRefresh(false);
                contentType = "MusicAlbum";
                setAlbumAdapter();
                getMusicDataForArtistId();
                break;
            case 1:
                contentType = "Audio";
                setMusicAdapter();
                getMusicData();
                // Only the song, album, movie and series tabs (1, 4, 301, 401) fetch filter
                // options.
                getFilter();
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
                // When isJellyfit() is true, the playlist tab queries without a library id.
                if (EmbyApi.isJellyfit()) {
                    libraryId = "";
                }
                contentType = "Playlist";
                setAlbumAdapter();
                getMusicData();
                break;
            // Search types only choose the item kind and adapter here; their data arrives through
            // reSearch.
            case 200:
                contentType = "Audio";
                setMusicAdapter();
                break;
            case 201:
                contentType = "MusicArtist";
                setArtistAdapter();
                break;
            case 202:
                contentType = "MusicAlbum";
                setAlbumAdapter();
                break;
            case 203:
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
            case 301:
                contentType = "Movie";
                setMovieAdapter();
                getMovieData();
                getFilter();
                break;
            case 302:
                contentType = "BoxSet";
                setMovieAdapter();
                getMovieData();
                break;
            case 304:
                if (EmbyApi.isJellyfit()) {
                    libraryId = "";
                }
                contentType = "Playlist";
                setMovieAdapter();
                getMovieData();
                break;
            case 401:
                contentType = "Series";
                setMovieAdapter();
                getMovieData();
                getFilter();
                break;
            // Genre grids for series and movies come from a single request and are never paged.
            case 402:
                contentType = "Series";
                setMovieGenreAdapter();
                getMusicGenreData();
                break;
            case 303:
                contentType = "Movie";
                setMovieGenreAdapter();
                getMusicGenreData();
                break;
        }
    }

    private void setMovieGenreAdapter() {
        // Built once; the decorations are added only inside this first creation, so a second call
        // cannot stack extra spacing.
        if (movieGenreAdapter == null) {
            movieGenreAdapter = new EmbyMovieGenreAdapter(getContext());
            movieGenreAdapter.setPadClickListener(fragment -> {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setFragmentManager(fragmentManager);
                    switchFragment(fragment);
                }
            });
            // Two columns when getOrientation() is true, otherwise 4; the grid spacing follows the
            // same flag, 2 or 5 dp.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), OrientationUtil.getOrientation() ? 2 : 4, GridLayoutManager.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.addItemDecoration(new ListItemDecoration(getContext(), GridLayoutManager.VERTICAL, R.color.gray_line));
            musicBinding.list.addItemDecoration(new GridItemDecoration(OrientationUtil.getOrientation() ? 2 : 4, Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 2 : 5), 10, Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 2 : 5), 0, 5, 5));
            musicBinding.list.setAdapter(movieGenreAdapter);
        }
    }

    private void setMovieAdapter() {
        // Same create-once guard as the other adapter setters.
        if (movieAdapter == null) {
            movieAdapter = new EmbyMovieAdapter(getContext());
            movieAdapter.setPadClickListener(fragment -> {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setFragmentManager(fragmentManager);
                    switchFragment(fragment);
                }
            });
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridSize, GridLayoutManager.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            // Side padding is 3 or 10 dp by the orientation flag, with 100 dp at the bottom.
            musicBinding.list.setPadding(DensityUtil.dp2px(requireContext(), OrientationUtil.getOrientation() ? 3 : 10), 0, DensityUtil.dp2px(requireContext(), OrientationUtil.getOrientation() ? 3 : 10), DensityUtil.dp2px(requireContext(), 100));
            musicBinding.list.setAdapter(movieAdapter);
        }
    }

    private void setGenreAdapter() {
        if (genreAdapter == null) {
            genreAdapter = new EmbyGenreAdapter(getContext());
            // Genre clicks may open a JellyStyleFragment as well as a BaseFragment. Both get the
            // manager, and the fragment is pushed whatever its class.
            genreAdapter.setPadClickListener(fragment -> {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setFragmentManager(fragmentManager);
                } else if (fragment instanceof JellyStyleFragment) {
                    ((JellyStyleFragment) fragment).setFragmentManager(fragmentManager);
                }
                switchFragment(fragment);
            });
            // Genres use a fixed two-column grid whatever gridSize is.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.addItemDecoration(new GridItemDecoration(2, 5, 10, 5, 0, 5, 5));
            musicBinding.list.setAdapter(genreAdapter);
        }
    }

    private void setAlbumAdapter() {
        if (albumAdapter == null) {
            albumAdapter = new EmbyAlbumAdapter(getContext());
            albumAdapter.setPadClickListener(fragment -> {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setFragmentManager(fragmentManager);
                    switchFragment(fragment);
                }
            });
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridSize, GridLayoutManager.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.addItemDecoration(new ListItemDecoration(getContext(), GridLayoutManager.VERTICAL, R.color.gray_line));
            musicBinding.list.setAdapter(albumAdapter);
            musicBinding.list.setPadding(DensityUtil.dp2px(requireContext(), OrientationUtil.getOrientation() ? 3 : 10), 0, DensityUtil.dp2px(requireContext(), OrientationUtil.getOrientation() ? 3 : 10), DensityUtil.dp2px(requireContext(), 100));
        }
    }

    private void setArtistAdapter() {
        if (artistAdapter == null) {
            artistAdapter = new EmbyArtistAdapter(getContext());
            // Given the manager value held at creation, unlike the click handler below, which
            // reads the field when clicked.
            artistAdapter.setFragmentManager(fragmentManager);
            artistAdapter.setPadClickListener(fragment -> {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setFragmentManager(fragmentManager);
                    switchFragment(fragment);
                }
            });
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridSize, GridLayoutManager.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.addItemDecoration(new ListItemDecoration(getContext(), GridLayoutManager.VERTICAL, R.color.gray_line));
            musicBinding.list.setAdapter(artistAdapter);
        }
    }

    private void setMusicAdapter() {
        if (musicAdapter == null) {
            musicAdapter = new EmbyMusicAdapter(getContext());
            // As with genres, the fragment is pushed even when it is not a BaseFragment.
            musicAdapter.setPadClickListener(fragment -> {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setFragmentManager(fragmentManager);
                }
                switchFragment(fragment);
            });
            // Songs use a single-column list, not the grid.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            musicBinding.list.setLayoutManager(layoutManager);
            musicBinding.list.addItemDecoration(new ListItemDecoration(getContext(), GridLayoutManager.VERTICAL, R.color.gray_line));
            musicBinding.list.setAdapter(musicAdapter);
        }
    }

    private void getSearchData() {
        // initData already sets contentType for search types. This fallback fills it only when it
        // is still empty, using the same type-to-kind table.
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
            // Hides the previous no-results message before the new request.
            musicBinding.tvEmpty.setVisibility(View.GONE);
        }
        // Reads the current searchText, startIndex and limit. reSearch zeroes the offset before
        // calling this, and onLoadMore advances it.
        EmbyApi.getInstance(getContext()).searchEmbyItem(searchText, contentType, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                Log.i("2333", "getSearchData url :" + call.request().url());
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                Log.i("2333", "getSearchData Throwable :" + t.getMessage());
                loadDataFail();
            }
        });
    }

    private void switchFragment(Fragment fragment) {
        // Adds the new screen on top in fragment_container_inner rather than replacing this one,
        // so this list and its loaded pages stay underneath. An exception from the transaction,
        // such as committing after the state is saved, is printed and the screen is not opened.
        try {
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.right_out).add(R.id.fragment_container_inner, fragment).commit();
            } else {
                getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.right_out).add(R.id.fragment_container_inner, fragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMusicGenreData() {
        // Fetches every genre at once, sorted by sortBy and sortOrder. The adapter receives
        // libraryId along with the items, and load-more is switched off because there is no second
        // page.
        EmbyApi.getInstance(getContext()).getEmbyMovieGenre(libraryId, contentType, sortBy, sortOrder).enqueue(new Callback<EmbyMovieGenre>() {
            @Override
            public void onResponse(Call<EmbyMovieGenre> call, Response<EmbyMovieGenre> response) {
                musicBinding.songProgress.setVisibility(View.GONE);
                EmbyMovieGenre embyMovieGenre = response.body();
                // A null body returns with only the spinner hidden.
                if (embyMovieGenre == null) return;
                if (null != embyMovieGenre.getData() && null != embyMovieGenre.getData().getItems()) {
                    movieGenreAdapter.setLibraryId(libraryId);
                    movieGenreAdapter.setList(embyMovieGenre.getData().getItems());
                    musicBinding.refreshLayout.setEnableLoadMore(false);
                    if (musicBinding != null) {
                        musicBinding.refreshLayout.finishRefresh();
                        musicBinding.refreshLayout.finishLoadMore();
                    }
                }

            }

            @Override
            public void onFailure(Call<EmbyMovieGenre> call, Throwable t) {
                musicBinding.songProgress.setVisibility(View.GONE);
            }
        });
    }

    private void getMovieData() {
        // Unlike the music query, this one also sends the levels filter.
        EmbyApi.getInstance(getContext()).getEmbyQueryMovie(libraryId, contentType, recursive, startIndex, limit, sortBy, sortOrder, filters, styles, years, levels, studios).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                Log.i("2333", "getMovieData call url: " + call.request().url());
                EmbyMovieBean musicBean = response.body();
                pullMovieData(musicBean);
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {
                Log.i("2333", "getMovieData Throwable: " + t.getMessage());
                loadDataFail();
                if (musicBinding != null) {
                    musicBinding.refreshLayout.finishRefresh();
                    musicBinding.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getMusicData() {
        // Sends every filter except levels. A null body goes through pullData, which then only
        // hides the spinner.
        EmbyApi.getInstance(getContext()).getEmbyQueryMusic(libraryId, contentType, recursive, startIndex, limit, sortBy, sortOrder, filters, styles, years, studios).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                loadDataFail();
            }
        });
    }

    private void getMusicDataForArtistId() {
        // Takes no filters; it pages by startIndex and limit like the other loaders.
        EmbyApi.getInstance(getContext()).getEmbyMusicByArtistId(libraryId, contentType, sortBy, sortOrder, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean musicBean = response.body();
                pullData(musicBean);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                loadDataFail();
            }
        });
    }

    /**
     * Shared response handler for the song, artist, album, genre and search loaders.
     */
    private void pullData(EmbyMusicBean musicBean) {
        try {
            musicBinding.songProgress.setVisibility(View.GONE);
            if (musicBean == null || musicBean.getData() == null) return;
            List<EmbyMusicBean.Data.Item> items = musicBean.getData().getItems();
            int size = items.size();
            // A short page means there is nothing more: with limit 50, a page of 37 disables
            // load-more. A last page of exactly 50 leaves it on, and the following empty page
            // turns it off.
            if (size < limit) {
                musicBinding.refreshLayout.setEnableLoadMore(false);
            }
            // Only an empty first page counts as an empty result; an empty later page just ends
            // paging. Search types put a message in tvEmpty, and library types show the
            // emptyReminds view instead.
            if (size == 0 && startIndex == 0) {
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
            // Appends rather than replaces; reFresh and reSearch clear the adapters before a first
            // page.
            addAdapterList(items);
            if (musicBinding != null) {
                musicBinding.refreshLayout.finishRefresh();
                musicBinding.refreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same paging and empty-page rules as pullData, but always shows emptyReminds and
     * fills only the movie adapter.
     */
    private void pullMovieData(EmbyMovieBean musicBean) {
        try {
            musicBinding.songProgress.setVisibility(View.GONE);
            if (musicBean == null || musicBean.getData() == null) return;
            List<EmbyMovieBean.Data.Item> items = musicBean.getData().getItems();
            int size = items.size();
            if (size < limit) {
                musicBinding.refreshLayout.setEnableLoadMore(false);
            }
            if (size == 0 && startIndex == 0) {
                musicBinding.emptyReminds.setVisibility(View.VISIBLE);
            }
            addMovieAdapterList(items);
            if (musicBinding != null) {
                musicBinding.refreshLayout.finishRefresh();
                musicBinding.refreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A failed first page hides the whole list, not just the spinner; only reFresh and reSearch
     * make it visible again. A failed later page keeps the list and steps startIndex back, so the
     * next load-more asks for that page again.
     */
    public void loadDataFail() {
        try {
            if (startIndex > 0) {
                startIndex -= limit;
            } else {
                musicBinding.emptyReminds.setVisibility(View.VISIBLE);
                musicBinding.refreshLayout.setVisibility(View.GONE);
            }
            musicBinding.songProgress.setVisibility(View.GONE);
            musicBinding.refreshLayout.finishRefresh();
            musicBinding.refreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case in initData creates one of these adapters, so the items land in that one. After
     * each append the song adapter's last-song id is set to an empty string.
     */
    private void addAdapterList(List<EmbyMusicBean.Data.Item> items) {
        if (musicAdapter != null) {
            musicAdapter.addAll(items);
            musicAdapter.setLastSongId("");
        }
        if (artistAdapter != null) {
            artistAdapter.addAll(items);
        }
        if (albumAdapter != null) {
            albumAdapter.addAll(items);
        }
        if (genreAdapter != null) {
            genreAdapter.addAll(items);
        }
    }

    private void addMovieAdapterList(List<EmbyMovieBean.Data.Item> items) {
        if (movieAdapter != null) {
            movieAdapter.addAll(items);
        }
    }

    /**
     * Empties every list adapter before a first-page reload. The movie genre adapter is not here
     * because getMusicGenreData replaces its whole list each time.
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
     * Starts over from offset 0 with load-more re-enabled and the list shown. Search types and
     * type 0 reach the empty branch, so a search reloads only through reSearch.
     */
    public void reFresh() {
        if (musicBinding != null) {
            musicBinding.refreshLayout.setEnableLoadMore(true);
            musicBinding.emptyReminds.setVisibility(View.GONE);
            musicBinding.refreshLayout.setVisibility(View.VISIBLE);
        }
        startIndex = 0;
        clearAdapter();
        switch (type) {
            case 101:
                getMusicDataForArtistId();
                break;
            case 102:
                getMusicDataForArtistId();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                getMusicData();
                break;
            case 301:
                getMovieData();
                break;
            case 302:
                getMovieData();
                break;
            case 304:
                getMovieData();
                break;
            case 401:
                getMovieData();
                break;
            case 402:
            case 303:
                getMusicGenreData();
                break;
            default:
            case 200:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
                break;
        }
    }

    /**
     * Storing the text routes later pulls and load-more through the search loader. An empty string
     * sends them back to the library loaders but does not reload the library itself.
     */
    public void reSearch(String searchText) {
        this.searchText = searchText;
        if (musicBinding != null) {
            musicBinding.refreshLayout.setEnableLoadMore(true);
            musicBinding.emptyReminds.setVisibility(View.GONE);
            musicBinding.refreshLayout.setVisibility(View.VISIBLE);
        }
        startIndex = 0;
        clearAdapter();
        getSearchData();
    }

    /**
     * Drops the chosen filters and the previous library's options, then asks for the new library's
     * options.
     */
    private void reSetFilter() {
        clearFilter();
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

    private void reSetSort() {
        // The instance is fetched first, its result unused, before isJellyfit() is read. The
        // default key is "Name" when that is true and "SortName" otherwise.
        EmbyApi.getInstance(getContext());
        sortBy = EmbyApi.isJellyfit() ? "Name" : "SortName";
        sortOrder = "Ascending";
        sortPosition = 0;
    }

    /**
     * Stores the choice and reloads from the first page with it.
     */
    public void setSort(int sortPosition, String sortBy, String sortOrder) {
        this.sortPosition = sortPosition;
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        reFresh();
    }

    public int getSortPosition() {
        return sortPosition;
    }

    /**
     * Public entry to getEmbyScreen, used after a tab's first load and by reSetFilter.
     */
    public void getFilter() {
        getEmbyScreen();
    }

    private void getEmbyScreen() {
        // Options arrive as groups keyed "styles", "studios", "years" and "levels". Each known
        // group replaces its list and other keys are skipped; a failure or empty body leaves the
        // old lists in place.
        EmbyApi.getInstance(getContext()).getEmbyScreen(libraryId, contentType).enqueue(new Callback<EmbyFilterBean>() {
            @Override
            public void onResponse(Call<EmbyFilterBean> call, Response<EmbyFilterBean> response) {
                EmbyFilterBean embyFilterBean = response.body();
                if (embyFilterBean == null || embyFilterBean.getData() == null) return;
                for (EmbyFilterBean.Data data : embyFilterBean.getData()) {
                    if (TextUtils.equals(data.getKey(), "styles")) {
                        styleList.clear();
                        styleList.addAll(data.getItems());
                    }
                    if (TextUtils.equals(data.getKey(), "studios")) {
                        studioList.clear();
                        studioList.addAll(data.getItems());
                    }
                    if (TextUtils.equals(data.getKey(), "years")) {
                        yearList.clear();
                        yearList.addAll(data.getItems());
                    }
                    if (TextUtils.equals(data.getKey(), "levels")) {
                        levelList.clear();
                        levelList.addAll(data.getItems());
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyFilterBean> call, Throwable t) {

            }
        });
    }

    /**
     * These getters return the fields themselves, not copies. A caller's changes show up here, and
     * the indices it picks stay tied to the lists setFilter reads.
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
     * Indices must fall inside the option lists from the last getEmbyScreen. Styles and studios
     * are joined by id and years by name, all with commas; levelSelectList is untouched. This does
     * not reload, so a reFresh or setLevelFilter must follow.
     */
    public void setFilter(List<Integer> styleSelectList, List<Integer> yearSelectList,
                          List<Integer> studioSelectList) {
        this.styleSelectList = styleSelectList;
        this.yearSelectList = yearSelectList;
        this.studioSelectList = studioSelectList;
        clearFilter();
        // The last index gets no trailing comma: picks 0 and 2 give "idOfFirst,idOfThird", one
        // pick gives a bare id, and no picks leave the string empty.
        for (int i = 0; i < styleSelectList.size(); i++) {
            if (i == styleSelectList.size() - 1) {
                styles = styles + styleList.get(styleSelectList.get(i)).getId();
            } else {
                styles = styles + styleList.get(styleSelectList.get(i)).getId() + ",";
            }
        }
        for (int i = 0; i < studioSelectList.size(); i++) {
            if (i == studioSelectList.size() - 1) {
                studios = studios + studioList.get(studioSelectList.get(i)).getId();
            } else {
                studios = studios + studioList.get(studioSelectList.get(i)).getId() + ",";
            }
        }
        for (int i = 0; i < yearSelectList.size(); i++) {
            if (i == yearSelectList.size() - 1) {
                years = years + yearList.get(yearSelectList.get(i)).getName();
            } else {
                years = years + yearList.get(yearSelectList.get(i)).getName() + ",";

            }
        }
    }

    /**
     * Level names are joined with "|" instead of commas; for example, picks [1, 3] over levels A,
     * B, C, D give "B|D". The string is rebuilt from empty, and the list reloads at once.
     */
    public void setLevelFilter(List<Integer> levelSelectList) {
        this.levelSelectList = levelSelectList;
        Log.i("2333", "setLevelFilter levelSelectList: " + levelSelectList);
        levels = "";
        for (int i = 0; i < levelSelectList.size(); i++) {
            if (i == levelSelectList.size() - 1) {
                levels = levels + levelList.get(levelSelectList.get(i)).getName();
            } else {
                levels = levels + levelList.get(levelSelectList.get(i)).getName() + "|";
            }
        }
        Log.i("2333", "setLevelFilter levels: " + levels);
        reFresh();
    }

    /**
     * Resets only styles, studios and years. levels is rebuilt only in setLevelFilter, and the
     * select lists keep their contents.
     */
    public void clearFilter() {
        styles = "";
        studios = "";
        years = "";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers with MusicManager for as long as the fragment is attached; onDetach removes
        // the registration.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // Stores the new state in MusicManager and passes it to the song adapter; types without a
        // song adapter only store it.
        MusicManager.getInstance().setMusicState(musicState);
        if (musicAdapter != null) {
            musicAdapter.setPlayState(musicState);
        }
    }

}
