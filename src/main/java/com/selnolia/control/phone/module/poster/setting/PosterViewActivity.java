package com.selnolia.control.phone.module.poster.setting;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.main.PosterFragmentActivity;
import com.selnolia.control.phone.module.poster.pad.setting.PosterViewFragment;

/**
 * The phone screen of {@link PosterViewFragment}.
 */
public class PosterViewActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new PosterViewFragment();
    }
}
