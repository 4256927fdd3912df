/*
 * Shows the media home screen for an Emby server. It checks the current user, loads the server's
 * libraries and builds a tab pager whose pages depend on the chosen library's collection type.
 * Control runs from onCreate to initData, which parses the sort options and then requests the
 * user. A valid user triggers the library request, which picks the saved library and calls
 * initPager. The chosen tab index and library id are kept in the "config" preferences, so the same
 * library and tab come back on the next visit. One popup class serves both the library menu and
 * the sort menu, and their shared click callback tells them apart by which one is showing.
 */
package com.selnolia.control.phone.online.emby.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyHomeBinding;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryBean;
import com.selnolia.control.phone.online.emby.bean.EmbySortBean;
import com.selnolia.control.phone.online.emby.bean.EmbyUser;
import com.selnolia.control.phone.online.emby.dailog.EmbyMusicFilterDialog;
import com.selnolia.control.phone.online.emby.dailog.OnFilterConfirmListener;
import com.selnolia.control.phone.online.emby.fragment.EmbyMusicFragment;
import com.selnolia.control.phone.online.emby.fragment.EmbyMyFragment;
import com.selnolia.control.phone.online.emby.jellyfit.JellySettingActivity;
import com.selnolia.control.phone.online.emby.popup.EmbyLibraryWindow;
import com.selnolia.control.phone.online.emby.popup.OnWindowClickListener;
import com.selnolia.control.phone.online.emby.utils.ActivityManager;
import com.selnolia.control.phone.online.emby.video.EmbyMyVideoFragment;
import com.selnolia.sonymusic.adapter.TabPageAdapter;
import com.selnolia.sonymusic.adapter.TabViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyHomeActivity extends BaseActivity implements View.OnClickListener, OnWindowClickListener<String> {

    private int tabPosition = 0;//tab切换
    private TabPageAdapter tabPageAdapter;
    private ActivityEmbyHomeBinding homeBinding;
    /**
     * Libraries from the last library-list response. This stays null until that response arrives,
     * which is why the library title click returns early.
     */
    private List<EmbyLibraryBean.Data> data;
    private EmbyLibraryWindow libraryWindow;
    private EmbyLibraryWindow sortWindow;
    private TabLayoutMediator tabMediator;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Sort options parsed once from resources in getSortData. The sort menu shows their names, and
     * a menu position indexes this list directly.
     */
    private List<EmbySortBean> sortData;
    /**
     * Index into sortData of the current sort. setIcon copies it from the visible
     * EmbyMusicFragment, and a click in the sort menu sets it.
     */
    private int sortPosition = 0;
    private String libraryId;
    /**
     * Defaults to "music" so the search screen gets a type even before any library has loaded.
     */
    private String libraryType = "music";
    //搜索按钮用途  1 搜索  2 无媒体库时打开设置
    private int searchType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and before initView, which attaches
        // listeners to its views.
        homeBinding = ActivityEmbyHomeBinding.inflate(getLayoutInflater());
        setContentView(homeBinding.getRoot());

        // Registered with ActivityManager, whose closeAllActivities the login screen calls after a
        // successful login.
        ActivityManager.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        homeBinding.titleBack.setOnClickListener(this);
        homeBinding.search.setOnClickListener(this);
        homeBinding.sort.setOnClickListener(this);
        homeBinding.filter.setOnClickListener(this);
        homeBinding.titleLibrary.setOnClickListener(this);

        tabPageAdapter = new TabPageAdapter(this);
        // Restores the last tab index saved by onTabSelected, defaulting to 0. initPager and
        // setIcon read it once the pages exist.
        tabPosition = (int) SPUtil.get(this, "config", "emby_current_page", 0);
    }

    public void initData() {
        // Sets the server type before either request in this screen is sent.
        EmbyApi.setServerType("emby");
        // Runs synchronously, so sortData is filled before the asynchronous user request starts.
        getSortData();
        getUserDate();
    }

    /**
     * Body null, non-200 status, a 200 with an empty token or network failure sends the user back
     * to the server screen.
     */
    private void getUserDate() {
        homeBinding.pbLoad.setVisibility(View.VISIBLE);
        EmbyApi.newInstance(this).getEmbyCurrentUserInfo().enqueue(new Callback<EmbyUser>() {
            @Override
            public void onResponse(Call<EmbyUser> call, Response<EmbyUser> response) {
                homeBinding.pbLoad.setVisibility(View.GONE);
                // The tab area becomes visible on any response, even one that then leads to
                // showTip(1).
                homeBinding.musicControlTagLayout.setVisibility(View.VISIBLE);
                EmbyUser bean = response.body();
                if (bean != null && bean.getStatus() == 200) {

                    // A 200 status alone is not enough: the token must also be non-empty before
                    // the user data is trusted.
                    if (!TextUtils.isEmpty(bean.getData().getToken())) {
                        // Server and user details are stored before getLibrary runs.
                        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_server_ip", bean.getData().getServerIp());
                        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_server_name", bean.getData().getServerName());
                        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_user_id", bean.getData().getUserId());
                        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_user_name", bean.getData().getUserName());

                        homeBinding.titleLayout.setVisibility(View.VISIBLE);
                        getLibrary();
                    } else {
                        showTip(1);
                    }
                } else {
                    showTip(1);
                }
            }

            @Override
            public void onFailure(Call<EmbyUser> call, Throwable t) {
                homeBinding.pbLoad.setVisibility(View.GONE);
                showTip(1);
            }
        });
    }

    /**
     * type 1 跳转到服务器界面
     * type 2 显示无媒体库提示
     */
    private void showTip(int type) {
        if (type == 1) {
            startActivity(new Intent(this, EmbyServerActivity.class));
            finish();
        } else if (type == 2) {
            // From here on, the search button opens settings instead of search (see onClick).
            searchType = 2;
            homeBinding.noContentLayout.setVisibility(View.VISIBLE);
            homeBinding.noContentHint.setText(R.string.emby_no_library);
            homeBinding.search.setImageResource(R.drawable.emby_my_icon_setting);
        }
    }

    public void startServerActivity() {
        startActivity(new Intent(this, EmbyServerActivity.class));
        finish();
    }

    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            // Each entry is split on a pipe (escaped because split takes a regex) into name, sort
            // name and sort order. For example, "A|B|C" gives name A, sortName B and sortOrder C.
            List<String> list = Arrays.asList(getResources().getStringArray(R.array.emby_music_sort_key));
            for (String str : list) {
                String[] split = str.split("\\|");
                EmbySortBean bean = new EmbySortBean();
                bean.setName(split[0]);
                bean.setSortName(split[1]);
                bean.setSortOrder(split[2]);
                sortData.add(bean);
            }
        } catch (Exception e) {
            // An entry with fewer than three parts throws inside the loop. The exception ends
            // parsing, and the entries already added stay in sortData.
            e.printStackTrace();
        }
    }

    /**
     * Null body or null data leaves the screen as it is; a network failure sends the user to the
     * server screen, as a failed user request does.
     */
    private void getLibrary() {
        EmbyApi.getInstance(this).getEmbyLibraryList().enqueue(new Callback<EmbyLibraryBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryBean> call, Response<EmbyLibraryBean> response) {
                EmbyLibraryBean bean = response.body();
                if (bean == null || bean.getData() == null) return;
                EmbyHomeActivity.this.data = bean.getData();
                if (data.size() == 0) {
                    showTip(2);
                } else {
                    // Restores the last library. If its id is no longer in the list,
                    // getLibraryPosition returns 0 and the first library is used.
                    libraryId = SPUtil.getString(EmbyHomeActivity.this, "config", "emby_current_library_id", "");
                    int position = 0;
                    if (!TextUtils.isEmpty(libraryId)) {
                        position = getLibraryPosition(libraryId);
                    }
                    // The id is re-read from the list so that the stored value and the pager
                    // always match a library that exists.
                    libraryId = data.get(position).getId();
                    libraryType = data.get(position).getCollectionType();
                    homeBinding.tvLibrary.setText(data.get(position).getName());
                    initPager(libraryId, libraryType);
                }
            }

            @Override
            public void onFailure(Call<EmbyLibraryBean> call, Throwable t) {
                showTip(1);
            }
        });
    }

    private void initPager(String libraryId, String libraryType) {
        Log.i("2333", "initPager libraryId: " + libraryId + ",libraryType:  " + libraryType);
        // Saved on every rebuild, both at startup and after a pick in the library menu.
        SPUtil.putString(this, "config", "emby_current_library_id", libraryId);
        // Old fragments are removed so that a library switch never mixes pages from two libraries.
        tabPageAdapter.removeAll();
        List<String> list = new ArrayList<>();
        if (TextUtils.equals(libraryType, "music")) {
            list = Arrays.asList(getResources().getStringArray(R.array.emby_music_tab));
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tabPageAdapter.addFragment(new EmbyMyFragment(libraryId), list.get(i));
                } else {
                    // The second argument is the tab index. For movies it is offset by 300 and for
                    // tv shows by 400, so tab 2 of a tvshows library passes 402.
                    tabPageAdapter.addFragment(new EmbyMusicFragment(libraryId, i), list.get(i));
                }
            }
        } else if (TextUtils.equals(libraryType, "movies")) {
            list = Arrays.asList(getResources().getStringArray(R.array.emby_movie_tab));
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tabPageAdapter.addFragment(new EmbyMyVideoFragment(libraryId), list.get(i));
                } else {
                    tabPageAdapter.addFragment(new EmbyMusicFragment(libraryId, i + 300), list.get(i));
                }
            }
        } else if (TextUtils.equals(libraryType, "tvshows")) {
            list = Arrays.asList(getResources().getStringArray(R.array.emby_tv_tab));
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tabPageAdapter.addFragment(new EmbyMyVideoFragment(libraryId), list.get(i));
                } else {
                    tabPageAdapter.addFragment(new EmbyMusicFragment(libraryId, i + 400), list.get(i));
                }
            }
        }
        // Any other collection type leaves the list empty. The adapter was already cleared, and
        // the pager and tabs are not rebound.
        if (list.size() > 0) {
            homeBinding.musicTab.setTabRippleColor(null);
            homeBinding.musicPager.setPageTransformer(null);
            homeBinding.musicPager.setUserInputEnabled(false);
            // All pages are kept in memory, so switching tabs keeps each page's state.
            homeBinding.musicPager.setOffscreenPageLimit(list.size());
            homeBinding.musicPager.setAdapter(tabPageAdapter);
            // A new mediator is built on every rebuild. With autoRefresh false it would not
            // rebuild the tabs when the adapter changes, so the previous one is detached first.
            if (tabMediator != null) tabMediator.detach();
            TabLayoutMediator mediator = new TabLayoutMediator(homeBinding.musicTab, homeBinding.musicPager,
                    false, false,
                    (tab, position) -> {
                        View view = LayoutInflater.from(EmbyHomeActivity.this).inflate(R.layout.item_emby_main_tab, null);
                        TabViewHolder holder = new TabViewHolder(view);
                        holder.text.setText(tabPageAdapter.getPageTitle(position));
                        // tabPosition styles the restored tab as selected as soon as it is
                        // created, before any selection event fires.
                        holder.text.setSelected(position == tabPosition);
                        holder.text.setTypeface(null, position == tabPosition ? Typeface.BOLD : Typeface.NORMAL);
                        holder.image.setVisibility(position == tabPosition ? View.VISIBLE : View.GONE);
                        // The holder is stored as the tab tag, so the selection listener can
                        // restyle the tab without inflating it again.
                        tab.setTag(holder);
                        tab.setCustomView(view);
                    });
            mediator.attach();
            tabMediator = mediator;
            // Removing the previous listener stops repeated rebuilds from stacking listeners that
            // would each save and restyle.
            if (tabSelectedListener != null) homeBinding.musicTab.removeOnTabSelectedListener(tabSelectedListener);
            homeBinding.musicTab.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TabViewHolder holder = (TabViewHolder) tab.getTag();
                    // Tabs created without a holder are ignored.
                    if (holder == null) return;
                    tabPosition = tab.getPosition();
                    holder.text.setSelected(true);
                    holder.text.setTypeface(null, Typeface.BOLD);
                    holder.image.setVisibility(View.VISIBLE);
                    // Persisted so that onCreate reopens this tab. setIcon then updates the sort
                    // and filter buttons for it.
                    SPUtil.put(EmbyHomeActivity.this, "config", "emby_current_page", tabPosition);
                    setIcon(tabPosition);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TabViewHolder holder = (TabViewHolder) tab.getTag();
                    if (holder == null) return;
                    holder.text.setSelected(false);
                    holder.text.setTypeface(null, Typeface.NORMAL);
                    holder.image.setVisibility(View.GONE);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        try {
            // Selects the restored tab and updates the buttons. If the saved index has no tab,
            // nothing is selected, but setIcon still runs.
            setSelectedPos();
            setIcon(tabPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelectedPos() {
        try {
            // getTabAt returns null when the saved index is out of range, for example 5 with only
            // three tabs.
            TabLayout.Tab tabAt = homeBinding.musicTab.getTabAt(tabPosition);
            if (tabAt != null) {
                tabAt.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setIcon(int tabPosition) {
        // These indices are checked without regard to library type. Filter is shown on tabs 1 and
        // 4, sort on tabs 1, 2, 3, 4 and 6, and both buttons are hidden elsewhere.
        if (tabPosition == 1 || tabPosition == 4) {
            homeBinding.filter.setVisibility(View.VISIBLE);
        } else {
            homeBinding.filter.setVisibility(View.GONE);
        }
        if (tabPosition == 1 || tabPosition == 2 || tabPosition == 3
                || tabPosition == 4 || tabPosition == 6) {
            homeBinding.sort.setVisibility(View.VISIBLE);
            // sortPosition follows the page being shown, so the sort menu opens on that page's
            // current choice.
            Fragment fragment = tabPageAdapter.getFragment(tabPosition);
            if (fragment instanceof EmbyMusicFragment) {
                sortPosition = ((EmbyMusicFragment) fragment).getSortPosition();
            }
        } else {
            homeBinding.sort.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.search) {
            // searchType is 1 normally and 2 after showTip(2) finds no library. In that case the
            // button opens the settings screen that matches EmbyApi.isJellyfit.
            if (searchType == 1) {
                startActivity(new Intent(this, EmbySearchActivity.class).putExtra("libraryType", libraryType));
            } else {
                if (EmbyApi.isJellyfit()) {
                    startActivity(new Intent(this, JellySettingActivity.class));
                } else {
                    startActivity(new Intent(this, EmbySettingActivity.class));
                }
            }
        } else if (id == R.id.title_library) {
            // The library menu cannot open before the library list has loaded.
            if (data == null) return;
            // The window is built once with the names known at that time. Only its selection is
            // updated each time it opens.
            if (libraryWindow == null) {
                libraryWindow = new EmbyLibraryWindow(EmbyHomeActivity.this, getLibraryString(), getLibraryPosition(libraryId));
                libraryWindow.setArrowMarginEnd(getXOffset(v));
                libraryWindow.setOnWindowClickListener(EmbyHomeActivity.this);
            }
            libraryWindow.setSelectPosition(getLibraryPosition(libraryId));
            libraryWindow.showAsDropDown(v);
        } else if (id == R.id.sort) {
            if (sortWindow == null) {
                // The sort window is also built once. Its selection is reset from the current
                // fragment right before it is shown.
                sortWindow = new EmbyLibraryWindow(EmbyHomeActivity.this, getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(v));
                sortWindow.setOnWindowClickListener(EmbyHomeActivity.this);
            }
            Fragment fragment = tabPageAdapter.getFragment(tabPosition);
            // The sort menu opens only when the current page is an EmbyMusicFragment.
            if (fragment instanceof EmbyMusicFragment) {
                sortWindow.setSelectPosition(((EmbyMusicFragment) fragment).getSortPosition());
                sortWindow.showAsDropDown(v);
            }
        } else if (id == R.id.filter) {
            showFilterDialog();
        }
    }

    private void showFilterDialog() {
        // The dialog is filled with the fragment's option lists and current selections. Its
        // callbacks pass the new selections straight back to that fragment.
        Fragment fragment = tabPageAdapter.getFragment(tabPosition);
        if (fragment instanceof EmbyMusicFragment) {
            EmbyMusicFragment musicFragment = (EmbyMusicFragment) fragment;
            new EmbyMusicFilterDialog(EmbyHomeActivity.this,
                    musicFragment.getStyleList(), musicFragment.getYearList(), musicFragment.getStudioList(),
                    musicFragment.getStyleSelectList(), musicFragment.getYearSelectList(), musicFragment.getStudioSelectList())
                    .setLevelData(musicFragment.getLevelList(), musicFragment.getLevelSelectList())
                    .setOnFilterConfirmListener(new OnFilterConfirmListener() {
                        @Override
                        public void onConfirm(List<Integer> styleList, List<Integer> yearList, List<Integer> studioList) {
                            musicFragment.setFilter(styleList, yearList, studioList);
                        }

                        @Override
                        public void onMovieLevel(List<Integer> levelList) {
                            musicFragment.setLevelFilter(levelList);
                        }
                    })
                    .show();
        }
    }

    public int getLibraryPosition(String libraryId) {
        // Linear scan that returns the first matching id. If none matches, including when the id
        // is null or empty, it returns 0. data must be non-null.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getId(), libraryId)) {
                return i;
            }
        }
        return 0;
    }

    public List<String> getLibraryString() {
        List<String> list = new ArrayList<>();
        for (EmbyLibraryBean.Data data : data) {
            list.add(data.getName());
        }
        return list;
    }

    public List<String> getSortString() {
        List<String> list = new ArrayList<>();
        for (EmbySortBean data : sortData) {
            list.add(data.getName());
        }
        return list;
    }

    public int getXOffset(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manger = (WindowManager) getSystemService(WINDOW_SERVICE);
        manger.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int viewWidth = view.getWidth();
        // Gives the distance from the view's horizontal centre to the screen's right edge, used as
        // the popup arrow's end margin. For example, a screen width of 1080 and a view at x 900
        // that is 80 wide gives 1080 - 900 - 40 = 140.
        return width - location[0] - (viewWidth / 2);
    }

    @Override
    public void onClick(String item, int position) {
        // Both popups share this callback. The window that is currently showing decides whether
        // position indexes data or sortData.
        if (libraryWindow != null && libraryWindow.isShowing()) {
            libraryId = data.get(position).getId();
            libraryType = data.get(position).getCollectionType();
            SPUtil.putString(this, "config", "emby_current_library_id", libraryId);
            libraryWindow.dismiss();
            homeBinding.tvLibrary.setText(data.get(position).getName());
            // A new library always starts on its first tab. This value is persisted only once a
            // tab selection event fires.
            tabPosition = 0;
            initPager(libraryId, libraryType);
        }
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            // The chosen option's sort name and order are passed to the current fragment together
            // with the menu position.
            EmbySortBean bean = sortData.get(position);
            Fragment fragment = tabPageAdapter.getFragment(tabPosition);
            if (fragment instanceof EmbyMusicFragment) {
                ((EmbyMusicFragment) fragment).setSort(position, bean.getSortName(), bean.getSortOrder());
            }
            sortWindow.dismiss();
        }
    }
}
