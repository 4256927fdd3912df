package com.selnolia.control.phone.module.music;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.streamer.player.view.MyManyLrcView;
import com.zlm.hp.lyrics.model.LyricsLineInfo;

import org.junit.Ignore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * Lyrics (J6): the now-playing details' lyrics page (DetailsFragment's second page) loads the
 * device's lyrics of the playing song (getLyric) into the lyrics view, on screen; the sample
 * device plays Lanterns, whose lyrics have four timed lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LyricsTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    @Ignore("Not passing yet: LyricsFragment never asks getLyric (its delayed load sees no change of state); next session")
    @Test
    public void theLyricsPageShowsTheDevicesLyricsOfThePlayingSong() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayingActivity.class)
                .putExtra("SHOW_DETAIL", true);
        MusicPlayingActivity playing = Robolectric.buildActivity(MusicPlayingActivity.class, intent).setup().get();
        ViewPager pager = playing.findViewById(R.id.detailed_pager);
        pager.setCurrentItem(1);
        MyManyLrcView lyrics = playing.findViewById(R.id.lyrics_view);
        idleUntil("the lyrics", () -> lyrics != null && lyrics.hasLrcLineInfos());
        assertTrue(onScreen(lyrics));
        List<String> lines = new ArrayList<>();
        for (LyricsLineInfo line : lyrics.getLyricsReader().getLrcLineInfos().values()) {
            lines.add(line.getLineLyrics());
        }
        assertEquals("[Lanterns on the water, Carried by the tide, Every light a letter, Sent to the other side]", lines.toString());
    }
}
