/*
 * Runs the home screen for a media server: it sets the API's server type, fetches the current
 * user, saves the server and user details in the "config" preferences, then fetches the library
 * list and builds a tabbed pager whose pages depend on the chosen library's collection type. A
 * failed user or library request opens the server screen and closes this one. The chosen library
 * id and tab index are saved and restored. The library and sort drop-down windows share one click
 * callback, and sort, filter and search actions go to the current tab's fragment.
 */
package com.selnolia.control.phone.online.emby.jellyfit;

import android.content.Context;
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
import com.selnolia.control.phone.online.databinding.ActivityJellyHomeBinding;
import com.selnolia.control.phone.online.emby.activity.EmbySearchActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyServerActivity;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryBean;
import com.selnolia.control.phone.online.emby.bean.EmbySortBean;
import com.selnolia.control.phone.online.emby.bean.EmbyUser;
import com.selnolia.control.phone.online.emby.dailog.EmbyMusicFilterDialog;
import com.selnolia.control.phone.online.emby.dailog.OnFilterConfirmListener;
import com.selnolia.control.phone.online.emby.fragment.EmbyMusicFragment;
import com.selnolia.control.phone.online.emby.fragment.EmbyMyFragment;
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

public class JellyHomeActivity extends BaseActivity implements View.OnClickListener, OnWindowClickListener<String> {
    private ActivityJellyHomeBinding homeBinding;
    private TabPageAdapter tabPageAdapter;
    /**
     * Index of the selected tab, restored from the "jelly_current_page" preference in initView and
     * saved again whenever a tab is selected; it also decides which tab is drawn bold when the
     * tabs are built.
     */
    private int tabPosition = 0;
    private EmbyLibraryWindow libraryWindow, sortWindow;
    /**
     * Libraries from the last successful library request; null until then, which is why the
     * library button ignores clicks before loading.
     */
    private List<EmbyLibraryBean.Data> data;
    private TabLayoutMediator tabMediator;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private String libraryId;
    /**
     * Sort choices parsed from a string array; rebuilt whenever the library type changes, because
     * music libraries use a different array.
     */
    private List<EmbySortBean> sortData = new ArrayList<>();
    /**
     * Sort index of the current tab's fragment, used as the starting selection when the sort
     * window is first created.
     */
    private int sortPosition = 0;
    /**
     * Starts as "music" so the first getSortData call in initData loads the music sort list before
     * any library is known.
     */
    private String libraryType = "music";
    private int searchType = 1; //1搜索 2设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The server type is set before initData, so every API call made from this screen uses it.
        super.onCreate(savedInstanceState);
        EmbyApi.setServerType("jellyfit");
        homeBinding = ActivityJellyHomeBinding.inflate(getLayoutInflater());
        setContentView(homeBinding.getRoot());
        ActivityManager.getInstance().addActivity(this);
        // initView must run first, because the pager adapter it creates is used by initPager once
        // the library callback arrives.
        initView();
        initData();
    }

    private void initView() {
        homeBinding.logo.setImageResource(R.drawable.jellyfin_logo);
        homeBinding.logo.setOnClickListener(this);
        homeBinding.titleBack.setOnClickListener(this);
        homeBinding.search.setOnClickListener(this);
        homeBinding.sort.setOnClickListener(this);
        homeBinding.filter.setOnClickListener(this);
        homeBinding.titleLibrary.setOnClickListener(this);
        tabPageAdapter = new TabPageAdapter(this);
        tabPosition = (int) SPUtil.get(this, "config", "jelly_current_page", 0);
    }

    public void initData() {
        getSortData();
        getUserDate();
    }

    private void getUserDate() {
        homeBinding.pbLoad.setVisibility(View.VISIBLE);
        // Both outcomes hide the progress bar; the tag layout is shown on any response, even one
        // that then leads to the server screen.
        EmbyApi.newInstance(this).getEmbyCurrentUserInfo().enqueue(new Callback<EmbyUser>() {
            @Override
            public void onResponse(Call<EmbyUser> call, Response<EmbyUser> response) {
                homeBinding.pbLoad.setVisibility(View.GONE);
                homeBinding.musicControlTagLayout.setVisibility(View.VISIBLE);
                EmbyUser user = response.body();
                // A missing body or a status other than 200 counts as an error and opens the
                // server screen.
                if (user == null || user.getStatus() != 200) {
                    showTip(JellyHomeActivity.ERROR);
                } else {
                    // With an empty token the user is sent to the server screen as well.
                    if (!TextUtils.isEmpty(user.getData().getToken())) {
                        // These four values are stored in the "config" preferences before the
                        // libraries are requested.
                        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_server_ip", user.getData().getServerIp());
                        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_server_name", user.getData().getServerName());
                        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_user_id", user.getData().getUserId());
                        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_user_name", user.getData().getUserName());
                        homeBinding.titleLayout.setVisibility(View.VISIBLE);
                        getLibrary();
                    } else {
                        showTip(JellyHomeActivity.ERROR);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyUser> call, Throwable t) {
                homeBinding.pbLoad.setVisibility(View.GONE);
                showTip(JellyHomeActivity.ERROR);
            }
        });
    }

    private static final int ERROR = 1;
    private static final int NO_LIBRARY = 2;

    /**
     * ERROR replaces this screen with the server screen. NO_LIBRARY keeps the screen, shows the
     * empty hint and switches the search button into a settings button by setting searchType to 2.
     */
    private void showTip(int type) {
        switch (type) {
            case ERROR:
                startActivity(new Intent(this, EmbyServerActivity.class));
                finish();
                break;
            case NO_LIBRARY:
                searchType = 2;
                homeBinding.noContentLayout.setVisibility(View.VISIBLE);
                homeBinding.ivTip.setVisibility(View.GONE);
                homeBinding.noContentHint.setText(R.string.emby_no_library);
                homeBinding.search.setImageResource(R.drawable.emby_my_icon_setting);
                break;
        }
    }

    /**
     * Has the same effect as showTip(ERROR), but can be called from outside the class.
     */
    public void startServerActivity() {
        startActivity(new Intent(this, EmbyServerActivity.class));
        finish();
    }

    /**
     * Each array entry holds three fields split on "|": display name, sort field and sort order.
     * Because the try wraps the whole loop, an entry with fewer than three fields throws, and
     * parsing stops there, leaving only the entries before it.
     */
    private void getSortData() {
        sortData.clear();
        int id = R.array.list_jelly_music_sort_key;
        // Any library type other than "music", including null, uses the general sort array.
        if (!TextUtils.equals(libraryType, "music")) {
            id = R.array.list_sort_key;
        }
        try {
            List<String> list = Arrays.asList(getResources().getStringArray(id));
            for (String s : list
            ) {
                String[] split = s.split("\\|");
                EmbySortBean bean = new EmbySortBean();
                bean.setName(split[0]);
                bean.setSortName(split[1]);
                bean.setSortOrder(split[2]);
                sortData.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLibrary() {
        EmbyApi.getInstance(this).getEmbyLibraryList().enqueue(new Callback<EmbyLibraryBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryBean> call, Response<EmbyLibraryBean> response) {
                EmbyLibraryBean respond = response.body();
                // If the body or its data is null, nothing happens here, so the screen stays with
                // only the tag layout visible.
                if (respond != null && respond.getData() != null) {
                    data = respond.getData();
                    if (data.size() == 0) {
                        showTip(NO_LIBRARY);
                    } else {
                        // A saved id that no longer matches any library makes getLibraryPosition
                        // return 0, so the first library is used, and its id then replaces the
                        // saved one.
                        libraryId = SPUtil.getString(JellyHomeActivity.this, "config", "jelly_current_library_id", "");
                        int position = 0;
                        if (!TextUtils.isEmpty(libraryId)) {
                            position = getLibraryPosition(libraryId);
                        }
                        libraryId = data.get(position).getId();
                        libraryType = data.get(position).getCollectionType();
                        homeBinding.tvLibrary.setText(data.get(position).getName());
                        initPager(libraryId, libraryType);
                    }
                }
            }

            // A failure sends the user to the server screen, as a failed user request does.
            @Override
            public void onFailure(Call<EmbyLibraryBean> call, Throwable t) {
                showTip(JellyHomeActivity.ERROR);
            }
        });
    }

    /**
     * Rebuilds the sort list and the pager for the given library. The first tab of each supported
     * type is a personal fragment; every later tab is an EmbyMusicFragment whose second argument
     * is the tab index, plus 300 for movies or 400 for TV shows. For example, the second movie tab
     * gets 301 and the second TV tab gets 401.
     */
    private void initPager(String libraryId, String libraryType) {
        Log.i("2333", "initPager libraryId: " + libraryId + ",libraryType:  " + libraryType);
        getSortData();
        SPUtil.putString(this, "config", "jelly_current_library_id", libraryId);
        // The adapter is cleared first, so the pages of the previous library never mix with the
        // new ones.
        tabPageAdapter.removeAll();
        // A collection type other than the three handled below leaves this list empty, so the
        // adapter stays cleared and the tabs are not rebuilt.
        List<String> stringList = new ArrayList<>();
        if (TextUtils.equals(libraryType, "music")) {
            stringList = Arrays.asList(getResources().getStringArray(R.array.emby_music_tab));
            for (int i = 0; i < stringList.size(); i++) {
                if (i == 0) {
                    tabPageAdapter.addFragment(new EmbyMyFragment(libraryId), stringList.get(i));
                } else {
                    tabPageAdapter.addFragment(new EmbyMusicFragment(libraryId, i), stringList.get(i));
                }
            }
        } else if (TextUtils.equals(libraryType, "movies")) {
            stringList = Arrays.asList(getResources().getStringArray(R.array.emby_movie_tab));
            for (int i = 0; i < stringList.size(); i++) {
                if (i == 0) {
                    tabPageAdapter.addFragment(new EmbyMyVideoFragment(libraryId), stringList.get(i));
                } else {
                    tabPageAdapter.addFragment(new EmbyMusicFragment(libraryId, i + 300), stringList.get(i));
                }
            }
        } else if (TextUtils.equals(libraryType, "tvshows")) {
            stringList = Arrays.asList(getResources().getStringArray(R.array.emby_tv_tab));
            for (int i = 0; i < stringList.size(); i++) {
                if (i == 0) {
                    tabPageAdapter.addFragment(new EmbyMyVideoFragment(libraryId), stringList.get(i));
                } else {
                    tabPageAdapter.addFragment(new EmbyMusicFragment(libraryId, i + 400), stringList.get(i));
                }
            }
        }
        if (stringList.size() > 0) {
            homeBinding.musicTab.setTabRippleColor(null);
            homeBinding.musicPager.setPageTransformer(null);
            homeBinding.musicPager.setUserInputEnabled(false);
            // The offscreen limit equals the tab count, so the pager keeps every page alive rather
            // than recreating pages as they scroll away.
            homeBinding.musicPager.setOffscreenPageLimit(stringList.size());
            homeBinding.musicPager.setAdapter(tabPageAdapter);
            // The old mediator is detached before a new one is attached, so only one mediator
            // fills the tab layout.
            if (tabMediator != null) tabMediator.detach();
            tabMediator = new TabLayoutMediator(homeBinding.musicTab, homeBinding.musicPager, false, false, (tab, position) -> {
                // Each tab gets a custom view whose holder is saved as the tab tag; the selection
                // listener below needs that tag to restyle the tab. The first styling uses
                // tabPosition, because no tab has been selected yet.
                View view = LayoutInflater.from(this).inflate(R.layout.item_emby_main_tab, null);
                TabViewHolder holder = new TabViewHolder(view);
                holder.text.setText(tabPageAdapter.getPageTitle(position));
                holder.text.setSelected(position == tabPosition);
                holder.text.setTypeface(null, position == tabPosition ? Typeface.BOLD : Typeface.NORMAL);
                holder.image.setVisibility(position == tabPosition ? View.VISIBLE : View.GONE);
                tab.setTag(holder);
                tab.setCustomView(view);
            });
            tabMediator.attach();
            // The old listener is removed before the new one is added, so a library switch doesn't
            // leave several listeners that each save the page and update the icons.
            if (tabSelectedListener != null) homeBinding.musicTab.removeOnTabSelectedListener(tabSelectedListener);
            homeBinding.musicTab.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Object tag = tab.getTag();
                    if (tag != null) {
                        // Only tabs with a holder tag update the saved page; this also sets the
                        // sort and filter buttons for the new tab.
                        tabPosition = tab.getPosition();
                        TabViewHolder holder = (TabViewHolder) tag;
                        holder.text.setSelected(true);
                        holder.text.setTypeface(null, Typeface.BOLD);
                        holder.image.setVisibility(View.VISIBLE);
                        SPUtil.put(JellyHomeActivity.this, "config", "jelly_current_page", tabPosition);
                        setIcon(tabPosition);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Object tag = tab.getTag();
                    if (tag != null) {
                        TabViewHolder holder = (TabViewHolder) tag;
                        holder.text.setSelected(false);
                        holder.text.setTypeface(null, Typeface.NORMAL);
                        holder.image.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        try {
            // Both calls run even when no tabs were built. A saved tabPosition beyond the tab
            // count gives a null tab, which is skipped, and setIcon then leaves the buttons as
            // they were.
            setSelectedPos();
            setIcon(tabPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelectedPos() {
        try {
            TabLayout.Tab tabAt = homeBinding.musicTab.getTabAt(tabPosition);
            if (tabAt != null) {
                tabAt.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For music, the filter button shows on tabs 1 and 4; for movies and TV, only on tab 1; the
     * sort button is hidden on tab 0 for all three. For example, music tab 4 shows both buttons.
     * Another type leaves both buttons unchanged.
     */
    private void setIcon(int position) {
        Log.i("2333", "setIcon libraryType: " + libraryType);
        if (TextUtils.equals(libraryType, "music")) {
            homeBinding.filter.setVisibility(position == 1 || position == 4 ? View.VISIBLE : View.GONE);
            homeBinding.sort.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        } else if (TextUtils.equals(libraryType, "movies")) {
            homeBinding.filter.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            homeBinding.sort.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        } else if (TextUtils.equals(libraryType, "tvshows")) {
            homeBinding.filter.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            homeBinding.sort.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
        // Copies the current fragment's sort index so the sort window opens on the choice that
        // fragment uses.
        Fragment currentFragment = tabPageAdapter.getFragment(tabPosition);
        if (currentFragment instanceof EmbyMusicFragment) {
            EmbyMusicFragment embyMusicFragment = ((EmbyMusicFragment) currentFragment);
            sortPosition = embyMusicFragment.getSortPosition();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.logo) {
            finish();
        } else if (id == R.id.search) {
            // searchType is 1 until showTip(NO_LIBRARY) sets it to 2, which turns this button into
            // the way to the settings screen.
            if (searchType == 1) {
                startActivity(new Intent(this, EmbySearchActivity.class).putExtra("libraryType", libraryType));
            } else {
                startActivity(new Intent(this, JellySettingActivity.class));
            }
        } else if (id == R.id.title_library) {
            if (data == null) return;
            // The window is created once, with the library names known at that time; later clicks
            // only update its selected row.
            if (libraryWindow == null) {
                libraryWindow = new EmbyLibraryWindow(this, getLibraryString(), getLibraryPosition(libraryId));
                libraryWindow.setArrowMarginEnd(getXOffset(view));
                libraryWindow.setOnWindowClickListener(this);
            }
            libraryWindow.setSelectPosition(getLibraryPosition(libraryId));
            libraryWindow.showAsDropDown(view);
        } else if (id == R.id.sort) {
            if (sortWindow == null) {
                sortWindow = new EmbyLibraryWindow(this, getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(view));
                sortWindow.setOnWindowClickListener(this);
            }
            // Sort items are reloaded on every click, because switching libraries can replace
            // sortData with another array.
            sortWindow.setData(getSortString());
            if (tabPosition >= tabPageAdapter.getItemCount()) return;
            Fragment fragment = tabPageAdapter.getFragment(tabPosition);
            // The sort window only opens when the current tab holds an EmbyMusicFragment, with
            // that fragment's sort index as the selection.
            if (fragment instanceof EmbyMusicFragment) {
                EmbyMusicFragment embyMusicFragment = (EmbyMusicFragment) fragment;
                sortWindow.setSelectPosition(embyMusicFragment.getSortPosition());
                sortWindow.showAsDropDown(view);
            }
        } else if (id == R.id.filter) {
            showFilterDialog();
        }
    }

    /**
     * Fills the filter dialog from the current fragment's option lists and current selections,
     * including level data, and sends the confirmed choices back to the same fragment. Nothing
     * opens unless the current tab is an EmbyMusicFragment.
     */
    private void showFilterDialog() {
        if (tabPosition >= tabPageAdapter.getItemCount()) return;
        Fragment fragment = tabPageAdapter.getFragment(tabPosition);
        if (fragment instanceof EmbyMusicFragment) {
            EmbyMusicFragment libraryFragment = (EmbyMusicFragment) fragment;
            EmbyMusicFilterDialog dialog = new EmbyMusicFilterDialog(this,
                    libraryFragment.getStyleList(),
                    libraryFragment.getYearList(),
                    libraryFragment.getStudioList(),
                    libraryFragment.getStyleSelectList(),
                    libraryFragment.getYearSelectList(),
                    libraryFragment.getStudioSelectList()).setLevelData(libraryFragment.getLevelList(), libraryFragment.getLevelSelectList());
            dialog.setOnFilterConfirmListener(new OnFilterConfirmListener() {
                @Override
                public void onConfirm(List<Integer> styles, List<Integer> years, List<Integer> studios) {
                    libraryFragment.setFilter(styles, years, studios);
                }

                @Override
                public void onMovieLevel(List<Integer> levels) {
                    libraryFragment.setLevelFilter(levels);
                }
            });
            dialog.show();
        }
    }

    /**
     * Returns the index of the library with the given id, or 0 when none matches; data must
     * already be loaded.
     */
    public int getLibraryPosition(String id) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getId(), id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shared callback for both drop-down windows; it tells them apart by which one is showing.
     */
    @Override
    public void onClick(String s, int position) {
        if (libraryWindow != null && libraryWindow.isShowing()) {
            String libraryId = data.get(position).getId();
            // Picking the library that is already shown returns at once, without dismissing the
            // window or reaching the sort branch.
            if (TextUtils.equals(this.libraryId, libraryId)) {
                return;
            }
            this.libraryId = libraryId;
            this.libraryType = data.get(position).getCollectionType();
            SPUtil.putString(this, "config", "jelly_current_library_id", this.libraryId);
            libraryWindow.dismiss();
            homeBinding.tvLibrary.setText(data.get(position).getName());
            // The tab index is reset before rebuilding, so the new library opens on its first tab
            // rather than on an index carried over from another tab set.
            tabPosition = 0;
            initPager(this.libraryId, this.libraryType);
        }

        if (sortWindow != null && sortWindow.isShowing()) {
            // The chosen index is saved and passed to the fragment together with the sort field
            // and order parsed for that row.
            sortPosition = position;
            EmbySortBean sortBean = sortData.get(position);
            Fragment fragment = tabPageAdapter.getFragment(tabPosition);
            if (fragment instanceof EmbyMusicFragment) {
                ((EmbyMusicFragment) fragment).setSort(position, sortBean.getSortName(), sortBean.getSortOrder());
            }
            sortWindow.dismiss();
        }
    }

    public List<String> getLibraryString() {
        List<String> string = new ArrayList<>();
        for (EmbyLibraryBean.Data data : data
        ) {
            string.add(data.getName());
        }
        return string;
    }

    public List<String> getSortString() {
        List<String> string = new ArrayList<>();
        for (EmbySortBean sortBean : sortData
        ) {
            string.add(sortBean.getName());
        }
        return string;
    }

    /**
     * Returns the distance from the view's horizontal centre to the right edge of the screen, used
     * to line up the window's arrow under the view. Example: screen width 1080, view left edge 900
     * and width 120 give 1080 - 900 - 60 = 120.
     */
    public int getXOffset(View view) {
        int marginEnd;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x_left = location[0];
        marginEnd = screenWidth - x_left - view.getWidth() / 2;
        return marginEnd;
    }
}
