/*
 * Shows one composer's tracks as a vertical TV list, fetched from MusicManager in pages of 100 in
 * the sort order stored in the settings, and lets a track start composer playback or open a track
 * dialog. Both onNewList and onLoadMore fetch through loadMoreComposerMusic, which also records
 * the server total in mTotal. onRecycleResult and onSingleSongRemoved then switch between the
 * empty layout and the count label. Methods marked @MusicView update rows for playback, favourite,
 * sort and removal changes. EventBus is registered in onStart and unregistered in onDestroy, so
 * ResetDataEvent with position 1 triggers a reload while the fragment lives.
 */
package com.selnolia.streamer.player.fragment.composer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.ComposerDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListTvAdapter;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.fragment.artist.BaseArtistDetailChildFragment;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

/**
 * Acts as its own adapter listener for clicks, menu actions and focus; createAdapter wires both
 * listeners to this instance.
 */
public class ComposerMusicFragment extends BaseArtistDetailChildFragment<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>, BaseRecyclerAdapter.OnItemFocusChangeListener<Music> {

    private static final String KEY_TAG = "fragment_tag";
    private String mFragmentTag = "";
    /**
     * Static, so it is shared by every instance: each list result sets it to the adapter's row
     * count, and onDestroy resets it to 0.
     */
    public static int count = 0;
    private static final String KEY_COMPOSER = "composer";
    private ArtistInfo mComposer;
    /**
     * Loaded from the stored setting in initView and replaced by onComposerDetailTrackSort; it is
     * passed to both the track query and PlayHelper, so the play order matches the list order.
     */
    private int mComposerSort;
    private boolean mIsRestData = false;
    /**
     * Per-instance flag so showMenuTips builds the tips dialog at most once for this fragment.
     */
    private boolean showTips = false;

    private MusicListTvAdapter musicListAdapter;

