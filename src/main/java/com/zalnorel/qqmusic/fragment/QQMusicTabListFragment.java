/*
 * Shows a horizontal tab strip over a stack of child list fragments, and displays the child whose
 * tab is selected. The factories store the type, plus an optional categoryId and subCategory JSON,
 * in the arguments, and onCreate reads them back. initView builds the tab titles and the matching
 * QQMusicListFragment children in a way that depends on type: 30 builds them from an observed area
 * list, 25 from a string-array resource, and 41 or 42 from the subCategory JSON. switchFragment
 * hides the current child and shows or adds the target, so fragmentList must stay index-aligned
 * with the tab titles. For type 41, a filter icon opens a dialog, and updateFilterData pushes its
 * choices into the visible child.
 */
package com.zalnorel.qqmusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQHallTabAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentCategoryBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicLongAudioCategoryFilterDialog;
import com.zalnorel.qqmusic.util.IdUtils;
import com.selnolia.lautfm.view.CenterLinearLayoutManager;
import com.zalnorel.qqmusic.viewmodel.QQTabListViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qqmusic.openapisdk.model.AreaInfo;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 公用tab列表Layout
 */
public class QQMusicTabListFragment extends QQMusicBaseFragment implements View.OnClickListener {

    /**
     * Child fragments at the same index as their tab title; switchFragment and updateFilterData
     * index this list by tab position.
     */
    private List<QQMusicBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Child now shown; null before the first switchFragment and reset to null whenever the area
     * list is rebuilt.
     */
    private QQMusicBaseFragment currentFragment;
    private QqmusicFragmentCategoryBinding binding;
    private QQHallTabAdapter tabAdapter;
    /**
     * Selected tab; a tap on it is ignored, and for types 41 and 42 it is preset to the
     * subcategory whose child part equals categoryId.
     */
    private int selectPos = 0;
    /**
     * Chooses how the tabs are built (25, 30, 41 or 42); only 41 shows the filter row and fetches
     * filters.
     */
    private int type;
    /**
     * Tab position the strip last scrolled to, passed as the start position of the next smooth
     * scroll.
     */
    private int indexPosition;

    private CenterLinearLayoutManager centerLayoutManager;
    private QQTabListViewModel viewModel;

    /**
     * Packed id of the selected tab's category, used to request its filter list for type 41.
     */
    private int selectCategoryId;
    /**
     * Stays -1 when the arguments carry no categoryId, as with the single-argument factory.
     */
    private int categoryId = -1;

    /**
     * JSON array of Category objects, parsed with Gson into subCategoryList for types 41 and 42.
     */
    private String subCategory;

    /**
     * Filter ids chosen for the current tab; cleared on a tab change and reset to defaults by each
     * filter result.
     */
    private List<Integer> selectFilterList = new ArrayList<>();

    /**
     * Filter categories from the latest non-empty result; while it is empty, the dialog does not
     * open.
     */
    private List<Category> filterList = new ArrayList<>();
    /**
     * Tabs for types 41 and 42, index-aligned with fragmentList; null if Gson gets null JSON,
     * hence the null checks below.
     */
    private List<Category> subCategoryList = new ArrayList<>();


    /**
     * Used for types 25 and 30, which need no category; categoryId stays -1 and subCategory stays
     * null.
     */
    public static QQMusicTabListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        QQMusicTabListFragment fragment = new QQMusicTabListFragment();
        fragment.setType(type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for types 41 and 42; subCategory must hold the JSON list of tabs, and categoryId
     * preselects one of them.
     */
    public static QQMusicTabListFragment newInstance(int type, int categoryId, String subCategory) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("categoryId", categoryId);
        args.putString("subCategory", subCategory);
        QQMusicTabListFragment fragment = new QQMusicTabListFragment();
        fragment.setType(type);
        fragment.setCategoryId(categoryId);
        fragment.setSubCategory(subCategory);
        fragment.setArguments(args);
        return fragment;
    }

