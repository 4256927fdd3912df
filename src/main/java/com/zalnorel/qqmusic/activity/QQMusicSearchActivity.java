/*
 * Runs a music search screen in which the text field drives live suggestions from the view model,
 * while stored history and hot keywords appear as tag lists and a tabbed pager of list fragments
 * receives the final query. Typing, tapping a tag, pressing the keyboard's search key or switching
 * tabs all end in searchText, which sends the field's text to the fragment at selectedPos and
 * saves it to history. selectedPos and isCancel are shared across the listeners. setup must build
 * the tabs before the text listeners, because tab selection already calls into searchText.
 */
package com.zalnorel.qqmusic.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQMainTabViewHolder;
import com.zalnorel.qqmusic.adapter.QQPagerAdapter;
import com.zalnorel.qqmusic.adapter.QQSearchSuggestAdapter;
import com.zalnorel.qqmusic.adapter.QQSearchTagAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.databinding.QqmusicActivitySearchBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQQuestionDialog;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.QQHistoryUtils;
import com.zalnorel.qqmusic.viewmodel.QQSearchViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.qqmusic.openapisdk.model.HotKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Serves as the click listener for the four header views and as the item listener for the
 * suggestion, history and hot adapters, so onItemClick handles a tap in any of the three lists the
 * same way.
 */
