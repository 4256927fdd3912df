/*
 * Shows the home long-audio feed: a vertical list filled by a QQMusicLongAudioDataLoader, with
 * rows that open full lists when their more button or a category is tapped. The view is built in
 * initView, which onResume schedules 300 ms later only while isLoadData is false, so each new view
 * from onCreateView loads once. refreshData starts the loader with a type in its Bundle,
 * onCreateLoader reads that type back, and onLoadFinished destroys the loader, turns the result
 * into rows and hands them to the adapter. Taps branch on OrientationUtil.getOrientation(): true
 * starts an activity, false shows a pad fragment through the inherited listener or
 * QQPadMainFragment.
 */
package com.zalnorel.qqmusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusic.activity.QQMusicAllLongAudioActivity;
import com.zalnorel.qqmusic.activity.QQMusicListActivity;
import com.zalnorel.qqmusic.adapter.QQLongAudioContentAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.bean.CategoryExtend;
import com.zalnorel.qqmusic.bean.LongAudioContentInfo;
import com.zalnorel.qqmusic.bean.QQLongAudioLoadResult;
import com.zalnorel.qqmusic.bean.QQMusicLongAudioDataLoader;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentHomeLongaudioBinding;
import com.zalnorel.qqmusic.pad.QQPadAllLongAudioFragment;
import com.zalnorel.qqmusic.pad.QQPadListFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.RefreshUtils;
import com.zalnorel.qqmusic.view.CustomClassicsFooter;
import com.zalnorel.qqmusic.view.CustomClassicsHeader;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 首页长音频界面
 */
public class QQMusicHomeLongAudioFragment extends QQMusicBaseFragment implements LoaderManager.LoaderCallbacks<QQLongAudioLoadResult>, QQLongAudioContentAdapter.OnContentItemMoreListener, QQLongAudioContentAdapter.OnContentItemClickListener {
    /**
     * Loader id used by both refreshData's initLoader and onLoadFinished's destroyLoader; both
     * must use the same value, or the destroy misses the running loader.
     */
    public static final int LOADER = 2000;
    private QqmusicFragmentHomeLongaudioBinding mBinding;
    private QQLongAudioContentAdapter contentAdapter;
    /**
     * Bound to the main looper so the delayed initView from onResume runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true only in onLoadFinished; while it is false, each onResume schedules initView
     * again.
     */
    private boolean isLoadData = false;

    public static QQMusicHomeLongAudioFragment newInstance() {
        QQMusicHomeLongAudioFragment fragment = new QQMusicHomeLongAudioFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = QqmusicFragmentHomeLongaudioBinding.inflate(getLayoutInflater());
        // Reset for each new view so the next onResume builds and loads it, even if an earlier
        // view had already finished loading.
        isLoadData = false;
        return mBinding.getRoot();
    }

