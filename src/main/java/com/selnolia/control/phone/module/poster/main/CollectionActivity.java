package com.selnolia.control.phone.module.poster.main;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.pad.CollectionFragment;

/**
 * The phone screen of {@link CollectionFragment}.
 */
public class CollectionActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new CollectionFragment();
    }
}
