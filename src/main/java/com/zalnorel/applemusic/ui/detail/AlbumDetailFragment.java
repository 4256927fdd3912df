/*
 * Shows one album's detail page: cover, a background colour taken from the blurred cover, title,
 * artist, release date and a focusable track list, plus play-all, description and menu actions.
 * The fragment's arguments (type, id, library flag) go through loadData into an AlbumDetailLoader.
 * onLoadFinished fills the header views, stores the built rows in the activity-scoped
 * DetailViewModel and hands the ViewModel's list to the adapter. refreshPlayState, playAll and the
 * album menu all read the rows back from that same ViewModel. Playback-state callbacks arrive from
 * MusicManager only between onResume and onPause.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.databinding.ApplemusicDetailAlbumFragmentBinding;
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
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Serves as its own click listener for the three header views, loader callback for the album data,
 * and item click and action listener for the track adapter.
 */
public class AlbumDetailFragment extends AppleMusicBaseFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<AlbumResult>,
        OnItemClickListener<BaseItemVo>,
        OnItemActionListener<BaseItemVo> {
    private static final String TAG = "AlbumDetailFragment";

    /**
     * Argument keys, used both in the fragment's arguments and in the args bundle handed to the
     * loader.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";

    public static final String KEY_IS_LIBRARY = "isLibrary";
    /**
     * Loader id; onLoadFinished destroys the loader under this id, so a later initLoader builds a
     * fresh loader from the current args.
     */
    public static final int LOADER_LIST_DATA = 1;


    private ImageView mBackgroundImageView;
    private View mContentView;
    // 专辑封面
    private ImageView mCoverImageView;
    // 专辑发行日期
    private TextView mReleaseDateTextView;
    // 专辑名称
    private TextView mTitleTextView;
    // ARTIST
    private TextView mSubTitleTextView;
    // 播放全部
    private View mPlayView;
    private View mDescriptionView;
    // 菜单
    private View mMenuView;
    // 专辑歌曲列表
    private FocusRecyclerView mRecyclerView;
    private View mEmptyListView;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private ItemAdapter mAdapter;
    private DetailViewModel mViewModel;


    /**
     * Type 8 means mId is a song's id whose album the loader must resolve first; onLoadFinished
     * rewrites it to 1 once the album is known.
     */
    private int mType;
    private String mId;
    private boolean mIsLibrary;

    /**
     * Set from the load result; stays null when the loader could not fetch the artist.
     */
    private String mArtistId;

    /**
     * Cover URL, title and description of the album, kept from the load result so the album menu
     * dialog can show them.
     */
    private String mCoverUrl;

    private String mTitle;

    /**
     * Holds the result's subtitle, which the loader fills with the album's artist name, and is
     * passed to the dialog as its description.
     */
    private String mDescription;

    /**
     * Packs the three arguments into the fragment's Bundle, which onAttach reads back; without
     * these arguments getArguments() returns null and onAttach fails with a NullPointerException.
     */
    public static Fragment newInstance(int type, String id, boolean isLibrary) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_ID, id);
        bundle.putBoolean(KEY_IS_LIBRARY, isLibrary);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mType = getArguments().getInt(KEY_TYPE);
        mId = getArguments().getString(KEY_ID);
        mIsLibrary = getArguments().getBoolean(KEY_IS_LIBRARY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ApplemusicDetailAlbumFragmentBinding binding = ApplemusicDetailAlbumFragmentBinding.inflate(inflater, container, false);

        mBackgroundImageView = binding.ivBackground;
        mContentView = binding.layoutContent;
        mCoverImageView = binding.ivCover;
        mReleaseDateTextView = binding.tvReleaseDate;
        mTitleTextView = binding.tvTitle;
        mSubTitleTextView = binding.tvSubTitle;
        mPlayView = binding.layoutPlay;
        mDescriptionView = binding.layoutDescription;
        mMenuView = binding.layoutMenu;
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
        mDescriptionView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);

        mAdapter = new ItemAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        mRecyclerView.setLayoutManager(new FocusLinearLayoutManager(requireContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The progress bar stays visible until the post-focus callback in onLoadFinished hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        // Scoped to the activity, so this item list is the one any fragment of the same activity
        // gets from DetailViewModel.
        mViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, mId);
        bundle.putBoolean(KEY_IS_LIBRARY, mIsLibrary);
        // Starts, or reconnects to, loader LOADER_LIST_DATA with the current mType, mId and
        // mIsLibrary.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-marks the playing track before subscribing, because state changes that happened while
        // paused were not delivered here.
        refreshPlayState();
        // Subscribes only while the page is resumed; onPause detaches again, so state callbacks
        // stop while it is paused.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the three header views are registered with this listener in
        // onViewCreated.
        if (v.getId() == mMenuView.getId()) {
            showMenuDialog();
        } else if (v.getId() == mDescriptionView.getId()) {
            // Gets the current mId, which is the album id once a type-8 load has resolved it.
            DescriptionActivity.startAlbumDescriptionActivity(requireContext(), mId, mIsLibrary);
        } else if (v.getId() == mPlayView.getId()) {
            playAll();
        }
    }

    @NonNull
    @Override
    public Loader<AlbumResult> onCreateLoader(int id, @Nullable Bundle args) {
        // The args come from loadData, which always puts all three keys.
        int type = args.getInt(KEY_TYPE);
        String albumId = args.getString(KEY_ID);
        boolean isLibrary = args.getBoolean(KEY_IS_LIBRARY);
        return new AlbumDetailLoader(requireContext(), type, albumId, isLibrary);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<AlbumResult> loader, AlbumResult data) {
        // Destroyed at once so the LoaderManager neither redelivers this result nor reuses the
        // loader; the next initLoader with this id creates a new AlbumDetailLoader with fresh
        // args.
        LoaderManager.getInstance(this).destroyLoader(LOADER_LIST_DATA);
        if (data.isSuccess()) {
            // A song's album was resolved by the loader; from now on this page shows that album
            if (mType == 8) {
                mType = 1;
                // From here on play, description and menu actions use the album id rather than the
                // song id.
                mId = data.getAlbumId();
            }
            mArtistId = data.getArtistId();
            mCoverUrl = data.getCoverUrl();
            mTitle = data.getTitle();
            mDescription = data.getSubTitle();
            // The sharp cover goes into the cover view, with a placeholder while it loads.
            Glide.with(mCoverImageView)
                    .load(data.getCoverUrl())
                    .placeholder(R.drawable.applemusic__common__placeholder)
                    .into(mCoverImageView);
            // A second request for the same URL is blurred and center-cropped into a CustomTarget,
            // not a view: the drawable is used only to extract a colour and is never shown.
            Glide.with(this)
                    .load(data.getCoverUrl())
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // If the drawable cannot be turned into a bitmap, the background
                            // colour is left unchanged.
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            if (bitmap != null) {
                                ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int dominantColor, int dominantColor50) {
                                        // The background gets a get30Color variant of the dominant
                                        // colour and is then revealed by showViewAnimate over 1500
                                        // ms.
                                        mBackgroundImageView.setBackgroundColor(ImageUtil.get30Color(dominantColor));
                                        AnimationUtil.showViewAnimate(mBackgroundImageView, 1500L);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            mReleaseDateTextView.setText(data.getReleaseDate());
            mTitleTextView.setText(data.getTitle());
            // An empty subtitle hides the artist line instead of leaving a blank row.
            if (TextUtils.isEmpty(data.getSubTitle())) {
                mSubTitleTextView.setVisibility(View.GONE);
            } else {
                mSubTitleTextView.setVisibility(View.VISIBLE);
                mSubTitleTextView.setText(data.getSubTitle());
            }

            // The adapter is filled from the ViewModel's list, the same source that
            // refreshPlayState, playAll and showMenuDialog read from.
            mViewModel.setItemVoList(data.getList());
            mAdapter.setList(mViewModel.getItemVoList());
            // The empty-list view is shown when the adapter ends up with zero items.
            mEmptyListView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        // Runs on both success and failure. Content, error view and progress bar switch only after
        // focus has been posted to row 0, whether or not that focus succeeded.
        mRecyclerView.postFocusLayoutPosition(0, new FocusRecyclerView.OnPostFocusListener() {
            @Override
            public void onPostFocus(boolean focusSuccess) {
                mContentView.setVisibility(data.isSuccess() ? View.VISIBLE : View.GONE);
                mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoaderReset(@NonNull Loader<AlbumResult> loader) {

    }

    @Override
    public void onItemClick(View view, List<BaseItemVo> list, int position) {
        // Only DataItemVo rows can be played; taps on other item types are ignored.
        BaseItemVo baseItemVo = list.get(position);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        // Plays the tapped track in the context of this album (mId) on the device given by
        // TidySelnoliaUtils; playAll makes the same call but with 3 instead of -1 as its last
        // argument.
        SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto, mId, 1, -1);
    }

    @Override
    public void onItemAction(View view, List<BaseItemVo> list, int position, int action, Object object) {
        // Only action 2 is handled; it opens the per-track menu.
        if (action == 2) {
            BaseItemVo baseItemVo = list.get(position);
            if (!(baseItemVo instanceof DataItemVo)) {
                return;
            }
            DataItemVo dataItemVo = (DataItemVo) baseItemVo;
            showItemMenuDialog(dataItemVo);
        }
    }

    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        // The new state is stored in MusicManager first, even when the refresh below is skipped.
        MusicManager.getInstance().setMusicState(newMusicState);
        if (isNotChange(newMusicState)) {
            return;
        }
        // While the fragment is hidden, the UI refresh is skipped.
        if (!isHidden()) {
            refreshPlayState();
        }
    }

    /**
     * 检查当前正在播放的音乐是否在此页面，如果有相同的音乐，则显示播放状态
     */
    private void refreshPlayState() {
        // Marks the row whose play id matches the current one and clears rows that were marked
        // before. Changes are sent with a "refreshPlayState" payload, so RecyclerView rebinds
        // those rows partially rather than fully.
        List<BaseItemVo> list = mViewModel.getItemVoList();
        // Nothing has been loaded yet, or the list is empty, so there is nothing to mark.
        if (list.isEmpty()) {
            return;
        }
        String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int musicState = AppleMusicManager.getInstance().getCurrentMusicState();

        for (int i = 0; i < list.size(); i++) {
            BaseItemVo baseItemVo = list.get(i);
            if (!(baseItemVo instanceof DataItemVo)) {
                continue;
            }
            DataItemVo dataItemVo = (DataItemVo) baseItemVo;
            // The current row is notified every time; other rows only if they were showing play
            // state. Example: track 3 is playing and track 5 was marked before, so only rows 3 and
            // 5 are notified.
            if (playId.equals(dataItemVo.getPlayId())) {
                dataItemVo.setShowPlayState(true);
                // The animation follows whether the state counts as playing, so a paused current
                // track keeps its indicator but does not animate.
                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(musicState));
                Bundle bundle = new Bundle();
                bundle.putBoolean("refreshPlayState", true);
                mAdapter.notifyItemChanged(i, bundle);
            } else {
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
     * Always builds the args from the current fields, so after a type-8 load they carry type 1 and
     * the album id.
     */
    private void loadData() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, mType);
        bundle.putString(KEY_ID, mId);
        bundle.putBoolean(KEY_IS_LIBRARY, mIsLibrary);
        // initLoader calls onCreateLoader only when no loader with this id exists; otherwise it
        // reconnects to the existing loader and ignores the new args.
        LoaderManager.getInstance(this).initLoader(AlbumDetailFragment.LOADER_LIST_DATA, bundle, AlbumDetailFragment.this);
    }

    private void playAll() {
        // Starts playback from the first row's DataDto in the context of album mId. Nothing
        // happens before a list is loaded or when the first row is not a DataItemVo.
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }
        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(0);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto, mId, 1, 3);
    }

    /**
     * The album-level menu is built from the first track's DataDto plus the album id, cover, title
     * and artist; nothing happens when no list is loaded.
     */
    private void showMenuDialog() {
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }
        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(0);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        DetailDialogInfo dialogInfo = new DetailDialogInfo();
        dialogInfo.setDialogMenuType(1);
        dialogInfo.setLibrary(mIsLibrary);
        dialogInfo.setParentId(mId);
        dialogInfo.setDataDto(dataDto);
        dialogInfo.setPlayType(1);
        dialogInfo.setCoverUrl(mCoverUrl);
        dialogInfo.setTitle(mTitle);
        dialogInfo.setDescription(mDescription);
        new DetailMenuDialog(requireContext(), dialogInfo).show();
    }

    /**
     * The per-track menu is built entirely from the tapped item, including the item's own library
     * flag rather than the page's.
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
        new AppleMusicMenuDialog(requireContext(), dialogInfo).show();
    }
}
