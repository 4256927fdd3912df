/*
 * Shows a paged, pull-to-refresh list or grid of items whose data source, layout, title and click
 * handling are all chosen by an integer type read from the arguments. Every load goes through
 * loadData, which starts a loader with an offset and an append flag. onCreateLoader picks the
 * loader class and page size from the type. onLoadFinished destroys that loader, stores the items
 * in the view model, updates the adapter and title, and records the next offset. Pull-to-refresh
 * reloads from offset 0 and replaces the list, while load-more requests mOffset and appends. Item
 * clicks open a detail screen, as a new activity in vertical mode or by switching fragments
 * otherwise.
 */
package com.zalnorel.applemusic.ui.more;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.databinding.ApplemusicMoreFragmentBinding;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusic.view.CommonItemDecoration;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

public class MoreFragment extends AppleMusicBaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Result>, OnRefreshListener, ItemAdapter.OnItemClickListener, OnLoadMoreListener {

    /**
     * The one loader id used for every load. initLoader with an id that already has a loader
     * reuses it and ignores the new arguments, so each load must destroy it when it finishes.
     */
    private static final int LOADER_DATA = 1;

    /**
     * Bundle keys written by loadData and read back in onCreateLoader.
     */
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_APPEND_DATA = "appendData";

    /**
     * Read from the arguments in onAttach. It selects the layout manager, the loader, the title
     * text and the click handler, and types 7 and 8 also use the request fields below.
     */
    private int mType;
    /**
     * Set only by the three-argument newInstance and passed to MoreArtistDataLoader; null for the
     * other factories.
     */
    private String mRequestId;
    /**
     * Set by the two- and three-argument newInstance and passed to MoreLoader or
     * MoreArtistDataLoader.
     */
    private String mRequestType;
    /**
     * Shown as-is for types 7 and 8; other types build their title from the item count after each
     * load.
     */
    private String mTitle;

    private View mBackView;

    private TextView mTitleTextView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    /**
     * Created in onViewCreated; onLoadFinished fills it either with a whole list or with an
     * appended count.
     */
    private ItemAdapter mAdapter;
    /**
     * Scoped to this fragment and holds the loaded items that the adapter displays.
     */
    private ViewModel mViewModel;

    /**
     * Offset of the next page to request. It starts at 0 and is advanced only when a result
     * reports a next page.
     */
    private int mOffset;

    /**
     * Stores only the type, so requestId, requestType and title read back as null in onAttach.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fixes the type to 7, which loads through MoreLoader with requestType and shows the given
     * title.
     */
    public static Fragment newInstance(String requestType, String title) {
        Fragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 7);
        bundle.putString("requestType", requestType);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fixes the type to 8, which loads through MoreArtistDataLoader with both requestId and
     * requestType.
     */
    public static Fragment newInstance(String requestId, String requestType, String title) {
        Fragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 8);
        bundle.putString("requestId", requestId);
        bundle.putString("requestType", requestType);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments before any view exists so that onViewCreated and onCreateLoader can use
     * the fields. getArguments must not be null here, so instances are expected to come from
     * newInstance.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        mType = arguments.getInt("type");
        mRequestId = arguments.getString("requestId");
        mRequestType = arguments.getString("requestType");
        mTitle = arguments.getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToParent false because the fragment manager adds the returned root
        // itself. The views are kept in fields rather than keeping the binding.
        ApplemusicMoreFragmentBinding binding = ApplemusicMoreFragmentBinding.inflate(inflater, container, false);
        mBackView = binding.layoutBack;
        mTitleTextView = binding.tvTitle;
        mRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBackView.setOnClickListener(this);

