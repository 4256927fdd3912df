package com.selnolia.lautfm;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.lautfm.LautfmScreens.rowOnScreen;
import static com.selnolia.lautfm.LautfmScreens.text;
import static com.selnolia.lautfm.LautfmScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selnolia.lautfm.activity.GenresStationListActivity;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;
import com.selnolia.lautfm.activity.LautStationDetailsActivity;
import com.selnolia.lautfm.activity.StationDesActivity;
import com.selnolia.lautfm.pad.LAutFmStationHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import device.DeviceRule;

/**
 * A Laut.fm station: its details, description, play and favourite. The details screen is opened
 * as the shell's all-search and favourites pages open it (SearchStationListAdapter,
 * LautFmFavoriteFragment: an Intent for LautStationDetailsActivity with the extra "stationName";
 * neither is in the build yet). Sample data as in LautfmHomeTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LautfmStationTest {

    private final DeviceRule device = new DeviceRule();
    private final LautfmScreens laut = new LautfmScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(laut);

    private static Activity openDetails(String stationName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LautStationDetailsActivity.class);
        intent.putExtra("stationName", stationName);
        Activity details = Robolectric.buildActivity(LautStationDetailsActivity.class, intent).setup().get();
        idleUntil("station info", () -> details.findViewById(R.id.playLayout).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void detailsShowTheStationItsLastSongsAndItsDescription() {
        Activity details = openDetails("rockland");
        assertEquals("Rockland Radio", text(details, R.id.podcastName));
        assertEquals("Hamburg", text(details, R.id.creator));
        assertEquals("Rock and Classic Rock, day and night", text(details, R.id.createTime));
        idleUntil("favourite state", () -> text(details, R.id.favorText).equals(details.getString(R.string.station_tv_favorite)));

        TabLayout tabs = details.findViewById(R.id.tabLayout);
        assertEquals("Last songs", tabs.getTabAt(0).getText().toString());
        assertEquals("Schedule", tabs.getTabAt(1).getText().toString());
        ViewPager2 pager = details.findViewById(R.id.view_pager);
        RecyclerView songs = pager.findViewById(R.id.recyclerView);
        idleUntil("last songs", () -> count(songs) == 2);
        View first = rowOnScreen(songs, 0);
        assertEquals("Highway to Hell", text(first, R.id.title));
        assertEquals("AC/DC", text(first, R.id.artist));
        assertEquals("19:58", text(first, R.id.time));
        assertTrue(laut.server().requests().contains("/station/rockland/last_songs"));

        details.findViewById(R.id.content_describe).performClick();
        idleUntil("description", () -> details.findViewById(R.id.cancel) != null);
        View description = details.findViewById(R.id.fragment_container_inner);
        assertEquals("Rockland Radio", text(description, R.id.name));
        assertEquals("Classic rock around the clock.", text(description, R.id.description));
        RecyclerView genres = description.findViewById(R.id.recyclerView);
        assertEquals(List.of("Rock", "80er"), texts(genres, R.id.tv_title));
        rowOnScreen(genres, 1);
    }

    @Test
    public void playingAStationFromItsDetailsPlaysItOnTheDevice() {
        Activity details = openDetails("rockland");
        details.findViewById(R.id.play).performClick();
        idleUntil("played", () -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && laut.deviceStations("getLautFmRecordStations").get(0).equals("rockland"));

        JsonObject state = laut.device("getState");
        JsonObject playing = state.getAsJsonObject("playingMusic");
        assertEquals(5, state.get("playType").getAsInt());
        assertEquals("Rockland Radio", playing.get("title").getAsString());
        assertEquals("rockland", playing.get("fmName").getAsString());
        assertEquals("https://stream.laut.fm/rockland", playing.get("path").getAsString());
        assertEquals(34, playing.get("sourceType").getAsInt());
        assertEquals(List.of("rockland", "jazzkeller"), laut.deviceStations("getLautFmRecordStations"));
        JsonObject queue = laut.device("getPlayQueue?start=0&count=10");
        assertEquals(1, queue.get("total").getAsInt());
        assertEquals("rockland", queue.getAsJsonArray("array").get(0).getAsJsonObject().get("fmName").getAsString());
    }

    @Test
    public void aFavouriteToggledOnTheDetailsIsListedOnTheMinePage() {
        Activity details = openDetails("jazzkeller");
        idleUntil("favourite state", () -> text(details, R.id.favorText).equals(details.getString(R.string.station_tv_favorite)));

        details.findViewById(R.id.favor).performClick();
        idleUntil("favoured", () -> text(details, R.id.favorText).equals(details.getString(R.string.station_tv_favorited)));
        assertEquals(List.of("jazzkeller", "popwelle"), laut.deviceStations("getLautFmFavoriteStations"));

        Activity home = Robolectric.buildActivity(LAutFmStationHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LAutFmStationHomeActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView mine = (RecyclerView) ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(2)
                .findViewById(R.id.list);
        idleUntil("favourites", () -> {
            RecyclerView.ViewHolder fav = mine.findViewHolderForAdapterPosition(1);
            return fav != null && count(fav.itemView.findViewById(R.id.recyclerView)) == 2;
        });
        RecyclerView favourites = mine.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        assertEquals(List.of("Jazzkeller", "Popwelle"), texts(favourites, R.id.tv_title));
        rowOnScreen(favourites, 0);
        RecyclerView recent = mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        assertEquals(List.of("Rockland Radio", "Jazzkeller"), texts(recent, R.id.tv_title));
        rowOnScreen(recent, 1);

        details.findViewById(R.id.favor).performClick();
        idleUntil("favourite taken back", () -> text(details, R.id.favorText).equals(details.getString(R.string.station_tv_favorite)));
        assertEquals(List.of("popwelle"), laut.deviceStations("getLautFmFavoriteStations"));
    }

    /**
     * The landscape home fragment as the favourites pages open it (LautFmFavoriteFragment,
     * FavoriteHomeFragment: LAutFmStationHomeFragment.newInstance(true, 2) added over them; not in
     * the build yet), here in a plain activity of the Laut.fm theme: it starts on the mine tab, and
     * a favourite opens its details in the fragment's own inner container.
     */
    @Test
    public void theLandscapeHomeStartsOnTheFavouritesAndOpensOne() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.LautThemeDefault);
        FragmentActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LAutFmStationHomeFragment.newInstance(true, 2)).commitNow();

        ViewPager2 pager = host.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        LautfmScreens.assertShown(host.findViewById(R.id.title_back));
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        idleUntil("mine page", () -> pages.getLayoutManager().findViewByPosition(2) != null);
        RecyclerView mine = pages.getLayoutManager().findViewByPosition(2).findViewById(R.id.list);
        idleUntil("favourites", () -> mine.findViewHolderForAdapterPosition(1) != null
                && count(mine.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView)) == 1);
        RecyclerView favourites = mine.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        assertEquals(List.of("Popwelle"), texts(favourites, R.id.tv_title));
        rowOnScreen(favourites, 0).performClick();

        View inner = host.findViewById(R.id.fragment_container_inner);
        idleUntil("details", () -> inner.findViewById(R.id.podcastName) != null
                && text(inner, R.id.podcastName).equals("Popwelle"));
        assertEquals("Berlin", text(inner, R.id.creator));
        idleUntil("favourite state", () -> text(inner, R.id.favorText).equals(host.getString(R.string.station_tv_favorited)));
    }

    /**
     * GenresStationListActivity and its station menu, a remote's screens: no class in the tree starts
     * it, so the intent carries the extras its code reads ("type", "name").
     */
    @Test
    public void theMenuOfAGenreStationOpensItsDescription() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenresStationListActivity.class);
        intent.putExtra("type", "genres");
        intent.putExtra("name", "Pop");
        Activity genre = Robolectric.buildActivity(GenresStationListActivity.class, intent).setup().get();
        RecyclerView stations = genre.findViewById(R.id.music_list);
        idleUntil("Pop stations", () -> count(stations) == 2);
        assertEquals(List.of("Popwelle", "Schlagerhits"), texts(stations, R.id.tv_title));

        rowOnScreen(stations, 0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView entries = menu.findViewById(R.id.menu_list);
        idleUntil("menu", () -> count(entries) == 3 && laut.server().requests().contains("/station/popwelle"));
        assertEquals(List.of("Play now", "Favorited", "View station info"), texts(entries, R.id.title));
        long asked = System.currentTimeMillis();
        idleUntil("the station's genres answered", () -> System.currentTimeMillis() - asked > 300);
        rowOnScreen(entries, 2).performClick();

        Intent describe = shadowOf(genre).getNextStartedActivity();
        assertEquals(StationDesActivity.class.getName(), describe.getComponent().getClassName());
        Activity des = Robolectric.buildActivity(StationDesActivity.class, describe).setup().get();
        assertEquals("Popwelle", text(des, R.id.name));
        assertEquals("Berlin", text(des, R.id.tv_subtitle));
        assertEquals("Pop hits", text(des, R.id.tv_format));
        assertEquals("Today's pop and the hits of the 80s.", text(des, R.id.description));
        RecyclerView genres = des.findViewById(R.id.recyclerView);
        assertEquals(List.of("Pop", "80er"), texts(genres, R.id.tv_title));
        rowOnScreen(genres, 0);
    }
}
