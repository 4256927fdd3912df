package com.selnolia.podcastui;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.podcastui.ui.activity.PodcastDescriptionActivity;
import com.selnolia.podcastui.ui.activity.PodcastDetailsActivity;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * PodcastDetailsActivity, opened with the intent the favourites' podcast list builds for a podcast
 * (com.selnolia.control.phone.module.favorite.fragment.PodcastFavoriteFragment, not in the build
 * yet): the local podcast History Bites, whose feed the screen reads from its own address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PodcastDetailsTest {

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

    /** A local podcast's episodes under its header, and its shuffle button plays the whole feed on the device. */
    @Test
    public void aLocalPodcastsEpisodesShowAndTheFeedPlaysOnTheDevice() {
        Activity details = open(feedOf("History Bites"), "localPodcast");
        RecyclerView episodes = details.findViewById(R.id.musicList);
        idleUntil("episodes", () -> count(episodes) == 3);
        assertEquals("The Printing Press", text(row(episodes, 1), R.id.title));
        assertEquals("Roman Roads", text(row(episodes, 2), R.id.title));
        View header = row(episodes, 0);
        assertTrue(shows(header, "History Bites"));
        // a local podcast offers shuffle play instead of subscribing
        assertFalse(header.findViewById(R.id.subscribe).isShown());
        View shuffle = header.findViewById(R.id.shufflePlayAll);
        assertTrue(onScreen(shuffle));

        shuffle.performClick();
        idleUntil("device plays", () -> device.state().getPlayingMusic() != null
                && "History Bites".equals(device.state().getPlayingMusic().getAlbum()));
        assertEquals("History Bites", device.state().getPlayingMusic().getAlbum());
        assertEquals(List.of("The Printing Press", "Roman Roads"), podcasts.queueTitles());
    }

    /** The saved episode order (podcast_sort): 1 the feed's order reversed, 2 by title, 3 by title descending. */
    @Test
    public void theSavedSortOrdersTheEpisodes() {
        String feed = feedOf("Tech Talk Weekly");
        SPUtil.put(RuntimeEnvironment.getApplication(), "config", "podcast_sort", 1);
        assertEquals(List.of("Quiet Computers", "Open Hardware", "Small Chips"), episodeTitles(open(feed, "onlinePodcast")));
        SPUtil.put(RuntimeEnvironment.getApplication(), "config", "podcast_sort", 2);
        assertEquals(List.of("Open Hardware", "Quiet Computers", "Small Chips"), episodeTitles(open(feed, "onlinePodcast")));
        SPUtil.put(RuntimeEnvironment.getApplication(), "config", "podcast_sort", 3);
        assertEquals(List.of("Small Chips", "Quiet Computers", "Open Hardware"), episodeTitles(open(feed, "onlinePodcast")));
    }

    /** A feed whose host cannot be reached: the hint takes the list's place. */
    @Test
    public void aFeedThatCannotBeReachedShowsTheHint() {
        String feed = feedOf("Garden Hour");
        podcasts.feeds().stop();
        Activity details = open(feed, "onlinePodcast");
        idleUntil("hint", () -> details.findViewById(R.id.hint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.musicList).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * The description screen, with the intent an episode's menu builds
     * (com.selnolia.podcastui.dialog.BottomPodcastMusicDialog, which no screen of the build opens
     * yet): the title and the notes, their markup shown as text.
     */
    @Test
    public void theDescriptionScreenShowsTheNotesAsText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodcastDescriptionActivity.class);
        intent.putExtra("title", "Open Hardware");
        intent.putExtra("info", "Open Hardware: <b>episode notes</b>");
        intent.putExtra("imageUrl", "https://img.podcast.test/tech-talk.png");
        Activity description = Robolectric.buildActivity(PodcastDescriptionActivity.class, intent).setup().get();
        View root = description.getWindow().getDecorView();
        idleUntil("title and notes", () -> shows(root, "Open Hardware") && shows(root, "Open Hardware: episode notes"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A podcast's feed address as the device reports it. */
    private String feedOf(String title) {
        for (String list : new String[]{"getOnlineSubscribedPodcasts?sort=0", "getLocalSubscribedPodcasts?sort=0"}) {
            for (com.google.gson.JsonElement e : podcasts.deviceGet("/ZidooMusicControl/v2/" + list).getAsJsonArray("data")) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                    return e.getAsJsonObject().get("feedUrl").getAsString();
                }
            }
        }
        throw new AssertionError("no podcast " + title);
    }

    /** As PodcastFavoriteFragment.onPodcastItemClick builds it. */
    private static Activity open(String feedUrl, String formTag) {
        Bundle bundle = new Bundle();
        bundle.putString("feedUrl", feedUrl);
        bundle.putString("title", "");
        bundle.putString("imageUrl", "");
        bundle.putString("description", "");
        bundle.putString("form", formTag);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodcastDetailsActivity.class);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(PodcastDetailsActivity.class, intent).setup().get();
    }

    private static List<String> episodeTitles(Activity details) {
        RecyclerView episodes = details.findViewById(R.id.musicList);
        idleUntil("episodes", () -> count(episodes) > 1);
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < count(episodes); i++) {
            titles.add(text(row(episodes, i), R.id.title));
        }
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
