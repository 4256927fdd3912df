/*
 * Shows rank groups in a vertical list that supports pull-to-refresh only, with load-more turned
 * off. initView runs from onCreateView, registers an observer on the view's lifecycle owner and
 * then asks the view model for rank groups. Every result, whether the first load or a refresh,
 * replaces the whole list.
 */
package com.zalnorel.qqmusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQRankGroupAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicBaseRecyclerBinding;
import com.zalnorel.qqmusic.util.RefreshUtils;
import com.zalnorel.qqmusic.view.CustomClassicsFooter;
import com.zalnorel.qqmusic.view.CustomClassicsHeader;
import com.zalnorel.qqmusic.viewmodel.QQRankViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.RankGroup;

import java.util.List;

public class QQMusicRankFragment extends QQMusicBaseFragment {

    private QQRankGroupAdapter mAdapter;
    private QQRankViewModel viewModel;
    private QqmusicBaseRecyclerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment through ViewModelProvider(this), so the same view model serves
        // each view created while the fragment instance lives.
        viewModel = new ViewModelProvider(this).get(QQRankViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicBaseRecyclerBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        mAdapter = new QQRankGroupAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(getContext(), 100));
        binding.recyclerView.setAdapter(mAdapter);
        CustomClassicsHeader header = new CustomClassicsHeader(getContext());
        header.setEnableLastTime(false);
        RefreshUtils.setFavoriteClassicsHeader(binding.refreshLayout, header, 0);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setRefreshFooter(new CustomClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14).setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.getRankGroup(getContext());
            }
        });
        // Each result replaces the list, hides the progress bar and ends both refresh states.
        viewModel.getRankGroupResult().observe(getViewLifecycleOwner(), new Observer<List<RankGroup>>() {
            @Override
            public void onChanged(List<RankGroup> rankGroups) {
                mAdapter.setList(rankGroups);
                binding.pbLoad.setVisibility(View.GONE);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
        // The first load, requested after the observer is registered. A pull-to-refresh repeats
        // the same call, and its result reaches the observer above.
        viewModel.getRankGroup(getContext());
    }
}