    /**
     * Builds the adapter and the refresh layout on the current binding and starts the first load;
     * it runs from onResume's delayed task, not from onCreateView.
     */
    private void initView() {
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        contentAdapter = new QQLongAudioContentAdapter(getContext());
        // The fragment's inherited listener is passed on so the adapter can switch fragments the
        // same way this class does.
        contentAdapter.setFragmentListener(listener);
        contentAdapter.setOnContentItemMoreListener(this);
        contentAdapter.setOnContentItemClickListener(this);
        mBinding.contentList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.contentList.setAdapter(contentAdapter);

        final CustomClassicsHeader header = new CustomClassicsHeader(getContext());
        header.setEnableLastTime(false);

        RefreshUtils.setFavoriteClassicsHeader(mBinding.refreshLayout, header, 0);
        mBinding.refreshLayout.setRefreshHeader(header);

        CustomClassicsFooter footer = new CustomClassicsFooter(getContext());
        footer.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        mBinding.refreshLayout.setRefreshFooter(footer);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull spinner closes at once; progress is then shown by pbLoad from
                // refreshData until onLoadFinished hides it.
                refreshlayout.finishRefresh();
                refreshData(-1);
            }
        });
        // Paging is off: no more data is flagged and load-more is disabled, and the listener below
        // only closes the footer if it is ever triggered.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });

        // -1 is the only type this fragment requests, and the only type onLoadFinished turns into
        // rows.
        refreshData(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs when the task fires, so a load that finished during the 300 ms delay
        // skips initView.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoadData) {
                    initView();
                }
            }
        }, 300);
    }

    /**
     * 刷新数据
     */
    private void refreshData(int type) {
        // Without an attached fragment the LoaderManager and binding cannot be used, so the
        // request is dropped and pbLoad is left as it was.
        if (isDetached()) {
            return;
        }
        if (isAdded()) {
            mBinding.pbLoad.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // initLoader reuses a live loader with the same id and ignores the new bundle; because
            // onLoadFinished destroys the loader, each call here gets a fresh loader with its own
            // type.
            LoaderManager.getInstance(this).initLoader(LOADER, bundle, this);
        }
    }


    @Override
    public Loader<QQLongAudioLoadResult> onCreateLoader(int id, @Nullable Bundle args) {
        // Falls back to -1 when no bundle is given; Bundle.getInt returns 0 if a bundle lacks the
        // key.
        int rType = -1;
        if (args != null) {
            rType = args.getInt("type");
        }
        // requireContext throws when the fragment has no context; refreshData's isAdded check runs
        // before this point.
        return new QQMusicLongAudioDataLoader(requireContext(), rType);
    }

    @Override
    public void onLoadFinished(Loader<QQLongAudioLoadResult> loader, QQLongAudioLoadResult data) {
        // Destroyed first so the next refreshData creates a new loader through onCreateLoader
        // instead of getting this result delivered again.
        LoaderManager.getInstance(this).destroyLoader(LOADER);
        isLoadData = true;
        // Rows keep a fixed order: category, ranking, guess-like, then every hot item, and null
        // sections are skipped. For example, category and guess-like present, ranking null and
        // three hot items give five rows.
        List<LongAudioContentInfo> dataList = new ArrayList<>();
        // On failure, or for another type, the adapter keeps its previous list, while isLoadData
        // stays true so later resumes do not retry.
        if (data.isSuccess()) {
            if (data.getType() == -1) {
                LongAudioContentInfo categoryInfo = data.getCategoryInfo();
                if (categoryInfo != null) {
                    dataList.add(categoryInfo);
                }

                LongAudioContentInfo rankCategory = data.getRankCategory();
                if (rankCategory != null) {
                    dataList.add(rankCategory);
                }

                LongAudioContentInfo guessLikeInfo = data.getGuessLikeInfo();
                if (guessLikeInfo != null) {
                    dataList.add(guessLikeInfo);
                }

                List<LongAudioContentInfo> hotLongAudioInfoList = data.getHotLongAudioInfoList();
                if (hotLongAudioInfoList != null && !hotLongAudioInfoList.isEmpty()) {
                    dataList.addAll(hotLongAudioInfoList);
                }
                contentAdapter.setList(dataList);
            }
        }
        // Hidden on every outcome, whether the load succeeded or not.
        mBinding.pbLoad.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<QQLongAudioLoadResult> loader) {

    }

    @Override
    public void onItemMoreClick(LongAudioContentInfo data, int position) {
        // Only rows of type 1 open the full list, and other types do nothing here; the row's
        // category list is sent as a JSON string together with type 41.
        if (data.getType() == 1) {
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getLifecycleActivity(), QQMusicAllLongAudioActivity.class);
                intent.putExtra("type", 41);
                intent.putExtra("category", new Gson().toJson(data.getCategoryList()));
                startActivity(intent);
            } else {
                try {
                    // With no listener, the pad main fragment singleton adds the page; otherwise
                    // the listener switches to it and is handed on, so the new page can navigate
                    // the same way.
                    if (listener == null) {
                        QQPadMainFragment.getInstance().addFragment(QQPadAllLongAudioFragment.newInstance(41, JsonUtils.toJson(data.getCategoryList())));
                    } else {
                        listener.onSwitchFragment(QQPadAllLongAudioFragment.newInstance(41, JsonUtils.toJson(data.getCategoryList())).setListener(listener));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemCategoryClick(int type, List<CategoryExtend> categoryList, int position) {
        // position must be a valid index into categoryList; this lookup runs before the try below.
        Category category = categoryList.get(position).getCategory();
        if (OrientationUtil.getOrientation()) {
            // Type 1 maps to list type 41 and any other type to 42; the category name becomes the
            // title, and its sub-categories are sent as Gson JSON.
            if (type == 1) {
                startActivity(new Intent(getContext(), QQMusicListActivity.class).
                        putExtra("type", 41).putExtra("title", category.getName())
                        .putExtra("subCategory", new Gson().toJson(category.getSubCategory())));
            } else {
                startActivity(new Intent(getContext(), QQMusicListActivity.class).
                        putExtra("type", 42).putExtra("title", category.getName())
                        .putExtra("subCategory", new Gson().toJson(category.getSubCategory())));
            }
        } else {
            // Exceptions from the singleton or from the fragment switch are printed, and the tap
            // is dropped.
            try {
                if (listener == null) {
                    if (type == 1) {
                        QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(41, 0, "", category.getName(), new Gson().toJson(category.getSubCategory())));
                    } else {
                        QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(42, 0, "", category.getName(), new Gson().toJson(category.getSubCategory())));
                    }
                } else {
                    if (type == 1) {
                        listener.onSwitchFragment(QQPadListFragment.newInstance(41, 0, "", category.getName(), new Gson().toJson(category.getSubCategory())).setListener(listener));
                    } else {
                        listener.onSwitchFragment(QQPadListFragment.newInstance(42, 0, "", category.getName(), new Gson().toJson(category.getSubCategory())).setListener(listener));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
