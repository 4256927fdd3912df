/*
 * Shows the user's favorite tracks as a vertical list under a header with a cover, a background
 * tinted from that cover, play and shuffle buttons, and a sort button. Unlike the artist screen,
 * it inflates its own binding in initDataView, wires the list, the load-more path and the data
 * tasks, and then starts the first fetch. mIsSort records whether the last header action was a
 * sort, so setRecycleResult can send focus back to the sort button instead of the first row.
 * Playback goes through PlayHelper using the stored sort. MusicView callbacks mark the playing row
 * and remove tracks that are unfavored or deleted.
 */
package com.selnolia.streamer.player.activity.child;

import android.annotation.SuppressLint;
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
import com.selnolia.streamer.player.databinding.ActivityFavoriteTracksTvBinding;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.fragment.BaseChildActivity;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class FavoriteTracksActivity extends BaseChildActivity<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>,
        BottomSortDialog.OnSortListener, View.OnTouchListener {

    private MusicListTvAdapter musicListAdapter;
    private BottomSpaceItemDecoration mItemDecoration;
    /**
     * This private field hides any inherited field named mBinding, so every mBinding in this class
     * refers to the favorite-tracks layout.
     */
    private ActivityFavoriteTracksTvBinding mBinding;
    /**
     * Set to true by the sort button and onSort, and to false by the play and shuffle buttons.
     * setRecycleResult reads it to choose where focus goes.
     */
    private boolean mIsSort;
    /**
     * Passed both to page loads and to PlayHelper, so the list order and the playback order use
     * the same sort. It stays 0 until initView reads the stored value.
     */
    private int mFavoriteSongSort = 0;
    private boolean showTips = false;

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        musicListAdapter = new MusicListTvAdapter(this, getDevice());
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemKeyListener(this);
        return musicListAdapter;
    }

    @Override
    protected void initDataView() {
        // Order matters here. The binding must exist before initView touches its views, and
        // createAdapter must run before musicListAdapter is wired and attached.
        mBinding = ActivityFavoriteTracksTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        musicListAdapter.setOnItemMenuListener(this);
        ListLayoutManager mLayoutManager = new ListLayoutManager(this, TwoWayLayoutManager.Orientation.VERTICAL);
        mItemDecoration = new BottomSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_padding), mBinding.recyclerView);
        mBinding.recyclerView.addItemDecoration(mItemDecoration);
        mBinding.recyclerView.setSpacingWithMargins(10, 0);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        // Stable ids let RecyclerView keep row views matched to items when setList replaces the
        // data.
        musicListAdapter.setHasStableIds(true);
        mBinding.recyclerView.setAdapter(musicListAdapter);
        mBinding.recyclerView.setSelectedItemAtCentered(true);
        mBinding.recyclerView.setLoadMoreBeforehandCount(7);
        mBinding.recyclerView.setMenu(true);
        // When the list nears its end, this runs the load-more task and sets the decoration's
        // loading flag, which onRecycleResult clears when the page arrives. mLoadMoreFilterTask
        // must already exist, so initDataTask has to run before any scroll.
        mBinding.recyclerView.setOnLoadMoreListener(() -> {
            mLoadMoreFilterTask.execute();
            mItemDecoration.setLoadingMore(true);
        });
        // Up, down and right are consumed at the list's border. Left is not consumed, so default
        // focus search can leave the list toward the header.
        mBinding.recyclerView.setOnInBorderKeyEventListener((direction, view) -> {
            switch (direction) {
                case View.FOCUS_UP:
                case View.FOCUS_DOWN:
                case View.FOCUS_RIGHT:
                    return true;
            }
            return false;
        });
        // Runs last so that both tasks are bound to the fully configured list and adapter.
        initDataTask();
    }

    @Override
    protected void initView() {
        mBinding.ivMore.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.play.setOnTouchListener(this);
        mBinding.shufflePlay.setOnTouchListener(this);
        mFavoriteSongSort = SelnoliaMusic.getFavoriteSongSort(this);
        mBinding.cover.setImageResource(R.drawable.img_sc_single);
        int color1 = ContextCompat.getColor(this, R.color.es_tidal_detail_bg1);
        int color2 = ContextCompat.getColor(this, R.color.es_tidal_detail_bg2);
        int color3 = ContextCompat.getColor(this, R.color.es_tidal_detail_bg3);
        int color4 = ContextCompat.getColor(this, R.color.es_tidal_detail_bg4);
        // Starts the background tint and the focus-scale animations for the header buttons.
        setLayoutBackground();
        setViewAnimation();
    }

    @Override
    protected void updateTitleAndCount() {
        mBinding.title.setText(R.string.my_favorite_tracks);
        // The count is mTotal, the total reported with the last fetched page, formatted into the
        // track-count string.
        mBinding.count.setText(String.format(getString(R.string.music_detail_song_counts), mTotal));
    }

    @Override
    protected void setRecycleResult(RecycleResult<Music> list) {
        // Focus memory is cleared before the new list is applied, so a stale row position is not
        // restored.
        mBinding.recyclerView.clearFocusMemory();
        musicListAdapter.setList(list);
        onRecycleResult(list);
        // After a sort, focus returns to the sort button. Otherwise it goes to row 0.
        if (!mIsSort) {
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 0);
        } else {
            mBinding.ivMore.requestFocus();
        }
        focusPosition = 0;
        updateTitleAndCount();
        // The value is true when the result has any removed or inserted positions, and the layout
        // manager's measurement cache is then turned off. A result with neither keeps the cache
        // on, while a single insert turns it off.
        boolean noChange = list.getRemovedPositions().size() > 0 || list.getInsertedPositions().size() > 0;
        Objects.requireNonNull(mBinding.recyclerView.getLayoutManager()).setMeasurementCacheEnabled(!noChange);
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> list) {
        updateTitleAndCount();
        // The fetch is done, so the last row gets its bottom space again.
        mItemDecoration.setLoadingMore(false);
        // mAdapter is the same object as musicListAdapter. When it is empty, focus moves to the
        // play button because the list is hidden.
        if (mAdapter.getItemCount() == 0) {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_favor_tracks);
            mBinding.noDataSubTitle.setText(R.string.no_favor_tracks_tips);
            mBinding.play.requestFocus();
        } else {
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
    }

    @Override
    protected void initDataTask() {
        // Both tasks are bound to this class's list and adapter. The load-more task is kept and
        // reused by the load-more listener, and only the initial filter task runs here.
        mFilterTask = new DataFilterTask(mBinding.recyclerView, musicListAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new DataLoadMoreFilterTask(mBinding.recyclerView, musicListAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
    }

    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(Music item) {
        // The track id is used directly as the item key.
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        return loadMoreFavoriteTracks(0);
    }

    @Override
    protected List<Music> onLoadMore(int startPosition) {
        return loadMoreFavoriteTracks(startPosition);
    }

    private List<Music> loadMoreFavoriteTracks(int startPosition) {
        // Passes 100 as the count argument with the current sort. Each page overwrites mTotal with
        // the reported total.
        ListResult<Music> listResult = MusicManager.getInstance().loadMoreFavoriteSongs(startPosition, 100, mFavoriteSongSort);
        List<Music> tracks = listResult.getList();
        this.mTotal = listResult.getTotal();
        return tracks;
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Stores the new state in MusicManager before the adapter marks the row of the track now
        // playing.
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.recyclerView, state.getPlayingMusic());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_more) {
            // Sets the flag before showing the dialog, so the reload that follows a sort brings
            // focus back to this button.
            mIsSort = true;
            new BottomSortDialog(this, this).show("favorite_track");
        } else if (id == R.id.play) {
            mIsSort = false;
            play(false);
        } else if (id == R.id.shuffle_play) {
            mIsSort = false;
            play(true);
        }
    }

    @Override
    public void onItemClick(View v, List<Music> list, int position) {
        // Playback starts at the clicked track, in list order rather than shuffled.
        play(list.get(position));
    }

    private void play(Music music) {
        play(music, false);
    }

    private void play(boolean shuffle) {
        play(null, shuffle);
    }

    /**
     * With a track, the helper starts from that track. With null, it uses the default helper,
     * which the play and shuffle buttons rely on.
     */
    private void play(Music music, boolean shuffle) {
        PlayHelper playHelper = PlayHelper.helper();
        if (music != null) {
            playHelper = PlayHelper.helper(music);
        }
        // play mode "2" is shuffle, "3" is list order
        playHelper
                .sort(mFavoriteSongSort)
                .setPlayMode(shuffle ? "2" : "3")
                .playFavorite();
    }

    @Override
    public boolean onItemLongClick(View v, List<Music> list, int position) {
        Music music = list.get(position);
        // The "favorite_track" tag tells the dialog which screen opened it.
        new BottomTrackDialog(this, getDevice(), music, "favorite_track").show();
        return true;
    }

    @Override
    public void onItemMenuClick(View v, List<Music> list, int position) {
        Music music = list.get(position);
        new BottomTrackDialog(this, getDevice(), music, "favorite_track").show();
    }

    @Override
    protected void showMenu(View view, List<Music> list, int position) {
        Music music = list.get(position);
        new BottomTrackDialog(this, getDevice(), music, "favorite_track").show();
    }

    @Override
    public void onItemFavorClick(View v, List<Music> list, int position) {
        Music mMusic = list.get(position);
        // Sends the inverted favor flag. The list is updated later in onFavorMusic.
        MusicManager.getAsync().favor(mMusic, !mMusic.isFavor());
    }

    @Override
    public boolean onItemKey(View parent, int keyCode, KeyEvent event, List<Music> list, int position) {
        // Only a MENU key-down is consumed and opens the track dialog. Every key-up and every
        // other key returns false.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MENU:
                        Music music = list.get(position);
                        new BottomTrackDialog(this, getDevice(), music, "favorite_track").show();
                        return true;
                }
                return false;
            case KeyEvent.ACTION_UP:
                return false;
        }
        return false;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<Music> list, int position) {
        super.onItemFocusChange(v, hasFocus, list, position);
        if (hasFocus) {
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            new TipsDialog.Builder(this, "show_my_tracks_tips_count", getLifecycle()).setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
            showTips = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dims the play or shuffle button to 0.6 while it is pressed and restores full opacity on
        // up or cancel. Returning false keeps the normal click handling.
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
        return false;
    }

    @Override
    public void onSort(int sort) {
        // The argument is ignored and the stored sort is read again. mIsSort is set so focus lands
        // on the sort button after the reload from offset 0.
        mFavoriteSongSort = SelnoliaMusic.getFavoriteSongSort(this);
        mIsSort = true;
        reload();
    }

    @MusicView
    public void onFavorMusic(Music music) {
        updateTitleAndCount();
        musicListAdapter.deleteAudio(music);
        // The loading flag is set only while more than 5 rows remain. For example, 6 rows give
        // true and 5 give false. invalidateItemDecorations then applies the new bottom spacing.
        mItemDecoration.setLoadingMore(musicListAdapter.getItemCount() > 5 ? true : false);
        mBinding.recyclerView.invalidateItemDecorations();
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        // mTotal is lowered before the title is redrawn, so the shown count drops by one.
        mTotal--;
        updateTitleAndCount();
        musicListAdapter.deleteAudio(music);
    }

    private void setLayoutBackground() {
        // Loads the cover drawable blurred, then extracts a color from it to tint albumBgColor,
        // which fades in over 1500 ms.
        Glide.with(this)
                .load(R.drawable.img_sc_single)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        // drawableToBitmap can return null, in which case the background keeps its
                        // untinted look.
                        if (bitmap != null) {
                            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int color, int darkerColor) {
                                    mBinding.albumBgColor.setBackgroundColor(ImageUtil.get30Color(color));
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

    private void setViewAnimation() {
        mBinding.play.setOnFocusChangeListener(onFocus());
        mBinding.shufflePlay.setOnFocusChangeListener(onFocus());
        mBinding.ivMore.setOnFocusChangeListener(onFocus());
    }

    private View.OnFocusChangeListener onFocus() {
        // A new listener is built for each view. A focused view scales to 1.08 and returns to 1.00
        // when it loses focus.
        return (view, hasFocus) -> AnimationUtil.setScaleViewAnimation(view, hasFocus ? 1.08f : 1.00f);
    }

}
