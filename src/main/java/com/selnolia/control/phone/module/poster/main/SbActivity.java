package com.selnolia.control.phone.module.poster.main;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.pad.SbFragment;

/**
 * The phone screen of {@link SbFragment}.
 */
public class SbActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new SbFragment();
    }
}
