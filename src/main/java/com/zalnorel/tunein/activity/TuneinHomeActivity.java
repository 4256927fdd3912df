package com.zalnorel.tunein.activity;

import android.os.Bundle;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseAcitivity;
import com.zalnorel.tunein.fragment.TuneinHomeFragment;
import com.zalnorel.tuneinapi.manager.TuneinActivityManager;

/**
 * The TuneIn home screen of the portrait layout, opened by the web login once the device holds a
 * TuneIn login: the home fragment (categories as tabs, search and account buttons).
 */
public class TuneinHomeActivity extends TuneinBaseAcitivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tunein_activity_home);
        TuneinActivityManager.getInstance().addActivity(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, TuneinHomeFragment.newInstance(false))
                    .commit();
        }
    }

    @Override
    public void initView() {
    }
}
