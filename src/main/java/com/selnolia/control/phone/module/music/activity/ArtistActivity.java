/*
 * Shows one artist's detail page. onCreate resets the MusicManager for the device, then reuses the
 * "artist" fragment the fragment manager restored or else builds one from the intent's serialized
 * artist. It then hands over the artist type. goneDetails closes the screen through the back path.
 */
package com.selnolia.control.phone.module.music.activity;

import android.os.Bundle;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;

public class ArtistActivity extends BaseMusicThemeActivity{
    /**
     * Defaults to 0 when the intent has no artistType, unlike the -1 defaults on the album screen.
     */
    private int artistType  = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.reset(getDevice());
        setContentView(R.layout.activity_album);
        if (getIntent()!=null){
            artistType= getIntent().getIntExtra("artistType",0);
        }
        ArtistDetailFragment fragment = (ArtistDetailFragment) getSupportFragmentManager().findFragmentByTag("artist");
        if (fragment == null) {
            fragment = ArtistDetailFragment.newInstance((ArtistInfo) getIntent().getSerializableExtra("artist"));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_album,fragment,"artist").commitAllowingStateLoss();
        }
        // Runs for both new and restored fragments, so a recreated screen reads the type from the
        // intent again.
        fragment.setArtistType(artistType);
    }


    public void goneDetails(){
        onBackPressed();
    }
}
