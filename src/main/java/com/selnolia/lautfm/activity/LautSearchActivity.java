/*
 * Runs a station search screen that shows saved search history or tips while the query is empty,
 * and shows paged search results once text is entered. Each text change resets paging and calls
 * searchStation, which asks LAutFmApiUtils for 100 stations from the current offset. onSuccess
 * maps the results into LautStationBean items, replaces or appends them, and stores the next
 * offset. The attach listener calls searchStation again when the list nears its end. History is
 * saved when the text is cleared or Back is pressed. The activity is attached to MusicManager in
 * initView and detached in onDestroy.
 */
package com.selnolia.lautfm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.LautSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selnolia.control.phone.database.LautSearchHistoryDao;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.StationSearchHistoryAdapter;
import com.selnolia.lautfm.adapter.StationsListAdapter;
import com.selnolia.lautfm.base.LautFmBaseActivity;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.SearchStationBean;
import com.selnolia.lautfm.databinding.ActivityLautSearchBinding;
import com.selnolia.lautfm.dialog.BottomStationMenuDialog;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.StationSearchUtils;
import com.selnolia.view.SearchLayout;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class LautSearchActivity extends LautFmBaseActivity implements RequestCallback<SearchStationBean>, View.OnClickListener, BaseRecyclerAdapter.OnItemFocusChangeListener<LautStationBean>, BaseRecyclerAdapter.OnItemKeyListener<LautStationBean>, BaseRecyclerAdapter.OnItemClickListener<LautStationBean> {
    private ActivityLautSearchBinding mBinding;
    private StationSearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Total match count reported by the last response, compared with the loaded item count to
     * decide whether another page exists.
     */
    private int mTotal=0;
    /**
     * Offset sent with the next request: 0 for a new query, then the next_offset of each response,
     * so onSuccess and onError read 0 as the first page.
     */
    private int offset=0;
    private StationsListAdapter mStationsListAdapter;
    private boolean mIsRefresh;
    /**
     * Highest position that has already triggered the next-page check, so a row attaching again
     * while scrolling back does not request the same page twice.
     */
    private int focusPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLautSearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        // Registering here, before initSearchResult creates the adapter, is why onStateChanged
        // checks mStationsListAdapter for null.
        MusicManager.getInstance().attach(this);
        initSearchLayout();
        initHistorySearchData();
        initSearchResult();
    }

    private void initSearchResult() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(0,0,0,0,40,0));
        mStationsListAdapter = new StationsListAdapter(this);
        mBinding.recyclerView.setAdapter(mStationsListAdapter);
        mStationsListAdapter.setIsAnimating(false);
        mBinding.recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mStationsListAdapter.setOnItemFocusChangeListener(this);
        mStationsListAdapter.setOnItemKeyListener(this);
        mStationsListAdapter.setOnItemClickListener(this);
    }

    // Requests the next page once the last loaded item becomes attached
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener =new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Only pages while the server reports more matches than are loaded, e.g. total 250
            // with 100 loaded.
            if (mTotal>mStationsListAdapter.getItemCount()){
                // The tag is read as an int position. With 100 items loaded, the row tagged 98
                // gives newPosition 99, which equals getItemCount()-1, so the next page is
                // requested.
                int newPosition=((int)view.getTag())+1;
                if (focusPosition<newPosition){
                    focusPosition=newPosition;
                    if (view.getTag() != null){
                        if (mStationsListAdapter.getItemCount() -1 == newPosition){
                            searchStation();
                        }
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };

    /**
     * Also called again from clearSearchText, which builds a new history adapter and sets the
     * click listeners again before reloading from the database.
     */
    private void initHistorySearchData() {
        mBinding.deleteHistory.setOnClickListener(this);
        mSearchHistoryAdapter = new StationSearchHistoryAdapter(this);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.historyList.setLayoutManager(layoutManager);
        mBinding.historyList.setAdapter(mSearchHistoryAdapter);
        // Tapping a history chip copies its keyword into the search box. That fires
        // onSearchTextChange, which runs the search, and focus moves to the search layout's delete
        // control.
        mSearchHistoryAdapter.setOnItemClickListener((v, list, position) -> {
            LautSearchHistory searchHistory = list.get(position);
            mBinding.searchLayout.setSearchText(searchHistory.getKeyword());
            mBinding.searchLayout.deleteLayoutRequestFocus();
        });
        loadSearchHistoryData();
        initSearchTipsLayout();
    }

    private void loadSearchHistoryData() {
        // Reads every history row, newest SearchTime first.
        List<LautSearchHistory> lautSearchHistories = DatabaseManager.getSession().getLautSearchHistoryDao().queryBuilder().orderDesc(LautSearchHistoryDao.Properties.SearchTime).build().list();
        List<LautSearchHistory> historyList;
        // Only the 10 most recent keywords are shown. subList is a view backed by the query
        // result, not a copy.
        if (lautSearchHistories.size() > 10){
            historyList = lautSearchHistories.subList(0, 10);
        }else{
            historyList = lautSearchHistories;
        }
        mSearchHistoryAdapter.setList(historyList);
    }

    private void initSearchLayout() {
        mBinding.searchLayout.setSearchHint(getString(R.string.station_search_station_tips));
        mBinding.searchLayout.setSearchTextListener(new SearchLayout.SearchTextListener(){
            @Override
            public void onSearchTextChange(String text) {
                // Empty text hides the results and falls back to the history or tips view.
                if (TextUtils.isEmpty(text)){
                    mBinding.recyclerView.setVisibility(View.GONE);
                    initSearchTipsLayout();
                }else{
                    mBinding.recyclerView.setVisibility(View.VISIBLE);
                    mBinding.searchHistoryLayout.setVisibility(View.GONE);
                    mBinding.tipLayout.setVisibility(View.GONE);
                    // Each text change posts its own runnable. After 100 ms it starts the query
                    // from offset 0 and clears focusPosition so paging starts again for the new
                    // query.
                    new Handler().postDelayed(() -> {
                        offset = 0;
                        focusPosition = 0;
                        mIsRefresh = true;
                        searchStation();
                    }, 100);
                }
            }
            @Override
            public void clearSearchText(String text) {
                // Blank or whitespace-only text is not saved. Otherwise the trimmed keyword is
                // stored and the history list reloaded.
                if (!TextUtils.isEmpty(text.trim())){
                    StationSearchUtils.saveSearchHistory(text.trim());
                    initHistorySearchData();
                }
            }
        });
    }

    private void searchStation() {
        // Reads the live text at request time, so a delayed or paging call always searches what
        // the box holds now.
        String searchText=mBinding.searchLayout.getSearchEditText().getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)){
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // Requests a page of 100 with the current offset. The result arrives in onSuccess or
            // onError on this activity.
            LAutFmApiUtils.getInstance().getSearchStation(searchText,100,offset,this);
        }
    }

    private void initSearchTipsLayout() {
        // True when at least one history row exists. That case shows the history section,
        // otherwise the empty-history tips. Results and the no-data view are hidden either way.
        boolean historyEmpty=DatabaseManager.getSession().getLautSearchHistoryDao().count()>0;
        if (historyEmpty){
            mBinding.tipLayout.setVisibility(View.GONE);
            mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.GONE);
        }else{
            mBinding.tipLayout.setVisibility(View.VISIBLE);
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.GONE);

        }
    }

    @Override
    public void onSuccess(SearchStationBean searchStationBean) {
        mBinding.progressBar.setVisibility(View.GONE);
        // Stored before mapping so the attach listener can compare it with the updated item count.
        mTotal=searchStationBean.getTotal().getValue();
        List<SearchStationBean.ResultsBean> results = searchStationBean.getResults();
        List<LautStationBean> stationBeans=new ArrayList<>();
        for (SearchStationBean.ResultsBean resultsBean : results) {
            SearchStationBean.ResultsBean.StationBean stationBean = resultsBean.getStation();
            StringBuilder builder=getTopArtists(resultsBean);
            LautStationBean lautStationBean=new LautStationBean();
            lautStationBean.setFormat(stationBean.getFormat());
            lautStationBean.setLocation(stationBean.getLocation());
            lautStationBean.setName(stationBean.getName());
            lautStationBean.setDisplay_name(stationBean.getDisplay_name());
            lautStationBean.setImageUrl(stationBean.getImages().getStation());
            lautStationBean.setStream_url(stationBean.getStream_url());
            // Search results start as not favourite. The search response is not checked for
            // favourites.
            lautStationBean.setFavor(false);
            lautStationBean.setPage_url(stationBean.getPage_url());
            lautStationBean.setStationUrl(stationBean.getApi_urls().getStation());
            lautStationBean.setDescription(stationBean.getDescription());
            lautStationBean.setTop_artists(builder.toString());
            lautStationBean.setCreateTime(System.currentTimeMillis());
            stationBeans.add(lautStationBean);
        }
        // A non-zero offset means this response is a further page of the same query, so it is
        // appended. Offset 0 replaces the list for a new query.
        if (offset > 0){
            mStationsListAdapter.addAll(stationBeans);
        }else{
            mStationsListAdapter.setList(stationBeans);
        }
        // Visibility depends on everything loaded so far, not only on this response's results.
        mBinding.recyclerView.setVisibility(mStationsListAdapter.getItemCount()>0?View.VISIBLE:View.GONE);
        mBinding.noData.setVisibility(mStationsListAdapter.getItemCount()>0?View.GONE:View.VISIBLE);
        // Must run after the offset>0 check above, since it sets the offset the next page request
        // will use.
        offset=searchStationBean.getNext_offset();
    }

    @Override
    public void onError(String error) {
        // Only a failed first page shows the no-data view. A failed later page leaves the loaded
        // results visible.
        if (offset == 0){
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.VISIBLE);
        }
        mBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.deleteHistory){
            ConfirmDialog<Object> confirmDialog=new ConfirmDialog<>(this);
            confirmDialog.setMessage(R.string.msg_delete_search_history);
            // On confirm, all history rows are deleted and the tips view is chosen again. With no
            // rows left, that hides the history section.
            confirmDialog.setOnConfirmListener((view, data) -> {
                DatabaseManager.getSession().getLautSearchHistoryDao().deleteAll();
                initSearchTipsLayout();
            });
            confirmDialog.show();
        }
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<LautStationBean> list, int position) {
    }

    @Override
    public boolean onItemKey(View v, int keyCode, KeyEvent event, List<LautStationBean> list, int position) {
        // Menu key press on a station row opens the bottom menu for that station and consumes the
        // event. Other keys and key-up events pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU){
            LautStationBean lautStationBean = list.get(position);
            BottomStationMenuDialog bottomStationMenuDialog = new BottomStationMenuDialog(this, lautStationBean, "");
            bottomStationMenuDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View v, List<LautStationBean> lautStationBeans, int position) {
        LautStationBean lautStationBean=lautStationBeans.get(position);
        // Station details are opened by station name only.
        LautStationDetailsActivity.goStationDetails(LautSearchActivity.this, lautStationBean.getName());
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        // Guards a music state callback that may arrive after MusicManager.attach but before
        // initSearchResult has created the adapter.
        if (mStationsListAdapter!=null)
            mStationsListAdapter.setMusicState(musicState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Builds a label from at most the first two top artists. ["A","B","C"] gives "A,B", ["A",""]
     * gives "A", and a null or empty list gives "".
     */
    private static StringBuilder getTopArtists(SearchStationBean.ResultsBean resultsBean) {
        List<String> top_artists = resultsBean.getStation().getTop_artists();
        StringBuilder builder=new StringBuilder();
        if (top_artists!=null && !top_artists.isEmpty()){
            if (top_artists.size()>=2){
                String s = top_artists.get(1);
                builder.append(top_artists.get(0));
                if (!TextUtils.isEmpty(s)){
                    builder.append(",");
                    builder.append(top_artists.get(1));
                }
            }else{
                builder.append(top_artists.get(0));
            }
        }
        return builder;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back press saves the current non-blank trimmed query to history, then finishes and
        // consumes the event, so the default Back handling never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            String searchText = mBinding.searchLayout.getSearchText();
            if (!TextUtils.isEmpty(searchText.trim())){
                StationSearchUtils.saveSearchHistory(searchText.trim());
            }
            this.finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
