/*
 * Hosts a search box above a row of result tabs, each an EmbyMusicFragment. The tabs are built
 * once in init. When the keyboard's search action fires, search() shows the result area, jumps to
 * the first tab and passes the query to every tab through reSearch. The keyboard is raised shortly
 * after the view is built and lowered on search and on back.
 */
package com.selnolia.control.phone.online.emby.fragment;

import static android.content.Context.INPUT_METHOD_SERVICE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentEmbySearchBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmbySearchFragment extends BaseFragment implements View.OnClickListener {

    private FragmentEmbySearchBinding searchBinding;
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        searchBinding = FragmentEmbySearchBinding.inflate(inflater, container, false);
        initView();
        return searchBinding.getRoot();
    }

    private void initView() {
        init();
    }

    private void init() {
        searchBinding.titleBack.setOnClickListener(this);
        searchBinding.editQuery.setHint(R.string.search);
        String[] titles = getResources().getStringArray(R.array.emby_search_tab);
        fragments = new ArrayList<>();
        int size = titles.length;
        // Non-Selnolia devices get only the first 4 tabs, while the full titles array still goes to
        // the adapter; the array must hold at least 4 entries.
        if (!SPUtil.isSelnolia(requireContext())) {
            size = 4;
        }
        for (int i = 0; i < size; i++) {
            // Tab i gets type code 200 + i, so the first four tabs are 200–203. Each tab receives
            // this fragment's parent FragmentManager rather than the child one.
            fragments.add(new EmbyMusicFragment("", 200 + i).setFragmentManager(getParentFragmentManager()));
        }

        EmbyTabAdapter embyTabAdapter = new EmbyTabAdapter(getChildFragmentManager(), fragments, titles);
        searchBinding.pager.setAdapter(embyTabAdapter);
        // The offscreen limit equals the tab count, so the pager keeps every tab's page once
        // created rather than destroying distant ones.
        searchBinding.pager.setOffscreenPageLimit(size);
        searchBinding.tabLayout.setupWithViewPager(searchBinding.pager);
        searchBinding.editQuery.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false leaves other actions to their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchBinding.editQuery.getText().toString());
                searchBinding.editQuery.clearFocus();
                ((InputMethodManager) requireActivity().getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0);
                return true;
            }
            return false;
        });
        // Focus and the keyboard are requested 200 ms after the view is built, and isAdded skips
        // this if the fragment was removed in the meantime.
        searchBinding.editQuery.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                searchBinding.editQuery.requestFocus();
                ((InputMethodManager) requireActivity().getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(searchBinding.editQuery, 0);
            }
        }, 200);
    }

    private void search(String query) {
        searchBinding.resultLayout.setVisibility(View.VISIBLE);
        // Each new search starts on the first tab, and every tab in the list, visible or not, gets
        // the query.
        searchBinding.pager.setCurrentItem(0);
        ((InputMethodManager) requireActivity().getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0);
        for (Fragment fragment : fragments) {
            if (fragment instanceof EmbyMusicFragment) {
                ((EmbyMusicFragment) fragment).reSearch(query);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        // The keyboard is hidden before remove() so it does not stay open over the screen
        // underneath.
        if (v.getId() == R.id.title_back) {
            ((InputMethodManager) requireActivity().getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0);
            remove();
        }
    }
}
