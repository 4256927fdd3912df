package com.selnolia.control.phone.module.poster.setting;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.main.PosterFragmentActivity;
import com.selnolia.control.phone.module.poster.pad.setting.PosterDirectoryFragment;

/**
 * The phone screen of {@link PosterDirectoryFragment}.
 */
public class PosterDirectoryActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new PosterDirectoryFragment();
    }
}
