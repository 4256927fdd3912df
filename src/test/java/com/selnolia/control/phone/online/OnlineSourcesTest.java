package com.selnolia.control.phone.online;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.selnolia.control.phone.online.activity.OnlineDescriptionActivity;
import com.selnolia.control.phone.online.activity.OnlineDirectoryActivity;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.selnolia.control.phone.online.activity.OnlineSearchActivity;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.view.SearchLayout;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import device.AirableServerStandIn;
import device.DeviceRule;

/**
 * The device's generic online sources: a signed-in Qobuz opens on its directories
 * (OnlineRootActivity, as OnlineActivity opens it); its first directory lists its albums.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OnlineSourcesTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AirableServerStandIn directory;

    @Before
    public void setUp() throws Exception {
        directory = new AirableServerStandIn().start(0);
        OnlineConstant.baseUrl = directory.baseUrl();
        // the test's own sign-in (the sign-in form is QobuzAccountTest's)
        try (InputStream in = new URL(directory.baseUrl() + "/qobuz/authenticate?username=anna%40example.test&password=secret1").openStream()) {
            in.readAllBytes();
        }
    }

    @After
    public void tearDown() {
        OnlineConstant.baseUrl = "";
        directory.stop();
    }

    private OnlineRootActivity qobuz() {
        return Robolectric.buildActivity(OnlineRootActivity.class, new Intent(app, OnlineRootActivity.class)
                .putExtra("label", "/qobuz").putExtra("tag", "qobuz")).setup().get();
    }

    /** The innermost list under root that shows that text in a row on screen. */
    private static RecyclerView listShowing(View root, String text) {
        RecyclerView[] shown = new RecyclerView[1];
        idleUntil("a list showing " + text, () -> {
            for (RecyclerView list : all(root, RecyclerView.class)) {
                for (int i = 0; i < count(list); i++) {
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder != null && shows(holder.itemView, text)) {
                        shown[0] = list;
                    }
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void listsTheDirectoriesAndTheirAlbums() {
        View root = qobuz().getWindow().getDecorView();
        RecyclerView sections = listShowing(root, "New releases");
        assertTrue(shows(row(sections, 1), "Editor's picks"));
        RecyclerView albums = listShowing(root, "Northern Suites");
        assertTrue(shows(row(albums, 1), "City Lights"));
    }

    @Test
    public void opensAnAlbumAndPlaysATrackOnTheDevice() {
        OnlineRootActivity screen = qobuz();
        RecyclerView albums = listShowing(screen.getWindow().getDecorView(), "Northern Suites");
        row(albums, 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnlineAlbumActivity.class.getName(), opened.getComponent().getClassName());
        OnlineAlbumActivity album = Robolectric.buildActivity(OnlineAlbumActivity.class, opened).setup().get();
        RecyclerView tracks = listShowing(album.getWindow().getDecorView(), "Suite No. 1: Dance");
        View second = null;
        for (int i = 0; i < count(tracks); i++) {
            second = shows(row(tracks, i), "Suite No. 1: Dance") ? row(tracks, i) : second;
        }
        assertTrue(shows(album.getWindow().getDecorView(), "Suite No. 1: Prelude"));
        second.performClick();
        idleUntil("the device plays the track", () -> "Suite No. 1: Dance".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals("Northern Suites", device.state().getPlayingMusic().getAlbum());

        // now playing's Repeat, touched in turn: the device goes through the loop modes, each its own image
        MusicPlayingActivity playing = Robolectric.buildActivity(MusicPlayingActivity.class, new Intent(app, MusicPlayingActivity.class)).setup().get();
        int[] images = {R.drawable.musicplay_icon_mode2, R.drawable.musicplay_icon_mode3, R.drawable.musicplay_icon_mode4};
        for (int mode = 1; mode <= 3; mode++) {
            int loop = mode;
            idleUntil("the Repeat button", () -> onScreen(playing.findViewById(R.id.model)));
            ImageView repeat = playing.findViewById(R.id.model);
            tap(repeat);
            idleUntil("loop mode " + loop + " at the device and on the button", () -> device.state().getLoopModel() == loop
                    && shadowOf(repeat.getDrawable()).getCreatedFromResId() == images[loop - 1]);
        }
    }

    @Test
    public void searchesTheServiceAndIgnoresAnEmptyQuery() {
        OnlineRootActivity screen = qobuz();
        idleUntil("the search button", () -> onScreen(screen.findViewById(R.id.search)));
        screen.findViewById(R.id.search).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnlineSearchActivity.class.getName(), opened.getComponent().getClassName());
        OnlineSearchActivity search = Robolectric.buildActivity(OnlineSearchActivity.class, opened).setup().get();
        View root = search.getWindow().getDecorView();
        SearchLayout field = search.findViewById(R.id.search_layout);
        idleFor(300);
        field.setSearchText("   ");
        idleFor(500);
        assertTrue(onScreen(search.findViewById(R.id.tip_layout)));
        assertEquals(View.GONE, search.findViewById(R.id.tab_recycler).getVisibility());

        field.setSearchText("Lind");
        RecyclerView kinds = listShowing(root, "Albums");
        assertTrue(shows(row(kinds, 1), "Tracks"));
        RecyclerView albums = listShowing(search.findViewById(R.id.f_layout), "City Lights");
        assertEquals(1, count(albums));
    }

    /** The album as the home list's album tap opens it (OnlineHomeFragment.startOnlineAlbumActivity). */
    @Test
    public void addsAnAlbumToTheCollection() throws Exception {
        String albumUrl = directory.baseUrl() + "/qobuz/album/qa-2";
        OnlineAlbumActivity album = Robolectric.buildActivity(OnlineAlbumActivity.class, new Intent(app, OnlineAlbumActivity.class)
                .putExtra("url", albumUrl).putExtra("image", "").putExtra("isAlbum", true)).setup().get();
        listShowing(album.getWindow().getDecorView(), "Neon Rain");
        View favourite = album.findViewById(R.id.favorite);
        idleUntil("the collection button", () -> onScreen(favourite));
        assertFalse(read(albumUrl).contains("\"status\":true"));
        favourite.performClick();
        idleUntil("the album in the collection", () -> read(albumUrl).contains("\"status\":true"));
    }

    /** The album's menu offers the service's "add into playlist"; the user picks one of their playlists. */
    @Test
    public void addsAnAlbumIntoAPlaylist() {
        String albumUrl = directory.baseUrl() + "/qobuz/album/qa-1";
        OnlineAlbumActivity album = Robolectric.buildActivity(OnlineAlbumActivity.class, new Intent(app, OnlineAlbumActivity.class)
                .putExtra("url", albumUrl).putExtra("image", "").putExtra("isAlbum", true)).setup().get();
        listShowing(album.getWindow().getDecorView(), "Suite No. 1: Dance");
        idleUntil("the album's menu", () -> onScreen(album.findViewById(R.id.menu)));
        album.findViewById(R.id.menu).performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        RecyclerView actionList = listShowing(actions.getWindow().getDecorView(), "Add all to a playlist");
        clickRow(actionList, "Add all to a playlist");
        idleUntil("the playlists to pick from", () -> ShadowDialog.getLatestDialog() != actions
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Evening") != null);
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView playlists = listShowing(pick.getWindow().getDecorView(), "Evening");
        assertTrue(shows(row(playlists, 1), "Commute"));
        clickRow(playlists, "Evening");
        idleUntil("the album's tracks in the playlist", () -> read(directory.baseUrl() + "/qobuz/playlist/pl-2").contains("Suite No. 1: Prelude"));
    }

    /** The album's title bar says Back under its back button; a touch on the word closes the album. */
    @Test
    public void albumsBackIsAWordThatClosesIt() {
        OnlineAlbumActivity album = Robolectric.buildActivity(OnlineAlbumActivity.class, new Intent(app, OnlineAlbumActivity.class)
                .putExtra("url", directory.baseUrl() + "/qobuz/album/qa-1").putExtra("image", "").putExtra("isAlbum", true)).setup().get();
        listShowing(album.getWindow().getDecorView(), "Suite No. 1: Dance");
        View back = shown(album.findViewById(R.id.title_layout), "Back");
        assertTrue(back != null && onScreen(back));
        assertFalse(album.isFinishing());
        tap(back);
        assertTrue(album.isFinishing());
    }

    /** The album's menu links its artist; the artist's page lists their albums and opens their description. */
    @Test
    public void opensTheArtistAndTheirDescription() {
        OnlineAlbumActivity album = Robolectric.buildActivity(OnlineAlbumActivity.class, new Intent(app, OnlineAlbumActivity.class)
                .putExtra("url", directory.baseUrl() + "/qobuz/album/qa-1").putExtra("image", "").putExtra("isAlbum", true)).setup().get();
        listShowing(album.getWindow().getDecorView(), "Suite No. 1: Dance");
        idleUntil("the album's menu", () -> onScreen(album.findViewById(R.id.menu)));
        album.findViewById(R.id.menu).performClick();
        clickRow(listShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "View artist"), "View artist");
        Intent opened = shadowOf(album).getNextStartedActivity();
        assertEquals(OnlineArtistActivity.class.getName(), opened.getComponent().getClassName());
        OnlineArtistActivity artist = Robolectric.buildActivity(OnlineArtistActivity.class, opened).setup().get();
        View root = artist.getWindow().getDecorView();
        // the artist's header fills most of the screen: once the albums are in, the user scrolls down to them
        RecyclerView sections = listShowing(root, "Albums");
        idleUntil("the artist's albums", () -> shown(root, "Northern Suites") != null);
        sections.scrollBy(0, 400);
        listShowing(root, "Northern Suites");
        idleUntil("the artist's information", () -> onScreen(artist.findViewById(R.id.info)));
        artist.findViewById(R.id.info).performClick();
        Intent described = shadowOf(artist).getNextStartedActivity();
        OnlineDescriptionActivity description = Robolectric.buildActivity(OnlineDescriptionActivity.class, described).setup().get();
        idleUntil("the description", () -> shows(description.getWindow().getDecorView(),
                "A chamber ensemble from the west coast, playing new suites for strings."));
    }

    /**
     * A directory's own screen, as the home list opens a directory entry
     * (OnlineHomeFragment.onItemEntriesGrideClick): its albums, sorted by title from the sort list.
     */
    @Test
    public void sortsADirectory() {
        OnlineDirectoryActivity screen = Robolectric.buildActivity(OnlineDirectoryActivity.class, new Intent(app, OnlineDirectoryActivity.class)
                .putExtra("title", "New releases").putExtra("label", "into").putExtra("url", directory.baseUrl() + "/qobuz/tab/new")).setup().get();
        RecyclerView albums = listShowing(screen.getWindow().getDecorView(), "Northern Suites");
        assertTrue(shows(row(albums, 1), "City Lights"));
        // the list's own sort control (the title bar's one only tells subscribers of other versions, and stays hidden)
        assertEquals(View.GONE, screen.findViewById(R.id.title_layout).findViewById(R.id.sort).getVisibility());
        View sort = screen.findViewById(R.id.fl_content).findViewById(R.id.sort);
        idleUntil("the sort control", () -> onScreen(sort));
        sort.performClick();
        RecyclerView[] choices = new RecyclerView[1];
        idleUntil("the sort list", () -> {
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (String name : windows.getViewRootNames()) {
                View popup = windows.getRootView(name);
                if (popup != screen.getWindow().getDecorView() && shown(popup, "Title") != null) {
                    choices[0] = listShowing(popup, "Title");
                    return true;
                }
            }
            return false;
        });
        clickRow(choices[0], "Title");
        idleUntil("the albums by title", () -> shows(row(albums, 0), "City Lights"));
        assertTrue(shows(row(albums, 1), "Northern Suites"));
    }

    /** A service's playlist picker that asks no name for a new one lists the playlists alone; the one tapped is the one chosen. */
    @Test
    public void picksAPlaylistFromAPickerWithoutANewOne() {
        OnlineAlbumButtonBean button = new Gson().fromJson("{\"fields\":[{\"type\":\"select\",\"options\":{"
                + "\"pl-1\":{\"title\":\"Commute\",\"selectable\":true},\"pl-2\":{\"title\":\"Evening\",\"selectable\":true}}}]}",
                OnlineAlbumButtonBean.class);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.OnlineThemeDefault);
        String[] chosen = new String[1];
        OnlineAddToSongListDialog pick = new OnlineAddToSongListDialog(controller.setup().get(), button.getFields(), new OnlineAddToSongListDialog.OnSelectListener() {
            @Override
            public void onEdit(String name) {
                chosen[0] = "a new playlist";
            }

            @Override
            public void onSelected(String id) {
                chosen[0] = id;
            }
        });
        pick.show();
        RecyclerView playlists = listShowing(pick.getWindow().getDecorView(), "Evening");
        assertTrue(shows(row(playlists, 0), "Commute"));
        row(playlists, 0).performClick();
        assertEquals("pl-1", chosen[0]);
    }

    /** A description in HTML reads as its text, and its album link opens the album. */
    @Test
    public void aDescriptionReadsAsTextAndItsAlbumLinkOpens() {
        OnlineDescriptionActivity description = Robolectric.buildActivity(OnlineDescriptionActivity.class, new Intent(app, OnlineDescriptionActivity.class)
                .putExtra("title", "Northern Suites").putExtra("id", "qobuz")
                .putExtra("description", "Recorded in <b>Bergen</b>. See <a href=\"" + directory.baseUrl() + "/qobuz/album/qa-1\">the first album</a>.")).setup().get();
        TextView text = description.findViewById(R.id.description);
        assertEquals("Recorded in Bergen. See the first album.", text.getText().toString());
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        Intent opened = shadowOf(description).getNextStartedActivity();
        assertEquals(OnlineAlbumActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(directory.baseUrl() + "/qobuz/album/qa-1", opened.getStringExtra("url"));
    }

    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            if (shows(row(list, i), text)) {
                row(list, i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
