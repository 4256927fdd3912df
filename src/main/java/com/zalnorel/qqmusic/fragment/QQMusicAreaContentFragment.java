/*
 * Shows the shelves of one area as a vertical list with pull-to-refresh. QQAreaViewModel loads the
 * area by areaId. Each shelf becomes an AreaShelfExtend holding songs, albums or folders by shelf
 * type, and the results go to QQAreaAdapter. The fragment is attached to MusicManager from
 * onAttach to onDestroy. onStateChanged stores each playback state there, and the adapter's
 * playing-item mark is reapplied from that stored state after every load. beComeMemberReFresh
 * reloads through the refresh layout.
 */
package com.zalnorel.qqmusic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQAreaAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.bean.AreaShelfExtend;
import com.zalnorel.qqmusic.databinding.QqmusicBaseRecyclerBinding;
import com.zalnorel.qqmusic.util.RefreshUtils;
import com.zalnorel.qqmusic.view.CustomClassicsFooter;
import com.zalnorel.qqmusic.view.CustomClassicsHeader;
import com.zalnorel.qqmusic.viewmodel.QQAreaViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Area;
import com.tencent.qqmusic.openapisdk.model.AreaShelf;
import com.tencent.qqmusic.openapisdk.model.AreaShelfItem;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class QQMusicAreaContentFragment extends QQMusicBaseFragment {

    private QqmusicBaseRecyclerBinding binding;
    private QQAreaViewModel viewModel;
    private QQAreaAdapter adapter;

    /**
     * -1 is used when no arguments exist; arguments without the key give 0 from getInt.
     */
    private int areaId = -1;

    public QQMusicAreaContentFragment(){
        super();
    }

    /**
     * areaId is kept in the arguments too, so a copy re-created by the system through the no-arg
     * constructor reads it back in onCreate.
     */
    public QQMusicAreaContentFragment(int areaId){
        super();
        this.areaId = areaId;
        Bundle args = new Bundle();
        args.putInt("areaId", areaId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaId = getArguments() != null ? getArguments().getInt("areaId") : -1;
        viewModel = new ViewModelProvider(this).get(QQAreaViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicBaseRecyclerBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        CustomClassicsHeader mClassicsHeader = new CustomClassicsHeader(getContext());
        mClassicsHeader.setEnableLastTime(false);
        RefreshUtils.setFavoriteClassicsHeader(binding.refreshLayout, mClassicsHeader, 0);
        binding.refreshLayout.setRefreshHeader(mClassicsHeader);
        binding.refreshLayout.setRefreshFooter(new CustomClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14).setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));
        // Only a pull-down refresh reloads; the area is loaded whole, with no paging.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.getAreaSection(getLifecycleActivity(), areaId);
            }
        });
        adapter = new QQAreaAdapter(getLifecycleActivity());
        // listener comes from the base fragment, so items can ask the host to switch fragments.
        adapter.setFragmentListener(listener);
        adapter.setAreaId(areaId);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        int dp100 = getResources().getDimensionPixelSize(R.dimen.sw_100dp);
        binding.recyclerView.setPadding(0, 0, 0, dp100);
        binding.recyclerView.setAdapter(adapter);

        // Bound to the view lifecycle, so a recreated view gets its own observer. A null or
        // shelf-less area leaves the list as it was, but the refresh animation still ends and the
        // spinner still hides.
        viewModel.getAreaResult().observe(getViewLifecycleOwner(), new Observer<Area>() {
            @Override
            public void onChanged(Area area) {
                binding.pbLoad.setVisibility(View.GONE);
                if (area != null && !area.getShelves().isEmpty()) {
                    adapter.setTitle(area.getTitle());
                    List<AreaShelfExtend> list = getAreaShelfExtendData(area);
                    adapter.setList(list);
                }
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                binding.pbLoad.setVisibility(View.GONE);
                setAdapterPlayState();
            }
        });
        // The spinner shows only for the first load; later reloads use the refresh header.
        binding.pbLoad.setVisibility(View.VISIBLE);
        viewModel.getAreaSection(getLifecycleActivity(), areaId);
    }

    /**
     * Produces one entry per shelf, in order. Type 1004 fills songs, 1005 fills albums, 1006 fills
     * folders, and other types carry only the shelf. Example: shelves [1004 with 3 items, 2000]
     * give two entries, the first holding 3 SongInfo. An exception returns the entries built so
     * far.
     */
    private List<AreaShelfExtend> getAreaShelfExtendData(Area area) {
        List<AreaShelfExtend> list = new ArrayList<>();
        try {
            List<AreaShelf> areaShelves = area.getShelves();
            for (AreaShelf areaShelf : areaShelves) {
                AreaShelfExtend shelfExtend = new AreaShelfExtend();
                int shelfType = areaShelf.getShelfType();
                List<AreaShelfItem> shelfItems = areaShelf.getShelfItems();
                shelfExtend.setAreaShelf(areaShelf);
                if (shelfType == 1004) {
                    List<SongInfo> songInfos = new ArrayList<>();
                    for (AreaShelfItem item : shelfItems) {
                        songInfos.add(item.getSongInfo());
                    }
                    shelfExtend.setSongInfoList(songInfos);
                } else if (shelfType == 1005) {
                    List<Album> albums = new ArrayList<>();
                    for (AreaShelfItem item : shelfItems) {
                        albums.add(item.getAlbum());
                    }
                    shelfExtend.setAlbumList(albums);
                } else if (shelfType == 1006) {
                    List<Folder> folderList = new ArrayList<>();
                    for (AreaShelfItem item : shelfItems) {
                        folderList.add(item.getFolder());
                    }
                    shelfExtend.setFolderList(folderList);
                }
                list.add(shelfExtend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with detach in onDestroy, so the registration covers the whole time the fragment
        // is attached.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        MusicManager.getInstance().detach(this);
        super.onDestroy();
    }

    @MusicView
    public void onStateChanged(MusicState musicState){
        // Stored so setAdapterPlayState can reapply this state after a later load.
        MusicManager.getInstance().setMusicState(musicState);
        if (adapter != null && adapter.getItemCount() > 0) {
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null && playingMusic.isQQMusic()){
                adapter.setCurrentPlayItem(playingMusic.getQqmusicSongId());
            }else {
                // -1 clears the mark when nothing is playing or the track is not from QQ Music.
                adapter.setCurrentPlayItem(-1);
            }
            adapter.setPlayState(musicState.getState());
        }
    }

    /**
     * Unlike onStateChanged, this sets the play state only when a QQ Music track is playing. It
     * skips silently if no state has been stored yet.
     */
    private void setAdapterPlayState(){
        try {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (adapter != null && adapter.getItemCount() > 0 && musicState != null) {
                Music playingMusic = musicState.getPlayingMusic();
                if (playingMusic != null && playingMusic.isQQMusic()){
                    adapter.setPlayState(musicState.getState());
                    adapter.setCurrentPlayItem(playingMusic.getQqmusicSongId());
                }else {
                    adapter.setCurrentPlayItem(-1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void beComeMemberReFresh() {
        super.beComeMemberReFresh();
        // binding is null before the view exists. autoRefresh fires onRefresh, which reloads the
        // area.
        if (binding != null){
            binding.refreshLayout.autoRefresh();
        }
    }
}
