/*
 * Search screen that takes a typed query, keeps a search history in the database and hands the
 * query to result pages in a tabbed pager. Each edit updates searchKey and schedules startSearch,
 * which posts a "startSearch" EventBus event carrying the upper-cased key and then reloads the
 * history list. Result pages post count events back, and onEvent forwards them to the pager
 * adapter. History rows come from DataFilterTask, which is created once in initHistorySearchData
 * and re-run through reload after searches and deletion.
 */
package com.selnolia.streamer.player.fragment.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.bean.SearchHistoryInfo;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.database.SearchHistoryInfoDao;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.SearchHistoryAdapter;
import com.selnolia.streamer.player.adapter.SearchResultPagerAdapter;
import com.selnolia.streamer.player.bean.EventType;
import com.selnolia.streamer.player.databinding.FragmentSearchBinding;
import com.selnolia.streamer.player.dialog.ConfirmDialog;
import com.selnolia.streamer.player.fragment.AudioBaseFragment;
import com.selnolia.streamer.player.tools.SearchUtils;
import com.selnolia.streamer.player.tools.Utils;
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.selnolia.streamer.player.view.SpaceItemDecoration;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;
import org.garrotec.tool.recycle.RecycleTask;
import org.garrotec.tool.recycle.TaskAdapter;

public class SearchFragment extends AudioBaseFragment implements View.OnClickListener, TextWatcher, BaseRecyclerAdapter.OnItemClickListener<SearchHistoryInfo> {

    private FragmentSearchBinding mBinding;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Trimmed text of the input field, kept current by afterTextChanged and onItemClick; an empty
     * string means there is no query, and searching is skipped.
     */
    private String searchKey = "";
    private DataFilterTask mFilterTask;
    private SearchResultPagerAdapter pagerAdapter;
    private TabLayout searchTab;
    private ViewPager viewPager;
    /**
     * Stays -1 when the fragment has no arguments; otherwise onCreate overwrites it from the
     * "from" argument.
     */
    private int from = -1;

