package com.selnolia.sonymusic;

import static com.selnolia.sonymusic.SonyScreens.idleUntil;
import static com.selnolia.sonymusic.SonyScreens.showsOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.sonymusic.activity.SonyAlbumActivity;
import com.selnolia.sonymusic.activity.SonyListActivity;
import com.selnolia.sonymusic.activity.SonyMainActivity;
import com.selnolia.sonymusic.activity.SonyPlaylistActivity;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.zalnorel.mylibrary.musicbean.MusicState;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import device.DeviceRule;

/**
 * Sony music (J32) through its own screens, with the saved device and the Sony hosts pointing at
 * the stand-ins. SonyMainActivity opens as OnlineIntentUtil (the shell, not in the build yet)
 * opens it: new Intent(context, SonyMainActivity.class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SonyMusicTest {

    private final DeviceRule device = new DeviceRule();
    private final SonyScreens sony = new SonyScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(sony);

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** Home, charts and genres: each tab shows the service's items. */
    @Test
    public void homeChartsAndGenresShowTheCatalogue() {
        SonyMainActivity main = Robolectric.buildActivity(SonyMainActivity.class, new Intent(context, SonyMainActivity.class)).setup().get();
        View root = main.getWindow().getDecorView();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        idleUntil("home sections", () -> showsOnScreen(root, "Recommended albums") && showsOnScreen(root, "Four Seasons Suite"));
        assertTrue(sony.server().requests().stream().anyMatch(r -> r.startsWith("GET /content/channel_page/v1")));

        tabs.getTabAt(3).select();
        idleUntil("charts", () -> showsOnScreen(root, "Morning Prelude") && showsOnScreen(root, "River Light"));

        tabs.getTabAt(1).select();
        idleUntil("genres", () -> showsOnScreen(root, "Classical") && showsOnScreen(root, "Quartets"));
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The playlist as the home page's playlist row hands it on (SonyHomeListAdapter). */
    private Intent playlist(int id, String title) {
        SonyPlaylistBean bean = new SonyPlaylistBean();
        bean.setId(id);
        bean.setTitle(title);
        return new Intent(context, SonyPlaylistActivity.class).putExtra("playlist", bean).putExtra("id", id).putExtra("type", 3);
    }

    /** The first list on screen that holds rows. */
    private static RecyclerView filledList(View root) {
        for (RecyclerView list : SonyScreens.all(root, RecyclerView.class)) {
            if (SonyScreens.count(list) > 0 && list.isShown()) {
                return list;
            }
        }
        return null;
    }

    /** Album, playlist and genre list pages open with their items. */
    @Test
    public void albumPlaylistAndGenreListShowTheirItems() {
        // SonyTrackMenuDialog's "view album" opens the album by its id
        SonyAlbumActivity album = open(SonyAlbumActivity.class, new Intent(context, SonyAlbumActivity.class).putExtra("albumId", 301));
        View albumRoot = album.getWindow().getDecorView();
        idleUntil("album tracks", () -> showsOnScreen(albumRoot, "Morning Prelude") && showsOnScreen(albumRoot, "River Light"));
        assertTrue(showsOnScreen(albumRoot, "Four Seasons Suite"));
        assertTrue(SonyScreens.onScreen(SonyScreens.row(filledList(albumRoot), 0)));

        SonyPlaylistActivity playlist = open(SonyPlaylistActivity.class, playlist(401, "Quiet Evening"));
        View playlistRoot = playlist.getWindow().getDecorView();
        idleUntil("playlist tracks", () -> showsOnScreen(playlistRoot, "Morning Prelude") && showsOnScreen(playlistRoot, "Night Train")
                && showsOnScreen(playlistRoot, "Paper Moon"));
        assertTrue(sony.server().requests().stream().anyMatch(r -> r.contains("/resource/detail_plus/v1") && r.contains("id=401")));

        // a genre's sub-category opens its albums (SonyCategoryGroupAdapter)
        SonyCategoryBean.SubCategory jazz = new SonyCategoryBean.SubCategory();
        jazz.setId(102L);
        jazz.setPid(20L);
        jazz.setName("Jazz");
        SonyListActivity list = open(SonyListActivity.class, new Intent(context, SonyListActivity.class).putExtra("type", 20).putExtra("subCategory", jazz));
        View listRoot = list.getWindow().getDecorView();
        idleUntil("jazz albums", () -> showsOnScreen(listRoot, "Night Train"));
        assertTrue(!showsOnScreen(listRoot, "Paper Moon"));
    }

    /** Play: a tapped album track plays the album on the device from it; play all starts a playlist. */
    @Test
    public void tracksAndPlaylistsPlayOnTheDevice() {
        sony.signIn();
        SonyAlbumActivity album = open(SonyAlbumActivity.class, new Intent(context, SonyAlbumActivity.class).putExtra("albumId", 301));
        View albumRoot = album.getWindow().getDecorView();
        idleUntil("album tracks", () -> SonyScreens.count(filledList(albumRoot)) == 2);
        SonyScreens.row(filledList(albumRoot), 1).performClick();
        idleUntil("device plays", () -> device.state().getPlayingMusic() != null
                && "5002".equals(device.state().getPlayingMusic().getSonyMusicId()));
        MusicState state = device.state();
        assertTrue(state.getPlayingMusic().isSonyMusic());
        assertEquals("River Light", state.getPlayingMusic().getTitle());
        assertEquals(1, state.getTrackIndex());
        assertEquals(2, sony.deviceService().getAsJsonArray("queue").size());

        SonyPlaylistActivity playlist = open(SonyPlaylistActivity.class, playlist(401, "Quiet Evening"));
        View playlistRoot = playlist.getWindow().getDecorView();
        idleUntil("playlist tracks", () -> showsOnScreen(playlistRoot, "Paper Moon"));
        playlist.findViewById(R.id.ll_play).performClick();
        idleUntil("playlist plays", () -> "5001".equals(device.state().getPlayingMusic().getSonyMusicId())
                && sony.deviceService().getAsJsonArray("queue").size() == 3);
        assertEquals("Morning Prelude", device.state().getPlayingMusic().getTitle());
    }

    /** Favourites: an album favoured on its page is kept by the device and the account, and listed. */
    @Test
    public void favouredAlbumIsSyncedAndListed() {
        sony.signIn();
        // SonyMyFragment's "favourite albums" row opens this list (type 11); none yet
        Intent favourites = new Intent(context, SonyListActivity.class).putExtra("type", 11).putExtra("title", "Favourite albums");
        SonyListActivity empty = open(SonyListActivity.class, favourites);
        View emptyRoot = empty.getWindow().getDecorView();
        idleUntil("empty note", () -> showsOnScreen(emptyRoot, context.getString(R.string.sony_empty)));

        SonyAlbumActivity album = open(SonyAlbumActivity.class, new Intent(context, SonyAlbumActivity.class).putExtra("albumId", 302));
        View albumRoot = album.getWindow().getDecorView();
        idleUntil("album", () -> showsOnScreen(albumRoot, "Blue Hour"));
        assertTrue(!album.findViewById(R.id.iv_like).isSelected());
        album.findViewById(R.id.iv_like).performClick();
        idleUntil("favoured", () -> album.findViewById(R.id.iv_like).isSelected());
        assertEquals(context.getString(R.string.collect_success), SonyScreens.latestToast());
        assertEquals(302, sony.deviceService().getAsJsonObject("favorites").getAsJsonArray("1").get(0).getAsInt());
        assertEquals(List.of(302), sony.server().favourites(SonyScreens.CODE, "album"));

        SonyListActivity list = open(SonyListActivity.class, favourites);
        View listRoot = list.getWindow().getDecorView();
        idleUntil("favourite album listed", () -> showsOnScreen(listRoot, "Night Train"));
        assertTrue(SonyScreens.onScreen(SonyScreens.row(filledList(listRoot), 0)));
    }
}
