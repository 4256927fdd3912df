/*
 * Runs the search screen: a text field, a saved history of up to ten keywords shown as clickable
 * chips, and two result tabs backed by a ViewPager2. History is kept twice in SearchViewModel, as
 * plain strings that are stored as JSON through SPUtils and as item objects for the adapter. Both
 * lists stay in the same newest-first order. A search sends the keyword to the activity-scoped
 * SearchResultViewModel and as a "search" fragment result to the child pages, then saves it to
 * history. The flag mIsShowSearchResult decides whether the history or the results are visible,
 * and any edit to the text clears it. onCreateView must bind the views before onViewCreated wires
 * listeners, view models and the initial history.
 */
package com.zalnorel.spreaker.ui.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.SearchKeywordItemVo;
import com.zalnorel.spreaker.databinding.SpreakerSearchFragmentBinding;
import com.zalnorel.spreaker.dialog.ConfirmDialog;
import com.zalnorel.spreaker.ui.main.TabVo;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:搜索
 */
public class SearchFragment extends SpreakerBaseFragment implements
        View.OnClickListener,
        TextWatcher,
        OnItemClickListener<SpreakerItemVo>,
        TabLayout.OnTabSelectedListener {
    private View mBackView;
    private EditText mEditText;
    private ImageButton mClearImageButton;
    private Button mSearchButton;
    private ImageButton mClearHistoryButton;
    private RecyclerView mHistoryKeywordRecyclerView;
    private SpreakerAdapter mAdapter;
    private SearchViewModel mViewModel;
    private LinearLayout mEmptyView;
    private ProgressBar mProgressBar;
    private View mSearchHistoryLayout;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private ViewPager2Adapter mViewPagerAdapter;
    /**
     * Tab definitions in display order; the pager's page count and each tab's title both index
     * into this list.
     */
    private final List<TabVo> mTabVoList = new ArrayList<>();
    private LinearLayout mSearchResultLayout;
    /**
     * Set only by a non-empty search and cleared by text edits, back handling or an empty search;
     * refreshLayoutVisibilityState reads it.
     */
    private boolean mIsShowSearchResult;
    /**
     * Scoped to the activity, so the result pages can read the same keyword.
     */
    private SearchResultViewModel mResultViewModel;
    /**
     * Ensures that automatic focus and keyboard opening happen only on the first resume of this
     * instance.
     */
    private boolean mIsFirstResume = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SpreakerSearchFragmentBinding binding = SpreakerSearchFragmentBinding.inflate(inflater, container, false);
        mBackView = binding.layoutBack;
        mEditText = binding.etInput;
        mClearImageButton = binding.ibClear;
        mSearchButton = binding.btnSearch;
        mSearchHistoryLayout = binding.layoutSearchHistory;
        mClearHistoryButton = binding.ibClearHistory;
        mHistoryKeywordRecyclerView = binding.recyclerView;
        mEmptyView = binding.includeEmpty.layoutEmpty;
        mProgressBar = binding.includeLoading.progressBar;
        mSearchResultLayout = binding.layoutSearchResult;
        mTabLayout = binding.tabLayout;
        mViewPager = binding.viewPager2;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBackView.setOnClickListener(this);
        mEditText.addTextChangedListener(this);
        // The keyboard's search action runs the same steps as the search button; other actions
        // return false and keep their default handling.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mEditText.clearFocus();
                    closeKeyboard();
                    search();
                    return true;
                }
                return false;
            }
        });
        mClearImageButton.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mClearHistoryButton.setOnClickListener(this);
        mAdapter = new SpreakerAdapter();
        mAdapter.setOnItemClickListener(this);
        mHistoryKeywordRecyclerView.setLayoutManager(new AutoFlowLayoutManager());
        mHistoryKeywordRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.spreaker__search__divider_v, null);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }

        // Removes earlier listeners so that only this fragment reacts to tab changes.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(this);
        mViewPagerAdapter = new ViewPager2Adapter(getChildFragmentManager(), getLifecycle());
        mViewPager.setAdapter(mViewPagerAdapter);
        // Disables swiping, so pages change only through tab selection.
        mViewPager.setUserInputEnabled(false);
        // Must come after setAdapter, because the tab count and the selected tab are taken from
        // the adapter and the pager.
        refreshTabLayout();
        // 界面数据初始化
        mProgressBar.setVisibility(View.VISIBLE);
        // The history model belongs to this fragment, while the result model belongs to the
        // activity and is shared.
        mViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mResultViewModel = new ViewModelProvider(requireActivity()).get(SearchResultViewModel.class);
        // Needs both mViewModel and mAdapter, so it has to come after they are created.
        loadKeywordList();
        refreshLayoutVisibilityState();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstResume) {
            mIsFirstResume = false;
            // Waits 500 ms before focusing and opening the keyboard; the isAdded check skips this
            // if the fragment has been detached by then.
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    mEditText.requestFocus();
                    toggleKeyboard();
                }
            }, 500);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only while results show; clearing the text fires afterTextChanged, which
        // swaps back to the history layout.
        if (mIsShowSearchResult) {
            mIsShowSearchResult = false;
            mEditText.setText("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Back leaves results first; otherwise portrait finishes the activity and other
        // orientations pop the back stack.
        if (v.getId() == mBackView.getId()) { // 返回
            if (mIsShowSearchResult) {
                mIsShowSearchResult = false;
                mEditText.setText("");
            } else if (ScreenUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        } else if (v.getId() == mClearImageButton.getId()) { // 清除输入框
            mEditText.setText("");
        } else if (v.getId() == mSearchButton.getId()) { // 搜索按钮
            mEditText.clearFocus();
            closeKeyboard();
            search();
        } else if (v.getId() == mClearHistoryButton.getId()) { // 清除历史搜索记录
            showClearHistoryDialog();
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
        // Any change to the text, including setText(""), drops the result view and re-evaluates
        // which layout shows.
        mIsShowSearchResult = false;
        String keyword = s.toString();
        mClearImageButton.setVisibility(keyword.length() == 0 ? View.GONE : View.VISIBLE);
        refreshLayoutVisibilityState();
    }

    @Override
    public void onItemClick(View v, List<SpreakerItemVo> listData, int position) {
        SpreakerItemVo searchKeyworditemVo = listData.get(position);
        if (searchKeyworditemVo instanceof SearchKeywordItemVo) {
            String keyword = ((SearchKeywordItemVo) searchKeyworditemVo).getKeyword();
            // Detaching the watcher stops afterTextChanged from clearing the result flag
            // mid-search, so the clear button's visibility is set by hand below.
            mEditText.removeTextChangedListener(this);
            mEditText.setText(keyword);
            mEditText.addTextChangedListener(this);
            mEditText.clearFocus();
            mClearImageButton.setVisibility(keyword.length() == 0 ? View.GONE : View.VISIBLE);
            closeKeyboard();
            search();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Jumps without animation so the page matches the tab at once.
        mViewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void loadKeywordList() {
        // Uses "[]" when nothing is stored, and a null parse result leaves both lists empty.
        String json = SPUtils.getKeywordJson(requireContext(), "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> keywordStringList = new Gson().fromJson(json, type);
        mViewModel.getKeywordStringList().clear();
        mViewModel.getKeywordList().clear();
        if (keywordStringList != null) {
            // Keeps only the first ten stored keywords; for example, 14 stored entries give a
            // 10-entry sublist.
            final int maxSize = 10;
            // 只显示前10个关键词
            if (keywordStringList.size() > maxSize) {
                keywordStringList = keywordStringList.subList(0, maxSize);
            }
            // The string list serves the duplicate check and persistence, while the parallel item
            // list feeds the adapter in the same order.
            mViewModel.getKeywordStringList().addAll(keywordStringList);
            List<SpreakerItemVo> keywordList = new ArrayList<>(keywordStringList.size());
            for (String keyword : keywordStringList) {
                SearchKeywordItemVo searchKeywordItemVo = new SearchKeywordItemVo(keyword);
                searchKeywordItemVo.setViewType(SpreakerItemVo.VIEW_TYPE_KEYWORD);
                keywordList.add(searchKeywordItemVo);
            }
            mViewModel.setKeywordList(keywordList);
        }
        // saveKeyword and clearHistoryKeyword later edit this view model list in place and only
        // notify the adapter.
        mAdapter.setList(mViewModel.getKeywordList());
    }

    private void saveKeyword(String keyword) {
        // Keywords that are empty or only whitespace are never stored.
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }

        final List<String> keywordStringList = mViewModel.getKeywordStringList();
        // A keyword that is already saved is left where it is, not moved to the front.
        if (keywordStringList.contains(keyword.trim())) {
            return;
        }

        keywordStringList.add(0, keyword.trim());

        // Caps history at ten; with ten saved, the insert makes eleven, so the oldest string and
        // oldest item are dropped before the new item is added at the front, leaving both lists at
        // ten.
        if (keywordStringList.size() > 10) {
            keywordStringList.remove(keywordStringList.size() - 1);
            mViewModel.getKeywordList().remove(mViewModel.getKeywordList().size() - 1);
        }

        // Persists the whole string list, newest first, so loadKeywordList restores the same
        // order.
        SPUtils.setKeywordJson(requireContext(), new Gson().toJson(keywordStringList));

        SearchKeywordItemVo searchKeywordItemVo = new SearchKeywordItemVo(keyword.trim());
        searchKeywordItemVo.setViewType(SpreakerItemVo.VIEW_TYPE_KEYWORD);
        mViewModel.getKeywordList().add(0, searchKeywordItemVo);
        mAdapter.notifyDataSetChanged();
    }

    private void showClearHistoryDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                requireContext(),
                getString(R.string.spreaker_clear_history_keyword_tips));
        dialog.setCallback(new ConfirmDialog.Callback() {
            @Override
            public void onCancel(ConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(ConfirmDialog dialog) {
                clearHistoryKeyword();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void clearHistoryKeyword() {
        // Empties the stored JSON and both in-memory lists, then refreshes the layout so the empty
        // view replaces the history.
        SPUtils.setKeywordJson(requireContext(), "[]");
        mViewModel.getKeywordStringList().clear();
        mViewModel.getKeywordList().clear();
        mAdapter.notifyDataSetChanged();
        refreshLayoutVisibilityState();
    }

    private void search() {
        // The raw text is searched untrimmed, so a whitespace-only query still searches, but
        // saveKeyword refuses to store it.
        final String keyword = mEditText.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            mIsShowSearchResult = true;
            mResultViewModel.setKeyword(keyword);
            Bundle data = new Bundle();
            data.putString("keyword", keyword);
            // Child fragments listening on this fragment's child manager under the key "search"
            // receive the keyword.
            getChildFragmentManager().setFragmentResult("search", data);
            saveKeyword(keyword);
        } else {
            // An empty query returns the screen to history.
            mIsShowSearchResult = false;
        }

        refreshLayoutVisibilityState();


    }

    private void refreshTabLayout() {
        // The definitions are built once, while the tabs themselves are recreated on each call.
        if (mTabVoList.size() == 0) {
            mTabVoList.add(new TabVo(getString(R.string.spreaker_search_podcasts), SearchConstant.TYPE_PODCASTS));
            mTabVoList.add(new TabVo(getString(R.string.spreaker_search_episodes), SearchConstant.TYPE_EPISODES));
        }

        mTabLayout.removeAllTabs();
        int itemCount = mViewPagerAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Tabs are added unselected, and the selection is then synced to the pager.
            mTabLayout.addTab(tab, false);
        }
        if (itemCount > 0) {
            int maxIndex = mTabLayout.getTabCount() - 1;
            // Clamps the pager's page to the last tab, so with page 1 and two tabs, maxIndex is 1
            // and tab 1 gets selected.
            int selectedPosition = Math.min(mViewPager.getCurrentItem(), maxIndex);
            if (selectedPosition != mTabLayout.getSelectedTabPosition()) {
                mTabLayout.selectTab(mTabLayout.getTabAt(selectedPosition));
            }

        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            // Turns off long-press and tooltips; setTooltipText exists only from API 26.
            tab.view.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText(null);
            }
            // Each tab uses a custom layout whose title comes from the TabVo at the same index.
            tab.setCustomView(R.layout.spreaker__search__tab_item);
            TextView textView = tab.view.findViewById(R.id.tv_title);
            TabVo tabVo = mTabVoList.get(i);
            textView.setText(tabVo.getTitle());
        }

    }

    /**
     * Results hide both history and the empty view; otherwise the empty view replaces the history
     * layout when no keywords remain.
     */
    private void refreshLayoutVisibilityState() {
        if (mIsShowSearchResult) {
            mEmptyView.setVisibility(View.GONE);
            mSearchHistoryLayout.setVisibility(View.GONE);
            mSearchResultLayout.setVisibility(View.VISIBLE);

        } else {
            mSearchHistoryLayout.setVisibility(View.VISIBLE);
            if (mViewModel.getKeywordList().isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mSearchHistoryLayout.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            mSearchResultLayout.setVisibility(View.GONE);
        }
    }

    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard implicitly only when the input method is active.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Inner class that reads the enclosing mTabVoList, so page count and page types always follow
     * the tab definitions.
     */
    class ViewPager2Adapter extends FragmentStateAdapter {

        public ViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page is a SearchResultFragment built with its tab's type constant from
            // SearchConstant.
            return SearchResultFragment.newInstance(mTabVoList.get(position).getType());
        }

        @Override
        public int getItemCount() {
            return mTabVoList.size();
        }
    }

}
