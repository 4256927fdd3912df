/*
 * Shows one browsing level of a JRiver library: tag data or playlist tags as a grid, or playable
 * files as a vertical list. Requests go through RiverViewModel, and three LiveData observers
 * receive the results. Each observer creates its adapter on the first non-empty result and
 * afterwards replaces or appends rows. The shared page counter and whichever adapter exists decide
 * what refresh and load-more request next. Tapping a data or playlist entry fetches its children
 * and opens a list view if any exist, otherwise an album view. Tapping a file starts playback
 * through the device API.
 */
package com.selnolia.jriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.jriver.R;
import com.selnolia.jriver.activity.JRiverAlbumActivity;
import com.selnolia.jriver.activity.JRiverListActivity;
import com.selnolia.jriver.adapter.JRiverDataAdapter;
import com.selnolia.jriver.adapter.JRiverItemAdapter;
import com.selnolia.jriver.adapter.JRiverPlaylistAdapter;
import com.selnolia.jriver.base.JRiverBaseFragment;
import com.selnolia.jriver.databinding.FragmentJriverListBinding;
import com.selnolia.jriver.land.JRiverAlbumFragment;
import com.selnolia.jriver.land.JRiverListFragment;
import com.selnolia.jriver.land.JRiverMainFragment;
import com.selnolia.jriver.viewmodel.RiverViewModel;
import com.selnolia.jriverapi.JRiverUserManager;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.api.JRiverDeviceApi;
import com.selnolia.jriverapi.bean.JRiverDataResponse;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriverapi.bean.JRiverPlaylistResponse;
import com.selnolia.jriverapi.bean.devicebean.JRiverBaseBean;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener for the data grid. Playlist and file rows get anonymous
 * listeners in their adapter setup methods.
 */
public class JRiverDataFragment extends JRiverBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<JRiverDataResponse.Item> {
    /**
     * Id sent with every ViewModel and API request from this screen. It stays null when the
     * no-argument constructor is used.
     */
    private String tagId;
    /**
     * Compared with J_RIVER_PLAYLIST_TYPE to choose between playlist-tag and data requests. The
     * empty default selects data requests.
     */
    private String dataType = "";
    private FragmentJriverListBinding binding;
    private RiverViewModel mViewModel;
    private JRiverDataAdapter dataAdapter;
    private JRiverItemAdapter itemAdapter;
    private JRiverPlaylistAdapter playlistAdapter;
    /**
     * Column count for both grid layouts. It is replaced in onCreate before any adapter is built.
     */
    private int spanCount = 3;
    /**
     * Zero-based page index. A result for page 0 replaces the data or file rows, and any higher
     * page is appended to them.
     */
    private int page = 0;

    public JRiverDataFragment() {
    }

    public JRiverDataFragment(String tagId) {
        this.tagId = tagId;
    }

