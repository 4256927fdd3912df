/*
 * Shows the tracks of one genre as a vertical TV list. Tracks come from MusicManager in pages of
 * 100, filtered by the genre id and sort order passed through the newInstance arguments. Each
 * paging result triggers a delayed update of the empty view and total count. Focus changes show
 * the 1-based position and a one-time menu tip. Item clicks play the genre from the chosen track;
 * long clicks, the menu key and the item menu open a BottomTrackDialog, while MusicView callbacks
 * and ResetDataEvent posts update the adapter or reload it.
 */
package com.selnolia.streamer.player.fragment.genre;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.GenreInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.google.gson.Gson;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.GenreNewDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListTvAdapter;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.artist.BaseArtistDetailChildFragment;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class GenreMusicFragment extends BaseArtistDetailChildFragment<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>, BaseRecyclerAdapter.OnItemFocusChangeListener<Music> {
    private static final String GENRE = "Genre";
    private static final String KEY_TAG = "fragment_tag";
    private static final String SORT = "sort";
    /**
     * Static, so every instance shares it; it holds the adapter item count from the last delayed
     * result update and is reset to 0 in onDestroy.
     */
    public static int count = 0;

    private String mFragmentTag = "";
    private GenreInfo mGenreInfo;
    private int mSort = 0;
    private MusicListTvAdapter musicListAdapter;
    private int lastOffset = 0;
    /**
     * Serialized with Gson for each page request; left empty here, so it is always sent as "[]".
     */
    private List<Integer> mCategories = new ArrayList<>();
    private List<Integer> mGenres = new ArrayList<>();
    private boolean mIsRestData = false;
    /**
     * The tag is set directly and also stored in the arguments, so onCreate restores the same
     * value after the fragment is recreated from its Bundle.
     */
    public static GenreMusicFragment newInstance(GenreInfo genreInfo, int sort, String fragmentTag) {
        Bundle args = new Bundle();
        args.putSerializable(GENRE, genreInfo);
        args.putString(KEY_TAG, fragmentTag);
        args.putInt(SORT, sort);
        GenreMusicFragment fragment = new GenreMusicFragment();
        fragment.setFragmentTag(fragmentTag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFragmentTag(String mFragmentTag) {
        this.mFragmentTag = mFragmentTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGenreInfo = (GenreInfo) getArguments().getSerializable(GENRE);
            mFragmentTag = getArguments().getString(KEY_TAG);
            mSort = getArguments().getInt(SORT);
            // Math.toIntExact throws ArithmeticException if the genre id does not fit in an int,
            // and singletonList gives an immutable one-element list, e.g. id 7 becomes [7].
            mGenres = Collections.singletonList(Math.toIntExact(mGenreInfo.getTypeID()));
        }
    }

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        // The fragment registers itself for click, long-click, menu and focus callbacks, so all
        // item interaction for this list arrives in the overrides below.
        musicListAdapter = new MusicListTvAdapter(getContext(), getDevice());
        musicListAdapter.setOnItemClickListener(this);
        musicListAdapter.setOnItemLongClickListener(this);
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemFocusChangeListener(this);
        return musicListAdapter;
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        ListLayoutManager layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.childList.setSpacingWithMargins(10, 0);
        mBinding.childList.setLayoutManager(layoutManager);
        // Any focus gained inside the list clears the activity-wide back-pressed flag.
        mBinding.childList.setGainFocusListener((oldFocus, newFocus) -> {
            GenreNewDetailActivity.isBackPressed = false;
        });
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> result) {
        // The result is read on mHandler after 50 ms rather than immediately; count and visibility
        // are taken from the adapter at that moment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count = musicListAdapter.getItemCount();
                if (musicListAdapter.getItemCount() == 0) {
                    mBinding.noDataLayout.setVisibility(View.VISIBLE);
                    // With no tracks, a FocusEvent is posted on the default EventBus and the count
                    // row is hidden.
                    EventBus.getDefault().post(new FocusEvent());
                    mBinding.countLayout.setVisibility(View.GONE);
                } else {
                    mBinding.noDataLayout.setVisibility(View.GONE);
                    mBinding.countLayout.setVisibility(View.VISIBLE);
                    // Shows the server total, or the adapter size when the total is 0; e.g. mTotal
                    // 0 with 37 loaded tracks displays "37".
                    mBinding.total.setText(String.format("%d", mTotal == 0 ? musicListAdapter.getItemCount() : mTotal));
                }
            }
        }, 50);
    }

    @Override
    protected boolean onItemChanged(Music old, Music nbew) {
        // An item counts as changed when it is not equal to the old one by Music.equals, null-safe
        // through Objects.equals.
        return !Objects.equals(old, nbew);
    }

    @Override
    protected Long getItemKey(Music item) {
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        // Starting a new list resets the offset marker, so the first page always loads from offset
        // 0.
        lastOffset = 0;
        return loadMoreGenreMusic(0);
    }

    @Override
    protected List<Music> onLoadMore(int offset) {
        // A request for the same offset as lastOffset returns an empty page without calling
        // MusicManager.
        if (offset == lastOffset) {
            return new ArrayList<>();
        }
        return loadMoreGenreMusic(offset);
    }

    /**
     * 加载更多流派歌曲
     */
    private List<Music> loadMoreGenreMusic(int offset) {
        // Filters are sent as JSON arrays, e.g. genres [7] becomes "[7]" and categories "[]". The
        // page size is fixed at 100, and mTotal is overwritten by each page's reported total.
        ListResult<Music> result = MusicManager.getInstance().loadMoreMusicList(offset, 100, mSort, new Gson().toJson(mGenres), new Gson().toJson(mCategories));
        List<Music> list = result.getList();
        mTotal = result.getTotal();
        return list;
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The new state is stored in MusicManager first, then the adapter marks the playing track
        // in the visible list.
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.childList, state.getPlayingMusic());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View itemView, List<Music> list, int position) {
        Music music = list.get(position);
        play(music);
    }

    private void play(Music music) {
        play(music, false);
    }

    private void play(boolean isShuffle) {
        play(null, isShuffle);
    }

    /**
     * Without a track, PlayHelper.helper() starts from no specific song. The mode string is "2"
     * for shuffle and "3" otherwise, and the genre filter matches the one used for loading, with
     * no categories.
     */
    private void play(Music music, boolean isShuffle) {
        PlayHelper helper = PlayHelper.helper();
        if (music != null) {
            helper = PlayHelper.helper(music);
        }
        helper.sort(mSort)
                .setPlayMode(isShuffle ? "2" : "3")
                .genres(Collections.singletonList((int) mGenreInfo.getTypeID()))
                .category(new ArrayList<>())
                .playMusic();
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        BottomTrackDialog dialog = new BottomTrackDialog(getLifecycleActivity(), getDevice(), music, "genre_music");
        dialog.show();
        return true;
    }

    @Override
    public boolean onItemKey(View itemView, int keyCode, KeyEvent event, List<Music> list, int position) {
        // Only the key-down of the menu key opens the dialog; every other key and action returns
        // false so normal handling continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (keyCode == KeyEvent.KEYCODE_MENU){
                Music music = list.get(position);
                BottomTrackDialog dialog = new BottomTrackDialog(getLifecycleActivity(), getDevice(), music, "genre_music");
                dialog.show();
                return true;
            }
        }
        return false;
    }

    @MusicView
    public void onFavorMusic(Music audioInfo) {
        musicListAdapter.updateAudio(audioInfo, mBinding.childList);
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        // mTotal drops by one; a non-positive total falls back to the adapter count after the delete.
        mTotal--;
        musicListAdapter.deleteAudio(music);
        mBinding.total.setText(String.format("%d", mTotal > 0 ? mTotal : musicListAdapter.getItemCount()));
    }

    @MusicView
    public void onGenreDetailTrackSort(int sort) {
        mSort = sort;
        // isAddBottomSpace is set before reloadData, so the reload runs with the bottom-space flag
        // on.
        isAddBottomSpace = true;
        reloadData();
    }

    @Override
    public void onItemMenuClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        BottomTrackDialog dialog = new BottomTrackDialog(getLifecycleActivity(), getDevice(), music, "genre_music");
        dialog.show();
    }

    @Override
    public void onItemFavorClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        // Requests the opposite of the track's current favourite state; the list is updated later
        // through onFavorMusic.
        MusicManager.getAsync().favor(music, !music.isFavor());
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isAddBottomSpace = false;
        count = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetDataEvent event) {
        // Only events with position 1 are handled, and an empty list is never reloaded by this
        // event.
        if (event.getPosition() != 1) {
            return;
        }
        if (musicListAdapter.getItemCount() > 0) {
            isAddBottomSpace = true;
            mIsRestData = event.isRest();
            reloadData();
        }
    }

    /**
     * Per instance, so the menu tip is shown at most once for this fragment's lifetime.
     */
    private boolean showTips = false;
    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<Music> list, int position) {
        if(hasFocus){
            // Positions are 0-based, so the first item shows "1".
            mBinding.count.setText(String.format("%d", (position + 1)));
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            TipsDialog.Builder builder = new TipsDialog.Builder(getLifecycleActivity(), "show_genre_track_tips_count", getLifecycle());
            builder.setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
            showTips = true;
        }
    }
}
