package com.selnolia.control.phone.module.poster;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.fragment.SettingFragment;
import com.selnolia.control.phone.module.poster.main.PosterActivity;
import com.selnolia.control.phone.module.poster.main.SearchActivity;
import com.selnolia.control.phone.module.poster.pad.SearchFragment;
import com.selnolia.control.phone.module.poster.pad.setting.PosterDirectoryFragment;
import com.selnolia.control.phone.module.poster.setting.ChildrenLockActivity;
import com.selnolia.control.phone.module.poster.setting.PosterViewActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.ShellPosterPaths;

/**
 * The poster wall's settings tab and its search (the title bar's search button), opened as the
 * device home opens the wall (HomeActivity.onPlugin: new Intent(this, PosterActivity.class)),
 * against the device stand-in's wall settings (English, lock off, spare posters, large posters,
 * default wallpaper; password 2580) and sample movies (Harbour Lights, Copper Sky, The Quiet
 * Orchard). A phone opens each page as a screen of its own; with the app set to the tablet layout
 * (OrientationUtil, the home settings' screen orientation) the page opens in place over the wall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PosterSettingsTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    @After
    public void backToThePhoneLayout() {
        OrientationUtil.setOrientation(0);
    }

    private JsonObject config() {
        return ShellPosterPaths.service(device.standIn()).getAsJsonObject("config");
    }

    private static PosterActivity openWall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class);
        return Robolectric.buildActivity(PosterActivity.class, intent).setup().visible().get();
    }

    /** The wall's settings tab, once it shows the device's settings. */
    private static View settingsTab(PosterActivity wall) {
        ((ViewPager) wall.findViewById(R.id.pagers)).setCurrentItem(3, false);
        idleUntil("the settings tab", () -> settings(wall) != null && settings(wall).getView() != null);
        View tab = settings(wall).requireView();
        idleUntil("the device's settings", () -> shows(tab, "English"));
        return tab;
    }

    private static SettingFragment settings(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                return (SettingFragment) f;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static Intent started(Activity from, Class<?> screen) {
        idleUntil(screen.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void choose(View page, int option) {
        ViewGroup options = page.findViewById(R.id.options);
        assertTrue(onScreen(options.getChildAt(option)));
        options.getChildAt(option).performClick();
    }

    private static void search(View page, String words) {
        EditText input = page.findViewById(R.id.search_input);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView results(View page, String shown) {
        idleUntil("the result " + shown, () -> shows(page, shown));
        for (RecyclerView list : all(page, RecyclerView.class)) {
            if (count(list) > 0 && onScreen(list)) {
                return list;
            }
        }
        throw new AssertionError("no result list on screen");
    }

    @Test
    public void theSettingsTabShowsTheDevicesSettingsAndItsPagesChangeThem() {
        PosterActivity wall = openWall();
        View tab = settingsTab(wall);
        assertEquals(wall.getString(R.string.closed), text(tab, R.id.protection));
        assertEquals(wall.getString(R.string.spare), text(tab, R.id.set_directory_text));
        assertEquals(wall.getString(R.string.poster_size_large), text(tab, R.id.set_poster_text));
        // the wallpaper is its own request
        idleUntil("the wallpaper mode", () -> wall.getString(R.string.def).equals(text(tab, R.id.set_wallpaper_text)));

        tab.findViewById(R.id.set_poster_view).performClick();
        Intent sizes = started(wall, PosterViewActivity.class);
        assertNotNull("the page gets the settings", sizes.getSerializableExtra("posterConfig"));
        PosterViewActivity sizePage = Robolectric.buildActivity(PosterViewActivity.class, sizes).setup().visible().get();
        choose(sizePage.getWindow().getDecorView(), 2);
        idleUntil("the device takes small posters", () -> config().get("posterSize").getAsInt() == -2);
        idleUntil("the page says so", () -> sizePage.getString(R.string.operate_success).equals(latestToast()));

        // the children's lock opens after the password: a wrong one keeps it closed
        tab.findViewById(R.id.set_children_lock).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.input)).setText("0000");
        password.findViewById(R.id.ok).performClick();
        idleUntil("the refusal", () -> wall.getString(R.string.password_not_correct).equals(latestToast()));
        assertNull(shadowOf(wall).peekNextStartedActivity());
        tab.findViewById(R.id.set_children_lock).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.input)).setText("2580");
        again.findViewById(R.id.ok).performClick();
        ChildrenLockActivity lock = Robolectric.buildActivity(ChildrenLockActivity.class,
                started(wall, ChildrenLockActivity.class)).setup().visible().get();
        choose(lock.getWindow().getDecorView(), 0);
        idleUntil("the lock is on", () -> config().get("protection").getAsBoolean());

        PosterActivity reopened = openWall();
        View kept = settingsTab(reopened);
        assertEquals(wall.getString(R.string.poster_size_small), text(kept, R.id.set_poster_text));
        assertEquals(wall.getString(R.string.open), text(kept, R.id.protection));
    }

    @Test
    public void theSearchFindsTheDevicesMoviesAndAnEmptyOneIsNotSent() {
        PosterActivity wall = openWall();
        wall.findViewById(R.id.search).performClick();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, started(wall, SearchActivity.class)).setup().visible().get();
        View page = screen.getWindow().getDecorView();

        search(page, "   ");
        assertEquals(screen.getString(R.string.shell_poster_search_hint), latestToast());
        idleFor(300);
        assertFalse("nothing was sent", ShellPosterPaths.service(device.standIn()).has("searched"));

        search(page, "sky");
        RecyclerView found = results(page, "Copper Sky");
        assertEquals(1, count(found));
        assertTrue(shows(row(found, 0), "Copper Sky"));
        assertEquals("sky", ShellPosterPaths.service(device.standIn()).get("searched").getAsString());
    }

    @Test
    public void onATabletTheSearchAndTheSettingsPagesOpenInPlace() {
        OrientationUtil.setOrientation(1);
        PosterActivity wall = openWall();
        wall.findViewById(R.id.search).performClick();
        idleUntil("the search page over the wall", () -> wall.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_inner) instanceof SearchFragment);
        assertNull("no screen of its own", shadowOf(wall).peekNextStartedActivity());
        Fragment searchFragment = wall.getSupportFragmentManager().findFragmentById(R.id.fragment_container_inner);
        View searchPage = searchFragment.requireView();
        search(searchPage, "harbour");
        assertTrue(shows(row(results(searchPage, "Harbour Lights"), 0), "Harbour Lights"));
        searchPage.findViewById(R.id.title_back).performClick();
        idleUntil("the search page closes", () -> !searchFragment.isAdded());

        View tab = settingsTab(wall);
        tab.findViewById(R.id.set_poster_directory).performClick();
        idleUntil("the directory page over the wall", () -> wall.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_inner) instanceof PosterDirectoryFragment);
        assertNull(shadowOf(wall).peekNextStartedActivity());
        choose(wall.getSupportFragmentManager().findFragmentById(R.id.fragment_container_inner).requireView(), 2);
        idleUntil("the device takes priority posters", () -> config().get("posterLoadMode").getAsInt() == 2);
    }
}
