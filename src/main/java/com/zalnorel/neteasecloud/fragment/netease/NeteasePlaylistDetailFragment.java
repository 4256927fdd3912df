package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.adapter.MusicListAdapter;

import java.util.List;

/**
 * A playlist's songs, the fragment form of NeteasePlaylistDetailActivity. type 1 is one of the
 * user's own playlists (songs can be removed), isUser marks the user's liked-songs list.
 */
public class NeteasePlaylistDetailFragment extends NeteaseTrackListFragment {

    private Playlist mPlaylist;

    public static NeteasePlaylistDetailFragment newInstance(Playlist playlist) {
        return newInstance(playlist, 0, null, false);
    }

    public static NeteasePlaylistDetailFragment newInstance(Playlist playlist, int type, String userNickName, boolean isUser) {
        Bundle args = new Bundle();
        args.putSerializable("playlist", playlist);
        args.putInt("type", type);
        args.putString("userNickName", userNickName);
        args.putBoolean("isUser", isUser);
        NeteasePlaylistDetailFragment fragment = new NeteasePlaylistDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Playlist playlist() {
        if (mPlaylist == null && getArguments() != null) {
            mPlaylist = (Playlist) getArguments().getSerializable("playlist");
        }
        return mPlaylist;
    }

    @Override
    protected MusicListAdapter createAdapter() {
        Bundle args = requireArguments();
        return new MusicListAdapter(requireContext(), getDevice(), 1, playlist(), args.getBoolean("isUser"), args.getInt("type") == 1);
    }

    @Override
    protected String getTitle() {
        return playlist() == null ? "" : playlist().getName();
    }

    @Override
    protected void loadTracks(int limit, int offset) {
        if (playlist() == null) {
            onLoadError();
            return;
        }
        NeteaseApi.getInstance(requireContext()).getMyPlaylistApiModel().fetchMusicInfoDetail(new NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>>() {
            @Override
            public void onNext(ApiResult<List<MusicInfo>> result) {
                setTrackData(result.getData(), offset);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadError();
            }
        }, playlist().getId(), limit, offset);
    }

    @Override
    protected String playUrl(MusicInfo musicInfo) {
        return playlistPlayUrl(playlist(), musicInfo);
    }
}
