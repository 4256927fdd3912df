/*
 * HiFi zone page: when first created and on each pull-to-refresh it requests the zone container
 * and turns its modules into typed sections for HiFiZoneAdapter. A module's section kind comes
 * from its first resource. Banner resources are passed on as they are, while playlist, song and
 * album resources are converted by a Gson round trip. The fragment handles the adapter's album,
 * playlist and banner clicks: albums and playlists open stacked detail fragments, banner playlists
 * are first loaded by id, and banner links open in the browser. While resumed it is registered
 * with MusicManager so that playback state and favourites reach the adapter.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.HiFiItem;
import com.zalnorel.neteaseapi.bean.HiFiZoneBean;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.GsonUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.adapter.HiFiZoneAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentHomeDiscoverBinding;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseAlbumDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePlaylistDetailFragment;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeHiFiFragment extends NeteaseBaseFragment implements OnRefreshListener, HiFiZoneAdapter.AlbumGridClickListener, HiFiZoneAdapter.PlaylistGridClickListener, HiFiZoneAdapter.OnBannerClickListener {

    private NeteaseFragmentHomeDiscoverBinding mBinding;
    private HiFiZoneAdapter mHiFiAdapter;

    public static HomeHiFiFragment newInstance() {
        return new HomeHiFiFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initView and its request run once per
        // fragment instance.
        if (mBinding == null) {
            mBinding = NeteaseFragmentHomeDiscoverBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    /**
     * Without a context or activity nothing is set up and no request is made, and because no
     * refresh listener is registered, pulling cannot retry.
     */
    private void initView() {
        if (getContext() == null)
            return;
        if (getLifecycleActivity() == null)
            return;

        ClassicsHeader classicsHeader = new ClassicsHeader(getLifecycleActivity());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);

        int padding = 0;
        if (OrientationUtil.getOrientation()) {
            padding = Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_8dp);
        } else {
            padding = Utils.getDpSize(getLifecycleActivity(), 8);
        }
        mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, padding, 0, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.musicList.setLayoutManager(layoutManager);
        // The adapter is created and wired before getHiFiModule is called, so it exists when
        // setHiFiData runs.
        mHiFiAdapter = new HiFiZoneAdapter(getContext(), getDevice());
        mBinding.musicList.setAdapter(mHiFiAdapter);
        mHiFiAdapter.setFragmentListener(this::switchFragment);
        mHiFiAdapter.setOnBannerClickListener(this);
        mHiFiAdapter.setPlaylistGridClickListener(this);
        mHiFiAdapter.setAlbumGridClickListener(this);

        getHiFiModule();
    }

    private void getHiFiModule() {
        // Results without success are ignored and the list stays as it was; the refresh spinner is
        // stopped in onCompleted.
        NeteaseCloudApiCallback<ApiResult<HiFiZoneBean>> callback = new NeteaseCloudApiCallback<ApiResult<HiFiZoneBean>>() {
            @Override
            public void onNext(ApiResult<HiFiZoneBean> hiFiZoneBeanApiResult) {
                if (hiFiZoneBeanApiResult.isSuccess()) {
                    HiFiZoneBean data = hiFiZoneBeanApiResult.getData();
                    setHiFiData(data);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.refreshLayout.finishRefresh();
            }
        };
        // The string names the zone container to fetch; the same call serves the first load and
        // every refresh.
        NeteaseApi.getInstance(getLifecycleActivity()).getHiFiApiModel().getHiFiModule("CarHifiZoneContainer", callback);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getHiFiModule();
    }

    private void setHiFiData(HiFiZoneBean data) {
        // A null response or a null module list leaves the current list unchanged.
        if (data == null || data.getModuleBaseInfos() == null) return;
        List<HiFiItem<?>> items = new ArrayList<>();
        for (HiFiZoneBean.ModuleBaseInfosBean module : data.getModuleBaseInfos()) {
            // Modules without resources are skipped. The first resource's type decides the kind
            // for the whole module, and the other resources are converted to the same class even
            // when their own type differs.
            if (module.getResources() == null || module.getResources().isEmpty()) continue;

            String title = module.getTitle();
            int viewType = HiFiItem.getViewTypeByResourceType(module.getResources().get(0).getResourceType());
            // 如果是未知类型，直接跳过
            if (viewType == -1) continue;
            // 根据不同类型处理数据
            switch (viewType) {
                // Banner sections keep the raw ResourcesBean list, the type that onBannerClick
                // receives.
                case 0:
                    // Banner 类型这里不做转换
                    items.add(new HiFiItem<>(0, module.getResources(), title));
                    break;

                case 1:
                    addGenericItem(items, module.getResources(), title, Playlist.class, 1);
                    break;

                case 2:
                    addGenericItem(items, module.getResources(), title, MusicInfo.class, 2);
                    break;

                case 3:
                    addGenericItem(items, module.getResources(), title, Album.class, 3);
                    break;
            }
        }
        // A response in which every module was skipped does not clear the list, because updateData
        // is called only with at least one section.
        if (!items.isEmpty()) {
            mHiFiAdapter.updateData(items);
        }
    }

    /**
     * 将资源列表转换为指定类型的对象列表，并添加到HiFiItem中
     *
     * @param items     待添加的HiFiItem集合
     * @param resources 资源列表
     * @param title     标题
     * @param clazz     目标类类型
     * @param viewType  显示类型
     * @param <T>       目标类型
     */
    private <T> void addGenericItem(List<HiFiItem<?>> items, List<HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean> resources, String title, Class<T> clazz, int viewType) {
        // Each payload is serialized to JSON and parsed as clazz, so fields match by JSON name;
        // null payloads and null results are dropped. For example, three resources with one null
        // payload give a section of two items, and a section is added only when at least one item
        // survives.
        List<T> convertedList = new ArrayList<>();
        for (HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean res : resources) {
            if (res.getRes() == null) continue;

            // 统一的转换逻辑
            T item = GsonUtil.fromJson(GsonUtil.toJson(res.getRes()), clazz);
            if (item != null) {
                convertedList.add(item);
            }
        }
        if (!convertedList.isEmpty()) {
            items.add(new HiFiItem<>(viewType, convertedList, title));
        }
    }

    //专辑item
    @Override
    public void onAlbumItemClick(Album album, int position) {
        // Album cells open the album detail as a stacked fragment; the position is not used.
        switchFragment(NeteaseAlbumDetailFragment.newInstance(album));
    }

    //歌单item
    @Override
    public void onPlaylistItemClick(Playlist playlist, int position) {
        switchFragment(NeteasePlaylistDetailFragment.newInstance(playlist));
    }

    //banner
    @Override
    public void onBannerClick(HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean data, int position) {
        // Banners without a payload, and resource types other than PLAYLIST and LINK, are ignored.
        HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean.ResBean itemData = data.getRes();
        if (itemData == null) {
            return;
        }
        switch (itemData.getResourceType()) {
            case "PLAYLIST":
                // A banner carries only a playlist id, so the full playlist is loaded before its
                // detail opens.
                loadPlaylistDetail(itemData.getId());
                break;
            case "LINK":
                openOrpheusInBrowser(getContext(), itemData.getOrpheus());
                break;
            default:
                break;
        }
    }

    /**
     * The progress bar is shown in onStart and hidden in onCompleted around the request; errors
     * are only passed on to the superclass.
     */
    private void loadPlaylistDetail(String playlistId){
        NeteaseCloudApiCallback<ApiResult<Playlist>> callback = new NeteaseCloudApiCallback<ApiResult<Playlist>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ApiResult<Playlist> playlistApiResult) {
                if (playlistApiResult != null && playlistApiResult.isSuccess()) {
                    Playlist playlist = playlistApiResult.getData();
                    // When getOrientation() is true the detail opens as
                    // NeteasePlaylistDetailActivity with the playlist under the extra key
                    // playlist; otherwise it opens as a fragment stacked in this page's container.
                    if (OrientationUtil.getOrientation()) {
                        Intent intent = new Intent(getContext(), NeteasePlaylistDetailActivity.class);
                        intent.putExtra("playlist", playlist);
                        startActivity(intent);
                    } else {
                        switchFragment(NeteasePlaylistDetailFragment.newInstance(playlist));
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.progressBar.setVisibility(View.GONE);
            }
        };
        NeteaseApi.getInstance(getContext()).getMyPlaylistApiModel().loadPlaylistDetail(callback, playlistId);
    }

    /**
     * Takes the url query parameter of an orpheus link and opens it with ACTION_VIEW. A null link,
     * a URI that is not hierarchical, or no app able to handle the intent raises an exception that
     * is printed and swallowed; a link without the parameter does nothing.
     */
    public void openOrpheusInBrowser(Context context, String orpheusUrl) {
        try {
            // 1. 解析 URL 并提取参数
            Uri uri = Uri.parse(orpheusUrl);
            // getQueryParameter already decodes the value once, so it is used as returned.
            String url = uri.getQueryParameter("url");

            if (url != null) {
                // 2. 使用默认浏览器打开
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is set because the context passed in need not be an activity.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching first means a resume does not rely on an earlier registration having been
        // removed; onPause and onDetach detach again.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // Updates MusicManager and, once initView has created it, the adapter.
        MusicManager.getInstance().setMusicState(musicState);
        if (mHiFiAdapter != null) {
            mHiFiAdapter.setMusicState(musicState);
        }
    }

    @MusicView
    public void onNeteaseCloudMusicFavorChange(String songId, boolean isFavor) {
        if (mHiFiAdapter != null) {
            mHiFiAdapter.favorMusicInfo(songId, isFavor);
        }
    }
}
