package com.selnolia.control.phone.module.control.activity;

import android.os.Bundle;
import android.view.View;

import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.BaseMusicThemeActivity;

/**
 * The remote control (the device home's remote module): each key sends the device its key name
 * through ControlPresenter (sendkey?key=Key.NAME).
 */
public class ControlActivity extends BaseMusicThemeActivity implements View.OnClickListener {
    private ControlPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);
        presenter = new ControlPresenter(getDevice());
        presenter.attachView(this);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        int[] keys = {R.id.key_up, R.id.key_down, R.id.key_left, R.id.key_right, R.id.key_ok,
                R.id.key_back, R.id.key_home, R.id.key_menu, R.id.key_volume_up,
                R.id.key_volume_down, R.id.key_power};
        for (int key : keys) {
            findViewById(key).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        presenter.controlKey(keyName(v.getId()));
    }

    /**
     * The device's name of the key a button stands for.
     */
    private static String keyName(int id) {
        if (id == R.id.key_up) return "Up";
        if (id == R.id.key_down) return "Down";
        if (id == R.id.key_left) return "Left";
        if (id == R.id.key_right) return "Right";
        if (id == R.id.key_ok) return "Ok";
        if (id == R.id.key_back) return "Back";
        if (id == R.id.key_home) return "Home";
        if (id == R.id.key_menu) return "Menu";
        if (id == R.id.key_volume_up) return "VolumeUp";
        if (id == R.id.key_volume_down) return "VolumeDown";
        return "PowerOn.Standby";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }
}
