package com.selnolia.control.phone.online;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.row;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.fragment.details.RotateFragment;
import com.selnolia.control.phone.online.fragment.RPHomeFragment;
import com.selnolia.control.phone.online.rp.activity.RPHistoryActivity;
import com.selnolia.control.phone.online.rp.activity.RPHomeActivity;
import com.selnolia.control.phone.online.rp.activity.RPMusicDetailDialogActivity;
import com.selnolia.control.phone.online.rp.mvp.RPApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;

/**
 * The hub's Radio Paradise screens (control/phone/online/rp), all through the device: the
 * channels (RPHomeActivity, as OnlineActivity opens it), a channel playing, a channel's history
 * (the home screen's history button) and a song's info and comments (RPMusicDetailDialogActivity,
 * as the shell's RotateFragment / LyricsFragment open it for a Radio Paradise song), and the
 * station list as the fragment the shell's side menu shows (RPHomeFragment); signing in from the
 * station list's account header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RadioParadiseHubTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // RPApi keeps the first device it was given; each test's device stand-in is a new one
        RPApi.setNull();
    }

    private static RecyclerView list(Activity screen) {
        View root = screen.getWindow().getDecorView();
        idleUntil("a filled list", () -> filledList(root) != null);
        return filledList(root);
    }

    private RPHomeActivity home() {
        return Robolectric.buildActivity(RPHomeActivity.class, new Intent(app, RPHomeActivity.class)
                .putExtra("clientID", "hub-client")).setup().get();
    }

    @Test
    public void listsChannelsAndPlaysOne() {
        RecyclerView channels = list(home());
        assertTrue(shows(row(channels, 0), "Main Mix"));
        row(channels, 1).performClick();
        idleUntil("the device plays the channel's song", () -> device.state().getPlayingMusic() != null
                && "Slow River".equals(device.state().getPlayingMusic().getTitle()));
    }

    @Test
    public void historyListsAChannelsSongs() {
        RPHomeActivity home = home();
        row(list(home), 0);
        tap(home.findViewById(R.id.history));
        Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RPHistoryActivity.class.getName(), opened.getComponent().getClassName());
        RPHistoryActivity history = Robolectric.buildActivity(RPHistoryActivity.class, opened).setup().get();
        View root = history.getWindow().getDecorView();
        idleUntil("the main mix's history", () -> filledList(root) != null && filledList(root).getAdapter().getItemCount() == 5);
        RecyclerView songs = filledList(root);
        assertTrue(shows(row(songs, 0), "Harbour Lights"));
        assertTrue(shows(row(songs, 1), "Paper Boats"));
    }

    /** The cover page's menu button (RotateFragment), once the page shows a song. */
    private static View menu(MusicPlayingActivity playing) {
        androidx.fragment.app.Fragment details = playing.getSupportFragmentManager().findFragmentByTag("details");
        if (details == null || !details.isAdded()) {
            return null;
        }
        for (androidx.fragment.app.Fragment page : details.getChildFragmentManager().getFragments()) {
            if (page instanceof RotateFragment && page.getView() != null && shows(page.getView(), "Harbour Lights")) {
                return page.getView().findViewById(R.id.more);
            }
        }
        return null;
    }

    /** The now-playing page's menu, while a channel plays, opens the playing song's page; its comments sort by a touch on a rating mark. */
    @Test
    public void songDetailShowsInfoAndComments() {
        row(list(home()), 0).performClick();
        idleUntil("the device plays the channel's song", () -> device.state().getPlayingMusic() != null
                && "Harbour Lights".equals(device.state().getPlayingMusic().getTitle()));
        MusicPlayingActivity playing = Robolectric.buildActivity(MusicPlayingActivity.class, new Intent(app, MusicPlayingActivity.class)).setup().get();
        idleUntil("the song's menu", () -> menu(playing) != null && menu(playing).isEnabled());
        tap(menu(playing));
        Intent opened = org.robolectric.Shadows.shadowOf(playing).getNextStartedActivity();
        assertEquals("41001", opened.getStringExtra("songId"));
        RPMusicDetailDialogActivity detail = Robolectric.buildActivity(RPMusicDetailDialogActivity.class, opened).setup().get();
        View root = detail.getWindow().getDecorView();
        idleUntil("the song's info", () -> shows(root, "Evening Ferry"));
        assertTrue(shows(root, "The Quiet Tide"));
        idleUntil("the comments' count", () -> shows(root, "Comments(2)"));
        ((ViewPager) detail.findViewById(R.id.online_music_pager)).setCurrentItem(3, false);
        RecyclerView comments = null;
        for (RecyclerView list : all(root, RecyclerView.class)) {
            comments = count(list) == 2 ? list : comments;
        }
        assertTrue(shows(row(comments, 0), "tidewatcher:"));
        assertTrue(shows(row(comments, 1), "mellowfan:"));
        tap(detail.findViewById(R.id.iv_bad));
        idleUntil("the least popular comments asked for", () -> device.standIn().received().stream()
                .anyMatch(r -> r.contains("getRPSongComments?songid=41001") && r.contains("order=least_popular")));
    }

    /** The guest account's header opens the sign-in form; a wrong password fails, the right one signs in. */
    @Test
    public void signsInFromTheStationList() {
        RPHomeActivity home = home();
        idleUntil("the guest account", () -> shows(home.getWindow().getDecorView(), "Guest"));
        tap(home.findViewById(R.id.uesr_layout));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_name)).setText("listener@example.org");
        ((EditText) form.findViewById(R.id.et_password)).setText("wrong");
        form.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the failure", () -> "Failed".equals(latestToast()));
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.et_password)).setText("paradise");
        form.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the signed-in account", () -> shows(home.getWindow().getDecorView(), "listener"));
        assertTrue(!form.isShowing());
    }

    /** The shell's side menu (LandMenuManager) adds the list as a fragment. */
    @Test
    public void menuFragmentListsChannelsAndPlaysOne() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.OnlineThemeDefault);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RPHomeFragment.newInstance("hub-client")).commitNow();
        RecyclerView channels = list(host);
        assertTrue(shows(row(channels, 3), "Global Mix"));
        row(channels, 0).performClick();
        idleUntil("the device plays the channel", () -> device.state().getPlayingMusic() != null
                && "Harbour Lights".equals(device.state().getPlayingMusic().getTitle()));
    }
}
