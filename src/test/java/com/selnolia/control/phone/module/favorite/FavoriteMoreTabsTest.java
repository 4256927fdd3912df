package com.selnolia.control.phone.module.favorite;

import static com.selnolia.control.phone.module.favorite.FavoriteScreens.bringsIntoView;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.open;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.page;
import static device.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.module.favorite.fragment.AirableFavoriteFragment;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.module.favorite.fragment.AppleMusicFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.LautFmFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.PodcastFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.PrestoFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.SonyFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.SpreakerFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.TuneinFavoriteFragment;
import com.selnolia.lautfm.activity.LautStationDetailsActivity;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.ui.activity.PodcastDetailsActivity;
import com.selnolia.prestomusic.PrestoServerRule;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.sonymusic.SonyScreens;
import com.selnolia.sonymusic.activity.SonyAlbumActivity;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.zalnorel.applemusic.AppleMusicApiRule;
import com.zalnorel.spreaker.SpreakerRule;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Token;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tunein.TuneinScreens;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import device.AirableServerStandIn;
import device.DeviceRule;
import device.LautfmServerStandIn;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The favourites tabs of the online parts FavoriteOnlineTest leaves, in
 * FavoriteMainActivity as the home opens it, each against its part's stand-in: the tab lists two
 * favourites the stand-in holds and a tap opens one in the part's own screen (the phone layout:
 * an activity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavoriteMoreTabsTest {

    private final DeviceRule device = new DeviceRule();
    private final SonyScreens sony = new SonyScreens(device);
    private final PrestoServerRule presto = new PrestoServerRule(device);
    private final AppleMusicApiRule appleMusic = new AppleMusicApiRule(device);
    private final SpreakerRule spreaker = new SpreakerRule(device);
    private final TuneinScreens tunein = new TuneinScreens(device);
    private AirableServerStandIn airable;
    private final ExternalResource lautfmPodcastsAndAirable = new ExternalResource() {
        private LautfmServerStandIn lautfm;

        @Override
        protected void before() throws Throwable {
            airable = new AirableServerStandIn().start(0);
            OnlineConstant.baseUrl = airable.baseUrl();
            lautfm = new LautfmServerStandIn().start(0);
            LAutFmApiUtils.setApiHost(lautfm.baseUrl());
            // PodcastRetrofitUtil builds its client once, for the device saved then
            Field api = PodcastRetrofitUtil.class.getDeclaredField("mApiService");
            api.setAccessible(true);
            api.set(PodcastRetrofitUtil.getInstance(), null);
        }

        @Override
        protected void after() {
            LAutFmApiUtils.setApiHost(null);
            lautfm.stop();
            OnlineConstant.baseUrl = "";
            airable.stop();
        }
    };

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(sony).around(presto).around(appleMusic)
            .around(spreaker).around(tunein).around(lautfmPodcastsAndAirable);

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sony (the sample account signed in; it favours the albums Paper Moon 303 and Night Train
     * 302), Presto (services.prestomusic signed in; the collection holds the albums Debussy:
     * Préludes 8120002 and Blue Harbour 8120003), Apple Music (the library's playlists My Mix and
     * Road Trip) and Spreaker (user 501 signed in on the phone, following Night Jazz Hour 1001 and
     * now Rock Garage 1002).
     */
    @Test
    public void musicServicesTabsListTheSavedAlbumsPlaylistsAndShowsAndOpenOne() {
        sony.signIn();
        favourSonyAlbum(303);
        favourSonyAlbum(302);
        Intent opened = tab("sonymusic", SonyFavoriteFragment.class, "Night Train", "Paper Moon");
        assertEquals(SonyAlbumActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(302, ((SonyAlbumBean.Album) opened.getSerializableExtra("album")).getId());

        opened = tab("prestomusicsdk", PrestoFavoriteFragment.class, "Debussy: Préludes, Book 1", "Blue Harbour");
        assertEquals(PrestoAlbumActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8120002, opened.getIntExtra("albumId", 0));

        opened = tab("applemusicsdks", AppleMusicFavoriteFragment.class, "My Mix", "Road Trip");
        assertEquals(com.zalnorel.applemusic.ui.detail.DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p.5001", opened.getStringExtra("id"));

        signInToSpreaker();
        assertTrue(SpreakerApi.addShowToFavorites(501, 1002));
        opened = tab("spreakersdk", SpreakerFavoriteFragment.class, "Rock Garage", "Night Jazz Hour");
        assertEquals(com.zalnorel.spreaker.ui.detail.DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1002L, opened.getLongExtra("id", 0));
    }

    /**
     * TuneIn (services.tunein signed in; the account follows Alpine Rock FM and Morning
     * Conversations), Podcasts (services.podcast: subscribed to Tech Talk Weekly and Garden Hour)
     * and Laut.fm (services.lautfm: Popwelle, and Rockland Radio the test favours).
     */
    @Test
    public void radioAndPodcastTabsListTheFollowedStationsAndSubscriptionsAndOpenOne() {
        Intent opened = tab("tuneInradio", TuneinFavoriteFragment.class, "Alpine Rock FM", "Morning Conversations");
        assertEquals(TuneinCategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Alpine Rock FM", ((ChildrenDTO) opened.getSerializableExtra(TuneinCategoryDetailActivity.KEY_CHILDREN)).getTitle());

        opened = tab("podcastsdk", PodcastFavoriteFragment.class, "Tech Talk Weekly", "Garden Hour");
        assertEquals(PodcastDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("feedUrl").endsWith("/tech-talk.xml"));

        String[] favoured = new String[1];
        LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel("https://stream.laut.fm/rockland", "rockland", new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                favoured[0] = result;
            }

            @Override
            public void onError(String errorMessage) {
                favoured[0] = errorMessage;
            }
        });
        idleUntil("Rockland favoured", () -> favoured[0] != null);
        opened = tab("lautfmsdk", LautFmFavoriteFragment.class, "Rockland Radio", "Popwelle");
        assertEquals(LautStationDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("rockland", opened.getStringExtra("stationName"));
    }

    /**
     * An Airable service (Qobuz, the sample user signed in, as the hub keeps its addresses): the
     * collection holds the albums Northern Suites and City Lights the test adds.
     */
    @Test
    public void airableTabListsTheCollectionAndOpensAnAlbum() throws Exception {
        read("/qobuz/authenticate?username=anna%40example.test&password=secret1");
        read("/qobuz/album/qa-1/collection");
        read("/qobuz/album/qa-2/collection");
        SPUtil.setAirableBaseUrl(app, "qobuz", airable.baseUrl());
        SPUtil.setAirableRootUrl(app, "qobuz", "/qobuz");

        Intent opened = tab("qobuz", AirableFavoriteFragment.class, "Northern Suites", "City Lights");
        assertEquals(OnlineAlbumActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(airable.baseUrl() + "/qobuz/album/qa-1", opened.getStringExtra("url"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /**
     * Opens the favourites on the page of the service tagged tag, waits until it shows both
     * favourites on screen and taps the first: what that tap started.
     */
    private Intent tab(String tag, Class<? extends Fragment> type, String first, String second) {
        FragmentActivity home = open(app, tag);
        View page = page(home, type).requireView();
        idleUntil(tag + " shows " + first + " and " + second, () -> bringsIntoView(page, second) & bringsIntoView(page, first));
        FavoriteScreens.rowShowing(page, first).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        home.finish();
        return started;
    }

    /** What the Airable stand-in answers at path (the test's own call, as the hub's forms make it). */
    private String read(String path) throws Exception {
        try (InputStream in = new URL(airable.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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

    /** The phone keeps the sample user's Spreaker sign-in, as Spreaker's own sign-in saves it (GetLoginInfoLoader). */
    private void signInToSpreaker() {
        Token token = new Token();
        token.setAccessToken(spreaker.server().accessToken());
        token.setRefreshToken(spreaker.server().refreshToken());
        token.setTokenType("Bearer");
        token.setExpiresIn(3600);
        SPUtils.setToken(app, token);
        SPUtils.setUserId(app, spreaker.server().userId());
    }
}
