package com.selnolia.control.phone.module.control;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.control.activity.ControlActivity;
import com.selnolia.control.phone.module.control.dialog.MouseControlDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import device.DeviceRule;
import device.Screens;

/**
 * The remote: its keys (ControlActivity, which the home's remote entry opens) and the touch
 * pad (MouseControlDialog, the home's mouse entry) reach the device stand-in as sendkey keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RemoteControlTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private void waitForKeys(List<String> expected) {
        Screens.idleUntil("the device received " + expected, () -> device.standIn().keys().size() >= expected.size());
        assertEquals(expected, device.standIn().keys());
    }

    @Test
    public void theRemotesKeysReachTheDevice() {
        // HomeActivity's remote entry: startActivity(new Intent(this, ControlActivity.class))
        ControlActivity remote = Robolectric.buildActivity(ControlActivity.class, new Intent(app, ControlActivity.class)).setup().get();
        int volume = device.state().getVolumeData().getCurrenttVolume();
        int[] buttons = {R.id.key_up, R.id.key_left, R.id.key_ok, R.id.key_back, R.id.key_home, R.id.key_menu, R.id.key_volume_up};
        for (int button : buttons) {
            View key = remote.findViewById(button);
            assertEquals(true, Screens.onScreen(key));
            // one key at a time, in the order pressed (counted before the tap: the key may arrive at once)
            int sent = device.standIn().keys().size();
            key.performClick();
            Screens.idleUntil("key sent", () -> device.standIn().keys().size() > sent);
        }
        waitForKeys(Arrays.asList("Up", "Left", "Ok", "Back", "Home", "Menu", "VolumeUp"));
        assertEquals(volume + 1, device.state().getVolumeData().getCurrenttVolume());
    }

    private static void touch(View pad, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void theTouchPadsMovesAndTapsReachTheDevice() {
        ControlActivity host = Robolectric.buildActivity(ControlActivity.class, new Intent(app, ControlActivity.class)).setup().get();
        // HomeActivity's mouse entry: new MouseControlDialog(this, getDevice()).show()
        MouseControlDialog pad = new MouseControlDialog(host, device.device());
        pad.show();
        View area = pad.findViewById(R.id.mouse_pad);
        // one gesture at a time, in the order made (each key is its own request)
        touch(area, 100, 100, 300, 120);   // a swipe to the right
        waitForKeys(Arrays.asList("Right"));
        touch(area, 200, 250, 190, 60);    // a swipe up
        waitForKeys(Arrays.asList("Right", "Up"));
        touch(area, 150, 150, 152, 151);   // a tap
        waitForKeys(Arrays.asList("Right", "Up", "Ok"));
        pad.findViewById(R.id.mouse_back).performClick();
        waitForKeys(Arrays.asList("Right", "Up", "Ok", "Back"));
    }
}
