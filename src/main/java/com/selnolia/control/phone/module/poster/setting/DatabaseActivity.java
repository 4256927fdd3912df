package com.selnolia.control.phone.module.poster.setting;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.main.PosterFragmentActivity;
import com.selnolia.control.phone.module.poster.pad.setting.DatabaseFragment;

/**
 * The phone screen of {@link DatabaseFragment}.
 */
public class DatabaseActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new DatabaseFragment();
    }
}
