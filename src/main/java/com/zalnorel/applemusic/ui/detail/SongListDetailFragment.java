/*
 * Shows one song list, whose loader is chosen by the type argument, as a focusable list with a
 * cover, a blurred and tinted background, and play, shuffle and menu actions. Arguments from
 * newInstance are read in onAttach. onViewCreated then requests the first page through loadData,
 * which hands a bundle to the LoaderManager; onCreateLoader picks the loader class by type, and
 * onLoadFinished either replaces or appends rows. The first page is stored in the activity-scoped
 * DetailViewModel, which playAll, shufflePlay, the header menu and refreshPlayState read. Later
 * pages are requested from onFocusChange as focus nears the end of the list, guarded by
 * mIsLoadingMore and mHasMore. While resumed, the fragment is attached to MusicManager so
 * onStateChanged can mark the playing row.
 */
package com.zalnorel.applemusic.ui.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.zalnorel.applemusic.databinding.ApplemusicDetailSongsFragmentBinding;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.DetailDialogInfo;
import com.zalnorel.applemusic.dialog.DetailMenuDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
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

/**
 * Implements its own click, loader and item-listener interfaces, so one instance receives header
 * clicks, load results, and row focus, click and menu-key events from ItemAdapter.
 */
public class SongListDetailFragment extends AppleMusicBaseFragment
        implements View.OnClickListener, LoaderManager.LoaderCallbacks<SongsResult>,
        OnItemFocusChangeListener<BaseItemVo>, OnItemClickListener<BaseItemVo>, OnItemActionListener<BaseItemVo> {
    private static final String TAG = "SongListDetailFragment";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_IS_LIBRARY = "isLibrary";
    /**
     * KEY_OFFSET and KEY_APPEND_DATA travel only in the loader bundle built by loadData, never in
     * the fragment arguments.
     */
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_APPEND_DATA = "appendData";
    /**
     * One loader id is reused for every page; onLoadFinished destroys the loader so the next
     * initLoader builds a new one with new arguments.
     */
    public static final int LOADER_LIST_DATA = 1;
    private String mTitle;
    /**
     * Only the values 6, 0 and 7 select a loader in onCreateLoader; any other value makes it
     * throw.
     */
    private int mType;
    private String mId;
    private boolean mIsLibrary;
    private ImageView mBackgroundImageView;
    private View mContentView;
    private View mMenuView;
    private ImageView mCoverImageView;
    private TextView mTitleTextView;
    private View mPlayView;
    private View mShufflePlayView;
    private FocusRecyclerView mRecyclerView;
    private View mEmptyListView;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private DetailViewModel mViewModel;
    private ItemAdapter mAdapter;
    /**
     * Offset for the next page; it is updated only when a result reports hasNext, so it keeps its
     * last value once the list is exhausted.
     */
    private int mOffset;
    private boolean mHasMore;
    /**
     * Set before a page request and cleared when an append result arrives, on success or failure,
     * so focus changes cannot start overlapping requests.
     */
    private boolean mIsLoadingMore;
    /**
     * Cover URL of the first page, passed on to the header menu dialog.
     */
    private String mCoverUrl;

    /**
     * Arguments are packed into a Bundle so they survive fragment recreation; onAttach reads them
     * back.
     */
    public static Fragment newInstance(int type, String id,boolean isLibrary, String title) {
        SongListDetailFragment fragment = new SongListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_ID, id);
        bundle.putBoolean(KEY_IS_LIBRARY,isLibrary);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() is assumed non-null, which holds when the fragment is created through
        // newInstance.
        mTitle = getArguments().getString(KEY_TITLE);
        mType = getArguments().getInt(KEY_TYPE);
        mId = getArguments().getString(KEY_ID);
        mIsLibrary = getArguments().getBoolean(KEY_IS_LIBRARY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ApplemusicDetailSongsFragmentBinding binding = ApplemusicDetailSongsFragmentBinding.inflate(inflater, container, false);
        mBackgroundImageView = binding.ivBackground;
        mContentView = binding.layoutContent;
        mMenuView = binding.layoutMenu;
        mCoverImageView = binding.ivCover;
        mTitleTextView = binding.tvTitle;
        mPlayView = binding.layoutPlay;
        mShufflePlayView = binding.layoutShufflePlay;
        mRecyclerView = binding.recyclerView;
        mEmptyListView = binding.layoutEmptyList;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPlayView.setOnClickListener(this);
        mShufflePlayView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);

        mTitleTextView.setText(mTitle);

        mAdapter = new ItemAdapter();
        mAdapter.setOnItemFocusChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        mRecyclerView.setLayoutManager(new FocusLinearLayoutManager(requireContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The progress bar is hidden again in every branch of onLoadFinished, for both success and
        // failure and for both first and appended pages.
        mProgressBar.setVisibility(View.VISIBLE);
        // The view model is scoped to the activity, so any other fragment of the same activity
        // that requests DetailViewModel gets the same instance.
        mViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
        // Each new view starts again from the first page in replace mode.
        mOffset = 0;
        loadData(mOffset,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the playing row before attaching, because this fragment is detached from
        // MusicManager while it is paused.
        refreshPlayState();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onClick(View v) {
        // View ids are compared so that one listener can serve all three header views.
        if (v.getId() == mPlayView.getId()) {
            playAll();
        } else if (v.getId() == mShufflePlayView.getId()) {
            shufflePlay();
        } else if (v.getId() == mMenuView.getId()) {
            showMenuDialog();
        }
    }

    @NonNull
    @Override
    public Loader<SongsResult> onCreateLoader(int id, @Nullable Bundle args) {
        // The id is used only by the type 7 loader; the type 6 and type 0 loaders receive only the
        // offset and the append flag.
        String artistId = args.getString(KEY_ID);
        int type = args.getInt(KEY_TYPE);
        int offset = args.getInt(KEY_OFFSET);
        boolean appendData = args.getBoolean(KEY_APPEND_DATA);
        // Any type other than 6, 0 or 7 throws IllegalArgumentException, so newInstance must be
        // given one of these.
        if (type == 6) {
            return new RankSongsLoader(requireContext(), offset, appendData);
        } else if (type == 0) {
            return new LibrarySongListDetailLoader(requireContext(), offset, appendData);
        } else if (type == 7) {
            return new ArtistTopSongsDataLoader(requireContext(), offset, appendData, artistId);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<SongsResult> loader, SongsResult data) {
        // Destroying the loader at once means each later loadData call creates a fresh loader with
        // its own offset; otherwise initLoader would reuse the existing loader with this id and
        // ignore the new bundle.
        LoaderManager.getInstance(this).destroyLoader(LOADER_LIST_DATA);
        if (data.isSuccess()) {
            // Append results only add rows to the adapter; the cover, the background and the view
            // model list are set once, from the first page.
            if (data.isAppendData()) {
                mAdapter.addList(data.getList());
            } else {
                // The first page goes into the view model before the adapter, so playAll,
                // shufflePlay, showMenuDialog and refreshPlayState read the same rows the adapter
                // shows.
                mViewModel.setItemVoList(data.getList());
                mAdapter.setList(mViewModel.getItemVoList());
                mCoverUrl = data.getCoverUrl();
                Glide.with(mCoverImageView)
                        .load(data.getCoverUrl())
                        .placeholder(R.drawable.applemusic__common__placeholder)
                        .into(mCoverImageView);
                // The cover is blurred, center-cropped and cross-faded, then converted to a bitmap
                // to extract a color. The background is set to get30Color of that color and faded
                // in over 1500 ms. If drawableToBitmap returns null, the background is left
                // unchanged.
                Glide.with(this)
                        .load(data.getCoverUrl())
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
                                            mBackgroundImageView.setBackgroundColor(ImageUtil.get30Color(color));
                                            AnimationUtil.showViewAnimate(mBackgroundImageView,1500L);
                                        }


                                    });
                                }
                            }

                            // Nothing needs releasing here, because the drawable is used only to
                            // extract a color and is never set on a view.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
            // The offset advances only when another page exists, and mHasMore then gates
            // onFocusChange.
            if (data.hasNext()) {
                mOffset = data.getNextOffset();
            }
            mHasMore = data.hasNext();
            if (data.isAppendData()) {
                mProgressBar.setVisibility(View.GONE);
                mIsLoadingMore = false;
            } else {
                // For the first page, visibility changes wait until position 0 has been focused,
                // so the empty-list hint, the content and the progress bar all switch together
                // once that callback runs.
                mRecyclerView.postFocusLayoutPosition(0, new FocusRecyclerView.OnPostFocusListener() {
                    @Override
                    public void onPostFocus(boolean hasFocus) {
                        mEmptyListView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        mContentView.setVisibility(data.isSuccess() ? View.VISIBLE : View.GONE);
                        mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        } else if (data.isAppendData()) {
            mProgressBar.setVisibility(View.GONE);
            mIsLoadingMore = false;
        } else {
            // A failed first page hides the content and shows the empty view instead.
            mContentView.setVisibility(data.isSuccess() ? View.VISIBLE : View.GONE);
            mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because the loader is destroyed as soon as its result arrives.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<SongsResult> loader) {

    }

    @Override
    public void onFocusChange(View v, List<BaseItemVo> list, int position, boolean hasFocus) {
        // Prefetch trigger: once the last visible row is within 10 of the end, the next page is
        // requested. With 50 rows, last visible position 40 gives 40 >= 40, so loadData(mOffset,
        // true) runs; position 39 does nothing. Both gaining and losing focus reach this check.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (!mIsLoadingMore && findLastVisibleItemPosition >= mAdapter.getItemCount() - 10) {
            if (mHasMore) {
                mIsLoadingMore = true;
                mProgressBar.setVisibility(View.VISIBLE);
                loadData(mOffset, true);
            }
        }
    }

    @Override
    public void onItemClick(View v, List<BaseItemVo> list, int position) {
        // Rows that are not DataItemVo are ignored. Types 6 and 7 play with mId and the codes 4
        // and 2; other types send an empty id and 0. The last argument here is -1, where playAll
        // uses 3 and shufflePlay uses 2.
        BaseItemVo baseItemVo = list.get(position);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
        if (mType == 6) {
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,mId,4,-1);
        } else if(mType == 7){
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,mId,2,-1);
        } else {
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,"",0,-1);
        }
    }

    @Override
    public void onItemAction(View v, List<BaseItemVo> list, int position, int action, Object extra) {
        // Action 2 is what SongNoCoverItemViewHolder sends when the menu key is released on a row.
        if (action == 2) {
            BaseItemVo baseItemVo = list.get(position);
            if (!(baseItemVo instanceof DataItemVo)) {
                return;
            }
            showItemMenuDialog((DataItemVo) baseItemVo);
        }
    }

    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        // The new state is stored in MusicManager before the checks, so it is recorded even when
        // the row update is skipped.
        MusicManager.getInstance().setMusicState(newMusicState);
        if (isNotChange(newMusicState)){
            return;
        }
        // A hidden fragment skips the row update.
        if (isHidden()) {
            return;
        }
        refreshPlayState();
    }

    private void refreshPlayState() {
        // Walks the view model list, not the adapter list, and returns early when nothing has been
        // loaded.
        List<BaseItemVo> baseItemVoList = mViewModel.getItemVoList();
        if (baseItemVoList.isEmpty()) {
            return;
        }
        String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int playState = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < baseItemVoList.size(); i++) {
            BaseItemVo baseItemVo = baseItemVoList.get(i);
            if (!(baseItemVo instanceof DataItemVo)) {
                continue;
            }
            DataItemVo dataItemVo = (DataItemVo) baseItemVo;
            // A matching row gets the indicator, plus the animation flag taken from the current
            // state. The bundle payload is read by the payload bind in SongNoCoverItemViewHolder,
            // which refreshes only the indicator.
            if (playId.equals(dataItemVo.getPlayId())) {
                dataItemVo.setShowPlayState(true);
                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(playState));
                Bundle bundle = new Bundle();
                bundle.putBoolean("refreshPlayState", true);
                mAdapter.notifyItemChanged(i, bundle);
            } else {
                // Other rows are cleared, but only those that were showing the indicator are
                // notified, so rows that never showed it are not rebound.
                boolean showPlayState = dataItemVo.isShowPlayState();
                dataItemVo.setShowPlayState(false);
                dataItemVo.setPlayAnim(false);
                if (showPlayState) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    mAdapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }

    /**
     * initLoader with the fixed id starts a new load only because onLoadFinished destroyed the
     * previous loader. KEY_IS_LIBRARY is put in the bundle, but onCreateLoader does not read it.
     */
    private void loadData(int offset, boolean appendData) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, mType);
        bundle.putString(KEY_ID, mId);
        bundle.putInt(KEY_OFFSET, offset);
        bundle.putBoolean(KEY_APPEND_DATA, appendData);
        bundle.putBoolean(KEY_IS_LIBRARY,mIsLibrary);
        LoaderManager.getInstance(this).initLoader(LOADER_LIST_DATA, bundle, this);
    }

    private void playAll() {
        // Plays from the first row; nothing happens if there are no rows or the first row is not a
        // DataItemVo.
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }
        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(0);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
        if (mType == 6) {
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,"",4,3);
        } else if (mType == 7){
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,mId,2,3);
        } else {
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,"",0,3);
        }
    }

    private void shufflePlay() {
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }
        Random random = new Random();
        // nextInt(size) picks an index from 0 to size - 1, for example 0 to 4 for five rows. If
        // the picked row is not a DataItemVo, nothing plays.
        int randomPosition = random.nextInt(mViewModel.getItemVoList().size());
        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(randomPosition);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
        if (mType == 6) {
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,"",4,2);
        } else if (mType == 7){
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,mId,2,2);
        } else {
            SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()),dataDto,"",0,2);
        }
    }

    /**
     * The header menu needs a song DataDto, so it takes one from the first row; an empty list, or
     * a first row that is not a DataItemVo, shows no dialog.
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
        dialogInfo.setDialogMenuType(4);
        dialogInfo.setLibrary(mIsLibrary);
        dialogInfo.setParentId(mId);
        dialogInfo.setDataDto(dataDto);
        // Same type-to-code mapping as onItemClick: 6 maps to 4, 7 maps to 2, and anything else
        // maps to 0.
        int playType;
        if (mType == 6) {
            playType = 4;
        } else if (mType == 7){
            playType = 2;
        } else {
            playType = 0;
        }
        dialogInfo.setPlayType(playType);
        dialogInfo.setCoverUrl(mCoverUrl);
        dialogInfo.setTitle(mTitle);
        new DetailMenuDialog(requireContext(),dialogInfo).show();
    }

    /**
     * Copies the row's fields into a DialogInfo, with the artist and album options turned on, for
     * the per-song menu.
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
        new AppleMusicMenuDialog(requireContext(),dialogInfo).show();
    }
}
