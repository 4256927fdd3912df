package com.selnolia.control.phone.tv;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.control.phone.tv.activity.ControlHomeActivity;
import com.selnolia.control.phone.tv.activity.MusicPlayDetailActivity;
import com.selnolia.control.phone.tv.detail.DetailModeTvFragment;
import com.selnolia.control.phone.tv.dialog.BottomPlayControlDialog;
import com.selnolia.control.phone.tv.dialog.BottomQueueTrackDialog;
import com.selnolia.control.phone.tv.dialog.MusicNewPlayQueueDialog;
import com.selnolia.util.SelnoliaMusic;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * On a TV: the play screen ControlHomeActivity opens from its now-playing tile
 * (MusicPlayDetailActivity with DetailModeTvFragment, on the device's queue of the sample library:
 * Paper Harbour, Lanterns, Salt Road, Night Ferry; Lanterns paused) shows the device's song, and its
 * play control reaches the device: play / pause, next, the next detail layout (changeTheme), the
 * volume pop-up's slider; its queue button opens the TV play queue (MusicNewPlayQueueDialog), which
 * lists the device's queue, plays an entry and removes one through the track's menu
 * (BottomQueueTrackDialog, on the MENU key).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TvPlayControlTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private MusicPlayDetailActivity detail;

    /** The TV home with the device's song on its now-playing tile, and the play screen the tile opens. */
    private void openDetail() {
        Utils.setHost("https://music.vendor.example", "http://127.0.0.1:" + device.standIn().port());
        Intent intent = new Intent(app, ControlHomeActivity.class).putExtra("model", "DS-1")
                .putExtra("spec", "127.0.0.1:" + device.standIn().port());
        ControlHomeActivity home = Robolectric.buildActivity(ControlHomeActivity.class, intent).setup().get();
        idleUntil("the song on the home", () -> home.findViewById(R.id.list) != null
                && shows(home.findViewById(R.id.list), "Lanterns"));
        tile(shown(home.findViewById(R.id.list), "Lanterns")).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        detail = Robolectric.buildActivity(MusicPlayDetailActivity.class, play).setup().get();
    }

    /** The detail layout on screen now (DetailModeTvFragment's view in the activity's content). */
    private View screen() {
        idleUntil("the detail layout", () -> {
            Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            return shown instanceof DetailModeTvFragment && shown.isResumed() && shown.getView() != null;
        });
        return detail.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    private void showsSong(String title) {
        idleUntil("the song " + title, () -> shows(screen(), title));
    }

    @Test
    public void theDetailShowsTheSongAndItsControlsReachTheDevice() {
        openDetail();
        showsSong("Lanterns");
        assertTrue(shows(screen(), "Mira Holt"));
        assertTrue(onScreen(screen().findViewById(R.id.play_or_pause)));

        screen().findViewById(R.id.play_or_pause).performClick();
        idleUntil("the device plays", () -> device.state().getState() == MusicState.STATE_PLAYING);
        screen().findViewById(R.id.next).performClick();
        idleUntil("the device plays the next song", () -> "Salt Road".equals(device.state().getPlayingMusic().getTitle()));
        showsSong("Salt Road");

        // the first layout has no volume button; the theme button brings the next layout, which has
        View first = screen();
        assertNull(first.findViewById(R.id.volume));
        detail.getChangeThemeView().performClick();
        idleUntil("the next layout", () -> screen() != first && screen().findViewById(R.id.volume) != null);
        showsSong("Salt Road");
        assertEquals(1, SelnoliaMusic.getPlayDetailMode(app));

        int volume = device.state().getVolumeData().getCurrenttVolume();
        screen().findViewById(R.id.volume).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        SeekBar slider = pop.getContentView().findViewById(R.id.progress);
        assertEquals(volume, slider.getProgress());
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        idleUntil("the volume up key", () -> device.standIn().keys().contains("VolumeUp"));
        assertEquals(volume + 1, device.state().getVolumeData().getCurrenttVolume());
        assertEquals(volume + 1, slider.getProgress());
    }

    /**
     * The theme button steps through the detail layouts (saved for the next opening); each shows the
     * song and its controls. The lyrics layout (mode 3) is left out: it loads assets/fonts/rubik_bold.ttf
     * and the build has no assets, so the screen opens in mode 4 as the button leaves it after mode 3.
     */
    @Test
    public void theThemeButtonStepsThroughTheLayoutsEachShowingTheSongAndItsControls() {
        openDetail();
        showsSong("Lanterns");
        theme(1);
        theme(2);
        theme(3);
        theme(4);
        assertTrue(onScreen(screen().findViewById(R.id.volume)));
        theme(0);
    }

    /** The theme button: the next layout, showing the song and its controls. */
    private void theme(int mode) {
        View before = screen();
        detail.getChangeThemeView().performClick();
        idleUntil("the next layout", () -> screen() != before);
        showsSong("Lanterns");
        assertTrue(onScreen(screen().findViewById(R.id.play_or_pause)));
        assertTrue(onScreen(screen().findViewById(R.id.next)));
        assertTrue(onScreen(screen().findViewById(R.id.queue)));
        assertEquals(mode, SelnoliaMusic.getPlayDetailMode(app));
    }

    @Test
    public void theQueueListsTheDevicesQueuePlaysAnEntryAndRemovesOne() {
        openDetail();
        showsSong("Lanterns");
        screen().findViewById(R.id.queue).performClick();
        Dialog queue = ShadowDialog.getLatestDialog();
        assertTrue(queue instanceof MusicNewPlayQueueDialog && queue.isShowing());
        RecyclerView list = queue.findViewById(R.id.list);
        idleUntil("the queue's songs", () -> count(list) == 4);
        assertTrue(shows(row(list, 0), "Paper Harbour"));
        assertTrue(shows(row(list, 1), "Lanterns"));
        assertTrue(shows(queue.findViewById(R.id.count), "(4)"));

        row(list, 2).performClick();
        idleUntil("the device plays Salt Road", () -> "Salt Road".equals(device.state().getPlayingMusic().getTitle()));
        idleUntil("the queue closed", () -> !queue.isShowing());
        showsSong("Salt Road");

        // again, and the first song's menu (MENU key on its row): remove from the queue
        screen().findViewById(R.id.queue).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != queue && again instanceof MusicNewPlayQueueDialog && again.isShowing());
        RecyclerView songs = again.findViewById(R.id.list);
        idleUntil("the queue's songs", () -> count(songs) == 4);
        menuKey(row(songs, 0));
        idleUntil("the song's menu", () -> trackMenu(null) != null);
        Dialog menu = trackMenu(null);
        assertTrue(shows(menu.getWindow().getDecorView(), "Paper Harbour"));
        RecyclerView entries = menu.findViewById(R.id.menu_list);
        idleUntil("the menu's entries", () -> count(entries) == 2);
        String remove = app.getString(R.string.menu_remove_from_queue);
        assertTrue(shows(row(entries, 1), remove));
        row(entries, 1).performClick();
        idleUntil("the song removed", () -> deviceQueue().size() == 3 && count(songs) == 3);
        assertEquals(List.of("Lanterns", "Salt Road", "Night Ferry"), deviceQueue());
        assertTrue(shows(row(songs, 0), "Lanterns"));
        assertTrue(shows(again.findViewById(R.id.count), "(3)"));

        // the menu's other entry sorts: the row moves down with the key, on the device too
        menuKey(row(songs, 0));
        idleUntil("the song's menu again", () -> trackMenu(menu) != null);
        RecyclerView sort = trackMenu(menu).findViewById(R.id.menu_list);
        idleUntil("the menu's entries", () -> count(sort) == 2);
        assertTrue(shows(row(sort, 0), app.getString(R.string.menu_move_sort)));
        row(sort, 0).performClick();
        key(row(songs, 0), KeyEvent.KEYCODE_DPAD_DOWN);
        idleUntil("the song moved", () -> deviceQueue().equals(List.of("Salt Road", "Lanterns", "Night Ferry")));
        assertTrue(shows(row(songs, 1), "Lanterns"));
    }

    /**
     * The TV play controls (BottomPlayControlDialog, as DetailMainTvNewFragment opens it over the
     * play screen) show where the song is (Lanterns, paused at 1:02) and follow it while it plays,
     * without the user ever seeking.
     */
    @Test
    public void thePlayControlsShowThePositionAndFollowItWhileTheSongPlays() {
        openDetail();
        showsSong("Lanterns");
        BottomPlayControlDialog controls = new BottomPlayControlDialog(detail, device.device());
        controls.show();
        TextView position = controls.findViewById(R.id.position);
        SeekBar bar = controls.findViewById(R.id.progress);
        idleUntil("the song's position", () -> "01:02".equals(position.getText().toString()));
        assertEquals(62000, bar.getProgress());

        controls.findViewById(R.id.play_or_pause).performClick();
        idleUntil("the device plays", () -> device.state().getState() == MusicState.STATE_PLAYING);
        idleUntil("the position runs on", () -> bar.getProgress() > 62000 && !"01:02".equals(position.getText().toString()));
    }

    /** A key on a row as the remote sends it: to the row that holds the focus. */
    private static void key(View row, int keyCode) {
        assertTrue(row.requestFocus());
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private static void menuKey(View row) {
        key(row, KeyEvent.KEYCODE_MENU);
    }

    /** The track menu on screen now other than the one before (a tips dialog may show over it), or null. */
    private static Dialog trackMenu(Dialog before) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BottomQueueTrackDialog && dialog != before && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The titles of the device's play queue, as getPlayQueue reports them. */
    private List<String> deviceQueue() {
        String url = "http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/getPlayQueue?start=0&count=100";
        try (InputStream in = new URL(url).openStream()) {
            List<String> titles = new ArrayList<>();
            for (JsonElement music : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("array")) {
                titles.add(music.getAsJsonObject().get("title").getAsString());
            }
            return titles;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tile (the inner list's row) a label lies in. */
    private static View tile(View label) {
        View view = label;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
