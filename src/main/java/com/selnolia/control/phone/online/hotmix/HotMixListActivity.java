/*
 * Shows the hot-mix radio entries for the category passed in the launching Intent, fetched from
 * the connected device over HTTP, and lets the user start an entry or toggle its favorite flag.
 * initView reads the extras and wires the pull-to-refresh, the list adapter and its row and more
 * callbacks, then calls initData for the first load; each pull-to-refresh repeats that request.
 * play and favorite each send one GET to the device and report the HTTP outcome with a toast, and
 * a successful favorite call also updates the matching row in the adapter. The @MusicView method
 * onStateChanged stores player state in MusicManager and forwards it to the adapter.
 */
package com.selnolia.control.phone.online.hotmix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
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
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityHotMixListBinding;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixListActivity extends BaseThemeActivity implements View.OnClickListener {
    private ActivityHotMixListBinding binding;
    /**
     * Replaced as a whole by each successful load; it starts as an empty list, so it is not null
     * before the first response.
     */
    private List<HotMixData> hotMixDataList = new ArrayList<>();
    private HotMixDataAdapter dataAdapter;
    private String title;
    /**
     * Appended as-is to the list request query in initData.
     */
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotMixListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        try {
            // When an extra is absent, getStringExtra returns null, so title or category stays
            // null and the title view shows no text.
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleText.setText(title);
        binding.titleBack.setOnClickListener(this);
        // The refresh indicator closes at once instead of waiting for data; pbLoad shows the real
        // loading state until the response arrives.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            initData();
        });
        // Paging is off because the whole list arrives in one response, so load-more is disabled
        // and its listener only closes the footer.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        dataAdapter = new HotMixDataAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
        // Tapping a row plays that entry on the device, and the row's more button toggles its
        // favorite state.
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
        // Utils.toUrl combines the current device from getDevice with this path, and category is
        // concatenated into the query without encoding.
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getHotMixRadioList?isEnable=true&category=" + category))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A non-2xx response leaves the current list untouched, but the progress
                        // bar is still hidden below.
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // getString throws JSONException when data is missing, which is
                                // caught below. An empty data string also keeps the previous list.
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
                        // Reached after a good response, a non-2xx response and a parse failure
                        // alike, so every onSuccess hides the spinner.
                        binding.pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (dataAdapter != null) {
            dataAdapter.setPlayState(state);
        }
    }

    private void play(HotMixData item) {
        // Sends only the entry id to the play endpoint. The toast reflects the HTTP status, not
        // the response body.
        if (item == null) return;
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playHotMixMusic?id=" + item.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtil.showToast(HotMixListActivity.this, response.isSuccessful() ?
                                R.string.applemusic_execute_success : R.string.applemusic_execute_fail);
                    }
                });
    }

    private void favorite(HotMixData item) {
        if (item == null) return;
        // The requested flag is the inverse of the current one: an item with isFavorite false
        // sends isFavorite=true.
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=" + item.getId()
                + "&isFavorite=" + !item.isIsFavorite()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The item's current flag picks the message pair: the cancel messages when
                        // it was a favorite, the collect messages otherwise.
                        if (item.isIsFavorite()) {
                            ToastUtil.showToast(HotMixListActivity.this, response.isSuccessful() ?
                                    R.string.cancel_collect_success : R.string.cancel_collect_fail);
                        } else {
                            ToastUtil.showToast(HotMixListActivity.this, response.isSuccessful() ?
                                    R.string.collect_success : R.string.collect_fail);
                        }
                        if (response.isSuccessful()) {
                            // Only on HTTP success is the flipped value written into the adapter,
                            // matched by id, so the row changes without reloading the list.
                            dataAdapter.setItemFavorite(item.getId(), !item.isIsFavorite());
                        }
                    }
                });
    }
}
