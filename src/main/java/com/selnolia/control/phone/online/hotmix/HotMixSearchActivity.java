/*
 * Runs a search screen for one of two kinds of mix, chosen by the "type" intent extra ("hotmix" or
 * "bbc"), which selects both the device endpoints and which stored history list is used. Typing
 * keeps searchKey in step through afterTextChanged. The keyboard search action, the search button,
 * pull-to-refresh and tapping a history tag all call startSearch, which queries the device and
 * replaces the history panel with the result list. A keyword whose search returns non-empty data
 * is saved to history through HotMixUtil. Tapping a result asks the device to play it, and an
 * item's more action toggles its favourite state on the device and, on success, in the adapter.
 */
package com.selnolia.control.phone.online.hotmix;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.zalnorel.neteasecloud.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityHotMixSearchBinding;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;
import com.selnolia.kkbox.adapter.BoxSearchTagAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixSearchActivity extends BaseThemeActivity implements View.OnClickListener, TextWatcher {

    private ActivityHotMixSearchBinding binding;
    private BoxSearchTagAdapter historyAdapter;
    /**
     * Trimmed text of the search box, updated by afterTextChanged and by history taps; the
     * keyboard search action skips the request when it is empty.
     */
    private String searchKey = "";
    /**
     * Replaced by the parsed list on each search that returns non-empty data.
     */
    private List<HotMixData> hotMixDataList = new ArrayList<>();

    private HotMixDataAdapter dataAdapter;
    /**
     * Read once in onCreate; any value other than "bbc" uses the hotmix endpoints, and a value
     * other than "hotmix" or "bbc" shows and saves no history.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotMixSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(this);

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action so the editor does no default
                // handling, and the keyboard is hidden even when nothing was searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchKey)) {
                        startSearch();
                    }
                    Utils.hideKeyboard(binding.etSearch);
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.requestFocus();
        // Posting defers showing the keyboard until after the current layout pass, once the
        // focused field is attached to the window.
        binding.etSearch.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // The pull indicator is closed at once; the pbLoad progress bar shows the request's
        // progress instead.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            startSearch();
        });
        // Results arrive in a single response, so loading more is disabled and the listener below
        // only closes the footer.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        dataAdapter = new HotMixDataAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.recyclerView.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixData>() {
            @Override
            public void onItemClick(View itemView, List<HotMixData> data, int position) {
                play(data.get(position));
            }
        });
        dataAdapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
            @Override
            public void onItemMoreClick(HotMixData item, int position) {
                favorite(item);
            }
        });

        AutoFlowLayoutManager autoFlowLayoutManager = new AutoFlowLayoutManager();
        binding.recyclerHistory.setLayoutManager(autoFlowLayoutManager);
        historyAdapter = new BoxSearchTagAdapter(this);
        historyAdapter.setItemClickListener(new com.selnolia.kkbox.base.BaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void itemClick(String data, int position) {
                // searchKey is set before setText so the afterTextChanged fired by setText finds
                // an equal key and skips its update, which is why the clear icon is set here by
                // hand.
                searchKey = data;
                binding.etSearch.setText(searchKey);
                binding.ivClear.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
                Editable etext = binding.etSearch.getText();
                // Puts the cursor after the inserted tag text.
                Selection.setSelection(etext, etext.length());
                startSearch();
            }
        });
        binding.recyclerHistory.setAdapter(historyAdapter);
        getHistoryWord();
    }

    /**
     * The history panel is shown only when the stored list has entries; with none, visibility is
     * left as it is, so shown results stay on screen. HotMixUtil returns the lists newest first.
     */
    private void getHistoryWord() {
        List<String> historyWords = new ArrayList<>();
        if (TextUtils.equals(type, "hotmix")) {
            historyWords = HotMixUtil.getSearchText(this);
        } else if (TextUtils.equals(type, "bbc")) {
            historyWords = HotMixUtil.getBBCSearchText(this);
        }
        if (historyWords.size() != 0) {
            historyAdapter.setList(historyWords);
            binding.historyLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    private void startSearch() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // The relative path is joined to the current device's address by toUrl; Uri.encode keeps
        // spaces and '&' in the keyword from breaking the query, e.g. "a b" is sent as "a%20b".
        String url = "/ZidooMusicControl/v2/searchHotMixRadioList";
        if (TextUtils.equals(type, "bbc")) {
            url = "/ZidooMusicControl/v2/searchBBCRadioList";
        }
        OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), url + "?keyword=" + Uri.encode(searchKey)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // getString throws JSONException when "data" is absent, which the
                                // catch below absorbs, leaving the screen unchanged.
                                String hotMixData = object.getString("data");
                                // Only a non-empty data string switches to the result view and
                                // records the keyword, so a search with an empty answer is not
                                // added to history.
                                if (!TextUtils.isEmpty(hotMixData)) {
                                    binding.pbLoad.setVisibility(View.GONE);
                                    binding.historyLayout.setVisibility(View.GONE);
                                    binding.refreshLayout.setVisibility(View.VISIBLE);
                                    if (TextUtils.equals(type, "hotmix")) {
                                        HotMixUtil.saveSearchText(HotMixSearchActivity.this, searchKey);
                                    } else if (TextUtils.equals(type, "bbc")) {
                                        HotMixUtil.saveBBCSearchText(HotMixSearchActivity.this, searchKey);
                                    }
                                    hotMixDataList = JsonUtils.fromJson(hotMixData, new TypeToken<List<HotMixData>>() {
                                    }.getType());
                                    dataAdapter.setList(hotMixDataList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached on every success callback, including a non-2xx status and a
                        // parse failure, so the progress bar is always hidden.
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming makes whitespace-only input count as empty, which brings the history panel
        // back.
        String key = editable.toString().trim();
        if (TextUtils.isEmpty(key)) {
            getHistoryWord();
        }
        // Skips redundant updates, e.g. when a history tap has already set searchKey to the same
        // text.
        if (!key.equals(searchKey)) {
            searchKey = key;
            binding.ivClear.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.iv_clear) {
            // Clearing the text fires afterTextChanged with an empty key, which resets searchKey
            // and reloads the history.
            binding.etSearch.setText("");
            binding.ivClear.setVisibility(View.GONE);
        } else if (vId == R.id.tv_search) {
            startSearch();
        } else if (vId == R.id.iv_delete) {
            showDeleteHistoryDialog();
        }
    }

    private void showDeleteHistoryDialog() {
        new ConfirmDialog(this)
                .setTip(com.selnolia.kkbox.R.string.tip)
                .setMessage(com.selnolia.kkbox.R.string.box_delete_search_history_tip)
                .setOnConfirmListener((view, value) -> deleteHistory())
                .show();
    }

    private void deleteHistory() {
        if (TextUtils.equals(type, "hotmix")) {
            HotMixUtil.deleteSearchText(this);
        } else if (TextUtils.equals(type, "bbc")) {
            HotMixUtil.deleteBBCSearchText(this);
        }
        // Only the panel is hidden; the adapter keeps its old tags until getHistoryWord next finds
        // stored entries.
        binding.historyLayout.setVisibility(View.GONE);
    }

    private void play(HotMixData data) {
        if (data == null) return;
        String url = "/ZidooMusicControl/v2/playHotMixMusic";
        if (TextUtils.equals(type, "bbc")) {
            url = "/ZidooMusicControl/v2/playBBCMusic";
        }
        OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), url + "?id=" + data.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Success or failure is judged by the HTTP status alone; the body is not
                        // read.
                        ToastUtil.showToast(HotMixSearchActivity.this, response.isSuccessful() ? R.string.applemusic_execute_success : R.string.applemusic_execute_fail);
                    }
                });
    }

    private void favorite(HotMixData data) {
        if (data == null) return;
        String url = "/ZidooMusicControl/v2/favoriteHotMixRadio";
        if (TextUtils.equals(type, "bbc")) {
            url = "/ZidooMusicControl/v2/favoriteBBCRadio";
        }
        // Sends the opposite of the item's current state, e.g. an item with isIsFavorite() false
        // is sent isFavorite=true.
        OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), url + "?id=" + data.getId() + "&isFavorite=" + !data.isIsFavorite()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Read before setItemFavorite runs below, so the toast matches the
                        // direction that was requested.
                        if (data.isIsFavorite()) {
                            ToastUtil.showToast(HotMixSearchActivity.this, response.isSuccessful() ? R.string.cancel_collect_success : R.string.cancel_collect_fail);
                        } else {
                            ToastUtil.showToast(HotMixSearchActivity.this, response.isSuccessful() ? R.string.collect_success : R.string.collect_fail);
                        }
                        if (response.isSuccessful()) {
                            dataAdapter.setItemFavorite(data.getId(), !data.isIsFavorite());
                        }
                    }
                });
    }
}
