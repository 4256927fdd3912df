package com.zalnorel.spreaker;

import static com.zalnorel.spreaker.Screens.count;
import static com.zalnorel.spreaker.Screens.deviceGet;
import static com.zalnorel.spreaker.Screens.idleUntil;
import static com.zalnorel.spreaker.Screens.items;
import static com.zalnorel.spreaker.Screens.onScreen;
import static com.zalnorel.spreaker.Screens.rowOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.CategoryVo;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.ui.auth.SpreakerAuthActivity;
import com.zalnorel.spreaker.ui.more.MoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * Spreaker (J19) through its screens, opened with the intents their callers build, against the
 * device stand-in (which holds the sample user's Spreaker login) and the Spreaker API stand-in:
 * explore lists Music Picks (Night Jazz Hour, Rock Garage) and Learn Something (Space Talk),
 * categories Music (Rock, Jazz) and Science, Night Jazz Hour's three episodes, the user follows
 * Night Jazz Hour and likes "Cool Jazz Evening".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SpreakerTest {

    private final DeviceRule device = new DeviceRule();
    private final SpreakerRule spreaker = new SpreakerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(spreaker);

    private final Application app = RuntimeEnvironment.getApplication();

    // ---- one test per job ---------------------------------------------------------------------

    /** J19.1: the discover tab's lists of shows, a list's "more", the categories tab. */
    @Test
    public void homeListsExploreRowsAndCategoriesAndMoreOpensAList() {
        FragmentActivity main = openMain();
        RecyclerView discover = page(main, 0);
        idleUntil("discover rows", () -> count(discover) == 2);
        List<String> rows = new ArrayList<>();
        for (SpreakerItemVo vo : Screens.<SpreakerItemVo>items(discover)) {
            rows.add(((ListVo) vo).getTitle());
        }
        assertEquals(List.of("Music Picks", "Learn Something"), rows);
        View row = rowOnScreen(main, discover, 0);
        RecyclerView shows = row.findViewById(R.id.recyclerView);
        assertEquals(2, count(shows));
        onScreen(main, shows.getChildAt(0));
        assertEquals("Night Jazz Hour", ((TextView) shows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.btn_more).performClick();
        Intent moreIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), moreIntent.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(MoreActivity.class, moreIntent).setup().get();
        RecyclerView moreList = more.findViewById(R.id.recyclerView);
        idleUntil("more list", () -> count(moreList) == 2);
        assertEquals("Music Picks", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        rowOnScreen(more, moreList, 1);
        assertEquals("Rock Garage", ((ShowVo) Screens.<SpreakerItemVo>items(moreList).get(1)).getTitle());

        RecyclerView categories = page(main, 1);
        idleUntil("categories", () -> count(categories) == 2);
        rowOnScreen(main, categories, 0);
        assertEquals("Music", ((CategoryVo) Screens.<SpreakerItemVo>items(categories).get(0)).getCategory().getName());
        assertTrue(spreaker.server().received.contains("GET /v2/explore/lists/301/items?limit=15"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /**
     * Spreaker's home as the online hub opens it (OnlineActivity: SpreakerMainActivity.startActivity).
     * Not yet signed in on the phone, it opens the sign-in screen, which takes the device's login.
     */
    private FragmentActivity openMain() {
        FragmentActivity main = Robolectric.buildActivity(SpreakerMainActivity.class, new Intent(app, SpreakerMainActivity.class)).setup().get();
        idleUntil("sign-in screen asked for", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SpreakerAuthActivity.class.getName(), forResult.intent.getComponent().getClassName());
        Activity auth = Robolectric.buildActivity(SpreakerAuthActivity.class, forResult.intent).setup().get();
        idleUntil("sign-in screen done", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        idleUntil("tabs", () -> tabs.getTabCount() == 3 && tabs.isShown());
        return main;
    }

    /** The list of the home's tab at position, after selecting it. */
    private static RecyclerView page(FragmentActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(position));
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        idleUntil("page " + position, () -> {
            Fragment f = home.getChildFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null && f.getView().isShown();
        });
        return home.getChildFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recyclerView);
    }
}
