/*
 * Search screen with a text field, a row of past searches and four result tabs of BoxListFragment
 * (types 0, 21, 22, 23) in a ViewPager2 linked to a TabLayout. A search sends the text only to the
 * selected tab's fragment, saves it to history and clears the field's focus. Switching tabs runs
 * the search again for the new tab. Field focus switches between the history panel and the
 * results. The right-hand button finishes the screen while the field is empty and searches once it
 * has text.
 */
package com.selnolia.kkbox.activity;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxSearchTagAdapter;
import com.selnolia.kkbox.adapter.BoxTabPageAdapter;
import com.selnolia.kkbox.adapter.BoxTabViewHolder;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.base.KKBoxBaseActivity;
import com.selnolia.kkbox.databinding.ActivityBoxSearchBinding;
import com.selnolia.kkbox.dialog.KKBoxQuestionDialog;
import com.selnolia.kkbox.dialog.OnDialogClickListener;
import com.selnolia.kkbox.fragment.BoxListFragment;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.util.AreaCodeUtil;

import java.util.Arrays;
import java.util.List;

public class KKBoxSearchActivity extends KKBoxBaseActivity implements View.OnClickListener{
    private ActivityBoxSearchBinding mBinding;
    private BoxSearchTagAdapter historyAdapter;
    /**
     * Index of the current tab; the tab builder uses it for the first highlight, and searchText
     * uses it to pick the fragment.
     */
    private int selectedPos = 0;
    /**
     * True while the field is empty; decides whether tv_search finishes the screen or searches.
     */
    private boolean isCancel = true;
    private BoxTabPageAdapter tabPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxSearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.tvSearch.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivClear.setOnClickListener(this);
        mBinding.ivDelete.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.recyclerHistory.setLayoutManager(layoutManager);
        historyAdapter = new BoxSearchTagAdapter(this);
        mBinding.recyclerHistory.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void itemClick(String data, int position) {
                // setText also runs the text watcher, so the button switches to search before the
                // search starts.
                mBinding.etSearch.setText(data);
                searchText();
            }
        });
        getHistoryWord();
        tabPageAdapter = new BoxTabPageAdapter(this);
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.box_search_titles));
        // Titles at positions 0 to 3 get pages; addFragment adds nothing for higher positions.
        for (int position = 0; position < list.size(); position++){
            addFragment(position, list.get(position));
        }
        mBinding.tabLayout.setTabMode(AreaCodeUtil.isChinese(this)?TabLayout.MODE_FIXED:TabLayout.MODE_SCROLLABLE);
        mBinding.tabLayout.setTabRippleColor(null);
        mBinding.viewPager.setPageTransformer(null);
        // Swiping is off; pages change only through the tabs.
        mBinding.viewPager.setUserInputEnabled(false);
        // The limit equals the tab count, so every page's fragment is kept alive.
        mBinding.viewPager.setOffscreenPageLimit(list.size());
        mBinding.viewPager.setAdapter(tabPageAdapter);
        // autoRefresh and smoothScroll are both false. Each tab stores its holder as the tag so
        // the selection listener can toggle the text's selected state.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager , false,false,(tab, position) -> {
            View view = LayoutInflater.from(KKBoxSearchActivity.this).inflate(R.layout.item_box_main_tab,null);
            BoxTabViewHolder holder = new BoxTabViewHolder(view);
            if (AreaCodeUtil.isChinese(KKBoxSearchActivity.this)){
                holder.text.setPadding(0,0,0,0);
            }else {
                holder.text.setPadding((int)getResources().getDimension(R.dimen.sw_15dp),0,(int)getResources().getDimension(R.dimen.sw_15dp),0);
            }
            holder.text.setText(tabPageAdapter.getPageTitle(position));
            holder.text.setSelected(position == selectedPos);
            tab.setTag(holder);
            tab.setCustomView(view);
        }).attach();
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                BoxTabViewHolder holder = (BoxTabViewHolder) tab.getTag();
                // Tabs without a holder tag are ignored, so no search runs for them.
                if (holder != null) {
                    selectedPos = tab.getPosition();
                    holder.text.setSelected(true);
                    searchText();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                BoxTabViewHolder holder = (BoxTabViewHolder) tab.getTag();
                if (holder != null) {
                    holder.text.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs after the listener is added, so picking a different tab here also starts a search.
        setSelectedPos();
        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    searchText();
                    return true;
                }
                return false;
            }
        });
        mBinding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    getHistoryWord();
                }
                viewShowOrHide(hasFocus);
            }
        });
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(mBinding.etSearch.getText().toString())){
                    mBinding.tvSearch.setText(R.string.cancel);
                    isCancel = true;
                }else {
                    mBinding.tvSearch.setText(R.string.box_search);
                    isCancel = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Focus and the keyboard are requested 250 ms later, not during onCreate.
        mBinding.etSearch.postDelayed(() -> requestFocus(), 250);
    }

    /**
     * Selecting the tab fires onTabSelected, which stores the position again and searches.
     */
    public void setSelectedPos(int selectedPos)  {
        this.selectedPos = selectedPos;
        setSelectedPos();
    }

    private void setSelectedPos() {
        try {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(selectedPos);
            if (tab != null) {
                tab.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFragment(int position, String title) {
        switch (position) {
            case 0:
                tabPageAdapter.addFragment(new BoxListFragment(0), title);
                break;
            case 1:
                tabPageAdapter.addFragment(new BoxListFragment(21), title);
                break;
            case 2:
                tabPageAdapter.addFragment(new BoxListFragment(22), title);
                break;
            case 3:
                tabPageAdapter.addFragment(new BoxListFragment(23), title);
                break;
            default:
                break;
        }
    }

    private void viewShowOrHide(boolean hasFocus) {
        if (hasFocus){
            mBinding.contentLayout.setVisibility(View.INVISIBLE);
            // Only switches between VISIBLE and INVISIBLE; a panel made GONE by deleteHistory
            // stays hidden until getHistoryWord finds entries.
            if (mBinding.historyLayout.getVisibility() == View.INVISIBLE){
                mBinding.historyLayout.setVisibility(View.VISIBLE);
            }
        }else {
            mBinding.contentLayout.setVisibility(View.VISIBLE);
            if (mBinding.historyLayout.getVisibility() == View.VISIBLE){
                mBinding.historyLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void getHistoryWord() {
        List<String> searchTexts = KKBoxConfig.getSearchText(this);
        // An empty history leaves the panel's visibility unchanged.
        if (searchTexts.size() != 0){
            historyAdapter.setList(searchTexts);
            mBinding.historyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search){
            if(isCancel){
                finish();
            }else {
                searchText();
            }
            // The keyboard is hidden in both branches, even when the screen is finishing.
            hideImm();
        }else if (v.getId() == R.id.iv_back){
            finish();
        }else if (v.getId() == R.id.iv_clear){
            // Clearing the text makes the watcher switch the button back to cancel.
            mBinding.etSearch.setText("");
            requestFocus();
        }else if (v.getId() == R.id.iv_delete){
            showDeleteHistoryDialog();
        }
    }

    private void showDeleteHistoryDialog() {
        new KKBoxQuestionDialog(this).setTitleRes(R.string.tip).setContentRes(R.string.box_delete_search_history_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isOk, int id) {
                        if (isOk){
                            deleteHistory();
                        }
                    }
                }).show();
    }

    private void deleteHistory() {
        KKBoxConfig.deleteSearchText(this);
        // GONE rather than INVISIBLE, so focus changes do not bring the emptied panel back.
        mBinding.historyLayout.setVisibility(View.GONE);
    }

    private void requestFocus() {
        mBinding.etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.etSearch,InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideImm(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void searchText() {
        String string = mBinding.etSearch.getText().toString();
        // Empty text hides the tabs and results and returns without saving anything to history.
        if (TextUtils.isEmpty(string)){
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.viewPager.setVisibility(View.INVISIBLE);
            return;
        }else {
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.viewPager.setVisibility(View.VISIBLE);
        }
        // Only the visible tab gets the text; other tabs receive it when they are selected.
        Fragment fragment = tabPageAdapter.getFragment(selectedPos);
        if (fragment != null && fragment instanceof BoxListFragment){
            ((BoxListFragment) fragment).setSearchText(string);
            // Clearing focus fires the focus listener, which hides history and shows the results.
            mBinding.etSearch.clearFocus();
            // Text is saved only when the selected page's fragment exists.
            KKBoxConfig.saveSearchText(this,string);
        }
    }
}
