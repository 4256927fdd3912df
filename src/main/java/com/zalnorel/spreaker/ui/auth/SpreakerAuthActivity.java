/*
 * Shows the auth screen as a single SpreakerAuthFragment in R.id.fragmentContainerView.
 */
package com.zalnorel.spreaker.ui.auth;

import android.os.Bundle;
import android.util.Log;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseActivity;

public class SpreakerAuthActivity extends SpreakerBaseActivity {
    private static final String TAG = "SpreakerAuthActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.spreaker__auth__activity);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainerView, SpreakerAuthFragment.newInstance())
                    .commit();
        }
    }
}
