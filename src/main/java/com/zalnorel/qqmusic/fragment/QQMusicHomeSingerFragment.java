/*
 * Shows a paged grid of singers narrowed by a four-key filter and a vertical letter index, with
 * pull-to-refresh and load-more. onCreateView only inflates the layout and takes the filter icon
 * from the host activity or the pad parent fragment. The wiring happens in initView, which
 * onResume posts and which is skipped once a page has been shown. Each request sends selectkeys,
 * with its last slot overwritten by the letter tab's current key, plus the offset start and the
 * page size limit. Results come back through view-model LiveData, and handleSingerListResult
 * either replaces the grid (offset 0) or appends to it, then advances start.
 */
package com.zalnorel.qqmusic.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicHomeActivity;
import com.zalnorel.qqmusic.adapter.QQSingerAdapter;
import com.zalnorel.qqmusic.adapter.SingerLetterTabAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentHomeSingerBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicSingerFilterDialog;
import com.zalnorel.qqmusic.pad.QQPadHomeFragment;
import com.zalnorel.qqmusic.util.RefreshUtils;
import com.zalnorel.qqmusic.view.CustomClassicsFooter;
import com.zalnorel.qqmusic.view.CustomClassicsHeader;
import com.zalnorel.qqmusic.viewmodel.QQSingerViewModel;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.Singer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMusicHomeSingerFragment extends QQMusicBaseFragment {

    private QqmusicFragmentHomeSingerBinding binding;
    private SingerLetterTabAdapter letterTabAdapter;
    private QQSingerAdapter singerAdapter;
    private QQSingerViewModel viewModel;
    private Fragment parentFragment;

    /**
     * Filter groups from the view model. It stays empty until the first filter result arrives;
     * while empty, onResume hides the filter icon and showFilterDialog returns early.
     */
    private List<QQMusicFilterInfo> filterList = new ArrayList<>();
    /**
     * Starts empty, so refreshSingerData sends nothing until resetSingerFilter replaces it with a
     * fixed-size four-entry list. set works on that list, but add or remove would throw.
     */
    private List<String> selectkeys = new ArrayList<>();
    private List<QQMusicFilterInfo.Item> indexItemList = new ArrayList<>();
    private ImageView filterView;
    private QQMusicSingerFilterDialog filterDialog;

    /**
     * Set once a page reaches the grid. While it is false, each onResume schedules initView again.
     */
    private boolean isLoadData = false;
    /**
     * Offset of the next page. It goes back to 0 after a refresh, a filter change or a letter
     * change, then rises by each page's size, e.g. 0, 30, 60.
     */
    private int start = 0;
    private int limit = 30;


    public static QQMusicHomeSingerFragment newInstance() {
        return new QQMusicHomeSingerFragment();
    }

    public Fragment getCurrentParentFragment() {
        return parentFragment;
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QQSingerViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicFragmentHomeSingerBinding.inflate(getLayoutInflater());
        // A new view needs the setup and the grid again.
        isLoadData = false;
        singerAdapter = null;
        if (getLifecycleActivity() instanceof QQMusicHomeActivity) {
            filterView = ((QQMusicHomeActivity) getLifecycleActivity()).getFilterView();
        } else if (getCurrentParentFragment() instanceof QQPadHomeFragment) {
            filterView = ((QQPadHomeFragment) getCurrentParentFragment()).getFilterView();
        }
        return binding.getRoot();
    }

    /**
     * The filter icon stays hidden while no filter groups are known. initView is posted to
     * mHandler with a 100 ms delay and checks isLoadData only when it runs, so a resume after the
     * first page skips setup.
     */
    @Override
    public void onResume() {
        super.onResume();
        filterView.setVisibility(filterList.isEmpty() ? View.GONE : View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoadData) {
                    initView();
                }
            }
        }, 100);
    }

    private void initView() {
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        CustomClassicsHeader header = new CustomClassicsHeader(getContext());
        header.setEnableLastTime(false);
        RefreshUtils.setFavoriteClassicsHeader(binding.refreshLayout, header, 0);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setRefreshFooter(new CustomClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14).setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                start = 0;
                refreshSingerData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshSingerData();
            }
        });
        // Removing first leaves a single observer for this view's owner when initView runs more
        // than once before data arrives, since each onResume before the first page posts it again.
        viewModel.getFilterSingerListResult().removeObservers(getViewLifecycleOwner());
        viewModel.getFilterSingerListResult().observe(getViewLifecycleOwner(), new Observer<List<Singer>>() {
            @Override
            public void onChanged(List<Singer> singers) {
                handleSingerListResult(singers);
            }
        });
        binding.letterTabs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        letterTabAdapter = new SingerLetterTabAdapter(getContext());
        binding.letterTabs.setAdapter(letterTabAdapter);
        letterTabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<QQMusicFilterInfo.Item>() {
            @Override
            public void onItemClick(View view, List<QQMusicFilterInfo.Item> data, int position) {
                String key = data.get(position).getKey();
                letterTabAdapter.setCurrentItem(key);
                start = 0;
                refreshSingerData();
            }
        });
        viewModel.getSingerFilterListResult().removeObservers(getViewLifecycleOwner());
        // This observer starts the first real load. When the filter groups arrive, defaults are
        // written into selectkeys and page one is requested from offset 0.
        viewModel.getSingerFilterListResult().observe(getViewLifecycleOwner(), new Observer<List<QQMusicFilterInfo>>() {
            @Override
            public void onChanged(List<QQMusicFilterInfo> qqSingerFilterInfos) {
                filterList = qqSingerFilterInfos;
                start = 0;
                resetSingerFilter();
            }
        });
        viewModel.getSingerIndexItemList().observe(getViewLifecycleOwner(), new Observer<List<QQMusicFilterInfo.Item>>() {
            @Override
            public void onChanged(List<QQMusicFilterInfo.Item> items) {
                indexItemList = items;
                letterTabAdapter.setList(indexItemList);
            }
        });
        // The filter request starts the chain above. The refreshSingerData call right after it
        // only shows the progress bar while selectkeys is still empty.
        viewModel.getSingerFilterList(getContext());
        refreshSingerData();
    }

    /**
     * Shows the progress bar, clears the grid when starting from offset 0, and asks for one page.
     * The size check skips the request until selectkeys is filled. Slot 3 is overwritten with the
     * letter tab's current key on every request, so the default "hot" never goes out unchanged.
     */
    private void refreshSingerData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        if (singerAdapter != null && start == 0) {
            singerAdapter.setList(Collections.emptyList());
        }
        if (selectkeys != null && selectkeys.size() == 4) {
            String currentKey = letterTabAdapter.getCurrentKey();
            selectkeys.set(3, currentKey);
            viewModel.getFilterSingerList(getLifecycleActivity(), selectkeys, start, limit);
        }
    }

    /**
     * A null or empty page leaves the grid and start unchanged and turns off load-more. Load-more
     * stays on only when a full page came back: with limit 30, 30 singers mean more may follow,
     * while 12 mean the end. The empty view shows when there is no adapter yet or it holds no
     * items. Both refresh states are finished, so whichever gesture started the request stops.
     */
    public void handleSingerListResult(List<Singer> history) {
        filterView.setVisibility(View.VISIBLE);
        binding.letterTabs.setVisibility(View.VISIBLE);
        boolean hasMore = false;
        if (history != null && !history.isEmpty()) {
            hasMore = history.size() == limit;
            setSingerAdapter(history);
            start = start + history.size();
        }
        binding.emptyLayout.setVisibility(singerAdapter == null || singerAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        binding.pbLoad.setVisibility(View.GONE);
        binding.refreshLayout.setNoMoreData(!hasMore);
    }

    /**
     * The adapter, grid layout manager and padding are created only on the first non-empty page.
     * The span count is 3 when OrientationUtil.getOrientation() returns true and 6 otherwise,
     * fixed at that moment. Offset 0 replaces the list and any other offset appends. Setting
     * isLoadData here stops later onResume calls from running initView again.
     */
    private void setSingerAdapter(List<Singer> history) {
        if (singerAdapter == null) {
            singerAdapter = new QQSingerAdapter();
            singerAdapter.setFragmentListener(listener);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), OrientationUtil.getOrientation() ? 3 : 6, GridLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(mGridLayoutManager);
            int topOffset = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
            int paddingLeft = getResources().getDimensionPixelSize(R.dimen.sw_15dp);
            int paddingRight = getResources().getDimensionPixelSize(R.dimen.sw_20dp);
            int paddingBtm = getResources().getDimensionPixelSize(R.dimen.sw_100dp);
            binding.recyclerView.setPadding(paddingLeft, topOffset, paddingRight, paddingBtm);
            binding.recyclerView.setAdapter(singerAdapter);
        }
        if (start == 0) {
            singerAdapter.setList(history);
        } else {
            singerAdapter.addAll(history);
        }
        isLoadData = true;
    }

    /**
     * Restores the defaults: three "-100" entries, which the dialog and getSelectKeyName treat as
     * no choice for that group, and "hot" in the letter slot. It then reloads from the current
     * start.
     */
    public void resetSingerFilter() {
        try {
            selectkeys = Arrays.asList(new String[]{"-100", "-100", "-100", "hot"});
            refreshSingerData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until filter groups exist. The observer that sets filterList also fills
     * selectkeys, so selectkeys has four entries whenever the dialog can open. The dialog is built
     * on first open with the filter list of that moment and is reused afterwards.
     */
    private void showFilterDialog() {
        if (filterList == null || filterList.isEmpty()) return;
        if (filterDialog == null) {
            filterDialog = new QQMusicSingerFilterDialog(getContext()).setTitle(getString(R.string.qq_music_filter)).setSingerFilterList(filterList).setOnDialogClickListener(new QQDialogClickListener<List<String>>() {
                @Override
                public void onClick(boolean isConfirm, List<String> selects) {
                    if (isConfirm) {
                        // mark lights the filter icon when any entry other than the last differs
                        // from "-100"; the last entry is the letter slot and does not count. For
                        // example, with selects "-100","7","-100","hot" the second entry sets
                        // mark. Each entry is copied into selectkeys by index, so selects must
                        // hold no more than four entries.
                        boolean mark = false;
                        for (int i = 0; i < selects.size(); i++) {
                            if (!selects.get(i).equals("-100") && i < selects.size() - 1) {
                                mark = true;
                            }
                            selectkeys.set(i, selects.get(i));
                        }
                        filterView.setSelected(mark);
                        start = 0;
                        refreshSingerData();
                    }
                }
            });
        }
        filterDialog.setSelectKeys(selectkeys).show();
    }

    /**
     * Builds a label shaped like "Title0 / Name1 / Title2" from the selected keys, matching each
     * key to filterList by index. A "-100" key shows its group's title; any other key shows the
     * matching child's name in the theme colour, and a key with no match adds an empty coloured
     * span. The loop stops after index 2, so the letter slot is never shown, and filterList must
     * have a group for each entry read.
     */
    public CharSequence getSelectKeyName(List<String> selects, List<QQMusicFilterInfo> filterList) {
        SpannableStringBuilder name = new SpannableStringBuilder();
        int i;
        for (i = 0; i < selects.size(); i++) {
            String key = selects.get(i);
            QQMusicFilterInfo filterInfo = filterList.get(i);
            if (name.length() > 0) name.append(" / ");
            if (!"-100".equals(key)) {
                String selectName = "";
                for (QQMusicFilterInfo.Item child : filterInfo.getChildList()) {
                    if (key.equals(child.getKey())) {
                        selectName = child.getName();
                        break;
                    }
                }
                int start = name.length();
                name.append(selectName);
                int end = name.length();
                int color = getContext().getResources().getColor(R.color.qqmusic_theme_color);
                name.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                name.append(filterInfo.getTitle());
            }
            if (i == 2) break;
        }
        return name;
    }
}