        // The header hides its last-refresh time, and a footer finish duration of 0 hides the
        // footer as soon as load-more ends.
        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
        classicsFooter.setFinishDuration(0);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        if (AppleUtils.isVertical()) {
            // In vertical mode the footer is inset by a themed dimension, and its alpha follows
            // the pull.
            int dimenId = (int) ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            mRefreshLayout.setFooterInsetStartPx(dimenId);

            // Fade the footer in as it is pulled up
            mRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                    super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                    View contentView = footer.getView();
                    // The alpha is the pulled distance over the footer height; for example, an
                    // offset of 30 with a 60 px footer gives 0.5.
                    contentView.setAlpha((float) offset / footerHeight);
                }
            });
        }
        // Content stays scrollable while loading. Refresh and load-more start disabled: refresh is
        // enabled after the first load finishes, and load-more only when a result reports a next
        // page, so no pull can race the first load.
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mAdapter = new ItemAdapter();
        mAdapter.setOnItemClickListener(this);

        // Type 2 gets a single-column list with dividers; every other type gets a grid.
        if (mType == 2) {
            setRecyclerViewLayoutManagerForLibraryArtist();
        } else {
            setRecyclerViewLayoutManagerForOtherType();
        }
        mRecyclerView.setAdapter(mAdapter);

        // Taken from a ViewModelProvider bound to this fragment, so the same instance is returned
        // while the fragment lives.
        mViewModel = new ViewModelProvider(this).get(ViewModel.class);

        if (mType == 7 || mType == 8) {
            mTitleTextView.setText(mTitle);
        }

        // The spinner stays visible until the first onLoadFinished. The first page starts at
        // offset 0 and replaces rather than appends.
        mProgressBar.setVisibility(View.VISIBLE);
        mOffset = 0;
        loadData(mOffset, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // In vertical mode the back button finishes the whole activity; otherwise it pops the
        // fragment back stack.
        if (id == mBackView.getId()) {
            if (AppleUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        }
    }

    @Override
    public Loader<Result> onCreateLoader(int id, Bundle args) {
        // Both values are always set by loadData, which is the only caller of initLoader here.
        int offset = args.getInt(KEY_OFFSET);
        boolean appendData = args.getBoolean(KEY_APPEND_DATA);

        // Page size is 27 in vertical mode and 60 otherwise, with 21 and 24 for type 4. For grid
        // types these are multiples of the 3 and 6 columns set in
        // setRecyclerViewLayoutManagerForOtherType, so a full page fills whole rows.
        if (mType == 1) {
            int limit = AppleUtils.isVertical() ? 27 : 60;
            return new PlaylistLoader(requireContext(), limit, offset, appendData);
        }

        if (mType == 2) {
            int limit = AppleUtils.isVertical() ? 27 : 60;
            return new ArtistListLoader(requireContext(), limit, offset, appendData);
        }

        if (mType == 3) {
            int limit = AppleUtils.isVertical() ? 27 : 60;
            return new AlbumListLoader(requireContext(), limit, offset, appendData);
        }

        if (mType == 4) {
            int limit = AppleUtils.isVertical() ? 21 : 24;
            return new RecentlyAddedLoader(requireContext(), limit, offset, appendData);
        }

        if (mType == 7) {
            int limit = AppleUtils.isVertical() ? 27 : 60;
            return new MoreLoader(requireContext(), limit, offset, appendData, mRequestType);
        }

        if (mType == 8) {
            int limit = AppleUtils.isVertical() ? 27 : 60;
            return new MoreArtistDataLoader(requireContext(), limit, offset, appendData, mRequestId, mRequestType);
        }

        // Any type not matched above throws IllegalArgumentException when the loader is requested.
        throw new IllegalArgumentException();
    }

    @Override
    public void onLoadFinished(Loader<Result> loader, Result data) {
        // Destroying the loader right away lets the next loadData call create a fresh loader with
        // its new offset instead of reusing this one.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);

        // On failure the list, mOffset and the load-more flag stay unchanged, but the empty view,
        // refresh indicators and spinner below are still updated.
        if (data.isSuccess()) {
            // An append result adds the new items to the view model and gives the adapter only
            // their count. A replace result resets the view model and hands its list to the
            // adapter.
            if (data.isAppendData()) {
                mViewModel.addAllItemVoList(data.getList());
                mAdapter.appendList(data.getList().size());
            } else {
                mViewModel.setItemVoList(data.getList());
                mAdapter.setList(mViewModel.getItemVoList());
            }

            // The count is the number of items now in the adapter, not a server total, so it grows
            // page by page; for example, two vertical type 1 pages of 27 items show 54. Types 7
            // and 8 keep the title set in onViewCreated.
            if (mType == 1) {
                mTitleTextView.setText(String.format(getString(R.string.applemusic_playlist_title), mAdapter.getItemCount()));
            } else if (mType == 2) {
                mTitleTextView.setText(String.format(getString(R.string.applemusic_artist_title), mAdapter.getItemCount()));
            } else if (mType == 3) {
                mTitleTextView.setText(String.format(getString(R.string.applemusic_album_title), mAdapter.getItemCount()));
            } else if (mType == 4) {
                mTitleTextView.setText(String.format(getString(R.string.applemusic_recently_added_title), mAdapter.getItemCount()));
            } else if (mType == 5) {
                mTitleTextView.setText(String.format(getString(R.string.applemusic_playlist_title), mAdapter.getItemCount()));
            } else if (mType == 6) {
                mTitleTextView.setText(String.format(getString(R.string.applemusic_album_title), mAdapter.getItemCount()));
            }

            // mOffset advances only when there is a next page. Otherwise load-more is disabled, so
            // the old value is not used until a refresh sets it again.
            if (data.hasNext()) {
                mOffset = data.getNextOffset();
            }
            mRefreshLayout.setEnableLoadMore(data.hasNext());
        }

        // Based on the adapter count, so a failed first load also shows the empty view.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        // Stops whichever indicator started this load, either a pull-to-refresh or a load-more.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }

        // Refresh is enabled only after the first load finishes.
        mRefreshLayout.setEnableRefresh(true);

        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<Result> loader) {

    }

    @Override
    public void onItemClick(View v, List<BaseItemVo> list, int position) {
        // Only DataItemVo items react to clicks. Each type has at most one handler, and types
        // without a handler ignore the click.
        BaseItemVo itemVo = list.get(position);

        if (!(itemVo instanceof DataItemVo)) {
            return;
        }

        if (mType == 1) {
            onItemClickForLibraryPlaylistType((DataItemVo) itemVo);
        }

        if (mType == 2) {
            onItemClickForLibraryArtistType((DataItemVo) itemVo);
        }

        if (mType == 3) {
            onItemClickForLibraryAlbumType((DataItemVo) itemVo);
        }

        if (mType == 4) {
            onItemClickForLibraryRecentlyAddedType((DataItemVo) itemVo);
        }

        if (mType == 7) {
            onItemClickForMoreType((DataItemVo) itemVo);
        }

        if (mType == 8) {
            onItemClickForMoreArtistDataType((DataItemVo) itemVo);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts at offset 0 and replaces the list; mOffset is then set again
        // from the new result.
        loadData(0, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mOffset comes from the last result's next offset and is only reachable while load-more
        // is enabled.
        loadData(mOffset, true);
    }

    private void loadData(int offset, boolean appendData) {
        Bundle args = new Bundle();
        args.putInt(KEY_OFFSET, offset);
        args.putBoolean(KEY_APPEND_DATA, appendData);
        // This only creates a new loader because onLoadFinished destroyed the previous one; a load
        // that is still running would be reused with its old arguments.
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, args, this);
    }

    private void setRecyclerViewLayoutManagerForLibraryArtist() {
        // Padding is cleared for the full-width list. The divider is added only when the themed
        // drawable resolves to a non-null drawable.
        mRefreshLayout.setPadding(0, 0, 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        int dividerDrawableRes = ThemeManager.getInstance().getResourceId(requireContext(), R.attr.applemusic_more_item_divider);
        Drawable itemDividerDrawable = ResourcesCompat.getDrawable(getResources(), dividerDrawableRes, null);
        if (itemDividerDrawable != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
            dividerItemDecoration.setDrawable(itemDividerDrawable);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
    }

    private void setRecyclerViewLayoutManagerForOtherType() {
        // The vertical layout uses 3 columns with 15 dp side padding and 13 dp decoration spacing.
        // Otherwise it uses 6 columns with 20 dp padding and 15 dp spacing, and both layouts use
        // 10 dp for the other spacing value.
        if (AppleUtils.isVertical()) {
            mRefreshLayout.setPadding(Utils.dip2px(requireContext(), 15), 0, Utils.dip2px(requireContext(), 15), 0);
            mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            mRecyclerView.addItemDecoration(CommonItemDecoration.builder()
                    .type(13)
                    .prop(Utils.dip2px(requireContext(), 10), Utils.dip2px(requireContext(), 13), false, true)
                    .buildType()
                    .build()
            );
        } else {
            mRefreshLayout.setPadding(Utils.dip2px(requireContext(), 20), 0, Utils.dip2px(requireContext(), 20), 0);
            mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 6));
            mRecyclerView.addItemDecoration(CommonItemDecoration.builder()
                    .type(13)
                    .prop(Utils.dip2px(requireContext(), 10), Utils.dip2px(requireContext(), 15), false, true)
                    .buildType()
                    .build()
            );
        }
    }

    private void onItemClickForLibraryPlaylistType(DataItemVo itemVo) {
        String id = itemVo.getDataDto().getId();
        // The library flag is taken from the item's play params.
        boolean isLibrary = itemVo.getDataDto().getAttributes().getPlayParams().isLibrary();

        if (AppleUtils.isVertical()) {
            DetailActivity.startPlaylistDetailActivity(requireContext(), id, isLibrary);
        } else {
            switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(id, isLibrary));
        }
    }

    private void onItemClickForLibraryArtistType(DataItemVo itemVo) {
        String id = itemVo.getDataDto().getId();
        // Artists in this list are always opened as library artists, whatever the item carries.
        boolean isLibrary = true;

        if (AppleUtils.isVertical()) {
            DetailActivity.startArtistDetailActivity(requireContext(), id, isLibrary);
        } else {
            switchFragment(DetailFragmentFactory.newArtistDetailFragment(id, isLibrary));
        }
    }

    private void onItemClickForLibraryAlbumType(DataItemVo itemVo) {
        String id = itemVo.getDataDto().getId();
        boolean isLibrary = itemVo.getDataDto().getAttributes().getPlayParams().isLibrary();

        if (AppleUtils.isVertical()) {
            DetailActivity.startAlbumDetailActivity(requireContext(), id, isLibrary);
        } else {
            switchFragment(DetailFragmentFactory.newAlbumDetailFragment(id, isLibrary));
        }
    }

    private void onItemClickForLibraryRecentlyAddedType(DataItemVo itemVo) {
        // The item is routed on its play-params kind and opened with the play-params id. Both
        // library and catalog playlist and album kinds are accepted, and any other kind is
        // ignored.
        PlayParamsDto playParams = itemVo.getDataDto().getAttributes().getPlayParams();

        if ("library-playlists".equals(playParams.getKind()) || "playlist".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startPlaylistDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        } else if ("library-albums".equals(playParams.getKind()) || "album".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startAlbumDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        }
    }

    private void onItemClickForMoreType(DataItemVo itemVo) {
        // Only the catalog "playlist" kind opens a playlist here, while albums accept both kinds.
        // Any other kind does nothing.
        PlayParamsDto playParams = itemVo.getDataDto().getAttributes().getPlayParams();

        if ("playlist".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startPlaylistDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        } else if ("library-albums".equals(playParams.getKind()) || "album".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startAlbumDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        }
    }

    private void onItemClickForMoreArtistDataType(DataItemVo itemVo) {
        // This uses the same kind routing as onItemClickForMoreType, applied to the artist-data
        // list.
        PlayParamsDto playParams = itemVo.getDataDto().getAttributes().getPlayParams();

        if ("playlist".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startPlaylistDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        } else if ("library-albums".equals(playParams.getKind()) || "album".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startAlbumDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        }
    }
}
