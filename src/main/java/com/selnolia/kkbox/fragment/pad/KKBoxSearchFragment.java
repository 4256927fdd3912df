package com.selnolia.kkbox.fragment.pad;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxSearchTagAdapter;
import com.selnolia.kkbox.adapter.BoxTabPageAdapter;
import com.selnolia.kkbox.databinding.ActivityBoxSearchBinding;
import com.selnolia.kkbox.fragment.BoxListFragment;
import com.selnolia.kkboxapi.config.KKBoxConfig;

import java.util.List;

/**
 * Pad page of the KKBox search: the search box with its history, and one result page per
 * box_search_titles entry (songs, albums, playlists, artists). A search saves the word and hands
 * it to the page shown.
 */
public class KKBoxSearchFragment extends KKBoxBaseFragment<ActivityBoxSearchBinding> {
    private static final int[] TYPES = {0, 21, 22, 23};
    private BoxTabPageAdapter tabPageAdapter;
    private BoxSearchTagAdapter historyAdapter;

    @NonNull
    @Override
    protected ActivityBoxSearchBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return ActivityBoxSearchBinding.inflate(inflater, container, false);
    }

    @NonNull
    @Override
    protected FragmentManager getFM() {
        FragmentManager manager = getFm();
        return manager != null ? manager : getParentFragmentManager();
    }

    @Override
    protected void initView() {
        ActivityBoxSearchBinding b = getMBinding();
        b.ivBack.setOnClickListener(v -> remove());
        b.ivClear.setOnClickListener(v -> b.etSearch.setText(""));
        b.ivDelete.setOnClickListener(v -> {
            KKBoxConfig.deleteSearchText(requireContext());
            showHistory();
        });
        b.tvSearch.setText(R.string.box_search);
        b.tvSearch.setOnClickListener(v -> search());
        b.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        historyAdapter = new BoxSearchTagAdapter(requireContext());
        historyAdapter.setItemClickListener((word, position) -> {
            b.etSearch.setText(word);
            search();
        });
        b.recyclerHistory.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        b.recyclerHistory.setAdapter(historyAdapter);
        showHistory();

        tabPageAdapter = new BoxTabPageAdapter(requireActivity());
        String[] titles = getResources().getStringArray(R.array.box_search_titles);
        for (int i = 0; i < titles.length && i < TYPES.length; i++) {
            BoxListFragment page = new BoxListFragment(TYPES[i]);
            page.setmFragmentmanager(getFM());
            page.setFragmentListener(this::open);
            tabPageAdapter.addFragment(page, titles[i]);
        }
        b.viewPager.setUserInputEnabled(false);
        b.viewPager.setOffscreenPageLimit(titles.length);
        b.viewPager.setAdapter(tabPageAdapter);
        new TabLayoutMediator(b.tabLayout, b.viewPager, (tab, position) -> tab.setText(tabPageAdapter.getPageTitle(position))).attach();
        b.contentLayout.setVisibility(View.GONE);
    }

    private void open(Fragment fragment) {
        if (fragment instanceof KKBoxBaseFragment) {
            ((KKBoxBaseFragment<?>) fragment).setFm(getFM());
        }
        getFM().beginTransaction().add(R.id.fragment_container_inner, fragment).commitAllowingStateLoss();
    }

    private void showHistory() {
        List<String> words = KKBoxConfig.getSearchText(requireContext());
        historyAdapter.setList(words);
        getMBinding().historyLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search() {
        String word = getMBinding().etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        KKBoxConfig.saveSearchText(requireContext(), word);
        showHistory();
        getMBinding().historyLayout.setVisibility(View.GONE);
        getMBinding().contentLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabPageAdapter.getItemCount(); i++) {
            Fragment page = tabPageAdapter.getFragment(i);
            if (page instanceof BoxListFragment) {
                ((BoxListFragment) page).setSearchText(word);
            }
        }
    }
}
