package com.selnolia.soundcloud;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.soundcloud.SoundCloudRule.rowOnScreen;
import static com.selnolia.soundcloud.SoundCloudRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.soundcloud.activity.SoundHomeActivity;
import com.selnolia.soundcloud.activity.SoundListActivity;
import com.selnolia.soundcloud.activity.SoundPlaylistActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * The SoundCloud home and the lists it opens: its menu, the user's liked tracks and
 * own playlists. SoundLoginActivity opens the home once signed in (SoundLoginTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SoundHomeTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

    @Before
    public void signIn() {
        soundCloud.signIn();
    }

    @Test
    public void theHomeListsItsMenuAndOpensTheLikedTracksAndMyPlaylists() {
        SoundHomeActivity home = Robolectric.buildActivity(SoundHomeActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.recycler_view);
        assertEquals(4, count(menu));
        assertEquals("My tracks", text(rowOnScreen(menu, 0), R.id.title));
        assertEquals("Following", text(rowOnScreen(menu, 3), R.id.title));
        idleUntil("the covers of the liked lists", () -> soundCloud.requests("GET /me/likes/playlists").size() == 1
                && !soundCloud.requests("GET /me/likes/tracks").isEmpty());
        assertTrue(soundCloud.requests("GET /me/likes/tracks").get(0).contains("limit=1"));

        // the liked tracks
        home.findViewById(R.id.my_like_track_layout).performClick();
        Intent liked = shadowOf(home).getNextStartedActivity();
        assertEquals(3, liked.getIntExtra("type", -1));
        SoundPlaylistActivity likedScreen = Robolectric.buildActivity(SoundPlaylistActivity.class, liked).setup().get();
        RecyclerView tracks = likedScreen.findViewById(R.id.recycler_view);
        idleUntil("the liked tracks", () -> count(tracks) == 2);
        assertEquals("Liked tracks", text(likedScreen, R.id.tv_album_name));
        assertEquals("Morning Tide", text(rowOnScreen(tracks, 0), R.id.track_name));
        assertEquals("Quiet Engines", text(rowOnScreen(tracks, 1), R.id.track_info));

        // my playlists, with the add button
        rowOnScreen(menu, 1).performClick();
        Intent mine = shadowOf(home).getNextStartedActivity();
        assertEquals(SoundListActivity.class.getName(), mine.getComponent().getClassName());
        SoundListActivity list = Robolectric.buildActivity(SoundListActivity.class, mine).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_add).getVisibility());
        RecyclerView playlists = list.findViewById(R.id.recycler_view);
        idleUntil("my playlists", () -> count(playlists) == 2);
        assertEquals("Home Recordings", text(rowOnScreen(playlists, 0), R.id.title));
        assertEquals("Sketches", text(rowOnScreen(playlists, 1), R.id.title));
        assertEquals(View.VISIBLE, rowOnScreen(playlists, 0).findViewById(R.id.iv_lock).getVisibility());
    }

    @Test
    public void myFollowersAreListedAndAListWithNobodyShowsTheEmptyView() {
        Intent followers = new Intent(RuntimeEnvironment.getApplication(), SoundListActivity.class)
                .putExtra("type", 7).putExtra("title", "Followers");
        SoundListActivity list = Robolectric.buildActivity(SoundListActivity.class, followers).setup().get();
        RecyclerView users = list.findViewById(R.id.recycler_view);
        idleUntil("my followers", () -> count(users) == 1);
        assertEquals("Harbour Lights", text(rowOnScreen(users, 0), R.id.user_name));
        assertEquals("1 followers", text(rowOnScreen(users, 0), R.id.follower_count));

        // whom Quiet Engines follows (SoundPeopleActivity's "following", type 13): nobody
        Intent nobody = new Intent(RuntimeEnvironment.getApplication(), SoundListActivity.class)
                .putExtra("type", 13).putExtra("title", "Quiet Engines").putExtra("itemId", "1003");
        SoundListActivity empty = Robolectric.buildActivity(SoundListActivity.class, nobody).setup().get();
        idleUntil("the list to load", () -> empty.findViewById(R.id.pb_load).getVisibility() == View.GONE);
        assertEquals("Followed by Quiet Engines", text(empty, R.id.tv_title));
        assertEquals(0, count(empty.findViewById(R.id.recycler_view)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(1, soundCloud.requests("GET /users/1003/followings").size());
    }
}
