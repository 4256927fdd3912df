package com.selnolia.control.phone.module.music;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.fragment.details.LyricsFragment;
import com.selnolia.control.phone.module.music.fragment.details.RotateFragment;
import com.selnolia.streamer.player.view.MyManyLrcView;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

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
 * Now playing, as the device home's now-playing bar opens it (HomeActivityV2:
 * new Intent(this, MusicPlayingActivity.class)), on the device's queue of the sample library
 * (Paper Harbour, Lanterns, Salt Road, Night Ferry; Lanterns paused at 1:02): the song shows, and
 * play / pause, next, seek, volume and the loop modes (repeat, shuffle) reach the device; the queue
 * (PlayQueueDialog, from the cover page's queue button) lists the device's queue, plays an entry,
 * removes one and is cleared; the lyrics
 * page shows the device's lyrics of the song, and says so when the song before has none. A station
 * without play modes or previous/next hides those buttons, and their words go with them; a dimmed
 * button dims its word; a Radio Paradise station shows neither the heart nor Add, on either page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NowPlayingTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private MusicPlayingActivity activity;

    private MusicPlayingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayingActivity.class);
        activity = Robolectric.buildActivity(MusicPlayingActivity.class, intent).setup().get();
        return activity;
    }

    /** The view of the details pager's page of that type (cover page, lyrics, info). */
    private View page(Class<? extends Fragment> type) {
        Fragment details = activity.getSupportFragmentManager().findFragmentByTag("details");
        for (Fragment page : details.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private View cover() {
        idleUntil("the cover page", () -> {
            Fragment details = activity.getSupportFragmentManager().findFragmentByTag("details");
            return details != null && details.isAdded() && details.getChildFragmentManager().getFragments().size() == 3;
        });
        return page(RotateFragment.class);
    }

    private void showsTitle(String title) {
        idleUntil("the title " + title, () -> shows(cover(), title));
    }

    private static void drag(SeekBar bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void theSongShowsAndTheControlsReachTheDevice() {
        open();
        showsTitle("Lanterns");
        assertTrue(shows(cover(), "Mira Holt"));
        // the heart, touched at its place: the device favours the song and the heart takes its other colour
        ImageView heart = cover().findViewById(R.id.favorite);
        int before = ((GradientDrawable) heart.getDrawable()).getColor().getDefaultColor();
        tap(heart);
        idleUntil("the favoured heart", () -> device.state().getPlayingMusic().isFavor() && ((GradientDrawable) heart.getDrawable()).getColor().getDefaultColor() != before);

        cover().findViewById(R.id.play_or_pause).performClick();
        idleUntil("the device plays", () -> device.state().getState() == MusicState.STATE_PLAYING);

        cover().findViewById(R.id.next).performClick();
        idleUntil("the device plays the next song", () -> "Salt Road".equals(device.state().getPlayingMusic().getTitle()));
        showsTitle("Salt Road");

        // the song's bar, dragged to about three quarters: the device seeks there
        SeekBar seek = cover().findViewById(R.id.seek);
        assertTrue(onScreen(seek));
        drag(seek, seek.getWidth() / 4f, seek.getWidth() * 3 / 4f);
        int duration = 233100;
        idleUntil("the device seeked", () -> device.state().getPosition() > duration / 2);

        // each key is a request of its own: the second waits for the first
        cover().findViewById(R.id.volume_up).performClick();
        idleUntil("the volume up key", () -> device.standIn().keys().size() == 1);
        cover().findViewById(R.id.volume_down).performClick();
        idleUntil("the volume keys", () -> device.standIn().keys().size() == 2);
        List<String> keys = new ArrayList<>(device.standIn().keys());
        assertEquals(List.of("VolumeUp", "VolumeDown"), keys);

        // the loop modes in turn: 0 → 1 (repeat) → 2 (shuffle)
        int loop = device.state().getLoopModel();
        cover().findViewById(R.id.model).performClick();
        idleUntil("the next loop mode", () -> device.state().getLoopModel() == (loop + 1) % 4);
        idleUntil("the screen told of it", () -> MusicManager.getInstance().getMusicState().getLoopModel() == (loop + 1) % 4);
        cover().findViewById(R.id.model).performClick();
        idleUntil("the mode after it", () -> device.state().getLoopModel() == (loop + 2) % 4);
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

    private static Dialog newDialog(Dialog before) {
        idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theQueueListsItsSongsPlaysOneRemovesOneAndIsCleared() {
        // what the home keeps of the device's features when it connects (ModuleFragmentLand)
        SPUtil.putString(RuntimeEnvironment.getApplication(), "config", "SupportedFeatures", "[\"removeAllPlayQueue\",\"isDropQueueList\"]");
        open();
        showsTitle("Lanterns");
        cover().findViewById(R.id.queue).performClick();
        Dialog queue = newDialog(null);
        RecyclerView list = queue.findViewById(R.id.list);
        idleUntil("the queue", () -> count(list) == 4);
        assertTrue(shows(row(list, 0), "Paper Harbour"));
        assertTrue(shows(row(list, 1), "Lanterns"));

        row(list, 2).performClick();
        idleUntil("the device plays Salt Road", () -> "Salt Road".equals(device.state().getPlayingMusic().getTitle()));

        row(list, 0).findViewById(R.id.remove).performClick();
        idleUntil("the song removed", () -> count(list) == 3 && deviceQueue().size() == 3);
        assertEquals(List.of("Lanterns", "Salt Road", "Night Ferry"), deviceQueue());
        assertTrue(shows(row(list, 0), "Lanterns"));

        // clear, touched at its place under its word
        assertTrue(shows(queue.getWindow().getDecorView(), activity.getString(R.string.shell_clear)));
        tap(queue.findViewById(R.id.clear_play_queue));
        newDialog(queue).findViewById(R.id.right_button).performClick();
        idleUntil("the queue cleared", () -> deviceQueue().isEmpty());
        assertEquals(0, count(list));
        assertTrue(onScreen(queue.findViewById(R.id.empty_layout)));
    }

    @Test
    public void aDeviceThatCannotClearItsQueueShowsNoClear() {
        // the device's features as the home keeps them, without removeAllPlayQueue
        SPUtil.putString(RuntimeEnvironment.getApplication(), "config", "SupportedFeatures", "[\"isDropQueueList\"]");
        open();
        showsTitle("Lanterns");
        cover().findViewById(R.id.queue).performClick();
        Dialog queue = newDialog(null);
        RecyclerView list = queue.findViewById(R.id.list);
        idleUntil("the queue", () -> count(list) == 4);
        assertNotEquals(View.VISIBLE, queue.findViewById(R.id.clear_play_queue).getVisibility());
        assertFalse(shows(queue.getWindow().getDecorView(), activity.getString(R.string.shell_clear)));
    }

    @Test
    public void aStationWithoutPlayModesShowsNoWordOfTheButtonsItHides() throws IOException {
        new URL("http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/playRPStation?channel=0").openStream().close();
        open();
        idleUntil("the loop mode hidden", () -> cover().findViewById(R.id.model).getVisibility() == View.INVISIBLE);
        idleUntil("its word gone", () -> !shows(cover(), activity.getString(R.string.loop_mode)));
        assertEquals(View.GONE, cover().findViewById(R.id.favorite).getVisibility());
        assertEquals(View.GONE, cover().findViewById(R.id.add_to_song_list).getVisibility());
        assertTrue(shows(cover(), activity.getString(R.string.label_play_pause)));
        ((ViewPager) activity.findViewById(R.id.detailed_pager)).setCurrentItem(1, false);
        idleUntil("the lyrics page's Previous word dimmed with its button", () -> shown(page(LyricsFragment.class), activity.getString(R.string.shell_previous)).getAlpha() == 0.2f);
        assertEquals(View.GONE, page(LyricsFragment.class).findViewById(R.id.favorite).getVisibility());
        assertEquals(View.GONE, page(LyricsFragment.class).findViewById(R.id.add_to_song_list).getVisibility());
    }

    @Test
    public void theLyricsPageShowsTheDevicesLyricsOfTheSong() {
        open();
        showsTitle("Lanterns");
        ViewPager pager = activity.findViewById(R.id.detailed_pager);
        pager.setCurrentItem(1, false);
        MyManyLrcView lyrics = page(LyricsFragment.class).findViewById(R.id.lyrics_view);
        idleUntil("the lyrics", lyrics::hasLrcLineInfos);
        assertTrue(onScreen(lyrics));
        List<String> lines = new ArrayList<>();
        lyrics.getLyricsReader().getLrcLineInfos().values().forEach(line -> lines.add(line.getLineLyrics()));
        assertEquals(List.of("Lanterns on the water", "Carried by the tide", "Every light a letter", "Sent to the other side"), lines);
        TextView none = page(LyricsFragment.class).findViewById(R.id.tv_no_lyric);
        assertEquals(View.GONE, none.getVisibility());

        // the song before has no lyrics on the device: the page says so
        page(LyricsFragment.class).findViewById(R.id.last).performClick();
        idleUntil("the device plays the song before", () -> "Paper Harbour".equals(device.state().getPlayingMusic().getTitle()));
        idleUntil("no lyrics", () -> !lyrics.hasLrcLineInfos() && shows(page(LyricsFragment.class), activity.getString(R.string.no_lyric)));
    }
}
