package com.selnolia.control.phone.module.poster.main;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.pad.SearchFragment;

/**
 * The phone screen of {@link SearchFragment}.
 */
public class SearchActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new SearchFragment();
    }
}
