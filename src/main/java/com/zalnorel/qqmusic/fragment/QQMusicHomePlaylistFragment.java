/*
 * Shows playlist categories as a horizontal tab strip above a child list fragment, and reloads
 * that list for whichever category is selected. Setup waits for the first resume of each view: it
 * embeds the list fragment, wires the tab strip and the menu icon, observes the category result
 * and then requests it. When categories arrive, their sub-categories become the tabs and the first
 * tab is selected. A tab tap or a pick in the filter dialog updates selectCategoryId, the tab
 * highlight and the scroll, then calls reFresh, which passes the id to the list fragment.
 * categoryList and the tab adapter's list are the state these paths share.
 */
package com.zalnorel.qqmusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQCategoryTabAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentCategoryBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicFolderFilterDialog;
import com.zalnorel.qqmusic.viewmodel.QQCategoryViewModel;
import com.zalnorel.qqmusicapi.connect.util.QQMusicPlaylistUtils;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMusicHomePlaylistFragment extends QQMusicBaseFragment {

    /**
     * Scoped to this fragment in onCreate, so it outlives a re-created view while the fragment
     * itself stays alive.
     */
    private QQCategoryViewModel viewModel;
    private QqmusicFragmentCategoryBinding binding;
    /**
     * Set only in initView, so it stays null until the delayed setup has run; reFresh checks for
     * that.
     */
    private QQMusicListFragment dataFragment;

    /**
     * Category id last chosen from the tabs or the dialog. It is -1 until the first category
     * result arrives, and it is sent both to the list fragment and to the dialog as its
     * preselection.
     */
    private int selectCategoryId = -1;
    private QQCategoryTabAdapter tabAdapter;
    private QQMusicFolderFilterDialog filterDialog;

    /**
     * Latest category result, stored even when null or empty; the filter dialog will not open
     * until it holds at least one entry.
     */
    private List<Category> categoryList;
    /**
     * Makes initView run once per inflated view: cleared in onCreateView and set at the end of
     * initView.
     */
    private boolean isLoadData = false;

    public static QQMusicHomePlaylistFragment newInstance() {
        return new QQMusicHomePlaylistFragment();
    }

    public QQMusicHomePlaylistFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QQCategoryViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QqmusicFragmentCategoryBinding.inflate(getLayoutInflater());
        // A new view needs its own setup, so the flag is reset here; otherwise a view re-created
        // later would never be wired.
        isLoadData = false;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view setup runs 300 ms after resume, not in onCreateView, and only on the first
        // resume of each view, where isLoadData is still false.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoadData)
                    initView();
            }
        }, 300);
    }

    private void initView() {
        try {
            // The child manager ties the list fragment to this fragment's lifetime; any exception
            // during the transaction is only logged.
            dataFragment = new QQMusicListFragment(13);
            dataFragment.setFragmentListener(listener);
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.f_layout, dataFragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.recyclerTab.setLayoutManager(layoutManager);
        tabAdapter = new QQCategoryTabAdapter();
        binding.recyclerTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Category>() {
            @Override
            public void onItemClick(View view, List<Category> list, int position) {
                // The id and highlight are set before reFresh so the list loads the tapped
                // category; the scroll is posted 100 ms later rather than run at once.
                selectCategoryId = list.get(position).getId();
                tabAdapter.setSelectPos(position);
                reFresh();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.recyclerTab.smoothScrollToPosition(position);
                    }
                }, 100);
            }
        });

        // Observed with the view's lifecycle, so the observer goes away with the view and the next
        // initView adds a new one.
        viewModel.getCategoryListResult().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                categoryList = categories;
                // A null or empty result leaves the tabs, the filter bar and the menu icon as they
                // were.
                if (categoryList != null && !categoryList.isEmpty()) {
                    binding.llFilter.setVisibility(View.VISIBLE);
                    binding.ivMenu.setVisibility(View.VISIBLE);
                    List<Category> tabList = new ArrayList<>();
                    // Only sub-categories become tabs. With two categories holding 3 and 5
                    // sub-categories, tabList has 8 entries in that order before
                    // getFixedPlaylistCategory reshapes it.
                    for (Category category : categoryList) {
                        if (category.getSubCategory() != null && !category.getSubCategory().isEmpty())
                            tabList.addAll(category.getSubCategory());
                    }
                    List<Category> fixedList = QQMusicPlaylistUtils.getFixedPlaylistCategory(tabList);
                    tabAdapter.setList(fixedList);
                    // Selecting the first fixed tab loads its playlists at once, so the list is
                    // filled before any tap.
                    if (!fixedList.isEmpty()) {
                        tabAdapter.setSelectPos(0);
                        selectCategoryId = fixedList.get(0).getId();
                        reFresh();
                    }
                }
            }
        });
        viewModel.getFolderCategoryList(getLifecycleActivity());
        binding.bgFilter.setColorFilter(ThemeManager.getInstance().getColor(getContext(), R.attr.play_bg_color));
        isLoadData = true;
    }

    private void showFilterDialog() {
        // Without categories there is nothing to pick from, so a menu tap does nothing.
        if (categoryList == null || categoryList.isEmpty())
            return;
        filterDialog = new QQMusicFolderFilterDialog(getContext());
        // The callback below ignores the confirm flag and applies every category it is given.
        filterDialog.setType(2)
                .setTitle(getString(R.string.qq_category_playlist))
                .setCategoryList(categoryList)
                .setOnDialogClickListener(new QQDialogClickListener<Category>() {
                    @Override
                    public void onClick(boolean confirm, Category category) {
                        final List<Category> tabList = tabAdapter.getList();
                        // Returns before selectCategoryId changes, so with no tabs a pick from the
                        // dialog is dropped entirely.
                        if (tabList.isEmpty())
                            return;
                        // Matching is by id: a category already in the strip is only reselected
                        // and scrolled to, otherwise it is spliced into the strip.
                        boolean isContains = false;
                        for (Category tab : tabList) {
                            if (tab.getId() == category.getId()) {
                                isContains = true;
                                break;
                            }
                        }
                        selectCategoryId = category.getId();
                        if (isContains) {
                            if (tabAdapter != null) {
                                tabAdapter.setSelectId(selectCategoryId);
                                binding.recyclerTab.smoothScrollToPosition(tabAdapter.getSelectPos());
                            }
                        } else {
                            // Inserts at index 4 (or before the last tab in a shorter strip) and
                            // drops the last tab, so the tab count stays the same. With 10 tabs
                            // there are still 10: the old index 4 moves to 5 and the old last tab
                            // is gone.
                            tabList.add(Math.min(4, tabList.size() - 1), category);
                            // With a single tab, the chosen category goes in at index 0 and the
                            // old tab is removed, so the strip holds only the new category.
                            tabList.remove(tabList.size() - 1);
                            if (tabAdapter != null) {
                                tabAdapter.setList(tabList);
                                tabAdapter.setSelectId(selectCategoryId);
                                binding.recyclerTab.smoothScrollToPosition(tabAdapter.getSelectPos());
                            }
                        }
                        // Runs on both paths, so the list fragment loads the chosen category
                        // whether or not it was already a tab.
                        reFresh();
                    }
                })
                .setSelectId(selectCategoryId)
                .show();
    }

    /**
     * Does nothing until initView has created dataFragment, so a selection made before then is
     * kept only in selectCategoryId.
     */
    private void reFresh() {
        if (dataFragment != null)
            dataFragment.setIdAndReFresh(selectCategoryId);
    }
}
