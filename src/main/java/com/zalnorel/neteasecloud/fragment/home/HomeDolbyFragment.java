package com.zalnorel.neteasecloud.fragment.home;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.DolbyVoContent;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseTrackListFragment;

/**
 * The Dolby Atmos tab of the home screen (only on the maker's own devices): the Dolby songs; a
 * tapped song is played alone.
 */
public class HomeDolbyFragment extends NeteaseTrackListFragment {

    public static HomeDolbyFragment newInstance() {
        return new HomeDolbyFragment();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.netease_dolby_content);
    }

    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    protected void loadTracks(int limit, int offset) {
        if (offset > 0) {
            return;
        }
        NeteaseApi.getInstance(requireContext()).getSongApiModel().getDolbyContent(new NeteaseCloudApiCallback<ApiResult<DolbyVoContent>>() {
            @Override
            public void onNext(ApiResult<DolbyVoContent> result) {
                setTrackData(result.getData() == null ? null : result.getData().getRecords(), 0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadError();
            }
        }, "SONG", false, 0, "dolby");
    }

    @Override
    protected String playUrl(MusicInfo musicInfo) {
        return "/ZidooMusicControl/v2/playNeteaseCloudMusicList?playType=0&songId=" + musicInfo.getId()
                + "&plLevel=" + musicInfo.getPlLevel() + "&isShufflePlay=false&isOpenDetail=true&playMode=-1";
    }
}
