package com.selnolia.control.phone.client.main;

import static device.LandMenu.top;
import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.online.emby.EmbyRule;
import com.selnolia.control.phone.online.emby.fragment.EmbyAlbumFragment;
import com.selnolia.control.phone.online.emby.fragment.EmbyHomeFragment;
import com.selnolia.control.phone.online.emby.fragment.EmbyLoginFragment;
import com.selnolia.control.phone.online.emby.fragment.EmbyServerFragment;
import com.selnolia.control.phone.online.emby.fragment.JellyHomeFragment;
import com.selnolia.control.phone.online.emby.fragment.JellyStyleFragment;
import com.selnolia.control.phone.online.emby.fragment.SettingFragment;
import com.selnolia.control.phone.online.emby.video.EmbyMovieInfoFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.LandMenu;

/**
 * Emby on the tablet, from the home's menu Music > Music servers: the device
 * signed in to no server, a found server's user page lies on its own surface over the server page,
 * so a touch at the place of the server page's words under it stays on the user page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeLandEmbyTest {

    private final DeviceRule device = new DeviceRule();
    private final EmbyRule emby = new EmbyRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(emby);

    private ActivityController<HomeLandActivity> controller;

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theUserPageTakesTheTouchesAtItsPlace() {
        device.standIn().offers("Emby", "everemby");
        controller = LandMenu.open(device);
        Fragment embyPage = LandMenu.service(controller.get(), "Emby", EmbyHomeFragment.class);
        idleUntil("the servers the device finds", () -> top(embyPage) instanceof EmbyServerFragment
                && shows(top(embyPage).requireView(), "Living Room Emby"));
        TextView server = shown(top(embyPage).requireView(), "Living Room Emby");

        tap(server);
        idleUntil("the server's users", () -> top(embyPage) instanceof EmbyLoginFragment
                && shows(top(embyPage).requireView(), "anna"));
        Fragment users = top(embyPage);
        // a touch at the place of the server's row, under the user page, stays on the user page
        tap(server);
        idleFor(1000);
        assertEquals(users, top(embyPage));
    }

    /** Jellyfin's genre page over its home lists the genre's albums and leaves by its Back. */
    @Test
    public void jellyfinsGenrePageLeavesByItsBack() throws Exception {
        emby.signIn("jellyfit");
        device.standIn().offers("Jellyfin", "everjellyfin");
        controller = LandMenu.open(device);
        Fragment jellyPage = LandMenu.service(controller.get(), "Jellyfin", JellyHomeFragment.class);
        TabLayout tabs = jellyPage.requireView().findViewById(R.id.music_tab);
        idleUntil("the library's tabs", () -> tabs.getTabCount() == 7);
        tap(shown(tabs, "Genres"));
        tap(shown(EmbyRule.listShowing(jellyPage.requireView(), "Folk"), "Folk"));
        idleUntil("the genre's album", () -> top(jellyPage) instanceof JellyStyleFragment
                && shows(top(jellyPage).requireView(), "Harbour Lights"));
        Fragment genre = top(jellyPage);

        tap(genre.requireView().findViewById(R.id.back));
        idleUntil("the home again", () -> !jellyPage.getChildFragmentManager().getFragments().contains(genre));
    }

    /** A film genre's page, sorted by year, lists the genre's films again in that order, each once. */
    @Test
    public void aFilmGenreSortedByYearListsItsFilmsAnew() throws Exception {
        emby.signIn();
        device.standIn().offers("Emby", "everemby");
        controller = LandMenu.open(device);
        Fragment embyPage = LandMenu.service(controller.get(), "Emby", EmbyHomeFragment.class);
        TextView library = embyPage.requireView().findViewById(R.id.tv_library);
        idleUntil("the first library", () -> "Music".contentEquals(library.getText()));
        tap(embyPage.requireView().findViewById(R.id.title_library));
        tap(row(filledList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), 1));
        idleUntil("the film library", () -> "Movies".contentEquals(library.getText()));
        TabLayout tabs = embyPage.requireView().findViewById(R.id.music_tab);
        idleUntil("the film library's tabs", () -> tabs.getTabCount() == 5);
        tap(shown(tabs, "Genres"));
        tap(shown(EmbyRule.listShowing(embyPage.requireView(), "Drama"), "Drama"));
        idleUntil("the genre's films", () -> top(embyPage) instanceof EmbyAlbumFragment
                && shows(top(embyPage).requireView(), "Tidewater"));
        View genre = top(embyPage).requireView();
        RecyclerView films = genre.findViewById(R.id.recycler_music);
        assertTrue(shows(row(films, 0), "Harbour Watch"));

        tap(genre.findViewById(R.id.iv_sort));
        tap(row(filledList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), 2));
        idleUntil("the films by year", () -> count(films) > 0 && shows(row(films, 0), "Tidewater"));
        assertEquals(3, count(films));
    }

    /** The user page, opened from the settings and left before the server's users come: their late answer is dropped. */
    @Test
    public void theUserPageLeftBeforeItsUsersComeIsGone() throws Exception {
        emby.signIn();
        device.standIn().offers("Emby", "everemby");
        controller = LandMenu.open(device);
        Fragment embyPage = LandMenu.service(controller.get(), "Emby", EmbyHomeFragment.class);
        idleUntil("the library's settings entry", () -> embyPage.requireView().findViewById(R.id.setting_layout) != null
                && onScreen(embyPage.requireView().findViewById(R.id.setting_layout)));
        tap(embyPage.requireView().findViewById(R.id.setting_layout));
        idleUntil("the settings", () -> top(embyPage) instanceof SettingFragment
                && onScreen(top(embyPage).requireView().findViewById(R.id.tv_change_user)));
        Fragment settings = top(embyPage);
        // the device answers nothing until the user page is gone
        synchronized (device.standIn()) {
            tap(settings.requireView().findViewById(R.id.tv_change_user));
            Fragment users = top(embyPage);
            idleUntil("the user page", () -> onScreen(users.requireView().findViewById(R.id.title_back)));
            tap(users.requireView().findViewById(R.id.title_back));
            idleUntil("the user page gone", () -> users.getActivity() == null);
        }
        idleFor(1000);
        assertSame(settings, top(embyPage));
    }

    /** Jellyfin's home on a library it builds no pages for: Sort, still shown from the Albums tab, does nothing. */
    @Test
    public void jellyfinsSortDoesNothingOnALibraryWithoutPages() throws Exception {
        synchronized (emby.server()) {
            emby.server().library().getAsJsonArray("folders").add(JsonParser.parseString(
                    "{\"ItemId\": \"lib-home\", \"Name\": \"Home Videos\", \"CollectionType\": \"homevideos\", \"Locations\": [\"/srv/media/home\"]}"));
        }
        emby.signIn("jellyfit");
        device.standIn().offers("Jellyfin", "everjellyfin");
        controller = LandMenu.open(device);
        View page = LandMenu.service(controller.get(), "Jellyfin", JellyHomeFragment.class).requireView();
        TabLayout tabs = page.findViewById(R.id.music_tab);
        idleUntil("the library's tabs", () -> tabs.getTabCount() == 7);
        tap(shown(tabs, "Albums"));
        View sort = page.findViewById(R.id.sort);
        idleUntil("the sort button", () -> onScreen(sort));

        tap(page.findViewById(R.id.title_library));
        tap(row(filledList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), 3));
        TextView library = page.findViewById(R.id.tv_library);
        idleUntil("the home videos library", () -> "Home Videos".contentEquals(library.getText()));
        tap(sort);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** An actor's page, opened from a film's and left before the actor's films come: their late answer is dropped. */
    @Test
    public void anActorsPageLeftBeforeTheFilmsComeIsGone() throws Exception {
        emby.signIn();
        device.standIn().offers("Emby", "everemby");
        controller = LandMenu.open(device);
        Fragment embyPage = LandMenu.service(controller.get(), "Emby", EmbyHomeFragment.class);
        View page = embyPage.requireView();
        TextView library = page.findViewById(R.id.tv_library);
        idleUntil("the first library", () -> "Music".contentEquals(library.getText()));
        tap(page.findViewById(R.id.title_library));
        tap(row(filledList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), 1));
        TabLayout tabs = page.findViewById(R.id.music_tab);
        idleUntil("the film library's tabs", () -> tabs.getTabCount() == 5);
        tap(shown(tabs, "Films"));
        tap(shown(EmbyRule.listShowing(page.findViewById(R.id.music_pager), "The Lighthouse Keeper"), "The Lighthouse Keeper"));
        idleUntil("the film's actor", () -> top(embyPage) instanceof EmbyMovieInfoFragment
                && count(top(embyPage).requireView().findViewById(R.id.actor_recycler)) == 1);
        Fragment film = top(embyPage);
        RecyclerView actors = film.requireView().findViewById(R.id.actor_recycler);
        ((NestedScrollView) film.requireView().findViewById(R.id.scroll_view)).scrollTo(0, actors.getBottom());
        // the device answers nothing until the actor's page is gone
        synchronized (device.standIn()) {
            tap(row(actors, 0));
            Fragment actor = top(embyPage);
            idleUntil("the actor's page", () -> onScreen(actor.requireView().findViewById(R.id.iv_back)));
            tap(actor.requireView().findViewById(R.id.iv_back));
            idleUntil("the actor's page gone", () -> actor.getActivity() == null);
        }
        idleFor(1000);
        assertSame(film, top(embyPage));
    }

    /** A series' page left before its seasons and similar series come: their late answers are dropped. */
    @Test
    public void aSeriesPageLeftBeforeItsListsComeIsGone() throws Exception {
        synchronized (emby.server()) {
            emby.server().library().getAsJsonArray("items").add(JsonParser.parseString(
                    "{\"Id\": \"sr-2\", \"Name\": \"Breakwater\", \"Type\": \"Series\", \"ParentId\": \"lib-tv\", \"Genres\": [\"Drama\"]}"));
        }
        emby.signIn();
        device.standIn().offers("Emby", "everemby");
        controller = LandMenu.open(device);
        Fragment embyPage = LandMenu.service(controller.get(), "Emby", EmbyHomeFragment.class);
        View page = embyPage.requireView();
        TextView library = page.findViewById(R.id.tv_library);
        idleUntil("the first library", () -> "Music".contentEquals(library.getText()));
        tap(page.findViewById(R.id.title_library));
        tap(row(filledList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), 2));
        TabLayout tabs = page.findViewById(R.id.music_tab);
        idleUntil("the series library's tabs", () -> tabs.getTabCount() == 3);
        tap(shown(tabs, "Series"));
        RecyclerView series = EmbyRule.listShowing(page.findViewById(R.id.music_pager), "Harbour Watch");
        Fragment before = top(embyPage);
        // the device answers nothing until the series' page is gone
        synchronized (device.standIn()) {
            tap(shown(series, "Harbour Watch"));
            Fragment show = top(embyPage);
            idleUntil("the series' page", () -> onScreen(show.requireView().findViewById(R.id.iv_back)));
            tap(show.requireView().findViewById(R.id.iv_back));
            idleUntil("the series' page gone", () -> show.getActivity() == null);
        }
        idleFor(1000);
        assertSame(before, top(embyPage));
    }
}
