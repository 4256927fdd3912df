package com.selnolia.navidrome_music;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.navidrome_music.Nav.rowOnScreen;
import static com.selnolia.navidrome_music.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.activity.NavidromeHomeActivity;
import com.selnolia.navidrome_music.activity.NavidromeListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * Browsing a Navidrome server: the home tabs (recommended sections, albums, artists,
 * radio stations, the user's page) and the album and artist lists they open. The online hub
 * (OnlineIntentUtil, OnlineActivity, HomeStreamFragment) opens home with
 * new Intent(context, NavidromeHomeActivity.class) once the chosen server answers; so do these
 * tests, after signing in as the servers screen does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NavidromeHomeTest {

    private final DeviceRule device = new DeviceRule();
    private final NavidromeRule navidrome = new NavidromeRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(navidrome);

    @Before
    public void signIn() {
        navidrome.signIn();
    }

    private static NavidromeHomeActivity openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeHomeActivity.class);
        return Robolectric.buildActivity(NavidromeHomeActivity.class, intent).setup().get();
    }

    /** The list of one home page, its tab selected. */
    private static RecyclerView page(NavidromeHomeActivity home, int position, int listId) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(position).select();
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + position);
        assertNotNull("page " + position, page);
        return page.requireView().findViewById(listId);
    }

    @Test
    public void homeTabsShowTheServersSectionsAlbumsArtistsAndStations() {
        NavidromeHomeActivity home = openHome();

        RecyclerView sections = page(home, 0, R.id.musicList);
        idleUntil("the five sections", () -> count(sections) == 5);
        View discover = rowOnScreen(home, sections, 0);
        assertEquals(home.getString(R.string.navidrome_discover), text(discover, R.id.title));
        RecyclerView randomSongs = discover.findViewById(R.id.list);
        idleUntil("five random songs", () -> count(randomSongs) == 5);
        rowOnScreen(home, randomSongs, 0);
        View mostPlayed = rowOnScreen(home, sections, 2);
        RecyclerView frequent = mostPlayed.findViewById(R.id.list);
        idleUntil("the most played albums", () -> count(frequent) == 3);
        assertEquals("Northern Lights", text(rowOnScreen(home, frequent, 0), R.id.title));

        RecyclerView albums = page(home, 1, R.id.musicList);
        idleUntil("the albums", () -> count(albums) == 4);
        assertEquals("Harbour Nights", text(rowOnScreen(home, albums, 0), R.id.title));
        assertEquals("Blue Harbour", text(rowOnScreen(home, albums, 0), R.id.info));

        RecyclerView artists = page(home, 2, R.id.musicList);
        idleUntil("the artists", () -> count(artists) == 3);
        assertEquals("Aurora Lane", text(rowOnScreen(home, artists, 0), R.id.title));

        RecyclerView stations = page(home, 3, R.id.musicList);
        idleUntil("the radio stations", () -> count(stations) == 2);
        assertEquals("Stand-in FM", text(rowOnScreen(home, stations, 0), R.id.userName));

        page(home, 4, R.id.musicList);
        TextView user = home.getSupportFragmentManager().findFragmentByTag("f4").requireView().findViewById(R.id.tv_name);
        assertEquals(navidrome.server().user(), String.valueOf(user.getText()));

        assertTrue(navidrome.received("getAlbumList2", "type=alphabeticalByName"));
        assertTrue(navidrome.received("getAlbumList2", "type=frequent"));
        assertTrue(navidrome.received("getRandomSongs", "size=10"));
        assertTrue(navidrome.received("getArtists", ""));
        assertTrue(navidrome.received("getInternetRadioStations", ""));
    }

    @Test
    public void moreOpensTheListAndAnAlbumOpensItsSongs() {
        NavidromeHomeActivity home = openHome();
        RecyclerView sections = page(home, 0, R.id.musicList);
        idleUntil("the five sections", () -> count(sections) == 5);
        rowOnScreen(home, sections, 2).findViewById(R.id.more).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(NavidromeListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("frequent", more.getStringExtra("type"));

        NavidromeListActivity list = Robolectric.buildActivity(NavidromeListActivity.class, more).setup().get();
        RecyclerView albums = list.findViewById(R.id.list);
        idleUntil("the most played albums", () -> count(albums) == 3);
        assertEquals(home.getString(R.string.navidrome_most_played),
                String.valueOf(((TextView) list.findViewById(R.id.tv_title)).getText()));
        assertEquals("Northern Lights", text(rowOnScreen(list, albums, 0), R.id.title));
        assertEquals("Quiet Streets", text(rowOnScreen(list, albums, 2), R.id.title));

        rowOnScreen(list, albums, 1).performClick();
        Intent album = shadowOf(list).getNextStartedActivity();
        assertEquals(NavidromeDetailsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("details_album", album.getStringExtra("type"));
        assertEquals("al4", album.getStringExtra("id"));
    }

    @Test
    public void theUsersPageOpensFavouriteArtistsAndAnArtistsAlbums() {
        NavidromeHomeActivity home = openHome();
        page(home, 4, R.id.musicList);
        View mine = home.getSupportFragmentManager().findFragmentByTag("f4").requireView();
        mine.findViewById(R.id.content_collection_artist).performClick();
        Intent favourites = shadowOf(home).getNextStartedActivity();
        assertEquals("artist_favorite", favourites.getStringExtra("type"));

        NavidromeListActivity artists = Robolectric.buildActivity(NavidromeListActivity.class, favourites).setup().get();
        RecyclerView list = artists.findViewById(R.id.list);
        idleUntil("the starred artist", () -> count(list) == 1);
        rowOnScreen(artists, list, 0).performClick();
        Intent artist = shadowOf(artists).getNextStartedActivity();
        assertEquals("artist_all", artist.getStringExtra("type"));
        assertEquals("ar1", artist.getStringExtra("id"));

        NavidromeListActivity albums = Robolectric.buildActivity(NavidromeListActivity.class, artist).setup().get();
        RecyclerView albumList = albums.findViewById(R.id.list);
        idleUntil("the artist's albums", () -> count(albumList) == 2);
        assertEquals("Aurora Lane", String.valueOf(((TextView) albums.findViewById(R.id.tv_title)).getText()));
        assertEquals("Northern Lights", text(rowOnScreen(albums, albumList, 0), R.id.title));
        assertTrue("a starred artist shows as liked", albums.findViewById(R.id.iv_like).isSelected());
    }
}