public class QQMusicSearchActivity extends QQMusicBaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<String>{
    private QqmusicActivitySearchBinding binding;
    private QQSearchViewModel viewModel;
    private QQSearchSuggestAdapter suggestAdapter;
    private QQSearchTagAdapter historyAdapter;
    private QQSearchTagAdapter hotAdapter;
    private QQPagerAdapter tabPageAdapter;
    /**
     * Index of the current tab; the tab mediator reads it to style the starting tab and searchText
     * reads it to pick the target fragment, and starting at 0 makes the first tab current.
     */
    private int selectedPos = 0;
    /**
     * True while the field is empty, which turns the search button into a cancel button that
     * closes the screen; it starts true because the field starts empty.
     */
    private boolean isCancel = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(QQSearchViewModel.class);
        initView();
    }

    @Override
    public boolean isChildPage() {
        return false;
    }

    public void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);

        suggestAdapter = new QQSearchSuggestAdapter();
        suggestAdapter.setOnItemClickListener(this);
        binding.recyclerSuggest.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerSuggest.setAdapter(suggestAdapter);
        // Each emission replaces the whole suggestion list rather than appending to it.
        viewModel.getSearchSmartResult().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                suggestAdapter.setList(strings);
            }
        });
        AutoFlowLayoutManager flowLayoutManager=new AutoFlowLayoutManager();
        binding.recyclerHistory.setLayoutManager(flowLayoutManager);
        historyAdapter=new QQSearchTagAdapter(this);
        historyAdapter.setOnItemClickListener(this);
        binding.recyclerHistory.setAdapter(historyAdapter);

        AutoFlowLayoutManager flowLayoutManager2=new AutoFlowLayoutManager();
        binding.recyclerHot.setLayoutManager(flowLayoutManager2);
        hotAdapter=new QQSearchTagAdapter(this);
        hotAdapter.setOnItemClickListener(this);
        binding.recyclerHot.setAdapter(hotAdapter);

        // Hot keys are reduced to their query strings, and the hot section is made visible when a
        // result arrives, without checking whether the list has items.
        viewModel.getHotKeysResult().observe(this, new Observer<List<HotKey>>() {
            @Override
            public void onChanged(List<HotKey> hotKeys) {
                List<String> tags = new ArrayList<>();
                for (HotKey hotKey : hotKeys) {
                    tags.add(hotKey.getQuery());
                }
                hotAdapter.setList(tags);
                binding.hotLayout.setVisibility(View.VISIBLE);
            }
        });
        // The tabs are built before the field listeners, so tabPageAdapter exists by the time any
        // search or tab selection reaches searchText.
        initTabLayout();
        initEditTextSearch();
        getHistoryWord();
        // The 0 is passed through unchanged to the view model's hot key request.
        viewModel.getHotKeys(this, 0);
    }

    /**
     * Loads stored history; an empty list leaves the history section as it was, and a non-empty
     * one is shown only while the suggestion list is gone, so history stays hidden during typing.
     */
    private void getHistoryWord() {
        List<String> list = QQHistoryUtils.getSearchText(this);
        if (!list.isEmpty()) {
            historyAdapter.setList(list);
            if (binding.recyclerSuggest.getVisibility() == View.GONE)
                binding.historyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initTabLayout() {
        tabPageAdapter = new QQPagerAdapter(this);
        // Each tab entry is an "id,title" pair split by addFragment; for example, "5,Songs" gives
        // the fragment id 5 and the title Songs.
        List<String> tabArray = Arrays.asList(getResources().getStringArray(R.array.qq_search_tabs));
        for (int i = 0; i < tabArray.size(); i++) {
            addFragment(i, tabArray.get(i));
        }

        binding.tabLayout.setTabRippleColor(null);
        binding.viewPager.setPageTransformer(null);
        // Swiping is turned off, so pages change only through tab selection, which also reruns the
        // search.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(tabPageAdapter);
        // Lets ViewPager2 keep up to the tab count of pages on either side of the current one, so
        // every tab page stays attached once created.
        binding.viewPager.setOffscreenPageLimit(tabArray.size());
        // Each tab gets a custom view whose holder is stored in the tab's tag so the selection
        // listener can restyle it later; the tab at selectedPos starts bold at 16sp and the others
        // start normal at 14sp.
        new TabLayoutMediator(
                binding.tabLayout, binding.viewPager, false, false, (tab, position) -> {
            View view=LayoutInflater.from(this).inflate(R.layout.qqmusic_item_main_tab,null);
            QQMainTabViewHolder item=new QQMainTabViewHolder(view);
            item.text.setPadding((int) (getResources().getDimension(R.dimen.sw_10dp)),0,(int) (getResources().getDimension(R.dimen.sw_10dp)),0);
            item.text.setText(tabPageAdapter.getPageTitle(position));
            item.text.setSelected(position == selectedPos);
            item.text.setTypeface(null, position != selectedPos ? Typeface.NORMAL : Typeface.BOLD);
            item.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(position==selectedPos?R.dimen.sw_16sp:R.dimen.sw_14sp));
            tab.setTag(item);
            tab.setCustomView(view);
        }).attach();
        // Selecting a tab updates selectedPos before calling showFragment, so the current search
        // text goes to the newly chosen tab's fragment.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedPos=tab.getPosition();
                QQMainTabViewHolder mainTabViewHolder= (QQMainTabViewHolder) tab.getTag();
                if(mainTabViewHolder!=null){
                    selectedPos=tab.getPosition();
                    mainTabViewHolder.text.setSelected(true);
                    mainTabViewHolder.text.setTypeface(null, Typeface.BOLD);
                    mainTabViewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sw_16sp));
                }
                showFragment(selectedPos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                QQMainTabViewHolder mainTabViewHolder= (QQMainTabViewHolder) tab.getTag();
                if(mainTabViewHolder!=null){
                    mainTabViewHolder.text.setSelected(false);
                    mainTabViewHolder.text.setTypeface(null, Typeface.NORMAL);
                    mainTabViewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sw_14sp));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Asks for the tab at selectedPos to be selected after the listener is in place; any
        // exception is printed and ignored so setup continues.
        try {
            TabLayout.Tab firstTab = binding.tabLayout.getTabAt(selectedPos);
            if (firstTab != null) {
                firstTab.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initEditTextSearch() {
        // Gaining focus reloads history from storage and swaps the results area for the help area
        // with history and hot tags; losing focus swaps them back.
        binding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getHistoryWord();
                }
                viewShowOrHide(hasFocus);
            }
        });
        // Only the keyboard's search action is consumed here; any other action returns false and
        // falls through to default handling.
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText();
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change asks the view model for suggestions, so typing "ab" sends one
                // request for "a" and another for "ab"; emptying the field sets the button back to
                // cancel and hides the suggestions.
                String keyword = binding.etSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    binding.tvSearch.setText(R.string.cancel);
                    binding.ivClear.setVisibility(View.GONE);
                    isCancel = true;
                    suggestShowOrHide(false);
                } else {
                    binding.tvSearch.setText(R.string.box_search);
                    binding.ivClear.setVisibility(View.VISIBLE);
                    isCancel = false;
                    suggestShowOrHide(true);
                    viewModel.getSearchSmart(QQMusicSearchActivity.this,keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Posting runs the focus and keyboard request on the UI thread 150 ms later, after
        // onCreate has returned.
        binding.etSearch.postDelayed(() -> requestFocus(), 150);

    }

    /**
     * Showing suggestions hides history, hot and results, with INVISIBLE keeping the results'
     * space; hiding them brings history and hot back only when their adapters hold items, and
     * leaves the results area as it is.
     */
    private void suggestShowOrHide(boolean isShow) {
        if (isShow) {
            binding.recyclerSuggest.setVisibility(View.VISIBLE);
            binding.historyLayout.setVisibility(View.GONE);
            binding.hotLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.recyclerSuggest.setVisibility(View.GONE);
            if (historyAdapter != null && historyAdapter.getItemCount() > 0)
                binding.historyLayout.setVisibility(View.VISIBLE);
            if (hotAdapter != null && hotAdapter.getItemCount() > 0)
                binding.hotLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles between the help area and the results area; INVISIBLE keeps each one's layout space
     * reserved.
     */
    private void viewShowOrHide(boolean inputSearch) {
        if (inputSearch) {
            binding.contentLayout.setVisibility(View.INVISIBLE);
            binding.helpLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.helpLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * pos is not used; searchText reads selectedPos, so callers must set selectedPos first.
     */
    private void showFragment(int pos) {
        searchText();
    }

    private void searchText() {
        // Clearing focus first fires the focus listener, which shows the results area; an empty
        // query then hides it again on the next branch.
        clearFocus();
        String search = binding.etSearch.getText().toString();
        if (TextUtils.isEmpty(search)) {
            binding.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.recyclerSuggest.setVisibility(View.GONE);
            // The query is saved to history only when the current tab holds a QQMusicListFragment
            // that accepted it; a missing fragment returns without saving.
            Fragment fragment = tabPageAdapter.getFragment(selectedPos);
            if (fragment == null) return;
            if (fragment instanceof QQMusicListFragment) {
                ((QQMusicListFragment) fragment).setSearchTextAndReFresh(search);
                QQHistoryUtils.saveSearchText(this,search);
            }
        }
    }

    /**
     * Entries without a comma, and positions above 5, add no fragment; a non-numeric id makes
     * parseInt throw NumberFormatException. Each position passes its own fixed code as the first
     * constructor argument, together with the parsed id.
     */
    private void addFragment(int pos, String data) {
        String []dis=data.split(",");
        if(dis.length>1) {
            switch (pos) {
                case 0: {
                    tabPageAdapter.addFragment(new QQMusicListFragment(19,Integer.parseInt(dis[0])), dis[1]);
                }
                break;
                case 1: {
                    tabPageAdapter.addFragment(new QQMusicListFragment(21,Integer.parseInt(dis[0])), dis[1]);
                }
                break;
                case 2:
                    tabPageAdapter.addFragment(new QQMusicListFragment(20,Integer.parseInt(dis[0])), dis[1]);
                    break;
                case 3:
                    tabPageAdapter.addFragment(new QQMusicListFragment(22,Integer.parseInt(dis[0])), dis[1]);
                    break;
                case 4:
                    tabPageAdapter.addFragment(new QQMusicListFragment(32,Integer.parseInt(dis[0])), dis[1]);
                    break;
                case 5:
                    tabPageAdapter.addFragment(new QQMusicListFragment(23,Integer.parseInt(dis[0])), dis[1]);
                    break;
            }
        }
    }

    private void requestFocus() {
        binding.etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one.
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    private void clearFocus() {
        binding.etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
        imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            // The same button cancels or searches, depending on the isCancel state kept by the
            // text watcher.
            if (isCancel) {
                finish();
            } else {
                searchText();
            }
        } else if (id == R.id.iv_delete) {
            showDeleteHistoryDialog();
        } else if (id == R.id.iv_clear) {
            // Emptying the text fires the watcher, which sets isCancel and hides suggestions;
            // focus is then requested again so the user can keep typing.
            binding.etSearch.setText("");
            requestFocus();
        }
    }

    /**
     * Deletion happens only when the dialog reports a confirm; a dismiss or negative answer leaves
     * history intact.
     */
    private void showDeleteHistoryDialog() {
        new QQQuestionDialog(this)
                .setTitleRes(R.string.tip)
                .setContentRes(R.string.box_delete_search_history_tip)
                .setOnDialogClickListener(new QQDialogClickListener<String>() {
                    @Override
                    public void onClick(boolean isConfirm, String data) {
                        if (isConfirm) {
                            deleteHistory();
                        }
                    }
                })
                .show();
    }

    /**
     * Clears stored history and the adapter together so the list and storage agree, then hides the
     * now empty section.
     */
    private void deleteHistory() {
        QQHistoryUtils.deleteSearchText(this);
        historyAdapter.setList(new ArrayList<>());
        binding.historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, List<String> adapter, int position) {
        String keyword=adapter.get(position);
        binding.etSearch.setText(keyword);
        searchText();
    }
}
