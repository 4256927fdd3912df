package com.selnolia.control.phone.module.music;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * The device's favourite songs in MusicFavoriteActivity, as the new home's music page opens
 * it (HomeActivityV2's Music tab, "My music", Favourites: MyMusicFragment), against the stand-in's
 * favourites (services.shellfavorite): Aurora, Paper Harbour and Salt Road.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavouriteSongsTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myMusicsFavouritesListTheDevicesFavouriteSongs() {
        HomeActivityV2 home = device.openNewHome();
        ((XTabLayout) home.findViewById(R.id.tab)).getTabAt(2).select();
        idleUntil("the music page", () -> home.findViewById(R.id.favorite_layout) != null);
        home.findViewById(R.id.favorite_layout).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicFavoriteActivity.class.getName(), opened.getComponent().getClassName());

        MusicFavoriteActivity favourites = Robolectric.buildActivity(MusicFavoriteActivity.class, opened).setup().get();
        // the list's header, then the songs, newest favoured first
        idleUntil("the favourite songs", () -> count(filledList(favourites.getWindow().getDecorView())) == 4);
        RecyclerView songs = filledList(favourites.getWindow().getDecorView());
        assertTrue(shows(row(songs, 0), "3 songs"));
        assertTrue(shows(row(songs, 1), "Salt Road"));
        assertTrue(shows(row(songs, 2), "Paper Harbour"));
        assertTrue(shows(row(songs, 3), "Aurora"));
        assertTrue(onScreen(row(songs, 3)));
        assertTrue(device.standIn().received().stream().anyMatch(r -> r.startsWith("/SelnoliaMusicControl/v2/getFavorites?")));
    }
}
