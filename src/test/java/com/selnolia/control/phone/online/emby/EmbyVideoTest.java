package com.selnolia.control.phone.online.emby;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;
import com.selnolia.control.phone.online.emby.video.EmbyActorActivity;
import com.selnolia.control.phone.online.emby.video.EmbyMovieInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/** The Emby server's film library: its films, a film's page, Play puts it on the device, and its actor opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EmbyVideoTest {

    private final DeviceRule device = new DeviceRule();
    private final EmbyRule emby = new EmbyRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(emby);

    @Test
    public void opensAFilmOfTheFilmLibraryAndPlaysItOnTheDevice() throws Exception {
        emby.signIn();
        EmbyHomeActivity home = Robolectric.buildActivity(EmbyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbyHomeActivity.class)).setup().get();
        TextView library = home.findViewById(R.id.tv_library);
        idleUntil("the first library", () -> "Music".contentEquals(library.getText()));
        tap(home.findViewById(R.id.title_library));
        tap(row(filledList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), 1));
        idleUntil("the film library", () -> "Movies".contentEquals(library.getText()));
        TabLayout tabs = home.findViewById(R.id.music_tab);
        idleUntil("the film library's tabs", () -> tabs.getTabCount() == 5);
        tap(shown(tabs, "Films"));
        RecyclerView films = EmbyRule.listShowing(home.findViewById(R.id.music_pager), "The Lighthouse Keeper");
        assertTrue(shows(films, "Tidewater"));

        tap(shown(films, "The Lighthouse Keeper"));
        Intent toFilm = shadowOf(home).getNextStartedActivity();
        assertEquals(EmbyMovieInfoActivity.class.getName(), toFilm.getComponent().getClassName());
        EmbyMovieInfoActivity film = Robolectric.buildActivity(EmbyMovieInfoActivity.class, toFilm).setup().get();
        TextView name = film.findViewById(R.id.tv_name);
        idleUntil("the film's page", () -> "The Lighthouse Keeper".contentEquals(name.getText()));
        tap(film.findViewById(R.id.play_layout));
        idleUntil("the device plays the film", () -> device.state().getPlayingMusic() != null
                && "The Lighthouse Keeper".equals(device.state().getPlayingMusic().getTitle()));

        // its actor, further down the page: the page scrolls to them, and they open
        RecyclerView actors = film.findViewById(R.id.actor_recycler);
        idleUntil("the film's actor", () -> count(actors) == 1);
        NestedScrollView page = film.findViewById(R.id.scroll_view);
        page.scrollTo(0, actors.getBottom());
        tap(row(actors, 0));
        assertEquals(EmbyActorActivity.class.getName(), shadowOf(film).getNextStartedActivity().getComponent().getClassName());
    }
}
