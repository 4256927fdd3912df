package com.zalnorel.applemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.ui.main.MainListFragment;
import com.zalnorel.applemusicapi.AppleMusicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import device.AppleMusicServerStandIn;
import device.DeviceRule;
import device.Screens;

/**
 * Apple Music's browse job: the charts tab (MainListFragment, type rank, as
 * AppleMusicMainFragment's pager makes it) reads the catalogue charts from the API stand-in
 * (sample: Top Songs 1001 Harbour Lights, 1002 Paper Kites; Top Albums 2001 Low Tide, 2002 Updraft).
 * The tokens are the ones the sign-in check takes from the device (AuthLoader).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppleMusicBrowseTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AppleMusicServerStandIn api;

    @Before
    public void setUp() throws Exception {
        api = new AppleMusicServerStandIn().start(0);
        AppleMusicManager.setApiHost(api.baseUrl());
        AppleMusicManager.getInstance().init();
        AppleMusicManager.getInstance().setDeveloperToken("dev-token-1");
        AppleMusicManager.getInstance().setMusicUserToken("user-token-1");
    }

    @After
    public void tearDown() {
        api.stop();
        AppleMusicManager.setApiHost("https://api.music.apple.com");
    }

    @Test
    public void chartsTabShowsTheSongAndAlbumCharts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppleMusicDefaultTheme);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MainListFragment.newInstance(MainListFragment.LOADER_RANK)).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2200);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertTrue(row != null && row.isShown() && row.getHeight() > 0);
    }

    /** Waits (throwing after a while) through the shared helper; the condition is what the test waits for. */
    private static void idleUntil(BooleanSupplier condition) {
        Screens.idleUntil("the screen's answer", condition);
    }
}
