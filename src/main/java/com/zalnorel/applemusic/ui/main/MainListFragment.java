/*
 * Shows one tab of the main screen as a pull-to-refresh list of sections and items. The tab type
 * given to newInstance is read back in onAttach and also serves as the loader id. onViewCreated
 * builds the list and calls getData, and onLoadFinished fills the adapter, destroys the loader and
 * turns on pull-to-refresh, so every later pull runs a new load. Taps on items, on a section's
 * "more" and on an item menu open detail screens, either as an activity when
 * AppleUtils.isVertical() is true or as a fragment added over the parent fragment. Between
 * onResume and onPause the fragment is attached to MusicManager, so playback changes reach
 * onStateChanged, which marks the playing song row through a partial adapter update.
 */
package com.zalnorel.applemusic.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusic.databinding.ApplemusicMainListFragmentBinding;
import com.zalnorel.applemusic.dialog.AppleMusicMenuBottomDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.ui.more.MoreActivity;
import com.zalnorel.applemusic.ui.more.MoreFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MainListFragment extends AppleMusicBaseFragment implements LoaderManager.LoaderCallbacks<Result>, OnRefreshListener, ItemAdapter.OnItemClickListener, ItemAdapter.OnItemMenuListener, ItemAdapter.OnItemMoreListener {

    /**
     * Argument key under which newInstance stores the tab type that onAttach reads back.
     */
    public static final String KEY_TYPE = "type";

    /**
     * Tab types; the chosen one is also the loader id passed to initLoader and destroyLoader.
     */
    public static final int LOADER_HOME = 1;
    public static final int LOADER_RANK = 2;
    public static final int LOADER_BROADCAST = 3;
    public static final int LOADER_LIBRARY = 4;

    private static final String TAG = "MainListFragment";

    /**
     * Tab type from the arguments; it picks the loader in onCreateLoader and is that loader's id.
     */
    private int mType;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ItemAdapter mAdapter;
    private ProgressBar mProgressBar;

    /**
     * Puts the type in the arguments so the framework hands it back if the fragment is recreated.
     */
    public static Fragment newInstance(int type) {
        MainListFragment fragment = new MainListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Relies on newInstance having set the arguments; a fragment created any other way has
        // none to read here.
        mType = getArguments().getInt(KEY_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container because the fragment manager adds the returned root
        // itself.
        ApplemusicMainListFragmentBinding binding = ApplemusicMainListFragmentBinding.inflate(inflater, container, false);
        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        // The header hides the last-refresh time and the footer finishes without delay.
        classicsHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
        classicsFooter.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        // Pull-to-refresh stays off until onLoadFinished enables it, so a pull cannot start a
        // second load while the first one is running; load-more is never turned on.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        // A pull calls onRefresh, which runs getData again.
        mSmartRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new ItemAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemMoreListener(this);
        mAdapter.setOnItemMenuListener(this);
        DividerItemDecoration verticalItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.applemusic__common__divider_v, null);
        verticalItemDecoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(verticalItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        // The spinner shows only for the first load; onLoadFinished hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs play marks first, since no state changes arrive while detached, and then attaches
        // for live updates.
        refreshPlayState();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onStateChanged skips redrawing while hidden, so the play marks are caught up here when
        // the fragment is shown again.
        if (!hidden) {
            refreshPlayState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the attach in onResume, so updates arrive only while the fragment is resumed.
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
        // The id argument is ignored and mType chooses the loader; any other type throws.
        if (mType == LOADER_HOME) {
            return new HomeDataLoader(requireContext());
        } else if (mType == LOADER_RANK) {
            return new RankDataLoader(requireContext());
        } else if (mType == LOADER_BROADCAST) {
            return new BroadcastDataLoader(requireContext());
        } else {
            throw new RuntimeException();
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
        // Destroy the loader so the next initLoader call loads fresh data
        LoaderManager.getInstance(this).destroyLoader(mType);
        // A failed load keeps the rows already shown, so after an earlier success a failed refresh
        // shows the old list and no empty view.
        if (data.isSuccess()) {
            mAdapter.setList(data.getList());
        }

        // Ends the pull animation when this load came from a pull.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }

        // The empty view depends on the adapter, not on this result: 0 rows shows it, 3 rows hides
        // it.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // From now on a pull can start a reload.
        mSmartRefreshLayout.setEnableRefresh(true);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Result> loader) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Since onLoadFinished destroyed the loader, initLoader makes a new one instead of giving
        // back the finished result.
        getData();
    }

    @Override
    public void onItemClick(View view, List<BaseItemVo> itemVoList, int position) {
        BaseItemVo baseItemVo = itemVoList.get(position);
        if (baseItemVo instanceof DataItemVo) {
            DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
            PlayParamsDto playParams = dataDto.getAttributes().getPlayParams();
            if (playParams == null) {
                return;
            }
            if ("playlist".equals(playParams.getKind())) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startPlaylistDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
                } else {
                    switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(playParams.getId(), playParams.isLibrary()));
                }
            } else if ("library-albums".equals(playParams.getKind())) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startAlbumDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
                } else {
                    switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParams.getId(), playParams.isLibrary()));
                }
            } else if ("album".equals(playParams.getKind())) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startAlbumDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
                } else {
                    switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParams.getId(), playParams.isLibrary()));
                }
            } else if ("song".equals(playParams.getKind())) {
                SelnoliaApi.playAppleMusicSong(dataDto, "", 4, -1);
            }
        }
    }

    @Override
    public void onItemMore(View view, List<BaseItemVo> itemVoList, int position) {
        BaseItemVo baseItemVo = itemVoList.get(position);
        if (!(baseItemVo instanceof DataListVo)) {
            return;
        }
        DataListVo dataListVo = (DataListVo) baseItemVo;
        String id = dataListVo.getId();
        if ("songs".equals(id)) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startRankSongsActivity(requireContext(), dataListVo.getTitle());
            } else {
                switchFragment(DetailFragmentFactory.newRankSongsFragment(dataListVo.getTitle()));
            }
        } else {
            if (AppleUtils.isVertical()) {
                MoreActivity.startMoreActivity(requireContext(), id, dataListVo.getTitle());
            } else {
                switchFragment(MoreFragmentFactory.newMoreFragment(id, dataListVo.getTitle()));
            }
        }
    }

    @Override
    public void onItemMenu(View view, List<BaseItemVo> itemVoList, int position) {
        BaseItemVo baseItemVo = itemVoList.get(position);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        PlayParamsDto playParams = dataDto.getAttributes().getPlayParams();
        if (playParams == null) {
            return;
        }

        if ("song".equals(playParams.getKind())) {
            showItemMenuDialog(dataItemVo);
        }
    }

    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        MusicManager.getInstance().setMusicState(newMusicState);
        boolean notChange = isNotChange(newMusicState);
        if (notChange) {
            return;
        }
        if (isHidden()) {
            return;
        }
        refreshPlayState();
    }

    /**
     * Only "songs" sections hold rows with a play mark. For each one it sends a payload with one
     * bundle per changed row to notifyItemChanged, so the adapter is told which rows inside the
     * section changed; an empty or unloaded list returns at once.
     */
    private void refreshPlayState() {
        List<BaseItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            BaseItemVo baseItemVo = list.get(i);
            if (baseItemVo instanceof DataListVo) {
                DataListVo dataListVo = (DataListVo) baseItemVo;
                if ("songs".equals(dataListVo.getId())) {
                    // Partial update payload listing the song rows whose play state changed
                    Bundle payload = new Bundle();
                    ArrayList<Bundle> refreshBundles = new ArrayList<>();
                    payload.putParcelableArrayList("refreshBundles", refreshBundles);
                    refreshPlayState(refreshBundles, dataListVo.getItemVoList());
                    mAdapter.notifyItemChanged(i, payload);
                }
            }
        }
    }

    /**
     * Compares each song row with the current play id. The matching row is marked, with animation
     * while playing, and is always reported. A row that showed a mark and no longer matches is
     * cleared and reported, and other rows are cleared without a bundle. Example: playback moves
     * from row 2 to row 4, which gives bundles for position 2 and then position 4.
     */
    private void refreshPlayState(ArrayList<Bundle> refreshBundles, List<BaseItemVo> itemVoList) {
        String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int state = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < itemVoList.size(); i++) {
            // Every item in a songs section is assumed to be a DataItemVo, as RankDataLoader
            // builds them.
            DataItemVo dataItemVo = (DataItemVo) itemVoList.get(i);
            PlayParamsDto playParams = dataItemVo.getDataDto().getAttributes().getPlayParams();
            if (playParams == null) {
                continue;
            }
            if (!"song".equals(playParams.getKind())) {
                continue;
            }
            if (playId.equals(dataItemVo.getPlayId())) {
                dataItemVo.setShowPlayState(true);
                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(state));
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("refreshPlayState", true);
                bundle2.putInt("refreshPosition", i);
                refreshBundles.add(bundle2);
            } else {
                boolean showPlayState = dataItemVo.isShowPlayState();
                dataItemVo.setShowPlayState(false);
                dataItemVo.setPlayAnim(false);
                if (showPlayState) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("refreshPlayState", true);
                    bundle2.putInt("refreshPosition", i);
                    refreshBundles.add(bundle2);
                }
            }
        }
    }

    /**
     * Uses the tab type as the loader id, so onCreateLoader and the destroyLoader in
     * onLoadFinished refer to the same loader.
     */
    private void getData() {
        LoaderManager.getInstance(this).initLoader(mType, null, this);
    }

    @Override
    public void switchFragment(Fragment addFragment) {
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentContainerView, addFragment).hide(fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Copies the item's fields into a DialogInfo with the artist and album entries on. In vertical
     * mode a bottom dialog is used, and otherwise a dialog whose requests to open a fragment are
     * routed through switchFragment.
     */
    private void showItemMenuDialog(DataItemVo dataItemVo) {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setLibrary(dataItemVo.isLibrary());
        dialogInfo.setPlayId(dataItemVo.getPlayId());
        dialogInfo.setSongName(dataItemVo.getTitle());
        dialogInfo.setDescription(dataItemVo.getDescription());
        dialogInfo.setCoverUrl(dataItemVo.getCoverUrl());
        dialogInfo.setShowArtist(true);
        dialogInfo.setShowAlbum(true);
        dialogInfo.setDataDto(dataItemVo.getDataDto());
        if (AppleUtils.isVertical()) {
            AppleMusicMenuBottomDialog dialog = new AppleMusicMenuBottomDialog(requireContext(), dialogInfo);
            dialog.show();
        } else {
            AppleMusicMenuDialog dialog = new AppleMusicMenuDialog(requireContext(), dialogInfo);
            dialog.setToFragmentListener(new AppleMusicMenuDialog.ToFragmentListener() {
                @Override
                public void toFragment(Fragment needAddFragment) {
                    switchFragment(needAddFragment);
                }
            });
            dialog.show();
        }
    }
}
