/*
 * Hosts a search screen whose tabs each hold an EmbyMusicFragment, and steers remote-control focus
 * between the tab strip, the search box and the result pages. init picks the tab range and wires
 * the pager to the tab strip. It also routes every non-empty change of the search text to search,
 * which returns to the first tab and passes the text to every fragment. Tab listeners write
 * tabPosition and isTabFocus, and dispatchKeyEvent reads them. dispatchKeyEvent stores the focused
 * content view per tab in backSelectViewMap, so Back or Up can jump to the tab and Down can return
 * to the stored view.
 */
package com.selnolia.embytvmusic.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyTabAdapter;
import com.selnolia.embytvmusic.adapter.EmbyTabViewAdapter;
import com.selnolia.embytvmusic.databinding.ActivityEmbySearchBinding;
import com.selnolia.embytvmusic.fragment.EmbyMusicFragment;
import com.selnolia.view.SearchLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbySearchActivity extends BaseActivity {

    private ActivityEmbySearchBinding searchBinding;
    private List<Fragment> fragments;
    /**
     * Overwritten in onCreate; it stays true only when the "libraryType" extra equals "music".
     */
    private boolean isMusic = true;
    /**
     * Index of the selected tab, shared by the pager, the tab adapter's highlight and the focus
     * map. Back and Up focus the tab-strip child at this index.
     */
    private int tabPosition = 0;
    //Tab 是否获取了焦点
    private boolean isTabFocus = false;
    /**
     * Keyed by tab index, it holds the last content view that had focus before focus moved up to
     * the tab strip. Entries are replaced but never removed.
     */
    private Map<Integer,View> backSelectViewMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBinding = ActivityEmbySearchBinding.inflate(getLayoutInflater());
        setContentView(searchBinding.getRoot());
        try {
            String libraryType = getIntent().getStringExtra("libraryType");
            // TextUtils.equals treats a missing extra as unequal, so an absent extra takes the
            // non-music branch of init.
            isMusic = TextUtils.equals(libraryType, "music");
        }catch (Exception e){
            e.printStackTrace();
        }
        init();
    }



    private void init(){
        searchBinding.searchLayout.setSearchHint(getString(R.string.search));
        String[] array = getResources().getStringArray(R.array.emby_search_tab);
        fragments = new ArrayList<>();
        int length = array.length;
        // Selnolia devices outside music mode show tabs 4 to the end of emby_search_tab; everything
        // else shows tabs 0 to 3. The array needs at least four entries. With seven entries, Selnolia
        // video mode gives tabs 4, 5 and 6, with fragment types 204, 205 and 206; otherwise it
        // gives types 200 to 203.
        int point = 4;
        if (!SPUtil.isSelnolia(this) || isMusic){
            point = 0;
            length = 4;
        }
        int startPos = point;
        int len = length;
        // Sized to the chosen range, so tabs[0] is the first tab shown whatever the value of
        // point.
        String[] tabs = new String[len - startPos];
        for (int i = startPos;i < len;i++){
            fragments.add(new EmbyMusicFragment("",i + 200));
            tabs[i - startPos] = array[i];
        }
        EmbyTabAdapter viewPagerAdapter = new EmbyTabAdapter(getSupportFragmentManager(),fragments,tabs);
        searchBinding.pager.setAdapter(viewPagerAdapter);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // destroy fragments that already hold results.
        searchBinding.pager.setOffscreenPageLimit(len);
        searchBinding.tabLayout.setRight(false);
        searchBinding.tabLayout.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        EmbyTabViewAdapter tabViewAdapter = new EmbyTabViewAdapter(this);
        tabViewAdapter.setList(Arrays.asList(tabs));
        // tabPosition is still 0 here, so the first tab starts highlighted.
        tabViewAdapter.setSelectPos(tabPosition);
        searchBinding.tabLayout.setAdapter(tabViewAdapter);
        tabViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int i) {
                try {
                    // The highlight, tabPosition and the pager are updated together, and the pager
                    // switches without animation.
                    tabViewAdapter.setSelectPos(i);
                    tabPosition = i;
                    searchBinding.pager.setCurrentItem(tabPosition,false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        tabViewAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<String>() {
            @Override
            public void onItemFocusChange(View view, boolean b, List<String> list, int i) {
                // Set from the latest focus change on any tab; dispatchKeyEvent treats true as "a
                // tab has focus".
                isTabFocus = b;
            }
        });
        searchBinding.pager.setCurrentItem(tabPosition,false);
        searchBinding.searchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {
            @Override
            public void onSearchTextChange(String s) {
                // Clearing the text swaps the results for the empty-state view. Any non-empty text
                // starts a new search on each change.
                if (TextUtils.isEmpty(s)){
                    searchBinding.emptyReminds.setVisibility(View.VISIBLE);
                    searchBinding.resultLayout.setVisibility(View.GONE);
                }else {
                    searchBinding.emptyReminds.setVisibility(View.GONE);
                    searchBinding.resultLayout.setVisibility(View.VISIBLE);
                    search(s);
                }
            }
        });
        // Posted so the tab strip has laid out its children. getChildAt returns null before that,
        // and the catch swallows the failure.
        searchBinding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    searchBinding.tabLayout.getLayoutManager().getChildAt(tabPosition).requestFocus();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 执行搜索
     *
     * @param searchText
     */
    private void search(String searchText) {
        searchBinding.resultLayout.setVisibility(View.VISIBLE);
        //这个是移到第一页
        tabPosition = 0;
        ((EmbyTabViewAdapter) searchBinding.tabLayout.getAdapter()).setSelectPos(tabPosition);
        searchBinding.pager.setCurrentItem(0);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the decor view's window token.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
        // Every tab's fragment receives the same text; each was created with its own type number
        // in init.
        for (Fragment fragment : fragments) {
            if (fragment instanceof EmbyMusicFragment) {
                ((EmbyMusicFragment) fragment).reSearch(searchText);
            }
        }
    }

    /**
     * 解决方向键焦点不正确问题
     * @param event
     * @return
     */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are redirected. Key-up is just logged, and anything not consumed
        // goes to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                View currentView = getCurrentFocus();
                // With nothing focused, Back falls through to default handling.
                if (currentView != null){
                    //搜索框
                    if (currentView.getId() == R.id.search){
                        return super.dispatchKeyEvent(event);
                    }
                    //排序
                    if (currentView.getId() == R.id.sort){
                        return super.dispatchKeyEvent(event);
                    }
                    //过滤
                    if (currentView.getId() == R.id.filter){
                        return super.dispatchKeyEvent(event);
                    }
                    // Back from a tab or from the search area keeps its default behaviour. Back
                    // from inside a page is consumed and moves focus to the current tab.
                    if (isTabFocus || searchBinding.searchLayout.isInSearchLayout(currentView)){
                        return super.dispatchKeyEvent(event);
                    }
                    // Remembers where focus was, so a later Down on the tab can restore it.
                    backSelectViewMap.put(tabPosition,currentView);
                    try {
                        searchBinding.tabLayout.getLayoutManager().getChildAt(tabPosition).requestFocus();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View lastView = backSelectViewMap.get(tabPosition);
                // Down restores the stored view only while a tab has focus; otherwise the normal
                // focus search runs.
                if (lastView != null && isTabFocus){
                    // A stored view inside the search layout is left to default navigation instead
                    // of being refocused.
                    if (searchBinding.searchLayout.isInSearchLayout(lastView)){
                        return super.dispatchKeyEvent(event);
                    }
                    lastView.requestFocus();
                    return true;
                }
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                View currentView = getCurrentFocus();
                if (currentView != null){
                    // Asks the framework which view Up would reach, so moves that would leave the
                    // page can be redirected.
                    View nextView = currentView.focusSearch(View.FOCUS_UP);
                    if (nextView == null){
                        // If nothing lies above, Up is swallowed and focus stays where it is.
                        return true;
                    }
                    //搜索框
                    if (nextView.getId() == R.id.search){
                        backSelectViewMap.put(tabPosition,currentView);
                        try {
                            searchBinding.tabLayout.getLayoutManager().getChildAt(tabPosition).requestFocus();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return true;
                    }

                    //排序
                    if (nextView.getId() == R.id.sort){
                        backSelectViewMap.put(tabPosition,currentView);
                        try {
                            searchBinding.tabLayout.getLayoutManager().getChildAt(tabPosition).requestFocus();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return true;
                    }

                    //过滤
                    if (nextView.getId() == R.id.filter){
                        backSelectViewMap.put(tabPosition,currentView);
                        try {
                            searchBinding.tabLayout.getLayoutManager().getChildAt(tabPosition).requestFocus();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Targets whose parent is l_layout are redirected the same way; all other
                    // targets get default handling.
                    ViewGroup group = (ViewGroup) nextView.getParent();
                    if(group.getId() == R.id.l_layout) {
                        backSelectViewMap.put(tabPosition,currentView);
                        try {
                            searchBinding.tabLayout.getLayoutManager().getChildAt(tabPosition).requestFocus();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Logs the focused view's screen position and size after each key release, to trace
            // how focus moves.
            View v = getCurrentFocus();
            if (v != null) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Log.i("2333", "root dispatchKeyEvent x: " + location[0] + " y: " + location[1]
                        + " width: " + v.getWidth() + " height: " + v.getHeight());
                Log.i("2333", "root dispatchKeyEvent view: " + v);
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
