package com.selnolia.podcastui;

import static com.selnolia.podcastui.Screens.count;
import static com.selnolia.podcastui.Screens.deviceGet;
import static com.selnolia.podcastui.Screens.idle;
import static com.selnolia.podcastui.Screens.idleUntil;
import static com.selnolia.podcastui.Screens.latestToast;
import static com.selnolia.podcastui.Screens.rowOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnolia.podcastui.bean.PodcastPlayHistoryBean;
import com.selnolia.podcastui.bean.TopPodcastListBean;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;
import com.selnolia.podcastui.ui.fragment.PodcastDetailsFragment;
import com.selnolia.podcastui.ui.fragment.PodcastHomeFragment;
import com.selnolia.podcastui.ui.fragment.PodcastLocalFragment;
import com.selnolia.podcastui.ui.fragment.PodcastPlayHistoryFragment;
import com.selnolia.podcastui.ui.fragment.PodcastSearchFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * Podcasts (J24) through PodcastMainActivity, opened with the intent the online hub builds (the
 * hub, com.selnolia.control.phone.online, is not in the build yet), against the device stand-in:
 * top list Tech Talk Weekly, Garden Hour, History Bites; subscribed Tech Talk Weekly and Garden
 * Hour; played "Open Hardware" and "Winter Roses".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PodcastTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    @Before
    public void newDevicePort() throws Exception {
        // PodcastRetrofitUtil builds its client once, from the device saved then; each test's
        // stand-in listens on a port of its own
        Field api = PodcastRetrofitUtil.class.getDeclaredField("mApiService");
        api.setAccessible(true);
        api.set(PodcastRetrofitUtil.getInstance(), null);
    }

    /** J24.1: the home's top list, the subscriptions tab and the play history tab. */
    @Test
    public void homeSubscriptionsAndHistoryListTheDevicesPodcasts() {
        FragmentActivity main = openMain();
        RecyclerView top = list(main, PodcastHomeFragment.class);
        idleUntil("top podcasts", () -> count(top) == 3);
        // the pager's pages lie at zero height in this test's layout, so their rows are read from the adapters
        assertEquals("Garden Hour", ((TopPodcastListBean) item(top, 1)).getTitle());

        RecyclerView subscribed = showTab(main, 1, PodcastLocalFragment.class);
        idleUntil("subscriptions", () -> count(subscribed) >= 2);

        RecyclerView history = showTab(main, 2, PodcastPlayHistoryFragment.class);
        idleUntil("play history", () -> count(history) == 2);
        assertEquals("Open Hardware", ((PodcastPlayHistoryBean) item(history, 0)).getTitle());
        assertEquals("Winter Roses", ((PodcastPlayHistoryBean) item(history, 1)).getTitle());
    }

    /** J24.2: search from the title bar; an empty query only tells to type, "and" finds two podcasts. */
    @Test
    public void searchFindsPodcastsAndAnEmptyQueryAsksForText() {
        FragmentActivity main = openMain();
        main.findViewById(R.id.title_search).performClick();
        idle();
        PodcastSearchFragment search = fragment(main, PodcastSearchFragment.class);
        EditText input = search.requireView().findViewById(R.id.et_search_podcast);
        RecyclerView results = search.requireView().findViewById(R.id.recyclerView);

        search.requireView().findViewById(R.id.search).performClick();
        idle();
        assertEquals(main.getString(R.string.podcast_starch_content), latestToast());
        assertEquals(0, count(results));

        input.setText("and");
        search.requireView().findViewById(R.id.search).performClick();
        idleUntil("results", () -> count(results) == 2);
        assertEquals("Tech Talk Weekly", text(rowOnScreen(main, results, 0), R.id.tv_title));
        assertEquals("Garden Hour", text(rowOnScreen(main, results, 1), R.id.tv_title));
    }

    /** J24.5: a played episode of the history plays again on the device, which then reports it. */
    @Test
    @SuppressWarnings("unchecked")
    public void aHistoryEpisodePlaysOnTheDevice() {
        FragmentActivity main = openMain();
        RecyclerView history = showTab(main, 2, PodcastPlayHistoryFragment.class);
        idleUntil("play history", () -> count(history) == 2);
        // the row's click, as the adapter hands it on
        fragment(main, PodcastPlayHistoryFragment.class).onItemClick(null, ((BaseRecyclerAdapter<PodcastPlayHistoryBean, ?>) history.getAdapter()).getList(), 1);
        idleUntil("device plays", () -> device.state().getPlayingMusic() != null);
        assertEquals("Winter Roses", device.state().getPlayingMusic().getTitle());
        JsonArray queue = deviceGet(device, "/ZidooMusicControl/v2/getPlayQueue?start=0&count=10").getAsJsonArray("array");
        assertEquals(1, queue.size());
        // the device's history now starts with it
        JsonArray played = deviceGet(device, "/ZidooMusicControl/v2/getPodcastPlayHistory").getAsJsonArray("data");
        assertEquals("Winter Roses", played.get(0).getAsJsonObject().get("title").getAsString());
    }

    /** J24.4: History Bites' details, opened from a search as PodcastSearchFragment does: subscribe, then unsubscribe. */
    @Test
    public void subscribeAndUnsubscribeFromAPodcastsDetails() throws Exception {
        FragmentActivity main = openMain();
        main.findViewById(R.id.title_search).performClick();
        idle();
        PodcastSearchFragment search = fragment(main, PodcastSearchFragment.class);
        ((EditText) search.requireView().findViewById(R.id.et_search_podcast)).setText("history");
        search.requireView().findViewById(R.id.search).performClick();
        RecyclerView results = search.requireView().findViewById(R.id.recyclerView);
        idleUntil("results", () -> count(results) == 1);
        rowOnScreen(main, results, 0).performClick();
        idle();
        PodcastDetailsFragment details = fragment(main, PodcastDetailsFragment.class);
        // the button lies in the episode list's header
        Field field = PodcastDetailsFragment.class.getDeclaredField("mSubscribe");
        field.setAccessible(true);
        View subscribe = (View) field.get(details);
        idle();
        Field status = PodcastDetailsFragment.class.getDeclaredField("mSubscriptionStatus");
        status.setAccessible(true);
        subscribe.performClick();
        idleUntil("subscribed", () -> subscribed().contains("History Bites") && isTrue(status, details));
        subscribe.performClick();
        idleUntil("unsubscribed", () -> !subscribed().contains("History Bites"));
        assertTrue(subscribed().contains("Garden Hour"));
    }

    /** J24.6: an OPML file picked on the phone goes up to the device, which adds its feeds; a file of another kind is refused. */
    @Test
    public void anOpmlFileIsUploadedAndImportedAndOtherFilesAreRefused() throws Exception {
        PodcastMainActivity main = (PodcastMainActivity) openMain();
        File opml = new File(main.getCacheDir(), "picked.opml");
        Files.writeString(opml.toPath(), "<opml version=\"2.0\"><body>"
                + "<outline text=\"Tech Talk Weekly\" type=\"rss\" xmlUrl=\"https://feeds.podcast.test/tech-talk.xml\"/>"
                + "<outline text=\"Garden Hour\" type=\"rss\" xmlUrl=\"https://feeds.podcast.test/garden-hour.xml\"/>"
                + "</body></opml>");
        PickedFiles.file = opml;
        PickedFiles.name = "my list.opml";
        Robolectric.setupContentProvider(PickedFiles.class, "picked");

        PickedFiles.name = "notes.txt";
        main.uploadFileFromUri(Uri.parse("content://picked/1"));
        idle();
        assertEquals(main.getString(R.string.not_support), latestToast());
        assertEquals(1, localPodcasts().size());

        PickedFiles.name = "my list.opml";
        main.uploadFileFromUri(Uri.parse("content://picked/1"));
        idleUntil("imported", () -> localPodcasts().size() == 3);
        assertTrue(localPodcasts().contains("Garden Hour"));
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

    private static boolean isTrue(Field field, Object owner) {
        try {
            return field.getBoolean(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private List<String> subscribed() {
        return titles("/ZidooMusicControl/v2/getOnlineSubscribedPodcasts?sort=0");
    }

    private List<String> localPodcasts() {
        return titles("/ZidooMusicControl/v2/getLocalSubscribedPodcasts?sort=0");
    }

    private List<String> titles(String path) {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : deviceGet(device, path).getAsJsonArray("data")) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    private FragmentActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodcastMainActivity.class);
        return Robolectric.buildActivity(PodcastMainActivity.class, intent).setup().get();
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
        idleUntil(type.getSimpleName(), () -> {
            try {
                return fragment(activity, type).getView() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        return fragment(activity, type).requireView().findViewById(R.id.recyclerView);
    }

    private static RecyclerView showTab(FragmentActivity activity, int position, Class<? extends Fragment> type) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(position));
        idle();
        return list(activity, type);
    }

    private static Object item(RecyclerView list, int position) {
        return ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

}
