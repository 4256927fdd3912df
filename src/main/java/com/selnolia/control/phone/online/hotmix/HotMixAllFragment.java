/*
 * Shows a vertical list of radio items fetched from the connected device, and lets the user start
 * one playing or toggle its favorite flag. The type field picks the endpoints: "bbc" selects the
 * BBC list, play and favorite paths, and any other value, null included, selects the hot mix ones.
 * onCreateView builds the views and adapter and starts the first load, and pull-to-refresh
 * reloads. Between onCreate and onDestroy the fragment is attached to MusicManager, and
 * onStateChanged passes playback state to the adapter so it can mark the playing row.
 */
package com.selnolia.control.phone.online.hotmix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentHotMixChildBinding;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixAllFragment extends HotMixBaseFragment {

    private FragmentHotMixChildBinding binding;

    private HotMixDataAdapter dataAdapter;

    private List<HotMixData> hotMixDataList;

    /**
     * initData, play and favorite read this each time they build a URL, so setType must be called
     * before onCreateView for the first load to use the chosen endpoint.
     */
    private String type;

    public static HotMixAllFragment newInstance() {
        return new HotMixAllFragment();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here, before the view exists, means a state update can arrive while
        // dataAdapter is still null, and onStateChanged checks for that.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHotMixChildBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    public void initView() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner closes at once, and pbLoad shows progress while the request
                // started by initData runs.
                binding.refreshLayout.finishRefresh();
                initData();
            }
        });
        // Paging is off because one request returns the full list, and the load-more listener
        // below only closes its indicator.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                binding.refreshLayout.finishLoadMore();
            }
        });
        dataAdapter = new HotMixDataAdapter();
        dataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixData>() {
            @Override
            public void onItemClick(View view, List<HotMixData> list, int position) {
                play(list.get(position));
            }
        });
        dataAdapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
            @Override
            public void onItemMoreClick(HotMixData item, int position) {
                // The adapter calls this when the row's favorite icon is tapped.
                favorite(item);
            }
        });
        binding.recyclerView.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 140));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
        initData();
    }

    /**
     * Fetches the list for the current type and replaces the adapter contents on success. The body
     * must be JSON whose "data" field holds the array as a string. A missing field throws
     * JSONException, which is only logged. An empty value or a non-2xx reply leaves the current
     * list in place. pbLoad is hidden on success, failure and error alike.
     */
    private void initData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        String urlPath = TextUtils.equals(type, "bbc") ? "/SelnoliaMusicControl/v2/getBBCRadioList?isEnable=true"
                : "/SelnoliaMusicControl/v2/getHotMixRadioList?isEnable=true";
        OkGo.get(Utils.toUrl(getDevice(), urlPath))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                String data = new JSONObject(s).getString("data");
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
     * Receives playback updates while attached. The adapter check covers updates that arrive
     * before onCreateView has run initView.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (dataAdapter != null) {
            dataAdapter.setPlayState(state);
        }
    }

    /**
     * Asks the device to play the item by id and shows a toast chosen by the HTTP status. Null
     * items are ignored.
     */
    private void play(HotMixData item) {
        if (item == null) {
            return;
        }
        String urlPath = TextUtils.equals(type, "bbc") ? "/ZidooMusicControl/v2/playBBCMusic"
                : "/ZidooMusicControl/v2/playHotMixMusic";


        OkGo.get(Utils.toUrl(getDevice(), urlPath + "?id=" + item.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.applemusic_execute_success : R.string.applemusic_execute_fail);
                    }
                });
    }

    /**
     * Sends the negated flag, so for a non-favorite item with id 7 the query ends in
     * ?id=7&isFavorite=true. The toast is chosen from the flag as it was when the request was
     * sent. Only a successful reply makes the adapter store the new flag and rebind that row.
     */
    private void favorite(HotMixData item) {
        if (item == null) {
            return;
        }
        String urlPath = TextUtils.equals(type, "bbc") ? "/ZidooMusicControl/v2/favoriteBBCRadio"
                : "/ZidooMusicControl/v2/favoriteHotMixRadio";
        OkGo.get(Utils.toUrl(getDevice(), urlPath + "?id=" + item.getId() + "&isFavorite=" + !item.isIsFavorite()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // This check runs before setItemFavorite, so it reads the pre-request flag
                        // even if the adapter holds this same object.
                        if (item.isIsFavorite()) {
                            ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.cancel_collect_success : R.string.cancel_collect_fail);
                        } else {
                            ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.collect_success : R.string.collect_fail);
                        }
                        if (response.isSuccessful()) {
                            dataAdapter.setItemFavorite(item.getId(), !item.isIsFavorite());
                        }
                    }
                });
    }
}
