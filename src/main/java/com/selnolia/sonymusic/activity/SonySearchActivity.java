package com.selnolia.sonymusic.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseActivity;
import com.selnolia.sonymusic.pad.SonySearchFragment;

/**
 * The search page on the phone: SonySearchFragment full screen.
 */
public class SonySearchActivity extends SonyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container_inner);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_inner, SonySearchFragment.newInstance(getSupportFragmentManager()))
                    .commitNow();
        }
    }
}
