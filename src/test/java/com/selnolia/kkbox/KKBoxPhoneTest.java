package com.selnolia.kkbox;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static device.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static device.Screens.shown;
import static device.Screens.onScreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selnolia.kkbox.activity.KKBoxArtistActivity;
import com.selnolia.kkbox.activity.KKBoxMainActivity;
import com.selnolia.kkbox.activity.KKBoxMoodListActivity;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.activity.KKBoxSearchActivity;
import com.selnolia.kkbox.activity.KKBoxSettingsActivity;
import com.selnolia.kkbox.fragment.BoxListFragment;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.util.AreaCodeUtil;
import com.selnolia.tv_kkbox.activity.KKBoxLoginActivity;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import device.DeviceRule;
import device.KkboxPaths;

/**
 * KKBox on the phone, through its own screens, with the saved device and the KKBox hosts
 * pointing at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class KKBoxPhoneTest {

    @Rule
    public DeviceRule device = new DeviceRule();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        KkboxScreens.useStandIn(context, device);
    }

    private KkboxPaths kkbox() {
        return KkboxPaths.of(device.standIn());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent list(Class<?> screen, int type, String id, String title) {
        return new Intent(context, screen).putExtra("type", type).putExtra("id", id).putExtra("title", title);
    }

    // ---- jobs -----------------------------------------------------------------------------

    /** Sign in: the login the device keeps becomes the app's, the territory comes from the member's page. */
    @Test
    public void homeTakesTheDeviceLoginAndTerritory() {
        KKBoxMainActivity home = open(KKBoxMainActivity.class, new Intent(context, KKBoxMainActivity.class));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        idleUntil("home tabs", () -> tabs.getTabCount() == 5);

        assertTrue(KKBoxConfig.isLogin(context));
        assertEquals(KkboxScreens.TOKEN, KKBoxConfig.getAccessToken(context));
        assertEquals("TW", KKBoxConfig.getTerritory(context));
        assertEquals(View.GONE, home.findViewById(R.id.tip_layout).getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    /** Browse: the first home tab shows the service's sections, under their titles. */
    @Test
    public void homeShowsTheFeaturedSections() {
        KKBoxMainActivity home = open(KKBoxMainActivity.class, new Intent(context, KKBoxMainActivity.class));
        View screen = home.getWindow().getDecorView();
        idleUntil("greeting section", () -> shows(screen, "Good evening"));
        idleUntil("featured playlists", () -> shows(screen, "Featured playlists"));
    }

    /** Open a playlist: its tracks and their count; a tapped track plays the list from it on the device; a song's Play next goes right after it. */
    @Test
    public void playlistPlaysTheTappedTrackOnTheDevice() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxPlayListActivity screen = open(KKBoxPlayListActivity.class,
                list(KKBoxPlayListActivity.class, 2, "kk-pl-1", "Evening Commute"));
        View root = screen.getWindow().getDecorView();
        idleUntil("3 tracks", () -> filledList(root) != null && count(filledList(root)) == 3);
        assertEquals("Play all (3)", ((TextView) screen.findViewById(R.id.tv_play)).getText().toString());

        row(filledList(root), 1).performClick();
        idleUntil("device plays", () -> "kk-t-4".equals(kkbox().playTrackId()));
        assertEquals(2, kkbox().playMode());
        assertEquals("kk-pl-1", kkbox().playItemId());
        assertEquals(List.of("kk-t-2", "kk-t-4", "kk-t-6"), kkbox().queue());
        MusicState state = device.state();
        assertTrue(state.getPlayingMusic().isKkBoxMusic());
        assertEquals("kk-t-4", state.getPlayingMusic().getKkBoxMusicId());
        assertEquals(1, state.getTrackIndex());

        tap(row(filledList(root), 0).findViewById(R.id.iv_more));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idleUntil("song menu", () -> shown(menu, "Play next") != null);
        tap(shown(menu, "Play next"));
        idleUntil("queued", () -> kkbox().queue().size() == 4);
        assertEquals(List.of("kk-t-2", "kk-t-4", "kk-t-2", "kk-t-6"), kkbox().queue());
        assertEquals(1, device.state().getTrackIndex());
    }

    /** The playing mark: a listed song played again after a song from elsewhere is marked again. */
    @Test
    public void aSongPlayedAgainIsMarkedAgain() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxMoodListActivity category = open(KKBoxMoodListActivity.class,
                list(KKBoxMoodListActivity.class, 17, "kk-nc-1", "Mandopop"));
        RecyclerView tracks = category.findViewById(R.id.recycler_track);
        idleUntil("category tracks", () -> count(tracks) == 5);
        int mark = context.getColor(R.color.online_press_color);
        java.util.function.BooleanSupplier firstMarked = () -> {
            RecyclerView.ViewHolder first = tracks.findViewHolderForAdapterPosition(0);
            return first != null && ((TextView) first.itemView.findViewById(R.id.track_name)).getCurrentTextColor() == mark;
        };
        row(tracks, 0).performClick();
        idleUntil("device plays", () -> "kk-t-1".equals(kkbox().playTrackId()));
        idleUntil("first song marked", firstMarked);

        KKBoxPlayListActivity rainy = open(KKBoxPlayListActivity.class,
                list(KKBoxPlayListActivity.class, 2, "kk-pl-3", "Rainy Day"));
        View rainyRoot = rainy.getWindow().getDecorView();
        idleUntil("2 tracks", () -> filledList(rainyRoot) != null && count(filledList(rainyRoot)) == 2);
        row(filledList(rainyRoot), 0).performClick();
        idleUntil("device plays the other song", () -> "kk-t-6".equals(kkbox().playTrackId()));
        idleUntil("mark gone", () -> !firstMarked.getAsBoolean());
        rainy.finish();

        row(tracks, 0).performClick();
        idleUntil("device plays it again", () -> "kk-t-1".equals(kkbox().playTrackId()));
        idleUntil("first song marked again", firstMarked);
    }

    /** Play a whole list: "play all" starts the list at its first track. */
    @Test
    public void playAllStartsTheListAtItsFirstTrack() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxPlayListActivity screen = open(KKBoxPlayListActivity.class,
                list(KKBoxPlayListActivity.class, 2, "kk-pl-2", "Top 50 Taiwan"));
        View root = screen.getWindow().getDecorView();
        idleUntil("4 tracks", () -> filledList(root) != null && count(filledList(root)) == 4);

        row(filledList(root), 0);
        screen.findViewById(R.id.ll_play).performClick();
        idleUntil("device plays", () -> "kk-t-1".equals(kkbox().playTrackId()));
        assertFalse(kkbox().playShuffle());
        assertEquals(4, kkbox().queue().size());
    }

    /** Album, artist and category pages open with their items; the album's rows read its artist. */
    @Test
    public void albumArtistAndCategoryPagesShowTheirItems() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxPlayListActivity album = open(KKBoxPlayListActivity.class,
                list(KKBoxPlayListActivity.class, 3, "kk-al-2", "Paper Lanterns").putExtra("boxAlbum", new Gson().fromJson(
                        "{\"id\":\"kk-al-2\",\"images\":[{\"url\":\"\"}],\"artist\":{\"name\":\"Jade Tram\"}}", BoxAlbum.class)));
        View albumRoot = album.getWindow().getDecorView();
        idleUntil("album tracks", () -> filledList(albumRoot) != null && count(filledList(albumRoot)) == 2);
        assertEquals("Jade Tram", ((TextView) row(filledList(albumRoot), 1).findViewById(R.id.track_info)).getText().toString());

        KKBoxArtistActivity artist = open(KKBoxArtistActivity.class, new Intent(context, KKBoxArtistActivity.class)
                .putExtra("title", "Lin Harbour").putExtra("artistId", "kk-ar-1"));
        View artistRoot = artist.getWindow().getDecorView();
        idleUntil("artist tracks", () -> shows(artistRoot, "Night Market"));

        KKBoxMoodListActivity category = open(KKBoxMoodListActivity.class,
                list(KKBoxMoodListActivity.class, 17, "kk-nc-1", "Mandopop"));
        View categoryRoot = category.getWindow().getDecorView();
        idleUntil("category albums", () -> shows(categoryRoot, "Taipei Nights") && shows(categoryRoot, "Paper Lanterns"));
        idleUntil("category tracks", () -> shows(categoryRoot, "Night Market") && shows(categoryRoot, "Lantern Song"));
    }

    /** Search: songs whose name holds the word; the word joins the history. */
    @Test
    public void searchFindsSongsAndKeepsTheWord() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxSearchActivity screen = open(KKBoxSearchActivity.class, new Intent(context, KKBoxSearchActivity.class));
        BoxListFragment songs = songsPage(screen);
        search(screen, "harbour");
        idleUntil("song found", () -> songs.getView() != null && shows(songs.getView(), "Harbour Lights"));
        assertFalse(shows(songs.getView(), "Night Market"));
        assertEquals("harbour", KKBoxConfig.getSearchText(context).get(0));
    }

    /** Clear history: the question reads title, message, then its buttons; Cancel keeps the words, Confirm empties and hides them. */
    @Test
    public void clearingTheHistoryAsksFirst() {
        KKBoxConfig.saveSearchText(context, "harbour");
        KKBoxSearchActivity screen = open(KKBoxSearchActivity.class, new Intent(context, KKBoxSearchActivity.class));
        View clear = screen.findViewById(R.id.iv_delete);
        tap(clear);
        Dialog question = ShadowDialog.getLatestDialog();
        int[] title = new int[2], message = new int[2], cancel = new int[2];
        question.findViewById(R.id.tv_title).getLocationOnScreen(title);
        question.findViewById(R.id.tv_content).getLocationOnScreen(message);
        question.findViewById(R.id.btn_cancel).getLocationOnScreen(cancel);
        assertTrue(title[1] < message[1] && message[1] < cancel[1]);
        tap(question.findViewById(R.id.btn_cancel));
        assertEquals(1, KKBoxConfig.getSearchText(context).size());
        tap(clear);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(KKBoxConfig.getSearchText(context).isEmpty());
        assertFalse(onScreen(clear) || shows(screen.getWindow().getDecorView(), "harbour"));
    }

    /** Favourite an item: the playlist's heart, touched at its place, asks the device to keep it. */
    @Test
    public void heartFavouritesThePlaylistOnTheDevice() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxPlayListActivity screen = open(KKBoxPlayListActivity.class,
                list(KKBoxPlayListActivity.class, 2, "kk-pl-1", "Evening Commute"));
        View heart = screen.findViewById(R.id.iv_like);
        idleFor(300);
        assertFalse(heart.isSelected());

        tap(heart);
        idleUntil("the device asked to keep it", () -> device.standIn().received().stream().anyMatch(r ->
                r.contains("/favoriteKKBoxItem?") && r.contains("itemId=kk-pl-1") && r.contains("isFavorite=true")));
        idleUntil("favourite kept", () -> kkbox().isFavoriteList("kk-pl-1"));
        idleUntil("heart on", heart::isSelected);

        // a catalogue album's page offers no Delete (only the user's own playlists do)
        KKBoxPlayListActivity album = open(KKBoxPlayListActivity.class, list(KKBoxPlayListActivity.class, 3, "kk-al-2", "Paper Lanterns"));
        assertFalse(onScreen(album.findViewById(R.id.iv_delete)) || shows(album.getWindow().getDecorView(), "Delete"));
    }

    /** Settings: the device's stream qualities, the one in use marked; a tapped one becomes the device's. */
    @Test
    public void settingsSetTheDeviceStreamQuality() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxSettingsActivity screen = open(KKBoxSettingsActivity.class, new Intent(context, KKBoxSettingsActivity.class));
        RecyclerView qualities = screen.findViewById(R.id.recycler_quality);
        idleUntil("3 qualities", () -> count(qualities) == 3);
        idleUntil("member", () -> "Stand-in Member".contentEquals(((TextView) screen.findViewById(R.id.tv_name)).getText()));
        assertEquals("Free", ((TextView) screen.findViewById(R.id.tv_vip)).getText().toString());
        assertTrue(row(qualities, 1).findViewById(R.id.text).isSelected());

        row(qualities, 2).performClick();
        idleUntil("device quality", () -> kkbox().qualityIndex() == 2);
    }

    /** Sign out: the tapped confirmation withdraws the device's login with the member's token, then the sign-in opens. */
    @Test
    public void signOutSignsTheDeviceOut() throws Exception {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxSettingsActivity screen = open(KKBoxSettingsActivity.class, new Intent(context, KKBoxSettingsActivity.class));
        idleUntil("member", () -> "Stand-in Member".contentEquals(((TextView) screen.findViewById(R.id.tv_name)).getText()));
        KKBoxDeviceApi api = KKBoxDeviceApi.getInstance(context);
        assertNotNull(api.getBoxToken(false).execute().body().getData());

        Dialog before = ShadowDialog.getLatestDialog();
        // the sign-out row and the question's confirm are touched at their places
        tap(screen.findViewById(R.id.logout_layout));
        idleUntil("the question", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertFalse(KKBoxConfig.isLogin(context));
        assertEquals(KKBoxLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        idleUntil("the withdrawal", () -> device.standIn().received().stream().anyMatch(r -> r.contains("/me/device-authorization")));
        // the device took it (a call without the member's token is refused and leaves it signed in)
        idleUntil("the device signed out", () -> {
            try {
                return api.getBoxToken(false).execute().body().getData() == null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    // ---- rules and error paths ------------------------------------------------------------

    /** Logged out on the device: the tip shows and no tabs; nothing is saved. The device takes only a member's login. */
    @Test
    public void signedOutOnTheDeviceShowsTheTip() throws Exception {
        kkbox().signOutOnDevice();
        KKBoxMainActivity home = open(KKBoxMainActivity.class, new Intent(context, KKBoxMainActivity.class));
        idleUntil("tip", () -> home.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tab_layout).getVisibility());
        assertFalse(KKBoxConfig.isLogin(context));
        assertTrue(onScreen(shown(home.getWindow().getDecorView(), home.getString(R.string.box_no_login))));

        KKBoxDeviceApi api = KKBoxDeviceApi.getInstance(context);
        assertNotEquals(200, api.loginMusicServicePlatform("{\"access_token\":\"someone-else\"}").execute().body().getStatus());
        assertEquals(200, api.loginMusicServicePlatform("{\"access_token\":\"" + KkboxScreens.TOKEN + "\"}").execute().body().getStatus());
        open(KKBoxMainActivity.class, new Intent(context, KKBoxMainActivity.class));
        idleUntil("signed in", () -> KKBoxConfig.isLogin(context));
    }

    /** A token the service refuses: the list stays empty and its empty view shows. */
    @Test
    public void refusedTokenLeavesTheListEmpty() {
        KkboxScreens.saveToken(context, "expired");
        KKBoxPlayListActivity screen = open(KKBoxPlayListActivity.class,
                list(KKBoxPlayListActivity.class, 2, "kk-pl-1", "Evening Commute"));
        View root = screen.getWindow().getDecorView();
        idleUntil("empty view", () -> {
            View empty = root.findViewById(R.id.empty_layout);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });
        assertNull(filledList(root));
    }

    /** No match: the songs page answers with its empty view. */
    @Test
    public void searchWithoutMatchShowsEmpty() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxSearchActivity screen = open(KKBoxSearchActivity.class, new Intent(context, KKBoxSearchActivity.class));
        BoxListFragment songs = songsPage(screen);
        search(screen, "zzzz");
        View page = songs.requireView();
        assertEquals("asking", View.VISIBLE, page.findViewById(R.id.pb_load).getVisibility());
        idleUntil("answer", () -> page.findViewById(R.id.pb_load).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_layout).getVisibility());
        assertNull(filledList(page));
    }

    /** The device refuses to play while KKBox is signed out there: its play state stays as it was. */
    @Test
    public void deviceSignedOutPlaysNothing() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        KKBoxPlayListActivity screen = open(KKBoxPlayListActivity.class,
                list(KKBoxPlayListActivity.class, 2, "kk-pl-1", "Evening Commute"));
        View root = screen.getWindow().getDecorView();
        idleUntil("3 tracks", () -> filledList(root) != null && count(filledList(root)) == 3);
        kkbox().signOutOnDevice();

        row(filledList(root), 0).performClick();
        idleFor(500);
        assertNull(kkbox().playTrackId());
    }

    /** Territory from the member's page address; search history newest first, once each, at most 10. */
    @Test
    public void territoryAndSearchHistoryRules() {
        assertEquals("HK", AreaCodeUtil.getAreaName("hk"));
        assertEquals("JP", AreaCodeUtil.getAreaName("jp"));
        assertEquals("TW", AreaCodeUtil.getAreaName("xx"));
        assertEquals("TW", AreaCodeUtil.getAreaName(null));

        for (int i = 1; i <= 11; i++) {
            KKBoxConfig.saveSearchText(context, "word" + i);
        }
        KKBoxConfig.saveSearchText(context, "word5");
        KKBoxConfig.saveSearchText(context, "  ");
        List<String> words = KKBoxConfig.getSearchText(context);
        assertEquals(10, words.size());
        assertEquals("word5", words.get(0));
        assertEquals("word11", words.get(1));
        assertFalse(words.contains("word1"));
        assertEquals(1, words.stream().filter("word5"::equals).count());
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The songs page of the search screen (the first page), once its view is there. */
    private static BoxListFragment songsPage(KKBoxSearchActivity screen) {
        idleUntil("songs page", () -> {
            Fragment page = screen.getSupportFragmentManager().findFragmentByTag("f0");
            return page instanceof BoxListFragment && page.getView() != null;
        });
        return (BoxListFragment) screen.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static void search(KKBoxSearchActivity screen, String word) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** New playlist: the add button's dialog takes a typed name; with none, Confirm creates nothing. */
    @Test
    public void createsAPlaylistWithATypedName() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        com.selnolia.kkbox.activity.KKBoxListActivity screen = open(com.selnolia.kkbox.activity.KKBoxListActivity.class,
                new Intent(context, com.selnolia.kkbox.activity.KKBoxListActivity.class).putExtra("type", 32).putExtra("title", "My playlists"));
        tap(screen.findViewById(R.id.iv_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_confirm));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Road trip");
        tap(dialog.findViewById(R.id.btn_confirm));
        idleUntil("the new playlist listed", () -> shows(screen.getWindow().getDecorView(), "Road trip"));
    }

    /** Delete an own playlist: its page's Delete, confirmed, asks the service; back on My playlists its row is gone. */
    @Test
    public void deletedPlaylistLeavesMyPlaylists() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        com.selnolia.kkbox.activity.KKBoxListActivity mine = open(com.selnolia.kkbox.activity.KKBoxListActivity.class,
                list(com.selnolia.kkbox.activity.KKBoxListActivity.class, 32, null, "My playlists"));
        View root = mine.getWindow().getDecorView();
        idleUntil("own playlist listed", () -> shows(root, "My Mix"));
        tap(shown(root, "My Mix"));
        KKBoxPlayListActivity page = open(KKBoxPlayListActivity.class, shadowOf(mine).getNextStartedActivity());
        idleUntil("Delete offered", () -> onScreen(page.findViewById(R.id.iv_delete)));
        tap(page.findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        idleUntil("row dropped", () -> !shows(root, "My Mix"));
        assertTrue(page.isFinishing());
        // the service deleted it: My playlists opened again lists nothing
        View again = open(com.selnolia.kkbox.activity.KKBoxListActivity.class,
                list(com.selnolia.kkbox.activity.KKBoxListActivity.class, 32, null, "My playlists")).findViewById(R.id.empty_layout);
        idleUntil("reloaded empty", () -> again.getVisibility() == View.VISIBLE);
    }
}
