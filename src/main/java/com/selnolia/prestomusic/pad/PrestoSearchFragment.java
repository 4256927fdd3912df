/*
 * Provides a search screen: a text box with saved history shown as chips and, after a search, a
 * horizontal strip of result tabs, each backed by its own grid page hosted in f_layout. A search
 * starts from the keyboard search action, the search button or a history chip, all of which call
 * searchText. searchText stores the query, calls PrestoDataApi.searchAlbum and hands the payload
 * to changeTabAdapter, which builds the tab list from the payload flags and calls switchFragment
 * to show the first page. tabList, fragmentMap, selectPos and currentFragment are the state shared
 * between these steps, and every listener reaches the views through binding.
 */
package com.selnolia.prestomusic.pad;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoSearchAlbum;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoTabAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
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

public class PrestoSearchFragment extends PrestoBaseFragment implements View.OnClickListener {

    private ActivityPrestoSearchBinding binding;
    private PrestoTabAdapter historyAdapter;
    private PrestoTabAdapter tabAdapter;
    /**
     * Every tab title from the presto_search_tabs array, in array order; changeTabAdapter picks
     * entries 0 to 3 by index, so the array needs at least four.
     */
    private List<String> tabList;
    /**
     * Maps each tab title to its grid page. It is filled once in initView, and switchFragment
     * hides and shows these pages rather than replacing them, so a page keeps its state across tab
     * switches.
     */
    private Map<String, PrestoGridFragment> fragmentMap = new HashMap<>();
    /**
     * Index of the selected tab within tabAdapter's current list, not within tabList; reset to 0
     * for each new result.
     */
    private int selectPos = 0;
    /**
     * Page currently shown in f_layout; null until the first switchFragment finds a page.
     */
    private PrestoGridFragment currentFragment = null;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView depends on binding, which onCreateView sets before this method is called.
        if (binding != null) {
            initView();

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityPrestoSearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        // rLayout has no branch in onClick; having a listener makes it clickable, so touches on it
        // are consumed rather than passed to views behind this fragment.
        binding.rLayout.setOnClickListener(this);

        binding.recyclerHistory.setLayoutManager(new AutoFlowLayoutManager());
        historyAdapter = new PrestoTabAdapter();
        historyAdapter.setIsTab(false);
        historyAdapter.setLayoutId(R.layout.item_presto_history_tab);
        binding.recyclerHistory.setAdapter(historyAdapter);
        // Tapping a history entry puts it in the box and runs the search at once.
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, List<String> list, int position) {
                binding.etSearch.setText(list.get(position));
                searchText();
            }
        });
        binding.tabRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        tabAdapter = new PrestoTabAdapter();
        binding.tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, List<String> list, int position) {
                // A second tap on the tab already selected opens the sort dialog; the
                // switchFragment call below then returns early, because that page is already
                // current and clear is false.
                if (selectPos == position) {
                    showSortDialog();
                }
                selectPos = position;
                tabAdapter.setSelectPos(position);
                switchFragment(list.get(position), false);
            }
        });

        // Arrays.asList gives a fixed-size list backed by the array.
        tabList = Arrays.asList(getResources().getStringArray(R.array.presto_search_tabs));
        for (int i = 0; i < tabList.size(); i++) {
            // Each page gets its tab index plus 21, so the first tab's page is built with 21 and
            // the fourth with 24.
            fragmentMap.put(tabList.get(i), PrestoGridFragment.newInstance(i + 21));
        }
        initEditTextSearch();
        getHistory();
    }

    private void getHistory() {
        List<String> list = PrestoUserManager.getSearchText(requireContext());
        // An empty stored history hides the history section instead of showing an empty list.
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
                // Gaining focus reloads history, so a query saved by the last search shows up.
                // INVISIBLE hides the tabs and results but keeps their space in the layout.
                if (hasFocus) {
                    getHistory();
                }
                binding.tabRecycler.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                binding.fLayout.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText();
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box rather than s. An empty box shows history again only when the
                // adapter holds entries; a non-empty one hides history and shows the clear button.
                if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                    binding.ivClear.setVisibility(View.GONE);
                    if (historyAdapter != null && historyAdapter.getItemCount() > 0) {
                        binding.historyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    binding.historyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Focus and the keyboard are asked for 250 ms later rather than at once; showSoftInput
        // only acts on a view that is focused and attached to a window.
        binding.etSearch.postDelayed(this::requestFocus, 250);
    }

    private void requestFocus() {
        binding.etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Dropping focus fires the focus listener, which makes the tab strip and result area visible
     * again.
     */
    private void clearFocus() {
        binding.etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Looks up the page for tag. If it is already current, it only refreshes that page's search
     * text, and only when clear is true. Otherwise it hides the current page and shows the target,
     * passing true to setSearchText when the page was added before and false when it is added now.
     * changeTabAdapter passes clear true so a new query reaches a page that is already showing;
     * tab taps pass false.
     */
    public void switchFragment(String tag, boolean clear) {
        PrestoGridFragment fragment = fragmentMap.get(tag);
        if (currentFragment == fragment) {
            if (clear) {
                currentFragment.setSearchText(binding.etSearch.getText().toString(), true);
            }
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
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
        // The commit is asynchronous, so the show or add takes effect after this method returns.
        // It is allowed after the state was saved, as a search answer can arrive once the screen
        // was left, so currentFragment is never left pointing at a page that is not added.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            try {
                // Closing goes through the PrestoMainFragment instance; any exception it throws is
                // printed and this screen stays open.
                PrestoMainFragment.getInstance().removeFragment(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_search) {
            searchText();
        } else if (id == R.id.iv_clear) {
            // Setting empty text triggers the text watcher, which also hides this button and may
            // show history; if the box lacked focus, requestFocus reloads history through the
            // focus listener.
            binding.etSearch.setText("");
            binding.ivClear.setVisibility(View.GONE);
            binding.etSearch.requestFocus();
        } else if (id == R.id.iv_delete) {
            showDeleteHistoryDialog();
        }
    }

    /**
     * Hides the keyboard, then for an empty query hides the tabs and results and stops without a
     * request. Otherwise it saves the query to history before the request, shows the spinner and
     * lets the callback rebuild the tabs. The spinner is hidden on any response or failure, and a
     * response without a body or payload leaves the old tabs in place.
     */
    private void searchText() {
        clearFocus();
        String text = binding.etSearch.getText().toString();
        if (TextUtils.isEmpty(text)) {
            binding.tabRecycler.setVisibility(View.GONE);
            binding.fLayout.setVisibility(View.INVISIBLE);
            return;
        }
        binding.tabRecycler.setVisibility(View.VISIBLE);
        binding.fLayout.setVisibility(View.VISIBLE);
        binding.historyLayout.setVisibility(View.GONE);
        binding.tvNoContent.setVisibility(View.GONE);
        PrestoUserManager.saveSearchText(requireContext(), text);
        binding.progressBar.setVisibility(View.VISIBLE);
        PrestoDataApi.getInstance(requireContext()).searchAlbum(text, "title", 0, 1).enqueue(new Callback<PrestoSearchAlbum>() {
            @Override
            public void onResponse(Call<PrestoSearchAlbum> call, Response<PrestoSearchAlbum> response) {
                PrestoSearchAlbum prestoSearch = response.body();
                if (prestoSearch != null && prestoSearch.getPayload() != null) {
                    changeTabAdapter(prestoSearch.getPayload());
                }
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PrestoSearchAlbum> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the visible tabs from the payload: entry 0 when albums is non-empty, 1 when
     * hasComposers, 2 when hasArtists and 3 when hasWorks, with entries 0 and 3 marked as
     * sortable. For example, albums present, no composers, and artists and works present gives
     * tabs [0, 2, 3] and sort tabs [0, 3], and the page for entry 0 is switched to with clear
     * true. No tabs at all hides the strip and results and shows the no-content text. Any
     * exception is printed and the remaining steps are skipped.
     */
    private void changeTabAdapter(PrestoSearchAlbum.Payload payload) {
        try {
            selectPos = 0;
            List<String> tabs = new ArrayList<>();
            List<String> sortTabs = new ArrayList<>();
            if (payload.getAlbums() != null && payload.getAlbums().size() > 0) {
                tabs.add(tabList.get(0));
                sortTabs.add(tabList.get(0));
            }
            if (payload.isHasComposers()) {
                tabs.add(tabList.get(1));
            }
            if (payload.isHasArtists()) {
                tabs.add(tabList.get(2));
            }
            if (payload.isHasWorks()) {
                tabs.add(tabList.get(3));
                sortTabs.add(tabList.get(3));
            }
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
        // Only a confirming answer clears history.
        new PrestoQuestionDialog(requireContext()).setTitleRes(R.string.tip).setContentRes(R.string.box_delete_search_history_tip).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean confirm, int id) {
                if (confirm) {
                    deleteHistory();
                }
            }
        }).show();
    }

    /**
     * Clears stored history and empties the adapter, so the text watcher will not bring the
     * section back until history is reloaded.
     */
    private void deleteHistory() {
        PrestoUserManager.deleteSearchText(requireContext());
        historyAdapter.setList(new ArrayList<>());
        binding.historyLayout.setVisibility(View.GONE);
    }

    private void showSortDialog() {
        if (currentFragment != null) {
            // The dialog starts from the current page's sort, and the choice is passed to
            // whichever page is current when it is made.
            String sort = currentFragment.getSort();
            new PrestoSortDialog(requireContext()).setType(-1, sort).setOnDialogSortListener(new OnDialogSortListener() {
                @Override
                public void onClick(String sort) {
                    currentFragment.setSort(sort);
                }
            }).show();
        }
    }
}
