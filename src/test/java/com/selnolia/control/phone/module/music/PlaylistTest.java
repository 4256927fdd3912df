package com.selnolia.control.phone.module.music;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.row;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import device.DeviceRule;
import device.ShellMusicPaths;

/**
 * The device's playlists, as MusicActivity opens them for the intent tag "playlists" without a
 * "songlist" (the page PlayListFragment): they list, one is created from the page's menu, one is
 * renamed and one deleted from its long-press menu; an empty name is refused before anything is
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlaylistTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private MusicActivity activity;

    private RecyclerView openPlaylists() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).putExtra("tag", "playlists");
        activity = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        View page = activity.findViewById(R.id.sublist_layout);
        idleUntil("the playlists", () -> filledList(page) != null && count(filledList(page)) == 2);
        RecyclerView lists = filledList(page);
        row(lists, 0);
        row(lists, 1);
        return lists;
    }

    /** The row of the list that shows text. */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (shows(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static Dialog latestDialog() {
        idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void enterName(String name) {
        Dialog edit = latestDialog();
        ((EditText) edit.findViewById(R.id.input)).setText(name);
        edit.findViewById(R.id.ok).performClick();
    }

    private void createFromTheMenu(String name) {
        activity.findViewById(R.id.title_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = filledList(menu.getContentView());
        rowShowing(items, activity.getString(R.string.song_sheet_create)).performClick();
        enterName(name);
    }

    /** The long-press menu of the playlist row showing name, and its entry titled entry. */
    private void fromTheRowMenu(RecyclerView lists, String name, int entry) {
        Dialog before = ShadowDialog.getLatestDialog();
        rowShowing(lists, name).performLongClick();
        idleUntil("the playlist's menu", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView menu = filledList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Dialog shown = ShadowDialog.getLatestDialog();
        rowShowing(menu, activity.getString(entry)).performClick();
        idleUntil("the entry's dialog", () -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPlaylistIsCreatedRenamedAndDeleted() {
        RecyclerView lists = openPlaylists();
        assertTrue(shows(rowShowing(lists, "Evening"), "3 songs"));

        createFromTheMenu("Morning");
        idleUntil("the new playlist listed", () -> count(lists) == 3);
        rowShowing(lists, "Morning");
        assertEquals(Arrays.asList("Evening", "Strings", "Morning"), ShellMusicPaths.playlistNames(device.standIn()));

        fromTheRowMenu(lists, "Evening", R.string.rename);
        enterName("Dusk");
        idleUntil("the renamed playlist", () -> ShellMusicPaths.playlistNames(device.standIn()).contains("Dusk"));
        idleUntil("the row renamed", () -> shows(lists, "Dusk"));
        assertEquals(Arrays.asList("Dusk", "Strings", "Morning"), ShellMusicPaths.playlistNames(device.standIn()));

        fromTheRowMenu(lists, "Strings", R.string.remove);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        idleUntil("the playlist removed", () -> count(lists) == 2);
        assertEquals(Arrays.asList("Dusk", "Morning"), ShellMusicPaths.playlistNames(device.standIn()));
        rowShowing(lists, "Dusk");
        rowShowing(lists, "Morning");
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsCreated() {
        RecyclerView lists = openPlaylists();
        createFromTheMenu("");
        assertEquals(activity.getString(R.string.msg_song_list_name_empty), latestToast());
        idleFor(300);
        assertEquals(2, count(lists));
        assertEquals(Arrays.asList("Evening", "Strings"), ShellMusicPaths.playlistNames(device.standIn()));
    }

    /** The pages MusicActivity shows over its tabs. */
    private static int pagesOverTheTabs(MusicActivity library) {
        int pages = 0;
        for (Fragment fragment : library.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.sublist_layout) {
                pages++;
            }
        }
        return pages;
    }

    /** The screen turned (rebuilt with its saved state): the playlists show once, and back closes them. */
    @Test
    public void afterARotationThePlaylistsShowOnceAndBackClosesThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).putExtra("tag", "playlists");
        ActivityController<MusicActivity> controller = Robolectric.buildActivity(MusicActivity.class, intent).setup();
        idleUntil("the playlists", () -> filledList(controller.get().findViewById(R.id.sublist_layout)) != null);
        controller.recreate();
        MusicActivity library = controller.get();
        View page = library.findViewById(R.id.sublist_layout);
        idleUntil("the playlists again", () -> filledList(page) != null && count(filledList(page)) == 2);
        assertEquals(1, pagesOverTheTabs(library));

        // the page's back, touched at its place
        tap(page.findViewById(R.id.title_back));
        idleUntil("the playlists closed", () -> pagesOverTheTabs(library) == 0);
        assertTrue(!library.isFinishing());
    }
}
