package com.selnolia.soundcloud;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.soundcloud.SoundCloudRule.rowOnScreen;
import static com.selnolia.soundcloud.SoundCloudRule.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.soundcloud.activity.SoundListActivity;
import com.selnolia.soundcloud.activity.SoundPeopleActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.DeviceRule;

/**
 * A SoundCloud user's page: name, counts, the user's tracks and playlists; "play"
 * plays the user's tracks on the device. Opened as a user row or the track menu's "view artist"
 * does (userId).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SoundPeopleTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

    @Before
    public void signIn() {
        soundCloud.signIn();
    }

    private static RecyclerView page(SoundPeopleActivity people, int index) {
        ViewPager pager = people.findViewById(R.id.view_pager);
        pager.setCurrentItem(index, false);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void aUserPageShowsTheUsersTracksAndPlaylistsAndPlaysThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundPeopleActivity.class).putExtra("userId", "1003");
        SoundPeopleActivity people = Robolectric.buildActivity(SoundPeopleActivity.class, intent).setup().get();
        idleUntil("the user", () -> "Quiet Engines".equals(text(people, R.id.tv_album_name)));
        assertEquals("1 followers", text(people, R.id.tv_follower_count));
        assertEquals("0 following", text(people, R.id.tv_following_count));

        RecyclerView tracks = page(people, 0);
        idleUntil("the user's tracks", () -> count(tracks) == 2);
        assertEquals("Copper Wire", text(rowOnScreen(tracks, 0), R.id.track_name));
        assertEquals("Engine Room", text(rowOnScreen(tracks, 1), R.id.track_name));

        RecyclerView playlists = page(people, 1);
        idleUntil("the user's playlists", () -> count(playlists) == 1);
        assertEquals("Machines", text(rowOnScreen(playlists, 0), R.id.title));

        people.findViewById(R.id.ll_play).performClick();
        idleUntil("the device to play", () -> !soundCloud.paths().queue().isEmpty());
        assertEquals("Copper Wire", device.state().getPlayingMusic().getTitle());
        assertEquals(Arrays.asList("2003", "2004"), soundCloud.paths().queue());

        people.findViewById(R.id.follower_layout).performClick();
        Intent followers = shadowOf(people).getNextStartedActivity();
        assertEquals(SoundListActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals(12, followers.getIntExtra("type", -1));
        assertEquals("1003", followers.getStringExtra("itemId"));
    }
}
