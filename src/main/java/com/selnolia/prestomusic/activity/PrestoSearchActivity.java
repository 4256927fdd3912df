/*
 * Runs a search screen where a query from the keyboard, the search button or a history chip goes
 * to PrestoDataApi.searchAlbum and, if it is not blank, is saved to the history kept by
 * PrestoUserManager. The answer's payload decides which category tabs appear. Each tab label maps
 * to one PrestoGridFragment that is built once in initView and reused. switchFragment hides the
 * shown page, shows or adds the chosen one inside f_layout, and hands it the current query. Focus
 * on the text field flips the screen between history mode (tabs and results hidden) and results
 * mode, and re-tapping the selected tab opens a sort dialog for the shown page.
 */
package com.selnolia.prestomusic.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoSearchAlbum;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoTabAdapter;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
import com.selnolia.prestomusic.databinding.ActivityPrestoSearchBinding;
import com.selnolia.prestomusic.dialog.OnDialogClickListener;
import com.selnolia.prestomusic.dialog.OnDialogSortListener;
import com.selnolia.prestomusic.dialog.PrestoQuestionDialog;
import com.selnolia.prestomusic.dialog.PrestoSortDialog;
import com.selnolia.prestomusic.fragment.PrestoGridFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presto搜索页面
 */
public class PrestoSearchActivity extends PrestoBaseActivity implements View.OnClickListener {
    private ActivityPrestoSearchBinding binding;
    /**
     * Category labels from the presto_search_tabs array, in resource order; changeTabAdapter reads
     * indexes 0 to 3 of it, and the tabs shown to the user are a filtered subset of this list.
     */
    private List<String> tabList;
    private PrestoTabAdapter historyAdapter;//搜索历史
    private PrestoTabAdapter tabAdapter;//底部栏类型
    /**
     * One page per category label, filled once in initView; pages are kept and reused across
     * searches rather than rebuilt, so their added state persists between queries.
     */
    private Map<String, PrestoGridFragment> fragmentMap = new HashMap<>();
    /**
     * Position of the selected tab within the filtered list the tab adapter holds, not within
     * tabList; reset to 0 on each new result.
     */
    private int selectPos = 0;
    /**
     * Page currently shown in f_layout, or null before the first result; switchFragment compares
     * against it to decide between refreshing and swapping.
     */
    private PrestoGridFragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrestoSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);

        //搜索历史
        binding.recyclerHistory.setLayoutManager(new AutoFlowLayoutManager());
        // History chips use the non-tab mode and their own item layout; tapping one copies its
        // text into the field and runs the search as if it had been typed.
        historyAdapter = new PrestoTabAdapter();
        historyAdapter.setIsTab(false);
        historyAdapter.setLayoutId(R.layout.item_presto_history_tab);
        binding.recyclerHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int position) {
                binding.etSearch.setText(list.get(position));
                searchText();
            }
        });

        //底部搜索项
        binding.tabRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new PrestoTabAdapter();
        binding.tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int position) {
                // Tapping the tab that is already selected opens the sort dialog; the switch below
                // then normally finds that page already current and returns without a transaction,
                // since isFresh is false.
                if (selectPos == position) {
                    showSortDialog();
                }
                selectPos = position;
                tabAdapter.setSelectPos(selectPos);
                switchFragment(list.get(position), false);
            }
        });

        //搜索类别
        tabList = Arrays.asList(getResources().getStringArray(R.array.presto_search_tabs));
        // Tab index i gets argument i + 21, so the first label builds its page with 21 and the
        // fourth with 24; keys are the label strings, so two equal labels would share one page.
        for (int i = 0; i < tabList.size(); i++) {
            fragmentMap.put(tabList.get(i), PrestoGridFragment.newInstance(i + 21));
        }
        // Listeners are set before history is loaded; the delayed focus request inside
        // initEditTextSearch runs later and reloads history again through the focus listener.
        initEditTextSearch();
        getHistory();

    }

    /**
     * Shows the saved queries as chips, or hides the whole history block when none are stored; it
     * reruns on each focus gain so newly saved queries appear.
     */
    private void getHistory() {
        List<String> list = PrestoUserManager.getSearchText(this);
        if (list.size() == 0) {
            binding.historyLayout.setVisibility(View.GONE);
        } else {
            binding.historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.setList(list);
        }
    }

    private void initEditTextSearch() {
        binding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters history mode: tabs and results become INVISIBLE, keeping
                // their space, and history is refreshed; losing focus, including through
                // clearFocus at the start of searchText, shows both again.
                if (hasFocus) {
                    getHistory();
                }
                binding.tabRecycler.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                binding.fLayout.setVisibility(!hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves their default handling in place.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchText();
                        return true;
                    default:
                        return false;
                }
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; an empty field hides the clear button and brings
                // history back only if the adapter still holds chips, so after deleteHistory the
                // block stays hidden.
                if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                    binding.ivClear.setVisibility(View.GONE);
                    if (historyAdapter != null && historyAdapter.getItemCount() > 0) {
                        binding.historyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    binding.historyLayout.setVisibility(View.GONE);//填写文字，影藏屏幕中部
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Focus and keyboard are requested 250 ms after setup instead of immediately; the
        // resulting focus gain puts the screen into history mode.
        binding.etSearch.postDelayed(() -> requestFocus(), 250);
    }

    /**
     * Focuses the field and asks for the keyboard; SHOW_IMPLICIT marks the request as not coming
     * directly from the user, so the system may decline to show it.
     */
    private void requestFocus() {
        binding.etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Dropping focus fires the focus listener, switching to results mode; the window token lets
     * the keyboard be hidden, and HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
     */
    private void clearFocus() {
        binding.etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the page for tag and feeds it the field's text; isFresh matters only when that page is
     * already current, where true reloads it and false does nothing.
     */
    public void switchFragment(String tag, boolean isFresh) {
        PrestoGridFragment fragment = fragmentMap.get(tag);
        if (currentFragment == fragment) {
            if (isFresh) {
                currentFragment.setSearchText(binding.etSearch.getText().toString(), true);
            }
            return;
        }
        // Example: moving from the first label to the fourth hides the first page, then on a first
        // visit adds the fourth with a false flag, or on later visits shows it again and passes
        // true.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // An unknown tag leaves fragment null: the current page is still hidden but stays recorded
        // as current.
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
                fragment.setSearchText(binding.etSearch.getText().toString(), true);
            } else {
                transaction.add(R.id.f_layout, fragment);
                fragment.setSearchText(binding.etSearch.getText().toString(), false);
            }
            currentFragment = fragment;
        }
        // A search answer can arrive after the screen was left and its state saved; the page is
        // still added then, so currentFragment is never left pointing at a page that is not.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            searchText();
        } else if (id == R.id.iv_clear) {
            // Setting empty text triggers the watcher, which already hides the clear button and
            // may bring history back; the view's own focus request here does not open the
            // keyboard.
            binding.etSearch.setText("");
            binding.ivClear.setVisibility(View.GONE);
            binding.etSearch.requestFocus();
        } else if (id == R.id.iv_delete) {
            showDeleteHistoryDialog();
        }
    }

    private void searchText() {
        // Focus is dropped first because its listener makes tabs and results visible; the
        // visibility settings that follow must come after it so that they take effect.
        clearFocus();
        String key = binding.etSearch.getText().toString();
        // An empty query sends nothing and saves nothing; tabs become GONE and results INVISIBLE,
        // and the history block is left as it is.
        if (TextUtils.isEmpty(key)) {
            binding.tabRecycler.setVisibility(View.GONE);
            binding.fLayout.setVisibility(View.INVISIBLE);
            return;
        }
        binding.tabRecycler.setVisibility(View.VISIBLE);
        binding.fLayout.setVisibility(View.VISIBLE);
        binding.historyLayout.setVisibility(View.GONE);
        binding.tvNoContent.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The spinner stays until either callback runs; a missing body or payload, or a failed
        // call, only hides it and keeps the previous tabs and page.
        PrestoDataApi.getInstance(this).searchAlbum(key, "title", 0, 1).enqueue(new Callback<PrestoSearchAlbum>() {
            @Override
            public void onResponse(Call<PrestoSearchAlbum> call, Response<PrestoSearchAlbum> response) {
                PrestoSearchAlbum data = response.body();
                if (data != null && data.getPayload() != null) {
                    changeTabAdapter(data.getPayload());
                }
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PrestoSearchAlbum> call, Throwable error) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        // Whitespace-only queries are still sent but not saved: " " passes the isEmpty check above
        // yet trims to empty here.
        if (!TextUtils.isEmpty(key.trim())) {
            PrestoUserManager.saveSearchText(this, key);
        }
    }

    /**
     * Builds the visible tabs from the payload flags in fixed order, using labels 0 to 3 of
     * tabList, and only labels 0 and 3 go into sortTabs. Example: albums present and hasWorks true
     * with the other flags false gives tabs [label0, label3], both sortable, and label0's page is
     * shown and refreshed. With no category at all, tabs and results are hidden and the no-content
     * text shows. Any exception, including one from a tabList shorter than four, is only printed.
     */
    private void changeTabAdapter(PrestoSearchAlbum.Payload data) {
        try {
            selectPos = 0;
            List<String> tabs = new ArrayList<>();
            List<String> sortTabs = new ArrayList<>();
            if (data.getAlbums() != null && data.getAlbums().size() > 0) {
                tabs.add(tabList.get(0));
                sortTabs.add(tabList.get(0));
            }
            if (data.isHasComposers()) {
                tabs.add(tabList.get(1));
            }
            if (data.isHasArtists()) {
                tabs.add(tabList.get(2));
            }
            if (data.isHasWorks()) {
                tabs.add(tabList.get(3));
                sortTabs.add(tabList.get(3));
            }
            // selectPos was reset to 0, so each new result opens the first available category with
            // isFresh true, reloading it even if it was already current.
            if (tabAdapter != null && tabs.size() > 0) {
                tabAdapter.setList(tabs);
                tabAdapter.setSelectPos(selectPos);
                tabAdapter.setSortTabs(sortTabs);
                tabAdapter.setLayoutId(R.layout.item_presto_search_tab);
                switchFragment(tabAdapter.getItem(selectPos), true);
            } else {
                binding.tabRecycler.setVisibility(View.INVISIBLE);
                binding.fLayout.setVisibility(View.INVISIBLE);
                binding.tvNoContent.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteHistoryDialog() {
        new PrestoQuestionDialog(this)
                .setTitleRes(R.string.tip)
                .setContentRes(R.string.box_delete_search_history_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isPositive, int which) {
                        // Only a positive answer clears history; any other answer changes nothing.
                        if (isPositive) {
                            deleteHistory();
                        }
                    }
                })
                .show();
    }

    private void deleteHistory() {
        // Storage is cleared first, then the chip list is emptied so the text watcher's item-count
        // check keeps the history block hidden.
        PrestoUserManager.deleteSearchText(this);
        historyAdapter.setList(new ArrayList<>());
        binding.historyLayout.setVisibility(View.GONE);
    }

    /**
     * 排序弹窗
     */
    private void showSortDialog() {
        // With no page shown there is nothing to sort, so no dialog opens; the dialog starts from
        // the page's present sort, and the choice goes to whichever page is current when the user
        // picks.
        if (currentFragment != null) {
            new PrestoSortDialog(this)
                    .setType(-1, currentFragment.getSort())
                    .setOnDialogSortListener(new OnDialogSortListener() {
                        @Override
                        public void onClick(String sort) {
                            currentFragment.setSort(sort);
                        }
                    })
                    .show();
        }
    }
}
