package com.selnolia.podcastui;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;
import com.selnolia.podcastui.ui.fragment.PodcastDetailsFragment;
import com.selnolia.podcastui.ui.fragment.PodcastHomeFragment;
import com.selnolia.podcastui.ui.fragment.PodcastInfoFragment;
import com.selnolia.podcastui.ui.fragment.PodcastLocalFragment;
import com.selnolia.podcastui.ui.fragment.PodcastPlayHistoryFragment;
import com.selnolia.podcastui.ui.fragment.PodcastRecentlyFragment;
import com.selnolia.podcastui.ui.fragment.PodcastSearchFragment;
import com.selnolia.podcastui.ui.pad.PodcastMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.Screens;

/**
 * Podcasts through PodcastMainActivity, opened with the intent the online hub builds (the
 * hub, com.selnolia.control.phone.online.activity.OnlineActivity),
 * against the device stand-in and the podcasts' feeds (PodcastFeedStandIn): top list Tech Talk
 * Weekly, Garden Hour, History Bites; subscribed Tech Talk Weekly and Garden Hour, and History Bites
 * added by its feed (a local podcast); played
 * "Open Hardware" and "Winter Roses".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PodcastTest {

    private static final String MUSIC = "/ZidooMusicControl/v2/";

    @Rule
    public final DeviceRule device = new DeviceRule();
    private final PodcastScreens podcasts = new PodcastScreens(device);

    @Before
    public void feeds() throws Exception {
        podcasts.begin();
    }

    @After
    public void stopFeeds() {
        podcasts.end();
    }

    /** The home's top list, the subscriptions, the play history and the recently updated episodes, each tab's rows on screen. */
    @Test
    public void theTabsListTheDevicesPodcastsAndEpisodes() {
        FragmentActivity main = openMain();
        RecyclerView top = list(main, PodcastHomeFragment.class);
        idleUntil("top podcasts", () -> count(top) == 3);
        assertEquals("Tech Talk Weekly", text(row(top, 0), R.id.title));
        assertEquals("Garden Hour", text(row(top, 1), R.id.title));

        RecyclerView subscribed = showTab(main, 1, PodcastLocalFragment.class);
        // the two subscriptions and the feed added, newest first (sort 0), then the add tile
        idleUntil("subscriptions", () -> count(subscribed) == 4);
        assertEquals("History Bites", text(row(subscribed, 0), R.id.podcast_name));
        assertEquals("Garden Hour", text(row(subscribed, 1), R.id.podcast_name));
        assertEquals("Tech Talk Weekly", text(row(subscribed, 2), R.id.podcast_name));

        RecyclerView history = showTab(main, 2, PodcastPlayHistoryFragment.class);
        idleUntil("play history", () -> count(history) == 2);
        assertEquals("Open Hardware", text(row(history, 0), R.id.title));
        assertEquals("Winter Roses", text(row(history, 1), R.id.title));

        RecyclerView recent = showTab(main, 3, PodcastRecentlyFragment.class);
        idleUntil("recently updated", () -> count(recent) == 5);
        // the subscribed podcasts' episodes, newest first
        assertEquals("Quiet Computers", text(row(recent, 0), R.id.title));
        assertEquals("Compost Basics", text(row(recent, 1), R.id.title));
    }

    /**
     * The same tabs as a page of another screen (PodcastMainFragment), as the favourites'
     * home opens it in landscape (com.selnolia.control.phone.module.favorite.FavoriteHomeFragment):
     * the top list's rows lie on screen, the play history follows its tab.
     */
    @Test
    public void theTabsAsAPageOfAnotherScreenListTheDevicesPodcasts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PodcastMainFragment.newInstance(true)).commitNow();
        RecyclerView top = list(host, PodcastHomeFragment.class);
        idleUntil("top podcasts", () -> count(top) == 3);
        assertEquals("History Bites", text(row(top, 2), R.id.title));
        // opened from the favourites: its back button and the search field lie in its title bar
        idleUntil("title bar", () -> onScreen(host.findViewById(R.id.title_back)) && onScreen(host.findViewById(R.id.title_search)));

        RecyclerView history = showTab(host, 2, PodcastPlayHistoryFragment.class);
        idleUntil("play history", () -> count(history) == 2);
        assertEquals("Open Hardware", text(row(history, 0), R.id.title));
    }

    /** Search from the title bar; an empty query only tells to type, "and" finds two podcasts, "quantum" none. */
    @Test
    public void searchFindsPodcastsAndAnEmptyQueryAsksForText() {
        FragmentActivity main = openMain();
        tap(main.findViewById(R.id.title_search));
        idleFor(200);
        PodcastSearchFragment search = fragment(main, PodcastSearchFragment.class);
        EditText input = search.requireView().findViewById(R.id.et_search_podcast);
        RecyclerView results = search.requireView().findViewById(R.id.recyclerView);

        tap(search.requireView().findViewById(R.id.search));
        idleFor(200);
        assertEquals(main.getString(R.string.podcast_starch_content), latestToast());
        assertEquals(0, count(results));

        input.setText("and");
        tap(search.requireView().findViewById(R.id.search));
        idleUntil("results", () -> count(results) == 2);
        assertEquals("Tech Talk Weekly", text(row(results, 0), R.id.tv_title));
        assertEquals("Garden Hour", text(row(results, 1), R.id.tv_title));

        // nothing found: the list gives way to the no-data text
        input.setText("quantum");
        tap(search.requireView().findViewById(R.id.search));
        idleUntil("nothing found", () -> shows(search.requireView(), main.getString(R.string.podcast_starch_no_data)));
        assertFalse(results.isShown());
    }

    /**
     * A top podcast's details read its feed from the podcast's own address: the
     * episodes lie on screen under the header, a tapped episode plays on the device with the feed
     * as its queue, and the menu's info page shows the feed's description without its markup.
     */
    @Test
    public void aPodcastsDetailsListTheFeedsEpisodesAndOneOfThemPlays() {
        FragmentActivity main = openMain();
        RecyclerView top = list(main, PodcastHomeFragment.class);
        idleUntil("top podcasts", () -> count(top) == 3);
        row(top, 0).performClick();
        idleUntil("details", () -> has(main, PodcastDetailsFragment.class));
        View details = fragment(main, PodcastDetailsFragment.class).requireView();
        RecyclerView episodes = details.findViewById(R.id.musicList);
        idleUntil("episodes", () -> count(episodes) == 4);
        assertTrue(podcasts.feeds().requests().contains("/tech-talk.xml"));
        View header = row(episodes, 0);
        assertTrue(shows(header, "Tech Talk Weekly"));
        assertTrue(shows(header, main.getString(R.string.music_count_size, 3)));
        assertEquals("Small Chips", text(row(episodes, 1), R.id.title));
        assertEquals("2026-11-09", text(row(episodes, 2), R.id.subtitle));

        row(episodes, 2).performClick();
        idleUntil("device plays", () -> device.state().getPlayingMusic() != null
                && "Open Hardware".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals("Open Hardware", device.state().getPlayingMusic().getTitle());
        assertEquals(List.of("Small Chips", "Open Hardware", "Quiet Computers"), podcasts.queueTitles());

        tap(details.findViewById(R.id.more));
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(menu, R.id.content_info);
        idleUntil("info page", () -> has(main, PodcastInfoFragment.class));
        View info = fragment(main, PodcastInfoFragment.class).requireView();
        idleUntil("description shown", () -> shows(info, "News and talk about technology"));
    }

    /** An episode's menu puts it next in the device's queue, another one at its end. */
    @Test
    public void anEpisodeGoesNextOrToTheEndOfTheDevicesQueue() {
        FragmentActivity main = openMain();
        RecyclerView history = showTab(main, 2, PodcastPlayHistoryFragment.class);
        idleUntil("play history", () -> count(history) == 2);
        // a played episode of the history plays again
        row(history, 1).performClick();
        idleUntil("device plays", () -> device.state().getPlayingMusic() != null
                && "Winter Roses".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals("Winter Roses", device.state().getPlayingMusic().getTitle());
        assertEquals("Winter Roses", podcasts.titles(MUSIC + "getPodcastPlayHistory").get(0));

        RecyclerView details = openDetailsOf(main, "Tech Talk Weekly");
        row(details, 3).performLongClick();
        tap(ShadowDialog.getLatestDialog(), R.id.play_next);
        idleUntil("queued next", () -> podcasts.queueTitles().size() == 2);
        row(details, 1).performLongClick();
        tap(ShadowDialog.getLatestDialog(), R.id.play_queue);
        idleUntil("queued at the end", () -> podcasts.queueTitles().size() == 3
                && main.getString(R.string.operate_success).equals(latestToast()));
        assertEquals(List.of("Winter Roses", "Quiet Computers", "Small Chips"), podcasts.queueTitles());
    }

    /** A history record's menu marks it played, then deletes it once confirmed; the list follows the device. */
    @Test
    public void aHistoryRecordIsMarkedPlayedAndDeletedAfterConfirming() {
        FragmentActivity main = openMain();
        RecyclerView history = showTab(main, 2, PodcastPlayHistoryFragment.class);
        idleUntil("play history", () -> count(history) == 2);

        row(history, 0).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.podcast_mark_as_played), ((TextView) menu.findViewById(R.id.tv_player)).getText().toString());
        tap(menu, R.id.content_player);
        idleUntil("marked played", () -> podcasts.deviceGet(MUSIC + "getPodcastPlayHistory").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("isPlayed").getAsBoolean());

        row(history, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog(), R.id.content_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        idleUntil("deleted", () -> count(history) == 1);
        assertEquals("Winter Roses", text(row(history, 0), R.id.title));
        assertEquals(List.of("Winter Roses"), podcasts.titles(MUSIC + "getPodcastPlayHistory"));
    }

    /** History Bites' details, opened from a search as PodcastSearchFragment does: subscribe, then unsubscribe. */
    @Test
    public void subscribeAndUnsubscribeFromAPodcastsDetails() {
        FragmentActivity main = openMain();
        tap(main.findViewById(R.id.title_search));
        idleFor(200);
        PodcastSearchFragment search = fragment(main, PodcastSearchFragment.class);
        ((EditText) search.requireView().findViewById(R.id.et_search_podcast)).setText("history");
        tap(search.requireView().findViewById(R.id.search));
        RecyclerView results = search.requireView().findViewById(R.id.recyclerView);
        idleUntil("results", () -> count(results) == 1);
        row(results, 0).performClick();
        idleUntil("details", () -> has(main, PodcastDetailsFragment.class));
        RecyclerView episodes = fragment(main, PodcastDetailsFragment.class).requireView().findViewById(R.id.musicList);
        idleUntil("episodes", () -> count(episodes) == 3);
        // the button lies in the episode list's header
        View subscribe = row(episodes, 0).findViewById(R.id.subscribe);
        assertTrue(onScreen(subscribe));
        // the device's subscription status answered first (it sets the header's text)
        idleUntil("subscription status", () -> text(row(episodes, 0), R.id.tv_shuffle).equals(main.getString(R.string.podcast_subscription)));
        subscribe.performClick();
        idleUntil("subscribed", () -> subscribed().contains("History Bites")
                && ((TextView) row(episodes, 0).findViewById(R.id.favorText)).getText().toString().equals(main.getString(R.string.podcast_tv_subscribed)));
        subscribe.performClick();
        idleUntil("unsubscribed", () -> !subscribed().contains("History Bites")
                && text(row(episodes, 0), R.id.favorText).equals(main.getString(R.string.podcast_subscription)));
        assertTrue(subscribed().contains("Garden Hour"));
    }

    /**
     * A feed added by its RSS address from the subscriptions' add tile: the device reads
     * it and lists it among the local podcasts, and the Subscriptions grid shows it first; an
     * address that is no web address is refused by
     * the dialog, one the device cannot read is answered with the device's message.
     */
    @Test
    public void aFeedIsAddedByItsRssAddressAndBadAddressesAreRefused() {
        FragmentActivity main = openMain();
        RecyclerView subscribed = showTab(main, 1, PodcastLocalFragment.class);
        idleUntil("subscriptions", () -> count(subscribed) == 4);
        View add = row(subscribed, 3);

        addRss(add, "feeds.example/night-sky.xml");
        assertEquals(main.getString(R.string.podcast_input_rss_format), latestToast());
        ShadowDialog.getLatestDialog().dismiss();

        addRss(add, podcasts.feeds().baseUrl() + "/gone.xml");
        idleUntil("device's answer", () -> String.valueOf(latestToast()).startsWith("cannot read the feed"));
        assertEquals(List.of("History Bites"), localPodcasts());

        addRss(add, podcasts.feeds().baseUrl() + "/night-sky.xml");
        idleUntil("added", () -> main.getString(R.string.box_add_success).equals(latestToast()));
        assertEquals(List.of("Night Sky Notes", "History Bites"), localPodcasts());
        assertTrue(podcasts.feeds().requests().contains("/night-sky.xml"));
        // the grid reloads on the add dialog's event: the new feed, newest first, before the add tile
        idleUntil("listed in Subscriptions", () -> count(subscribed) == 5);
        assertEquals("Night Sky Notes", text(row(subscribed, 0), R.id.podcast_name));
    }

    /** An OPML file picked on the phone (the add tile's menu) goes up to the device, which adds its feeds (Subscriptions lists a feed also subscribed online once); a file of another kind is refused. */
    @Test
    public void anOpmlFileIsUploadedAndImportedAndOtherFilesAreRefused() throws Exception {
        FragmentActivity main = openMain();
        File opml = new File(main.getCacheDir(), "picked.opml");
        String feeds = podcasts.feeds().baseUrl();
        Files.writeString(opml.toPath(), "<opml version=\"2.0\"><body>"
                + "<outline text=\"Tech Talk Weekly\" type=\"rss\" xmlUrl=\"" + feeds + "/tech-talk.xml\"/>"
                + "<outline text=\"Night Sky Notes\" type=\"rss\" xmlUrl=\"" + feeds + "/night-sky.xml\"/>"
                + "</body></opml>");
        PickedFiles.file = opml;
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        RecyclerView subscribed = showTab(main, 1, PodcastLocalFragment.class);
        idleUntil("subscriptions", () -> count(subscribed) == 4);

        pickOnThePhone(main, row(subscribed, 3), "notes.txt");
        idleFor(200);
        assertEquals(main.getString(R.string.not_support), latestToast());
        assertEquals(1, localPodcasts().size());

        pickOnThePhone(main, row(subscribed, 3), "my list.opml");
        idleUntil("imported", () -> main.getString(R.string.box_add_success).equals(latestToast()));
        assertEquals(3, localPodcasts().size());
        assertTrue(localPodcasts().containsAll(List.of("Tech Talk Weekly", "Night Sky Notes")));
        idleUntil("each feed once in Subscriptions", () -> count(subscribed) == 5);
    }

    /** A picked file, as the system's document picker hands it over. */
    public static class PickedFiles extends ContentProvider {
        static File file;
        static String name;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{name});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "text/xml";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The add button's menu, its RSS entry, the address typed and confirmed, each touched at its place. */
    private static void addRss(View add, String address) {
        Screens.tap(add);
        touch(ShadowDialog.getLatestDialog(), R.id.content_rss);
        Dialog rss = ShadowDialog.getLatestDialog();
        ((EditText) rss.findViewById(R.id.input)).setText(address);
        touch(rss, R.id.ok);
        idleFor(100);
    }

    /** A dialog's entry, touched at its place once it lies on screen. */
    private static void touch(Dialog dialog, int id) {
        View entry = dialog.findViewById(id);
        idleUntil("entry on screen", () -> onScreen(entry));
        Screens.tap(entry);
    }

    /** A dialog's entry, tapped once it lies on screen. */
    private static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** A button, tapped once it lies on screen. */
    private static void tap(View button) {
        idleUntil("button on screen", () -> onScreen(button));
        button.performClick();
    }

    /** The add tile's menu, its entry for a file of the phone, and the file the system's picker hands back. */
    private static void pickOnThePhone(FragmentActivity main, View add, String name) {
        add.performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.phone_file_opml);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        PickedFiles.name = name;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
    }

    /** A subscription's details, from the subscriptions tab. */
    private RecyclerView openDetailsOf(FragmentActivity main, String title) {
        RecyclerView subscribed = showTab(main, 1, PodcastLocalFragment.class);
        idleUntil("subscriptions", () -> count(subscribed) == 4);
        for (int i = 0; i < 3; i++) {
            if (shows(row(subscribed, i), title)) {
                row(subscribed, i).performClick();
                break;
            }
        }
        idleUntil("details", () -> has(main, PodcastDetailsFragment.class));
        RecyclerView episodes = fragment(main, PodcastDetailsFragment.class).requireView().findViewById(R.id.musicList);
        idleUntil("episodes", () -> count(episodes) > 1);
        return episodes;
    }

    /** The podcasts subscribed online (the subscriptions' list also names the feeds added by RSS or OPML). */
    private List<String> subscribed() {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : podcasts.deviceGet(MUSIC + "getOnlineSubscribedPodcasts?sort=0").getAsJsonArray("data")) {
            if ("onlinePodcast".equals(e.getAsJsonObject().get("formTag").getAsString())) {
                titles.add(e.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    private List<String> localPodcasts() {
        return podcasts.titles(MUSIC + "getLocalSubscribedPodcasts?sort=0");
    }

    private FragmentActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodcastMainActivity.class);
        return Robolectric.buildActivity(PodcastMainActivity.class, intent).setup().get();
    }

    private static boolean has(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return true;
            }
        }
        return false;
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        idleUntil(type.getSimpleName(), () -> has(activity, type));
        return fragment(activity, type).requireView().findViewById(R.id.recyclerView);
    }

    private static RecyclerView showTab(FragmentActivity activity, int position, Class<? extends Fragment> type) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(position));
        idleFor(100);
        return list(activity, type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
