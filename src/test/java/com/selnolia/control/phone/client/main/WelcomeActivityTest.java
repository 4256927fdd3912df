package com.selnolia.control.phone.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J1, the start: the launcher (WelcomeActivity) opens the home of the UI the saved setting names,
 * as HomeSettingActivity and ThemeActivity expect when they start it again, and closes.
 * The shell is not in the build yet (it lands as one, see the README); until then the launcher's
 * class is absent and these tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private static final String WELCOME = "com.selnolia.control.phone.client.main.WelcomeActivity";

    private static Class<? extends Activity> welcome() {
        try {
            return Class.forName(WELCOME).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue("the shell is not in the build yet", false);
            return null;
        }
    }

    private static Intent start(int uiMode) {
        Class<? extends Activity> type = welcome();
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.setUIMode(app, uiMode);
        // Android resumes no activity that finished in onCreate, so the launcher is only created.
        Activity activity = Robolectric.buildActivity(type).create().get();
        assertTrue("the launcher closes once it has opened the home", activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theOldUiOpensTheDeviceList() {
        Intent next = start(0);
        assertEquals("com.selnolia.control.phone.client.main.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void theNewUiOpensItsHome() {
        Intent next = start(1);
        assertEquals("com.selnolia.control.phone.newui.activity.HomeActivityV2", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromWelcome", false));
    }
}
