/*
 * The main tabbed screen. onCreate sets the refresh-header texts and loads liked items, then
 * getUserInfo asks the device API for a token. With token data it saves the token, refreshes the
 * territory through getMe, and only then builds the tabs and fragments in initView; without it,
 * the not-logged-in tip is shown. Each tab position maps to one fragment, and switching hides and
 * shows fragments rather than replacing them. dispatchKeyEvent moves focus between the content and
 * the selected tab on BACK, DPAD_UP and DPAD_DOWN, remembering per tab the content view to return
 * to. A "kkboxLogout" EventBus string sends the user back to login.
 */
package com.selnolia.tv_kkbox.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceToken;
import com.selnolia.kkboxapi.bean.BoxUser;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.util.AreaCodeUtil;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.adapter.BoxTabAdapter;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseActivity;
import com.selnolia.tv_kkbox.base.KKBoxBaseFragment;
import com.selnolia.tv_kkbox.databinding.ActivityBoxMainBinding;
import com.selnolia.tv_kkbox.fragment.BoxChildChartsFragment;
import com.selnolia.tv_kkbox.fragment.BoxChildFoundFragment;
import com.selnolia.tv_kkbox.fragment.BoxChildGenreFragment;
import com.selnolia.tv_kkbox.fragment.BoxChildRadioFragment;
import com.selnolia.tv_kkbox.fragment.BoxMyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxMainActivity extends KKBoxBaseActivity implements View.OnClickListener {
    private BoxTabAdapter tabAdapter;
    private ActivityBoxMainBinding mBinding;
    private List<KKBoxBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Position of the active tab; it indexes both fragmentList and the tab adapter.
     */
    private int selectPos = 0;
    /**
     * Uptime of the last back press that showed the toast, or 0 when no exit press is pending.
     */
    private long timestamp = 0;
    /**
     * Null until the first switch, so the first call to switchFragment has nothing to hide.
     */
    private KKBoxBaseFragment currentFragment=null;
    /**
     * Kept in step by the tab focus listener; dispatchKeyEvent reads it to tell tab focus from
     * content focus.
     */
    private boolean isTabFocus=false;
    /**
     * Maps a tab position to the content view to refocus on DPAD_DOWN; a null entry means nothing
     * to return to.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String messageEvent) {
        if (TextUtils.equals(messageEvent,"kkboxLogout")){
            startActivity(new Intent(this, KKBoxLoginActivity.class));
            this.finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KKBoxDeviceApi.setApiNull();
        // These are static fields of ClassicsHeader, so the texts apply to every classic refresh
        // header created after this point.
        ClassicsHeader.REFRESH_HEADER_PULLING = getResources().getString(R.string.refresh_pull_down);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getResources().getString(R.string.refresh_now);
        ClassicsHeader.REFRESH_HEADER_FINISH = getResources().getString(R.string.refresh_gone);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getResources().getString(R.string.refresh_realse);
        KKBoxConfig.getAllLikeItem(this);

        mBinding = ActivityBoxMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        getUserInfo();
    }
    private void getUserInfo() {
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        // Only a body with non-null data counts as logged in. In every other case initView never
        // runs and tabAdapter stays null, which dispatchKeyEvent checks before moving focus.
        KKBoxDeviceApi.getInstance(this).getBoxToken(false).enqueue(new Callback<BoxDeviceToken>() {
            @Override
            public void onResponse(Call<BoxDeviceToken> call, Response<BoxDeviceToken> response) {
                BoxDeviceToken body = response.body();
                if (body != null&&body.getData()!=null){
                    isShowNoLogin(false);
                    KKBoxConfig.saveLoginToken(KKBoxMainActivity.this, body.getData());
                    getNewTerritory();
                }else {
                    isShowNoLogin(true);
                }
                mBinding.pbLoad.setVisibility(View.GONE);

            }
            @Override
            public void onFailure(Call<BoxDeviceToken> call, Throwable t) {
                isShowNoLogin(true);
                mBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    public void getNewTerritory() {
        KKBoxDataApi.getInstance(this).getMe().enqueue(new Callback<BoxUser>() {
            @Override
            public void onResponse(Call<BoxUser> call, Response<BoxUser> response) {
                BoxUser body = response.body();
                if (body != null) {
                    // Same territory extraction as at login: split[3] of the user URL, saved only
                    // when at least four pieces exist.
                    String[] split = body.getUrl().split("/");
                    if (split.length > 3) {
                        String areaName = AreaCodeUtil.getAreaName(split[3]);
                        KKBoxConfig.saveKKBoxTerritory(KKBoxMainActivity.this, areaName);
                    }
                }
                // initView runs after both success and failure, so a failed territory lookup never
                // blocks the tabs.
                initView();
            }

            @Override
            public void onFailure(Call<BoxUser> call, Throwable t) {
                initView();
            }
        });
    }

    private void isShowNoLogin(boolean isShow){
        if (isShow){
            mBinding.tipLayout.setVisibility(View.VISIBLE);
            mBinding.tabRecycler.setVisibility(View.INVISIBLE);
            mBinding.fLayout.setVisibility(View.INVISIBLE);
            mBinding.searchLayout.setVisibility(View.GONE);
        }
        else {
            mBinding.tipLayout.setVisibility(View.GONE);
            mBinding.tabRecycler.setVisibility(View.VISIBLE);
            mBinding.fLayout.setVisibility(View.VISIBLE);
            mBinding.searchLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView(){
        mBinding.searchLayout.setOnClickListener(this);
        // fragmentList indices match tab positions because addFragment appends one fragment for
        // each position from 0 to 4, in order.
        List<String> tabList = Arrays.asList(getResources().getStringArray(R.array.box_found_titles));
        tabAdapter = new BoxTabAdapter(this);
        tabAdapter.setList(tabList);
        mBinding.tabRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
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
            public void itemFocused(String data, int position, boolean isFocused) {
                if(isFocused){
                    isTabFocus=true;
                }else {
                    isTabFocus=false;
                }
            }
        });
        // The loop only creates the fragments; none is attached until setSelectedPos runs.
        for (int i=0;i<tabList.size();i++){
            addFragment(i);
        }
        // On the first call selectPos is 0 and currentFragment is null, so the first fragment is
        // added with nothing hidden.
        setSelectedPos();
        // The focus request is posted so it runs after the RecyclerView has laid out its children.
        // If no child exists yet, the exception is caught and printed.
        mBinding.tabRecycler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = mBinding.tabRecycler.getLayoutManager().getChildAt(0);
                    view.requestFocus();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    public void setSelectedPos(int pos){
        this.selectPos = pos;
        setSelectedPos();
    }
    private void setSelectedPos(){
        try {
            // Selecting the tab that is already visible clears that tab's remembered focus view
            // and asks the current fragment to refresh. Any other tab switches fragments and
            // becomes current. Errors such as a bad index are printed, not thrown.
            KKBoxBaseFragment baseFragment = fragmentList.get(selectPos);
            if(baseFragment.isVisible()){
                backSelectViewMap.put(selectPos,null);
                currentFragment.currentFresh();
            }else {
                switchFragment(currentFragment, baseFragment, tabAdapter.getItem(selectPos));
                currentFragment=baseFragment;
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void switchFragment(Fragment fromFragment, Fragment toFragment, String tag) {
        // Switching to the same fragment does nothing. Hiding instead of removing keeps each
        // fragment's views and state. A fragment is added on its first display, tagged with its
        // tab title, and shown on later displays.
        if (fromFragment != toFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if(fromFragment != null){
                ft.hide(fromFragment);
            }
            // 先判断是否被add过
            if (toFragment != null) {
                if (!toFragment.isAdded()) {
                    // 未add过则add下一个fragment
                    ft.add(R.id.f_layout, toFragment, tag);
                } else {
                    ft.show(toFragment);
                }
            }
            ft.commit();
        }
    }

    private void addFragment(int pos) {
        // Any position other than 0 to 4 adds nothing.
        switch (pos){
            case 0:
                KKBoxBaseFragment foundFragment= BoxChildFoundFragment.newInstance();
                fragmentList.add(foundFragment);
                break;
            case 1:
                KKBoxBaseFragment chartsFragment= BoxChildChartsFragment.newInstance();
                fragmentList.add(chartsFragment);
                break;
            case 2:
                KKBoxBaseFragment genreFragment= BoxChildGenreFragment.newInstance();
                fragmentList.add(genreFragment);
                break;
            case 3:
                KKBoxBaseFragment radioFragment= BoxChildRadioFragment.newInstance();
                fragmentList.add(radioFragment);
                break;
            case 4:
                fragmentList.add(new BoxMyFragment());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_layout) {
            startActivity(new Intent(this,KKBoxSearchActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2500 ms exit. For example, a press at 10000 stores the time and shows
        // the toast, and a press at 11000 (below 12500) finishes. A press at 13000 instead
        // restarts the window and shows the toast again.
        if (timestamp == 0) {
            timestamp = SystemClock.uptimeMillis();
            ZalnorelTool.toast(this, getString(R.string.press_again));
        } else {
            if (SystemClock.uptimeMillis() < timestamp + 2500) {
                timestamp = 0;
                finish();
            } else {
                timestamp = SystemClock.uptimeMillis();
                ZalnorelTool.toast(this, getString(R.string.press_again));
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                View currentFocus = this.getCurrentFocus();
                // BACK moves focus back to the tabs only when focus is in the content (not the
                // search box or a tab), the tab row is visible and the tabs exist. The focused
                // view is remembered for DPAD_DOWN and the key is consumed; otherwise it reaches
                // onBackPressed.
                if(currentFocus!=null&&currentFocus.getId()!=R.id.search_layout&&!isTabFocus&&mBinding.tabRecycler.getVisibility()==View.VISIBLE&&tabAdapter!=null){
                    backSelectViewMap.put(selectPos,currentFocus);
                    try {
                        View tabFocusView = mBinding.tabRecycler.getLayoutManager().getChildAt(selectPos);
                        tabFocusView.requestFocus();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    // The key is consumed even if focusing the tab failed and was only printed.
                    return true;
                }
            }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_DOWN){
                // DPAD_DOWN from a tab returns to the remembered view only while that view is
                // still on screen; otherwise the normal focus search runs.
                View selectView= backSelectViewMap.get(selectPos);
                if(selectView!=null&&isTabFocus&&isViewVisible(selectView)){
                    selectView.requestFocus();
                    return true;
                }
            }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_UP){
                View currentFocus = this.getCurrentFocus();
                if(currentFocus!=null){
                    // With no view above, the key is consumed so focus stays put. If the view
                    // above is the search box or a tab item, focus goes to the selected tab
                    // instead. That way UP always lands on the active tab, and the current view is
                    // remembered for DPAD_DOWN.
                    View nextView = currentFocus.focusSearch(View.FOCUS_UP);
                    if(nextView==null)return true;
                    if(nextView.getId()==R.id.search_layout){
                        backSelectViewMap.put(selectPos,currentFocus);
                        try {
                            View tabFocusView = mBinding.tabRecycler.getLayoutManager().getChildAt(selectPos);
                            tabFocusView.requestFocus();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        return true;
                    }
                    if (((ViewGroup)nextView.getParent()).getId()==R.id.tab_recycler){
                        backSelectViewMap.put(selectPos,currentFocus);
                        try {
                            View tabFocusView = mBinding.tabRecycler.getLayoutManager().getChildAt(selectPos);
                            tabFocusView.requestFocus();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        return true;
                    }
                }

            }
        }else if(event.getAction()==KeyEvent.ACTION_UP){

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * isShown requires the view and all its ancestors to be visible. getGlobalVisibleRect returns
     * false when the view is fully clipped, for example when it has been scrolled out of sight.
     */
    public boolean isViewVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }

        Rect screen = new Rect();
        if (view.getGlobalVisibleRect(screen)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
