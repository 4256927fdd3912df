package com.selnolia.control.phone.module.favorite;

import static com.selnolia.control.phone.module.favorite.FavoriteScreens.inner;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.open;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.sections;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.titles;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.fragment.NeteaseFavoriteFragment;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.NeteaseScreens;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * The Netease Cloud Music favourites tab in FavoriteMainActivity as the home opens it,
 * against the Netease stand-in (netease-api.json) with the sample account signed in: its own
 * playlists (Mei Lin's liked songs, Road trip, Rainy mornings) and the collected playlist
 * Cantonese Classics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavoriteNeteaseTabTest {

    private final DeviceRule device = new DeviceRule();
    private final NeteaseScreens netease = new NeteaseScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(netease);

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void neteaseTabListsTheCollectedPlaylistsAndOpensOne() throws Exception {
        netease.signIn();
        FragmentActivity home = open(app, "neteasemusic");
        RecyclerView sections = sections(home, NeteaseFavoriteFragment.class);
        String collected = app.getString(R.string.netease_my_favor_playlist);
        idleUntil("the collected playlists", () -> titles(sections).contains(collected));

        RecyclerView playlists = inner(sections, titles(sections).indexOf(collected));
        assertTrue(shows(playlists, "Cantonese Classics"));
        row(playlists, 0).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NeteasePlaylistDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7002", String.valueOf(((Playlist) opened.getSerializableExtra("playlist")).getId()));
    }
}
