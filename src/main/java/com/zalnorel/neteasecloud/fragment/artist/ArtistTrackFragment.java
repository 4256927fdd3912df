package com.zalnorel.neteasecloud.fragment.artist;

import android.os.Bundle;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.adapter.MusicListAdapter;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.dialog.NeteaseArtistDialog;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseArtistDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseTrackListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The artist's songs, the first page of the artist screen, in the order hotType names (1 hot,
 * 2 newest). The activity's buttons reach it by event (play, shuffle play, more, order); the
 * fragment form of the screen calls it as its OnArtistDetailListener.
 */
public class ArtistTrackFragment extends NeteaseTrackListFragment implements NeteaseArtistDetailFragment.OnArtistDetailListener {

    private Artist mArtist;
    private int hotType = 1;

    public static ArtistTrackFragment newInstance(Artist artist) {
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        ArtistTrackFragment fragment = new ArtistTrackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ArtistTrackFragment newInstance(NeteaseArtistDetailFragment host, Artist artist) {
        ArtistTrackFragment fragment = newInstance(artist);
        host.setOnArtistDetailListener(fragment);
        return fragment;
    }

    private Artist artist() {
        if (mArtist == null && getArguments() != null) {
            mArtist = (Artist) getArguments().getSerializable("artist");
        }
        return mArtist;
    }

    @Override
    protected MusicListAdapter createAdapter() {
        MusicListAdapter adapter = super.createAdapter();
        adapter.setArtistDetail(true);
        adapter.setArtistTopTrack(true);
        return adapter;
    }

    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    protected String getTitle() {
        return artist() == null ? "" : artist().getName();
    }

    @Override
    protected void loadTracks(int limit, int offset) {
        if (artist() == null) {
            onLoadError();
            return;
        }
        NeteaseApi.getInstance(requireContext()).getArtistApiModel().queryArtistTopSongListByPage(new NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>>() {
            @Override
            public void onNext(ApiResult<List<MusicInfo>> result) {
                setTrackData(result.getData(), offset);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadError();
            }
        }, artist().getId(), hotType, limit, offset);
    }

    @Override
    protected String playUrl(MusicInfo musicInfo) {
        return playUrl(musicInfo.getId(), musicInfo.getPlLevel(), false);
    }

    private String playUrl(String songId, String plLevel, boolean shuffle) {
        return "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=3&listId=" + artist().getId()
                + "&artistHotType=" + hotType + "&songId=" + songId + "&plLevel=" + plLevel
                + "&isShufflePlay=" + shuffle + "&isOpenDetail=true&playMode=" + (shuffle ? 2 : 3);
    }

    @Subscribe
    @Override
    public void onEvent(NeteaseEvent event) {
        String message = event.getMessage();
        if ("playArtistTracks".equals(message)) {
            play();
        } else if ("shufflePlayArtistTracks".equals(message)) {
            shufflePlay();
        } else if ("showArtistMoreDialog".equals(message)) {
            more();
        } else if ("updateArtistHotType".equals(message) && event.getData() instanceof Integer) {
            updateArtistHotType((Integer) event.getData());
        }
    }

    @Override
    public void play() {
        playFirst(false);
    }

    @Override
    public void shufflePlay() {
        playFirst(true);
    }

    private void playFirst(boolean shuffle) {
        if (musicInfoList.isEmpty() || artist() == null) {
            return;
        }
        MusicInfo first = musicInfoList.get(0);
        playRequest(playUrl(first.getId(), first.getPlLevel(), shuffle));
    }

    @Override
    public void updateArtistHotType(int hotType) {
        this.hotType = hotType;
        offset = 0;
        loadTracks(limit, offset);
    }

    @Override
    public void more() {
        if (artist() != null && getContext() != null) {
            new NeteaseArtistDialog(getContext(), getDevice(), artist(), hotType).show();
        }
    }
}
