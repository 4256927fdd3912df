/*
 * Shows a two-level category browser. A JSON list of first-level categories fills the top tab row,
 * and the selected one's sub-categories fill the second row. Each sub-category gets its own child
 * list fragment, shown in the content frame. Picking a first tab rebuilds the second row and every
 * child fragment through refreshData and updateSecondTabList, while picking a second tab only
 * swaps the visible child. Each sub-category selection asks the view model for its filter groups;
 * the observer seeds default filter ids, and the filter dialog replaces them and pushes them to
 * the visible list fragment.
 */
package com.zalnorel.qqmusic.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQCategoryFirstListAdapter;
import com.zalnorel.qqmusic.adapter.QQHallTabAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.bean.CategoryExtend;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentTabListSecondBinding;
import com.zalnorel.qqmusic.dialog.QQCategoryItemClickListener;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicFolderFilterDialog;
import com.zalnorel.qqmusic.dialog.QQMusicLongAudioCategoryFilterDialog;
import com.zalnorel.qqmusic.pad.QQPadAllLongAudioFragment;
import com.zalnorel.qqmusic.util.IdUtils;
import com.selnolia.lautfm.view.CenterLinearLayoutManager;
import com.zalnorel.qqmusic.viewmodel.QQTabListViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Acts as the item listener for the second tab row and as the click listener for the filter and
 * menu icons.
 */
public class QQMusicTabListSecondFragment extends QQMusicBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<String>, View.OnClickListener {
    private QqmusicFragmentTabListSecondBinding binding;
    private int type;
    /**
     * JSON array of CategoryExtend objects, parsed once in initView into the first tab row.
     */
    private String category;
    private QQTabListViewModel viewModel;
    /**
     * Child fragments for the current second row, index-aligned with secondTabList and
     * subCategory; rebuilt whenever the first tab changes.
     */
    private List<QQMusicBaseFragment> fragmentList = new ArrayList<>();
    private int selectFirstPos = 0;
    /**
     * Position to select when the second row is rebuilt. It is reset to 0 on a first-tab click and
     * set from the menu dialog, so it must stay below the new sub-category count.
     */
    private int selectSecondPos = 0;
    /**
     * Last position each tab row was centered on, used as the scroll start by the smoothCenter
     * methods; both start at 0, matching the initial selection.
     */
    private int indexPosition1;
    private int indexPosition2;
    private QQCategoryFirstListAdapter firstTabdapter;
    private CenterLinearLayoutManager centerLayoutManager1;
    private CenterLinearLayoutManager centerLayoutManager2;
    private QQMusicBaseFragment currentFragment;
    private QQHallTabAdapter secondTabAdapter;
    private CategoryExtend mCurrentCategory;
    private List<String> secondTabList = new ArrayList<>();
    private int selectCategoryId;
    /**
     * Id of the selected sub-category, used to fetch its filter groups and to mark it in the
     * all-category dialog.
     */
    private int selectSubCategoryId;
    /**
     * Chosen filter ids. Only the first and last entries reach the list fragments; empty means no
     * filter and is sent as (-1, -1) with 0.
     */
    private List<Integer> selectFilterList = new ArrayList<>();
    /**
     * Filter groups last delivered by the view model; the filter dialog opens only when this is
     * non-empty.
     */
    private List<Category> filterList = new ArrayList<>();
    /**
     * First-level categories in tab order, so an index here matches a position in the first tab
     * row.
     */
    private List<Category> parentCategoryList = new ArrayList<>();
    /**
     * Sub-categories of the selected first tab, backing the second row by index.
     */
    private List<Category> subCategory = new ArrayList<>();
    private QQMusicFolderFilterDialog categoryDialog;

