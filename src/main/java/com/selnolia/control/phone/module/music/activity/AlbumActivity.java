/*
 * Hosts one album's track list for a music device. onCreate resets the MusicManager for the
 * current device, reads the album and the optional artist, genre, composer and artist-type filters
 * from the launching intent, and puts an AlbumMusicFragment into fl_album. goneDetails lets the
 * fragment close the screen through the normal back path.
 */
package com.selnolia.control.phone.module.music.activity;

import android.os.Bundle;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;

public class AlbumActivity extends BaseMusicThemeActivity{
    /**
     * A filter the intent does not carry stays -1, and the fragment receives that -1 as is.
     */
    private int artistId = -1;
    private int genreId = -1;
    private int composerId = -1;
    private int artistType = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.reset(getDevice());
        setContentView(R.layout.activity_album);
        if (getIntent()!=null){
            artistId = getIntent().getIntExtra("artistId",-1);
            genreId = getIntent().getIntExtra("genreId",-1);
            composerId = getIntent().getIntExtra("composerId",-1);
            artistType = getIntent().getIntExtra("artistType",-1);
        }

        AlbumMusicFragment fragment = AlbumMusicFragment.newInstance((AlbumInfo) getIntent().getSerializableExtra("album"),
                artistId,genreId,composerId,artistType,getIntent().getBooleanExtra("isAlbumList",getIntent().getBooleanExtra("isAlbumList",false)));
        // The fragment is added only on a first launch. After recreation the fragment manager
        // restores the tagged "album" fragment, and adding again would stack a second copy.
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_album,fragment,"album").commitAllowingStateLoss();
    }

    public void goneDetails(){
        onBackPressed();
    }
}
