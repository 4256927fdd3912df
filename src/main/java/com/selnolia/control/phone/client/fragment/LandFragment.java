/*
 * Shows one landscape menu section, picked by the "type" argument. newInstance stores the name of
 * a LandMenuManager.Menu constant, initView reads it back, and a switch calls one init method to
 * fill the shared layout. Most sections put a single child fragment into viewPager and bind the
 * tab strip to it. The favorites section instead builds a multi-page viewPager2, and the tab
 * numbers come from an activity-scoped LandFragmentVM. Settings goes into fragment_container
 * through the child manager, while the remote screen fragment goes into the activity's fragment
 * manager, so hiding or destroying this view removes it again.
 */
package com.selnolia.control.phone.client.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.file.FileFragment;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.client.fragment.viewmodule.LandFragmentVM;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.client.tool.LandMenuManager;
import com.selnolia.control.phone.module.control.fragment.SourceInOutputFragment;
import com.selnolia.control.phone.module.music.adapter.LandFragmentAdapter;
import com.selnolia.control.phone.module.music.fragment.AlbumArtistFragment;
import com.selnolia.control.phone.module.music.fragment.AlbumFragment;
import com.selnolia.control.phone.module.music.fragment.ArtistFragment;
import com.selnolia.control.phone.module.music.fragment.ComposerFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumArtistFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteArtistFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteComposerFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteSongFragment;
import com.selnolia.control.phone.module.music.fragment.MyMusicFragment;
import com.selnolia.control.phone.module.music.fragment.PlayListFragment;
import com.selnolia.control.phone.module.music.fragment.SongFragment;
import com.selnolia.control.phone.module.music.fragment.search.SearchFragment;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenFragment;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenFragmentAndroid15;
import com.selnolia.control.phone.module.setting.fragment.SystemSettingFragment;
import com.selnolia.control.phone.online.fragment.OnlineListFragment;
import com.selnolia.control.phone.tool.SPUtil;
import com.selnolia.control.phone.tool.SwitchFragmentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The sort button calls onClick, and the SortWindow reports the chosen order to onSort. Both
 * handlers find the visible favorites page by reference comparison against the five favorites
 * fields.
 */
public class LandFragment extends Fragment implements View.OnClickListener, SortWindow.OnSortListener {
    /**
     * The inflated layout is kept across onCreateView calls. It is inflated only while null, so a
     * recreated view reuses the same hierarchy and the same child views.
     */
    private View mContentView;
    private TabLayout tab;
    /**
     * viewPager holds the single page of most sections. viewPager2 is used only by the favorites
     * section, and only that section makes it visible.
     */
    private ViewPager2 viewPager,viewPager2;
    /**
     * This is the container whose visibility decides whether the tab row shows. Only
     * initCollectFragment sets it to VISIBLE; every other section sets it to GONE.
     */
    private FrameLayout tabLayout;
    /**
     * Must match a Menu constant. Menu.valueOf throws IllegalArgumentException for an unknown name
     * and NullPointerException when the argument is missing.
     */
    private String type;
    private SwitchFragmentHelper fragmentHelper;
    private FrameLayout content;
    /**
     * The two-argument factory sets this directly, but initView overwrites it from the arguments.
     * getBoolean returns false for a missing key, so the one-argument factory yields false.
     */
    private boolean isApp = false;
    /**
     * Holds the stored order last read in onClick for the window. onSort uses its own parameter
     * instead.
     */
    private int sort;
    /**
     * These five fields are filled by addFavoriteFragment in tab order. A field stays null when
     * its tab type is not in the list, for example the album artist page when that feature is
     * unsupported.
     */
    private FavoriteAlbumFragment albumFragment;
    private FavoriteSongFragment songFragment;
    private FavoriteArtistFragment artistFragment;
    private FavoriteAlbumArtistFragment albumArtistFragment;
    private FavoriteComposerFragment composerFragment;
    /**
     * Points to the favorites page now selected. It starts as the first page and is updated by
     * onPageSelected. It stays null outside the favorites section, which makes onClick and onSort
     * return at once.
     */
    private Fragment currentFavoriteFragment;
    /**
     * Taken from the activity's ViewModelProvider, so the same instance, and its tab-count
     * LiveData, is shared with anything else using that activity as owner.
     */
    private LandFragmentVM fragmentVM;
    private LandFragmentAdapter<BaseFragment> viewPager2Adapter;

