/*
 * Browses playlists by category: a horizontal row of subcategory tabs above a five-column grid.
 * initView fetches the categories, keeps the top-level ones for the picker dialog and flattens
 * their subcategories into the tab row. It then selects the first tab and loads it. Tab clicks,
 * dialog choices and currentFresh all set catId, reset pageNo to 0 and call refresh, which posts
 * the results through mHandler. Page 0 replaces the grid and other pages append, but no code here
 * advances pageNo.
 */
package com.selnolia.sonymusic.fragment;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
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
import com.selnolia.sonymusic.adapter.SonyCategoryTabAdapter;
import com.selnolia.sonymusic.adapter.SonyHomeListAdapter;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.databinding.FragmentSonyPlaylistBinding;
import com.selnolia.sonymusic.dialog.SonyPlayListDialog;
import com.selnolia.sonymusic.viewmodel.HomeVM;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistTopBean;
import com.selnolia.view.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SonyPlaylistFragment extends SonyBaseFragment<FragmentSonyPlaylistBinding> {

    private final String TAG = "PlaylistFragment";
    private FragmentSonyPlaylistBinding binding;
    private SonyCategoryTabAdapter tabAdapter;
    private SonyHomeListAdapter listAdapter;
    private int pageNo = 0;
    private int pageSize = 50;
    /**
     * 0 means no category has been chosen yet; showDialog and the category reply both test for it.
     */
    private int catId = 0;

    private List<SonyPlaylistBean> playlistBeanList = new ArrayList<>();
    private List<SonyCategoryBean.Category> categoryList = new ArrayList<>();
    /**
     * Holds the top-level categories for the dialog, while categoryList holds their flattened
     * subcategories in tab order.
     */
    private List<SonyCategoryBean.Category> topCategoryList = new ArrayList<>();
    private Handler mHandler;
    private SonyPlayListDialog dialog;

    public static SonyPlaylistFragment newInstance() {
        return new SonyPlaylistFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept, so initView runs once per fragment unless currentFresh calls it
        // again.
        if (binding == null) {
            binding = FragmentSonyPlaylistBinding.inflate(getLayoutInflater());
            initView();
        }
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The no-argument Handler binds to the looper of the calling thread, the main thread here,
        // so posted grid updates run on the UI thread.
        mHandler = new Handler();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.rlCategory.setLayoutManager(layoutManager);
        binding.rlCategory.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tabAdapter = new SonyCategoryTabAdapter(getContext());
        binding.rlCategory.setAdapter(tabAdapter);
        //分类item点击
        tabAdapter.setItemClickListener((category, position) -> {
            catId = category.getId();
            tabAdapter.setSelectPos(position);
            pageNo = 0;
            refresh();
        });
        listAdapter = new SonyHomeListAdapter(playlistBeanList, requireContext());
        listAdapter.setItemType(SonyHomeListAdapter.Companion.getITEM_CHILD_playlist());
        binding.rlPlaylist.setLayoutManager(new NoScrollGridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false));
        binding.rlPlaylist.setAdapter(listAdapter);
        getCategories();
    }

    public void showDialog() {
        // Does nothing until a category is chosen or subcategories have loaded.
        if (catId == 0 && categoryList.isEmpty()) {
            return;
        }
        dialog = new SonyPlayListDialog(requireContext(), topCategoryList);
        // With no choice yet, the dialog preselects the first subcategory's id.
        dialog.setSelectCatId(catId == 0 ? categoryList.get(0).getId() : catId);
        dialog.setMenuClickListener(catId -> {
            this.catId = catId;
            pageNo = 0;
            // Highlights the tab matching the chosen id. An id missing from the tabs, such as a
            // top-level id, highlights tab 0 while that id's playlists still load.
            tabAdapter.setSelectPos(findPos());
            refresh();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Linear search over the flattened tabs; returns 0 when no id matches.
     */
    private Integer findPos() {
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getId() == catId) {
                return i;
            }
        }
        return 0;
    }

    private void getCategories() {
        SonyApi.getInstance(getContext()).getCategories(this, "playlist", new AbsCallback<SonyBaseBean<SonyCategoryBean>>() {

            @Override
            public void onSuccess(SonyBaseBean<SonyCategoryBean> data, Call call, Response response) {
                if (data != null && data.getBody() != null && data.getBody().getCategories() != null) {
                    // Clears both lists first so a repeated fetch after currentFresh does not
                    // duplicate tabs.
                    topCategoryList.clear();
                    categoryList.clear();
                    topCategoryList.addAll(data.getBody().getCategories());
                    // Appends each top-level category's subcategories in order and skips null
                    // lists; tops with 3 and 2 subcategories yield 5 tabs.
                    data.getBody().getCategories().forEach(item -> {
                        if (item.getSubCategoryList() != null) {
                            categoryList.addAll(item.getSubCategoryList());
                        }
                    });
                    tabAdapter.setList(categoryList);
                    tabAdapter.setSelectPos(0);
                    catId = tabAdapter.getItem(0).getId();
                    refresh();
                }
            }

            @Override
            public SonyBaseBean<SonyCategoryBean> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyCategoryBean>> type = new TypeToken<SonyBaseBean<SonyCategoryBean>>() {
                };
                String result = response.body().string();
                return new Gson().fromJson(result, type.getType());
            }
        });
    }

    private void refresh() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        SonyApi.getInstance(getContext()).queryPlaylist(this, catId, pageNo, pageSize, new AbsCallback<SonyBaseBean>() {
            @Override
            public void onSuccess(SonyBaseBean data, Call call, Response response) {
                try {
                    SonyPlaylistTopBean bean = HomeVM.Companion.convertBean(data.getBody(), SonyPlaylistTopBean.class);
                    // Drops a pending post from an earlier reply, so only the newest reply changes
                    // the grid when replies arrive close together.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.post(() -> {
                        if (bean != null && bean.getPlaylistPage() != null && bean.getPlaylistPage().getContent() != null) {
                            if (pageNo == 0) {
                                listAdapter.submitList(bean.getPlaylistPage().getContent());
                            } else {
                                listAdapter.addAll(bean.getPlaylistPage().getContent());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Hides the progress bar whether the body converted or threw.
                    finishLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (e != null) {
                    e.printStackTrace();
                }
                finishLoading();
            }

            @Override
            public SonyBaseBean convertSuccess(Response response) throws Exception {
                // Parses into a raw SonyBaseBean; the body is converted to SonyPlaylistTopBean
                // later through HomeVM.convertBean.
                TypeToken<SonyBaseBean> type = new TypeToken<SonyBaseBean>() {
                };
                String result = response.body().string();
                return new Gson().fromJson(result, type.getType());
            }
        });
    }

    private void finishLoading() {
        binding.pbLoad.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void currentFresh() {
        super.currentFresh();
        // Resets paging and category, then reruns initView, which makes a new handler, layout
        // managers and adapters and fetches the categories again.
        pageNo = 0;
        pageSize = 50;
        catId = 0;
        if (binding != null) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            initView();
        }
    }


    @Override
    public FragmentSonyPlaylistBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSonyPlaylistBinding.inflate(inflater, container, false);
    }

    @Override
    public FragmentManager getFM() {
        return getFm();
    }

    public static SonyPlaylistFragment newInstance(FragmentManager fm) {
        // Stores the given FragmentManager through setFm so getFM can return it.
        SonyPlaylistFragment fragment = newInstance();
        fragment.setFm(fm);
        return fragment;
    }
}
