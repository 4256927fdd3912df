/*
 * Runs a text search and shows the matching items, or the saved search history while the field is
 * empty. Typing updates searchKey through afterTextChanged. The search button, the IME search
 * action, pull-to-refresh and a history tap all go through search(), which saves the key to
 * history, shows the progress bar and asks RiverViewModel to search. Results come back through the
 * viewModel.getFiles() observer, which fills the item list or shows the empty layout. Tapping a
 * result sends a play request for that item's key through JRiverDeviceApi and reports the outcome
 * with a toast, while onStateChanged passes playback state to MusicManager and the item adapter.
 */
package com.selnolia.jriver.land;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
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
import com.selnolia.jriver.base.JRiverBaseFragment;
import com.selnolia.jriver.databinding.FragmentJriverSearchBinding;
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

public class JRiverSearchFragment extends JRiverBaseFragment implements View.OnClickListener, TextWatcher {

    private FragmentJriverSearchBinding binding;
    /**
     * Supplies the search results as LiveData from getFiles() and runs the request in search().
     */
    private RiverViewModel viewModel;
    /**
     * Holds the result rows. Its click starts playback, and onStateChanged marks the playing item.
     */
    private JRiverItemAdapter itemAdapter;
    /**
     * Holds the saved search words, shown in a horizontal row.
     */
    private JRiverSearchHistoryAdapter historyAdapter;
    /**
     * Holds the trimmed input. search() skips an empty key, for the IME search action as for the
     * search button and pull-to-refresh.
     */
    private String searchKey = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider scopes the ViewModel to this fragment, so later calls return the same
        // instance for as long as the fragment lives.
        viewModel = new ViewModelProvider(this).get(RiverViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentJriverSearchBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    public void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(this);
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 is the IME "search" action
                if (actionId == 3) {
                    search();
                    hideKeyboard(binding.etSearch);
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.requestFocus();
        // Posting runs the request after the current message, once the field has taken focus from
        // the line above.
        binding.etSearch.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.etSearch, 1);
            }
        });
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        binding.refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        footer.setAccentColor(getContext().getColor(ThemeManager.getInstance().getResourceId(getContext(),R.attr.play_item_subtitle_color)));
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled. The footer is configured, but load-more never triggers.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner stops at once; the pb progress bar marks the pending search
                // instead.
                binding.refreshLayout.finishRefresh();
                search();
            }
        });
        itemAdapter = new JRiverItemAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JRiverItemBean>() {
            @Override
            public void onItemClick(View view, List<JRiverItemBean> list, int position) {
                // Sends a play request for the clicked item's key, with startPlay and shuffle both
                // false.
                play(false ,false, list.get(position).getKey());
            }
        });
        // A non-empty list replaces the adapter contents and hides the empty layout. A null or
        // empty list shows the empty layout but leaves earlier rows in the adapter. The progress
        // bar is hidden in both cases.
        viewModel.getFiles().observe(getViewLifecycleOwner(), new Observer<List<JRiverItemBean>>() {
            @Override
            public void onChanged(List<JRiverItemBean> list) {
                if (list != null && list.size() > 0) {
                    itemAdapter.setList(list);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                binding.pb.setVisibility(View.GONE);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.recyclerHistory.setLayoutManager(manager);
        historyAdapter = new JRiverSearchHistoryAdapter(getContext());
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int position) {
                // searchKey is set before setText, so afterTextChanged finds the trimmed text
                // equal to it and skips its branch. For a tap on "jazz", the key is already "jazz"
                // when the text changes, so the clear icon has to be shown here by hand.
                searchKey = list.get(position);
                binding.etSearch.setText(searchKey);
                Editable editable = binding.etSearch.getText();
                // Puts the cursor after the last character of the inserted word.
                Selection.setSelection(editable, editable.length());
                binding.ivClear.setVisibility(View.VISIBLE);
                search();
            }
        });
        binding.recyclerHistory.setAdapter(historyAdapter);
        getHistoryWord();
    }

    private void getHistoryWord(){
        List<String> list = JRiverUserManager.getSearchText(getContext());
        // An empty history leaves both layouts as they were. A non-empty one swaps the results
        // area for the history row.
        if (list.size() != 0) {
            historyAdapter.setList(list);
            binding.historyLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            remove();
        } else if (id == R.id.iv_clear) {
            // Clearing the text fires afterTextChanged, which empties searchKey, hides the icon
            // again and reloads the history.
            this.binding.etSearch.setText("");
            this.binding.ivClear.setVisibility(View.GONE);
        } else if (id == R.id.tv_search) {
            search();
        } else if (id == R.id.iv_delete) {
            showDeleteHistoryDialog();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means "  rock " is stored as "rock", and whitespace-only input counts as empty,
        // so the history is shown and search() does nothing.
        String key = s.toString().trim();
        if (TextUtils.isEmpty(key)) {
            getHistoryWord();
        }
        // The clear icon is updated only when the key actually changes, which keeps the
        // history-tap path from toggling it twice.
        if (!key.equals(this.searchKey)) {
            this.searchKey = key;
            this.binding.ivClear.setVisibility(TextUtils.isEmpty(this.searchKey) ? View.GONE : View.VISIBLE);
        }
    }

    private void showDeleteHistoryDialog() {
        // Deletes the history only after the user confirms in the dialog.
        new ConfirmDialog<>(getContext())
                .setTip(R.string.tip)
                .setMessage(R.string.box_delete_search_history_tip)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View view, Object data) {
                        deleteHistory();
                    }
                }).show();
    }

    private void deleteHistory() {
        JRiverUserManager.deleteSearchText(getContext());
        // Only the history row is hidden; the results area keeps whatever visibility it had.
        binding.historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getFiles().removeObservers(this);
    }

    /**
     * Every search with a non-empty key, including a repeated one, is saved to history before the
     * request is made. An empty key does nothing.
     */
    public void search() {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        binding.historyLayout.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        // Saving comes before the request, so a key stays in history even if the search then
        // fails.
        JRiverUserManager.saveSearchText(getContext(), searchKey);
        binding.pb.setVisibility(View.VISIBLE);
        // The results arrive later through the getFiles() observer set up in initView, which also
        // hides the progress bar.
        viewModel.search(getContext(), searchKey, true);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Stores the state in MusicManager first, then lets the adapter update its rows if the
        // view has been built.
        MusicManager.getInstance().setMusicState(state);
        if (itemAdapter != null) {
            itemAdapter.setPlayState(state);
        }
    }

    public void play(boolean startPlay, boolean shuffle, int key) {
        // The request is queued on Retrofit's background executor, and the callback reports the
        // result on screen.
        JRiverDeviceApi.getInstance(getContext()).playJRiverMusic("",JRiverUserManager.J_RIVER_SEARCH , startPlay, shuffle, key).enqueue(new Callback<JRiverBaseBean>() {
            @Override
            public void onResponse(Call<JRiverBaseBean> call, Response<JRiverBaseBean> response) {
                JRiverBaseBean body = response.body();

                // Success needs both a parsed body and a status field of 200. A response with an
                // HTTP error status gives a null body from Retrofit and so also shows the failure
                // toast.
                if (body != null && body.getStatus() == 200) {
                    ToastUtil.showToast(getContext(), R.string.operate_success);
                } else {
                    ToastUtil.showToast(getContext(), R.string.operate_fail);
                }
            }

            @Override
            public void onFailure(Call<JRiverBaseBean> call, Throwable t) {
                ToastUtil.showToast(getContext(), R.string.operate_fail);
            }
        });
    }
}
