package com.zalnorel.applemusic.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseAppleMusicActivity;


/**
 * The Apple Music main screen (home, charts, library tabs) as a screen of its own.
 */
public class AppleMusicMainActivity extends BaseAppleMusicActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppleMusicMainActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applemusic__main__activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, AppleMusicMainFragment.newInstance(false))
                    .commit();
        }
    }
}
