/*
 * Lists one artist's tracks as a vertical TV list. Pages of 100 come from MusicManager, using a
 * track sort read from settings. A click starts playback through PlayHelper for the artist id with
 * that sort, beginning at the chosen track. A long press, the row menu or the Menu key opens a
 * BottomTrackDialog with the "artist_music" tag. @MusicView callbacks keep rows in step with favor
 * changes, removals, sort changes and playback state, and a ResetDataEvent for position 1 reloads
 * a non-empty list. Unlike the album list, view updates after a load happen at once and never move
 * focus.
 */
package com.selnolia.streamer.player.fragment.artist;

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
import com.selnolia.streamer.player.activity.child.ArtistDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListTvAdapter;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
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

public class ArtistMusicFragment extends BaseArtistDetailChildFragment<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>, BaseRecyclerAdapter.OnItemFocusChangeListener<Music> {
    /**
     * Static, so it is shared by every instance; it holds the adapter size after each load and is
     * reset to 0 in onDestroy.
     */
    public static int count;
    private MusicListTvAdapter musicListAdapter;
    private static final String KEY_ARTIST = "artist";
    private static final String KEY_TAG = "fragment_tag";
    private ArtistInfo mArtist;
    private String mFragmentTag = "";

    private boolean mIsRestData = false;
    /**
     * The same value goes to page requests and to PlayHelper.sort.
     */
    private int mTrackSort;

    public ArtistMusicFragment() {
    }

    /**
     * Makes showMenuTips build its dialog at most once per fragment instance.
     */
    private boolean showTips = false;

