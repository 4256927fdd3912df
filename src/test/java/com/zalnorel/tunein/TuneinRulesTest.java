package com.zalnorel.tunein;

import static device.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnorel.tunein.activity.TuneinAccountActivity;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.bean.BannerItemVo;
import com.zalnorel.tunein.bean.HorizontalListItemVo;
import com.zalnorel.tunein.bean.LinkListItemVo;
import com.zalnorel.tunein.bean.LocationItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.bean.VerticalListItemVo;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.config.TuneinConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * The rules the TuneIn jobs rest on: how the directory's rows become the screens' rows
 * (TuneinHelper.convert), and an expired login renewed with the refresh token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TuneinRulesTest {

    private final DeviceRule device = new DeviceRule();
    private final TuneinScreens tunein = new TuneinScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(tunein);

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void directoryRowsBecomeBannersCappedRowsListsLocationsAndLinks() {
        List<ItemDTO> items = items("["
                + "{'GuideId':'card','ContainerType':'Card','Children':[" + children(1, "") + "]},"
                + "{'GuideId':'featured','Presentation':{'Layout':'Carousel'},'Children':[" + children(3, "") + "]},"
                + "{'GuideId':'popular','Title':'Popular','Presentation':{'Layout':'Gallery'},'Children':[" + children(20, "") + "]},"
                + "{'GuideId':'few','Title':'Few','Children':[" + children(8, "") + "]},"
                + "{'GuideId':'empty','Title':'Empty','Presentation':{'Layout':'List'},'Children':[]},"
                + "{'GuideId':'genres','Title':'Genres','Children':[" + children(2, "Link") + "]},"
                + "{'GuideId':'regions','Type':'Container','ContainerType':'Regions','Children':["
                + "{'Title':'','AccessibilityTitle':'Europe','Actions':{'Browse':{'Url':'/regions/eu'}}},"
                + "{'Title':'Asia','Actions':{'Browse':{'Url':'/regions/as'}}}]},"
                + "{'GuideId':'languages','Title':'Languages','Type':'Container','ContainerType':'Languages','Children':[" + children(2, "") + "]}"
                + "]");

        List<TuneinItemVo> rows = new TuneinHelper().convert(items);

        List<String> ids = new ArrayList<>();
        for (TuneinItemVo row : rows) {
            ids.add(row.getId());
        }
        // the card and the empty list are left out
        assertEquals(List.of("featured", "popular", "few", "genres", "regions", "languages"), ids);
        assertEquals(3, ((BannerItemVo) rows.get(0)).getItemVoList().size());
        HorizontalListItemVo popular = (HorizontalListItemVo) rows.get(1);
        assertEquals(TuneinHelper.MAX_ITEM_SHOW_COUNT, popular.getSquareItemVoList().size());
        assertTrue(popular.isShowMore());
        assertFalse(((HorizontalListItemVo) rows.get(2)).isShowMore());
        VerticalListItemVo genres = (VerticalListItemVo) rows.get(3);
        assertEquals("Station 1", genres.getCommonItemVoList().get(0).getTitle());
        LocationItemVo regions = (LocationItemVo) rows.get(4);
        assertEquals("Europe", regions.getTabVoList().get(0).getTitle());
        assertEquals("/regions/as", regions.getTabVoList().get(1).getUrl());
        assertEquals(2, ((LinkListItemVo) rows.get(5)).getLinkItemVos().size());
        assertTrue(new TuneinHelper().convert(null).isEmpty());
    }

    @Test
    public void anExpiredLoginIsRenewedWithTheRefreshTokenAndTheAccountStillLoads() {
        TuneinConfig.setTuneinAccessToken(app, "Bearer expired");
        TuneinConfig.setTuneinRefreshToken(app, "tunein-standin-refresh");

        Activity account = Robolectric.buildActivity(TuneinAccountActivity.class,
                new Intent(app, TuneinAccountActivity.class)).setup().get();

        idleUntil("account", () -> "sample.listener".equals(TuneinScreens.text(account, R.id.name)));
        assertEquals(1, tunein.requests("/api/v1/auth/refresh").size());
        assertEquals("Bearer " + tunein.server().accessToken(), TuneinConfig.getTuneinAccessToken(app));
        assertEquals(2, tunein.requests("/profiles/me?").size());
    }

    private static List<ItemDTO> items(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), new TypeToken<List<ItemDTO>>() { }.getType());
    }

    private static String children(int count, String layout) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            if (i > 1) {
                sb.append(',');
            }
            sb.append("{'GuideId':'s").append(i).append("','Title':'Station ").append(i)
                    .append("','Presentation':{'Layout':'").append(layout).append("'},")
                    .append("'Actions':{'Play':{'GuideId':'s").append(i).append("'}}}");
        }
        return sb.toString();
    }
}
