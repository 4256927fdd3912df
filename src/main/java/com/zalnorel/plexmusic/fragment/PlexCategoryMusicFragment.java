package com.zalnorel.plexmusic.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.plexapi.PlexServerApi;
import com.zalnorel.plexapi.bean.PlexDeviceInfo;
import com.zalnorel.plexapi.bean.PlexMediaDetailInfo;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexapi.callback.PlexApiCallback;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.activity.PlexAlbumDetailActivity;
import com.zalnorel.plexmusic.activity.PlexArtistDetailActivity;
import com.zalnorel.plexmusic.activity.PlexHomeActivity;
import com.zalnorel.plexmusic.adapter.PlexAlbumGridAdapter;
import com.zalnorel.plexmusic.adapter.PlexMusicListAdapter;
import com.zalnorel.plexmusic.base.PlexBaseFragment;
import com.zalnorel.plexmusic.bean.PlexEvent;
import com.zalnorel.plexmusic.databinding.FragmentPlexCategoryMusicBinding;
import com.zalnorel.plexmusic.utils.PlexMediaTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * One music section of the Plex server, browsed by category: tracks, albums, artists, playlists
 * (tab positions 0-3; the last category is kept in PlexConfig). Lists come a page at a time and
 * the next page loads at the end of the list. A track plays on the device with the rest of the
 * list, an album or artist opens its page, a playlist plays. The home screen's sort button
 * (event "sortPlexMediaData" or the home fragment's listener, with this section's key) chooses
 * the order, kept per category; playlists have no order.
 */
public class PlexCategoryMusicFragment extends PlexBaseFragment {
    private static final String KEY_DEVICE = "plex_device";
    private static final String KEY_ALBUM = "plex_album";
    private static final String KEY_ARTIST = "plex_artist";
    private static final int PAGE_SIZE = 100;
    private static final int POSITION_PLAYLIST = 3;
    /** PlexConfig category types in tab order. */
    private static final String[] CATEGORY_TYPES = {"track", "album", "artist", "playlist"};
    private static final int[] PLEX_TYPES = {PlexServerApi.TYPE_TRACK, PlexServerApi.TYPE_ALBUM, PlexServerApi.TYPE_ARTIST, 0};
    private static final String[] SORT_VALUES = {"titleSort", "addedAt:desc", "year:desc"};

    private FragmentPlexCategoryMusicBinding mBinding;
    private PlexDeviceInfo mPlexDevice;
    private PlexHomeFragment plexHomeFragment;
    private OnCategoryMusicListener onCategoryMusicListener;
    private int selectPosition = 0;
    private final List<MetadataDTO> itemList = new ArrayList<>();
    private int totalSize = 0;
    private boolean loading = false;
    /** Counts the loads, so that an answer to an earlier category or order is dropped. */
    private int loadGeneration = 0;
    private PlexMusicListAdapter trackAdapter;
    private PlexAlbumGridAdapter gridAdapter;

    public interface OnCategoryMusicListener {
        void onCategoryChanged(int selectPosition);
    }

