/*
 * Provides a station search screen with a stored keyword history. When the search text is empty,
 * the screen shows either the history chips or a tip layout, depending on whether the
 * RBSearchHistory table has rows. Non-empty text hides both and, 100 ms later, puts an
 * RBHomeFragment for the trimmed text into fl_content. Keywords are saved when SearchLayout
 * reports clearSearchText and when Back is pressed, and saveSearchHistory keeps at most ten rows
 * with no duplicate keyword. The delete icon clears the whole table after a confirm dialog.
 */
package com.selnolia.control.phone.online.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.RBSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.online.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selnolia.control.phone.database.RBSearchHistoryDao;
import com.selnolia.control.phone.online.adapter.RBSearchHistoryAdapter;
import com.selnolia.control.phone.online.fragment.RBHomeFragment;
import com.selnolia.view.SearchLayout;

import java.util.List;

public class RBSearchActivity extends OnlineBaseActivity implements View.OnClickListener {
    private SearchLayout mSearchLayout;
    private LinearLayout mSearchHistoryLayout;
    private ImageView mDeleteHistory;
    private RecyclerView mHistoryList;
    private RBSearchHistoryAdapter mSearchHistoryAdapter;
    private LinearLayout mTip_layout;
    /**
     * Holds the results fragment and is visible only while the search text is non-empty.
     */
    private FrameLayout mFl_content;
    private ProgressBar mProgressBar;
    private LinearLayout mNo_data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rb_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        mSearchLayout = findViewById(R.id.search_layout);
        mSearchHistoryLayout = findViewById(R.id.searchHistoryLayout);
        mDeleteHistory = findViewById(R.id.deleteHistory);
        mHistoryList = findViewById(R.id.historyList);
        mTip_layout = findViewById(R.id.tip_layout);
        mNo_data = findViewById(R.id.no_data);
        mProgressBar = findViewById(R.id.progressBar);
        mFl_content = findViewById(R.id.fl_content);
        initSearchLayout();
        initHistorySearchData();
    }

    /**
     * Builds a fresh adapter and wrapping flex layout on each call, so calling it again after a
     * save shows the list re-read from the database and resets which layout is visible.
     */
    private void initHistorySearchData() {
        mDeleteHistory.setOnClickListener(this);
        mSearchHistoryAdapter = new RBSearchHistoryAdapter(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);// 按照主轴水平对齐方式居左对齐。
        mHistoryList.setLayoutManager(flexboxLayoutManager);
        mHistoryList.setAdapter(mSearchHistoryAdapter);
        // Tapping a chip copies its keyword into the search field and moves focus inside
        // SearchLayout; it does not call search directly.
        mSearchHistoryAdapter.setOnItemClickListener((view1, list, position) -> {
            RBSearchHistory rbSearchHistory = list.get(position);
            mSearchLayout.setSearchText(rbSearchHistory.getKeyword());
            mSearchLayout.deleteLayoutRequestFocus();
        });
        loadSearchHistoryData();
        initSearchTipsLayout();
    }

    /**
     * Reads every row newest first and shows only the first ten; for example, with 25 rows,
     * positions 0 to 9 are kept through a subList view of the query result.
     */
    private void loadSearchHistoryData() {
        List<RBSearchHistory> list = DatabaseManager.getSession()
                .getRBSearchHistoryDao()
                .queryBuilder()
                .orderDesc(RBSearchHistoryDao.Properties.SearchTime)
                .build()
                .list();
        if (list.size() > 10){
            list = list.subList(0, 10);
        }
        mSearchHistoryAdapter.setList(list);
    }

    /**
     * Picks the empty-text state by row count: any history shows the chips, and none shows the tip
     * layout. fl_content is hidden either way.
     */
    private void initSearchTipsLayout() {
        long count = DatabaseManager.getSession()
                .getRBSearchHistoryDao()
                .count();
        if (count > 0){
            mTip_layout.setVisibility(View.GONE);
            mSearchHistoryLayout.setVisibility(View.VISIBLE);
            mFl_content.setVisibility(View.GONE);
            mNo_data.setVisibility(View.GONE);
        }else {
            mTip_layout.setVisibility(View.VISIBLE);
            mSearchHistoryLayout.setVisibility(View.GONE);
            mFl_content.setVisibility(View.GONE);
        }
    }

    private void initSearchLayout() {
        mSearchLayout.setSearchHint(getString(R.string.station_search_station_tips));
        mSearchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {

            @Override
            public void onSearchTextChange(String text) {
                if (TextUtils.isEmpty(text)){
                    mFl_content.setVisibility(View.GONE);
                    initSearchTipsLayout();
                }else {
                    mFl_content.setVisibility(View.VISIBLE);
                    mSearchHistoryLayout.setVisibility(View.GONE);
                    mTip_layout.setVisibility(View.GONE);
                    // Each non-empty change posts its own delayed search using the text it saw, so
                    // while the user types, several searches run in turn and the last one to run
                    // leaves its fragment in fl_content.
                    new Handler().postDelayed(() -> {
                        search(text.trim());
                    }, 100);
                }

            }

            @Override
            public void clearSearchText(String text) {
                // Whitespace-only text is not stored.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }

                saveSearchHistory(text.trim());

                // Reloads the chips so the newly saved keyword appears first.
                initHistorySearchData();
            }
        });
    }

    /**
     * Replaces whatever result fragment is in fl_content with one built for searchText. Empty text
     * does nothing, and an exception from the transaction is only printed.
     */
    private void search(String searchText) {
        if (TextUtils.isEmpty(searchText)){
            return;
        }
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, RBHomeFragment.newInstance(true, searchText)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.deleteHistory) {
            ConfirmDialog<Object> confirmObjectDialog = new ConfirmDialog<>(this);
            confirmObjectDialog.setMessage(R.string.online_delete_history);
            // After the user confirms, every row is deleted, and the resulting count of zero
            // switches the screen to the tip layout.
            confirmObjectDialog.setOnConfirmListener((dialogView, data) -> {
                                DatabaseManager.getSession().getRBSearchHistoryDao().deleteAll();
                                initSearchTipsLayout();
                    });
            confirmObjectDialog.show();
        }
    }

    /**
     * Saves keyword as the newest entry while keeping at most ten rows. For example, with ten rows
     * stored and a new keyword, the oldest row is deleted and the insert brings the count back to
     * ten. If the keyword was already stored, its old row is deleted first, nine rows remain,
     * nothing else is evicted, and the keyword returns with a new time.
     */
    private void saveSearchHistory(String keyword){
        RBSearchHistory rbSearchHistory = new RBSearchHistory();
        rbSearchHistory.setKeyword(keyword);
        rbSearchHistory.setSearchTime(System.currentTimeMillis());

        // 检查是否存在相同的 keyword
        RBSearchHistoryDao rbSearchHistoryDao = DatabaseManager.getSession().getRBSearchHistoryDao();
        // unique() expects at most one row per keyword, which this method keeps true by deleting
        // any match before it inserts.
        RBSearchHistory historyDTO = rbSearchHistoryDao.queryBuilder()
                .where(RBSearchHistoryDao.Properties.Keyword.eq(keyword))
                .unique();

        if (historyDTO != null){
            rbSearchHistoryDao.delete(historyDTO);
        }

        List<RBSearchHistory> list = rbSearchHistoryDao.queryBuilder()
                .orderAsc(RBSearchHistoryDao.Properties.SearchTime)
                .list();
        // The list is ordered oldest first, so index 0 is the row with the smallest SearchTime.
        if (list.size() >= 10){
            RBSearchHistory deleteSearchHistory = list.get(0);
            rbSearchHistoryDao.delete(deleteSearchHistory);
        }
        rbSearchHistoryDao.insert(rbSearchHistory);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key down saves non-blank search text and closes the screen, consuming the event.
        // The matching key up and all other keys go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                String searchText = mSearchLayout.getSearchText();
                if (!TextUtils.isEmpty(searchText.trim())) {
                    saveSearchHistory(searchText.trim());
                }
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
