package com.selnolia.sonymusic;

import static device.Screens.idleUntil;
import static com.selnolia.sonymusic.SonyScreens.showsOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.sonymusic.activity.SonyAlbumActivity;
import com.selnolia.sonymusic.activity.SonyListActivity;
import com.selnolia.sonymusic.activity.SonyMainActivity;
import com.selnolia.sonymusic.activity.SonyPlaylistActivity;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.zalnorel.mylibrary.musicbean.MusicState;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import android.app.Dialog;
import android.webkit.WebView;

import com.selnolia.sonymusic.activity.SonyMembershipActivity;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.utils.SPUtil;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static device.Screens.count;

import java.util.List;

import device.DeviceRule;
import device.Screens;

/**
 * Sony music through its own screens, with the saved device and the Sony hosts pointing at
 * the stand-ins. SonyMainActivity opens as OnlineIntentUtil (the shell)
 * opens it: new Intent(context, SonyMainActivity.class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SonyMusicTest {

    private final DeviceRule device = new DeviceRule();
    private final SonyScreens sony = new SonyScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(sony);

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** Home, charts and genres: each tab shows the service's items. */
    @Test
    public void homeChartsAndGenresShowTheCatalogue() {
        SonyMainActivity main = Robolectric.buildActivity(SonyMainActivity.class, new Intent(context, SonyMainActivity.class)).setup().get();
        View root = main.getWindow().getDecorView();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        idleUntil("home sections", () -> showsOnScreen(root, "Recommended albums") && showsOnScreen(root, "Four Seasons Suite"));
        assertTrue(sony.server().requests().stream().anyMatch(r -> r.startsWith("GET /content/channel_page/v1")));
        // the column card and the row of periods, from the home's column sections
        idleUntil("the columns", () -> Screens.shows(root, "Listening notes") && Screens.shown(root, "Periods") != null);
        // a touch on the column card opens the column's list
        Screens.tap(main.findViewById(R.id.card_column));
        assertEquals(SonyListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tabs.getTabAt(3).select();
        idleUntil("charts", () -> showsOnScreen(root, "Morning Prelude") && showsOnScreen(root, "River Light"));

        tabs.getTabAt(1).select();
        idleUntil("genres", () -> showsOnScreen(root, "Classical") && showsOnScreen(root, "Quartets"));
    }

    /**
     * The home's banners turn by themselves; a touch on the playlist banner (sony-catalogue.json:
     * banner 2, playlist 402 "City Walk") opens that playlist's page with its name as the title.
     */
    @Test
    public void playlistBannerOpensThePlaylistUnderItsName() {
        SonyMainActivity main = open(SonyMainActivity.class, new Intent(context, SonyMainActivity.class));
        View root = main.getWindow().getDecorView();
        idleUntil("home sections", () -> showsOnScreen(root, "Recommended albums"));
        com.zhpan.bannerview.BannerViewPager<?> banner = main.findViewById(R.id.banner_view);
        idleUntil("the playlist banner", () -> banner.getData().size() == 2 && banner.getCurrentItem() == 1);
        android.view.ViewGroup column = (android.view.ViewGroup) banner.getParent();
        Screens.tap(column.getChildAt(column.indexOfChild(banner) + 1).findViewById(R.id.iv_banner));
        idleUntil("the playlist page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SonyPlaylistActivity.class.getName(), opened.getComponent().getClassName());

        SonyPlaylistActivity page = open(SonyPlaylistActivity.class, opened);
        android.widget.TextView title = page.findViewById(R.id.tv_title);
        assertEquals("City Walk", title.getText().toString());
        assertTrue(Screens.onScreen(title));
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The playlist as the home page's playlist row hands it on (SonyHomeListAdapter). */
    private Intent playlist(int id, String title) {
        SonyPlaylistBean bean = new SonyPlaylistBean();
        bean.setId(id);
        bean.setTitle(title);
        return new Intent(context, SonyPlaylistActivity.class).putExtra("playlist", bean).putExtra("id", id).putExtra("type", 3);
    }

    /** The first list on screen that holds rows. */
    private static RecyclerView filledList(View root) {
        for (RecyclerView list : Screens.all(root, RecyclerView.class)) {
            if (count(list) > 0 && list.isShown()) {
                return list;
            }
        }
        return null;
    }

    /** Album, playlist and genre list pages open with their items. */
    @Test
    public void albumPlaylistAndGenreListShowTheirItems() {
        // SonyTrackMenuDialog's "view album" opens the album by its id
        SonyAlbumActivity album = open(SonyAlbumActivity.class, new Intent(context, SonyAlbumActivity.class).putExtra("albumId", 301));
        View albumRoot = album.getWindow().getDecorView();
        idleUntil("album tracks", () -> showsOnScreen(albumRoot, "Morning Prelude") && showsOnScreen(albumRoot, "River Light"));
        assertTrue(showsOnScreen(albumRoot, "Four Seasons Suite"));
        assertTrue(Screens.onScreen(SonyScreens.row(filledList(albumRoot), 0)));

        SonyPlaylistActivity playlist = open(SonyPlaylistActivity.class, playlist(401, "Quiet Evening"));
        View playlistRoot = playlist.getWindow().getDecorView();
        idleUntil("playlist tracks", () -> showsOnScreen(playlistRoot, "Morning Prelude") && showsOnScreen(playlistRoot, "Night Train")
                && showsOnScreen(playlistRoot, "Paper Moon"));
        assertTrue(sony.server().requests().stream().anyMatch(r -> r.contains("/resource/detail_plus/v1") && r.contains("id=401")));

        // a genre's sub-category opens its albums (SonyCategoryGroupAdapter)
        SonyCategoryBean.SubCategory jazz = new SonyCategoryBean.SubCategory();
        jazz.setId(102L);
        jazz.setPid(20L);
        jazz.setName("Jazz");
        SonyListActivity list = open(SonyListActivity.class, new Intent(context, SonyListActivity.class).putExtra("type", 20).putExtra("subCategory", jazz));
        View listRoot = list.getWindow().getDecorView();
        idleUntil("jazz albums", () -> showsOnScreen(listRoot, "Night Train"));
        assertTrue(!showsOnScreen(listRoot, "Paper Moon"));
    }

    /** Play: a tapped album track plays the album on the device from it; play all starts a playlist. */
    @Test
    public void tracksAndPlaylistsPlayOnTheDevice() {
        sony.signIn();
        SonyAlbumActivity album = open(SonyAlbumActivity.class, new Intent(context, SonyAlbumActivity.class).putExtra("albumId", 301));
        View albumRoot = album.getWindow().getDecorView();
        idleUntil("album tracks", () -> count(filledList(albumRoot)) == 2);
        SonyScreens.row(filledList(albumRoot), 1).performClick();
        idleUntil("device plays", () -> device.state().getPlayingMusic() != null
                && "5002".equals(device.state().getPlayingMusic().getSonyMusicId()));
        MusicState state = device.state();
        assertTrue(state.getPlayingMusic().isSonyMusic());
        assertEquals("River Light", state.getPlayingMusic().getTitle());
        assertEquals(1, state.getTrackIndex());
        assertEquals(2, sony.deviceService().getAsJsonArray("queue").size());
        // the album page marks the playing track in a colour of its own that reads (opaque)
        idleUntil("the playing track marked", () -> {
            int marked = Screens.shown(SonyScreens.row(filledList(albumRoot), 1), "River Light").getCurrentTextColor();
            return marked >>> 24 == 0xFF && marked != Screens.shown(SonyScreens.row(filledList(albumRoot), 0), "Morning Prelude").getCurrentTextColor();
        });

        SonyPlaylistActivity playlist = open(SonyPlaylistActivity.class, playlist(401, "Quiet Evening"));
        View playlistRoot = playlist.getWindow().getDecorView();
        idleUntil("playlist tracks", () -> showsOnScreen(playlistRoot, "Paper Moon"));
        playlist.findViewById(R.id.ll_play).performClick();
        idleUntil("playlist plays", () -> "5001".equals(device.state().getPlayingMusic().getSonyMusicId())
                && sony.deviceService().getAsJsonArray("queue").size() == 3);
        assertEquals("Morning Prelude", device.state().getPlayingMusic().getTitle());
    }

    /** Favourites: an album favoured on its page is kept by the device and the account, and listed. */
    @Test
    public void favouredAlbumIsSyncedAndListed() {
        sony.signIn();
        // SonyMyFragment's "favourite albums" row opens this list (type 11); none yet
        Intent favourites = new Intent(context, SonyListActivity.class).putExtra("type", 11).putExtra("title", "Favourite albums");
        SonyListActivity empty = open(SonyListActivity.class, favourites);
        View emptyRoot = empty.getWindow().getDecorView();
        idleUntil("empty note", () -> showsOnScreen(emptyRoot, context.getString(R.string.sony_empty)));

        SonyAlbumActivity album = open(SonyAlbumActivity.class, new Intent(context, SonyAlbumActivity.class).putExtra("albumId", 302));
        View albumRoot = album.getWindow().getDecorView();
        idleUntil("album", () -> showsOnScreen(albumRoot, "Blue Hour"));
        assertTrue(!album.findViewById(R.id.iv_like).isSelected());
        album.findViewById(R.id.iv_like).performClick();
        idleUntil("favoured", () -> album.findViewById(R.id.iv_like).isSelected());
        assertEquals(context.getString(R.string.collect_success), SonyScreens.latestToast());
        assertEquals(302, sony.deviceService().getAsJsonObject("favorites").getAsJsonArray("1").get(0).getAsInt());
        assertEquals(List.of(302), sony.server().favourites(SonyScreens.CODE, "album"));

        SonyListActivity list = open(SonyListActivity.class, favourites);
        View listRoot = list.getWindow().getDecorView();
        idleUntil("favourite album listed", () -> showsOnScreen(listRoot, "Night Train"));
        assertTrue(Screens.onScreen(SonyScreens.row(filledList(listRoot), 0)));
    }

    /** The sign-in page redirects to the app with this code (the account server's sign-in form). */
    private static void signInPageAnswers(Dialog login, String code) {
        WebView web = login.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().onPageStarted(web, SonyApi.REDIRECT_URI + "?code=" + code, null);
    }

    /**
     * Sign in from the "Mine" tab: the sign-in page's code becomes the member's token, kept by the
     * app and the device; a wrong code signs nobody in. Sign out clears both. The membership page
     * then shows the member.
     */
    @Test
    public void signInSyncsTheLoginToTheDeviceAndSignOutClearsIt() {
        SonyMainActivity main = open(SonyMainActivity.class, new Intent(context, SonyMainActivity.class));
        View root = main.getWindow().getDecorView();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(4).select();
        idleUntil("sign-in button", () -> Screens.onScreen(main.findViewById(R.id.btn_login)));

        main.findViewById(R.id.btn_login).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        WebView web = login.findViewById(R.id.webview);
        assertEquals(SonyApi.getAuthUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(SonyApi.getAuthUrl().startsWith(sony.server().baseUrl() + "/oauth/register.html"));

        signInPageAnswers(login, "wrong-code");
        idleUntil("refused", () -> context.getString(R.string.login_error).equals(SonyScreens.latestToast()));
        assertFalse(SPUtil.isLogin(context));

        signInPageAnswers(login, SonyScreens.CODE);
        idleUntil("signed in", () -> SPUtil.isLogin(context) && !sony.deviceService().get("login").isJsonNull());
        String token = SPUtil.getAccessToken(context);
        assertEquals(token, sony.deviceService().getAsJsonObject("login").get("access_token").getAsString());
        idleUntil("member shown", () -> showsOnScreen(root, "4321"));
        // the member's details are asked more than once after a sign-in (the dialog, the token
        // refresh's retries): their answers come in before the sign-out, not after it
        Screens.idleFor(1000);

        main.findViewById(R.id.iv_logout).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.btn_confirm).performClick();
        idleUntil("signed out", () -> !SPUtil.isLogin(context) && sony.deviceService().get("login").isJsonNull());
        idleUntil("sign-in button again", () -> Screens.onScreen(main.findViewById(R.id.btn_login)));
    }

    /** Membership page: the member's grade and the products of the premium grade with their prices. */
    @Test
    public void membershipPageShowsTheMemberAndPrices() {
        sony.signIn();
        SonyMembershipActivity page = open(SonyMembershipActivity.class, new Intent(context, SonyMembershipActivity.class));
        View root = page.getWindow().getDecorView();
        idleUntil("member", () -> showsOnScreen(root, "1******4321"));
        idleUntil("grade and price", () -> showsOnScreen(root, "Premium") && showsOnScreen(root, "1 month"));
        RecyclerView prices = page.findViewById(R.id.recycler_price);
        assertEquals(2, count(prices));
        assertTrue(Screens.onScreen(SonyScreens.row(prices, 0)));
        assertEquals(context.getString(R.string.product_price, "25"), ((android.widget.TextView) page.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(200, SPUtil.getUserGrade(context));
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The membership check: signed out, a track asks to sign in; a Plus member cannot play a
     * Premium track (the membership page is offered) until the account is Premium.
     */
    @Test
    public void membershipCheckStaysInForce() {
        SonyAlbumActivity album = open(SonyAlbumActivity.class, new Intent(context, SonyAlbumActivity.class).putExtra("albumId", 302));
        View root = album.getWindow().getDecorView();
        idleUntil("album tracks", () -> count(filledList(root)) == 2);

        SonyScreens.row(filledList(root), 0).performClick();
        assertEquals(context.getString(R.string.sony_current_no_login), dialogText(ShadowDialog.getLatestDialog(), R.id.tv_content));

        sony.signIn();
        ShadowDialog.reset();
        SonyScreens.row(filledList(root), 1).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.sony_grade_low), dialogText(refused, R.id.tv_content));
        Screens.idleFor(300);
        assertEquals(null, device.state().getPlayingMusic() == null ? null : device.state().getPlayingMusic().getSonyMusicId());

        // the test's own call makes the account Premium, as paying would
        sony.server().setGrade(SonyScreens.CODE, 300, "Premium");
        SPUtil.saveUserGrade(context, 300);
        SonyScreens.row(filledList(root), 1).performClick();
        idleUntil("premium track plays", () -> device.state().getPlayingMusic() != null
                && "5004".equals(device.state().getPlayingMusic().getSonyMusicId()));
    }

    /**
     * The tablet entry: LandMenuManager (the shell) places a
     * SonyLoginFragment, which opens the main page with its tabs; its home tab shows the sections.
     */
    @Test
    public void tabletEntryOpensTheMainPage() {
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> controller =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).create();
        androidx.fragment.app.FragmentActivity host = controller.get();
        host.setTheme(R.style.SonyThemeDefault);
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(R.id.fragment_container_inside);
        host.setContentView(container);
        com.selnolia.sonymusic.pad.SonyLoginFragment.Companion.init(host);
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container_inside, new com.selnolia.sonymusic.pad.SonyLoginFragment()).commitNow();
        controller.start().resume().visible();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        idleUntil("main tabs", () -> Screens.shown(root, "Charts") != null);
        idleUntil("home sections", () -> Screens.shown(root, "Recommended albums") != null);
    }
}
