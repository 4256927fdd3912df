package com.zalnorel.neteasecloud.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentSearchResultBinding;
import com.zalnorel.neteasecloud.util.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * One page of the search screen's results (songs, playlists, albums, artists, podcasts,
 * episodes). NeteaseSearchActivity broadcasts "startSearch" with the keyword; each page then asks
 * the search API for its kind and shows the rows, or its empty text.
 *
 * @param <T> the kind of row
 * @param <P> the API's answer
 */
public abstract class SearchResultFragment<T, P> extends NeteaseBaseFragment {

    protected NeteaseFragmentSearchResultBinding mBinding;
    protected BaseRecyclerAdapter<T, ?> adapter;
    protected String keyword;
    protected int limit = 30;
    protected int offset = 0;
    private final List<T> results = new ArrayList<>();
    private int searchGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentSearchResultBinding.inflate(inflater, container, false);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!TextUtils.isEmpty(keyword) && results.size() >= offset + limit) {
                offset = offset + limit;
                search();
            }
            refreshLayout.finishLoadMore();
        });
        adapter = createAdapter();
        adapter.setOnItemClickListener((view, datas, position) -> onItemClick(datas.get(position), position));
        mBinding.searchResultList.setLayoutManager(createLayoutManager());
        mBinding.searchResultList.setAdapter(adapter);
        return mBinding.getRoot();
    }

    protected abstract BaseRecyclerAdapter<T, ?> createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Asks the search API for one page of this kind.
     */
    protected abstract void request(String keyword, int limit, int offset, NeteaseCloudApiCallback<ApiResult<P>> callback);

    protected abstract List<T> records(P result);

    protected abstract void onItemClick(T item, int position);

    @Subscribe
    @Override
    public void onEvent(NeteaseEvent event) {
        if ("startSearch".equals(event.getMessage()) && event.getData() instanceof String) {
            keyword = (String) event.getData();
            offset = 0;
            searchGeneration++;
            search();
        }
    }

    private void search() {
        if (mBinding == null) {
            return;
        }
        int requestOffset = offset;
        int requestGeneration = searchGeneration;
        mBinding.progressBar.setVisibility(View.VISIBLE);
        request(keyword, limit, requestOffset, new NeteaseCloudApiCallback<ApiResult<P>>() {
            @Override
            public void onNext(ApiResult<P> result) {
                if (mBinding == null || requestGeneration != searchGeneration) {
                    return;
                }
                mBinding.progressBar.setVisibility(View.GONE);
                if (requestOffset == 0) {
                    results.clear();
                }
                List<T> page = result.getData() == null ? null : records(result.getData());
                if (page != null) {
                    results.addAll(page);
                }
                mBinding.noResult.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                mBinding.searchResultList.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.setList(new ArrayList<>(results));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (requestGeneration != searchGeneration) {
                    return;
                }
                if (requestOffset > 0) {
                    offset = requestOffset - limit;
                }
                if (mBinding != null) {
                    mBinding.progressBar.setVisibility(View.GONE);
                    mBinding.noResult.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Sends a play path to the device; only status -2 is told to the user.
     */
    protected void playRequest(String path) {
        OkGo.get(Utils.toUrl(getDevice(), path)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("status") == -2) {
                        ToastUtil.showToast(getContext(), object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
