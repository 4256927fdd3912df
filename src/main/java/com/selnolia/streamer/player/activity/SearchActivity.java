/*
 * Search screen driven by a TV remote: typing in the search layout posts a "startSearch" EventType
 * on EventBus, and four result fragments (tracks, artists, albums, file names) sit in a ViewPager
 * chosen through a horizontal tab RecyclerView. Incoming EventType messages named
 * refreshTrackCount, refreshArtistCount, refreshAlbumCount and refreshFileCount store a result
 * count per tab. These counts steer D-pad focus: when the selected tab has zero results, focus
 * goes to the search layout's delete area instead of an empty list. With empty text the screen
 * shows either the search history (the newest ten database rows, loaded by DataFilterTask) or a
 * tip layout when no history exists. The focus flags are public and static, so their values are
 * shared across instances and outlive any one activity.
 */
package com.selnolia.streamer.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.SearchHistoryInfo;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.selnolia.control.phone.database.SearchHistoryInfoDao;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.SearchHistoryAdapter;
import com.selnolia.streamer.player.adapter.SearchTabItemAdapter;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;
import com.selnolia.streamer.player.bean.EventType;
import com.selnolia.streamer.player.bean.SearchFocusEvent;
import com.selnolia.streamer.player.databinding.ActivitySearchContentTvBinding;
import com.selnolia.streamer.player.dialog.ConfirmDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.search.SearchAlbumFragment;
import com.selnolia.streamer.player.fragment.search.SearchArtistFragment;
import com.selnolia.streamer.player.fragment.search.SearchMusicByFileNameFragment;
import com.selnolia.streamer.player.fragment.search.SearchMusicFragment;
import com.selnolia.streamer.player.tools.SearchUtils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.view.SearchLayout;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;
import org.garrotec.tool.recycle.RecycleTask;
import org.garrotec.tool.recycle.TaskAdapter;

/**
 * @description  搜索界面
 */