    /**
     * Stores type both in the field and in the arguments; onCreate reads it back from the
     * arguments, which survive fragment recreation.
     */
    public static QQMusicTabListSecondFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        QQMusicTabListSecondFragment fragment = new QQMusicTabListSecondFragment();
        fragment.setType(type);
        fragment.setArguments(args);
        return fragment;
    }

    public static QQMusicTabListSecondFragment newInstance(int type, String category) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("category", category);
        QQMusicTabListSecondFragment fragment = new QQMusicTabListSecondFragment();
        fragment.setType(type);
        fragment.setCategory(category);
        fragment.setArguments(args);
        return fragment;
    }

    private void setType(int type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values overwrite the fields set by newInstance; without a category key,
        // category becomes null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            category = getArguments().getString("category");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicFragmentTabListSecondBinding.inflate(getLayoutInflater());
        // Scoped to this fragment, so the filter LiveData belongs to this screen alone.
        viewModel = new ViewModelProvider(this).get(QQTabListViewModel.class);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivFilter.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getOrientation() is true the whole activity closes. Otherwise a
                // QQPadAllLongAudioFragment parent removes this screen, and any other host ignores
                // the tap.
                if (OrientationUtil.getOrientation()) {
                    getLifecycleActivity().finish();
                } else if (getParentFragment() instanceof QQPadAllLongAudioFragment) {
                    ((QQPadAllLongAudioFragment) getParentFragment()).thisRemove();
                }
            }
        });
        // Any exception during parsing or setup is printed and skips every later step, leaving the
        // tab rows, observer and tint unset.
        try {
            List<CategoryExtend> list = new Gson().fromJson(category, new TypeToken<List<CategoryExtend>>() {
            }.getType());
            parentCategoryList.clear();
            for (CategoryExtend extend : list) {
                parentCategoryList.add(extend.getCategory());
            }
            // The first filter row is hidden when the JSON holds no categories.
            binding.llFilter1.setVisibility(!parentCategoryList.isEmpty() ? View.VISIBLE : View.GONE);
            binding.ivMenu.setVisibility(View.VISIBLE);
            centerLayoutManager1 = new CenterLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            binding.categoryList.setLayoutManager(centerLayoutManager1);
            firstTabdapter = new QQCategoryFirstListAdapter(getContext());
            binding.categoryList.setAdapter(firstTabdapter);
            firstTabdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CategoryExtend>() {
                @Override
                public void onItemClick(View view, List<CategoryExtend> list, int position) {
                    // Re-tapping the selected tab returns early instead of rebuilding all child
                    // fragments.
                    if (firstTabdapter.getSelectPosition() == position) {
                        return;
                    }
                    selectFirstPos = position;
                    firstTabdapter.setSelectPosition(position);
                    // A new first tab always opens at its first sub-category with no filters
                    // before refreshData rebuilds the second row.
                    selectSecondPos = 0;
                    selectFilterList.clear();
                    refreshData();
                    smoothCenterFirstTab(position);
                }
            });
            firstTabdapter.setList(list);
            // Must precede refreshData, which reads the adapter's selected position.
            firstTabdapter.setSelectPosition(0);
            centerLayoutManager2 = new CenterLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            binding.secondCategoryList.setLayoutManager(centerLayoutManager2);
            secondTabAdapter = new QQHallTabAdapter(getLifecycleActivity());
            binding.secondCategoryList.setAdapter(secondTabAdapter);
            secondTabAdapter.setOnItemClickListener(this);
            // Observed with the view lifecycle, so deliveries stop once the view is destroyed.
            // Each delivery resets the selection to the first sub-filter id of every group that
            // has any. For example, groups [[7, 8], [], [12]] give [7, 12]. These ids are not
            // pushed to the visible list fragment here.
            viewModel.getFilterListResult().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
                @Override
                public void onChanged(List<Category> categories) {
                    selectFilterList.clear();
                    if (categories == null || categories.isEmpty()) {
                        // An empty or null result hides both the second filter row and the filter
                        // icon.
                        binding.llFilter2.setVisibility(View.GONE);
                        binding.ivFilter.setVisibility(View.GONE);
                    } else {
                        filterList = categories;
                        for (Category c : categories) {
                            if (c.getSubCategory() == null || c.getSubCategory().isEmpty()) {
                                continue;
                            }
                            selectFilterList.add(c.getSubCategory().get(0).getId());
                        }
                        binding.llFilter2.setVisibility(View.VISIBLE);
                        binding.ivFilter.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Builds the second row and child fragments for first tab 0, which also requests that
            // sub-category's filter list.
            refreshData();
            // Only the light and dark themes tint both filter backgrounds with play_bg_color.
            if (SPUtil.isLightTheme(getContext()) || SPUtil.isDarkTheme(getContext())) {
                binding.bgFilter1.setColorFilter(ThemeManager.getInstance().getColor(getContext(), R.attr.play_bg_color));
                binding.bgFilter2.setColorFilter(ThemeManager.getInstance().getColor(getContext(), R.attr.play_bg_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds everything under item. It removes every added old child, creates one
     * QQMusicListFragment per sub-category with the current filter params, then selects
     * selectSecondPos, requests that sub-category's filters and shows its child.
     */
    private void updateSecondTabList(CategoryExtend item) {
        secondTabList.clear();
        FragmentTransaction removeTransaction = getChildFragmentManager().beginTransaction();
        for (QQMusicBaseFragment old : fragmentList) {
            if (old.isAdded()) {
                removeTransaction.remove(old);
            }
        }
        removeTransaction.commit();
        // Cleared because the old children are being removed, so switchFragment has nothing to
        // hide and adds the new child.
        currentFragment = null;
        fragmentList.clear();
        subCategory = item.getCategory().getSubCategory();
        // A category without sub-categories gets an empty second row, no child fragment and no
        // filter request.
        if (subCategory == null || subCategory.isEmpty()) {
            secondTabAdapter.setList(secondTabList);
            return;
        }
        for (int i = 0; i < subCategory.size(); i++) {
            Category category = subCategory.get(i);
            String name = category.getName();
            secondTabList.add(name);
            int categoryId = category.getId();
            // The IdUtils 16_16 helpers derive the parent and child ids passed to the list
            // fragment as its category pair.
            int parentId = IdUtils.getParentId16_16(categoryId);
            int childId = IdUtils.getChildId16_16(categoryId);

            QQMusicListFragment fragment = new QQMusicListFragment(29);
            Log.i("2333", "updateSecondTabList listener: " + listener);
            fragment.setFragmentListener(listener);
            List<Integer> categoryList = Arrays.asList(parentId, childId);
            // Mirrors updateFilterData. No filters send (-1, -1) and 0; otherwise the last id
            // yields the pair through the 26_6 helpers and the first id is the third argument, so
            // [7, 12] sends the pair from 12 plus 7.
            if (selectFilterList.isEmpty()) {
                fragment.setLongAudioParamsAndRefresh(categoryList, Arrays.asList(-1, -1), 0);
            } else {
                int i1 = selectFilterList.get(0);
                int i2 = selectFilterList.get(selectFilterList.size() - 1);
                fragment.setLongAudioParamsAndRefresh(categoryList, Arrays.asList(IdUtils.getParentId26_6(i2), IdUtils.getChildId26_6(i2)), i1);
            }
            fragmentList.add(fragment);
        }

        secondTabAdapter.setList(secondTabList);
        secondTabAdapter.setSelectPos(selectSecondPos);
        // selectSecondPos must index subCategory here, or get() throws.
        selectSubCategoryId = subCategory.get(selectSecondPos).getId();
        viewModel.getLongAudioFilterList(getLifecycleActivity(), selectSubCategoryId);
        binding.secondCategoryList.scrollToPosition(selectSecondPos);
        switchFragment(selectSecondPos);
    }

    /**
     * Keeps every child alive by hiding the current one and showing or adding the target in
     * f_layout, so each list keeps its state across tab switches. Choosing the child already shown
     * is a no-op, and pos must index fragmentList.
     */
    public void switchFragment(int pos) {
        QQMusicBaseFragment fragment = fragmentList.get(pos);
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.f_layout, fragment);
            }
            currentFragment = fragment;
        }
        transaction.commit();
    }

    @Override
    public void onItemClick(View view, List<String> list, int position) {
        if (secondTabAdapter.getSelectPos() == position) {
            return;
        }
        selectSecondPos = position;
        secondTabAdapter.setSelectPos(position);
        selectSubCategoryId = subCategory.get(position).getId();
        switchFragment(position);
        selectFilterList.clear();
        updateFilterData();
        viewModel.getLongAudioFilterList(getLifecycleActivity(), selectSubCategoryId);
        smoothCenterSecondTab(position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_filter) {
            showFilterDialog();
        } else if (id == R.id.iv_menu) {
            showAllCategoryDialog(parentCategoryList);
        }
    }

    /**
     * Lists every first-level category. A pick supplies the chosen category plus a position, which
     * this code uses as the second-row index. The current sub-category id is preselected.
     */
    private void showAllCategoryDialog(List<Category> categoryList) {
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        categoryDialog = new QQMusicFolderFilterDialog(getContext())
                .setTitle(getString(R.string.qq_longaudio_all_category))
                .setCategoryList(categoryList)
                .setOnCategoryItemClickListener(new QQCategoryItemClickListener<Category>() {
                    @Override
                    public void onCategoryItemClick(Category category, List<Category> list, int position) {
                        // Maps the picked category to its first-tab index by id; an id not in the
                        // list falls back to 0.
                        int categoryPosition = 0;
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (categoryList.get(i).getId() == category.getId()) {
                                categoryPosition = i;
                                break;
                            }
                        }

                        int firstPos = firstTabdapter.getSelectPosition();
                        int secondPos = secondTabAdapter.getSelectPos();
                        // A different first tab rebuilds with the picked second position. The same
                        // first tab with a different second position also goes through
                        // refreshData, rebuilding all children. An identical pick does nothing.
                        if (firstPos != categoryPosition) {
                            selectFirstPos = categoryPosition;
                            firstTabdapter.setSelectPosition(categoryPosition);
                            smoothCenterFirstTab(categoryPosition);

                            selectSecondPos = position;
                            selectFilterList.clear();
                            refreshData();
                            smoothCenterSecondTab(position);
                        } else if (secondPos != position) {
                            selectSecondPos = position;
                            selectFilterList.clear();
                            refreshData();
                            smoothCenterSecondTab(position);
                        }
                    }
                });
        categoryDialog.setSelectId(selectSubCategoryId);
        categoryDialog.show();
    }

    /**
     * Waits 50 ms on mHandler, then scrolls the first row from the last centered position to
     * position through CenterLinearLayoutManager; skipped when already centered there.
     */
    private void smoothCenterFirstTab(int position) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position != indexPosition1) {
                    centerLayoutManager1.smoothScrollToPosition(binding.categoryList, new RecyclerView.State(), indexPosition1, position);
                    indexPosition1 = position;
                }
            }
        }, 50);
    }

    /**
     * Same as smoothCenterFirstTab for the second row, tracked by indexPosition2.
     */
    private void smoothCenterSecondTab(int position) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position != indexPosition2) {
                    centerLayoutManager2.smoothScrollToPosition(binding.secondCategoryList, new RecyclerView.State(), indexPosition2, position);
                    indexPosition2 = position;
                }
            }
        }, 50);
    }

    /**
     * Reads the first adapter's selected item, so callers set that selection first;
     * mCurrentCategory is stored before the rebuild.
     */
    private void refreshData() {
        CategoryExtend item = firstTabdapter.getList().get(firstTabdapter.getSelectPosition());
        mCurrentCategory = item;
        updateSecondTabList(item);
    }

    /**
     * Opens with the current ids preselected. Only confirm replaces selectFilterList with the
     * dialog's list and reapplies it to the visible child; cancel keeps the old selection.
     */
    private void showFilterDialog() {
        if (filterList == null || filterList.isEmpty()) {
            return;
        }
        new QQMusicLongAudioCategoryFilterDialog(getContext())
                .setTitle(getString(R.string.qq_music_filter))
                .setCategoryList(filterList)
                .setSelectIds(selectFilterList)
                .setOnDialogClickListener(new QQDialogClickListener<List<Integer>>() {
                    @Override
                    public void onClick(boolean confirm, List<Integer> data) {
                        if (confirm) {
                            selectFilterList = data;
                            updateFilterData();
                        }
                    }
                })
                .show();
    }

    /**
     * Reapplies filter params to the visible child only, using the second row's selected position
     * to pick both the child and its sub-category. It returns unchanged when that child isn't
     * added or isn't a QQMusicListFragment, and prints any exception, such as an index into an
     * empty row.
     */
    private void updateFilterData() {
        try {
            int pos = secondTabAdapter.getSelectPos();
            QQMusicBaseFragment fragment = fragmentList.get(pos);
            if (!fragment.isAdded() || !(fragment instanceof QQMusicListFragment)) {
                return;
            }
            Category secondCategory = subCategory.get(pos);
            int categoryId = secondCategory.getId();
            int parentId = IdUtils.getParentId16_16(categoryId);
            int childId = IdUtils.getChildId16_16(categoryId);

            QQMusicListFragment listFragment = ((QQMusicListFragment) fragment);
            List<Integer> categoryList = Arrays.asList(parentId, childId);
            if (selectFilterList.isEmpty()) {
                listFragment.setLongAudioParamsAndRefresh(categoryList, Arrays.asList(-1, -1), 0);
            } else {
                int i1 = selectFilterList.get(0);
                int i2 = selectFilterList.get(selectFilterList.size() - 1);
                listFragment.setLongAudioParamsAndRefresh(categoryList, Arrays.asList(IdUtils.getParentId26_6(i2), IdUtils.getChildId26_6(i2)), i1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
