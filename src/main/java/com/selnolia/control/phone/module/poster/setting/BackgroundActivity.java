package com.selnolia.control.phone.module.poster.setting;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.main.PosterFragmentActivity;
import com.selnolia.control.phone.module.poster.pad.setting.BackgroundFragment;

/**
 * The phone screen of {@link BackgroundFragment}.
 */
public class BackgroundActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new BackgroundFragment();
    }
}
