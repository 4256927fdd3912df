package com.zalnorel.plexmusic.fragment.artist;

import android.content.Context;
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
import com.zalnorel.plexmusic.adapter.PlexMusicListAdapter;
import com.zalnorel.plexmusic.base.PlexBaseFragment;
import com.zalnorel.plexmusic.bean.PlexEvent;
import com.zalnorel.plexmusic.databinding.FragmentPlexArtistChildBinding;
import com.zalnorel.plexmusic.utils.PlexMediaTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * All tracks of one artist (/library/metadata/{ratingKey}/allLeaves). Reports their count to the
 * detail screen ("initArtistTrackCount"), plays a tapped track with the rest of the list, and
 * answers the screen's play and shuffle buttons. An artist without tracks of its own hands play
 * and shuffle to the album page (its listener, or the "playAlbumTracks" events).
 */
public class ArtistTrackFragment extends PlexBaseFragment {
    private static final String KEY_ARTIST = "artist";
    private static final String KEY_UUID = "sectionUUID";

    private FragmentPlexArtistChildBinding mBinding;
    private MetadataDTO metadataDTO;
    private String sectionUUID;
    private PlexMusicListAdapter musicListAdapter;
    private List<MetadataDTO> musicList = new ArrayList<>();
    private String mListUrl = "";
    private OnArtistAlbumListener onArtistAlbumListener;

    /** The album page, which plays the artist's albums when the artist has no tracks of its own. */
    public interface OnArtistAlbumListener {
        void play();

        void shufflePlay();
    }

    public static ArtistTrackFragment newInstance(MetadataDTO metadataDTO, String sectionUUID) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ARTIST, metadataDTO);
        args.putString(KEY_UUID, sectionUUID);
        ArtistTrackFragment fragment = new ArtistTrackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnArtistAlbumListener(OnArtistAlbumListener onArtistAlbumListener) {
        this.onArtistAlbumListener = onArtistAlbumListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            metadataDTO = (MetadataDTO) getArguments().getSerializable(KEY_ARTIST);
            sectionUUID = getArguments().getString(KEY_UUID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = FragmentPlexArtistChildBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        musicListAdapter = new PlexMusicListAdapter(getContext(), PlexMusicListAdapter.MODE_LIST);
        mBinding.musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener((view, data, position) -> play(data.get(position).getRatingKey(), false, -1));
        getArtistTracks("/library/metadata/" + metadataDTO.getRatingKey() + "/allLeaves");
    }

    private void getArtistTracks(String path) {
        final Context appContext = requireContext().getApplicationContext();
        PlexServerApi.getInstance(requireContext()).getPlexMediaDetailInfo(new PlexApiCallback<PlexMediaDetailInfo>() {
            @Override
            public void onNext(PlexMediaDetailInfo info) {
                List<MetadataDTO> list = info.getMediaContainer() == null ? null : info.getMediaContainer().getMetadata();
                musicList = list == null ? new ArrayList<>() : list;
                EventBus.getDefault().post(new PlexEvent("initArtistTrackCount", musicList.size()));
                if (musicList.isEmpty()) {
                    mBinding.noData.setVisibility(View.VISIBLE);
                    mBinding.musicList.setVisibility(View.GONE);
                    return;
                }
                mListUrl = PlexConfig.getServerAddress(appContext) + path + "?checkFiles=1";
                mBinding.noData.setVisibility(View.GONE);
                mBinding.musicList.setVisibility(View.VISIBLE);
                musicListAdapter.setList(musicList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.noData.setVisibility(View.VISIBLE);
                mBinding.musicList.setVisibility(View.GONE);
            }
        }, path, false);
    }

    @Override
    @Subscribe
    public void onEvent(PlexEvent event) {
        String msg = event.getMessage();
        boolean shuffle = "shufflePlayArtistTracks".equals(msg);
        if (!shuffle && !"playArtistTracks".equals(msg)) {
            return;
        }
        if (!musicList.isEmpty()) {
            int index = shuffle ? new Random().nextInt(musicList.size()) : 0;
            play(musicList.get(index).getRatingKey(), shuffle, shuffle ? 2 : 3);
        } else if (onArtistAlbumListener != null) {
            if (shuffle) {
                onArtistAlbumListener.shufflePlay();
            } else {
                onArtistAlbumListener.play();
            }
        } else {
            EventBus.getDefault().post(new PlexEvent(shuffle ? "shufflePlayAlbumTracks" : "playAlbumTracks"));
        }
    }

    private void play(String ratingKey, boolean isShufflePlay, int playMode) {
        if (!mListUrl.isEmpty()) {
            PlexMediaTool.playPlexMusicList(getDevice(), mListUrl, ratingKey, isShufflePlay, playMode);
        }
    }
}
