package com.zalnorel.applemusic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseAppleMusicActivity;
import com.zalnorel.applemusic.ui.auth.AppleMusicAuthFragment;

/**
 * Apple Music as a screen of its own: the sign-in check, which opens the main screen once the device is signed in.
 */
public class AppleMusicAuthActivity extends BaseAppleMusicActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppleMusicAuthActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applemusic__auth__activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, AppleMusicAuthFragment.newInstance(false))
                    .commit();
        }
    }
}
