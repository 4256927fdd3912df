/*
 * Shows a music page with favorite tracks, albums, artists, album artists and composers, each as
 * one section of a single vertical list. initData sends asynchronous requests through
 * MusicManager, and the @MusicView handlers put one inner adapter into each of slots 1 to 5 of
 * adapterList, refresh that row of PlayMyAdapter and update the empty-state view. The fragment
 * attaches to MusicManager when resumed or made visible and detaches when hidden or detached. Item
 * clicks open album, artist or song-list screens, and section header clicks arrive through
 * onPlayMyViewAllClick.
 */
package com.selnolia.control.phone.module.music.fragment.playui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.IMusicPresenter;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.databinding.PlayFragmentMyMusicBinding;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingLandActivity;
import com.selnolia.control.phone.module.music.adapter.AlbumAdapter;
import com.selnolia.control.phone.module.music.adapter.ArtistAdapter;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.dialog.SongListMenuDialog;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.module.music.fragment.MusicThemeBaseFragment;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.module.music.fragment.sub.SongListFragment;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;
import com.selnolia.control.phone.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PlayMyMusicFragment extends MusicThemeBaseFragment implements PlayMyViewAllListener {
    private PlayFragmentMyMusicBinding mBinding;
    /**
     * Main-thread handler, so anything posted here, such as runnable, runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayMyAdapter myAdapter;
    /**
     * One inner adapter per section, indexed by the section constants below; it is filled with
     * GET_COUNT nulls in initView so that set(index, ...) works before any result arrives.
     */
    private List<RecyclerView.Adapter> adapterList = new ArrayList<>();
    /**
     * Section types handed to onPlayMyViewAllClick; values 1 to 5 match the adapterList slot of
     * the same section, while the two large values fall outside the slot range.
     */
    public static final int SHUFFLE_PLAY = 0;
    public static final int FAVORITE_PLAY = 1;
    public static final int FAVORITE_ALBUM = 2;
    public static final int FAVORITE_ARTIST = 3;
    public static final int FAVORITE_ALBUM_ARTIST = 4;
    public static final int FAVORITE_COMPOSER = 5;
    public static final int RECENTLY_PLAY = 10001;
    public static final int FAVORITE_SONG_LIST = 10002;
    private IMusicPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * True while reloading quietly after the page becomes visible again with data on screen; it
     * suppresses the progress dialog and the row refreshes, and only pull-to-refresh sets it back
     * to false.
     */
    private boolean isResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = PlayFragmentMyMusicBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        presenter = MusicManager.getAsync();
        // Pads the list with GET_COUNT nulls so every section slot exists; slot 0 is never filled
        // by the handlers below and stays null.
        for (int i = 0; i < GET_COUNT; i++) {
            adapterList.add(null);
        }
        myAdapter = new PlayMyAdapter(getContext(), adapterList);
        myAdapter.setAllListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(myAdapter);
        // Only pull-to-refresh is used, and it forces a full reload with the progress dialog
        // shown.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            isResume = false;
            initData();
        });
        initData();
    }

    private boolean isFirst = true;

    /**
     * Sends one request per section; each reply lands in its own handler, so the replies can
     * arrive in any order.
     */
    private void initData() {
        openProgress();
        MusicManager.getAsync().getSortFavorites(0, 5, 3);
        MusicManager.getAsync().getFavoriteAlbum(0, 10, 0);
        MusicManager.getAsync().getFavoriteArtists(0, 10, 0);
        // Album artists are requested only when the feature is supported; otherwise slot 4 stays
        // null, and checkIsNotData skips null slots.
        if (SupportedFeaturesUtil.isAlbumArtist(requireContext())) {
            MusicManager.getAsync().getFavoriteAlbumArtists(0, 10, 0);
        }
        MusicManager.getAsync().getFavoriteComposers(0, 10, 0);
    }

    private static final int GET_COUNT = 6;

    /**
     * Fills the favorite-tracks section with at most the first 5 tracks. For example, 12 results
     * give subList(0, 5) and 3 results give subList(0, 3). The adapter is built once with click
     * and long-click listeners, and later calls only replace its list.
     */
    @MusicView
    public void onFavorite(ListResult<Music> result) {
        // Every handler dismisses the dialog, so whichever reply comes first closes it.
        closeProgress();
        int size = result.getList().size();
        if (adapterList.get(1) instanceof MusicAdapterV2) {
            ((MusicAdapterV2) adapterList.get(1)).setList(result.getList().subList(0, Math.min(size, 5)));
        } else {
            MusicAdapterV2 adapter = new MusicAdapterV2(this);
            adapter.setIsPlay(true);
            adapter.setList(result.getList().subList(0, Math.min(size, 5)));
            adapter.setOnItemClickListener(onItemClickListener);
            adapter.setOnItemLongClickListener(onItemLongClickListener);
            adapterList.set(1, adapter);
        }

        // During a quiet reload the row is not rebound, so only the inner adapter's list changes.
        if (!isResume) {
            myAdapter.notifyItemChanged(1);
        }
        checkIsNotData();
    }

    /**
     * Builds the favorite-albums adapter in slot 2 on the first result and only swaps its list on
     * later results.
     */
    @MusicView
    public void onFavoriteAlbums(ListResult<AlbumInfo> result) {
        closeProgress();
        if (adapterList.get(2) instanceof AlbumAdapter) {
            ((AlbumAdapter) adapterList.get(2)).setList(result.getList());
        } else {
            AlbumAdapter adapter = new AlbumAdapter(this);
            adapter.setIsPlay(true);
            adapter.setList(result.getList());
            adapter.setOnItemClickListener(mAlbumItemClickListener);
            adapterList.set(2, adapter);
        }
        if (!isResume) {
            myAdapter.notifyItemChanged(2);
        }
        checkIsNotData();
    }

    /**
     * Fills slot 3 with favorite artists; the artist type set here differs from those used for
     * album artists and composers.
     */
    @MusicView
    public void onFavoriteArtists(ListResult<ArtistInfo> result) {
        closeProgress();
        if (adapterList.get(3) instanceof ArtistAdapter) {
            ((ArtistAdapter) adapterList.get(3)).setList(result.getList());
        } else {
            ArtistAdapter adapter = new ArtistAdapter(this, false, null);
            adapter.setArtistType(0);
            adapter.setIsPlay(true);
            adapter.setList(result.getList());
            adapter.setOnItemClickListener(mArtistClickListener);
            adapterList.set(3, adapter);
        }
        if (!isResume) {
            myAdapter.notifyItemChanged(3);
        }
        checkIsNotData();
    }

    /**
     * Same as the artists section, but for album artists in slot 4 with its own artist type.
     */
    @MusicView
    public void onFavoriteAlbumArtists(ListResult<ArtistInfo> result) {
        closeProgress();
        if (adapterList.get(4) instanceof ArtistAdapter) {
            ((ArtistAdapter) adapterList.get(4)).setList(result.getList());
        } else {
            ArtistAdapter adapter = new ArtistAdapter(this, false, null);
            adapter.setArtistType(2);
            adapter.setIsPlay(true);
            adapter.setList(result.getList());
            adapter.setOnItemClickListener(mArtistClickListener);
            adapterList.set(4, adapter);
        }
        if (!isResume) {
            myAdapter.notifyItemChanged(4);
        }
        checkIsNotData();
    }

    /**
     * Fills slot 5 with composers, using mComposerClickListener, which passes artist type 1 to the
     * detail screen.
     */
    @MusicView
    public void onFavoriteComposers(ListResult<ArtistInfo> result) {
        closeProgress();
        if (adapterList.get(5) instanceof ArtistAdapter) {
            ((ArtistAdapter) adapterList.get(5)).setList(result.getList());
        } else {
            ArtistAdapter adapter = new ArtistAdapter(this, false, null);
            adapter.setIsPlay(true);
            adapter.setArtistType(1);
            adapter.setList(result.getList());
            adapter.setOnItemClickListener(mComposerClickListener);
            adapterList.set(5, adapter);
        }
        if (!isResume) {
            myAdapter.notifyItemChanged(5);
        }
        checkIsNotData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            MusicManager.getInstance().attach(this);
            if (isFirst) {
                isFirst = false;
            } else {
                if (mBinding.noResult.getVisibility() == View.GONE) {
                    isResume = true;
                }
                initData();
            }
        } else {
            MusicManager.getInstance().detach(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Asks for the page info and then re-posts itself every 5000 ms, so once posted it keeps
     * running until it is removed from mHandler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            presenter.getMusicPlayerMyPageInfo();
            mHandler.postDelayed(this, 5 * 1000);
        }
    };

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (adapterList.get(1) instanceof MusicAdapterV2) {
            ((MusicAdapterV2) adapterList.get(1)).setMusicState(state);
        }
        if (myAdapter != null) {
            if (state.isHeartListen()) {
                myAdapter.setPlayState(state.getState());
            } else myAdapter.setPlayState(-1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void openProgress() {
        if (isResume) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Plays the clicked favorite track using the favorite-song sort order saved in preferences.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<Music>() {
        @Override
        public void onItemClick(View v, List<Music> list, int position) {
            PlayHelper.helper(list.get(position))
                    .sort(SPUtil.getFavoriteSongSort(getLifecycleActivity()))
                    .playFavorite();
        }
    };

    /**
     * Marks the album as a favorite before opening it. Inside HomeActivityV2 or MusicActivity it
     * starts AlbumActivity; otherwise it adds AlbumMusicFragment to the container through the
     * parent fragment's own manager.
     */
    private BaseRecyclerAdapter.OnItemClickListener<AlbumInfo> mAlbumItemClickListener = (v, list, position) -> {
        final AlbumInfo info = list.get(position);
        info.setFavor(true);
        if (requireActivity() instanceof HomeActivityV2 || requireActivity() instanceof MusicActivity) {
            Intent intent = new Intent(getContext(), AlbumActivity.class);
            intent.putExtra("album", info);
            startActivity(intent);
        } else {
            getParentFragment().getParentFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AlbumMusicFragment.newInstance(info, -1, true))
                    .commitAllowingStateLoss();
        }
    };

    /**
     * Opens artist details, as an activity in HomeActivityV2 or MusicActivity and otherwise as an
     * ArtistDetailFragment tagged "ArtistDetailFragment".
     */
    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mArtistClickListener = new BaseRecyclerAdapter.OnItemClickListener<ArtistInfo>() {
        @Override
        public void onItemClick(View v, List<ArtistInfo> list, int position) {
            if (requireActivity() instanceof HomeActivityV2 || requireActivity() instanceof MusicActivity) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", list.get(position));
                startActivity(intent);
            } else {
                getParentFragment().getParentFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, new ArtistDetailFragment().setArtist(list.get(position)), "ArtistDetailFragment")
                        .commitAllowingStateLoss();
            }
        }
    };

    /**
     * Same routing as mArtistClickListener, but passes artist type 1 through both the intent extra
     * and the fragment.
     */
    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mComposerClickListener = new BaseRecyclerAdapter.OnItemClickListener<ArtistInfo>() {
        @Override
        public void onItemClick(View v, List<ArtistInfo> list, int position) {
            if (requireActivity() instanceof HomeActivityV2 || requireActivity() instanceof MusicActivity) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", list.get(position));
                intent.putExtra("artistType", 1);
                startActivity(intent);
            } else {
                getParentFragment().getParentFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, new ArtistDetailFragment().setArtist(list.get(position)).setArtistType(1), "ArtistDetailFragment")
                        .commitAllowingStateLoss();
            }
        }
    };

    /**
     * An entry with id -100 is the create-new entry and opens the name dialog instead of a list.
     * In portrait the list opens through HomeActivityV2.enterSublist; in landscape it is added as
     * a fragment.
     */
    private org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<SongList> mSonglistItemClickListener = (view, list, position) -> {
        if (list.get(position).getId() == -100) {
            addSongList(list);
            return;
        }
        if (OrientationUtil.getOrientation()) {
            if (requireActivity() instanceof HomeActivityV2 || requireActivity() instanceof MusicActivity) {
                ((HomeActivityV2) requireActivity()).enterSublist(SongListFragment.newInstance(list.get(position)));
            }
        } else {
            getParentFragmentManager().beginTransaction().add(R.id.fragment_container, SongListFragment.newInstance(list.get(position)), "SongListFragment").commitAllowingStateLoss();
        }
    };

    BaseRecyclerAdapter.OnItemLongClickListener onItemLongClickListener = new BaseRecyclerAdapter.OnItemLongClickListener<Music>() {
        @Override
        public boolean onItemLongClick(View v, List<Music> list, int position) {
            // Opens the track menu. When the chosen entry has type 7, the track is removed from
            // the favorites row at the pressed position. Fragments from the menu are added with
            // commitNow, so the transaction runs at once.
            new MusicMenuDialog(getContext(), PlayMyMusicFragment.this, list.get(position))
                    .setOnDialogMenuListener(info -> {
                        if (info.getType() == 7) {
                            if (adapterList.get(1) instanceof MusicAdapterV2) {
                                ((MusicAdapterV2) adapterList.get(1)).removeItem(position);
                            }
                        }
                    })
                    .setFragmentListener(fragment -> {
                        getParentFragmentManager().beginTransaction().add(R.id.fragment_container, fragment)
                                .commitNow();
                    })
                    .show();
            // Returning true consumes the long press, so no click follows.
            return true;
        }
    };

    private org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemLongClickListener<SongList> mSonglistItemLongClickListener = (view, list, position) -> {
        new SongListMenuDialog(getContext(), getDevice(), list.get(position)).show();
        return true;
    };

    @Override
    public void onPlayMyViewAllClick(int type) {
        // The view used by AnimatorUtil as the anchor for the transition into
        // MusicFavoriteActivity.
        View musicTagImageView = requireActivity().findViewById(R.id.music_control_tag_layout);
        switch (type) {
            case SHUFFLE_PLAY://乱听
                // Sends a GET to the device's shuffle-listening endpoint. A status of 200 shows a
                // toast and opens the playing screen, in portrait or landscape form by
                // orientation; any other status only shows a toast.
                OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/playHeartListeningMusicList")).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The reply can come after the fragment has left its activity, and
                            // getString would then throw, so the reply is dropped.
                            if (!isAdded()) {
                                return;
                            }
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("status") == 200) {
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_has_shuffle_play_tracks));
                                startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class).putExtra("SHOW_DETAIL", true));
                            } else {
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_no_tracks_can_play));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

                break;
            case FAVORITE_PLAY://喜欢的音乐
                // Each section opens the same favorites activity with its own page index.
                AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, musicTagImageView, 0);
                break;
            case FAVORITE_ALBUM://收藏专辑
                AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, musicTagImageView, 1);
                break;
            case FAVORITE_ARTIST://收藏歌手
                AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, musicTagImageView, 2);
                break;
            case FAVORITE_ALBUM_ARTIST://收藏专辑艺术家
                AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, musicTagImageView, 11);
                break;
            case FAVORITE_COMPOSER://收藏作曲家
                AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, musicTagImageView, 10);
                break;
            case FAVORITE_SONG_LIST://收藏歌单
                AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, musicTagImageView, 3);
                break;
            case RECENTLY_PLAY://最近播放
                AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, musicTagImageView, 4);
                break;
        }
    }

    /**
     * Ends any pull-to-refresh and shows the empty view only if every filled slot from 1 up has no
     * items. For example, 0 albums and 3 artists count as data, so the view is hidden. Slot 0 is
     * skipped.
     */
    public void checkIsNotData() {
        mBinding.refreshLayout.finishRefresh();
        boolean isData = false;
        for (int i = 1; i < adapterList.size(); i++) {
            if (adapterList.get(i) != null && adapterList.get(i).getItemCount() > 0) {
                isData = true;
                break;
            }
        }

        mBinding.noResult.setVisibility(isData ? View.GONE : View.VISIBLE);
    }

    private void addSongList(List<SongList> list) {
        // Creates a song list after checking, in order, for an empty name, a name over 30
        // characters and an exact, case-sensitive match with an existing name. Returning false
        // rejects the text, and only a name that passes every check is sent to addSongList.
        new EditDialog<>(requireActivity())
                .setTitleRes(R.string.song_sheet_create)
                .setCount(30)
                .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                    @Override
                    public boolean onEdit(Object o, String text) {
                        if (text.isEmpty()) {
                            toast(R.string.msg_song_list_name_empty);
                            return false;
                        }
                        if (text.length() > 30) {
                            toast(R.string.cannot_exceed_fifteen_characters);
                            return false;
                        }
                        for (SongList songList : list) {
                            if (songList.getName().equals(text)) {
                                toast(R.string.msg_song_list_exist);
                                return false;
                            }
                        }
                        MusicManager.getAsync().addSongList(text);
                        return true;
                    }
                })
                .show();
    }
}
