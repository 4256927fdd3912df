package com.selnolia.navidrome_music;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static com.selnolia.navidrome_music.Nav.rowOnScreen;
import static com.selnolia.navidrome_music.Nav.settle;
import static com.selnolia.navidrome_music.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.selnolia.control.phone.database.NavidromeSearchHistoryDao;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.activity.NavidromeHomeActivity;
import com.selnolia.navidrome_music.activity.NavidromeSearchActivity;
import com.selnolia.navidrome_music.activity.NavidromeServersActivity;
import com.selnolia.navidrome_music.dialog.CreateRadioStationDialog;
import com.selnolia.navidrome_music.utils.NavidromeHistoryUtils;
import com.selnolia.navidrome_music.utils.ServerChecker;
import com.selnolia.navidrome_musicapi.help.ApiConfig;
import com.selnolia.navidrome_musicapi.help.NavidromeSpUtils;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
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

import java.util.concurrent.atomic.AtomicReference;

import device.DeviceRule;

/** The rules and error paths the Navidrome jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NavidromeRulesTest {

    private final DeviceRule device = new DeviceRule();
    private final NavidromeRule navidrome = new NavidromeRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(navidrome);

    private static NavidromeServersActivity servers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeServersActivity.class);
        return Robolectric.buildActivity(NavidromeServersActivity.class, intent).setup().get();
    }

    @Test
    public void formsSendNothingUntilEveryFieldIsFilled() {
        NavidromeServersActivity screen = servers();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil("the servers", () -> count(list) == 2);
        screen.findViewById(R.id.iv_add).performClick();
        Dialog server = ShadowDialog.getLatestDialog();
        server.findViewById(R.id.bt_ok).performClick();
        assertEquals(screen.getString(R.string.navidrome_create_server_name_tips), latestToast());
        ((EditText) server.findViewById(R.id.serverName)).setText("Den");
        ((EditText) server.findViewById(R.id.userName)).setText("listener");
        ((EditText) server.findViewById(R.id.password)).setText("  ");
        server.findViewById(R.id.bt_ok).performClick();
        assertEquals(screen.getString(R.string.navidrome_create_server_password_tips), latestToast());
        ((EditText) server.findViewById(R.id.password)).setText("secret");
        ((EditText) server.findViewById(R.id.serverAddress)).setText("127.0.0.1");
        server.findViewById(R.id.bt_ok).performClick();
        assertEquals(screen.getString(R.string.input_server_port), latestToast());
        settle();
        assertEquals(2, navidrome.onDevice().getAsJsonArray("servers").size());
        assertTrue(server.isShowing());

        CreateRadioStationDialog station = new CreateRadioStationDialog(screen);
        station.show();
        ((EditText) station.findViewById(R.id.et_stationName)).setText("Night FM");
        station.findViewById(R.id.bt_ok).performClick();
        assertEquals(screen.getString(R.string.navidrome_create_radio_station_stream_url_tips), latestToast());
        settle();
        assertFalse(navidrome.received("createInternetRadioStation", ""));
    }

    @Test
    public void theDevicesAnswersReachTheScreens() {
        // a saved server that does not answer: the device says so, and the screen shows it
        NavidromeServersActivity screen = servers();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil("the servers", () -> count(list) == 2);
        navidrome.onDevice().getAsJsonArray("servers").get(0).getAsJsonObject()
                .addProperty("port", String.valueOf(navidrome.server().port()));
        navidrome.server().stop();
        rowOnScreen(screen, list, 0).performClick();
        idleUntil("the device's answer", () -> String.valueOf(latestToast()).startsWith("cannot reach Navidrome server"));
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void playingNeedsTheDevicesLogin() throws Exception {
        navidrome.signIn();
        navidrome.onDevice().addProperty("login", 0);
        NavidromeDetailsActivity album = NavidromeDetailsTest.details("details_album", "al2");
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> count(songs) == 2);
        album.findViewById(R.id.ll_play).performClick();
        idleUntil("the device's answer", () -> "not logged in to a Navidrome server".equals(latestToast()));
        assertFalse(navidrome.deviceState().getAsJsonObject("playingMusic").has("naviId"));
    }

    @Test
    public void anAlbumTheServerDoesNotKnowShowsNoSongsAndNoPlayButtons() {
        navidrome.signIn();
        NavidromeDetailsActivity album = NavidromeDetailsTest.details("details_album", "al-gone");
        idleUntil("no data", () -> album.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertFalse(album.findViewById(R.id.ll_play).isEnabled());
        assertFalse(album.findViewById(R.id.ll_shuffle_play).isEnabled());
        assertTrue(navidrome.received("getAlbum", "id=al-gone"));
    }

    @Test
    public void everyCallCarriesTheSaltedTokenOfTheSavedPassword() {
        navidrome.signIn();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(navidrome.server().password(), NavidromeSpUtils.getNavidromePassword(app));
        String salt = ApiConfig.get().s;
        assertEquals(6, salt.length());
        assertEquals(ApiConfig.get().md5(navidrome.server().password() + salt), ApiConfig.get().t);

        // a password the server no longer takes: its answer is what the search screen shows
        NavidromeSpUtils.saveNavidromePassword(app, "old-password");
        ApiConfig.get().refreshServerInfo(app);
        NavidromeSearchActivity search = Robolectric.buildActivity(NavidromeSearchActivity.class,
                new Intent(app, NavidromeSearchActivity.class)).setup().get();
        EditText field = search.findViewById(R.id.searchContent);
        field.setText("lights");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the server's answer", () -> "Wrong username or password".equals(latestToast()));
        assertEquals(View.GONE, search.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void theHubsCheckPingsTheChosenServer() {
        // the online hub (OnlineIntentUtil) opens home when this answers
        // true, the servers screen otherwise
        navidrome.signIn();
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Boolean> reachable = new AtomicReference<>();
        // a check still ending (its doFinally comes after the answer) skips a new one: asked until one answers
        Runnable check = () -> ServerChecker.checkNavidromeFast(app, NavidromeSpUtils.getNavidromeBaseUrl(app), reachable::set);
        idleUntil("the check", () -> reachable.get() != null || asked(check));
        assertTrue(reachable.get());
        assertTrue(navidrome.received("ping", "u=" + navidrome.server().user()));

        reachable.set(null);
        navidrome.server().stop();
        idleUntil("the check", () -> reachable.get() != null || asked(check));
        assertFalse(reachable.get());
    }

    private static boolean asked(Runnable check) {
        check.run();
        return false;
    }

    @Test
    public void aServerWhoseAddressHoldsAPathOpensItsHome() {
        navidrome.signIn();
        // a server saved with a path in its address, as the servers screen signs in to it
        // (NavidromeServersActivity.onItemClick) once the device has logged in
        Application app = RuntimeEnvironment.getApplication();
        String port = String.valueOf(navidrome.server().port());
        ApiConfig.get().setServerInfo(app, navidrome.server().user(), navidrome.server().password(),
                "http://127.0.0.1/navidrome", port);
        NavidromeApiClient.getInstance().updateBaseUrl("http://127.0.0.1/navidrome", port);
        assertEquals("http://127.0.0.1:" + port + "/navidrome", ApiConfig.get().url);

        NavidromeHomeActivity home = Robolectric.buildActivity(NavidromeHomeActivity.class,
                new Intent(app, NavidromeHomeActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idleUntil("the albums page", () -> home.getSupportFragmentManager().findFragmentByTag("f1") != null);
        RecyclerView albums = home.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.musicList);
        idleUntil("the albums", () -> count(albums) == 4);
        assertEquals("Harbour Nights", text(rowOnScreen(home, albums, 0), R.id.title));
    }

    @Test
    public void aServerAddressKeepsItsSchemeAndTheHistoryKeepsTwentyKeywords() {
        Application app = RuntimeEnvironment.getApplication();
        ApiConfig.get().setServerInfo(app, "listener", "pw", "https://music.example", "8443");
        assertEquals("https://music.example:8443", ApiConfig.get().url);
        assertEquals("https://music.example:8443", NavidromeSpUtils.getNavidromeBaseUrl(app));

        // the history keeps each keyword once, the newest 20
        NavidromeHistoryUtils.saveNavidromeSearchHistory("lights");
        NavidromeHistoryUtils.saveNavidromeSearchHistory("lights");
        NavidromeSearchHistoryDao dao = DatabaseManager.getSession().getNavidromeSearchHistoryDao();
        assertEquals(1, dao.count());
        for (int i = 0; i < 20; i++) {
            NavidromeHistoryUtils.saveNavidromeSearchHistory("k" + i);
        }
        assertEquals(20, dao.count());
        assertEquals(0, dao.queryBuilder().where(NavidromeSearchHistoryDao.Properties.Keyword.eq("lights")).count());
    }
}
