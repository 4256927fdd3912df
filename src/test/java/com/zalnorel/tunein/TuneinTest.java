package com.zalnorel.tunein;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.zalnorel.tunein.TuneinScreens.row;
import static com.zalnorel.tunein.TuneinScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import com.zalnorel.mylibrary.activity.AuthActivity;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.tunein.activity.TuneinAccountActivity;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinDescribleActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.activity.TuneinSeeMoreActivity;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.net.HttpURLConnection;
import java.net.URL;
import device.Screens;
import device.TuneinPaths;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.tunein.activity.TuneinHomeActivity;
import com.zalnorel.tunein.activity.TuneinWebLoginActivity;
import com.zalnorel.tunein.view.TuneinHomeTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import device.DeviceRule;

/**
 * TuneIn through its screens as the program opens them: the online-service list
 * (OnlineActivity) stores the partner id and opens TuneinWebLoginActivity;
 * the device stand-in holds a TuneIn login (services.tunein) and the TuneIn stand-in serves the
 * sample directory (tunein-directory.json): tabs Music (Featured carousel, Popular Stations with 11
 * stations, Genres Jazz/Rock), News &amp; Talk (Talk Shows: Morning Conversations, City News 24) and
 * Favorites (follows: Alpine Rock FM; Morning Conversations).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TuneinTest {

    private final DeviceRule device = new DeviceRule();
    private final TuneinScreens tunein = new TuneinScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(tunein);

    private final Application app = RuntimeEnvironment.getApplication();

    // ---- one test per job ---------------------------------------------------------------------

    @Test
    public void homeShowsTheDirectorysTabsAndTheRowsOfTheFirst() {
        Activity home = openHome();
        TuneinHomeTabLayout tabs = home.findViewById(R.id.topMenuTabs);
        idleUntil("tabs", () -> tabs.getTabCount() == 3);
        assertEquals(List.of("Music", "News & Talk", "Favorites"), texts(tabs, R.id.tab_item_title));

        RecyclerView rows = musicRows(home);
        View popular = row(home, rows, 1);
        assertEquals("Popular Stations", texts(popular, R.id.title).get(0));
        RecyclerView stations = popular.findViewById(R.id.list);
        assertEquals(11, count(stations));
        assertEquals(View.VISIBLE, popular.findViewById(R.id.more).getVisibility());
        assertEquals(List.of("Harbour Jazz Radio"), texts(row(home, stations, 0), R.id.title));
        assertEquals(List.of("Alpine Rock FM"), texts(row(home, stations, 1), R.id.title));
        assertEquals(List.of("Jazz", "Rock"), texts(row(home, rows, 2), R.id.tv_title));
        assertEquals(1, tunein.requests("/categories/root").size());
        assertEquals(1, tunein.requests("/categories/music/contents").size());
    }

    @Test
    public void aGenreOpensItsCategoryAndMoreOpensTheWholeRow() {
        Activity home = openHome();
        RecyclerView rows = musicRows(home);
        RecyclerView genres = row(home, rows, 2).findViewById(R.id.list);
        row(home, genres, 0).performClick();
        Intent categoryIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(TuneinCategoryActivity.class.getName(), categoryIntent.getComponent().getClassName());
        Activity category = Robolectric.buildActivity(TuneinCategoryActivity.class, categoryIntent).setup().get();
        RecyclerView list = category.findViewById(R.id.list);
        idleUntil("jazz rows", () -> count(list) == 1);
        assertEquals("Jazz", TuneinScreens.text(category, R.id.title));
        RecyclerView jazz = row(category, list, 0).findViewById(R.id.list);
        assertEquals(List.of("Harbour Jazz Radio"), texts(row(category, jazz, 0), R.id.tv_title));
        assertEquals(List.of("Blue Note Nights"), texts(row(category, jazz, 1), R.id.tv_title));

        row(home, rows, 1).findViewById(R.id.more).performClick();
        Intent moreIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(TuneinSeeMoreActivity.class.getName(), moreIntent.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(TuneinSeeMoreActivity.class, moreIntent).setup().get();
        RecyclerView grid = more.findViewById(R.id.list);
        idleUntil("first page", () -> count(grid) == 6);
        assertEquals("Popular Stations", TuneinScreens.text(more, R.id.title));
        assertEquals(List.of("Harbour Jazz Radio"), texts(row(more, grid, 0), R.id.title));
        assertEquals(List.of("Riverside Pop"), texts(row(more, grid, 4), R.id.title));
        assertEquals(List.of("GET /categories/music/rows/1/more"), tunein.requests("/categories/music/rows/1/more"));
    }

    @Test
    public void searchListsStationsAndShowsAndAnEmptyQuerySearchesNothing() {
        Activity search = Robolectric.buildActivity(TuneinSearchActivity.class,
                new Intent(app, TuneinSearchActivity.class)).setup().get();
        EditText field = search.findViewById(R.id.searchContent);
        search.findViewById(R.id.search).performClick();
        Screens.idleFor(200);
        assertTrue(tunein.requests("/profiles").isEmpty());

        field.setText("morning");
        search.findViewById(R.id.search).performClick();
        ViewPager2 pages = search.findViewById(R.id.viewPager);
        idleUntil("result pages", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchResultLayout).getVisibility());
        idleUntil("shows", () -> search.findViewById(R.id.list) != null && count(search.findViewById(R.id.list)) == 1);
        RecyclerView shows = search.findViewById(R.id.list);
        assertEquals(List.of("Morning Conversations"), texts(row(search, shows, 0), R.id.tv_title));
        assertEquals(1, tunein.requests("/profiles?").size());
        assertTrue(tunein.requests("/profiles?").get(0).contains("query=morning"));

        field.setText("jazz");
        search.findViewById(R.id.search).performClick();
        idleUntil("stations", () -> tunein.requests("/profiles?").size() == 2
                && search.findViewById(R.id.list) != null && count(search.findViewById(R.id.list)) == 2);
        RecyclerView stations = search.findViewById(R.id.list);
        assertEquals(List.of("Harbour Jazz Radio"), texts(row(search, stations, 0), R.id.tv_title));
        assertEquals(List.of("Blue Note Nights"), texts(row(search, stations, 1), R.id.tv_title));
    }

    @Test
    public void aStationsDetailShowsItsCardListsAndDescription() {
        Activity detail = openDetail(0);
        idleUntil("similar stations", () -> detail.findViewById(R.id.recyclerView) != null
                && count(detail.findViewById(R.id.recyclerView)) == 1);
        assertEquals("Harbour Jazz Radio", TuneinScreens.text(detail, R.id.title));
        assertEquals("1200 followers", TuneinScreens.text(detail, R.id.subTitle));
        assertEquals("Jazz standards and new releases from the harbour city.", TuneinScreens.text(detail, R.id.info));
        RecyclerView similar = detail.findViewById(R.id.recyclerView);
        assertEquals(List.of("Blue Note Nights"), texts(row(detail, similar, 0), R.id.tv_title));

        detail.findViewById(R.id.describeLayout).performClick();
        Intent describeIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TuneinDescribleActivity.class.getName(), describeIntent.getComponent().getClassName());
        Activity describe = Robolectric.buildActivity(TuneinDescribleActivity.class, describeIntent).setup().get();
        idleUntil("description", () -> describe.findViewById(R.id.description) != null);
        assertEquals("Harbour Jazz Radio", TuneinScreens.text(describe, R.id.name));
        assertEquals("Genres: Jazz", TuneinScreens.text(describe, R.id.genresName));
        assertEquals("Location: Hamburg, Germany", TuneinScreens.text(describe, R.id.location));
        assertEquals("Description: Jazz standards and new releases from the harbour city.", TuneinScreens.text(describe, R.id.description));
    }

    @Test
    public void playOnTheDetailPlaysTheStationOnTheDevice() {
        Activity detail = openDetail(1);
        // the follow and play actions come with the card: wait until the screen holds it
        idleUntil("card", () -> tunein.requests("/profiles/s10002").size() == 1
                && TuneinScreens.text(detail, R.id.subTitle).endsWith("followers"));
        detail.findViewById(R.id.play).performClick();
        idleUntil("played", () -> "s10002".equals(TuneinPaths.of(device.standIn()).playing()));
        Music playing = device.state().getPlayingMusic();
        assertEquals("Alpine Rock FM", playing.getTitle());
        assertEquals("s10002", playing.getTuneinGuideId());
        idleUntil("player opened", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("com.selnolia.control.phone.module.music.activity.MusicPlayingActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountListsTheFollowsAndAFollowOnADetailJoinsThem() {
        openHome();
        Activity detail = openDetail(0);
        // the follow and play actions come with the card: wait until the screen holds it
        idleUntil("card", () -> tunein.requests("/profiles/s10001").size() == 1
                && TuneinScreens.text(detail, R.id.subTitle).endsWith("followers"));
        assertFalse(detail.findViewById(R.id.favor).isSelected());
        detail.findViewById(R.id.favor).performClick();
        idleUntil("followed", () -> detail.findViewById(R.id.favor).isSelected());
        assertEquals(List.of("s10002", "p20001", "s10001"), tunein.server().follows());
        assertEquals(app.getString(R.string.tunein_has_favored), TuneinScreens.text(detail, R.id.favorText));

        Activity account = Robolectric.buildActivity(TuneinAccountActivity.class,
                new Intent(app, TuneinAccountActivity.class)).setup().get();
        RecyclerView follows = account.findViewById(R.id.recyclerView);
        idleUntil("follows", () -> count(follows) == 2);
        assertEquals("sample.listener", TuneinScreens.text(account, R.id.name));
        assertEquals("listener@example.org", TuneinScreens.text(account, R.id.email));
        assertEquals(List.of("Stations"), texts(row(account, follows, 0), R.id.title));
        assertEquals(List.of("Shows"), texts(row(account, follows, 1), R.id.title));
    }

    @Test
    public void signingOutClearsTheLoginOnTheDeviceAndOpensTheWebLogin() {
        openHome();
        Activity account = Robolectric.buildActivity(TuneinAccountActivity.class,
                new Intent(app, TuneinAccountActivity.class)).setup().get();
        idleUntil("account", () -> "sample.listener".equals(TuneinScreens.text(account, R.id.name)));
        account.findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tunein_msg_logout_tips),
                ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();
        idleUntil("login opened", () -> shadowOf(account).peekNextStartedActivity() != null);
        assertEquals(TuneinWebLoginActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", TuneinPaths.of(device.standIn()).accessToken());
        assertEquals("", TuneinConfig.getTuneinAccessToken(app));
    }

    @Test
    public void signingInOnTheWebPageHandsTheTokensToTheDevice() throws Exception {
        signOutOnTheDevice();
        Activity login = openWebLogin();
        String redirect = signInPage();
        assertTrue(redirect, redirect.contains("code=" + tunein.server().loginCode()));

        shadowOf(login).receiveResult(authIntent, Activity.RESULT_OK, new Intent().putExtra("url", redirect));
        idleUntil("device signed in", () -> !TuneinPaths.of(device.standIn()).accessToken().isEmpty());
        assertEquals("Bearer " + tunein.server().accessToken(), TuneinPaths.of(device.standIn()).accessToken());
        idleUntil("home opened", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(TuneinHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Bearer " + tunein.server().accessToken(), TuneinConfig.getTuneinAccessToken(app));
    }

    @Test
    public void aWrongLoginCodeFailsAndLeavesTheDeviceSignedOut() throws Exception {
        signOutOnTheDevice();
        Activity login = openWebLogin();
        String redirect = signInPage().replace(tunein.server().loginCode(), "not-the-code");

        shadowOf(login).receiveResult(authIntent, Activity.RESULT_OK, new Intent().putExtra("url", redirect));
        idleUntil("login closed", login::isFinishing);
        assertEquals(app.getString(R.string.tunein_auth_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("", TuneinPaths.of(device.standIn()).accessToken());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void anUnreachableDeviceStillOpensTheWebSignIn() throws Exception {
        device.standIn().stop();
        Activity login = openWebLogin();
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        assertTrue(signInPage().contains("code=" + tunein.server().loginCode()));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The web login finds the device's TuneIn login and opens the home screen. */
    private Activity openHome() {
        Activity login = Robolectric.buildActivity(TuneinWebLoginActivity.class,
                new Intent(app, TuneinWebLoginActivity.class)).setup().get();
        idleUntil("home opened", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(TuneinHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TuneinHomeActivity.class, intent).setup().get();
    }

    /** The detail page of a station of Popular Stations, opened by its tile on the home. */
    private Activity openDetail(int position) {
        Activity home = openHome();
        RecyclerView rows = musicRows(home);
        RecyclerView stations = row(home, rows, 1).findViewById(R.id.list);
        row(home, stations, position).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TuneinCategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TuneinCategoryDetailActivity.class, intent).setup().get();
    }

    /** The web login with no TuneIn login on the device, on a phone with a browser. */
    private Activity openWebLogin() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE), browser);
        Activity login = Robolectric.buildActivity(TuneinWebLoginActivity.class,
                new Intent(app, TuneinWebLoginActivity.class)).setup().get();
        idleUntil("sign-in page opened", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        authIntent = shadowOf(login).peekNextStartedActivityForResult().intent;
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    /** The sign-in page the web login opened (AuthActivity with the page's URL). */
    private Intent authIntent;

    /** What the browser does with the sign-in page: the stand-in sends it on to the redirect with the code. */
    private String signInPage() throws Exception {
        Intent auth = authIntent;
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        String url = auth.getStringExtra(AuthActivity.KEY_URL);
        assertTrue(url, url.startsWith(tunein.server().baseUrl() + "/authorize?"));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        return page.getHeaderField("Location");
    }

    private void signOutOnTheDevice() throws Exception {
        new URL("http://127.0.0.1:" + device.standIn().port()
                + "/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=tuneInradio").openStream().close();
    }

    private RecyclerView musicRows(Activity home) {
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        idleUntil("pages", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
        idleUntil("first page", () -> home.findViewById(R.id.list) != null);
        RecyclerView rows = home.findViewById(R.id.list);
        assertNotNull(rows);
        idleUntil("rows", () -> count(rows) == 3);
        return rows;
    }
}
