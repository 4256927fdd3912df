/*
 * Runs a search screen for an Emby library: a tabbed pager of EmbyMusicFragment pages plus a query
 * field. The pages are built once in init from a slice of the emby_search_tab string array. The
 * slice depends on the device type and on whether the libraryType extra is "music". Pressing the
 * keyboard's search action calls search, which shows the result area, goes back to the first tab
 * and passes the query to every page through reSearch. The fragments list is the state that links
 * page setup to search.
 */
package com.selnolia.control.phone.online.emby.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbySearchBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyTabAdapter;
import com.selnolia.control.phone.online.emby.fragment.EmbyMusicFragment;

import java.util.ArrayList;
import java.util.List;

public class EmbySearchActivity extends BaseActivity implements View.OnClickListener {

    private ActivityEmbySearchBinding searchBinding;
    private List<Fragment> fragments;
    /**
     * Starts true but is reassigned in onCreate; a missing libraryType extra compares unequal to
     * "music" and so gives false.
     */
    private boolean isMusic = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBinding = ActivityEmbySearchBinding.inflate(getLayoutInflater());
        setContentView(searchBinding.getRoot());
        try {
            String mediaType = getIntent().getStringExtra("libraryType");
            isMusic = TextUtils.equals(mediaType, "music");
        }catch (Exception e) {
            e.printStackTrace();
        }
        init();

    }

    private void init(){
        searchBinding.titleBack.setOnClickListener(this);
        searchBinding.editQuery.setHint(R.string.search);
        String[] tabs = getResources().getStringArray(R.array.emby_search_tab);
        fragments = new ArrayList<>();
        int startPosition;
        int endPosition;
        // Selnolia devices show the music tabs (0..3) or the remaining tabs (4..) depending on the library type
        if (!SPUtil.isSelnolia(this)) {
            // Other devices always get the first four tabs in fixed mode, whatever isMusic is.
            searchBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            startPosition = 0;
            endPosition = 4;
        }else {
            searchBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            startPosition = isMusic ? 0 : 4;
            endPosition = isMusic ? 4 : tabs.length;
        }
        // Example: a Selnolia non-music library with 7 tab titles gives start 4 and end 7, so
        // there are three pages titled tabs[4..6]. Their fragments get codes 204, 205 and 206,
        // because the code is the absolute tab index plus 200, not the page position.
        String[] tabArr = new String[endPosition - startPosition];
        for (int j = startPosition; j < endPosition; j++) {
            fragments.add(new EmbyMusicFragment("", j + 200));
            tabArr[j - startPosition] = tabs[j];
        }
        EmbyTabAdapter adapter = new EmbyTabAdapter(getSupportFragmentManager(),
                fragments, tabArr);
        searchBinding.pager.setAdapter(adapter);
        // endPosition is never below the page count, so no page is dropped for being off screen
        // while search walks the fragment list.
        searchBinding.pager.setOffscreenPageLimit(endPosition);
        searchBinding.tabLayout.setupWithViewPager(searchBinding.pager);
        searchBinding.editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false lets every other editor
                // action keep its default handling.
                boolean endAction = false;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchBinding.editQuery.getText().toString());
                    searchBinding.editQuery.clearFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    endAction = true;
                }
                return endAction;
            }
        });
        // Focus and the soft keyboard are requested 200 ms after init rather than at once.
        searchBinding.editQuery.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBinding.editQuery.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchBinding.editQuery, 0);
            }
        }, 200);
    }

    private void search(String query) {
        searchBinding.resultLayout.setVisibility(View.VISIBLE);
        // Results always reopen on the first tab, and then every page runs the same query.
        searchBinding.pager.setCurrentItem(0);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow()
                        .getDecorView().getWindowToken(), 0);
        for (Fragment fragment : fragments) {
            if (fragment instanceof EmbyMusicFragment) {
                ((EmbyMusicFragment) fragment).reSearch(query);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
