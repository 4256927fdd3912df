/*
 * Main Spreaker screen: it hosts SpreakerMainFragment in fragmentContainerView and turns the back
 * button into a press-twice-to-exit gesture with a two-second window.
 */
package com.zalnorel.spreaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zalnorel.spreaker.base.SpreakerBaseActivity;
import com.zalnorel.spreaker.ui.main.SpreakerMainFragment;

public class SpreakerMainActivity extends SpreakerBaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the hint; 0 means none yet, so the
     * first press always shows the toast.
     */
    private long mLastBackTime = 0L;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SpreakerMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.spreaker__main__activity);

        // set the main fragment only on first creation; a recreated activity restores its own.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, SpreakerMainFragment.newInstance(true))
                    .commit();
        }
    }


    @Override
    public void onBackPressed() {
        // Back never pops fragments from here; every press goes to exit.
        exit();
    }

    public void exit() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms (1500
        // < 2000) finishes; one at 12500 ms instead shows the toast again and restarts the window.
        if (System.currentTimeMillis() - mLastBackTime < 2 * 1000L) {
            finish();
        } else {
            mLastBackTime = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.spreaker_press_again_to_exit), Toast.LENGTH_SHORT).show();
        }
    }
}
