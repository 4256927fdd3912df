/*
 * Search screen for hot-mix radio entries on a connected device. Typed keywords or tapped history
 * tags send a search request to the device over HTTP, and the results fill a list. Tapping a
 * result asks the device to play it, and the row's more action toggles its favorite flag. Keywords
 * are kept through HotMixUtil and shown as tags while the box is empty. searchKey is the shared
 * state: text changes and tag taps write it, and requests and their responses read it.
 */
package com.selnolia.online.hotmix;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.zalnorel.online.databinding.ActivityHotMixSearchBinding;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.online.hotmix.bean.HotMixData;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.adapter.BoxSearchTagAdapter;
import com.selnolia.view.SearchLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixSearchActivity extends BaseThemeActivity implements View.OnClickListener {
    private ActivityHotMixSearchBinding binding;

    /**
     * Latest keyword; a response is applied only if its request was made with the current value.
     */
    private String searchKey = "";

    private HotMixDataAdapter dataAdapter;

    /**
     * Replaced with the parsed list on each successful, non-empty response.
     */
    private List<HotMixData> hotMixDataList = new ArrayList<>();

    private BoxSearchTagAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotMixSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.ivDelete.setOnClickListener(this);
        dataAdapter = new HotMixDataAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixData>() {
            @Override
            public void onItemClick(View view, List<HotMixData> list, int pos) {
                play(list.get(pos));
            }
        });

        // The more action goes straight to a favorite toggle for that entry.
        dataAdapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
            @Override
            public void onItemMoreClick(HotMixData rBRadioDetail, int pos) {
                favorite(rBRadioDetail);
            }
        });

        AutoFlowLayoutManager manager = new AutoFlowLayoutManager();
        binding.recyclerHistory.setLayoutManager(manager);
        historyAdapter = new BoxSearchTagAdapter(this);
        // A tapped tag fills the search box and starts a search at once.
        historyAdapter.setItemClickListener(new com.selnolia.tv_kkbox.base.BaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void itemClick(String data, int position) {
                searchKey = data;
                binding.searchLayout.setSearchText(searchKey);
                startSearch();
            }
        });
        binding.recyclerHistory.setAdapter(historyAdapter);

        binding.searchLayout.setSearchHint(getString(R.string.box_search));
        binding.searchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {
            @Override
            public void onSearchTextChange(String key) {
                // Empty text hides the results and reloads history; the tip is shown here only
                // while history is hidden, and getHistoryWord then sets the final visibility of
                // both.
                if (TextUtils.isEmpty(key)) {
                    if (binding.historyLayout.getVisibility() == View.GONE) {
                        binding.tipLayout.setVisibility(View.VISIBLE);
                    }
                    binding.recyclerView.setVisibility(View.GONE);
                    getHistoryWord();
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.tipLayout.setVisibility(View.GONE);
                    searchKey = key;
                    startSearch();
                }
            }

            @Override
            public void clearSearchText(String text) {
                // Text being cleared from the box is still saved to history when it is non-empty.
                if (!TextUtils.isEmpty(text)) {
                    HotMixUtil.saveSearchText(HotMixSearchActivity.this, text);
                }
            }
        });

        getHistoryWord();
    }

    private void getHistoryWord() {
        java.util.List<String> strings = HotMixUtil.getSearchText(this);
        // getSearchText returns an empty list rather than null, so size() is enough here.
        if (strings.size() != 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            binding.tipLayout.setVisibility(View.GONE);
            historyAdapter.setList(strings);
        } else {
            binding.historyLayout.setVisibility(View.GONE);
            binding.tipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startSearch() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // Old results are cleared before the request so rows from the previous keyword don't stay
        // on screen while it runs.
        dataAdapter.setList(new ArrayList<>());
        // Captured for the response check: typing "ab" then "abc" sends two requests, and if the
        // "ab" reply arrives after searchKey became "abc" it returns early without touching any
        // view.
        final String requestKey = searchKey;
        // Uri.encode percent-escapes the keyword so spaces or '&' can't break the query string.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/searchHotMixRadioList?keyword=" + Uri.encode(searchKey)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!requestKey.equals(searchKey)) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // getString throws JSONException when "data" is missing; that is
                                // caught below, and only the progress bar is then hidden.
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    binding.pbLoad.setVisibility(View.GONE);
                                    binding.historyLayout.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);

                                    // A keyword enters history only when the device returned
                                    // non-empty data for it.
                                    HotMixUtil.saveSearchText(HotMixSearchActivity.this, searchKey);
                                    // The TypeToken carries the List<HotMixData> element type,
                                    // which a plain class literal cannot express.
                                    hotMixDataList = (List<HotMixData>) JsonUtils.fromJson(data, new TypeToken<List<HotMixData>>() {
                                    }.getType());
                                    dataAdapter.setList(hotMixDataList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for every current response, successful or not, so the spinner
                        // stops even when nothing was shown.
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.zalnorel.online.R.id.iv_delete) {
            showDeleteHistoryDialog();
        }
    }

    private void showDeleteHistoryDialog() {
        // History is deleted only after the user confirms the dialog.
        new ConfirmDialog<>(this).setTip(com.zalnorel.online.R.string.tip).setMessage(com.zalnorel.online.R.string.box_delete_search_history_tip).setOnConfirmListener((view, tag) -> {
            deleteHistory();
        }).show();
    }

    private void deleteHistory() {
        HotMixUtil.deleteSearchText(HotMixSearchActivity.this);
        // Only the history block is hidden; the tip's visibility is not changed here.
        binding.historyLayout.setVisibility(View.GONE);
    }

    private void play(HotMixData rBRadioDetail) {
        if (rBRadioDetail == null) {
            return;
        }

        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playHotMixMusic?id=" + rBRadioDetail.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The toast reflects only the HTTP status; the response body is not read.
                        ToastUtil.showToast(HotMixSearchActivity.this, response.isSuccessful() ? com.zalnorel.online.R.string.operate_success : com.zalnorel.online.R.string.operate_fail);
                    }
                });
    }

    private void favorite(HotMixData rBRadioDetail) {
        if (rBRadioDetail == null) {
            return;
        }

        // The request carries the inverse of the current flag; e.g. an entry with isFavorite true
        // sends isFavorite=false.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=" + rBRadioDetail.getId() + "&isFavorite=" + !rBRadioDetail.isIsFavorite()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The message is chosen from the entry's flag as it stands when the reply
                        // arrives: true gives the cancel messages, false the collect messages.
                        if (rBRadioDetail.isIsFavorite()) {
                            ToastUtil.showToast(HotMixSearchActivity.this, response.isSuccessful() ? com.zalnorel.online.R.string.box_cancel_collect_success : com.zalnorel.online.R.string.box_cancel_collect_fail);
                        } else {
                            ToastUtil.showToast(HotMixSearchActivity.this, response.isSuccessful() ? com.zalnorel.online.R.string.box_collect_success : com.zalnorel.online.R.string.box_collect_fail);
                        }

                        if (response.isSuccessful()) {
                            // The adapter is updated by id only when the HTTP call succeeded.
                            dataAdapter.setItemFavorite(rBRadioDetail.getId(), !rBRadioDetail.isIsFavorite());
                        }
                    }
                });
    }
}
