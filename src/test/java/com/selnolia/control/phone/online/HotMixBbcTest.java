package com.selnolia.control.phone.online;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.online.bbc.BBCMainActivity;
import com.selnolia.control.phone.online.hotmix.HotMixAllFragment;
import com.selnolia.control.phone.online.hotmix.HotMixDataAdapter;
import com.selnolia.control.phone.online.hotmix.HotMixGenreFragment;
import com.selnolia.control.phone.online.hotmix.HotMixMainActivity;
import com.selnolia.control.phone.online.hotmix.HotMixMyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * HotMix and BBC radio: the hub's "hotmixsdk" and "bbcradiosdk" entries open their
 * main screens with a plain Intent (OnlineActivity); each lists the device's stations, and a tapped
 * station plays on the device, which then reports it playing, and its row shows the playing mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HotMixBbcTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The first station list on screen that holds two stations or more. */
    private static RecyclerView stations(Activity screen) {
        View root = screen.getWindow().getDecorView();
        RecyclerView[] shown = new RecyclerView[1];
        idleUntil("stations on screen", () -> {
            for (RecyclerView list : all(root, RecyclerView.class)) {
                if (list.getAdapter() instanceof HotMixDataAdapter && count(list) >= 2 && onScreen(list)) {
                    shown[0] = list;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    private void playsFirstStation(Activity screen) {
        RecyclerView list = stations(screen);
        View first = row(list, 0);
        row(list, 1);
        first.performClick();
        // the device holds a paused song of its own before: wait for the station's
        idleUntil("the device plays the station", () -> device.state().getPlayingMusic() != null
                && shows(row(list, 0), device.state().getPlayingMusic().getTitle()));
        // the app hears of it: the playing station's row shows its mark, running; the next row none
        idleUntil("the playing mark", () -> onScreen(row(list, 0).findViewById(R.id.playing))
                && ((AnimationDrawable) row(list, 0).findViewById(R.id.playing).getBackground()).isRunning());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.playing).getVisibility());
    }

    @Test
    public void hotMixListsStationsAndPlaysOne() {
        playsFirstStation(Robolectric.buildActivity(HotMixMainActivity.class, new Intent(app, HotMixMainActivity.class)).setup().get());
    }

    /** Whether the screen's page of that class is there and its list's spinner stopped. */
    private static boolean spinnerStopped(FragmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(shown) && shown.getView() != null) {
                return shown.getView().findViewById(R.id.pb_load).getVisibility() == View.GONE;
            }
        }
        return false;
    }

    @Test
    public void hotMixSpinnersStopWhenTheDeviceDoesNotAnswer() {
        // the device does not answer at all
        device.standIn().stop();
        HotMixMainActivity screen = Robolectric.buildActivity(HotMixMainActivity.class, new Intent(app, HotMixMainActivity.class)).setup().get();
        // the first two tabs (all stations, genres) ask at once
        idleUntil("all stations' spinner stops", () -> spinnerStopped(screen, HotMixAllFragment.class));
        idleUntil("the genres' spinner stops", () -> spinnerStopped(screen, HotMixGenreFragment.class));
        // the last tab (my stations) asks when it comes near
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        idleUntil("my stations' spinner stops", () -> spinnerStopped(screen, HotMixMyFragment.class));
    }

    @Test
    public void bbcListsStationsAndPlaysOne() {
        BBCMainActivity screen = Robolectric.buildActivity(BBCMainActivity.class, new Intent(app, BBCMainActivity.class)).setup().get();
        idleUntil("the home rows", () -> shows(screen.getWindow().getDecorView(), "National stations"));
        playsFirstStation(screen);
    }

    @Test
    public void bbcMarkMovesToTheNextStationPlayed() {
        BBCMainActivity screen = Robolectric.buildActivity(BBCMainActivity.class, new Intent(app, BBCMainActivity.class)).setup().get();
        idleUntil("the home rows", () -> shows(screen.getWindow().getDecorView(), "National stations"));
        playsFirstStation(screen);

        row(stations(screen), 1).performClick();
        idleUntil("the device plays the second station", () -> device.state().getPlayingMusic() != null
                && shows(row(stations(screen), 1), device.state().getPlayingMusic().getTitle()));
        // the mark leaves the first station's row for the second's
        idleUntil("the playing mark on the second station", () -> onScreen(row(stations(screen), 1).findViewById(R.id.playing)));
        assertEquals(View.GONE, row(stations(screen), 0).findViewById(R.id.playing).getVisibility());
    }
}
