/*
 * Runs the search screen, where a keyword comes from the text field, the keyboard's search action,
 * the search button or a tapped history chip. Every trigger goes through searchContentByKeyWord,
 * which shows the result area and then, after a 100 ms delay, saves the keyword to history, calls
 * the Navidrome search API and reloads the history chips. Results are not drawn here: a successful
 * response is posted on the default EventBus as a SearchResultEvent. afterTextChanged keeps the
 * shared searchKeyword field in step with the input. A tab row drives a non-swipeable three-page
 * ViewPager2 whose custom tab views are recoloured on selection.
 */
package com.selnolia.navidrome_music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.bean.NavidromeSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.database.NavidromeSearchHistoryDao;
import com.selnolia.navidrome_music.R;
import com.zalnorel.plexmusic.adapter.FragmentViewPagerAdapter;
import com.selnolia.navidrome_music.adapter.SearchHistoryAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseAcitivity;
import com.selnolia.navidrome_music.bean.SearchResultEvent;
import com.selnolia.navidrome_music.databinding.NavidromeActivitySearchBinding;
import com.selnolia.navidrome_music.fragment.search.SearchAlbumListFragment;
import com.selnolia.navidrome_music.fragment.search.SearchArtistListFragment;
import com.selnolia.navidrome_music.fragment.search.SearchMusicListFragment;
import com.selnolia.navidrome_music.utils.NavidromeHistoryUtils;
import com.selnolia.navidrome_music.utils.Utils;
import com.selnolia.navidrome_musicapi.bean.SearchResultBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索页
 */
public class NavidromeSearchActivity extends NavidromeBaseAcitivity implements View.OnClickListener, TextWatcher, TabLayout.OnTabSelectedListener, TextView.OnEditorActionListener {
    private NavidromeActivitySearchBinding mBinding;
    /**
     * Trimmed text of the input, set only in afterTextChanged and in the history click handler; it
     * is null until the first text change, which TextUtils.isEmpty treats like an empty string.
     */
    private String searchKeyword;
    /**
     * Tab titles indexed by page position 0 to 2; the order must match the fragment order added to
     * the pager below.
     */
    private String[] titleArr;
    private SearchHistoryAdapter mSearchHistoryAdapter;

    /**
     * Opens the screen from any Context; no extras are passed, so the search always starts empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NavidromeSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NavidromeActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        // Built before the tab loop because getTabView indexes into this array by tab position.
        titleArr = new String[]{getString(R.string.navidrome_single), getString(R.string.navidrome_album),
                getString(R.string.navidrome_artist)};
        mBinding.back.setOnClickListener(this);
        mBinding.clear.setOnClickListener(this);
        mBinding.search.setOnClickListener(this);
        mBinding.deleteHistory.setOnClickListener(this);
        mBinding.searchContent.addTextChangedListener(this);
        // Swiping is off, so pages change only through onTabSelected calling setCurrentItem.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SearchMusicListFragment.newInstance());
        fragments.add(SearchAlbumListFragment.newInstance());
        fragments.add(SearchArtistListFragment.newInstance());
        FragmentViewPagerAdapter viewPagerAdapter = new FragmentViewPagerAdapter(this, fragments);
        mBinding.viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 3 keeps every page created, not only the visible one.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setSaveEnabled(false);
        mBinding.viewPager.setAdapter(viewPagerAdapter);
        // The configure callback is empty because each tab gets its custom view in the loop below;
        // attach() creates one tab per page, so getTabCount returns 3 there.
        new TabLayoutMediator(mBinding.searchResultTabs, mBinding.viewPager, (tab, position) -> {
        }).attach();
        for (int i = 0; i < mBinding.searchResultTabs.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.searchResultTabs.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                // setTooltipText exists only from API 26, so older devices just get long-click
                // disabled.
                if (Build.VERSION.SDK_INT >= 26) {
                    tab.view.setTooltipText(null);
                }
                // getTabView colours position 0 as selected, because the listener added afterwards
                // is not called for the tab that is already selected.
                tab.setCustomView(getTabView(i));
            }
        }
        mBinding.searchResultTabs.addOnTabSelectedListener(this);
        mBinding.searchContent.setOnEditorActionListener(this);
        mBinding.searchContent.requestFocus();
        // Posted so the keyboard request runs after the requested focus has taken effect on the
        // attached view.
        mBinding.searchContent.post(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(mBinding.searchContent,
                    InputMethodManager.SHOW_IMPLICIT);
        });
        // The search button shows only while the input has focus; searchContentByKeyWord clears
        // focus, which hides it.
        mBinding.searchContent.setOnFocusChangeListener((v, hasFocus) -> mBinding.search.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.historyList.setLayoutManager(flexboxLayoutManager);
        mSearchHistoryAdapter = new SearchHistoryAdapter(this);
        mBinding.historyList.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryAdapter.setOnItemClickListener((v, list, position) -> {
            searchKeyword = list.get(position).getKeyword();
            // setText must come before the search: it fires afterTextChanged, which hides the
            // result layout, and searchContentByKeyWord then shows it again.
            mBinding.searchContent.setText(searchKeyword);
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchContentByKeyWord(searchKeyword);
            }
        });
        initHistorySearchData();
    }

    /**
     * The parameter shadows the field, and the delayed lambda captures the parameter, so edits
     * made during the 100 ms wait do not change which keyword is saved and searched.
     */
    private void searchContentByKeyWord(String searchKeyword) {
        mBinding.searchResultLayout.setVisibility(View.VISIBLE);
        mBinding.searchMainLayout.setVisibility(View.GONE);
        mBinding.searchContent.clearFocus();
        mHandler.postDelayed(() -> {
            NavidromeHistoryUtils.saveNavidromeSearchHistory(searchKeyword);
            searchContent(searchKeyword);
            // Reloaded after the save so the new keyword appears in the chips, ordered by search
            // time.
            initHistorySearchData();
        }, 100);

    }

