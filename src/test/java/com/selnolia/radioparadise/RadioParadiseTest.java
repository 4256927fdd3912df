package com.selnolia.radioparadise;

import static com.selnolia.radioparadise.RpTestSupport.row;
import static com.selnolia.radioparadise.RpTestSupport.waitFor;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.radioparadise.activity.RadioHistoryActivity;
import com.selnolia.radioparadise.activity.RadioMainActivity;
import com.selnolia.radioparadise.adapter.ChannelAdapter;
import com.selnolia.radioparadise.adapter.TabAdapter;
import com.selnolia.radioparadise.dialog.MusicScoreDialog;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import device.DeviceRule;
import device.RadioParadiseSiteStandIn;

/**
 * The Radio Paradise jobs through the part's screens, the saved device being the stand-in. The
 * channel list, histories, song info and comments come from Radio Paradise's own site: its
 * stand-in (RadioParadiseSiteStandIn, rp-site.json), to which the part's host setting points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RadioParadiseTest {

    @Rule
    public DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private RadioParadiseSiteStandIn site;

    @Before
    public void setUp() throws Exception {
        site = new RadioParadiseSiteStandIn().start(0);
        RpTestSupport.localOnly(app, site.baseUrl());
    }

    @After
    public void tearDown() {
        site.stop();
    }

    static RadioMainActivity open(Application app) {
        return Robolectric.buildActivity(RadioMainActivity.class, new Intent(app, RadioMainActivity.class)).setup().get();
    }

    static void signIn(RadioMainActivity main, String email, String password) {
        main.findViewById(R.id.layout_user).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_name)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void opensWithTheAccountTheDeviceHolds() throws Exception {
        RadioMainActivity main = open(app);
        TextView user = main.findViewById(R.id.tv_user);
        waitFor("the guest account", () -> "Guest".contentEquals(user.getText()));
        assertEquals("8000001", SharePreferencesUtil.getString(app, SharePreferencesUtil.USER_ID, ""));
    }

    @Test
    public void playsAPickedStationAndShowsItsSong() throws Exception {
        RadioMainActivity main = open(app);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        ChannelAdapter adapter = (ChannelAdapter) list.getAdapter();
        waitFor("the site's four channels", () -> adapter.getItemCount() == 4 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Mellow Mix", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());

        row(list, 1).performClick();

        waitFor("Mellow Mix marked as playing", () -> adapter.getCheckPos() == 1);
        waitFor("the channel's song", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            return row != null && "Slow River".contentEquals(((TextView) row.itemView.findViewById(R.id.text)).getText())
                    && "Anna Field".contentEquals(((TextView) row.itemView.findViewById(R.id.tv_artist)).getText());
        });
    }

    @Test
    public void historyOpensWithATabPerChannelAndLoadsMoreOfIt() throws Exception {
        RadioHistoryActivity history = openHistory();
        RecyclerView tabs = history.findViewById(R.id.recycler_view);
        waitFor("four channel tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 4
                && tabs.findViewHolderForAdapterPosition(1) != null);
        row(tabs, 1);
        assertEquals("Mellow Mix", ((TextView) tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_label)).getText().toString());

        // Main Mix: a page of three, then the rest after its last event (five in all, newest first)
        RecyclerView songs = songs(history);
        waitFor("the whole history", () -> songs.getAdapter().getItemCount() == 5);
        assertTrue(site.requests().stream().anyMatch(r -> r.contains("nowplaying_list_more_v2022") && r.contains("list_offset=900103")));
        row(songs, 0);
        assertEquals("Harbour Lights", text(songs.findViewHolderForAdapterPosition(0).itemView, R.id.tv_song));
        assertEquals("The Quiet Tide", text(songs.findViewHolderForAdapterPosition(0).itemView, R.id.tv_artist));
    }

    @Test
    public void aSongsInfoShowsItsCommentsAndTakesVotes() throws Exception {
        RadioMainActivity main = open(app);
        TextView user = main.findViewById(R.id.tv_user);
        waitFor("the guest account", () -> "Guest".contentEquals(user.getText()));
        signIn(main, "listener@example.org", "paradise");
        waitFor("the signed-in account", () -> "listener".contentEquals(user.getText()));
        RadioHistoryActivity history = openHistory(main);
        RecyclerView songs = songs(history);
        waitFor("the newest row", () -> songs.findViewHolderForAdapterPosition(0) != null);

        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.r_layout).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        waitFor("the song's info", () -> "Harbour Lights".contentEquals(((TextView) info.findViewById(R.id.tv_song_name)).getText()));
        assertEquals("Evening Ferry", ((TextView) info.findViewById(R.id.tv_album_name)).getText().toString());
        // the song's ratings: how many listeners rated it, and the page under them shown
        assertEquals("(43)", ((TextView) info.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.song_layout).getVisibility());
        RecyclerView comments = info.findViewById(R.id.recycler_comment);
        waitFor("two comments", () -> comments.getAdapter().getItemCount() == 2 && comments.findViewHolderForAdapterPosition(0) != null);
        View first = row(comments, 0);
        assertEquals("4", text(first, R.id.tv_up_count));

        first.findViewById(R.id.up_layout).performClick();
        waitFor("the up vote counted", () -> "5".equals(text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_up_count)));
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.up_layout).performClick();
        waitFor("the up vote taken back", () -> "4".equals(text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_up_count)));
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.down_layout).performClick();
        waitFor("the down vote counted", () -> "1".equals(text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_down_count)));
    }

    /** A vote on a comment names the song the comment is on. */
    @Test
    public void aCommentsVoteNamesItsSong() throws Exception {
        RadioMainActivity main = open(app);
        TextView user = main.findViewById(R.id.tv_user);
        waitFor("the guest account", () -> "Guest".contentEquals(user.getText()));
        signIn(main, "listener@example.org", "paradise");
        waitFor("the signed-in account", () -> "listener".contentEquals(user.getText()));
        RecyclerView songs = songs(openHistory(main));
        tap(row(songs, 0).findViewById(R.id.r_layout));
        Dialog info = ShadowDialog.getLatestDialog();
        RecyclerView comments = info.findViewById(R.id.recycler_comment);
        waitFor("two comments", () -> comments.getAdapter().getItemCount() == 2);

        // the info's loading cover stays over it here: Robolectric's WebView never finishes a page
        row(comments, 0).findViewById(R.id.up_layout).performClick();
        waitFor("the up vote counted", () -> "5".equals(text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_up_count)));
        // Harbour Lights, the history's newest song
        assertTrue(site.requests().stream().filter(r -> r.contains("vote=up")).allMatch(r -> r.contains("song_id=41001")));
    }

    @Test
    public void registersANewUserOnceBothPasswordsMatch() throws Exception {
        RadioMainActivity main = open(app);
        main.findViewById(R.id.layout_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.create_account).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        ((EditText) register.findViewById(R.id.et_name)).setText("newcomer@example.org");
        ((EditText) register.findViewById(R.id.et_password)).setText("first");
        ((EditText) register.findViewById(R.id.et_password_again)).setText("second");
        register.findViewById(R.id.btn_confirm).performClick();
        waitFor("the mismatch", () -> app.getString(R.string.password_match).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(site.requests().stream().anyMatch(r -> r.contains("auth::register") || r.contains("auth%3A%3Aregister")));

        ((EditText) register.findViewById(R.id.et_password_again)).setText("first");
        register.findViewById(R.id.btn_confirm).performClick();
        waitFor("the confirmation", () -> app.getString(R.string.check_email).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(site.registered("newcomer@example.org"));
        assertFalse(register.isShowing());
    }

    private RadioHistoryActivity openHistory() throws Exception {
        return openHistory(open(app));
    }

    private static RadioHistoryActivity openHistory(RadioMainActivity main) throws InterruptedException {
        // the history's pages are the channels the main screen holds when it is tapped
        ChannelAdapter channels = (ChannelAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter();
        waitFor("the channels", () -> channels.getItemCount() == 4);
        main.findViewById(R.id.layout_history).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RadioHistoryActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RadioHistoryActivity.class, started).setup().get();
    }

    /** The first channel's history list (the pager's first page, Main Mix). */
    private static RecyclerView songs(RadioHistoryActivity history) throws Exception {
        ViewPager pager = history.findViewById(R.id.view_pager);
        waitFor("the history pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4
                && ((TabAdapter) pager.getAdapter()).getItem(0).getView() != null);
        RecyclerView list = ((TabAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        waitFor("the first page's rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void signsInAndRatesASong() throws Exception {
        RadioMainActivity main = open(app);
        TextView user = main.findViewById(R.id.tv_user);
        waitFor("the guest account", () -> "Guest".contentEquals(user.getText()));

        signIn(main, "listener@example.org", "paradise");
        waitFor("the signed-in account", () -> "listener".contentEquals(user.getText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int[] rated = {-1};
        MusicScoreDialog score = new MusicScoreDialog.Builder(main)
                .setTitle("Iron Bridge").setSongId("41003").setScore(0)
                .setMusicScoreListener(s -> rated[0] = s)
                .create();
        score.show();
        RecyclerView scores = score.findViewById(R.id.recycler_score);
        waitFor("the score choices", () -> scores.findViewHolderForAdapterPosition(3) != null);
        scores.findViewHolderForAdapterPosition(3).itemView.performClick();

        waitFor("the rating to be taken", () -> rated[0] == 7);
        assertFalse(score.isShowing());
    }
}
