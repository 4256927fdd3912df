/*
 * Drives the home screen: it starts a background login lookup and shows either the tabbed content
 * or a login panel once the result arrives. GetLoginInfoFromDevice runs on a thread pool and
 * stores any token it finds. It posts a TaskResult through MainHandler to handleLoginInfoResult,
 * which builds the tabs and fragments only on the first success. Tab selection calls
 * switchFragment, which hides the current fragment and adds or shows the target, so each fragment
 * stays alive between switches. Key handling sends the menu key to fragments as a fragment result,
 * and Back moves focus to the top bar before the two-press exit applies.
 */
package com.zalnorel.calmradio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.base.CalmRadioBaseActivity;
import com.zalnorel.calmradio.databinding.CalmradioActivityHomeBinding;
import com.zalnorel.calmradio.fragment.HomeAccountFragment;
import com.zalnorel.calmradio.fragment.HomeChannelsFragment;
import com.zalnorel.calmradio.fragment.HomeMyFavoritesFragment;
import com.zalnorel.calmradio.view.CalmRadioTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioToken;
import com.selnolia.calmradioapi.config.CalmRadioConfig;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class CalmRadioHomeActivity extends CalmRadioBaseActivity implements View.OnClickListener {
    /**
     * Request key of the fragment result sent when the menu key is pressed; fragments that listen
     * on it receive an empty Bundle.
     */
    public static final String KEY_MENU_DOWN = "menuDown";
    private ProgressBar mProgressBar;
    private Button mLoginBtn;
    private View mContentView;
    private View mLoginView;
    /**
     * Carries login results from the pool thread back to handleLoginInfoResult; onDestroy drops
     * its pending messages.
     */
    private MainHandler mMainHandler;
    /**
     * Uptime in milliseconds of a first Back press still waiting for its second; 0 means no press
     * is pending.
     */
    private long mLastBackPressedTimestamp;
    private String[] mTitleArray;
    private CalmRadioTabLayout mTabLayout;
    private LinearLayout mTopBar;
    /**
     * Stays null until the first successful login result, and that null check keeps initLayout
     * from running twice; list index equals tab position.
     */
    private List<Fragment> mFragmentList;
    /**
     * Fragment now visible in the container; null until the first switchFragment call.
     */
    private Fragment mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the login task below calls CalmRadioApi.getInstance.
        CalmRadioApi.setApiNull();
        CalmradioActivityHomeBinding binding = CalmradioActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mTabLayout = binding.topMenuTabs;
        mTopBar = binding.layoutTopBar;
        mContentView = binding.layoutContent;
        mLoginView = binding.layoutLogin;
        mLoginBtn = binding.btnLogin;
        mProgressBar = binding.progressBar;
        mLoginBtn.setOnClickListener(this);
        mTitleArray = getResources().getStringArray(R.array.calmradio_home_tabs);
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.searchLayout.setOnClickListener(this);
        // Swaps the search icon between its focused and default drawables as the search layout
        // gains or loses focus.
        binding.searchLayout.setOnFocusChangeListener(new SearchOnFocusChangeListener(binding.ivSearch));
        mMainHandler = new MainHandler(this);
        // The lookup runs off the main thread; handleLoginInfoResult hides the progress bar when
        // the result comes back.
        TidyThreadUtils.getPool().execute(new GetLoginInfoFromDevice(this, mMainHandler));
    }

    @Override
    public void onBackPressed() {
        // A first press only records the time and shows the press-again toast.
        if (mLastBackPressedTimestamp == 0) {
            mLastBackPressedTimestamp = SystemClock.uptimeMillis();
            ZalnorelTool.toast(this, getString(R.string.calm_press_again));
        } else {
            // A second press within 2500 ms closes the screen. For example, presses at 10000 and
            // 12000 finish, since 12000 < 12500, while a second press at 13000 only resets, so the
            // next press counts as a first press again.
            if (SystemClock.uptimeMillis() < (mLastBackPressedTimestamp + 2500)) {
                mLastBackPressedTimestamp = 0;
                finish();
            }
            // The timestamp is reset whether or not the screen closed.
            mLastBackPressedTimestamp = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes queued login results so handleLoginInfoResult cannot run on a destroyed
        // activity.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The key is consumed here; only fragments registered for KEY_MENU_DOWN react.
            getSupportFragmentManager().setFragmentResult(KEY_MENU_DOWN, new Bundle());
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back pressed outside the top bar only moves focus there and is consumed; only when
            // the top bar already has focus does the default handling, and so onBackPressed, run.
            boolean hasFocus = mTopBar.hasFocus();
            if (!hasFocus) {
                mTopBar.requestFocus();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logoIcon) {
            // Clicking the logo stores an empty access token and closes the screen.
            CalmRadioConfig.setCalmRadioAccessToken(this, "");
            finish();
        } else if (v.getId() == R.id.searchLayout) {
            Intent intent = new Intent(this, CalmRadioSearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == mLoginBtn.getId()) {
            // The login button retries the same background lookup; a success after the tabs exist
            // only swaps visibility.
            TidyThreadUtils.getPool().execute(new GetLoginInfoFromDevice(this, mMainHandler));
        }
    }

    /**
     * Called on the handler with the task's result. Success shows the content and builds the tabs
     * once; failure shows the login panel and focuses its button. The progress bar is hidden in
     * both cases.
     */
    public void handleLoginInfoResult(TidySafeTask.TaskResult result) {
        if (result.isSuccess()) {
            mContentView.setVisibility(View.VISIBLE);
            mLoginView.setVisibility(View.GONE);
            // Guards against building a second set of tabs and fragments when a retry succeeds.
            if (mFragmentList == null) {
                initLayout();
            }
        } else {
            mContentView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.VISIBLE);
            mLoginBtn.requestFocus();
        }
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Position 0 starts in the selected colour white_80 because the first tab is the initial
     * selection; the others use white_60, the same pair setTabItemSelectedStyle applies.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.calmradio_item_top_menu_tab, null);
        TextView titleView = view.findViewById(R.id.tab_item_title);
        titleView.setText(mTitleArray[position]);
        if (position == 0) {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.white_80));
        } else {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.white_60));
        }
        return view;
    }

    /**
     * Replaces any restored fragments, creates the three fragments, and builds one custom tab per
     * fragment with focus listeners. It then registers selection handling, shows the first
     * fragment and focuses the tab strip.
     */
    private void initLayout() {
        // Fragments restored into the container from saved state are removed before new ones are added.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getId() == R.id.fragmentContainerView) {
                transaction.remove(fragment);
            }
        }
        // The removal commits asynchronously; the adds from switchFragment are separate
        // transactions queued after it.
        transaction.commit();
        mFragmentList = new ArrayList<>();
        // Fragment order fixes tab order: 0 channels, 1 favorites, 2 account. mTitleArray needs at
        // least this many entries or getTabView fails on its index.
        mFragmentList.add(HomeChannelsFragment.newInstance());
        mFragmentList.add(HomeMyFavoritesFragment.newInstance());
        mFragmentList.add(HomeAccountFragment.newInstance());

        // Adds exactly one tab per fragment.
        for (int i = 0; i < mFragmentList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // Long-press and, on API 26 and later, tooltips are turned off on each tab view.
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
                View view = this.getTabView(i);
                tab.setCustomView(view);
                // Layout params exist once setCustomView has attached the view to the tab view;
                // the height is then stretched to fill the tab.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);

                // The custom view's parent is the tab view it was attached to; the first tab uses
                // that id as its left focus target.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (i == 0) {
                    tab.view.setNextFocusLeftId(parent.getId());
                }

                // Each tab view gets its own listener holding its Tab, so focus colours can fall
                // back to the selected or unselected colour.
                TabOnFocusChangeListener onFocusChangeListener = new TabOnFocusChangeListener(tab);
                tab.view.setOnFocusChangeListener(onFocusChangeListener);
            }
        }
        // Selection recolours the tab and shows the fragment at the same position; reselecting a
        // tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabItemSelectedStyle(tab, true);
                int position = tab.getPosition();
                switchFragment(mFragmentList.get(position));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabItemSelectedStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener was registered after the tabs were added, so the first tab's initial
        // selection fired no callback; the channels fragment is shown directly instead.
        switchFragment(mFragmentList.get(0));
        // Posted so focus is requested after the tab strip is laid out, and only if it doesn't
        // already hold focus.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!mTabLayout.hasFocus()) {
                    mTabLayout.requestFocus();
                }
            }
        });
    }

    /**
     * Tabs without a custom view are left unchanged.
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView tabItemTV = view.findViewById(R.id.tab_item_title);
        if (isSelected) {
            tabItemTV.setTextColor(ContextCompat.getColor(this, R.color.white_80));
        } else {
            tabItemTV.setTextColor(ContextCompat.getColor(this, R.color.white_60));
        }
    }

    /**
     * Uses hide/show instead of replace so fragments keep their views and state. For example, tab
     * 0 to 1 hides channels and adds favorites; going back to 0 hides favorites and shows
     * channels. Switching to the current fragment does nothing.
     */
    private void switchFragment(Fragment to) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (mCurrent != null && mCurrent != to) {
            if (!to.isAdded()) {
                transaction.hide(mCurrent).add(R.id.fragmentContainerView, to).commit();
            } else {
                transaction.hide(mCurrent).show(to).commit();
            }
            mCurrent = to;
        } else if (mCurrent == null) {
            mCurrent = to;
            if (!to.isAdded()) {
                transaction.add(R.id.fragmentContainerView, to).commit();
            } else {
                transaction.show(to).commit();
            }
        }
    }

    /**
     * Runs on the pool thread and always posts exactly one result. Success requires a non-null
     * token with non-empty text, which is saved through CalmRadioConfig before the result is sent.
     */
    static class GetLoginInfoFromDevice extends TidySafeTask<MainHandler> {
        public GetLoginInfoFromDevice(Context context, MainHandler handler) {
            super(context, handler);
        }

        @Override
        public void run() {
            // On the failure path setSuccess is never called on this result.
            TaskResult result = new TaskResult();
            CalmRadioToken loginInfo = CalmRadioApi.getInstance(getContext()).getLoginInfo2();
            if (loginInfo == null || TextUtils.isEmpty(loginInfo.getToken())) {
                getHandler().sendLoginInfoResult(result);
            } else {
                CalmRadioConfig.saveLoginInfo(getContext(), loginInfo);
                result.setSuccess(true);
                getHandler().sendLoginInfoResult(result);
            }
        }
    }

    /**
     * Dispatches the login result message to the activity through safeHandleMessage.
     */
    static class MainHandler extends TidySafeHandler<CalmRadioHomeActivity> {
        public static final int MSG_LOGIN_INFO_RESULT = 1;

        public MainHandler(CalmRadioHomeActivity activity) {
            super(activity);
        }

        @Override
        public void safeHandleMessage(CalmRadioHomeActivity activity, Message msg) {
            if (msg.what == MSG_LOGIN_INFO_RESULT) {
                activity.handleLoginInfoResult((TidySafeTask.TaskResult) msg.obj);
            }
        }

        public void sendLoginInfoResult(TidySafeTask.TaskResult result) {
            // Queues the result as MSG_LOGIN_INFO_RESULT; safeHandleMessage casts msg.obj back to
            // TaskResult.
            obtainMessage(MSG_LOGIN_INFO_RESULT, result).sendToTarget();
        }
    }

    /**
     * A focused tab is white. On losing focus it returns to white_80 if selected or white_60
     * otherwise, matching setTabItemSelectedStyle.
     */
    class TabOnFocusChangeListener implements View.OnFocusChangeListener {
        private final TabLayout.Tab mTab;

        TabOnFocusChangeListener(TabLayout.Tab tab) {
            mTab = tab;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TextView tabitemTV = v.findViewById(R.id.tab_item_title);
            if (hasFocus) {
                tabitemTV.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
            } else {
                boolean selected = mTab.isSelected();
                if (selected) {
                    tabitemTV.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white_80));
                } else {
                    tabitemTV.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white_60));
                }
            }
            AnimationUtil.showNavigationItemAnimation(v, hasFocus);
        }
    }

    /**
     * Pairs the search layout's focus animation with the icon swap on its ImageView.
     */
    class SearchOnFocusChangeListener implements View.OnFocusChangeListener {
        private final ImageView mImageView;

        public SearchOnFocusChangeListener(ImageView imageView) {
            mImageView = imageView;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            AnimationUtil.showNavigationItemAnimation(v, hasFocus);
            if (hasFocus) {
                mImageView.setImageResource(R.drawable.calmradio_nav_search_icon_f);
            } else {
                mImageView.setImageResource(R.drawable.calmradio_nav_search_icon_d);
            }
        }
    }
}
