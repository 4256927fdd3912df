package com.selnolia.control.phone.module.favorite;

import static com.selnolia.control.phone.module.favorite.FavoriteScreens.open;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.page;
import static device.Screens.idleUntil;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.module.favorite.fragment.PrestoFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.SonyFavoriteFragment;
import com.selnolia.prestomusic.PrestoServerRule;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.sonymusic.SonyScreens;
import com.selnolia.sonymusic.activity.SonyAlbumActivity;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import device.DeviceRule;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The favourites tabs (J7 job 2) of the online parts FavoriteOnlineTest leaves, in
 * FavoriteMainActivity as the home opens it, each against its part's stand-in: the tab lists the
 * two favourites the stand-in holds and a tap opens one in the part's own screen (the phone
 * layout: an activity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavoriteMoreTabsTest {

    private final DeviceRule device = new DeviceRule();
    private final SonyScreens sony = new SonyScreens(device);
    private final PrestoServerRule presto = new PrestoServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(sony).around(presto);

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sony (the sample account signed in, favouring the albums Night Train 302 and Paper Moon 303)
     * and Presto (services.prestomusic signed in; its collection holds the albums Debussy:
     * Préludes 8120002 and Blue Harbour 8120003).
     */
    @Test
    public void sonyAndPrestoTabsListTwoFavouriteAlbumsAndOpenOne() {
        sony.signIn();
        favourSonyAlbum(303);
        favourSonyAlbum(302);
        Intent album = tab("sonymusic", SonyFavoriteFragment.class, "Night Train", "Paper Moon");
        assertEquals(SonyAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(302, ((SonyAlbumBean.Album) album.getSerializableExtra("album")).getId());

        album = tab("prestomusicsdk", PrestoFavoriteFragment.class, "Debussy: Préludes, Book 1", "Blue Harbour");
        assertEquals(PrestoAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(8120002, album.getIntExtra("albumId", 0));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /**
     * Opens the favourites on the page of the service tagged tag, waits until it shows both
     * favourites and taps the first: what that tap started.
     */
    private Intent tab(String tag, Class<? extends Fragment> type, String first, String second) {
        FragmentActivity home = open(app, tag);
        View page = page(home, type).requireView();
        idleUntil(tag + " shows " + first + " and " + second, () -> shows(page, first) && shows(page, second));
        FavoriteScreens.rowShowing(page, first).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        home.finish();
        return started;
    }

    /** The account favours a Sony album, as the album's heart does (SonyApi). */
    private void favourSonyAlbum(int id) {
        int before = sony.server().favourites(SonyScreens.CODE, "album").size();
        SonyApi.getInstance(app).addMembershipUserFavorite(this, "album", id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
        idleUntil("Sony keeps album " + id, () -> sony.server().favourites(SonyScreens.CODE, "album").size() > before);
    }
}
