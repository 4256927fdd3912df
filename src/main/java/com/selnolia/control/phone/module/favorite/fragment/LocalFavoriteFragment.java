/*
 * Shows a page of favorite previews fetched over HTTP from the device returned by getDevice(),
 * with one section each for tracks, albums, artists, album artists and composers, and routes taps
 * on them to playback or detail screens. refreshData cancels the requests tagged with this
 * fragment, bumps loadRound, clears the adapter and starts a chain in which each request's onAfter
 * starts the next, so sections arrive in a fixed order and a stale chain stops at its next step.
 * Each successful response with a non-empty list appends one section and re-runs checkAdapter to
 * switch between the list and the empty view. Registering with MusicManager lets the @MusicView
 * methods forward playback state and reload the page after favorites change. Under
 * FavoriteMainActivity, detail screens open as activities; otherwise they are fragments added
 * through the stored or parent fragment manager.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.FavorRecentBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.FavoriteMainActivity;
import com.selnolia.control.phone.module.favorite.adapter.local.LocalFavoriteContentAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.LocalAlbumResult;
import com.selnolia.control.phone.module.favorite.bean.LocalArtistResult;
import com.selnolia.control.phone.module.favorite.bean.LocalMusicResult;
import com.selnolia.control.phone.module.favorite.bean.LocalResult;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumArtistFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteArtistFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteComposerFragment;
import com.selnolia.control.phone.module.music.fragment.PlayListFragment;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.module.music.fragment.sub.FavoriteFragment;
import com.selnolia.control.phone.module.music.fragment.sub.RecentPlayFragment;
import com.selnolia.control.phone.module.music.fragment.sub.SongListFragment;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as both adapter listeners: taps on a track, album, artist, composer, playlist or recent
 * track land in the matching on...ItemClick method, and a section's more item lands in
 * onItemMoreClick.
 */
public class LocalFavoriteFragment extends BaseFragment implements LocalFavoriteContentAdapter.onFavoriteItemMoreListener, LocalFavoriteContentAdapter.onFavorItemClickListener {
    /**
     * Read only by setMenuVisibility; while it is false, every time the fragment's menu becomes
     * visible the load chain starts again.
     */
    private boolean isLoadData = false;
    // Counts the reloads; a chain whose round is past drops its answers and stops.
    private int loadRound;
    /**
     * Holds the section list. It is null until initView runs, which is why onStateChanged checks
     * it before use.
     */
    private LocalFavoriteContentAdapter contentAdapter;
    /**
     * Kept after onDestroyView, so a recreated view reuses the same inflated layout, adapter and
     * listeners instead of building them again.
     */
    private FragmentFavoriteChildBinding mBinding;

