/*
 * Home screen that waits for a logged-in state before building its tabs. Handler message 1 asks
 * QQLoginViewModel for the login state, and the isLogin observer either builds the tab pages once
 * or shows a not-logged-in panel and queues another check. initView fills a QQPagerAdapter with
 * one fragment per title in qq_home_tags and links it to the TabLayout through TabLayoutMediator.
 * selectedPos drives the style of each tab view, the indicator colour and the filter icon. Search,
 * opening the installed music app and a member event that returns to the first tab are also
 * handled here.
 */
package com.zalnorel.qqmusic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQMainTabViewHolder;
import com.zalnorel.qqmusic.adapter.QQPagerAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.bean.QQMusicEvent;
import com.zalnorel.qqmusic.databinding.QqmusicActivityHomeBinding;
import com.zalnorel.qqmusic.fragment.QQMusicHomeAreaFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomeLongAudioFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomeMineFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomePlaylistFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomeRecommendFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomeSingerFragment;
import com.zalnorel.qqmusic.viewmodel.QQLoginViewModel;
import com.zalnorel.qqmusicapi.connect.bean.QQLoginInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QQMusicHomeActivity extends QQMusicBaseActivity implements View.OnClickListener {
    /**
     * Index of the selected tab. It is read when tab views are built and reset to 0 by
     * onBecomeMember.
     */
    private int selectedPos = 0;
    private QQPagerAdapter tabPageAdapter;
    private QqmusicActivityHomeBinding binding;
    private QQLoginViewModel loginViewModel;
    private long timestamp = 0;

    @Override
    protected void handleMessage(Message msg) {
        // Only what == 1 is acted on here. It re-queries the login state, and the answer comes
        // back through the isLogin observer.
        if (msg.what == 1) {
            if (loginViewModel != null) {
                loginViewModel.getLoginState(this, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Called before the view model exists and before any login check is sent.
        QQDeviceApi.setApiNull();
        loginViewModel = new ViewModelProvider(this).get(QQLoginViewModel.class);
        binding.ivBack.setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);
        binding.enterLayout.setOnClickListener(this);
        // On the first true value, initView runs and builds the adapter and mediator. On false, the
        // not-logged-in view is shown only the first time, and another check is queued 1000 ms
        // later, so polling continues until a true arrives.
        loginViewModel.isLogin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any answer, true or false, ends the loading indicator.
                binding.progressBar.setVisibility(View.GONE);
                if (aBoolean) {
                    isShowNoLogin(false);
                    // The adapter doubles as a built-once flag, so repeated true values don't
                    // rebuild the pages.
                    if (tabPageAdapter == null) {
                        initView();
                    }

                } else {
                    if(isFirst){
                        isFirst = false;
                        isShowNoLogin(true);
                    }
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
        binding.progressBar.setVisibility(View.VISIBLE);
        // Sends the first login check right away; later checks are the delayed ones queued by the
        // observer.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Exposes the filter icon to callers. onTabSelected hides it on every tab except index 3 but
     * never shows it.
     */
    public ImageView getFilterView(){
        return binding.filter;
    }
    public void initView() {
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.searchLayout.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.enterLayout.setOnClickListener(this);
        tabPageAdapter = new QQPagerAdapter(this);
        List<String> tabList = Arrays.asList(getResources().getStringArray(R.array.qq_home_tags));
        // Fragments exist only for indexes 0 to 5, so titles after the sixth get no page.
        for (int i = 0; i < tabList.size(); i++) {
            addFragment(i, tabList.get(i));
        }
        binding.tabLayout.setTabRippleColor(null);
        binding.viewPager.setPageTransformer(null);
        // Swiping is off, so pages change only through the tabs. The offscreen limit equals the
        // tab count, which keeps every page alive.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(tabList.size());
        binding.viewPager.setAdapter(tabPageAdapter);
        // Auto-refresh and smooth scrolling are both off. Each tab gets an inflated custom view,
        // and its holder is stored as the tab tag so the selection callbacks can restyle it.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                View tabView = LayoutInflater.from(QQMusicHomeActivity.this).inflate(R.layout.qqmusic_item_main_tab, null);
                QQMainTabViewHolder holder = new QQMainTabViewHolder(tabView);
                holder.text.setPadding((int) getResources().getDimension(R.dimen.sw_10dp), 0,
                        (int) getResources().getDimension(R.dimen.sw_10dp), 0);
                holder.text.setText(tabPageAdapter.getPageTitle(position));
                // The initial look follows selectedPos: bold and 16sp for the selected tab, normal
                // and 14sp for the rest.
                holder.text.setSelected(position == selectedPos);
                holder.text.setTypeface(null, position == selectedPos ? Typeface.BOLD : Typeface.NORMAL);
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(position == selectedPos ? R.dimen.sw_16sp : R.dimen.sw_14sp));
                tab.setTag(holder);
                tab.setCustomView(tabView);
            }
        }).attach();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // selectedPos is set before the holder check, so the indicator colour follows the
                // new tab even without a custom view. Tab 1 uses the acoustics colour and every
                // other tab uses the theme colour.
                selectedPos = tab.getPosition();
                QQMainTabViewHolder holder = (QQMainTabViewHolder) tab.getTag();
                if (holder != null) {
                    selectedPos = tab.getPosition();
                    holder.text.setSelected(true);
                    holder.text.setTypeface(null, Typeface.BOLD);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_16sp));
                }
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(QQMusicHomeActivity.this, selectedPos == 1 ? R.color.qqmusic_acoustics_color : R.color.qqmusic_theme_color));
                if(selectedPos != 3){
                    binding.filter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected styling so only one tab looks bold at a time.
                QQMainTabViewHolder holder = (QQMainTabViewHolder) tab.getTag();
                if (holder != null) {
                    holder.text.setSelected(false);
                    holder.text.setTypeface(null, Typeface.NORMAL);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_14sp));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.searchLayout.setVisibility(View.VISIBLE);
        // Selects the tab at selectedPos; an out-of-range index gives a null tab and nothing
        // happens.
        setSelectedPos();
    }

    /**
     * 显示未登录状态
     */
    private void isShowNoLogin(boolean isShow) {
        // While not logged in the tab content is hidden. The enter button and its tip appear only
        // when the package checked by isQQMusicInstalled is present.
        if (isShow) {
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.ivRefresh.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.INVISIBLE);
            binding.viewPager.setVisibility(View.INVISIBLE);
            binding.searchLayout.setVisibility(View.INVISIBLE);
            binding.playbackLayout.setVisibility(View.INVISIBLE);
            boolean installed = isQQMusicInstalled(QQMusicHomeActivity.this);
            binding.enterLayout.setVisibility(installed ? View.VISIBLE : View.GONE);
            binding.enterTip.setVisibility(installed ? View.VISIBLE : View.GONE);
        } else {
            // Hiding the panel restores the main views but leaves enterLayout as it was.
            binding.tipLayout.setVisibility(View.GONE);
            binding.ivRefresh.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.playbackLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setSelectedPos() {
        try {
            TabLayout.Tab albumTab = binding.tabLayout.getTabAt(selectedPos);
            if(albumTab != null){
                albumTab.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addFragment(int pos, String title) {
        // Each index maps to a fixed fragment type, so the order of qq_home_tags must match this
        // switch.
        switch (pos) {
            case 0:
                tabPageAdapter.addFragment(QQMusicHomeRecommendFragment.newInstance(), title);
                break;
            case 1:
                tabPageAdapter.addFragment(QQMusicHomeAreaFragment.newInstance(), title);
                break;
            case 2:
                tabPageAdapter.addFragment(QQMusicHomePlaylistFragment.newInstance(), title);
                break;
            case 3:
                tabPageAdapter.addFragment(QQMusicHomeSingerFragment.newInstance(), title);
                break;
            case 4:
                tabPageAdapter.addFragment(QQMusicHomeLongAudioFragment.newInstance(), title);
                break;
            case 5:
                tabPageAdapter.addFragment(QQMusicHomeMineFragment.newInstance(), title);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_layout) {
            startActivity(new Intent(this, QQMusicSearchActivity.class));
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_refresh) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else if (id == R.id.enter_layout) {
            openQQMusic(this);
        }
    }

    @Override
    public boolean isChildPage() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean isQQMusicInstalled(Context context) {
        boolean exist;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only case reported as false.
            context.getPackageManager().getPackageInfo("com.tencent.qqmusic", 0);
            exist = true;
        } catch (PackageManager.NameNotFoundException e) {
            exist = false;
        }
        return exist;
    }

    /**
     * Initialised when the activity is constructed, before onCreate, so the first false login
     * result shows the panel and later ones don't.
     */
    private boolean isFirst = true;
    public void openQQMusic(Context context) {
        // Sends what 2, which this class's handleMessage override does not act on.
        mHandler.sendEmptyMessage(2);
        // The login-info request is sent with empty callbacks, so its result is ignored.
        QQDeviceApi.getInstance(context).getQQMusicLoginInfo(true).enqueue(new retrofit2.Callback<QQLoginInfo>() {
            @Override
            public void onResponse(Call<QQLoginInfo> call, Response<QQLoginInfo> response) {
            }

            @Override
            public void onFailure(Call<QQLoginInfo> call, Throwable t) {
            }
        });
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.qqmusic");
        // getLaunchIntentForPackage returns null when the package isn't installed or has no launch
        // activity, and then nothing starts.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public void reLoadLoginState(){
        // Triggers an immediate login check. A false answer queues more checks through the
        // observer.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onBecomeMember(QQMusicEvent event) {
        // TextUtils.equals tolerates a null message. The binding check skips events that arrive
        // before the view exists.
        if(event != null && TextUtils.equals(event.getMessage(), "0") && binding != null){
            // Only switches back to the first tab when another one is selected.
            if(selectedPos != 0){
                selectedPos = 0;
                setSelectedPos();
            }

        }
    }
}
