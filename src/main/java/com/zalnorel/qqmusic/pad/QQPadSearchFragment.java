/*
 * Runs the pad search screen: the text field drives live suggestions, saved history and hot
 * keywords as tappable tags, and a tabbed pager of result lists. Typing asks the view model for
 * suggestions, and its LiveData results fill the adapters through observers. A search reads the
 * field text, passes it to the page of the selected tab and saves it to history. `selectedPos`
 * (the current tab) and `isCancel` (whether the field is empty) are shared by the tab listener,
 * the text watcher and the click handler. The view model is created in `onCreate` because
 * `initView`, called from `onCreateView`, observes it at once.
 */
package com.zalnorel.qqmusic.pad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQMainTabViewHolder;
import com.zalnorel.qqmusic.adapter.QQPagerAdapter;
import com.zalnorel.qqmusic.adapter.QQSearchSuggestAdapter;
import com.zalnorel.qqmusic.adapter.QQSearchTagAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragmentSearchBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQQuestionDialog;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.QQHistoryUtils;
import com.zalnorel.qqmusic.viewmodel.QQSearchViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.qqmusic.openapisdk.model.HotKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQPadSearchFragment extends QQMusicBaseFragment
        implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<String> {

    private QqmusicPadFragmentSearchBinding binding;
    private QQSearchViewModel viewModel;
    private QQSearchSuggestAdapter suggestAdapter;
    private QQSearchTagAdapter historyAdapter;
    private QQSearchTagAdapter hotAdapter;
    private QQPagerAdapter tabPageAdapter;
    /**
     * Index of the current tab; the tab mediator uses it to style the first tabs, and `searchText`
     * uses it to pick the page that gets the query.
     */
    private int selectedPos = 0;
    /**
     * True while the field is empty; `onClick` then makes the search button close the screen
     * instead of searching.
     */
    private boolean isCancel = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same instance survives view re-creation while the
        // fragment lives.
        viewModel = new ViewModelProvider(this).get(QQSearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicPadFragmentSearchBinding.inflate(getLayoutInflater());
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.getRoot().setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        initView();
        return binding.getRoot();
    }

    public void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.getRoot().setOnClickListener(this);

        suggestAdapter = new QQSearchSuggestAdapter();
        suggestAdapter.setOnItemClickListener(this);
        binding.recyclerSuggest.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerSuggest.setAdapter(suggestAdapter);
        // Observers use the view lifecycle, so they stop when the view is destroyed; each emission
        // replaces the whole suggestion list.
        viewModel.getSearchSmartResult().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                suggestAdapter.setList(list);
            }
        });
        AutoFlowLayoutManager manager1 = new AutoFlowLayoutManager();
        binding.recyclerHistory.setLayoutManager(manager1);
        historyAdapter = new QQSearchTagAdapter(requireActivity());
        historyAdapter.setOnItemClickListener(this);
        binding.recyclerHistory.setAdapter(historyAdapter);
        AutoFlowLayoutManager manager2 = new AutoFlowLayoutManager();
        binding.recyclerHot.setLayoutManager(manager2);
        hotAdapter = new QQSearchTagAdapter(getContext());
        hotAdapter.setOnItemClickListener(this);
        binding.recyclerHot.setAdapter(hotAdapter);
        // Keeps only each HotKey's query text, and shows the hot section only once a result
        // arrives.
        viewModel.getHotKeysResult().observe(getViewLifecycleOwner(), new Observer<List<HotKey>>() {
            @Override
            public void onChanged(List<HotKey> list) {
                List<String> data = new ArrayList<>();
                for (HotKey hotKey : list) {
                    data.add(hotKey.getQuery());
                }
                hotAdapter.setList(data);
                binding.hotLayout.setVisibility(View.VISIBLE);
            }
        });
        // Observers are registered before `getHotKeys` is requested, so the response cannot be
        // emitted before anything is listening.
        initTabLayout();
        initEditTextSearch();
        getHistoryWord();
        viewModel.getHotKeys(getContext(), 0);
    }

    /**
     * An empty history leaves the adapter and the section unchanged. The section is shown only
     * while suggestions are hidden, so it never appears under the suggestion list.
     */
    private void getHistoryWord () {
        List<String> history = QQHistoryUtils.getSearchText(getContext());
        if (!history.isEmpty()) {
            historyAdapter.setList(history);
            if (binding.recyclerSuggest.getVisibility() == View.GONE) {
                binding.historyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initTabLayout () {
        tabPageAdapter = new QQPagerAdapter(requireActivity());
        // One tab is planned per array entry; `addFragment` turns each entry into a page.
        List<String> tabs = Arrays.asList(getResources().getStringArray(R.array.qq_search_tabs));
        for (int i = 0; i < tabs.size(); i++) {
            addFragment(i, tabs.get(i));
        }
        binding.tabLayout.setTabRippleColor(null);
        // With swiping and page animation off, pages change only through tab selection, and
        // selecting a tab also runs the search.
        binding.viewPager.setPageTransformer(null);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(tabPageAdapter);
        // A limit equal to the tab count keeps every page alive while it is off screen.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        // The two false flags turn off auto-refresh on adapter changes and smooth scrolling. Each
        // tab gets an inflated custom view, and its holder is stored in the tab tag so the
        // selection listener can restyle it.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false,
                (tab, position) -> {
                    @SuppressLint("InflateParams")
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.qqmusic_item_main_tab, null);
                    QQMainTabViewHolder holder = new QQMainTabViewHolder(view);
                    holder.text.setPadding((int) getResources().getDimension(R.dimen.sw_10dp), 0,
                            (int) getResources().getDimension(R.dimen.sw_10dp), 0);
                    holder.text.setText(tabPageAdapter.getPageTitle(position));
                    // The selected tab is drawn bold at 16sp, the others normal at 14sp. The
                    // listener below keeps the same two styles.
                    holder.text.setSelected(position == selectedPos);
                    holder.text.setTypeface(null, position == selectedPos ? Typeface.BOLD : Typeface.NORMAL);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(position == selectedPos ? R.dimen.sw_16sp : R.dimen.sw_14sp));
                    tab.setTag(holder);
                    tab.setCustomView(view);
                });
        tabLayoutMediator.attach();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the new position first, because `showFragment` and then `searchText`
                // read `selectedPos` to find the page.
                selectedPos = tab.getPosition();
                QQMainTabViewHolder holder = (QQMainTabViewHolder) tab.getTag();
                if (holder != null) {
                    selectedPos = tab.getPosition();
                    holder.text.setSelected(true);
                    holder.text.setTypeface(null, Typeface.BOLD);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_16sp));
                }
                showFragment(selectedPos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                QQMainTabViewHolder holder = (QQMainTabViewHolder) tab.getTag();
                if (holder != null) {
                    holder.text.setSelected(false);
                    holder.text.setTypeface(null, Typeface.NORMAL);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_14sp));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selects the tab at `selectedPos`; `getTabAt` returns null for an index out of range, and
        // any exception is only printed.
        try {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(selectedPos);
            if (tabAt != null) {
                tabAt.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEditTextSearch() {
        binding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus reloads history, so terms saved by earlier searches appear. Focus
                // then switches between the help panel and the results.
                if (hasFocus) {
                    getHistoryWord();
                }
                viewShowOrHide(hasFocus);
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and keeps its default handling.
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
                // Empty text turns the button into cancel and hides the suggestions. Any other
                // text asks for suggestions on every change, so typing "ab" sends one request for
                // "a" and one for "ab".
                String key = binding.etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    binding.tvSearch.setText(R.string.cancel);
                    binding.ivClear.setVisibility(View.GONE);
                    isCancel = true;
                    suggestShowOrHide(false);
                } else {
                    binding.tvSearch.setText(R.string.box_search);
                    binding.ivClear.setVisibility(View.VISIBLE);
                    isCancel = false;
                    suggestShowOrHide(true);
                    viewModel.getSearchSmart(getContext(), key);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Showing suggestions hides history, hot keys and results. Hiding them brings back history or
     * hot keys only if their adapter has items, and leaves the results layout as it is.
     */
    private void suggestShowOrHide(boolean isShow) {
        if (isShow) {
            binding.recyclerSuggest.setVisibility(View.VISIBLE);
            binding.historyLayout.setVisibility(View.GONE);
            binding.hotLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.recyclerSuggest.setVisibility(View.GONE);
            if (historyAdapter != null && historyAdapter.getItemCount() > 0) {
                binding.historyLayout.setVisibility(View.VISIBLE);
            }
            if (hotAdapter != null && hotAdapter.getItemCount() > 0) {
                binding.hotLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * While the field has focus the help panel is shown and results are hidden; INVISIBLE keeps
     * their layout space.
     */
    private void viewShowOrHide(boolean isCursor) {
        if (isCursor) {
            binding.contentLayout.setVisibility(View.INVISIBLE);
            binding.helpLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.helpLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs the search against the tab now stored in `selectedPos`.
     */
    private void showFragment(int position) {
        searchText();
    }

    private void searchText() {
        // If the field had focus, clearing it runs the focus listener with false, which shows the
        // results and hides the help panel before the checks below.
        clearFocus();
        String key = binding.etSearch.getText().toString();
        // An empty query hides the results and saves nothing.
        if (TextUtils.isEmpty(key)) {
            binding.contentLayout.setVisibility(View.INVISIBLE);
            return;
        }
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.recyclerSuggest.setVisibility(View.GONE);
        // A null page stops the search without saving history. The key is passed on and saved only
        // when the page is a QQMusicListFragment.
        Fragment fragment = tabPageAdapter.getFragment(selectedPos);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof QQMusicListFragment) {
            ((QQMusicListFragment) fragment).setSearchTextAndReFresh(key);
            QQHistoryUtils.saveSearchText(getContext(), key);
        }
    }

    // Each tab entry is "<id>,<title>"; the tab position selects the list type
    private void addFragment(int position, String item) {
        // Example: "7,Songs" gives id 7 and title "Songs"; "7,A,B" keeps only "A". An entry with
        // no comma adds no page, and a non-numeric id makes `parseInt` throw
        // NumberFormatException, which is not caught here.
        String[] subItem = item.split(",");
        Log.i("2333", "QQPadSearchFragment addFragment listener: " + listener);
        if (subItem.length > 1) {
            // The position sets the first constructor argument; the parsed id is the second.
            // Positions above 5 add no page.
            switch (position) {
                case 0: {
                    QQMusicListFragment musicListFragment = new QQMusicListFragment(19, Integer.parseInt(subItem[0]));
                    musicListFragment.setFragmentListener(listener);
                    tabPageAdapter.addFragment(musicListFragment, subItem[1]);
                    break;
                }
                case 1: {
                    QQMusicListFragment musicListFragment = new QQMusicListFragment(21, Integer.parseInt(subItem[0]));
                    musicListFragment.setFragmentListener(listener);
                    tabPageAdapter.addFragment(musicListFragment, subItem[1]);
                    break;
                }
                case 2: {
                    new QQMusicListFragment(20, Integer.parseInt(subItem[0])).setFragmentListener(listener);
                    tabPageAdapter.addFragment(new QQMusicListFragment(20, Integer.parseInt(subItem[0])).setListener(listener), subItem[1]);
                    break;
                }
                case 3: {
                    QQMusicListFragment musicListFragment = new QQMusicListFragment(22, Integer.parseInt(subItem[0]));
                    musicListFragment.setFragmentListener(listener);
                    tabPageAdapter.addFragment(musicListFragment, subItem[1]);
                    break;
                }
                case 4: {
                    QQMusicListFragment musicListFragment = new QQMusicListFragment(32, Integer.parseInt(subItem[0]));
                    musicListFragment.setFragmentListener(listener);
                    tabPageAdapter.addFragment(musicListFragment, subItem[1]);
                    break;
                }
                case 5: {
                    QQMusicListFragment musicListFragment = new QQMusicListFragment(23, Integer.parseInt(subItem[0]));
                    musicListFragment.setFragmentListener(listener);
                    tabPageAdapter.addFragment(musicListFragment, subItem[1]);
                    break;
                }
            }
        }
    }

    private void requestFocus() {
        // Focuses the field and asks for the keyboard with SHOW_IMPLICIT.
        binding.etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    private void clearFocus() {
        // The keyboard is hidden through the field's window token after focus is dropped.
        binding.etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            thisFinish();
        } else if (id == R.id.tv_search) {
            // While the field is empty the button reads cancel and closes the screen; otherwise it
            // runs the search.
            if (isCancel) {
                thisFinish();
            } else {
                searchText();
            }
        } else if (id == R.id.iv_delete) {
            showDeleteHistoryDialog();
        } else if (id == R.id.iv_clear) {
            // Emptying the text runs the watcher, which turns cancel mode back on and hides
            // suggestions; the field is then refocused with the keyboard.
            binding.etSearch.setText("");
            requestFocus();
        }
    }

    private void thisFinish() {
        try {
            // Inside QQPadMainFragment the screen is removed through that fragment's shared
            // instance; otherwise the base `remove()` is used. Exceptions are printed and not
            // rethrown.
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQPadMainFragment.getInstance().removeFragment(this);
            } else {
                remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteHistoryDialog() {
        // The history is deleted only when the user confirms the dialog; dismissing it changes
        // nothing.
        new QQQuestionDialog(getContext())
                .setTitleRes(R.string.tip)
                .setContentRes(R.string.box_delete_search_history_tip)
                .setOnDialogClickListener(new QQDialogClickListener<String>() {
                    @Override
                    public void onClick(boolean isConfirm, String s) {
                        if (isConfirm) {
                            deleteHistory();
                        }
                    }
                })
                .show();
    }

    private void deleteHistory() {
        QQHistoryUtils.deleteSearchText(getContext());
        // The stored history is deleted, the adapter is emptied and the history section is hidden.
        historyAdapter.setList(new ArrayList<>());
        binding.historyLayout.setVisibility(View.GONE);
    }

    /**
     * Shared by the suggestion, history and hot-key adapters. `setText` runs first so `searchText`
     * reads the tapped term; the watcher brings up suggestions, and `searchText` then hides them
     * again.
     */
    @Override
    public void onItemClick(View view, List<String> data, int position) {
        String key = data.get(position);
        binding.etSearch.setText(key);
        searchText();
    }

    @Override
    public void beComeMemberReFresh() {
        // After the base refresh, the screen closes through the same two paths as `thisFinish`.
        super.beComeMemberReFresh();
        try {
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQPadMainFragment.getInstance().removeFragment(this);
            } else {
                remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
