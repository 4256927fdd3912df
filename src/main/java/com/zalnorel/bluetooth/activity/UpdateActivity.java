/*
 * Shows an update screen built from an UpdateBean passed as the serializable "data" extra: the
 * title gets the version and the body gets the info text. The back button closes the screen, and
 * the update_teacher button opens UpdateTeacherActivity.
 */
package com.zalnorel.bluetooth.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.bean.UpdateBean;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;

public class UpdateActivity extends BaseThemeActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (OrientationUtil.isPhone(this)){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        setContentView(R.layout.bluetooth_activity_update);
        initStatusBar();
        TextView title  = findViewById(R.id.title_text);
        TextView tv_text = findViewById(R.id.tv_text);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.update_teacher).setOnClickListener(this);
        // The starting intent must carry this extra; if it is missing, bean is null and the next
        // line throws. For example, version "1.2" shows as the update string followed by "(1.2)".
        UpdateBean bean = (UpdateBean) getIntent().getSerializableExtra("data");
        title.setText(getString(R.string.update) + "(" + bean.getData().getOversion() + ")");
        tv_text.setText(bean.getData().getInfo());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back){
            finish();
        }else if (v.getId() == R.id.update_teacher){
            startActivity(new Intent(UpdateActivity.this, UpdateTeacherActivity.class));
        }
    }
}
