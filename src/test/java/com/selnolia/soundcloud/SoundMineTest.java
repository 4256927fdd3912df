package com.selnolia.soundcloud;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static com.selnolia.soundcloud.SoundCloudRule.rowOnScreen;
import static com.selnolia.soundcloud.SoundCloudRule.tapMenu;
import static com.selnolia.soundcloud.SoundCloudRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.soundcloud.activity.SoundListActivity;
import com.selnolia.soundcloud.activity.SoundPlaylistActivity;
import com.selnolia.soundcloudapi.bean.SoundMenuInfo;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import device.DeviceRule;

/**
 * The user's own SoundCloud, from the home: liked playlists (unliking one), own tracks
 * (liking one from its menu), a new own playlist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SoundMineTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

    @Before
    public void signIn() {
        soundCloud.signIn();
    }

    @Test
    public void likedPlaylistsAreListedAndOneIsUnliked() {
        // as the home's "liked playlists" opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundListActivity.class)
                .putExtra("type", 5).putExtra("title", "Liked playlists");
        SoundListActivity list = Robolectric.buildActivity(SoundListActivity.class, intent).setup().get();
        RecyclerView playlists = list.findViewById(R.id.recycler_view);
        idleUntil("the liked playlists", () -> count(playlists) == 2);
        assertEquals("Harbour Sessions", text(rowOnScreen(playlists, 0), R.id.title));
        assertEquals("Machines", text(rowOnScreen(playlists, 1), R.id.title));

        rowOnScreen(playlists, 1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isLike", false));
        SoundPlaylistActivity playlist = Robolectric.buildActivity(SoundPlaylistActivity.class, open).setup().get();
        idleUntil("the playlist", () -> "Machines".equals(text(playlist, R.id.tv_album_name)));
        playlist.findViewById(R.id.iv_like).performClick();
        idleUntil("the like to go", () -> !playlist.findViewById(R.id.iv_like).isSelected());
        assertEquals(Arrays.asList(3001L), soundCloud.server().likedPlaylists());
        assertEquals("Like removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTracksAreListedAndOneIsLikedFromItsMenu() {
        // as the home's "my tracks" opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundPlaylistActivity.class).putExtra("type", 4);
        SoundPlaylistActivity mine = Robolectric.buildActivity(SoundPlaylistActivity.class, intent).setup().get();
        RecyclerView tracks = mine.findViewById(R.id.recycler_view);
        idleUntil("my tracks", () -> count(tracks) == 2);
        assertEquals("My tracks", text(mine, R.id.tv_album_name));
        assertEquals("Mira Sample", text(mine, R.id.tv_artist_name));
        assertEquals("Porch Song", text(rowOnScreen(tracks, 1), R.id.track_name));

        rowOnScreen(tracks, 1).findViewById(R.id.iv_more).performClick();
        tapMenu(ShadowDialog.getLatestDialog(), SoundMenuInfo.TYPE_FAVORITE);
        idleUntil("the like", () -> "Liked".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(soundCloud.server().likedTracks().contains(2006L));
    }

    @Test
    public void aNewPlaylistNeedsANameAndThenJoinsMyPlaylists() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundListActivity.class)
                .putExtra("type", 6).putExtra("title", "My playlists");
        SoundListActivity list = Robolectric.buildActivity(SoundListActivity.class, intent).setup().get();
        RecyclerView playlists = list.findViewById(R.id.recycler_view);
        idleUntil("my playlists", () -> count(playlists) == 2);

        list.findViewById(R.id.iv_add).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(R.id.btn_confirm).performClick();
        idleFor(200);
        assertEquals("Enter a playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, soundCloud.requests("POST /playlists").size());
        assertTrue(create.isShowing());

        ((EditText) create.findViewById(R.id.et_name)).setText("Road Trip");
        create.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the list to hold it", () -> count(playlists) == 3);
        assertFalse(create.isShowing());
        assertEquals(Arrays.asList("Home Recordings", "Sketches", "Road Trip"), soundCloud.server().myPlaylistTitles());
        assertEquals("Road Trip", text(rowOnScreen(playlists, 2), R.id.title));
    }
}
