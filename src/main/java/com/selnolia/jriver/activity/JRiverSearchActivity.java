/*
 * Search screen for river items. afterTextChanged and history taps keep the trimmed key in
 * searchKey; search() saves that key to history, shows the progress bar and asks the view model
 * for results. The getFiles observer fills the list with those results or shows the empty view.
 * While the field is empty, the stored history words appear as horizontal chips that refill the
 * field and search again when tapped. Tapping a result sends that item's key to the device API for
 * playback in search mode, and onStateChanged passes playback state to the music manager and the
 * adapter.
 */
package com.selnolia.jriver.activity;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.jriver.R;
import com.selnolia.jriver.adapter.JRiverItemAdapter;
import com.selnolia.jriver.adapter.JRiverSearchHistoryAdapter;
import com.selnolia.jriver.base.JRiverBaseActivity;
import com.selnolia.jriver.databinding.ActivityJriverSearchBinding;
import com.selnolia.jriver.viewmodel.RiverViewModel;
import com.selnolia.jriverapi.JRiverUserManager;
import com.selnolia.jriverapi.api.JRiverDeviceApi;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriverapi.bean.devicebean.JRiverBaseBean;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JRiverSearchActivity extends JRiverBaseActivity implements View.OnClickListener, TextWatcher {

    private RiverViewModel viewModel;
    private ActivityJriverSearchBinding binding;
    private JRiverItemAdapter adapter;
    /**
     * search() reads this field rather than the EditText, so every path that changes the text must
     * keep it up to date.
     */
    private String searchKey = "";
    private JRiverSearchHistoryAdapter historyAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJriverSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(RiverViewModel.class);
        initView();
    }

    public void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(this);
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // search() skips an empty key, for the keyboard action as for the search
                    // button and pull-to-refresh.
                    search();
                    // The keyboard is hidden even when search() skips an empty key; returning true
                    // consumes the action.
                    hideKeyboard(binding.etSearch);
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.requestFocus();
        binding.etSearch.post(new Runnable() {
            @Override
            public void run() {
                //强制弹起键盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Posted so that it runs after the view is attached and holds focus; flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                inputManager.showSoftInput(binding.etSearch, 1);
            }
        });
        //1.下拉刷新
        ClassicsHeader header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        binding.refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14)
                .setAccentColor(getColor(ThemeManager.getInstance()
                        .getResourceId(this, R.attr.play_item_subtitle_color)));
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setFooterInsetStart(85);
        binding.refreshLayout.setEnableRefresh(true);
        // No-more-data plus load-more off means results arrive as one page, and only pull-down
        // refresh stays active.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation ends at once; the progress bar shown by search() marks the
                // load instead, and an empty key leaves nothing loading.
                binding.refreshLayout.finishRefresh();
                search();
            }
        });
        //2.列表点击播放
        adapter = new JRiverItemAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JRiverItemBean>() {
            @Override
            public void onItemClick(View itemView, List<JRiverItemBean> list, int position) {
                // Only the item's key identifies what to play, and both clear and shuffle are
                // false.
                int key = list.get(position).getKey();
                //播放音乐
                play(false, false, key);
            }
        });
        //3.监听搜索结果
        viewModel.getFiles().observe(this, jRiverItemBeans -> {
            // A null or empty result shows the empty layout but leaves the adapter's earlier items
            // in place.
            if (jRiverItemBeans != null && jRiverItemBeans.size() > 0) {
                adapter.setList(jRiverItemBeans);
                binding.emptyLayout.setVisibility(View.GONE);
            } else {
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
            binding.pb.setVisibility(View.GONE);
        });
        //4.最近搜索
        LinearLayoutManager manager = new LinearLayoutManager(this,  RecyclerView.HORIZONTAL, false);
        binding.recyclerHistory.setLayoutManager(manager);
        historyAdapter = new JRiverSearchHistoryAdapter(this);
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, List<String> list, int position) {
                // setText also fires afterTextChanged, which finds the key equal to searchKey and
                // so skips the clear-button update; that is why the button is made visible
                // explicitly below.
                searchKey = list.get(position);
                binding.etSearch.setText(searchKey);
                Editable text = binding.etSearch.getText();
                // Puts the cursor after the inserted word.
                Selection.setSelection(text, text.length());
                //设置清空按钮可见
                binding.ivClear.setVisibility(View.VISIBLE);
                search();
            }
        });
        binding.recyclerHistory.setAdapter(historyAdapter);
        getHistoryWord();
    }

    /**
     * 获取历史搜索记录
     */
    private void getHistoryWord() {
        List<String> words = JRiverUserManager.getSearchText(this);
        // With no stored words, the result area keeps its current visibility; otherwise the
        // history panel takes its place.
        if (words.size() == 0) {
            return;
        }
        historyAdapter.setList(words);
        binding.historyLayout.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_clear) {
            // Emptying the text runs afterTextChanged with an empty key, which resets searchKey
            // and shows the history again.
            binding.etSearch.setText("");
            binding.ivClear.setVisibility(View.GONE);
        } else if (id == R.id.tv_search) {
            search();
        } else if (id == R.id.iv_delete) {
            //删除历史搜索记录
            showDeleteHistoryDialog();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so " ab " and "ab" give the same key. Empty text shows the history, but any
        // earlier results stay in the adapter.
        String key = s.toString().trim();
        if (TextUtils.isEmpty(key)) {
            getHistoryWord();
        }
        // The clear button changes only when the key actually changes.
        if (!key.equals(searchKey)) {
            searchKey = key;
            binding.ivClear.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * 弹出删除搜索记录
     */
    private void showDeleteHistoryDialog() {
        // Only the confirm callback deletes; closing the dialog in any other way keeps the
        // history.
        new ConfirmDialog<>(this)
                .setTip(R.string.tip)
                .setMessage(R.string.box_delete_search_history_tip)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View view, Object data) {
                        deleteHistory();
                    }
                })
                .show();
    }

    /**
     * 删除搜索历史
     */
    private void deleteHistory() {
        JRiverUserManager.deleteSearchText(this);
        // Only the history panel is hidden; the result area is not shown again here.
        binding.historyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.getFiles().removeObservers(this);
    }

    /**
     * 搜索方法
     */
    public void search() {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        // The key is saved before the request, so it is listed in history the next time the field
        // is empty, whatever the result.
        binding.historyLayout.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        JRiverUserManager.saveSearchText(this, searchKey);
        binding.pb.setVisibility(View.VISIBLE);
        viewModel.search(this, searchKey, true);
    }

    /**
     * 隐藏键盘方法
     */
    public static void hideKeyboard(View view) {
        // Static, so it works for any view by using that view's window token.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Stores the state in the shared MusicManager first; the null check covers a call that
        // arrives before initView has created the adapter.
        MusicManager.getInstance().setMusicState(state);
        if (adapter != null) {
            adapter.setPlayState(state);
        }
    }

    /**
     * 播放方式
     */
    public void play(boolean clear, boolean shuffle, int key) {
        //播放音乐
        JRiverDeviceApi.getInstance(this).playJRiverMusic(
                        "",
                        JRiverUserManager.J_RIVER_SEARCH,
                        clear,
                        shuffle,
                        key)
                .enqueue(new Callback<JRiverBaseBean>() {
                    @Override
                    public void onResponse(Call<JRiverBaseBean> call, Response<JRiverBaseBean> response) {
                        // Success is judged by the status field in the body, not the HTTP code; a
                        // null body or any value other than 200 gives the fail toast.
                        JRiverBaseBean body = response.body();
                        if (body != null && body.getStatus()==200) {
                            ToastUtil.showToast(JRiverSearchActivity.this, R.string.operate_success);
                        } else {
                            ToastUtil.showToast(JRiverSearchActivity.this, R.string.operate_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<JRiverBaseBean> call, Throwable t) {
                        // Network or conversion failures show the same fail toast as a rejected
                        // response.
                        ToastUtil.showToast(JRiverSearchActivity.this, R.string.operate_fail);
                    }
                });
    }

}
