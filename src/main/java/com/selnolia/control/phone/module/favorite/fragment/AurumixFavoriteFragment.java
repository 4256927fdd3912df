/*
 * Shows the signed-in user's favorites as a vertical list of up to five sections (tracks, albums,
 * favorite playlists, own playlists and followed singers) and routes taps to detail, full-list,
 * play and edit actions. Each resume or pull-to-refresh first checks login from a NetworkExecutor
 * thread. mHandler then loads the sections one at a time: every section callback posts the next
 * what code, 0 through 4, and the singer step ends the chain by hiding the progress bar. Each
 * callback finds its section by tag in the adapter list and adds, replaces or removes it, and the
 * totals it keeps feed the full-list screens.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.aurumix.activity.ArmCollectionAlbumActivity;
import com.zalnorel.aurumix.activity.ArmCollectionPlayListActivity;
import com.zalnorel.aurumix.activity.ArmCollectionSingerActivity;
import com.zalnorel.aurumix.activity.ArmCollectionSongActivity;
import com.zalnorel.aurumix.adapter.CollectionPlayListAdapter;
import com.zalnorel.aurumix.dialog.ArmCommonDialog;
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog;
import com.zalnorel.aurumix.dialog.ArmLoadingDialog;
import com.zalnorel.aurumix.dialog.ArmOwnPlaylistEditDialog;
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog;
import com.zalnorel.aurumix.pad.ArmPadAlbumDetailFragment;
import com.zalnorel.aurumix.pad.ArmPadCollectionAlbumFragment;
import com.zalnorel.aurumix.pad.ArmPadCollectionPlayListFragment;
import com.zalnorel.aurumix.pad.ArmPadCollectionSingerFragment;
import com.zalnorel.aurumix.pad.ArmPadCollectionSongFragment;
import com.zalnorel.aurumix.pad.ArmPadPlayListDetailFragment;
import com.zalnorel.aurumix.pad.ArmPadSingerDetailFragment;
import com.zalnorel.aurumix.util.ExtensionsKt;
import com.zalnorel.aurumix.util.LoadingType;
import com.zalnorel.aurumix.vm.ArmViewModel;
import com.zalnorel.aurumixapi.bean.AlbumBean;
import com.zalnorel.aurumixapi.bean.AlbumDetailBean;
import com.zalnorel.aurumixapi.bean.AlbumListBean;
import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean;
import com.zalnorel.aurumixapi.bean.FollowedSingerListBean;
import com.zalnorel.aurumixapi.bean.Playlists;
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean;
import com.zalnorel.aurumixapi.bean.PlaylistsType;
import com.zalnorel.aurumixapi.bean.Singer;
import com.zalnorel.aurumixapi.bean.SingerDetailBean;
import com.zalnorel.aurumixapi.bean.SongData;
import com.zalnorel.aurumixapi.bean.SongDetailBean;
import com.zalnorel.aurumixapi.bean.SongsBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteAurumixChildBinding;
import com.selnolia.control.phone.module.favorite.FavoriteMainActivity;
import com.selnolia.control.phone.module.favorite.adapter.aurumix.AurumixFavoriteAdapter;
import com.selnolia.control.phone.module.favorite.bean.AurumixResult;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.sonymusiclibrary.utils.NetworkExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the adapter's click callbacks, so every tap in a section lands in one of the on...
 * methods below. The host activity type and OrientationUtil decide whether a target opens as an
 * activity or replaces this screen through switchFragment.
 */
public class AurumixFavoriteFragment extends BaseFragment implements AurumixFavoriteAdapter.OnFavorItemClickListener {

    /**
     * Holds the FavoriteRootInfo sections. The load callbacks edit its getList() directly and then
     * send the matching notify calls themselves, so those calls must stay in step with each list
     * change.
     */
    private AurumixFavoriteAdapter adapter;

    private FragmentFavoriteAurumixChildBinding mBinding;

    /**
     * Scoped to this fragment in onCreateView; every network call, plus the loading and toast
     * LiveData, goes through it.
     */
    private ArmViewModel armViewModel;
    /**
     * Set to true by the first section callback that continues the chain. onResume passes its
     * negation, so only the first load shows the progress bar and later resumes refresh silently.
     */
    private boolean isLoadData = false;
    /**
     * Section titles from R.array.arm_my_tags, filled at the end of initView. Indices 0 to 4 label
     * tracks, albums, playlists, own playlists and singers, and each section builder falls back to
     * an empty title when the array is shorter.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * One dialog instance is reused for every DIALOG loading signal and is dismissed again in
     * onDestroy.
     */
    private final ArmLoadingDialog loadingDialog = new ArmLoadingDialog();
    /**
     * Totals from the last own-playlist, favorite-playlist and singer loads, which onMoreClick
     * hands to the full-list screens. An empty response resets each to 0. A non-empty response
     * with a null total keeps the previous playlist counts but sets the singer count to 0.
     */
    private int ownPlaylistTotalNum = 0;
    private int favorPlaylistTotalNum = 0;
    private int favorSingerNum = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. An
     * instance created that way never passes through newInstance, which is why each read of
     * get_fragmentManager() falls back to the activity's manager.
     */
    public AurumixFavoriteFragment() {
    }

