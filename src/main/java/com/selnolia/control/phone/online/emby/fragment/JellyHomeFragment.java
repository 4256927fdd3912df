/*
 * Runs the Jellyfin home screen. On creation it builds the sort options from a string array and
 * requests the current user. Only a user with status 200 and a non-empty token leads to saving
 * server and user details and requesting the library list. The library picked (the saved id, or
 * the first one) decides which tab fragments initPager puts in the pager, and its id and the
 * selected tab are kept in the "config" preferences so a reload reopens them. Header buttons open
 * a library popup, a sort popup, a filter dialog, and search or settings, and both popups report
 * back through the single onClick(String, int) callback.
 */
package com.selnolia.control.phone.online.emby.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentEmbyHomeBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyTabAdapterV2;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryBean;
import com.selnolia.control.phone.online.emby.bean.EmbySortBean;
import com.selnolia.control.phone.online.emby.bean.EmbyUser;
import com.selnolia.control.phone.online.emby.dailog.EmbyMusicFilterDialog;
import com.selnolia.control.phone.online.emby.dailog.OnFilterConfirmListener;
import com.selnolia.control.phone.online.emby.popup.EmbyLibraryWindow;
import com.selnolia.control.phone.online.emby.popup.OnWindowClickListener;
import com.selnolia.control.phone.online.emby.video.EmbyMyVideoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the header views and for both popup windows, so onClick is
 * overloaded for a View and for (String, int).
 */
public class JellyHomeFragment extends BaseFragment implements View.OnClickListener, OnWindowClickListener<String> {

