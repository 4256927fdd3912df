/*
 * Supplies the pages of a tabbed search screen, making one result fragment per tab according to
 * the tab's type. Each fragment is kept in a map keyed by type, so search and stopSearch can
 * forward to every page that exists and skip the others. instantiateItem records fragments that
 * the FragmentManager hands back without calling getItem, so restored pages are reached as well.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnolia.control.phone.module.music.fragment.search.AlbumArtistResultFragment;
import com.selnolia.control.phone.module.music.fragment.search.AlbumResultFragment;
import com.selnolia.control.phone.module.music.fragment.search.ArtistResultFragment;
import com.selnolia.control.phone.module.music.fragment.search.ComposerResultFragment;
import com.selnolia.control.phone.module.music.fragment.search.MusicFileResultFragment;
import com.selnolia.control.phone.module.music.fragment.search.MusicResultFragment;
import com.selnolia.control.phone.module.music.fragment.search.MusicSearchResultFragment;

import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab type codes that getItem maps to result fragment classes; any other value makes getItem
     * throw.
     */
    public static final int TYPE_TRACK = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_ALBUM_ARTIST = 3;
    public static final int TYPE_ALBUM = 4;
    public static final int TYPE_COMPOSER = 5;
    public static final int TYPE_FILE = 6;
    private final List<Tab> tabs;
    /**
     * Keyed by tab type, so two tabs with the same type share one entry and the later one wins.
     */
    private final SparseArray<MusicSearchResultFragment<?>> fragments = new SparseArray<>();

    public SearchPagerAdapter(@NonNull FragmentManager fm, List<Tab> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    public void search(String key) {
        // Only pages already created get the key, and a page created later does not receive it
        // from this call.
        for (Tab tab : tabs) {
            MusicSearchResultFragment<?> fragment = fragments.get(tab.getType());
            if (fragment == null) {
                continue;
            }
            fragment.search(key);
        }
    }

    public void stopSearch() {
        for (Tab tab : tabs) {
            MusicSearchResultFragment<?> fragment = fragments.get(tab.getType());
            if (fragment == null) {
                continue;
            }
            fragment.stopSearch();
        }
    }

    @Override
    public int getCount() {
        // A null tab list counts as no pages.
        return tabs == null ? 0 : tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return an existing fragment without calling getItem, so the map is
        // refreshed here on every instantiation.
        Object item = super.instantiateItem(container, position);
        if (item instanceof MusicSearchResultFragment) {
            fragments.put(tabs.get(position).getType(), (MusicSearchResultFragment<?>) item);
        }
        return item;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment each call and registers it at once, so the map holds it even
        // before it is attached.
        int type = tabs.get(position).getType();
        MusicSearchResultFragment<?> fragment;
        if (type == TYPE_TRACK) {
            fragment = new MusicResultFragment();
        } else if (type == TYPE_ALBUM_ARTIST) {
            fragment = new AlbumArtistResultFragment();
        } else if (type == TYPE_ARTIST) {
            fragment = new ArtistResultFragment();
        } else if (type == TYPE_ALBUM) {
            fragment = new AlbumResultFragment();
        } else if (type == TYPE_COMPOSER) {
            fragment = new ComposerResultFragment();
        } else if (type == TYPE_FILE) {
            fragment = new MusicFileResultFragment();
        } else {
            throw new IllegalArgumentException("type=" + type);
        }
        fragments.put(type, fragment);
        return fragment;
    }

    public static class Tab {
        private final int type;
        private final String title;

        public Tab(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
