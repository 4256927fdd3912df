/*
 * Shows top-chart playlists on a TV screen in two horizontal rows, one for new-release charts and
 * one for all other charts, both filled from a single top-playlist request. getChart runs when the
 * view is first built, from onResume while no chart has arrived yet, and on pull-to-refresh or
 * currentFresh; its callback hands the result to screenChart. Choosing an item either opens the
 * playlist screen or plays the playlist: its first track is read from trackMap, or fetched through
 * the shared ChartVm, whose observer caches the track and starts playback. Between onAttach and
 * onDetach the fragment is registered with MusicManager, so onStateChanged pushes play state into
 * both adapters.
 */
package com.selnolia.tv_kkbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.adapter.BoxChartAdapter;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseFragment;
import com.selnolia.tv_kkbox.databinding.FragmentBoxChartsBinding;
import com.selnolia.tv_kkbox.util.PlaylistImageUtil;
import com.selnolia.tv_kkbox.viewmodel.ChartVm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxChildChartsFragment extends KKBoxBaseFragment {

    /**
     * Kept across view recreation: onCreateView inflates and calls initView only while this is
     * null, so later calls return the same root and never register the listeners or the observer a
     * second time.
     */
    private FragmentBoxChartsBinding mBinding;
    private ChartVm chartVm;
    private BoxChartAdapter trackChartAdapter;
    private BoxChartAdapter newChartAdapter;
    private ClassicsFooter classicsFooter;
    private ClassicsHeader classicsHeader;
    /**
     * Maps a playlist id to that playlist's first track, filled only by the ChartVm observer; play
     * reads from it, so every caller checks containsKey or puts the entry first.
     */
    private Map<String, BoxTrack> trackMap = new HashMap<>();
    /**
     * True from the start of getChart until either callback runs; only onResume checks it, while
     * refresh and currentFresh start a new request regardless.
     */
    private boolean mChartLoading;

    public static BoxChildChartsFragment newInstance() {
        return new BoxChildChartsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = FragmentBoxChartsBinding.inflate(getLayoutInflater());
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lets MusicManager deliver state to the @MusicView method onStateChanged;
        // onDetach removes it again.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both section titles stay hidden until a chart response fills them, so this shows the
        // spinner whenever no chart has loaded yet, requesting it again if no request is pending.
        if (mBinding.tvNew.getVisibility() == View.GONE && mBinding.tvTrack.getVisibility() == View.GONE) {
            mBinding.pbLoad.setVisibility(View.VISIBLE);
            if (!mChartLoading) {
                getChart();
            }
        }
    }

    private void initView() {
        // Scoped to the activity, so this ChartVm instance is shared with anything else in that
        // activity asking for the same class; each emitted model caches element 0 of its track
        // list under its playlist id and then plays that playlist.
        chartVm = new ViewModelProvider(requireActivity()).get(ChartVm.class);
        chartVm.getTrackData().observe(this, model -> {
            trackMap.put(model.getPlayId(), model.getData().get(0));
            play(model.getPlayId());
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mBinding.recyclerNew.setLayoutManager(linearLayoutManager);
        newChartAdapter = new BoxChartAdapter(getContext());
        // The key listener below returns early unless getNeedPlay is true, so this turns on the
        // Menu-key handling for this row.
        newChartAdapter.setNeedPlay(true);
        newChartAdapter.setNeedBackground(true);
        newChartAdapter.setItemClickListener((data, position) -> {
            // A non-negative position opens the playlist screen; a position of -1 plays instead,
            // e.g. for playlist X with a cached track it plays X at once, otherwise it fetches X's
            // tracks first.
            if (position > -1) {
                startAc(data);
                return;
            }
            if (trackMap.containsKey(data.getId())) {
                play(data.getId());
            } else {
                // A new single-thread executor runs getPlaylistTracks off the main thread; the
                // result returns through the getTrackData observer, which caches and plays it.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(() -> chartVm.getPlaylistTracks(requireContext(), data.getId()));
            }
        });
        newChartAdapter.setItemKeyListener(new BaseRecyclerAdapter.ItemKeyListener<BoxPlaylist>() {
            @Override
            public boolean itemKey(BoxPlaylist data, int position, int event, int keyCode) {
                // Every path returns false, so the key event is never consumed and normal focus
                // handling still runs.
                if (!newChartAdapter.getNeedPlay()) {
                    return false;
                }
                if (event == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        // Menu pressed on the adapter's selected item opens the detail screen; on
                        // any other item it plays that playlist exactly as the click handler does.
                        if (position == newChartAdapter.getSelectPosition()) {
                            PlaylistImageUtil.startDetailActivity2();
                        } else {
                            if (trackMap.containsKey(data.getId())) {
                                play(data.getId());
                            } else {
                                ExecutorService executorService = Executors.newSingleThreadExecutor();
                                executorService.execute(() -> chartVm.getPlaylistTracks(requireContext(), data.getId()));
                            }
                        }
                    }
                }
                return false;
            }
        });
        mBinding.recyclerNew.setAdapter(newChartAdapter);
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mBinding.recyclerTrack.setLayoutManager(linearManager);
        // Configured the same way as the new-release row; both rows share trackMap and ChartVm, so
        // a playlist fetched once plays from the cache on later requests.
        trackChartAdapter = new BoxChartAdapter(getContext());
        trackChartAdapter.setNeedPlay(true);
        trackChartAdapter.setNeedBackground(true);
        trackChartAdapter.setItemClickListener((data, position) -> {
            if (position > -1) {
                startAc(data);
                return;
            }
            if (trackMap.containsKey(data.getId())) {
                play(data.getId());
            } else {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(() -> chartVm.getPlaylistTracks(requireContext(), data.getId()));
            }
        });
        trackChartAdapter.setItemKeyListener(new BaseRecyclerAdapter.ItemKeyListener<BoxPlaylist>() {
            @Override
            public boolean itemKey(BoxPlaylist data, int position, int event, int keyCode) {
                if (!trackChartAdapter.getNeedPlay()) {
                    return false;
                }
                if (event == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        if (position == trackChartAdapter.getSelectPosition()) {
                            PlaylistImageUtil.startDetailActivity2();
                        } else {
                            if (trackMap.containsKey(data.getId())) {
                                play(data.getId());
                            } else {
                                ExecutorService executorService = Executors.newSingleThreadExecutor();
                                executorService.execute(() -> chartVm.getPlaylistTracks(requireContext(), data.getId()));
                            }
                        }
                    }
                }
                return false;
            }
        });
        mBinding.recyclerTrack.setAdapter(trackChartAdapter);
        // The last-refresh time label is turned off; each getChart callback calls finishRefresh,
        // which ends the header animation started by a pull.
        classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // First chart load, made once per created view.
        getChart();
    }

    private void startAc(BoxPlaylist data) {
        // The first image is used as the cover; a playlist without images passes an empty URL.
        requireContext().startActivity(new Intent(requireContext(), KKBoxPlayListActivity.class)
                .putExtra("type", 2)
                .putExtra("id", data.getId())
                .putExtra("isChart", true)
                .putExtra("title", data.getTitle())
                .putExtra("parentType", 2)
                .putExtra("imageUrl", data.getImages().isEmpty() ? "" : data.getImages().get(0).getUrl()));
    }

    /**
     * Shows the spinner and reloads the chart; pbLoad is hidden again in either getChart callback.
     */
    private void refresh() {
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        getChart();
    }

    @Override
    public void currentFresh() {
        // Reloads the chart the same way refresh does.
        super.currentFresh();
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        getChart();
    }

    private void play(String playlistId) {
        // Also hides a spinner still visible from a chart load or the track fetch; track is
        // assumed present, since a missing entry would make getId fail on null.
        mBinding.pbLoad.setVisibility(View.GONE);
        int type = 2;
        BoxTrack track = trackMap.get(playlistId);
        playMusic(type, playlistId, false, false, track.getId());
    }

    private void getChart() {
        mChartLoading = true;
        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // touched directly; a null body or null data leaves both rows unchanged but still clears
        // the spinner and the refresh header.
        KKBoxDataApi.getInstance(getContext()).getTopPlaylist().enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                mChartLoading = false;
                BoxPlaylistQuery body = response.body();
                if (body != null && body.getData() != null) {
                    screenChart(body.getData());
                }
                mBinding.pbLoad.setVisibility(View.GONE);
                mBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {
                mChartLoading = false;
                mBinding.pbLoad.setVisibility(View.GONE);
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    // Splits the charts into new-release playlists and all others by title
    private void screenChart(List<BoxPlaylist> data) {
        // Any exception while sorting or updating the rows is only printed, so the screen keeps
        // whatever was set before the failure.
        try {
            List<BoxPlaylist> trackList = new ArrayList<>();
            List<BoxPlaylist> newList = new ArrayList<>();
            for (BoxPlaylist playlist : data) {
                String title = playlist.getTitle();
                // Playlists with a null or empty title appear in neither row.
                if (TextUtils.isEmpty(title)) {
                    continue;
                }
                Log.d("screenChart", "screenChart: " + title);
                // For example, a title containing "New Release" goes to newList, while a title
                // with none of the three markers goes to trackList.
                if (title.contains("New Release") || title.contains("新歌")
                        || title.contains("新曲")) {
                    newList.add(playlist);
                } else {
                    trackList.add(playlist);
                }
            }
            // An empty list leaves that row's adapter and visibility as they were; for the track
            // row only the title is made visible, and recyclerTrack keeps the visibility it
            // already has.
            if (!newList.isEmpty()) {
                mBinding.tvNew.setVisibility(View.VISIBLE);
                mBinding.recyclerNew.setVisibility(View.VISIBLE);
                newChartAdapter.setList(newList);
            }
            if (!trackList.isEmpty()) {
                mBinding.tvTrack.setVisibility(View.VISIBLE);
                trackChartAdapter.setList(trackList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in MusicManager, then passed on to each adapter; the null checks
        // cover a state change that arrives after onAttach but before initView has created the
        // adapters.
        MusicManager.getInstance().setMusicState(musicState);
        if (newChartAdapter != null) {
            newChartAdapter.setPlayState(musicState);
        }
        if (trackChartAdapter != null) {
            trackChartAdapter.setPlayState(musicState);
        }
    }
}
