package com.selnolia.lautfm;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.lautfm.LautfmScreens.rowOnScreen;
import static com.selnolia.lautfm.LautfmScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.database.LautSearchHistoryDao;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;
import com.selnolia.lautfm.activity.LautStationDetailsActivity;
import com.selnolia.lautfm.bean.StationPlaylistBean;
import com.selnolia.lautfm.bean.StationPlaylistInfoBean;
import com.selnolia.lautfm.bean.StationsBean;
import com.selnolia.lautfm.fragment.StationPlaylistFragment;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.StationDataUtils;
import com.selnolia.lautfm.utils.StationSearchUtils;
import com.zalnorel.mylibrary.bean.LautSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.DeviceRule;
import device.Screens;

/**
 * The rules and error paths the Laut.fm jobs rest on: laut.fm out of reach, the device refusing a
 * call, deleting a recently played station, the search history, the schedule of a day and the
 * station fields the lists show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LautfmRulesTest {

    private final DeviceRule device = new DeviceRule();
    private final LautfmScreens laut = new LautfmScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(laut);

    @Test
    public void hotStationsOfferARetryWhileLautFmIsOutOfReach() {
        LAutFmApiUtils.setApiHost("http://127.0.0.1:1");
        Activity home = Robolectric.buildActivity(LAutFmStationHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LAutFmStationHomeActivity.class)).setup().get();
        View hotPage = home.findViewById(R.id.refresh_layout).getParent() instanceof View
                ? (View) home.findViewById(R.id.refresh_layout).getParent() : null;
        View retry = hotPage.findViewById(R.id.retry);
        idleUntil("retry offered", () -> retry.getVisibility() == View.VISIBLE);
        LautfmScreens.assertShown(hotPage.findViewById(R.id.noDataLayout));
        assertEquals(View.GONE, hotPage.findViewById(R.id.progressBar).getVisibility());

        LAutFmApiUtils.setApiHost(laut.server().baseUrl());
        retry.performClick();
        RecyclerView hot = hotPage.findViewById(R.id.list);
        idleUntil("hot stations", () -> count(hot) == 5);
        assertEquals(View.GONE, hotPage.findViewById(R.id.noDataLayout).getVisibility());
        rowOnScreen(hot, 4);
    }

    @Test
    public void aStationsDetailsStopLoadingWhileLautFmIsOutOfReach() {
        LAutFmApiUtils.setApiHost("http://127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LautStationDetailsActivity.class)
                .putExtra("stationName", "rockland");
        Activity details = Robolectric.buildActivity(LautStationDetailsActivity.class, intent).setup().get();
        idleUntil("the loading ended", () -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, details.findViewById(R.id.playLayout).getVisibility());
    }

    @Test
    public void aCallTheDeviceRefusesEndsInOnError() {
        List<String> errors = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                answers.add(data);
            }

            @Override
            public void onError(String msg) {
                errors.add(msg);
            }
        };
        // a stream URL that is not the named station's
        LAutFmApiUtils.getInstance().playLAutFmStation("https://stream.laut.fm/popwelle", "rockland", callback);
        idleUntil("the device's answer", () -> errors.size() + answers.size() == 1);
        assertEquals(List.of("stream https://stream.laut.fm/popwelle is not the one of station rockland"), errors);
        assertNull(laut.device("getState").getAsJsonObject("playingMusic").get("fmName"));

        LAutFmApiUtils.getInstance().deleteLAutFmRecords("https://stream.laut.fm/popwelle", "popwelle", callback);
        idleUntil("the device's answer", () -> errors.size() + answers.size() == 2);
        assertEquals("popwelle is not among the recently played stations", errors.get(1));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void aRecentlyPlayedStationIsDeletedAfterTheQuestionAndAnEmptyListSaysSo() {
        Activity home = Robolectric.buildActivity(LAutFmStationHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LAutFmStationHomeActivity.class)).setup().get();
        RecyclerView mine = minePage(home);
        idleUntil("recently played", () -> mine.findViewHolderForAdapterPosition(0) != null
                && count(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView)) == 2);
        rowOnScreen(mine, 0).findViewById(R.id.content).performClick();

        View page = home.findViewById(R.id.fragment_container_inner);
        idleUntil("recently played page", () -> page.findViewById(R.id.swipeRefresh) != null
                && count(page.findViewById(R.id.recyclerView)) == 2);
        RecyclerView stations = page.findViewById(R.id.recyclerView);
        assertEquals(home.getString(R.string.station_recently_listened), LautfmScreens.text(page, R.id.tv_title));
        assertEquals(List.of("Rockland Radio", "Jazzkeller"), texts(stations, R.id.tv_title));

        for (String name : new String[]{"rockland", "jazzkeller"}) {
            rowOnScreen(stations, 0).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(com.zalnorel.mylibrary.R.id.right_button).performClick();
            idleUntil(name + " deleted", () -> !laut.deviceStations("getLautFmRecordStations").contains(name)
                    && page.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        }
        idleUntil("rows removed", () -> count(stations) == 0);
        LautfmScreens.assertShown(page.findViewById(R.id.noDataLayout));
        assertTrue(laut.deviceStations("getLautFmRecordStations").isEmpty());
    }

    /** The list of MineFragment, the third tab. */
    private static RecyclerView minePage(Activity home) {
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.viewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        idleUntil("mine page", () -> pages.getLayoutManager().findViewByPosition(2) != null);
        return pages.getLayoutManager().findViewByPosition(2).findViewById(R.id.list);
    }

    @Test
    public void theSearchHistoryKeepsAWordOnceAndTheTenNewest() {
        LautSearchHistoryDao dao = DatabaseManager.getSession().getLautSearchHistoryDao();
        dao.deleteAll();
        // each search a moment after the one before (the history orders by the time of saving)
        for (int i = 1; i <= 11; i++) {
            StationSearchUtils.saveSearchHistory("word" + i);
            Screens.idleFor(2);
        }
        StationSearchUtils.saveSearchHistory("word5");

        List<String> words = new ArrayList<>();
        for (LautSearchHistory h : dao.queryBuilder().orderDesc(LautSearchHistoryDao.Properties.SearchTime).list()) {
            words.add(h.getKeyword());
        }
        assertEquals(10, words.size());
        assertEquals("word5", words.get(0));
        assertEquals(1, words.stream().filter("word5"::equals).count());
        assertTrue("the oldest went first", !words.contains("word1"));
    }

    @Test
    public void aDaysScheduleHoldsEachAirtimeOfThatDayByHour() {
        StationPlaylistBean night = show("Night", airtime("mon", 22), airtime("TUE", 1));
        StationPlaylistBean morning = show("Morning", airtime("tue", 6), airtime("tue", 9), airtime("wed", 6));
        List<StationPlaylistInfoBean> tuesday = new StationPlaylistFragment().convertToInfoBean(Arrays.asList(morning, night), "Tue");

        List<String> rows = new ArrayList<>();
        for (StationPlaylistInfoBean row : tuesday) {
            rows.add(row.getHour() + " " + row.getName());
        }
        assertEquals(List.of("1 Night", "6 Morning", "9 Morning"), rows);
        assertTrue(new StationPlaylistFragment().convertToInfoBean(Arrays.asList(morning, night), "Sun").isEmpty());
    }

    @Test
    public void theListsShowTwoTopArtistsAndTheStartTimeOfASong() {
        StationsBean.ItemsBean three = item(Arrays.asList("AC/DC", "Queen", "Scorpions"));
        StationsBean.ItemsBean secondEmpty = item(Arrays.asList("Madonna", ""));
        StationsBean.ItemsBean none = item(null);
        List<String> artists = new ArrayList<>();
        StationDataUtils.getStationList(Arrays.asList(three, secondEmpty, none)).forEach(s -> artists.add(s.getTop_artists()));
        assertEquals(List.of("AC/DC,Queen", "Madonna", ""), artists);

        assertEquals("19:58", StationDataUtils.extractTime("2026-12-14 19:58:10 +0100"));
        assertEquals("", StationDataUtils.extractTime("19:58:10"));
        assertEquals("", StationDataUtils.extractTime(null));
        assertEquals("01:02", StationDataUtils.convertToMinuteSecondFormat(3725));
    }

    private static StationsBean.ItemsBean item(List<String> topArtists) {
        StationsBean.ItemsBean item = new StationsBean.ItemsBean();
        item.setName("x");
        item.setTop_artists(topArtists);
        item.setImages(new StationsBean.ItemsBean.ImagesBean());
        item.setApi_urls(new StationsBean.ItemsBean.ApiUrlsBean());
        return item;
    }

    private static StationPlaylistBean show(String name, StationPlaylistBean.AirtimesBean... airtimes) {
        StationPlaylistBean show = new StationPlaylistBean();
        show.setName(name);
        show.setAirtimes(Arrays.asList(airtimes));
        return show;
    }

    private static StationPlaylistBean.AirtimesBean airtime(String day, int hour) {
        StationPlaylistBean.AirtimesBean a = new StationPlaylistBean.AirtimesBean();
        a.setDay(day);
        a.setHour(hour);
        return a;
    }
}
