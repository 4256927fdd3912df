/*
 * Shows one playlist as a detail screen: a header with cover, blurred-color background, title,
 * subtitle and description, and a focusable song list that loads in pages. The first page comes
 * through a loader started in onViewCreated; onLoadFinished fills the header, stores the list in
 * an activity-scoped view model and shows it, and later pages are requested from onFocusChange as
 * focus nears the end of the list. Between onResume and onPause the fragment is attached to
 * MusicManager, so playback-state callbacks mark the playing row. Buttons and row clicks hand
 * songs to SelnoliaApi for playback or open menu dialogs built from the cached playlist metadata.
 */
package com.zalnorel.applemusic.ui.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.databinding.ApplemusicDetailPlaylistFragmentBinding;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.DetailDialogInfo;
import com.zalnorel.applemusic.dialog.DetailMenuDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.ui.description.DescriptionActivity;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.valbedex.androidx.adapter.OnItemActionListener;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.adapter.OnItemFocusChangeListener;
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PlaylistDetailFragment extends AppleMusicBaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Result>, OnItemClickListener<BaseItemVo>, OnItemActionListener<BaseItemVo>, OnItemFocusChangeListener<BaseItemVo> {
    public static final String KEY_ID = "id";
    public static final String KEY_IS_CHART = "isChart";
    public static final String KEY_IS_LIBRARY = "isLibrary";
    /**
     * Tells the loader and onLoadFinished whether a result is a later page to append or the first
     * page that also fills the header.
     */
    private static final String KEY_APPEND_DATA = "appendData";
    private static final String KEY_OFFSET = "offset";
    private static final String TAG = "PlaylistDetailFragment";
    /**
     * One loader id serves every page; onLoadFinished destroys it so the next initLoader with this
     * id builds a new loader.
     */
    public static final int LOADER_LIST_DATA = 1;
    private ImageView mBackgroundImageView;
    private View mContentView;
    private ImageView mCoverImageView;
    private TextView mTitleTextView;
    private TextView mSubTitleTextView;
    private TextView mDescriptionTextView;
    private View mPlayView;
    private View mShufflePlayView;
    private View mDescriptionView;
    private View mMenuView;
    private FocusRecyclerView mRecyclerView;
    private View mEmptyListView;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    private ItemAdapter mAdapter;
    private DetailViewModel mViewModel;

    /**
     * Offset for the next page request; starts at 0 and moves only when a result reports another
     * page.
     */
    private int mOffset;
    /**
     * Last known "more pages exist" flag; onFocusChange loads nothing while it is false.
     */
    private boolean mHasMore;
    /**
     * Guards against starting a second page load while one is running; cleared only when an
     * appended result arrives, successful or not.
     */
    private boolean mIsLoadingMore;

    private String mId;
    private boolean mIsLibrary;
    /**
     * Taken from the first-page result and passed into every later load, so pages are fetched the
     * same way as the first.
     */
    private boolean mIsChart;
    /**
     * Title, cover and description are cached from the first page for the playlist menu dialog.
     */
    private String mTitle;
    private String mCoverUrl;
    private String mDescription;

    /**
     * Only the id and the library flag are stored in the arguments; onAttach reads them back, so
     * the fragment should be built here.
     */
    public static Fragment newInstance(int type, String id, boolean isLibrary) {
        PlaylistDetailFragment fragment = new PlaylistDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        bundle.putBoolean(KEY_IS_LIBRARY, isLibrary);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() is dereferenced directly, so a fragment created without arguments fails
        // here.
        mId = getArguments().getString(KEY_ID);
        mIsLibrary = getArguments().getBoolean(KEY_IS_LIBRARY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplemusicDetailPlaylistFragmentBinding binding = ApplemusicDetailPlaylistFragmentBinding.inflate(inflater, container, false);
        mBackgroundImageView = binding.ivBackground;
        mContentView = binding.layoutContent;
        mCoverImageView = binding.ivCover;
        mTitleTextView = binding.tvTitle;
        mSubTitleTextView = binding.tvSubTitle;
        mDescriptionTextView = binding.tvDescription;
        mPlayView = binding.layoutPlay;
        mShufflePlayView = binding.layoutShufflePlay;
        mDescriptionView = binding.layoutDescription;
        mMenuView = binding.layoutMenu;
        mRecyclerView = binding.recyclerView;
        mEmptyListView = binding.layoutEmptyList;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPlayView.setOnClickListener(this);
        mShufflePlayView.setOnClickListener(this);
        mDescriptionView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);

        // The fragment is the adapter's focus, click and action listener, which ties paging,
        // playback and item menus to the list.
        mAdapter = new ItemAdapter();
        mAdapter.setOnItemFocusChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        FocusLinearLayoutManager layoutManager = new FocusLinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The spinner stays visible until the first page's result has been placed and focused.
        mProgressBar.setVisibility(View.VISIBLE);

        // Scoped to the activity, so the stored item list is the one shared through
        // DetailViewModel by anything else in that activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, mId);
        bundle.putBoolean(KEY_IS_LIBRARY, mIsLibrary);

        mOffset = 0;
        // First page: offset 0 and no append, so the result fills the header and replaces the
        // list.
        loadData(mOffset, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes first because state changes arriving while paused were not seen by this
        // fragment.
        refreshPlayState();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here pairs with attach in onResume, so onStateChanged runs only while the
        // fragment is resumed.
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so each clickable layout needs a distinct id in the layout
        // file.
        if (v.getId() == mMenuView.getId()) {
            showMenuDialog();
        } else if (v.getId() == mDescriptionView.getId()) {
            DescriptionActivity.startPlaylistDescriptionActivity(requireContext(), mId, mIsLibrary);
        } else if (v.getId() == mPlayView.getId()) {
            playAll();
        } else if (v.getId() == mShufflePlayView.getId()) {
            shufflePlay();
        }
    }

    @Override
    public Loader<Result> onCreateLoader(int id, Bundle args) {
        String playlistId = args.getString(KEY_ID);
        boolean appendData = args.getBoolean(KEY_APPEND_DATA);
        boolean isLibrary = args.getBoolean(KEY_IS_LIBRARY);
        boolean isChart = args.getBoolean(KEY_IS_CHART);
        // The offset comes from the mOffset field rather than the bundle; every loadData call
        // passes that same field, so both agree.
        return new PlaylistSongsLoader(requireContext(), playlistId, isLibrary, isChart, mOffset, appendData);
    }

    @Override
    public void onLoadFinished(Loader<Result> loader, Result data) {
        // Destroying the finished loader first matters: initLoader with an existing id would reuse
        // it and redeliver the old result instead of fetching the next page.
        LoaderManager.getInstance(this).destroyLoader(LOADER_LIST_DATA);
        if (data.isSuccess()) {
            // An appended page only extends the adapter; the header and the view-model list set on
            // the first page are left alone.
            if (data.isAppendData()) {
                mAdapter.addList(data.getList());
            } else {
                mIsChart = data.isChart();
                mCoverUrl = data.getCoverUrl();
                mTitle = data.getTitle();
                mDescription = data.getDescription();

                Glide.with(mCoverImageView)
                    .load(data.getCoverUrl())
                    .placeholder(R.drawable.applemusic__common__placeholder)
                    .into(mCoverImageView);
                // The blurred cover is never shown; it is decoded to a bitmap only to extract a
                // color, whose get30Color variant becomes the background color before the view
                // fades in over 1500 ms.
                Glide.with(this).load(data.getCoverUrl())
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
                                        public void onColorExtracted(int iconColor, int prominentColor) {
                                            mBackgroundImageView.setBackgroundColor(ImageUtil.get30Color(iconColor));
                                            AnimationUtil.showViewAnimate(mBackgroundImageView, 1500L);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });

                mTitleTextView.setText(data.getTitle());

                // TextUtils.isEmpty treats null and "" alike, so a missing subtitle or description
                // collapses its view instead of leaving a blank line.
                if (TextUtils.isEmpty(data.getSubTitle())) {
                    mSubTitleTextView.setVisibility(View.GONE);
                } else {
                    mSubTitleTextView.setVisibility(View.VISIBLE);
                    mSubTitleTextView.setText(data.getSubTitle());
                }

                if (TextUtils.isEmpty(data.getDescription())) {
                    mDescriptionTextView.setVisibility(View.GONE);
                } else {
                    mDescriptionTextView.setVisibility(View.VISIBLE);
                    mDescriptionTextView.setText(data.getDescription());
                }
                // The view model keeps the list that playAll, shufflePlay, showMenuDialog and
                // refreshPlayState read, and the adapter shows that same list.
                mViewModel.setItemVoList(data.getList());
                mAdapter.setList(mViewModel.getItemVoList());
            }

            // The offset advances only when another page exists; on the last page it keeps its old
            // value, and mHasMore, set just below, stops further requests.
            if (data.hasNext()) {
                mOffset = data.getNextOffset();
            }
            mHasMore = data.hasNext();

            if (data.isAppendData()) {
                mProgressBar.setVisibility(View.GONE);
                mIsLoadingMore = false;
            } else {
                // For the first page the visibility changes wait until focus is posted to row 0,
                // so the list appears with its first row focused; an empty list shows the
                // empty-list layout instead.
                mRecyclerView.postFocusLayoutPosition(0, new FocusRecyclerView.OnPostFocusListener() {
                    @Override
                    public void onPostFocus(boolean b) {
                        mEmptyListView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        mContentView.setVisibility(data.isSuccess() ? View.VISIBLE : View.GONE);
                        mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // A failed later page only clears the spinner and the loading flag; mHasMore and
            // mOffset are unchanged, so the next focus change near the end retries the same
            // offset.
            if (data.isAppendData()) {
                mProgressBar.setVisibility(View.GONE);
                mIsLoadingMore = false;
                return;
            }
            // A failed first page hides the content and shows the empty view.
            mContentView.setVisibility(data.isSuccess() ? View.VISIBLE : View.GONE);
            mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Result> loader) {

    }

    /**
     * Runs on every focus change, gained or lost, and pages once the last visible row is within 10
     * of the end: with 50 items loaded, reaching visible position 40 starts a load.
     */
    @Override
    public void onFocusChange(View v, List<BaseItemVo> data, int position, boolean hasFocus) {
        // Load the next page once focus nears the end of the list
        int lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // mIsLoadingMore is checked before mHasMore, so a running request is never duplicated even
        // while focus keeps moving.
        if (!mIsLoadingMore && lastVisiblePosition >= mAdapter.getItemCount() - 10) {
            if (mHasMore) {
                mIsLoadingMore = true;
                mProgressBar.setVisibility(View.VISIBLE);
                loadData(mOffset, true);
            }
        }
    }

    @Override
    public void onItemClick(View v, @NonNull List<BaseItemVo> data, int position) {
        // Only DataItemVo rows carry a DataDto; other row types ignore clicks.
        BaseItemVo baseItemVo = data.get(position);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
        // Plays the clicked song with the playlist id as parent; it differs from playAll and
        // shufflePlay only in the last argument, -1 here against 3 and 2 there.
        SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto, mId, 3, -1);
    }


    @Override
    public void onItemAction(View v, @NonNull List<BaseItemVo> data, int position, int action, @Nullable Object object) {
        // Only action 2 opens the per-song menu; other actions are ignored.
        if (action == 2) {
            BaseItemVo baseItemVo = data.get(position);
            if (!(baseItemVo instanceof DataItemVo)) {
                return;
            }
            showItemMenuDialog((DataItemVo) baseItemVo);
        }
    }

    @MusicView()
    public void onStateChanged(MusicState newMusicState) {
        // The new state is stored in MusicManager before the early returns, so it is recorded even
        // when the row refresh is skipped.
        MusicManager.getInstance().setMusicState(newMusicState);
        if (isNotChange(newMusicState)) {
            return;
        }
        // A hidden fragment skips the refresh; onResume calls refreshPlayState again when it
        // returns.
        if (isHidden()) {
            return;
        }
        refreshPlayState();
    }

    private void refreshPlayState() {
        // Reads the view-model list, which is empty until the first page has loaded, and uses its
        // indices as adapter positions when notifying rows.
        List<BaseItemVo> itemVoList = mViewModel.getItemVoList();
        if (itemVoList.isEmpty()) {
            return;
        }
        String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < itemVoList.size(); i++) {
            BaseItemVo baseItemVo = itemVoList.get(i);
            if (baseItemVo instanceof DataItemVo) {
                DataItemVo dataItemVo = (DataItemVo) baseItemVo;
                // The matching row shows the play marker and animates only while the manager
                // reports playing, so a paused track keeps its marker without animation.
                if (currentMusicPlayId.equals(dataItemVo.getPlayId())) {
                    dataItemVo.setShowPlayState(true);
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    // The "refreshPlayState" payload asks for a partial rebind of the row instead
                    // of a full one.
                    mAdapter.notifyItemChanged(i, bundle);
                } else {
                    boolean showPlayState = dataItemVo.isShowPlayState();
                    dataItemVo.setShowPlayState(false);
                    dataItemVo.setPlayAnim(false);
                    // Rows that were not showing the marker are not notified, so one state change
                    // rebinds at most the old and the new playing rows.
                    if (showPlayState) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshPlayState", true);
                        mAdapter.notifyItemChanged(i, bundle);
                    }
                }
            }
        }
    }

    /**
     * The chart flag comes from mIsChart, so it is false for the first request and the value from
     * the first result afterwards.
     */
    private void loadData(int offset, boolean appendData) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, mId);
        bundle.putInt(KEY_OFFSET, offset);
        bundle.putBoolean(KEY_APPEND_DATA, appendData);
        bundle.putBoolean(KEY_IS_LIBRARY, mIsLibrary);
        bundle.putBoolean(KEY_IS_CHART, mIsChart);
        LoaderManager.getInstance(this).initLoader(LOADER_LIST_DATA, bundle, this);
    }

    private void playAll() {
        // Play-all starts from the first row; it does nothing when the list is empty or the first
        // row is not a song.
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }
        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(0);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
        SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto, mId, 3, 3);
    }

    private void shufflePlay() {
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }

        Random random = new Random();
        // nextInt(size) gives an index from 0 to size − 1, so with 20 rows any of positions 0 to
        // 19 can be picked; a non-song pick plays nothing.
        int position = random.nextInt(mViewModel.getItemVoList().size());
        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(position);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
        SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto, mId, 3, 2);
    }

    /**
     * The playlist menu uses the first song's DataDto together with the cached cover, title and
     * description, so it opens only once a first song exists.
     */
    private void showMenuDialog() {
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }
        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(0);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();

        DetailDialogInfo dialogInfo = new DetailDialogInfo();
        dialogInfo.setDialogMenuType(2);
        dialogInfo.setLibrary(mIsLibrary);
        dialogInfo.setParentId(mId);
        dialogInfo.setDataDto(dataDto);
        dialogInfo.setPlayType(3);
        dialogInfo.setCoverUrl(mCoverUrl);
        dialogInfo.setTitle(mTitle);
        dialogInfo.setDescription(mDescription);

        new DetailMenuDialog(requireContext(), dialogInfo).show();
    }

    /**
     * The per-song menu is built entirely from the row's own fields, with the artist and album
     * entries switched on.
     */
    private void showItemMenuDialog(DataItemVo dataItemVo) {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setLibrary(dataItemVo.isLibrary());
        dialogInfo.setId(dataItemVo.getId());
        dialogInfo.setPlayId(dataItemVo.getPlayId());
        dialogInfo.setSongName(dataItemVo.getTitle());
        dialogInfo.setDescription(dataItemVo.getDescription());
        dialogInfo.setCoverUrl(dataItemVo.getCoverUrl());
        dialogInfo.setDataDto(dataItemVo.getDataDto());
        dialogInfo.setShowArtist(true);
        dialogInfo.setShowAlbum(true);
        new AppleMusicMenuDialog(requireContext(), dialogInfo).show();
    }
}
