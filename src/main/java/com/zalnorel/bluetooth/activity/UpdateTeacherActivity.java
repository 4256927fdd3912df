/*
 * Shows a fixed help screen from its layout with a translated title; the only click it handles is
 * the back button, which finishes it.
 */
package com.zalnorel.bluetooth.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.bluetooth.R;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;

public class UpdateTeacherActivity extends BaseThemeActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On phones, portrait is requested first and then LOCKED, which keeps whatever orientation
        // is current.
        if (OrientationUtil.isPhone(this)){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        setContentView(R.layout.bluetooth_activity_update_teacher);
        ((TextView)findViewById(R.id.title_text)).setText(R.string.update_teacher);
        findViewById(R.id.title_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back){
            finish();
        }
    }
}
