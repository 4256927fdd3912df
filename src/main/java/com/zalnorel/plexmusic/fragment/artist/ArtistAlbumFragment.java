/*
 * Shows an artist's albums in a grid and starts album playback on a device through an HTTP control
 * endpoint. When the view is first built, the artist's children are fetched and listed; if there
 * are none, the artist's related hubs are fetched and flattened into the same grid instead. Play
 * and shuffle requests arrive through the event bus or through the track fragment's listener, and
 * both take an album from the grid. Playback then takes two fetches: the album's metadata, then
 * the children under its key. That key is stored in mAlbumKey just before the list URL is built
 * from it, and the URL and the chosen track's rating key are sent to the device.
 */
package com.zalnorel.plexmusic.fragment.artist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.plexapi.PlexServerApi;
import com.zalnorel.plexapi.bean.HubDTO;
import com.zalnorel.plexapi.bean.PlexMediaDetailInfo;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexapi.callback.PlexApiCallback;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.activity.PlexAlbumDetailActivity;
import com.zalnorel.plexmusic.adapter.PlexAlbumGridAdapter;
import com.zalnorel.plexmusic.base.PlexBaseFragment;
import com.zalnorel.plexmusic.bean.PlexEvent;
import com.zalnorel.plexmusic.databinding.FragmentPlexArtistChildBinding;
import com.zalnorel.plexmusic.fragment.PlexAlbumDetailFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * The track fragment is attached only through the second factory; with the first factory no
 * listener is registered, and only events can trigger playback.
 */
public class ArtistAlbumFragment extends PlexBaseFragment implements ArtistTrackFragment.OnArtistAlbumListener {

    /**
     * Bundle keys shared by both factories and onCreate, so the artist and section survive
     * recreation from arguments.
     */
    private static final String KEY_ARTIST = "artist";
    private static final String KEY_UUID = "sectionUUID";

    private FragmentPlexArtistChildBinding mBinding;
    private MetadataDTO metadataDTO;
    private String sectionUUID;

    private PlexAlbumGridAdapter albumAdapter;
    private ArtistTrackFragment artistTrackFragment;
    /**
     * Tracks of the album most recently fetched in the children stage; the chosen track's rating
     * key is taken from here.
     */
    private List<MetadataDTO> musicList = new ArrayList<>();
    /**
     * Rebuilt on every children-stage response from the server address, mAlbumKey and
     * "?checkFiles=1".
     */
    private String mListUrl = "";
    /**
     * Key of the latest children-stage request; it stays empty until the first such response
     * arrives.
     */
    private String mAlbumKey = "";
    /**
     * Replaced wholesale by either the artist's children or the flattened related hubs, then
     * handed to the adapter.
     */
    private List<MetadataDTO> metadataList = new ArrayList<>();

