package com.selnolia.control.phone.newui.home.v2.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/** FragmentActivity shows the page its intent names: the recent songs, the device's playlist or a song list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FragmentActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedWithoutAPageItCloses() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class,
                new Intent(app, FragmentActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
    }
}
