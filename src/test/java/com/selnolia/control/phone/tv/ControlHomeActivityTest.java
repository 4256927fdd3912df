package com.selnolia.control.phone.tv;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.shown;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.calmradio.activity.CalmRadioHomeActivity;
import com.selnolia.control.file.FileActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.control.phone.tv.activity.ControlHomeActivity;
import com.selnolia.control.phone.tv.activity.MusicPlayDetailActivity;
import com.selnolia.jriver.activity.JRiverHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import device.DeviceRule;
import device.ShellVendorStandIn;

/**
 * On a TV: ControlHomeActivity, the TV home (nothing in the build starts it yet; its
 * intent carries spec, model and icon as the phone homes' do; here the host with the stand-in's
 * port). Its categories show the device's modules (now playing, files, ...) and the music services
 * of the maker's list that the device offers; each opens its screen, and the now-playing tile shows
 * the device's song and opens the TV play screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ControlHomeActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheCategoriesOpensEachAndOpensThePlayScreen() {
        Utils.setHost("https://music.vendor.example", "http://127.0.0.1:" + device.standIn().port());
        Intent intent = new Intent(app, ControlHomeActivity.class).putExtra("model", "DS-1")
                .putExtra("spec", "127.0.0.1:" + device.standIn().port());
        ControlHomeActivity home = Robolectric.buildActivity(ControlHomeActivity.class, intent).setup().get();

        String files = app.getString(R.string.file);
        idleUntil("the categories", () -> home.findViewById(R.id.list) != null
                && shows(home.findViewById(R.id.list), files) && shows(home.findViewById(R.id.list), "Calm Radio"));
        RecyclerView categories = home.findViewById(R.id.list);
        assertTrue(onScreen(shown(categories, "JRiver")));

        tile(shown(categories, files)).performClick();
        assertEquals(FileActivity.class.getName(), next(home).getComponent().getClassName());
        tile(shown(categories, "Calm Radio")).performClick();
        assertEquals(CalmRadioHomeActivity.class.getName(), next(home).getComponent().getClassName());
        tile(shown(categories, "JRiver")).performClick();
        assertEquals(JRiverHomeActivity.class.getName(), next(home).getComponent().getClassName());

        // the now-playing tile shows the device's song and opens the play screen
        idleUntil("the song on the home", () -> shows(categories, "Lanterns"));
        tile(shown(categories, "Lanterns")).performClick();
        Intent play = next(home);
        assertEquals(MusicPlayDetailActivity.class.getName(), play.getComponent().getClassName());
    }

    /** Back from allowing installs (request 123), the TV home reads the maker's update notice. */
    @Test
    public void theUpdateNoticeIsReadFromTheMakersHost() throws IOException {
        ShellVendorStandIn vendor = new ShellVendorStandIn().start(0);
        Utils.setHost("https://dl.vendor.example", vendor.baseUrl());
        try {
            Intent intent = new Intent(app, ControlHomeActivity.class).putExtra("model", "DS-1")
                    .putExtra("spec", "127.0.0.1:" + device.standIn().port());
            ControlHomeActivity home = Robolectric.buildActivity(ControlHomeActivity.class, intent).setup().get();
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            Intent unknownSources = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + app.getPackageName()));
            home.startActivityForResult(unknownSources, 123);
            shadowOf(home).receiveResult(unknownSources, Activity.RESULT_OK, null);
            idleUntil("the update notice is read", () -> vendor.requests().stream().anyMatch(r -> r.startsWith("/dac/app/zalnorel_app_update_v2.txt?t=")));
        } finally {
            Utils.setHost("https://dl.vendor.example", "https://dl.vendor.example");
            vendor.stop();
        }
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The tile (the inner list's row) a label lies in. */
    private static View tile(View label) {
        View view = label;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
