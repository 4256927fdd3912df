/*
 * Hosts either the album or the playlist description fragment, chosen by a type code in the
 * launching intent. The two static starters put the type, id and library flag into the intent;
 * onCreate reads them back and places the matching fragment in the container. setStatusBar makes
 * the status and navigation bars transparent with content drawn beneath them, which is why the
 * fragments pad their top bars by the status bar height.
 */
package com.zalnorel.applemusic.ui.description;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseAppleMusicActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;

public class DescriptionActivity extends BaseAppleMusicActivity {
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_IS_LIBRARY = "isLibrary";

    /**
     * Type codes are stored under KEY_TYPE; 0 is the default when the extra is absent, and it
     * matches neither.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_PLAYLIST = 2;

    public static void startAlbumDescriptionActivity(Context context, String id, boolean isLibrary) {
        Intent intent = new Intent(context, DescriptionActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_ALBUM);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_IS_LIBRARY, isLibrary);
        context.startActivity(intent);
    }

    public static void startPlaylistDescriptionActivity(Context context, String id, boolean isLibrary) {
        Intent intent = new Intent(context, DescriptionActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_PLAYLIST);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_IS_LIBRARY, isLibrary);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applemusic__description__activity);

        Intent intent = getIntent();

        // A missing or unknown type falls through both branches, leaving the container empty. A
        // missing library flag defaults to false, and a missing id arrives as null.
        int type = intent.getIntExtra(KEY_TYPE, 0);
        if (type == TYPE_ALBUM) {
            String id = intent.getStringExtra(KEY_ID);
            boolean isLibrary = intent.getBooleanExtra(KEY_IS_LIBRARY, false);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainerView, AlbumDescriptionFragment.newInstance(id, isLibrary))
                    .commit();
        } else if (type == TYPE_PLAYLIST) {
            String id = intent.getStringExtra(KEY_ID);
            boolean isLibrary = intent.getBooleanExtra(KEY_IS_LIBRARY, false);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainerView, PlaylistDescriptionFragment.newInstance(id, isLibrary))
                    .commit();
        }
    }

    @Override
    protected void setStatusBar() {
        // Status bar icons are dark only when SPUtil reports a light theme, so they stay readable
        // on light backgrounds.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(SPUtil.isLightTheme(this))
                .transparentNavigationBar()
                .init();
    }
}
