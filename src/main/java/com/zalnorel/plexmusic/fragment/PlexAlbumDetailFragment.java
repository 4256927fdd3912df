package com.zalnorel.plexmusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.plexapi.PlexServerApi;
import com.zalnorel.plexapi.bean.PlexMediaDetailInfo;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexapi.callback.PlexApiCallback;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.adapter.PlexMusicListAdapter;
import com.zalnorel.plexmusic.base.PlexBaseFragment;
import com.zalnorel.plexmusic.databinding.ActivityPlexAlbumDetailBinding;
import com.zalnorel.plexmusic.image.GlideUtils;
import com.zalnorel.plexmusic.utils.PlexMediaTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The album page of the land screens (PlexAlbumDetailActivity on phones), over the same layout:
 * the album ("plex_album" argument) with its metadata, then its tracks; play, shuffle and a tapped
 * track play the album on the device. Back removes the page.
 */
public class PlexAlbumDetailFragment extends PlexBaseFragment implements View.OnClickListener {
    private static final String KEY_ALBUM = "plex_album";

    private ActivityPlexAlbumDetailBinding mBinding;
    private PlexMusicListAdapter musicListAdapter;
    private MetadataDTO mPlexAlbum;
    private MetadataDTO metadataDTO;
    private List<MetadataDTO> musicList = new ArrayList<>();
    private String mListUrl = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlexAlbum = (MetadataDTO) getArguments().getSerializable(KEY_ALBUM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ActivityPlexAlbumDetailBinding.inflate(inflater, container, false);
        mProgressBar = mBinding.progressBar;
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        musicListAdapter = new PlexMusicListAdapter(getContext(), PlexMusicListAdapter.MODE_ALBUM);
        mBinding.musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener((view, data, position) -> play(data.get(position).getRatingKey(), false, -1));
        if (mPlexAlbum != null) {
            getAlbumDetailInfo("/library/metadata/" + mPlexAlbum.getRatingKey(), false);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            remove();
        } else if (id == R.id.play || id == R.id.shufflePlay) {
            if (musicList.isEmpty()) {
                toast(getString(R.string.plex_msg_no_song_canplay));
                return;
            }
            boolean shuffle = id == R.id.shufflePlay;
            int index = shuffle ? new Random().nextInt(musicList.size()) : 0;
            play(musicList.get(index).getRatingKey(), shuffle, shuffle ? 2 : 3);
        }
    }

    @Override
    public boolean onBackPressed() {
        remove();
        return true;
    }

    private void play(String ratingKey, boolean isShufflePlay, int playMode) {
        if (!mListUrl.isEmpty()) {
            PlexMediaTool.playPlexMusicList(getDevice(), mListUrl, ratingKey, isShufflePlay, playMode);
        }
    }

    /** childrenState false: the album's metadata, which then asks for its tracks (true). */
    private void setAlbumDetailInfo(PlexMediaDetailInfo info, boolean childrenState) {
        try {
            if (!childrenState) {
                metadataDTO = info.getMediaContainer().getMetadata().get(0);
                mBinding.albumName.setText(metadataDTO.getTitle());
                mBinding.tvTitle2.setText(metadataDTO.getTitle());
                mBinding.artistName.setText(metadataDTO.getParentTitle());
                if (metadataDTO.getYear() > 0) {
                    mBinding.date.setVisibility(View.VISIBLE);
                    mBinding.date.setText(String.valueOf(metadataDTO.getYear()));
                }
                if (metadataDTO.getThumb() != null) {
                    GlideUtils.loadImageByCache(requireContext(), metadataDTO.getThumb(), R.drawable.plex_music_album_default, mBinding.albumCover);
                    GlideUtils.loadBlurImageByCache(requireContext(), metadataDTO.getThumb(), mBinding.albumBg);
                } else {
                    GlideUtils.loadImageByCache(requireContext(), R.drawable.plex_music_album_default, mBinding.albumCover);
                }
                getAlbumDetailInfo(metadataDTO.getKey(), true);
            } else {
                musicList = info.getMediaContainer().getMetadata();
                if (musicList == null) {
                    musicList = new ArrayList<>();
                }
                mBinding.number.setText(String.format(getString(R.string.plex_artist_song_counts), musicList.size()));
                if (!musicList.isEmpty()) {
                    mListUrl = PlexConfig.getServerAddress(requireContext()) + metadataDTO.getKey() + "?checkFiles=1";
                    musicListAdapter.setList(musicList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAlbumDetailInfo(String url, boolean childState) {
        PlexServerApi.getInstance(requireContext()).getPlexMediaDetailInfo(new PlexApiCallback<PlexMediaDetailInfo>() {
            @Override
            public void onNext(PlexMediaDetailInfo info) {
                setAlbumDetailInfo(info, childState);
            }

            @Override
            public void onStart() {
                super.onStart();
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(LOAD_DATA_SUC);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(LOAD_DATA_SUC);
            }
        }, url, true);
    }
}
