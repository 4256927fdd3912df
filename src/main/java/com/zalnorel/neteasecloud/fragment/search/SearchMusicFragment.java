package com.zalnorel.neteasecloud.fragment.search;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.SearchMusicResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.search.SearchMusicListAdapter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The songs found; a tapped song plays on the device.
 */
public class SearchMusicFragment extends SearchResultFragment<MusicInfo, SearchMusicResult> {

    public static SearchMusicFragment newInstance() {
        return new SearchMusicFragment();
    }

    @Override
    protected BaseRecyclerAdapter<MusicInfo, ?> createAdapter() {
        return new SearchMusicListAdapter(requireContext(), getDevice());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireContext());
    }

    @Override
    protected void request(String keyword, int limit, int offset, NeteaseCloudApiCallback<ApiResult<SearchMusicResult>> callback) {
        NeteaseApi.getInstance(requireContext()).getSearchApiModel().searchSong(callback, keyword, limit, offset);
    }

    @Override
    protected List<MusicInfo> records(SearchMusicResult result) {
        return result.getRecords();
    }

    @Override
    protected void onItemClick(MusicInfo item, int position) {
        if (!item.isCanPlay()) {
            showToast(getString(item.isCanVipPlay() ? R.string.netease_vip_canplay : R.string.netease_msg_not_play));
            return;
        }
        // A searched song plays on its own (playType 0 with its id).
        playRequest("/ZidooMusicControl/v2/playNeteaseCloudMusicList?playType=0&songId=" + item.getId()
                + "&plLevel=" + item.getPlLevel() + "&isShufflePlay=false&isOpenDetail=true&playMode=-1");
    }
}
