package com.selnolia.control.phone.module.poster;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.idleFor;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.main.MovieActivity;
import com.selnolia.control.phone.module.poster.main.MovieChangeDataActivity;
import com.selnolia.control.phone.module.poster.main.PosterActivity;
import com.selnolia.control.phone.module.poster.main.SbActivity;
import com.selnolia.control.phone.module.poster.pad.MovieFragment;
import com.selnolia.control.phone.module.video.activity.Video2Activity;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.Screens;
import device.ShellPosterPaths;

/**
 * The device's movie wall, opened as the device home opens it (HomeActivity.onPlugin builds
 * new Intent(this, PosterActivity.class)), against the device stand-in's sample movies: 101
 * Harbour Lights (favourite, watched, added), 102 Copper Sky (favourite, added, two videos), 103
 * The Quiet Orchard (watched, locked by the children's lock).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PosterTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private JsonObject sample() {
        return ShellPosterPaths.service(device.standIn());
    }

    private PosterActivity openWall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class);
        return Robolectric.buildActivity(PosterActivity.class, intent).setup().visible().get();
    }

    private static RecyclerView filled(Activity screen, int listId, int rows) {
        RecyclerView list = screen.findViewById(listId);
        idleUntil(rows + " posters", () -> count(list) == rows);
        return list;
    }

    private static Intent started(Activity from, Class<?> screen) {
        idleUntil(screen.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theWallShowsTheDevicesMoviesAndAMovieOpensAndPlaysOnTheDevice() {
        PosterActivity wall = openWall();

        RecyclerView favourites = filled(wall, R.id.favored_poster, 2);
        assertTrue(shows(row(favourites, 0), "Harbour Lights"));
        assertTrue(shows(row(favourites, 1), "Copper Sky"));
        assertEquals("(2)", String.valueOf(((TextView) wall.findViewById(R.id.favored_poster_count)).getText()));
        RecyclerView watched = filled(wall, R.id.recent_watched_poster, 2);
        assertTrue(shows(row(watched, 1), "The Quiet Orchard"));

        row(favourites, 0).performClick();
        Intent details = started(wall, MovieActivity.class);
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, details).setup().visible().get();
        idleUntil("the movie's details", () -> shows(movie.getWindow().getDecorView(), "Harbour Lights"));
        assertEquals("118 min 2019 PG ", String.valueOf(((TextView) movie.findViewById(R.id.info)).getText()));

        idleUntil("the movie's overview", () -> shows(movie.getWindow().getDecorView(),
                "A lighthouse keeper's last winter on the northern coast."));
        assertTrue("the play button lies on the screen", onScreen(movie.findViewById(R.id.play)));
        movie.findViewById(R.id.play).performClick();
        Intent player = started(movie, Video2Activity.class);
        JsonObject playing = sample().getAsJsonObject("playing");
        assertEquals("the movie's video plays on the device", 1101, playing.get("aggregationId").getAsInt());

        Video2Activity video = Robolectric.buildActivity(Video2Activity.class, player).setup().visible().get();
        idleUntil("the device's player reports the movie",
                () -> shows(video.getWindow().getDecorView(), "Harbour Lights (Blu-ray)"));
        assertTrue("its audio and the device's output", shows(video.getWindow().getDecorView(), "DTS-HD MA 5.1")
                && shows(video.getWindow().getDecorView(), "Analog out"));
        tap(video.findViewById(R.id.play_or_pause));
        idleUntil("the device pauses the movie", () -> sample().getAsJsonObject("playing").get("status").getAsInt() == 0);
        tap(video.findViewById(R.id.video_next));
        idleUntil("the title follows the device's next video", () -> shows(video.getWindow().getDecorView(), "Copper Sky (4K)"));
        assertTrue("the audio follows", shows(video.getWindow().getDecorView(), "Dolby Atmos"));
    }

    @Test
    public void aRowsHeaderOpensTheWholeListAndAnEmptyRowIsHidden() {
        JsonArray movies = sample().getAsJsonArray("movies");
        for (int i = 0; i < movies.size(); i++) {
            movies.get(i).getAsJsonObject().addProperty("added", false);
        }
        PosterActivity wall = openWall();
        filled(wall, R.id.favored_poster, 2);
        idleUntil("the not-watched row", () -> count(wall.findViewById(R.id.total_poster)) == 1);
        assertEquals(View.GONE, wall.findViewById(R.id.no_recent_added).getVisibility());
        assertTrue(onScreen(wall.findViewById(R.id.no_favored)));

        wall.findViewById(R.id.favorite_poster).performClick();
        Intent intent = started(wall, SbActivity.class);
        assertEquals(1, intent.getIntExtra("sb", -1));
        SbActivity list = Robolectric.buildActivity(SbActivity.class, intent).setup().visible().get();
        RecyclerView posters = filled(list, R.id.poster_list, 2);
        assertTrue(shows(row(posters, 1), "Copper Sky"));
        assertTrue(shows(list.getWindow().getDecorView(), "Favourites"));
    }

    @Test
    public void aLockedMovieAsksTheChildrensLockPasswordAndAWrongOneKeepsItClosed() {
        sample().getAsJsonObject("config").addProperty("protection", true);
        PosterActivity wall = openWall();
        RecyclerView watched = filled(wall, R.id.recent_watched_poster, 2);
        // the wall's settings (children's lock on) are read after the rows and the banner
        idleUntil("the banner", () -> wall.findViewById(R.id.header_banner).getVisibility() == View.VISIBLE);
        idleFor(300);

        row(watched, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the password is asked", dialog);
        ((EditText) dialog.findViewById(R.id.input)).setText("0000");
        dialog.findViewById(R.id.ok).performClick();
        idleUntil("the refusal", () -> wall.getString(R.string.password_not_correct).equals(latestToast()));
        assertNull(shadowOf(wall).peekNextStartedActivity());

        row(watched, 1).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.input)).setText("2580");
        again.findViewById(R.id.ok).performClick();
        Intent details = started(wall, MovieActivity.class);
        assertTrue(details.getSerializableExtra("aggregation") != null);
    }

    @Test
    public void changingAMoviesDataSavesItOnTheDeviceAndTheWallShowsTheNewName() {
        // DetailActivity's edit button builds this intent (showChangeDataActivity)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieChangeDataActivity.class).putExtra("id", 102);
        MovieChangeDataActivity change = Robolectric.buildActivity(MovieChangeDataActivity.class, intent).setup().visible().get();
        idleUntil("the info page", () -> change.getSupportFragmentManager().findFragmentByTag("f0") != null);
        View root = change.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        // the info page sits in a ViewPager2: its texts are read as set (Screens.shown)
        idleUntil("the movie's data", () -> Screens.shown(root, "Copper Sky") != null);
        assertNotNull(Screens.shown(root, "Two prospectors race a storm across the desert."));

        root.findViewById(R.id.name_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.input)).setText("Copper Sky Redux");
        edit.findViewById(R.id.save).performClick();
        assertNotNull(Screens.shown(root, "Copper Sky Redux"));
        root.findViewById(R.id.time_layout).performClick();
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.input)).setText("110");
        edit.findViewById(R.id.save).performClick();

        root.findViewById(R.id.save).performClick();
        idleUntil("the save", () -> sample().has("saved"));
        JsonObject saved = sample().getAsJsonArray("saved").get(0).getAsJsonObject();
        assertEquals(102, saved.get("id").getAsInt());
        assertEquals("Copper Sky Redux", saved.getAsJsonObject("detail").get("title").getAsString());
        // the runtime field shows "110 min"; the save sends its number, which the change screen then shows
        assertEquals("110", saved.getAsJsonObject("detail").get("runTime").getAsString());
        idleUntil("the screen closes", change::isFinishing);
        MovieChangeDataActivity again = Robolectric.buildActivity(MovieChangeDataActivity.class, intent).setup().visible().get();
        idleUntil("the info page again", () -> again.getSupportFragmentManager().findFragmentByTag("f0") != null);
        View info = again.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        idleUntil("the runtime kept", () -> Screens.shown(info, "110 min") != null);

        PosterActivity wall = openWall();
        RecyclerView favourites = filled(wall, R.id.favored_poster, 2);
        assertTrue(shows(row(favourites, 1), "Copper Sky Redux"));
        assertFalse(shows(row(favourites, 1), "Copper Sky"));
    }

    @Test
    public void aPeopleSearchTheDeviceDoesNotAnswerEndsWithNoResultsShown() {
        // the stand-in's sample holds no people, so the device's people lookup (/search/person) finds no one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieChangeDataActivity.class).putExtra("id", 102);
        MovieChangeDataActivity change = Robolectric.buildActivity(MovieChangeDataActivity.class, intent).setup().visible().get();
        idleUntil("the info page", () -> change.getSupportFragmentManager().findFragmentByTag("f0") != null);
        View root = change.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        idleUntil("the movie's data", () -> Screens.shown(root, "Copper Sky") != null);

        root.findViewById(R.id.actor_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_add).performClick();
        Dialog people = ShadowDialog.getLatestDialog();
        ((EditText) people.findViewById(R.id.et_search)).setText("Ada Stone");
        people.findViewById(R.id.search).performClick();
        idleUntil("the search ends", () -> people.findViewById(R.id.pb_load).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, people.findViewById(R.id.tv_no_content).getVisibility());
    }

    @Test
    public void leavingTheChangeScreenWhileAToggleIsOnItsWayDoesNotCrash() throws InterruptedException {
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieChangeDataActivity.class).putExtra("id", 102);
            ActivityController<MovieChangeDataActivity> screen = Robolectric.buildActivity(MovieChangeDataActivity.class, intent).setup().visible();
            idleUntil("the other page", () -> screen.get().getSupportFragmentManager().findFragmentByTag("f3") != null
                    && screen.get().getSupportFragmentManager().findFragmentByTag("f3").getView() != null);
            screen.get().getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.favorite_layout).performClick();
            // the device has the toggle and its answer is on its way when the user leaves
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && device.standIn().received().stream().noneMatch(r -> r.startsWith("/SelnoliaPoster/v2/favorite")); ) {
                Thread.sleep(20);
            }
            screen.pause().stop().destroy();
            idleFor(500);
            assertTrue(String.valueOf(unhandled), unhandled.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aSecondAddedDirectorIsShownWithTheFirst() {
        JsonArray people = new JsonArray();
        for (String[] p : new String[][]{{"501", "Ada Stone"}, {"502", "Ben Crane"}}) {
            JsonObject person = new JsonObject();
            person.addProperty("id", Integer.parseInt(p[0]));
            person.addProperty("name", p[1]);
            person.addProperty("knownForDepartment", "Directing");
            people.add(person);
        }
        sample().add("people", people);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieChangeDataActivity.class).putExtra("id", 102);
        MovieChangeDataActivity change = Robolectric.buildActivity(MovieChangeDataActivity.class, intent).setup().visible().get();
        idleUntil("the info page", () -> change.getSupportFragmentManager().findFragmentByTag("f0") != null);
        View root = change.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        idleUntil("the movie's data", () -> Screens.shown(root, "Copper Sky") != null);

        root.findViewById(R.id.director_layout).performClick();
        Dialog directors = ShadowDialog.getLatestDialog();
        for (String name : new String[]{"Ada Stone", "Ben Crane"}) {
            directors.findViewById(R.id.iv_add).performClick();
            Dialog search = ShadowDialog.getLatestDialog();
            ((EditText) search.findViewById(R.id.et_search)).setText(name);
            search.findViewById(R.id.search).performClick();
            RecyclerView found = search.findViewById(R.id.menu_list);
            idleUntil(name + " found", () -> count(found) == 1);
            row(found, 0).performClick();
            search.findViewById(R.id.save).performClick();
        }
        assertEquals("Ada Stone,Ben Crane", String.valueOf(((TextView) root.findViewById(R.id.tv_director)).getText()));
    }

    @Test
    public void onATabletTheRightPasswordOpensTheLockedMovieOverTheWall() {
        OrientationUtil.setOrientation(1);
        try {
            sample().getAsJsonObject("config").addProperty("protection", true);
            PosterActivity wall = openWall();
            RecyclerView watched = filled(wall, R.id.recent_watched_poster, 2);
            idleUntil("the banner", () -> wall.findViewById(R.id.header_banner).getVisibility() == View.VISIBLE);
            idleFor(300);

            row(watched, 1).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.input)).setText("2580");
            dialog.findViewById(R.id.ok).performClick();
            idleUntil("the movie over the wall", () -> wall.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container_inner) instanceof MovieFragment);
            assertNull("no screen of its own", shadowOf(wall).peekNextStartedActivity());
        } finally {
            OrientationUtil.setOrientation(0);
        }
    }
}
