package com.selnolia.jriver;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static com.selnolia.jriver.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.jriver.activity.JRiverAlbumActivity;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;

/**
 * JRiver album: an album or playlist of the server lists its tracks, and the whole list or
 * one track is played on the device, or added to the device's queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class JRiverAlbumActivityTest {

    private final DeviceRule device = new DeviceRule();
    private final JRiverServerRule jriver = new JRiverServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(jriver);

    /** City Weather, as the home screen opens it: under Audio, Album. */
    private JRiverAlbumActivity openAlbum() throws Exception {
        jriver.connect();
        String id = jriver.browseId(jriver.browseId("1", "Album"), "City Weather");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JRiverAlbumActivity.class)
                .putExtra("tagId", id).putExtra("title", "City Weather").putExtra("type", "1");
        JRiverAlbumActivity album = Robolectric.buildActivity(JRiverAlbumActivity.class, intent).setup().get();
        RecyclerView tracks = album.findViewById(R.id.recycler_view);
        idleUntil("the tracks", () -> count(tracks) == 3);
        return album;
    }

    @Test
    public void anAlbumListsItsTracksAndPlayAllPlaysItOnTheDevice() throws Exception {
        JRiverAlbumActivity album = openAlbum();
        TextView total = album.findViewById(R.id.tv_artist_name);
        idleUntil("the track count", () -> total.getVisibility() == View.VISIBLE);
        assertTrue(String.valueOf(total.getText()), String.valueOf(total.getText()).contains("3"));
        row(album.findViewById(R.id.recycler_view), 2);

        album.findViewById(R.id.ll_play).performClick();
        idleUntil("the device's answer", () -> album.getString(R.string.operate_success).equals(latestToast()));
        assertEquals(Integer.valueOf(2001), jriver.playing());
        assertEquals("[2001,2002,2003]", jriver.queue());
    }

    @Test
    public void tappingATrackPlaysItWithinTheAlbum() throws Exception {
        JRiverAlbumActivity album = openAlbum();
        row(album.findViewById(R.id.recycler_view), 1).performClick();
        idleUntil("the track playing", () -> Integer.valueOf(2002).equals(jriver.playing()));
        assertEquals("[2001,2002,2003]", jriver.queue());
        MusicState state = device.state();
        assertTrue(state.getPlayingMusic().isJRiverMusic());
        assertEquals("Rain on Tin", state.getPlayingMusic().getTitle());
    }

    @Test
    public void theMenuAddsTheWholeAlbumToTheDeviceQueue() throws Exception {
        JRiverAlbumActivity album = openAlbum();
        album.findViewById(R.id.iv_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.menu_list);
        // play all now, play all next, add all to the queue, add all to a playlist
        assertEquals(4, count(items));
        row(items, 2).performClick();
        idleUntil("the album queued", () -> "[2001,2002,2003]".equals(jriver.queue()));
    }

    @Test
    public void aRefusedPlayLeavesTheDeviceAsItWas() throws Exception {
        JRiverAlbumActivity album = openAlbum();
        jriver.login().addProperty("isLogin", false);
        album.findViewById(R.id.ll_play).performClick();
        idleUntil("the failure", () -> album.getString(R.string.operate_fail).equals(latestToast()));
        assertEquals("[]", jriver.queue());
        assertNull(jriver.playing());
    }

    @Test
    public void anEmptyPlaylistShowsTheEmptyView() {
        jriver.connect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JRiverAlbumActivity.class)
                .putExtra("tagId", "9005").putExtra("title", "Later").putExtra("type", "3").putExtra("playlistId", "9005");
        JRiverAlbumActivity album = Robolectric.buildActivity(JRiverAlbumActivity.class, intent).setup().get();
        idleUntil("the empty view", () -> album.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, count(album.findViewById(R.id.recycler_view)));
        assertEquals("a playlist of a logged-in user can be deleted", View.VISIBLE,
                album.findViewById(R.id.iv_delete).getVisibility());
    }
}
