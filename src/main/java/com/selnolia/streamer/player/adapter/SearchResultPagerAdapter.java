/*
 * Supplies four search result pages and their tab titles; each title is a string resource followed
 * by a result count in parentheses. Positions pair up as 0 music with trackCount, 1 artist with
 * artistCount, 2 album with albumCount, and 3 file-name music with fileCount. getItem,
 * getPageTitle and TAB_TITLES must keep this order. Each setter stores its count and calls
 * notifyDataSetChanged, so the titles are read again.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.fragment.search.SearchAlbumFragment;
import com.selnolia.streamer.player.fragment.search.SearchArtistFragment;
import com.selnolia.streamer.player.fragment.search.SearchMusicByFileNameFragment;
import com.selnolia.streamer.player.fragment.search.SearchMusicFragment;

public class SearchResultPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets getCount(), so adding a tab means adding an entry here and matching cases in
     * getItem and getPageTitle.
     */
    @StringRes
    public static final int[] TAB_TITLES = new int[]{
            R.string.tab_text_1,
            R.string.tab_text_2,
            R.string.tab_text_3,
            R.string.tab_text_6
    };
    private final Context mContext;

    private int trackCount = 0;
    private int albumCount = 0;
    private int artistCount = 0;
    private int fileCount = 0;

    public SearchResultPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }


    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 1:
                return SearchArtistFragment.newInstance();
            case 2:
                return SearchAlbumFragment.newInstance();
            case 3:
                return SearchMusicByFileNameFragment.newInstance();
        }
        // Position 0, and any position not matched above, gets the music fragment.
        return SearchMusicFragment.newInstance();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // For example, with trackCount 7 the first tab reads the tab_text_1 string
                // followed by "(7)". Index 1 pairs with artistCount and index 2 with albumCount,
                // matching the fragments in getItem.
                return mContext.getResources().getString(TAB_TITLES[0]) + "(" + trackCount + ")";
            case 1:
                return mContext.getResources().getString(TAB_TITLES[1]) + "(" + artistCount + ")";
            case 2:
                return mContext.getResources().getString(TAB_TITLES[2]) + "(" + albumCount + ")";
            case 3:
                return mContext.getResources().getString(TAB_TITLES[3]) + "(" + fileCount + ")";
        }
        // Reached only for a position outside 0 to 3, and then the title carries no count.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
        notifyDataSetChanged();
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
        notifyDataSetChanged();
    }

    public void setArtistCount(int artistCount) {
        this.artistCount = artistCount;
        notifyDataSetChanged();
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }


}
