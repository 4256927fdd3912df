/*
 * Runs a keyword search over a radio station API and shows the results in a paged list, with
 * earlier keywords from a local database offered as tappable chips. A search from the button, the
 * keyboard, a history chip or pull-to-refresh resets the paging fields and calls searchStation,
 * whose response arrives in onSuccess. onSuccess turns each result into a LautStationBean and
 * either replaces or extends the adapter. The child-attach listener asks for the next page of 30
 * as the list nears its end. The fields offset, focusPosition, mIsRefresh and mTotal carry the
 * paging state between these three paths.
 */
package com.selnolia.lautfm.fragment;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.LautSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.database.LautSearchHistoryDao;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.SearchHistoryListAdapter;
import com.selnolia.lautfm.adapter.StationsListAdapter;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.SearchStationBean;
import com.selnolia.lautfm.databinding.FragmentSearchStationBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.RefreshUtils;
import com.selnolia.lautfm.utils.StationSearchUtils;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Acts as its own listener for refresh, clicks, text changes, search responses, list item taps,
 * item menus and keyboard actions, so every callback shares the fields below.
 */
public class StationSearchFragment extends BaseStationFragment implements OnRefreshListener, View.OnClickListener, TextWatcher, RequestCallback<SearchStationBean>, BaseRecyclerAdapter.OnItemClickListener<LautStationBean>, StationsListAdapter.OnItemMenuListener<LautStationBean>, TextView.OnEditorActionListener {
    private FragmentSearchStationBinding mBinding;
    /**
     * The total result count from the last response; the attach listener compares it with the
     * adapter size to decide whether another page exists.
     */
    private int mTotal = 0;
    private StationsListAdapter mStationsAdapter;
    /**
     * The offset sent with the next request: 0 for a first page, then the response's next offset.
     * onSuccess reads it before updating it to choose between replacing and appending.
     */
    private int offset = 0;
    /**
     * When true, searchStation forces offset back to 0; the attach listener sets it false so a
     * page request keeps the stored offset.
     */
    private boolean mIsRefresh;
    /**
     * The highest attached position plus one seen since the last reset, so scrolling back and
     * forth over the same rows does not request the same page twice.
     */
    private int focusPosition;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and kept, so a view recreated after returning from the back
        // stack reuses it and initView does not run again.
        if (mBinding == null) {
            mBinding = FragmentSearchStationBinding.inflate(inflater, container, false);

            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        // Load-more gestures are off because further pages come from the child-attach listener
        // instead.
        mBinding.swipeRefresh.setEnableLoadMore(false);
        RefreshUtils.setRefreshClassics(requireActivity(), mBinding.swipeRefresh);
        mBinding.swipeRefresh.setOnRefreshListener(this);
        mBinding.titleBack.setOnClickListener(this);
        mBinding.search.setOnClickListener(this);
        mBinding.ivDelete.setOnClickListener(this);
        // True gives a single-column list; otherwise a two-column grid.
        if (OrientationUtil.getOrientation()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2, LinearLayoutManager.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(layoutManager);
        }
        mStationsAdapter = new StationsListAdapter(requireActivity());
        mStationsAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setAdapter(mStationsAdapter);
        mStationsAdapter.setOnItemMenuListener(this);
        mBinding.ivClose.setOnClickListener(this);
        mBinding.etSearchPodcast.addTextChangedListener(this);
        mBinding.recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mBinding.etSearchPodcast.setOnEditorActionListener(this);
        // Posted so the focus and keyboard requests run once the edit field has been laid out in
        // the window.
        mBinding.etSearchPodcast.post(() -> {
            mBinding.etSearchPodcast.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mBinding.etSearchPodcast, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        initHistory();
    }

    /**
     * Builds a new history adapter on each call. A chip tap writes its keyword into the field and
     * searches from the first page, like startNewSearch but without hiding the keyboard.
     */
    private void initHistory() {
        List<LautSearchHistory> lautSearchHistoryInfos = getLautSearchHistoryInfos();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(requireActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.recyclerHistory.setLayoutManager(flexboxLayoutManager);
        SearchHistoryListAdapter historyListAdapter = new SearchHistoryListAdapter(requireActivity());
        mBinding.recyclerHistory.setAdapter(historyListAdapter);
        historyListAdapter.setList(lautSearchHistoryInfos);
        historyListAdapter.setOnItemClickListener((view, list, position) -> {
            mBinding.etSearchPodcast.setText(list.get(position).getKeyword());
            // Posted after setText so the cursor lands at the end of the new text.
            mBinding.etSearchPodcast.post(() -> {
                mBinding.etSearchPodcast.requestFocus();
                mBinding.etSearchPodcast.setSelection(mBinding.etSearchPodcast.getText().length());
            });
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.historyLayout.setVisibility(View.GONE);
            offset = 0;
            focusPosition = 0;
            mIsRefresh = true;
            searchStation();
        });
    }

    /**
     * Returns history rows newest first. It also shows the history section only when at least one
     * row exists, so every call changes visibility.
     */
    private List<LautSearchHistory> getLautSearchHistoryInfos() {
        List<LautSearchHistory> list = DatabaseManager.getSession().getLautSearchHistoryDao().queryBuilder()
                .orderDesc(LautSearchHistoryDao.Properties.SearchTime).list();
        mBinding.historyLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        return list;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the current text from offset 0, because mIsRefresh makes
        // searchStation reset offset.
        focusPosition = 0;
        mIsRefresh = true;
        searchStation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            removeFragment();
        } else if (v.getId() == R.id.search) {
            startNewSearch();
        } else if (v.getId() == R.id.iv_close) {
            // Clearing the field hides the no-data view and reloads the history. The result list
            // is hidden when history exists and shown when it is empty.
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.etSearchPodcast.setText("");
            initHistory();
            List<LautSearchHistory> lautSearchHistoryInfos = getLautSearchHistoryInfos();
            mBinding.swipeRefresh.setVisibility(lautSearchHistoryInfos.size() > 0 ? View.GONE : View.VISIBLE);
        } else if (v.getId() == R.id.iv_delete) {
            // Only after confirmation are all history rows deleted. The section is hidden, but the
            // chips stay in their adapter until initHistory runs again.
            new ConfirmDialog<>(requireActivity())
                    .setTip(R.string.tip)
                    .setMessage(R.string.msg_delete_search_history)
                    .setOnConfirmListener((view, o) -> {
                        DatabaseManager.getSession().getLautSearchHistoryDao().deleteAll();
                        mBinding.historyLayout.setVisibility(View.GONE);
                    })
                    .show();
        }
    }

    /**
     * A blank or whitespace-only field stops both refresh animations and the progress bar and
     * sends nothing. Otherwise it requests 30 stations at the current offset, for example ("jazz",
     * 30, 0) for a new search.
     */
    private void searchStation() {
        String keyword = mBinding.etSearchPodcast.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            toast(getString(R.string.station_tv_hint_search));
            mBinding.swipeRefresh.finishRefresh();
            mBinding.swipeRefresh.finishLoadMore();
            mBinding.progressBar.setVisibility(View.GONE);
            return;
        }
        if (mIsRefresh) {
            offset = 0;
        }
        LAutFmApiUtils.getInstance().getSearchStation(keyword, 30, offset, this);
        // The keyword is saved on every request, including refreshes and later pages of the same
        // search.
        StationSearchUtils.saveSearchHistory(keyword.trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear icon shows only while the trimmed text is non-empty.
        String keyword = mBinding.etSearchPodcast.getText().toString().trim();
        mBinding.ivClose.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(SearchStationBean result) {
        mBinding.progressBar.setVisibility(View.GONE);
        mTotal = result.getTotal().getValue();
        List<SearchStationBean.ResultsBean> resultsBean = result.getResults();
        List<LautStationBean> list = new ArrayList<>();
        for (SearchStationBean.ResultsBean resultBean : resultsBean) {
            SearchStationBean.ResultsBean.StationBean station = resultBean.getStation();
            StringBuilder builder = getTopArtists(resultBean);
            LautStationBean lautStationBean = new LautStationBean();
            lautStationBean.setFormat(station.getFormat());
            lautStationBean.setLocation(station.getLocation());
            lautStationBean.setName(station.getName());
            lautStationBean.setDisplay_name(station.getDisplay_name());
            lautStationBean.setImageUrl(station.getImages().getStation());
            lautStationBean.setStream_url(station.getStream_url());
            lautStationBean.setFavor(false);
            lautStationBean.setPage_url(station.getPage_url());
            lautStationBean.setStationUrl(station.getApi_urls().getStation());
            lautStationBean.setDescription(station.getDescription());
            lautStationBean.setTop_artists(builder.toString());
            lautStationBean.setCreateTime(System.currentTimeMillis());
            list.add(lautStationBean);
        }
        // Here offset still holds the offset of the request just answered. A first page (0)
        // replaces the list and ends the refresh; a later page (for example 30) is appended and
        // ends load-more.
        if (offset > 0) {
            mStationsAdapter.addAll(list);
            mBinding.swipeRefresh.finishLoadMore();
        } else {
            mStationsAdapter.setList(list);
            mBinding.swipeRefresh.finishRefresh();
        }
        // An empty list hides the list and shows the no-data view; an empty later page keeps the
        // stations already loaded.
        mBinding.swipeRefresh.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // Stored last, so the next page request continues from where the server left off.
        offset = result.getNext_offset();
    }

    /**
     * Joins at most the first two top artists with a comma. For example, [a] gives "a", [a, b]
     * gives "a,b" and [a, ""] gives "a"; null or empty gives an empty builder, and any further
     * artists are ignored.
     */
    private static @NonNull StringBuilder getTopArtists(SearchStationBean.ResultsBean resultBean) {
        List<String> topArtists = resultBean.getStation().getTop_artists();
        StringBuilder builder = new StringBuilder();
        if (topArtists != null && !topArtists.isEmpty()) {
            if (topArtists.size() < 2) {
                builder.append(topArtists.get(0));
            } else {
                String s = topArtists.get(1);
                builder.append(topArtists.get(0));
                if (!TextUtils.isEmpty(s)) {
                    builder.append(",").append(topArtists.get(1));
                }
            }
        }
        return builder;
    }

    @Override
    public void onError(String msg) {
        // Only the indicators are reset; the list, offset and focusPosition are kept, so a retry
        // asks for the same page.
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.swipeRefresh.finishRefresh();
        mBinding.swipeRefresh.finishLoadMore();
    }

    /**
     * Runs only while mTotal exceeds the loaded count. For example, with 30 rows loaded and a
     * total of 100, the child whose tag is 28 gives current_index 29, which equals 30 minus 1, so
     * the next page is requested with the stored offset.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (mTotal > mStationsAdapter.getItemCount()) {
                int current_index = (int) view.getTag() + 1;
                // A position already passed since the last reset triggers nothing, which keeps one
                // request per page.
                if (focusPosition < current_index) {
                    focusPosition = current_index;
                    if (view.getTag() != null && (mStationsAdapter.getItemCount() - 1) == current_index) {
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                        mIsRefresh = false;
                        searchStation();
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }

    };

    @Override
    public void onItemClick(View view, List<LautStationBean> list, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("stationName", list.get(position).getName());
        StationDetailsFragment fragment = new StationDetailsFragment();
        fragment.setArguments(bundle);
        getParentFragmentManager().beginTransaction().add(R.id.fragment_container_inner, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onItemPlayClick(View view, List<LautStationBean> list, int position) {
        // Sends the stream URL and the station name to the play call. The progress bar stays
        // visible until either callback hides it.
        String url = list.get(position).getStream_url();
        String station_url = list.get(position).getName();
        mBinding.progressBar.setVisibility(View.VISIBLE);
        LAutFmApiUtils.getInstance().playLAutFmStation(url, station_url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemFavorClick(View view, List<LautStationBean> list, int position) {

    }

    @Override
    public void onItemDelete(View view, List<LautStationBean> list, int position) {

    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (mStationsAdapter != null) {
            mStationsAdapter.setMusicState(musicState);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action acts like the search button and returns true to consume the
        // event; any other action returns false, leaving it to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startNewSearch();
            return true;
        }
        return false;
    }

    /**
     * A new search from the search button or the keyboard starts again from the first page.
     */
    private void startNewSearch() {
        offset = 0;
        focusPosition = 0;
        mIsRefresh = true;
        // The keyboard and history are hidden first, and the progress bar then stays visible until
        // onSuccess or onError.
        hideKeyboard();
        mBinding.historyLayout.setVisibility(View.GONE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        searchStation();
    }

    /**
     * Uses the window token of whichever view in the activity has focus, and does nothing when no
     * view is focused.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = requireActivity().getCurrentFocus();
        if (imm != null && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