    /**
     * Sets the fields directly and also stores them in arguments; onCreate later reads the
     * arguments back, so both paths end with the same values.
     */
    public static ArtistAlbumFragment newInstance(MetadataDTO metadataDTO, String sectionUUID) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ARTIST, metadataDTO);
        args.putString(KEY_UUID, sectionUUID);
        ArtistAlbumFragment fragment = new ArtistAlbumFragment();
        fragment.setMetadataDTO(metadataDTO);
        fragment.setSectionUUID(sectionUUID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fragment manager and track fragment are kept only in fields, not in the Bundle, so
     * onCreate cannot restore them.
     */
    public static ArtistAlbumFragment newInstance(ArtistTrackFragment artistTrackFragment, MetadataDTO metadataDTO, String sectionUUID, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ARTIST, metadataDTO);
        args.putString(KEY_UUID, sectionUUID);
        ArtistAlbumFragment fragment = new ArtistAlbumFragment();
        fragment.setMFragmentManager(fragmentManager);
        fragment.setMetadataDTO(metadataDTO);
        fragment.setSectionUUID(sectionUUID);
        fragment.setArtistTrackFragment(artistTrackFragment);
        fragment.setArguments(args);
        return fragment;
    }

    public void setArtistTrackFragment(ArtistTrackFragment artistTrackFragment) {
        this.artistTrackFragment = artistTrackFragment;
    }

    public void setSectionUUID(String sectionUUID) {
        this.sectionUUID = sectionUUID;
    }

    public void setMetadataDTO(MetadataDTO metadataDTO) {
        this.metadataDTO = metadataDTO;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over values set through the setters.
        if (getArguments() != null) {
            metadataDTO = (MetadataDTO) getArguments().getSerializable(KEY_ARTIST);
            sectionUUID = getArguments().getString(KEY_UUID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the same root is returned and initView,
        // including its network request, runs once per instance.
        if (mBinding == null) {
            mBinding = FragmentPlexArtistChildBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        // Registering here lets the track fragment call play() and shufflePlay() on this fragment.
        if (artistTrackFragment != null) {
            artistTrackFragment.setOnArtistAlbumListener(this);
        }
        initArtistAlbumView();
        // Must follow initArtistAlbumView, because the response handler writes into albumAdapter;
        // metadataDTO must be non-null here.
        getPlexMusicArtistDetailInfo(metadataDTO.getKey());
    }

    @Override
    @Subscribe
    public void onEvent(PlexEvent event) {
        String msg = event.getMessage();
        if (msg.equals("playAlbumTracks")) {
            List<MetadataDTO> dataList = albumAdapter.getList();
            if (!dataList.isEmpty()) {
                getPlexMusicAlbumDetailInfo("/library/metadata/"+dataList.get(0).getRatingKey(), false, false);
            } else {
                toast(getString(R.string.plex_msg_no_song_canplay));
            }
        } else if (msg.equals("shufflePlayAlbumTracks")) {
            List<MetadataDTO> dataList = albumAdapter.getList();
            if (!dataList.isEmpty()) {
                Random random = new Random();
                // nextInt(size) yields 0 to size-1; with 4 albums any of indices 0 to 3 may be
                // chosen.
                int position = random.nextInt(dataList.size());
                getPlexMusicAlbumDetailInfo("/library/metadata/"+dataList.get(position).getRatingKey(), false, true);
            } else {
                toast(getString(R.string.plex_msg_no_song_canplay));
            }
        }
    }

    @Override
    public void play() {
        List<MetadataDTO> dataList = albumAdapter.getList();
        if (!dataList.isEmpty()) {
            getPlexMusicAlbumDetailInfo("/library/metadata/"+dataList.get(0).getRatingKey(), false, false);
        } else {
            toast(getString(R.string.plex_msg_no_song_canplay));
        }
    }

    @Override
    public void shufflePlay() {
        List<MetadataDTO> dataList = albumAdapter.getList();
        if (!dataList.isEmpty()) {
            Random random = new Random();
            int position = random.nextInt(dataList.size());
            getPlexMusicAlbumDetailInfo("/library/metadata/"+dataList.get(position).getRatingKey(), false, true);
        } else {
            toast(getString(R.string.plex_msg_no_song_canplay));
        }
    }

    private void initArtistAlbumView() {
        // Phones get 3 columns. Otherwise it is 6 when getOrientation() is false and getPhoneSize
        // exceeds 9.0, else 5; for example, a non-phone for which getOrientation() is true gets 5.
        int columns = 5;
        if (OrientationUtil.isPhone(requireActivity())) {
            columns = 3;
        } else if (!OrientationUtil.getOrientation() && OrientationUtil.getPhoneSize(requireActivity()) > 9.0) {
            columns = 6;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getLifecycleActivity(), columns, GridLayoutManager.VERTICAL, false);
        mBinding.musicList.setLayoutManager(layoutManager);
        albumAdapter = new PlexAlbumGridAdapter(getLifecycleActivity(), 1);
        mBinding.musicList.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener((view, dataList, position) -> {
            MetadataDTO item = dataList.get(position);
            // Both branches pass the clicked album under "plex_album". The true case opens a
            // separate activity, while the false case swaps in a detail fragment through
            // switchFragment.
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getLifecycleActivity(), PlexAlbumDetailActivity.class);
                intent.putExtra("plex_album", item);
                startActivity(intent);
            } else {
                PlexAlbumDetailFragment fragment= new PlexAlbumDetailFragment();
                Bundle args = new Bundle();
                args.putSerializable("plex_album", item);
                fragment.setArguments(args);
                switchFragment(fragment);
            }
        });
    }

    private void setPlexArtistDetailInfo(PlexMediaDetailInfo mediaDetailInfo) {
        try {
            // An empty or null child list is not shown as no-data here; it falls through to the
            // related-albums request, whose handler decides visibility.
            metadataList = mediaDetailInfo.getMediaContainer().getMetadata();
            if (metadataList == null || metadataList.isEmpty()) {
                getPlexMusicRelatedAlbums("/library/metadata/" + metadataDTO.getRatingKey() + "/related");
                return;
            }
            mBinding.noData.setVisibility(View.GONE);
            mBinding.musicList.setVisibility(View.VISIBLE);
            albumAdapter.setList(metadataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first non-empty hub list is adopted as metadataList itself, and later hubs are appended
     * into that same list. For example, hubs with 2, 0 and 3 albums give 5 grid items. If hub is
     * null or empty, visibility is left unchanged.
     */
    private void setPlexArtistRelatedAlbums(PlexMediaDetailInfo mediaDetailInfo) {
        try {
            metadataList = new ArrayList<>();
            List<HubDTO> hub = mediaDetailInfo.getMediaContainer().getHub();
            boolean hasData = false;
            if (hub != null && !hub.isEmpty()) {
                for (HubDTO hubDTO : hub) {
                    List<MetadataDTO> metadataDTOList = hubDTO.getMetadata();
                    if (metadataDTOList != null && !metadataDTOList.isEmpty()) {
                        hasData = true;
                        if (metadataList.isEmpty()) {
                            metadataList = metadataDTOList;
                        } else {
                            metadataList.addAll(metadataDTOList);
                        }
                    }
                }

                if (hasData) {
                    mBinding.noData.setVisibility(View.GONE);
                    mBinding.musicList.setVisibility(View.VISIBLE);
                    albumAdapter.setList(metadataList);
                } else {
                    mBinding.noData.setVisibility(View.VISIBLE);
                    mBinding.musicList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, the argument is the full related path built by setPlexArtistDetailInfo.
     */
    private void getPlexMusicRelatedAlbums(String ratingKey) {
        PlexServerApi.getInstance(getLifecycleActivity()).getPlexMediaDetailInfo(new PlexApiCallback<PlexMediaDetailInfo>() {
            @Override
            public void onNext(PlexMediaDetailInfo mediaDetailInfo) {
                setPlexArtistRelatedAlbums(mediaDetailInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, ratingKey, false);
    }

    /**
     * Receives the artist's key, not its rating key; the related fallback builds its path from
     * getRatingKey instead.
     */
    private void getPlexMusicArtistDetailInfo(String ratingKey) {
        PlexServerApi.getInstance(getLifecycleActivity()).getPlexMediaDetailInfo(new PlexApiCallback<PlexMediaDetailInfo>() {
            @Override
            public void onNext(PlexMediaDetailInfo mediaDetailInfo) {
                setPlexArtistDetailInfo(mediaDetailInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, ratingKey, true);
    }

    /**
     * isChildren selects the stage: false means the response is the album itself, and true means
     * it is the album's track list.
     */
    private void setPlexAlbumDetailInfo(PlexMediaDetailInfo mediaDetailInfo, boolean isChildren, boolean isShufflePlay) {
        try {
            if (!isChildren) {
                // The album's key is fetched again, and mListUrl below is built from that key.
                // An empty metadata list throws here, is caught below, and nothing plays.
                MetadataDTO album = mediaDetailInfo.getMediaContainer().getMetadata().get(0);
                getPlexMusicAlbumDetailInfo(album.getKey(), true, isShufflePlay);
                return;
            }
            musicList = mediaDetailInfo.getMediaContainer().getMetadata();
            if (musicList == null || musicList.isEmpty()) {
                toast(getString(R.string.plex_msg_no_song_canplay));
                return;
            }
            // mAlbumKey was set by the callback immediately before this call, so the URL names the
            // same album whose tracks are in musicList. If the key is K, the URL is the server
            // address, then K, then "?checkFiles=1".
            mListUrl = PlexConfig.getServerAddress(getLifecycleActivity()) + mAlbumKey + "?checkFiles=1";
            if (isShufflePlay) {
                Random random = new Random();
                // Shuffle starts from a random track and passes 2 as playMode; the ordered branch
                // below starts from track 0 and passes 3.
                int i = random.nextInt(musicList.size());
                String ratingkey = musicList.get(i).getRatingKey();
                if (!TextUtils.isEmpty(mListUrl)) {
                    playPlexMusicList(mListUrl, ratingkey, true, 2);
                }
            } else {
                MetadataDTO metadataDTO = musicList.get(0);
                String ratingkey = metadataDTO.getRatingKey();
                if (!TextUtils.isEmpty(mListUrl)) {
                    playPlexMusicList(mListUrl, ratingkey, false, 3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public, so other code can start album playback with isChildren false. A failure in either
     * fetch reaches only the superclass onError, and no toast is shown.
     */
    public void getPlexMusicAlbumDetailInfo(String ratingKey, boolean isChildren, boolean isShufflePlay) {
        PlexServerApi.getInstance(getLifecycleActivity()).getPlexMediaDetailInfo(new PlexApiCallback<PlexMediaDetailInfo>() {
            @Override
            public void onNext(PlexMediaDetailInfo mediaDetailInfo) {
                if (isChildren) {
                    // Stored before setPlexAlbumDetailInfo runs, because that method builds
                    // mListUrl from it.
                    mAlbumKey = ratingKey;
                }
                setPlexAlbumDetailInfo(mediaDetailInfo, isChildren, isShufflePlay);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Clearing pending messages first keeps at most one progress message queued when
                // fetches overlap.
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // A progress message still queued is dropped so it cannot reappear after the
                // success message.
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(LOAD_DATA_SUC);
            }
        }, ratingKey, true);
    }

    private void playPlexMusicList(final String listUrl, final String ratingKey, final boolean isShufflePlay, final int currentIndex) {
        try {
            // The list URL is encoded because it sits inside another query string; for example,
            // its "?" and "&" become %3F and %26 and cannot split the outer parameters. ratingKey
            // is inserted without encoding.
            String encodeUrl = URLEncoder.encode(listUrl, "UTF-8");
            // The response body is ignored, so the user gets no confirmation that the device
            // accepted the request.
            OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/playPlexMusicList?listUrl=%s&ratingKey=%s&isShufflePlay=%s&playMode=%s", encodeUrl, ratingKey, isShufflePlay, currentIndex))).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
