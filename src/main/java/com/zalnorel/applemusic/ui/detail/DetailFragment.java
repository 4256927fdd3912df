/*
 * Shows the detail screen for one kind of music collection, chosen by an integer type code from
 * the arguments, as a list or grid inside a pull-to-refresh layout. onViewCreated sets up the top
 * bar, the refresh layout and the RecyclerView, then loadData starts the single loader, which
 * onCreateLoader picks by type. onLoadFinished destroys that loader, then either replaces or
 * appends the list held by the DetailViewModel and the ItemAdapter, and saves the next-page offset
 * for load-more. Item, sub-view, more and menu clicks branch on mType to start playback, open
 * dialogs or navigate. They open an activity when AppleUtils.isVertical() and switch fragments
 * otherwise. Between onResume and onPause the fragment is attached to MusicManager, and each
 * play-state change marks the matching row.
 */
package com.zalnorel.applemusic.ui.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusic.databinding.ApplemusicDetailFragmentBinding;
import com.zalnorel.applemusic.dialog.AppleMusicMenuBottomDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.DetailDialogInfo;
import com.zalnorel.applemusic.dialog.DetailMenuBottomDialog;
import com.zalnorel.applemusic.dialog.DetailMenuDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.ui.description.DescriptionActivity;
import com.zalnorel.applemusic.ui.description.DescriptionFragmentFactory;
import com.zalnorel.applemusic.ui.detail.loader.AlbumDetailLoader;
import com.zalnorel.applemusic.ui.detail.loader.ArtistDetailLoader;
import com.zalnorel.applemusic.ui.detail.loader.ArtistTopSongsDataLoader;
import com.zalnorel.applemusic.ui.detail.loader.LibraryArtistDetailLoader;
import com.zalnorel.applemusic.ui.detail.loader.LibrarySongListDetailLoader;
import com.zalnorel.applemusic.ui.detail.loader.PlaylistSongsLoader;
import com.zalnorel.applemusic.ui.detail.loader.RankSongsLoader;
import com.zalnorel.applemusic.ui.more.MoreActivity;
import com.zalnorel.applemusic.ui.more.MoreFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusic.view.CommonItemDecoration;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DetailFragment extends AppleMusicBaseFragment implements View.OnClickListener,
        OnRefreshListener, LoaderManager.LoaderCallbacks<Result>, ItemAdapter.OnItemChildViewClickListener,
        ItemAdapter.OnItemClickListener, ItemAdapter.OnItemMoreListener, ItemAdapter.OnItemMenuListener,
        OnLoadMoreListener {
    private static final String TAG = "DetailFragment";
    /**
     * Keys for the loader argument bundle: loadData writes them and onCreateLoader reads them
     * back.
     */
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_APPEND_DATA = "appendData";
    /**
     * Public argument keys read in onAttach. KEY_IS_CHART is also copied into every loader
     * argument bundle.
     */
    public static final String KEY_IS_CHART = "isChart";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_IS_LIBRARY = "isLibrary";
    public static final String KEY_TITLE = "title";
    /**
     * Only one loader id is used. initLoader reuses a live loader with the same id and ignores new
     * args, so onLoadFinished destroys it to let the next load start fresh.
     */
    public static final int LOADER_LIST_DATA = 1;

    private DetailViewModel mViewModel;
    private ViewGroup mTopBarView;
    private ViewGroup mSubTopBarView;
    private TextView mTitleTextView;
    private View mBackView;
    private View mMenuView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ItemAdapter mAdapter;
    private ProgressBar mProgressBar;

    /**
     * Type code from the arguments. Codes 8 and 9 are rewritten to 1 and 3 after the first
     * successful load, so later branching treats them as album and artist.
     */
    private int mType;
    /**
     * Collection id; for types 8 and 9 it is replaced by the album or artist id returned in the
     * load result.
     */
    private String mId;
    private String mTitle;
    private String mCoverUrl;
    private String mDescription;
    private boolean mIsLibrary;
    /**
     * Taken from the result of a full load and sent back in the args of every later load, where
     * the type-2 loader receives it.
     */
    private boolean mIsChart;
    /**
     * Offset of the next page. loadData() resets it to 0, and onLoadFinished updates it only when
     * the result reports a next page.
     */
    private int mOffset;
    private String mArtistId;
    /**
     * Used only to open the catalog artist detail; null or empty disables that action.
     */
    private String mCatalogArtistId;

    /**
     * Filled by handleTopBar. onViewCreated calls that first because the refresh header and the
     * list header padding both use this value.
     */
    private int mStatusBarHeight;

    /**
     * The bundle is expected to carry KEY_TYPE, KEY_ID, KEY_IS_LIBRARY and KEY_TITLE, which
     * onAttach reads.
     */
    public static Fragment newInstance(Bundle bundle) {
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    /**
     * Needs non-null arguments. A missing type reads as 0 and a missing library flag as false,
     * following Bundle defaults.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mType = getArguments().getInt(KEY_TYPE);
        mId = getArguments().getString(KEY_ID);
        mIsLibrary = getArguments().getBoolean(KEY_IS_LIBRARY);
        mTitle = getArguments().getString(KEY_TITLE);
    }

    /**
     * Keeps references to the bound views; all later setup and updates go through these fields.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ApplemusicDetailFragmentBinding binding = ApplemusicDetailFragmentBinding.inflate(inflater, container, false);

        mTopBarView = binding.layoutTopBar;
        mSubTopBarView = binding.layoutSubTopBar;
        mTitleTextView = binding.tvTitle;
        mBackView = binding.layoutBack;
        mMenuView = binding.layoutMenu;
        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBackView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
        // Must run before the header setup below, since it sets mStatusBarHeight.
        handleTopBar();

        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        // Makes the refresh header at least 300 px taller than the status bar so it clears the
        // translucent top bar.
        classicsHeader.setMinimumHeight(mStatusBarHeight + 300);
        classicsHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
        classicsFooter.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        // Only in vertical layout does the footer get a bottom inset from the theme and fade with
        // its pull distance.
        if (AppleUtils.isVertical()) {
            int paddingBottom = (int) ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            mSmartRefreshLayout.setFooterInsetStartPx(paddingBottom);
            mSmartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                    super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                    // Alpha follows pull distance; for example an offset of 60 on a 120 px footer
                    // gives 0.5.
                    float alpha = (float) offset / footerHeight;
                    footer.getView().setAlpha(alpha);
                }
            });
        }
        // Refresh and load-more stay off until the first result arrives; onLoadFinished turns
        // refresh on and sets load-more from hasNext.
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter = new ItemAdapter();
        mAdapter.setOnItemChildViewClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemMoreListener(this);
        mAdapter.setOnItemMenuListener(this);
        // Only the library artist screen uses a grid; every other type uses a vertical list.
        if (mType == 3 && mIsLibrary) {
            setRecyclerViewLayoutManagerForLibraryArtist();
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        mRecyclerView.setAdapter(mAdapter);
        // Adds the status bar height to the top padding of the first attached item holding
        // R.id.layout_detailHeaderContent, so the header content sits below the overlaid top bar.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Returns early for views that are not inside an item of this list.
                View itemView = mRecyclerView.findContainingItemView(view);
                if (itemView == null) {
                    return;
                }
                View contentView = itemView.findViewById(R.id.layout_detailHeaderContent);
                if (contentView == null) {
                    return;
                }
                // 头部内容下移状态栏的高度，只处理一次
                int paddingTop = contentView.getPaddingTop() + mStatusBarHeight;
                // For example, 16 px padding plus a 24 px status bar becomes 40 px.
                contentView.setPadding(contentView.getPaddingLeft(), paddingTop, contentView.getPaddingRight(), contentView.getPaddingBottom());
                // Removing the listener after the first header is padded keeps the padding from
                // growing each time the header is reattached during scrolling.
                mRecyclerView.removeOnChildAttachStateChangeListener(this);
            }
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
        // Fades in the top bar background and the title as the header at position 0 scrolls up.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The theme color is read once, when the listener is created.
            final int color = ThemeManager.getInstance().getColor(requireContext(), R.attr.applemusic_detail_header_color);
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once position 0 is no longer laid out this returns early, so the bar keeps the
                // last alpha it had.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(0);
                if (viewHolder == null) {
                    return;
                }
                View itemView = viewHolder.itemView;
                int itemViewHeight = itemView.getHeight();
                int itemViewTop = itemView.getTop();
                // Example: header height 400, top at -200 gives ratio 0.5 and alpha 0.75; from a
                // top of about -267 the alpha is capped at 1.
                float ratio = Math.abs((float) itemViewTop) / itemViewHeight;
                float alpha = Math.min(1f, ratio * 1.5F);
                mTopBarView.setBackgroundColor(getAlphaColor(alpha, color));
                mTitleTextView.setAlpha(alpha);
            }

            private int getAlphaColor(float alpha, int color) {
                // Clamps alpha to 0..1 and scales it to 0..255, so 0.75 becomes 191. The RGB
                // channels are taken from the theme color unchanged.
                int alphaInt = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                return Color.argb(alphaInt, red, green, blue);
            }
        });
        // Hidden again in onLoadFinished, whether or not the load succeeded.
        mProgressBar.setVisibility(View.VISIBLE);
        // Scoped to this fragment, so the item list can outlive a view rebuild of the same
        // fragment.
        mViewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the current track first, then subscribes for later play-state changes until
        // onPause detaches.
        refreshPlayState();
        MusicManager.getInstance().attach(this);
    }

    /**
     * onStateChanged skips updates while hidden, so showing the fragment again resyncs the play
     * marks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshPlayState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Back closes the whole activity in vertical layout and pops the fragment back stack
     * otherwise.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mBackView.getId()) {
            if (AppleUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        } else if (v.getId() == mMenuView.getId()) {
            showMenuDialog();
        }
    }

    @NonNull
    @Override
    public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
        // args is never null here because loadData always supplies a bundle. Types 1 and 8 share
        // the album loader and types 3 (catalog) and 9 share the artist loader, with the type
        // passed in. Paged loaders get offset and appendData, and any other type code throws.
        int offset = args.getInt(KEY_OFFSET);
        boolean appendData = args.getBoolean(KEY_APPEND_DATA);
        if (mType == 0) {
            // 歌曲
            return new LibrarySongListDetailLoader(requireContext(), offset, appendData);
        } else if (mType == 1) {
            // 专辑
            return new AlbumDetailLoader(requireContext(), mType, mId, mIsLibrary);
        } else if (mType == 8) {
            return new AlbumDetailLoader(requireContext(), mType, mId, mIsLibrary);
        } else if (mType == 2) {
            // 播放列表
            boolean isChart = args.getBoolean(KEY_IS_CHART);
            return new PlaylistSongsLoader(requireContext(), mId, mIsLibrary, isChart, offset, appendData);
        } else if (mType == 3) {
            // 艺术家
            if (mIsLibrary) {
                return new LibraryArtistDetailLoader(requireContext(), mId, offset, appendData);
            } else {
                return new ArtistDetailLoader(requireContext(), mType, mId);
            }
        } else if (mType == 9) {
            return new ArtistDetailLoader(requireContext(), mType, mId);
        } else if (mType == 6) {
            // 排行榜-歌曲
            return new RankSongsLoader(requireContext(), offset, appendData, mTitle);
        } else if (mType == 7) {
            // 艺术家-最受欢迎
            return new ArtistTopSongsDataLoader(requireContext(), offset, appendData, mId, mTitle);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
        // Destroyed before handling the result so that the next initLoader call builds a new
        // loader with its new offset and append flag.
        LoaderManager.getInstance(this).destroyLoader(LOADER_LIST_DATA);
        if (data.isSuccess()) {
            // After the first success, 9 and 8 become 3 and 1, taking the artist or album id from
            // the result, so refresh and clicks follow the artist and album paths.
            if (mType== 9) {
                mType = 3;
                mId = data.getArtistId();
            } else if (mType == 8) {
                mType = 1;
                mId = data.getAlbumId();
            }
            // An appended page only grows the existing list, and the adapter is told how many
            // items were added. Header fields keep their values from the full load.
            if (data.isAppendData()) {
                mViewModel.addAllItemVoList(data.getList());
                mAdapter.appendList(data.getList().size());
            } else {
                // A full load replaces the list and the header fields that showMenuDialog and the
                // description and artist actions read later.
                mIsChart = data.isChart();
                mTitleTextView.setText(data.getTitle());
                mArtistId = data.getArtistId();
                mCatalogArtistId = data.getCatalogArtistId();
                mViewModel.setItemVoList(data.getList());
                mAdapter.setList(mViewModel.getItemVoList());
                mCoverUrl = data.getCoverUrl();
                mTitle = data.getTitle();
                mDescription = data.getDescription();
            }
            // When there is no next page, mOffset keeps its old value and load-more is turned off,
            // so it is never used.
            if (data.hasNext()) {
                mOffset = data.getNextOffset();
            }
            mSmartRefreshLayout.setEnableLoadMore(data.hasNext());
        }
        // The top menu is always hidden for the library artist screen; for other types it shows
        // only after a successful load.
        if (mType == 3 && mIsLibrary) {
            mMenuView.setVisibility(View.GONE);
        } else {
            mMenuView.setVisibility(data.isSuccess() ? View.VISIBLE : View.GONE);
        }
        // Counts adapter items, so a failed first load shows the empty view while a failed page
        // append leaves the list visible.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
        // Refresh becomes available after any result, including a failed one, so the user can
        // retry.
        mSmartRefreshLayout.setEnableRefresh(true);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Result> loader) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A full reload from offset 0 that replaces the list.
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page at the offset saved from the last result and appends it.
        loadData(mOffset, true);
    }

    @Override
    public void onItemSubViewClick(View view, List<BaseItemVo> list, int position, int viewType) {
        // The catalog artist screen has its own handling for play-all and shuffle. Other types map
        // sub-view types 0, 1, 5, 4 and 3 to play-all, shuffle, playlist description, album
        // description and catalog artist, and ignore the rest.
        if (mType == 3 && !mIsLibrary) {
            onItemSubViewClickForCatalogArtistType(list, viewType);
            return;
        }
        if (viewType == 0) {
            // 全部播放
            onItemSubViewClickForPlayAllAction();
        } else if (viewType == 1) {
            // 随机播放
            onItemSubViewClickForShufflePlayAction();
        } else if (viewType == 5) {
            // 去浏览播放列表详情的描述
            onItemSubViewClickForOpenPlaylistDescriptionAction();
        } else if (viewType == 4) {
            // 去浏览专辑详情的描述
            onItemSubViewClickForOpenAlbumDescriptionAction();
        } else if (viewType == 3) {
            // 打开艺术家详情
            onItemSubViewClickForOpenCatalogArtistAction();
        }
    }

    @Override
    public void onItemClick(View view, List<BaseItemVo> list, int position) {
        // Dispatches on mType; items of types not listed here do nothing when tapped.
        BaseItemVo baseItemVo = list.get(position);
        if (mType == 0) {
            // 歌曲
            onItemClickForSongsType(baseItemVo);
        } else if (mType == 1) {
            // 专辑
            onItemClickForAlbumType(baseItemVo);
        } else if (mType == 2) {
            // 播放列表
            onItemClickForPlaylistType(baseItemVo);
        } else if (mType == 3) {
            // 艺术家
            onItemClickForArtistType(baseItemVo, mIsLibrary);
        } else if (mType == 6) {
            // 排行榜-歌曲
            onItemClickForRankSongsType(baseItemVo);
        } else if (mType == 7) {
            // 艺术家-最受欢迎
            onItemClickForArtistTopSongsType(baseItemVo);
        }
    }

    @Override
    public void onItemMore(View view, List<BaseItemVo> list, int position) {
        BaseItemVo baseItemVo = list.get(position);
        // Only the catalog artist screen reacts. The section with id "top-songs" opens the full
        // top-songs list, and any other section opens a more list keyed by artist id and section
        // id.
        if (mType == 3 && !mIsLibrary) {
            if (!(baseItemVo instanceof DataListVo)) {
                return;
            }
            DataListVo dataListVo = (DataListVo) baseItemVo;
            String id = dataListVo.getId();
            if ("top-songs".equals(id)) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startArtistTopSongsActivity(requireContext(), mId, dataListVo.getTitle());
                } else {
                    switchFragment(DetailFragmentFactory.newArtistTopSongsFragment(mId, dataListVo.getTitle()));
                }
            } else {
                if (AppleUtils.isVertical()) {
                    MoreActivity.startMoreArtistDataActivity(requireContext(), mId, id, dataListVo.getTitle());
                } else {
                    switchFragment(MoreFragmentFactory.newMoreArtistDataFragment(mId, id, dataListVo.getTitle()));
                }
            }
        }
    }

    @Override
    public void onItemMenu(View view, List<BaseItemVo> list, int position) {
        BaseItemVo baseItemVo = list.get(position);
        // Opens the per-item menu only for data items whose play params exist and have kind
        // "song".
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        PlayParamsDto playParamsDto = dataItemVo.getDataDto().getAttributes().getPlayParams();
        if (playParamsDto == null) {
            return;
        }
        if ("song".equals(playParamsDto.getKind())) {
            // 显示歌曲的菜单
            showItemMenuDialog(dataItemVo);
        }
    }

    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        // The new state is stored in MusicManager before the early returns, so it is recorded even
        // when the fragment is hidden or nothing changed.
        MusicManager.getInstance().setMusicState(newMusicState);
        if (isNotChange(newMusicState)) {
            return;
        }
        if (isHidden()) {
            return;
        }
        refreshPlayState();
    }

    /**
     * Uses 3 columns in vertical layout and 6 otherwise. Items of view type 41 or 45 span the full
     * row and all others take one cell, so for example three tiles fit per vertical row.
     */
    private void setRecyclerViewLayoutManagerForLibraryArtist() {
        if (AppleUtils.isVertical()) {
            // 竖屏
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the adapter list by layout position, so that list must line up with
                    // adapter positions.
                    BaseItemVo baseItemVo = mAdapter.getList().get(position);
                    if (baseItemVo.getViewType() == 41) {
                        return 3;
                    } else if (baseItemVo.getViewType() == 45) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // Spacing decoration of type 24 with 10 dp and 15 dp gaps; outer edges are 15 dp here
            // and 20 dp in the horizontal branch.
            mRecyclerView.addItemDecoration(CommonItemDecoration.builder()
                    .type(24)
                    .prop(Utils.dip2px(requireContext(), 10),
                            Utils.dip2px(requireContext(), 15),
                            true, false)
                    .leftEdgeSpace(Utils.dip2px(requireContext(), 15))
                    .rightEdgeSpace(Utils.dip2px(requireContext(), 15))
                    .buildType()
                    .build());
        } else {
            // 横屏
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 6);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    BaseItemVo baseItemVo = mAdapter.getList().get(position);
                    if (baseItemVo.getViewType() == 41) {
                        return 6;
                    } else if (baseItemVo.getViewType() == 45) {
                        return 6;
                    } else {
                        return 1;
                    }
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.addItemDecoration(CommonItemDecoration.builder()
                    .type(24)
                    .prop(Utils.dip2px(requireContext(), 10),
                            Utils.dip2px(requireContext(), 15),
                            true, false)
                    .leftEdgeSpace(Utils.dip2px(requireContext(), 20))
                    .rightEdgeSpace(Utils.dip2px(requireContext(), 20))
                    .buildType()
                    .build());
        }
    }

    private void loadData() {
        // A full load always starts from the first page and replaces the list.
        mOffset = 0;
        loadData(mOffset, false);
    }

    private void loadData(int offset, boolean appendData) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OFFSET, offset);
        bundle.putBoolean(KEY_APPEND_DATA, appendData);
        // Passes the chart flag from the last full load back to the loader.
        bundle.putBoolean(KEY_IS_CHART, mIsChart);
        // Also runs from refresh and load-more; it reaches onCreateLoader with these args only
        // because the previous loader was destroyed.
        LoaderManager.getInstance(this).initLoader(LOADER_LIST_DATA, bundle, this);
    }

    private void handleTopBar() {
        Window window = requireActivity().getWindow();
        // Example: a 56 px sub bar and a 24 px status bar give an 80 px top bar. The sub bar's
        // layout height must be a fixed pixel size, since WRAP_CONTENT and MATCH_PARENT are
        // negative constants.
        mStatusBarHeight = AppleUtils.getStatusBarHeight(requireContext(), window);
        // mTopBarView的高度 = mSubTopBarView默认高度 + 状态栏高度
        int subTopBarHeight = mSubTopBarView.getLayoutParams().height;
        ViewGroup.LayoutParams layoutParams = mTopBarView.getLayoutParams();
        layoutParams.height = subTopBarHeight + mStatusBarHeight;
        mTopBarView.setLayoutParams(layoutParams);
    }

    private void showMenuDialog() {
        int detailMenuType;
        int detailPlayType;
        DataDto dataDto;
        // The catalog artist screen takes its sample item from the top-songs section. The loop
        // does not break, so if several sections match, the last one wins. With no such section,
        // or an empty one, no dialog is shown.
        if (mType == 3 && !mIsLibrary) {
            List<BaseItemVo> itemVoList = null;
            for (BaseItemVo baseItemVo : mViewModel.getItemVoList()) {
                if (baseItemVo instanceof DataListVo) {
                    DataListVo dataListVo = (DataListVo) baseItemVo;
                    String id = dataListVo.getId();
                    if ("top-songs".equals(id)) {
                        itemVoList = dataListVo.getItemVoList();
                    }
                }
            }
            if (itemVoList == null) {
                return;
            }
            if (itemVoList.isEmpty()) {
                return;
            }
            BaseItemVo baseItemVo = itemVoList.get(0);
            // Assumes the top-songs section holds only DataItemVo entries.
            dataDto = ((DataItemVo) baseItemVo).getDataDto();
            detailMenuType = 3;
            detailPlayType = 2;
        } else {
            dataDto = null;
            // Other screens use the first DataItemVo in the list; with none, no menu opens.
            for (BaseItemVo baseItemVo : mViewModel.getItemVoList()) {
                if (baseItemVo instanceof DataItemVo) {
                    dataDto = ((DataItemVo) baseItemVo).getDataDto();
                    break;
                }
            }
            if (dataDto == null) {
                return;
            }
            // Maps the type to the dialog's menu and play codes: 0 gives 4/0, 6 gives 4/4, 7 gives
            // 3/2, 2 gives 2/3, 1 gives 1/1, and anything else gives 0/0.
            if (mType == 0) {
                detailMenuType = 4;
                detailPlayType = 0;
            } else if (mType == 6) {
                detailMenuType = 4;
                detailPlayType = 4;
            } else if (mType == 7) {
                detailMenuType = 3;
                detailPlayType = 2;
            } else if (mType == 2) {
                detailMenuType = 2;
                detailPlayType = 3;
            } else if (mType == 1) {
                detailMenuType = 1;
                detailPlayType = 1;
            } else {
                detailMenuType = 0;
                detailPlayType = 0;
            }
        }

        // The cover, title and description come from the last full load, and the parent id is mId,
        // possibly as rewritten for types 8 and 9.
        DetailDialogInfo detailDialogInfo = new DetailDialogInfo();
        detailDialogInfo.setDialogMenuType(detailMenuType);
        detailDialogInfo.setLibrary(mIsLibrary);
        detailDialogInfo.setCoverUrl(mCoverUrl);
        detailDialogInfo.setTitle(mTitle);
        detailDialogInfo.setDescription(mDescription);
        detailDialogInfo.setDataDto(dataDto);
        detailDialogInfo.setPlayType(detailPlayType);
        detailDialogInfo.setParentId(mId);
        // A bottom sheet in vertical layout, a centered dialog otherwise.
        if (AppleUtils.isVertical()) {
            new DetailMenuBottomDialog(requireContext(), detailDialogInfo).show();
        } else {
            new DetailMenuDialog(requireContext(), detailDialogInfo).show();
        }
    }

    /**
     * Builds the song menu. The album entry shows by default, types 0, 2 and 6 add the artist
     * entry, type 1 shows the artist entry only, types 3 and 7 keep only the album entry, and any
     * other type shows neither.
     */
    private void showItemMenuDialog(DataItemVo dataItemVo) {
        DialogInfo dialogBean = new DialogInfo();
        dialogBean.setPlayId(dataItemVo.getPlayId());
        dialogBean.setLibrary(dataItemVo.isLibrary());
        dialogBean.setSongName(dataItemVo.getTitle());
        dialogBean.setDescription(dataItemVo.getDescription());
        dialogBean.setCoverUrl(dataItemVo.getCoverUrl());
        boolean showArtist = false;
        boolean showAlbum = true;
        if (mType == 0) {
            // 歌曲
            showArtist = true;
        } else if (mType == 1) {
            // 专辑
            showArtist = true;
            showAlbum = false;
        } else if (mType == 2) {
            // 播放列表
            showArtist = true;
        } else if (mType == 3) {
            // 艺术家
        } else if (mType == 6) {
            // 排行榜
            showArtist = true;
        } else if (mType == 7) {
            // 艺术家-最受欢迎
        } else {
            showAlbum = false;
        }
        dialogBean.setShowArtist(showArtist);
        dialogBean.setShowAlbum(showAlbum);
        dialogBean.setDataDto(dataItemVo.getDataDto());
        if (AppleUtils.isVertical()) {
            new AppleMusicMenuBottomDialog(requireContext(), dialogBean).show();
        } else {
            AppleMusicMenuDialog dialog = new AppleMusicMenuDialog(requireContext(), dialogBean);
            // In horizontal layout, navigation picked from the dialog is routed through
            // switchFragment so it opens inside this container.
            dialog.setToFragmentListener(new AppleMusicMenuDialog.ToFragmentListener() {
                @Override
                public void toFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            });
           dialog.show();
        }
    }

    private void onItemClickForSongsType(BaseItemVo baseItemVo) {
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // Every tap handler passes the song, a parent id, a per-type source code and -1 as the
        // last argument. Play-all passes 3 and shuffle passes 2 as that last argument.
        SelnoliaApi.playAppleMusicSong(dataItemVo.getDataDto(), "", 0, -1);
    }

    private void onItemClickForAlbumType(BaseItemVo baseItemVo) {
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // Album tracks play with the album id and source code 1.
        SelnoliaApi.playAppleMusicSong(dataItemVo.getDataDto(), mId, 1, -1);
    }

    private void onItemClickForPlaylistType(BaseItemVo baseItemVo) {
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // Playlist tracks play with the playlist id and source code 3.
        SelnoliaApi.playAppleMusicSong(dataItemVo.getDataDto(), mId, 3, -1);
    }

    private void onItemClickForArtistType(BaseItemVo baseItemVo, boolean isLibrary) {
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // On the library artist screen each tile opens that album's detail. On the catalog screen
        // the play params kind decides: library or catalog playlists and albums open their detail,
        // songs play with source 2, and other kinds do nothing.
        if (isLibrary) {
            String id = dataItemVo.getId();
            if (AppleUtils.isVertical()) {
                DetailActivity.startAlbumDetailActivity(requireContext(), id, dataItemVo.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newAlbumDetailFragment(id, dataItemVo.isLibrary()));
            }
        } else {
            DataDto dataDto = dataItemVo.getDataDto();
            PlayParamsDto playParamsDto = dataDto.getAttributes().getPlayParams();
            if (playParamsDto == null) {
                return;
            }
            if ("library-playlists".equals(playParamsDto.getKind())) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startPlaylistDetailActivity(requireContext(), playParamsDto.getId(), playParamsDto.isLibrary());
                } else {
                    switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(playParamsDto.getId(), playParamsDto.isLibrary()));
                }
            } else if ("playlist".equals(playParamsDto.getKind())) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startPlaylistDetailActivity(requireContext(), playParamsDto.getId(), playParamsDto.isLibrary());
                } else {
                    switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(playParamsDto.getId(), playParamsDto.isLibrary()));
                }
            } else if ("library-albums".equals(playParamsDto.getKind())) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startAlbumDetailActivity(requireContext(), playParamsDto.getId(), playParamsDto.isLibrary());
                } else {
                    switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParamsDto.getId(), playParamsDto.isLibrary()));
                }
            } else if ("album".equals(playParamsDto.getKind())) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startAlbumDetailActivity(requireContext(), playParamsDto.getId(), playParamsDto.isLibrary());
                } else {
                    switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParamsDto.getId(), playParamsDto.isLibrary()));
                }
            } else if ("song".equals(playParamsDto.getKind())) {
                SelnoliaApi.playAppleMusicSong(dataDto, mId, 2, -1);
            }
        }
    }

    private void onItemClickForRankSongsType(BaseItemVo baseItemVo) {
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // Ranking songs use source code 4. They pass mId here, while play-all and shuffle pass an
        // empty id.
        SelnoliaApi.playAppleMusicSong(dataItemVo.getDataDto(), mId, 4, -1);
    }

    private void onItemClickForArtistTopSongsType(BaseItemVo baseItemVo) {
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // Artist top songs use source code 2 with the artist id.
        SelnoliaApi.playAppleMusicSong(dataItemVo.getDataDto(), mId, 2, -1);
    }

    private void onItemSubViewClickForCatalogArtistType(List<BaseItemVo> list, int viewType) {
        // Looks in the clicked list for the last section with id "top-songs"; without one, nothing
        // plays.
        List<BaseItemVo> itemVoList = null;
        for (BaseItemVo baseItemVo : list) {
            if (baseItemVo instanceof DataListVo) {
                DataListVo dataListVo = (DataListVo) baseItemVo;
                String id = dataListVo.getId();
                if ("top-songs".equals(id)) {
                    itemVoList = dataListVo.getItemVoList();
                }
            }
        }
        if (itemVoList == null) {
            return;
        }
        if (viewType == 0) {
            // 全部播放
            if (itemVoList.isEmpty()) {
                return;
            }
            // Play-all starts from the first top song with last argument 3.
            BaseItemVo baseItemVo = itemVoList.get(0);
            DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
            SelnoliaApi.playAppleMusicSong(dataDto, mId, 2, 3);
        } else if (viewType == 1) {
            // 随机播放
            if (itemVoList.size() == 0) {
                return;
            }
            // Picks any index in the section, e.g. 0..9 for ten songs, and plays it with last
            // argument 2.
            int index = new Random().nextInt(itemVoList.size());
            BaseItemVo baseItemVo = itemVoList.get(index);
            DataDto dataDto = ((DataItemVo) baseItemVo).getDataDto();
            SelnoliaApi.playAppleMusicSong(dataDto, mId, 2, 2);
        }
    }

    private void onItemSubViewClickForPlayAllAction() {
        DataDto dataDto = null;
        // Play-all starts from the first DataItemVo in the list; with none, nothing plays.
        for (BaseItemVo baseItemVo : mViewModel.getItemVoList()) {
            if (baseItemVo instanceof DataItemVo) {
                dataDto = ((DataItemVo) baseItemVo).getDataDto();
                break;
            }
        }
        if (dataDto == null) {
            return;
        }
        if (mType == 0) {
            // 歌曲
            SelnoliaApi.playAppleMusicSong(dataDto, "", 0, 3);
        } else if (mType == 6) {
            // 排行榜-歌曲
            SelnoliaApi.playAppleMusicSong(dataDto, "", 4, 3);
        } else if (mType == 7) {
            // 艺术家-最受欢迎
            SelnoliaApi.playAppleMusicSong(dataDto, mId, 2, 3);
        } else if (mType == 2) {
            // 播放列表
            SelnoliaApi.playAppleMusicSong(dataDto, mId, 3, 3);
        } else if (mType == 1) {
            // 专辑
            SelnoliaApi.playAppleMusicSong(dataDto, mId, 1, 3);
        } else if (mType == 3 && mIsLibrary) {
            // 我的资料库的艺术家的全部播放
            SelnoliaApi.playLibraryArtistSong(dataDto.getId(), 3);
        }
    }

    private void onItemSubViewClickForShufflePlayAction() {
        // A list of size 1 or less has no entry past the header, and nextInt(0) would throw.
        if (mViewModel.getItemVoList().size() <= 1) {
            return;
        }
        // 跳过第0项头部
        int index = new Random().nextInt(mViewModel.getItemVoList().size() - 1) + 1;
        // Example: a size of 5 gives nextInt(4) + 1, which is 1..4. If the chosen entry is not a
        // DataItemVo, nothing plays.
        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(index);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        if (mType == 0) {
            // 歌曲
            SelnoliaApi.playAppleMusicSong(dataDto, "", 0, 2);
        } else if (mType == 6) {
            // 排行榜-歌曲
            SelnoliaApi.playAppleMusicSong(dataDto, "", 4, 2);
        } else if (mType == 7) {
            // 艺术家-最受欢迎
            SelnoliaApi.playAppleMusicSong(dataDto, mId, 2, 2);
        } else if (mType == 2) {
            // 播放列表
            SelnoliaApi.playAppleMusicSong(dataDto, mId, 3, 2);
        } else if (mType == 1) {
            // 专辑
            SelnoliaApi.playAppleMusicSong(dataDto, mId, 1, 2);
        } else if (mType == 3 && mIsLibrary) {
            // 我的资料库的艺术家的随机播放
            SelnoliaApi.playLibraryArtistSong(dataDto.getId(), 2);
        }
    }

    private void onItemSubViewClickForOpenPlaylistDescriptionAction() {
        // Only the playlist screen opens the playlist description.
        if (mType == 2) {
            if (AppleUtils.isVertical()) {
                DescriptionActivity.startPlaylistDescriptionActivity(requireContext(), mId, mIsLibrary);
            } else {
                switchFragment(DescriptionFragmentFactory.newPlaylistDescriptionFragment(mId, mIsLibrary));
            }
        }
    }

    private void onItemSubViewClickForOpenAlbumDescriptionAction() {
        // Only the album screen opens the album description.
        if (mType == 1) {
            if (AppleUtils.isVertical()) {
                DescriptionActivity.startAlbumDescriptionActivity(requireContext(), mId, mIsLibrary);
            } else {
                switchFragment(DescriptionFragmentFactory.newAlbumDescriptionFragment(mId, mIsLibrary));
            }
        }
    }

    private void onItemSubViewClickForOpenCatalogArtistAction() {
        // Album and artist screens open the catalog artist detail, always as non-library, when the
        // last full load supplied a catalog artist id.
        if (mType == 1 && !TextUtils.isEmpty(mCatalogArtistId)) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startArtistDetailActivity(requireContext(), mCatalogArtistId, false);
            } else {
                switchFragment(DetailFragmentFactory.newArtistDetailFragment(mCatalogArtistId, false));
            }
        } else if (mType == 3 && !TextUtils.isEmpty(mCatalogArtistId)) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startArtistDetailActivity(requireContext(), mCatalogArtistId, false);
            } else {
                switchFragment(DetailFragmentFactory.newArtistDetailFragment(mCatalogArtistId, false));
            }
        }
    }

    private void refreshPlayState() {
        // Types 0, 6 and 7 share the song routine. Playlist and album use routines with the same
        // row logic, and the artist screen marks rows inside its top-songs section.
        if (mType == 0) {
            // 歌曲
            refreshPlayStateForSongsType();
        } else if (mType == 6) {
            // 排行榜-歌曲
            refreshPlayStateForSongsType();
        } else if (mType == 7) {
            // 艺术家-最受欢迎
            refreshPlayStateForSongsType();
        } else if (mType == 2) {
            // 播放列表
            refreshPlayStateForPlaylistType();
        } else if (mType == 1) {
            // 专辑
            refreshPlayStateForAlbumType();
        } else if (mType == 3) {
            // 艺术家
            refreshPlayStateForArtistType();
        }
    }

    /**
     * Marks the row whose play id matches the player's current one and sets its animation from the
     * player state. A row that was marked but no longer matches is cleared. Each changed row is
     * rebound with a "refreshPlayState" payload so only its play indicator updates.
     */
    private void refreshPlayStateForSongsType() {
        List<BaseItemVo> list = mViewModel.getItemVoList();
        if (list.isEmpty()) {
            return;
        }
        // Calls equals on this value, so the player must report a non-null play id.
        String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int state = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            BaseItemVo baseItemVo = list.get(i);
            if (!(baseItemVo instanceof DataItemVo)) {
                continue;
            }
            DataItemVo dataItemVo = (DataItemVo) baseItemVo;
            if (playId.equals(dataItemVo.getPlayId())) {
                dataItemVo.setShowPlayState(true);
                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(state));
                Bundle bundle = new Bundle();
                bundle.putBoolean("refreshPlayState", true);
                mAdapter.notifyItemChanged(i, bundle);
            } else {
                // Rows that were not marked before are cleared silently, which avoids rebinding
                // every row on each state change.
                boolean mOldValue = dataItemVo.isShowPlayState();
                dataItemVo.setShowPlayState(false);
                dataItemVo.setPlayAnim(false);
                if (mOldValue) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    mAdapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }

    /**
     * Same matching and payload rules as the songs routine, applied to playlist rows.
     */
    private void refreshPlayStateForPlaylistType() {
        List<BaseItemVo> list = mViewModel.getItemVoList();
        if (list.isEmpty()) {
            return;
        }
        String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int state = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            BaseItemVo baseItemVo = list.get(i);
            if (!(baseItemVo instanceof DataItemVo)) {
                continue;
            }
            DataItemVo dataItemVo = (DataItemVo) baseItemVo;
            if (playId.equals(dataItemVo.getPlayId())) {
                dataItemVo.setShowPlayState(true);
                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(state));
                Bundle bundle = new Bundle();
                bundle.putBoolean("refreshPlayState", true);
                mAdapter.notifyItemChanged(i, bundle);
            } else {
                boolean mOldValue = dataItemVo.isShowPlayState();
                dataItemVo.setShowPlayState(false);
                dataItemVo.setPlayAnim(false);
                if (mOldValue) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    mAdapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }

    /**
     * Same matching and payload rules as the songs routine, applied to album rows.
     */
    private void refreshPlayStateForAlbumType() {
        List<BaseItemVo> list = mViewModel.getItemVoList();
        if (list.isEmpty()) {
            return;
        }
        String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int state = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            BaseItemVo baseItemVo = list.get(i);
            if (!(baseItemVo instanceof DataItemVo)) {
                continue;
            }
            DataItemVo dataItemVo = (DataItemVo) baseItemVo;
            if (playId.equals(dataItemVo.getPlayId())) {
                dataItemVo.setShowPlayState(true);
                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(state));
                Bundle bundle = new Bundle();
                bundle.putBoolean("refreshPlayState", true);
                mAdapter.notifyItemChanged(i, bundle);
            } else {
                boolean mOldValue = dataItemVo.isShowPlayState();
                dataItemVo.setShowPlayState(false);
                dataItemVo.setPlayAnim(false);
                if (mOldValue) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    mAdapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }

    private void refreshPlayStateForArtistType() {
        // The library artist grid has no play marks to refresh.
        if (mIsLibrary) {
            return;
        }
        // Uses the adapter's list, not the ViewModel's, and tolerates a null list.
        List<BaseItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            BaseItemVo baseItemVo = list.get(i);
            if (!(baseItemVo instanceof DataListVo)) {
                continue;
            }
            DataListVo dataListVo = (DataListVo) baseItemVo;
            String id = dataListVo.getId();
            // Each top-songs section is rebound once with a "refreshBundles" list describing the
            // rows inside it that changed.
            if ("top-songs".equals(id)) {
                Bundle bundle = new Bundle();
                ArrayList<Bundle> refreshBundles = new ArrayList<>();
                // The list is stored in the payload first and filled by the call below before the
                // notification.
                bundle.putParcelableArrayList("refreshBundles", refreshBundles);
                refreshPlayStateForArtistType(refreshBundles, dataListVo.getItemVoList());
                mAdapter.notifyItemChanged(i, bundle);
            }
        }
    }

    private void refreshPlayStateForArtistType(ArrayList<Bundle> refreshBundles, List<BaseItemVo> list) {
        String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int state = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            // Casts every entry, so the section must hold only DataItemVo items. Entries without
            // play params or whose kind is not "song" are skipped.
            DataItemVo dataItemVo = (DataItemVo) list.get(i);
            PlayParamsDto playParamsDto = dataItemVo.getDataDto().getAttributes().getPlayParams();
            if (playParamsDto == null) {
                continue;
            }
            if (!"song".equals(playParamsDto.getKind())) {
                continue;
            }
            if (playId.equals(dataItemVo.getPlayId())) {
                dataItemVo.setShowPlayState(true);
                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(state));
                Bundle bundle = new Bundle();
                bundle.putBoolean("refreshPlayState", true);
                // Each changed row gets its own bundle carrying its index within the section, so
                // the section's view can update just those rows.
                bundle.putInt("refreshPosition", i);
                refreshBundles.add(bundle);
            } else {
                boolean mOldValue = dataItemVo.isShowPlayState();
                dataItemVo.setShowPlayState(false);
                dataItemVo.setPlayAnim(false);
                if (mOldValue) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    bundle.putInt("refreshPosition", i);
                    refreshBundles.add(bundle);
                }
            }
        }
    }

}
