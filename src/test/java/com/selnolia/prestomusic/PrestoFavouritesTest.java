package com.selnolia.prestomusic;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.prestomusic.PrestoScreens.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.activity.PrestoArtistActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.DeviceRule;

/**
 * Presto Music favourites: the heart of an album or a composer adds it to the account's
 * collection on Presto and a second tap takes it out; the collection lists show what it holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrestoFavouritesTest {

    private final DeviceRule device = new DeviceRule();
    private final PrestoServerRule presto = new PrestoServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(presto);

    @Before
    public void signIn() {
        PrestoScreens.nextStarted(PrestoLoginActivityTest.open());
    }

    private PrestoAlbumActivity openAlbum(int code) {
        PrestoAlbumActivity album = PrestoDetailsTest.open(PrestoAlbumActivity.class, new Intent().putExtra("albumId", code));
        idleUntil("the album", () -> album.findViewById(R.id.like_layout).getVisibility() == View.VISIBLE);
        return album;
    }

    @Test
    public void theAlbumsHeartAddsItToTheCollectionAndTakesItOut() {
        PrestoAlbumActivity album = openAlbum(8120001);
        View like = album.findViewById(R.id.iv_like);
        assertFalse(like.isSelected());
        PrestoScreens.assertOnScreen(album.findViewById(R.id.like_layout));

        album.findViewById(R.id.like_layout).performClick();
        idleUntil("the favourite", like::isSelected);
        assertEquals(album.getString(R.string.box_collect_success), latestToast());
        assertEquals(Arrays.asList("8120001", "8120002", "8120003"), presto.server().favourites("album"));

        // the collection's album list now holds it too
        Intent albums = new Intent().putExtra("type", 0).putExtra("title", "Albums");
        RecyclerView list = PrestoDetailsTest.open(com.selnolia.prestomusic.activity.PrestoListActivity.class, albums)
                .findViewById(R.id.f_layout).findViewById(R.id.recycler_view);
        idleUntil("the favourite albums", () -> count(list) == 3);

        album.findViewById(R.id.like_layout).performClick();
        idleUntil("no longer a favourite", () -> !like.isSelected());
        assertEquals(album.getString(R.string.box_cancel_collect_success), latestToast());
        assertEquals(Arrays.asList("8120002", "8120003"), presto.server().favourites("album"));
    }

    @Test
    public void aFavouriteComposerShowsItsHeartAndLosesIt() {
        PrestoArtistActivity composer = PrestoDetailsTest.open(PrestoArtistActivity.class,
                new Intent().putExtra("id", 101).putExtra("type", "composer"));
        // the page's own heart (first in its frame, with its word), not one of its article rows'
        // (findViewById would find those first)
        View like = ((android.view.ViewGroup) ((android.view.ViewGroup) composer.findViewById(R.id.r_layout)).getChildAt(3)).getChildAt(0);
        assertEquals(R.id.iv_like, like.getId());
        idleUntil("the composer", () -> like.getVisibility() == View.VISIBLE);
        assertTrue("Bach is a favourite of the sample account", like.isSelected());
        like.performClick();
        idleUntil("no longer a favourite", () -> !like.isSelected());
        assertTrue(presto.server().favourites("composer").isEmpty());
        assertTrue(presto.server().received().contains("POST /api/app/4/collection/remove?type=composer&id=101"));
    }

    @Test
    public void whenPrestoCannotBeReachedTheHeartStaysAsItWas() {
        PrestoAlbumActivity album = openAlbum(8120001);
        presto.server().stop();
        album.findViewById(R.id.like_layout).performClick();
        idleUntil("the failure", () -> album.getString(R.string.box_collect_fail).equals(latestToast()));
        assertFalse(album.findViewById(R.id.iv_like).isSelected());
    }
}
