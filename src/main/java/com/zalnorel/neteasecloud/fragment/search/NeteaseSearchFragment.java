package com.zalnorel.neteasecloud.fragment.search;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.bean.NeteaseSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.SearchHotRecord;
import com.zalnorel.neteaseapi.bean.SearchSuggestKeyword;
import com.zalnorel.neteaseapi.bean.SearchSuggestResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.neteasecloud.adapter.search.SearchHistoryAdapter;
import com.zalnorel.neteasecloud.adapter.search.SearchHotWordsAdapter;
import com.zalnorel.neteasecloud.adapter.search.SearchSuggestWordsAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentSearchBinding;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import android.view.ViewGroup;
import com.zalnorel.neteasecloud.dialog.NeteaseConfirmDialog;
import com.zalnorel.neteasecloud.fragment.search.SearchAlbumFragment;
import com.zalnorel.neteasecloud.fragment.search.SearchArtistFragment;
import com.zalnorel.neteasecloud.fragment.search.SearchMusicFragment;
import com.zalnorel.neteasecloud.fragment.search.SearchPlaylistFragment;
import com.zalnorel.neteasecloud.fragment.search.SearchPodcastFragment;
import com.zalnorel.neteasecloud.fragment.search.SearchVoiceFragment;
import com.zalnorel.neteasecloud.util.SearchHistoryUtils;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.AutoFlowLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.database.NeteaseSearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 网易云搜索
 */
