/*
 * Shows album genres as a horizontal tab row of categories above a vertical list of the chosen
 * category's groups. initView wires both lists and calls getCategories, whose reply fills the tabs
 * and then selects tab 0. Tab clicks also go through setCategoryTab, which rebuilds the group list
 * from the chosen category. The progress bar is shown while categories load and hidden on both
 * success and error. onStart also sends one album-condition query on the first start of each
 * instance.
 */
package com.selnolia.sonymusic.fragment;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.adapter.SonyCategoryGroupAdapter;
import com.selnolia.sonymusic.adapter.SonyCategoryTabAdapter;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.FragmentSonyGenreBinding;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;
import com.selnolia.sonymusiclibrary.bean.SonyFilterPage;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SonyGenreFragment extends SonyBaseFragment<FragmentSonyGenreBinding>{

    /**
     * Inflated once in onCreateView and kept, so later view creations reuse the same views and do
     * not run initView again.
     */
    private FragmentSonyGenreBinding binding;
    private SonyCategoryTabAdapter tabAdapter;
    private SonyCategoryGroupAdapter groupAdapter;
    /**
     * Lets onStart send its query only on the first start of this instance.
     */
    private boolean isFirstLoad = true;
    public static SonyGenreFragment newInstance() {
        SonyGenreFragment shareFragment = new SonyGenreFragment();
        return shareFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = FragmentSonyGenreBinding.inflate(getLayoutInflater());
            initView();
        }
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerCategory.setLayoutManager(manager);
        binding.recyclerCategory.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        tabAdapter = new SonyCategoryTabAdapter(getContext());
        binding.recyclerCategory.setAdapter(tabAdapter);
        tabAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyCategoryBean.Category>() {
            @Override
            public void itemClick(SonyCategoryBean.Category data, int position) {
                setCategoryTab(position);
            }
        });
        NoScrollLinearLayoutManager groupManager = new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerGroup.setLayoutManager(groupManager);
        binding.recyclerGroup.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        groupAdapter = new SonyCategoryGroupAdapter(getContext());
        binding.recyclerGroup.setAdapter(groupAdapter);
        // Categories arrive asynchronously, so the group list stays empty until the reply selects
        // a tab.
        getCategories();
    }


    private void getCategories() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        SonyApi.getInstance(getContext()).getCategories(this,"album", new AbsCallback<SonyBaseBean<SonyCategoryBean>>() {

            @Override
            public void onSuccess(SonyBaseBean<SonyCategoryBean> sonyBaseBean, Call call, Response response) {
                // With a null bean, body or category list, the tabs keep their previous contents
                // and no tab is selected.
                if(sonyBaseBean!=null&&sonyBaseBean.getBody()!=null&&sonyBaseBean.getBody().getCategories()!=null){
                    tabAdapter.setList(sonyBaseBean.getBody().getCategories());
                    // Selecting tab 0 is posted to the tab list's message queue, so it runs after
                    // this callback returns and after the new list has been given to the adapter.
                    binding.recyclerCategory.post(new Runnable() {
                        @Override
                        public void run() {
                            setCategoryTab(0);
                        }
                    });
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public SonyBaseBean<SonyCategoryBean> convertSuccess(Response response) throws Exception {
                // The TypeToken keeps the nested generic type for Gson; the whole body is read as
                // one string first.
                Type type = new TypeToken<SonyBaseBean<SonyCategoryBean>>() {}.getType();
                String s = response.body().string();
                return new Gson().fromJson(s, type);
            }
        });
    }

    private void setCategoryTab(int position) {
        if (tabAdapter != null) {
            // The tab is marked even if getItem yields null for this position; in that case the
            // group list is cleared.
            tabAdapter.setSelectPos(position);
            SonyCategoryBean.Category category = tabAdapter.getItem(position);
            List<SonyCategoryBean.Group> groups = new ArrayList<>();
            if (category != null&&category.getGroupList()!=null) {
                for(SonyCategoryBean.Group group : category.getGroupList()){
                    // Keeps only groups with at least one subcategory. E.g. groups whose lists
                    // hold 3 items, 0 items and null leave just the first.
                    if(group.getSubCategoryList()!=null && group.getSubCategoryList().size()>0) {
                        groups.add(group);
                    }
                }
            }
            // Always replaces the list, so a category without usable groups shows an empty list.
            groupAdapter.setList(groups);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFirstLoad) {
            // The flag is cleared before the request is sent, so a failed request is not repeated
            // on later starts.
            isFirstLoad = false;
            SonyApi.getInstance(requireContext()).queryAlbumCondition(this, new AbsCallback<SonyBaseBean<SonyFilterPage>>() {

                @Override
                public void onSuccess(SonyBaseBean<SonyFilterPage> sonyFilterPageSonyBaseBean, Call call, Response response) {

                }

                @Override
                public SonyBaseBean<SonyFilterPage> convertSuccess(Response response) throws Exception {
                    // The body is not parsed: this yields null, and onSuccess above has no body.
                    return null;
                }
            });

        }

    }

    @Override
    public void currentFresh() {
        super.currentFresh();
        if (binding == null) {
            return;
        }
        // initView rebuilds both adapters, drops the old tabs and groups, and fetches categories
        // again; getCategories also shows the bar.
        binding.pbLoad.setVisibility(View.VISIBLE);
        initView();
    }

    @Override
    public FragmentSonyGenreBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSonyGenreBinding.inflate(inflater, container, false);
    }

    @Override
    public FragmentManager getFM() {
        return getFm();
    }

    public static SonyGenreFragment newInstance(FragmentManager fm) {
        SonyGenreFragment fragment = newInstance();
        // Stores the manager that getFM later returns.
        fragment.setFm(fm);
        return fragment;
    }
}
