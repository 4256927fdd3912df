package device;

import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.shown;
import static device.Screens.shows;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.tool.Utils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Test helper: the tablet home (HomeLandActivity, as the device list opens it when the app is set to
 * landscape) on this test's stand-in, and its menu Music > Music servers > a service, which puts the
 * service's page beside the menu. Tests run it under @Config(qualifiers = "w1280dp-h800dp-land").
 */
public final class LandMenu {

    private LandMenu() {
    }

    /** The tablet home opened on the stand-in; the caller destroys the controller after the test. */
    public static ActivityController<HomeLandActivity> open(DeviceRule device) {
        Application app = RuntimeEnvironment.getApplication();
        OrientationUtil.setOrientation(SPUtil.RemoteScreenOrientationV);
        Utils.setHost("https://music.vendor.example", "http://127.0.0.1:" + device.standIn().port());
        Intent intent = new Intent(app, HomeLandActivity.class).putExtra("model", "DS-1")
                .putExtra("spec", "127.0.0.1:" + device.standIn().port());
        ActivityController<HomeLandActivity> controller = Robolectric.buildActivity(HomeLandActivity.class, intent).setup();
        HomeLandActivity home = controller.get();
        String music = app.getString(R.string.music);
        idleUntil("the menu", () -> home.findViewById(R.id.menu_list) != null && shows(home.findViewById(R.id.menu_list), music));
        ExpandableListView menu = home.findViewById(R.id.menu_list);
        click(menu, music);
        idleUntil("the music services' group", () -> shows(menu, app.getString(R.string.music_server)));
        click(menu, app.getString(R.string.music_server));
        idleUntil("the music services", () -> shows(menu, "Calm Radio"));
        return controller;
    }

    /** The menu's row of that service touched (scrolled to first); its page beside the menu once shown. */
    public static Fragment service(HomeLandActivity home, String name, Class<? extends Fragment> page) {
        click(home.findViewById(R.id.menu_list), name);
        idleUntil(name + " beside the menu", () -> page.isInstance(shownPage(home)));
        return shownPage(home);
    }

    /** The page beside the menu. */
    public static Fragment shownPage(HomeLandActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The page a service's page shows on top: the one added last over its home (null before it adds one). */
    public static Fragment top(Fragment page) {
        List<Fragment> pages = page.getChildFragmentManager().getFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    private static void click(ExpandableListView menu, String text) {
        for (int position = 0; !shows(menu, text) && position < menu.getCount(); position++) {
            menu.setSelection(position);
            idleFor(100);
        }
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
}
