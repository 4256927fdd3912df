/*
 * Searches the device by keyword and shows saved search history until results arrive. The
 * endpoints for search, play and favorite are the hot-mix ones unless type is "bbc". The EditText
 * drives searchKey through afterTextChanged. startSearch is fired by the keyboard action, the
 * search button, a history tag or pull to refresh; it sends the key URL-encoded and, on a
 * non-empty reply, swaps the history panel for the results list. Favorite updates the adapter row
 * on success. Back asks the parent HotMixMainFragment or BBCMainFragment, else the static
 * HotMixMainFragment instance, to remove this fragment.
 */
package com.selnolia.control.phone.online.hotmix.land;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selnolia.control.phone.online.bbc.land.BBCMainFragment;
import com.selnolia.control.phone.online.databinding.ActivityHotMixSearchBinding;
import com.selnolia.control.phone.online.hotmix.HotMixBaseFragment;
import com.selnolia.control.phone.online.hotmix.HotMixDataAdapter;
import com.selnolia.control.phone.online.hotmix.HotMixUtil;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;
import com.selnolia.kkbox.adapter.BoxSearchTagAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixSearchFragment extends HotMixBaseFragment implements View.OnClickListener, TextWatcher {

    private ActivityHotMixSearchBinding binding;
    private HotMixDataAdapter dataAdapter;
    private BoxSearchTagAdapter historyAdapter;
    /**
     * Trimmed text of the search box, kept in step by afterTextChanged and by history taps. It
     * starts empty, so the keyboard action sends nothing until something is typed.
     */
    private String searchKey = "";
    private List<HotMixData> hotMixDataList = new ArrayList<>();
    /**
     * Null, which the no-arg constructor leaves, or any value other than "bbc" selects the hot-mix
     * endpoints. It is kept in the arguments too, which a fragment the system recreates keeps.
     */
    private String type;

    public HotMixSearchFragment() {
    }

    public HotMixSearchFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityHotMixSearchBinding.inflate(getLayoutInflater());
        // type from the arguments replaces the field, so a recreated fragment keeps the endpoints
        // it was opened with.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

        initView();

        return binding.getRoot();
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
                // The keyboard search key always hides the keyboard and consumes the event, but it
                // searches only for a non-empty key. Other actions return false, so the default
                // handling runs.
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
        // Focus is taken now. The keyboard request is posted to the view's queue, so it runs once
        // the view has been attached.
        binding.etSearch.requestFocus();
        binding.etSearch.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // Refresh reruns the current search even with an empty key, unlike the keyboard action.
        binding.refreshLayout.setOnRefreshListener(layout -> {
            layout.finishRefresh();
            startSearch();
        });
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

        // History words are laid out as wrapping tags by AutoFlowLayoutManager.
        AutoFlowLayoutManager flowLayoutManager = new AutoFlowLayoutManager();
        binding.recyclerHistory.setLayoutManager(flowLayoutManager);
        historyAdapter = new BoxSearchTagAdapter(getContext());
        historyAdapter.setItemClickListener(new com.selnolia.kkbox.base.BaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void itemClick(String obj, int pos) {
                // searchKey is set before setText, so the afterTextChanged that setText fires
                // finds the key unchanged and skips its ivClear update; that is why the visibility
                // is set here. The cursor then moves to the end of the inserted text.
                searchKey = obj;
                binding.etSearch.setText(searchKey);
                binding.ivClear.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
                Editable etext = binding.etSearch.getText();
                Selection.setSelection(etext, etext.length());
                startSearch();
            }
        });
        binding.recyclerHistory.setAdapter(historyAdapter);
        getHistoryWord();
    }

    /**
     * Shows the saved words and hides the results when any exist. With none, neither panel's
     * visibility changes, so results stay on screen.
     */
    private void getHistoryWord() {
        List<String> historys = HotMixUtil.getSearchText(getContext());
        if (historys.size() != 0) {
            historyAdapter.setList(historys);
            binding.historyLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    private void startSearch() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        String searchUrl = "";
        // Only the exact, case-sensitive string "bbc" selects the bbc endpoint; null and any other
        // value pick the hot-mix one.
        if (TextUtils.equals(type, "bbc")) {
            searchUrl = "/ZidooMusicControl/v2/searchBBCRadioList";
        } else {
            searchUrl = "/ZidooMusicControl/v2/searchHotMixRadioList";
        }
        // searchKey is URL-encoded before it is appended. The endpoint depends on type.
        OkGo.<String>get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), searchUrl + "?keyword=" + Uri.encode(searchKey))).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Results replace history only after a successful status with a non-empty data
                // member, and only then is the keyword saved to history. A missing data member
                // throws JSONException, which is printed. The spinner is hidden below on every
                // success path.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String data = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            binding.pbLoad.setVisibility(View.GONE);
                            binding.historyLayout.setVisibility(View.GONE);
                            binding.refreshLayout.setVisibility(View.VISIBLE);
                            HotMixUtil.saveSearchText(getContext(), searchKey);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            try {
                // Parent types are tried in order. If neither matches and the static instance is
                // null, the exception is caught and the fragment stays.
                if (getParentFragment() instanceof HotMixMainFragment) {
                    ((HotMixMainFragment) getParentFragment()).removeFragment(this);
                } else if (getParentFragment() instanceof BBCMainFragment) {
                    ((BBCMainFragment) getParentFragment()).removeFragment(this);
                } else {
                    HotMixMainFragment.getInstance().removeFragment(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_clear) {
            // Setting empty text fires afterTextChanged, which clears searchKey and brings the
            // history back if any is saved.
            binding.etSearch.setText("");
            binding.ivClear.setVisibility(View.GONE);
        } else if (id == R.id.tv_search) {
            // The button searches with no empty check, so an empty key sends an empty keyword.
            startSearch();
        } else if (id == R.id.iv_delete) {
            showDeleteHistoryDialog();
        }
    }

    /**
     * Same removal path as the back button.
     */
    @Override
    public void removeHotMixFragment() {
        try {
            if (getParentFragment() instanceof HotMixMainFragment) {
                ((HotMixMainFragment) getParentFragment()).removeFragment(this);
            } else if (getParentFragment() instanceof BBCMainFragment) {
                ((BBCMainFragment) getParentFragment()).removeFragment(this);
            } else {
                HotMixMainFragment.getInstance().removeFragment(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteHistoryDialog() {
        // Deletion happens only after the user confirms in the dialog.
        new ConfirmDialog<String>(getContext())
                .setTip(com.selnolia.kkbox.R.string.tip)
                .setMessage(com.selnolia.kkbox.R.string.box_delete_search_history_tip)
                .setOnConfirmListener((v, s) -> deleteHistory())
                .show();
    }

    private void deleteHistory() {
        // History is cleared for the current type, and only the history panel is hidden; the
        // results list keeps its visibility.
        if (TextUtils.equals(type, "bbc")) {
            HotMixUtil.deleteBBCSearchText(getContext());
        } else {
            HotMixUtil.deleteSearchText(getContext());
        }
        binding.historyLayout.setVisibility(View.GONE);
    }

    /**
     * Plays the tapped entry on the endpoint chosen by type and toasts the HTTP outcome. A null
     * item sends nothing.
     */
    private void play(HotMixData item) {
        if (item == null) {
            return;
        }

        String url = "";
        if (TextUtils.equals(type, "bbc")) {
            url = "/ZidooMusicControl/v2/playBBCMusic";
        } else {
            url = "/ZidooMusicControl/v2/playHotMixMusic";
        }

        OkGo.<String>get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), url + "?id=" + item.getId())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.applemusic_execute_success : R.string.applemusic_execute_fail);
            }
        });
    }

    /**
     * Requests the negation of the current flag. For example, a non-favorite item sends
     * isFavorite=true and toasts collect success or failure. The toast is chosen before the
     * adapter row for that id is flipped, and the row is flipped only on success.
     */
    private void favorite(HotMixData item) {
        if (item == null) {
            return;
        }

        String url = "";
        if (TextUtils.equals(type, "bbc")) {
            url = "/ZidooMusicControl/v2/favoriteBBCRadio";
        } else {
            url = "/ZidooMusicControl/v2/favoriteHotMixRadio";
        }

        OkGo.<String>get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), url + "?id=" + item.getId() + "&isFavorite=" + !item.isIsFavorite())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace is trimmed, so after "rock", typing "rock " changes nothing. An empty key
        // redisplays saved history.
        String key = s.toString().trim();
        if (TextUtils.isEmpty(key)) {
            getHistoryWord();
        }
        if (!key.equals(searchKey)) {
            searchKey = key;
            binding.ivClear.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
        }
    }
}