    public static SearchFragment newInstance(int from) {
        SearchFragment lazyFragment = new SearchFragment();
        Bundle args = new Bundle();
        // The int is boxed to an Integer by putSerializable, and getInt in onCreate reads that
        // Integer back.
        args.putSerializable("from", from);
        lazyFragment.setArguments(args);
        return lazyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.from = getArguments().getInt("from");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is cached across view recreation, so initView (listeners, pager, history
        // task) runs only on the first call, and later calls return the same root view.
        if (mBinding == null) {
            mBinding = FragmentSearchBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Subscribe
    @Override
    public void onEvent(EventType event) {
        // Messages are matched exactly, and the event index is passed on as the count; any other
        // message is ignored.
        if (event.getMessage().equals("refreshTrackCount")) {
            pagerAdapter.setTrackCount(event.getIndex());
        }
        if (event.getMessage().equals("refreshArtistCount")) {
            pagerAdapter.setArtistCount(event.getIndex());
        }
        if (event.getMessage().equals("refreshAlbumCount")) {
            pagerAdapter.setAlbumCount(event.getIndex());
        }
        if (event.getMessage().equals("refreshFileCount")) {
            pagerAdapter.setFileCount(event.getIndex());
        }
    }

    private void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.clear.setOnClickListener(this);
        mBinding.search.setOnClickListener(this);
        mBinding.serachKey.addTextChangedListener(this);

        mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
        mBinding.deleteHistory.setOnClickListener(this);

        viewPager = mBinding.viewPager;
        searchTab = mBinding.searchTabs;
        pagerAdapter = new SearchResultPagerAdapter(getParentActivity(), getChildFragmentManager());
        // Keeps up to three pages on each side of the current one attached, so switching tabs does
        // not destroy and recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        searchTab.setupWithViewPager(viewPager);
        searchTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tooltips are removed again on every selection rather than once at setup.
                closeTabLayoutTips();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        initHistorySearchData();

        mBinding.serachKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed. It saves and searches only for a
                // non-empty key, but hides the keyboard in either case; other actions return false
                // so the default handling runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchKey)) {
                        SearchUtils.saveSearchHistory(searchKey);
                        startSearch();
                    }
                    Utils.hideKeyboard(mBinding.serachKey);
                    return true;
                }
                return false;
            }
        });
        //Call up the soft keyboard by default
        mBinding.serachKey.requestFocus();
        // Posting runs the keyboard request after the current layout pass, once the focused field
        // is attached to the window.
        mBinding.serachKey.post(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mBinding.serachKey, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    /**
     * The history list flows chips with a spacing of 20. Integer.MAX_VALUE as the limit places no
     * cap on the number of history rows loaded.
     */
    private void initHistorySearchData() {
        historyAdapter = new SearchHistoryAdapter(getContext());
        mBinding.historyList.setLayoutManager(new AutoFlowLayoutManager());
        mBinding.historyList.addItemDecoration(new SpaceItemDecoration(20));
        mBinding.historyList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        mFilterTask = new SearchFragment.DataFilterTask(mBinding.historyList, historyAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
        initSearchTipsLayout();
    }

    private void initSearchTipsLayout() {
        //Determine the current search history data
        if (DatabaseManager.getSession().getSearchHistoryInfoDao().count() > 0) {
            mBinding.searchTipsLayout.setVisibility(View.GONE);
            mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.searchTipsLayout.setVisibility(View.VISIBLE);
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
        }
    }


    @SuppressLint("RestrictedApi")
    private void closeTabLayoutTips() {
        // For each tab, long click is disabled; the tooltip is cleared only on API 26 and above,
        // where setTooltipText exists.
        for (int i = 0; i < searchTab.getTabCount(); i++) {
            TabLayout.Tab tab = searchTab.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.clear) {
            // Clearing the text triggers afterTextChanged, which empties searchKey, hides the
            // results and picks the tips or history panel; the empty "startSearch" event then
            // tells listeners the query is gone.
            mBinding.serachKey.setText("");
            mBinding.clear.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventType("startSearch", ""));
        } else if (id == R.id.search) {
            if (!TextUtils.isEmpty(searchKey)) {
                SearchUtils.saveSearchHistory(searchKey);
                startSearch();
            }
        } else if (id == R.id.deleteHistory) {

            // The callback ignores its confirm and bean arguments. It deletes every history row,
            // then reload refreshes the list and the delete button.
            ConfirmDialog<String> dialog = new ConfirmDialog<>(getParentActivity(), getString(R.string.msg_delete_search_history), (confirm, bean) -> {
                DatabaseManager.getSession().getSearchHistoryInfoDao().deleteAll();
                reload();
            });
            dialog.show();
        }
    }

    private void startSearch() {
        // Locale.ROOT keeps the upper-casing the same on every device locale; for example, "music"
        // always becomes "MUSIC". The reload afterwards makes a just-saved history entry appear.
        EventBus.getDefault().post(new EventType("startSearch", searchKey.toUpperCase(Locale.ROOT)));
        reload();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, "  abc " becomes "abc", and whitespace-only input counts as empty.
        searchKey = s.toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            mBinding.clear.setVisibility(View.GONE);
            mBinding.searchResultLayout.setVisibility(View.GONE);
            initSearchTipsLayout();
        } else {
            mBinding.clear.setVisibility(View.VISIBLE);
            mBinding.searchResultLayout.setVisibility(View.VISIBLE);
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
            mBinding.searchTipsLayout.setVisibility(View.GONE);

            // Each non-empty edit schedules its own startSearch 100 ms later. Earlier posts are
            // not cancelled, and each one reads searchKey when it runs, so typing "ab" quickly
            // posts two events that both carry "AB".
            new Handler().postDelayed(() -> startSearch(), 100);


        }
    }

    @Override
    public void onItemClick(View view, List<SearchHistoryInfo> data, int position) {
        // Setting the text fires afterTextChanged, which shows the results and schedules a search
        // for the chosen entry; the cursor is then moved to the end.
        searchKey = data.get(position).getSearchName();
        mBinding.serachKey.setText(searchKey);
        Editable etable = mBinding.serachKey.getText();
        Selection.setSelection(etable, etable.length());

    }

    /**
     * RecycleTask uses getKey (row id) and isChanged (equals) to compare the previous and new
     * history lists before onResult applies them.
     */
    private class DataFilterTask extends RecycleTask<Object, SearchHistoryInfo> {

        public DataFilterTask(RecyclerView list, TaskAdapter<SearchHistoryInfo> adapter, int limitCount) {
            super(list, adapter, limitCount);
        }

        @Override
        protected List<SearchHistoryInfo> getNewList() {
            // Newest searches come first, ordered by SearchTime descending.
            return DatabaseManager.getSession().getSearchHistoryInfoDao().queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.SearchTime).build().list();
        }

        @Override
        protected Long getKey(@NonNull SearchHistoryInfo searchHistoryInfo) {
            return searchHistoryInfo.getId();
        }

        @Override
        protected boolean isChanged(SearchHistoryInfo oldItem, SearchHistoryInfo newItem) {
            return !Objects.equals(oldItem, newItem);
        }

        @Override
        protected void onResult(@NonNull RecycleResult<SearchHistoryInfo> result) {
            historyAdapter.setList(result);
            int count = historyAdapter.getItemCount();
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // history.
            mBinding.deleteHistory.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void reload(){
        // Re-runs the history query with the task built in initHistorySearchData, so initView must
        // have run first.
        this.mFilterTask.executeImmediately();
    }
}
