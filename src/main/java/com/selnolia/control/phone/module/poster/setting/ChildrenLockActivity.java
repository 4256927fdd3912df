package com.selnolia.control.phone.module.poster.setting;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.module.poster.main.PosterFragmentActivity;
import com.selnolia.control.phone.module.poster.pad.setting.ChildrenLockFragment;

/**
 * The phone screen of {@link ChildrenLockFragment}.
 */
public class ChildrenLockActivity extends PosterFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ChildrenLockFragment();
    }
}
