/*
 * Hosts the artist detail screen, which is opened through one of two static starters that put a
 * type, an id and a library flag into the intent. In onCreate the activity reads these extras back
 * and puts one fragment into the container. For library artists that is the library fragment,
 * which gets only the id. Otherwise it is the catalog fragment, which gets both the type and the
 * id.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseAppleMusicActivity;

public class ArtistDetailActivity extends BaseAppleMusicActivity {
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_IS_LIBRARY = "isLibrary";

    /**
     * These values tell the catalog fragment how to read KEY_ID: as an artist id, or as a song id
     * whose artist must be resolved.
     */
    public static final int TYPE_ARTIST_ID = 0;
    public static final int TYPE_SONG_ID = 1;

    public static void startActivity(Context context, String id, boolean isLibrary) {
        Intent intent = new Intent(context, ArtistDetailActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_ARTIST_ID);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_IS_LIBRARY, isLibrary);
        context.startActivity(intent);
    }

    /**
     * This starter always sets the library flag to false, so a song id always reaches the catalog
     * fragment and never the library one.
     */
    public static void startSongArtistDetailActivity(Context context, String catalogSongId) {
        Intent intent = new Intent(context, ArtistDetailActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_SONG_ID);
        intent.putExtra(KEY_ID, catalogSongId);
        intent.putExtra(KEY_IS_LIBRARY, false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applemusic__artist_detail__activity);
        Intent intent = getIntent();
        // If the type extra is absent, it defaults to TYPE_ARTIST_ID. The id may be null when the
        // extra is missing.
        int type = intent.getIntExtra(KEY_TYPE, TYPE_ARTIST_ID);
        String id = intent.getStringExtra(KEY_ID);
        boolean isLibrary = intent.getBooleanExtra(KEY_IS_LIBRARY, false);
        // The library branch ignores type, so a library launch always treats the id as an artist
        // id.
        if (isLibrary) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainerView, LibraryArtistDetailFragment.newInstance(id))
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainerView, ArtistDetailFragment.newInstance(type, id))
                    .commit();
        }
    }
}