    /**
     * Bound to the main looper, so whatever thread the login and section callbacks come back on,
     * each load step starts on the main thread. The what code is the step: 0 tracks, 1 albums, 2
     * favorite playlists, 3 own playlists, 4 singers. Each step's callback sends what + 1, so the
     * steps run strictly in that order, one request at a time.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only step 0 checks for an attached context. Since later steps are posted
                    // only from earlier callbacks, a detached fragment stops the whole chain here.
                    if (getContext() != null) {
                        boolean isLoading;
                        // msg.obj carries the isLoading flag from getLoginInfo, and any other
                        // payload counts as true. This step only shows the progress bar; hiding it
                        // waits for getFavorSinger at the end of the chain.
                        if (msg.obj instanceof Boolean) {
                            isLoading = (boolean) msg.obj;
                        } else {
                            isLoading = true;
                        }
                        if (isLoading) {
                            mBinding.progressBar.setVisibility(View.VISIBLE);
                        }
                        getFavoriteItems(0, "track");
                    }
                    break;
                case 1:
                    getFavoriteItems( 1, "album");
                    break;
                case 2:
                    getFavoriteItems( 2, "playlist");
                    break;
                case 3:
                    getMyPlaylists( 3);
                    break;
                case 4:
                    getFavorSinger();
                    break;
            }
        }
    };

    /**
     * Stores the FragmentManager that detail and list fragments are later switched into through
     * set_fragmentManager. Every use reads it back through get_fragmentManager().
     */
    public static AurumixFavoriteFragment newInstance(FragmentManager fragmentManager) {
        AurumixFavoriteFragment aurumixFavoriteFragment = new AurumixFavoriteFragment();
        aurumixFavoriteFragment.set_fragmentManager(fragmentManager);
        return aurumixFavoriteFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ViewModel must exist before initView, which observes its LiveData. The binding is
        // inflated without a parent, and its root becomes the fragment's view.
        armViewModel = new ViewModelProvider(this).get(ArmViewModel.class);
        mBinding = FragmentFavoriteAurumixChildBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching re-registers the fragment with MusicManager on every resume.
        // On the first resume isLoadData is still false, so true is passed and the progress bar
        // shows.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
        refreshData(!isLoadData);
    }

