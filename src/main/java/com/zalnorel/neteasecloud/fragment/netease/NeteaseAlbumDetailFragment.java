/*
 * Shows one album's cover, blurred background, name, artists, publish date and track list, and
 * sends playback requests for the album to the connected device. The Album passed in the arguments
 * is drawn at once; its full detail and its track list are then fetched from the API, and the
 * detail replaces the stored album. The fragment registers with MusicManager when its view is
 * created and unregisters in onDestroy, so the @MusicView methods can push play state and favor
 * changes into the list adapter. Artist details are fetched on a pool thread the first time they
 * are needed and kept for later taps.
 */
package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.MusicListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentAlbumDetailBinding;
import com.zalnorel.neteasecloud.dialog.NeteaseAlbumDialog;
import com.zalnorel.neteasecloud.dialog.NeteaseChooseArtistDialog;
import com.selnolia.util.ImageUtils;
import com.selnolia.util.ThreadPoolFactory;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Album screen. It handles button clicks, press feedback on two buttons, and track taps from the
 * list adapter.
 */
public class NeteaseAlbumDetailFragment extends NeteaseBaseFragment implements View.OnClickListener, View.OnTouchListener, BaseRecyclerAdapter.OnItemClickListener<MusicInfo> {
    private NeteaseFragmentAlbumDetailBinding mBinding;
    private MusicListAdapter musicListAdapter;
    /**
     * Replaced in full by each track response. The play button reads its first entry.
     */
    private List<MusicInfo> musicInfoList = new ArrayList<>();

    /**
     * Starts as the argument album and is replaced by the fetched detail. Playback and dialogs use
     * whichever value is current.
     */
    private Album mAlbum;

    /**
     * Filled once by the first successful artist lookup. Later taps reuse it without another
     * request.
     */
    private List<Artist> artistDetailList = new ArrayList<>();
    /**
     * Volatile because the pool thread clears the flag while the main thread reads it to reject
     * repeated taps.
     */
    private volatile boolean isLoadArtist = false;
    /**
     * Set when the hosting activity is one specific playing-activity class, matched by its full
     * class name. It switches the root to a different background.
     */
    private boolean isMinWindow = false;

    public static NeteaseAlbumDetailFragment newInstance(Album album) {
        Bundle args = new Bundle();
        args.putSerializable("album", album);
        NeteaseAlbumDetailFragment fragment = new NeteaseAlbumDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentAlbumDetailBinding.inflate(inflater, container, false);
        // Registration happens before any data loads, so state pushes can already reach the
        // adapter once it exists. onDestroy undoes it.
        MusicManager.getInstance().attach(this);
        isMinWindow = requireActivity().getClass().getName().equals("com.selnolia.control.phone.module.music.activity.MusicPlayingActivity");
        initView();
        return mBinding.getRoot();
    }


