/*
 * Lists the user's favorited radio entries from the device, choosing between two sets of endpoints
 * by type: when type equals "bbc" every request uses the bbc paths, otherwise the hot-mix paths.
 * onCreateView inflates the layout and runs initView, which wires refresh, the adapter and its
 * callbacks and triggers the first load, and each refresh repeats that load. Tapping a row plays
 * it and the more button toggles its favorite flag, each with a single GET and a toast. The
 * fragment attaches to MusicManager in onCreate and detaches in onDestroy, and onStateChanged
 * passes player state to the adapter.
 */
package com.selnolia.control.phone.online.hotmix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class HotMixMyFragment extends HotMixBaseFragment {
    private FragmentHotMixChildBinding binding;
    private List<HotMixData> hotMixDataList;
    private HotMixDataAdapter dataAdapter;
    /**
     * Must be set before onCreateView so that the first load uses it. Any value other than "bbc",
     * null included, selects the hot-mix endpoints.
     */
    private String type;

    /**
     * Returns a fragment with type unset, so it uses the hot-mix endpoints unless setType is
     * called.
     */
    public static HotMixMyFragment newInstance() {
        return new HotMixMyFragment();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned root.
        binding = FragmentHotMixChildBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    public void initView() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull indicator closes at once, while pbLoad stays visible until the response
                // arrives.
                binding.refreshLayout.finishRefresh();
                initData();
            }
        });
        // The favorites come in one response, so load-more is disabled and its listener only
        // closes the footer.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        dataAdapter = new HotMixDataAdapter();
        // 140dp is converted to pixels for the screen density, so the last row can scroll that far
        // above the bottom edge.
        binding.recyclerView.setPadding(0,0,0, DensityUtil.dp2px(getContext(), 140));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixData>() {
            @Override
            public void onItemClick(View view, List<HotMixData> list, int position) {
                play(list.get(position));
            }
        });
        dataAdapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
            @Override
            public void onItemMoreClick(HotMixData item, int position) {
                favorite(item);
            }
        });
        initData();
    }

    private void initData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // The same type rule is applied here as in play and favorite, so all three requests use
        // the same set of endpoints.
        String url = TextUtils.equals(type, "bbc") ?
                "/ZidooMusicControl/v2/getFavoriteBBCRadioList" : "/ZidooMusicControl/v2/getFavoriteHotMixRadioList";
        OkGo.get(Utils.toUrl(getDevice(), url))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    hotMixDataList = JsonUtils.fromJson(data, new TypeToken<List<HotMixData>>() {}.getType());
                                    dataAdapter.setList(hotMixDataList);
                                }
                                // Shows the empty label when nothing has loaded yet or the list is
                                // empty. Because an empty data string skips the replacement above,
                                // it keeps the previous list and that list decides the label.
                                binding.tvNull.setVisibility(hotMixDataList == null || hotMixDataList.size() == 0
                                        ? View.VISIBLE : View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Hidden after a good response, a non-2xx response and a parse failure
                        // alike.
                        binding.pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network failure only the spinner is hidden; the list and the empty
                        // label stay as they were.
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
    }

    private void play(HotMixData item) {
        if (item == null) return;
        String url = TextUtils.equals(type, "bbc") ?
                "/ZidooMusicControl/v2/playBBCMusic" : "/ZidooMusicControl/v2/playHotMixMusic";
        // The endpoint follows type, and the entry id is added as the only query parameter.
        OkGo.get(Utils.toUrl(getDevice(), url + "?id=" + item.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtil.showToast(getContext(), response.isSuccessful() ?
                                R.string.applemusic_execute_success : R.string.applemusic_execute_fail);
                    }
                });
    }

    private void favorite(HotMixData item) {
        if (item == null) return;
        String url = TextUtils.equals(type, "bbc") ?
                "/ZidooMusicControl/v2/favoriteBBCRadio" : "/ZidooMusicControl/v2/favoriteHotMixRadio";
        // isFavorite is sent as the opposite of the item's flag, so a saved entry (true) sends
        // isFavorite=false.
        OkGo.get(Utils.toUrl(getDevice(), url + "?id=" + item.getId() + "&isFavorite=" + !item.isIsFavorite()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The item's current flag picks the message pair: the cancel messages when
                        // it was a favorite, the collect messages otherwise.
                        if (item.isIsFavorite()) {
                            ToastUtil.showToast(getContext(), response.isSuccessful() ?
                                    R.string.cancel_collect_success : R.string.cancel_collect_fail);
                        } else {
                            ToastUtil.showToast(getContext(), response.isSuccessful() ?
                                    R.string.collect_success : R.string.collect_fail);
                        }
                        if (response.isSuccessful()) {
                            // Only on HTTP success is the flipped flag written into the adapter
                            // row with the same id.
                            dataAdapter.setItemFavorite(item.getId(), !item.isIsFavorite());
                        }
                    }
                });
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (dataAdapter != null) {
            dataAdapter.setPlayState(state);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here pairs with the detach in onDestroy, so MusicManager can deliver
        // onStateChanged while the fragment exists.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }
}
