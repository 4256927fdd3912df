package com.selnolia.kkbox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.adapter.BoxAlbumAdapter;
import com.selnolia.kkbox.adapter.BoxArtistAdapter;
import com.selnolia.kkbox.adapter.BoxChartAdapter;
import com.selnolia.kkbox.adapter.BoxGenreAdapter;
import com.selnolia.kkbox.adapter.BoxTrackAdapter;
import com.selnolia.kkbox.base.KKBoxBaseFragment;
import com.selnolia.kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxAlbumQuery;
import com.selnolia.kkboxapi.bean.BoxArtistQuery;
import com.selnolia.kkboxapi.bean.BoxGenreQuery;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxRadioInfo;
import com.selnolia.kkboxapi.bean.BoxRecommendedTrack;
import com.selnolia.kkboxapi.bean.BoxSearchQuery;
import com.selnolia.kkboxapi.bean.BoxThemeInfo;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;
import com.selnolia.kkboxapi.util.KKBoxUtil;
import com.selnolia.tv_kkbox.databinding.FragmentBoxListBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One KKBox list, chosen by type (the same numbers the device's play call takes as its mode):
 * 0 search tracks, 21 search albums, 22 search playlists, 23 search artists, 1 daily picks,
 * 2/36 playlist tracks, 3 album tracks, 4 artist tracks, 5 favourite tracks, 6 own playlist
 * tracks, 7 tracks like a track, 8 genre station, 9 mood station, 10/38 style tracks,
 * 14 playlists of a category, 15 playlist categories, 16 album categories, 17 albums of a
 * category, 25 artist albums, 26 related artists, 30 favourite albums, 31 favourite playlists,
 * 32 own playlists, 33 style stations, 34 mood stations, 35 genre stations.
 * Pages of LIMIT load as the list nears its end; a tapped track plays the list from it.
 */
public class BoxListFragment extends KKBoxBaseFragment {
    private static final int LIMIT = 50;
    private static final String ARG_TYPE = "type";
    private static final String ARG_ID = "id";

    private int type;
    private String itemId;
    private String searchText = "";
    private int offset = 0;
    private boolean isLoadMore = true;
    private boolean loading = false;
    private int requestGeneration = 0;
    private FragmentBoxListBinding mBinding;
    private BoxTrackAdapter trackAdapter;
    private BoxAlbumAdapter albumAdapter;
    private BoxChartAdapter playlistAdapter;
    private BoxArtistAdapter artistAdapter;
    private BoxGenreAdapter genreAdapter;
    private SummaryListener summaryListener;
    private OnFragmentListener fragmentListener;

    /**
     * Told the list's total after the first page, and (for station and pick lists, which have no
     * cover of their own) the first track's cover.
     */
    public interface SummaryListener {
        void getSummary(int total);

        default void getTrackImage(String imageUrl) {
        }
    }

    public BoxListFragment() {
    }

    public BoxListFragment(int type) {
        this(type, null);
    }

    public BoxListFragment(int type, String id) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_ID, id);
        setArguments(args);
    }

    public void setSummaryListener(SummaryListener summaryListener) {
        this.summaryListener = summaryListener;
    }

    /** Where the lists open their pages in the pad layout (null: their own screens). */
    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /** A search list re-queries when the text changes. */
    public void setSearchText(String text) {
        String value = text == null ? "" : text;
        if (!TextUtils.equals(searchText, value)) {
            searchText = value;
            if (mBinding != null) {
                initRequestData();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /** An own playlist deleted (KKBoxPlayListActivity posts its id): My playlists (type 32) drops its row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myPlaylistAdapterRefresh(String id) {
        if (type == 32 && playlistAdapter != null && !TextUtils.isEmpty(id)) {
            playlistAdapter.removeByPlaylistId(id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(ARG_TYPE);
            itemId = args.getString(ARG_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentBoxListBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private boolean isSearch() {
        return type == 0 || type == 21 || type == 22 || type == 23;
    }

    private void initView() {
        RecyclerView list = mBinding.recyclerView;
        switch (type) {
            case 14:
            case 22:
            case 31:
            case 32:
                list.setLayoutManager(new GridLayoutManager(getContext(), 2));
                playlistAdapter = new BoxChartAdapter(getContext());
                playlistAdapter.setType(type);
                playlistAdapter.setListener(fragmentListener);
                list.setAdapter(playlistAdapter);
                break;
            case 15:
            case 16:
            case 33:
            case 34:
            case 35:
                list.setLayoutManager(new GridLayoutManager(getContext(), 2));
                genreAdapter = new BoxGenreAdapter(getContext());
                genreAdapter.setType(type);
                genreAdapter.setFragmentListener(fragmentListener);
                list.setAdapter(genreAdapter);
                break;
            case 17:
            case 21:
            case 25:
            case 30:
                list.setLayoutManager(new GridLayoutManager(getContext(), 2));
                albumAdapter = new BoxAlbumAdapter(getContext());
                albumAdapter.setType(type);
                albumAdapter.setListener(fragmentListener);
                list.setAdapter(albumAdapter);
                break;
            case 23:
            case 26:
                list.setLayoutManager(new GridLayoutManager(getContext(), 3));
                artistAdapter = new BoxArtistAdapter(getContext());
                artistAdapter.setType(type);
                artistAdapter.setListener(fragmentListener);
                list.setAdapter(artistAdapter);
                break;
            default:
                list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                trackAdapter = new BoxTrackAdapter(getContext());
                trackAdapter.setType(type);
                trackAdapter.setItemClickListener((track, position) -> playMusic(type, itemId, false, false, track.getId()));
                trackAdapter.setItemMoreListener(this::showTrackMenuDialog);
                list.setAdapter(trackAdapter);
                break;
        }
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (dy > 0 && manager instanceof LinearLayoutManager && isLoadMore && !loading) {
                    int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    if (last >= manager.getItemCount() - 5) {
                        loadPage();
                    }
                }
            }
        });
        initRequestData();
    }

    private void showTrackMenuDialog(BoxTrack track, int position) {
        new KKBoxTrackMenuDialog(requireContext())
                .setBoxTrack(track, type)
                .setCurrentPlaylistId(itemId)
                .setRemovePosition(position)
                .setFragmentListener(fragmentListener)
                .setOnDialogClickListener((isConfirm, code) -> {
                    if (code == 2) {
                        track.setExplicitness(false);
                        if (type == 5 && trackAdapter != null) {
                            trackAdapter.removeItem(position);
                        }
                    } else if (code == 1) {
                        track.setExplicitness(true);
                    } else if (code == 4 && isConfirm && trackAdapter != null) {
                        trackAdapter.removeItem(position);
                    }
                })
                .show();
    }

    /** Starts over from the first page. */
    public void initRequestData() {
        requestGeneration++;
        offset = 0;
        isLoadMore = true;
        if (mBinding == null) {
            return;
        }
        if (isSearch() && TextUtils.isEmpty(searchText)) {
            if (trackAdapter != null) trackAdapter.setList(null);
            if (albumAdapter != null) albumAdapter.setList(null);
            if (playlistAdapter != null) playlistAdapter.setList(null);
            if (artistAdapter != null) artistAdapter.setList(null);
            showList(null, 0);
            return;
        }
        loadPage();
    }

    /** Plays the whole list from its first track. */
    public void playAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            playMusic(type, itemId, true, false, trackAdapter.getItem(0).getId());
        }
    }

    /** Plays the whole list shuffled, from a random track. */
    public void shufflePlayAll() {
        if (trackAdapter != null && trackAdapter.getItemCount() > 0) {
            BoxTrack track = trackAdapter.getItem(new Random().nextInt(trackAdapter.getItemCount()));
            playMusic(type, itemId, true, true, track.getId());
        }
    }

    private void loadPage() {
        loading = true;
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        KKBoxDataApi api = KKBoxDataApi.getInstance(requireContext());
        switch (type) {
            case 0:
            case 21:
            case 22:
            case 23:
                String searchType = type == 0 ? "track" : type == 21 ? "album" : type == 22 ? "playlist" : "artist";
                api.getSearchQuery(searchText, offset, LIMIT, searchType, false).enqueue(new PageCallback<BoxSearchQuery>() {
                    @Override
                    void onPage(BoxSearchQuery body) {
                        if (type == 0) onTracks(body.getTracks());
                        else if (type == 21) onAlbums(body.getAlbums());
                        else if (type == 22) onPlaylists(body.getPlaylists());
                        else onArtists(body.getArtists());
                    }
                });
                break;
            case 1:
                tracks(api.getDailyRecommendedTracks(offset, LIMIT));
                break;
            case 2:
            case 36:
                tracks(api.getTrackListByPlaylistId(itemId, offset, LIMIT));
                break;
            case 3:
                if (requireActivity() instanceof KKBoxPlayListActivity) trackAdapter.setAlbum(((KKBoxPlayListActivity) requireActivity()).getBoxAlbum());
                else if (getParentFragment() instanceof KKBoxPlayListFragment) trackAdapter.setAlbum(((KKBoxPlayListFragment) getParentFragment()).getBoxAlbum());
                tracks(api.getTrackListByAlbumId(itemId, offset, LIMIT));
                break;
            case 4:
                tracks(api.getTrackListByArtistId(itemId, offset, LIMIT));
                break;
            case 5:
                tracks(api.getFavoriteTracks(offset, LIMIT));
                break;
            case 6:
                tracks(api.getTracksByPrivatePlaylistId(itemId, offset, LIMIT));
                break;
            case 7:
                api.getRecommendedSeedTracksByTrackId(itemId, offset, LIMIT).enqueue(new PageCallback<BoxRecommendedTrack>() {
                    @Override
                    void onPage(BoxRecommendedTrack body) {
                        onTracks(body.getTracks());
                    }
                });
                break;
            case 8:
            case 9:
                isLoadMore = false;
                (type == 8 ? api.getGenreStationTracks(itemId) : api.getMoodStationTracks(itemId)).enqueue(new PageCallback<BoxRadioInfo>() {
                    @Override
                    void onPage(BoxRadioInfo body) {
                        onTracks(body.getTracks());
                    }
                });
                break;
            case 10:
            case 38:
                tracks(api.getStyleStationTracks(itemId, offset, LIMIT));
                break;
            case 14:
                api.getFeaturedPlaylistCategoryInfo(itemId, offset, LIMIT).enqueue(new PageCallback<BoxThemeInfo>() {
                    @Override
                    void onPage(BoxThemeInfo body) {
                        onPlaylists(body.getPlaylists());
                    }
                });
                break;
            case 15:
                genres(api.getFeaturedPlaylistCategories(offset, LIMIT));
                break;
            case 16:
                genres(api.getCategories(offset, LIMIT));
                break;
            case 17:
                albums(api.getAlbumListByCategoryId(itemId, offset, LIMIT));
                break;
            case 25:
                albums(api.getAlbumListByArtistId(itemId, offset, LIMIT));
                break;
            case 26:
                isLoadMore = false;
                api.getArtistListByArtistId(itemId, 0, 20).enqueue(new PageCallback<BoxArtistQuery>() {
                    @Override
                    void onPage(BoxArtistQuery body) {
                        onArtists(body);
                    }
                });
                break;
            case 30:
                albums(api.getFavoriteAlbums(offset, LIMIT));
                break;
            case 31:
                playlists(api.getFavoritePlaylists(offset, LIMIT));
                break;
            case 32:
                playlists(api.getMyPlaylists(offset, LIMIT));
                break;
            case 33:
                genres(api.getStyleStations(offset, LIMIT));
                break;
            case 34:
                genres(api.getMoodStations(offset, LIMIT));
                break;
            case 35:
                genres(api.getGenreStations(offset, LIMIT));
                break;
            default:
                showList(null, 0);
                break;
        }
    }

    private void tracks(Call<BoxTrackQuery> call) {
        call.enqueue(new PageCallback<BoxTrackQuery>() {
            @Override
            void onPage(BoxTrackQuery body) {
                onTracks(body);
            }
        });
    }

    private void albums(Call<BoxAlbumQuery> call) {
        call.enqueue(new PageCallback<BoxAlbumQuery>() {
            @Override
            void onPage(BoxAlbumQuery body) {
                onAlbums(body);
            }
        });
    }

    private void playlists(Call<BoxPlaylistQuery> call) {
        call.enqueue(new PageCallback<BoxPlaylistQuery>() {
            @Override
            void onPage(BoxPlaylistQuery body) {
                onPlaylists(body);
            }
        });
    }

    private void genres(Call<BoxGenreQuery> call) {
        call.enqueue(new PageCallback<BoxGenreQuery>() {
            @Override
            void onPage(BoxGenreQuery body) {
                if (genreAdapter != null && body.getData() != null) {
                    if (offset == 0) genreAdapter.setList(body.getData());
                    else genreAdapter.addList(body.getData());
                }
                showList(body.getData(), body.getSummary() == null ? 0 : body.getSummary().getTotal());
            }
        });
    }

    private void onTracks(BoxTrackQuery query) {
        if (query == null || query.getData() == null) {
            showList(null, 0);
            return;
        }
        if (trackAdapter != null) {
            if (offset == 0) trackAdapter.setList(query.getData());
            else trackAdapter.addList(query.getData());
        }
        int total = query.getSummary() == null ? query.getData().size() : query.getSummary().getTotal();
        if (offset == 0 && summaryListener != null) {
            summaryListener.getSummary(total);
            if (!query.getData().isEmpty() && (type == 1 || type == 5 || type == 8 || type == 9
                    || type == 10 || type == 36 || type == 38)) {
                summaryListener.getTrackImage(KKBoxUtil.getImageUrl(query.getData().get(0)));
            }
        }
        showList(query.getData(), total);
    }

    private void onAlbums(BoxAlbumQuery query) {
        if (query == null || query.getData() == null) {
            showList(null, 0);
            return;
        }
        if (albumAdapter != null) {
            if (offset == 0) albumAdapter.setList(query.getData());
            else albumAdapter.addList(query.getData());
        }
        showList(query.getData(), query.getSummary() == null ? 0 : query.getSummary().getTotal());
    }

    private void onPlaylists(BoxPlaylistQuery query) {
        if (query == null || query.getData() == null) {
            showList(null, 0);
            return;
        }
        if (playlistAdapter != null) {
            if (offset == 0) playlistAdapter.setList(query.getData());
            else playlistAdapter.addList(query.getData());
        }
        showList(query.getData(), query.getSummary() == null ? 0 : query.getSummary().getTotal());
    }

    private void onArtists(BoxArtistQuery query) {
        if (query == null || query.getData() == null) {
            showList(null, 0);
            return;
        }
        if (artistAdapter != null) {
            if (offset == 0) artistAdapter.setList(query.getData());
            else artistAdapter.addList(query.getData());
        }
        showList(query.getData(), query.getSummary() == null ? 0 : query.getSummary().getTotal());
    }

    /**
     * After a page: moves the offset on, stops paging at the total or at an empty page, and shows
     * the empty view when the list has nothing.
     */
    private void showList(List<?> page, int total) {
        loading = false;
        if (mBinding == null) {
            return;
        }
        mBinding.pbLoad.setVisibility(View.GONE);
        int size = page == null ? 0 : page.size();
        if (size == 0 || offset + size >= total) {
            isLoadMore = false;
        }
        offset += size;
        RecyclerView.Adapter<?> adapter = mBinding.recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0 || (offset == 0 && size == 0);
        mBinding.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        mBinding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** A page answer: a body goes to onPage, anything else ends the page as empty. */
    private abstract class PageCallback<T> implements Callback<T> {
        private final int generation = requestGeneration;

        abstract void onPage(T body);

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            if (mBinding == null || generation != requestGeneration) {
                return;
            }
            T body = response.body();
            if (body != null) {
                onPage(body);
            } else {
                if (offset == 0 && summaryListener != null) {
                    summaryListener.getSummary(0);
                }
                showList(null, 0);
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            if (generation != requestGeneration) {
                return;
            }
            showList(null, 0);
        }
    }
}
