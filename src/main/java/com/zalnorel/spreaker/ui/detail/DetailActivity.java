/*
 * Hosts a DetailFragment for one screen type, started through two launch helpers that put the type
 * and, for the show screen, its id into the intent extras. onCreate reads those extras back and
 * passes them to DetailFragment.newInstance, and setStatusBar sets up the system bars through
 * ImmersionBar.
 */
package com.zalnorel.spreaker.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class DetailActivity extends SpreakerBaseActivity {

    public static void startShowDetailActivity(Context context, long id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void startUserLikeEpisodesActivity(Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        // No id extra is put, so onCreate reads the default 0 for this screen.
        intent.putExtra("type", 5);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spreaker__detail__activity);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        long id = intent.getLongExtra("id", 0);
        Fragment fragment = DetailFragment.newInstance(type, id);
        // After recreation the fragment manager restores the earlier fragment, so the new one is
        // only committed on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, fragment).commit();
        }
    }

    @Override
    protected void setStatusBar() {
        final int color = ThemeManager.getInstance().getColor(this, R.attr.spreaker_nav_bar_color);
        // On a light theme the status bar text and navigation icons turn dark.
        boolean lightTheme = SPUtil.isLightTheme(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(lightTheme)
                .navigationBarColorInt(color)
                .navigationBarDarkIcon(lightTheme)
                .init();
    }

}
