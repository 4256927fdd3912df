package com.selnolia.jriver;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static com.selnolia.jriver.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.jriver.activity.JRiverAlbumActivity;
import com.selnolia.jriver.activity.JRiverHomeActivity;
import com.selnolia.jriver.activity.JRiverListActivity;
import com.selnolia.jriver.fragment.JRiverDataFragment;
import com.selnolia.jriverapi.JRiverUserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * JRiver home: the media server set up on the device is reached at its address and its
 * library tree browsed tab by tab; a node with children opens as a list, a leaf as an album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class JRiverHomeActivityTest {

    private final DeviceRule device = new DeviceRule();
    private final JRiverServerRule jriver = new JRiverServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(jriver);

    private JRiverHomeActivity open() {
        return Robolectric.buildActivity(JRiverHomeActivity.class).setup().get();
    }

    /** The page fragment of one tab (the pager keeps every page). */
    private static RecyclerView page(JRiverHomeActivity home, int position) {
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + position);
        assertNotNull("page " + position, page);
        assertEquals(JRiverDataFragment.class, page.getClass());
        return page.requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void connectsToTheServerSetOnTheDeviceAndShowsItsLibraryTabs() {
        JRiverHomeActivity home = jriver.connect();

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("Album", String.valueOf(((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text)).getText()));
        assertEquals(home.getString(R.string.tidal_user_playlists),
                String.valueOf(((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.text)).getText()));
        assertEquals(View.GONE, home.findViewById(R.id.tip_layout).getVisibility());
        assertEquals("the server's address is kept", jriver.server().baseUrl(),
                JRiverUserManager.getInstance(home).getLoginUrl());
    }

    @Test
    public void withNoServerLoggedInTheTipShowsUntilRefreshFindsOne() {
        jriver.login().addProperty("isLogin", false);
        JRiverHomeActivity home = open();
        idleUntil("the no-server tip", () -> home.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_refresh).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tab_layout).getVisibility());

        jriver.login().addProperty("isLogin", true);
        home.findViewById(R.id.iv_refresh).performClick();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        idleUntil("the library tabs", () -> tabs.getTabCount() == 4 && tabs.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.tip_layout).getVisibility());
    }

    @Test
    public void anUnreachableServerShowsTheTip() {
        jriver.server().stop();
        JRiverHomeActivity home = open();
        idleUntil("the no-server tip", () -> home.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.search_layout).getVisibility());
    }

    @Test
    public void browsingOpensANodeWithChildrenAsAListAndALeafAsAnAlbum() throws Exception {
        JRiverHomeActivity home = jriver.connect();

        RecyclerView albums = page(home, 0);
        idleUntil("the albums", () -> count(albums) == 4);
        row(albums, 0).performClick();
        idleUntil("the album screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(JRiverAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("City Weather", album.getStringExtra("title"));
        assertEquals(jriver.browseId(jriver.browseId("1", "Album"), "City Weather"), album.getStringExtra("tagId"));

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView artists = page(home, 1);
        idleUntil("the artists", () -> count(artists) == 3);
        row(artists, 0).performClick();
        idleUntil("the list screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent artist = shadowOf(home).getNextStartedActivity();
        assertEquals(JRiverListActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("Clara Venn", artist.getStringExtra("title"));

        JRiverListActivity list = Robolectric.buildActivity(JRiverListActivity.class, artist).setup().get();
        RecyclerView artistAlbums = list.findViewById(R.id.recycler_view);
        idleUntil("the artist's albums", () -> count(artistAlbums) == 1);
        row(artistAlbums, 0);
        assertEquals("Clara Venn", String.valueOf(((TextView) list.findViewById(R.id.tv_title)).getText()));
    }

    @Test
    public void leavingBeforeATappedNodeAnswersClosesQuietly() {
        ActivityController<JRiverHomeActivity> controller = Robolectric.buildActivity(JRiverHomeActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        idleUntil("the library tabs", () -> tabs.getTabCount() == 4);
        RecyclerView albums = page(controller.get(), 0);
        idleUntil("the albums", () -> count(albums) == 4);
        row(albums, 0).performClick();
        // the user leaves before the server says whether the node has children
        controller.pause().stop().destroy();
        idleFor(1000);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void playlistsTabListsTheServersPlaylists() {
        JRiverHomeActivity home = jriver.connect();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        RecyclerView playlists = page(home, 3);
        idleUntil("the playlists", () -> count(playlists) == 4);
        row(playlists, 3);
    }
}
