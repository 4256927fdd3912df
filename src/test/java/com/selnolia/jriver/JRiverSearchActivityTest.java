package com.selnolia.jriver;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.jriver.Screens.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.jriver.activity.JRiverSearchActivity;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriver.adapter.JRiverItemAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * JRiver search: the server's files matching a word, audio only; a result plays on the
 * device; the words searched come back as history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class JRiverSearchActivityTest {

    private final DeviceRule device = new DeviceRule();
    private final JRiverServerRule jriver = new JRiverServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(jriver);

    private JRiverSearchActivity search(String word) {
        jriver.connect();
        JRiverSearchActivity search = Robolectric.buildActivity(JRiverSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
        idleUntil("the search to end", () -> search.findViewById(R.id.pb).getVisibility() == View.GONE);
        return search;
    }

    @Test
    public void searchListsTheAudioMatchesAndATapPlaysOneOnTheDevice() {
        JRiverSearchActivity search = search("blue");
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // "Blue Hour" and its video match; only the audio file is listed
        assertEquals(1, count(results));
        JRiverItemBean first = ((JRiverItemAdapter) results.getAdapter()).getItem(0);
        assertEquals("Blue Hour", first.getName());

        row(results, 0).performClick();
        idleUntil("the track playing", () -> Integer.valueOf(2001).equals(jriver.playing()));
        assertEquals("[2001]", jriver.queue());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyViewAndTheWordComesBackAsHistory() {
        JRiverSearchActivity search = search("harpsichord");
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_layout).getVisibility());

        JRiverSearchActivity again = Robolectric.buildActivity(JRiverSearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_layout).getVisibility());
        RecyclerView history = again.findViewById(R.id.recycler_history);
        assertEquals(1, count(history));
        assertEquals("harpsichord", String.valueOf(((TextView) row(history, 0).findViewById(R.id.text)).getText()));
    }

    @Test
    public void theSearchButtonWithAnEmptyBoxKeepsNoBlankWordInTheHistory() {
        search("");

        JRiverSearchActivity again = Robolectric.buildActivity(JRiverSearchActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.history_layout).getVisibility());
        assertEquals(0, count(again.findViewById(R.id.recycler_history)));
    }
}
