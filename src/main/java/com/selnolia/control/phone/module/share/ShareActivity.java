package com.selnolia.control.phone.module.share;

import android.os.Bundle;
import android.widget.TextView;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.ToastUtil;

import java.io.File;

/**
 * An APK opened with this app (HomeActivity / ControlHomeActivity installShareApk pass its
 * "path"): shows the file and, on Install, sends it to the device (Utils.postFile to
 * /SelnoliaControlCenter/Apps/installApk) for the device to install.
 */
public class ShareActivity extends BaseThemeActivity {
    private static final String INSTALL_APK = "/SelnoliaControlCenter/Apps/installApk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        File file = new File(String.valueOf(getIntent().getStringExtra("path")));
        ((TextView) findViewById(R.id.share_file)).setText(file.getName());
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_install).setOnClickListener(v -> {
            v.setEnabled(false);
            String url = Utils.toUrl(getDevice(), INSTALL_APK);
            new Thread(() -> {
                String answer = Utils.postFile(url, file);
                runOnUiThread(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    ToastUtil.showToast(this, answer == null ? R.string.shell_core_share_failed : R.string.shell_core_share_sent);
                    finish();
                });
            }).start();
        });
    }
}
