/*
 * Lists the user's favorite tracks on SubFragment, always with a header row and the colored title.
 * The sort is kept in SPUtil: onCreate reads it, the menu's SortWindow changes and saves it, and
 * the play actions read the stored value again. Requests go through MusicManager.getSortFavorites
 * in pages of 100.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;

/**
 * 收藏歌曲
 *
 */
public class FavoriteFragment extends SubFragment {
    /**
     * Replaced in onCreate by the stored favorite sort.
     */
    private int sort = 0;

    /**
     * isFromFavor is set on the field at once and kept in the bundle, so onCreate can restore it.
     */
    public static FavoriteFragment newInstance(boolean isFromFavor) {
        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no stored flag, onCreate treats the fragment as not opened from favorites.
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
        sort = SPUtil.getFavoriteSongSort(getContext());
    }

    @Override
    protected String getTitle() {
        return requireActivity().getString(R.string.favorite_tracks);
    }

    @Override
    protected void refresh() {
        // Unlike the sort change, this leaves the current rows in place while the first page is
        // requested.
        mTotal = -1;
        focusPosition = 0;
        MusicManager.getAsync().getSortFavorites(0, 100, sort);
    }

    @Override
    protected void loadMore() {
        // isHasHeader is always true here, so c is the row count minus one; for example, 101 rows
        // gives offset 100.
        int c = mAdapter.getItemCount() - (isHasHeader() ? 1 : 0);
        if (c < mTotal) {
            MusicManager.getAsync().getSortFavorites(c, 100, sort);
        }
    }

    @Override
    protected void onLoadIcon() {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(R.drawable.img_sc_single);
        // The menu button shows the theme's sort icon, and onMenu opens the sort window from it.
        menu.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_ic_sort));
        menu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMenu(View view) {
        super.onMenu(view);
        SortWindow sortWindow = new SortWindow(getContext(), 20, sort);
        sortWindow.setPlay(getContext(), menu);
        sortWindow.setListener(new SortWindow.OnSortListener() {
            @Override
            public void onSort(int s) {
                // Saves the choice first, then clears the list and requests offset 0; mTotal and
                // focusPosition are left as they are.
                sort = s;
                SPUtil.setFavoriteSongSort(getContext(), sort);
                mAdapter.setList(new ArrayList<>());
                MusicManager.getAsync().getSortFavorites(0, 100, sort);
            }
        });
        sortWindow.showAsDropDown(view);
    }

    @Override
    protected void onPlay(PlayHelper helper) {
        // Reads the saved sort instead of the field; after onSort both hold the same value.
        helper.sort(SPUtil.getFavoriteSongSort(getLifecycleActivity())).playFavorite();
    }

    @Override
    protected void onPlayAll() {
        String mode = "3";
        PlayHelper.helper()
                .sort(SPUtil.getFavoriteSongSort(getLifecycleActivity()))
                .setPlayMode(mode)
                .playFavorite();
    }

    @Override
    protected void onShufflePlayAll() {
        String mode = "2";
        PlayHelper.helper()
                .sort(SPUtil.getFavoriteSongSort(getLifecycleActivity()))
                .setPlayMode(mode)
                .playFavorite();
    }

    @Override
    protected int getEmptyHint() {
        return R.string.hint_empty_favorite;
    }

    @Override
    protected boolean isHasHeader() {
        // Always true, which fixes the one-row offset in loadMore.
        return true;
    }

    @Override
    protected boolean isNeedColorTitle() {
        return true;
    }

    @Override
    protected boolean isNeedNormalTitle() {
        return false;
    }


}
