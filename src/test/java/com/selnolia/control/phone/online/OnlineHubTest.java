package com.selnolia.control.phone.online;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.calmradio.activity.CalmRadioHomeActivity;
import com.selnolia.control.phone.online.activity.OnlineActivity;
import com.selnolia.control.phone.online.hotmix.HotMixMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.DeviceRule;

/**
 * The hub: OnlineActivity lists the music services of the saved list that the device
 * offers (getSupportServer), and each entry opens its part. The shell's home opens it with a plain
 * Intent (com.selnolia.control.phone.newui).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OnlineHubTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheDevicesServicesAndOpensEach() {
        // "Deezer" is in the saved list, but the device does not offer it
        HubScreens.saveServices(app, Arrays.asList(
                HubScreens.service("Calm Radio", "calmradio", "", ""),
                HubScreens.service("HotMix", "hotmixsdk", "", ""),
                HubScreens.service("Deezer", "deezer", "", "")));
        OnlineActivity screen = Robolectric.buildActivity(OnlineActivity.class, new Intent(app, OnlineActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_list);
        idleUntil("the device's services", () -> count(list) == 3);

        row(list, 0);
        assertTrue(shows(row(list, 1), "Calm Radio"));
        assertTrue(shows(row(list, 2), "HotMix"));

        row(list, 1).performClick();
        assertEquals(CalmRadioHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        row(list, 2).performClick();
        assertEquals(HotMixMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
