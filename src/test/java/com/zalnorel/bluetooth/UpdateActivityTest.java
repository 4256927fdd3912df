package com.zalnorel.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnorel.bluetooth.activity.UpdateActivity;
import com.zalnorel.bluetooth.activity.UpdateTeacherActivity;
import com.zalnorel.bluetooth.bean.UpdateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.AndroidHost;

/**
 * The firmware update screen: it shows the version and notes of an update the update server
 * offered (here its reply as the screens parse it) and leads to the update guide.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Before
    public void setUp() {
        AndroidHost.begin();
    }

    @After
    public void tearDown() {
        AndroidHost.end();
    }

    @Test
    public void showsTheOfferedFirmwareAndOpensTheGuide() {
        UpdateBean offer = new Gson().fromJson("{\"status\":\"update\",\"data\":{\"popup\":\"1\",\"oversion\":\"1.2\",\"info\":\"Better filters\"}}", UpdateBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("data", offer);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();

        assertEquals("Update(1.2)", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Better filters", ((TextView) activity.findViewById(R.id.tv_text)).getText().toString());

        activity.findViewById(R.id.update_teacher).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateTeacherActivity.class.getName(), guide.getComponent().getClassName());

        UpdateTeacherActivity teacher = Robolectric.buildActivity(UpdateTeacherActivity.class, guide).setup().get();
        assertEquals("Update guide", ((TextView) teacher.findViewById(R.id.title_text)).getText().toString());
        teacher.findViewById(R.id.title_back).performClick();
        assertTrue(teacher.isFinishing());
    }
}
