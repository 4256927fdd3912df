package com.zalnorel.applemusic.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseAppleMusicActivity;

/**
 * Hosts one detail page. Each start method puts the DetailFragmentFactory arguments of its page
 * ("type", "id", "title", "isLibrary") into the intent; onCreate hands them to DetailFragment.
 */
public class DetailActivity extends BaseAppleMusicActivity {

    public static void startSongsDetailActivity(Context context, String title) {
        start(context, DetailConstants.TYPE_SONGS, null, title, false);
    }

    public static void startRankSongsActivity(Context context, String title) {
        start(context, DetailConstants.TYPE_RANK_SONGS, null, title, false);
    }

    public static void startArtistTopSongsActivity(Context context, String artistId, String title) {
        start(context, DetailConstants.TYPE_ARTIST_TOP_SONGS, artistId, title, false);
    }

    public static void startPlaylistDetailActivity(Context context, String playlistId, boolean isLibrary) {
        start(context, DetailConstants.TYPE_PLAYLIST, playlistId, null, isLibrary);
    }

    public static void startAlbumDetailActivity(Context context, String albumId, boolean isLibrary) {
        start(context, DetailConstants.TYPE_ALBUM, albumId, null, isLibrary);
    }

    public static void startArtistDetailActivity(Context context, String artistId, boolean isLibrary) {
        start(context, DetailConstants.TYPE_ARTIST, artistId, null, isLibrary);
    }

    public static void startSongAlbumDetailActivity(Context context, String songId) {
        start(context, DetailConstants.TYPE_SONG_ALBUM, songId, null, false);
    }

    public static void startSongArtistDetailActivity(Context context, String songId) {
        start(context, DetailConstants.TYPE_SONG_ARTIST, songId, null, false);
    }

    private static void start(Context context, int type, String id, String title, boolean isLibrary) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("isLibrary", isLibrary);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applemusic__detail__activity);
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            Fragment fragment = DetailFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, fragment).commit();
        }
    }
}
