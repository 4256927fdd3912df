/*
 * Hosts a single MoreFragment whose content is chosen by the intent extras. The static starters
 * put KEY_TYPE into the intent, and the request-based screens also add a request type, a title and
 * an id. onCreate reads these back and picks the matching MoreFragment factory. Types 7 and 8
 * carry request data, while every other value, including 0 when no type extra is present, goes to
 * MoreFragment.newInstance(type) unchanged.
 */
package com.zalnorel.applemusic.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseAppleMusicActivity;

public class MoreActivity extends BaseAppleMusicActivity {

    /**
     * Intent extra keys shared by the starters and onCreate; if a key changes on one side only,
     * onCreate reads the defaults instead (0 for the type, null for the strings).
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_REQUEST_ID = "requestId";
    public static final String KEY_REQUEST_TYPE = "requestType";

    /**
     * Values for KEY_TYPE. onCreate handles TYPE_MORE and TYPE_MORE_ARTIST_DATA itself and passes
     * any other value straight to MoreFragment.
     */
    public static final int TYPE_LIBRARY_PLAYLIST = 1;
    public static final int TYPE_LIBRARY_ARTIST = 2;
    public static final int TYPE_LIBRARY_ALBUM = 3;
    public static final int TYPE_LIBRARY_RECENTLY_ADDED = 4;
    public static final int TYPE_PLAYLIST = 5;
    public static final int TYPE_ALBUM = 6;
    public static final int TYPE_MORE = 7;
    public static final int TYPE_MORE_ARTIST_DATA = 8;

    public static void startLibraryPlaylistActivity(Context context) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_LIBRARY_PLAYLIST);
        context.startActivity(intent);
    }

    public static void startLibraryArtistActivity(Context context) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_LIBRARY_ARTIST);
        context.startActivity(intent);
    }

    public static void startLibraryAlbumActivity(Context context) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_LIBRARY_ALBUM);
        context.startActivity(intent);
    }

    public static void startLibraryRecentlyAddedActivity(Context context) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_LIBRARY_RECENTLY_ADDED);
        context.startActivity(intent);
    }

    public static void startPlaylistActivity(Context context) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_PLAYLIST);
        context.startActivity(intent);
    }

    /**
     * Opens a request-type screen; requestType and title are read back in onCreate and passed to
     * MoreFragment.newInstance(requestType, title).
     */
    public static void startMoreActivity(Context context, String requestType, String title) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_MORE);
        intent.putExtra(KEY_REQUEST_TYPE, requestType);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Like startMoreActivity, but also carries the id under KEY_REQUEST_ID, which selects the
     * three-argument MoreFragment factory.
     */
    public static void startMoreArtistDataActivity(Context context, String id, String requestType, String title) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_MORE_ARTIST_DATA);
        intent.putExtra(KEY_REQUEST_ID, id);
        intent.putExtra(KEY_REQUEST_TYPE, requestType);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applemusic__more__activity);
        Intent intent = getIntent();
        // A missing type extra yields 0, which falls through to the last branch.
        int type = intent.getIntExtra(KEY_TYPE, 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction is built on every creation, so a new fragment instance is created each
        // time, even when the commit below is skipped.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (type == TYPE_MORE) {
            String requestType = intent.getStringExtra(KEY_REQUEST_TYPE);
            String title = intent.getStringExtra(KEY_TITLE);
            transaction.replace(R.id.fragmentContainerView, MoreFragment.newInstance(requestType, title));
        } else if (type == TYPE_MORE_ARTIST_DATA) {
            String requestId = intent.getStringExtra(KEY_REQUEST_ID);
            String requestType = intent.getStringExtra(KEY_REQUEST_TYPE);
            String title = intent.getStringExtra(KEY_TITLE);
            transaction.replace(R.id.fragmentContainerView, MoreFragment.newInstance(requestId, requestType, title));
        } else {
            // Library types and any unrecognised value reach MoreFragment.newInstance(type)
            // unchanged.
            transaction.replace(R.id.fragmentContainerView, MoreFragment.newInstance(type));
        }
        // Committed only on first creation. A fragment restored by the framework with saved state
        // is kept as is.
        if (savedInstanceState == null) {
            transaction.commit();
        }
    }
}
