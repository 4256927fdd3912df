/*
 * Shows the recently played tracks in a TV-style focusable list, built on the load-and-filter
 * machinery of BaseChildActivity. initDataView inflates the layout, creates the adapter and list,
 * then starts a filter task. That task's onNewList and onLoadMore callbacks fetch pages of 100
 * tracks from MusicManager and store the reported total in mTotal. setRecycleResult then fills the
 * adapter and switches between the list and an empty-state panel. Button and row clicks start
 * playback through PlayHelper, long click, menu click and the MENU key open a BottomTrackDialog,
 * and @MusicView callbacks keep rows in step with playback, favourites and deletions.
 */
package com.selnolia.streamer.player.activity.child;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListTvAdapter;
import com.selnolia.streamer.player.databinding.ActivityRecentlyPlayedTracksTvBinding;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.fragment.BaseChildActivity;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

/**
 * Recently Played Music Activity
 */
public class RecentlyPlayedTracksActivity extends BaseChildActivity<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>, View.OnTouchListener {

    private ActivityRecentlyPlayedTracksTvBinding mBinding;
    private MusicListTvAdapter musicListAdapter;
    /**
     * Spacing decoration that is added to the list only when it holds at least five rows.
     */
    private BottomSpaceItemDecoration mItemDecoration;
    /**
     * Set after the first menu tips dialog, so each activity instance shows it at most once.
     */
    private boolean showTips = false;

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        // The adapter is also kept in musicListAdapter because later code calls methods that only
        // MusicListTvAdapter has, such as setPlayingMusic, updateAudio and deleteAudio.
        musicListAdapter = new MusicListTvAdapter(this, getDevice());
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemKeyListener(this);
        return musicListAdapter;
    }

    @Override
    protected void initDataView() {
        // initView must run first, because everything below uses mBinding, which initView creates.
        initView();

        // createAdapter also reassigns musicListAdapter, so mAdapter and musicListAdapter end up
        // as the same object.
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        musicListAdapter.setOnItemMenuListener(this);

        ListLayoutManager mLayoutManager = new ListLayoutManager(this, TwoWayLayoutManager.Orientation.VERTICAL);
        int pad = getResources().getDimensionPixelSize(R.dimen.item_padding);
        mItemDecoration = new BottomSpaceItemDecoration(pad, mBinding.recyclerViewPlayed);

        mBinding.recyclerViewPlayed.setSpacingWithMargins(10, 0);
        mBinding.recyclerViewPlayed.setLayoutManager(mLayoutManager);
        mBinding.recyclerViewPlayed.setHasFixedSize(true);
        // Stable ids rely on getItemKey, which returns the Music id.
        mAdapter.setHasStableIds(true);
        mBinding.recyclerViewPlayed.setAdapter(musicListAdapter);

        // The filter tasks take the recycler view and adapter, so they are built only after the
        // adapter is attached.
        initDataTask();

        // At the edge of the list, LEFT moves focus to the shuffle button, and UP, RIGHT and DOWN
        // are consumed so focus cannot leave the list. Any other direction returns false.
        mBinding.recyclerViewPlayed.setOnInBorderKeyEventListener((direction, focused) -> {
            switch (direction) {
                case View.FOCUS_LEFT:
                    mBinding.shufflePlay.requestFocus();
                    return true;
                case View.FOCUS_UP:
                case View.FOCUS_RIGHT:
                case View.FOCUS_DOWN:
                    return true;
            }
            return false;
        });

        setViewAnimation();
    }

    private void setViewAnimation() {
        mBinding.play.setOnFocusChangeListener(onFocus());
        mBinding.shufflePlay.setOnFocusChangeListener(onFocus());
    }

    @Override
    protected void initView() {
        ActivityRecentlyPlayedTracksTvBinding binding = ActivityRecentlyPlayedTracksTvBinding.inflate(getLayoutInflater());
        mBinding = binding;
        setContentView(binding.getRoot());
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.play.setOnTouchListener(this);
        mBinding.shufflePlay.setOnTouchListener(this);

        // Background colors + cover image
        int primaryColor = ContextCompat.getColor(this, R.color.es_tidal_detail_bg1);
        int secondaryColor = ContextCompat.getColor(this, R.color.es_tidal_detail_bg2);
        int tertiaryColor = ContextCompat.getColor(this, R.color.es_tidal_detail_bg3);
        int backgroundColor = ContextCompat.getColor(this, R.color.es_tidal_detail_bg4);
        // The header cover is a fixed drawable, and setLayoutBackground blurs the same drawable
        // for the background tint.
        mBinding.cover.setImageResource(R.drawable.img_historyplay);

        setLayoutBackground();
    }


    @Override
    protected void updateTitleAndCount() {
        mBinding.title.setText(R.string.recently_played);
        // The count shows mTotal, the total reported by the last page load, not the number of rows
        // in the adapter.
        mBinding.count.setText(String.format(getString(R.string.music_detail_song_counts), mTotal));

        // With no tracks the list is hidden, so focus goes to the play button to keep it on a
        // visible view.
        if (mTotal == 0) {
            mBinding.recyclerViewPlayed.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_recently_play_tracks);
            mBinding.noDataSubTitle.setText(R.string.no_recently_play_tracks_tips);
            mBinding.play.requestFocus();
        } else {
            mBinding.recyclerViewPlayed.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
    }


    @Override
    protected void setRecycleResult(RecycleResult<Music> result) {
        // onRecycleResult decides visibility by adapter row count, and updateTitleAndCount then
        // decides again by mTotal. Because it runs last, mTotal wins if the two disagree, e.g. 3
        // rows with mTotal 0 still shows the empty panel.
        result.setDoAnimation(false);
        musicListAdapter.setList(result);
        onRecycleResult(result);
        focusPosition = 0;
        updateTitleAndCount();
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> result) {
        if (musicListAdapter.getItemCount() == 0) {
            mBinding.recyclerViewPlayed.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_recently_play_tracks);
            mBinding.noDataSubTitle.setText(R.string.no_recently_play_tracks_tips);
            mBinding.play.requestFocus();
        } else {
            // When rows exist, focus is placed on the first one.
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerViewPlayed, 0);
            mBinding.recyclerViewPlayed.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
        // Five or more rows add the decoration with loading-more off. Fewer, e.g. 3, turn
        // loading-more on and only invalidate the existing decorations.
        if (musicListAdapter.getItemCount() >= 5) {
            mBinding.recyclerViewPlayed.addItemDecoration(mItemDecoration);
            mItemDecoration.setLoadingMore(false);
        } else {
            mItemDecoration.setLoadingMore(true);
            mBinding.recyclerViewPlayed.invalidateItemDecorations();
        }
    }

    @Override
    protected void initDataTask() {
        // Both tasks get Integer.MAX_VALUE as their limit. Only mFilterTask is executed here, and
        // the load-more task is just created.
        mFilterTask = new DataFilterTask(mBinding.recyclerViewPlayed, musicListAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new DataLoadMoreFilterTask(mBinding.recyclerViewPlayed, musicListAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
    }

    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        // Objects.equals makes the comparison null-safe, and a row counts as changed whenever the
        // two Music values are not equal.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(Music item) {
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        // The first page always starts at cursor 0.
        return loadMoreRecentlyPlayedMusic(0);
    }

    @Override
    protected List<Music> onLoadMore(int cursor) {
        return loadMoreRecentlyPlayedMusic(cursor);
    }

    private List<Music> loadMoreRecentlyPlayedMusic(int cursor) {
        // Each page asks for 100 tracks from the cursor, and every page overwrites mTotal with the
        // total it reports.
        ListResult<Music> listResult = MusicManager.getInstance().loadMoreRecentlyPlayMusics(cursor, 100);
        List<Music> list = listResult.getList();
        mTotal = listResult.getTotal();
        return list;
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The incoming state is stored in MusicManager first, then the adapter marks the row of
        // the playing track.
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.recyclerViewPlayed, state.getPlayingMusic());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play) {
            play(false);
        } else if (id == R.id.shuffle_play) {
            play(true);
        }
    }

    @Override
    public void onItemClick(View itemView, @NonNull List<Music> data, int position) {
        Music music = data.get(position);
        // A row click starts playback from that track in non-shuffle mode.
        play(music);
    }

    private void play(Music music) {
        play(music, false);
    }

    private void play(boolean shuffle) {
        play(null, shuffle);
    }

    private void play(Music music, boolean shuffle) {
        PlayHelper helper;
        // With a track given, the helper starts from that track; without one (the play and shuffle
        // buttons) it uses the default helper. Shuffle selects mode "2", otherwise "3", before
        // playRecentMusic.
        if (music != null) {
            helper = PlayHelper.helper(music);
        } else {
            helper = PlayHelper.helper();
        }
        helper.setPlayMode(shuffle ? "2" : "3").playRecentMusic();
    }

    @Override
    public boolean onItemLongClick(View itemView, @NonNull List<Music> data, int position) {
        Music music = data.get(position);
        // The same dialog, with flag true and tag "recently_played_tracks", is opened from long
        // click, menu click, showMenu and the MENU key.
        new BottomTrackDialog(
                this,
                getDevice(),
                music,
                true,
                "recently_played_tracks"
        ).show();
        // Returning true consumes the long click so it does not also count as a normal click.
        return true;
    }

    @Override
    public void onItemMenuClick(View v, @NonNull List<Music> data, int position) {
        Music music = data.get(position);
        new BottomTrackDialog(
                this,
                getDevice(),
                music,
                true,
                "recently_played_tracks"
        ).show();
    }

    @Override
    protected void showMenu(View itemView, @NonNull List<Music> data, int position) {
        Music music = data.get(position);
        new BottomTrackDialog(
                this,
                getDevice(),
                music,
                true,
                "recently_played_tracks"
        ).show();
    }

    @Override
    public void onItemFavorClick(View v, @NonNull List<Music> data, int position) {
        Music music = data.get(position);
        // The stored favourite flag is inverted and sent asynchronously. The row is not redrawn
        // here, only when onFavorMusic is called.
        MusicManager.getAsync().favor(music, !music.isFavor());
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, @NonNull List<Music> data, int position) {
        super.onItemFocusChange(v, hasFocus, data, position);
        // Only gaining focus triggers the tips, and losing focus does nothing extra.
        if (hasFocus) {
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            new TipsDialog.Builder(this, "show_recently_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build()
                    .show();
            showTips = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing a button dims it to 0.6 alpha, and release or cancel restores full alpha.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (v.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (v.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(1f);
            }
        }
        // Returning false leaves the event unconsumed, so the click listeners still fire.
        return false;
    }

    @MusicView
    public void onFavorMusic(Music music) {
        musicListAdapter.updateAudio(music, mBinding.recyclerViewPlayed);
    }

    @MusicView
    public void onRecentSongDelete(Music music) {
        // mTotal is lowered before the title refresh so the count and empty state match the
        // removal. For example, mTotal 1 becomes 0 and shows the empty panel.
        mTotal--;
        updateTitleAndCount();
        musicListAdapter.deleteAudio(music);
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        mTotal--;
        updateTitleAndCount();
        musicListAdapter.deleteAudio(music);
    }

    // Blurred cover as background, tinted with a color extracted from it
    private void setLayoutBackground() {
        // Glide rejects a destroyed activity, so loading stops early while the activity is
        // finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The drawable is blurred with radius 15 and sampling 50 before colour extraction.
        Glide.with(this)
                .load(R.drawable.img_historyplay)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        // If the drawable cannot become a bitmap, no tint is applied.
                        if (bitmap != null) {
                            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int vibrantColor, int dominantColor) {
                                    // The extracted vibrant colour, passed through get30Color,
                                    // fills the background and fades in over 1500 ms.
                                    mBinding.albumBgColor.setBackgroundColor(ImageUtil.get30Color(vibrantColor));
                                    AnimationUtil.showViewAnimate(mBinding.albumBgColor, 1500);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    // Focus animation for buttons
    private View.OnFocusChangeListener onFocus() {
        // A focused button grows to 1.08 scale, and losing focus returns it to 1.
        return (view, hasFocus) -> AnimationUtil.setScaleViewAnimation(view, hasFocus ? 1.08f : 1f);
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, @NonNull List<Music> data, int position) {
        // Only MENU key-down opens the track dialog. Key-up and every other key return false for
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            Music music = data.get(position);
            new BottomTrackDialog(
                    this,
                    getDevice(),
                    music,
                    true,
                    "recently_played_tracks"
            ).show();
            return true;
        }
        return false;
    }
}
