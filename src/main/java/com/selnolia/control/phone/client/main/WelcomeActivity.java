package com.selnolia.control.phone.client.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.utils.SPUtil;

/**
 * The launcher. It shows nothing itself: it opens the home of the UI the saved setting names (the
 * new UI's HomeActivityV2, whose devices page lists the devices, or the device list MainActivity,
 * which opens the saved device once per process) and closes. HomeSettingActivity and ThemeActivity
 * start it again, with the task cleared, after the UI or the theme changes.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (SPUtil.isNewUI(this)) {
            intent = new Intent(this, HomeActivityV2.class);
            intent.putExtra("fromWelcome", true);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
