/*
 * Shows a song list for one of four sources, chosen by the "type" argument: starred songs, random
 * songs, one album, or one playlist. initView reads the arguments, wires the click listeners and
 * the adapter, then starts the one server request that matches the type. Each success callback
 * maps the server's own song beans to NavidroSongBean, fills the adapter, and loads the cover and
 * blurred header from a cover-art id. The playType and mPlaylistId set during setup are passed to
 * every play call from the play, shuffle and item-click handlers. Between attach and detach the
 * fragment is registered with MusicManager and EventBus, so playback state changes reach the
 * adapter.
 */
package com.selnolia.navidrome_music.pad;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.adapter.NavidromeSongAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeDetailsListBinding;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_music.utils.NavidromePlayUtils;
import com.selnolia.navidrome_musicapi.bean.AlbumInfoBean;
import com.selnolia.navidrome_musicapi.bean.AlbumListBean;
import com.selnolia.navidrome_musicapi.bean.NavidroSongBean;
import com.selnolia.navidrome_musicapi.bean.PlaylistInfoBean;
import com.selnolia.navidrome_musicapi.bean.RandomSongBean;
import com.selnolia.navidrome_musicapi.bean.StarredBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.MapperUtil;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavidromeDetailsFragment extends NavidromeBaseFragment implements View.OnClickListener, View.OnTouchListener, BaseRecyclerAdapter.OnItemClickListener<NavidroSongBean> {

    private FragmentNavidromeDetailsListBinding mBinding;

    /**
     * Source key read from the arguments; only "details_track_favorite", "details_discover",
     * "details_album" and "details_playlist" get a branch in initView.
     */
    private String type;
    /**
     * Album or playlist id from the arguments; the same id is sent to the detail request and to
     * star, unstar and deletePlaylist.
     */
    private String id;
    /**
     * Optional album passed by the four-argument factory, used only to fill the title and artist
     * before the album detail arrives.
     */
    private AlbumListBean.AlbumBean albumBean;
    /**
     * Mirrors the album's starred state: set from the detail response and flipped only after a
     * star or unstar request succeeds; onClick uses it to pick which request to send.
     */
    private boolean isLike = false;
    private NavidromeSongAdapter mSongAdapter;
    /**
     * Source code handed to every play call: 1 starred, 0 discover, 2 album, 3 playlist, as set in
     * initView.
     */
    private int playType = 0;
    /**
     * Stays empty except for playlists, where it is taken from the loaded playlist, so the other
     * sources pass an empty id to playSong.
     */
    private String mPlaylistId = "";

    /**
     * Builds the fragment with type and id packed into its arguments; the caller adds it to the
     * manager.
     */
    public static NavidromeDetailsFragment start(FragmentManager fragmentManager, String type, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        NavidromeDetailsFragment mNavidromeDetailsFragment = new NavidromeDetailsFragment();
        mNavidromeDetailsFragment.setArguments(bundle);
        mNavidromeDetailsFragment.setFragmentManager(fragmentManager);
        return mNavidromeDetailsFragment;
    }

    /**
     * Same as the other factory but also stores the album bean as a Serializable, so the header
     * can show its title and artist at once.
     */
    public static NavidromeDetailsFragment start(FragmentManager fragmentManager, String type, String id, AlbumListBean.AlbumBean albumBean) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putSerializable("album", albumBean);
        NavidromeDetailsFragment mNavidromeDetailsFragment = new NavidromeDetailsFragment();
        mNavidromeDetailsFragment.setArguments(bundle);
        mNavidromeDetailsFragment.setFragmentManager(fragmentManager);
        return mNavidromeDetailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentNavidromeDetailsListBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    /**
     * Any missing argument leaves its field null; type must be present, because equals and switch
     * are called on it below.
     */
    private void initView() {
        if (getContext() == null) {
            return;
        }
        if (getArguments() != null) {
            type = getArguments().getString("type");
            id = getArguments().getString("id");
            if (getArguments().getSerializable("album") != null) {
                albumBean = (AlbumListBean.AlbumBean) getArguments().getSerializable("album");
            }
        }
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivLike.setOnClickListener(this);
        mBinding.ivDelete.setOnClickListener(this);
        mBinding.llPlay.setOnClickListener(this);
        mBinding.llShufflePlay.setOnClickListener(this);
        mBinding.descriptionLayout.setOnClickListener(this);
        mBinding.ivMenu.setOnClickListener(this);
        // Album lists build the adapter with -1 and the other sources with 0; the playlist branch
        // changes this later with setType(2).
        mSongAdapter = new NavidromeSongAdapter(getContext(), type.equals("details_album") ? -1 : 0,this::switchFragment,getMFragmentManager());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mSongAdapter);
        mSongAdapter.setOnItemClickListener(this);
        // A type matching no case leaves the list empty and sends no request.
        switch (type) {
            case "details_track_favorite":
                mBinding.ivLike.setVisibility(View.GONE);
                mBinding.descriptionLayout.setVisibility(View.GONE);
                mBinding.tvTitle.setText(getString(R.string.navidrome_favorites_song));
                // The starred list and the discover list hide the like button and the description
                // row, since neither is a single album.
                loadSong();
                playType = 1;
                break;
            case "details_discover":
                mBinding.ivLike.setVisibility(View.GONE);
                mBinding.descriptionLayout.setVisibility(View.GONE);
                mBinding.tvTitle.setText(getString(R.string.navidrome_discover));
                loadDiscoverSong();
                playType = 0;
                break;
            case "details_album":
                mBinding.ivLike.setVisibility(View.VISIBLE);
                mBinding.descriptionLayout.setVisibility(View.VISIBLE);
                // The title comes from the passed album first; loadAlbumDetail overwrites it when
                // the response arrives.
                if (albumBean != null) {
                    mBinding.tvTitle.setText(albumBean.getTitle());
                    mBinding.tvDescription.setText(albumBean.getArtist());
                }
                loadAlbumDetail();
                playType = 2;
                break;
            case "details_playlist":
                mSongAdapter.setType(2);
                mBinding.ivLike.setVisibility(View.GONE);
                mBinding.ivDelete.setVisibility(View.VISIBLE);
                mBinding.descriptionLayout.setVisibility(View.VISIBLE);
                playType = 3;
                loadPlaylistDetail();
                break;
        }
    }

    private void loadDiscoverSong() {
        // Asks for 100 random songs with the other filters left empty.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getRandomSongs("100","", "", "", ""), new ApiCallback<RandomSongBean>() {
            @Override
            public void onSuccess(RandomSongBean data) {
                // The guard returns once the fragment has no context, such as after detach, so
                // later calls that need one, like getContext and getString, are skipped.
                if (getContext() == null) {
                    return;
                }
                if (data != null) {
                    List<NavidroSongBean> songList = new ArrayList<>();
                    List<RandomSongBean.SongBean> song = data.getSong();
                    if (song != null && !song.isEmpty()) {
                        for (RandomSongBean.SongBean songBean : song) {
                            songList.add(MapperUtil.mapToNavidroSong(songBean));
                        }
                    }
                    // The list is set even when empty, so the no-data text shows: with zero songs
                    // songList.isEmpty() is true and tvNoData becomes VISIBLE.
                    mSongAdapter.setList(songList);
                    mBinding.tvNoData.setVisibility(songList.isEmpty() ? View.VISIBLE : View.GONE);
                    // Resolves a theme attribute to the drawable used while the cover loads or
                    // when it is missing.
                    int defaultImgResId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.navidrome_my_collection_song);
                    setBackground(songList, defaultImgResId);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void loadPlaylistDetail() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getPlaylistDetail(id), new ApiCallback<PlaylistInfoBean>() {
            @Override
            public void onSuccess(PlaylistInfoBean data) {
                if (getContext() == null) {
                    return;
                }
                if (data != null) {
                    // Stores the playlist id so that later play calls can pass it along with
                    // playType 3.
                    mPlaylistId = data.getId();
                    mBinding.tvTitle.setText(data.getName());
                    mBinding.tvDescription.setText(data.getOwner());
                    int defaultImgResId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.navidrome_my_collection_playlist);
                    // Title, owner and cover are set before the entry check, so an empty playlist
                    // still shows its header along with the no-data text.
                    setBackground(data.getId(), defaultImgResId);
                    List<PlaylistInfoBean.EntryBean> entry = data.getEntry();
                    if (entry==null||entry.isEmpty()) {
                        mBinding.tvNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    List<NavidroSongBean> songList = new ArrayList<>();
                    for (PlaylistInfoBean.EntryBean entryBean : entry) {
                        songList.add(MapperUtil.mapToNavidroSong(entryBean));
                    }
                    mSongAdapter.setList(songList);
                    // Hands the whole playlist response to the adapter along with the mapped
                    // songs.
                    mSongAdapter.setPlaylistInfoBean(data);
                    mBinding.tvNoData.setVisibility(songList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                if (getContext() == null) {
                    return;
                }
                // Only the playlist request shows the no-data text on error; the other loaders
                // ignore errors.
                mBinding.tvNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadAlbumDetail() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getAlbumDetail(id), new ApiCallback<AlbumInfoBean>() {
            @Override
            public void onSuccess(AlbumInfoBean data) {
                if (getContext() == null) {
                    return;
                }
                if (data != null) {
                    String starred = data.getStarred();
                    // Any non-null starred value counts as liked; for example a starred string
                    // makes isLike true and selects the heart, while null unselects it.
                    isLike = null != starred;
                    mBinding.ivLike.setSelected(isLike);
                    Log.d("23331", "onSuccess: " + data.getName() + "--" + data.getArtist());
                    // A missing name or artist shows "UNKNOW" rather than an empty header.
                    mBinding.tvTitle.setText(data.getName() == null ? "UNKNOW" : data.getName());
                    mBinding.tvDescription.setText(data.getArtist()!=null?data.getArtist():"UNKNOW");
                    int defaultImgResId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.navidrome_my_collection_album);
                    // The album's own id is used as its cover-art id.
                    setBackground(data.getId(), defaultImgResId);
                    List<AlbumInfoBean.SongBean> song = data.getSong();
                    // An album with no songs shows the no-data text and never calls setList, so
                    // the adapter keeps whatever it already had.
                    if (null == song || song.isEmpty()) {
                        mBinding.tvNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    List<NavidroSongBean> songList = new ArrayList<>();
                    for (AlbumInfoBean.SongBean songBean : song) {
                        songList.add(MapperUtil.mapToNavidroSong(songBean));
                    }
                    mSongAdapter.setList(songList);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void loadSong() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getStarred(), new ApiCallback<StarredBean>() {
            @Override
            public void onSuccess(StarredBean data) {
                if (getContext() == null) {
                    return;
                }
                // When the response is null or has no songs, nothing changes on screen and the
                // no-data text is not shown.
                if (data != null && data.getSong() != null && !data.getSong().isEmpty()) {
                    List<StarredBean.SongBean> song = data.getSong();
                    List<NavidroSongBean> songList = new ArrayList<>();
                    if (song != null && !song.isEmpty()) {
                        for (StarredBean.SongBean songBean : song) {
                            songList.add(MapperUtil.mapToNavidroSong(songBean));
                        }
                        mSongAdapter.setList(songList);
                        mBinding.tvNoData.setVisibility(songList.isEmpty() ? View.VISIBLE : View.GONE);
                        int defaultImgResId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.navidrome_my_collection_song);
                        setBackground(songList, defaultImgResId);
                    } else {
                        mBinding.tvNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    /**
     * Uses the first song's id as the cover-art id, so the header shows that song's cover.
     */
    private void setBackground(List<NavidroSongBean> songList, int defaultImgResId) {
        // The cover comes from the first song, so an empty list has nothing to show
        if (songList.isEmpty()) {
            return;
        }
        ImageUtils.loadCoverArt(songList.get(0).getId(), mBinding.ivCover, defaultImgResId);
        // The URL is built once and shared by the blurred background and setLightBackground, so
        // both work from the same image.
        String coverArtUrl = ImageUtils.getCoverArtUrl(songList.get(0).getId());
        ImageUtils.loadVagueBg(getContext(), coverArtUrl, mBinding.ivBg);
        setLightBackground(coverArtUrl, mBinding.header);
    }

    /**
     * Takes the album or playlist id directly as the cover-art id.
     */
    private void setBackground(String coverArtId, int defaultImgResId) {
        ImageUtils.loadCoverArt(coverArtId, mBinding.ivCover, defaultImgResId);
        String coverArtUrl = ImageUtils.getCoverArtUrl(coverArtId);
        ImageUtils.loadVagueBg(getContext(), coverArtUrl, mBinding.ivBg);
        setLightBackground(coverArtUrl, mBinding.header);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception when a subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        // Unregistering here pairs with the registration in onAttach, so callbacks stop once the
        // fragment is detached.
        super.onDetach();
        MusicManager.getInstance().detach(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id; the description row and the menu button have listeners but no
        // branch here, so clicks on them do nothing.
        if (v.getId() == mBinding.ivBack.getId()) {
            remove();
        } else if (v.getId() == mBinding.ivDelete.getId()) {
            showDeleteDialog();
        } else if (v.getId() == mBinding.ivLike.getId()) {
            if (isLike) {
                // Which request runs depends on the current isLike, which changes only after a
                // request succeeds.
                unstar();
            } else {
                star();
            }
        } else if (v.getId() == mBinding.llPlay.getId()) {
            if (mSongAdapter==null){
                return;
            }
            List<NavidroSongBean> data = mSongAdapter.getList();
            if (data.isEmpty()) {
                return;
            }
            // Play starts from the first song in the adapter, with playType and mPlaylistId
            // telling the player which source the song belongs to.
            NavidroSongBean navidroSongBean = data.get(0);
            NavidromePlayUtils.playSong(getContext(), navidroSongBean.getId(), playType, mPlaylistId, false);
        } else if (v.getId() == mBinding.llShufflePlay.getId()) {
            if (mSongAdapter==null){
                return;
            }
            List<NavidroSongBean> data = mSongAdapter.getList();
            if (data.isEmpty()) {
                return;
            }
            int size = data.size();
            // Random.nextInt(size) returns a value from 0 to size - 1, so with 5 songs the start
            // index is one of 0 through 4; the empty check above keeps size from being zero, which
            // nextInt rejects.
            NavidroSongBean navidroSongBean = data.get(new Random().nextInt(size));
            NavidromePlayUtils.playSong(getContext(), navidroSongBean.getId(), playType, mPlaylistId, false);
        }
    }

    @Override
    public void onItemClick(View itemView, List<NavidroSongBean> list, int position) {
        if (getContext() == null) {
            return;
        }
        // The tapped song is looked up in the list that the adapter passes, using the same source
        // data as the play button.
        NavidroSongBean navidroSongBean = list.get(position);
        NavidromePlayUtils.playSong(getContext(), navidroSongBean.getId(), playType, mPlaylistId, false);
    }

    private void star() {
        // Stars the item by the fragment's id; the heart changes only after success, and an error
        // shows the server's message.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().star(id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (getContext() == null) {
                    return;
                }
                toast(getString(R.string.box_collect_success));
                isLike = true;
                mBinding.ivLike.setSelected(isLike);
            }

            @Override
            public void onError(String msg) {
                if (getContext() == null) {
                    return;
                }
                toast(msg);
            }
        });
    }

    private void unstar() {
        // Mirror of star: clears the starred mark and sets isLike false only on success.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().unstar(id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (getContext() == null) {
                    return;
                }
                toast(getString(R.string.box_cancel_collect_success));
                isLike = false;
                mBinding.ivLike.setSelected(isLike);
            }

            @Override
            public void onError(String msg) {
                if (getContext() == null) {
                    return;
                }
                toast(msg);
            }
        });
    }

    private void showDeleteDialog() {
        if (getContext() == null) {
            return;
        }
        // The deletion request runs only after the user confirms in the dialog.
        new ConfirmDialog<>(getContext())
                .setTip(R.string.tip)
                .setMessage(getString(R.string.navidrome_delete_playlist_tips))
                .setOnConfirmListener((view, s) -> NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().deletePlaylist(id), new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (getContext() == null) {
                            return;
                        }
                        ToastUtil.showToast(getContext(), getString(R.string.navidrome_delete_playlist_success));
                        // On success the fragment removes itself, so it no longer shows the
                        // deleted playlist.
                        remove();
                    }

                    @Override
                    public void onError(String msg) {
                        if (getContext() == null) {
                            return;
                        }
                        ToastUtil.showToast(getContext(), msg);
                    }
                })).show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch event unconsumed.
        return false;
    }

    /**
     * Receives playback state from MusicManager, pushes it back into the manager, and passes it to
     * the adapter.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        // Registration happens in onAttach, before onCreateView builds the adapter, so a state can
        // arrive while mSongAdapter is still null.
        if (mSongAdapter!=null){
            mSongAdapter.setMusicState(state);
        }
    }
}
