/*
 * Loads the category list from the connected device and shows it as a grid; tapping a category
 * opens that category's items. The destination depends on OrientationUtil.getOrientation(). When
 * it is true, a HotMixListActivity is started with the name and category as extras. Otherwise a
 * HotMixListFragment is added to a HotMixMainFragment: the parent if this fragment is nested in
 * one, else the one getInstance returns. onCreateView builds everything and starts the first load,
 * and pull-to-refresh reloads.
 */
package com.selnolia.control.phone.online.hotmix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.online.databinding.FragmentHotMixChildBinding;
import com.selnolia.control.phone.online.hotmix.bean.HotMixCategory;
import com.selnolia.control.phone.online.hotmix.land.HotMixListFragment;
import com.selnolia.control.phone.online.hotmix.land.HotMixMainFragment;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixGenreFragment extends HotMixBaseFragment {

    private FragmentHotMixChildBinding binding;

    private HotMixCategoryAdapter categoryAdapter;

    private List<HotMixCategory> categoryList;

    public static HotMixGenreFragment newInstance() {
        return new HotMixGenreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHotMixChildBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner closes at once, and pbLoad shows progress while initData
                // runs.
                binding.refreshLayout.finishRefresh();
                initData();
            }
        });
        // Load-more is disabled because one request returns the whole list, and its listener only
        // closes the indicator.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        categoryAdapter = new HotMixCategoryAdapter();
        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixCategory>() {
            @Override
            public void onItemClick(View view, List<HotMixCategory> list, int position) {
                HotMixCategory category = list.get(position);
                if (category != null) {
                    // The list screen receives the display name under "title" and the category key
                    // under "category".
                    if (OrientationUtil.getOrientation()) {
                        getContext().startActivity(new Intent(getContext(), HotMixListActivity.class)
                                .putExtra("title", category.getName())
                                .putExtra("category", category.getCategory()));
                    } else {
                        // Any exception while adding the list fragment is only logged, and the tap
                        // then has no visible effect.
                        try {
                            if (getParentFragment() instanceof HotMixMainFragment) {
                                ((HotMixMainFragment) getParentFragment()).addFragment(new HotMixListFragment(category.getName(), category.getCategory()));
                            } else {
                                HotMixMainFragment.getInstance().addFragment(new HotMixListFragment(category.getName(), category.getCategory()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Padding is 15dp left, 5dp right and 140dp bottom, converted to pixels for the device's
        // density.
        binding.recyclerView.setPadding(DensityUtil.dp2px(getContext(), 15), 0, DensityUtil.dp2px(getContext(), 5), DensityUtil.dp2px(getContext(), 140));
        // Uses 2 columns when the orientation flag is true and 3 when it is false. The flag is
        // read once here, when the view is built.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), OrientationUtil.getOrientation() ? 2 : 3, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(categoryAdapter);
        initData();
    }

    /**
     * Replaces the grid's categories with the array parsed from the response's "data" string. A
     * non-2xx reply or empty data keeps the current list, and a missing "data" field throws
     * JSONException, which is logged. pbLoad is hidden on every outcome.
     */
    private void initData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getHotMixCategoryList?isEnable=true"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                String data = new JSONObject(s).getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    categoryList = JsonUtils.fromJson(data, new TypeToken<List<HotMixCategory>>() {
                                    }.getType());
                                    categoryAdapter.setList(categoryList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        binding.pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
    }

}
