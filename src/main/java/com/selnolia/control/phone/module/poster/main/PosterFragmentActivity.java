package com.selnolia.control.phone.module.poster.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;

/**
 * A phone screen of the poster module that shows the page a tablet opens in place: the page is
 * given the intent's extras as its arguments (the same keys, "sb", "aggregation", "posterConfig")
 * and opens its own pages over itself in fragment_container_inner.
 */
public abstract class PosterFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_host);
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            fragment.setArguments(getIntent().getExtras());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).set_fragmentManager(getSupportFragmentManager());
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
        }
    }
}
