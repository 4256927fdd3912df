/*
 * Shows track search results as a focusable vertical list and keeps its rows in step with player
 * events. The base class drives loading through onNewList and onLoadMore, and onRecycleResult then
 * updates the UI once a result lands. Each search asks MusicManager for pages of 50 matches and
 * unwraps each MatchOptional into its Music. Methods marked @MusicView refresh the playing,
 * favourite or removed row. mFocusPosition records the last focused row, so a SearchFocusEvent at
 * position 0 can put focus back there; it is reset to 0 on every new result.
 */
package com.selnolia.streamer.player.fragment.search;

import android.view.KeyEvent;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.PlayTool;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.SearchActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListNewAdapter;
import com.selnolia.streamer.player.bean.EventType;
import com.selnolia.streamer.player.bean.SearchFocusEvent;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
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

public class SearchMusicFragment extends BaseSearchFragment<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>,
        BaseRecyclerAdapter.OnItemKeyListener<Music> {

    /**
     * Kept as the concrete type for setHighLight, setPlayingMusic, updateAudio and deleteAudio; it
     * is only assigned in createAdapter, so those calls depend on createAdapter having run first.
     */
    private MusicListNewAdapter musicListAdapter;
    /**
     * Index of the last row that gained focus; it is checked against the item count before use, so
     * a value left over from a longer list falls back to row 0.
     */
    private int mFocusPosition = 0;
    /**
     * Per-instance flag so the menu tip is built at most once for each fragment object.
     */
    private boolean showTips = false;

    public static SearchMusicFragment newInstance() {
        return new SearchMusicFragment();
    }

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        musicListAdapter = new MusicListNewAdapter(getContext(), getDevice());
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemKeyListener(this);
        musicListAdapter.setOnItemFocusChangeListener(this);
        return musicListAdapter;
    }

    @Override
    protected void initView() {
        setListLayoutManager(new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL));
        // Any focus gained by the result list clears the static back-pressed flag on
        // SearchActivity.
        mBinding.resultList.setGainFocusListener((lastFocus, newFocus) ->{
            SearchActivity.isBackPressed = false;
        });

        // Observed with this fragment as lifecycle owner, and only events with position 0 restore
        // focus; for example mFocusPosition 7 with 5 items focuses row 0.
        LiveEventBus.get(SearchFocusEvent.class).observe(this, it ->{
            if(it.getPosition() == 0){
                TvRecyclerViewUtils.setFocusView(mBinding.resultList, mFocusPosition >= musicListAdapter.getItemCount() ? 0 : mFocusPosition);
            }
        });
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> result) {
        try {
            // A new result replaces the list, so the old focus index no longer applies.
            mFocusPosition = 0;
            // Message SHOW_LOAD_PROGRESS is posted at the start of onNewList, so a still-pending one is dropped
            // once results arrive, before LOAD_DATA_SUC is sent.
            mHandler.removeMessages(SHOW_LOAD_PROGRESS);
            mHandler.sendEmptyMessage(LOAD_DATA_SUC);
            // The count comes from the adapter after the result is applied; it is posted as
            // "refreshTrackCount", and zero shows the noResult view.
            int count = mAdapter.getItemCount();
            EventBus.getDefault().post(new EventType("refreshTrackCount", count));
            mBinding.noResult.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
            musicListAdapter.setHighLight(searchName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        // Null-safe equality check: a row counts as changed whenever the two Music objects are not
        // equal.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(Music item) {
        // Rows are matched by track id, so two items with the same id are treated as one row.
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        // Posted before the empty-query check, so an empty search still posts it.
        mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
        // An empty query returns an empty list without calling MusicManager.
        if(searchName.equals(""))
            return Collections.emptyList();
        else
            return loadMoreSearchMusicList(searchName,0);
    }

    @Override
    protected List<Music> onLoadMore(int position) {
        return loadMoreSearchMusicList(searchName, position);
    }

    private List<Music> loadMoreSearchMusicList(String searchName, int position) {
        // Page size is fixed at 50 and position is passed through unchanged (0 for a new search);
        // only the result of each match is kept.
        List<MatchOptional<Music>> list = MusicManager.getInstance().searchMusic(searchName, position, 50).getList();
        List<Music> musics = new ArrayList<>();
        for (MatchOptional<Music> music : list) {
            musics.add(music.getResult());
        }
        return musics;
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The new state is stored in MusicManager before the adapter marks the playing track.
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.resultList, state.getPlayingMusic());
    }

    @Override
    protected void startSearchData() {
        reload();
    }

    @Override
    public void onItemClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        // Queues the track by id and starts it, then opens the playback detail screen.
        MusicManager.getAsync().addAndPlay(music.getId(), -1);
        PlayTool.openDetail(getLifecycleActivity());
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        // A long press, the item menu button and the MENU key all open the same track dialog,
        // tagged "search_tracks".
        new BottomTrackDialog(getLifecycleActivity(), getDevice(), music,  "search_tracks").show();
        return true;
    }

    @Override
    public void onItemMenuClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        new BottomTrackDialog(getLifecycleActivity(), getDevice(), music,  "search_tracks").show();
    }

    @Override
    public void onItemFavorClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        // Flips the current favourite flag; the adapter is not touched here.
        MusicManager.getAsync().favor(music, !music.isFavor());
    }

    @MusicView
    public void onFavorMusic(Music Music) {
        musicListAdapter.updateAudio(Music, mBinding.resultList);
    }

    @MusicView
    public void onSingleSongRemoved(Music Music) {
        musicListAdapter.deleteAudio(Music);
    }

    @Override
    public void onItemFocusChange(View source, boolean hasFocus, List<Music> list, int
            position) {
        // Only focus gain is handled; losing focus leaves mFocusPosition unchanged.
        if (hasFocus) {
            mFocusPosition = position;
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
    public boolean onItemKey(View source, int keyCode, KeyEvent event, List<Music> list, int position) {
        // Only the ACTION_DOWN of MENU is consumed; every other key returns false, so default
        // focus movement still happens.
        if(event.getAction()== KeyEvent.ACTION_DOWN){
            if(keyCode==KeyEvent.KEYCODE_MENU){
                Music music = list.get(position);
                new BottomTrackDialog(getLifecycleActivity(), getDevice(), music,  "search_tracks").show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in a fragment's life, so the check keeps EventBus from
        // registering this object twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
}
