package com.selnolia.prestomusic;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.prestomusic.PrestoScreens.nextStarted;
import static com.selnolia.prestomusic.PrestoScreens.row;
import static com.selnolia.prestomusic.PrestoScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestomusic.activity.PrestoHomeActivity;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.activity.PrestoLoginActivity;
import com.selnolia.prestomusic.activity.PrestoPlaylistActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * Presto Music home and lists: the home page's sections, the explore sections, the
 * account's collection rows, and the list screens they open, from the sign-in screen on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrestoHomeActivityTest {

    private final DeviceRule device = new DeviceRule();
    private final PrestoServerRule presto = new PrestoServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(presto);

    /** Signs in as the program does (the device holds the login) and opens the home screen it starts. */
    static PrestoHomeActivity openHome() {
        PrestoLoginActivity login = PrestoLoginActivityTest.open();
        Intent home = nextStarted(login);
        return PrestoScreens.launch(PrestoHomeActivity.class, home);
    }

    /** The list of the tab page at position (the pager keeps the pages it made). */
    private static RecyclerView page(PrestoHomeActivity home, int position, int listId) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idleUntil("page " + position, () -> home.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && home.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page.requireView().findViewById(listId);
    }

    @Test
    public void homeShowsTheWeeksRecordingPlaylistsAndArticles() {
        PrestoHomeActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", String.valueOf(tabs.getTabAt(0).getText()));

        RecyclerView sections = page(home, 0, R.id.recycler_view);
        idleUntil("the home sections", () -> count(sections) == 9);
        View rotw = row(sections, 0);
        assertEquals("Recording of the Week: Bach's Cello Suites", String.valueOf(((TextView) rotw.findViewById(R.id.tv_title)).getText()));

        // the classical articles row (3) and the playlists row (4), each with two cards on screen
        View articles = row(sections, 3);
        RecyclerView articleCards = articles.findViewById(R.id.recycler_view);
        assertEquals(2, count(articleCards));
        assertTrue(texts(row(articleCards, 0)).contains("Recording of the Week: Bach's Cello Suites"));
        View playlists = row(sections, 4);
        RecyclerView playlistCards = playlists.findViewById(R.id.recycler_view);
        assertEquals(2, count(playlistCards));
        assertTrue(texts(row(playlistCards, 1)).contains("Late-night Jazz"));
        assertTrue(presto.server().received().contains("GET /api/app/4/home"));

        // a card opens its playlist; "view all" opens the list of every playlist
        row(playlistCards, 1).performClick();
        Intent playlist = nextStarted(home);
        assertEquals(PrestoPlaylistActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals(602, playlist.getIntExtra("playlistId", 0));
        playlists.findViewById(R.id.tv_view_all).performClick();
        Intent all = nextStarted(home);
        assertEquals(PrestoListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(37, all.getIntExtra("type", -1));

        PrestoListActivity list = PrestoScreens.launch(PrestoListActivity.class, all);
        RecyclerView rows = list.findViewById(R.id.f_layout).findViewById(R.id.recycler_view);
        idleUntil("the playlists", () -> count(rows) == 2);
        assertTrue(texts(row(rows, 0)).contains("Morning Bach"));
        assertEquals(list.getString(R.string.presto_playlists), String.valueOf(((TextView) list.findViewById(R.id.tv_title)).getText()));
    }

    @Test
    public void exploreListsComposersArtistsLabelsAndGenres() {
        PrestoHomeActivity home = openHome();
        RecyclerView sections = page(home, 1, R.id.explore_recycler);
        idleUntil("the explore sections", () -> count(sections) == 5);
        View composers = row(sections, 0);
        assertEquals(home.getString(R.string.presto_album_composers), String.valueOf(((TextView) composers.findViewById(R.id.title)).getText()));
        RecyclerView people = composers.findViewById(R.id.recycler_view);
        assertEquals(3, count(people));
        assertTrue(texts(row(people, 1)).contains("Claude Debussy"));
    }

    @Test
    public void myPrestoShowsTheAccountAndOpensTheFavouriteAlbums() {
        PrestoHomeActivity home = openHome();
        RecyclerView rows = page(home, 2, R.id.recycler_view);
        View my = home.getSupportFragmentManager().findFragmentByTag("f2").requireView();
        idleUntil("the account", () -> "Sample Listener".contentEquals(((TextView) my.findViewById(R.id.tv_name)).getText()));
        assertEquals("listener@example.com", String.valueOf(((TextView) my.findViewById(R.id.tv_mail)).getText()));
        assertEquals(8, count(rows));
        row(rows, 0).performClick();
        Intent albums = nextStarted(home);
        assertEquals(0, albums.getIntExtra("type", -1));

        PrestoListActivity list = PrestoScreens.launch(PrestoListActivity.class, albums);
        RecyclerView favourites = list.findViewById(R.id.f_layout).findViewById(R.id.recycler_view);
        idleUntil("the favourite albums", () -> count(favourites) == 2);
        assertTrue(texts(row(favourites, 1)).contains("Blue Harbour"));
        assertTrue(presto.server().received().stream().anyMatch(r -> r.startsWith("GET /api/app/4/collection/album?")));
    }

    @Test
    public void aTokenTheWebApiNoLongerTakesIsRenewedThroughTheDevice() {
        PrestoHomeActivity home = openHome();
        // the home page's own request done first: the app renews for one request at a time
        RecyclerView homeSections = page(home, 0, R.id.recycler_view);
        idleUntil("the home sections", () -> count(homeSections) == 9);
        // the saved login goes stale; the web API answers code 30 and the app asks the device again
        com.selnolia.prestoapi.bean.PrestoLoginBean.Payload stale = new com.selnolia.prestoapi.bean.PrestoLoginBean.Payload();
        stale.setAccessToken("stale");
        PrestoUserManager.saveLoginInfo(home, stale);
        RecyclerView sections = page(home, 1, R.id.explore_recycler);
        idleUntil("the explore sections", () -> count(sections) == 5);
        assertEquals(presto.server().accessToken(), PrestoUserManager.getPrestoToken(home));
    }
}