public class NeteaseSearchFragment extends NeteaseBaseFragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    private ViewPager2 mViewPager;
    private FragmentViewPagerAdapter detailPagerAdapter;
    private TabLayout searchResultTab;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchHotWordsAdapter hotWordsAdapter;
    private SearchSuggestWordsAdapter suggestWordsAdapter;
    /**
     * Tab titles indexed by page position, so their order must match the fragment order built in
     * initView, and there must be at least six.
     */
    private String[] titleArr = new String[]{"单曲", "歌单", "专辑", "歌手", "播客", "声音"};
    private String searchKeyword;
    private NeteaseFragmentSearchBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentSearchBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    public void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.clear.setOnClickListener(this);
        mBinding.search.setOnClickListener(this);
        mBinding.searchContent.addTextChangedListener(this);
        mBinding.deleteHistory.setOnClickListener(this);

        mViewPager = mBinding.viewPager;
        searchResultTab = mBinding.searchResultTabs;
        // Swiping is off, so pages change only through tab selection.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SearchMusicFragment.newInstance());
        fragmentList.add(SearchPlaylistFragment.newInstance());
        fragmentList.add(SearchAlbumFragment.newInstance());
        fragmentList.add(SearchArtistFragment.newInstance());
        fragmentList.add(SearchPodcastFragment.newInstance());
        fragmentList.add(SearchVoiceFragment.newInstance());
        detailPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        // A limit of 5 on each side keeps all six result pages created at once, whichever page is
        // showing.
        mViewPager.setOffscreenPageLimit(5);
        // The pager saves and restores no state, so the pages always come from the fragment list
        // built here.
        mViewPager.setSaveEnabled(false);
        mViewPager.setAdapter(detailPagerAdapter);


        // The strategy sets nothing on the tab, because the title views are added by the loop
        // below once attach has created one tab per page.
        TabLayoutMediator mediator = new TabLayoutMediator(searchResultTab, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        });
        mediator.attach();

        for (int i = 0; i < searchResultTab.getTabCount(); i++) {
            TabLayout.Tab tab = searchResultTab.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                // Tooltips exist only from API 26, so older versions skip this call; with long
                // click off, tabs show nothing on long press.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
                // This loop runs before the selection listener is added, so tab 0 gets no
                // onTabSelected call. For that reason getTabView colours position 0 as selected
                // itself.
                tab.setCustomView(getTabView(i));
            }
        }

        searchResultTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), false);
                setTabItemSelectedStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabItemSelectedStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        mBinding.searchContent.setOnEditorActionListener(this);
        mBinding.searchContent.requestFocus();
        // Posting the call lets it run after the focus request, once the view is attached; calling
        // it directly in onCreate may not show the keyboard.
        mBinding.searchContent.post(() -> {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mBinding.searchContent, InputMethodManager.SHOW_IMPLICIT);
        });

        mBinding.searchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search button is shown only while the input has focus, so
                // searchContentByKeyWord hides it by clearing focus.
                mBinding.search.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });


        searchHistoryAdapter = new SearchHistoryAdapter(requireContext());
        mBinding.historyList.setLayoutManager(new AutoFlowLayoutManager());
        mBinding.historyList.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NeteaseSearchHistory>() {
            @Override
            public void onItemClick(View view, List<NeteaseSearchHistory> list, int position) {
                searchKeyword = list.get(position).getKeyword();
                // setText runs afterTextChanged, which shows the tips layout and schedules a
                // suggestion query. The search call must come after it so its layout switch is the
                // one that stays.
                mBinding.searchContent.setText(searchKeyword);
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchContentByKeyWord(searchKeyword);
                }
            }
        });


        hotWordsAdapter = new SearchHotWordsAdapter(requireContext());
        mBinding.hotWordList.setLayoutManager(new AutoFlowLayoutManager());
        mBinding.hotWordList.setAdapter(hotWordsAdapter);
        hotWordsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchHotRecord>() {
            @Override
            public void onItemClick(View view, List<SearchHotRecord> list, int position) {
                searchKeyword = list.get(position).getKeyword();
                mBinding.searchContent.setText(searchKeyword);
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchContentByKeyWord(searchKeyword);
                }
            }
        });


        suggestWordsAdapter = new SearchSuggestWordsAdapter(requireContext());
        mBinding.suggestWordList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mBinding.suggestWordList.setAdapter(suggestWordsAdapter);

        suggestWordsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchSuggestKeyword>() {
            @Override
            public void onItemClick(View view, List<SearchSuggestKeyword> list, int position) {
                searchKeyword = list.get(position).getKeyword();
                mBinding.searchContent.setText(searchKeyword);
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchContentByKeyWord(searchKeyword);
                }
            }
        });

        initHistorySearchData();

        queryHotSearchWords();

    }

    /**
     * Shows the result layout, then after 100 ms saves the keyword to history, broadcasts a
     * "startSearch" event with it, and reloads the history list so the new entry appears.
     */
    private void searchContentByKeyWord(String key) {
        mBinding.searchResultLayout.setVisibility(View.VISIBLE);
        mBinding.searchTipsLayout.setVisibility(View.GONE);
        mBinding.searchMainLayout.setVisibility(View.GONE);

        mBinding.searchContent.clearFocus();
        mHandler.postDelayed(() -> {
            SearchHistoryUtils.saveNeteaseMusicSearchHistory(key);
            EventBus.getDefault().post(new NeteaseEvent("startSearch", key));
            initHistorySearchData();
        }, 100L);
    }


    private View getTabView(int position) {
        View tabView = LayoutInflater.from(requireContext()).inflate(R.layout.netease_item_search_menu_tab, null);
        TextView tabTextView = (TextView) tabView.findViewById(R.id.tab_item_title);
        tabTextView.setText(titleArr[position]);
        // Tab 0 is selected when the mediator attaches, and this colour stands in for the
        // selection callback it never gets.
        if (position == 0) {
            tabTextView.setTextColor(ThemeManager.getInstance().getColor(requireContext(), com.zalnorel.neteasecloud.R.attr.play_item_title_color));
        } else {
            tabTextView.setTextColor(ThemeManager.getInstance().getColor(requireContext(), com.zalnorel.neteasecloud.R.attr.play_item_subtitle_color));
        }

        return tabView;
    }


    /**
     * Tabs without a custom view are left unchanged.
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tabTextView = (TextView) customView.findViewById(R.id.tab_item_title);
        if (isSelected) {
            tabTextView.setTextColor(ThemeManager.getInstance().getColor(requireContext(), R.attr.play_item_title_color));
        } else {
            tabTextView.setTextColor(ThemeManager.getInstance().getColor(requireContext(), R.attr.play_item_subtitle_color));
        }
    }


    private void initHistorySearchData() {
        // Entries are loaded newest first by search time. An empty result hides the whole history
        // section.
        List<NeteaseSearchHistory> list = DatabaseManager.getSession().getNeteaseSearchHistoryDao().queryBuilder().orderDesc(NeteaseSearchHistoryDao.Properties.SearchTime).list();
        if (!list.isEmpty()) {
            mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
        }
        // The adapter is checked because this can run before or after it is created.
        if (searchHistoryAdapter != null) {
            searchHistoryAdapter.setList(list);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            remove();
        } else if (v.getId() == R.id.search) {
            // Uses the trimmed keyword kept by afterTextChanged; an empty or whitespace-only input
            // does nothing.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchContentByKeyWord(searchKeyword);
            }
        } else if (v.getId() == R.id.clear) {
            // Clearing the text runs afterTextChanged with an empty keyword, which hides the tips
            // layout and the clear button. The lines below then set the start state again and
            // reopen the keyboard.
            mBinding.searchContent.setText("");
            mBinding.clear.setVisibility(View.GONE);
            mBinding.searchContent.requestFocus();
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.searchMainLayout.setVisibility(View.VISIBLE);
            mBinding.searchTipsLayout.setVisibility(View.GONE);
            mBinding.searchContent.post(() -> {
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mBinding.searchContent, InputMethodManager.SHOW_IMPLICIT);
            });
        } else if (v.getId() == R.id.deleteHistory) {
            NeteaseConfirmDialog mExitConfirmDialog = new NeteaseConfirmDialog(requireContext(), getString(R.string.netease_delete_history_tips), new NeteaseConfirmDialog.onDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    DatabaseManager.getSession().getNeteaseSearchHistoryDao().deleteAll();
                    mBinding.searchHistoryLayout.setVisibility(View.GONE);
                }
            });
            mExitConfirmDialog.show();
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
        // The trimmed text is the keyword for every search path. Input made only of spaces counts
        // as empty and hides both the clear button and the tips.
        searchKeyword = s.toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            mBinding.clear.setVisibility(View.GONE);
        } else {
            mBinding.clear.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            mBinding.searchTipsLayout.setVisibility(View.VISIBLE);
            mBinding.searchMainLayout.setVisibility(View.GONE);
            mBinding.searchResultLayout.setVisibility(View.GONE);

            // Each text change posts its own query. The runnable reads searchKeyword when it runs,
            // not when it was posted, so quick edits send several queries that all use the latest
            // text.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    querySearchTipsWords(searchKeyword);
                }
            }, 100);
        } else {
            mBinding.searchTipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The search action is consumed and the keyboard hidden even when the keyword is
            // empty.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchContentByKeyWord(searchKeyword);
            }
            Utils.hideKeyboard(mBinding.searchContent);
            return true;
        }
        return false;
    }

    private void setSearchHotRecordData(List<SearchHotRecord> data) {
        // A null or empty response leaves the current hot words and layouts as they are.
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mBinding.searchMainLayout.getVisibility() == View.VISIBLE) {
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.searchTipsLayout.setVisibility(View.GONE);
        }
        hotWordsAdapter.setList(data);
    }


    /**
     * Suggestions come first and recommendations follow. When suggestions exist, the
     * recommendations are appended into that same list object. If both are empty, the adapter
     * keeps its previous list.
     */
    private void setHotSearchSuggestWordsData(SearchSuggestResult result) {
        if (result == null) {
            return;
        }
        List<SearchSuggestKeyword> list = new ArrayList<>();
        List<SearchSuggestKeyword> suggests = result.getSuggests();
        List<SearchSuggestKeyword> recs = result.getRecs();

        if (suggests != null && !suggests.isEmpty()) {
            list = suggests;
        }

        if (recs != null && !recs.isEmpty()) {
            list.addAll(recs);
        }
        if (!list.isEmpty()) {
            suggestWordsAdapter.setList(list);
        }
    }


    public void queryHotSearchWords() {
        NeteaseCloudApiCallback<ApiResult<List<SearchHotRecord>>> callback = new NeteaseCloudApiCallback<ApiResult<List<SearchHotRecord>>>() {
            @Override
            public void onNext(ApiResult<List<SearchHotRecord>> listApiResult) {
                if (listApiResult != null) {
                    setSearchHotRecordData(listApiResult.getData());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress bar covers only the hot-words request, from start to completion.
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.progressBar.setVisibility(View.GONE);
            }
        };
        NeteaseApi.getInstance(requireContext()).getSearchApiModel().queryHotSearchWords(callback, 20);
    }


    public void querySearchTipsWords(String keywords) {
        NeteaseCloudApiCallback<ApiResult<SearchSuggestResult>> callback = new NeteaseCloudApiCallback<ApiResult<SearchSuggestResult>>() {
            @Override
            public void onNext(ApiResult<SearchSuggestResult> searchSuggestResultApiResult) {
                if (searchSuggestResultApiResult != null) {
                    setHotSearchSuggestWordsData(searchSuggestResultApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        NeteaseApi.getInstance(requireContext()).getSearchApiModel().queryHotSearchSuggest(callback, keywords);
    }


}