    /**
     * The composer and tag are set on the fields directly and also saved in the arguments, so
     * onCreate can restore them when the framework recreates the fragment from its arguments
     * alone.
     */
    public static ComposerMusicFragment newInstance(ArtistInfo composer, String tag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COMPOSER, composer);
        bundle.putString(KEY_TAG, tag);
        ComposerMusicFragment fragment = new ComposerMusicFragment();
        fragment.setComposer(composer);
        fragment.setFragmentTag(tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setComposer(ArtistInfo mComposer) {
        this.mComposer = mComposer;
    }

    public void setFragmentTag(String mFragmentTag) {
        this.mFragmentTag = mFragmentTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the values set by newInstance with the Serializable copy from the
            // arguments.
            mComposer = (ArtistInfo) getArguments().getSerializable(KEY_COMPOSER);
            mFragmentTag = getArguments().getString(KEY_TAG);
        }
    }

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        // The adapter is kept in a field because later callbacks call it directly, so they rely on
        // createAdapter having already run.
        musicListAdapter = new MusicListTvAdapter(getContext(), getDevice());
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemFocusChangeListener(this);
        return musicListAdapter;
    }

    @Override
    protected void initView() {
        mComposerSort = SelnoliaMusic.getComposerDetailTrackSort(getContext());
        ListLayoutManager linearLayoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.childList.setSpacingWithMargins(10, 0);
        mBinding.childList.setLayoutManager(linearLayoutManager);
        // Any focus gain inside the list clears the detail activity's static back-press flag.
        mBinding.childList.setGainFocusListener((oldFocus, newFocus) -> {
            ComposerDetailActivity.isBackPressed = false;
        });
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> result) {
        count = musicListAdapter.getItemCount();
        if (musicListAdapter.getItemCount() == 0) {
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.countLayout.setVisibility(View.GONE);
        } else {
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.countLayout.setVisibility(View.VISIBLE);
            // A total of 0 falls back to the rows held; e.g. total 250 with 100 loaded shows 250,
            // while total 0 with 100 loaded shows 100.
            mBinding.total.setText(String.format("%d", mTotal == 0 ? musicListAdapter.getItemCount() : mTotal));
        }
    }

    @Override
    protected boolean onItemChanged(Music o, Music n) {
        return !Objects.equals(o, n);
    }

    @Override
    protected Long getItemKey(Music item) {
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        return loadMoreComposerMusic(0);
    }

    @Override
    protected List<Music> onLoadMore(int offset) {
        return loadMoreComposerMusic(offset);
    }

    private List<Music> loadMoreComposerMusic(int offset) {
        // Pages are 100 tracks from offset, e.g. offset 100 returns tracks 101 to 200; each call
        // overwrites mTotal with the total from the latest page.
        ListResult<Music> listResult = MusicManager.getInstance().loadMoreComposerTrack(mComposer.getId(), offset, 100, mComposerSort);
        List<Music> list = listResult.getList();
        mTotal = listResult.getTotal();
        return list;
    }

    @Override
    public void onClick(View v) {

    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored in MusicManager first; the adapter then marks the row of the playing
        // track.
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.childList, state.getPlayingMusic());
    }

    @Override
    public void onItemClick(View view, List<Music> data, int position) {
        play(data.get(position));
    }

    private void play(Music music) {
        play(music, false);
    }

    private void play(boolean shuffleChecked) {
        play(null, shuffleChecked);
    }

    private void play(Music music, boolean shuffle) {
        PlayHelper helper = PlayHelper.helper();
        if (music != null) {
            // With a track given, the queue starts at that track; otherwise the helper has no
            // start track. Either way the queue is the composer's tracks in mComposerSort order.
            helper = PlayHelper.helper(music);
        }
        // play mode "2" shuffles, "3" plays in order
        helper.sort(mComposerSort).setPlayMode(shuffle ? "2" : "3").playComposer(mComposer.getId());
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> data, int position) {
        Music musicInfo = data.get(position);
        // Long press, the menu icon and the MENU key all open the same dialog, tagged
        // "composermusic".
        new BottomTrackDialog(getLifecycleActivity(), getDevice(), musicInfo, "composermusic").show();
        return true;
    }

    @Override
    public void onItemMenuClick(View view, List<Music> data, int position) {
        Music musicInfo = data.get(position);
        new BottomTrackDialog(getLifecycleActivity(), getDevice(), musicInfo, "composermusic").show();
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<Music> data, int position) {
        // Only the key-down of MENU is consumed; other keys return false so normal list navigation
        // still works.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            Music musicInfo = data.get(position);
            new BottomTrackDialog(getLifecycleActivity(), getDevice(), musicInfo, "composermusic").show();
            return true;
        }
        return false;
    }

    @Override
    public void onItemFavorClick(View view, List<Music> data, int position) {
        Music musicInfo = data.get(position);
        // Sends the inverse of the current flag; the row is refreshed when onFavorMusic reports
        // the changed track.
        MusicManager.getAsync().favor(musicInfo, !musicInfo.isFavor());
    }

    @MusicView
    public void onFavorMusic(Music music) {
        musicListAdapter.updateAudio(music, mBinding.childList);
    }

    @MusicView
    public void onComposerDetailTrackSort(int sortS) {
        mComposerSort = sortS;
        isAddBottomSpace = true;
        // A new sort invalidates every loaded page, so the whole list is reloaded from offset 0.
        reloadData();
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        // Keeps mTotal in step with the removed track. The label then shows the adjusted total,
        // or the rows left in the adapter when no total is known.
        mTotal--;
        // The row is deleted before the label is set so the fallback count already excludes it;
        // e.g. total 1 drops to 0 and the label shows the rows left.
        musicListAdapter.deleteAudio(music);
        mBinding.total.setText(String.format("%d", mTotal <= 0 ? musicListAdapter.getItemCount() : mTotal));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static count so it does not keep this fragment's row count.
        count = 0;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(ResetDataEvent event) {
        // Position 1 selects this list; GenreAlbumFragment reacts to position 0. An empty list is
        // not reloaded.
        if (event.getPosition() == 1) {
            if (musicListAdapter.getItemCount() > 0) {
                isAddBottomSpace = true;
                mIsRestData = event.isRest();
                reloadData();
            }
        }
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<Music> data, int position) {
        if (hasFocus) {
            // Focus positions are zero-based, so one is added for the label, e.g. position 0 shows
            // 1.
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            new TipsDialog.Builder(getLifecycleActivity(), "show_composer_track_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build()
                    .show();

            showTips = true;
        }
    }
}