public class SearchActivity extends AudioBaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<SearchHistoryInfo> {
    public static final int REQUEST_CODE_CHANGE_COVER = 666;
    // 列表项获焦
    public static boolean isListItemFocused;
    // 返回上次聚焦的位置,若执行了isSelectFocus还是false，则为原来的位置
    public static boolean isSelectFocus;
    private ActivitySearchContentTvBinding mBinding;
    private SearchTabItemAdapter mItemAdapter;
    private SearchHistoryAdapter historyAdapter;
    private DataFilterTask mFilterTask;
    /**
     * Set to true in onCreate, when the tab list gains focus, when text is cleared and when a
     * history item is picked, and reset only in onDestroy; dispatchKeyEvent reads it to decide
     * whether Back finishes the screen.
     */
    public static boolean isBackPressed;
    /**
     * Result counts per tab index 0 to 3, filled by onEvent(EventType); zero, also the default
     * before any event, means that tab's list is empty and focus should skip it.
     */
    private int mRefreshTrackCount, mRefreshArtistCount, mRefreshAlbumCount, mRefreshFileCount;
    private int from = -1;
    /**
     * Both positions are tab indices matching fragmentList order (0 tracks, 1 artists, 2 albums, 3
     * file names); the focused tab can differ from the selected page.
     */
    private int mLastPosition = 0;//最后聚焦项
    private int mLastClickedPosition = 0;//点击项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built so Back finishes the screen from the start.
        isBackPressed = true;
        initView();
    }

    /**
     * Each message name maps to one tab index. If that tab is selected and its count is 0, the
     * delete layout gets a Right-key handler that jumps to the tabs; otherwise its handler is
     * replaced by one that consumes nothing. Example: refreshAlbumCount with index 0 while
     * mLastClickedPosition is 2 arms setViewFocus.
     */
    @Subscribe
    public void onEvent(EventType eventType) {
        if (eventType.getMessage().equals("refreshTrackCount")) {
            mRefreshTrackCount = eventType.getIndex();
            if (mLastClickedPosition == 0) {
                if (eventType.getIndex() == 0) {
                    setViewFocus(mBinding.searchLayout.getDeleteLayout());
                } else {
                    mBinding.searchLayout.getDeleteLayout().setOnKeyListener((v, keyCode, event) -> false);
                }
            }
        }
        if (eventType.getMessage().equals("refreshArtistCount")) {
            mRefreshArtistCount = eventType.getIndex();
            if (mLastClickedPosition == 1) {
                if (eventType.getIndex() == 0) {
                    setViewFocus(mBinding.searchLayout.getDeleteLayout());
                } else {
                    mBinding.searchLayout.getDeleteLayout().setOnKeyListener((v, keyCode, event) -> false);
                }
            }
        }
        if (eventType.getMessage().equals("refreshAlbumCount")) {
            mRefreshAlbumCount = eventType.getIndex();
            if (mLastClickedPosition == 2) {
                if (eventType.getIndex() == 0) {
                    setViewFocus(mBinding.searchLayout.getDeleteLayout());
                } else {
                    mBinding.searchLayout.getDeleteLayout().setOnKeyListener((v, keyCode, event) -> false);
                }
            }
        }
        if (eventType.getMessage().equals("refreshFileCount")) {
            mRefreshFileCount = eventType.getIndex();
            if (mLastClickedPosition == 3) {
                if (eventType.getIndex() == 0) {
                    setViewFocus(mBinding.searchLayout.getDeleteLayout());
                } else {
                    mBinding.searchLayout.getDeleteLayout().setOnKeyListener((v, keyCode, event) -> false);
                }
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBinding = ActivitySearchContentTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
        mBinding.ivDelete.setOnClickListener(this);
        // Order matters: initFragment creates mItemAdapter, which the key listeners below call,
        // and initHistorySearchData ends in initSearchTipsLayout, which sets the final visibility
        // of the three areas.
        initSearchLayout();
        initFragment();
        initHistorySearchData();

        // Right or Up on the search layout jumps to the last-focused tab only while results are
        // visible; otherwise returning false lets normal focus search run.
        mBinding.searchLayout.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP) && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mBinding.searchResultLayout.getVisibility() == View.VISIBLE) {
                    TvRecyclerViewUtils.setFocusView(mBinding.tabRecycler, mLastPosition);
                    mItemAdapter.setCurrentFocusPosition(mLastPosition, false, mLastClickedPosition);
                    return true;
                }
            }
            return false;
        });
        // Positions where (position + 1) % 6 == 0 (5, 11, 17 and so on) are the last item of each
        // group of six; Right there is consumed while results show and the selected tab has no
        // results, so focus cannot move into an empty list.
        mBinding.searchLayout.getKeyAdapter().setOnItemKeyListener((v, keyCode, event, f, position) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mBinding.searchHistoryLayout.getVisibility() == View.GONE) {
                    if ((position + 1) % 6 == 0) {
                        if (mLastClickedPosition == 0 && mRefreshTrackCount == 0) {
                            return true;
                        } else if (mLastClickedPosition == 1 && mRefreshArtistCount == 0) {
                            return true;
                        } else if (mLastClickedPosition == 2 && mRefreshAlbumCount == 0) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
    }

    /**
     * @param view 删除布局
     * @description  删除布局按右键时将焦点转移到顶部tab
     */
    private void setViewFocus(View view) {
        // Replaces any key listener already set on the view, including the pass-through one
        // installed by onEvent.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mBinding.searchResultLayout.getVisibility() == View.VISIBLE) {
                    TvRecyclerViewUtils.setFocusView(mBinding.tabRecycler, mLastPosition);
                    mItemAdapter.setCurrentFocusPosition(mLastPosition, false, mLastClickedPosition);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * The tab titles and fragments must keep the same length and order, because a tab index is
     * used directly as the ViewPager page index.
     */
    private void initFragment() {
        List<String> tabList = Arrays.asList(getString(R.string.tab_text_1), getString(R.string.tab_text_2), getString(R.string.tab_text_3),
                getString(R.string.tab_text_6));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SearchMusicFragment.newInstance());
        fragmentList.add(SearchArtistFragment.newInstance());
        fragmentList.add(SearchAlbumFragment.newInstance());
        fragmentList.add(SearchMusicByFileNameFragment.newInstance());
        TabAdapter tabAdapter = new TabAdapter<>(getSupportFragmentManager(), fragmentList, tabList);
        mItemAdapter = new SearchTabItemAdapter(this);
        ListLayoutManager layoutManager = new ListLayoutManager(this, TwoWayLayoutManager.Orientation.HORIZONTAL);
        mBinding.tabRecycler.setLayoutManager(layoutManager);
        mItemAdapter.setList(tabList);
        mBinding.tabRecycler.setSpacingWithMargins(0, 66);
        mBinding.tabRecycler.setAdapter(mItemAdapter);
        mBinding.tabRecycler.setSelectedItemAtCentered(true);
        mBinding.tabRecycler.setMenu(true);
        mBinding.viewPager.setAdapter(tabAdapter);
        // With four pages, a limit of 3 keeps every page created while any other page is shown.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setCurrentItem(0, false);
        // Focus alone updates only mLastPosition and the highlight; the page changes only on
        // click.
        mItemAdapter.setOnItemFocusChangeListener((v, hasFocus, from, postion) -> {
            mLastPosition = postion;
            AnimationUtil.showNavigationItemAnimation(v, hasFocus);
            if (hasFocus) {
                mItemAdapter.setCurrentFocusPosition(mLastPosition, false, mLastClickedPosition);
            }
        });
        // A click selects the tab: focus, focused and selected positions all move to it, and the
        // page switches without a smooth scroll.
        mItemAdapter.setOnItemClickListener((v, from, postion) -> {
            TvRecyclerViewUtils.setFocusView(mBinding.tabRecycler, postion);
            mLastPosition = postion;
            mLastClickedPosition = postion;
            mItemAdapter.setCurrentFocusPosition(postion, false, postion);
            mBinding.viewPager.setCurrentItem(postion, false);
        });
        // Losing focus clears isSelectFocus and redraws the tabs with the flag set to true,
        // keeping the selected tab index.
        mBinding.tabRecycler.setFocusLostListener((v, from) -> {
            isSelectFocus = false;
            mItemAdapter.setCurrentFocusPosition(mLastPosition, true, mLastClickedPosition);
        });
        mBinding.tabRecycler.setGainFocusListener((v, from) -> {
            isSelectFocus = true;
            isBackPressed = true;
        });
        // At the list border, Up and Right are consumed so focus stays on the tabs. Down goes to
        // the delete layout when the selected tab is empty; otherwise it posts a SearchFocusEvent
        // carrying the selected tab on LiveEventBus and consumes the key, leaving the focus move
        // to that event's observers. Left falls through.
        mBinding.tabRecycler.setOnInBorderKeyEventListener((direction, view) -> {
            // 焦点方向向上或向右时拦截
            if (direction == View.FOCUS_UP || direction == View.FOCUS_RIGHT) {
                return true;
            } else if (direction == View.FOCUS_DOWN) {
                if (setFocusPosition()) return true;
                isSelectFocus = false;
                mItemAdapter.setCurrentFocusPosition(mLastPosition, true, mLastClickedPosition);
                LiveEventBus.get(SearchFocusEvent.class).post(new SearchFocusEvent(mLastClickedPosition));
                return true;
            }
            return false;
        });
    }

    /**
     * @return 如果是空白布局，将顶部tab焦点转移到删除布局
     */
    private boolean setFocusPosition() {
        // Example: with tab 3 selected and mRefreshFileCount 0, the tabs are redrawn, the delete
        // layout takes focus and true tells the caller the key is handled.
        if (mLastClickedPosition == 0 && mRefreshTrackCount == 0) {
            isSelectFocus = false;
            mItemAdapter.setCurrentFocusPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.searchLayout.deleteLayoutRequestFocus();
            return true;
        } else if (mLastClickedPosition == 1 && mRefreshArtistCount == 0) {
            isSelectFocus = false;
            mItemAdapter.setCurrentFocusPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.searchLayout.deleteLayoutRequestFocus();
            return true;
        } else if (mLastClickedPosition == 2 && mRefreshAlbumCount == 0) {
            isSelectFocus = false;
            mItemAdapter.setCurrentFocusPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.searchLayout.deleteLayoutRequestFocus();
            return true;
        } else if (mLastClickedPosition == 3 && mRefreshFileCount == 0) {
            isSelectFocus = false;
            mItemAdapter.setCurrentFocusPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.searchLayout.deleteLayoutRequestFocus();
            return true;
        }
        return false;
    }

    //初始化搜索布局
    private void initSearchLayout() {
        mBinding.searchLayout.setSearchHint(getString(R.string.search_hint));
        mBinding.searchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {
            @Override
            public void onSearchTextChange(String text) {
                // Empty text hides results and lets initSearchTipsLayout choose between history
                // and the tip.
                if (TextUtils.isEmpty(text)) {
                    mBinding.searchResultLayout.setVisibility(View.GONE);
                    initSearchTipsLayout();
                } else {
                    mBinding.searchResultLayout.setVisibility(View.VISIBLE);
                    mBinding.searchHistoryLayout.setVisibility(View.GONE);
                    mBinding.tipLayout.setVisibility(View.GONE);
                    // Each text change posts its own search 100 ms later on the current thread's
                    // looper; none is cancelled, so typing "ab" quickly runs a search for "a" and
                    // then one for "ab".
                    new Handler().postDelayed(() -> startSearch(text), 100);
                }
            }

            @Override
            public void clearSearchText(String text) {
                // An empty query is posted first to reset the result fragments; the cleared text,
                // if not empty, is then saved as history and the history list is rebuilt.
                EventBus.getDefault().post(new EventType("startSearch", ""));
                if (!TextUtils.isEmpty(text)) {
                    SearchUtils.saveSearchHistory(text);
                    initHistorySearchData();
                }
                isBackPressed = true;
            }
        });
    }

    //初始化历史记录布局
    private void initHistorySearchData() {
        // Called from initView, clearSearchText and after delete-all; each call builds a new
        // adapter and task, and mFilterTask is replaced with the new task.
        historyAdapter = new SearchHistoryAdapter(this);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.historyList.setLayoutManager(layoutManager);
        mBinding.historyList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        // Integer.MAX_VALUE as page size makes the task load every row; onResult trims the list to
        // ten.
        mFilterTask = new DataFilterTask(mBinding.historyList, historyAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
        initSearchTipsLayout();
    }

    /**
     * @description  初始化tip布局
     */
    private void initSearchTipsLayout() {
        // Visibility depends only on whether any history row exists in the database, not on what
        // the adapter currently holds.
        long count = DatabaseManager.getSession().getSearchHistoryInfoDao().count();
        if (count > 0) {
            mBinding.tipLayout.setVisibility(View.GONE);
            mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
            mBinding.searchResultLayout.setVisibility(View.GONE);
        } else {
            mBinding.tipLayout.setVisibility(View.VISIBLE);
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
            mBinding.searchResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            // On confirm, every history row is deleted and the history area is rebuilt, so the
            // list empties and the tip layout appears.
            new ConfirmDialog<>(this, getString(R.string.msg_delete_search_history), (d, w) -> {
                DatabaseManager.getSession().getSearchHistoryInfoDao().deleteAll();
                initHistorySearchData();
            }).show();
        }
    }

    private void startSearch(String text) {
        // The query is upper-cased with Locale.ROOT, so "abc" becomes "ABC" whatever the device
        // locale; reload then refreshes the history list through the current task.
        EventBus.getDefault().post(new EventType("startSearch", text.toUpperCase(Locale.ROOT)));
        reload();
        isSelectFocus = false;
        mItemAdapter.setCurrentFocusPosition(mLastPosition, true, mLastClickedPosition);
    }

    @Override
    public void onItemClick(View view, List<SearchHistoryInfo> list, int position) {
        // Filling the search field with the stored name and moving focus to the delete layout lets
        // the user act on the picked entry right away.
        SearchHistoryInfo historyInfo = list.get(position);
        mBinding.searchLayout.setSearchText(historyInfo.getSearchName());
        mBinding.searchLayout.deleteLayoutRequestFocus();
        isBackPressed = true;
    }

    /**
     * @description  刷新历史View
     */
    private void reload() {
        // Re-runs the current task's query immediately instead of building a new task.
        mFilterTask.executeImmediately();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These flags are static and outlive the activity, so they are reset here.
        isListItemFocused = false;
        isBackPressed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FocusEvent focusEvent) {
        // Runs on the main thread and returns focus to the last-focused tab.
        TvRecyclerViewUtils.setFocusView(mBinding.tabRecycler, mLastPosition);
        mItemAdapter.setCurrentFocusPosition(mLastPosition, false, mLastClickedPosition);
    }

    /**
     * @description  重写onKey事件返回页面
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only Back key-down is handled here: when isBackPressed is true, non-empty text is saved
        // as history before finishing; otherwise focus returns to the tabs. Either way the key is
        // consumed, and all other keys go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isBackPressed) {
                String text = mBinding.searchLayout.getSearchText();
                if (!TextUtils.isEmpty(text)) {
                    SearchUtils.saveSearchHistory(text);
                }
                finish();
            } else {
                TvRecyclerViewUtils.setFocusView(mBinding.tabRecycler, mLastPosition);
                mItemAdapter.setCurrentFocusPosition(mLastPosition, false, mLastClickedPosition);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @description  历史记录显示：获取数据库数据并显示
     */
    private class DataFilterTask extends RecycleTask<Object, SearchHistoryInfo> {

        public DataFilterTask(RecyclerView result, TaskAdapter<SearchHistoryInfo> adapter, int pageSize) {
            super(result, adapter, pageSize);
        }

        @Override
        protected List<SearchHistoryInfo> getNewList() {
            // Newest searches first, ordered by SearchTime descending.
            List<SearchHistoryInfo> list = DatabaseManager.getSession().getSearchHistoryInfoDao().queryBuilder()
                    .orderDesc(SearchHistoryInfoDao.Properties.SearchTime).build().list();
            return list;
        }

        @Override
        protected Long getKey(SearchHistoryInfo searchHistoryInfo) {
            // The database id is the key used to match old and new rows; isChanged below compares
            // them with equals.
            return searchHistoryInfo.getId();
        }

        @Override
        protected boolean isChanged(SearchHistoryInfo oldItem, SearchHistoryInfo newItem) {
            return !Objects.equals(oldItem, newItem);
        }

        @Override
        protected void onResult(RecycleResult<SearchHistoryInfo> result) {
            List<SearchHistoryInfo> lists = result.getList();
            List<SearchHistoryInfo> subList;
            // At most ten entries are shown: with 25 rows, only the ten newest reach the adapter.
            // subList is a view over the result list, not a copy.
            if (lists.size() > 10) {
                subList = lists.subList(0, 10);
            } else {
                subList = lists;
            }

            historyAdapter.setList(subList);
            int count = historyAdapter.getItemCount();
            // INVISIBLE rather than GONE keeps the delete icon's space in the layout when there is
            // no history.
            mBinding.ivDelete.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
