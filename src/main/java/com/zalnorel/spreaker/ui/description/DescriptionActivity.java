/*
 * Hosts a DescriptionFragment for a show or an episode. The static starters put a type code and an
 * id in the intent: 6 for a show and 7 for an episode. onCreate passes both to
 * DescriptionFragment.newInstance. setStatusBar makes the status bar transparent, with dark icons
 * on the light theme.
 */
package com.zalnorel.spreaker.ui.description;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class DescriptionActivity extends SpreakerBaseActivity {

    public static void startShowDescription(Context context, long showId) {
        Intent intent = new Intent(context, DescriptionActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("id", showId);
        context.startActivity(intent);
    }

    public static void startEpisodeDescription(Context context, long episodeId) {
        Intent intent = new Intent(context, DescriptionActivity.class);
        intent.putExtra("type", 7);
        intent.putExtra("id", episodeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spreaker__description__activity);

        Intent intent = getIntent();
        // Missing extras give type 0, which the fragment rejects with an exception.
        int type = intent.getIntExtra("type", 0);
        long id = intent.getLongExtra("id", 0);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, DescriptionFragment.newInstance(type, id))
                    .commit();
        }
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarDarkFont(SPUtil.isLightTheme(this))
                .transparentNavigationBar().init();
    }
}