    private FragmentEmbyHomeBinding homeBinding;
    private EmbyLibraryWindow libraryWindow;
    /**
     * Index of the selected tab; it is saved under jelly_current_page and picks the fragment that
     * sort and filter act on.
     */
    private int tabPosition = 0;
    /**
     * Id of the library shown; it stays null until getLibrary succeeds and is also stored as
     * jelly_current_library_id.
     */
    private String libraryId;
    /**
     * Collection type of the shown library; initPager builds tabs only for music, movies and
     * tvshows.
     */
    private String libraryType = "music";
    private List<Fragment> fragments;
    /**
     * Library list from the server; null until getLibrary gets a body, and clicks on the library
     * title are ignored until then.
     */
    private List<EmbyLibraryBean.Data> data;
    /**
     * Tab listeners added by the current TabLayoutMediator, kept so initPager can remove them
     * before it binds a new library.
     */
    private final List<TabLayout.OnTabSelectedListener> tabSelectedListeners = new ArrayList<>();
    private List<EmbySortBean> sortData;
    private EmbyLibraryWindow sortWindow;
    /**
     * Sort option index of the current music tab; setIcon reads it from the tab, and picking a
     * sort sets it.
     */
    private int sortPosition = 0;
    /**
     * At 1 the search button opens EmbySearchFragment; showTip(2) sets 2 so the button opens
     * SettingFragment instead.
     */
    private int searchType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeBinding = FragmentEmbyHomeBinding.inflate(inflater, container, false);
        // The EmbyApi instance is obtained and its server type set before initData starts any
        // request, and onHiddenChanged repeats both steps when the fragment is shown again.
        EmbyApi.getInstance(requireContext());
        EmbyApi.setServerType("jellyfit");
        initView();
        // Sort options come from resources and are ready at once, while the user request runs
        // asynchronously and leads on to getLibrary.
        initData();
        return homeBinding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            EmbyApi.getInstance(requireContext());
            EmbyApi.setServerType("jellyfit");
        }
    }

    private void initView() {
        homeBinding.logo.setImageResource(R.drawable.jellyfin_logo);
        homeBinding.logo.setOnClickListener(this);
        homeBinding.search.setOnClickListener(this);
        homeBinding.sort.setOnClickListener(this);
        homeBinding.filter.setOnClickListener(this);
        homeBinding.titleLibrary.setOnClickListener(this);
    }

    public void initData() {
        getSortData();
        getUserDate();
    }

    @Override
    protected void switchFragment(Fragment fragment) {
        // Adds the page on top in the inner container rather than replacing what is there, and
        // commitNow runs the transaction at once instead of queueing it.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(com.zalnorel.neteasecloud.R.anim.right_in, com.zalnorel.neteasecloud.R.anim.right_out)
                .add(R.id.fragment_container_inner, fragment)
                .commitNow();
    }

    /**
     * 获取用户信息
     */
    private void getUserDate() {
        homeBinding.pbLoad.setVisibility(View.VISIBLE);
        EmbyApi.newInstance(requireContext()).getEmbyCurrentUserInfo().enqueue(new Callback<EmbyUser>() {
            @Override
            public void onResponse(Call<EmbyUser> call, Response<EmbyUser> response) {
                // The response can arrive after the fragment is detached; returning then keeps
                // requireActivity and the view calls below from running without a host.
                if (!isAdded()) return;
                homeBinding.pbLoad.setVisibility(View.GONE);
                EmbyUser user = response.body();
                // The status field in the body is the success check, separate from the HTTP code.
                // A user with an empty token is sent to the server page as well.
                if (user != null && user.getStatus() == 200) {
                    if (!TextUtils.isEmpty(user.getData().getToken())) {
                        // Server and user details go to the config preferences before the library
                        // list is requested.
                        SPUtil.putString(requireActivity(), "config", "jelly_server_ip", user.getData().getServerIp());
                        SPUtil.putString(requireActivity(), "config", "jelly_server_name", user.getData().getServerName());
                        SPUtil.putString(requireActivity(), "config", "jelly_user_id", user.getData().getUserId());
                        SPUtil.putString(requireActivity(), "config", "jelly_user_name", user.getData().getUserName());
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
                if (!isAdded()) return;
                homeBinding.pbLoad.setVisibility(View.GONE);
                showTip(1);

            }
        });
    }

    /**
     * Type 1 opens the server page. Type 2 shows the no-library hint and turns the search button
     * into a settings button through searchType. Any other value does nothing.
     */
    private void showTip(int type) {
        if (type == 1) {
            switchFragment(new EmbyServerFragment());
        } else if (type == 2) {
            searchType = 2;
            homeBinding.noContentLayout.setVisibility(View.VISIBLE);
            homeBinding.noContentHint.setText(R.string.emby_no_library);
            homeBinding.search.setImageResource(R.drawable.emby_my_icon_setting);
        }
    }

    public void startServerActivity() {
        switchFragment(new EmbyServerFragment());
    }

    /**
     * 获取音乐排序数据
     */
    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            for (String s : Arrays.asList(getResources().getStringArray(R.array.list_jelly_music_sort_key))) {
                // Each entry is split on a literal "|", escaped because split takes a regex, so
                // "x|y|z" gives name x, sort field y and order z. An entry with fewer than three
                // parts throws, the catch then ends the loop, and entries already added stay in
                // the list.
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

    /**
     * 获取媒体库列表
     */
    private void getLibrary() {
        // A failed request sends the user to the server page, as a failed user request does.
        EmbyApi.getInstance(requireContext()).getEmbyLibraryList().enqueue(new Callback<EmbyLibraryBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryBean> call, Response<EmbyLibraryBean> response) {
                if (!isAdded()) return;
                EmbyLibraryBean body = response.body();
                if (body != null && body.getData() != null) {
                    data = body.getData();
                    if (data.size() != 0) {
                        // The saved library id is looked up. If it is empty or no longer in the
                        // list, position stays at or falls back to 0, the first library.
                        libraryId = SPUtil.getString(requireActivity(), "config", "jelly_current_library_id", "");
                        int position = 0;
                        if (!TextUtils.isEmpty(libraryId)) {
                            position = getLibraryPosition(libraryId);
                        }
                        // libraryId is overwritten with the id actually found, so a stale saved id
                        // is replaced by the first library's id.
                        libraryId = data.get(position).getId();
                        libraryType = data.get(position).getCollectionType();
                        homeBinding.tvLibrary.setText(data.get(position).getName());
                        initPager(libraryId, libraryType);
                    } else {
                        // An empty list shows the no-library hint. A null body or null data leaves
                        // the screen unchanged.
                        showTip(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyLibraryBean> call, Throwable t) {
                if (!isAdded()) return;
                showTip(1);
            }
        });
    }

    /**
     * 初始化ViewPager
     *
     * @param libraryId 媒体库ID
     */
    private void initPager(String libraryId, String libraryType) {
        // The id is saved first, so the next getLibrary opens this library again.
        SPUtil.putString(requireActivity(), "config", "jelly_current_library_id", libraryId);
        fragments = new ArrayList<>();
        String[] strings = null;
        // Tab titles come from a per-type array, and its length sets the tab count. Tab 0 is a
        // "my" page and the other tabs are EmbyMusicFragment pages with a type index: music uses
        // i, movies i + 300 and tv shows i + 400, so tab 2 of a movie library gets 302.
        if (TextUtils.equals(libraryType, "music")) {
            strings = getResources().getStringArray(R.array.emby_music_tab);
            for (int i = 0; i < strings.length; i++) {
                if (i == 0) {
                    fragments.add(new EmbyMyFragment(libraryId).setFragmentManager(getChildFragmentManager()));
                } else {
                    fragments.add(new EmbyMusicFragment(libraryId, i).setFragmentManager(getChildFragmentManager()));
                }
            }
        } else if (TextUtils.equals(libraryType, "movies")) {
            strings = getResources().getStringArray(R.array.emby_movie_tab);
            for (int i = 0; i < strings.length; i++) {
                if (i == 0) {
                    fragments.add(new EmbyMyVideoFragment(libraryId).setFragmentManager(getChildFragmentManager()));
                } else {
                    fragments.add(new EmbyMusicFragment(libraryId, i + 300).setFragmentManager(getChildFragmentManager()));
                }
            }
        } else if (TextUtils.equals(libraryType, "tvshows")) {
            strings = getResources().getStringArray(R.array.emby_tv_tab);
            for (int i = 0; i < strings.length; i++) {
                if (i == 0) {
                    fragments.add(new EmbyMyVideoFragment(libraryId).setFragmentManager(getChildFragmentManager()));
                } else {
                    fragments.add(new EmbyMusicFragment(libraryId, i + 400).setFragmentManager(getChildFragmentManager()));
                }
            }
        }
        // For any other collection type, strings stays null and fragments stays empty, so the
        // adapter gets no pages.
        EmbyTabAdapterV2 adapter = new EmbyTabAdapterV2<>(requireActivity(), fragments, strings, getChildFragmentManager());
        homeBinding.musicPager.setAdapter(adapter);
        if (fragments.size() > 0) {
            // The off-screen limit equals the page count, so pages are not dropped when the user
            // switches tabs.
            homeBinding.musicPager.setOffscreenPageLimit(fragments.size());
        }
        // Listeners from an earlier pager would still fire on tab events and change old tab views,
        // so they are removed before the mediator adds new ones.
        for (TabLayout.OnTabSelectedListener listener : tabSelectedListeners) {
            homeBinding.musicTab.removeOnTabSelectedListener(listener);
        }
        tabSelectedListeners.clear();
        String[] finalStrings = strings;
        // The callback runs once per tab. It inflates a custom title view and adds a listener that
        // acts only when the event's tab matches its own position. On selection that listener
        // makes the title white and shows the indicator; on unselection it uses the accent color
        // and hides the indicator.
        new TabLayoutMediator(homeBinding.musicTab, homeBinding.musicPager, false, false, (tab, position) -> {
            View view = LayoutInflater.from(tab.view.getContext()).inflate(R.layout.item_tab_title, null);
            TextView tabTitle = view.findViewById(R.id.tab_title);
            View indicator = view.findViewById(R.id.indicator);
            tabTitle.setText(finalStrings[position]);
            tab.setCustomView(view);
            TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == position) {
                        tabPosition = position;
                        // The selected tab is saved so initPager reopens it, and setIcon updates
                        // which header buttons show.
                        SPUtil.put(requireActivity(), "config", "jelly_current_page", tabPosition);
                        setIcon(tabPosition);
                        tabTitle.setTextColor(App.context.getResources().getColor(R.color.white));
                        indicator.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == position) {
                        tabTitle.setTextColor(App.context.getResources().getColor(R.color.colorAccent));
                        indicator.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            tabSelectedListeners.add(listener);
            homeBinding.musicTab.addOnTabSelectedListener(listener);
        }).attach();
        try {
            // The saved tab is restored whatever the library. The cast sits inside the try, so a
            // stored value that is not an int is caught.
            tabPosition = (int) SPUtil.get(requireActivity(), "config", "jelly_current_page", 0);
            homeBinding.musicPager.setCurrentItem(tabPosition);
            setIcon(tabPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The filter button shows only on tabs 1 and 4, and the sort button on every tab but 0. For a
     * non-zero tab that holds an EmbyMusicFragment, sortPosition is taken from that fragment so
     * the sort popup opens on the tab's own choice.
     */
    private void setIcon(int tabPosition) {
        if (tabPosition == 1 || tabPosition == 4) {
            homeBinding.filter.setVisibility(View.VISIBLE);
        } else {
            homeBinding.filter.setVisibility(View.GONE);
        }
        if (tabPosition == 0) {
            homeBinding.sort.setVisibility(View.GONE);
        } else {
            homeBinding.sort.setVisibility(View.VISIBLE);
            Fragment fragment = fragments.get(tabPosition);
            if (fragment instanceof EmbyMusicFragment) {
                sortPosition = ((EmbyMusicFragment) fragment).getSortPosition();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.logo){
            // The logo removes this page only when OrientationUtil.getOrientation() returns true.
            if (OrientationUtil.getOrientation()) {
                remove();
            }
        }else if (id == R.id.search) {
            if (searchType == 1) {
                switchFragment(new EmbySearchFragment());
            } else {
                switchFragment(SettingFragment.newInstance(1));
            }
        } else if (id == R.id.title_library) {
            // The library popup needs the list. The window is built once with the names present at
            // that time and then reused, and each open refreshes its selection from libraryId.
            if (data == null) return;
            if (libraryWindow == null) {
                libraryWindow = new EmbyLibraryWindow(requireContext(), getLibraryString(), getLibraryPosition(libraryId));
                // getXOffset places the popup's arrow under the centre of the tapped view.
                libraryWindow.setArrowMarginEnd(getXOffset(v));
                libraryWindow.setOnWindowClickListener(this);
            }
            libraryWindow.setSelectPosition(getLibraryPosition(libraryId));
            libraryWindow.showAsDropDown(v);
        } else if (id == R.id.sort) {
            // The sort popup is built once from sortData. It shows only when the current tab is an
            // EmbyMusicFragment, with that tab's own sort index selected.
            if (sortWindow == null) {
                sortWindow = new EmbyLibraryWindow(requireContext(), getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(v));
                sortWindow.setOnWindowClickListener(this);
            }
            if (tabPosition >= fragments.size()) return;
            Fragment fragment = fragments.get(tabPosition);
            if (fragment instanceof EmbyMusicFragment) {
                sortWindow.setSelectPosition(((EmbyMusicFragment) fragment).getSortPosition());
                sortWindow.showAsDropDown(v);
            }
        } else if (id == R.id.filter) {
            showFilterDialog();
        }
    }

    /**
     * The dialog receives the current music tab's option lists together with its current
     * selections. The confirmed choices and level selections go back to that same fragment.
     */
    private void showFilterDialog() {
        if (tabPosition >= fragments.size()) return;
        Fragment fragment = fragments.get(tabPosition);
        if (fragment instanceof EmbyMusicFragment) {
            EmbyMusicFragment musicFragment = (EmbyMusicFragment) fragment;
            new EmbyMusicFilterDialog(requireContext(),
                    musicFragment.getStyleList(),
                    musicFragment.getYearList(),
                    musicFragment.getStudioList(),
                    musicFragment.getStyleSelectList(),
                    musicFragment.getYearSelectList(),
                    musicFragment.getStudioSelectList())
                    .setLevelData(musicFragment.getLevelList(), musicFragment.getLevelSelectList())
                    .setOnFilterConfirmListener(new OnFilterConfirmListener() {
                        @Override
                        public void onConfirm(List<Integer> styleSelect, List<Integer> yearSelect, List<Integer> tagSelect) {
                            musicFragment.setFilter(styleSelect, yearSelect, tagSelect);
                        }

                        @Override
                        public void onMovieLevel(List<Integer> list) {
                            musicFragment.setLevelFilter(list);
                        }
                    }).show();
        }
    }

    /**
     * Linear search by id. It returns 0 when no id matches, including a null id, so callers fall
     * back to the first library. data must be non-null.
     */
    public int getLibraryPosition(String id) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getId(), id)) {
                return i;
            }
        }
        return 0;
    }

    public List<String> getLibraryString() {
        List<String> libraryString = new ArrayList<>();
        for (EmbyLibraryBean.Data datum : data) {
            libraryString.add(datum.getName());
        }
        return libraryString;
    }

    public List<String> getSortString() {
        List<String> sortString = new ArrayList<>();
        for (EmbySortBean datum : sortData) {
            sortString.add(datum.getName());
        }
        return sortString;
    }

    /**
     * Distance in pixels from the anchor's horizontal centre to the right edge of the display. A
     * screen width of 1080 with the anchor at x 900 and width 100 gives 1080 - 900 - 50 = 130.
     */
    public int getXOffset(View anchorView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int x = location[0];
        return screenWidth - x - anchorView.getWidth() / 2;
    }

    @Override
    public void onClick(String str, int position) {
        if (libraryWindow != null && libraryWindow.isShowing()) {
            String id = data.get(position).getId();
            // Picking the library already shown returns at once, so the pager is not rebuilt.
            if (TextUtils.equals(libraryId, id)) {
                return;
            }
            libraryId = id;
            libraryType = data.get(position).getCollectionType();
            SPUtil.putString(requireActivity(), "config", "jelly_current_library_id", libraryId);
            libraryWindow.dismiss();
            homeBinding.tvLibrary.setText(data.get(position).getName());
            tabPosition = 0;
            initPager(libraryId, libraryType);
        }
        if (sortWindow != null && sortWindow.isShowing()) {
            // The chosen index is stored and applied to the current tab's fragment, together with
            // that option's sort field and order.
            sortPosition = position;
            EmbySortBean bean = sortData.get(position);
            Fragment fragment = fragments.get(tabPosition);
            if (fragment instanceof EmbyMusicFragment) {
                ((EmbyMusicFragment) fragment).setSort(position, bean.getSortName(), bean.getSortOrder());
            }
            sortWindow.dismiss();
        }
    }
}
