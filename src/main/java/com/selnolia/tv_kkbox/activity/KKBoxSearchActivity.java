/*
 * Runs a TV search screen with a search box, a saved-history tag area, and a row of tabs that each
 * host one BoxListFragment in R.id.f_layout. Text changes from SearchLayout switch between the
 * history/tip area and the results area, then searchText() passes the text to the fragment on
 * screen. History words are read from KKBoxConfig, and text is saved there when the box is cleared
 * and when the activity is destroyed. Key handling moves D-pad focus between the search box, the
 * tabs and the fragment content. backSelectViewMap remembers, for each tab, where focus was when
 * Back lifted it to the tabs, so that Down can return focus there.
 */
package com.selnolia.tv_kkbox.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.adapter.BoxSearchTagAdapter;
import com.selnolia.tv_kkbox.adapter.BoxTabAdapter;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseActivity;
import com.selnolia.tv_kkbox.databinding.ActivityBoxSearchBinding;
import com.selnolia.tv_kkbox.dialog.KKBoxQuestionDialog;
import com.selnolia.tv_kkbox.dialog.OnDialogClickListener;
import com.selnolia.tv_kkbox.fragment.BoxListFragment;
import com.selnolia.view.AutoFlowLayoutManager;
import com.selnolia.view.SearchLayout;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KKBoxSearchActivity extends KKBoxBaseActivity implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener<String> {

    private ActivityBoxSearchBinding mBinding;
    private BoxSearchTagAdapter historyAdapter;
    private List<BoxListFragment> fragmentList;
    private BoxTabAdapter tabAdapter;
    /**
     * Index of the selected tab, used both for fragmentList and as a child index of the tab
     * RecyclerView's layout manager.
     */
    private int selectPosition = 0;
    /**
     * Stays null until the first setSelectedPos() call in initView swaps in the first fragment.
     */
    private BoxListFragment currentFragment = null;
    /**
     * Set only by the tab focus listener, so it is true while a tab item holds focus; Back and
     * Down handling both read it.
     */
    private boolean isTabFocus = false;
    /**
     * Maps a tab index to the fragment view that had focus when Back moved focus up to the tabs;
     * reselecting an already visible tab stores null there.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxSearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.ivDelete.setOnClickListener(this);
        mBinding.recyclerHistory.setLayoutManager(new AutoFlowLayoutManager());
        historyAdapter = new BoxSearchTagAdapter(this);
        historyAdapter.setItemClickListener(this);
        mBinding.recyclerHistory.setAdapter(historyAdapter);
        // Must run after the history adapter is set, because it fills that adapter and picks
        // either the history area or the tip area.
        getHistoryWord();

        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.box_search_titles));
        tabAdapter = new BoxTabAdapter(this);
        tabAdapter.setList(titles);
        mBinding.tabRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.tabRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 27));
        mBinding.tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void itemClick(String data, int position) {
                tabAdapter.setSelectPos(position);
                setSelectedPos(position);
            }
        });
        tabAdapter.setItemFocusedListener(new BaseRecyclerAdapter.ItemFocusedListener<String>() {
            @Override
            public void itemFocused(String data, int position, boolean hasFocus) {
                isTabFocus = hasFocus;
            }
        });
        // Left on the first tab moves focus to the search layout, Right on the last tab is
        // consumed so focus stays in the row, and Down returns focus to the view remembered for
        // the selected tab.
        tabAdapter.setItemKeyListener((data, position, eventAction, keyCode) -> {
           if (eventAction == KeyEvent.ACTION_DOWN) {
               if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                   if (position == 0) {
                       mBinding.searchLayout.deleteLayoutRequestFocus();
                       return true;
                   }
               } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                   // Returns true only on the last tab, e.g. position 2 of 3 items; other
                   // positions fall through to normal focus search.
                   return position == tabAdapter.getItemCount() - 1;
               } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                   View selectView = backSelectViewMap.get(selectPosition);
                   if (selectView != null && isTabFocus && isViewVisible(selectView)) {
                       selectView.requestFocus();
                       return true;
                   }
               }
           }
           return false;
        });
        mBinding.searchLayout.setSearchHint(getString(R.string.box_search));
        mBinding.searchLayout.getSearchEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right in the edit text jumps to the selected tab, but only when the tab
                        // row is visible and has items. A missing child throws inside the try, and
                        // the key is still consumed.
                        if (mBinding.tabRecycler.getVisibility() == View.VISIBLE && tabAdapter.getItemCount() > 0) {
                            try {
                                mBinding.tabRecycler.getLayoutManager().getChildAt(selectPosition).requestFocus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Each title gets a fragment up front: tab 0 is built with 0 and every later tab with i +
        // 20, so tabs 1 and 2 get 21 and 22.
        fragmentList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            BoxListFragment fragment;
            if (i == 0) {
                fragment = new BoxListFragment(0);
            } else {
                fragment = new BoxListFragment(i + 20);
            }
            fragmentList.add(fragment);
        }
        mBinding.searchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {
            @Override
            public void onSearchTextChange(String text) {
                // Empty text hides the results and shows history or the tip; non-empty text shows
                // the results and hides both.
                if (TextUtils.isEmpty(text)) {
                    if (mBinding.historyLayout.getVisibility() == View.GONE) {
                        mBinding.tipLayout.setVisibility(View.VISIBLE);
                    }
                    mBinding.contentLayout.setVisibility(View.GONE);
                    showHistoryLayout(true);
                } else {
                    mBinding.contentLayout.setVisibility(View.VISIBLE);
                    mBinding.tipLayout.setVisibility(View.GONE);
                    showHistoryLayout(false);
                }
                searchText();
            }

            @Override
            public void clearSearchText(String text) {
                // Non-empty text is added to history before the box is cleared, so the cleared
                // query can be picked again.
                if (!TextUtils.isEmpty(text)) {
                    KKBoxConfig.saveSearchText(KKBoxSearchActivity.this, text);
                }
            }
        });
        // With selectPosition still 0, this adds the first fragment and hands it the current
        // search text.
        setSelectedPos();
    }

    public void setSelectedPos(int pos) {
        this.selectPosition = pos;
        setSelectedPos();
    }

    /**
     * If the chosen fragment is already visible, its remembered Back view is cleared, so a later
     * Down will not jump into it. Otherwise the fragment is swapped in and given the current text
     * with false. searchText() passes true instead.
     */
    private void setSelectedPos() {
        try {
            BoxListFragment fragment = fragmentList.get(selectPosition);
            if (fragment.isVisible()) {
                backSelectViewMap.put(selectPosition, null);
            } else {
                switchFragment(this.currentFragment, fragment, tabAdapter.getItem(selectPosition));
                this.currentFragment = fragment;
                this.currentFragment.setSearchText(mBinding.searchLayout.getSearchText(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when from and to are the same fragment. A fragment is added with the tab title
     * as its tag the first time and only shown after that, so each tab keeps its state while
     * hidden.
     */
    public void switchFragment(BoxListFragment from, BoxListFragment to, String tag) {
        if (from != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (from != null) {
                transaction.hide(from);
            }
            if (to != null) {
                if (!to.isAdded()) {
                    transaction.add(R.id.f_layout, to, tag);
                } else {
                    transaction.show(to);
                }
            }
            transaction.commit();
        }
    }

    private void getHistoryWord() {
        List<String> historyWords = KKBoxConfig.getSearchText(this);
        if (historyWords.size() != 0) {
            historyAdapter.setList(historyWords);
            mBinding.historyLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.tipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-reads storage on every call so that words saved by clearSearchText appear. With words,
     * history visibility follows isShow and the tip is hidden. Without words, history is hidden
     * and the tip is shown only when isShow is true; it is not hidden when isShow is false.
     */
    public void showHistoryLayout(boolean isShow) {
        List<String> historyWords = KKBoxConfig.getSearchText(this);
        if (historyWords.size() > 0) {
            historyAdapter.setList(historyWords);
            mBinding.historyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mBinding.tipLayout.setVisibility(View.GONE);
        } else {
            mBinding.historyLayout.setVisibility(View.GONE);
            if (isShow) {
                mBinding.tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            showDeleteHistoryDialog();
        }
    }

    private void showDeleteHistoryDialog() {
        new KKBoxQuestionDialog(this)
                .setTitleRes(R.string.dialog_tip)
                .setContentRes(R.string.box_delete_search_history_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean ok, int type) {
                        if (ok) {
                            deleteHistory();
                        }
                    }
                })
                .show();
    }

    /**
     * Clears stored words and hides the history area, then moves focus to the search layout.
     */
    private void deleteHistory() {
        KKBoxConfig.deleteSearchText(this);
        mBinding.historyLayout.setVisibility(View.GONE);
        mBinding.searchLayout.deleteLayoutRequestFocus();
    }

    /**
     * Empty text only hides the results. Non-empty text is sent to the current fragment, if one
     * exists, with the true flag.
     */
    private void searchText() {
        String text = mBinding.searchLayout.getSearchText();
        if (TextUtils.isEmpty(text)) {
            mBinding.contentLayout.setVisibility(View.GONE);
        } else {
            mBinding.contentLayout.setVisibility(View.VISIBLE);
            if (this.currentFragment != null) {
                this.currentFragment.setSearchText(text, true);
            }
        }
    }

    /**
     * Clicking a history tag puts the tag into the search box and runs the search for it.
     */
    @Override
    public void itemClick(String data, int position) {
        mBinding.searchLayout.setSearchText(data);
        mBinding.searchLayout.deleteLayoutRequestFocus();
        searchText();
    }

    @Override
    protected void onDestroy() {
        // A query still in the box is saved to history when the screen closes.
        String text = mBinding.searchLayout.getSearchText();
        if (!TextUtils.isEmpty(text)) {
            KKBoxConfig.saveSearchText(this, text);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back pressed inside fragment content, and not on a tab, stores the focused view
                // for this tab and moves focus to the selected tab. The event is consumed, so the
                // first Back does not close the screen and a Back on a tab does.
                if (isInFragment() && !isTabFocus ) {
                    try {
                        backSelectViewMap.put(selectPosition, getCurrentFocus());
                        mBinding.tabRecycler.getLayoutManager().getChildAt(selectPosition).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                View selectView = backSelectViewMap.get(selectPosition);
                if (selectView != null && isTabFocus && isViewVisible(selectView)) {
                    selectView.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean isInFragment() {
        try {
            View view = getCurrentFocus();
            // Matches by view id, not by identity, so any view in the fragment with the same id
            // counts. With no focus or no fragment view, the exception path returns false.
            return currentFragment.getView().findViewById(view.getId()) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isViewVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        // isShown is false when the view or any of its ancestors is not visible.
        // getGlobalVisibleRect is false when the view is fully clipped, for example scrolled out
        // of its list.
        return view.getGlobalVisibleRect(new Rect());
    }
}
