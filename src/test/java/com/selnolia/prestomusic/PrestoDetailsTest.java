package com.selnolia.prestomusic;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.shows;
import static com.selnolia.prestomusic.PrestoScreens.row;
import static com.selnolia.prestomusic.PrestoScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.activity.PrestoArticleActivity;
import com.selnolia.prestomusic.activity.PrestoArtistActivity;
import com.selnolia.prestomusic.activity.PrestoPlaylistActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * Presto Music details: album, composer, playlist and article pages, opened with the
 * intents the list rows build (PrestoAllCollectItemAdapter.handClick, PrestoHomeAdapter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrestoDetailsTest {

    private final DeviceRule device = new DeviceRule();
    private final PrestoServerRule presto = new PrestoServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(presto);

    @Before
    public void signIn() {
        // the sign-in screen takes the device's login before any of these opens
        PrestoScreens.nextStarted(PrestoLoginActivityTest.open());
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return PrestoScreens.launch(screen, intent);
    }

    private static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    /** The list of the album page at position (the pager keeps every page). */
    static RecyclerView albumPage(FragmentActivity album, int position) {
        ((TabLayout) album.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idleUntil("page " + position, () -> album.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && album.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        Fragment page = album.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page.requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void albumShowsItsHeaderAndItsWorksWithTheirTracks() {
        PrestoAlbumActivity album = open(PrestoAlbumActivity.class, new Intent().putExtra("albumId", 8120001));
        idleUntil("the album", () -> album.findViewById(R.id.play_layout).getVisibility() == View.VISIBLE);
        assertEquals("Bach: Cello Suites", text(album, R.id.tv_title));
        assertEquals("Anna Reiter (cello)", text(album, R.id.tv_artist));
        assertEquals(5, ((TabLayout) album.findViewById(R.id.tab_layout)).getTabCount());

        RecyclerView works = albumPage(album, 0);
        idleUntil("the works", () -> count(works) == 2);
        View first = row(works, 0);
        assertTrue(texts(first).contains("Cello Suite No. 1 in G major, BWV 1007"));
        RecyclerView tracks = first.findViewById(R.id.recycler_track);
        assertEquals(2, count(tracks));
        assertTrue(texts(row(tracks, 1)).contains("II. Allemande"));
        assertTrue(texts(row(works, 1)).contains("Cello Suite No. 2 in D minor, BWV 1008"));

        albumPage(album, 1);
        View about = album.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        idleUntil("the album's label", () -> "Sample Classics".contentEquals(((TextView) about.findViewById(R.id.tv_label)).getText()));
    }

    @Test
    public void albumReviewsComeBackWhenTheSystemRecreatesTheScreen() {
        ActivityController<PrestoAlbumActivity> controller = Robolectric.buildActivity(PrestoAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrestoAlbumActivity.class).putExtra("albumId", 8120001)).setup();
        idleUntil("the album", () -> controller.get().findViewById(R.id.play_layout).getVisibility() == View.VISIBLE);
        albumPage(controller.get(), 2);

        controller.recreate();
        PrestoAlbumActivity album = controller.get();
        View reviews = albumPage(album, 2);
        idleUntil("the album's review", () -> shows(reviews, "Helen Marsh"));
        controller.pause().stop().destroy();
    }

    @Test
    public void composerPageShowsTheLifeAlbumsArticlesAndWorks() {
        PrestoArtistActivity composer = open(PrestoArtistActivity.class, new Intent().putExtra("id", 101).putExtra("type", "composer"));
        RecyclerView sections = composer.findViewById(R.id.recycler_view);
        idleUntil("the composer", () -> count(sections) == 4);
        assertEquals("Johann Sebastian Bach", text(composer, R.id.tv_title));
        assertEquals("Born 1685", text(composer, R.id.tv_born));
        assertEquals(composer.getString(R.string.presto_nationality, "German"), text(composer, R.id.tv_nature));
        assertTrue(texts(row(sections, 0)).contains("Bach: Cello Suites"));
        assertTrue(texts(row(sections, 3)).contains("Cello Suite No. 2 in D minor, BWV 1008"));
    }

    @Test
    public void playlistShowsItsCuratorAndTracks() {
        PrestoPlaylistActivity playlist = open(PrestoPlaylistActivity.class,
                new Intent().putExtra("playlistId", 601).putExtra("playlistIdStr", "601"));
        RecyclerView works = playlist.findViewById(R.id.recycler_view);
        idleUntil("the playlist", () -> count(works) == 3);
        assertEquals("Morning Bach", text(playlist, R.id.tv_title));
        assertEquals(playlist.getString(R.string.presto_playlist_curated, "Presto Editors"), text(playlist, R.id.tv_artist));
        assertTrue(texts(row(works, 0)).contains("I. Prélude"));
        assertTrue(texts(row(works, 2)).contains("Cello Suite No. 2 in D minor, BWV 1008"));
        PrestoScreens.assertOnScreen(playlist.findViewById(R.id.play_layout));
    }

    @Test
    public void articleShowsItsTextTheAlbumItPresentsAndTheAuthor() {
        PrestoArticleActivity article = open(PrestoArticleActivity.class, new Intent().putExtra("id", 701));
        RecyclerView parts = article.findViewById(R.id.recycler_view);
        idleUntil("the article", () -> count(parts) == 2 && parts.getVisibility() == View.VISIBLE);
        assertEquals("Recording of the Week: Bach's Cello Suites", text(article, R.id.tv_title));
        assertEquals("Katy Wells", text(article, R.id.tv_user_name));
        assertTrue(texts(row(parts, 1)).contains("Bach: Cello Suites"));
        row(parts, 1).performClick();
        Intent album = PrestoScreens.nextStarted(article);
        assertEquals(PrestoAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(8120001, album.getIntExtra("albumId", 0));
    }
}
