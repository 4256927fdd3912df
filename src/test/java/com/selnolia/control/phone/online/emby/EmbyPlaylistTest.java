package com.selnolia.control.phone.online.emby;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;

/**
 * A song's menu on the Emby home screen's song tab: "Add to playlist" lists the library's
 * playlists; a tap adds the song to one, "New playlist" creates one holding the song.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EmbyPlaylistTest {

    private final DeviceRule device = new DeviceRule();
    private final EmbyRule emby = new EmbyRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(emby);

    /** The song tab's list, filled. */
    private static RecyclerView songs(EmbyHomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.music_tab);
        idleUntil("the library's tabs", () -> tabs.getTabCount() == 7);
        tabs.getTabAt(1).select();
        return EmbyRule.listShowing(home.findViewById(R.id.music_pager), "Ebb");
    }

    /** The song's menu, then its last entry ("Add to playlist"): the playlists dialog. */
    private static Dialog addToPlaylist(View songRow) {
        songRow.findViewById(R.id.menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView entries = menu.findViewById(R.id.list);
        idleUntil("the menu's entries", () -> count(entries) > 1);
        View last = row(entries, count(entries) - 1);
        assertTrue(shows(last, "Add to playlist"));
        last.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addsASongToAPlaylistAndToANewOne() throws Exception {
        emby.signIn();
        EmbyHomeActivity home = Robolectric.buildActivity(EmbyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbyHomeActivity.class)).setup().get();
        RecyclerView songs = songs(home);
        View gullSong = row(songs, 1);
        assertTrue(shows(gullSong, "Gull Song"));

        Dialog playlists = addToPlaylist(gullSong);
        RecyclerView list = playlists.findViewById(R.id.list);
        idleUntil("the library's two playlists", () -> count(list) == 2);
        assertEquals("Evening", String.valueOf(((TextView) row(list, 0).findViewById(R.id.text)).getText()));
        assertEquals("Morning", String.valueOf(((TextView) row(list, 1).findViewById(R.id.text)).getText()));
        row(list, 0).performClick();
        idleUntil("the answer", () -> "Done".equals(latestToast()));
        JsonArray evening = emby.playlistEntries("Evening");
        assertEquals(3, evening.size());
        assertTrue(evening.contains(new JsonPrimitive("s-3")));

        playlists = addToPlaylist(row(songs, 1));
        playlists.findViewById(R.id.create).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.input)).setText("Road trip");
        name.findViewById(R.id.ok).performClick();
        idleUntil("the new playlist", () -> emby.playlistEntries("Road trip") != null);
        assertEquals(1, emby.playlistEntries("Road trip").size());
        assertEquals("s-3", emby.playlistEntries("Road trip").get(0).getAsString());
    }
}
