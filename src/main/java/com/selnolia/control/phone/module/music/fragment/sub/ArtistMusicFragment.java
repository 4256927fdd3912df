/*
 * Lists an artist's or composer's tracks on SubFragment, which supplies the adapter, mTotal,
 * focusPosition, header and title views. artistType picks between the artist and composer versions
 * of the requests, play calls and stored sort keys. refresh clears the list and asks MusicManager
 * for 100 tracks, and loadMore asks for the next page without counting the header row. Every play
 * action sends the same sort through PlayHelper, so tracks play in the order shown.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.utils.AlbumBgdTransformation;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;

/**
 * 艺术家歌曲
 *
 */
public class ArtistMusicFragment extends SubFragment {
    private ArtistInfo mArtist;
    private int artistType;
    private boolean isHasHeader;
    private boolean isNeedTitle = true;//是否需要额外显示标题栏
    private boolean isNeedColorTitle = true;//颜色标题栏和标准标题栏选择显示一个
    private int sort = -1;

    /**
     * The artist is set directly and also stored in the bundle; the type is not, and setArtistType
     * adds it later.
     */
    public static ArtistMusicFragment newInstance(ArtistInfo list, boolean isHasHeader, boolean isNeedTitle, boolean isNeedColorTitle) {
        ArtistMusicFragment fragment = new ArtistMusicFragment();
        fragment.setArtist(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("hasHeader", isHasHeader);
        bundle.putSerializable("needTitle", isNeedTitle);
        bundle.putSerializable("isNeedColorTitle", isNeedColorTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces whatever setArtist stored with the bundle's copy.
            mArtist = (ArtistInfo) getArguments().get("list");
            isHasHeader = getArguments().getBoolean("hasHeader");
            isNeedTitle = getArguments().getBoolean("needTitle");
            isNeedColorTitle = getArguments().getBoolean("isNeedColorTitle");
            // Falls back to the field, so a type set before arguments existed is kept.
            artistType = getArguments().getInt("artistType", artistType);
        }
        // Reads the stored sort here, so setArtistType has to be called before onCreate for the
        // right key to be used.
        setSort();
    }

    @Override
    public void onCreateView(View contentView) {
        // The plain background is hidden; onLoadIcon fills mBackgroundImg instead.
        mBackground.setVisibility(View.GONE);
    }

    @Override
    protected void onPlay(PlayHelper helper) {
        if (artistType == 0) {
            // The helper comes from SubFragment; only the sort and the target are added here.
            helper.sort(sort).playArtist(mArtist.getId());
        } else {
            helper.sort(sort).playComposer(mArtist.getId());
        }
    }

    @Override
    protected void onPlayAll() {
        if (artistType == 0) {
            // Play mode "3" is used for play-all and "2" for shuffle; both keep the list's sort.
            PlayHelper.helper().setPlayMode("3").sort(sort).playArtist(mArtist.getId());
        } else {
            PlayHelper.helper().setPlayMode("3").sort(sort).playComposer(mArtist.getId());
        }
    }

    @Override
    protected void onShufflePlayAll() {
        if (artistType == 0) {
            PlayHelper.helper().setPlayMode("2").sort(sort).playArtist(mArtist.getId());
        } else {
            PlayHelper.helper().setPlayMode("2").sort(sort).playComposer(mArtist.getId());
        }
    }

    public ArtistMusicFragment setArtist(ArtistInfo artistInfo) {
        mArtist = artistInfo;
        return this;
    }

    @Override
    protected String getTitle() {
        return mArtist.getName();
    }

    @Override
    protected boolean isHasHeader() {
        return isHasHeader;
    }

    @Override
    protected boolean isNeedColorTitle() {
        return isNeedColorTitle;
    }

    @Override
    protected boolean isNeedNormalTitle() {
        return isNeedTitle;
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public void refresh() {
        // Clears the list at once and resets the total, so loadMore cannot page until the first
        // result arrives.
        mTotal = -1;
        focusPosition = 0;
        mAdapter.setList(new ArrayList<>());
        if (artistType == 0)
            MusicManager.getAsync().getArtistMusics(mArtist.getId(), 0, 100, sort);
        else
            MusicManager.getAsync().getComposerTrack(mArtist.getId(), 0, 100, sort);
    }

    @Override
    protected void loadMore() {
        // The header row is not a track: with a header and 101 rows, c is 100, and that is the
        // next offset.
        int c = mAdapter.getItemCount() - (isHasHeader() ? 1 : 0);
        if (c < mTotal) {
            if (artistType == 0)
                MusicManager.getAsync().getArtistMusics(mArtist.getId(), c, 100, sort);
            else
                MusicManager.getAsync().getComposerTrack(mArtist.getId(), c, 100, sort);
        }
    }

    @Override
    protected void onLoadIcon() {
        // Two loads run: the icon falls back to the theme's artist image, and the background gets
        // the same artist image through AlbumBgdTransformation.
        mIcon.setVisibility(View.VISIBLE);
        MusicImageLoader.create(this)
                .artist(mArtist)
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                .error(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                .loadArtist()
                .into(mIcon);
        MusicImageLoader.create(this)
                .artist(mArtist)
                .transform(new AlbumBgdTransformation(getLifecycleActivity()))
                .loadArtist()
                .into(mBackgroundImg);
    }

    /**
     * Also written into the arguments so onCreate restores the type; it has no effect on a sort
     * already read unless setSort runs again.
     */
    public void setArtistType(int artistType) {
        this.artistType = artistType;
        if (getArguments() != null) getArguments().putInt("artistType", artistType);
    }

    public void sort(View view) {
        // Reloads the stored sort before the window opens, then applies, refreshes and saves
        // whatever the user picks.
        setSort();
        SortWindow sortWindow = new SortWindow(getContext(), 9, sort);
        sortWindow.setPlay(getContext(), view);
        sortWindow.setListener(new SortWindow.OnSortListener() {
            @Override
            public void onSort(int sort) {
                ArtistMusicFragment.this.sort = sort;
                refresh();
                saveSort();
            }
        });
        sortWindow.showAsDropDown(view);
    }

    /**
     * Any artistType other than 0 or 1 keeps the current sort.
     */
    private void setSort() {
        if (artistType == 0) sort = SPUtil.getArtistSortMusic(requireContext());
        if (artistType == 1) sort = SPUtil.getComposerSortMusic(requireContext());
    }

    private void saveSort() {
        if (artistType == 0) SPUtil.setArtistSortMusic(requireContext(), sort);
        if (artistType == 1) SPUtil.setComposerSortMusic(requireContext(), sort);
    }

    @Override
    protected int getEmptyHint() {
        return R.string.hint_empty_artist_musics;
    }
}
