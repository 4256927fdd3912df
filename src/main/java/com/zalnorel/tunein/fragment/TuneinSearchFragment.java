/*
 * Runs a station search screen. Text typed in the search box is trimmed into searchKeyword by
 * afterTextChanged, and the search button, the keyboard search action and history clicks all read
 * it. A search first stores the keyword in the search-history table and reloads the history list,
 * newest first. It then asks TuneinApi for results and builds one result page and one tab for each
 * returned item. The layout switches between the history section, the result pager, a no-result
 * view and a progress bar, depending on the text and the search outcome.
 */
package com.zalnorel.tunein.fragment;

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
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.bean.TuneinSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.tunein.adapter.TuneinSearchHistoryAdapter;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.databinding.TuneinFragmentSearchBinding;
import com.zalnorel.tunein.dialog.TuneinConfirmDialog;
import com.zalnorel.tunein.util.SearchUtils;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.vo.SearchVo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.database.TuneinSearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import rx.Subscriber;

public class TuneinSearchFragment extends TuneinBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * Bundle key written by newInstance(String) and read back in onAttach.
     */
    public static final String KEY_SEARCH_CONTENT = "searchContent";

    private TuneinFragmentSearchBinding mBinding;
    private ViewPager2 mViewPager;
    /**
     * Initial text from the arguments; it stays null when no arguments were set, and
     * TextUtils.isEmpty treats that as empty.
     */
    private String mSearchContent;
    private TabLayout searchResultTab;
    /**
     * Trimmed current text of the search box, kept up to date by afterTextChanged.
     */
    private String searchKeyword;
    private TuneinSearchHistoryAdapter searchHistoryAdapter;
    /**
     * Result items, one per tab and page; getTabView reads titles from it by tab position.
     */
    private List<ItemDTO> itemDTOList = new ArrayList<>();
    private FragmentViewPagerAdapter searchPageAdapter;
    /**
     * A fragment created with content fills the search box and searches straight away in
     * onCreateView.
     */
    public static TuneinSearchFragment newInstance(String searchContent) {
        TuneinSearchFragment browserRadioFragment = new TuneinSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH_CONTENT, searchContent);
        browserRadioFragment.setArguments(bundle);
        return browserRadioFragment;
    }

    /**
     * Without arguments, onAttach returns early, so the screen opens on the search history.
     */
    public static TuneinSearchFragment newInstance() {
        TuneinSearchFragment browserRadioFragment = new TuneinSearchFragment();
        return browserRadioFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        mSearchContent = bundle.getString(KEY_SEARCH_CONTENT,"");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = TuneinFragmentSearchBinding.inflate(getLayoutInflater(), container, false);
        mBinding.back.setOnClickListener(this);
        mBinding.clear.setOnClickListener(this);
        mBinding.search.setOnClickListener(this);
        mBinding.searchContent.addTextChangedListener(this);
        mBinding.deleteHistory.setOnClickListener(this);
        mBinding.searchContent.setOnEditorActionListener(this);
        mBinding.searchContent.requestFocus();
        // Posting defers the keyboard request until the field's queued layout work has run, after
        // requestFocus.
        mBinding.searchContent.post(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mBinding.searchContent, InputMethodManager.SHOW_IMPLICIT);
        });
        mViewPager = mBinding.viewPager;
        searchResultTab = mBinding.searchResultTabs;
        // Swiping is off, so pages change only through the tab selection listener added in
        // setSearchTuneinContent.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        searchHistoryAdapter = new TuneinSearchHistoryAdapter(requireContext());
        mBinding.historyList.setLayoutManager(new AutoFlowLayoutManager());
        mBinding.historyList.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TuneinSearchHistory>() {
            @Override
            public void onItemClick(View v, List<TuneinSearchHistory> list, int position) {
                // setText also triggers afterTextChanged, which stores the trimmed form of this
                // keyword.
                searchKeyword = list.get(position).getKeyword();
                mBinding.searchContent.setText(searchKeyword);
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchContentByKeyWord(searchKeyword);
                }
            }
        });
        // This must run after the adapter is created, because initHistorySearchData skips filling
        // a null adapter.
        initHistorySearchData();
        mBinding.noResult.setVisibility(View.GONE);
        if(TextUtils.isEmpty(mSearchContent)){
            return mBinding.getRoot();
        }
        // setText updates searchKeyword through afterTextChanged
        mBinding.searchContent.setText(mSearchContent);
        // This is the trimmed text set by afterTextChanged, so " jazz " is searched as "jazz".
        searchContentByKeyWord(searchKeyword);
        return mBinding.getRoot();
    }

    /**
     * Builds a tab's custom title view; only position 0 starts in the selected style, which
     * matches the first page shown.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.tunein_item_search_menu_tab, null);
        TextView mTabItem = view.findViewById(R.id.tab_item_title);
        mTabItem.setText(itemDTOList.get(position).getTitle());
        mTabItem.setSelected(position == 0);
        return view;
    }

    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        // Tabs without a custom view are left unstyled.
        if(customView == null){
            return;
        }
        TextView mTabItemTitle = customView.findViewById(R.id.tab_item_title);
        mTabItemTitle.setSelected(selected);
    }

    private void initHistorySearchData() {
        // Sorted by SearchTime descending, so the latest search comes first.
        List<TuneinSearchHistory> historyList = DatabaseManager.getSession().getTuneinSearchHistoryDao().queryBuilder().orderDesc(TuneinSearchHistoryDao.Properties.SearchTime).list();
        // An empty table hides the whole history section.
        mBinding.searchHistoryLayout.setVisibility(historyList.size() > 0? View.VISIBLE : View.GONE);
        if(searchHistoryAdapter != null){
            searchHistoryAdapter.setList(historyList);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.back){
            // In vertical mode the activity is closed; otherwise the fragment back stack is
            // popped.
            if (TuneinUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        }else if(id == R.id.search){
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchContentByKeyWord(searchKeyword);
            }
        }else if(id == R.id.clear){
            // Clearing the text goes through afterTextChanged, which brings back the history and
            // hides the results.
            mBinding.searchContent.setText("");
            mBinding.clear.setVisibility(View.GONE);
            mBinding.searchContent.requestFocus();
            mBinding.searchContent.post(() -> {
                InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mBinding.searchContent, InputMethodManager.SHOW_IMPLICIT);
            });
        }else if(id == R.id.deleteHistory){
            // History rows are deleted only after the user confirms.
            TuneinConfirmDialog confirmDialog = new TuneinConfirmDialog(requireContext(), getString(R.string.tunein_delete_history_tips), new TuneinConfirmDialog.onDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    DatabaseManager.getSession().getTuneinSearchHistoryDao().deleteAll();
                    // Reloading with an empty table hides the history section.
                    initHistorySearchData();
                }
            });
            confirmDialog.show();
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
        // Text made only of spaces counts as empty.
        searchKeyword = s.toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            mBinding.clear.setVisibility(View.GONE);
        }else {
            mBinding.clear.setVisibility(View.VISIBLE);
        }
        // Results are hidden only when the box becomes empty; typing a new word keeps the old
        // results until the next search.
        if (TextUtils.isEmpty(searchKeyword)) {
            mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.noResult.setVisibility(View.GONE);
        }
    }

    /**
     * The keyword is saved and the history reloaded before the request, so it already heads the
     * history list when the user returns to it.
     */
    private void searchContentByKeyWord(String keyword) {
        mBinding.searchContent.clearFocus();
        SearchUtils.saveTuneinSearchHistory(keyword);
        initHistorySearchData();
        searchTuneinContent(keyword);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; other actions return false and get
        // default handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchContentByKeyWord(searchKeyword);
            }
            // The keyboard is hidden even when there is nothing to search.
            TuneinUtils.hideKeyboard(mBinding.searchContent);
            return true;
        }
        return false;
    }


    private void setSearchTuneinContent(SearchVo searchVo){
        List<ItemDTO> resultItems = searchVo.getItems();
        // A null or empty item list shows the no-result view and hides both the results and the
        // history.
        if(resultItems == null || resultItems.isEmpty()){
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.noResult.setVisibility(View.VISIBLE);
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
            return;
        }
        itemDTOList = resultItems;
        mBinding.searchResultLayout.setVisibility(View.VISIBLE);
        mBinding.noResult.setVisibility(View.GONE);
        mBinding.searchHistoryLayout.setVisibility(View.GONE);
        // Each item becomes its own result page, so three items give three pages and three tabs.
        List<Fragment> fragments = new ArrayList<>();
        for(ItemDTO itemDTO : itemDTOList){
            fragments.add(TuneinSearchResultFragment.newInstance(itemDTO));
        }
        // The child fragment manager and this fragment's lifecycle tie the result pages to this
        // fragment.
        searchPageAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setSaveEnabled(false);
        mViewPager.setAdapter(searchPageAdapter);
        // The mediator makes one tab per page; the strategy sets nothing because titles come from
        // the custom views added below.
        new TabLayoutMediator(searchResultTab, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        }).attach();
        // This runs after attach so the tabs exist. Long-press is turned off, and the tooltip is
        // cleared on API 26 and up, where setTooltipText exists.
        for (int i = 0; i < searchResultTab.getTabCount(); i++) {
            TabLayout.Tab tab = searchResultTab.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
                tab.setCustomView(getTabView(i));
            }
        }
        // Selecting a tab jumps to its page without animation and toggles the selected state of
        // the title views.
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
    }

    private void searchTuneinContent(String keyword) {
        TuneinApi tuneinApi = TuneinApi.getInstance(requireContext().getApplicationContext());
        // The subscriber's onStart shows the progress bar before the request; onCompleted and
        // onError hide it, and onNext renders the results.
        tuneinApi.searchTuneinResultInfo(new Subscriber<SearchVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mBinding.searchHistoryLayout.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(SearchVo searchVo) {
                // A null result is skipped, and the current layout stays as it is.
                if(searchVo == null){
                    return;
                }
                setSearchTuneinContent(searchVo);
            }
        }, keyword);
    }
}