    public static PlexCategoryMusicFragment newInstance(PlexDeviceInfo plexDeviceInfo) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DEVICE, plexDeviceInfo);
        PlexCategoryMusicFragment fragment = new PlexCategoryMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** For the land home page: its sort button reaches this page through its listener. */
    public static PlexCategoryMusicFragment newInstance(PlexHomeFragment plexHomeFragment, PlexDeviceInfo plexDeviceInfo) {
        PlexCategoryMusicFragment fragment = newInstance(plexDeviceInfo);
        fragment.plexHomeFragment = plexHomeFragment;
        return fragment;
    }

    public void setOnCategoryMusicListener(OnCategoryMusicListener onCategoryMusicListener) {
        this.onCategoryMusicListener = onCategoryMusicListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlexDevice = (PlexDeviceInfo) getArguments().getSerializable(KEY_DEVICE);
        }
        if (plexHomeFragment != null) {
            plexHomeFragment.setOnPlexHomeSortListener(key -> {
                if (isMySection(key)) {
                    showSortDialog();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = FragmentPlexCategoryMusicBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        mProgressBar = mBinding.progressBar;
        trackAdapter = new PlexMusicListAdapter(getContext(), PlexMusicListAdapter.MODE_LIST);
        trackAdapter.setOnItemClickListener((view, data, position) -> playTrack(data.get(position)));
        String[] titles = getResources().getStringArray(R.array.plex_category_titles);
        for (String title : titles) {
            mBinding.categoryTabs.addTab(mBinding.categoryTabs.newTab().setText(title));
        }
        int saved = 0;
        String categoryType = PlexConfig.getCategoryType(requireContext());
        for (int i = 0; i < CATEGORY_TYPES.length; i++) {
            if (CATEGORY_TYPES[i].equals(categoryType)) {
                saved = i;
            }
        }
        mBinding.musicList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && !loading && itemList.size() < totalSize) {
                    loadItems(itemList.size());
                }
            }
        });
        TabLayout.Tab tab = mBinding.categoryTabs.getTabAt(saved);
        if (tab != null) {
            tab.select();
        }
        mBinding.categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectCategory(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        selectCategory(saved);
    }

    private boolean isMySection(String key) {
        return mPlexDevice != null && mPlexDevice.getKey() != null && mPlexDevice.getKey().equals(key);
    }

    private void selectCategory(int position) {
        selectPosition = position;
        PlexConfig.setCategoryType(requireContext(), CATEGORY_TYPES[position]);
        if (onCategoryMusicListener != null) {
            onCategoryMusicListener.onCategoryChanged(position);
        }
        FragmentActivity activity = getLifecycleActivity();
        if (activity instanceof PlexHomeActivity && mPlexDevice != null) {
            ((PlexHomeActivity) activity).setSortVisiable(mPlexDevice.getKey(), position != POSITION_PLAYLIST);
        }
        if (position == 0) {
            mBinding.musicList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mBinding.musicList.setAdapter(trackAdapter);
        } else {
            int type = position == 1 ? PlexAlbumGridAdapter.TYPE_ALBUM
                    : position == 2 ? PlexAlbumGridAdapter.TYPE_ARTIST : PlexAlbumGridAdapter.TYPE_PLAYLIST;
            gridAdapter = new PlexAlbumGridAdapter(getContext(), type);
            gridAdapter.setOnItemClickListener((view, data, pos) -> openItem(data.get(pos)));
            int columns = OrientationUtil.isPhone(requireActivity()) ? 3 : 5;
            mBinding.musicList.setLayoutManager(new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false));
            mBinding.musicList.setAdapter(gridAdapter);
        }
        itemList.clear();
        totalSize = 0;
        loadItems(0);
    }

    private void loadItems(int start) {
        if (mPlexDevice == null) {
            return;
        }
        final int generation = start == 0 ? ++loadGeneration : loadGeneration;
        final int position = selectPosition;
        PlexApiCallback<PlexMediaDetailInfo> callback = new PlexApiCallback<PlexMediaDetailInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                loading = true;
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
            }

            @Override
            public void onNext(PlexMediaDetailInfo info) {
                if (generation != loadGeneration || mBinding == null) {
                    return;
                }
                PlexMediaDetailInfo.MediaContainerDTO container = info.getMediaContainer();
                List<MetadataDTO> page = container == null ? null : container.getMetadata();
                if (page != null) {
                    itemList.addAll(page);
                }
                totalSize = container == null ? 0 : Math.max(container.getTotalSize(), itemList.size());
                if (position == POSITION_PLAYLIST) {
                    totalSize = itemList.size();
                }
                showItems();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                done();
                if (generation == loadGeneration && mBinding != null && itemList.isEmpty()) {
                    showItems();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                done();
            }

            private void done() {
                loading = false;
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(LOAD_DATA_SUC);
            }
        };
        PlexServerApi api = PlexServerApi.getInstance(requireContext());
        if (position == POSITION_PLAYLIST) {
            api.getPlexPlaylists(callback, mPlexDevice.getKey());
        } else {
            api.getPlexSectionItems(callback, mPlexDevice.getKey(), PLEX_TYPES[position], currentSort(), start, PAGE_SIZE);
        }
    }

    private void showItems() {
        boolean empty = itemList.isEmpty();
        mBinding.noData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mBinding.musicList.setVisibility(empty ? View.GONE : View.VISIBLE);
        List<MetadataDTO> list = new ArrayList<>(itemList);
        if (selectPosition == 0) {
            trackAdapter.setList(list);
        } else if (gridAdapter != null) {
            gridAdapter.setList(list);
        }
    }

    private String currentSort() {
        return PlexConfig.getPlexServerSort(requireContext(), CATEGORY_TYPES[selectPosition]);
    }

    /** Plays the tracks of this section in the current order, from the tapped one. */
    private void playTrack(MetadataDTO track) {
        String listUrl = PlexConfig.getServerAddress(requireContext()) + "/library/sections/" + mPlexDevice.getKey()
                + "/all?type=" + PlexServerApi.TYPE_TRACK + "&sort=" + currentSort();
        PlexMediaTool.playPlexMusicList(getDevice(), listUrl, track.getRatingKey(), false, -1);
    }

    private void openItem(MetadataDTO item) {
        if (selectPosition == 1) {
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getLifecycleActivity(), PlexAlbumDetailActivity.class);
                intent.putExtra(KEY_ALBUM, item);
                startActivity(intent);
            } else {
                PlexAlbumDetailFragment fragment = new PlexAlbumDetailFragment();
                Bundle args = new Bundle();
                args.putSerializable(KEY_ALBUM, item);
                fragment.setArguments(args);
                switchFragment(fragment);
            }
        } else if (selectPosition == 2) {
            Intent intent = new Intent(getLifecycleActivity(), PlexArtistDetailActivity.class);
            intent.putExtra(KEY_ARTIST, item);
            startActivity(intent);
        } else if (selectPosition == POSITION_PLAYLIST) {
            playPlaylist(item);
        }
    }

    /** Reads the playlist's items and plays them in order from the first. */
    private void playPlaylist(MetadataDTO playlist) {
        PlexServerApi.getInstance(requireContext()).getPlexMediaDetailInfo(new PlexApiCallback<PlexMediaDetailInfo>() {
            @Override
            public void onNext(PlexMediaDetailInfo info) {
                List<MetadataDTO> tracks = info.getMediaContainer() == null ? null : info.getMediaContainer().getMetadata();
                if (tracks == null || tracks.isEmpty()) {
                    toast(getString(R.string.plex_msg_no_song_canplay));
                    return;
                }
                String listUrl = PlexConfig.getServerAddress(requireContext()) + playlist.getKey();
                PlexMediaTool.playPlexMusicList(getDevice(), listUrl, tracks.get(0).getRatingKey(), false, 3);
            }
        }, playlist.getKey(), false);
    }

    @Override
    @Subscribe
    public void onEvent(PlexEvent event) {
        if ("sortPlexMediaData".equals(event.getMessage()) && isMySection(event.getKey())) {
            showSortDialog();
        }
    }

    /** Lets the user choose the order of the current category; a new order reloads the list. */
    private void showSortDialog() {
        if (selectPosition == POSITION_PLAYLIST || getLifecycleActivity() == null) {
            return;
        }
        String[] names = getResources().getStringArray(R.array.plex_sort_titles);
        String current = currentSort();
        int checked = 0;
        for (int i = 0; i < SORT_VALUES.length; i++) {
            if (SORT_VALUES[i].equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getLifecycleActivity())
                .setTitle(R.string.plex_sort)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    if (!SORT_VALUES[which].equals(currentSort())) {
                        PlexConfig.setPlexServerSort(requireContext(), CATEGORY_TYPES[selectPosition], SORT_VALUES[which]);
                        itemList.clear();
                        totalSize = 0;
                        loadItems(0);
                    }
                })
                .show();
    }
}