    /**
     * 创建 ArtistMusicFragment 实例
     * @param artist 艺术家
     * @param fragmentTag Fragment 标签
     * @return ArtistMusicFragment 实例
     */
    public static ArtistMusicFragment newInstance(ArtistInfo artist, String fragmentTag) {
        // The setters give immediate values, and the Bundle lets onCreate restore artist and tag
        // when the fragment is recreated.
        Bundle args = new Bundle();
        args.putSerializable(KEY_ARTIST, artist);
        args.putString(KEY_TAG, fragmentTag);
        ArtistMusicFragment fragment = new ArtistMusicFragment();
        fragment.setArtist(artist);
        fragment.setFragmentTag(fragmentTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置艺术家信息
     * @param artist 艺术家信息
     */
    private void setArtist(ArtistInfo artist) {
        mArtist = artist;
    }

    /**
     * 设置 Fragment 标签
     * @param fragmentTag Fragment 标签
     */
    public void setFragmentTag(String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values overwrite the setter values when present.
        if (getArguments() != null) {
            mArtist = (ArtistInfo) getArguments().getSerializable(KEY_ARTIST);
            mFragmentTag = getArguments().getString(KEY_TAG);

        }
    }

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        musicListAdapter = new MusicListTvAdapter(getContext(), getDevice());
        musicListAdapter.setArtistDetail(true);
        // This fragment takes the row-menu, favor and focus callbacks itself.
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemFocusChangeListener(this);
        return musicListAdapter;
    }

    @Override
    protected void initView() {
        // The saved track sort is used by the first page request and by playback.
        mTrackSort = SelnoliaMusic.getArtistDetailTrackSort(getContext());
        ListLayoutManager layoutManager = new ListLayoutManager(getContext(),
                TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.childList.setSpacingWithMargins(10, 0);
        mBinding.childList.setLayoutManager(layoutManager);
        mBinding.childList.setGainFocusListener((oldFocus, newFocus) -> ArtistDetailActivity.isBackPressed = false);

    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> result) {
        // Runs directly on the result, with no delay and no focus change.
        count = musicListAdapter.getItemCount();
        if (musicListAdapter.getItemCount() == 0) {
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.countLayout.setVisibility(View.GONE);
        } else {
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.countLayout.setVisibility(View.VISIBLE);
            // When mTotal is 0 the loaded count is shown, so 0 with 42 tracks loaded shows 42.
            mBinding.total.setText(String.format("%d", mTotal == 0 ? musicListAdapter.getItemCount() : mTotal));
        }
    }

    @Override
    protected boolean onItemChanged(Music t1, Music t2) {
        return !Objects.equals(t1, t2);
    }

    @Override
    protected Long getItemKey(Music data) {
        // The track id is the row key used to match items across updates.
        return data.getId();
    }

    @Override
    protected List<Music> onNewList() {
        return loadMoreArtistMusic(0);
    }

    @Override
    protected List<Music> onLoadMore(int offset) {
        return loadMoreArtistMusic(offset);
    }

    private List<Music> loadMoreArtistMusic(int offset) {
        // Fetches 100 tracks from offset and overwrites mTotal with the reported total; mArtist
        // must be set.
        ListResult<Music> result = MusicManager.getInstance().loadMoreArtistMusics(mArtist.getId(), offset, 100, mTrackSort);
        List<Music> list = result.getList();
        mTotal = result.getTotal();
        return list;
    }

    @Override
    public void onItemClick(View view, List<Music> data, int position) {
        Music m = data.get(position);
        // A click always plays without shuffle, starting at the chosen track.
        play(m);
    }

    private void play(Music m) {
        play(m, false);
    }

    private void play(boolean shuffle) {
        play(null, shuffle);
    }

    private void play(Music music, boolean isShuffle) {
        PlayHelper helper = PlayHelper.helper();
        // A given track uses helper(music); a null track, as in the shuffle path, keeps the plain
        // helper.
        helper = music != null ? PlayHelper.helper(music) : helper;
        // The sort goes in before playArtist starts playback, and shuffle picks mode "2" while
        // normal play picks "3".
        helper.sort(mTrackSort)
                .setPlayMode(isShuffle ? "2" : "3")
                .playArtist(mArtist.getId());

    }

    @Override
    public boolean onItemLongClick(View view, List<Music> data, int position) {
        Music music = data.get(position);
        // Returning true consumes the long press so no click follows.
        new BottomTrackDialog(getLifecycleActivity(), getDevice(), music, "artist_music").show();
        return true;
    }

    @Override
    public void onItemMenuClick(View view, List<Music> data, int position) {
        Music music = data.get(position);
        // The row menu opens the same dialog as the long press and the Menu key.
        new BottomTrackDialog(getLifecycleActivity(), getDevice(), music, "artist_music").show();
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<Music> data,
                             int position) {
        // 吃掉 Menu 按键
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            Music music = data.get(position);
            new BottomTrackDialog(getLifecycleActivity(), getDevice(), music, "artist_music").show();
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("all")
    public void onItemFavorClick(View view, List<Music> data, int position) {
        Music music = data.get(position);
        // Sends the opposite of the track's current favor state; this method does not touch the
        // list itself.
        MusicManager.getAsync().favor(music, !music.isFavor());
    }

    @MusicView
    public void onFavorMusic(Music music) {
        // Updates the track's row in place without a reload.
        musicListAdapter.updateAudio(music, mBinding.childList);
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        // mTotal drops by one and the label shows it, falling back to the adapter's count when no
        // server total is known. For example, a total of 250 becomes 249.
        mTotal--;
        // The track leaves the adapter before the label is written, so the fallback count already
        // leaves it out.
        musicListAdapter.deleteAudio(music);
        mBinding.total.setText(String.format("%d", mTotal > 0 ? mTotal : musicListAdapter.getItemCount()));
    }

    @MusicView
    public void onArtistDetailTrackSort(int sort) {
        // A sort change reloads even an empty list and, unlike the album list, leaves mIsRestData
        // alone.
        this.mTrackSort = sort;
        isAddBottomSpace = true;
        reloadData();
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Stores the new state in MusicManager before the adapter marks the playing row.
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.childList,state.getPlayingMusic());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        count = 0;
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check is needed because onStart can run again, and EventBus throws on a
        // second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetDataEvent event){
        // Position 1 selects this track list; an empty list ignores the event.
        if(event.getPosition() == 1) {
            if (musicListAdapter.getItemCount() > 0) {
                isAddBottomSpace = true;
                mIsRestData = event.isRest();
                reloadData();
            }
        }
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus, List<Music> data, int position) {
        if (hasFocus) {
            // One-based index, so focus on position 0 shows 1.
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();

        }
    }

    private void showMenuTips(){
        if (!showTips){
            // Uses its own key string, not the one the album list uses.
            new TipsDialog.Builder(getLifecycleActivity(), "show_artist_track_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
            showTips = true;
        }
    }
}
