/*
 * Shows the home screen of an Emby-style media client on a remote-driven TV UI: it checks the
 * logged-in user, loads the media libraries, and builds one tab row and pager per library.
 * onCreate calls initData, which fills the sort options and fetches the current user. A valid user
 * triggers getLibrary, which picks the saved or first library, then initLibraryAdapter builds the
 * library row and initPager builds the fragments and the tab row. The fields tabPosition,
 * libraryId, libraryType and sortPosition are shared by all these steps and persisted to
 * preferences. dispatchKeyEvent and the key listeners steer D-pad and Back focus among the
 * content, the tab row and the search, sort and filter buttons.
 */
package com.selnolia.embytvmusic.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyTabAdapter;
import com.selnolia.embytvmusic.adapter.EmbyTabViewAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyLibraryBean;
import com.selnolia.embytvmusic.bean.EmbySortBean;
import com.selnolia.embytvmusic.bean.EmbyUser;
import com.selnolia.embytvmusic.dailog.EmbyMusicFilterDialog;
import com.selnolia.embytvmusic.dailog.OnFilterConfirmListener;
import com.selnolia.embytvmusic.databinding.ActivityEmbyHomeBinding;
import com.selnolia.embytvmusic.fragment.EmbyMusicFragment;
import com.selnolia.embytvmusic.fragment.EmbyMyFragment;
import com.selnolia.embytvmusic.jellyfit.JellySettingActivity;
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

/**
 * Emby主访问页面
 */
