/*
 * Searches online podcasts by typed text and switches between four areas: a saved-history panel, a
 * tip panel, a result list and a no-data view. Each text change cancels any pending search and, if
 * the text is not empty, schedules one 100 ms later. The search reads which of three API calls to
 * use from a stored preference, and the same preference key is handed to the sort dialog. A reply
 * is applied only if its query still equals mLatestQuery, so a late reply for older text cannot
 * overwrite newer results. Search text is saved to the history table when it is cleared, and the
 * history bubbles are then rebuilt from that table.
 */
package com.selnolia.podcastui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.PodcastSearchHistoryInfo;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selnolia.control.phone.database.PodcastSearchHistoryInfoDao;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastSearchAdapter;
import com.selnolia.podcastui.adapter.PodcastSearchHistoryAdapter;
import com.selnolia.podcastui.base.PodcastBaseActivity;
import com.selnolia.podcastui.bean.PodcastSearchBean;
import com.selnolia.podcastui.databinding.ActivityPodcastSearchBinding;
import com.selnolia.podcastui.dialog.BottomPodcastSortDialog;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.utils.PodcastSearchHistoryUtils;
import com.selnolia.view.SearchLayout;
import com.selnolia.view.SpaceItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 播客搜索
 */
public class PodcastSearchActivity extends PodcastBaseActivity implements BaseRecyclerAdapter.OnItemClickListener<PodcastSearchBean>,
        BaseRecyclerAdapter.OnItemKeyListener<PodcastSearchBean>, View.OnClickListener, BottomPodcastSortDialog.OnSortListener{

    private PodcastSearchAdapter mSearchAdapter;
    private ActivityPodcastSearchBinding mBinding;

    private PodcastSearchHistoryAdapter mHistoryAdapter;

    /**
     * Used only to debounce typing: every text change clears all its queued callbacks before
     * posting a new search.
     */
    private final Handler mSearchHandler = new Handler();
    /**
     * Holds the newest search text so that replies to earlier queries can be recognised and
     * dropped.
     */
    private String mLatestQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPodcastSearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // onCreate only inflates the layout and calls connectService; the three areas are built in
        // the initView override.
        connectService();
    }

    @Override
    public void initView() {
        initSearchLayout();
        initHistorySearchData();
        initSearchResult();
    }

    private void initSearchResult() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(0,0,0,0,40,40));
        mSearchAdapter = new PodcastSearchAdapter(this);
        mBinding.recyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(this::onItemClick);
        mSearchAdapter.setOnItemKeyListener(this::onItemKey);
    }

    private void initSearchTipsLayout(){
        // Decides which panel shows when no query is typed: the history panel if any saved search
        // exists, otherwise the tip panel. The no-data view is hidden in both branches.
        long count = DatabaseManager.getSession().getPodcastSearchHistoryInfoDao().queryBuilder().count();
        if (count > 0){
            mBinding.tipLayout.setVisibility(View.GONE);
            mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.GONE);
        }else {
            mBinding.tipLayout.setVisibility(View.VISIBLE);
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.GONE);
        }
    }

    private void initHistorySearchData(){
        // This method runs again after each saved search, so the adapter and layout manager are
        // recreated and the history list is rebuilt from the database rather than patched.
        mBinding.deleteHistory.setOnClickListener(this);

        mHistoryAdapter = new PodcastSearchHistoryAdapter(this);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.historyList.setLayoutManager(layoutManager);
        mBinding.historyList.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener((v, data, position) -> {
            PodcastSearchHistoryInfo bean = data.get(position);
            // A tapped bubble fills the search field with its saved text.
            mBinding.searchLayout.setSearchText(bean.getSearchName());
            mBinding.searchLayout.deleteLayoutRequestFocus();
        });
        loadSearchHistoryData();
        initSearchTipsLayout();
    }

    private void loadSearchHistoryData(){
        // Rows are ordered by SearchTime ascending, so the oldest come first. With 14 saved
        // searches, the bubbles show rows 0 to 9, the ten oldest; subList is a view over tempList,
        // not a copy.
        List<PodcastSearchHistoryInfo> tempList =  DatabaseManager.getSession().getPodcastSearchHistoryInfoDao().queryBuilder().orderAsc(PodcastSearchHistoryInfoDao.Properties.SearchTime).list();
        List<PodcastSearchHistoryInfo> bubbleList ;
        if (tempList.size() > 10){
            bubbleList  = tempList.subList(0, 10);
        }else {
            bubbleList = tempList;
        }
        mHistoryAdapter.setList(bubbleList);
    }

    @Override
    public void onItemClick(View v, List<PodcastSearchBean> data, int position) {
        Intent intent = new Intent(PodcastSearchActivity.this, PodcastDetailsActivity.class);
        intent.putExtra("form","onlinePodcast");
        intent.putExtra("feedUrl",data.get(position).getFeedUrl());
        startActivity(intent);
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<PodcastSearchBean> data, int position) {

        return false;
    }

    private void initSearchLayout() {

        mBinding.searchLayout.setSearchRightIcon(R.drawable.podcast_filter_selector, true,this);
        mBinding.searchLayout.setSearchHint(getString(R.string.podcast_tv_tips));
        mBinding.searchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {
            @Override
            public void onSearchTextChange(String s) {
                // Recorded before anything is scheduled, so any reply for a previous query already
                // fails the equality check.
                mLatestQuery = s;
                // Drops a search still inside its 100 ms wait. If "a" becomes "ab" within 100 ms,
                // only "ab" is requested.
                mSearchHandler.removeCallbacksAndMessages(null);
                if (TextUtils.isEmpty(s)) {
                    mBinding.recyclerView.setVisibility(View.GONE);
                    // Empty text hands the choice of the history or tip panel back to
                    // initSearchTipsLayout.
                    initSearchTipsLayout();
                } else {
                    mBinding.recyclerView.setVisibility(View.VISIBLE);
                    mBinding.searchHistoryLayout.setVisibility(View.GONE);
                    mBinding.tipLayout.setVisibility(View.GONE);
                    // The lambda captures this change's text, and the reply callbacks compare that
                    // same text with mLatestQuery.
                    mSearchHandler.postDelayed(() -> searchPodcast(s),100);

                }
            }

            @Override
            public void clearSearchText(String s) {
               // The text being cleared is trimmed first, so whitespace-only input is never saved.
               // Non-blank text is stored, and then the history panel is rebuilt to include it.
               if (!TextUtils.isEmpty(s.trim())){
                   PodcastSearchHistoryUtils.savePodcastSearchHistory(s.trim());
                   initHistorySearchData();
               }
            }

        });
    }

    private void searchPodcast(String inputText){
        // Reads the index from the "config" preferences with a default of 0. onClick passes the
        // same key name "podcast_search_type" to BottomPodcastSortDialog.
        Integer searchTypeIndex = (Integer) SPUtil.get(this, "config", "podcast_search_type", 0);
        int searchType = Integer.valueOf(searchTypeIndex == null ? 0 : searchTypeIndex);
        Observable observable = null;
        // Indexes 0, 1 and 2 each pick one of three API calls. Any other value leaves observable
        // null, and no request is made.
        switch (searchType) {
            case 0:
                observable = PodcastRetrofitUtil.getInstance().getApiService().getSearchPodcasts(inputText);
                break;
            case 1:
                observable = PodcastRetrofitUtil.getInstance().getApiService().getSearchApplePodcasts(inputText);
                break;
            case 2:
                observable = PodcastRetrofitUtil.getInstance().getApiService().getSearchFyydPodcasts(inputText);
                break;
        }
        if (observable != null) {
            observable.compose(RxHelper.observableIO2Main(this))
                    .subscribe(new BaseObserver<List<PodcastSearchBean>>(this,true) {
                        @Override
                        public void onSuccess(List<PodcastSearchBean> body) {
                            // If "cat" was typed and then "cats", a late reply for "cat" returns
                            // here because mLatestQuery is "cats".
                            if (!inputText.equals(mLatestQuery)) {
                                return;
                            }
                            // A null or empty body shows the no-data view and leaves the adapter's
                            // previous list in place but hidden.
                            if (body == null || body.isEmpty()){
                                mBinding.recyclerView.setVisibility(View.GONE);
                                mBinding.noData.setVisibility(View.VISIBLE);
                            }else {
                                mBinding.recyclerView.setVisibility(View.VISIBLE);
                                mBinding.noData.setVisibility(View.GONE);
                                mSearchAdapter.setList(body);
                            }

                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            // The same staleness check applies to failures, so an old error cannot
                            // hide results for newer text.
                            if (!inputText.equals(mLatestQuery)) {
                                return;
                            }
                            mBinding.recyclerView.setVisibility(View.GONE);
                            mBinding.noData.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Two sources route here: deleteHistory, registered in initHistorySearchData, and the
        // search layout's right icon, registered with this in initSearchLayout.
        if (v.getId() == R.id.deleteHistory) {
            new ConfirmDialog(PodcastSearchActivity.this).setTip(R.string.tip)
                    .setMessage(R.string.podcast_msg_delete_search_history)
                    .setOnConfirmListener((dialog, object) -> {
                // After all history rows are deleted the count is 0, so initSearchTipsLayout
                // switches to the tip panel.
                DatabaseManager.getSession().getPodcastSearchHistoryInfoDao().deleteAll();
                initSearchTipsLayout();
            }).show();
        }else if (v.getId() == R.id.iv_icon) {
            new BottomPodcastSortDialog(this, this).show("podcast_search_type");
        }
    }

    @Override
    public void onSort(int type) {
        // Writing the current trimmed text back into the field is how the search is re-run, and
        // searchPodcast then reads the newly chosen type from preferences.
        mBinding.searchLayout.setSearchText(mBinding.searchLayout.getSearchEditText().getText().toString().trim());
    }
}
