/*
 * A TV home screen for a Jellyfin-style media server. It checks the signed-in user, loads the
 * server's libraries and shows one library at a time as a strip of tabs backed by a fragment
 * pager. The flow is asynchronous: user info must succeed before getLibrary runs, and initPager
 * must build tabPageAdapter before setIcon, onClick or the sort callback read it. The fields
 * libraryType, tabPosition, sortData and data are shared by every step. Together they decide which
 * sort keys, tabs and toolbar buttons appear. dispatchKeyEvent and the per-view key listeners move
 * D-pad focus between the library row, the filter, sort and search buttons, the tab strip and the
 * page content.
 */
package com.selnolia.embytvmusic.jellyfit;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.activity.EmbySearchActivity;
import com.selnolia.embytvmusic.activity.EmbyServerActivity;
import com.selnolia.embytvmusic.adapter.EmbyTabAdapter;
import com.selnolia.embytvmusic.adapter.EmbyTabViewAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyLibraryBean;
import com.selnolia.embytvmusic.bean.EmbySortBean;
import com.selnolia.embytvmusic.bean.EmbyUser;
import com.selnolia.embytvmusic.dailog.EmbyMusicFilterDialog;
import com.selnolia.embytvmusic.dailog.OnFilterConfirmListener;
import com.selnolia.embytvmusic.databinding.ActivityJellyHomeBinding;
import com.selnolia.embytvmusic.fragment.EmbyMusicFragment;
import com.selnolia.embytvmusic.fragment.EmbyMyFragment;
import com.selnolia.embytvmusic.popup.EmbyLibraryWindow;
import com.selnolia.embytvmusic.popup.OnWindowClickListener;
import com.selnolia.embytvmusic.utils.ActivityManager;
import com.selnolia.embytvmusic.video.EmbyMyVideoFragment;
import com.selnolia.evtool.ZalnorelTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JellyHomeActivity extends BaseActivity implements View.OnClickListener, OnWindowClickListener<String> {
    private ActivityJellyHomeBinding homeBinding;
    /**
     * Index into both musicTab and musicPager. It is restored from jelly_current_page in initView
     * and reset to 0 whenever the user picks another library.
     */
    private int tabPosition = 0;
    /**
     * Rebuilt by getSortData. Its indexes match the rows of the sort window, because getSortString
     * lists the names in the same order.
     */
    private List<EmbySortBean> sortData = new ArrayList<>();
    /**
     * Copied from the current EmbyMusicFragment in setIcon and on each sort pick. It only sets the
     * initial selection when sortWindow is first created.
     */
    private int sortPosition = 0;
    /**
     * Created on the first sort click and then reused; its list is replaced on every click.
     */
    private EmbyLibraryWindow sortWindow;
    private EmbyLibraryWindow libraryWindow;
    /**
     * Collection type of the selected library. It starts as "music", so the first getSortData call
     * picks the music sort keys. It also chooses the tab set and toolbar buttons and is passed to
     * search.
     */
    private String libraryType = "music";
    private EmbyTabAdapter tabPageAdapter;
    /**
     * Library list from the server; its indexes line up with the positions in recyclerLibrary.
     */
    private List<EmbyLibraryBean.Data> data;
    /**
     * Switched to 2 only by showTip(2), after which the search button opens JellySettingActivity
     * instead of search.
     */
    private int searchType = 1; // 1放大镜 2设置
    private String libraryId;
    /**
     * True while a tab item in musicTab has focus. The tab focus listener and the back-key handler
     * set it, and the DPAD_DOWN restore checks it.
     */
    private boolean isTabFocus = false;
    /**
     * Per tab index, the content view that held focus before focus jumped up to the tab strip, so
     * DPAD_DOWN can return to it.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any EmbyApi request is made in initData.
        EmbyApi.setServerType("jellyfit");
        homeBinding = ActivityJellyHomeBinding.inflate(getLayoutInflater());
        setContentView(homeBinding.getRoot());
        ActivityManager.getInstance().addActivity(this);
        // initView runs before initData so tabPosition is restored before initPager reads it.
        initView();
        initData();
    }

    private void initView() {
        homeBinding.search.setOnClickListener(this);
        homeBinding.sort.setOnClickListener(this);
        homeBinding.filter.setOnClickListener(this);
        // Last selected tab saved by the tab click handler; 0 when nothing is saved.
        tabPosition = (int) SPUtil.get(this, "config", "jelly_current_page", 0);
    }


    public void initData() {
        // Loads the sort keys for the default music type now. The library list and pager arrive
        // later, through the user info callback.
        getSortData();
        getUserDate();
    }


    private void getUserDate() {
        homeBinding.pbLoad.setVisibility(View.VISIBLE);
        // The progress bar stays up until the response arrives. A null body, a status other than
        // 200, or a network failure all send the user to the server screen through showTip(1).
        EmbyApi.newInstance(this).getEmbyCurrentUserInfo().enqueue(new Callback<EmbyUser>() {
            @Override
            public void onResponse(@NonNull Call<EmbyUser> call, @NonNull Response<EmbyUser> response) {
                homeBinding.pbLoad.setVisibility(View.GONE);
                EmbyUser body = response.body();
                if (body == null || body.getStatus() != 200) {
                    showTip(1);
                } else {
                    // With an empty token nothing else happens: the progress bar is hidden, but
                    // the title stays hidden and no library is loaded.
                    if (!TextUtils.isEmpty(body.getData().getToken())) {
                        // Persists the server and user identity under jelly_ keys.
                        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_server_ip", body.getData().getServerIp());
                        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_server_name", body.getData().getServerName());
                        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_user_id", body.getData().getUserId());
                        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_user_name", body.getData().getUserName());
                        homeBinding.titleLayout.setVisibility(View.VISIBLE);
                        getLibrary();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmbyUser> call, @NonNull Throwable t) {
                homeBinding.pbLoad.setVisibility(View.GONE);
                showTip(1);
            }
        });
    }


    /**
     * Type 1 replaces this screen with EmbyServerActivity. Type 2 keeps the screen, shows the
     * no-library hint and swaps the search icon for a settings icon. Any other value does nothing.
     */
    private void showTip(int type) {
        switch (type) {
            case 1 -> {
                startActivity(new Intent(this, EmbyServerActivity.class));
                finish();
            }

            case 2 -> {
                searchType = 2;
                homeBinding.noContentLayout.setVisibility(View.VISIBLE);
                homeBinding.ivTip.setVisibility(View.GONE);
                homeBinding.noContentHint.setText(R.string.emby_no_library);
                homeBinding.search.setImageResource(R.drawable.emby_my_icon_setting);
            }
        }
    }

    /**
     * Same effect as showTip(1), exposed publicly.
     */
    public void startServerActivity() {
        startActivity(new Intent(this, EmbyServerActivity.class));
        finish();
    }

    private void getSortData() {
        // Cleared first so calls made on a library switch replace the list instead of appending to
        // it.
        sortData.clear();
        int key = R.array.list_jelly_music_sort_key;
        // Music libraries use list_jelly_music_sort_key; every other type uses list_sort_key.
        if (!TextUtils.equals(libraryType, "music")) {
            key = R.array.list_sort_key;
        }
        try {
            Resources resources = getResources();
            String[] key_code = resources.getStringArray(key);
            List<String> keys = Arrays.asList(key_code);
            for (String sort : keys) {

                // split takes a regex, so the bar is escaped. An entry "A|B|C" gives name A, sort
                // name B and order C. An entry with fewer than three parts throws, and the catch
                // ends the loop, so entries after it are skipped.
                String[] split = sort.split("\\|");
                EmbySortBean emby = new EmbySortBean();
                emby.setName(split[0]);
                emby.setSortName(split[1]);
                emby.setSortOrder(split[2]);
                sortData.add(emby);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getLibrary() {
        // A null body, null data or a failed request leave the screen as it is; the progress bar
        // was already hidden after the user call.
        EmbyApi.getInstance(this).getEmbyLibraryList().enqueue(new Callback<EmbyLibraryBean>() {
            @Override
            public void onResponse(@NonNull Call<EmbyLibraryBean> call, @NonNull Response<EmbyLibraryBean> response) {
                EmbyLibraryBean body = response.body();
                if (body == null || body.getData() == null) {
                    return;
                }
                data = body.getData();
                if (data.size() != 0) {
                    // Restores the saved library. getLibraryPosition returns 0 for an id that is
                    // no longer listed, so a removed library falls back to the first one. For
                    // example, a saved id matching the third entry gives index 2.
                    libraryId = SPUtil.getString(JellyHomeActivity.this, "config", "jelly_current_library_id", "");
                    int libraryIndex = 0;
                    if (!TextUtils.isEmpty(libraryId)) {
                        libraryIndex = getLibraryPosition(libraryId);
                    }
                    // Overwrites libraryId with the id actually found, replacing a stale saved
                    // value.
                    libraryId = data.get(libraryIndex).getId();
                    // Set before initPager so getSortData and setIcon see the new type.
                    libraryType = data.get(libraryIndex).getCollectionType();
                    initLibraryAdapter(libraryIndex);
                    initPager(libraryId, libraryType);
                } else {
                    showTip(2);
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmbyLibraryBean> call, @NonNull Throwable t) {

            }
        });
    }


    /**
     * Builds the library name row. A click switches the library and rebuilds the pager, and the
     * key listeners chain D-pad focus in the order library row, filter, sort, search.
     */
    private void initLibraryAdapter(int libraryIndex) {
        if (data == null || data.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (EmbyLibraryBean.Data datum : data) {
            list.add(datum.getName());
        }
        homeBinding.recyclerLibrary.setRight(false);
        homeBinding.recyclerLibrary.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        EmbyTabViewAdapter libraryAdapter = new EmbyTabViewAdapter(this);
        libraryAdapter.setList(list);
        libraryAdapter.setSelectPos(libraryIndex);
        homeBinding.recyclerLibrary.setAdapter(libraryAdapter);
        libraryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, List<String> data, int position) {
                try {
                    // Looks up the entry in the activity's data field rather than the click's name
                    // list, to get its id and collection type.
                    EmbyLibraryBean.Data itemBean = JellyHomeActivity.this.data.get(position);
                    libraryId = itemBean.getId();
                    libraryType = itemBean.getCollectionType();
                    SPUtil.putString(JellyHomeActivity.this, "config", "jelly_current_library_id", libraryId);
                    // A new library has a different tab set, so the tab is reset to 0 and saved.
                    tabPosition = 0;
                    SPUtil.put(JellyHomeActivity.this, "config", "jelly_current_page", tabPosition);
                    initPager(libraryId, libraryType);
                    libraryAdapter.setSelectPos(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        libraryAdapter.setOnItemKeyListener(new BaseRecyclerAdapter.OnItemKeyListener<String>() {
            @Override
            public boolean onItemKey(View v, int keyCode, KeyEvent event, List<String> data, int position) {

                // Only the last library item passes D-pad right to the toolbar. It tries filter,
                // then sort, then search, skipping hidden ones. Other items return false, so
                // default focus handling moves along the row.
                if (position == libraryAdapter.getItemCount() - 1) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (homeBinding.filter.getVisibility() == View.VISIBLE) {
                            homeBinding.filter.requestFocus();
                            return true;
                        }
                        if (homeBinding.sort.getVisibility() == View.VISIBLE) {
                            homeBinding.sort.requestFocus();
                            return true;
                        }
                        if (homeBinding.search.getVisibility() == View.VISIBLE) {
                            homeBinding.search.requestFocus();
                            return true;
                        }

                    }
                }
                return false;
            }
        });


        homeBinding.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Left from search goes to sort, then filter, and otherwise back to the selected
                // library item.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (homeBinding.sort.getVisibility() == View.VISIBLE) {
                        homeBinding.sort.requestFocus();
                        return true;
                    }
                    if (homeBinding.filter.getVisibility() == View.VISIBLE) {
                        homeBinding.filter.requestFocus();
                        return true;
                    }
                    // findViewByPosition returns null when the selected item is not laid out; the
                    // resulting exception is caught. Either way the key is consumed, so focus does
                    // not wander elsewhere.
                    try {
                        int selectPos = libraryAdapter.getSelectPos();
                        View view = homeBinding.recyclerLibrary.getLayoutManager().findViewByPosition(selectPos);
                        view.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        homeBinding.sort.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Left from sort skips to filter when it is visible, otherwise back to the
                // selected library item.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (homeBinding.filter.getVisibility() == View.VISIBLE) {
                        homeBinding.filter.requestFocus();
                        return true;
                    }
                    try {
                        int selectPos = libraryAdapter.getSelectPos();
                        View view = homeBinding.recyclerLibrary.getLayoutManager().findViewByPosition(selectPos);
                        view.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });


        homeBinding.filter.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Filter is the leftmost button, so left always returns to the selected library
                // item.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    try {
                        int selectPos = libraryAdapter.getSelectPos();
                        View view = homeBinding.recyclerLibrary.getLayoutManager().findViewByPosition(selectPos);
                        view.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Page 0 is the "my" fragment; every later page is an EmbyMusicFragment given a type code. For
     * music the code is i, for movies 300+i and for tvshows 400+i, so the second movie tab (i=2)
     * gets 302. An unrecognised collection type leaves both lists empty: the pager gets an empty
     * adapter and the tab strip is not built.
     */
    private void initPager(String libraryId, String collectionType) {
        // Reloads sort keys because libraryType may have just changed between music and video.
        getSortData();
        SPUtil.putString(JellyHomeActivity.this, "config", "jelly_current_library_id", libraryId);
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        if (TextUtils.equals(collectionType, "music")) {
            titleList = Arrays.asList(getResources().getStringArray(R.array.emby_music_tab));
            for (int i = 0; i < titleList.size(); i++) {
                if (i == 0) {
                    fragmentList.add(new EmbyMyFragment(libraryId)); // MY
                } else {
                    fragmentList.add(new EmbyMusicFragment(libraryId, i)); // 从1开始
                }
            }
        } else if (TextUtils.equals(collectionType, "movies")) {
            titleList = Arrays.asList(getResources().getStringArray(R.array.emby_movie_tab));
            for (int i = 0; i < titleList.size(); i++) {
                if (i == 0) {
                    fragmentList.add(new EmbyMyVideoFragment(libraryId));
                } else {
                    fragmentList.add(new EmbyMusicFragment(libraryId, 300 + i)); // 从301开始
                }
            }
        } else if (TextUtils.equals(collectionType, "tvshows")) {
            titleList = Arrays.asList(getResources().getStringArray(R.array.emby_tv_tab));
            for (int i = 0; i < titleList.size(); i++) {
                if (i == 0) {
                    fragmentList.add(new EmbyMyVideoFragment(libraryId));
                } else {
                    fragmentList.add(new EmbyMusicFragment(libraryId, 400 + i)); // 从401开始
                }
            }
        }
        tabPageAdapter = new EmbyTabAdapter(getSupportFragmentManager(), fragmentList, titleList.toArray(new String[]{}));
        // A limit equal to the tab count keeps every page retained.
        homeBinding.musicPager.setOffscreenPageLimit(titleList.size());
        homeBinding.musicPager.setAdapter(tabPageAdapter);
        if (titleList.size() > 0) {


            homeBinding.musicTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            EmbyTabViewAdapter tabAdapter = new EmbyTabViewAdapter(this);
            tabAdapter.setList(titleList);
            // Highlights the tab restored from storage, or 0 after a library switch.
            tabAdapter.setSelectPos(tabPosition);
            homeBinding.musicTab.setAdapter(tabAdapter);

            tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View v, List<String> data, int position) {
                    try {
                        tabAdapter.setSelectPos(position);
                        tabPosition = position;
                        SPUtil.put(JellyHomeActivity.this, "config", "jelly_current_page", tabPosition);
                        setIcon(tabPosition);
                        homeBinding.musicPager.setCurrentItem(tabPosition, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            tabAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<String>() {
                @Override
                public void onItemFocusChange(View v, boolean hasFocus, List<String> data, int position) {
                    isTabFocus = hasFocus;
                }
            });

            // Toolbar visibility is updated before the page is shown, so the buttons match the
            // tab.
            setIcon(tabPosition);
            homeBinding.musicPager.setCurrentItem(tabPosition, false);


            // Posted so it runs after the RecyclerView has laid out its children. getChildAt uses
            // tabPosition as an index among attached children; a missing child throws and the
            // exception is caught.
            homeBinding.musicTab.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View selectView = homeBinding.musicTab.getLayoutManager().getChildAt(tabPosition);
                        //请求RecyclerView展示选中的View
                        selectView.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Music shows filter on tabs 1 and 4; movies and tvshows show it only on tab 1. All three
     * types hide sort on the "my" tab 0. For any other type the buttons keep their previous
     * visibility. sortPosition is then synced from the page's fragment.
     */
    private void setIcon(int tabPosition) {
        boolean isMusic = TextUtils.equals(libraryType, "music");
        if (isMusic) {
            homeBinding.filter.setVisibility(tabPosition == 1 || tabPosition == 4 ? View.VISIBLE : View.GONE);
            homeBinding.sort.setVisibility(tabPosition == 0 ? View.GONE : View.VISIBLE);
        } else if (TextUtils.equals(libraryType, "movies")) {
            homeBinding.filter.setVisibility(tabPosition == 1 ? View.VISIBLE : View.GONE);
            homeBinding.sort.setVisibility(tabPosition == 0 ? View.GONE : View.VISIBLE);
        } else if (TextUtils.equals(libraryType, "tvshows")) {
            homeBinding.filter.setVisibility(tabPosition == 1 ? View.VISIBLE : View.GONE);
            homeBinding.sort.setVisibility(tabPosition == 0 ? View.GONE : View.VISIBLE);
        }

        Fragment item = tabPageAdapter.getItem(tabPosition);
        if (item instanceof EmbyMusicFragment) {
            EmbyMusicFragment musicFragment = (EmbyMusicFragment) item;
            sortPosition = musicFragment.getSortPosition();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            if (searchType == 1) {
                // searchType 1 opens search for the current library type; 2 opens settings.
                startActivity(new Intent(this, EmbySearchActivity.class).putExtra("libraryType", libraryType));
            } else {
                startActivity(new Intent(this, JellySettingActivity.class));
            }
        } else if (id == R.id.sort) {
            if (sortWindow == null) {
                // The arrow offset is measured from the sort button once, when the window is
                // created.
                sortWindow = new EmbyLibraryWindow(this, getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(v));
                sortWindow.setOnWindowClickListener(this);
            }
            // Refreshed on every click because sortData changes with the library type.
            sortWindow.setData(getSortString());
            // Guards against a click before initPager has run or against an out-of-range tab.
            if (tabPageAdapter == null || tabPosition >= tabPageAdapter.getCount()) {
                return;
            }
            Fragment item = tabPageAdapter.getItem(tabPosition);
            // The window is shown only for EmbyMusicFragment pages, preselecting that fragment's
            // own sort index.
            if (item instanceof EmbyMusicFragment) {
                EmbyMusicFragment musicFragment = (EmbyMusicFragment) item;
                sortWindow.setSelectPosition(musicFragment.getSortPosition());
                sortWindow.show();
            }
        } else if (id == R.id.filter) {
            showFilterDialog();
        }
    }

    /**
     * Passes the fragment's option lists and current selections into the dialog. Both confirm
     * callbacks write back to that same fragment. Pages of any other fragment type show nothing.
     */
    private void showFilterDialog() {
        Fragment item = tabPageAdapter.getItem(tabPosition);
        if (item instanceof EmbyMusicFragment) {
            EmbyMusicFragment musicFragment = (EmbyMusicFragment) item;
            EmbyMusicFilterDialog filterDialog = new EmbyMusicFilterDialog(this, musicFragment.getStyleList(), musicFragment.getYearList(), musicFragment.getStudioList(),
                    musicFragment.getStyleSelectList(), musicFragment.getYearSelectList(), musicFragment.getStudioSelectList());
            filterDialog.setLevelData(musicFragment.getLevelList(), musicFragment.getLevelSelectList());
            filterDialog.setOnFilterConfirmListener(new OnFilterConfirmListener() {

                @Override
                public void onConfirm(List<Integer> styleList, List<Integer> yearList, List<Integer> studioList) {
                    musicFragment.setFilter(styleList, yearList, studioList);
                }

                @Override
                public void onMovieLevel(List<Integer> levelList) {
                    musicFragment.setLevelFilter(levelList);
                }
            });
            filterDialog.show();
        }
    }

    /**
     * Linear search by id; returns 0 when nothing matches. It needs data to be non-null.
     */
    public int getLibraryPosition(String libraryId) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getId(), libraryId)) return i;
        }
        return 0;
    }

    public List<String> getSortString() {
        List<String> list = new ArrayList<>();
        for (EmbySortBean datum : sortData) {
            list.add(datum.getName());
        }
        return list;
    }


    /**
     * Distance in pixels from the right edge of the display to the horizontal centre of v,
     * treating window x as screen x. With width 1920 and v at x 1700 with width 80, it gives 1920
     * - 1700 - 40 = 180.
     */
    public int getXOffset(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowsWidth = dm.widthPixels;//获取屏幕宽度
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int scroll = windowsWidth - location[0] - v.getWidth() / 2;
        return scroll;
    }


    /**
     * Callback from EmbyLibraryWindow, acted on only while the sort window is showing. position
     * indexes sortData, and its sort name and order are handed to the current fragment.
     */
    @Override
    public void onClick(String bean, int position) {
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean sortItem = sortData.get(position);
            Fragment item = tabPageAdapter.getItem(tabPosition);
            if (item instanceof EmbyMusicFragment) {
                EmbyMusicFragment musicFragment = (EmbyMusicFragment) item;
                musicFragment.setSort(position, sortItem.getSortName(), sortItem.getSortOrder());
            }
            sortWindow.dismiss();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // When focus is in page content (not a toolbar button, not a tab) and the tab strip is
            // visible, it remembers the focused view for this tab and moves focus up to the
            // current tab. The key is consumed, so onBackPressed is not reached. In every other
            // case Back falls through to super.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                View selectView = getCurrentFocus();
                if (selectView != null) {
                    boolean pageViewVisible = homeBinding.musicTab.getVisibility() == View.VISIBLE;
                    if (selectView.getId() != R.id.search && selectView.getId() != R.id.sort && selectView.getId() != R.id.filter && !isTabFocus && pageViewVisible) {
                        backSelectViewMap.put(tabPosition, selectView);
                        try {
                            View view = homeBinding.musicTab.getLayoutManager().getChildAt(tabPosition);
                            view.requestFocus();
                            isTabFocus = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

                // Returns focus from the tab strip to the content view remembered for this tab,
                // but only if that view is still on screen.
                View selectView = backSelectViewMap.get(tabPosition);
                if (selectView != null && isTabFocus) {
                    if (isViewVisible(selectView)) {
                        selectView.requestFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    // No focusable view above: the key is consumed so focus stays put.
                    View nextView = currentFocus.focusSearch(View.FOCUS_UP);
                    if (nextView == null) {
                        return true;
                    }
                    // A parent id of music_tab means the next target is a tab item.
                    ViewGroup nexVp = (ViewGroup) nextView.getParent();
                    // Moving up into the toolbar or the tab strip is redirected to the current
                    // tab, and the view being left is remembered. isTabFocus is then set by the
                    // tab focus listener.
                    if (nextView.getId() == R.id.search || nextView.getId() == R.id.sort || nextView.getId() == R.id.filter || nexVp.getId() == R.id.music_tab) {
                        backSelectViewMap.put(tabPosition, currentFocus);
                        try {
                            View selectView = homeBinding.musicTab.getLayoutManager().getChildAt(tabPosition);
                            selectView.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            }
        } else {
            if (event.getAction() == KeyEvent.ACTION_UP) {
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * isShown requires every ancestor to be visible, and getGlobalVisibleRect is true only if some
     * part lies on screen. Detached or scrolled-off views are therefore never refocused.
     */
    public boolean isViewVisible(View view) {
        if (view != null && view.isShown()) {
            Rect rect = new Rect();
            return view.getGlobalVisibleRect(rect);
        } else {
            return false;
        }
    }

    /**
     * Uptime of the first Back press; 0 means no press is pending.
     */
    private long timestamp = 0;

    /**
     * A second Back within 2500 ms exits. With a first press at 10000, a second press at 11800
     * finishes the activity. A second press at 13000 only clears the state, so the next press
     * shows the toast again. Uptime is unaffected by changes to the wall clock.
     */
    @Override
    public void onBackPressed() {
        if (timestamp == 0) {
            timestamp = SystemClock.uptimeMillis();
            ZalnorelTool.toast(this, getString(R.string.press_again));
        } else {
            if (SystemClock.uptimeMillis() < timestamp + 2500L) {
                timestamp = 0;
                finish();
            }
            timestamp = 0;
        }
    }
}
