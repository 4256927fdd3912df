/*
 * Shows the hot-mix radio entries of one category from the connected device and lets the user play
 * them or toggle their favorite flag. onCreateView restores title and category from the arguments,
 * then initView wires the header, the refresh layout and the list adapter and starts the first
 * load. Each action is a GET request built with Utils.toUrl against getDevice(). The load replaces
 * hotMixDataList and hands it to the adapter, and favorite updates the adapter row once the device
 * confirms. Going back asks the enclosing HotMixMainFragment to remove this fragment.
 */
package com.selnolia.control.phone.online.hotmix.land;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityHotMixListBinding;
import com.selnolia.control.phone.online.hotmix.HotMixBaseFragment;
import com.selnolia.control.phone.online.hotmix.HotMixDataAdapter;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixListFragment extends HotMixBaseFragment implements View.OnClickListener {

    private ActivityHotMixListBinding binding;
    private HotMixDataAdapter dataAdapter;
    /**
     * Replaced, not appended to, by every successful load. It starts empty, so the adapter holds
     * nothing until the first response.
     */
    private List<HotMixData> hotMixDataList = new ArrayList<>();
    private String category;
    private String title;

    public HotMixListFragment() {
    }

    /**
     * title is shown in the header. category is appended as is to the list query. Both are kept in
     * the arguments too, which a fragment the system recreates through the empty constructor keeps.
     */
    public HotMixListFragment(String title, String category) {
        this.title = title;
        this.category = category;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("category", category);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityHotMixListBinding.inflate(getLayoutInflater());
        // Arguments win over the fields, so a fragment rebuilt through the empty constructor still
        // gets its title and category. With no arguments, the fields keep whatever the
        // two-argument constructor set.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            category = getArguments().getString("category");
        }

        initView();

        return binding.getRoot();
    }

    private void initView() {
        binding.titleText.setText(title);
        binding.titleBack.setOnClickListener(this);

        // Pull to refresh closes its indicator at once and reloads; pbLoad, not the refresh
        // header, shows that the request is running.
        binding.refreshLayout.setOnRefreshListener(layout -> {
            layout.finishRefresh();
            initData();
        });
        // Paging is off because the list comes in one response. Load-more is disabled, and its
        // listener only closes the footer if it is ever triggered.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });

        dataAdapter = new HotMixDataAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
        // A row tap plays the entry, while the row's more button toggles its favorite flag
        // instead.
        dataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixData>() {
            @Override
            public void onItemClick(View itemView, List<HotMixData> myList, int position) {
                play(myList.get(position));
            }
        });
        dataAdapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
            @Override
            public void onItemMoreClick(HotMixData item, int position) {
                favorite(item);
            }
        });

        // The first load starts as soon as the views are wired, before onCreateView returns the
        // root.
        initData();
    }

    private void initData() {
        // The spinner is hidden on every outcome: at the end of onSuccess whether or not the body
        // parsed, and in onError.
        binding.pbLoad.setVisibility(View.VISIBLE);
        // category is concatenated as is, so a null category sends the text null as the value.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getHotMixRadioList?isEnable=true&category=" + category)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body must be a JSON object with a data member. A missing member throws
                // JSONException, which is printed and leaves the list as it was; an empty data
                // string also keeps the current list.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String data = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            hotMixDataList = JsonUtils.fromJson(data, new TypeToken<List<HotMixData>>() {
                            }.getType());
                            dataAdapter.setList(hotMixDataList);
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

    /**
     * Tells the device to play one entry by id and reports the HTTP outcome as a toast. A null
     * item sends nothing.
     */
    private void play(HotMixData item) {
        if (item == null) {
            return;
        }

        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playHotMixMusic?id=" + item.getId())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply can arrive after the fragment is detached, when getContext() would be
                // null, so the toast is skipped then.
                if (!isAdded()) return;
                ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.applemusic_execute_success : R.string.applemusic_execute_fail);
            }
        });
    }

    /**
     * Sends the opposite of the item's current favorite flag. For example, an item with
     * isIsFavorite() true sends isFavorite=false, shows a cancel toast, and on success the adapter
     * row for that id is set to false.
     */
    private void favorite(HotMixData item) {
        if (item == null) {
            return;
        }

        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=" + item.getId() + "&isFavorite=" + !item.isIsFavorite())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!isAdded()) return;
                // The toast is chosen before setItemFavorite runs, so it matches the flag the
                // request negated.
                if (item.isIsFavorite()) {
                    ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.cancel_collect_success : R.string.cancel_collect_fail);
                } else {
                    ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.collect_success : R.string.collect_fail);
                }
                // Only a successful HTTP status changes the row; on failure the list keeps its old
                // flag.
                if (response.isSuccessful()) {
                    dataAdapter.setItemFavorite(item.getId(), !item.isIsFavorite());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            try {
                // The direct parent is preferred; otherwise the static HotMixMainFragment instance
                // is used. If that instance is null, the exception is caught and printed, and the
                // fragment stays in place.
                if (getParentFragment() instanceof HotMixMainFragment) {
                    ((HotMixMainFragment) getParentFragment()).removeFragment(this);
                } else {
                    HotMixMainFragment.getInstance().removeFragment(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the same removal as the back button, for callers that go through the HotMixBaseFragment
     * method.
     */
    @Override
    public void removeHotMixFragment() {
        Log.i("2333", "HotMixListFragment removeHotMixFragment===========================");
        try {
            if (getParentFragment() instanceof HotMixMainFragment) {
                ((HotMixMainFragment) getParentFragment()).removeFragment(this);
            } else {
                HotMixMainFragment.getInstance().removeFragment(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
