package com.zalnorel.neteasecloud.fragment.netease;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.HiresVoContent;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;

/**
 * The Hi-Res songs (discover entry "Hi-Res"); a tapped song is played alone.
 */
public class NeteaseHiresContentFragment extends NeteaseTrackListFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.netease_hires_content);
    }

    @Override
    protected void loadTracks(int limit, int offset) {
        if (offset > 0) {
            return;
        }
        NeteaseApi.getInstance(requireContext()).getSongApiModel().getHiresContent(new NeteaseCloudApiCallback<ApiResult<HiresVoContent>>() {
            @Override
            public void onNext(ApiResult<HiresVoContent> result) {
                setTrackData(result.getData() == null ? null : result.getData().getRecords(), 0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadError();
            }
        }, "SONG", false, 0);
    }

    @Override
    protected String playUrl(MusicInfo musicInfo) {
        return singleSongPlayUrl(musicInfo);
    }

    static String singleSongPlayUrl(MusicInfo musicInfo) {
        return "/ZidooMusicControl/v2/playNeteaseCloudMusicList?playType=0&songId=" + musicInfo.getId()
                + "&plLevel=" + musicInfo.getPlLevel() + "&isShufflePlay=false&isOpenDetail=true&playMode=-1";
    }
}
