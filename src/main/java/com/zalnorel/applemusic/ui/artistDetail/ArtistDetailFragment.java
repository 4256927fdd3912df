/*
 * Shows one artist's detail screen. It reads a type and id from the arguments, runs
 * ArtistDetailLoader once, and on the result fills a collapsing header (cover, faded background,
 * title) and a sectioned list through ItemAdapter. Tapping a row opens a playlist or album detail
 * screen or plays a song through SelnoliaApi. The header buttons play the "top-songs" section in
 * order, play a random row of it, or open a menu. Between onResume and onPause the fragment is
 * attached to MusicManager, and play-state callbacks re-mark the current song inside the
 * "top-songs" section with partial adapter updates.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import android.content.Context;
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusic.common.vo.SeeMoreVo;
import com.zalnorel.applemusic.databinding.ApplemusicArtistDetailArtistFragmentBinding;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.DetailDialogInfo;
import com.zalnorel.applemusic.dialog.DetailMenuDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.more.MoreActivity;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.google.android.material.appbar.AppBarLayout;
import com.valbedex.androidx.adapter.OnItemActionListener;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ArtistDetailFragment extends AppleMusicBaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<ArtistDetailLoader.Result>, OnItemClickListener<BaseItemVo>, OnItemActionListener<BaseItemVo> {

    /**
     * Loader id passed to initLoader in loadData and to destroyLoader in onLoadFinished, so both
     * calls must use this same value.
     */
    public static final int LOADER_DATA = 1;
    /**
     * Passed to ArtistDetailLoader together with mId. When it is 1, a successful load switches it
     * to 0 and replaces mId with the artist id from the result.
     */
    private int mType;
    /**
     * Artist id. It is also the parent id for song playback and the key for the top-songs and More
     * screens.
     */
    private String mId;
    /**
     * Cover URL and title are cached in onLoadFinished so that showMenuDialog can pass them to the
     * detail menu.
     */
    private String mCoverUrl;
    private String mTitle;
    private TextView mArtistTextView;
    private AppBarLayout mAppBarLayout;
    private ImageFilterView mCoverImageView;
    private TextView mTitleTextView;
    private FocusableLayout mPlayView;
    private FocusableLayout mShufflePlayView;
    private FocusableLayout mMenuView;
    private ImageView mBackgroundImageView;
    private FocusRecyclerView mRecyclerView;
    private View mContentView;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    private ItemAdapter mAdapter;

    /**
     * Stores type and id under the keys "type" and "id". onAttach reads them back, so the fragment
     * has to be created here for those reads to find them.
     */
    public static Fragment newInstance(int type, String id) {
        ArtistDetailFragment fragment = new ArtistDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mType = getArguments().getInt("type");
        mId = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplemusicArtistDetailArtistFragmentBinding binding = ApplemusicArtistDetailArtistFragmentBinding.inflate(inflater, container, false);
        mContentView = binding.layoutContent;
        mArtistTextView = binding.tvArtist;
        mAppBarLayout = binding.appBarLayout;
        mCoverImageView = binding.includeHeader.ivCover;
        mTitleTextView = binding.includeHeader.tvTitle;
        mPlayView = binding.includeHeader.layoutPlay;
        mShufflePlayView = binding.includeHeader.layoutShufflePlay;
        mMenuView = binding.includeHeader.layoutMenu;
        mBackgroundImageView = binding.ivBackground;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The anonymous field offset remembers the last reported offset so that repeated callbacks
        // with the same value do nothing. Only the two end states act: at 0 (fully expanded) the
        // compact artist name is hidden and the background fades in. When the absolute offset
        // reaches the total scroll range (for example -400 with a range of 400) the name is shown
        // and the background fades out. Offsets in between change nothing.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int offset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (offset == verticalOffset) {
                    return;
                }
                offset = verticalOffset;
                if (verticalOffset == 0) {
                    mArtistTextView.setVisibility(View.INVISIBLE);
                    AnimationUtil.showViewAnimate(mBackgroundImageView, 500L);
                } else if (Math.abs(verticalOffset) >= mAppBarLayout.getTotalScrollRange()) {
                    mArtistTextView.setVisibility(View.VISIBLE);
                    AnimationUtil.hideViewAnimate(mBackgroundImageView, 500L);
                }
            }
        });
        mPlayView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
        mShufflePlayView.setOnClickListener(this);
        mAdapter = new ItemAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // If the divider resource cannot be resolved, the decoration keeps its default drawable.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.applemusic__artist_detail__divider_v, null);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new FocusLinearLayoutManager(requireContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The spinner stays visible until onLoadFinished hides it, whether or not the load
        // succeeded.
        mProgressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While paused the fragment is detached and misses state callbacks, so the rows are
        // re-marked before listening starts again.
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
        // Views are compared by id, so the three header views need distinct ids.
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
    public Loader<ArtistDetailLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader is built from the current mType and mId fields, not from the args bundle that
        // loadData supplies.
        return new ArtistDetailLoader(requireContext(), mType, mId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ArtistDetailLoader.Result> loader, ArtistDetailLoader.Result data) {
        // Destroying the loader makes the load one-shot. A later initLoader with the same id then
        // starts a fresh load instead of redelivering this result.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);
        if (data.isSuccess()) {
            // From here on the artist is referenced directly by its resolved id
            if (mType == 1) {
                mType = 0;
                mId = data.getArtistId();
            }
            mCoverUrl = data.getCoverUrl();
            // Two Glide requests share the URL. The first fills the header cover; the second
            // center-crops into the background image.
            Glide.with(requireContext()).load(data.getCoverUrl()).placeholder(R.drawable.applemusic__common__placeholder).into(mCoverImageView);
            Glide.with(requireContext()).load(data.getCoverUrl()).placeholder(R.drawable.applemusic__common__placeholder).centerCrop().addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                    AnimationUtil.showViewAnimate(mBackgroundImageView, 3000L);
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    AnimationUtil.showViewAnimate(mBackgroundImageView, 3000L);
                    return false;
                }
            }).into(mBackgroundImageView);
            mTitle = data.getTitle();
            mArtistTextView.setText(data.getTitle());
            mTitleTextView.setText(data.getTitle());
            mAdapter.setList(data.getList());
        }
        // The content area is shown in both cases and the empty view only on failure. Focus moves
        // to the app bar so key navigation starts at the header.
        mContentView.setVisibility(View.VISIBLE);
        mAppBarLayout.requestFocus();
        mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArtistDetailLoader.Result> loader) {

    }

    @Override
    public void onItemClick(View view, List<BaseItemVo> list, int position) {
        BaseItemVo itemVo = list.get(position);
        if (itemVo instanceof DataItemVo) {
            DataItemVo dataItemVo = (DataItemVo) itemVo;
            DataDto dataDto = dataItemVo.getDataDto();
            PlayParamsDto playParamsDto = dataDto.getAttributes().getPlayParams();
            if (playParamsDto == null) {
                return;
            }
            if ("library-playlists".equals(playParamsDto.getKind())) {
                DetailActivity.startPlaylistDetailActivity(requireContext(), playParamsDto.getId(), playParamsDto.isLibrary());
            } else if ("playlist".equals(playParamsDto.getKind())) {
                DetailActivity.startPlaylistDetailActivity(requireContext(), playParamsDto.getId(), playParamsDto.isLibrary());
            } else if ("library-albums".equals(playParamsDto.getKind())) {
                DetailActivity.startAlbumDetailActivity(requireContext(), playParamsDto.getId(), playParamsDto.isLibrary());
            } else if ("album".equals(playParamsDto.getKind())) {
                DetailActivity.startAlbumDetailActivity(requireContext(), playParamsDto.getId(), playParamsDto.isLibrary());
            } else if ("song".equals(playParamsDto.getKind())) {
                SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto, mId, 2, -1);
            }
        }
    }

    @Override
    public void onItemAction(View view, List<BaseItemVo> list, int position, int action, Object data) {
        if (action == 3) {
            BaseItemVo item = list.get(position);
            if (!(item instanceof SeeMoreVo)) {
                return;
            }
            SeeMoreVo seeMoreVo = (SeeMoreVo) item;
            String relationshipsName = seeMoreVo.getId();
            if ("top-songs".equals(relationshipsName)) {
                DetailActivity.startArtistTopSongsActivity(requireContext(), mId, seeMoreVo.getTitle());
            } else {
                MoreActivity.startMoreArtistDataActivity(requireContext(), mId, relationshipsName, seeMoreVo.getTitle());
            }
        } else if (action == 2) {
            BaseItemVo item = list.get(position);
            if (item instanceof DataItemVo) {
                DataItemVo dataItemVo = (DataItemVo) item;
                DataDto dataDto = dataItemVo.getDataDto();
                PlayParamsDto playParamsDto = dataDto.getAttributes().getPlayParams();
                if (playParamsDto == null) {
                    return;
                }
                if ("song".equals(playParamsDto.getKind())) {
                    showItemMenuDialog(dataItemVo);
                }
            }
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (isNotChange(musicState)) {
            return;
        }
        if (isHidden()) {
            return;
        }
        refreshPlayState();
    }

    /**
     * Scans the adapter's sections for each DataListVo with id "top-songs". For each one it
     * collects per-row change bundles into a list stored under "refreshBundles" and notifies that
     * section's position with the bundle as payload. An empty adapter list returns early.
     * Otherwise the notification is sent even when no row changed.
     */
    private void refreshPlayState() {
        List<BaseItemVo> baseItemVoList = mAdapter.getList();
        if (baseItemVoList == null || baseItemVoList.isEmpty()) {
            return;
        }
        for (int i = 0; i < baseItemVoList.size(); i++) {
            BaseItemVo itemVo = baseItemVoList.get(i);
            if (itemVo instanceof DataListVo) {
                DataListVo dataListVo = (DataListVo) itemVo;
                if ("top-songs".equals(dataListVo.getId())) {
                    Bundle bundle = new Bundle();
                    ArrayList<Bundle> bundles = new ArrayList<>();
                    bundle.putParcelableArrayList("refreshBundles", bundles);
                    refreshPlayState(bundles, dataListVo.getItemVoList());
                    mAdapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }

    /**
     * Marks the row whose play id equals the current play id, animating it only while playback is
     * running, and clears the mark on every other song row. A bundle with the row index is added
     * for the current row and for any row that loses its mark. Example: if row 2 becomes current
     * and row 0 was marked before, bundles for 2 and 0 are added. Rows that were already unmarked
     * stay untouched.
     */
    private void refreshPlayState(ArrayList<Bundle> bundles, List<BaseItemVo> baseItemVoList) {
        String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int playState = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < baseItemVoList.size(); i++) {
            BaseItemVo itemVo = baseItemVoList.get(i);
            if (itemVo instanceof DataItemVo) {
                DataItemVo dataItemVo = (DataItemVo) itemVo;
                PlayParamsDto playParamsDto = dataItemVo.getDataDto().getAttributes().getPlayParams();
                if (playParamsDto == null) {
                    continue;
                }
                if ("song".equals(playParamsDto.getKind())) {
                    if (playId.equals(dataItemVo.getPlayId())) {
                        dataItemVo.setShowPlayState(true);
                        dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(playState));
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshPlayState", true);
                        bundle.putInt("refreshPosition", i);
                        bundles.add(bundle);
                    } else {
                        boolean oldShowPlayState = dataItemVo.isShowPlayState();
                        dataItemVo.setShowPlayState(false);
                        dataItemVo.setPlayAnim(false);
                        if (oldShowPlayState) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("refreshPlayState", true);
                            bundle.putInt("refreshPosition", i);
                            bundles.add(bundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts playback from the first row of the top-songs section with play mode 3. With no such
     * section or an empty one, nothing happens.
     */
    private void playAll() {
        List<BaseItemVo> baseItemVoList = getTopSongs();
        if (baseItemVoList == null || baseItemVoList.isEmpty()) {
            return;
        }
        BaseItemVo itemVo = baseItemVoList.get(0);
        DataItemVo dataItemVo = (DataItemVo) itemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto, mId, 2, 3);
    }

    /**
     * Picks an index in the range 0 to size - 1. If the chosen row is not a DataItemVo the call
     * returns without playing and does not try another row.
     */
    private void shufflePlay() {
        List<BaseItemVo> baseItemVoList = getTopSongs();
        if (baseItemVoList == null || baseItemVoList.isEmpty()) {
            return;
        }
        Random random = new Random();
        int randomPosition = random.nextInt(baseItemVoList.size());
        BaseItemVo itemVo = baseItemVoList.get(randomPosition);
        if (!(itemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) itemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        SelnoliaApi.playAppleMusicSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto, mId, 2, 2);
    }

    /**
     * Returns the item list of the first "top-songs" section, or null when the adapter has no such
     * section.
     */
    private List<BaseItemVo> getTopSongs() {
        for (BaseItemVo item : mAdapter.getList()) {
            if (!(item instanceof DataListVo)) {
                continue;
            }
            DataListVo dataListVo = (DataListVo) item;
            if ("top-songs".equals(dataListVo.getId())) {
                return dataListVo.getItemVoList();
            }
        }
        return null;
    }

    /**
     * The bundle carries the id, but onCreateLoader reads mId and mType from the fields instead.
     */
    private void loadData() {
        Bundle bundle = new Bundle();
        bundle.putString("id", mId);
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, bundle, this);
    }

    /**
     * Looks up the top-songs section the same way getTopSongs does and gives the menu the first
     * song's data with menu type 3, play type 2 and the artist as parent. mCoverUrl and mTitle are
     * set only by a successful load, so before that they are null. Without a top-songs section or
     * with an empty one, no dialog opens.
     */
    private void showMenuDialog() {
        List<BaseItemVo> baseItemVoList = null;
        for (BaseItemVo item : mAdapter.getList()) {
            if (!(item instanceof DataListVo)) {
                continue;
            }
            DataListVo dataListVo = (DataListVo) item;
            if ("top-songs".equals(dataListVo.getId())) {
                baseItemVoList = dataListVo.getItemVoList();
                break;
            }
        }
        if (baseItemVoList == null) {
            return;
        }
        if (baseItemVoList.size() == 0) {
            return;
        }
        BaseItemVo itemVo = baseItemVoList.get(0);
        DataItemVo dataItemVo = (DataItemVo) itemVo;
        DataDto dataDto = dataItemVo.getDataDto();

        DetailDialogInfo dialogInfo = new DetailDialogInfo();
        dialogInfo.setDialogMenuType(3);
        dialogInfo.setLibrary(false);
        dialogInfo.setParentId(mId);
        dialogInfo.setDataDto(dataDto);
        dialogInfo.setPlayType(2);
        dialogInfo.setCoverUrl(mCoverUrl);
        dialogInfo.setTitle(mTitle);
        DetailMenuDialog dialog = new DetailMenuDialog(requireContext(), dialogInfo);
        dialog.show();
    }

    /**
     * Copies the song row's identity, text and cover into a DialogInfo and asks the menu to show
     * the album entry.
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
        dialogInfo.setShowAlbum(true);
        AppleMusicMenuDialog dialog = new AppleMusicMenuDialog(requireContext(), dialogInfo);
        dialog.show();
    }
}
