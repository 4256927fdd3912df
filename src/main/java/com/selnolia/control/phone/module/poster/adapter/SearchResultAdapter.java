/*
 * Pages search results by category, with one lazily created SearchResultFragment per title in
 * categories, each given the same fragment manager. setResult fills pages 0 to 3 with all results,
 * movies, TV shows and collections, so categories needs at least four titles in that order.
 */
package com.selnolia.control.phone.module.poster.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalnorel.mylibrary.posterbean.PosterSearchResult;
import com.selnolia.control.phone.module.poster.fragment.SearchResultFragment;

public class SearchResultAdapter extends FragmentPagerAdapter {

    private FragmentManager manager;
    private SearchResultFragment[] fragments;
    private String[] categories;

    public SearchResultAdapter(FragmentManager fm, String[] categories) {
        super(fm);
        this.manager = fm;
        this.categories = categories;
        // The page count equals the number of titles; slots stay null until getItem first fills
        // them.
        this.fragments = new SearchResultFragment[categories.length];
    }

    public void setResult(PosterSearchResult result) {
        getItem(0).setResult(result.getAll());
        getItem(1).setResult(result.getMovies());
        getItem(2).setResult(result.getTvs());
        getItem(3).setResult(result.getCollections());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position];
    }

    /**
     * Returns the stored fragment for a position, creating and caching it on first use, so
     * setResult and the pager work on the same instances.
     */
    @Override
    public SearchResultFragment getItem(int position) {
        SearchResultFragment fragment = fragments[position];
        if (fragment == null) {
            fragment = new SearchResultFragment();
            fragment.set_fragmentManager(manager);
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