public class EmbyHomeActivity extends BaseActivity implements View.OnClickListener, OnWindowClickListener<String> {
    /**
     * View binding inflated in onCreate; every view access in this class goes through it, so no
     * method may run before onCreate has set it.
     */
    private ActivityEmbyHomeBinding homeBinding;
    /**
     * Sort popup, created lazily on the first sort click and reused afterwards; its item clicks
     * come back through onClick(String, int).
     */
    private EmbyLibraryWindow sortWindow;
    /**
     * Pager adapter, replaced each time initPager runs; it stays null until the first library list
     * arrives, and setIcon, the sort click and the filter dialog all read pages from it.
     */
    private EmbyTabAdapter tabPageAdapter;
    /**
     * Libraries from the last successful library response; list positions here match positions in
     * the library tab row.
     */
    private List<EmbyLibraryBean.Data> data;
    /**
     * Sort options parsed from resources by getSortData; an index into this list is what the sort
     * popup reports back.
     */
    private List<EmbySortBean> sortData;
    /**
     * Index of the selected tab within the current library, restored from preferences at start and
     * reset to 0 when another library is chosen.
     */
    private int tabPosition = 0;
    /**
     * Sort option index last read from, or applied to, the current page; used only to seed the
     * sort popup when it is first built.
     */
    private int sortPosition = 0;
    /**
     * Id of the library shown in the pager; also stored in preferences under
     * emby_current_library_id.
     */
    private String libraryId;
    /**
     * Collection type of the shown library; initPager builds pages only for "music", "movies" and
     * "tvshows", and the search screen receives it as an extra.
     */
    private String libraryType = "music";
    /**
     * 1：搜索，2：服务器设置
     */
    private int searchType = 1;
    /**
     * True while an item of the tab row holds focus, set by its focus listener and by the Back
     * handling in dispatchKeyEvent.
     */
    private boolean isTabFocus = false;
    /**
     * Maps a tab position to the content view that had focus when the user left that tab's content
     * for the tab row, so D-pad down can return to it.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must exist and be set as content before initView and initData
        // touch any view.
        super.onCreate(savedInstanceState);
        homeBinding = ActivityEmbyHomeBinding.inflate(getLayoutInflater());
        setContentView(homeBinding.getRoot());
        // Registers this screen with the app's activity registry.
        ActivityManager.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        homeBinding.search.setOnClickListener(this);
        homeBinding.sort.setOnClickListener(this);
        homeBinding.filter.setOnClickListener(this);
        try {
            // The cast is wrapped because the stored value may not be an Integer; on failure
            // tabPosition keeps its default of 0.
            tabPosition = (Integer) SPUtil.get(this, "config", "emby_current_page", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initData(){
        // Marks the API as talking to an Emby server before any request in this screen is made.
        EmbyApi.setServerType("emby");
        // Sort options are built synchronously first, so they exist before the user request
        // returns.
        getSortData();
        getUserDate();
    }

    /**
     * 获取当前Emby登录用户
     */
    private void getUserDate() {
        // The spinner is hidden in both callbacks, so it stays visible only while the user request
        // is pending.
        homeBinding.pbLoad.setVisibility(View.VISIBLE);
        EmbyApi.newInstance(this).getEmbyCurrentUserInfo().enqueue(new Callback<EmbyUser>() {
            @Override
            public void onResponse(Call<EmbyUser> call, Response<EmbyUser> response) {
                homeBinding.pbLoad.setVisibility(View.GONE);
                EmbyUser embyUser = response.body();
                // With status 200 but an empty token, the user is sent to the server page as well.
                if (embyUser != null && embyUser.getStatus() == 200) {
                    if (!TextUtils.isEmpty(embyUser.getData().getToken())) {
                        // Saves server and user details to preferences before loading libraries,
                        // so later screens can read them.
                        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_server_ip", embyUser.getData().getServerIp());
                        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_server_name", embyUser.getData().getServerName());
                        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_user_id", embyUser.getData().getUserId());
                        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_user_name", embyUser.getData().getUserName());
                        homeBinding.titleLayout.setVisibility(View.VISIBLE);
                        // Libraries are requested only after a user with a token is confirmed,
                        // chaining the two requests.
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
                // A network failure is handled like an invalid user: the app leaves for the server
                // screen.
                showTip(1);
            }
        });
    }

    /**
     * Type 1 replaces this screen with the server screen; type 2 stays here, shows the
     * empty-library hint and turns the search button into a settings button by setting searchType.
     * Other values do nothing.
     */
    private void showTip(int type) {
        if (type == 1) {
            startActivity(new Intent(this, EmbyServerActivity.class));
            // Finishing keeps Back on the server screen from returning to a home page that has no
            // valid user.
            finish();
        } else if (type == 2) {
            searchType = 2;
            homeBinding.noContentLayout.setVisibility(View.VISIBLE);
            homeBinding.noContentHint.setText(R.string.emby_no_library);
            homeBinding.search.setImageResource(R.drawable.emby_my_icon_setting);
        }
    }

    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            String[] keys = getResources().getStringArray(R.array.emby_music_sort_key);
            for (String key : keys) {
                // Each resource entry holds three fields split on a literal pipe: for "A|B|C", A
                // becomes the display name, B the sort field and C the sort order; an entry with
                // fewer parts throws, and the catch keeps only the entries parsed before it.
                String[] s = key.split("\\|");
                EmbySortBean bean = new EmbySortBean();
                bean.setName(s[0]);
                bean.setSortName(s[1]);
                bean.setSortOrder(s[2]);
                sortData.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Emby媒体库
     */
    private void getLibrary() {
        EmbyApi.getInstance(this).getEmbyLibraryList().enqueue(new Callback<EmbyLibraryBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryBean> call, Response<EmbyLibraryBean> response) {
                EmbyLibraryBean embyLibraryBean = response.body();
                // A null body or a null data list leaves the screen unchanged, with no tip shown.
                if (embyLibraryBean == null || embyLibraryBean.getData() == null) {
                    return;
                }
                data = embyLibraryBean.getData();
                // An empty library list switches to the no-library state instead of building tabs.
                if(data.size()==0){
                    showTip(2);
                    return;
                }
                libraryId = SPUtil.getString(EmbyHomeActivity.this, "config", "emby_current_library_id", "");
                int position = 0;
                if (!TextUtils.isEmpty(libraryId)) {
                    // getLibraryPosition returns 0 when the saved id is no longer in the list, so
                    // a stale id falls back to the first library.
                    position = getLibraryPosition(libraryId);
                }
                // libraryId is overwritten with the id actually found, so the fallback case stores
                // the first library's id.
                libraryId = data.get(position).getId();
                libraryType = data.get(position).getCollectionType();
                initLibraryAdapter(position);
                initPager(libraryId, libraryType);
            }

            @Override
            public void onFailure(Call<EmbyLibraryBean> call, Throwable t) {
                showTip(1);
            }
        });
    }

    private void initLibraryAdapter(int position) {
        // Guards against running before a non-empty library list is loaded.
        if(data==null|| data.size()==0){
            return;
        }
        List<String> list = new ArrayList<>();
        for (EmbyLibraryBean.Data library : data) {
            list.add(library.getName());
        }
        homeBinding.recyclerLibrary.setRight(false);
        // The library row is rebuilt from scratch with its selected item set to the chosen
        // position.
        homeBinding.recyclerLibrary.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        EmbyTabViewAdapter adapter = new EmbyTabViewAdapter(this);
        adapter.setList(list);
        adapter.setSelectPos(position);
        homeBinding.recyclerLibrary.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, List<String> list, int pos) {
                try {
                    // Choosing a library resets the tab to 0 and rebuilds the pager; initPager
                    // saves the id to preferences as well.
                    EmbyLibraryBean.Data data1 = data.get(pos);
                    libraryId = data1.getId();
                    libraryType = data1.getCollectionType();
                    SPUtil.putString(EmbyHomeActivity.this, "config", "emby_current_library_id", libraryId);
                    tabPosition=0;
                    initPager(libraryId, libraryType);
                    adapter.setSelectPos(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemKeyListener(new BaseRecyclerAdapter.OnItemKeyListener<String>() {
            @Override
            public boolean onItemKey(View v, int keyCode, KeyEvent event, List<String> list, int pos) {
                // Pressing D-pad right on the last library item jumps to the nearest visible
                // button, checked in the order filter, sort, search; if none is visible the key is
                // left to the default focus search.
                if (pos == adapter.getItemCount() - 1 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (homeBinding.filter.getVisibility() == View.VISIBLE) {
                        homeBinding.filter.requestFocus();
                        return true;
                    } else if (homeBinding.sort.getVisibility() == View.VISIBLE) {
                        homeBinding.sort.requestFocus();
                        return true;
                    } else if (homeBinding.search.getVisibility() == View.VISIBLE) {
                        homeBinding.search.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        homeBinding.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // D-pad left from search walks back through sort and filter, whichever is first
                // visible, and otherwise returns to the selected library item.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (homeBinding.sort.getVisibility() == View.VISIBLE) {
                        homeBinding.sort.requestFocus();
                        return true;
                    } else if (homeBinding.filter.getVisibility() == View.VISIBLE) {
                        homeBinding.filter.requestFocus();
                        return true;
                    } else {
                        try {
                            int pos = adapter.getSelectPos();
                            // getChildAt takes an index among the views currently attached to the
                            // layout manager; any exception, such as a null child, is caught and
                            // the key is still consumed.
                            View childAt = homeBinding.recyclerLibrary.getLayoutManager().getChildAt(pos);
                            childAt.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });
        homeBinding.sort.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Same leftward chain as the search button, starting one step further left.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (homeBinding.filter.getVisibility() == View.VISIBLE) {
                        homeBinding.filter.requestFocus();
                        return true;
                    } else {
                        try {
                            int pos = adapter.getSelectPos();
                            View childAt = homeBinding.recyclerLibrary.getLayoutManager().getChildAt(pos);
                            childAt.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });
        homeBinding.filter.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Filter is the leftmost button, so D-pad left always goes to the selected library
                // item and is always consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    try {
                        int pos = adapter.getSelectPos();
                        View childAt = homeBinding.recyclerLibrary.getLayoutManager().getChildAt(pos);
                        childAt.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 初始化页面
     * @param libraryId 媒体库ID
     * @param libraryType 媒体库类型
     */
    private void initPager(String libraryId, String libraryType) {
        // Persisting here covers both the first load and a library click.
        SPUtil.putString(EmbyHomeActivity.this, "config", "emby_current_library_id", libraryId);
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabList = new ArrayList<>();
        // Tab 0 is a personal page; the rest are EmbyMusicFragment pages whose index is offset by
        // type: music tabs pass i, movie tabs i + 300 and TV tabs i + 400, so tab 2 of a movie
        // library passes 302.
        if (TextUtils.equals(libraryType, "music")) {
            tabList = Arrays.asList(getResources().getStringArray(R.array.emby_music_tab));
            for (int i = 0; i < tabList.size(); i++) {
                if (i == 0) {
                    fragments.add(new EmbyMyFragment(libraryId));
                } else {
                    fragments.add(new EmbyMusicFragment(libraryId, i));
                }
            }
        } else if (TextUtils.equals(libraryType, "movies")) {
            tabList = Arrays.asList(getResources().getStringArray(R.array.emby_movie_tab));
            for (int i = 0; i < tabList.size(); i++) {
                if (i == 0) {
                    fragments.add(new EmbyMyVideoFragment(libraryId));
                } else {
                    fragments.add(new EmbyMusicFragment(libraryId, i + 300));
                }
            }
        } else if (TextUtils.equals(libraryType, "tvshows")) {
            tabList = Arrays.asList(getResources().getStringArray(R.array.emby_tv_tab));
            for (int i = 0; i < tabList.size(); i++) {
                if (i == 0) {
                    fragments.add(new EmbyMyVideoFragment(libraryId));
                } else {
                    fragments.add(new EmbyMusicFragment(libraryId, i + 400));
                }
            }
        }
        // For any other library type both lists stay empty, the pager gets an adapter with no
        // pages and the tab row is not rebuilt.
        tabPageAdapter = new EmbyTabAdapter(getSupportFragmentManager(), fragments, tabList.toArray(new String[0]));
        // Setting the limit to the tab count keeps every page alive, so switching tabs keeps each
        // page's loaded data, sort and filter state.
        homeBinding.musicPager.setOffscreenPageLimit(tabList.size());
        homeBinding.musicPager.setAdapter(tabPageAdapter);
        if(tabList.size()>0){
            homeBinding.musicTab.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            EmbyTabViewAdapter adapter = new EmbyTabViewAdapter(this);
            adapter.setList(tabList);
            // tabPosition here is either the restored value or 0 after a library click.
            adapter.setSelectPos(tabPosition);
            homeBinding.musicTab.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View v, List<String> list, int pos) {
                    try {
                        adapter.setSelectPos(pos);
                        tabPosition = pos;
                        // The chosen tab is saved so it is restored on the next start; setIcon
                        // runs before the page switch so the buttons match the new tab.
                        SPUtil.put(EmbyHomeActivity.this, "config", "emby_current_page", tabPosition);
                        setIcon(tabPosition);
                        homeBinding.musicPager.setCurrentItem(tabPosition, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            adapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<String>() {
                @Override
                public void onItemFocusChange(View v, boolean hasFocus, List<String> list, int pos) {
                    isTabFocus=hasFocus;
                }
            });
            // Applies the initial tab's button visibility and page without animation.
            setIcon(tabPosition);
            homeBinding.musicPager.setCurrentItem(tabPosition, false);
            // Focus is requested after layout via post, because the tab item views are not
            // attached yet when the adapter is set.
            homeBinding.musicTab.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        homeBinding.musicTab.getLayoutManager().getChildAt(tabPosition).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Button visibility depends on the tab index alone, not the library type: filter shows on tabs
     * 1 and 4, sort on tabs 1, 2, 3, 4 and 6, and both hide elsewhere. Because it reads pages from
     * tabPageAdapter, it must run after initPager.
     */
    private void setIcon(int tabPosition) {
        if (tabPosition == 1 || tabPosition == 4) {
            homeBinding.filter.setVisibility(View.VISIBLE);
        } else {
            homeBinding.filter.setVisibility(View.GONE);
        }
        if (tabPosition == 1 || tabPosition == 2 || tabPosition == 3 || tabPosition == 4 || tabPosition == 6) {
            homeBinding.sort.setVisibility(View.VISIBLE);
            // When sort is shown, sortPosition is synced from the page so the popup opens on that
            // page's current choice.
            Fragment item = tabPageAdapter.getItem(tabPosition);
            if (item instanceof EmbyMusicFragment) {
                sortPosition = ((EmbyMusicFragment) item).getSortPosition();
            }
        } else {
            homeBinding.sort.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            // searchType 1 opens search for the current library type; after showTip(2) it opens
            // the settings screen, choosing the Jellyfin variant when the API reports one.
            if(searchType==1){
                startActivity(new Intent(this, EmbySearchActivity.class).putExtra("libraryType", libraryType));
            }else{
                if(EmbyApi.isJellyfit()){
                    startActivity(new Intent(this, JellySettingActivity.class));
                }else{
                    startActivity(new Intent(this, EmbySettingActivity.class));
                }
            }
        }
        if (v.getId() == R.id.sort) {
            if (sortWindow == null) {
                // Built only once, with the sort names and the sortPosition of that moment; later
                // clicks update the selection on the existing window instead.
                sortWindow = new EmbyLibraryWindow(this, getSortString(), sortPosition);
                // The arrow is placed under the sort button using its distance from the screen's
                // right edge.
                sortWindow.setArrowMarginEnd(getXOffset(v));
                sortWindow.setOnWindowClickListener(this);
            }
            Fragment item = tabPageAdapter.getItem(tabPosition);
            // The popup is shown only when the current page is an EmbyMusicFragment, and its
            // selection is reset to that page's sort on every open.
            if (item instanceof EmbyMusicFragment) {
                sortWindow.setSelectPosition(((EmbyMusicFragment) item).getSortPosition());
                sortWindow.show();
            }
        } else if (v.getId() == R.id.filter) {
            showFilterDialog();
        }
    }


    /**
     * 显示筛选弹框
     */
    private void showFilterDialog() {
        // The dialog gets both the page's option lists and its current selections, so it opens
        // with the existing filter ticked; confirming writes the chosen indices back to the same
        // page.
        Fragment item = tabPageAdapter.getItem(tabPosition);
        if (item instanceof EmbyMusicFragment) {
            EmbyMusicFragment musicFragment = (EmbyMusicFragment) item;
            new EmbyMusicFilterDialog(this, musicFragment.getStyleList(), musicFragment.getYearList(),
                    musicFragment.getStudioList(),
                    musicFragment.getStyleSelectList(), musicFragment.getYearSelectList(),
                    musicFragment.getStudioSelectList())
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
                    }).show();
        }
    }

    /**
     * Linear search by id; returns 0 both for a match at index 0 and for no match at all.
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
     * Display names in sortData order, so popup positions map straight back to sortData indices.
     */
    public List<String> getSortString() {
        List<String> list = new ArrayList<>();
        for (EmbySortBean bean : sortData) {
            list.add(bean.getName());
        }
        return list;
    }

    /**
     * Returns the distance from the view's horizontal centre to the right edge of the display; for
     * a 1920-pixel display, a view at x 1700 and 80 pixels wide gives 1920 - 1700 - 40 = 180.
     */
    public int getXOffset(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        int width = view.getWidth();
        return widthPixels - loc[0] - width/2;
    }

    @Override
    public void onClick(String item, int position) {
        // Only acts while the sort popup is open; the chosen position indexes sortData and the
        // page receives that entry's sort field and order.
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean bean = sortData.get(position);
            Fragment fragment = tabPageAdapter.getItem(tabPosition);
            if (fragment instanceof EmbyMusicFragment) {
                ((EmbyMusicFragment) fragment).setSort(position, bean.getSortName(), bean.getSortOrder());
            }
            sortWindow.dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction()== KeyEvent.ACTION_DOWN){
            // Back pressed inside page content (not on a button or the tab row, and with the tab
            // row visible) remembers the focused view for this tab and moves focus to the tab
            // item; it is consumed, so onBackPressed runs only when focus is already on the tab
            // row or a button.
            if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                View currentFocus = getCurrentFocus();
                if (currentFocus!=null&&currentFocus.getId()!=R.id.search&&currentFocus.getId()!=R.id.sort&&currentFocus.getId()!=R.id.filter
                        &&!isTabFocus&&homeBinding.musicTab.getVisibility()==View.VISIBLE){
                    backSelectViewMap.put(tabPosition, currentFocus);
                    try {
                        homeBinding.musicTab.getLayoutManager().getChildAt(tabPosition).requestFocus();
                        isTabFocus=true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_DOWN){
                // D-pad down from the tab row returns to the view remembered for this tab,
                // provided it is still on screen; otherwise normal focus search moves down.
                View view = backSelectViewMap.get(tabPosition);
                if(view!=null&&isTabFocus&&isViewVisible(view)){
                    view.requestFocus();
                    return true;
                }
            }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_UP){
                View currentFocus = getCurrentFocus();
                if(currentFocus==null){
                    return super.dispatchKeyEvent(event);
                }
                // D-pad up is intercepted: with nothing above, the key is swallowed; if the next
                // view up is a button or any tab item, focus goes to the current tab item instead,
                // so the selected tab is always the one entered.
                View nextFocus = currentFocus.focusSearch(View.FOCUS_UP);
                if(nextFocus==null){
                    return true;
                }
                // A tab item is recognised by its parent being the tab row, since item views have
                // no fixed ids.
                ViewGroup parent= (ViewGroup) nextFocus.getParent();
                if(nextFocus.getId()==R.id.search||nextFocus.getId()==R.id.sort||nextFocus.getId()==R.id.filter||parent.getId()==R.id.music_tab){
                    backSelectViewMap.put(tabPosition, currentFocus);
                    try {
                        homeBinding.musicTab.getLayoutManager().getChildAt(tabPosition).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * A view counts as visible only if it and all its ancestors are visible and some part of it
     * lies within the visible window area, so a remembered view that has scrolled off is not
     * refocused.
     */
    public boolean isViewVisible(View view) {
        // 检查视图本身是否可见
        if (view == null || !view.isShown()) {
            return false;
        }
        // 检查视图是否在屏幕上
        Rect rect = new Rect();
        boolean isVisibleOnScreen = view.getGlobalVisibleRect(rect);
        return isVisibleOnScreen;
    }

    /**
     * Uptime of the first Back press, or 0 when no press is pending.
     */
    private long timestamp = 0;
    @Override
    public void onBackPressed() {
        // The first press shows a hint; a second press within 2500 ms finishes the screen.
        if (timestamp == 0) {
            timestamp = SystemClock.uptimeMillis();
            ZalnorelTool.toast(this, getString(R.string.press_again));
        } else {
            if (SystemClock.uptimeMillis() < (timestamp + 2500)) {
                timestamp = 0;
                finish();
            }
            // A second press after the 2500 ms window only clears the state, so the next press
            // shows the hint again.
            timestamp = 0;
        }
    }

}
