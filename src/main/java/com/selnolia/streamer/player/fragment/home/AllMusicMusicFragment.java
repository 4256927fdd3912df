/*
 * Shows the home screen's paged list of all tracks in one of three view modes: list, grid or
 * list-grid. The fragment fills the hooks of BaseMusicFragment. Pages come from MusicManager using
 * the current sort and the genre and category filters, and the same sort and filters are handed to
 * PlayHelper when a track is tapped. Player callbacks marked @MusicView are routed to whichever
 * adapter matches the current mode. A main-looper Handler drives the letter-search progress bar,
 * the scroll to a found position and the floating letter.
 */
package com.selnolia.streamer.player.fragment.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.google.gson.Gson;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicGridAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListGridAdapter;
import com.selnolia.streamer.player.adapter.music.MusicNewListAdapter;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.fragment.BaseMusicFragment;
import com.selnolia.streamer.player.view.MusicSearchSideBar;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.GridItemDecoration;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class AllMusicMusicFragment extends BaseMusicFragment<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>, MusicSearchSideBar.OnTouchLetterChangedListener {
    private MusicNewListAdapter musicListAdapter;
    private MusicGridAdapter musicGridAdapter;
    private MusicListGridAdapter listGridAdapter;
    /**
     * Offset of the last page request. onNewList resets it to 0, and onLoadMore returns an empty
     * page when asked for this same offset.
     */
    private int lastOffset = 0;
    /**
     * Set true when a letter search posts its result, and false when a search starts.
     */
    private boolean hasFind = false;
    /**
     * Genre and category filters. Each page request sends them as JSON via Gson, where an empty
     * list becomes "[]", and they are also passed to PlayHelper on tap.
     */
    private List<Integer> genres = new ArrayList<>();
    private List<Integer> categories = new ArrayList<>();
    /**
     * Sort order, re-read from SelnoliaMusic in several places rather than taken from onSort's
     * argument.
     */
    private int mSort = 0;
    /**
     * Index letters for the search side bar: "#" followed by A to Z.
     */
    private String[] letters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Message codes handled by mHandler.
     */
    private static final int TOUCH_LETTER_FIND_SUC = 1000;
    private static final int TOUCH_LETTER_FIND_START = 1001;
    private static final int SHOW_LETTER_DIALOG = 1002;
    private static final int DISMISS_LETTER_DIALOG = 1003;
    private String lastLetter = "";
    /**
     * Limits the menu tips dialog to the first item focus in this fragment instance.
     */
    private boolean showTips = false;
    public static AllMusicMusicFragment newInstance() {
        return new AllMusicMusicFragment();
    }

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        // Each new adapter copies its items from the adapter of the mode before it, in the order
        // list-grid to list, list to grid, grid to list-grid. This way a mode switch keeps items
        // already loaded if that previous adapter exists.
        if (isList()) {
            // The sort is read again so a freshly built list adapter shows the current sort.
            mSort = SelnoliaMusic.getAudioSort(getParentActivity());
            musicListAdapter = new MusicNewListAdapter(mContext, getDevice());
            musicListAdapter.setSort(mSort);
            if (listGridAdapter != null) {
                musicListAdapter.setList(listGridAdapter.getList());
            }
            musicListAdapter.setOnItemMenuListener(this);
            return musicListAdapter;
        } else if (isGrid()) {
            musicGridAdapter = new MusicGridAdapter(mContext, getDevice());
            if (musicListAdapter != null) {
                musicGridAdapter.setList(musicListAdapter.getList());
            }
            musicGridAdapter.setOnItemMenuListener(this);
            return musicGridAdapter;
        } else {
            listGridAdapter = new MusicListGridAdapter(mContext, getDevice());
            if (musicGridAdapter != null) {
                listGridAdapter.setList(musicGridAdapter.getList());
            }
            listGridAdapter.setOnItemMenuListener(this);
            return listGridAdapter;
        }
    }

    @Override
    protected void updateListCount() {
        try {
            mSort = SelnoliaMusic.getAudioSort(getParentActivity());
            // Shows mTotal, the server-reported total, not the adapter's item count.
            mBinding.total.setText(String.format("%d", mTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewMode() {
        // The view mode is stored through SelnoliaMusic and is written back by onChangeViewModel.
        mViewMode = SelnoliaMusic.getMusicViewMode(getLifecycleActivity());
    }

    @Override
    protected void initView() {
        mSort = SelnoliaMusic.getAudioSort(getParentActivity());
        mBinding.sort.setVisibility(View.VISIBLE);
        // The filter button is hidden here, and its click case in onClick does nothing.
        mBinding.filter.setVisibility(View.GONE);
        mBinding.view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void resetListMode() {
        if (isList()) {
            // List mode uses a single vertical column, while both grid modes use getSpanCount
            // columns.
            mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        } else if (isGrid()) {
            mLayoutManager = new GridLayoutManager(getContext(), getSpanCount(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        } else {
            mLayoutManager = new GridLayoutManager(getContext(), getSpanCount(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        }
    }

    @Override
    protected void addListItemDecoration() {
        if (isList()) {
            mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, 0, 20, 20));
        } else if (isGrid()) {
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 30, 20, 0, 20, 50));
        } else {
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 20, 20, 0, 20, 50));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.filter:
                break;
        }
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> result) {
        // The empty or filled state is recomputed after every recycle result.
        setRecycleListData();
    }

    private void setRecycleListData() {
        // With no items, the list and count row are hidden and the no-tracks texts are shown.
        // Otherwise those texts are cleared.
        if (mAdapter.getItemCount() == 0) {
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_tracks);
            mBinding.noDataSubTitle.setText(R.string.no_tracks_tips);
            mBinding.countLayout.setVisibility(View.GONE);
        } else {
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
            mBinding.countLayout.setVisibility(View.VISIBLE);
        }
        // Focus is requested only while visible, so a hidden tab does not take focus.
        if (isVisible()) {
            requestFocus();
        }
    }

    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        // An item counts as changed when equals says it differs, and getItemKey supplies the id
        // used to match old and new items.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected long getItemKey(Music item) {
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        lastOffset = 0;
        // The first page covers offset 0 with 100 items. If the result is null, an empty list is
        // returned and mTotal keeps its old value.
        ListResult<Music> result = MusicManager.getInstance().loadMoreMusicList(0, 100, mSort, new Gson().toJson(genres), new Gson().toJson(categories));
        if (result != null) {
            List<Music> list = result.getList();
            mTotal = result.getTotal();
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    protected void updatePlayingMusic() {
    }

    @Override
    protected List<Music> onLoadMore(int offset) {
        // A repeated request for the last offset gives an empty page, for example offset 0 right
        // after onNewList.
        if (offset == lastOffset) {
            return new ArrayList<>();
        }
        ListResult<Music> result = MusicManager.getInstance().loadMoreMusicList(offset, 100, mSort, new Gson().toJson(genres), new Gson().toJson(categories));
        if (result != null) {
            List<Music> list = result.getList();
            // mTotal is refreshed from every page, so the count row follows the latest server
            // total.
            mTotal = result.getTotal();
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, List<Music> data, int position) {
        // Playback starts from the tapped track with the same sort and filters used to load the
        // list.
        PlayHelper.helper(data.get(position)).sort(mSort).genres(genres).category(categories).playMusic();
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> data, int position) {
        Music music = data.get(position);
        // A long press opens the track sheet with tag "home_musics", the same value getFragmentTag
        // returns.
        new BottomTrackDialog(requireActivity(), getDevice(), music, "home_musics").show();
        return true;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<Music> list, int position) {
        super.onItemFocusChange(view, hasFocus, list, position);
        if (hasFocus) {
            // The counter is 1-based, so focusing index 4 shows "5".
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            // The key string is handed to TipsDialog, while showTips stops further builds within
            // this instance.
            new TipsDialog.Builder(requireContext(), "show_allmusic_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build().show();
            showTips = true;
        }
    }

    @Override
    protected void showMenu(View view, List<Music> list, int position) {
        Music music = list.get(position);
        new BottomTrackDialog(requireActivity(), getDevice(), music, "home_musics").show();
    }

    @Override
    public void onTouchLetterChanged(String s, int position) {
    }

    @Override
    public void onItemMenuClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        new BottomTrackDialog(requireActivity(), getDevice(), music, "home_musics").show();
    }

    @Override
    public void onItemFavorClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        // Favorite is toggled asynchronously by passing the inverse of the current flag.
        MusicManager.getAsync().favor(music, !music.isFavor());
    }

    private void onMusicFilterChange(List<Integer> genres, List<Integer> categories) {
        this.genres = genres;
        this.categories = categories;
        // The filter icon shows the checked drawable when either list is non-empty, and reload
        // then fetches from page one.
        if (genres.isEmpty() && categories.isEmpty()) {
            mBinding.filter.setImageResource(R.drawable.audio_home_filter_selector);
        } else {
            mBinding.filter.setImageResource(R.drawable.audio_home_filter_checked_selector);
        }
        reload();
    }

    @Override
    protected void onChangeViewModel() {
        // View modes cycle 0, 1, 2, 0, so mode 2 becomes 0.
        mViewMode = (mViewMode + 1) % 3;
        SelnoliaMusic.setMusicViewMode(getLifecycleActivity(), mViewMode);
    }

    private void sendSuccessMessage(int position) {
        hasFind = true;
        // Removing the pending start message keeps the progress bar from appearing after a result
        // has already been posted.
        mHandler.removeMessages(TOUCH_LETTER_FIND_START);
        Message message = mHandler.obtainMessage();
        message.what = TOUCH_LETTER_FIND_SUC;
        message.arg1 = position;
        mHandler.sendMessage(message);
    }

    private void sendShowProgressMessage() {
        hasFind = false;
        mHandler.removeMessages(TOUCH_LETTER_FIND_START);
        Message message = mHandler.obtainMessage();
        message.what = TOUCH_LETTER_FIND_START;
        // The 200 ms delay means the progress bar shows only for searches that take longer than
        // that.
        mHandler.sendMessageDelayed(message, 200);
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in MusicManager first, then the playing track is marked in the
        // adapter for the current mode.
        MusicManager.getInstance().setMusicState(musicState);
        setPlayingMusic(musicState, musicState.getPlayingMusic());
    }

    private void setPlayingMusic(MusicState musicState, Music music) {
        // Only the adapter for the current mode is used, because createAdapter built it for that
        // mode.
        if (isList()) {
            musicListAdapter.setPlayingMusic(musicState, mBinding.musicList, music);
        } else if (isGrid()) {
            musicGridAdapter.setPlayingMusic(musicState, mBinding.musicList, music);
        } else {
            listGridAdapter.setPlayingMusic(musicState, mBinding.musicList, music);
        }
    }

    @Override
    public void onSort(int sort) {
        // The sort is read from SelnoliaMusic, not from the argument. Only the list adapter
        // receives it before the reload.
        mSort = SelnoliaMusic.getAudioSort(getParentActivity());
        if (isList()) {
            musicListAdapter.setSort(mSort);
        }
        reload();
    }

    @MusicView
    public void onFavorMusic(Music music) {
        if (isList()) {
            musicListAdapter.updateAudio(music, mBinding.musicList);
        } else if (isGrid()) {
            musicGridAdapter.updateAudio(music, mBinding.musicList);
        } else {
            listGridAdapter.updateAudio(music, mBinding.musicList);
        }
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        // The total is decremented before the row is removed, so updateListCount shows the reduced
        // count.
        mTotal = mTotal - 1;
        if (isList()) {
            musicListAdapter.deleteAudio(music);
        } else if (isGrid()) {
            musicGridAdapter.deleteAudio(music);
        } else {
            listGridAdapter.deleteAudio(music);
        }
        updateListCount();
    }

    @Override
    protected String getFragmentTag() {
        return "home_musics";
    }

    /**
     * Bound to the main looper so binding updates run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TOUCH_LETTER_FIND_SUC:
                    // Scrolls the found position to the top, then highlights the side-bar letter
                    // from the first character of that track's pinyin name.
                    mLayoutManager.scrollToPositionWithOffset(msg.arg1, 0);
                    if (mAdapter.getItemCount() > 0) {
                        Music music = mAdapter.getItem(msg.arg1);
                        char letter = music.getPinyinName().charAt(0);
                        mBinding.searchSideBar.setChooseLetter(letter);
                    }
                    mBinding.progressBar.setVisibility(View.GONE);
                    break;
                case TOUCH_LETTER_FIND_START:
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    break;
                case SHOW_LETTER_DIALOG:
                    String message = msg.obj.toString();
                    // Reacts only to a new letter. It updates the label and schedules its
                    // dismissal 500 ms later.
                    if (!lastLetter.equals(message)) {
                        lastLetter = message;
                        mBinding.letter.setVisibility(View.GONE);
                        mBinding.letter.setText(message);
                        mHandler.sendEmptyMessageDelayed(DISMISS_LETTER_DIALOG, 500);
                    }
                    break;
                case DISMISS_LETTER_DIALOG:
                    // Clears and hides the floating letter label.
                    mBinding.letter.setText("");
                    mBinding.letter.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