    /**
     * The manager may be null. The click handlers and switchFragment then fall back to a parent
     * fragment manager and the outer fragment_container instead of fragment_container_inner.
     */
    public static LocalFavoriteFragment newInstance(@Nullable FragmentManager fragmentManager) {
        LocalFavoriteFragment fragment = new LocalFavoriteFragment();
        fragment.set_fragmentManager(fragmentManager);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating, wiring the views and attaching to MusicManager happen only on the first call;
        // later calls return the root kept from before.
        if (mBinding == null){
            mBinding = FragmentFavoriteChildBinding.inflate(inflater, container, false);
            initView();
            MusicManager.getInstance().attach(this);
        }
        return mBinding.getRoot();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Becoming visible while isLoadData is false restarts the whole load chain; hiding the
        // page does nothing here.
        if (menuVisible && !isLoadData) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume with a detach before the attach, so each resume ends with a
        // single fresh attach; onDetach removes it again.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    private void initView() {
        mBinding.refreshLayout.setVisibility( View.VISIBLE);
        // The adapter gets the activity, this fragment and the device; the same device is the one
        // every request URL below is built from.
        contentAdapter = new LocalFavoriteContentAdapter(getLifecycleActivity(), this, getDevice());
        contentAdapter.setOnFavoriteItemMoreListener(this);
        contentAdapter.setOnFavorItemClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        mBinding.contentlist.setAdapter(contentAdapter);
        //下拉刷新
        ClassicsHeader header = new ClassicsHeader(getLifecycleActivity());
        // Hides the last-update time line that ClassicsHeader otherwise shows under its title.
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getLifecycleActivity()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The spinner closes at once instead of after the chain ends; sections then appear
                // one by one as each response arrives.
                refreshlayout.finishRefresh();
                refreshData();
            }
        });
        //加载更多
        mBinding.refreshLayout.setNoMoreData(true);
        // Load more is off and marked as exhausted, because each section only shows a short
        // preview (5 or 10 items) and the full lists open through the more item; the listener just
        // closes the footer.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onMusicItemClick(Music music, int position) {
        // Playback uses the same saved favorite-song sort as the tracks request, so the queue
        // follows the order shown in the preview.
        PlayHelper.helper(music)
                .sort(SPUtil.getFavoriteSongSort(getLifecycleActivity()))
                .playFavorite();
    }

    @Override
    public void onAlbumItemClick(AlbumInfo albumInfo, int position) {
        // The album comes from the favorites list, so it is flagged as a favorite before being
        // handed to the album screen.
        albumInfo.setFavor(true);
        // Three routes, used the same way by the artist, composer and playlist handlers: an
        // activity under FavoriteMainActivity, a fragment in the outer container when no manager
        // was stored, or a fragment in the inner container of the stored manager.
        if (requireActivity() instanceof FavoriteMainActivity){
            Intent intent = new Intent(getLifecycleActivity(), AlbumActivity.class);
            intent.putExtra("album", albumInfo);
            startActivity(intent);
        } else if (get_fragmentManager() == null) {
            // Goes two levels up and adds the album screen on top into that manager's
            // fragment_container. commitAllowingStateLoss still commits after state is saved, at
            // the cost of losing the change on restore.
            getParentFragment().getParentFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AlbumMusicFragment.newInstance(albumInfo, -1, true))
                    .commitAllowingStateLoss();
        } else {
            AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(albumInfo, -1, true);
            // The stored manager is passed on so that screens opened from the album page keep
            // using the same inner container.
            fragment.set_fragmentManager(get_fragmentManager());
            get_fragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onArtistItemClick(ArtistInfo artistInfo, int position) {
        if (requireActivity() instanceof FavoriteMainActivity){
            Intent intent = new Intent(getLifecycleActivity(), ArtistActivity.class);
            intent.putExtra("artist", artistInfo);
            startActivity(intent);
        } else  if (get_fragmentManager() == null) {
            // Same two-level lookup as onAlbumItemClick, with the tag "ArtistDetailFragment" on
            // the added fragment.
            getParentFragment().getParentFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ArtistDetailFragment().setArtist(artistInfo), "ArtistDetailFragment")
                    .commitAllowingStateLoss();
        } else {
            ArtistDetailFragment fragment = new ArtistDetailFragment().setArtist(artistInfo);
            fragment.set_fragmentManager(get_fragmentManager());
            get_fragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner, fragment, "ArtistDetailFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onComposerItemClick(ArtistInfo artistInfo, int position) {
        // Takes the same routes as onArtistItemClick, but every route passes artistType 1 to the
        // artist screen, either as an Intent extra or through setArtistType.
        if (requireActivity() instanceof FavoriteMainActivity){
            Intent intent = new Intent(getLifecycleActivity(), ArtistActivity.class);
            intent.putExtra("artist", artistInfo);
            intent.putExtra("artistType", 1);
            startActivity(intent);
        } else  if (get_fragmentManager() == null) {
            getParentFragment().getParentFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ArtistDetailFragment().setArtist(artistInfo).setArtistType(1), "ArtistDetailFragment")
                    .commitAllowingStateLoss();
        } else {
            ArtistDetailFragment fragment = new ArtistDetailFragment().setArtist(artistInfo);
            fragment.setArtistType(1);
            fragment.set_fragmentManager(get_fragmentManager());
            get_fragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner, fragment, "ArtistDetailFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSongListItemClick(SongList songList, int position) {
        if (requireActivity() instanceof FavoriteMainActivity){
            Intent intent = new Intent(getLifecycleActivity(), MusicActivity.class);
            intent.putExtra("tag", "playlists");
            intent.putExtra("songlist", songList);
            intent.putExtra("fromFavor", true);
            startActivity(intent);
        } else if (get_fragmentManager() == null) {
            // Unlike the album and artist handlers, this one uses this fragment's own parent
            // manager, only one level up.
            getParentFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, SongListFragment.newInstance(songList), "SongListFragment")
                    .commitAllowingStateLoss();
        } else {
            SongListFragment fragment = SongListFragment.newInstance(songList);
            fragment.set_fragmentManager(get_fragmentManager());
            get_fragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner, fragment, "SongListFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onRecentlyMusicItemClick(Music music, int position) {
        // Recent tracks play through playRecentMusic with no sort option, unlike favorite tracks.
        PlayHelper.helper(music)
                .playRecentMusic();
    }

    @Override
    public void onItemMoreClick(FavoriteRootInfo data, int position) {
        // The tag is the first argument given to FavoriteRootInfo when the section was built, such
        // as "albums" for the albums section.
        toMusicFavoritePage(data.getTag());
    }

    private void toMusicFavoritePage(String tag) {
        // Inside HomeActivity the full list opens as a fragment. A tag that matches no case does
        // nothing, so every tag used by the load methods must appear here.
        if (requireActivity() instanceof HomeActivity){
            switch (tag) {
                case "recently_play":
                    switchFragment(new RecentPlayFragment().set_fragmentManager(get_fragmentManager()));
                    break;
                case "tracks":
                    switchFragment(FavoriteFragment.newInstance(true).set_fragmentManager(get_fragmentManager()));
                    break;
                case "albums":
                    switchFragment(FavoriteAlbumFragment.newInstance(true).set_fragmentManager(get_fragmentManager()));
                    break;
                case "artists":
                    switchFragment(FavoriteArtistFragment.newInstance(true).set_fragmentManager(get_fragmentManager()));
                    break;
                case "album_artists":
                    switchFragment(FavoriteAlbumArtistFragment.newInstance(true).set_fragmentManager(get_fragmentManager()));
                    break;
                case "composers":
                    switchFragment(FavoriteComposerFragment.newInstance(true).set_fragmentManager(get_fragmentManager()));
                    break;
                case "playlists":
                    switchFragment(PlayListFragment.newInstance(true).set_fragmentManager(get_fragmentManager()));
                    break;
            }
        } else {
            // In any other host, MusicActivity receives the tag and fromFavor=true and picks the
            // page itself.
            Intent intent = new Intent(getLifecycleActivity(), MusicActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("fromFavor", true);
            startActivity(intent);
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Stores the state in MusicManager first, then lets the adapter update its rows, but only
        // once initView has built the adapter.
        MusicManager.getInstance().setMusicState(state);
        if (contentAdapter != null){
            contentAdapter.setMusicState(state);
        }
    }

    @MusicView
    public void onFavorAlbum(AlbumInfo album) {
        // Any change to a favorite album, artist or track reloads every section, not just the
        // affected one.
        refreshData();
    }

    @MusicView
    public void onFavorArtist() {
        refreshData();
    }

    @MusicView
    public void onFavorMusic() {
        refreshData();
    }

    private void refreshData() {
        // setMenuVisibility can call this before the fragment is added; returning here avoids
        // using the adapter and getString without an attached context.
        if (!isAdded() || isDetached()) {
            return;
        }
        // Cancels the old chain's requests first, and bumping loadRound makes any answer that
        // still arrives fail its round check.
        OkGo.getInstance().cancelTag(this);
        loadRound++;
        // Clearing before the new chain starts means sections from the old round never mix with
        // new ones.
        contentAdapter.setList(new ArrayList<>());
        // Tracks start the chain: tracks, albums, artists, album artists when supported, then
        // composers.
        loadMyFavoriteTracks();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the attach in onCreateView and onResume, so MusicManager stops calling back
        // once the fragment leaves its activity.
        MusicManager.getInstance().detach(this);
    }

    private void loadRecentlyPlayTracks() {
        OkGo.<FavorRecentBean>get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getMusicPlayerMyPageInfo"))
                .tag(this)
                .execute(new AbsCallback<FavorRecentBean>() {
                    @Override
                    public FavorRecentBean convertSuccess(Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), FavorRecentBean.class);
                    }

                    @Override
                    public void onSuccess(FavorRecentBean musicListResult, Call call, Response response) {
                        if (isDetached()) {
                            return;
                        }
                        List<Music> recenltPlayMusics = musicListResult.getRecenltPlayMusics();
                        if (recenltPlayMusics != null && !recenltPlayMusics.isEmpty()) {
                            FavoriteRootInfo item = new FavoriteRootInfo("recently_play", getString(R.string.favorite_recently_tracks), 0);
                            LocalResult localResult = new LocalResult();
                            localResult.setRecentlyMusicList(recenltPlayMusics);
                            item.setLocalResult(localResult);
                            contentAdapter.add(item);
                        }
                        checkAdapter();
                    }

                    @Override
                    public void onAfter(FavorRecentBean musicListResult, Exception e) {
                        super.onAfter(musicListResult, e);
                        loadMySongLists();
                    }
                });
    }

    private void loadMyFavoriteTracks() {
        // Captures the round when the request starts; if refreshData runs before the answer comes,
        // loadRound has moved on and both callbacks below bail out.
        int round = loadRound;
        int sort = SPUtil.getFavoriteSongSort(getLifecycleActivity());
        // Only a preview is fetched: the first 5 tracks. With a saved sort of 2 the path is
        // "/SelnoliaMusicControl/v2/getFavorites?start=0&count=5&sort=2". The full list is opened
        // through the section's more item.
        String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getFavorites?start=%s&count=%s&sort=%s", 0, 5, sort));
        OkGo.<LocalMusicResult>get(url)
                .tag(this)
                .execute(new AbsCallback<LocalMusicResult>() {
                    @Override
                    public LocalMusicResult convertSuccess(Response response) throws Exception {
                        // Runs before onSuccess and parses the whole body with Gson; a thrown
                        // exception ends the request as failed, and onAfter then runs with it.
                        return new Gson().fromJson(response.body().string(), LocalMusicResult.class);
                    }

                    @Override
                    public void onSuccess(LocalMusicResult musicListResult, Call call, Response response) {
                        // Besides dropping stale rounds, this stops getString and the adapter
                        // being used after the fragment has left its activity.
                        if (round != loadRound || !isAdded() || isDetached()) {
                            return;
                        }
                        List<Music> list = musicListResult.getArray();
                        // A null or empty list adds no section, so a user with no favorite tracks
                        // simply sees no tracks header.
                        if (list != null && !list.isEmpty()) {
                            // The tag "tracks" is what onItemMoreClick later hands to
                            // toMusicFavoritePage, so it must match a case there.
                            FavoriteRootInfo item = new FavoriteRootInfo("tracks", getString(R.string.favorite_tracks), 0);
                            LocalResult localResult = new LocalResult();
                            localResult.setMusicList(list);
                            item.setLocalResult(localResult);
                            contentAdapter.add(item);
                        }
                        // Called after every response, so the empty view is replaced by the list
                        // as soon as the first non-empty section arrives.
                        checkAdapter();
                    }

                    @Override
                    public void onAfter(LocalMusicResult musicListResult, Exception e) {
                        super.onAfter(musicListResult, e);
                        // onAfter runs whether the request succeeded or failed, so a failed tracks
                        // request still moves the chain on to albums.
                        if (round == loadRound) loadMyFavoriteAlbums();
                    }
                });
    }

    private void loadMyFavoriteArtists() {
        int round = loadRound;
        int sort = SPUtil.getFavoriteArtistSort(getLifecycleActivity());
        // Fetches the first 10 artists with artistType=0; the album-artist section calls the same
        // endpoint with artistType=1.
        String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getFavoriteArtists?start=%s&count=%s&sort=%s&artistType=%s", 0, 10, sort, 0));
        OkGo.<LocalArtistResult>get(url)
                .tag(this)
                .execute(new AbsCallback<LocalArtistResult>() {
                    @Override
                    public LocalArtistResult convertSuccess(Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), LocalArtistResult.class);
                    }

                    @Override
                    public void onSuccess(LocalArtistResult artistInfoListResult, Call call, Response response) {
                        if (round != loadRound || !isAdded() || isDetached()) {
                            return;
                        }
                        List<ArtistInfo> array = artistInfoListResult.getArray();
                        if (array != null && !array.isEmpty()) {
                            FavoriteRootInfo item = new FavoriteRootInfo("artists", getString(R.string.favorite_artists), 0);
                            LocalResult localResult = new LocalResult();
                            localResult.setArtistList(array);
                            item.setLocalResult(localResult);
                            contentAdapter.add(item);
                        }
                        checkAdapter();
                    }

                    @Override
                    public void onAfter(LocalArtistResult albumInfoListResult, Exception e) {
                        super.onAfter(albumInfoListResult, e);
                        // The round check stops a stale chain. The lifecycle check keeps
                        // requireContext, on the next line, from being reached after the fragment
                        // is destroyed.
                        if (round != loadRound || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                            return;
                        }
                        // When the album-artist feature is off, that section is skipped entirely.
                        // For example, the chain becomes tracks, albums, artists, composers.
                        if (SupportedFeaturesUtil.isAlbumArtist(requireContext())) {
                            loadMyFavoriteAlbumArtists();
                        } else {
                            loadMyFavoriteComposers();
                        }
                    }
                });
    }

    private void loadMyFavoriteAlbumArtists() {
        int round = loadRound;
        // Uses requireContext, unlike the other loaders, which pass getLifecycleActivity to
        // SPUtil.
        int sort = SPUtil.getFavoriteAlbumArtistSort(requireContext());
        String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getFavoriteArtists?start=%s&count=%s&sort=%s&artistType=%s", 0, 10, sort, 1));
        OkGo.<LocalArtistResult>get(url)
                .tag(this)
                .execute(new AbsCallback<LocalArtistResult>() {
                    @Override
                    public LocalArtistResult convertSuccess(Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), LocalArtistResult.class);
                    }

                    @Override
                    public void onSuccess(LocalArtistResult artistInfoListResult, Call call, Response response) {
                        if (round != loadRound || !isAdded() || isDetached()) {
                            return;
                        }
                        List<ArtistInfo> array = artistInfoListResult.getArray();
                        if (array != null && !array.isEmpty()) {
                            FavoriteRootInfo item = new FavoriteRootInfo("album_artists", getString(R.string.favorite_album_artists), 0);
                            LocalResult localResult = new LocalResult();
                            localResult.setArtistList(array);
                            item.setLocalResult(localResult);
                            contentAdapter.add(item);
                        }
                        checkAdapter();
                    }

                    @Override
                    public void onAfter(LocalArtistResult albumInfoListResult, Exception e) {
                        super.onAfter(albumInfoListResult, e);
                        // Composers always follow album artists for the current round, even when
                        // this request failed.
                        if (round == loadRound) loadMyFavoriteComposers();
                    }
                });
    }

    private void loadMyFavoriteComposers() {
        int round = loadRound;
        int sort = SPUtil.getFavoriteComposerSort(getLifecycleActivity());
        // Composers use their own endpoint and saved sort, also capped at the first 10 entries.
        String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getFavoriteComposers?start=%s&count=%s&sort=%s", 0, 10, sort));
        OkGo.<LocalArtistResult>get(url)
                .tag(this)
                .execute(new AbsCallback<LocalArtistResult>() {
                    @Override
                    public LocalArtistResult convertSuccess(Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), LocalArtistResult.class);
                    }

                    @Override
                    public void onSuccess(LocalArtistResult artistInfoListResult, Call call, Response response) {
                        if (round != loadRound || !isAdded() || isDetached()) {
                            return;
                        }
                        List<ArtistInfo> array = artistInfoListResult.getArray();
                        if (array != null && !array.isEmpty()) {
                            FavoriteRootInfo item = new FavoriteRootInfo("composers", getString(R.string.favorite_composers), 0);
                            LocalResult localResult = new LocalResult();
                            localResult.setArtistList(array);
                            item.setLocalResult(localResult);
                            contentAdapter.add(item);
                        }
                        checkAdapter();
                    }

                    @Override
                    public void onAfter(LocalArtistResult albumInfoListResult, Exception e) {
                        // Last step of the chain: nothing is started from here, so the load for
                        // this round ends after composers.
                        super.onAfter(albumInfoListResult, e);
                    }
                });
    }

    private void loadMyFavoriteAlbums() {
        int round = loadRound;
        int sort = SPUtil.getFavoriteAlbumSort(getLifecycleActivity());
        // Albums are the second step; their section lands right after tracks because this request
        // only starts from the tracks onAfter.
        String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getFavoriteAlbums?start=%s&count=%s&sort=%s", 0, 10, sort));
        OkGo.<LocalAlbumResult>get(url)
                .tag(this)
                .execute(new AbsCallback<LocalAlbumResult>() {
                    @Override
                    public LocalAlbumResult convertSuccess(Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), LocalAlbumResult.class);
                    }

                    @Override
                    public void onSuccess(LocalAlbumResult albumInfoListResult, Call call, Response response) {
                        if (round != loadRound || !isAdded() || isDetached()) {
                            return;
                        }
                        List<AlbumInfo> array = albumInfoListResult.getArray();
                        if (array != null && !array.isEmpty()) {
                            FavoriteRootInfo item = new FavoriteRootInfo("albums", getString(R.string.favorite_albums), 0);
                            LocalResult localResult = new LocalResult();
                            localResult.setAlbumList(array);
                            item.setLocalResult(localResult);
                            contentAdapter.add(item);
                        }
                        checkAdapter();
                    }

                    @Override
                    public void onAfter(LocalAlbumResult albumInfoListResult, Exception e) {
                        super.onAfter(albumInfoListResult, e);
                        // Artists follow albums only while the round is current, keeping the order
                        // tracks, albums, artists.
                        if (round == loadRound) loadMyFavoriteArtists();
                    }
                });
    }

    private void loadMySongLists() {
        int sort = SPUtil.getPlaylistSort(getLifecycleActivity());
        String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getSongListsV2?start=%s&count=%s&sort=%s", 0, 10, sort));
        OkGo.<List<SongList>>get(url)
                .tag(this)
                .execute(new AbsCallback<List<SongList>>() {
                    @Override
                    public List<SongList> convertSuccess(Response response) throws Exception {
                        // The body is a bare JSON array, so Gson needs the full List<SongList>
                        // type, which the anonymous TypeToken subclass captures.
                        return new Gson().fromJson(response.body().string(), new TypeToken<List<SongList>>() {
                        }.getType());
                    }

                    @Override
                    public void onSuccess(List<SongList> songListList, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (songListList != null && !songListList.isEmpty()) {
                            FavoriteRootInfo item = new FavoriteRootInfo("playlists", getString(R.string.favorite_my_playlists), 0);
                            LocalResult localResult = new LocalResult();
                            localResult.setSongListList(songListList);
                            item.setLocalResult(localResult);
                            contentAdapter.add(item);
                        }
                        checkAdapter();
                    }

                    @Override
                    public void onAfter(List<SongList> songListList, Exception e) {
                        super.onAfter(songListList, e);
                        loadMyFavoriteTracks();
                    }
                });
    }

    public void checkAdapter() {
        // Shows the no-result view only when no section has been added yet; a refresh that ends
        // with all five lists empty leaves it visible.
        if (contentAdapter.getItemCount() == 0) {
            mBinding.noResult.setVisibility(View.VISIBLE);
            mBinding.contentlist.setVisibility(View.GONE);
        } else {
            mBinding.noResult.setVisibility(View.GONE);
            mBinding.contentlist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops requests still in flight when the view goes away; the kept binding and adapter are
        // reused if the view is created again.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void switchFragment(Fragment fragment) {
        // Same container rule as the click handlers: with no stored manager, the page goes into
        // the parent manager's fragment_container, sliding in with the right_in and right_out
        // animations.
        if (get_fragmentManager() == null) {
            getParentFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                    .add(R.id.fragment_container, fragment, "SongListFragment")
                    .commitAllowingStateLoss();
        } else {
            get_fragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                    .add(R.id.fragment_container_inner, fragment, "SongListFragment")
                    .commitAllowingStateLoss();
        }
    }
}
