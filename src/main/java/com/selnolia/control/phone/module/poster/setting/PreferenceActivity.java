package com.selnolia.control.phone.module.poster.setting;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.main.PosterFragmentActivity;
import com.selnolia.control.phone.module.poster.pad.setting.PreferenceFragment;

/**
 * The phone screen of {@link PreferenceFragment}.
 */
public class PreferenceActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new PreferenceFragment();
    }
}
