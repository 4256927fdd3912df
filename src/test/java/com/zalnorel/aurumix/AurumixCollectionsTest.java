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

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.AurumixPaths;
import device.DeviceRule;

/**
 * Aurumix collections (J23 job 5): favourite albums, followed singers, favourite and own playlists,
 * creating and deleting a playlist, each opened with the Intent the mine page builds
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
    public void createsAPlaylistAndDeletesIt() {
        ArmCollectionPlayListActivity playlists = open(ArmCollectionPlayListActivity.class, new Intent().putExtra("collectNum", "2")
                .putExtra("ownNum", "2").putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserPlaylist"));
        RecyclerView own = playlists.findViewById(R.id.rv_play_list);
        idleUntil("the own playlists", () -> count(own) == 2);

        // a name left empty keeps the dialog open and sends nothing
        playlists.getMBinding().ivCreate.performClick();
        ArmCreatePlaylistDialog create = dialog(playlists.getSupportFragmentManager(), ArmCreatePlaylistDialog.class);
        create.getMBinding().tvConfirm.performClick();
        idleFor(200);
        assertTrue(create.isAdded());
        assertEquals(Arrays.asList("Road Trip", "Morning Run"), aurumix().ownPlaylistNames());

        create.getMBinding().etName.setText("Night Drive");
        create.getMBinding().tvConfirm.performClick();
        idleUntil("the new playlist", () -> count(own) == 3);
        assertEquals(Arrays.asList("Road Trip", "Morning Run", "Night Drive"), aurumix().ownPlaylistNames());
        assertTrue(shows(row(own, 2), "Night Drive"));
        assertEquals(playlists.getString(R.string.arm_own_s, "3"), String.valueOf(playlists.getMBinding().tvOwn.getText()));

        Fragment ownTab = playlists.getSupportFragmentManager().findFragmentById(R.id.fl_album_list);
        row(own, 2).findViewById(R.id.iv_more).performClick();
        dialog(ownTab.getChildFragmentManager(), ArmOwnPlaylistEditDialog.class).getMBinding().llDelete.performClick();
        ArmCommonDialog confirm = dialog(ownTab.getChildFragmentManager(), ArmCommonDialog.class);
        assertEquals(playlists.getString(R.string.arm_delete_this_playlist), String.valueOf(confirm.getMBinding().tvMessage.getText()));
        confirm.getMBinding().tvConfirm.performClick();
        idleUntil("the playlist deleted", () -> count(own) == 2);
        assertEquals(Arrays.asList("Road Trip", "Morning Run"), aurumix().ownPlaylistNames());
        assertFalse(shows(own, "Night Drive"));
        assertEquals(playlists.getString(R.string.arm_own_s, "2"), String.valueOf(playlists.getMBinding().tvOwn.getText()));
        assertNotNull(row(own, 1));
    }
}
