/*
 * Runs the search screen: a text box, a wrapping list of past keywords, and three result tabs
 * (songs, albums, artists) backed by child fragments in a non-swipeable ViewPager2. A search can
 * start from the keyboard's search action, from the search button, or from a tap on a history
 * keyword. All three go through searchContentByKeyWord, which shows the result panel and, after a
 * short delay, saves the keyword, calls the search API and reloads the history. The result goes
 * out as a SearchResultEvent on the default EventBus, not to the tab fragments directly. The text
 * watcher keeps searchKeyword in step with the box and switches between the history panel and the
 * result panel.
 */
package com.selnolia.navidrome_music.pad;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.bean.SearchResultEvent;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeSearchBinding;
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
 * The fragment is its own listener for clicks, text changes, tab selection and editor actions, so
 * every UI callback below runs on this one instance.
 */
public class NavidromeSearchFragment extends NavidromeBaseFragment implements View.OnClickListener, TextWatcher, TabLayout.OnTabSelectedListener, TextView.OnEditorActionListener {

    private FragmentNavidromeSearchBinding mBinding;
    /**
     * Trimmed text of the search box, written by afterTextChanged and by history taps, and read by
     * the search button and the keyboard action.
     */
    private String searchKeyword;
    /**
     * Tab titles indexed by tab position; getTabView reads it, so it must be filled before the tab
     * loop in initView.
     */
    private String[] titleArr;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * The given manager is stored through setFragmentManager on the new instance.
     */
    public static NavidromeSearchFragment newInstance(FragmentManager fragmentManager) {
        NavidromeSearchFragment fragment = new NavidromeSearchFragment();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment hands the root back to its container
        // itself.
        mBinding = FragmentNavidromeSearchBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The order here must match the order of the child fragments added below, since getTabView
        // maps position i to titleArr[i].
        titleArr = new String[]{
                getString(R.string.navidrome_single),
                getString(R.string.navidrome_album),
                getString(R.string.navidrome_artist)
        };
        mBinding.back.setOnClickListener(this);
        mBinding.clear.setOnClickListener(this);
        mBinding.search.setOnClickListener(this);
        mBinding.deleteHistory.setOnClickListener(this);
        mBinding.searchContent.addTextChangedListener(this);
        // Swiping is off, so pages change only through onTabSelected.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        //fragment
        List<Fragment>  tabFragmentList = new ArrayList<>();
        tabFragmentList.add(SearchMusicListFragment.newInstance(getChildFragmentManager()));
        tabFragmentList.add(SearchAlbumListFragment.newInstance(getChildFragmentManager()));
        tabFragmentList.add(SearchArtistListFragment.newInstance(getChildFragmentManager()));

        FragmentViewPagerAdapter mAdapter = new FragmentViewPagerAdapter(getLifecycleActivity(), tabFragmentList);
        mBinding.viewPager.setAdapter(mAdapter);
        // With a limit of 3, all three result pages are created together instead of only the
        // visible one.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setSaveEnabled(false);
        mBinding.viewPager.setAdapter(mAdapter);

        // The mediator creates one tab per adapter page; the configure lambda leaves them blank
        // because each tab gets a custom view in the loop below.
        new TabLayoutMediator(mBinding.searchResultTabs, mBinding.viewPager,
                (tab, position) -> {
                }).attach();

        // Runs after attach() so the tabs exist; tab 0 starts selected, which is why getTabView
        // colours position 0 as selected.
        for(int i = 0; i < mBinding.searchResultTabs.getTabCount(); i++) {
            TabLayout.Tab tabAT = mBinding.searchResultTabs.getTabAt(i);
            if(tabAT != null) {
                tabAT.view.setLongClickable(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tabAT.view.setTooltipText(null);
                }
                tabAT.setCustomView(getTabView(i));
            }
        }

        mBinding.searchResultTabs.addOnTabSelectedListener(this);
        mBinding.searchContent.setOnEditorActionListener(this);
        mBinding.searchContent.requestFocus();
        // Posting waits until the view is attached before asking for the keyboard; the
        // null-context check skips this if the fragment has already left its host.
        mBinding.searchContent.post(() -> {
            if (getContext() == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mBinding.searchContent, InputMethodManager.SHOW_IMPLICIT);
        });
        // The search button is shown only while the box has focus; searchContentByKeyWord clears
        // focus, which hides it again.
        mBinding.searchContent.setOnFocusChangeListener((v, hasFocus) -> {
            mBinding.search.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        // Row direction with wrapping lets history keywords flow left to right and break onto new
        // lines like chips.
        com.google.android.flexbox.FlexboxLayoutManager flexboxLayoutManager = new com.google.android.flexbox.FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.historyList.setLayoutManager(flexboxLayoutManager);

        mSearchHistoryAdapter = new SearchHistoryAdapter(getContext());
        mBinding.historyList.setAdapter(mSearchHistoryAdapter);

        mSearchHistoryAdapter.setOnItemClickListener((view, objects, position) -> {
            searchKeyword = objects.get(position).getKeyword();
            // setText fires afterTextChanged, which hides both panels; searchContentByKeyWord then
            // shows the result panel again, so the two calls must stay in this order.
            mBinding.searchContent.setText(searchKeyword);
            if(!TextUtils.isEmpty(searchKeyword)){
                searchContentByKeyWord(searchKeyword);
            }
        });
        initHistorySearchData();
    }

    /**
     * Shows results and hides the main panel at once; the save, request and history reload run 100
     * ms later on mHandler.
     */
    private void searchContentByKeyWord(String searchKeyword) {
        mBinding.searchResultLayout.setVisibility(View.VISIBLE);
        mBinding.searchMainLayout.setVisibility(View.GONE);
        mBinding.searchContent.clearFocus();
        mHandler.postDelayed(() -> {
            NavidromeHistoryUtils.saveNavidromeSearchHistory(searchKeyword);
            searchContent(searchKeyword);
            // Reloading after the save makes the list reflect the keyword just searched.
            initHistorySearchData();
        }, 100);
    }
    // 搜索接口
    private void searchContent(String searchKey) {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().search(searchKey), new ApiCallback<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean results) {
                mBinding.progressBar.setVisibility(View.GONE);
                if(results != null) {
                    // 搜索结果通过 EventBus 发送给各结果页
                    EventBus.getDefault().post(new SearchResultEvent(results));
                }
            }
            @Override
            public void onError(String error) {
                mBinding.progressBar.setVisibility(View.GONE);
                toast(error);
            }
        });
    }

    private void initHistorySearchData() {
        // Reads every stored history row, newest first by SearchTime; an empty result hides the
        // whole history section.
        List<NavidromeSearchHistory> list = DatabaseManager.getSession().getNavidromeSearchHistoryDao().queryBuilder().orderDesc(NavidromeSearchHistoryDao.Properties.SearchTime).list();
        if (!list.isEmpty()) {
            mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
        }
        // The adapter is created in initView before the first call here; the check covers a call
        // made before that point.
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.setList(list);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty. Typing "abc" shows the clear button and hides
        // both panels; deleting back to "" hides the clear button and brings the main panel back.
        searchKeyword = s.toString().trim();
        if(TextUtils.isEmpty(searchKeyword)) {
            mBinding.clear.setVisibility(View.GONE);
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.searchMainLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.clear.setVisibility(View.VISIBLE);
        }
        // While the box has text, results from an earlier search stay hidden until a new search
        // shows them.
        if(!TextUtils.isEmpty(searchKeyword)){
            // 搜索框中有内容时，隐藏搜索主界面和搜索结果界面
            mBinding.searchMainLayout.setVisibility(View.GONE);
            mBinding.searchResultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated with no parent, since the tab takes it as its custom view; position 0 gets the
     * title colour because it is the tab selected at start.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.navidrome_item_search_menu_tab, null);
        TextView titleTV = view.findViewById(R.id.tab_item_title);
        titleTV.setText(titleArr[position]);
        if(position == 0){
            titleTV.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_title_color));
        }else{
            titleTV.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        }
        return view;
    }

    private void setTabItemSelectedStyle(@NonNull TabLayout.Tab tab, boolean isSelected) {
        // Tabs without a custom view are left unstyled.
        View view = tab.getCustomView();
        if(view == null) {
            return;
        }

        TextView titleTV = view.findViewById(R.id.tab_item_title);
        if(isSelected) {
            titleTV.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_title_color));
        } else {
            titleTV.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false switches pages without a scroll animation.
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
        // Only the IME search action is handled; returning false for other actions leaves them to
        // the default handling. The keyboard is hidden even when the box is empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if(!TextUtils.isEmpty(searchKeyword)){
                searchContentByKeyWord(searchKeyword);
            }
            Utils.hideKeyboard(mBinding.searchContent);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Clicks that arrive after the fragment has lost its context are ignored.
        if (getContext() == null) {
            return;
        }
        if (id == R.id.back) {
            remove();
        } else if (id == R.id.search) {
            if(!TextUtils.isEmpty(searchKeyword)){
                searchContentByKeyWord(searchKeyword);
            }
        } else if (id == R.id.clear) {
            // setText("") runs afterTextChanged, which already hides the clear button and shows the
            // main layout again; the keyboard then opens.
            mBinding.searchContent.setText("");
            mBinding.clear.setVisibility(View.GONE);
            mBinding.searchContent.requestFocus();
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.searchMainLayout.setVisibility(View.VISIBLE);
            mBinding.searchContent.post(() -> {
                if (getContext() == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mBinding.searchContent, InputMethodManager.SHOW_IMPLICIT);
            });
        } else if (id == R.id.deleteHistory) {
            // On confirm, every history row is deleted from the database and the history section
            // is hidden.
            new ConfirmDialog<>(getContext())
                    .setTip(R.string.tip)
                    .setMessage(R.string.navidrome_delete_history_tips)
                    .setOnConfirmListener((view, data) -> {
                        DatabaseManager.getSession().getNavidromeSearchHistoryDao().deleteAll();
                        mBinding.searchHistoryLayout.setVisibility(View.GONE);
                    })
                    .show();
        }
    }
}