    @Override
    public void onDetach() {
        // Stops MusicManager callbacks once the fragment leaves its activity; the next onResume
        // registers it again.
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    private void initView() {
        // Only a true flag with LoadingType.DIALOG shows the shared dialog, and only when it is
        // not already visible. A true flag of any other type does nothing, and any false flag
        // dismisses the dialog regardless of type.
        armViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<LoadingType, Boolean>>() {
            @Override
            public void onChanged(Pair<LoadingType, Boolean> loadingTypeBooleanPair) {
                if (loadingTypeBooleanPair.getSecond()) {
                    LoadingType loadingType = loadingTypeBooleanPair.getFirst();
                    switch (loadingType) {
                        case DIALOG:
                            if (!loadingDialog.isVisible()) {
                                loadingDialog.show(getChildFragmentManager());
                            }
                            break;
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
        });
        // Every message the ViewModel posts is shown as a toast against the fragment's context.
        armViewModel.getToastLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showToast(requireContext(), s);
            }
        });
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        // The adapter reports taps back to this fragment through the listener interface the class
        // implements.
        adapter = new AurumixFavoriteAdapter(getContext(), getDevice());
        adapter.setOnFavorItemClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.contentlist.setAdapter(adapter);

        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        mBinding.refreshLayout.setRefreshFooter(footer);
        // Pull-to-refresh closes its spinner at once, empties the adapter and reloads every
        // section with isLoading false. No progress bar appears, and the sections are rebuilt from
        // an empty list.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
                adapter.setList(new ArrayList<>());
                refreshData(false);
            }
        });
        // Paging is off, and each section shows only its first page. Load-more is disabled, and
        // its listener just closes the footer.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        // Loaded last in initView. Every section builder reads titles only from network callbacks
        // started later, and each guards its index with a size check.
        titles = Arrays.asList(getResources().getStringArray(R.array.arm_my_tags));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }


    /**
     * Every reload goes through the login check; isLoading only decides whether step 0 shows the
     * progress bar.
     */
    private void refreshData(boolean isLoading) {
        getLoginInfo(isLoading);
    }


    private void getLoginInfo(boolean isLoading) {
        // Signed in: step 0 is posted to mHandler with isLoading as its payload, and the container
        // is shown. Signed out: the container is hidden and no section loads, so the adapter keeps
        // whatever it held.
        NetworkExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                armViewModel.getCheckLogin(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        if (aBoolean) {
                            Message message = new Message();
                            message.obj = isLoading;
                            message.what = 0;
                            mHandler.sendMessage(message);
                            mBinding.container.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.container.setVisibility(View.GONE);
                        }
                        return null;
                    }
                });
            }
        });
    }

    /**
     * Loads one of the first three sections, chosen by type. position is the handler step being
     * run, and each branch sends position + 1 to continue the chain. Only the track branch accepts
     * null, which refreshes that section without starting the next step. The album and playlist
     * branches unbox position unconditionally, so they need a non-null value.
     */
    private void getFavoriteItems(Integer position, String type) {
        switch (type) {
            case "track":
                // Requests page 1 with 10 tracks for the tracks section.
                armViewModel.getFavoriteSongList(1, 10, "UserCenter", "UserFavorite", new Function1<SongsBean, Unit>() {
                    @Override
                    public Unit invoke(SongsBean songsBean) {
                        // Looks for a tracks section already on screen from an earlier load; loc
                        // stays -1 when there is none.
                        List<FavoriteRootInfo> data = adapter.getList();
                        int loc = -1;
                        for (int i = 0; i < data.size(); i++) {
                            FavoriteRootInfo item = data.get(i);
                            if (Objects.equals(item.getTag(), "tracks")) {
                                loc = i;
                                break;
                            }
                        }
                        // With no tracks, the section is dropped if it is shown. Only rows below
                        // it shift, so the range change covers loc to the end. For example, with 5
                        // sections and loc 1 the list drops to 4 and rows 1 to 3 are rebound.
                        // Removing the last row makes loc equal the new size, so the range call is
                        // skipped.
                        if (songsBean == null || songsBean.getSongs() == null || songsBean.getSongs().isEmpty()) {
                            if (loc != -1) {
                                data.remove(loc);
                                adapter.notifyItemRemoved(loc);
                                if (loc != data.size())
                                    adapter.notifyItemRangeChanged(loc, data.size() - loc);
                            }
                        } else {
                            FavoriteRootInfo root = new FavoriteRootInfo(
                                    "tracks",
                                    titles.size() > 0 ? titles.get(0) : "",
                                    41
                            );
                            AurumixResult songClass = new AurumixResult();
                            // Shows at most ten tracks: a response of 15 songs keeps entries 0 to
                            // 9, while one of 7 is used as is.
                            songClass.setSongDataList(songsBean.getSongs().size() > 10 ? songsBean.getSongs().subList(0, 10) : songsBean.getSongs());
                            root.setAurumixResult(songClass);
                            // A new section goes to adapter.add. An existing one is replaced in
                            // place at loc, keeping its row.
                            if (loc == -1) {
                                adapter.add(root);
                            } else {
                                data.set(loc, root);
                                adapter.notifyItemChanged(loc);
                            }
                        }
                        // With a null position, as from showMenuDialog, neither the chain nor
                        // isLoadData is touched.
                        if (position != null) {
                            mHandler.sendEmptyMessage(position + 1);
                            isLoadData = true;
                        }
                        return null;
                    }
                });
                break;
            case "album":
                // type is "album" in this branch, so the page-size expression always yields 10.
                armViewModel.getFavoriteAlbums(
                        1,
                        TextUtils.equals(type, "track") ? 5 : 10,
                        "UserCenter",
                        "UserFavoriteAlbum",
                        new Function2<Boolean, AlbumListBean, Unit>() {
                            @Override
                            public Unit invoke(Boolean dataComplete, AlbumListBean result) {
                                List<FavoriteRootInfo> data = adapter.getList();
                                int loc = -1;
                                for (int index = 0; index < data.size(); index++) {
                                    FavoriteRootInfo root = data.get(index);
                                    if (Objects.equals(root.getTag(), "albums")) {
                                        loc = index;
                                        break;
                                    }
                                }

                                // Follows the same find, then add, replace or remove rule as the
                                // track branch, keyed on the albums tag. The album list is used
                                // whole, with no ten-item cap.
                                if (result == null || result.getAlbums() == null || result.getAlbums().isEmpty()) {
                                    if (loc != -1) {
                                        data.remove(loc);
                                        adapter.notifyItemRemoved(loc);
                                        if (loc != data.size())
                                            adapter.notifyItemRangeChanged(loc, data.size() - loc);
                                    }
                                } else {
                                    FavoriteRootInfo root = new FavoriteRootInfo(
                                            "albums",
                                            titles.size() > 1 ? titles.get(1) : "",
                                            41
                                    );
                                    AurumixResult aurumixResult = new AurumixResult();
                                    aurumixResult.setAlbums(result.getAlbums());
                                    root.setAurumixResult(aurumixResult);
                                    if (loc == -1) {
                                        adapter.add(root);
                                    } else {
                                        data.set(loc, root);
                                        adapter.notifyItemChanged(loc);
                                    }
                                }
                                // Sends step 2 and marks data as loaded whether or not albums came
                                // back, so an empty album result never stalls the chain.
                                mHandler.sendEmptyMessage(position + 1);
                                isLoadData = true;
                                return null;
                            }
                        });
                break;
            case "playlist":
                // type is "playlist" here, so the page size is 10 as well.
                armViewModel.getFavoritePlaylist(
                        1,
                        TextUtils.equals(type, "track") ? 5 : 10,
                        false,
                        "UserCenter",
                        "UserPlaylist",
                        new Function2<Boolean, FavoritePlaylistBean, Unit>() {
                            @Override
                            public Unit invoke(Boolean dataComplete, FavoritePlaylistBean favoritePlaylistBean) {
                                List<FavoriteRootInfo> data = adapter.getList();
                                int loc = -1;
                                for (int index = 0; index < data.size(); index++) {
                                    FavoriteRootInfo root = data.get(index);
                                    if (Objects.equals(root.getTag(), "playlists")) {
                                        loc = index;
                                        break;
                                    }
                                }
                                if (favoritePlaylistBean == null || favoritePlaylistBean.getPlaylists() == null || favoritePlaylistBean.getPlaylists().isEmpty()) {
                                    if (loc != -1) {
                                        data.remove(loc);
                                        adapter.notifyItemRemoved(loc);
                                        if (loc != data.size())
                                            adapter.notifyItemRangeChanged(loc, data.size() - loc);
                                    }
                                    // The favorite-playlist total is reset along with the section,
                                    // so onMoreClick passes 0 once the section is gone.
                                    favorPlaylistTotalNum = 0;
                                } else {
                                    FavoriteRootInfo root = new FavoriteRootInfo(
                                            "playlists",
                                            titles.size() > 2 ? titles.get(2) : "",
                                            41
                                    );
                                    AurumixResult aurumixResult = new AurumixResult();
                                    aurumixResult.setPlaylists(favoritePlaylistBean.getPlaylists());
                                    root.setAurumixResult(aurumixResult);
                                    if (loc == -1) {
                                        adapter.add(root);
                                    } else {
                                        data.set(loc, root);
                                        adapter.notifyItemChanged(loc);
                                    }
                                    // A null total keeps the previous count rather than zeroing
                                    // it.
                                    if (favoritePlaylistBean.getTotal() != null) {
                                        favorPlaylistTotalNum = favoritePlaylistBean.getTotal();
                                    }
                                }
                                // Continues with step 3, the user's own playlists.
                                mHandler.sendEmptyMessage(position + 1);
                                isLoadData = true;
                                return null;
                            }
                        });
                break;
        }
    }

    /**
     * Final step of the chain: loads the first 10 followed singers with LoadingType.NULL, so
     * initView's observer never shows the shared dialog for it.
     */
    private void getFavorSinger() {
        armViewModel.getFollowedSingerList(1, 10, LoadingType.NULL, new Function1<FollowedSingerListBean, Unit>() {
            @Override
            public Unit invoke(FollowedSingerListBean followedSingerListBean) {
                // position here is the index of an existing artists section, or -1. It is
                // unrelated to the handler step.
                List<FavoriteRootInfo> data = adapter.getList();
                int position = -1;
                for (int i = 0; i < data.size(); i++) {
                    FavoriteRootInfo item = data.get(i);
                    if (Objects.equals(item.getTag(), "artists")) {
                        position = i;
                        break;
                    }
                }
                // A detached fragment is treated like an empty result: the artists section is
                // dropped and the singer count becomes 0.
                if (followedSingerListBean == null || followedSingerListBean.getSingers() == null || followedSingerListBean.getSingers().isEmpty()
                        || getContext() == null) {
                    if (position != -1) {
                        data.remove(position);
                        adapter.notifyItemRemoved(position);
                        if (position != data.size())
                            adapter.notifyItemRangeChanged(position, data.size() - position);
                    }
                    favorSingerNum = 0;
                } else {
                    FavoriteRootInfo root = new FavoriteRootInfo(
                            "artists",
                            titles.size() > 4 ? titles.get(4) : "",
                            41
                    );
                    AurumixResult aurumixResult = new AurumixResult();
                    aurumixResult.setMySingers(followedSingerListBean.getSingers());
                    root.setAurumixResult(aurumixResult);
                    if (position == -1) {
                        adapter.add(root);
                    } else {
                        data.set(position, root);
                        adapter.notifyItemChanged(position);
                    }
                    // A null total sets the singer count to 0.
                    favorSingerNum = followedSingerListBean.getTotal() != null ? followedSingerListBean.getTotal() : 0;
                }
                // The only place the progress bar from step 0 is hidden. The empty-state view
                // follows the adapter's final item count, so 0 sections shows noResult.
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(adapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
                return null;
            }
        });
    }

    /**
     * Builds the my_playlists section from page 1 of 10 self-built playlists. With a non-null
     * position it sends the next step. onCreatePlayList and deletePlaylist pass null to rebuild
     * just this section.
     */
    private void getMyPlaylists(Integer position) {
        armViewModel.getSelfBuiltPlaylist(
                1,
                10,
                false,
                "UserCenter",
                "UserPlaylist", new Function1<FavoritePlaylistBean, Unit>() {
                    @Override
                    public Unit invoke(FavoritePlaylistBean favoritePlaylistBean) {
                        // Same lookup as the other sections, keyed on the my_playlists tag.
                        List<FavoriteRootInfo> data = adapter.getList();
                        int loc = -1;
                        for (int i = 0; i < data.size(); i++) {
                            FavoriteRootInfo item = data.get(i);
                            if (Objects.equals(item.getTag(), "my_playlists")) {
                                loc = i;
                                break;
                            }
                        }
                        // On a missing or empty list, or with the fragment detached, the section
                        // is removed and the own-playlist total is reset to 0.
                        if (favoritePlaylistBean == null || favoritePlaylistBean.getPlaylists() == null || favoritePlaylistBean.getPlaylists().isEmpty()
                                || getContext() == null) {
                            if (loc != -1) {
                                data.remove(loc);
                                adapter.notifyItemRemoved(loc);
                                if (loc != data.size())
                                    adapter.notifyItemRangeChanged(loc, data.size() - loc);
                            }
                            ownPlaylistTotalNum = 0;
                        } else {
                            List<Playlists> ownPlaylist = favoritePlaylistBean.getPlaylists();
                            FavoriteRootInfo root = new FavoriteRootInfo(
                                    "my_playlists",
                                    titles.size() > 3 ? titles.get(3) : "",
                                    41
                            );
                            AurumixResult aurumixResult = new AurumixResult();
                            aurumixResult.setMyPlaylists(ownPlaylist);
                            root.setAurumixResult(aurumixResult);
                            if (loc == -1) {
                                adapter.add(root);
                            } else {
                                data.set(loc, root);
                                adapter.notifyItemChanged(loc);
                            }
                            // A null total keeps the earlier own-playlist count.
                            if (favoritePlaylistBean.getTotal() != null)
                                ownPlaylistTotalNum = favoritePlaylistBean.getTotal();
                        }
                        if (position != null) {
                            mHandler.sendEmptyMessage(position + 1);
                            isLoadData = true;
                        }
                        return null;
                    }
                });

    }

    /**
     * Receives playback state through MusicManager while attached. The state is stored back in
     * MusicManager and passed to the adapter, and the null check covers a state that arrives
     * before onCreateView has built the adapter.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (adapter != null) {
            adapter.setMusicState(state);
        }
    }

    @Override
    public void onMusicItemClick(SongData song, int position, boolean isMenu) {
        if (isMenu) {
            showMenuDialog(song);
        } else {
            if (song.getSupport_quality() == null || song.getSupport_quality().isEmpty()) {
                ToastUtil.showToast(requireContext(), getString(R.string.arm_track_cannot_be_played));
                return;
            }
            armViewModel.playMusicList("7", "", song.getSong_id() != null ? song.getSong_id() : "", "", "", "", "", "", new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful));
                    return null;
                }
            });
        }
    }

    @Override
    public void onPlaylistItemClick(Playlists playlists, int position, boolean isSelfBuild, Fragment fragment) {
        PlaylistsType playlistsType = PlaylistsType.COLLECTION;
        String elem_id = "FavoritePlaylist";
        if (isSelfBuild) {
            playlistsType = PlaylistsType.OWN;
            elem_id = "Self_built_playlist";
        }
        if (requireActivity() instanceof FavoriteMainActivity) {
            ExtensionsKt.startPlayListDetail(
                    requireContext(),
                    playlists.getPlaylist_id(),
                    playlists.getPlaylist_img(),
                    playlists.getPlaylist_name(),
                    "",
                    playlistsType,
                    "Playlist",
                    elem_id,
                    playlists
            );
        } else {
            FragmentManager fragmentManager = get_fragmentManager();
            if (fragmentManager == null) {
                fragmentManager = requireActivity().getSupportFragmentManager();
            }
            switchFragment(
                    new ArmPadPlayListDetailFragment(
                            fragmentManager,
                            new PlaylistsDetailBean(
                                    "",
                                    "",
                                    playlists.getPlaylist_name(),
                                    playlists.getPlaylist_img(),
                                    playlists.getPlaylist_id(),
                                    playlistsType,
                                    "Playlist",
                                    elem_id,
                                    playlists
                            )
                    )
            );
        }
    }

    @Override
    public void onAlbumItemClick(AlbumBean albumBean, int position, Fragment fragment) {
        if (requireActivity() instanceof FavoriteMainActivity) {
            ExtensionsKt.startAlbumDetail(
                    requireContext(),
                    albumBean.getAlbum_id(),
                    albumBean.getAlbum_img(),
                    albumBean.getAlbum_name(),
                    albumBean.getIntro(),
                    albumBean.getSingers(),
                    albumBean.getLanguage(),
                    albumBean.getPublish_time(),
                    "",
                    "",
                    albumBean.getQuality_label(),
                    "FavoriteAlbum",
                    "FavoriteAlbum",
                    albumBean
            );
        } else {
            FragmentManager fragmentManager = get_fragmentManager();
            if (fragmentManager == null) {
                fragmentManager = requireActivity().getSupportFragmentManager();
            }
            switchFragment(
                    new ArmPadAlbumDetailFragment(
                            fragmentManager,
                            new AlbumDetailBean(
                                    albumBean.getAlbum_id(),
                                    albumBean.getAlbum_img(),
                                    albumBean.getAlbum_name(),
                                    albumBean.getSingers(),
                                    albumBean.getLanguage(),
                                    albumBean.getPublish_time(),
                                    "",
                                    "",
                                    albumBean.getIntro(),
                                    albumBean.getQuality_label(),
                                    "FavoriteAlbum",
                                    "FavoriteAlbum",
                                    albumBean
                            )
                    )
            );
        }
    }

    @Override
    public void onSingerItemClick(Singer singer, int position) {
        if (requireActivity() instanceof FavoriteMainActivity) {
            ExtensionsKt.startSingerDetail(
                    requireContext(),
                    singer.getSinger_id(),
                    "",
                    singer.getSinger_name(),
                    singer.getSinger_img(),
                    "FavoriteSinger",
                    "FavoriteSinger"
            );
        } else {
            FragmentManager fragmentManager = get_fragmentManager();
            if (fragmentManager == null) {
                fragmentManager = requireActivity().getSupportFragmentManager();
            }
            switchFragment(
                    new ArmPadSingerDetailFragment(
                            fragmentManager,
                            new SingerDetailBean(
                                    singer.getSinger_id(),
                                    "",
                                    singer.getSinger_name(),
                                    singer.getSinger_img(),
                                    "FavoriteSinger",
                                    "FavoriteSinger"
                            )
                    )
            );
        }
    }

    @Override
    public void onMoreClick(FavoriteRootInfo rootInfo, int position) {
        Intent intent = new Intent();
        intent.putExtra("title", rootInfo.getTitle());

        Fragment targetFragment = null;
        // The bundle carries the title, plus type 11 for albums. The activity path passes the same
        // values as intent extras.
        Bundle bundle = new Bundle();
        bundle.putString("title", rootInfo.getTitle());
        FragmentManager fragmentManager = get_fragmentManager();
        if (fragmentManager == null) {
            fragmentManager = requireActivity().getSupportFragmentManager();
        }
        switch (position) {
            case 0:
                intent.setClass(getContext(), ArmCollectionSongActivity.class);
                intent.putExtra("lastPageId", "UserCenter");
                intent.putExtra("lastElemId", "UserFavorite");
                targetFragment = new ArmPadCollectionSongFragment(fragmentManager, "UserCenter", "UserFavorite");
                break;
            case 1:
                intent.setClass(getContext(), ArmCollectionAlbumActivity.class);
                intent.putExtra("type", 11);
                intent.putExtra("lastPageId", "FavoriteAlbum");
                intent.putExtra("lastElemId", "FavoriteAlbum");
                bundle.putInt("type", 11);
                targetFragment = new ArmPadCollectionAlbumFragment(fragmentManager, "FavoriteAlbum", "FavoriteAlbum");
                break;
            case 2:
                // Cases 2 and 3 open the same playlist screen with both totals as strings. They
                // differ only in the element id and the selectCollect flag, which is true here and
                // false in case 3, matching the fragment's boolean argument.
                intent.setClass(getContext(), ArmCollectionPlayListActivity.class);
                intent.putExtra("collectNum", String.valueOf(favorPlaylistTotalNum))
                        .putExtra("lastPageId", "Playlist")
                        .putExtra("lastElemId", "FavoritePlaylist")
                        .putExtra("ownNum", String.valueOf(ownPlaylistTotalNum))
                        .putExtra("selectCollect", true);
                targetFragment = new ArmPadCollectionPlayListFragment(
                        String.valueOf(favorPlaylistTotalNum),
                        String.valueOf(ownPlaylistTotalNum),
                        true,
                        "UserCenter",
                        "UserPlaylist",
                        fragmentManager);
                break;
            case 3:
                intent.setClass(getContext(), ArmCollectionPlayListActivity.class);
                intent.putExtra("collectNum", String.valueOf(favorPlaylistTotalNum))
                        .putExtra("lastPageId", "Playlist")
                        .putExtra("lastElemId", "Self_built_playlist")
                        .putExtra("ownNum", String.valueOf(ownPlaylistTotalNum))
                        .putExtra("selectCollect", false);
                targetFragment = new ArmPadCollectionPlayListFragment(
                        String.valueOf(favorPlaylistTotalNum),
                        String.valueOf(ownPlaylistTotalNum),
                        false,
                        "UserCenter",
                        "UserPlaylist",
                        fragmentManager);
                break;
            case 4:
                intent.setClass(getContext(), ArmCollectionSingerActivity.class);
                // The singer screen gets its count as an int rather than a string.
                intent.putExtra("singerNum", favorSingerNum);
                intent.putExtra("lastPageId", "FavoriteSinger");
                intent.putExtra("lastElemId", "FavoriteSinger");
                targetFragment = new ArmPadCollectionSingerFragment(
                        favorSingerNum,
                        fragmentManager,
                        "FavoriteSinger",
                        "FavoriteSinger"
                );
                break;
        }
        // When no case matched, targetFragment stays null and the fragment path does nothing.
        if (OrientationUtil.getOrientation()) {
            startActivity(intent);
        } else if (targetFragment != null) {
            targetFragment.setArguments(bundle);
            switchFragment(targetFragment);
        }
    }

    @Override
    public void onCreatePlayList() {
        ArmCreatePlaylistDialog dialog = new ArmCreatePlaylistDialog();
        dialog.setOnclickConfirm(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String content) {
                armViewModel.createPlaylist(content, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ToastUtil.showToast(requireContext(), getString(R.string.arm_create_success));
                        getMyPlaylists(null);
                        return null;
                    }
                });
                return null;
            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onFetchOwnPlaylistImg(List<Playlists> data, CollectionPlayListAdapter adapter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception, including an interrupted sleep, leaves the loop at that point
                // without a message; covers already updated stay.
                try {
                    for (int i = 0; i < data.size(); i++) {
                        Playlists playlists = data.get(i);
                        String playlistsId = playlists.getPlaylist_id();
                        if (playlists.getTotal() != null && playlists.getTotal() != 0 && !TextUtils.isEmpty(playlistsId)) {
                            // An effectively final copy of i that the callback needs. The callback
                            // rebinds only that row, and only when the image actually changed.
                            int positon = i;
                            armViewModel.getSongsInFavoritePlaylist(
                                    1,
                                    1,
                                    playlistsId,
                                    "self",
                                    false,
                                    "",
                                    "", new Function1<SongsBean, Unit>() {
                                        @Override
                                        public Unit invoke(SongsBean songsBean) {
                                            if (songsBean != null && songsBean.getSongs() != null && !songsBean.getSongs().isEmpty()) {
                                                SongData song = songsBean.getSongs().get(0);
                                                if (!Objects.equals(playlists.getPlaylist_img(), song.getAlbum_img())) {
                                                    playlists.setPlaylist_img(song.getAlbum_img());
                                                    adapter.notifyItemChanged(
                                                            positon
                                                    );
                                                }
                                            }
                                            return null;
                                        }
                                    });
                            Thread.sleep(100);
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }).start();
    }

    @Override
    public void onClickOwnPlayListMore(Playlists playlists, CollectionPlayListAdapter adapter) {
        ArmOwnPlaylistEditDialog armOwnPlaylistEditDialog = new ArmOwnPlaylistEditDialog();
        armOwnPlaylistEditDialog.setOnClickTypeAction(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer type) {
                switch (type) {
                    case 0:
                        ArmCreatePlaylistDialog dialog = new ArmCreatePlaylistDialog();
                        dialog.setHintText(getString(R.string.arm_playlist_name));
                        dialog.setTitleText(getString(R.string.arm_update_name));
                        dialog.setEditText(playlists.getPlaylist_name());
                        dialog.setConfirmBtnText(getString(R.string.arm_confirm));
                        dialog.setOnclickConfirm(new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String name) {
                                armOwnPlaylistEditDialog.dismiss();
                                renamePlaylistName(name, playlists, adapter);
                                return null;
                            }
                        });
                        dialog.show(getChildFragmentManager());
                        break;
                    case 1:
                        ArmCommonDialog commonDialog = new ArmCommonDialog();
                        commonDialog.setMessage(getString(R.string.arm_delete_this_playlist));
                        commonDialog.setOnclickConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                armOwnPlaylistEditDialog.dismiss();
                                deletePlaylist(playlists, adapter);
                                return null;
                            }
                        });
                        commonDialog.show(getChildFragmentManager());
                        break;
                }
                return null;
            }
        });
        armOwnPlaylistEditDialog.show(getChildFragmentManager());
    }

    /**
     * Renames by playlist_id; an empty id only shows a toast. On success, every entry with that id
     * takes the new name, but loc ends at the last match and only that row is rebound.
     */
    private void renamePlaylistName(String newName, Playlists playlists, CollectionPlayListAdapter adapter) {
        String playlistId = playlists.getPlaylist_id();
        if (TextUtils.isEmpty(playlistId)) {
            ToastUtil.showToast(requireContext(), getString(R.string.arm_playlist_id_is_null));
            return;
        }
        armViewModel.renamePlaylist(
                playlistId,
                newName,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        int loc = -1;
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            Playlists playlists = adapter.getDataList().get(i);
                            if (Objects.equals(playlists.getPlaylist_id(), playlistId)) {
                                playlists.setPlaylist_name(newName);
                                loc = i;
                            }
                        }
                        if (loc != -1) {
                            adapter.notifyItemChanged(loc);
                        }
                        ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful));
                        return null;
                    }
                });
    }

    /**
     * Deletes by playlist_extra_id, while the row to drop is matched by playlist_id; an empty
     * extra id only shows a toast.
     */
    private void deletePlaylist(Playlists playlists, CollectionPlayListAdapter adapter) {
        String playlistId = playlists.getPlaylist_extra_id();
        if (TextUtils.isEmpty(playlistId)) {
            ToastUtil.showToast(requireContext(), getString(R.string.arm_playlist_id_is_null));
            return;
        }
        armViewModel.deletePlaylist(
                playlistId,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Playlists item = null;
                        // item ends as the last entry whose playlist_id matches the deleted
                        // playlist.
                        for (Playlists playlist : adapter.getDataList()) {
                            if (Objects.equals(playlist.getPlaylist_id(), playlists.getPlaylist_id())) {
                                item = playlist;
                            }
                        }
                        int loc = adapter.getDataList().indexOf(item);
                        if (loc != -1) {
                            adapter.getDataList().remove(item);
                            adapter.notifyItemRemoved(loc);
                            // Rows below the removed one are rebound, as in the section removals.
                            // Then the main list's own-playlist section is reloaded through
                            // getMyPlaylists(null).
                            if (loc != adapter.getDataList().size())
                                adapter.notifyItemRangeChanged(loc, adapter.getDataList().size() - loc);
                        }
                        getMyPlaylists(null);
                        ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful));
                        return null;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared loading dialog in case a DIALOG load is still showing.
        loadingDialog.dismiss();
    }

    /**
     * Opens the song menu for the tapped song. supportQuality mirrors the play check in
     * onMusicItemClick.
     */
    private void showMenuDialog(SongData song) {
        ArmSongMenuDialog menuDialog = new ArmSongMenuDialog();
        FragmentManager fgm = get_fragmentManager();
        if (fgm == null) {
            fgm = requireActivity().getSupportFragmentManager();
        }
        // The menu gets the tablet FragmentManager only in the non-orientation mode.
        if (!com.zalnorel.mylibrary.tool.OrientationUtil.getOrientation())
            menuDialog.setFm(fgm);
        menuDialog.setSongDetailBean(new SongDetailBean(song.getSong_id(),
                song.getSong_name(),
                song.getAlbum_img(),
                song.getSingers(),
                song.getAlbum_id(),
                song.getSong_name(),
                song.getIntro(),
                "",
                ""
        ));
        menuDialog.setSupportQuality(song.getSupport_quality() != null && !song.getSupport_quality().isEmpty());
        // Removing a favorite from the menu refreshes only the tracks section; the null position
        // keeps the load chain from moving on.
        menuDialog.setOnRemoveFavoriteAction(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String songId) {
                getFavoriteItems( null, "track");
                return null;
            }
        });
        menuDialog.show(getChildFragmentManager());
    }
}
