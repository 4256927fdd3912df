/*
 * Shows the tracks of one playlist, passed in the intent as a serialized SongList, in a vertical
 * TV list, and lets the user play, shuffle, re-sort or open a menu for each track. initDataView
 * inflates the layout, reads the playlist and calls initView, which loads the saved sort. It then
 * builds the adapter and drag helper and starts the filter task. The inherited tasks call
 * onNewList and onLoadMore, which fetch pages of 100 from MusicManager, and pass each result to
 * setRecycleResult, which redraws the list, the empty state, the cover, the blurred background and
 * focus. The sort field is shared state: it drives loading, playback order and whether dragging is
 * on, and onSort replaces it and reloads.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListM3uTvAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListTvAdapter;
import com.selnolia.streamer.player.databinding.ActivityPlaylistDetailTvBinding;
import com.selnolia.streamer.player.dialog.BottomM3uTrackDialog;
import com.selnolia.streamer.player.dialog.BottomPlaylistDialog;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.dialog.LoadingM3uDialog;
import com.selnolia.streamer.player.fragment.BaseChildActivity;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.streamer.player.tools.ItemTouchHelperCallback;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

/**
 * One instance serves as the listener for item clicks, menu keys, sort choices, touches on the
 * play buttons and item-move callbacks, which is why it passes itself to the adapter, the dialogs
 * and the views.
 */
public class PlaylistM3UDetailActivity extends BaseChildActivity<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>, BottomSortDialog.OnSortListener, View.OnTouchListener, MusicListTvAdapter.OnItemMoveListener, MusicListM3uTvAdapter.OnItemMoveListener {

    /**
     * Intent extra key for the playlist; initDataView reads it with getSerializableExtra, so the
     * caller must put a Serializable SongList under this same key.
     */
    private static final String KEY_PLAYLIST = "playlist";
    public static final int REQUEST_CODE_M3U_EXPORT_SINGLE = 99999;

