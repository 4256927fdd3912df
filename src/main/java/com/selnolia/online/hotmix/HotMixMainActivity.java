/*
 * Hosts the HotMix home screen for D-pad navigation. Three fragments (all radios, genres and the
 * user's favorites) sit in a ViewPager driven by a tab strip, with a search entry beside it. A tab
 * click either switches page or, on the already selected tab, asks that page to refresh.
 * dispatchKeyEvent moves focus between the content and the tab strip: leaving the content with
 * BACK or UP remembers the focused view per tab in backSelectViewMap, and DOWN from the tab strip
 * restores it. isTabFocus, set by the tab focus listener, tells the key handler which side holds
 * focus.
 */
package com.selnolia.online.hotmix;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.TabBaseAdapter;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.ActivityHotMixMainBinding;
import com.selnolia.online.adapter.OnlineTabViewAdapter;
import com.selnolia.online.utils.TabItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * HotMix主页
 */
public class HotMixMainActivity extends BaseThemeActivity implements View.OnClickListener{

    /**
     * Index of the selected tab. It is used both as the ViewPager page and as the key into
     * backSelectViewMap, and it matches the order in which fragments and titles are added in
     * initView.
     */
    private int tabPosition = 0;
    private long timestamp = 0;
    private OnlineTabViewAdapter tabViewAdapter;
    private ActivityHotMixMainBinding binding;
    /**
     * Last content view focused on each tab, so DOWN from the tab strip can return to it. Entries
     * are overwritten but never removed.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap();
    private TabBaseAdapter<BaseFragment> fragmentAdapter;
    private HotMixAllFragment allFragment;
    private HotMixGenreFragment genreFragment;
    private HotMixMyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotMixMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.searchLayout.setOnClickListener(this);
        // Fragments and tab titles are added in the same order, so position n in the tab strip
        // selects page n.
        List<BaseFragment> fragmentList = new ArrayList<>();
        allFragment = new HotMixAllFragment();
        genreFragment = new HotMixGenreFragment();
        myFragment = new HotMixMyFragment();
        fragmentList.add(allFragment);
        fragmentList.add(genreFragment);
        fragmentList.add(myFragment);
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.hotmix_radio));
        tabs.add(getString(R.string.hotmix_genre));
        tabs.add(getString(R.string.hotmix_my));
        fragmentAdapter = new TabBaseAdapter<>(getSupportFragmentManager(), fragmentList, tabs);
        binding.viewPager.setAdapter(fragmentAdapter);
        binding.tabRecyclerView.setItemAnimator(new TabItemAnimator());
        binding.tabRecyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // All item offsets are zero, so the tabs sit flush against each other.
                        outRect.set(0, 0, 0, 0);
                    }
                });

        tabViewAdapter = new OnlineTabViewAdapter(this);
        tabViewAdapter.setLayoutId(R.layout.es_item_search_online_tab);
        tabViewAdapter.setList(tabs);
        binding.tabRecyclerView.setAdapter(tabViewAdapter);
        tabViewAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<String>() {
            @Override
            public void onItemFocusChange(View v, boolean hasFocus, List<String> mDatas, int position) {
                isTabFocus = hasFocus;
            }
        });
        tabViewAdapter.setOnItemKeyListener(new BaseRecyclerAdapter.OnItemKeyListener<String>() {
            @Override
            public boolean onItemKey(View v, int index, KeyEvent keyEvent, List<String> mDatas, int position) {
                // Acts only on key down. LEFT on the first tab moves focus to the search entry and
                // consumes the event; every other key falls through to default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // 左按键
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && position == 0) {
                        binding.searchLayout.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        tabViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, List<String> mDatas, int position) {
                // Clicking the selected tab refreshes its page if that page is a
                // HotMixBaseFragment. Clicking another tab updates the strip's highlight and jumps
                // the pager without a scroll animation.
                if (tabPosition == position) {
                    Fragment fragment = fragmentAdapter.getItem(tabPosition);
                    if (fragment instanceof HotMixBaseFragment) {
                        ((HotMixBaseFragment) fragment).reFresh();
                    }
                } else {
                    tabPosition = position;
                    tabViewAdapter.setSelectPos(tabPosition);
                    binding.viewPager.setCurrentItem(tabPosition, false);
                }
            }
        });
        binding.viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_layout) {
            startActivity(new Intent(HotMixMainActivity.this, HotMixSearchActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * True while a tab item holds focus. It is updated only by the tab strip's focus listener.
     */
    private boolean isTabFocus = false;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // BACK from content is consumed when focus is not on the search view or a tab and the
            // tab strip is shown. Focus then returns to the current tab, and the view left behind
            // is remembered. BACK from a tab or from search falls through to super, which leads to
            // onBackPressed.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                View focusView = getCurrentFocus();
                if (focusView != null && focusView.getId() != R.id.search && !isTabFocus
                        && binding.tabRecyclerView.getVisibility() == View.VISIBLE) {
                    if (tabViewAdapter != null) {
                        backSelectViewMap.put(tabPosition, getCurrentFocus());
                        tabViewAdapter.setFocusPos(tabPosition);
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // DOWN from the tab strip first tries the view remembered for this tab, provided
                // it is still on screen. Otherwise the page is asked to focus its first item, and
                // if it declines, the default focus search runs.
                View view = backSelectViewMap.get(tabPosition);
                if (view != null && isTabFocus && isViewVisible(view)) {
                    view.requestFocus();
                    return true;
                } else if (isTabFocus) {
                    Fragment fragment = fragmentAdapter.getItem(tabPosition);
                    if (fragment instanceof HotMixBaseFragment) {
                        if (((HotMixBaseFragment) fragment).setIndexZeroFocus()) {
                            return true;
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // UP from a tab item is left to default handling. From content, the view that UP
                // would reach decides the outcome. If it is the search view, focus is redirected
                // to the current tab and the event is consumed. If it is a tab item, the current
                // view is remembered and the default move continues.
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    if (((ViewGroup) focusView.getParent()).getId() == R.id.tab_recycler_view) {
                        return false;
                    }
                    View view = focusView.focusSearch(View.FOCUS_UP);
                    if (view != null) {
                        if (view.getId() == R.id.search) {
                            backSelectViewMap.put(tabPosition, focusView);
                            tabViewAdapter.setFocusPos(tabPosition);
                            return true;
                        } else if (((ViewGroup) view.getParent()).getId() == R.id.tab_recycler_view) {
                            backSelectViewMap.put(tabPosition, focusView);
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A view counts as visible only if it and all its ancestors are shown and some part of it lies
     * within the window. A remembered list item that has scrolled off screen fails the second
     * test, so DOWN falls back to setIndexZeroFocus.
     */
    public boolean isViewVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }
}
