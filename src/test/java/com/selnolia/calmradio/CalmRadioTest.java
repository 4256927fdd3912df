package com.selnolia.calmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.calmradio.activity.CalmRadioHomeActivity;
import com.selnolia.calmradio.adapter.FragmentViewPagerAdapter;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.calmradioapi.bean.CalmRadioChannelCategory;
import com.selnolia.calmradioapi.bean.CalmRadioQuality;
import com.selnolia.calmradioapi.bean.CalmRadioToken;
import com.selnolia.calmradioapi.config.CalmRadioConfig;
import com.selnolia.view.SearchLayout;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.zalnorel.calmradio.activity.CalmRadioChannelActivity;
import com.zalnorel.calmradio.activity.CalmRadioChannelDetailActivity;
import com.zalnorel.calmradio.activity.CalmRadioGenreActivity;
import com.zalnorel.calmradio.activity.CalmRadioSearchActivity;
import com.zalnorel.calmradio.adapter.vo.ChannelVo;
import com.zalnorel.calmradio.adapter.vo.TitleVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.CalmRadioPaths;
import device.DeviceRule;
import device.Screens;

/**
 * Calm Radio through its screens as the shell opens them (an Intent for the home screen),
 * with the saved device pointing at the device stand-in, whose sample login these tests make a paid
 * (VIP) account, with
 * rows Classical (Piano: 101 Solo Piano, 102 Piano Nocturnes [VIP only]; Strings: 103 String
 * Quartets) and Nature (Water: 201 Ocean Waves), favourite 103, recently played 201.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalmRadioTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new Calm Radio API for each test. Cover art lives on Calm Radio's image host: its requests
     * go to a closed port of 127.0.0.1 (DeviceRule's host, AndroidHost).
     */
    @Before
    public void setUp() {
        CalmRadioApi.setApiNull();
        CalmRadioPaths.of(device.standIn()).setLicenseCount(1);
    }

    @After
    public void tearDown() {
        CalmRadioApi.setApiNull();
    }

    // ---- one test per job ---------------------------------------------------------------------

    @Test
    public void homeOpensWithTabsAndTheChannelRows() {
        Activity home = Robolectric.buildActivity(CalmRadioHomeActivity.class, new Intent(app, CalmRadioHomeActivity.class)).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        idleUntil(() -> pager.getVisibility() == View.VISIBLE && pager.getAdapter() != null);

        assertEquals(View.GONE, home.findViewById(R.id.tip_layout).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Channels", pager.getAdapter().getPageTitle(0));
        RecyclerView rows = page(pager, 0).findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Classical", "Nature"), titles(rows));
        row(rows, 1);
    }

    @Test
    public void accountShowsTheSignedInUserAndChangesTheStreamQuality() {
        Activity home = openHome();
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(2, false);
        View account = page(pager, 2);
        RecyclerView qualities = account.findViewById(R.id.recyclerView);
        idleUntil(() -> qualities.getAdapter().getItemCount() == 3);

        assertEquals("listener@example.org", ((TextView) account.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("VIP", ((TextView) account.findViewById(R.id.tv_vip)).getText().toString());
        assertTrue(checker(qualities, 1).isSelected());

        row(qualities, 2).performClick();
        idleUntil(() -> checker(qualities, 2).isSelected());
        assertFalse(checker(qualities, 1).isSelected());
        CalmRadioQuality onDevice = CalmRadioApi.getInstance(app).getMusicStreamQuality2();
        assertEquals(2, onDevice.getSelectIndex());
    }

    @Test
    public void aRowListsItsGenresAndAGenreItsChannels() {
        Activity home = openHome();
        ViewPager pager = home.findViewById(R.id.view_pager);
        RecyclerView rows = page(pager, 0).findViewById(R.id.recyclerView);
        row(rows, 0).performClick();

        Intent genreIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(CalmRadioGenreActivity.class.getName(), genreIntent.getComponent().getClassName());
        Activity genre = Robolectric.buildActivity(CalmRadioGenreActivity.class, genreIntent).setup().get();
        RecyclerView genres = genre.findViewById(R.id.recyclerView);
        assertEquals("Classical", text(genre, R.id.tv_title));
        idleUntil(() -> genres.getAdapter() != null && genres.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Piano", "Strings"), titles(genres));
        row(genres, 0).performClick();

        Intent channelIntent = shadowOf(genre).getNextStartedActivity();
        Activity channels = Robolectric.buildActivity(CalmRadioChannelActivity.class, channelIntent).setup().get();
        RecyclerView list = channels.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Piano", text(channels, R.id.tv_title));
        assertEquals(List.of("Solo Piano", "Piano Nocturnes"), titles(list));
        row(list, 1);
    }

    @Test
    public void aChannelsDetailPlaysItOnTheDevice() {
        Activity detail = openDetail(channel(101));
        assertEquals("Solo Piano", text(detail, R.id.tv_title));
        assertEquals("Quiet piano pieces", text(detail, R.id.tv_content));

        detail.findViewById(R.id.layout_play).performClick();
        idleUntil(() -> lastPlayedId() == 101);
        assertEquals(101, lastPlayedId());
        assertEquals("101", device.state().getPlayingMusic().getCalmRadioChannelId());
    }

    @Test
    public void searchFindsChannelsByTitleAndShowsEmptyForNoMatch() {
        Activity search = Robolectric.buildActivity(CalmRadioSearchActivity.class).setup().get();
        SearchLayout box = search.findViewById(R.id.searchLayout);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        idle();

        box.setSearchText("piano");
        idleUntil(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Solo Piano", "Piano Nocturnes"), titles(results));
        row(results, 1);
        assertEquals(View.GONE, search.findViewById(R.id.layout_empty).getVisibility());

        box.setSearchText("thunder");
        idleUntil(() -> results.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void aFavouriteAddedOnTheDetailShowsInTheFavouritesTab() {
        openHome(); // stores the device's (VIP) login, as every way to a channel passes the home
        Activity detail = openDetail(channel(201));
        assertFalse(detail.findViewById(R.id.layout_like).isSelected());
        detail.findViewById(R.id.layout_like).performClick();
        idleUntil(() -> detail.findViewById(R.id.layout_like).isSelected());
        assertEquals(app.getString(R.string.calm_collect_success), latestToast());

        ViewPager pager = openHome().findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        RecyclerView grid = page(pager, 1).findViewById(R.id.recyclerView);
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        // recently played: 201; favourites, newest first: 201, 103
        assertEquals(List.of("Recently played", "Ocean Waves", "My favourites", "Ocean Waves", "String Quartets"), titles(grid));
        row(grid, 1);
    }

    // ---- rules, branches and error paths ------------------------------------------------------

    @Test
    public void signingOutFromTheAccountLeavesTheHomeNotSignedIn() {
        Activity home = openHome();
        ViewPager pager = home.findViewById(R.id.view_pager);
        page(pager, 2).findViewById(R.id.logout_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> CalmRadioConfig.getCalmRadioAccessToken(app).isEmpty());

        // the screen is rebuilt from the signed-out state
        Activity again = Robolectric.buildActivity(CalmRadioHomeActivity.class).setup().get();
        idleUntil(() -> again.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_refresh).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.view_pager).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.search_layout).getVisibility());
    }

    @Test
    public void aFreeAccountCanNeitherPlayAVipOnlyChannelNorKeepFavourites() {
        CalmRadioToken free = new CalmRadioToken();
        free.setToken("cr-7f3a9c");
        free.setUserName("listener@example.org");
        free.setLicenseCount(0);
        CalmRadioConfig.saveLoginInfo(app, free);
        Activity detail = openDetail(channel(102));

        detail.findViewById(R.id.layout_play).performClick();
        assertEquals(app.getString(R.string.calm_no_vip_tip), latestToast());
        detail.findViewById(R.id.layout_like).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        idle();
        assertEquals(201, lastPlayedId());
        assertFalse(detail.findViewById(R.id.layout_like).isSelected());
    }

    @Test
    public void aChannelStartedWhileItsGenreIsOpenShowsThePlayingIndicatorThere() {
        CalmRadioChannelCategory piano = new CalmRadioChannelCategory();
        piano.setId(11);
        piano.setTitle("Piano");
        Intent intent = new Intent(app, CalmRadioChannelActivity.class).putExtra(CalmRadioChannelActivity.CHANNEL_CATEGORY, piano);
        CalmRadioChannelActivity channels = Robolectric.buildActivity(CalmRadioChannelActivity.class, intent).setup().get();
        RecyclerView list = channels.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View indicator = row(list, 0).findViewById(R.id.view_playingAnim);
        assertFalse(indicator.isShown());

        openDetail(channel(101)).findViewById(R.id.layout_play).performClick();
        idleUntil(() -> lastPlayedId() == 101);
        // the device's new state, as MusicManager's poll hands it to the screen
        channels.onStateChanged(device.state());
        idleUntil(indicator::isShown);
        assertTrue("Solo Piano shows it plays", indicator.isShown());
    }

    @Test
    public void failedCallsLeaveEmptyViewsOrTheNotSignedInTip() {
        // a genre the device does not know: its error answer is no channel list
        CalmRadioChannelCategory unknown = new CalmRadioChannelCategory();
        unknown.setId(99);
        unknown.setTitle("Unknown");
        Intent intent = new Intent(app, CalmRadioChannelActivity.class).putExtra(CalmRadioChannelActivity.CHANNEL_CATEGORY, unknown);
        Activity channels = Robolectric.buildActivity(CalmRadioChannelActivity.class, intent).setup().get();
        idleUntil(() -> channels.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, channels.findViewById(R.id.progressBar).getVisibility());

        // a detail opened without a channel asks nothing
        Activity detail = Robolectric.buildActivity(CalmRadioChannelDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_content).getVisibility());

        // the device does not answer at all
        device.standIn().stop();
        Activity home = Robolectric.buildActivity(CalmRadioHomeActivity.class).setup().get();
        idleUntil(() -> home.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.pb_load).getVisibility());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The home as the shell starts it, once its tabs are built. */
    private Activity openHome() {
        Activity home = Robolectric.buildActivity(CalmRadioHomeActivity.class, new Intent(app, CalmRadioHomeActivity.class)).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        idleUntil(() -> pager.getAdapter() != null);
        return home;
    }

    private CalmRadioChannel channel(long id) {
        CalmRadioChannel channel = CalmRadioApi.getInstance(app).getCalmRadioChannelInfo2(String.valueOf(id));
        assertNotNull("channel " + id + " from the stand-in", channel);
        return channel;
    }

    /** The detail as the channel lists open it, after its favourite state has arrived. */
    private Activity openDetail(CalmRadioChannel channel) {
        Intent intent = new Intent(app, CalmRadioChannelDetailActivity.class).putExtra("channel", channel);
        Activity detail = Robolectric.buildActivity(CalmRadioChannelDetailActivity.class, intent).setup().get();
        idleUntil(() -> detail.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return detail;
    }

    private long lastPlayedId() {
        List<CalmRadioChannel> recent = CalmRadioApi.getInstance(app).getCalmRadioLastChannels2(0, 1);
        return recent == null || recent.isEmpty() ? -1 : recent.get(0).getId();
    }

    private static View page(ViewPager pager, int index) {
        Fragment fragment = ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(index);
        idleUntil(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** The list's row as the window laid it out, asserted to lie on screen: shown, with a height, inside the window. */
    private static View row(RecyclerView list, int position) {
        android.graphics.Rect visible = new android.graphics.Rect();
        BooleanSupplier onScreen = () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.isShown() && holder.itemView.getHeight() > 0
                    && holder.itemView.getGlobalVisibleRect(visible) && visible.height() > 0;
        };
        idleUntil(onScreen);
        assertTrue("row " + position + " lies on screen", onScreen.getAsBoolean());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View checker(RecyclerView list, int position) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_checker);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The titles of a list's items, as its adapter holds them. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        List<?> items = ((AbstractAdapter<?, ?>) list.getAdapter()).getList();
        for (Object item : items == null ? Collections.emptyList() : items) {
            if (item instanceof ChannelVo) {
                titles.add(((ChannelVo) item).getTitle());
            } else if (item instanceof TitleVo) {
                titles.add(((TitleVo) item).getTitle());
            } else if (item instanceof com.zalnorel.calmradio.adapter.vo.RowVo) {
                titles.add(((com.zalnorel.calmradio.adapter.vo.RowVo) item).getTitle());
            } else if (item instanceof com.zalnorel.calmradio.adapter.vo.CategoryVo) {
                titles.add(((com.zalnorel.calmradio.adapter.vo.CategoryVo) item).getTitle());
            }
        }
        return titles;
    }

    /** The app's toasts carry their own view (ZalnorelTool): its message text. */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("a toast", toast);
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Waits (throwing after a while) through the shared helper; the condition is what the test waits for. */
    private static void idleUntil(BooleanSupplier condition) {
        Screens.idleUntil("the screen's answer", condition);
    }
}
