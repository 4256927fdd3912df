/*
 * Shows hot-mix genres in a four-column grid loaded over HTTP from the device, and opens
 * HotMixListActivity for the clicked genre, passing its name as "title" and its category string as
 * "category". The list is fetched when the view is built, again on resume while the adapter is
 * empty, and on every reFresh. The progress bar is hidden when the response arrives and also when
 * the request fails.
 */
package com.selnolia.online.hotmix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.online.databinding.FragmentHotMixChildBinding;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.online.hotmix.bean.HotMixCategory;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixGenreFragment extends HotMixBaseFragment {

    private FragmentHotMixChildBinding binding;
    private HotMixCategoryAdapter categoryAdapter;
    /**
     * Last parsed genre list, also handed to the adapter.
     */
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

    /**
     * Must run after binding is set; pads the grid 60 dp left and right and 140 dp at the bottom,
     * then starts the first load.
     */
    private void initView() {
        categoryAdapter = new HotMixCategoryAdapter();
        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixCategory>() {
            @Override
            public void onItemClick(View v, List<HotMixCategory> list, int position) {
                HotMixCategory item = list.get(position);
                // A null entry is skipped rather than opening the activity; the activity is
                // started from the fragment's context, so the fragment must be attached when the
                // click arrives.
                if (item != null) {
                    getContext().startActivity(new Intent(getContext(), HotMixListActivity.class)
                            .putExtra("title", item.getName())
                            .putExtra("category", item.getCategory()));
                }
            }
        });
        binding.recyclerView.setPadding(DensityUtil.dp2px(getContext(), 60), 0, DensityUtil.dp2px(getContext(), 60), DensityUtil.dp2px(getContext(), 140));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(categoryAdapter);
        initData();
    }

    /**
     * Requests the enabled categories; on an HTTP success the body's "data" field is parsed as a
     * JSON array of HotMixCategory and replaces the adapter's list. A missing key throws
     * JSONException, which is only printed, and an empty string keeps the current list.
     */
    private void initData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getHotMixCategoryList?isEnable=true"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String data = jsonObject.getString("data");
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

                    // Also hides the progress bar when the request fails, so it does not stay
                    // visible after an error.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null adapter means the view was never built; otherwise the load is retried on each
        // resume until at least one category is shown.
        if (categoryAdapter != null) {
            if (categoryAdapter.getItemCount() == 0) {
                initData();
            }
        }
    }

    /**
     * Reloads regardless of what is already shown.
     */
    @Override
    public void reFresh() {
        super.reFresh();
        initData();
    }
}
