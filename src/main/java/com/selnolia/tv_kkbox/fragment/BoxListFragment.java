/*
 * Shows one paged list of music data (tracks, playlists, genres or stations, albums or artists)
 * inside a focus-driven, non-scrolling RecyclerView. The integer type chosen at construction
 * decides two things: which layout and adapter initView builds, and which API request getData
 * sends. Each response goes to a matching show method, which replaces the list on the first page
 * or appends to it later. setFreshOrMoreGone then hides the progress bar, bumps a completion
 * counter and toggles the empty view. Focusing an item near the end of the list loads the next
 * page. Type 37 instead merges a track request and an album request into sectioned rows once both
 * have finished.
 */
package com.selnolia.tv_kkbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxAlbumQuery;
import com.selnolia.kkboxapi.bean.BoxAllListBean;
import com.selnolia.kkboxapi.bean.BoxArtistQuery;
import com.selnolia.kkboxapi.bean.BoxGenreQuery;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxRadioInfo;
import com.selnolia.kkboxapi.bean.BoxRecommendedTrack;
import com.selnolia.kkboxapi.bean.BoxSearchQuery;
import com.selnolia.kkboxapi.bean.BoxThemeInfo;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.adapter.BoxAlbumAdapter;
import com.selnolia.tv_kkbox.adapter.BoxAllListAdapter;
import com.selnolia.tv_kkbox.adapter.BoxArtistAdapter;
import com.selnolia.tv_kkbox.adapter.BoxChartAdapter;
import com.selnolia.tv_kkbox.adapter.BoxGenreAdapter;
import com.selnolia.tv_kkbox.adapter.BoxTrackAdapter;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseFragment;
import com.selnolia.tv_kkbox.databinding.FragmentBoxListBinding;
import com.selnolia.tv_kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.tv_kkbox.dialog.OnDialogClickListener;
import com.selnolia.tv_kkbox.viewmodel.ArtistVm;
import com.selnolia.util.DensityUtil;
import com.selnolia.view.NoScrollGridLayoutManager;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the focus listener on every adapter it creates, so item focus changes drive
 * paging through itemFocused.
 */
public class BoxListFragment extends KKBoxBaseFragment implements BaseRecyclerAdapter.ItemFocusedListener {
    /**
     * Section heading for the track rows in type 37, and the title passed on when the full track
     * list is opened as type 38.
     */
    private String title;
    /**
     * Mode code that selects both the adapter built in initView and the request sent in getData;
     * it stays 0 when the no-argument constructor is used.
     */
    private int type;
    private FragmentBoxListBinding mBinding;
    /**
     * Id of the playlist, album, artist, category or station whose contents are loaded; it is also
     * passed to playMusic and the track menu dialog.
     */
    private String itemId;
    private SummaryListener summaryListener;
    /**
     * Sections shown by the type 37 adapter: at most one track section and one album section on
     * the first page.
     */
    private final List<BoxAllListBean> boxAllListBeans = new ArrayList<>();
    /**
     * Latest page of tracks for type 37; it is cleared and refilled on each track response and
     * read by the countData observer.
     */
    private final List<BoxTrack> boxTracks = new ArrayList<>();
    /**
     * Latest page of albums for type 37; it is refilled on each album response and either wrapped
     * into a section or appended by the observer.
     */
    private final List<BoxAlbum> boxAlbums = new ArrayList<>();
    private BoxTrackAdapter trackAdapter;
    private BoxChartAdapter playlistAdapter;
    private BoxGenreAdapter genreAdapter;
    private BoxAlbumAdapter albumAdapter;
    private BoxArtistAdapter artistAdapter;
    private BoxAllListAdapter allListAdapter;
    private ArtistVm artistVm;
    private ClassicsFooter classicsFooter;
    private ClassicsHeader classicsHeader;
    /**
     * Index of the first item requested; it is reset to 0 by reFresh and advanced by limit in
     * getMore, so it only ever takes multiples of 50.
     */
    private int offset = 0;
    /**
     * Page size for most requests; type 37 track requests and related-artist requests ask for 20
     * instead.
     */
    private final int limit = 50;
    /**
     * searchYpe is derived from type in searchData and also selects which part of the search
     * response is shown.
     */
    private String searchText = "", searchYpe = "";
    /**
     * Passed to the track adapter once, at creation, so setChart only has an effect if it is
     * called before the view is created.
     */
    private boolean isChart = false;
    /**
     * Counts finished requests; the type 37 observer acts when it reaches 2 and resets it to 0,
     * and other types never read it.
     */
    private int count = 0;
    /**
     * Carries count to the type 37 observer; postValue lets it be updated from any thread.
     */
    private final MutableLiveData<Integer> countData;
    /**
     * How close to the end of the list, in items, focus must come before the next page loads; the
     * adapter setup adds the grid's span count, or 5 for type 37.
     */
    private int moreCount = 3;

    /**
     * The platform recreates fragments through this no-argument form, which leaves type at 0 and
     * itemId null.
     */
    public BoxListFragment() {
        countData = new MutableLiveData<>();
    }

    public BoxListFragment(int type) {
        countData = new MutableLiveData<>();
        this.type = type;
    }