    /**
     * The progress bar is hidden in both callbacks; a null response only hides it and posts
     * nothing.
     */
    private void searchContent(String searchKeyword) {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().search(searchKeyword),
                new ApiCallback<SearchResultBean>() {
                    @Override
                    public void onSuccess(SearchResultBean data) {
                        mBinding.progressBar.setVisibility(View.GONE);
                        if (data != null) {
                            // Results are handed off through the default EventBus rather than
                            // given to a fragment directly.
                            EventBus.getDefault().post(new SearchResultEvent(data));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        mBinding.progressBar.setVisibility(View.GONE);
                        toast(msg);
                    }
                });
    }

    /**
     * Loads every history row, newest first by SearchTime, with no limit, and shows the history
     * section only when at least one row exists.
     */
    private void initHistorySearchData() {
        List<NavidromeSearchHistory> list = DatabaseManager.getSession().getNavidromeSearchHistoryDao().queryBuilder().orderDesc(NavidromeSearchHistoryDao.Properties.SearchTime).list();

        if (!list.isEmpty()) {
            mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
        }
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.setList(list);
        }
    }

    /**
     * Inflates with a null parent because the TabLayout attaches the view itself; pos must be 0 to
     * 2 to index titleArr.
     */
    private View getTabView(int pos) {
        View view = LayoutInflater.from(this).inflate(R.layout.navidrome_item_search_menu_tab, null);
        TextView titleTv = view.findViewById(R.id.tab_item_title);
        titleTv.setText(titleArr[pos]);
        if (pos == 0) {
            titleTv.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_title_color));
        } else {
            titleTv.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_subtitle_color));
        }
        return view;
    }

    // 设置item变化样式
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean selected) {
        View itemView = tab.getCustomView();
        if (itemView == null) {
            return;
        }
        TextView mTitleTv = itemView.findViewById(R.id.tab_item_title);
        if (selected) {
            mTitleTv.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_title_color));
        } else {
            mTitleTv.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_subtitle_color));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.search) {
            // An empty or null keyword is ignored, so the button does nothing for blank input.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchContentByKeyWord(searchKeyword);
            }
        } else if (view.getId() == R.id.clear) {
            // Setting empty text also fires afterTextChanged, which resets searchKeyword to an
            // empty string.
            mBinding.searchContent.setText("");
            mBinding.clear.setVisibility(View.GONE);
            mBinding.searchContent.requestFocus();
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.searchMainLayout.setVisibility(View.VISIBLE);
            mBinding.searchContent.post(() -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mBinding.searchContent,
                        InputMethodManager.SHOW_IMPLICIT);
            });
        } else if (view.getId() == R.id.deleteHistory) {
            new ConfirmDialog<>(this).setTip(R.string.tip).setMessage(R.string.navidrome_delete_history_tips).setOnConfirmListener((dialog1, data) -> {
                // After confirmation all history rows are deleted and the section is hidden; the
                // adapter keeps its old rows until initHistorySearchData runs again.
                DatabaseManager.getSession().getNavidromeSearchHistoryDao().deleteAll();
                mBinding.searchHistoryLayout.setVisibility(View.GONE);
            }).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        searchKeyword = editable.toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            mBinding.clear.setVisibility(View.GONE);
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.searchMainLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.clear.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            mBinding.searchMainLayout.setVisibility(View.GONE);
            mBinding.searchResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps straight to the page with no scroll animation.
        mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
        setTabItemSelectedStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabItemSelectedStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchContentByKeyWord(searchKeyword);
            }
            Utils.hideKeyboard(mBinding.searchContent);
            return true;
        }
        return false;
    }

}