    private void setType(int type) {
        this.type = type;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over the setters because the arguments are what the fragment
        // manager keeps when it recreates the fragment.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            categoryId = getArguments().getInt("categoryId", -1);
            subCategory = getArguments().getString("subCategory");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicFragmentCategoryBinding.inflate(getLayoutInflater());
        // Scoped to this fragment, so the observers below receive only this fragment's requests.
        viewModel = new ViewModelProvider(this).get(QQTabListViewModel.class);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // The filter row exists only for type 41.
        binding.llFilter.setVisibility(type == 41 ? View.VISIBLE : View.GONE);
        binding.ivFilter.setOnClickListener(this);
        try {
            // This same list instance is captured by the observers and refilled before each
            // setList call.
            List<String> tabList = new ArrayList<>();
            centerLayoutManager = new CenterLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            binding.recyclerTab.setLayoutManager(centerLayoutManager);
            tabAdapter = new QQHallTabAdapter(getLifecycleActivity());
            tabAdapter.setList(tabList);
            binding.recyclerTab.setAdapter(tabAdapter);
            tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, List<String> items, int position) {
                    // Re-tapping the selected tab leaves the child and its filters untouched.
                    if (selectPos == position) return;
                    selectPos = position;

                    tabAdapter.setSelectPos(position);
                    // For type 41, the filters are cleared before updateFilterData so the new
                    // tab's child refreshes unfiltered with (-1,-1) and 0; then filters for the
                    // new category are requested, and their result only resets the default
                    // selection.
                    if (type == 41) {
                        selectFilterList.clear();
                        selectCategoryId = subCategoryList.get(position).getId();
                        updateFilterData();
                        switchFragment(position);
                        viewModel.getLongAudioFilterList(getContext(), selectCategoryId);
                    } else

                        switchFragment(position);

                    // Scrolls after 50 ms through the base class handler; for example, a tap from
                    // tab 0 to tab 3 scrolls with 0 and 3, and indexPosition becomes 3.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (position != indexPosition) {
                                centerLayoutManager.smoothScrollToPosition(binding.recyclerTab, new RecyclerView.State(), indexPosition, position);
                                indexPosition = position;
                            }
                        }
                    }, 50);

                }
            });

            // The progress bar stays visible until the area list is delivered.
            if (type == 30) {
                binding.pbLoad.setVisibility(View.VISIBLE);
                viewModel.getAreaListResult().observe(getViewLifecycleOwner(), new Observer<List<AreaInfo>>() {
                    @Override
                    public void onChanged(List<AreaInfo> infos) {
                        binding.pbLoad.setVisibility(View.GONE);
                        tabList.clear();
                        // A repeated result replaces the lists built from an earlier one.
                        FragmentTransaction removeTransaction = getChildFragmentManager().beginTransaction();
                        // Children from an earlier result are removed so that no stale child stays
                        // in the container.
                        for (QQMusicBaseFragment old : fragmentList) {
                            if (old.isAdded()) {
                                removeTransaction.remove(old);
                            }
                        }
                        removeTransaction.commit();
                        currentFragment = null;
                        fragmentList.clear();

                        // A null or empty list leaves no tabs and no child shown.
                        if (infos != null && !infos.isEmpty()) {
                            for (AreaInfo info : infos) {
                                tabList.add(info.getName());
                                fragmentList.add(new QQMusicListFragment(30, info.getId()).setListener(listener));
                            }
                        }
                        tabAdapter.setList(tabList);
                        // selectPos carries over from before the rebuild, so the earlier selection
                        // is reapplied by index.
                        tabAdapter.setSelectPos(selectPos);
                        if (!fragmentList.isEmpty()) {
                            switchFragment(selectPos);
                        }
                    }
                });
                viewModel.getNewAlbumsAreaList(getLifecycleActivity());
            } else if (type == 25){
                // Each entry is split at commas; the part before the first comma is the numeric id
                // and the part after it is the title, and an entry without a comma is skipped.
                List<String> newSongTabs = Arrays.asList(getContext().getResources().getStringArray(R.array.qq_new_song_tabs));
                for (String songTab : newSongTabs) {
                    String[] split = songTab.split(",");
                    if (split.length > 1) {
                        tabList.add(split[1]);
                        // A non-numeric id makes parseInt throw; the catch below logs it, and the
                        // tabs after it and the remaining setup are skipped.
                        fragmentList.add(new QQMusicListFragment(25, Integer.parseInt(split[0])).setListener(listener));
                    }
                }
                tabAdapter.setList(tabList);
                tabAdapter.setSelectPos(selectPos);
                switchFragment(selectPos);

            } else if (type == 41 || type == 42) {

                Gson gson = new Gson();
                subCategoryList = gson.fromJson(subCategory, new TypeToken<List<Category>>() {
                }.getType());

                if (type == 41) {
                    viewModel.getFilterListResult().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
                        @Override
                        public void onChanged(List<Category> list) {
                            // Each result discards the previous choices before the defaults are
                            // rebuilt.
                            selectFilterList.clear();
                            if (list == null || list.isEmpty()) {
                                // With no filter categories, the icon is hidden, and
                                // showFilterDialog also returns early.
                                binding.ivFilter.setVisibility(View.GONE);
                            } else {
                                filterList = list;
                                for (Category category : list) {
                                    // The default choice for each filter category is its first
                                    // sub-entry; categories without sub-entries add nothing.
                                    if (category.getSubCategory() != null && !category.getSubCategory().isEmpty()) {
                                        selectFilterList.add(category.getSubCategory().get(0).getId());
                                    }
                                }
                                binding.ivFilter.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                if (subCategoryList != null && !subCategoryList.isEmpty()) {
                    for (int i = 0; i < subCategoryList.size(); i++) {
                        Category subBean = subCategoryList.get(i);
                        tabList.add(subBean.getName());

                        int id = subBean.getId();
                        // IdUtils splits the packed id into a parent part and a child part; the
                        // child part is matched against categoryId to choose the initial tab.
                        int pid = IdUtils.getParentId16_16(id);
                        int cid = IdUtils.getChildId16_16(id);

                        if (categoryId == cid) {
                            selectPos = i;
                        }
                        // Type 41 children use list type 29, and type 42 children use 43.
                        int fragId = type == 41 ? 29 : 43;
                        QQMusicListFragment fragment = new QQMusicListFragment(fragId);
                        fragment.setFragmentListener(listener);
                        List<Integer> params = Arrays.asList(pid, cid);
                        if (type == 41) {
                            // Type 41 children start unfiltered, with the same (-1,-1) and 0 that
                            // updateFilterData sends when nothing is chosen.
                            fragment.setLongAudioParamsAndRefresh(params, Arrays.asList(-1, -1), 0);
                        } else {
                            fragment.setLongAudioParamsAndRefresh(Arrays.asList(pid, cid));
                        }
                        fragmentList.add(fragment);
                    }
                }
                // Filters are first fetched for the category of the selected tab.
                if (type == 41 && subCategoryList != null && !subCategoryList.isEmpty()) {
                    // selectPos is the index matched above, or 0, so filters are first fetched for
                    // the tab that opens.
                    selectCategoryId = subCategoryList.get(selectPos).getId();
                    viewModel.getLongAudioFilterList(getContext(),selectCategoryId);
                }
                tabAdapter.setList(tabList);
                tabAdapter.setSelectPos(selectPos);
                // Brings a preselected tab that lies beyond the visible part of the strip into
                // view.
                binding.recyclerTab.scrollToPosition(selectPos);
                switchFragment(selectPos);
            }
            // Tints the filter background with the theme's play_bg_color attribute.
            binding.bgFilter.setColorFilter(ThemeManager.getInstance().getColor(getContext(), R.attr.play_bg_color));

        } catch (Exception e) {
            // Any failure during setup is only logged; the tabs and children built before it
            // remain.
            e.printStackTrace();
        }

    }

    /**
     * Hiding and showing keeps each child's view and loaded data, rather than replacing the child
     * on every switch; position must be a valid index into fragmentList.
     */
    public void switchFragment(int position) {
        QQMusicBaseFragment targetFragment = fragmentList.get(position);
        if (currentFragment == targetFragment) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (targetFragment != null) {
            // A child is added to f_layout on its first display and only shown on later ones.
            if (targetFragment.isAdded()) {
                ft.show(targetFragment);
            } else {
                ft.add(R.id.f_layout, targetFragment);
            }
            currentFragment = targetFragment;
        }
        // The commit is applied later by the fragment manager, not synchronously.
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_filter) {
            // 显示过滤弹窗
            showFilterDialog();
        }
    }

    private void showFilterDialog() {

        // No filter categories means a tap on the icon does nothing.
        if (filterList == null || filterList.isEmpty()) return;

        QQMusicLongAudioCategoryFilterDialog multiTagDialog = new QQMusicLongAudioCategoryFilterDialog(getContext());
        multiTagDialog.setTitle(getString(R.string.qq_music_filter))
                .setCategoryList(filterList)
                .setSelectIds(selectFilterList)
                .setOnDialogClickListener(new QQDialogClickListener<List<Integer>>() {
                    @Override
                    public void onClick(boolean isConfirm, List<Integer> list) {
                        if (isConfirm) {
                            // The dialog's list replaces the selection only on confirm; a cancel
                            // keeps the previous choices.
                            selectFilterList = list;
                            updateFilterData();
                        }
                    }
                }).show();
    }

    /**
     * Refreshes the visible type 41 child with the tab's parent and child ids plus the current
     * filter choices.
     */
    private void updateFilterData() {
        try {
            if (type == 41) {
                // The adapter's position is used, which the click handler has already updated
                // before calling this method.
                int position = tabAdapter.getSelectPos();
                QQMusicBaseFragment fragment = fragmentList.get(position);
                // A child not yet added is skipped; it will refresh with the unfiltered values set
                // when it was created.
                if (fragment.isAdded() && fragment instanceof QQMusicListFragment) {

                    int categoryId = subCategoryList.get(position).getId();
                    // These are the same parent and child parts, in the same order, that initView
                    // passed when it created the child.
                    int status = IdUtils.getParentId16_16(categoryId);
                    int pid = IdUtils.getChildId16_16(categoryId);

                    QQMusicListFragment fragment1 = (QQMusicListFragment) fragment;
                    List<Integer> params = Arrays.asList(status, pid);
                    if (selectFilterList.isEmpty()) {
                        fragment1.setLongAudioParamsAndRefresh(params, Arrays.asList(-1, -1), 0);
                    } else {
                        // The first chosen id goes as the third argument, and the last chosen id
                        // is split by IdUtils into the two-value list; for choices [a, b, c], a is
                        // passed whole and c is split, and with a single choice both come from the
                        // same id.
                        int multiCategoryId = selectFilterList.get(0);
                        int endId = selectFilterList.get(selectFilterList.size() - 1);
                        fragment1.setLongAudioParamsAndRefresh(params, Arrays.asList(IdUtils.getParentId26_6(endId), IdUtils.getChildId26_6(endId)), multiCategoryId);
                    }
                }
            }
        } catch (Exception e) {
            // A failed refresh is logged, and the child keeps its previous parameters.
            e.printStackTrace();
        }
    }


}
