package com.selnolia.sonymusic.pad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.adapter.SonyTabViewAdapter;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.fragment.SonyListFragment;
import com.selnolia.sonymusiclibrary.utils.SPUtil;

import java.util.Arrays;

/**
 * Search of the Sony catalogue: a search field, the kinds (tracks, albums, playlists, artists)
 * as tabs, and the results of the selected kind in a SonyListFragment (types 0, 14, 15, 16). A
 * search is saved in the search history. SonySearchActivity shows the same page on the phone.
 */
public class SonySearchFragment extends SonyBaseFragment<ViewBinding> {
    private static final int[] TYPES = {0, 14, 15, 16};
    private EditText etSearch;
    private SonyTabViewAdapter tabAdapter;
    private int selectedPos = 0;
    private String searchText;
    private SonyListFragment listFragment;

    public static SonySearchFragment newInstance(FragmentManager fm) {
        SonySearchFragment fragment = new SonySearchFragment();
        fragment.setFm(fm);
        return fragment;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_sony_search, container, false);
        return () -> root;
    }

    @Override
    public FragmentManager getFM() {
        return getFm() != null ? getFm() : getParentFragmentManager();
    }

    @Override
    protected void initView() {
        View root = getBinding().getRoot();
        etSearch = root.findViewById(R.id.et_search);
        root.findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (getActivity() instanceof com.selnolia.sonymusic.activity.SonySearchActivity) {
                requireActivity().finish();
            } else {
                remove();
            }
        });
        root.findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        RecyclerView tabRecycler = root.findViewById(R.id.tab_recycler);
        tabRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        tabAdapter = new SonyTabViewAdapter(requireContext());
        tabAdapter.setSearch(true);
        tabAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.sony_search_titles)));
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setItemClickListener((data, position) -> {
            selectedPos = position;
            tabAdapter.setSelectPos(position);
            showResults();
        });
    }

    /** Searches the field's text; an empty field searches nothing. */
    private void search() {
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.sony_search_empty);
            return;
        }
        searchText = text;
        SPUtil.saveSearchText(requireContext(), text);
        showResults();
    }

    private void showResults() {
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        listFragment = new SonyListFragment(TYPES[selectedPos]);
        listFragment.setSearchText(searchText);
        listFragment.setFm(getFM());
        getChildFragmentManager().beginTransaction().replace(R.id.content_layout, listFragment).commitNow();
    }
}
