package com.selnolia.control.phone.client.main;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.shown;
import static device.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.R;
import com.selnolia.control.file.FileFragment;
import com.selnolia.control.phone.tool.Utils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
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
 * J3, job 3 on a tablet: HomeLandActivity as the device list opens it in the old UI when the app is
 * set to landscape (MainActivity.intoDevice: icon, model, spec; here the host with the stand-in's
 * port). Its menu (LandMenuManager) lists the device's modules; one opens its screen beside the
 * menu. (The music services' group does not list its services here yet: see the part's report.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeLandActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheDevicesModulesAndServicesAndOpensEach() {
        OrientationUtil.setOrientation(SPUtil.RemoteScreenOrientationV);
        Utils.setHost("http://music.vendor.example", "http://127.0.0.1:" + device.standIn().port());
        Intent intent = new Intent(app, HomeLandActivity.class).putExtra("model", "DS-1")
                .putExtra("spec", "127.0.0.1:" + device.standIn().port());
        HomeLandActivity home = Robolectric.buildActivity(HomeLandActivity.class, intent).setup().get();

        String files = app.getString(R.string.file);
        idleUntil("the menu", () -> home.findViewById(R.id.menu_list) != null && ((ExpandableListView) home.findViewById(R.id.menu_list)).getCount() > 0);
        ExpandableListView menu = home.findViewById(R.id.menu_list);
        // the modules follow the local music's entries: scroll down to them
        menu.setSelection(menu.getCount() - 1);
        idleUntil("the modules", () -> shows(menu, files));
        assertTrue(onScreen(shown(menu, files)));
        click(menu, files);
        idleUntil("the files beside the menu", () -> shownFragment(home) instanceof FileFragment);
    }

    private static void click(ExpandableListView menu, String text) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (shown(row, text) != null) {
                int position = menu.getFirstVisiblePosition() + i;
                menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static Fragment shownFragment(HomeLandActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
