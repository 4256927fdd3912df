package com.selnolia.soundcloud;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.soundcloud.SoundCloudRule.rowOnScreen;
import static com.selnolia.soundcloud.SoundCloudRule.tapMenu;
import static com.selnolia.soundcloud.SoundCloudRule.tapRow;
import static com.selnolia.soundcloud.SoundCloudRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.soundcloud.activity.SoundPlaylistActivity;
import com.selnolia.soundcloudapi.bean.SoundMenuInfo;
import com.zalnorel.mylibrary.musicbean.MusicState;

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

import java.util.Arrays;

import device.DeviceRule;

/**
 * A SoundCloud playlist: its details and tracks; a tapped track plays on the
 * device, the track menu queues one, the playlist menu puts all into a local playlist of the
 * device. Opened as a playlist row does (SoundAddPlaylistAdapter: playlistId, title, isLike,
 * type 9).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SoundPlaylistTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

    @Before
    public void signIn() {
        soundCloud.signIn();
    }

    private SoundPlaylistActivity open(String playlistId, String title, boolean isLike) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundPlaylistActivity.class)
                .putExtra("playlistId", playlistId).putExtra("title", title)
                .putExtra("isLike", isLike).putExtra("type", 9);
        return Robolectric.buildActivity(SoundPlaylistActivity.class, intent).setup().get();
    }

    @Test
    public void aPlaylistShowsItsTracksAndATappedTrackPlaysOnTheDevice() {
        SoundPlaylistActivity playlist = open("3001", "Harbour Sessions", true);
        RecyclerView tracks = playlist.findViewById(R.id.recycler_view);
        idleUntil("the playlist", () -> "Harbour Lights".equals(text(playlist, R.id.tv_artist_name)));
        idleUntil("its tracks", () -> count(tracks) == 2);
        assertEquals("Harbour Sessions", text(playlist, R.id.tv_album_name));
        // someone else's playlist: a like button (liked), no delete
        assertEquals(View.VISIBLE, playlist.findViewById(R.id.iv_like).getVisibility());
        assertTrue(playlist.findViewById(R.id.iv_like).isSelected());
        assertEquals(View.GONE, playlist.findViewById(R.id.iv_delete).getVisibility());
        assertEquals("Morning Tide", text(rowOnScreen(tracks, 0), R.id.track_name));

        rowOnScreen(tracks, 1).performClick();
        idleUntil("the device to play", () -> !soundCloud.paths().queue().isEmpty());
        MusicState state = device.state();
        assertEquals("Night Ferry", state.getPlayingMusic().getTitle());
        assertEquals("2002", state.getPlayingMusic().getSoundCloudMusicId());
        assertEquals(Arrays.asList("2001", "2002"), soundCloud.paths().queue());
        assertTrue(soundCloud.paths().calls().get(soundCloud.paths().calls().size() - 1).contains("itemId=3001"));
    }

    @Test
    public void theTrackMenuQueuesATrackAndThePlaylistMenuFillsALocalPlaylist() {
        SoundPlaylistActivity playlist = open("3002", "Machines", true);
        RecyclerView tracks = playlist.findViewById(R.id.recycler_view);
        idleUntil("its tracks", () -> count(tracks) == 2);

        // a track's menu: at the end of the device's queue
        rowOnScreen(tracks, 1).findViewById(R.id.iv_more).performClick();
        tapMenu(ShadowDialog.getLatestDialog(), SoundMenuInfo.TYPE_PLAY_LIST_END);
        idleUntil("the device to queue it", () -> soundCloud.paths().queue().size() == 1);
        assertEquals(Arrays.asList("2004"), soundCloud.paths().queue());
        assertEquals("Engine Room", device.state().getPlayingMusic().getTitle());

        // the playlist's menu: all its tracks into the device's playlist "Evening" (id 31)
        playlist.findViewById(R.id.iv_more).performClick();
        tapMenu(ShadowDialog.getLatestDialog(), SoundMenuInfo.TYPE_ADD_ALL_LOCAL_PLAYLIST);
        Dialog local = ShadowDialog.getLatestDialog();
        RecyclerView lists = local.findViewById(com.zalnorel.mylibrary.R.id.list);
        idleUntil("the device's playlists", () -> count(lists) == 3);
        tapRow(lists, rowNamed(lists, "Evening"));
        idleUntil("the device to fill it", () -> soundCloud.paths().localPlaylist(31).size() == 2);
        assertEquals(Arrays.asList("2003", "2004"), soundCloud.paths().localPlaylist(31));
    }

    /** The position of the row that shows name (the device lists its playlists in the order the app asks). */
    private static int rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < count(list); i++) {
            tapRowLaidOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tapRowLaidOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(411, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(891, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 411, list.getMeasuredHeight());
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
