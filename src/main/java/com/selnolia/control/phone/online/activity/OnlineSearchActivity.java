/*
 * Search screen: as the user types, each non-empty keyword is URL-encoded into a "q" parameter on
 * the launch URL and sent through the presenter, and the returned entries become tabs, each backed
 * by a directory fragment shown in the frame layout. While the text is empty, the saved history
 * for this screen's tag (or a tip when there is none) is shown instead of results. History is
 * saved under the tag when text is cleared and when the activity is destroyed. D-pad handling
 * moves focus between the search box, the tab row and the current fragment, remembering per tab
 * the fragment view that had focus so Back and Down can jump between them. Forbidden responses to
 * search requests are retried after 200 ms, at most ten times per resume.
 */
package com.selnolia.control.phone.online.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.contract.OnlineSearchContract;
import com.zalnorel.mylibrary.model.OnlineSearchModel;
import com.zalnorel.mylibrary.presenter.OnlineSearchPresenter;
import com.zalnorel.online.R;
import com.selnolia.control.phone.online.adapter.OnlineSearchTagAdapter;
import com.selnolia.control.phone.online.adapter.OnlineTabPageAdapter;
import com.selnolia.control.phone.online.adapter.OnlineTabViewAdapter;
import com.selnolia.control.phone.online.dialog.ConfirmDialog;
import com.selnolia.control.phone.online.fragment.OnlineDirectoryFragment;
import com.zalnorel.mylibrary.utils.Base64;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.view.AutoFlowLayoutManager;
import com.selnolia.view.CenterHorizontalRecyclerView;
import com.selnolia.view.NoScrollLinearLayoutManager;
import com.selnolia.view.SearchLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineSearchActivity extends OnlineBaseActivity<OnlineSearchPresenter, OnlineSearchModel> implements OnlineSearchContract.OnlineSearchIView {
    
    private LinearLayout noData,tipLayout, historyLayout;
    private CenterHorizontalRecyclerView tabRecycler;
    private RecyclerView historyRecycler;
    private ProgressBar pbLoad;
    private ImageView ivDelete;
    private SearchLayout searchLayout;
    private FrameLayout frameLayout;
    private OnlineTabViewAdapter tabViewAdapter;
    private OnlineTabPageAdapter tabPageAdapter;
    private OnlineSearchTagAdapter historyAdapter;
    private Fragment currentFragment;          // 当前显示的fragment
    /**
     * Index of the selected tab; reset to 0 for each new result, and also used as the child index
     * when focusing a tab view.
     */
    private int selectedPos = 0;
    /**
     * Set by the tab focus listener; Down only jumps to a remembered fragment view while a tab
     * holds focus.
     */
    private boolean isTabFocus = false;
    /**
     * Per tab position, the fragment view that had focus when Back moved focus up to the tabs; set
     * to null when the already visible tab is clicked again.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();
    /**
     * Forbidden callbacks since the last onResume; once it passes 10 no further retries are
     * posted.
     */
    private long errorCount;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Key under which search history is stored; stays "-1" until initData derives it from the URL.
     */
    private String tag = "-1";
    private String url;

    @Override
    protected void initData() {
        // Base search URL taken from the "url" intent extra; search() appends the query to it.
        url = getIntent().getStringExtra("url");
        tag = Base64.convertUrlToLabel(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {

        noData = findViewById(R.id.no_data);
        tipLayout = findViewById(R.id.tip_layout);
        historyLayout = findViewById(R.id.history_layout);
        tabRecycler = findViewById(R.id.tab_recycler);
        historyRecycler = findViewById(R.id.history_recycler);
        pbLoad = findViewById(R.id.pb_load);
        ivDelete = findViewById(R.id.iv_delete);
        searchLayout = findViewById(R.id.search_layout);
        frameLayout = findViewById(R.id.f_layout);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteHistoryDialog();
            }
        });

        searchLayout.setSearchHint(getString(R.string.es_search));
        searchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {
            @Override
            public void onSearchTextChange(String text) {
                // Empty text: hide tabs, results and the no-data view, clear the current directory
                // list and go back to history. The tip is forced visible only while history is
                // hidden, and showHistoryLayout then hides it again if history exists.
                if (TextUtils.isEmpty(text)){
                    if (historyLayout.getVisibility() ==View.GONE){
                        tipLayout.setVisibility(View.VISIBLE);
                    }
                    if(currentFragment != null && currentFragment instanceof OnlineDirectoryFragment) {
                        OnlineDirectoryFragment fragment = (OnlineDirectoryFragment) currentFragment;
                        fragment.clearList();
                    }
                    tabRecycler.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    noData.setVisibility(View.GONE);
                    showHistoryLayout(true);
                }else {
                    tabRecycler.setVisibility(View.VISIBLE);
                    tipLayout.setVisibility(View.GONE);
                    showHistoryLayout(false);
                }
                // Runs for every change, but search() returns without a request when the text is
                // empty.
                search();
            }

            @Override
            public void clearSearchText(String text) {
                if (!TextUtils.isEmpty(text))
                    SPUtil.saveSearchText(OnlineSearchActivity.this,text, tag);
            }
        });

        if (historyAdapter == null) {
            historyAdapter = new OnlineSearchTagAdapter(this);
        }
        historyRecycler.setLayoutManager(new AutoFlowLayoutManager());
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int pos) {
                // Puts the chosen history entry into the search box, then calls
                // deleteLayoutRequestFocus on the search layout.
                searchLayout.setSearchText(list.get(pos));
                searchLayout.deleteLayoutRequestFocus();
            }
        });
        showHistoryLayout(true);

        if(tabViewAdapter == null) {
            tabViewAdapter = new OnlineTabViewAdapter(this);
            tabViewAdapter.setLayoutId(R.layout.es_item_search_online_tab);
        }
        tabRecycler.setLayoutManager(new NoScrollLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabRecycler.setAdapter(tabViewAdapter);
        tabRecycler.setLeft(false);
        tabRecycler.setRight(false);

        tabViewAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<String>() {
            @Override
            public void onItemFocusChange(View view, boolean hasFocus, List<String> list, int i) {
                isTabFocus = hasFocus;
            }
        });
        tabViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int i) {
                // Clicking the tab already shown refreshes its fragment and forgets the remembered
                // focus; any other tab is switched in and becomes current.
                selectedPos = i;
                tabViewAdapter.setSelectPos(selectedPos);
                Fragment fragment = tabPageAdapter.getFragment(selectedPos);
                if(fragment.isVisible()) {
                    backSelectViewMap.put(selectedPos, null);
                    if(fragment instanceof OnlineBaseFragment) {
                        ((OnlineBaseFragment) fragment).reFresh();
                    }
                }else{
                    switchFragment(currentFragment, fragment, String.valueOf(tabPageAdapter.getPageTitle(selectedPos)));
                    currentFragment = fragment;
                }
            }
        });
        tabViewAdapter.setOnItemKeyListener(new BaseRecyclerAdapter.OnItemKeyListener<String>() {
            @Override
            public boolean onItemKey(View view, int i, KeyEvent keyEvent, List<String> list, int i1) {
                if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Left on the first tab returns focus to the search layout.
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if(i1 == 0) {
                            searchLayout.deleteLayoutRequestFocus();
                            return true;
                        }
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right on the last tab is consumed so focus cannot leave the tab row.
                        if(i1 == list.size()-1) {
                            return true;
                        }
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down from a tab goes back to the view remembered for the selected tab,
                        // but only if it is still on screen.
                        View backView = backSelectViewMap.get(selectedPos);
                        if(backView != null && isTabFocus && isViewVisible(backView)) {
                            backView.requestFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        searchLayout.getSearchEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Right from the edit text jumps to the selected tab when tabs are visible; a
                    // missing child is caught and the key is still consumed.
                    if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && tabRecycler.getVisibility() == View.VISIBLE) {
                        if(tabViewAdapter.getItemCount() > 0) {
                            try {
                                tabRecycler.getLayoutManager().getChildAt(selectedPos).requestFocus();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Highlights the selected tab and brings its fragment in, replacing whatever fragment was
     * current.
     */
    public void showFragment() {
        tabViewAdapter.setSelectPos(selectedPos);
        Fragment fragment = tabPageAdapter.getFragment(selectedPos);
        switchFragment(currentFragment, fragment, String.valueOf(tabPageAdapter.getPageTitle(selectedPos)));
        currentFragment = fragment;
    }

    /**
     * Hides the old fragment and adds the new one under the given tag on first use, or shows it if
     * already added; nothing happens when both are the same fragment. The transaction is
     * committed, not run immediately.
     */
    public void switchFragment(Fragment from, Fragment to, String tag) {
        if(from != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(from != null) {
                transaction.hide(from);
            }
            if(to != null) {
                if(!to.isAdded()) {
                    transaction.add(R.id.f_layout, to, tag);
                }else{
                    transaction.show(to);
                }
            }
            transaction.commit();
        }
    }

    /**
     * 根据关键字进行搜索
     */
    private void search(){
        // Example: keyword "a b" gives url + "?q=a+b". The request URL is mapped to its method
        // name so onForbidden can tell which call to retry; an encoding failure is only printed.
        String keyword=searchLayout.getSearchText();
        if (!TextUtils.isEmpty(keyword)) {
            try {
                String url2 = url + "?q=" + URLEncoder.encode(keyword, "utf-8");
                mPresenter.getDirectoryContent(url2);
                mRequestKeyMap.put(url2, "getDirectoryContent");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示历史搜索
     */
    public void showHistoryLayout(boolean show){
        // With saved history the list is refreshed, its layout follows the flag and the tip is
        // always hidden. Without history the layout is hidden and the tip shown only when the flag
        // is true, and left as it is otherwise.
        List<String> history =SPUtil.getSearchText(this, tag);
        if (history.size()>0){
            historyAdapter.setList(history);
            historyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            tipLayout.setVisibility(View.GONE);
        }else{
            historyLayout.setVisibility(View.GONE);
            if (show){
                tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while focus is inside the fragment stores that view for the selected tab and moves
        // focus up to the tab, consuming the key so the activity stays open; Back elsewhere falls
        // through to the default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if(isInFragment()) {
                    try {
                        backSelectViewMap.put(selectedPos, getCurrentFocus());
                        tabRecycler.getLayoutManager().getChildAt(selectedPos).requestFocus();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down first tries the remembered view; failing that, when focus is outside the
                // search layout, the current fragment is asked to focus its first item and the key
                // is consumed only if it does.
                View selectView = backSelectViewMap.get(selectedPos);
                if(selectView != null && isTabFocus && isViewVisible(selectView)) {
                    selectView.requestFocus();
                    return true;
                }else{
                    View v = getCurrentFocus();
                    if(!searchLayout.isInSearchLayout(v)) {
                        if(currentFragment instanceof OnlineBaseFragment) {
                            OnlineBaseFragment base = (OnlineBaseFragment) currentFragment;
                            if(base.setIndexZeroFocus()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 当前焦点是否在fragment里面
     */
    public boolean isInFragment() {
        // Looks up the focused view's id in the fragment's hierarchy, so the match is by id, not
        // identity. With no focus or no fragment the exception is caught and the result is false.
        try {
            View view = getCurrentFocus();
            View child = currentFragment.getView().findViewById(view.getId());
            if(child != null) {
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when the view and all its ancestors are visible and some part of it lies within
     * the screen.
     */
    public boolean isViewVisible(View view) {
        if(view != null) {
            if(view.isShown()) {
                Rect rect = new Rect();
                return view.getGlobalVisibleRect(rect);
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume allows a fresh run of up to ten forbidden retries.
        errorCount = 0;
    }

    @Override
    protected void onDestroy() {
        // A keyword still in the box when the screen closes is kept in history.
        String keyword = searchLayout.getSearchText();
        if(!TextUtils.isEmpty(keyword)) {
            SPUtil.saveSearchText(this, keyword, tag);
        }
        super.onDestroy();
    }

    @Override
    public void onForbidden(long offset, String publicIp, String url) {
        super.onForbidden(offset, publicIp, url);
        // The count is checked before posting, so retries 1 through 10 are sent and later ones
        // dropped. Only URLs recorded for getDirectoryContent are re-requested, with the same URL
        // after 200 ms.
        String mothod = mRequestKeyMap.get(url);
        if(++errorCount > 10) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(mothod) && "getDirectoryContent".equals(mothod)) {
                    mPresenter.getDirectoryContent(url);
                }
            }
        }, 200L);

    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        // Responses whose id contains "redirect" are ignored.
        if(!onlineRootBean.getId().contains("redirect")){
            // When history is showing (the text was emptied), a response that arrives late is
            // dropped so it does not cover the history.
            if (historyLayout.getVisibility() == View.VISIBLE){
                return;
            }
            showMessage(onlineRootBean);
            OnlineRootBean.ContentBean bean=onlineRootBean.getContent();
            if (bean != null) {
                List<OnlineRootBean.ContentBean.EntriesBean> list= bean.getEntries();
                if (list != null) {
                    if(tabPageAdapter == null) {
                        tabPageAdapter = new OnlineTabPageAdapter(OnlineSearchActivity.this);
                    }
                    // The previous tabs' fragments are removed from the fragment manager and the
                    // adapter is cleared before new ones are built. This commit is queued ahead of
                    // the one in showFragment, so the removals happen first.
                    FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
                    for (int j = 0; j < tabPageAdapter.getTitleList().size(); j++) {
                        Fragment old = tabPageAdapter.getFragment(j);
                        if (old != null && old.isAdded()) {
                            removeTransaction.remove(old);
                        }
                    }
                    removeTransaction.commit();
                    currentFragment = null;
                    tabPageAdapter.clear();
                    // Only entries with a URL make tabs; if none remain the no-data view is shown
                    // and the frame is hidden.
                    List<OnlineRootBean.ContentBean.EntriesBean> clean = cleanList(list);
                    noData.setVisibility(clean.size() > 0 ? View.GONE : View.VISIBLE);
                    frameLayout.setVisibility(clean.size()>0 ? View.VISIBLE : View.GONE);
                    for (int i = 0; i < clean.size(); i++) {
                        try {
                            OnlineRootBean.ContentBean.EntriesBean entriesBean = clean.get(i);
                            // A missing title comes from the first "contains" value: "type:album"
                            // gives "ALBUM" and "track" gives "TRACK". With no values, or on any
                            // error, a fixed fallback title is used.
                            if (entriesBean.getTitle() == null) {
                                try {
                                    if (entriesBean.getContains() != null && entriesBean.getContains().size() > 0) {
                                        if (entriesBean.getContains().get(0).contains(":")) {
                                            entriesBean.setTitle(entriesBean.getContains().get(0).substring(entriesBean.getContains().get(0).indexOf(":") + 1).toUpperCase());
                                        } else {
                                            entriesBean.setTitle(entriesBean.getContains().get(0).toUpperCase());
                                        }
                                    } else {
                                        entriesBean.setTitle("Amazon Music");
                                    }
                                } catch (Exception e) {
                                    entriesBean.setTitle("Amazon Music");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A fixed suffix is stripped from the tab title; entries titled "-" are
                        // skipped after the title is worked out.
                        String title = clean.get(i).getTitle().replaceAll(" in Amazon Music", "");
                        String url = clean.get(i).getUrl();
                        try {
                            if(clean.get(i).getTitle().equals("-")) {
                                continue;
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each kept entry gets its own new directory fragment, built from its URL.
                        tabPageAdapter.addFragment(OnlineDirectoryFragment.newInstance("into", url, true, ""), title);
                    }
                    // Tabs are rebuilt from the new titles, and the first tab is selected and
                    // shown.
                    tabViewAdapter.setList(tabPageAdapter.getTitleList());
                    selectedPos = 0;
                    showFragment();
                }
            }
        }
    }

    /**
     * Copies only entries whose URL is non-empty, keeping their order; an empty input gives an
     * empty list.
     */
    private List<OnlineRootBean.ContentBean.EntriesBean> cleanList(List<OnlineRootBean.ContentBean.EntriesBean> list) {
        List<OnlineRootBean.ContentBean.EntriesBean> clean = new ArrayList<>();
        for(OnlineRootBean.ContentBean.EntriesBean bean : list) {
            if(!TextUtils.isEmpty(bean.getUrl())) {
                clean.add(bean);
            }
        }
        return clean;
    }
    public void showDeleteHistoryDialog(){
        new ConfirmDialog<Object>(mContext)
                .setTip(mContext.getString(R.string.es_tip))
                .setMessage(mContext.getString(R.string.online_delete_history)).cancelButtonRequestFocus()
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View v,Object o) {
                        // Confirming deletes all history for this tag, so the refresh shows the
                        // tip, and focus goes back to the search layout.
                        SPUtil.deleteSearchText(mContext, tag);
                        showHistoryLayout(true);
                        searchLayout.deleteLayoutRequestFocus();
                    }
                }).show();
    }

    @Override
    public void startProgressDialog(String msg) {
        if (pbLoad != null) pbLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopProgressDialog() {
        if (pbLoad != null) pbLoad.setVisibility(View.GONE);
    }

    @Override
    public void showErrorTip(String err) {

    }
}
