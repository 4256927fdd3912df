/*
 * Result page listing tracks found by file name for the current search, driven by
 * BaseSearchFragment. startSearchData calls reload; onNewList fetches the first 50 matches (or
 * none for an empty searchName), and onLoadMore fetches further pages by offset. onRecycleResult
 * reports the count as a "refreshFileCount" event, toggles the no-result view and highlights the
 * query. Clicking a row opens album details for list entries or plays the track. Long press, the
 * menu icon and the MENU key open a track dialog for single tracks. mFocusPosition remembers the
 * focused row so that a SearchFocusEvent can restore focus.
 */
package com.selnolia.streamer.player.fragment.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.PlayTool;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.SearchActivity;
import com.selnolia.streamer.player.activity.child.AlbumDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListNewAdapter;
import com.selnolia.streamer.player.bean.EventType;
import com.selnolia.streamer.player.bean.SearchFocusEvent;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.util.ThreadPoolFactory;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.match.MatchOptional;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class SearchMusicByFileNameFragment extends BaseSearchFragment<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>, BaseRecyclerAdapter.OnItemKeyListener<Music> {

    private MusicListNewAdapter musicListAdapter;
    /**
     * Last focused row. It is reset to 0 on each new result and falls back to 0 when it is beyond
     * the item count.
     */
    private int mFocusPosition = 0;
    /**
     * Ensures the menu tips dialog is requested at most once per fragment instance.
     */
    private boolean showTips = false;


    public static SearchMusicByFileNameFragment newInstance() {
        return new SearchMusicByFileNameFragment();
    }

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        // The adapter is also kept as musicListAdapter for its music-specific calls, and this
        // fragment is its menu, key and focus listener.
        musicListAdapter = new MusicListNewAdapter(getContext(), getDevice(), 1);
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemKeyListener(this);
        musicListAdapter.setOnItemFocusChangeListener(this);
        return musicListAdapter;
    }

    @Override
    protected void initView() {
        setListLayoutManager(new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL));
        // Any focus gain by the list clears SearchActivity.isBackPressed.
        mBinding.resultList.setGainFocusListener((direction, previouslyFocusedRect) -> SearchActivity.isBackPressed = false);
        LiveEventBus.get(SearchFocusEvent.class).observe(this, searchFocusEvent -> {
            // Only position 3 moves focus here. For example, with mFocusPosition 7 and 5 items,
            // focus goes to row 0.
            if (searchFocusEvent.getPosition() == 3) {
                TvRecyclerViewUtils.setFocusView(mBinding.resultList, mFocusPosition >= musicListAdapter.getItemCount() ? 0 : mFocusPosition);
            }
        });
    }

    @Override
    protected void onRecycleResult(@NonNull RecycleResult<Music> result) {
        try {
            // Each new result resets the remembered focus to the first row. The SHOW_LOAD_PROGRESS message sent
            // when loading starts is cancelled before LOAD_DATA_SUC is sent.
            mFocusPosition = 0;
            mHandler.removeMessages(SHOW_LOAD_PROGRESS);
            mHandler.sendEmptyMessage(LOAD_DATA_SUC);
            int count = mAdapter.getItemCount();
            // The count covers only pages loaded so far; SearchFragment passes it to the pager
            // adapter's setFileCount.
            EventBus.getDefault().post(new EventType("refreshFileCount", count));
            mBinding.noResult.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
            musicListAdapter.setHighLight(searchName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(@NonNull Music music) {
        return music.getId();
    }

    @NonNull
    @Override
    protected List<Music> onNewList() {
        // The progress message is sent before the query, and onRecycleResult cancels it if it is
        // still pending.
        mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
        // An empty query skips the search, which yields a count of 0 and shows noResult.
        if (searchName.equals("")) {
            return Collections.emptyList();
        }
        return loadMoreSearchMusicListByFile(searchName, 0);
    }

    @NonNull
    @Override
    protected List<Music> onLoadMore(int offset) {
        return loadMoreSearchMusicListByFile(searchName, offset);
    }

    private List<Music> loadMoreSearchMusicListByFile(String searchName, int offset) {
        // Pages hold 50 matches; each MatchOptional is unwrapped to its Music, and any other match
        // data is dropped.
        List<MatchOptional<Music>> musicResults = MusicManager.getInstance().searchMusicByFilename(searchName, offset, 50).getList();
        List<Music> musicList = new ArrayList<>();
        for (MatchOptional<Music> musicResult : musicResults) {
            musicList.add(musicResult.getResult());
        }
        return musicList;
    }


    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The shared state is stored first, and then the adapter marks the playing row in the
        // visible list.
        MusicManager.getInstance().setMusicState(musicState);
        musicListAdapter.setPlayingMusic(musicState, mBinding.resultList, musicState.getPlayingMusic());
    }


    @Override
    protected void startSearchData() {
        reload();
    }

    @Override
    public void onItemClick(View view, List<Music> data, int position) {
        Music music = data.get(position);
        if (music.isList()) {
            // The album lookup runs on a pool thread, and the detail screen opens only when an
            // album is found.
            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    AlbumInfo albumInfo = MusicManager.getInstance().getAlbumInfo(music.getAlbumId());
                    if (albumInfo != null) {
                        Intent intent = new Intent(getLifecycleActivity(), AlbumDetailActivity.class);
                        intent.putExtra("album", albumInfo);
                        intent.putExtra("fromTag", "search_albums");
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Queues the track by id, starts playback and opens the player detail screen.
            MusicManager.getAsync().addAndPlay(music.getId(), -1);
            PlayTool.openDetail(getLifecycleActivity());
        }
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> data, int position) {
        Music audioInfo = data.get(position);
        if (!audioInfo.isList()) {
            new BottomTrackDialog(getLifecycleActivity(), getDevice(), audioInfo, "search_tracks").show();
        }
        // Returning true consumes the long press even for list entries, which open no dialog.
        return true;
    }

    @Override
    public void onItemMenuClick(View view, List<Music> data, int position) {
        Music audioInfo = data.get(position);
        if (!audioInfo.isList()) {
            new BottomTrackDialog(getLifecycleActivity(), getDevice(), audioInfo, "search_tracks").show();
        }
    }

    @Override
    public void onItemFavorClick(View view, List<Music> data, int position) {
        Music music = data.get(position);
        // Requests the opposite of the current favourite state; the row is refreshed when
        // onFavorMusic is called.
        MusicManager.getAsync().favor(music, !music.isFavor());
    }

    @MusicView
    public void onFavorMusic(Music music) {
        musicListAdapter.updateAudio(music, mBinding.resultList);
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        musicListAdapter.deleteAudio(music);
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<Music> data, int position) {
        if (hasFocus) {
            mFocusPosition = position;
            // Focus gain both records the row for later restoration and triggers the one-time
            // tips.
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            new TipsDialog.Builder(requireContext(), "show_search_track_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build()
                    .show();
            showTips = true;
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<Music> data, int position) {
        // Only MENU on key-down is handled and consumed; MENU key-up and every other key return
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                Music audioInfo = data.get(position);
                if (!audioInfo.isList()) {
                    new BottomTrackDialog(getLifecycleActivity(), getDevice(), audioInfo, "search_tracks").show();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice when onStart runs again, because EventBus throws on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