    /**
     * Lives in the activity's fragment manager, not the child manager. Child transactions do not
     * touch it, so it is removed explicitly on hide and on view destruction.
     */
    private Fragment remoteScreenFragment;
    /**
     * Holds the mediator attached for the latest tab-count map, so it can be detached before the
     * next map attaches a new one.
     */
    private TabLayoutMediator favoriteTabMediator;

    /**
     * Only the enum name goes into the arguments, so the fragment can be rebuilt from its Bundle.
     * Without the "isApp" key, isApp reads as false.
     */
    public static LandFragment newInstance(LandMenuManager.Menu type){
        LandFragment fragment = new LandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes isApp both to the Bundle and to the field. initView reloads it from the Bundle, so
     * after recreation the Bundle value is the one that holds.
     */
    public static LandFragment newInstance(LandMenuManager.Menu type,boolean isApps){
        LandFragment fragment = new LandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type.name());
        bundle.putBoolean("isApp",isApps);
        fragment.setArguments(bundle);
        fragment.isApp = isApps;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating only once means initView below runs again on each view creation over the same
        // views, rebuilding adapters and mediators.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_land, container, false);
        }
        // content is assigned only when the layout has fragment_container. Otherwise it keeps its
        // earlier value.
        if (mContentView.findViewById(R.id.fragment_container) != null) {
            content = (FrameLayout) mContentView.findViewById(R.id.fragment_container);
        }
        initView();
        return mContentView;
    }

    private void initView(){
        // Leaves when the fragment is not attached, since the steps below need the activity,
        // resources and arguments. getArguments() is then used without a null check, so a fragment
        // built without newInstance would fail here.
        if (!isAdded()) return;
        type = getArguments().getString("type");
        isApp = getArguments().getBoolean("isApp");
        // Must run before the switch, because every init method uses tab, tabLayout, the pagers or
        // fragmentVM that init looks up.
        init();
        LandMenuManager.Menu menu = LandMenuManager.Menu.valueOf(type);
        // A new helper is made on each call, bound to this fragment's child manager.
        fragmentHelper = new SwitchFragmentHelper(getChildFragmentManager());
        switch (menu) {
            case COLLECT:{
                initCollectFragment();
                break;
            }
            case RECENT:{
                initRecentFragment();
                break;
            }
            case LIST:{
                initPlayListFragment();
                break;
            }
            case SONGS:{
                initSongsFragment();
                break;
            }
            case ARTIST:{
                initArtsFragment();
                break;
            }
            case ALBUM_ARTIST:{
                initAlbumArtsFragment();
                break;
            }
            case COMPOSER:{
                initComPoserFragment();
                break;
            }
            case ALBUM:{
                initAlbumFragment();
                break;
            }
            case LIBRARY:{
                initLibraryFragment();
                break;
            }
            case SEARCH:{
                initSearchFragment();
                break;
            }
            case FILE:{
                initFileFragment();
                break;
            }
            case INOUT: {
                initInOutFragment();
                break;
            }
            case SETTING:{
                initSettingFragment();
                break;
            }
            case TOGETHER:{
                initRemoteScreenFragment();
                break;
            }
            case SERVER:{
                initOnlineFragment();
                break;
            }
            // Any Menu constant without a case above shows the tips view, and no section content
            // is built.
            default:
                mContentView.findViewById(R.id.tips).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Type is re-read because the field may not be set yet if this callback comes before
        // onCreateView.
        type = getArguments().getString("type");
        LandMenuManager.Menu menu = LandMenuManager.Menu.valueOf(type);
        if (!hidden){
            switch (menu) {
                case RECENT: {
                    initRecentFragment();
                    break;
                }
                case LIST: {
                    initPlayListFragment();
                    break;
                }
                case SONGS: {
                    initSongsFragment();
                    break;
                }
                case ARTIST: {
                    initArtsFragment();
                    break;
                }
                case ALBUM_ARTIST: {
                    initAlbumArtsFragment();
                    break;
                }
                case COMPOSER: {
                    initComPoserFragment();
                    break;
                }
                case ALBUM: {
                    initAlbumFragment();
                    break;
                }
                case LIBRARY: {
                    initLibraryFragment();
                    break;
                }
                case SEARCH: {
                    initSearchFragment();
                    break;
                }
                case FILE: {
                    initFileFragment();
                    break;
                }
                case INOUT: {
                    initInOutFragment();
                    break;
                }
                case SETTING: {
                    initSettingFragment();
                    break;
                }
                case TOGETHER: {
                    initRemoteScreenFragment();
                    break;
                }
                case SERVER: {
                    initOnlineFragment();
                    break;
                }
            }
        }
        else {
            // On hide, only the remote screen fragment is removed. commitAllowingStateLoss keeps
            // the removal from throwing if the activity state was already saved. The field keeps
            // its reference, and the next show adds a fresh instance.
            if(remoteScreenFragment!=null){
                requireActivity().getSupportFragmentManager().beginTransaction().remove(remoteScreenFragment).commitAllowingStateLoss();
            }
        }
    }

    private void init(){
        tab = mContentView.findViewById(R.id.tab);
        tabLayout = mContentView.findViewById(R.id.ll_tab);
        // With MODE_FIXED, tabs share the strip width instead of scrolling, which suits the
        // favorites section's four or five tabs.
        tab.setTabMode(TabLayout.MODE_FIXED);
        viewPager =  mContentView.findViewById(R.id.view_pager);
        viewPager2 =  mContentView.findViewById(R.id.view_pager_2);
        // A ViewPager2's first child is its internal RecyclerView. Turning off overscroll there
        // removes the edge glow when a page list reaches either end.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Scoped to the activity, so counts posted elsewhere in the activity reach the favorites
        // tabs.
        fragmentVM = new ViewModelProvider(requireActivity()).get(LandFragmentVM.class);
    }

    /**
     * 收藏
     */
    private void initCollectFragment() {
        tabLayout.setVisibility(View.VISIBLE);
        List<BaseFragment> fragments = new ArrayList<>();
        // The sort button is hidden here, but it is still wired to onClick so it works if shown.
        View sort = mContentView.findViewById(R.id.sort);
        sort.setVisibility(View.GONE);
        sort.setOnClickListener(this);
        // Titles are picked by fixed index, so the array needs at least five entries. Index 3 is
        // skipped when album artist is unsupported. Then tabs are types 1, 2, 3 and 5 with
        // titles[0], [1], [2] and [4], which gives four pages.
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        // tab types: 1 album, 2 song, 3 artist, 4 album artist, 5 composer
        List<LandFragmentAdapter.Tab> tabs = new ArrayList<>();
        tabs.add(new LandFragmentAdapter.Tab(1,titles[0]));
        tabs.add(new LandFragmentAdapter.Tab(2,titles[1]));
        tabs.add(new LandFragmentAdapter.Tab(3,titles[2]));
        if (SupportedFeaturesUtil.isAlbumArtist(requireContext())) {
            tabs.add(new LandFragmentAdapter.Tab(4,titles[3]));
        }
        tabs.add(new LandFragmentAdapter.Tab(5,titles[4]));
        // Pages are made in the same order as tabs, so a page index equals its tab position, and
        // the counts update below can rely on that.
        addFavoriteFragment(tabs,fragments);
        // The first page is treated as selected at once, so onClick works before any
        // onPageSelected callback.
        currentFavoriteFragment = fragments.size() == 0?null:fragments.get(0);
        viewPager2Adapter = new LandFragmentAdapter<>(getChildFragmentManager(),getLifecycle(),fragments);
        viewPager2.setVisibility(View.VISIBLE);
        viewPager2.setAdapter(viewPager2Adapter);
        // titles holds at least five entries and there are at most five pages, so every favorites
        // page stays alive while others are shown.
        viewPager2.setOffscreenPageLimit(titles.length);
        // Swiping is turned off, so pages change only when a tab is selected through the mediator.
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // position indexes the pages list, which matches tab order, so this stays paired
                // with the selected tab.
                currentFavoriteFragment = fragments.get(position);
            }
        });
        // Each emission maps a tab type to a count. Types with no tab are ignored, such as 4 when
        // album artist is unsupported. For example, {2→7} sets the song tab's number to 7, and the
        // other tabs keep their earlier numbers.
        fragmentVM.getFavoriteTabNumberMapLiveData().observe(getViewLifecycleOwner(), map -> {
            for (Map.Entry<Integer, Integer> integerIntegerEntry : map.entrySet()) {
                Integer type = integerIntegerEntry.getKey();
                for (LandFragmentAdapter.Tab tab : tabs) {
                    if (tab.getType() == type) {
                        tab.setNumber(integerIntegerEntry.getValue());
                    }
                }
            }
            // tab here is the TabLayout field again, because the loop variable of the same name is
            // out of scope. The tabs list, with its updated numbers, is handed to the
            // configuration.
            LandFragmentAdapter.TabConfiguration mediator = new  LandFragmentAdapter.TabConfiguration(tabs, tab);
            // autoRefresh and smoothScroll are both false. Tabs are therefore rebuilt only when a
            // new mediator attaches, and tab clicks jump straight to the page.
            TabLayoutMediator mediator1 = new TabLayoutMediator(tab,viewPager2,false,false,mediator);
            // The old mediator is detached first so that only one mediator's listeners drive the
            // shared TabLayout and pager. attach then rebuilds every tab and calls the
            // configuration for each one.
            if (favoriteTabMediator != null) {
                favoriteTabMediator.detach();
            }
            favoriteTabMediator = mediator1;
            mediator1.attach();
        });
    }

    /**
     * Tab types 1 to 5 map to the five favorites fragments, and any other type adds no page. Each
     * instance is kept in its field as well as in the list, so onClick and onSort can find the
     * current page by reference.
     */
    private void addFavoriteFragment(List<LandFragmentAdapter.Tab> tabs,List<BaseFragment> fragments){
        for (LandFragmentAdapter.Tab tab : tabs) {
            if (tab.getType() == 1) {
                fragments.add(albumFragment = new FavoriteAlbumFragment());
                continue;
            }
            if (tab.getType() == 2) {
                fragments.add(songFragment = new FavoriteSongFragment());
                continue;
            }
            if (tab.getType() == 3) {
               fragments.add(artistFragment = new FavoriteArtistFragment());
                continue;
            }
            if (tab.getType() == 4) {
                fragments.add(albumArtistFragment = new FavoriteAlbumArtistFragment());
                continue;
            }
            if (tab.getType() == 5) {
                fragments.add(composerFragment = new FavoriteComposerFragment());
            }
        }
    }

    private void initSearchFragment(){
        // The single-page pattern is used here and in the other section methods except favorites,
        // settings and remote screen. The tab row is hidden, one fragment goes into viewPager
        // through a new LandFragmentAdapter, and a mediator is attached with the titles array.
        tabLayout.setVisibility(View.GONE);
        List<Fragment> list = new ArrayList<>();
        list.add(new SearchFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        // The adapter is tied to the child manager and this fragment's lifecycle, so its page is
        // owned by this fragment. Setting a new adapter drops the page of the last one.
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        setPadding();
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initRecentFragment(){
        tabLayout.setVisibility(View.GONE);
        List<Fragment> list = new ArrayList<>();
        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        // Recent, play list, songs, artist, album artist and composer hide the keyboard first,
        // using the decor view's token so any focused field in the activity loses it.
        list.add(new MyMusicFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initPlayListFragment(){
        tabLayout.setVisibility(View.GONE);
        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        List<Fragment> list = new ArrayList<>();
        list.add(new PlayListFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        setPadding();
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initSongsFragment(){
        tabLayout.setVisibility(View.GONE);
        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        List<Fragment> list = new ArrayList<>();
        list.add(new SongFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initArtsFragment(){
        tabLayout.setVisibility(View.GONE);
        setPadding();
        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        List<Fragment> list = new ArrayList<>();
        ArtistFragment fragment = new ArtistFragment();
        // The artist page gets this fragment's child manager, the same one that owns the pager's
        // page. Album artist does the same below.
        fragment.set_fragmentManager(getChildFragmentManager());
        list.add(fragment);
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initAlbumArtsFragment(){
        tabLayout.setVisibility(View.GONE);
        setPadding();
        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        List<Fragment> list = new ArrayList<>();
        AlbumArtistFragment fragment = new AlbumArtistFragment();
        fragment.set_fragmentManager(getChildFragmentManager());
        list.add(fragment);
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initComPoserFragment(){
        tabLayout.setVisibility(View.GONE);
        setPadding();
        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        List<Fragment> list = new ArrayList<>();
        list.add(new ComposerFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initAlbumFragment(){
        setPadding();
        tabLayout.setVisibility(View.GONE);
        List<Fragment> list = new ArrayList<>();
        list.add(new AlbumFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initLibraryFragment(){
        setPadding();
        tabLayout.setVisibility(View.GONE);
        List<Fragment> list = new ArrayList<>();
        list.add(new com.selnolia.control.phone.module.music.fragment.DeviceFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initFileFragment(){
        tabLayout.setVisibility(View.GONE);
        List<Fragment> list = new ArrayList<>();
        list.add(new FileFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initInOutFragment(){
        tabLayout.setVisibility(View.GONE);
        List<Fragment> list = new ArrayList<>();
        list.add(new SourceInOutputFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void initRemoteScreenFragment(){
        tabLayout.setVisibility(View.GONE);
        // SDK_INT above 34 means API 35 or later, which uses the Android 15 variant. Both variants
        // take the same host and isApp values.
        if(Build.VERSION.SDK_INT>34){
            // Assumes the activity is a BaseActivity with a device. Any other activity throws
            // ClassCastException.
            remoteScreenFragment = RemoteScreenFragmentAndroid15.newInstance(((BaseActivity) requireActivity()).getDevice().getHost(),isApp);
        }else {
            remoteScreenFragment = RemoteScreenFragment.newInstance(((BaseActivity) requireActivity()).getDevice().getHost(),isApp);
        }
        // Added, not replaced, into the activity's fragment_container on each call. The field
        // keeps only the latest instance, and that one is what onHiddenChanged and onDestroyView
        // remove.
        requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,remoteScreenFragment).commitAllowingStateLoss();
    }

    private void initSettingFragment(){
        tabLayout.setVisibility(View.GONE);
        // Reads the device icon from HomeActivity when that is the host. Otherwise it casts to
        // HomeLandActivity, so any other host activity throws ClassCastException.
        SystemSettingFragment fragment1 = requireActivity() instanceof HomeActivity ?SystemSettingFragment.newInstance(((HomeActivity) requireActivity()).getDevice().getIcon()):SystemSettingFragment.newInstance(((HomeLandActivity)requireActivity()).getDevice().getIcon());
        // Uses commit, which throws if the state is already saved. Earlier "myBackStack" entries
        // are popped first, so showing the screen again keeps a single entry.
        getChildFragmentManager().popBackStack("myBackStack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment1).addToBackStack("myBackStack").commit();

    }

    private void initOnlineFragment(){
        tabLayout.setVisibility(View.GONE);
        List<Fragment> list = new ArrayList<>();
        list.add(new OnlineListFragment());
        String[] titles = getResources().getStringArray(R.array.music_tab_land_name);
        LandFragmentAdapter adapter = new LandFragmentAdapter(getChildFragmentManager(),getLifecycle(),list);
        viewPager.setAdapter(adapter);
        LandFragmentAdapter.CustomTabConfiguration mediator = new  LandFragmentAdapter.CustomTabConfiguration(titles, tab);
        new TabLayoutMediator(tab,viewPager,mediator).attach();
    }

    private void setPadding(){
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(viewPager!=null){
            // Setting the adapter to null detaches the single-page adapter before the view goes
            // away, so the kept view does not hold it until initView sets a new one. viewPager2
            // keeps its adapter.
            viewPager.setAdapter(null);
        }
        if(remoteScreenFragment!=null){
            // onDestroyView can run after the activity state is saved, so the removal allows state
            // loss to avoid an exception.
            requireActivity().getSupportFragmentManager().beginTransaction().remove(remoteScreenFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {
        // Returns at once outside the favorites section, or when it has no pages.
        if(currentFavoriteFragment==null){
            return;
        }
        if (view.getId() == R.id.sort){
            // sort window part ids
            int part = 0;
            // For example, on the songs page part becomes 4 and sort takes the stored favorite
            // song order. The window then opens with that value as its preset choice.
            if (currentFavoriteFragment == albumFragment) {
                part = 2;
                sort = SPUtil.getFavoriteAlbumSort(requireContext());
            }else if (currentFavoriteFragment == songFragment) {
                part = 4;
                sort = SPUtil.getFavoriteSongSort(requireContext());
            }else if (currentFavoriteFragment == artistFragment) {
                part = 1;
                sort = SPUtil.getFavoriteArtistSort(requireContext());
            }else if (currentFavoriteFragment == albumArtistFragment) {
                part = 24;
                sort = SPUtil.getFavoriteAlbumArtistSort(requireContext());
            }else if (currentFavoriteFragment == composerFragment) {
                part = 23;
                sort = SPUtil.getFavoriteComposerSort(requireContext());
            }
            Log.d("fy--", "onClick: "+sort);
            SortWindow sortWindow = new SortWindow(requireContext(), part,sort);
            sortWindow.setPlay(getContext(),view);
            sortWindow.setListener(this);
            // The window opens under the sort button. The choice comes back through onSort,
            // because this fragment was set as its listener.
            sortWindow.showAsDropDown(view);
        }
    }


    @Override
    public void onSort(int sort) {
        if(currentFavoriteFragment==null){
            return;
        }
        if (currentFavoriteFragment == albumFragment) {
            albumFragment.setSort(sort);
            SPUtil.setFavoriteAlbumSort(requireContext(),sort);
        }else if (currentFavoriteFragment == songFragment) {
            songFragment.setSort(sort);
            SPUtil.setFavoriteSongSort(requireContext(),sort);
        }else if (currentFavoriteFragment == artistFragment) {
            artistFragment.setSort(sort);
            SPUtil.setFavoriteArtistSort(requireContext(),sort);
        }else if (currentFavoriteFragment == albumArtistFragment) {
            albumArtistFragment.setSort(sort);
            SPUtil.setFavoriteAlbumArtistSort(requireContext(),sort);
        }else if (currentFavoriteFragment == composerFragment) {
            composerFragment.setSort(sort);
            SPUtil.setFavoriteComposerSort(requireContext(),sort);
        }
    }
}
