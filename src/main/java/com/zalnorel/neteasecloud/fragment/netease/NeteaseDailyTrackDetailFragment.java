package com.zalnorel.neteasecloud.fragment.netease;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;

import java.util.List;

/**
 * The daily recommended songs, the fragment form of NeteaseDailyTrackDetailActivity; all come in
 * one page.
 */
public class NeteaseDailyTrackDetailFragment extends NeteaseTrackListFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.netease_daily_recommend);
    }

    @Override
    protected void loadTracks(int limit, int offset) {
        if (offset > 0) {
            return;
        }
        NeteaseApi.getInstance(requireContext()).getRecommendApiModel().loadDailyRecommendPlaylist(new NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>>() {
            @Override
            public void onNext(ApiResult<List<MusicInfo>> result) {
                setTrackData(result.getData(), 0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadError();
            }
        }, limit);
    }

    @Override
    protected String playUrl(MusicInfo musicInfo) {
        // As NeteaseDailyTrackDetailActivity: playType 6, the chosen song first.
        return "/ZidooMusicControl/v2/playNeteaseCloudMusicList?playType=6&songId=" + musicInfo.getId()
                + "&plLevel=" + musicInfo.getPlLevel() + "&isShufflePlay=false&isOpenDetail=true&playMode=-1";
    }
}
