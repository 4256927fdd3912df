package com.zalnorel.spreaker;

import static device.Screens.count;
import static com.zalnorel.spreaker.Screens.deviceGet;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static com.zalnorel.spreaker.Screens.items;
import static com.zalnorel.spreaker.Screens.onScreen;
import static com.zalnorel.spreaker.Screens.rowOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static device.Screens.latestToast;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnorel.mylibrary.activity.AuthActivity;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.CategoryVo;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.ui.auth.SpreakerAuthActivity;
import com.zalnorel.spreaker.ui.description.DescriptionActivity;
import com.zalnorel.spreaker.ui.detail.DetailActivity;
import com.zalnorel.spreaker.ui.more.MoreActivity;
import com.zalnorel.spreaker.ui.search.SearchActivity;
import com.zalnorel.spreakerapi.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * Spreaker through its screens, opened with the intents their callers build, against the
 * device stand-in (which holds the sample user's Spreaker login) and the Spreaker API stand-in:
 * explore lists Music Picks (Night Jazz Hour, Rock Garage) and Learn Something (Space Talk),
 * categories Music (Rock, Jazz) and Science, Night Jazz Hour's three episodes, the user follows
 * Night Jazz Hour and likes "Cool Jazz Evening".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SpreakerTest {

    private final DeviceRule device = new DeviceRule();
    private final SpreakerRule spreaker = new SpreakerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(spreaker);

    private final Application app = RuntimeEnvironment.getApplication();

    // ---- one test per job ---------------------------------------------------------------------

    /** The discover tab's lists of shows, a list's "more", the categories tab. */
    @Test
    public void homeListsExploreRowsAndCategoriesAndMoreOpensAList() {
        FragmentActivity main = openMain();
        RecyclerView discover = page(main, 0);
        idleUntil("discover rows", () -> count(discover) == 2);
        List<String> rows = new ArrayList<>();
        for (SpreakerItemVo vo : Screens.<SpreakerItemVo>items(discover)) {
            rows.add(((ListVo) vo).getTitle());
        }
        assertEquals(List.of("Music Picks", "Learn Something"), rows);
        View row = rowOnScreen(main, discover, 0);
        RecyclerView shows = row.findViewById(R.id.recyclerView);
        assertEquals(2, count(shows));
        onScreen(main, shows.getChildAt(0));
        assertEquals("Night Jazz Hour", ((TextView) shows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.btn_more).performClick();
        Intent moreIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), moreIntent.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(MoreActivity.class, moreIntent).setup().get();
        RecyclerView moreList = more.findViewById(R.id.recyclerView);
        idleUntil("more list", () -> count(moreList) == 2);
        assertEquals("Music Picks", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        rowOnScreen(more, moreList, 1);
        assertEquals("Rock Garage", ((ShowVo) Screens.<SpreakerItemVo>items(moreList).get(1)).getTitle());

        RecyclerView categories = page(main, 1);
        idleUntil("categories", () -> count(categories) == 2);
        rowOnScreen(main, categories, 0);
        assertEquals("Music", ((CategoryVo) Screens.<SpreakerItemVo>items(categories).get(0)).getCategory().getName());
        assertTrue(spreaker.server().received.contains("GET /v2/explore/lists/301/items?limit=15"));
    }

    /** Search from the home; podcasts and episodes for "music"; an empty query asks nothing. */
    @Test
    public void searchFindsPodcastsAndEpisodesAndAnEmptyQueryStaysOnTheHistory() {
        FragmentActivity main = openMain();
        main.findViewById(R.id.layout_search).performClick();
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        FragmentActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        EditText input = search.findViewById(R.id.et_input);

        search.findViewById(R.id.btn_search).performClick();
        Screens.idle();
        // nothing searched yet: no history, the empty view, no results
        assertEquals(View.VISIBLE, search.findViewById(R.id.include_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.layout_searchResult).getVisibility());
        assertTrue(searched().isEmpty());

        input.setText("music");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_searchResult).getVisibility());
        RecyclerView podcasts = resultPage(search, 0);
        idleUntil("podcasts", () -> count(podcasts) == 2);
        rowOnScreen(search, podcasts, 0);
        assertEquals(List.of("Night Jazz Hour", "Rock Garage"), titles(podcasts));

        TabLayout tabs = search.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(1));
        RecyclerView episodes = resultPage(search, 1);
        idleUntil("episodes", () -> count(episodes) == 1);
        rowOnScreen(search, episodes, 0);
        assertEquals(List.of("Blue Notes at Midnight"), titles(episodes));
        assertEquals(List.of("/v2/search?type=shows&q=music", "/v2/search?type=episodes&q=music"), searched());
    }

    /** The search left at once: the keyboard it raises half a second after opening is not asked for on the gone screen. */
    @Test
    public void leavingTheSearchAtOnceDoesNotCrash() {
        FragmentActivity main = openMain();
        main.findViewById(R.id.layout_search).performClick();
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        tap(search.get().findViewById(R.id.layout_back));
        assertTrue(search.get().isFinishing());
        search.pause().stop().destroy();
        idleFor(1000);
    }

    /** A show's details and episodes from the discover list; its description. */
    @Test
    public void aShowOpensWithItsEpisodesAndItsDescription() {
        Activity detail = openShow(0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals("Night Jazz Hour", text(detail, R.id.tv_title));
        View header = rowOnScreen(detail, list, 0);
        assertEquals("Late jazz music and stories.", ((TextView) header.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(app.getString(R.string.spreaker_following), ((TextView) header.findViewById(R.id.tv_follow)).getText().toString());
        rowOnScreen(detail, list, 1);
        assertEquals(List.of("Blue Notes at Midnight", "Cool Jazz Evening", "Swing Revival"), titles(list));

        header.findViewById(R.id.tv_description).performClick();
        Intent descriptionIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), descriptionIntent.getComponent().getClassName());
        Activity description = Robolectric.buildActivity(DescriptionActivity.class, descriptionIntent).setup().get();
        idleUntil("description", () -> "Studio North".contentEquals(((TextView) description.findViewById(R.id.tv_author)).getText()));
        assertEquals("Night Jazz Hour", text(description, R.id.tv_title));
        assertEquals("Jazz", text(description, R.id.tv_categories));
        assertEquals("jazz@studionorth.example", text(description, R.id.tv_email));
        onScreen(description, description.findViewById(R.id.tv_description));
        assertTrue(spreaker.server().received.contains("GET /v2/shows/1001"));
    }

    /** An episode of a show plays on the device with the rest of the show queued. */
    @Test
    public void anEpisodePlaysOnTheDeviceWithItsShowQueued() {
        Activity detail = openShow(0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        rowOnScreen(detail, list, 2).findViewById(R.id.layout_playState2).performClick();

        idleUntil("device plays", () -> "Cool Jazz Evening".equals(playing()));
        JsonObject state = deviceGet(device, "/ZidooMusicControl/v2/getState");
        assertEquals("2002", state.getAsJsonObject("playingMusic").get("spreakerEpisodeId").getAsString());
        assertEquals("Night Jazz Hour", state.getAsJsonObject("playingMusic").get("album").getAsString());
        JsonObject queue = deviceGet(device, "/ZidooMusicControl/v2/getPlayQueue?start=0&count=10");
        assertEquals(3, queue.get("total").getAsInt());
        assertEquals(1, state.get("trackIndex").getAsInt());
    }

    /** Following a show, then the library's following and likes lists. */
    @Test
    public void aFollowedShowAndTheLikedEpisodesShowInTheLibrary() {
        Activity detail = openShow(1);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        View header = rowOnScreen(detail, list, 0);
        assertEquals("Rock Garage", text(detail, R.id.tv_title));
        assertEquals(app.getString(R.string.spreaker_follow), ((TextView) header.findViewById(R.id.tv_follow)).getText().toString());
        header.findViewById(R.id.layout_follow).performClick();
        idleUntil("followed", () -> spreaker.server().favorites(501).contains(1002L));
        idleUntil("header says following", () -> app.getString(R.string.spreaker_following).contentEquals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow)).getText()));

        FragmentActivity main = openMain();
        RecyclerView library = page(main, 2);
        idleUntil("library", () -> count(library) == 3);
        assertEquals("Anna Listener", text(main, R.id.tv_name));
        assertEquals(app.getString(R.string.spreaker_user_following), ((TextView) rowOnScreen(main, library, 1).findViewById(R.id.tv_title)).getText().toString());

        rowOnScreen(main, library, 1).performClick();
        Activity following = Robolectric.buildActivity(MoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView shows = following.findViewById(R.id.recyclerView);
        idleUntil("following", () -> count(shows) == 2);
        rowOnScreen(following, shows, 0);
        assertEquals(List.of("Rock Garage", "Night Jazz Hour"), titles(shows));

        rowOnScreen(main, library, 2).performClick();
        Activity likes = Robolectric.buildActivity(MoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView episodes = likes.findViewById(R.id.recyclerView);
        idleUntil("likes", () -> count(episodes) == 1);
        rowOnScreen(likes, episodes, 0);
        assertEquals(List.of("Cool Jazz Evening"), titles(episodes));
    }

    /** With no login on the device, signing in on Spreaker's page hands the device the login; signing out clears it. */
    @Test
    public void signingInThroughTheSignInPageAndOutAgain() throws Exception {
        deviceGet(device, "/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=spreakersdk");
        FragmentActivity main = Robolectric.buildActivity(SpreakerMainActivity.class, new Intent(app, SpreakerMainActivity.class)).setup().get();
        idleUntil("sign-in screen asked for", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forAuth = shadowOf(main).getNextStartedActivityForResult();
        FragmentActivity auth = Robolectric.buildActivity(SpreakerAuthActivity.class, forAuth.intent).setup().get();
        idleUntil("no login on the device", () -> auth.findViewById(R.id.layout_refresh).getVisibility() == View.VISIBLE);
        onScreen(auth, auth.findViewById(R.id.btn_auth));

        browserInstalled();
        auth.findViewById(R.id.btn_auth).performClick();
        ShadowActivity.IntentForResult forPage = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), forPage.intent.getComponent().getClassName());
        String page = forPage.intent.getStringExtra(AuthActivity.KEY_URL);
        assertTrue(page, page.startsWith(spreaker.server().baseUrl() + "/oauth2/authorize?client_id=spreaker-client"));
        String redirect = signInPage(page);
        shadowOf(auth).receiveResult(forPage.intent, Activity.RESULT_OK, new Intent().putExtra("url", redirect));

        idleUntil("signed in", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("token-anna", spreaker.devicePaths().login().get("accessToken").getAsString());
        assertEquals(501, spreaker.devicePaths().login().get("userId").getAsLong());
        assertTrue(SPUtils.isLogin(app));

        shadowOf(main).receiveResult(forAuth.intent, Activity.RESULT_OK, null);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        idleUntil("tabs", () -> tabs.getTabCount() == 3 && tabs.isShown());
        page(main, 2);
        main.findViewById(R.id.btn_signOut).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        idleUntil("signed out", main::isFinishing);
        assertEquals("", spreaker.devicePaths().login().get("accessToken").getAsString());
        assertFalse(SPUtils.isLogin(app));
        assertTrue(spreaker.server().received.contains("DELETE /oauth2/token"));
        assertEquals(SpreakerMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- rules, branches and error paths ------------------------------------------------------

    /** A code the service does not know fails the sign-in: no login on the phone nor on the device. */
    @Test
    public void aWrongCodeLeavesEveryoneSignedOut() {
        deviceGet(device, "/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=spreakersdk");
        FragmentActivity auth = Robolectric.buildActivity(SpreakerAuthActivity.class).setup().get();
        idleUntil("no login on the device", () -> auth.findViewById(R.id.layout_refresh).getVisibility() == View.VISIBLE);
        browserInstalled();
        auth.findViewById(R.id.btn_auth).performClick();
        ShadowActivity.IntentForResult forPage = shadowOf(auth).getNextStartedActivityForResult();
        shadowOf(auth).receiveResult(forPage.intent, Activity.RESULT_OK, new Intent().putExtra("code", "not-a-code"));

        idleUntil("sign-in failed", () -> spreaker.server().received.stream().filter(r -> r.startsWith("POST /oauth2/token")).count() == 5
                && auth.findViewById(R.id.include_loading).getVisibility() == View.GONE);
        assertFalse(auth.isFinishing());
        assertFalse(SPUtils.isLogin(app));
        assertEquals("", spreaker.devicePaths().login().get("accessToken").getAsString());
    }

    /** An episode's add-to-queue puts it at the end of what the device plays; the device's queue reports it. */
    @Test
    public void addToQueueAppendsTheEpisodeToTheDevicesQueue() {
        Activity detail = openShow(0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        rowOnScreen(detail, list, 1).findViewById(R.id.layout_playState2).performClick();
        idleUntil("device plays", () -> "Blue Notes at Midnight".equals(playing()));

        rowOnScreen(detail, list, 2).findViewById(R.id.layout_addQueue).performClick();
        idleUntil("queued", () -> deviceGet(device, "/ZidooMusicControl/v2/getPlayQueue?start=0&count=10").get("total").getAsInt() == 4);
        JsonObject queue = deviceGet(device, "/ZidooMusicControl/v2/getPlayQueue?start=0&count=10");
        assertEquals("Cool Jazz Evening", queue.getAsJsonArray("array").get(3).getAsJsonObject().get("title").getAsString());
        assertEquals("Blue Notes at Midnight", playing());
        idleUntil("toast", () -> app.getString(R.string.spreaker_action_success).equals(latestToast()));
    }

    /** An episode's description while the service can't be reached: the sheet stops loading and says it failed. */
    @Test
    public void anEpisodeDescriptionThatCannotLoadSaysSo() {
        Activity detail = openShow(0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        tap(rowOnScreen(detail, list, 1).findViewById(R.id.layout_menu));
        Dialog menu = ShadowDialog.getLatestDialog();
        String describe = app.getString(R.string.spreaker_menu_open_episode_description);
        idleUntil("menu", () -> shows(menu.getWindow().getDecorView(), describe));

        spreaker.server().stop();
        tap(shown(menu.getWindow().getDecorView(), describe));
        Dialog description = ShadowDialog.getLatestDialog();
        idleUntil("loading ends", () -> description.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.spreaker_action_failure), latestToast());
    }

    /** Tapping the episode the device plays pauses it; tapping another plays that one. */
    @Test
    public void tappingThePlayingEpisodePausesIt() {
        Activity detail = openShow(0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        rowOnScreen(detail, list, 1).findViewById(R.id.layout_playState2).performClick();
        idleUntil("device plays", () -> "Blue Notes at Midnight".equals(playing()));
        // what the app's state poll keeps in MusicManager: the device's own report
        MusicManager.getInstance().setMusicState(new Gson().fromJson(deviceGet(device, "/ZidooMusicControl/v2/getState"), MusicState.class));

        rowOnScreen(detail, list, 1).findViewById(R.id.layout_playState2).performClick();
        idleUntil("device paused", () -> deviceGet(device, "/ZidooMusicControl/v2/getState").get("state").getAsInt() != 3);
        assertEquals("Blue Notes at Midnight", playing());

        rowOnScreen(detail, list, 3).findViewById(R.id.layout_playState2).performClick();
        idleUntil("device plays the other", () -> "Swing Revival".equals(playing()));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A show of the discover tab's first row, opened as its row opens it (DetailActivity). */
    private Activity openShow(int index) {
        FragmentActivity main = openMain();
        RecyclerView discover = page(main, 0);
        idleUntil("discover rows", () -> count(discover) == 2);
        RecyclerView shows = rowOnScreen(main, discover, 0).findViewById(R.id.recyclerView);
        idleUntil("shows", () -> shows.getChildCount() > index);
        shows.getChildAt(index).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        idleUntil("episodes", () -> count(list) >= 2);
        return detail;
    }

    private String playing() {
        JsonObject state = deviceGet(device, "/ZidooMusicControl/v2/getState");
        JsonElement music = state.get("playingMusic");
        return music == null || music.isJsonNull() ? null : music.getAsJsonObject().get("title").getAsString();
    }

    private List<String> searched() {
        List<String> list = new ArrayList<>();
        for (String r : new ArrayList<>(spreaker.server().received)) {
            if (r.startsWith("GET /v2/search")) {
                list.add(r.substring(4).replaceAll("&offset=.*", ""));
            }
        }
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (SpreakerItemVo vo : Screens.<SpreakerItemVo>items(list)) {
            if (vo instanceof ShowVo) {
                titles.add(((ShowVo) vo).getTitle());
            } else if (vo instanceof EpisodeVo) {
                titles.add(((EpisodeVo) vo).getTitle());
            }
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView resultPage(FragmentActivity search, int position) {
        Fragment fragment = search.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        idleUntil("result page " + position, () -> {
            Fragment f = fragment.getChildFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null && f.getView().isShown();
        });
        return fragment.getChildFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recyclerView);
    }

    /** A browser that can show the sign-in page (AuthActivity.isSupportCustomTab asks for one). */
    private void browserInstalled() {
        Intent view = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.browser";
        info.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);
    }

    /** The sign-in page as a browser would open it: it sends the browser on to the redirect address. */
    private static String signInPage(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            return c.getHeaderField("Location");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Spreaker's home as the online hub opens it (OnlineActivity: SpreakerMainActivity.startActivity).
     * Not yet signed in on the phone, it opens the sign-in screen, which takes the device's login.
     */
    private FragmentActivity openMain() {
        boolean signedIn = SPUtils.isLogin(app);
        FragmentActivity main = Robolectric.buildActivity(SpreakerMainActivity.class, new Intent(app, SpreakerMainActivity.class)).setup().get();
        if (signedIn) {
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            idleUntil("tabs", () -> tabs.getTabCount() == 3 && tabs.isShown());
            return main;
        }
        idleUntil("sign-in screen asked for", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SpreakerAuthActivity.class.getName(), forResult.intent.getComponent().getClassName());
        Activity auth = Robolectric.buildActivity(SpreakerAuthActivity.class, forResult.intent).setup().get();
        idleUntil("sign-in screen done", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        idleUntil("tabs", () -> tabs.getTabCount() == 3 && tabs.isShown());
        return main;
    }

    /** The list of the home's tab at position, after selecting it. */
    private static RecyclerView page(FragmentActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(position));
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        idleUntil("page " + position, () -> {
            Fragment f = home.getChildFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null && f.getView().isShown();
        });
        return home.getChildFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recyclerView);
    }
}
