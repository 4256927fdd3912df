package com.selnolia.control.phone.module.remotescreen;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The device's screen for devices on Android 15 (the home's screen-cast entries open it with the
 * device's "host"): the whole screen is a RemoteScreenFragmentAndroid15 for that host.
 */
public class RemoteScreenActivityAndroid15 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.primary);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.primary, RemoteScreenFragmentAndroid15.newInstance(getIntent().getStringExtra("host")))
                    .commitAllowingStateLoss();
        }
    }
}
