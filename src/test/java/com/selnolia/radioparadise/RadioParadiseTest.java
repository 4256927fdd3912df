package com.selnolia.radioparadise;

import static com.selnolia.radioparadise.RpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.radioparadise.activity.RadioHistoryActivity;
import com.selnolia.radioparadise.activity.RadioMainActivity;
import com.selnolia.radioparadise.adapter.ChannelAdapter;
import com.selnolia.radioparadise.bean.ChannelBean;
import com.selnolia.radioparadise.dialog.MusicScoreDialog;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * The Radio Paradise jobs through the part's screens, the saved device being the stand-in. The
 * channel list, histories and comments come from Radio Paradise's own site, which these tests do
 * not reach: where a job needs channels, the test puts them in the list as the site's answer would.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioParadiseTest {

    @Rule
    public DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RpTestSupport.localOnly(app);
    }

    static RadioMainActivity open(Application app) {
        return Robolectric.buildActivity(RadioMainActivity.class, new Intent(app, RadioMainActivity.class)).setup().get();
    }

    static List<ChannelBean> channels(String... chanAndTitle) {
        List<ChannelBean> list = new ArrayList<>();
        for (int i = 0; i < chanAndTitle.length; i += 2) {
            ChannelBean bean = new ChannelBean();
            bean.setChan(chanAndTitle[i]);
            bean.setTitle(chanAndTitle[i + 1]);
            list.add(bean);
        }
        return list;
    }

    static void signIn(RadioMainActivity main, String email, String password) {
        main.findViewById(R.id.layout_user).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_name)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void opensWithTheAccountTheDeviceHolds() throws Exception {
        RadioMainActivity main = open(app);
        TextView user = main.findViewById(R.id.tv_user);
        waitFor("the guest account", () -> "Guest".contentEquals(user.getText()));
        assertEquals("8000001", SharePreferencesUtil.getString(app, SharePreferencesUtil.USER_ID, ""));
    }

    @Test
    public void playsAPickedStationAndShowsItsSong() throws Exception {
        RadioMainActivity main = open(app);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        ChannelAdapter adapter = (ChannelAdapter) list.getAdapter();
        adapter.setList(channels("0", "Main Mix", "2", "Rock Mix"));
        waitFor("the channel rows", () -> list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        waitFor("Rock Mix marked as playing", () -> adapter.getCheckPos() == 1);
        waitFor("the channel's song", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            return row != null && "Iron Bridge".contentEquals(((TextView) row.itemView.findViewById(R.id.text)).getText())
                    && "Northline".contentEquals(((TextView) row.itemView.findViewById(R.id.tv_artist)).getText());
        });
    }

    @Test
    public void historyOpensWithATabPerChannel() throws Exception {
        RadioMainActivity main = open(app);
        ((ChannelAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter())
                .setList(channels("0", "Main Mix", "1", "Mellow Mix", "2", "Rock Mix"));

        main.findViewById(R.id.layout_history).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RadioHistoryActivity.class.getName(), started.getComponent().getClassName());
        RadioHistoryActivity history = Robolectric.buildActivity(RadioHistoryActivity.class, started).setup().get();

        RecyclerView tabs = history.findViewById(R.id.recycler_view);
        waitFor("three channel tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3
                && tabs.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Mellow Mix", ((TextView) tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_label)).getText().toString());
    }

    @Test
    public void signsInAndRatesASong() throws Exception {
        RadioMainActivity main = open(app);
        TextView user = main.findViewById(R.id.tv_user);
        waitFor("the guest account", () -> "Guest".contentEquals(user.getText()));

        signIn(main, "listener@example.org", "paradise");
        waitFor("the signed-in account", () -> "listener".contentEquals(user.getText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int[] rated = {-1};
        MusicScoreDialog score = new MusicScoreDialog.Builder(main)
                .setTitle("Iron Bridge").setSongId("41003").setScore(0)
                .setMusicScoreListener(s -> rated[0] = s)
                .create();
        score.show();
        RecyclerView scores = score.findViewById(R.id.recycler_score);
        waitFor("the score choices", () -> scores.findViewHolderForAdapterPosition(3) != null);
        scores.findViewHolderForAdapterPosition(3).itemView.performClick();

        waitFor("the rating to be taken", () -> rated[0] == 7);
        assertFalse(score.isShowing());
    }
}
