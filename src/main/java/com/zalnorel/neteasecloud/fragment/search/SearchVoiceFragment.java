package com.zalnorel.neteasecloud.fragment.search;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.neteaseapi.bean.SearchVoiceResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.google.gson.Gson;
import com.zalnorel.neteasecloud.adapter.search.SearchVoiceListAdapter;

import java.net.URLEncoder;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The episodes found; a tapped one plays on the device.
 */
public class SearchVoiceFragment extends SearchResultFragment<VoiceVO, SearchVoiceResult> {

    public static SearchVoiceFragment newInstance() {
        return new SearchVoiceFragment();
    }

    @Override
    protected BaseRecyclerAdapter<VoiceVO, ?> createAdapter() {
        return new SearchVoiceListAdapter(requireContext());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireContext());
    }

    @Override
    protected void request(String keyword, int limit, int offset, NeteaseCloudApiCallback<ApiResult<SearchVoiceResult>> callback) {
        NeteaseApi.getInstance(requireContext()).getSearchApiModel().searchVoice(callback, keyword, limit, offset);
    }

    @Override
    protected List<VoiceVO> records(SearchVoiceResult result) {
        return result.getRecords();
    }

    @Override
    protected void onItemClick(VoiceVO item, int position) {
        try {
            // As the podcast screen plays an episode: playType 7, its podcast as the list.
            playRequest("/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=7&listId=" + item.getPodcastId()
                    + "&listOffset=0&voiceJson=" + URLEncoder.encode(new Gson().toJson(item), "UTF-8")
                    + "&isAsc=false&isOpenDetail=true&playMode=-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