    /**
     * Sort value used both by the song query and by PlayHelper, so the list order and the playback
     * order agree; initView loads it from saved settings and onSort replaces it, and drag
     * reordering is enabled only while it equals 4.
     */
    private int mPlaylistSongSort = 0;
    private ActivityPlaylistDetailTvBinding mBinding;
    private SongList mPlaylist;
    /**
     * Set when the sort button is clicked and cleared when focus enters the list; setRecycleResult
     * reads it to send focus back to the sort button after a re-sort instead of to the first row.
     */
    private boolean isSort = false;
    private MusicListM3uTvAdapter musicListAdapter;
    private ItemTouchHelperCallback helperCallback;
    private LoadingM3uDialog mLoadDialog = null;
    private BottomSpaceItemDecoration mItemDecoration;

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        // Keeps a typed reference alongside the base-typed return value because the rest of the
        // class calls methods that only the M3U adapter has.
        musicListAdapter = new MusicListM3uTvAdapter(this, getDevice());
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemKeyListener(this);
        return musicListAdapter;
    }

    @Override
    protected void updateTitleAndCount() {
        mBinding.title.setText(mPlaylist.getName());
        if (mPlaylist != null) {
            mBinding.count.setText(String.format(getString(R.string.music_detail_song_counts), mPlaylist.getM3uMusicSize()));
        } else {
            mBinding.count.setText(String.format(getString(R.string.music_detail_song_counts), mPlaylist.getM3uMusicSize()));
        }
    }

    @Override
    protected void initDataView() {
        mBinding = ActivityPlaylistDetailTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            mPlaylist = (SongList) intent.getSerializableExtra(KEY_PLAYLIST);
            // initView must run before the drag setup below because it loads mPlaylistSongSort,
            // which decides whether dragging is enabled.
            initView();
            if (mAdapter == null) {
                mAdapter = createAdapter();
            }
            // Gives the adapter an empty list so it has data before the first filter result
            // arrives.
            mAdapter.setList(new ArrayList());
            // The helper is created and attached only once, but its drag flag is refreshed on
            // every call from the current sort.
            if (helperCallback == null) {
                helperCallback = new ItemTouchHelperCallback(musicListAdapter);
                helperCallback.setSwipeEnable(false);
                new ItemTouchHelper(helperCallback).attachToRecyclerView(mBinding.recyclerViewPlayList);
            }
            helperCallback.setDragEnable(mPlaylistSongSort == 4);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
            musicListAdapter.setOnItemMenuListener(this);
            musicListAdapter.setOnItemMoveListener(this);
            int space = getResources().getDimensionPixelSize(R.dimen.item_padding);
            mItemDecoration = new BottomSpaceItemDecoration(space, mBinding.recyclerViewPlayList);
            mBinding.recyclerViewPlayList.setSpacingWithMargins(10, 0);
            mBinding.recyclerViewPlayList.addItemDecoration(mItemDecoration);
            mBinding.recyclerViewPlayList.setAdapter(musicListAdapter);
            mBinding.recyclerViewPlayList.setMenu(true);
            mBinding.recyclerViewPlayList.setSelectedItemAtCentered(false);
            // Marks the bottom decoration as loading and then runs the load-more task, which ends
            // up in onLoadMore; the task is created in initDataTask, so that must run before the
            // list can scroll to its end.
            mBinding.recyclerViewPlayList.setOnLoadMoreListener(() -> {
                mItemDecoration.setLoadingMore(true);
                mLoadMoreFilterTask.execute();
            });
            initDataTask();
        }
        // Any focus entering the list ends the sort interaction, so later results put focus on the
        // first row again.
        mBinding.recyclerViewPlayList.setGainFocusListener((view, oldView) -> isSort = false);
    }

    @Override
    protected void initView() {
        mBinding.ivSort.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.ivMore.setOnClickListener(this);
        mBinding.play.setOnTouchListener(this);
        mBinding.shufflePlay.setOnTouchListener(this);
        ListLayoutManager layoutManager = new ListLayoutManager(this, TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.recyclerViewPlayList.setLayoutManager(layoutManager);
        mPlaylistSongSort = SelnoliaMusic.getMyM3uPlaylistSort(this);
        setViewAnimation();
    }

    @Override
    protected void setRecycleResult(RecycleResult<Music> result) {
        // Clears the remembered focus position before the list is replaced so a stale index from
        // the old list is not restored.
        mBinding.recyclerViewPlayList.clearFocusMemory();
        musicListAdapter.setList(result);
        onRecycleResult(result);
        if (isSort) {
            mBinding.ivSort.requestFocus();
        } else {
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerViewPlayList, 0);
        }
        focusPosition = 0;
        updateTitleAndCount();
        // The measurement cache stays on only when nothing was inserted or removed; a result with
        // even one removed position turns it off so rows are measured again.
        boolean hasChange = result.getRemovedPositions().size()>0 || result.getInsertedPositions().size()>0;
        //noinspection ConstantConditions
        mBinding.recyclerViewPlayList.getLayoutManager().setMeasurementCacheEnabled(!hasChange);
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> result) {
        // Chooses the layout by the adapter's count after setList; with zero rows the list is
        // hidden, the no-data texts are shown and focus moves to the play button so the user is
        // not left without focus.
        int size = musicListAdapter.getItemCount();
        if (size == 0) {
            mBinding.recyclerViewPlayList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_playlist_songs);
            mBinding.noDataSubTitle.setText(R.string.no_playlist_songs_tips);
            mBinding.play.requestFocus();
        } else {
            mBinding.recyclerViewPlayList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
        ImageUtils.loadPlaylistCover(this, getDevice(), mBinding.cover, mPlaylist);
        setLayoutBackground();
        // The decoration's loading flag is set whenever there are fewer than five rows, e.g. 3
        // rows gives true and 12 gives false; invalidateItemDecorations makes the new flag take
        // effect at once.
        mItemDecoration.setLoadingMore(size < 5);
        //重新刷新
        mBinding.recyclerViewPlayList.invalidateItemDecorations();
    }

    @Override
    protected void initDataTask() {
        // Both tasks get Integer.MAX_VALUE as their limit; only the initial filter task is started
        // here, while the load-more task waits for the list's load-more callback.
        mFilterTask = new DataFilterTask(mBinding.recyclerViewPlayList, musicListAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new DataLoadMoreFilterTask(mBinding.recyclerViewPlayList, musicListAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
    }

    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        // A row counts as changed when Music.equals reports the old and new items as different.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(Music item) {
        // Rows are matched across results by track id.
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        return loadMorePlaylistSongs(0);
    }

    @Override
    protected List<Music> onLoadMore(int offset) {
        return loadMorePlaylistSongs(offset);
    }

    private List<Music> loadMorePlaylistSongs(int offset) {
        // Fetches one page of 100 from the given offset in the current sort order; onNewList
        // passes 0 and onLoadMore passes the offset it receives. The result's total is stored in
        // the inherited mTotal.
        ListResult<Music> result = MusicManager.getInstance().loadMoreSongListMusics(mPlaylist.getId(), offset, 100, mPlaylistSongSort);
        List<Music> list = result.getList();
        mTotal = result.getTotal();
        return list;
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Stores the new state in the manager first, then asks the adapter to mark the playing
        // track in the visible rows.
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.recyclerViewPlayList, state.getPlayingMusic());
    }

    @Override
    public boolean onItemKey(View itemView, int keyCode, KeyEvent keyEvent, List<Music> data, int position) {
        // Only a MENU key press opens the track dialog and consumes the event; every other key
        // returns false and is left to the list's own handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            Music item = data.get(position);
            new BottomM3uTrackDialog(this, getDevice(), item, mPlaylist).show();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sort) {
            // Set before the dialog opens so the reload that follows a sort choice puts focus back
            // on this button.
            isSort = true;
            new BottomSortDialog(this, this).show("playlist_m3u_detail");
        } else if (id == R.id.play) {
            play(false);
        } else if (id == R.id.shuffle_play) {
            play(true);
        } else if (id == R.id.iv_more) {
            new BottomPlaylistDialog(this, getDevice(), mPlaylist).show();
        }
    }

    @Override
    public void onItemClick(View view, List<Music> data, int position) {
        // A row click always starts in non-shuffle mode from that track.
        play(data.get(position));
    }

    private void play(Music audio) {
        play(audio, false);
    }

    private void play(boolean shuffleMode) {
        play(null, shuffleMode);
    }

    private void play(Music audio, boolean shuffleMode) {
        // With a track, playback starts from that track; without one, the plain helper is used.
        // Shuffle passes play mode "2" and normal play passes "3", and the current sort is applied
        // so the order matches the list.
        PlayHelper helper = PlayHelper.helper();
        (audio != null ? PlayHelper.helper(audio) : helper)
                .sort(mPlaylistSongSort)
                .setPlayMode(shuffleMode ? "2" : "3")
                .playSongList(mPlaylist.getId());
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> data, int position) {
            // While the sort is 4 and dragging is on, a long press opens no dialog; in every case
            // the event is consumed by returning true.
            if (mPlaylistSongSort != 4) {
                Music item = data.get(position);
                new BottomM3uTrackDialog(this, getDevice(), item, mPlaylist).show();
            }
        return true;
    }

    @Override
    public void onItemMenuClick(View v, List<Music> data, int position) {
        Music item = data.get(position);
        new BottomM3uTrackDialog(this, getDevice(), item, mPlaylist).show();
    }

    @Override
    protected void showMenu(View v, List<Music> data, int position) {
        Music item = data.get(position);
        new BottomM3uTrackDialog(this, getDevice(), item, mPlaylist).show();
    }

    @Override
    public void onItemFavorClick(View v, List<Music> data, int position) {
        Music item = data.get(position);
        if (item.isAudioMusic()) {
            // Only audio items can be favoured; the call flips the current favourite flag
            // asynchronously, and onFavorMusic later refreshes the row.
            MusicManager.getAsync().favor(item, !item.isFavor());
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<Music> data, int position) {
        super.onItemFocusChange(v, hasFocus, data, position);
        // Focusing any row asks for the menu tip, but showTips limits it to one showing per
        // activity instance.
        if (hasFocus) {
            showMenuTips();
        }
    }

    /**
     * Per-instance flag, so the tip can be offered again once the activity is recreated.
     */
    private boolean showTips = false;

    private void showMenuTips() {
        if (!showTips) {
            new TipsDialog.Builder(this, "show_my_playlist_song_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build()
                    .show();
            showTips = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // KeyEvent action constants are compared here; they share their values with MotionEvent's
        // down and up, so this dims the button on press and restores it on release or cancel.
        // Returning false lets the click still fire.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6F);
            } else if (v.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(0.6F);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(1F);
            } else if (v.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(1F);
            }
        }
        return false;
    }

    @Override
    public void onSort(int sort) {
        // Only stores the new sort and reloads; loading, playback and the next drag setting all
        // read it from the field.
        mPlaylistSongSort = sort;
        reload();
    }

    @MusicView
    public void onFavorMusic(Music audioInfo) {
        // Hands the adapter the changed track together with the playlist's M3U file path and id so
        // it can update the matching row.
        musicListAdapter.updateAudio(audioInfo, mBinding.recyclerViewPlayList,mPlaylist.getM3uFilePath(),mPlaylist.getId());
    }

    private void setLayoutBackground() {
        // When the playlist id equals -100 the URL stays empty and no server path is built.
        String url = "";
        if (mPlaylist.getId() != -100) {
            String path = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",  mPlaylist.getId(), 8, 8, 8);
            url = Utils.toUrl(getDevice(), path);
        }
        // Caching is off, so the blurred image is fetched again on every onRecycleResult. When it
        // arrives it is turned into a bitmap, colours are taken from it, and the colour panel is
        // tinted from the bottom colour and faded in over 1500 ms.
        GlideApp.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        if (bitmap != null) {
                            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int bottomColor, int topColor) {
                                    mBinding.albumBgColor.setBackgroundColor(ImageUtil.get30Color(bottomColor));
                                    AnimationUtil.showViewAnimate(mBinding.albumBgColor, 1500);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    private View.OnFocusChangeListener onFocus() {
        // Focused buttons scale to 1.08 and return to 1.0 when focus leaves.
        return (view, hasFocus) -> AnimationUtil.setScaleViewAnimation(view, hasFocus ? 1.08F : 1.0f);
    }

    private void setViewAnimation() {
        mBinding.play.setOnFocusChangeListener(onFocus());
        mBinding.shufflePlay.setOnFocusChangeListener(onFocus());
        mBinding.ivMore.setOnFocusChangeListener(onFocus());
        mBinding.ivSort.setOnFocusChangeListener(onFocus());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates and shows the dialog only when the posted runnable actually runs, so a load that
     * finishes within the delay never shows it.
     */
    private class LoadRunnable implements Runnable {
        private int stringId;

        private LoadRunnable(int stringId) {
            this.stringId = stringId;
        }

        @Override
        public void run() {
            mLoadDialog = new LoadingM3uDialog(PlaylistM3UDetailActivity.this, stringId);
            mLoadDialog.show();
        }
    }

    private Runnable mLoadRunnable = null;

    private void delayShowLoadDialog(int remindsId) {
        // Cancels any pending runnable and closes any open dialog first, so at most one delayed
        // dialog is queued at a time; the new one appears after 300 ms unless hideLoadDialog runs
        // before then.
        hideLoadDialog(); //每次调用都应该尝试关闭之前任务

        mLoadRunnable = new PlaylistM3UDetailActivity.LoadRunnable(remindsId);

        mHandler.postDelayed(mLoadRunnable, 300);
    }

    private void hideLoadDialog() {
        // Removes the pending runnable before dismissing, which stops a dialog that has not yet
        // been shown from appearing later.
        if (mLoadRunnable != null) {
            mHandler.removeCallbacks(mLoadRunnable);
        }

        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }
}