    public JRiverDataFragment(String tagId, String dataType) {
        this.tagId = tagId;
        this.dataType = dataType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(RiverViewModel.class);
        // When getOrientation() is true the grid has 3 columns. Otherwise getPhoneSize decides:
        // for example, a size of 12 gives 7 columns and a size of 10 gives 6.
        spanCount = OrientationUtil.getOrientation() ? 3 : OrientationUtil.getPhoneSize(requireActivity()) > 11 ? 7 : 6;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be assigned before initView runs, because every step there reads it.
        binding = FragmentJriverListBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    public void initView() {
        //下拉刷新
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        binding.refreshLayout.setRefreshHeader(header);
        //上滑刷新
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())
                .setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14).setAccentColor(getContext().getColor(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_item_subtitle_color))));
        // The footer is shifted 75 when getOrientation() is true and -10 otherwise.
        binding.refreshLayout.setFooterInsetStart(OrientationUtil.getOrientation() ? 75 : -10);
        binding.refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more starts disabled. The file and data observers turn it on only after a non-empty
        // page arrives.
        binding.refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull gesture is ended at once. The progress bar that refresh() shows stands
                // in as the loading indicator until a result arrives.
                binding.refreshLayout.finishRefresh();
                refresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. The request type follows
                // whichever adapter exists, checked in this order, so a screen that fell back to
                // files keeps paging files. With no adapter, only the counter moves.
                page++;
                if (itemAdapter != null) {
                    mViewModel.getFileKeysById(getContext(), tagId, page);
                } else if (dataAdapter != null) {
                    mViewModel.getDatas(getContext(), tagId, page);
                } else if (playlistAdapter != null) {
                    mViewModel.getPlaylistTags(getContext(), tagId, page);
                }
            }
        });
        mViewModel.getFiles().observe(getViewLifecycleOwner(), new Observer<List<JRiverItemBean>>() {
            @Override
            public void onChanged(List<JRiverItemBean> data) {
                // A non-empty page is shown and load-more stays on. An empty or null page turns it
                // off, and the empty view appears only when no file rows are already listed, so
                // earlier pages stay visible.
                if (data != null && data.size() > 0) {
                    initItemAdapter(data);
                    binding.refreshLayout.setEnableLoadMore(true);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.refreshLayout.setEnableLoadMore(false);
                    if (itemAdapter == null || itemAdapter.getItemCount() == 0) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                binding.pbLoad.setVisibility(View.GONE);
                // Ends the footer animation for both outcomes, so a load-more that brings no rows
                // does not keep spinning.
                binding.refreshLayout.finishLoadMore();
            }
        });
        mViewModel.getData().observe(getViewLifecycleOwner(), new Observer<List<JRiverDataResponse.Item>>() {
            @Override
            public void onChanged(List<JRiverDataResponse.Item> items) {
                // A null list shows the empty view without changing load-more.
                if (items == null) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else if (items.size() > 0) {
                    binding.refreshLayout.setEnableLoadMore(true);
                    initDataAdapter(items);
                } else if (dataAdapter == null || dataAdapter.getItemCount() == 0) {
                    binding.refreshLayout.setEnableLoadMore(false);
                    mViewModel.getFileKeysById(getContext(), tagId, page);
                }
                binding.pbLoad.setVisibility(View.GONE);
                binding.refreshLayout.finishLoadMore();
            }
        });
        // The playlist observer never touches load-more or finishLoadMore, so playlist paging
        // depends on the other observers having enabled the footer.
        mViewModel.getPlaylistTags().observe(getViewLifecycleOwner(), new Observer<List<JRiverPlaylistResponse.Item>>() {
            @Override
            public void onChanged(List<JRiverPlaylistResponse.Item> items) {
                if (items != null && items.size() > 0) {
                    initPlayAdapter(items);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else if (playlistAdapter == null || playlistAdapter.getItemCount() == 0) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
        // The first request always asks for page 0, because page has not been advanced yet.
        if (TextUtils.equals(dataType, JRiverUserManager.J_RIVER_PLAYLIST_TYPE)) {
            mViewModel.getPlaylistTags(getContext(), tagId, page);
        } else {
            mViewModel.getDatas(getContext(), tagId, page);
        }
    }

    /**
     * Unlike the other two setup methods, replace or append is chosen by the adapter's current
     * item count rather than by page. A list cleared by refresh() or setUserVisibleHint is
     * therefore refilled with setList.
     */
    private void initPlayAdapter(List<JRiverPlaylistResponse.Item> items) {
        if (playlistAdapter != null) {
            if (playlistAdapter.getItemCount() == 0) {
                playlistAdapter.setList(items);
            } else {
                playlistAdapter.addAll(items);
            }
            return;
        }
        playlistAdapter = new JRiverPlaylistAdapter();
        playlistAdapter.setList(items);
        // Grid padding is set only on the sides. The data grid adds bottom space as well.
        binding.recyclerView.setPadding((int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0, (int) getContext().getResources().getDimension(R.dimen.sw_5dp), 0);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(playlistAdapter);
        playlistAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JRiverPlaylistResponse.Item>() {
            @Override
            public void onItemClick(View view, List<JRiverPlaylistResponse.Item> data, int position) {
                JRiverPlaylistResponse.Item item = data.get(position);
                // Asks for the children of the tapped playlist tag. The answer decides between a
                // list screen (children exist) and an album screen (none or no body).
                JRiverApi.getInstance(getContext()).getChildren3(item.getValue()).enqueue(new Callback<JRiverPlaylistResponse>() {
                    @Override
                    public void onResponse(Call<JRiverPlaylistResponse> call, Response<JRiverPlaylistResponse> response) {
                        // The callback can run after the fragment has been detached, when
                        // getContext() and the views are no longer usable, so it stops there.
                        if (!isAdded()) return;
                        binding.pbLoad.setVisibility(View.GONE);
                        JRiverPlaylistResponse dataResponse = response.body();
                        // When getOrientation() is true the next level opens as an activity whose
                        // extras carry the tag, title, type and playlist id. Otherwise a fragment
                        // is pushed through JRiverMainFragment.
                        if (OrientationUtil.getOrientation()) {
                            Intent intent;
                            if (dataResponse != null && dataResponse.getItems() != null && dataResponse.getItems().size() > 0) {
                                intent = new Intent(getContext(), JRiverListActivity.class);
                            } else {
                                intent = new Intent(getContext(), JRiverAlbumActivity.class);
                            }
                            intent.putExtra("tagId", item.getValue());
                            intent.putExtra("title", item.getName());
                            intent.putExtra("type", item.getType());
                            intent.putExtra("playlistId", item.getPlaylistID());
                            startActivity(intent);
                        } else {
                            JRiverBaseFragment fragment;
                            if (dataResponse != null && dataResponse.getItems() != null && dataResponse.getItems().size() > 0) {
                                fragment = JRiverListFragment.newInstance(item.getValue(), item.getName(), item.getType());
                            } else {
                                fragment = JRiverAlbumFragment.newInstance(item.getValue(), item.getName(), item.getType(), item.getPlaylistID());
                            }
                            JRiverMainFragment.getInstance().addFragment(fragment);
                        }
                    }

                    @Override
                    public void onFailure(Call<JRiverPlaylistResponse> call, Throwable throwable) {
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Replace or append is decided by page: page 0 from a refresh or the first load replaces the
     * rows, and later pages are appended.
     */
    public void initDataAdapter(List<JRiverDataResponse.Item> items) {
        if (dataAdapter != null) {
            if (page == 0) {
                dataAdapter.setList(items);
            } else {
                dataAdapter.addAll(items);
            }
            return;
        }
        dataAdapter = new JRiverDataAdapter();
        dataAdapter.setList(items);
        // The bottom padding sw_100dp lets the last grid row scroll clear of anything overlaying
        // the bottom of the screen.
        binding.recyclerView.setPadding((int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0, (int) getContext().getResources().getDimension(R.dimen.sw_5dp), (int) getContext().getResources().getDimension(R.dimen.sw_100dp));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(this);
    }

    public void initItemAdapter(List<JRiverItemBean> items) {
        if (itemAdapter != null) {
            if (page == 0) {
                itemAdapter.setList(items);
            } else {
                itemAdapter.addAll(items);
            }
            return;
        }
        itemAdapter = new JRiverItemAdapter();
        itemAdapter.setList(items);
        binding.recyclerView.setPadding(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.sw_100dp));
        // Files use a single-column vertical list instead of the grid that the other two adapters
        // use.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JRiverItemBean>() {
            @Override
            public void onItemClick(View view, List<JRiverItemBean> data, int position) {
                // The tapped row's key is played with both the change and shuffle flags off.
                play(false, false, data.get(position).getKey());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.getData().removeObservers(this);
        mViewModel.getFiles().removeObservers(this);
    }

    @Override
    public void onItemClick(View view, List<JRiverDataResponse.Item> data, int position) {
        // The progress bar stays visible until the child lookup answers or fails.
        binding.pbLoad.setVisibility(View.VISIBLE);
        JRiverDataResponse.Item item = data.get(position);
        JRiverApi.getInstance(getContext()).getChildren2(item.getValue()).enqueue(new Callback<JRiverDataResponse>() {
            @Override
            public void onResponse(Call<JRiverDataResponse> call, Response<JRiverDataResponse> response) {
                // The same detached-fragment guard as the playlist callback, placed before any
                // view or context access.
                if (!isAdded()) return;
                binding.pbLoad.setVisibility(View.GONE);
                JRiverDataResponse dataResponse = response.body();
                if (OrientationUtil.getOrientation()) {
                    Intent intent;
                    if (dataResponse != null && dataResponse.getItems() != null && dataResponse.getItems().size() > 0) {
                        intent = new Intent(getContext(), JRiverListActivity.class);
                    } else {
                        intent = new Intent(getContext(), JRiverAlbumActivity.class);
                    }
                    intent.putExtra("tagId", item.getValue());
                    intent.putExtra("title", item.getName());
                    intent.putExtra("type", item.getType());
                    startActivity(intent);
                } else {
                    JRiverBaseFragment fragment;
                    if (dataResponse != null && dataResponse.getItems() != null && dataResponse.getItems().size() > 0) {
                        fragment = JRiverListFragment.newInstance(item.getValue(), item.getName(), item.getType());
                    } else {
                        // Data items have no playlist id, so the album fragment gets an empty one.
                        fragment = JRiverAlbumFragment.newInstance(item.getValue(), item.getName(), item.getType(), "");
                    }
                    JRiverMainFragment.getInstance().addFragment(fragment);
                }
            }

            @Override
            public void onFailure(Call<JRiverDataResponse> call, Throwable throwable) {
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets paging to page 0, empties the file list and the list that matches dataType, and
     * requests the first page again. For data screens, an empty answer still falls through to the
     * file-key request, because the data adapter was just emptied.
     */
    @Override
    public void refresh() {
        super.refresh();
        binding.pbLoad.setVisibility(View.VISIBLE);
        page = 0;
        if (itemAdapter != null) {
            itemAdapter.setList(new ArrayList<>());
        }
        if (TextUtils.equals(dataType, JRiverUserManager.J_RIVER_PLAYLIST_TYPE)) {
            if (playlistAdapter != null) {
                playlistAdapter.setList(new ArrayList<>());
            }
            mViewModel.getPlaylistTags(getContext(), tagId, page);
        } else {
            if (dataAdapter != null) {
                dataAdapter.setList(new ArrayList<>());
            }
            mViewModel.getDatas(getContext(), tagId, page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView, when binding and the observers do
        // not exist yet.
        if (binding == null) return;
        if (isVisibleToUser) {
            if (TextUtils.equals(dataType, JRiverUserManager.J_RIVER_PLAYLIST_TYPE)) {
                // Each time a playlist tab becomes visible, its first page is requested again and
                // replaces the rows shown, as in refresh().
                page = 0;
                if (playlistAdapter != null) {
                    playlistAdapter.setList(new ArrayList<>());
                }
                mViewModel.getPlaylistTags(getContext(), tagId, page);
            }
        }
    }

    /**
     * Receives playback state changes, records them in MusicManager, and forwards them to the file
     * list adapter when one has been created.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (itemAdapter != null) {
            itemAdapter.setPlayState(musicState);
        }
    }

    public void play(boolean isChange, boolean isShuffle, int key) {
        // Sends a play command for this tagId with J_RIVER_RATED, the two flags and the file key.
        // Only a parsed body whose status is 200 counts as success. A missing body, any other
        // status or a transport failure shows the failure toast.
        JRiverDeviceApi.getInstance(getContext()).playJRiverMusic(tagId, JRiverUserManager.J_RIVER_RATED, isChange, isShuffle, key).enqueue(new Callback<JRiverBaseBean>() {
            @Override
            public void onResponse(Call<JRiverBaseBean> call, Response<JRiverBaseBean> response) {
                JRiverBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    ToastUtil.showToast(getContext(), R.string.operate_success);
                } else {
                    ToastUtil.showToast(getContext(), R.string.operate_fail);
                }
            }

            @Override
            public void onFailure(Call<JRiverBaseBean> call, Throwable throwable) {
                ToastUtil.showToast(getContext(), R.string.operate_fail);
            }
        });
    }
}
