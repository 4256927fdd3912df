/*
 * Shows the tracks of one album in a TV-style list and lets the user play, shuffle, favorite or
 * open menus for them. initDataView reads the launch intent (album, artist or composer, album and
 * genre ids, folder id and uri), builds the list and adapter, then runs the first DataFilterTask;
 * later pages come through the list's load-more callback and DataLoadMoreFilterTask, and both
 * fetch through loadMoreAlbumMusicList in pages of 100. Which of mArtist, mComposerInfo or the
 * album/genre id pair is set decides both the query filter and the play request, checked in the
 * same order in both places. Under the "source_detail" tag, play actions go through playMusics
 * with the folder id and uri instead of PlayHelper. @MusicView callbacks keep the playing marker,
 * favorite icon and removed tracks in step with the player.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.image.MusicImageLoader;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicAlbumTvAdapter;
import com.selnolia.streamer.player.databinding.ActivityAlbumDetailTvBinding;
import com.selnolia.streamer.player.dialog.BottomAlbumDialog;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.fragment.BaseChildActivity;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class AlbumDetailActivity extends BaseChildActivity<Music> implements BottomSortDialog.OnSortListener,
        BaseMusicAdapter.OnItemMenuListener<Music>,View.OnTouchListener {

    /**
     * Intent extra names read in initDataView.
     */
    private static final String KEY_TAG = "fromTag";
    private static final String KEY_ALBUM = "album";
    private static final String KEY_ALBUM_ID = "albumId";
    private static final String KEY_FOLDER_ID = "folder_id";
    private static final String KEY_FOLDER_URI = "folder_uri";
    private static final String KEY_COMPOSER = "composer";
    private static final String KEY_ARTIST = "artist";
    private static final String GENRE_ID = "genreId";

    private ActivityAlbumDetailTvBinding mBinding;
    private AlbumInfo mAlbum;
    private ArtistInfo mArtist;
    private ArtistInfo mComposerInfo;
    private MusicAlbumTvAdapter musicListAdapter;
    /**
     * Local copy of the album's favorite state; a click on the like button sends its inverse, and
     * it only changes when onFavorAlbum reports back.
     */
    private boolean isFavor = false;
    private int focusPosition;
    /**
     * Tag from the intent; "composer_album" decides which person extra is read, and
     * "source_detail" routes playback through the folder id and uri.
     */
    private String mFragmentTag = "";
    /**
     * -1 means the extra was absent; the genre filter is used only when both this and mGenreId
     * differ from -1.
     */
    private long mAlbumId = -1;
    private long mGenreId = -1;

    /**
     * Folder id and uri are only used for playMusics calls in "source_detail" mode.
     */
    private String foldUri = "";
    private int folderId = -1;
    /**
     * Makes sure the menu tips dialog is built at most once per activity instance.
     */
    private boolean showTips  = false;
    /**
     * Its loading-more flag is set while a page fetch runs and cleared again in onRecycleResult.
     */
    private BottomSpaceItemDecoration mItemDecoration;


    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        // Reads mAlbum, so it must run after the intent has been parsed; the artist-detail flag is
        // true whenever the album has a non-empty artist name.
        musicListAdapter = new MusicAlbumTvAdapter(this,getDevice());
        String artist = mAlbum.getArtist();
        musicListAdapter.setArtistDetail(!TextUtils.isEmpty(artist));
        musicListAdapter.setOnItemKeyListener(this);
        musicListAdapter.setOnItemClickListener(this);
        musicListAdapter.setOnItemFocusChangeListener(this);
        return musicListAdapter;
    }

    @Override
    protected void updateTitleAndCount() {
        mBinding.albumName.setText(mAlbum.getName());
    }


    @Override
    protected void initDataView() {
        mBinding = ActivityAlbumDetailTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();
        if(intent != null){
            mFragmentTag = intent.getStringExtra(KEY_TAG);
            mAlbum = (AlbumInfo) intent.getSerializableExtra(KEY_ALBUM);
            // Only "composer_album" reads the composer extra; every other tag reads the artist
            // extra, which may still leave mArtist null when that extra is absent.
            if(mFragmentTag.equals("composer_album")){
                mComposerInfo = (ArtistInfo) intent.getSerializableExtra(KEY_COMPOSER);
            }else{
                mArtist = (ArtistInfo) intent.getSerializableExtra(KEY_ARTIST);
            }
            mAlbumId = intent.getLongExtra(KEY_ALBUM_ID,-1);
            mGenreId = intent.getLongExtra(GENRE_ID,-1);

            folderId = intent.getIntExtra(KEY_FOLDER_ID,-1);
            foldUri = intent.getStringExtra(KEY_FOLDER_URI);

            // Runs before the adapter is created so the layout manager is set and the header shows
            // mAlbum before setAdapter.
            initView();

            // mAdapter and musicListAdapter refer to the same object, so listeners set on either
            // reach the same adapter.
            mAdapter = createAdapter();

            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
            musicListAdapter.setOnItemMenuListener(this);
            final int padding = getResources().getDimensionPixelSize(R.dimen.item_padding);
            mItemDecoration = new BottomSpaceItemDecoration(padding,mBinding.recyclerView);
            mBinding.recyclerView.setSpacingWithMargins(17, 0);
            mBinding.recyclerView.addItemDecoration(mItemDecoration);
            mBinding.recyclerView.setAdapter(musicListAdapter);
            mBinding.recyclerView.setSelectedItemAtCentered(true);
            mBinding.recyclerView.setLoadMoreBeforehandCount(7);
            // Each load-more request runs the shared load-more task and marks the decoration as
            // loading until the next result arrives.
            mBinding.recyclerView.setOnLoadMoreListener(() -> {
                mLoadMoreFilterTask.execute();
                mItemDecoration.setLoadingMore(true);
            });
            // Creates both tasks, so mLoadMoreFilterTask is assigned here before the load-more
            // callback above can use it.
            initDataTask();
        }

        // Keep focus inside the list at its top, right and bottom borders
        mBinding.recyclerView.setOnInBorderKeyEventListener((direction, focused) -> {
            // FOCUS_LEFT returns false, so only leftward moves are left to default handling.
            return direction == View.FOCUS_UP || direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN;
        });
    }

    @Override
    protected void initView() {
        mBinding.ivLike.setOnClickListener(this);
        mBinding.ivMore.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);

        mBinding.play.setOnTouchListener(this);
        mBinding.shufflePlay.setOnTouchListener(this);

        ListLayoutManager layoutManager = new ListLayoutManager(this, TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);

        // The starting favorite state comes from the album object passed in the intent.
        isFavor = mAlbum.isFavor();
        setFavoriteView(isFavor);

        ImageUtils.loadAlbumCover(this,getDevice(),mBinding.albumCover,mAlbum);
        setLayoutBackground(mAlbum);
        setPubDate();
        updateTitleAndCount();
        setViewAnimation();
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Stores the new state in MusicManager, then lets the adapter mark the playing track among
        // the rows of this list.
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.recyclerView, state.getPlayingMusic());
    }

    /**
     * Builds the subtitle from artist and publish time: both set gives "artist  •  time", only
     * artist gives the artist, only time gives the time, and when both are empty the view is
     * hidden.
     */
    private void setPubDate(){
        String artistName = mAlbum.getArtist();
        String time = mAlbum.getPubDate();
        if (TextUtils.isEmpty(time)){
            mBinding.pubDate.setText(artistName);
        }else if (!TextUtils.isEmpty(artistName)){
            mBinding.pubDate.setText(artistName + "  •  " + time);
        } else {
            mBinding.pubDate.setText(time);
        }
        final boolean gone = TextUtils.isEmpty(time) && TextUtils.isEmpty(artistName);
        mBinding.pubDate.setVisibility(gone ? View.GONE : View.VISIBLE);

    }

    private void setFavoriteView(boolean isFavor){
        mBinding.ivLike.setImageResource(isFavor ? R.drawable.tidal_details_collection_s : R.drawable.tidal_details_collection_d);
    }

    @Override
    protected void initDataTask() {
        // Both tasks share the same list view and adapter; only the first page is fetched now.
        mFilterTask = new DataFilterTask(mBinding.recyclerView, musicListAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new DataLoadMoreFilterTask(mBinding.recyclerView, musicListAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
    }

    @Override
    protected void setRecycleResult(RecycleResult<Music> list) {
        // Drops the remembered focus position so focus is not restored onto a row of the previous
        // list.
        mBinding.recyclerView.clearFocusMemory();
        musicListAdapter.setList(list);
        onRecycleResult(list);
        String name = mAlbum.getName();
        if(!TextUtils.isEmpty(name)){
            mBinding.albumName.setText(name);
        }
        focusPosition = 0;
        // Measurement caching stays on only when the result moved no rows; for example, a result
        // with one inserted row turns it off so row sizes are measured again.
        boolean changed = list.getRemovedPositions().size() > 0 || list.getInsertedPositions().size() > 0;
        RecyclerView.LayoutManager layoutManager = mBinding.recyclerView.getLayoutManager();
        // Throws if no layout manager is set; initView sets one before any task runs.
        Objects.requireNonNull(layoutManager).setMeasurementCacheEnabled(!changed);
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> list) {
        // Counted after setList, so it reflects the new list.
        int count = musicListAdapter.getItemCount();
        // The fetch is done, so the last row gets its bottom space again.
        mItemDecoration.setLoadingMore(false);
        mBinding.noDataLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        // With no rows, focus moves to the play button and the more button's right neighbour is
        // itself, so a right key press stays there.
        if(count == 0){
            mBinding.play.requestFocus();
            mBinding.ivMore.setNextFocusRightId(R.id.iv_more);
        }else{
            // With rows, focus goes to the first row.
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 0);
        }
    }

    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        // A row is redrawn only when Music.equals reports a difference.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(Music item) {
        // The track id is the key used to match rows across old and new lists.
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        return loadMoreAlbumMusicList(0);
    }

    @Override
    protected List<Music> onLoadMore(int offset) {
        return loadMoreAlbumMusicList(offset);
    }

    /**
     * Fetches up to 100 tracks starting at start for mAlbum, passing a mode value (0, 1, 2 or -1)
     * and its matching id: artist first, then composer, then genre when both ids are set, else no
     * filter. mTotal is overwritten with the result's total on each call; the genre id is cast to
     * int here.
     */
    private List<Music> loadMoreAlbumMusicList(int start){
        List<Music> musics = new ArrayList<>();
        ListResult<Music> result = new ListResult<>();
        if(mArtist != null){
            result =  MusicManager.getInstance().loadMoreAlbumMusics(mAlbum.getId(), start, 100,
                    mArtist.getId(),0,mArtist.getId());
        }else if(mComposerInfo != null){
            result = MusicManager.getInstance().loadMoreAlbumMusics(mAlbum.getId(), start, 100,
                    -1,1,mComposerInfo.getId());
        }else if(mAlbumId != -1 && mGenreId != -1){
            result = MusicManager.getInstance().loadMoreAlbumMusics(mAlbum.getId(), start, 100,
                    -1,2, (int)mGenreId);
        }else{
            result = MusicManager.getInstance().loadMoreAlbumMusics(mAlbum.getId(), start, 100,
                    -1,-1,-1);
        }
        musics = result.getList();
        mTotal = result.getTotal();
        return musics;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_like){
            if (mAlbum != null) {
                // Only sends the request; the icon changes when onFavorAlbum arrives.
                MusicManager.getAsync().favorAlbum(mAlbum.getId(),!isFavor);
            }
        }else if(view.getId() == R.id.sort){
            // Sorting is not offered on this screen
        } else if (view.getId() == R.id.play){
            if(mFragmentTag.equals("source_detail")){
                // Folder playback starts from the first loaded track; nothing happens when the
                // list has none.
                Music music = mAdapter.getItem(0);
                if (music != null) {
                    MusicManager.getAsync().playMusics(folderId, music.getId(), foldUri, 3);
                }
            }else{
                play(false);
            }
        } else if (view.getId() == R.id.shuffle_play){
            if(mFragmentTag.equals("source_detail")){
                Random random = new Random();
                // Returns on an empty list before nextInt, which throws for a bound of 0.
                if(mAdapter.getList().isEmpty())return;
                // With 12 loaded tracks, start is an index from 0 to 11.
                int start = random.nextInt(mAdapter.getList().size());
                Music item = mAdapter.getItem(start);
                if (item != null) {
                    MusicManager.getAsync().playMusics(folderId, item.getId(), foldUri, 2);
                }
            }else {

                play(true);
            }
        } else if(view.getId() == R.id.iv_more){
            // Passes whichever of artist or composer was read; the other is null.
            BottomAlbumDialog dialog = new BottomAlbumDialog(this,getDevice(),mAlbum,mArtist,mComposerInfo);
            dialog.show();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Dims the play or shuffle button to 0.6 on press and restores it on up or cancel;
        // returning false lets the click still fire.
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            if (view.getId() == R.id.play){
                mBinding.play.setAlpha(0.6f);
            }else if (view.getId() == R.id.shuffle_play){
                mBinding.shufflePlay.setAlpha(0.6f);
            }

        }else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
            if (view.getId() == R.id.play){
                mBinding.play.setAlpha(1f);
            }else if (view.getId() == R.id.shuffle_play){
                mBinding.shufflePlay.setAlpha(1f);
            }

        }
        return false;
    }


    @Override
    public void onItemClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
       // In folder mode the tapped track is started with mode -1; otherwise play(music) starts the
       // album at it.
       if(mFragmentTag.equals("source_detail")){
            MusicManager.getAsync().playMusics(folderId, music.getId(), foldUri, -1);
       } else{
           play(music);
       }
    }

    private void play(Music music){
        play(music,false);
    }

    private void play(boolean isShuffle){
        play(null,isShuffle);
    }

    /**
     * Starts from the given track when one is passed, else from the default helper; the mode is
     * "2" for shuffle and "3" otherwise. The branch order mirrors loadMoreAlbumMusicList, with the
     * genre id passed as a long here.
     */
    private void play(Music music,boolean isShuffle){
        PlayHelper playHelper = PlayHelper.helper();
        if (music != null) {
            playHelper = PlayHelper.helper(music);
        }
        if(mArtist != null){
            playHelper
                    .setArtistId(mArtist.getId())
                    .setPlayMode(isShuffle ? "2" : "3")
                    .setSkipPlay(true)
                    .playAlbum(mAlbum.getId(), 0,mArtist.getId());
        }else if(mComposerInfo != null){
            playHelper.setArtistId(-1)
                    .setPlayMode(isShuffle ? "2" : "3")
                    .setSkipPlay(true)
                    .playAlbum(mAlbum.getId(), 1,mComposerInfo.getId());
        }else if(mAlbumId != -1 && mGenreId!= -1){
            playHelper.setArtistId(-1)
                    .setPlayMode(isShuffle ? "2" : "3")
                    .setSkipPlay(true)
                    .playAlbum(mAlbum.getId(), 2,mGenreId);
        }else{
            playHelper.setArtistId(-1)
                    .setPlayMode(isShuffle ? "2" : "3")
                    .setSkipPlay(true)
                    .playAlbum(mAlbum.getId(), -1,-1L);
        }
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> list, int position) {
        // Returns true so the long press is consumed and no click follows.
        Music music = list.get(position);
        BottomTrackDialog dialog = new BottomTrackDialog(this,getDevice(),music, "album_detail");
        dialog.show();
        return true;
    }

    @Override
    public void onItemMenuClick(View view, List<Music> list, int position) {
        // Menu button, long press, showMenu and the menu key all open the same track dialog with
        // the "album_detail" source.
        Music music = list.get(position);
        BottomTrackDialog dialog = new BottomTrackDialog(this,getDevice(),music,"album_detail");
        dialog.show();
    }

    @Override
    protected void showMenu(View view,List<Music> list, int position) {
        Music music = list.get(position);
        BottomTrackDialog dialog = new BottomTrackDialog(this,getDevice(),music,"album_detail");
        dialog.show();
    }

    @Override
    public void onItemFavorClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        // Requests the opposite favorite state; the row is refreshed when onFavorMusic reports
        // back.
        MusicManager.getAsync().favor(music, !music.isFavor());
    }


    @Override
    public void onItemFocusChange(View v, boolean hasFocus,List<Music> list, int position) {
        // The base class handles focus first; the tips are shown only when a row gains focus.
        super.onItemFocusChange(v, hasFocus, list, position);
        if (hasFocus){
            showMenuTips();
        }
    }

    private void showMenuTips(){
        if (!showTips){
            new TipsDialog.Builder(this, "show_album_track_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build().show();
            showTips = true;
        }
    }


    @Override
    public void onSort(int sort) {
        // The sort value is not used; the list is simply fetched again.
        reload();
    }

    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        isFavor = albumInfo.isFavor();
        setFavoriteView(isFavor);
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
       // Keeps the total in step with the row deleted from the adapter.
       mTotal--;
       updateTitleAndCount();
        musicListAdapter.deleteAudio(music);
    }

    @MusicView
    public void onFavorMusic(Music music) {
        musicListAdapter.updateAudio(music, mBinding.recyclerView);
    }

    @Override
    public boolean onItemKey(View v, int keyCode, KeyEvent event,List<Music> list, int position) {
        // Only the key-down of the menu key is handled; its key-up and all other keys return
        // false.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU){
            Music music = list.get(position);
            BottomTrackDialog dialog = new BottomTrackDialog(this,getDevice(),music,"album_detail");
            dialog.show();
            return true;
        }
        return false;
    }

    private void setLayoutBackground(AlbumInfo albumInfo) {
        // Skips the image request once the activity is going away.
        if(isDestroyed() || isFinishing())return;
        // Loads the album art blurred and center-cropped, then extracts a color from it to tint
        // the background view.
        MusicImageLoader.create(this,getDevice()).album(albumInfo)
                .loadAlbum()
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        if (bitmap != null) {
                            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int color, int color50) {
                                    // Only the first extracted color is used, converted by
                                    // get30Color, and the view fades in over 1500 ms.
                                    mBinding.albumBgColor.setBackgroundColor(ImageUtil.get30Color(color));
                                    AnimationUtil.showViewAnimate(mBinding.albumBgColor,1500L);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void setViewAnimation(){
        mBinding.play.setOnFocusChangeListener(onFocus());
        mBinding.shufflePlay.setOnFocusChangeListener(onFocus());
        mBinding.ivMore.setOnFocusChangeListener(onFocus());
        mBinding.ivLike.setOnFocusChangeListener(onFocus());

    }

    private View.OnFocusChangeListener onFocus(){
        // A new listener per call; focused buttons scale to 1.08 and return to 1 when focus
        // leaves.
        return (v, hasFocus) -> AnimationUtil.setScaleViewAnimation(v, hasFocus ? 1.08f : 1f);
    }
}
