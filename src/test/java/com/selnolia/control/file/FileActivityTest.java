package com.selnolia.control.file;

import static com.selnolia.control.file.FileScreens.ask;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.tap;
import static com.selnolia.control.file.FileScreens.names;
import static com.selnolia.control.file.FileScreens.rowOnScreen;
import static com.selnolia.control.file.FileScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import device.DeviceRule;
import device.FilePaths;

/**
 * Files on the device, FileActivity: the device's storage and network shares, browsing its
 * folders, playing a file on the device and the edit actions. The shell's home (HomeFragment,
 * ModuleFragment) opens it with new Intent(context, FileActivity.class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FileActivityTest {

    private static final String STORAGE = "/storage/emulated/0";
    private static final String ALBUM = STORAGE + "/Music/Mira Holt/Paper Harbour";

    @Rule
    public final DeviceRule device = new DeviceRule();

    private ActivityController<FileActivity> screen;

    private FileActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileActivity.class);
        screen = Robolectric.buildActivity(FileActivity.class, intent).setup();
        FileActivity activity = screen.get();
        idleUntil("the root listing", () -> names(list(activity)).contains("Internal storage"));
        return activity;
    }

    /** Closes the screen, which ends its UPnP search before the device stand-in stops. */
    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private static RecyclerView list(FileActivity activity) {
        return activity.findViewById(R.id.file_list);
    }

    private JsonObject files() {
        return FilePaths.service(device.standIn());
    }

    /** Opens the folders one after the other from the root, waiting for each listing. */
    private static void openPath(FileActivity activity, String... folders) {
        RecyclerView list = list(activity);
        for (int i = 0; i < folders.length; i++) {
            tap(list, folders[i]);
            String next = i + 1 < folders.length ? folders[i + 1] : null;
            String folder = folders[i];
            idleUntil("the listing of " + folder, () -> names(list).contains("..")
                    && (next == null || names(list).contains(next)) && !names(list).contains(folder));
        }
    }

    @Test
    public void listsTheDevicesStorageAndItsNetworkShares() {
        FileActivity activity = open();
        RecyclerView list = list(activity);
        assertEquals(List.of("Favorites", "Internal storage", "USB disk", "SMB", "NFS", "UPnP"), names(list));
        View storage = rowOnScreen(list, "Internal storage");
        assertTrue(onScreen(storage.findViewById(R.id.name)));
        assertTrue(String.valueOf(((TextView) storage.findViewById(R.id.infos)).getText()).startsWith("Free: 19"));
        assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());

        // SMB: the shares saved on the device first, then the hosts it finds, then the rescan row
        tap(list, "SMB");
        idleUntil("the SMB scan", () -> names(list).contains(activity.getString(R.string.rescan_smb)));
        assertEquals(List.of("..", "NAS", "192.168.1.31", activity.getString(R.string.rescan_smb)), names(list));
        rowOnScreen(list, "192.168.1.31");
        assertEquals("Root  >  SMB", pathBar(activity));

        // UPnP: the device is asked to search, and the servers it sees are listed
        tap(list, "..");
        idleUntil("the root again", () -> names(list).contains("Internal storage"));
        tap(list, "UPnP");
        idleUntil("the UPnP servers", () -> names(list).contains("Living room NAS"));
        rowOnScreen(list, "MinimServer");
        assertEquals(1, files().get("upnpSearches").getAsInt());
    }

    @Test
    public void browsesIntoAFolderAndPlaysAFileOnTheDevice() throws Exception {
        FileActivity activity = open();
        RecyclerView list = list(activity);
        openPath(activity, "Internal storage", "Music", "Mira Holt", "Paper Harbour");
        assertEquals(List.of("..", "01 Paper Harbour.flac", "02 Lanterns.flac", "03 Salt Road.mp3", "cover.jpg"), names(list));
        assertEquals("Root  >  Internal storage  >  Music  >  Mira Holt  >  Paper Harbour", pathBar(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());

        tap(list, "02 Lanterns.flac");
        idleUntil("the device opens the file", () -> files().has("opened"));
        assertEquals(ALBUM + "/02 Lanterns.flac", files().getAsJsonObject("opened").get("url").getAsString());
        assertEquals(1, files().getAsJsonObject("opened").get("way").getAsInt());

        MusicState state = device.state();
        assertTrue(state.isLocalMusic());
        assertEquals("Lanterns", state.getPlayingMusic().getTitle());
        assertEquals("Mira Holt", state.getPlayingMusic().getArtist());
        Map<?, ?> queue = ask(device.standIn().port(), "/ZidooMusicControl/v2/getPlayQueue?start=0&count=20", Map.class);
        assertEquals(3.0, queue.get("total"));

        // back up one level with the ".." row, then with Back
        tap(list, "..");
        idleUntil("the artist folder", () -> names(list).equals(List.of("..", "Paper Harbour")));
        activity.onBackPressed();
        idleUntil("the music folder", () -> names(list).equals(List.of("..", "Mira Holt", "The Low Tides")));
    }

    @Test
    public void aDiscFolderOffersToBrowseOrPlayIt() {
        FileActivity activity = open();
        RecyclerView list = list(activity);
        openPath(activity, "Internal storage", "Movies");
        tap(list, "Night Ferry Live");
        Dialog openWith = ShadowDialog.getLatestDialog();
        assertTrue(openWith.isShowing());
        RecyclerView ways = openWith.findViewById(com.zalnorel.mylibrary.R.id.list);
        idleUntil("the ways", () -> ways.getAdapter() != null && ways.getAdapter().getItemCount() == 3);

        // the first way browses into the disc folder
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil("the disc folder", () -> names(list).equals(List.of("..", "BDMV")));
        assertFalse(files().has("opened"));

        tap(list, "..");
        idleUntil("the movies", () -> names(list).contains("Night Ferry Live"));
        tap(list, "Night Ferry Live");
        RecyclerView ways2 = ShadowDialog.getLatestDialog().findViewById(com.zalnorel.mylibrary.R.id.list);
        idleUntil("the ways", () -> ways2.getAdapter() != null && ways2.getAdapter().getItemCount() == 3);
        ways2.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil("the device plays the disc", () -> files().has("opened"));
        assertEquals(STORAGE + "/Movies/Night Ferry Live", files().getAsJsonObject("opened").get("url").getAsString());
        assertEquals(1001, files().getAsJsonObject("opened").get("way").getAsInt());
    }

    @Test
    public void createsAFolderAndDeletesIt() {
        SPUtil.putString(RuntimeEnvironment.getApplication(), "config", "SupportedFeatures", "hasFileReadAndWrite");
        FileActivity activity = open();
        RecyclerView list = list(activity);
        openPath(activity, "Internal storage", "Music");
        View edit = activity.findViewById(R.id.edit);
        idleUntil("the edit button", () -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        idleUntil("the edit bar", () -> activity.findViewById(R.id.title_layout_edit).getVisibility() == View.VISIBLE);
        View create = editBar(activity).findViewById(R.id.iv_create);

        // an empty name is refused, the dialog stays
        create.performClick();
        Dialog newFolder = ShadowDialog.getLatestDialog();
        newFolder.findViewById(R.id.bt_ok).performClick();
        assertEquals(activity.getString(R.string.file_enter_name), latestToast());
        assertTrue(newFolder.isShowing());

        ((EditText) newFolder.findViewById(R.id.folder_name)).setText("Live");
        newFolder.findViewById(R.id.bt_ok).performClick();
        idleUntil("the new folder", () -> names(list).contains("Live"));
        JsonArray music = files().getAsJsonObject("folders").getAsJsonArray(STORAGE + "/Music");
        assertEquals("Live", music.get(2).getAsJsonObject().get("name").getAsString());
        assertTrue(files().getAsJsonObject("folders").has(STORAGE + "/Music/Live"));

        // select it and delete it
        edit.performClick();
        idleUntil("the edit bar", () -> activity.findViewById(R.id.title_layout_edit).getVisibility() == View.VISIBLE);
        rowOnScreen(list, "Live").performClick();
        idleUntil("one selected", () -> String.valueOf(((TextView) activity.findViewById(R.id.title_2)).getText()).equals("1 selected"));
        editBar(activity).findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.zalnorel.mylibrary.R.id.right_button).performClick();
        idleUntil("the folder is gone", () -> !names(list).contains("Live") && names(list).contains("Mira Holt"));
        assertFalse(files().getAsJsonObject("folders").has(STORAGE + "/Music/Live"));
        assertEquals(2, files().getAsJsonObject("folders").getAsJsonArray(STORAGE + "/Music").size());
    }

    @Test
    public void aCopyPastedBesideItsOriginalAsksAndKeepsBoth() {
        SPUtil.putString(RuntimeEnvironment.getApplication(), "config", "SupportedFeatures", "hasFileReadAndWrite");
        FileActivity activity = open();
        RecyclerView list = list(activity);
        openPath(activity, "Internal storage", "Music", "Mira Holt", "Paper Harbour");
        View edit = activity.findViewById(R.id.edit);
        idleUntil("the edit button", () -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        rowOnScreen(list, "02 Lanterns.flac").performClick();
        idleUntil("one selected", () -> String.valueOf(((TextView) activity.findViewById(R.id.title_2)).getText()).equals("1 selected"));
        editBar(activity).findViewById(R.id.iv_copy).performClick();
        idleUntil("the copy is held", () -> String.valueOf(latestToast()).startsWith("1 items"));

        edit.performClick();
        editBar(activity).findViewById(R.id.iv_paste).performClick();
        // the name is taken: the device waits for a choice
        idleUntil("the clash dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.merge) != null);
        Dialog clash = ShadowDialog.getLatestDialog();
        assertEquals("02 Lanterns.flac", String.valueOf(((TextView) clash.findViewById(R.id.old_file_name)).getText()));
        clash.findViewById(R.id.copy).performClick();
        idleUntil("the copy is listed", () -> names(list).contains("02 Lanterns (1).flac"));
        assertEquals(activity.getString(R.string.operate_success), latestToast());
        assertEquals(5, files().getAsJsonObject("folders").getAsJsonArray(ALBUM).size());
    }

    @Test
    public void turningTheScreenWhileEditingClosesTheEditBar() {
        SPUtil.putString(RuntimeEnvironment.getApplication(), "config", "SupportedFeatures", "hasFileReadAndWrite");
        FileActivity activity = open();
        openPath(activity, "Internal storage", "Music");
        View edit = activity.findViewById(R.id.edit);
        idleUntil("the edit button", () -> edit.getVisibility() == View.VISIBLE);
        tap(edit);
        editBar(activity);

        // the turned screen starts again at the root, out of edit mode, and the bar closes with it
        FileActivity turned = screen.recreate().get();
        idleUntil("the root listing", () -> names(list(turned)).contains("Internal storage"));
        idleUntil("the bar closed", () -> editBarFragment(turned) == null);
        assertEquals(View.GONE, turned.findViewById(R.id.title_layout_edit).getVisibility());
    }

    @Test
    public void theSortMenuReordersTheFolderAndIsKept() {
        FileActivity activity = open();
        RecyclerView list = list(activity);
        openPath(activity, "Internal storage", "Music", "Mira Holt", "Paper Harbour");
        activity.findViewById(R.id.menu).performClick();
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView orders = menu.getContentView().findViewById(R.id.list);
        idleUntil("the orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 8);
        // "Size, smallest first"
        orders.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleUntil("the new order", () -> names(list).get(1).equals("cover.jpg"));
        assertEquals(List.of("..", "cover.jpg", "03 Salt Road.mp3", "02 Lanterns.flac", "01 Paper Harbour.flac"), names(list));
        assertEquals(2, SPUtil.getFileSort(activity, 0));
    }

    @Test
    public void renamesAFileAndMovesItToAnotherFolder() {
        SPUtil.putString(RuntimeEnvironment.getApplication(), "config", "SupportedFeatures", "hasFileReadAndWrite");
        FileActivity activity = open();
        RecyclerView list = list(activity);
        openPath(activity, "Internal storage", "Music", "Mira Holt", "Paper Harbour");
        View edit = activity.findViewById(R.id.edit);
        idleUntil("the edit button", () -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        rowOnScreen(list, "cover.jpg").performClick();
        idleUntil("one selected", () -> String.valueOf(((TextView) activity.findViewById(R.id.title_2)).getText()).equals("1 selected"));
        editBar(activity).findViewById(R.id.iv_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.folder_name);
        assertEquals("cover.jpg", String.valueOf(name.getText()));
        // a name the folder holds already is refused
        name.setText("02 Lanterns.flac");
        rename.findViewById(R.id.bt_ok).performClick();
        assertEquals(activity.getString(R.string.file_exists), latestToast());
        name.setText("front.jpg");
        rename.findViewById(R.id.bt_ok).performClick();
        idleUntil("the new name", () -> names(list).contains("front.jpg") && !names(list).contains("cover.jpg"));

        // cut it, and paste it one folder up
        edit.performClick();
        rowOnScreen(list, "front.jpg").performClick();
        idleUntil("one selected", () -> String.valueOf(((TextView) activity.findViewById(R.id.title_2)).getText()).equals("1 selected"));
        editBar(activity).findViewById(R.id.iv_move).performClick();
        idleUntil("the cut is held", () -> String.valueOf(latestToast()).startsWith("1 items"));
        tap(list, "..");
        idleUntil("the artist folder", () -> names(list).equals(List.of("..", "Paper Harbour")));
        edit.performClick();
        editBar(activity).findViewById(R.id.iv_paste).performClick();
        idleUntil("the moved file", () -> names(list).equals(List.of("..", "Paper Harbour", "front.jpg")));
        assertEquals(List.of("01 Paper Harbour.flac", "02 Lanterns.flac", "03 Salt Road.mp3"),
                namesIn(files().getAsJsonObject("folders").getAsJsonArray(ALBUM)));
    }

    @Test
    public void favoritesListTheDevicesFavouriteFilesAndFolders() {
        FileActivity activity = open();
        RecyclerView list = list(activity);
        tap(list, "Favorites");
        idleUntil("the favourites", () -> names(list).size() == 3);
        assertEquals(List.of("..", "Podcasts", "02 Lanterns.flac"), names(list));
        rowOnScreen(list, "02 Lanterns.flac");
    }

    @Test
    public void thePathBarLeadsBackFromAFavouriteFolderToTheFavourites() {
        FileActivity activity = open();
        RecyclerView list = list(activity);
        tap(list, "Favorites");
        idleUntil("the favourites", () -> names(list).size() == 3);
        tap(list, "Podcasts");
        idleUntil("the folder", () -> names(list).equals(List.of("..", "Harbour Talk 12.mp3")));
        assertEquals("Root  >  Favorites  >  Podcasts", pathBar(activity));

        RecyclerView path = activity.findViewById(R.id.path_list);
        path.scrollToPosition(2);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(path.findViewHolderForAdapterPosition(2).itemView);
        idleUntil("the favourites again", () -> names(list).equals(List.of("..", "Podcasts", "02 Lanterns.flac")));
        assertEquals("Root  >  Favorites", pathBar(activity));
    }

    @Test
    public void aShareThatNeedsALoginAsksForItAndKeepsIt() {
        FileActivity activity = open();
        RecyclerView list = list(activity);
        tap(list, "SMB");
        idleUntil("the SMB scan", () -> names(list).contains("192.168.1.31"));
        tap(list, "192.168.1.31");
        idleUntil("the login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.msg_smb_auth_exception), latestToast());
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("192.168.1.31", String.valueOf(((TextView) login.findViewById(R.id.smb_login_title)).getText()));

        // a wrong password is refused by the device and asked again
        ((EditText) login.findViewById(R.id.smb_user)).setText("mira");
        ((EditText) login.findViewById(R.id.smb_password)).setText("wrong");
        login.findViewById(R.id.smb_login_ok).performClick();
        idleUntil("the login again", () -> ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("mira", String.valueOf(((EditText) again.findViewById(R.id.smb_user)).getText()));
        ((EditText) again.findViewById(R.id.smb_password)).setText("lanterns");
        again.findViewById(R.id.smb_login_ok).performClick();
        idleUntil("the host's shares", () -> names(list).equals(List.of("..", "public")));

        tap(list, "public");
        idleUntil("the share's files", () -> names(list).equals(List.of("..", "Rain Study.flac")));
        // the login is saved for the host, so the next visit opens without asking
        assertEquals(1, com.zalnorel.mylibrary.database.DatabaseManager.getSession().getSmbInfoDao().loadAll().size());
    }

    @Test
    public void aShareLoggedIntoAgainAfterItsPasswordChangedOpensOnTheNextVisit() {
        logInTo("192.168.1.31", "lanterns");
        files().getAsJsonObject("smb").getAsJsonObject("logins").getAsJsonObject("192.168.1.31").addProperty("password", "tides");
        screen.pause().stop().destroy();
        logInTo("192.168.1.31", "tides");
        screen.pause().stop().destroy();

        // the newer login opens the host without asking
        RecyclerView list = list(open());
        tap(list, "SMB");
        idleUntil("the SMB scan", () -> names(list).contains("192.168.1.31"));
        tap(list, "192.168.1.31");
        idleUntil("the host's shares", () -> names(list).equals(List.of("..", "public")));
    }

    /** Opens host on a new screen, gives the login it asks for and waits for its shares. */
    private void logInTo(String host, String password) {
        RecyclerView list = list(open());
        tap(list, "SMB");
        idleUntil("the SMB scan", () -> names(list).contains(host));
        Dialog before = ShadowDialog.getLatestDialog();
        tap(list, host);
        idleUntil("the login dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.smb_user)).setText("mira");
        ((EditText) login.findViewById(R.id.smb_password)).setText(password);
        login.findViewById(R.id.smb_login_ok).performClick();
        idleUntil("the host's shares", () -> names(list).equals(List.of("..", "public")));
    }

    @Test
    public void anNfsServerIsAddedByItsAddressOnceTheDeviceReachesIt() {
        FileActivity activity = open();
        RecyclerView list = list(activity);
        tap(list, "NFS");
        idleUntil("the NFS scan", () -> names(list).contains(activity.getString(R.string.rescan_nfs)));
        tap(list, activity.getString(R.string.rescan_nfs));
        // the third way adds a server by its address
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(com.zalnorel.mylibrary.R.id.list);
        idleUntil("the ways", () -> ways.getAdapter() != null && ways.getAdapter().getItemCount() == 3);
        ways.findViewHolderForAdapterPosition(2).itemView.performClick();

        Dialog address = ShadowDialog.getLatestDialog();
        EditText input = address.findViewById(com.zalnorel.mylibrary.R.id.input);
        input.setText("192.168.1.300");
        address.findViewById(com.zalnorel.mylibrary.R.id.ok).performClick();
        assertEquals(activity.getString(R.string.msg_invalid_ip), latestToast());
        assertTrue(address.isShowing());

        input.setText("192.168.1.21");
        address.findViewById(com.zalnorel.mylibrary.R.id.ok).performClick();
        idleUntil("no server there", () -> activity.getString(R.string.msg_add_nfs_fail).equals(latestToast()));

        tap(list, activity.getString(R.string.rescan_nfs));
        RecyclerView ways2 = ShadowDialog.getLatestDialog().findViewById(com.zalnorel.mylibrary.R.id.list);
        idleUntil("the ways", () -> ways2.getAdapter() != null && ways2.getAdapter().getItemCount() == 3);
        ways2.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog address2 = ShadowDialog.getLatestDialog();
        ((EditText) address2.findViewById(com.zalnorel.mylibrary.R.id.input)).setText("192.168.1.20");
        address2.findViewById(com.zalnorel.mylibrary.R.id.ok).performClick();
        idleUntil("the server", () -> names(list).contains("192.168.1.20"));

        tap(list, "192.168.1.20");
        idleUntil("its exports", () -> names(list).equals(List.of("..", "music")));
    }

    private static Dialog editBar(FileActivity activity) {
        idleUntil("the edit bar", () -> editBarFragment(activity) != null && editBarFragment(activity).getDialog() != null
                && editBarFragment(activity).getDialog().isShowing());
        return editBarFragment(activity).getDialog();
    }

    private static androidx.fragment.app.DialogFragment editBarFragment(FileActivity activity) {
        return (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FileEdit");
    }

    private static List<String> namesIn(JsonArray folder) {
        List<String> names = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : folder) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** The path bar's rows joined as they read. */
    private static String pathBar(FileActivity activity) {
        RecyclerView path = activity.findViewById(R.id.path_list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < path.getAdapter().getItemCount(); i++) {
            path.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            TextView name = path.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name);
            text.append(i == 0 ? "" : "  ").append(name.getText());
        }
        return text.toString();
    }
}
