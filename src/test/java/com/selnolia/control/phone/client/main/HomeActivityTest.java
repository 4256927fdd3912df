package com.selnolia.control.phone.client.main;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.file.FileActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.online.activity.OnlineActivity;
import com.selnolia.control.phone.tool.Utils;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * The old home: HomeActivity as the device list opens it in the old UI on a phone
 * (MainActivity.intoDevice: icon, model, spec; here the host with the stand-in's port). Its
 * module grid shows the device's modules and, since the maker's music services list (served by
 * the device stand-in) names services, the streaming tile, which opens the hub with that list.
 * Its play bar shows the device's song, and its play/pause reaches the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheDevicesModulesAndOpensEach() {
        SPUtil.setUIMode(app, 0);
        Utils.setHost("https://music.vendor.example", "http://127.0.0.1:" + device.standIn().port());
        Intent intent = new Intent(app, HomeActivity.class).putExtra("model", "DS-1")
                .putExtra("spec", "127.0.0.1:" + device.standIn().port());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        String music = app.getString(R.string.music), files = app.getString(R.string.file),
                streaming = app.getString(R.string.music_server);
        idleUntil("the modules", () -> home.findViewById(R.id.rl_model_list) != null
                && shows(home.findViewById(R.id.rl_model_list), music) && shows(home.findViewById(R.id.rl_model_list), streaming));
        RecyclerView modules = home.findViewById(R.id.rl_model_list);
        assertTrue(onScreen(shown(modules, files)));
        View bar = home.findViewById(R.id.music_control_tag);
        idleUntil("the play bar's song", () -> shows(bar, "Lanterns"));
        tap(bar.findViewById(R.id.play_or_pause));
        idleUntil("the device plays", () -> device.state().getState() == MusicState.STATE_PLAYING);

        tile(shown(modules, music)).performClick();
        assertEquals(MusicActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tile(shown(modules, files)).performClick();
        assertEquals(FileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tile(shown(modules, streaming)).performClick();
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineActivity.class.getName(), hub.getComponent().getClassName());
        OnlineConfigBean config = (OnlineConfigBean) hub.getSerializableExtra("onlineConfig");
        assertEquals("calmradio", config.getData().get(0).getContents().get(0).getTag());
    }

    /** The tile (the list's row) a label lies in. */
    private static View tile(View label) {
        View view = label;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
