package com.zalnorel.aurumix;

import static com.zalnorel.aurumix.AurumixBrowseTest.open;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.aurumix.activity.ArmAlbumDetailActivity;
import com.zalnorel.aurumix.activity.ArmCollectionAlbumActivity;
import com.zalnorel.aurumix.activity.ArmCollectionPlayListActivity;
import com.zalnorel.aurumix.activity.ArmCollectionSingerActivity;
import com.zalnorel.aurumix.dialog.ArmCommonDialog;
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog;
import com.zalnorel.aurumix.dialog.ArmOwnPlaylistEditDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.AurumixPaths;
import device.DeviceRule;

/**
 * Aurumix collections: favourite albums, followed singers, favourite and own playlists,
 * creating, renaming and deleting a playlist, each opened with the Intent the mine page builds
 * (ArmMineFragment: llCollectorAlbum, llCollectorSinger with singerNum, ivPlaylistEnter with
 * collectNum / ownNum / selectCollect; all with lastPageId "UserCenter" and their lastElemId).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AurumixCollectionsTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AurumixPaths aurumix() {
        return AurumixPaths.of(device.standIn());
    }

    @Before
    public void signIn() {
        aurumix().signInOnDevice();
    }

    /** A dialog the code shows (ArmBaseDialog tags it with its class's simple name), once it is up. */
    static <T extends Fragment> T dialog(FragmentManager fm, Class<T> type) {
        idleUntil(type.getSimpleName(), () -> fm.findFragmentByTag(type.getSimpleName()) != null
                && fm.findFragmentByTag(type.getSimpleName()).getView() != null);
        return type.cast(fm.findFragmentByTag(type.getSimpleName()));
    }

    @Test
    public void favouriteAlbumsAreListedWithTheirCount() {
        ArmCollectionAlbumActivity albums = open(ArmCollectionAlbumActivity.class,
                new Intent().putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserFavoriteAlbum"));
        RecyclerView list = albums.getMBinding().rvAlbumList;
        idleUntil("the favourite albums", () -> count(list) == 2);
        assertTrue(shows(row(list, 0), "Harbour Lights"));
        assertTrue(shows(row(list, 1), "Castel Live"));
        assertEquals(albums.getString(R.string.arm_collection_album) + "(2)", String.valueOf(albums.getMBinding().tvTitle.getText()));
    }

    @Test
    public void followedSingersAreListed() {
        ArmCollectionSingerActivity singers = open(ArmCollectionSingerActivity.class, new Intent().putExtra("singerNum", 2)
                .putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserFavoriteSinger"));
        RecyclerView list = singers.getMBinding().rvAlbumList;
        idleUntil("the followed singers", () -> count(list) == 2);
        assertTrue(shows(row(list, 0), "The Quiet Orbit"));
        assertTrue(shows(row(list, 1), "Ivo Castel"));
    }

    @Test
    public void playlistsShowTheOwnOnesFirstAndTheFavouritesOnTheirTab() {
        ArmCollectionPlayListActivity playlists = open(ArmCollectionPlayListActivity.class, new Intent().putExtra("collectNum", "2")
                .putExtra("ownNum", "2").putExtra("selectCollect", false).putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserPlaylist"));
        // the device lists "My like" first; the own tab leaves it out
        RecyclerView own = playlists.findViewById(R.id.rv_play_list);
        idleUntil("the own playlists", () -> count(own) == 2);
        assertTrue(shows(row(own, 0), "Road Trip"));
        assertTrue(shows(row(own, 1), "Morning Run"));

        playlists.getMBinding().tvCollection.performClick();
        idleUntil("the favourite playlists", () -> {
            RecyclerView list = playlists.findViewById(R.id.rv_play_list);
            return list != own && count(list) == 2;
        });
        RecyclerView favourites = playlists.findViewById(R.id.rv_play_list);
        assertTrue(shows(row(favourites, 0), "Focus Flow"));
        assertTrue(shows(row(favourites, 1), "Evening Calm"));
    }

    @Test
    public void createsRenamesAndDeletesAPlaylist() {
        ArmCollectionPlayListActivity playlists = open(ArmCollectionPlayListActivity.class, new Intent().putExtra("collectNum", "2")
                .putExtra("ownNum", "2").putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserPlaylist"));
        RecyclerView own = playlists.findViewById(R.id.rv_play_list);
        idleUntil("the own playlists", () -> count(own) == 2);

        // a name left empty keeps the dialog open and sends nothing
        playlists.getMBinding().ivCreate.performClick();
        ArmCreatePlaylistDialog create = dialog(playlists.getSupportFragmentManager(), ArmCreatePlaylistDialog.class);
        idleFor(300); // the dialog focuses its field 200 ms after it opens
        create.getMBinding().tvConfirm.performClick();
        idleFor(100);
        assertTrue(create.isAdded());
        assertEquals(Arrays.asList("Road Trip", "Morning Run"), aurumix().ownPlaylistNames());

        create.getMBinding().etName.setText("Night Drive");
        create.getMBinding().tvConfirm.performClick();
        idleUntil("the new playlist", () -> count(own) == 3);
        assertEquals(Arrays.asList("Road Trip", "Morning Run", "Night Drive"), aurumix().ownPlaylistNames());
        assertTrue(shows(row(own, 2), "Night Drive"));
        assertEquals(playlists.getString(R.string.arm_own_s, "3"), String.valueOf(playlists.getMBinding().tvOwn.getText()));

        // rename: the name dialog comes filled with the old name
        Fragment ownTab = playlists.getSupportFragmentManager().findFragmentById(R.id.fl_album_list);
        row(own, 2).findViewById(R.id.iv_more).performClick();
        dialog(ownTab.getChildFragmentManager(), ArmOwnPlaylistEditDialog.class).getMBinding().llRename.performClick();
        ArmCreatePlaylistDialog rename = dialog(ownTab.getChildFragmentManager(), ArmCreatePlaylistDialog.class);
        idleFor(300); // the dialog focuses its field 200 ms after it opens
        assertEquals("Night Drive", String.valueOf(rename.getMBinding().etName.getText()));
        rename.getMBinding().etName.setText("Late Drive");
        rename.getMBinding().tvConfirm.performClick();
        idleUntil("the renamed playlist", () -> shows(row(own, 2), "Late Drive"));
        assertEquals(Arrays.asList("Road Trip", "Morning Run", "Late Drive"), aurumix().ownPlaylistNames());

        row(own, 2).findViewById(R.id.iv_more).performClick();
        dialog(ownTab.getChildFragmentManager(), ArmOwnPlaylistEditDialog.class).getMBinding().llDelete.performClick();
        ArmCommonDialog confirm = dialog(ownTab.getChildFragmentManager(), ArmCommonDialog.class);
        assertEquals(playlists.getString(R.string.arm_delete_this_playlist), String.valueOf(confirm.getMBinding().tvMessage.getText()));
        confirm.getMBinding().tvConfirm.performClick();
        idleUntil("the playlist deleted", () -> count(own) == 2);
        assertEquals(Arrays.asList("Road Trip", "Morning Run"), aurumix().ownPlaylistNames());
        assertFalse(shows(own, "Late Drive"));
        assertEquals(playlists.getString(R.string.arm_own_s, "2"), String.valueOf(playlists.getMBinding().tvOwn.getText()));
        assertNotNull(row(own, 1));
    }

    @Test
    public void anAlbumUnfavouredOnItsPageLeavesTheFavouriteAlbums() {
        ActivityController<ArmCollectionAlbumActivity> controller = Robolectric.buildActivity(ArmCollectionAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArmCollectionAlbumActivity.class)
                        .putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserFavoriteAlbum")).setup();
        ArmCollectionAlbumActivity albums = controller.get();
        RecyclerView list = albums.getMBinding().rvAlbumList;
        idleUntil("the favourite albums", () -> count(list) == 2);

        // the row opens the album page (startAlbumDetail); the list pauses under it
        row(list, 0).performClick();
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertEquals(ArmAlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop();
        ArmAlbumDetailActivity album = Robolectric.buildActivity(ArmAlbumDetailActivity.class, next).setup().get();
        idleUntil("the favourite icon", () -> icon(album) == attr(album, R.attr.arm_album_details_favorites_s));
        album.getMBinding().ivLike.performClick();
        idleUntil("the album unfavoured", () -> !aurumix().favorites("albums").contains("a1")
                && icon(album) == attr(album, R.attr.arm_album_details_favorites));

        controller.start().resume();
        idleUntil("the list without it", () -> count(list) == 1);
        assertTrue(shows(row(list, 0), "Castel Live"));
        assertEquals(albums.getString(R.string.arm_collection_album) + "(1)", String.valueOf(albums.getMBinding().tvTitle.getText()));
    }

    private static int icon(ArmAlbumDetailActivity album) {
        return shadowOf(album.getMBinding().ivLike.getDrawable()).getCreatedFromResId();
    }

    private static int attr(ArmAlbumDetailActivity album, int attr) {
        TypedValue value = new TypedValue();
        album.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
