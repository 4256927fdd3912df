/*
 * Base activity for player screens that attaches itself to the MusicManager singleton in onCreate
 * and detaches in onDestroy, so each subclass instance stays attached for its lifetime;
 * openPlayDetail forwards to PlayTool.openDetail.
 */
package com.selnolia.streamer.player.activity;

import android.os.Bundle;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.PlayTool;

public class AudioBaseActivity extends BaseActivity {

    protected void openPlayDetail() {
        PlayTool.openDetail(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }


}
