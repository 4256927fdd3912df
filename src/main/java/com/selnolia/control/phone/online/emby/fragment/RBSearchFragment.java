package com.selnolia.control.phone.online.emby.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.RBSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selnolia.control.phone.database.RBSearchHistoryDao;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.RBSearchHistoryAdapter;
import com.selnolia.control.phone.online.fragment.RBHomeFragment;
import com.selnolia.view.SearchLayout;

import java.util.List;

/**
 * The radio station search of the tablet radio page (RBFragment's search button): RBSearchActivity's
 * screen as a page. Typed text searches the stations (RBHomeFragment in search mode); the last ten
 * keywords are kept as tags.
 */
public class RBSearchFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    private SearchLayout mSearchLayout;
    private View mSearchHistoryLayout;
    private RecyclerView mHistoryList;
    private RBSearchHistoryAdapter mSearchHistoryAdapter;
    private View mTip_layout;
    private View mFl_content;
    private View mNo_data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_rb_search, container, false);
        mSearchLayout = mView.findViewById(R.id.search_layout);
        mSearchHistoryLayout = mView.findViewById(R.id.searchHistoryLayout);
        mHistoryList = mView.findViewById(R.id.historyList);
        mTip_layout = mView.findViewById(R.id.tip_layout);
        mNo_data = mView.findViewById(R.id.no_data);
        mFl_content = mView.findViewById(R.id.fl_content);
        mView.findViewById(R.id.deleteHistory).setOnClickListener(this);
        mView.findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.title_back).setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commit());
        initSearchLayout();
        initHistorySearchData();
        return mView;
    }

    private void initHistorySearchData() {
        mSearchHistoryAdapter = new RBSearchHistoryAdapter(requireContext());
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(requireContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mHistoryList.setLayoutManager(flexboxLayoutManager);
        mHistoryList.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryAdapter.setOnItemClickListener((view1, list, position) -> {
            mSearchLayout.setSearchText(list.get(position).getKeyword());
            mSearchLayout.deleteLayoutRequestFocus();
        });
        List<RBSearchHistory> list = DatabaseManager.getSession().getRBSearchHistoryDao().queryBuilder()
                .orderDesc(RBSearchHistoryDao.Properties.SearchTime).build().list();
        if (list.size() > 10) {
            list = list.subList(0, 10);
        }
        mSearchHistoryAdapter.setList(list);
        initSearchTipsLayout();
    }

    private void initSearchTipsLayout() {
        boolean hasHistory = DatabaseManager.getSession().getRBSearchHistoryDao().count() > 0;
        mTip_layout.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
        mSearchHistoryLayout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        mFl_content.setVisibility(View.GONE);
        if (hasHistory) {
            mNo_data.setVisibility(View.GONE);
        }
    }

    private void initSearchLayout() {
        mSearchLayout.setSearchHint(getString(R.string.station_search_station_tips));
        mSearchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {
            @Override
            public void onSearchTextChange(String text) {
                if (TextUtils.isEmpty(text)) {
                    mFl_content.setVisibility(View.GONE);
                    initSearchTipsLayout();
                } else {
                    mFl_content.setVisibility(View.VISIBLE);
                    mSearchHistoryLayout.setVisibility(View.GONE);
                    mTip_layout.setVisibility(View.GONE);
                    new Handler().postDelayed(() -> search(text.trim()), 100);
                }
            }

            @Override
            public void clearSearchText(String text) {
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                saveSearchHistory(text.trim());
                initHistorySearchData();
            }
        });
    }

    private void search(String searchText) {
        if (TextUtils.isEmpty(searchText) || !isAdded()) {
            return;
        }
        try {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, RBHomeFragment.newInstance(true, searchText)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.deleteHistory) {
            ConfirmDialog<Object> confirmObjectDialog = new ConfirmDialog<>(requireContext());
            confirmObjectDialog.setMessage(R.string.online_delete_history);
            confirmObjectDialog.setOnConfirmListener((dialogView, data) -> {
                DatabaseManager.getSession().getRBSearchHistoryDao().deleteAll();
                initSearchTipsLayout();
            });
            confirmObjectDialog.show();
        }
    }

    private void saveSearchHistory(String keyword) {
        RBSearchHistory rbSearchHistory = new RBSearchHistory();
        rbSearchHistory.setKeyword(keyword);
        rbSearchHistory.setSearchTime(System.currentTimeMillis());
        RBSearchHistoryDao rbSearchHistoryDao = DatabaseManager.getSession().getRBSearchHistoryDao();
        RBSearchHistory historyDTO = rbSearchHistoryDao.queryBuilder()
                .where(RBSearchHistoryDao.Properties.Keyword.eq(keyword)).unique();
        if (historyDTO != null) {
            rbSearchHistoryDao.delete(historyDTO);
        }
        List<RBSearchHistory> list = rbSearchHistoryDao.queryBuilder()
                .orderAsc(RBSearchHistoryDao.Properties.SearchTime).list();
        if (list.size() >= 10) {
            rbSearchHistoryDao.delete(list.get(0));
        }
        rbSearchHistoryDao.insert(rbSearchHistory);
    }
}