    private void initView() {
        if (isMinWindow) {
            mBinding.getRoot().setBackgroundResource(R.drawable.bg_min_window);
        }
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.artist.setOnClickListener(this);
        mBinding.description.setOnClickListener(this);
        mBinding.more.setOnClickListener(this);

        mBinding.play.setOnTouchListener(this);
        mBinding.description.setOnTouchListener(this);
        ZcpDevice zcpDevice = getDevice();
        // The more button shows only when a device is known and its app code is above 134. For
        // example, code 134 hides it and 135 shows it.
        if (zcpDevice != null && zcpDevice.getAppCode() > 134) {
            mBinding.more.setVisibility(View.VISIBLE);
        } else {
            mBinding.more.setVisibility(View.GONE);
        }

        // Without arguments the adapter, refresh layout and loads are never set up. That is why
        // the MusicView callbacks check the adapter for null.
        Bundle args = getArguments();
        if (args != null) {
            mAlbum = (Album) args.getSerializable("album");
            musicListAdapter = new MusicListAdapter(requireContext(), getDevice(), 1);
            // Fragments opened from list rows are routed through this fragment's switchFragment.
            musicListAdapter.setFragmentListener(fragment -> switchFragment(fragment));
            musicListAdapter.setAlbumTrack(true);
            musicListAdapter.setAlbumDetail(true);
            mBinding.musicList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            mBinding.musicList.setAdapter(musicListAdapter);
            musicListAdapter.setOnItemClickListener(this);

            ClassicsHeader header = new ClassicsHeader(requireContext());
            header.setEnableLastTime(false);
            mBinding.refreshLayout.setRefreshHeader(header);
            // Pull-to-refresh is off and the footer reports no more data, so the whole track list
            // arrives in one response. Both listeners finish at once without loading anything.
            mBinding.refreshLayout.setEnableRefresh(false);
            mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14f));
            mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.finishRefresh());
            mBinding.refreshLayout.setNoMoreData(true); //禁用加载更多
            mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.finishLoadMore());

            // The argument album is drawn first for an immediate screen. The two requests then run
            // side by side; the detail reply redraws the header and the track reply fills the
            // list.
            setAlbumDetailData(mAlbum);
            getAlbumDetail(mAlbum.getId());
            getAlbumTracks(mAlbum.getId());
        }
    }

    private void setAlbumDetailData(Album album) {
        // The cover is loaded twice: once sharp into the cover view, and once with a blur of
        // radius 15 and sampling 50 as a cross-faded background.
        GlideApp.with(this)
                .load(album.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .into(mBinding.albumCover);

        GlideApp.with(this)
                .load(album.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.albumBg);

        mBinding.albumName.setText(album.getName());
        String artistName = MusicUtil.getArtistName(album.getArtists());
        // When MusicUtil returns an empty artist string, the artist label is hidden so it cannot
        // be tapped.
        if (TextUtils.isEmpty(artistName)) {
            mBinding.artist.setVisibility(View.GONE);
        } else {
            mBinding.artist.setVisibility(View.VISIBLE);
            mBinding.artist.setText(artistName);
        }
        // The publish timestamp is formatted as a date such as 2020-05-01.
        mBinding.publishTime.setText(DateUtils.timeStampToDate(album.getPublishTime(), "yyyy-MM-dd"));
    }

    private void setAlbumTracksData(List<MusicInfo> data) {
        // The field is assigned before the empty check, so an empty reply also empties the list
        // that the play button reads.
        musicInfoList = data;
        if (data != null && !data.isEmpty()) {
            mBinding.noResult.setVisibility(View.GONE);
            mBinding.refreshLayout.setVisibility(View.VISIBLE);
            // The count string is filled with the list size; for example, 12 tracks gives the
            // resource text with 12.
            mBinding.trackCount.setText(String.format(getString(R.string.netease_playlist_track_count), data.size()));
            musicListAdapter.setList(data);
        } else {
            mBinding.noResult.setVisibility(View.VISIBLE);
            mBinding.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            remove();
        } else if (id == R.id.play) {
            // Play starts the album at its first track, with shuffle off and mode 3. An empty list
            // only shows a toast.
            if (!musicInfoList.isEmpty()) {
                String songId = musicInfoList.get(0).getId();
                String plLevel = musicInfoList.get(0).getPlLevel();
                playNeteaseAlbumTracks(mAlbum.getId(), songId, plLevel, false, 3);
            } else {
                showToast(getString(R.string.msg_album_songs_not_play));
            }
        } else if (id == R.id.description) {
            // 跳转专辑简介页面
            NeteaseAlbumDescribleFragment fragment = NeteaseAlbumDescribleFragment.newInstance(mAlbum);
            // The description fragment gets this screen's fragment manager before it is switched
            // in.
            switchFragment(fragment.setFragmentManager(getMFragmentManager()));
        } else if (id == R.id.artist) {
            // Repeated taps while a lookup runs are rejected with a toast instead of starting
            // another request.
            if (isLoadArtist) {
                showToast("正在加载中，请稍后");
                return;
            }
            isLoadArtist = true;
            ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                List<Artist> artists = mAlbum.getArtists();
                // Only the first successful lookup goes to the network. The artist ids are sent as
                // a JSON array, for example ["11","22"].
                if (artistDetailList.isEmpty()) {
                    List<String> ids = new ArrayList<>();
                    for (Artist artist : artists) {
                        ids.add(artist.getId());
                    }
                    ApiResult<List<Artist>> apiResult = NeteaseApi.getInstance(getContext()).getArtistApiModel().queryArtistListDetailSync(new Gson().toJson(ids));
                    // A null result leaves the list empty, so nothing opens and the next tap tries
                    // again.
                    if (apiResult != null) {
                        artistDetailList = apiResult.getData();
                    }
                }
                // The flag is cleared before the UI post, so a new tap is accepted as soon as the
                // network step ends.
                isLoadArtist = false;
                if (!artistDetailList.isEmpty()) {
                    mHandler.post(() -> {
                        // With several artists the user picks one in a dialog. With exactly one,
                        // that artist's detail fragment opens directly.
                        if (artistDetailList.size() > 1) {
                            NeteaseChooseArtistDialog dialog = new NeteaseChooseArtistDialog(requireContext(), artistDetailList);
                            dialog.setFragmentListener(fragment -> {
                                // Fragments from the dialog that extend NeteaseBaseFragment get
                                // this screen's fragment manager before being switched in. Others
                                // are switched in unchanged.
                                if (fragment instanceof NeteaseBaseFragment) {
                                    switchFragment(((NeteaseBaseFragment) fragment).setFragmentManager(getMFragmentManager()));
                                } else {
                                    switchFragment(fragment);
                                }
                            });
                            dialog.show();
                        } else {
                            switchFragment(NeteaseArtistDetailFragment.newInstance(artistDetailList.get(0)).setFragmentManager(getMFragmentManager()));
                        }
                    });
                }
            });
        } else if (id == R.id.more){
            new NeteaseAlbumDialog(getLifecycleActivity(), getDevice(),mAlbum).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the attach in onCreateView, so MusicManager stops calling this fragment after it
        // is destroyed.
        MusicManager.getInstance().detach(this);
    }

    /**
     * 播放专辑歌曲
     *
     * @param id             专辑ID
     * @param songId         歌曲ID
     * @param plLevel        播放音质
     * @param isShufflePlay  随机播放
     * @param playMode       播放模式
     */
    private void playNeteaseAlbumTracks(String id, String songId, String plLevel, boolean isShufflePlay,int playMode) {
        // The parameters are joined into a query. For example, ids A1 and S1 with level L give
        // ?playType=2&listId=A1&songId=S1&plLevel=L&isShufflePlay=false&isOpenDetail=true&playMode=3.
        String url = "/ZidooMusicControl/v2/playNeteaseCloudMusicList" +
                "?playType=" + 2 + // 播放列表类型
                "&listId=" + id +
                "&songId=" + songId +
                "&plLevel=" + plLevel +
                "&isShufflePlay=" + isShufflePlay +
                "&isOpenDetail=" + true +
                "&playMode=" + playMode;
        OkGo.get(Utils.toUrl(getDevice(), url)).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try{
                    final JSONObject json = new JSONObject(body);
                    int status = json.getInt("status");
                    // Only status -2 is acted on, by toasting the device's message. Every other
                    // status is ignored.
                    if (status == -2) {
                        String message = json.getString("message");
                        showToast(message);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6F);
            } else if (view.getId() == R.id.description) {
                mBinding.description.setAlpha(0.6F);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (view.getId() == R.id.play) {
                mBinding.play.setAlpha(1F);
            } else if (view.getId() == R.id.description) {
                mBinding.description.setAlpha(1F);
            }
        }
        return false;
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (musicListAdapter != null) {
            musicListAdapter.setMusicState(musicState);
        }
    }

    @MusicView
    public void onNeteaseCloudMusicFavorChange(String songId, boolean isMyFavor) {
        if (musicListAdapter != null) {
            musicListAdapter.favorMusicInfo(songId, isMyFavor);
        }
    }

    /**
     * Fetches full album detail. A non-null result replaces mAlbum and redraws the header; errors
     * only reach the base callback.
     */
    private void getAlbumDetail(String albumId) {
        NeteaseCloudApiCallback<ApiResult<Album>> callback = new NeteaseCloudApiCallback<ApiResult<Album>>() {

            @Override
            public void onNext(ApiResult<Album> apiResult) {
                if (apiResult != null) {
                    mAlbum = apiResult.getData();
                    setAlbumDetailData(mAlbum);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        NeteaseApi.getInstance(requireContext()).getAlbumApiModel().queryAlbumDetail(callback, albumId);
    }

    private void getAlbumTracks(String albumId) {
        // Fetches the album's tracks and shows the progress bar for the length of the request.
        NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>> callback = new NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Shown on start and hidden in onCompleted or onError.
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ApiResult<List<MusicInfo>> apiResult) {
                if (apiResult != null) {
                    setAlbumTracksData(apiResult.getData());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The bar is hidden on both completion and error, so it does not stay up after a
                // failed request.
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.progressBar.setVisibility(View.GONE);
            }
        };

        NeteaseApi.getInstance(requireContext()).getAlbumApiModel().queryAlbumSongList(callback, albumId);
    }

    @Override
    public void onItemClick(View view, List<MusicInfo> data, int position) {
        MusicInfo item = data.get(position);
        if (!item.isCanPlay()) {
            if (item.getSongFee() == 4) {
                ToastUtil.showToast(requireContext(), getString(R.string.no_pay_digital_album));
            } else if (item.isCanVipPlay()) {
                ToastUtil.showToast(requireContext(), getString(R.string.netease_vip_canplay));
            } else {
                ToastUtil.showToast(requireContext(), getString(R.string.netease_msg_not_play));
            }
        } else {
            String songId = item.getId();
            String plLevel = item.getPlLevel();
            // A playable track starts the album at that song with shuffle off and mode -1, while
            // the play button uses mode 3.
            playNeteaseAlbumTracks(mAlbum.getId(), songId, plLevel, false, -1);
        }
    }
}
