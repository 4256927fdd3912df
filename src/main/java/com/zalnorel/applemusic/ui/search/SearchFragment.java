/*
 * Runs a search screen in which typed text drives a list of suggestions, and submitting a keyword
 * switches to a tabbed results area. Each text change restarts a LoaderManager load through
 * mTipsLoaderCallback, whose result is kept in SearchViewModel and shown by mTipsAdapter. A
 * submitted search writes the range and keyword into SearchResultViewModel, posts them as the
 * "search" fragment result on the child FragmentManager, and records the keyword in a history of
 * at most ten entries that is saved as JSON through SPUtils. refreshLayoutVisibilityState picks
 * which layouts show from the input text and mIsSearchAllResource. While resumed, the fragment is
 * attached to MusicManager so suggestion rows can mark the item that is playing.
 */
package com.zalnorel.applemusic.ui.search;

import android.content.Context;
import android.os.Build;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.SearchKeywordItemVo;
import com.zalnorel.applemusic.databinding.ApplemusicSearchFragmentBinding;
import com.zalnorel.applemusic.dialog.AppleMusicMenuBottomDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.ConfirmDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.ui.main.TabVo;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusic.utils.SPUtils;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends AppleMusicBaseFragment implements View.OnClickListener, TextWatcher, ItemAdapter.OnItemClickListener, ItemAdapter.OnItemMenuListener, TabLayout.OnTabSelectedListener {
    /**
     * Bundle keys, shared by the suggestion loader arguments and the "search" fragment result, so
     * both carry the range and keyword the same way.
     */
    public static final String KEY_SEARCH_RANGE = "searchRange";
    public static final String KEY_KEYWORD = "keyword";
    /**
     * Range values: tab position 0 of the range tabs maps to Apple Music, and any other position
     * maps to the library.
     */
    public static final int VALUE_SEARCH_APPLE_MUSIC = 0;
    public static final int VALUE_SEARCH_LIBRARY = 1;
    private static final String TAG = "SearchFragment";
    private View mBackView;
    private EditText mEditText;
    private ImageButton mClearImageButton;
    private Button mSearchButton;
    private LinearLayout mSearchSuggestionLayout;
    private TabLayout mSearchRangeTabLayout;
    private LinearLayout mSearchHistoryLayout;
    private LinearLayout mSearchTipsLayout;
    private RecyclerView mTipsRecyclerView;
    private ImageButton mClearHistoryButton;
    private RecyclerView mHistoryKeywordRecyclerView;
    /**
     * History chips use mKeywordAdapter and suggestion rows use mTipsAdapter. Both are
     * SearchAdapter instances, but only the suggestions get a menu listener.
     */
    private SearchAdapter mKeywordAdapter;
    private SearchAdapter mTipsAdapter;
    private LinearLayout mSearchResultLayout;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private ViewPager2Adapter mViewPagerAdapter;
    private LinearLayout mEmptyView;
    private SearchViewModel mViewModel;
    private SearchResultViewModel mResultViewModel;
    private ProgressBar mProgressBar;
    /**
     * Starts at Apple Music. refreshSearchRangeTabLayout selects the tab matching this value when
     * it builds the tabs.
     */
    private int mSearchRange = VALUE_SEARCH_APPLE_MUSIC;
    /**
     * Filled once by refreshTabLayout. It backs both ViewPager2Adapter's page count and the result
     * tab titles, so a page and its tab share an index.
     */
    private final List<TabVo> mTabVoList = new ArrayList<>();
    /**
     * Ensures that only the first onResume focuses the input and shows the keyboard.
     */
    private boolean mIsFirstResume = true;
    /**
     * True only after search() runs with non-empty text, and it selects the results layout.
     * afterTextChanged, onBackPressed and the back view all clear it.
     */
    private boolean mIsSearchAllResource;

    /**
     * Loader id for suggestions. restartLoader and destroyLoader use it, so only one suggestion
     * load runs at a time.
     */
    public static final int LOADER_TIPS = 1;
    /**
     * Creates a SearchTipsLoader from the bundle built by getSearchTips and applies its Result. On
     * failure the previous suggestion list is kept, but the layout is still refreshed and the
     * progress bar is hidden.
     */
    private final LoaderManager.LoaderCallbacks<Result> mTipsLoaderCallback = new LoaderManager.LoaderCallbacks<Result>() {
        @NonNull
        @Override
        public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
            // Both getSearchTips overloads pass a bundle holding these two keys, so the default
            // range applies only if the key is absent.
            int searchRange = args.getInt(KEY_SEARCH_RANGE, VALUE_SEARCH_APPLE_MUSIC);
            String keyword = args.getString(KEY_KEYWORD);
            return new SearchTipsLoader(requireContext(), searchRange, keyword);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
            if (data.isSuccess()) {
                // The adapter is given the list read back from the view model, which is the same
                // list refreshPlayState walks when it notifies rows by index.
                mViewModel.setTipsItemList(data.getList());
                mTipsAdapter.setList(mViewModel.getTipsItemList());
            }
            // Runs even on failure so the empty view tracks the current suggestion list. Hiding
            // the progress bar last marks the load as done, which onResume checks before
            // restarting it.
            refreshLayoutVisibilityState();
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Result> loader) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated binding is read only here to capture views. All listeners and adapters are
        // set in onViewCreated.
        ApplemusicSearchFragmentBinding binding = ApplemusicSearchFragmentBinding.inflate(inflater, container, false);
        mBackView = binding.layoutBack;
        mEditText = binding.etInput;
        mClearImageButton = binding.ibClear;
        mSearchButton = binding.btnSearch;
        mSearchSuggestionLayout = binding.layoutSuggestion;
        mSearchRangeTabLayout = binding.tabLayoutSearchRange;
        mSearchHistoryLayout = binding.layoutSearchHistory;
        mSearchTipsLayout = binding.layoutSearchTips;
        mTipsRecyclerView = binding.rvTips;
        mClearHistoryButton = binding.ibClearHistory;
        mHistoryKeywordRecyclerView = binding.rvHistoryKeyword;
        mSearchResultLayout = binding.layoutSearchResult;
        mTabLayout = binding.tabLayout;
        mViewPager = binding.viewPager2;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBackView.setOnClickListener(this);
        mEditText.addTextChangedListener(this);
        // 软键盘搜索按钮点击监听。
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 清除焦点。
                    mEditText.clearFocus();
                    // 关闭软键盘。
                    closeKeyboard();
                    // 进行搜索。
                    search();
                    return true;
                }
                return false;
            }
        });
        mClearImageButton.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mClearHistoryButton.setOnClickListener(this);

        // 搜索历史。
        mKeywordAdapter = new SearchAdapter();
        mKeywordAdapter.setOnItemClickListener(this);
        mHistoryKeywordRecyclerView.setLayoutManager(new AutoFlowLayoutManager());
        mHistoryKeywordRecyclerView.setAdapter(mKeywordAdapter);

        // 搜索建议。
        mTipsAdapter = new SearchAdapter();
        mTipsAdapter.setOnItemClickListener(this);
        mTipsAdapter.setOnItemMenuListener(this);
        mTipsRecyclerView.setAdapter(mTipsAdapter);
        mTipsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Clearing first leaves this fragment as the only listener that moves the pager when a
        // result tab is selected.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(this);
        // Uses the child FragmentManager and this fragment's lifecycle, so the result pages live
        // and die with this fragment.
        mViewPagerAdapter = new ViewPager2Adapter(getChildFragmentManager(), getLifecycle());
        mViewPager.setAdapter(mViewPagerAdapter);
        // Swiping is off, so pages change only through onTabSelected.
        mViewPager.setUserInputEnabled(false);
        ((RecyclerView) mViewPager.getChildAt(0)).setItemViewCacheSize(5);

        // refreshTabLayout reads mViewPagerAdapter.getItemCount, so the adapter must be set before
        // this call.
        refreshSearchRangeTabLayout();
        refreshTabLayout();

        mProgressBar.setVisibility(View.VISIBLE);
        // The ViewModels are scoped to this fragment, so the suggestion and history lists survive
        // a view rebuild. They must exist before loadKeywordList and refreshLayoutVisibilityState,
        // which both read mViewModel.
        mViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mResultViewModel = new ViewModelProvider(this).get(SearchResultViewModel.class);
        loadKeywordList();
        refreshLayoutVisibilityState();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches up on play changes missed while detached, before registering for new ones. This
        // is paired with the detach in onPause.
        refreshPlayState();
        MusicManager.getInstance().attach(this);
        // A tips load stopped in onPause leaves the progress bar shown, so it is started again here.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            String keyword = mEditText.getText().toString();
            // With empty text there is nothing to load, so only the leftover progress bar is
            // cleared.
            if (TextUtils.isEmpty(keyword)) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                getSearchTips(keyword);
            }
        }
        if (mIsFirstResume) {
            mIsFirstResume = false;
            // Focus and keyboard wait 500 ms on the input's handler, and this happens only once
            // per fragment instance.
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditText.requestFocus();
                    toggleKeyboard();
                }
            }, 500);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshPlayState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending tips load while paused. onResume, the next text change or a range switch
        // restarts it with restartLoader.
        LoaderManager.getInstance(this).destroyLoader(LOADER_TIPS);
        MusicManager.getInstance().detach(this);
    }

    /**
     * Returning true consumes the back press only while results are shown. Setting empty text
     * fires afterTextChanged, which switches back to the suggestion layout.
     */
    @Override
    public boolean onBackPressed() {
        // 判断是否显示搜索结果页面。
        if (mIsSearchAllResource) {
            mIsSearchAllResource = false;
            // 清除搜索内容。
            mEditText.setText("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Behaves like onBackPressed while results are shown. Otherwise it leaves the screen by
        // finishing the activity in vertical mode, or else by popping the back stack.
        if (v.getId() == mBackView.getId()) {
            if (mIsSearchAllResource) {
                mIsSearchAllResource = false;
                // 清除搜索内容。
                mEditText.setText("");
            } else {
                // 返回。
                if (AppleUtils.isVertical()) {
                    requireActivity().finish();
                } else {
                    popBackStack();
                }
            }
        } else if (v.getId() == mClearImageButton.getId()) {
            // afterTextChanged handles the rest: it hides this button, leaves results mode and
            // shows the history layout.
            mEditText.setText("");
        } else if (v.getId() == mSearchButton.getId()) {
            // 清除焦点。
            mEditText.clearFocus();
            // 关闭软键盘。
            closeKeyboard();
            // 进行搜索。
            search();
        } else if (v.getId() == mClearHistoryButton.getId()) {
            showClearHistoryDialog();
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
        // Any edit leaves results mode. For example, typing "ab" after a search clears the flag,
        // starts a load for "ab" and shows the suggestion layout, where the empty view follows the
        // old list until the load finishes.
        mIsSearchAllResource = false;
        String keyword = s.toString();
        mClearImageButton.setVisibility(keyword.length() == 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(keyword)) {
            refreshLayoutVisibilityState();
        } else {
            // The text is passed untrimmed, so input of a single space still starts a load.
            getSearchTips(keyword);
            refreshLayoutVisibilityState();
        }
    }

    @Override
    public void onItemClick(View view, List<BaseItemVo> list, int position) {
        BaseItemVo baseItemVo = list.get(position);
        if (baseItemVo instanceof SearchKeywordItemVo) {
            String keyword = ((SearchKeywordItemVo) baseItemVo).getKeyword();
            // The watcher is removed while the text is set, so no suggestion load starts and the
            // flag isn't cleared. search() then sets the flag and shows the results.
            mEditText.removeTextChangedListener(this);
            mEditText.setText(keyword);
            mEditText.addTextChangedListener(this);
            mEditText.clearFocus();
            mClearImageButton.setVisibility(keyword.length() == 0 ? View.GONE : View.VISIBLE);
            // 关闭软键盘。
            closeKeyboard();
            // 进行搜索。
            search();
        } else if (baseItemVo instanceof DataItemVo) {
            // Items without play parameters navigate only for the artist types. With play
            // parameters, the kind decides: song plays, album and playlist open a detail page, and
            // otherwise only the "artists" type opens one. Any other combination does nothing.
            DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
            PlayParamsDto playParamsDto = dataDto.getAttributes().getPlayParams();
            if (playParamsDto == null) {
                // Catalog artists open with the library flag false, and "library-artists" open
                // with it true. In vertical mode a DetailActivity starts, and otherwise the page
                // replaces content through switchFragment.
                if ("artists".equals(dataDto.getType())) {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startArtistDetailActivity(requireContext(), dataDto.getId(), false);
                    } else {
                        switchFragment(DetailFragmentFactory.newArtistDetailFragment(dataDto.getId(), false));
                    }
                } else if ("library-artists".equals(dataDto.getType())) {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startArtistDetailActivity(requireContext(), dataDto.getId(), true);
                    } else {
                        switchFragment(DetailFragmentFactory.newArtistDetailFragment(dataDto.getId(), true));
                    }
                }
            } else {
                if ("song".equals(playParamsDto.getKind())) {
                    // Starts playback straight from the suggestion without opening any page.
                    SelnoliaApi.playAppleMusicSong(dataDto, "", 5, -1);
                } else if ("album".equals(playParamsDto.getKind())) {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startAlbumDetailActivity(requireContext(), dataDto.getId(), playParamsDto.isLibrary());
                    } else {
                        switchFragment(DetailFragmentFactory.newAlbumDetailFragment(dataDto.getId(), playParamsDto.isLibrary()));
                    }
                } else if ("playlist".equals(playParamsDto.getKind())) {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startPlaylistDetailActivity(requireContext(), dataDto.getId(), playParamsDto.isLibrary());
                    } else {
                        switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(dataDto.getId(), playParamsDto.isLibrary()));
                    }
                } else if ("artists".equals(dataDto.getType())) {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startArtistDetailActivity(requireContext(), dataDto.getId(), playParamsDto.isLibrary());
                    } else {
                        switchFragment(DetailFragmentFactory.newArtistDetailFragment(dataDto.getId(), playParamsDto.isLibrary()));
                    }
                }
            }
        }
    }

    @Override
    public void onItemMenu(View view, List<BaseItemVo> list, int position) {
        BaseItemVo baseItemVo = list.get(position);
        // Only DataItemVo rows have a menu, so history keywords and other items are ignored.
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        showItemMenuDialog((DataItemVo) baseItemVo);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps to the page without scrolling through the pages in between.
        mViewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Inner class that reads the outer mTabVoList, so the page count and each page's type follow
     * that list. Pages are created on demand by position.
     */
    class ViewPager2Adapter extends FragmentStateAdapter {
        public ViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page is built only from the tab's type number, 1 to 5 as set in
            // refreshTabLayout.
            return SearchResultFragment.newInstance(mTabVoList.get(position).getType());
        }

        @Override
        public int getItemCount() {
            return mTabVoList.size();
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in MusicManager before the change check, so it is saved even when
        // nothing is redrawn.
        MusicManager.getInstance().setMusicState(musicState);
        if (isNotChange(musicState)) {
            return;
        }
        // Skipped while hidden, because onHiddenChanged refreshes when the fragment is shown.
        if (isHidden()) {
            return;
        }
        refreshPlayState();
    }

    /**
     * Marks the suggestion whose play id matches the current one and clears the mark on all
     * others. The matching row is always notified, but others only when they were marked before.
     * For example, if the current id matches row 1 and row 0 was marked, rows 0 and 1 rebind and
     * row 2 does not. The "refreshPlayState" payload lets the adapter rebind only the play state.
     */
    private void refreshPlayState() {
        List<BaseItemVo> baseItemVoList = mViewModel.getTipsItemList();
        if (baseItemVoList.isEmpty()) {
            return;
        }
        String id = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int musicState = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < baseItemVoList.size(); i++) {
            BaseItemVo baseItemVo = baseItemVoList.get(i);
            if (baseItemVo instanceof DataItemVo) {
                DataItemVo dataItemVo = (DataItemVo) baseItemVo;
                if (id.equals(dataItemVo.getPlayId())) {
                    dataItemVo.setShowPlayState(true);
                    // The animation runs only while the state counts as playing, and a paused
                    // match keeps its mark without the animation.
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(musicState));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    mTipsAdapter.notifyItemChanged(i, bundle);
                } else {
                    boolean isShowPlayState = dataItemVo.isShowPlayState();
                    dataItemVo.setShowPlayState(false);
                    dataItemVo.setPlayAnim(false);
                    if (isShowPlayState) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshPlayState", true);
                        mTipsAdapter.notifyItemChanged(i, bundle);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds both history lists from saved JSON, with "[]" as the default, keeping them parallel
     * and in the same order. The newest entries are first because saveKeyword inserts at the
     * front.
     */
    private void loadKeywordList() {
        String keywordJsonList = SPUtils.getKeywordJson(requireContext(), "[]");
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> keywordList = gson.fromJson(keywordJsonList, type);
        // Both lists are cleared first, so a null parse leaves the history empty and the adapter
        // gets an empty list.
        mViewModel.getKeywordStringList().clear();
        mViewModel.getKeywordList().clear();
        if (keywordList != null) {
            // Caps the history at ten by keeping the first, newest entries.
            if (keywordList.size() > 10) {
                keywordList = keywordList.subList(0, 10);
            }
            mViewModel.getKeywordStringList().addAll(keywordList);
            List<BaseItemVo> keywordItemList = new ArrayList<>(keywordList.size());
            for (String keyword : keywordList) {
                SearchKeywordItemVo searchKeywordItemVo = new SearchKeywordItemVo(keyword);
                // Both history builders, here and in saveKeyword, give keyword chips view type 30.
                searchKeywordItemVo.setViewType(30);
                keywordItemList.add(searchKeywordItemVo);
            }
            mViewModel.setKeywordList(keywordItemList);
        }
        // saveKeyword and clearHistoryKeyword later change the list returned by getKeywordList and
        // only notify the adapter, so they work on the list passed here.
        mKeywordAdapter.setList(mViewModel.getKeywordList());
    }

    /**
     * Adds a trimmed keyword to the front of the history and saves it. A keyword already present
     * is left where it is rather than moved up.
     */
    private void saveKeyword(String keyword) {
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        List<String> keywordStringList = mViewModel.getKeywordStringList();
        if (keywordStringList.contains(keyword.trim())) {
            return;
        }
        keywordStringList.add(0, keyword.trim());
        // The string list has already grown, so this drops its oldest entry, and the item list
        // drops its oldest before the new one is added. For example, with ten stored, the string
        // list goes 11 then 10, and the item list goes 9 then 10.
        if (keywordStringList.size() > 10) {
            keywordStringList.remove(keywordStringList.size() - 1);
            mViewModel.getKeywordList().remove(mViewModel.getKeywordList().size() - 1);
        }
        // The whole string list is saved after the cap, so storage never holds more than ten.
        SPUtils.setKeywordJson(requireContext(), new Gson().toJson(keywordStringList));
        SearchKeywordItemVo searchKeywordItemVo = new SearchKeywordItemVo(keyword.trim());
        searchKeywordItemVo.setViewType(30);
        mViewModel.getKeywordList().add(0, searchKeywordItemVo);
        mKeywordAdapter.notifyDataSetChanged();
    }

    private void showClearHistoryDialog() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(requireContext(), getString(R.string.applemusic_clear_history_keyword_tips));
        confirmDialog.setCallback(new ConfirmDialog.Callback() {
            @Override
            public void onCancel(ConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(ConfirmDialog dialog) {
                clearHistoryKeyword();
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void clearHistoryKeyword() {
        // Clears storage and both in-memory lists, then refreshes the layout so the empty view
        // shows while the input is empty.
        SPUtils.setKeywordJson(requireContext(), "[]");
        mViewModel.getKeywordStringList().clear();
        mViewModel.getKeywordList().clear();
        mKeywordAdapter.notifyDataSetChanged();
        refreshLayoutVisibilityState();
    }

    /**
     * Submits the raw input text. Non-empty text switches to results, while empty text only clears
     * results mode.
     */
    private void search() {
        String keyword = mEditText.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            mIsSearchAllResource = true;
            // The keyword and range are set on SearchResultViewModel and also sent through the
            // fragment result, so listeners can read either one.
            mResultViewModel.setSearchRange(mSearchRange);
            mResultViewModel.setKeyword(keyword);
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_SEARCH_RANGE, mSearchRange);
            bundle.putString(KEY_KEYWORD, keyword);
            // A listener registered for "search" on the child FragmentManager gets this bundle, or
            // it is held for that listener until the listener is started.
            getChildFragmentManager().setFragmentResult("search", bundle);
            saveKeyword(keyword);
        } else {
            mIsSearchAllResource = false;
        }
        refreshLayoutVisibilityState();
    }

    /**
     * The overload used on a range switch. It trims the text and, on empty text, clears the
     * suggestions without loading, so no loader gets a blank keyword from it.
     */
    private void getSearchTips() {
        String keyword = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            mViewModel.setTipsItemList(new ArrayList<>());
            mTipsAdapter.setList(null);
            refreshLayoutVisibilityState();
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        refreshLayoutVisibilityState();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SEARCH_RANGE, mSearchRange);
        bundle.putString(KEY_KEYWORD, keyword);
        // restartLoader drops any load still running under the same id, so only the latest keyword
        // and range finish.
        LoaderManager.getInstance(this).restartLoader(LOADER_TIPS, bundle, mTipsLoaderCallback);
    }

    /**
     * Has no trim or empty check. Callers check for empty text before calling it.
     */
    private void getSearchTips(String keyword) {
        mProgressBar.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SEARCH_RANGE, mSearchRange);
        bundle.putString(KEY_KEYWORD, keyword);
        LoaderManager.getInstance(this).restartLoader(LOADER_TIPS, bundle, mTipsLoaderCallback);
    }

    /**
     * Rebuilds the two range tabs, with Apple Music at index 0 and the library at index 1, and
     * selects the one matching mSearchRange. The custom view is set after addTab, and the title is
     * then written into its tv_title.
     */
    private void refreshSearchRangeTabLayout() {
        mSearchRangeTabLayout.removeAllTabs();

        TabLayout.Tab tab = mSearchRangeTabLayout.newTab();
        tab.setText(getString(R.string.applemusic_search_range1));
        mSearchRangeTabLayout.addTab(tab, mSearchRange == VALUE_SEARCH_APPLE_MUSIC);
        tab.setCustomView(R.layout.applemusic__search__search_range_tab_item);
        ((TextView) tab.view.findViewById(R.id.tv_title)).setText(getString(R.string.applemusic_search_range1));

        tab = mSearchRangeTabLayout.newTab();
        tab.setText(getString(R.string.applemusic_search_range2));
        mSearchRangeTabLayout.addTab(tab, mSearchRange != VALUE_SEARCH_APPLE_MUSIC);
        tab.setCustomView(R.layout.applemusic__search__search_range_tab_item);
        ((TextView) tab.view.findViewById(R.id.tv_title)).setText(getString(R.string.applemusic_search_range2));

        // The listener is added after the tabs, so the initial selection doesn't call
        // getSearchTips while mViewModel is still unset in onViewCreated.
        mSearchRangeTabLayout.clearOnTabSelectedListeners();
        mSearchRangeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    mSearchRange = VALUE_SEARCH_APPLE_MUSIC;
                } else {
                    mSearchRange = VALUE_SEARCH_LIBRARY;
                }
                // Reloads suggestions for the current text in the newly picked range.
                getSearchTips();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the five result tabs, with types 1 to 5, once. The size check stops repeated calls
     * from adding duplicates. The tabs themselves are rebuilt on every call.
     */
    private void refreshTabLayout() {
        if (mTabVoList.size() == 0) {
            mTabVoList.add(new TabVo(getString(R.string.applemusic_mix), 1));
            mTabVoList.add(new TabVo(getString(R.string.applemusic_artist), 2));
            mTabVoList.add(new TabVo(getString(R.string.applemusic_album), 3));
            mTabVoList.add(new TabVo(getString(R.string.applemusic_song), 4));
            mTabVoList.add(new TabVo(getString(R.string.applemusic_playlist), 5));
        }
        mTabLayout.removeAllTabs();
        int itemCount = mViewPagerAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Tabs are added unselected, and a single selection follows below.
            mTabLayout.addTab(tab, false);
        }
        if (itemCount > 0) {
            int lastPosition = mTabLayout.getTabCount() - 1;
            // Math.min keeps the pager's current item within the tab range. With five tabs the
            // last index is 4. Selecting a tab calls onTabSelected, which moves the pager to the
            // same index.
            int position = Math.min(mViewPager.getCurrentItem(), lastPosition);
            if (position != mTabLayout.getSelectedTabPosition()) {
                mTabLayout.selectTab(mTabLayout.getTabAt(position));
            }
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // Long press is turned off and, from API level 26 where tooltips exist, the
                // tooltip is cleared, so a long press on a tab shows nothing.
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
                tab.setCustomView(R.layout.applemusic__search__tab_item);
                ((TextView) tab.view.findViewById(R.id.tv_title)).setText(mTabVoList.get(i).getTitle());
            }
        }
    }

    /**
     * 根据搜索状态刷新各布局的显示。
     */
    private void refreshLayoutVisibilityState() {
        // 没有搜索关键字时。
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            // 历史纪录为空时。
            if (mViewModel.getKeywordList().isEmpty()) {
                // With empty text and no history, only the empty view sits in the suggestion area.
                mEmptyView.setVisibility(View.VISIBLE);
                mSearchHistoryLayout.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mSearchHistoryLayout.setVisibility(View.VISIBLE);
            }
            mSearchSuggestionLayout.setVisibility(View.VISIBLE);
            mSearchTipsLayout.setVisibility(View.GONE);
            mSearchResultLayout.setVisibility(View.GONE);
        } else {
            // 搜索关键字时。
            // 是否搜索所有资源。
            if (mIsSearchAllResource) {
                // Results mode hides everything but the results layout.
                mSearchSuggestionLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mSearchHistoryLayout.setVisibility(View.GONE);
                mSearchTipsLayout.setVisibility(View.GONE);
                mSearchResultLayout.setVisibility(View.VISIBLE);
            } else {
                mSearchSuggestionLayout.setVisibility(View.VISIBLE);
                mSearchResultLayout.setVisibility(View.GONE);
                mSearchHistoryLayout.setVisibility(View.GONE);
                mSearchTipsLayout.setVisibility(View.VISIBLE);
                // While typing, the empty view shows when the last loaded suggestion list is
                // empty. For example, with "ab" typed and no suggestions yet, the tips layout and
                // the empty view both show.
                mEmptyView.setVisibility(mViewModel.getTipsItemList().isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void toggleKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is toggled only when the input method manager reports as active. This is
        // called once, from the first onResume.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // Hides the keyboard using the input's window token, and only when the input method
            // manager reports as active.
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showItemMenuDialog(DataItemVo dataItemVo) {
        // The menu gets the item's play id, texts, cover, library flag and DataDto, with both the
        // artist and album entries turned on.
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setLibrary(dataItemVo.isLibrary());
        dialogInfo.setPlayId(dataItemVo.getPlayId());
        dialogInfo.setSongName(dataItemVo.getTitle());
        dialogInfo.setDescription(dataItemVo.getDescription());
        dialogInfo.setCoverUrl(dataItemVo.getCoverUrl());
        dialogInfo.setShowArtist(true);
        dialogInfo.setShowAlbum(true);
        dialogInfo.setDataDto(dataItemVo.getDataDto());
        if (AppleUtils.isVertical()) {
            AppleMusicMenuBottomDialog appleMusicMenuBottomDialog = new AppleMusicMenuBottomDialog(requireContext(), dialogInfo);
            appleMusicMenuBottomDialog.show();
        } else {
            AppleMusicMenuDialog appleMusicMenuDialog = new AppleMusicMenuDialog(requireContext(), dialogInfo);
            // In the non-vertical menu, a page the menu opens goes through switchFragment, the
            // same way item clicks navigate.
            appleMusicMenuDialog.setToFragmentListener(new AppleMusicMenuDialog.ToFragmentListener() {

                @Override
                public void toFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            });
            appleMusicMenuDialog.show();
        }
    }
}