    public BoxListFragment(int type, String itemId) {
        countData = new MutableLiveData<>();
        this.type = type;
        this.itemId = itemId;
    }

    /**
     * 我的歌单 刷新
     *
     * @param id 歌单id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myPlaylistAdapterRefresh(String id) {
        // Only the own-playlists grid (type 32) reacts; a non-empty id removes that playlist from
        // the grid.
        if (type == 32) {
            if (!TextUtils.isEmpty(id)) {
                deletePlaylistItemAndRefresh(id);
            }
        }
    }

    /**
     * Cleared once a page shows that no more data exists, or for sources that do not page; reFresh
     * sets it back to true.
     */
    private boolean isLoadMore = true;

    /**
     * Reloads from the first page only when the text differs from the current one or isReLoad is
     * true, so repeating the same query without forcing it sends no request.
     */
    public void setSearchText(String s_Text, boolean isReLoad) {
        if (!TextUtils.equals(searchText, s_Text) || isReLoad) {
            this.searchText = s_Text;
            initRequestData();
        }
    }

    /**
     * Starts playback from the first loaded track; it does nothing until the track adapter exists
     * and holds at least one item.
     */
    public void playAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            BoxTrack boxTrack = trackAdapter.getItem(0);
            if (boxTrack != null) {
                playMusic(type, itemId, true, false, boxTrack.getId());
            }
        }
    }

    public void shufflePlayAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            // nextInt gives an index from 0 up to count minus 1; with 30 loaded tracks, any of
            // positions 0 to 29 can be the start track.
            int i = new Random().nextInt(trackAdapter.getItemCount());
            BoxTrack boxTrack = trackAdapter.getItem(i);
            if (boxTrack != null) {
                playMusic(type, itemId, true, true, boxTrack.getId());
            }
        }
    }

    /**
     * 我的歌单 删除
     */
    public void deletePlaylistItemAndRefresh(String id) {
        // Affects only type 32, whose grid is the playlist adapter; removal is by playlist id, not
        // by position.
        if (type == 32) {
            if (playlistAdapter != null) {
                playlistAdapter.removeByPlaylistId(id);
            }
        }
    }

    /**
     * Needs a track adapter with at least one item.
     */
    public void trackIndexZeroFocus() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            try {
                // Posted so the focus request runs after the RecyclerView has handled pending
                // layout; getChildAt(0) is the first attached child view.
                mBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.recyclerView.getLayoutManager().getChildAt(0).requestFocus();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registration here is paired with unregistration in onDetach, so events and playback states
     * arrive only while the fragment is attached.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to the host activity, so every fragment in the same activity shares one ArtistVm
        // and can read the totals this one posts.
        artistVm = new ViewModelProvider(requireActivity()).get(ArtistVm.class);
        EventBus.getDefault().register(this);
        MusicManager.getInstance().attach(this);
    }

    /**
     * Undoes both registrations made in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        MusicManager.getInstance().detach(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the first binding when the view is requested again, so initView, and with it the
        // first data request, runs only once per fragment instance.
        if (mBinding == null) {
            mBinding = FragmentBoxListBinding.inflate(getLayoutInflater());
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        // Builds exactly one adapter per type; types not listed here get no adapter, and their
        // requests have nowhere to show data.
        switch (type) {
            case 0:
                mBinding.recyclerView.setDownStop(true);
                setRecyclerViewPadding(34, 0, 34, 100);
                setTrackAdapter();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 27:
            case 28:
            case 36:
            case 38:
                setRecyclerViewPadding(0, 0, 0, 100);
                setTrackAdapter();
                break;
            case 14:
            case 31:
            case 32:
                setRecyclerViewPadding(60, 15, 60, 150);
                setChartListAdapter(5);
                break;
            case 15:
            case 16:
            case 33:
            case 34:
            case 35:
                setGenreListAdapter();
                break;
            case 17:
            case 30:
                setRecyclerViewPadding(60, 15, 60, 150);
                setAlbumListAdapter(5);
                break;
            case 21: {
                mBinding.recyclerView.setDownStop(true);
                setRecyclerViewPadding(44, 12, 44, 100);
                setAlbumListAdapter(4);
                break;
            }
            case 22: {
                setRecyclerViewPadding(44, 12, 44, 100);
                setChartListAdapter(4);
                break;
            }
            case 23: {
                mBinding.recyclerView.setDownStop(true);
                setRecyclerViewPadding(44, 12, 44, 100);
                setArtistAdapter(4);
                break;
            }
            case 25:
                setRecyclerViewPadding(0, 0, 0, 100);
                setAlbumListAdapter(0);
                break;
            case 26:
                setRecyclerViewPadding(0, 0, 0, 100);
                setArtistAdapter(0);
                break;
            case 37:
                setGenreTrackAdapter();
                break;
        }

        // Keeps up to 10 offscreen item views ready for reuse.
        mBinding.recyclerView.setItemViewCacheSize(10);
        initRequestData();
    }

    /**
     * The null check lets this run before any view exists; the progress bar also marks a request
     * in flight, which itemFocused uses to avoid starting a second page.
     */
    public void initRequestData() {
        if (mBinding != null) {
            mBinding.pbLoad.setVisibility(View.VISIBLE);
        }
        reFresh();
    }

    /**
     * Values are in dp and are converted to pixels for the current screen density.
     */
    public void setRecyclerViewPadding(int left, int top, int right, int bottom) {
        mBinding.recyclerView.setPadding(DensityUtil.dp2px(requireContext(), left),
                DensityUtil.dp2px(requireContext(), top),
                DensityUtil.dp2px(requireContext(), right),
                DensityUtil.dp2px(requireContext(), bottom));
    }

    private void setTrackAdapter() {
        // Vertical single-column list of tracks: click plays the track, the menu key opens its
        // action dialog, and focus feeds paging.
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        trackAdapter = new BoxTrackAdapter(getContext());
        trackAdapter.setType(type);
        trackAdapter.setChart(isChart);
        mBinding.recyclerView.setAdapter(trackAdapter);
        trackAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxTrack>() {
            @Override
            public void itemClick(BoxTrack data, int position) {
                playMusic(type, itemId, false, false, data.getId());
            }
        });
        trackAdapter.setItemKeyListener(new BaseRecyclerAdapter.ItemKeyListener<BoxTrack>() {
            @Override
            public boolean itemKey(BoxTrack data, int positon, int action, int keyCode) {
                // Only the key-down of the menu key is consumed; all other keys return false and
                // keep their default handling.
                if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
                    showTrackMenuDialog(data, positon);
                    return true;
                }
                return false;
            }
        });
        trackAdapter.setItemFocusedListener(this);
    }

    private void setGenreTrackAdapter() {
        // Sectioned rows need a wider margin: 3 plus 5 means paging starts when focus is within 8
        // rows of the end.
        moreCount += 5;
        allListAdapter = new BoxAllListAdapter(Collections.emptyList(), requireContext());
        allListAdapter.setType(type);
        allListAdapter.setOnclickListener(new BoxAllListAdapter.OnClickListener() {
            @Override
            public void play(BoxTrack boxTrack) {
                // id 为 "-1" 的占位项打开完整歌曲列表
                if (TextUtils.equals(boxTrack.getId(), "-1")) {
                    Intent intent = new Intent(requireActivity(), KKBoxPlayListActivity.class);
                    intent.putExtra("type", 38);
                    intent.putExtra("title", title);
                    intent.putExtra("id", itemId);
                    startActivity(intent);
                } else {
                    playMusic(type, itemId, false, false, boxTrack.getId());
                }
            }

            @Override
            public void trackMore(BoxTrack boxTrack, int position) {
                showTrackMenuDialog(boxTrack, position);
            }

            @Override
            public void listMore(BoxAlbum boxAlbum, int listSize, int position, boolean hasFocus) {
                // Same trigger as itemFocused, but it uses the row count and position reported by
                // the sectioned adapter.
                if (listSize - position <= moreCount) {
                    if (mBinding.pbLoad.getVisibility() == View.GONE && isLoadMore) {
                        mBinding.pbLoad.setVisibility(View.VISIBLE);
                        getMore();
                    }
                }
            }
        });
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(allListAdapter);
        // Runs only for type 37, whose getData sends two requests. Each finished request raises
        // count, and only the value 2 means both the album and the track results are in.
        countData.observe(this, integer -> {
            if (integer == 2) {
                if (allListAdapter != null) {
                    // On the first page, the tracks become a section titled with title and the
                    // albums a section with a fixed heading. An empty result adds no section, so
                    // the empty layout shows only when both are empty.
                    if (offset == 0) {
                        if (!boxTracks.isEmpty()) {
                            boxAllListBeans.add(new BoxAllListBean(boxTracks, null, title));
                        }
                        if (!boxAlbums.isEmpty()) {
                            boxAllListBeans.add(new BoxAllListBean(null, boxAlbums, requireContext().getResources().getString(R.string.box_new_album)));
                        }
                        uiHandler.post(() -> {
                            mBinding.pbLoad.setVisibility(View.GONE);
                            allListAdapter.submitList(boxAllListBeans);
                            mBinding.emptyLayout.setVisibility(boxAllListBeans.isEmpty() ? View.VISIBLE : View.GONE);
                        });
                    } else {
                        // Later pages only append albums; the track section is not extended.
                        uiHandler.post(() -> {
                            mBinding.pbLoad.setVisibility(View.GONE);
                            allListAdapter.addAlbums(boxAlbums);
                        });
                    }
                    // Reset so the next pair of requests, from getMore, counts from zero again.
                    count = 0;
                    if (offset == 0) {
                        // Delayed by 300 ms so the submitted rows have time to lay out before
                        // focus moves to the first child; a missing child is caught here.
                        mBinding.recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mBinding.recyclerView.getLayoutManager().getChildAt(0).requestFocus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    private void setChartListAdapter(int spanCount) {
        // With 5 columns, moreCount becomes 8: in a page of 50, focusing position 42 (50 minus 42
        // is 8) triggers the next page.
        moreCount += spanCount;
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        playlistAdapter = new BoxChartAdapter(getContext());
        playlistAdapter.setLayoutId(R.layout.item_box_playlist);
        playlistAdapter.setType(type);
        playlistAdapter.setItemClickListener((data, position) -> {
            // Takes the last entry of the image list, or an empty string when there are no images.
            String imageUrl = data.getImages().size() > 0 ? data.getImages().get(data.getImages().size() - 1).getUrl() : "";
            // Items from the own-playlists grid (type 32) open as type 6 (getMyPlaylistTracks);
            // all others open as type 2 (getPlaylistTracks). The current type goes along as
            // parentType.
            requireActivity().startActivity(new Intent(requireActivity(), KKBoxPlayListActivity.class)
                    .putExtra("type", type == 32 ? 6 : 2)
                    .putExtra("id", data.getId())
                    .putExtra("title", data.getTitle())
                    .putExtra("parentType", type)
                    .putExtra("imageUrl", imageUrl));
        });
        playlistAdapter.setItemFocusedListener(this);
        mBinding.recyclerView.setAdapter(playlistAdapter);
    }

    private void setAlbumListAdapter(int spanCount) {
        moreCount += spanCount;
        // A span count of 0 means a single-column vertical list rather than a grid.
        if (spanCount == 0) {
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(layoutManager);
        } else {
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
            // Every item takes one column, so each row holds exactly spanCount albums.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            mBinding.recyclerView.setLayoutManager(layoutManager);
        }

        albumAdapter = new BoxAlbumAdapter(getContext());
        albumAdapter.setItemFocusedListener(this);
        albumAdapter.setType(type);
        mBinding.recyclerView.setAdapter(albumAdapter);
    }

    private void setGenreListAdapter() {
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        genreAdapter = new BoxGenreAdapter(getContext());
        genreAdapter.setType(type);
        genreAdapter.setItemFocusedListener(this);
        mBinding.recyclerView.setAdapter(genreAdapter);
    }

    private void setArtistAdapter(int spanCount) {
        moreCount += spanCount;
        if (spanCount == 0) {
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(layoutManager);
        } else {
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(layoutManager);
        }

        artistAdapter = new BoxArtistAdapter(getContext());
        artistAdapter.setType(type);
        artistAdapter.setItemFocusedListener(this);
        mBinding.recyclerView.setAdapter(artistAdapter);
    }

    /**
     * Restarts from the first page: it rewinds offset, re-enables paging and empties every adapter
     * before sending the request.
     */
    public void reFresh() {
        offset = 0;
        isLoadMore = true;
        setAdapterEmpty();
        getData();
    }

    /**
     * Advances by one page (0, 50, 100, ...) and then sends the same request as the first page.
     */
    private void getMore() {
        offset = offset + limit;
        getData();
    }

    /**
     * Each non-null adapter is emptied; type 37 also clears its section list so the next
     * first-page result starts fresh.
     */
    private void setAdapterEmpty() {
        if (allListAdapter != null) {
            boxAllListBeans.clear();
            allListAdapter.submitList(new ArrayList<>());
        }
        if (trackAdapter != null) {
            trackAdapter.setList(new ArrayList<>());
            trackAdapter.refreshInit();
        }
        if (playlistAdapter != null) {
            playlistAdapter.setList(new ArrayList<>());
        }
        if (genreAdapter != null) {
            genreAdapter.setList(new ArrayList<>());
        }
        if (albumAdapter != null) {
            albumAdapter.setList(new ArrayList<>());
        }
        if (artistAdapter != null) {
            artistAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Maps the type to its request. Type 37 sends two requests, albums and tracks, which the
     * countData observer joins. Types with no case send nothing.
     */
    private void getData() {
        switch (type) {
            case 0:
            case 21:
            case 22:
            case 23:
                searchData();
                break;
            case 1:
                getDailyRecommended();
                break;
            case 2:
            case 36:
                getPlaylistTracks();
                break;
            case 3:
                getAlbumTracks();
                break;
            case 4:
                getArtistTracks();
                break;
            case 5:
            case 27:
                getFavoriteTracks();
                break;
            case 6:
                getMyPlaylistTracks();
                break;
            case 7:
                getRecommendedSeedTracksByTrackId();
                break;
            case 8:
                getRadioGenreTracks();
                break;
            case 9:
                getRadioMoodTracks();
                break;
            case 10:
                getStyleMoodTracks();
                break;
            case 14:
                getPlaylistList();
                break;
            case 15:
                getGenreList();
                break;
            case 16:
                getMoodList();
                break;
            case 17:
                getAlbumList();
                break;
            case 25:
                getArtistAlbums();
                break;
            case 26:
                getArtistArtists();
                break;
            case 30:
                getFavoriteAlbums();
                break;
            case 31:
                getFavoritePlaylists();
                break;
            case 32:
                getMyPlaylists();
                break;
            case 33:
                getRadioStyleList();
                break;
            case 34:
                getRadioMoodList();
                break;
            case 35:
                getRadioGenreList();
                break;
            case 37:
                getAlbumList();
                getGenreTracks();
                break;
            case 38:
                getGenreTracks();
                break;
        }
    }

    /**
     * Both outcomes end in setFreshOrMoreGone, so the progress bar is hidden even after a network
     * failure. A null body reports a total of 0 to the summary listener.
     */
    private void requestTrackData(Call<BoxTrackQuery> call) {
        call.enqueue(new Callback<BoxTrackQuery>() {
            @Override
            public void onResponse(@NonNull Call<BoxTrackQuery> call, @NonNull Response<BoxTrackQuery> response) {
                BoxTrackQuery trackQuery = response.body();
                if (trackQuery != null) {
                    showTrackData(trackQuery);
                } else {
                    if (summaryListener != null) {
                        summaryListener.getSummary(0);
                    }
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(@NonNull Call<BoxTrackQuery> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
    }

    /**
     * offset decides between replacing and appending, so it must not change while the request is
     * in flight. The finally block always clears the loading state, even when part of the response
     * is missing.
     */
    private void showTrackData(BoxTrackQuery trackQuery) {
        try {
            if (trackAdapter != null) {
                if (offset == 0) {
                    trackAdapter.setList(trackQuery.getData());
                } else {
                    trackAdapter.addList(trackQuery.getData());
                }
            }
            // Only type 37 has this adapter; there the page is stored in boxTracks for the
            // observer instead of being shown directly.
            if (allListAdapter != null) {
                List<BoxTrack> datas = trackQuery.getData();
                // Type 37 asks for 20 tracks. When a full 20 come back, a 21st item with id "-1"
                // is added, which the adapter's click handler turns into a link to the full list.
                if (datas.size() == 20) {
                    BoxTrack boxTrack = new BoxTrack();
                    boxTrack.setId("-1");
                    datas.add(boxTrack);
                }
                boxTracks.clear();
                boxTracks.addAll(datas);
            }
            // The summary is reported only for the first page: the total from the response, or 0
            // when the page is empty.
            if (offset == 0) {
                if (trackQuery != null && trackQuery.getData() != null && trackQuery.getData().size() > 0) {
                    BoxAlbum boxAlbum = trackQuery.getData().get(0).getAlbum();
                    // Artwork comes from the first track's album, using the last image in its
                    // list.
                    String imageUrl = boxAlbum != null ? boxAlbum.getImages().get(boxAlbum.getImages().size() - 1).getUrl() : "";
                    if (summaryListener != null) {
                        summaryListener.getSummary(trackQuery.getSummary().getTotal());
                        if (type == 8 || type == 9 || type == 10
                                || type == 36 || type == 5 || type == 1
                                || type == 38) {
                            summaryListener.getTrackImage(imageUrl);
                        }
                    }
                } else {
                    if (summaryListener != null) {
                        summaryListener.getSummary(0);
                    }
                }
            }
            // The artist-tracks total is posted to the activity-scoped ViewModel.
            if (type == 4) {
                artistVm.getTrackData().postValue(trackQuery.getSummary().getTotal());
            }
            // Paging stops when the page comes back empty or the whole total fits in one page.
            // With a total of 120, paging continues until a page at offset 150 returns no items.
            if (limit >= trackQuery.getSummary().getTotal() || trackQuery.getData().size() == 0) {
                isLoadMore = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setFreshOrMoreGone();
        }
    }

    /**
     * Same flow as requestTrackData. A null body changes nothing except the loading state.
     */
    private void requestPlaylistData(Call<BoxPlaylistQuery> call) {
        call.enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(@NonNull Call<BoxPlaylistQuery> call, @NonNull Response<BoxPlaylistQuery> response) {
                BoxPlaylistQuery playlistQuery = response.body();
                if (playlistQuery != null) {
                    showPlaylistData(playlistQuery);
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(@NonNull Call<BoxPlaylistQuery> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
    }

    /**
     * Used by types 14, 31 and 32 and by playlist search (22), all of which build playlistAdapter
     * in initView.
     */
    private void showPlaylistData(BoxPlaylistQuery playlistQuery) {
        try {
            if (offset == 0) {
                playlistAdapter.setList(playlistQuery.getData());
            } else {
                playlistAdapter.addList(playlistQuery.getData());
            }
            if (limit >= playlistQuery.getSummary().getTotal() || playlistQuery.getData().size() == 0) {
                isLoadMore = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other show methods, this one calls setFreshOrMoreGone itself, so its callers only
     * do so when the body is null or the request fails.
     */
    private void showArtistData(BoxArtistQuery artistQuery) {
        try {
            if (offset == 0) {
                artistAdapter.setList(artistQuery.getData());
            } else {
                artistAdapter.addList(artistQuery.getData());
            }
            if (limit >= artistQuery.getSummary().getTotal() || artistQuery.getData().size() == 0) {
                isLoadMore = false;
            }
            setFreshOrMoreGone();
            // The related-artists total (type 26) is posted to the shared ViewModel.
            if (type == 26) {
                artistVm.getArtistData().postValue(artistQuery.getSummary().getTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result still has to count as one finished request, or the type 37 observer would
     * never reach 2.
     */
    private void showGenreTracks(BoxTrackQuery trackQuery) {
        if (trackQuery != null) {
            showTrackData(trackQuery);
        } else {
            countData.postValue(++count);
        }
    }

    /**
     * Loads the genre, mood and station grids (types 15, 16, 33, 34 and 35).
     */
    private void requestGenreData(Call<BoxGenreQuery> call) {
        call.enqueue(new Callback<BoxGenreQuery>() {
            @Override
            public void onResponse(@NonNull Call<BoxGenreQuery> call, @NonNull Response<BoxGenreQuery> response) {
                BoxGenreQuery genreQuery = response.body();
                if (genreQuery != null) {
                    showGenreData(genreQuery);
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(@NonNull Call<BoxGenreQuery> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
    }

    /**
     * Replaces the grid on the first page and appends on later pages; the paging rule is the same
     * as for tracks.
     */
    private void showGenreData(BoxGenreQuery genreQuery) {
        try {
            if (offset == 0) {
                genreAdapter.setList(genreQuery.getData());
            } else {
                genreAdapter.addList(genreQuery.getData());
            }
            if (limit >= genreQuery.getSummary().getTotal() || genreQuery.getData().size() == 0) {
                isLoadMore = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by album types 17, 25, 30 and 37 and by album search (21).
     */
    private void requestAlbumData(Call<BoxAlbumQuery> call) {
        call.enqueue(new Callback<BoxAlbumQuery>() {
            @Override
            public void onResponse(@NonNull Call<BoxAlbumQuery> call, @NonNull Response<BoxAlbumQuery> response) {
                BoxAlbumQuery genreQuery = response.body();
                if (genreQuery != null) {
                    showAlbumData(genreQuery);
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(@NonNull Call<BoxAlbumQuery> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
    }

    private void showAlbumData(BoxAlbumQuery albumQuery) {
        try {
            if (albumAdapter != null) {
                if (offset == 0) {
                    albumAdapter.setList(albumQuery.getData());
                } else {
                    albumAdapter.addList(albumQuery.getData());
                }
            }
            // For type 37 the page goes to boxAlbums, which the observer wraps as a section or
            // appends as more albums.
            if (allListAdapter != null) {
                boxAlbums.clear();
                boxAlbums.addAll(albumQuery.getData());
            }
            if (limit >= albumQuery.getSummary().getTotal() || albumQuery.getData().size() == 0) {
                isLoadMore = false;
            }
            // The artist-albums total (type 25) is posted to the shared ViewModel.
            if (type == 25) {
                artistVm.getAlbumData().postValue(albumQuery.getSummary().getTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common end of every request: it raises the completion counter, hides the progress bar and
     * refreshes the empty view. The mBinding check covers responses that arrive before the view
     * has been created.
     */
    private void setFreshOrMoreGone() {
        countData.postValue(++count);
        if (mBinding != null) {
            mBinding.pbLoad.setVisibility(View.GONE);
            checkAdapter();
        }
    }

    /**
     * initView creates at most one of these five adapters, so at most one block runs. Type 37 sets
     * its empty view in the countData observer instead.
     */
    private void checkAdapter() {
        if (trackAdapter != null) {
            mBinding.emptyLayout.setVisibility(trackAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mBinding.recyclerView.setVisibility(trackAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
        if (playlistAdapter != null) {
            mBinding.emptyLayout.setVisibility(playlistAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mBinding.recyclerView.setVisibility(playlistAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
        if (genreAdapter != null) {
            mBinding.emptyLayout.setVisibility(genreAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mBinding.recyclerView.setVisibility(genreAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
        if (albumAdapter != null) {
            mBinding.emptyLayout.setVisibility(albumAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mBinding.recyclerView.setVisibility(albumAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
        if (artistAdapter != null) {
            mBinding.emptyLayout.setVisibility(artistAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mBinding.recyclerView.setVisibility(artistAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void getDailyRecommended() {
        requestTrackData(KKBoxDataApi.getInstance(getContext()).getDailyRecommendedTracks(offset, limit));
    }

    private void getPlaylistTracks() {
        requestTrackData(KKBoxDataApi.getInstance(getContext()).getTrackListByPlaylistId(itemId, offset, limit));
    }

    private void getFavoriteTracks() {
        requestTrackData(KKBoxDataApi.getInstance(getContext()).getFavoriteTracks(offset, limit));
    }

    private void getFavoriteAlbums() {
        requestAlbumData(KKBoxDataApi.getInstance(getContext()).getFavoriteAlbums(offset, limit));
    }

    private void getFavoritePlaylists() {
        requestPlaylistData(KKBoxDataApi.getInstance(getContext()).getFavoritePlaylists(offset, limit));
    }

    private void getMyPlaylists() {
        requestPlaylistData(KKBoxDataApi.getInstance(getContext()).getMyPlaylists(offset, limit));
    }

    private void getMyPlaylistTracks() {
        requestTrackData(KKBoxDataApi.getInstance(getContext()).getTracksByPrivatePlaylistId(itemId, offset, limit));
    }

    private void getRecommendedSeedTracksByTrackId() {
        // This source does not page: after the first response is shown, isLoadMore is turned off.
        KKBoxDataApi.getInstance(getContext()).getRecommendedSeedTracksByTrackId(itemId, offset, limit).enqueue(new Callback<BoxRecommendedTrack>() {
            @Override
            public void onResponse(@NonNull Call<BoxRecommendedTrack> call, @NonNull Response<BoxRecommendedTrack> response) {
                BoxRecommendedTrack recommendedTrack = response.body();
                if (recommendedTrack != null) {
                    if (recommendedTrack.getTracks() != null) {
                        showTrackData(recommendedTrack.getTracks());
                        isLoadMore = false;
                    }
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(@NonNull Call<BoxRecommendedTrack> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
    }

    private void getRadioGenreTracks() {
        // Turned off before the request because the station call takes no offset, so getMore would
        // only fetch the same tracks again.
        isLoadMore = false;
        KKBoxDataApi.getInstance(getContext()).getGenreStationTracks(itemId).enqueue(new Callback<BoxRadioInfo>() {
            @Override
            public void onResponse(@NonNull Call<BoxRadioInfo> call, @NonNull Response<BoxRadioInfo> response) {
                BoxRadioInfo radioInfo = response.body();
                if (radioInfo != null) {
                    if (radioInfo.getTracks() != null) {
                        showTrackData(radioInfo.getTracks());
                    }
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(@NonNull Call<BoxRadioInfo> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
    }

    private void getRadioMoodTracks() {
        isLoadMore = false;
        KKBoxDataApi.getInstance(getContext()).getMoodStationTracks(itemId).enqueue(new Callback<BoxRadioInfo>() {
            @Override
            public void onResponse(@NonNull Call<BoxRadioInfo> call, @NonNull Response<BoxRadioInfo> response) {
                BoxRadioInfo radioInfo = response.body();
                if (radioInfo != null) {
                    if (radioInfo.getTracks() != null) {
                        showTrackData(radioInfo.getTracks());
                    }
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(@NonNull Call<BoxRadioInfo> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
    }

    private void getStyleMoodTracks() {
        requestTrackData(KKBoxDataApi.getInstance(getContext()).getStyleStationTracks(itemId, offset, limit));
    }

    @Override
    public void postponeEnterTransition() {
        super.postponeEnterTransition();
    }

    private void getAlbumTracks() {
        // Gives the adapter the album held by the host activity before the tracks arrive; any
        // other host gets no album.
        if (requireActivity() instanceof KKBoxPlayListActivity) {
            trackAdapter.setAlbum(((KKBoxPlayListActivity) requireActivity()).getBoxAlbum());
        }
        requestTrackData(KKBoxDataApi.getInstance(getContext()).getTrackListByAlbumId(itemId, offset, limit));
    }

    private void getPlaylistList() {
        // The playlists come wrapped in a category response and are unwrapped before they reach
        // the shared playlist handler.
        KKBoxDataApi.getInstance(getContext()).getFeaturedPlaylistCategoryInfo(itemId, offset, limit).enqueue(new Callback<BoxThemeInfo>() {
            @Override
            public void onResponse(@NonNull Call<BoxThemeInfo> call, @NonNull Response<BoxThemeInfo> response) {
                BoxThemeInfo themeInfo = response.body();
                if (themeInfo != null) {
                    if (themeInfo.getPlaylists() != null) {
                        showPlaylistData(themeInfo.getPlaylists());
                    }
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(@NonNull Call<BoxThemeInfo> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
    }

    public void getGenreList() {
        requestGenreData(KKBoxDataApi.getInstance(getContext()).getFeaturedPlaylistCategories(offset, limit));
    }

    public void getGenreTracks() {
        // Makes a blocking call on a pool thread, then passes the result back through uiHandler so
        // the adapters are updated from that handler. A new cached pool is created on each call.
        Executors.newCachedThreadPool().execute(() -> {
            // Type 37 fetches 20 tracks so that a full page gets the "-1" link item; type 38
            // fetches a normal page of 50.
            BoxTrackQuery boxTrackQuery = KKBoxDataApi.getInstance(requireContext()).callStyleStationTracks(itemId, offset, type == 37 ? 20 : limit);
            uiHandler.post(() -> showGenreTracks(boxTrackQuery));
        });
    }

    public void getMoodList() {
        requestGenreData(KKBoxDataApi.getInstance(getContext()).getCategories(offset, limit));
    }

    public void getRadioGenreList() {
        requestGenreData(KKBoxDataApi.getInstance(getContext()).getGenreStations(offset, limit));
    }

    public void getRadioMoodList() {
        requestGenreData(KKBoxDataApi.getInstance(getContext()).getMoodStations(offset, limit));
    }

    public void getRadioStyleList() {
        requestGenreData(KKBoxDataApi.getInstance(getContext()).getStyleStations(offset, limit));
    }

    public void getAlbumList() {
        requestAlbumData(KKBoxDataApi.getInstance(getContext()).getAlbumListByCategoryId(itemId, offset, limit));
    }

    /**
     * With empty text no request is sent; only the progress bar is hidden, and the existing list
     * stays as it is.
     */
    private void searchData() {
        if (TextUtils.isEmpty(searchText)) {
            mBinding.pbLoad.setVisibility(View.GONE);
        } else {
            // Types 0, 21, 22 and 23 search tracks, albums, playlists and artists; the same string
            // then picks which part of the response is shown.
            if (type == 0) {
                searchYpe = "track";
            } else if (type == 21) {
                searchYpe = "album";
            } else if (type == 22) {
                searchYpe = "playlist";
            } else if (type == 23) {
                searchYpe = "artist";
            }
            KKBoxDataApi.getInstance(getContext()).getSearchQuery(searchText, offset, limit, searchYpe, false).enqueue(new Callback<BoxSearchQuery>() {
                @Override
                public void onResponse(@NonNull Call<BoxSearchQuery> call, @NonNull Response<BoxSearchQuery> response) {
                    BoxSearchQuery searchQuery = response.body();
                    if (searchQuery != null) {
                        switch (searchYpe) {
                            case "track":
                                if (searchQuery.getTracks() != null) {
                                    showTrackData(searchQuery.getTracks());
                                }
                                break;
                            case "album":
                                if (searchQuery.getAlbums() != null) {
                                    showAlbumData(searchQuery.getAlbums());
                                }
                                break;
                            case "playlist":
                                if (searchQuery.getPlaylists() != null) {
                                    showPlaylistData(searchQuery.getPlaylists());
                                }
                                break;
                            case "artist":
                                if (searchQuery.getArtists() != null) {
                                    showArtistData(searchQuery.getArtists());
                                }
                                break;
                        }
                    }
                    setFreshOrMoreGone();
                }

                @Override
                public void onFailure(@NonNull Call<BoxSearchQuery> call, @NonNull Throwable t) {
                    setFreshOrMoreGone();
                }
            });
        }
    }

    private void getArtistTracks() {
        requestTrackData(KKBoxDataApi.getInstance(getContext()).getTrackListByArtistId(itemId, offset, limit));
    }

    private void getArtistAlbums() {
        requestAlbumData(KKBoxDataApi.getInstance(getContext()).getAlbumListByArtistId(itemId, offset, limit));
    }

    private void getArtistArtists() {
        // Always asks for the first 20 related artists, whatever the offset; paging is turned off
        // after the request is queued.
        KKBoxDataApi.getInstance(getContext()).getArtistListByArtistId(itemId, 0, 20).enqueue(new Callback<BoxArtistQuery>() {
            @Override
            public void onResponse(@NonNull Call<BoxArtistQuery> call, @NonNull Response<BoxArtistQuery> response) {
                BoxArtistQuery artistQuery = response.body();
                if (artistQuery != null) {
                    showArtistData(artistQuery);
                } else {
                    setFreshOrMoreGone();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BoxArtistQuery> call, @NonNull Throwable t) {
                setFreshOrMoreGone();
            }
        });
        isLoadMore = false;
    }

    /**
     * The dialog gets the track, the list type, the current playlist id and the row position, so
     * that its result can remove that row.
     */
    public void showTrackMenuDialog(BoxTrack boxTrack, int position) {
        new KKBoxTrackMenuDialog(getContext())
                .setBoxTrack(boxTrack, type)
                .setCurrentPlaylistId(itemId)
                .setRemovePosition(position)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean confirm, int type) {
                        // Result 2 clears the track's explicitness flag and, in a type 5 list,
                        // also removes the row; result 1 sets the flag.
                        if (type == 2) {
                            if (BoxListFragment.this.type == 5) {
                                trackAdapter.removeItem(position);
                            }
                            boxTrack.setExplicitness(false);
                        } else if (type == 1) {
                            boxTrack.setExplicitness(true);
                        } else if (type == 4) {
                            // Result 4 removes the row only when it is confirmed; the rows that
                            // follow are re-bound because their positions have shifted.
                            if (confirm) {
                                trackAdapter.removeItem(position);
                                trackAdapter.notifyItemRangeChanged(position, trackAdapter.getItemCount() - position);
                            }
                        }
                    }
                }).show();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChart(boolean chart) {
        isChart = chart;
    }

    /**
     * Paging is driven by focus rather than scrolling, and it starts only when no request is in
     * flight (progress bar gone) and more data exists.
     */
    @Override
    public void itemFocused(Object o, int position, boolean hasFocus) {
        // Only one adapter exists per type; the chain just picks whichever is non-null, and the
        // size stays 0 when none is.
        int size = trackAdapter != null ? trackAdapter.getItemCount() : 0;
        size = albumAdapter != null ? albumAdapter.getItemCount() : size;
        size = playlistAdapter != null ? playlistAdapter.getItemCount() : size;
        size = artistAdapter != null ? artistAdapter.getItemCount() : size;
        size = genreAdapter != null ? genreAdapter.getItemCount() : size;
        // Example: a linear track list has moreCount 3, so with 50 items, focusing position 47
        // loads the next page.
        if (size - position <= moreCount) {
            if (mBinding.pbLoad.getVisibility() == View.GONE && isLoadMore) {
                mBinding.pbLoad.setVisibility(View.VISIBLE);
                getMore();
            }
        }
    }

    /**
     * Receives the first-page total, and for some track types the cover image.
     */
    public void setSummaryListener(SummaryListener summaryListener) {
        this.summaryListener = summaryListener;
    }

    /**
     * Called on playback state changes while attached; the state is stored in MusicManager and
     * pushed to the track and sectioned adapters so they can show the playing item.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (trackAdapter != null) {
            trackAdapter.setPlayState(musicState);
        }
        if (allListAdapter != null) {
            allListAdapter.setPlayState(musicState);
        }
    }

    /**
     * getSummary receives the total item count of the first page, or 0 when there are none.
     */
    public interface SummaryListener {
        void getSummary(int count);

        /**
         * Empty by default; it is only called for types 1, 5, 8, 9, 10, 36 and 38.
         */
        default void getTrackImage(String imageUrl) {
        }
    }
}
