/*
 * Loads the BBC home data from the device, shows it as category rows through BBCHomeAdapter, and
 * sends play and favorite requests for tapped items. initView wires the pull-to-refresh layout and
 * the adapter listeners, then starts the first load. refreshData replaces the adapter list with
 * the response's data field. Between onCreate and onDestroy the fragment is attached to the
 * MusicManager singleton, and onStateChanged hands each play state to the adapter so the playing
 * row is marked. After the device reports a successful favorite, the result is pushed back into
 * the adapter through setItemFavorite.
 */
package com.selnolia.control.phone.online.bbc;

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
import com.selnolia.control.phone.online.hotmix.HotMixBaseFragment;
import com.selnolia.control.phone.online.hotmix.HotMixDataAdapter;
import com.selnolia.control.phone.online.hotmix.bean.BBCCategoryInfo;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BBCHomeFragment extends HotMixBaseFragment {
    private FragmentHotMixChildBinding binding;
    private BBCHomeAdapter             homeAdapter;
    private List<BBCCategoryInfo>      homeList = new ArrayList<>();

    public static BBCHomeFragment newInstance() {
        return new BBCHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with the fragment's own layout inflater and no parent; the binding is kept as a
        // field because the request callbacks below use it.
        binding = FragmentHotMixChildBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    public void initView() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull spinner is closed at once; the reload itself is shown by pbLoad in
                // refreshData.
                binding.refreshLayout.finishRefresh();
                refreshData();
            }
        });
        // Load more is off and marked exhausted. The home data comes from one request with no
        // offset, and this listener only closes the footer.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                binding.refreshLayout.finishLoadMore();
            }
        });
        homeAdapter = new BBCHomeAdapter();
        // 140 dp is converted to pixels for the current screen density before it is used as bottom
        // padding.
        binding.recyclerView.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 140));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(homeAdapter);
        homeAdapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
            @Override
            public void onItemMoreClick(HotMixData item, int position) {
                favorite(item);
            }
        });
        homeAdapter.setItemListener(new BBCHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HotMixData item, int position) {
                play(item);
            }
        });
        refreshData();
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The manager gets every state. The adapter gets it only once it has rows, because with
        // none its search for the playing track finds nothing.
        MusicManager.getInstance().setMusicState(state);
        if (homeAdapter != null && homeAdapter.getItemCount() > 0) {
            homeAdapter.setMusicState(state);
        }
    }

    private void refreshData() {
        // pbLoad is hidden again at the end of onSuccess, after both successful and failed HTTP
        // responses.
        binding.pbLoad.setVisibility(View.VISIBLE);
        OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getBBCHomeDataList"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject object = new JSONObject(body);
                                // getString throws JSONException when data is missing; that is
                                // caught below and the current list stays in place.
                                String json = object.getString("data");
                                // An empty data string keeps the previous homeList, so the empty
                                // view below reflects the last list that was loaded.
                                if (!TextUtils.isEmpty(json)) {
                                    homeList = JsonUtils.fromJson(json,
                                            new TypeToken<List<BBCCategoryInfo>>() {
                                            }.getType());
                                    homeAdapter.setList(homeList);
                                }
                                binding.tvNull.setVisibility(homeList.size() == 0 ? View
                                        .VISIBLE : View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
    }

    private void play(HotMixData item) {
        if (item == null) {
            return;
        }
        // The item id is appended straight to the query string. The only feedback is a toast for
        // the HTTP result.
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playBBCMusic?id=" + item.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ToastUtil.showToast(getContext(),
                                response.isSuccessful() ? R.string.applemusic_execute_success : R
                                        .string.applemusic_execute_fail);
                    }
                });
    }

    private void favorite(HotMixData item) {
        if (item == null) {
            return;
        }
        // The request asks for the opposite of the item's current flag: an item with
        // isIsFavorite() true sends isFavorite=false.
        OkGo.get(Utils.toUrl(getDevice(),
                "/SelnoliaMusicControl/v2/favoriteBBCRadio?id=" + item.getId() + "&isFavorite=" +
                        !item.isIsFavorite()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The toast is picked from the flag as it was before the request, so an
                        // item that was a favorite reports the cancel messages.
                        if (item.isIsFavorite()) {
                            ToastUtil.showToast(getContext(),
                                    response.isSuccessful() ? R.string.cancel_collect_success : R
                                            .string.cancel_collect_fail);
                        } else {
                            ToastUtil.showToast(getContext(),
                                    response.isSuccessful() ? R.string.collect_success : R.string
                                            .collect_fail);
                        }
                        if (response.isSuccessful()) {
                            // Passes the same inverted flag the request sent; the adapter applies
                            // it when a row next binds.
                            homeAdapter.setItemFavorite(item.getId(), !item.isIsFavorite());
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the MusicManager singleton for the fragment's lifetime; the
        // detach in onDestroy undoes it.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }
}
