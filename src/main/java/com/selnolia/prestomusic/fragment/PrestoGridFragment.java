/*
 * Shows a vertical grid of items fetched through PrestoDataApi; the int type given at construction
 * picks both the adapter built in setAdapter and the request sent in getData. getData enqueues a
 * Retrofit call, and its callback hands the returned list to pullCollectData or pullExploreData.
 * Those replace the adapter contents when offset is 0 and append otherwise, and setFreshOrMoreGone
 * then hides the progress bar and ends the refresh or load-more animation. Paging state (offset,
 * limit) and query state (searchText, sort, isTop, requestType, dataType) live in fields read by
 * every request. initView must create the adapter before getData runs, because the callbacks write
 * straight into it.
 */
package com.selnolia.prestomusic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoArtistGroup;
import com.selnolia.prestoapi.bean.PrestoComposerGroup;
import com.selnolia.prestoapi.bean.PrestoComposerIndex;
import com.selnolia.prestoapi.bean.PrestoHomeExplore;
import com.selnolia.prestoapi.bean.PrestoIndex;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestoapi.bean.PrestoMyCollection2;
import com.selnolia.prestoapi.bean.PrestoSearchAlbum;
import com.selnolia.prestoapi.bean.PrestoSearchOther;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoAllCollectItemAdapter;
import com.selnolia.prestomusic.adapter.PrestoHomeExploreItemAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoGridBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Presto grid fragment.
 */
public class PrestoGridFragment extends PrestoBaseFragment {
    /**
     * Stays null until onCreateView. setSort, setTopOrAll, reFresh and setFreshOrMoreGone test it
     * before touching views.
     */
    private FragmentPrestoGridBinding binding;
    /**
     * Drives both switch statements. The default -1 matches no case in either, so no adapter is
     * built and no request is sent.
     */
    private int type = -1;
    /**
     * Sent as the id argument to getArtistGroup, getArtistGroupTop, getWorkAlbums and getInfoAll.
     */
    private int id = -1;
    /**
     * The header and footer are built in initView. onStateChanged then hides or shows them by
     * refresh state.
     */
    private ClassicsHeader classicsHeader;
    private ClassicsFooter classicsFooter;
    /**
     * Each type builds one of these two adapters in setAdapter, and the other stays null.
     */
    private PrestoAllCollectItemAdapter collectItemAdapter;
    private PrestoHomeExploreItemAdapter exploreItemAdapter;
    /**
     * Sent by getMyCollectAlbum, getPurchase, searchAlbum and searchOther. The empty default is
     * sent as it stands until setSearchText changes it.
     */
    private String searchText = "";
    /**
     * Sent to getInfoAll and to the composer and label index-data calls. The value "articles" also
     * makes getInfoAllData clear sort.
     */
    private String requestType = "";
    /**
     * Written in getData just before getInfoAllData reads it, so it always matches the current
     * type.
     */
    private String dataType = "";
    /**
     * Defaults to "title". The single-arg constructor and the two sort-taking constructors can
     * replace it.
     */
    private String sort = "title";
    /**
     * The first item index of the page being requested. getMore, reFresh and onRequestFailed move
     * it, and the pull methods read it to choose between replacing and appending.
     */
    private int offset = 0;
    /**
     * The page size sent with paged requests. It is also the threshold: a page shorter than this
     * marks the list as having no more data.
     */
    private int limit = 50;
    /**
     * The Is conductor.
     */
    private boolean isConductor = false;
    private boolean isPaddingTop = false;
    /**
     * Chooses between the top request and the paged or index request for types 20, 38, 40 and 53.
     * It is sent as a flag for types 35, 36 and 39, and it is passed to the listener when the
     * first page is empty.
     */
    private boolean isTop = true;

    /**
     * Instantiates a new Presto grid fragment.
     */
    public PrestoGridFragment() {
        // Required empty public constructor
    }

    /**
     * Instantiates a new Presto grid fragment.
     *
     * @param type the type
     */
    public PrestoGridFragment(int type) {
        this.type = type;
        // Types 21 and 24, album search and work search, start sorted by "recommended" instead of
        // "title".
        if (type == 21) {
            sort = "recommended";
        }
        if (type == 24) {
            sort = "recommended";
        }
    }

    /**
     * Instantiates a new Presto grid fragment.
     *
     * @param type the type
     * @param id   the id
     */
    public PrestoGridFragment(int type, int id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Instantiates a new Presto grid fragment.
     *
     * @param type        the type
     * @param id          the id
     * @param requestType the request type
     * @param isConductor the is conductor
     */
    public PrestoGridFragment(int type, int id, String requestType, boolean isConductor, String sort) {
        // This constructor also forces isPaddingTop to true, while the five-arg boolean form takes
        // it from its caller.
        this.type = type;
        this.id = id;
        this.requestType = requestType;
        this.isConductor = isConductor;
        this.isPaddingTop = true;
        this.sort = sort;
    }

    /**
     * Instantiates a new Presto grid fragment.
     *
     * @param type        the type
     * @param id          the id
     * @param isConductor the is conductor
     */
    public PrestoGridFragment(int type, int id, boolean isConductor) {
        this.type = type;
        this.id = id;
        this.isConductor = isConductor;
    }

    /**
     * Instantiates a new Presto grid fragment.
     *
     * @param type           the type
     * @param id             the id
     * @param isConductor    the is conductor
     * @param isPaddingTop   the is padding top
     * @param CollectionSort the collection sort
     */
    public PrestoGridFragment(int type, int id, boolean isConductor, boolean isPaddingTop, String CollectionSort) {
        this.type = type;
        this.id = id;
        this.isConductor = isConductor;
        this.isPaddingTop = isPaddingTop;
        this.sort = CollectionSort;
    }

    /**
     * 删除列表项并刷新
     *
     * @param playlistId 播放列表ID
     */
    public void deletePlaylistItemAndRefresh(String playlistId) {
        // Only type 2, which loads getUserPlaylist, supports removal. Other types ignore the call,
        // as does a type 2 fragment whose adapter is not built yet.
        if (type == 2) {
            if (collectItemAdapter != null) {
                collectItemAdapter.removeByPlaylistId(playlistId);
            }
        }
    }

    /**
     * New instance presto grid fragment.
     *
     * @param type the type
     * @return the presto grid fragment
     */
    public static PrestoGridFragment newInstance(int type) {
        // Uses the single-arg constructor, so types 21 and 24 get the "recommended" default sort
        // here too.
        PrestoGridFragment fragment = new PrestoGridFragment(type);
        return fragment;
    }

    /**
     * Sets search text.
     *
     * @param text the text
     */
    public void setSearchText(String text, boolean isFresh) {
        // TextUtils.equals treats two nulls as equal. An unchanged text returns early even when
        // isFresh is true. With isFresh false the new text is stored and is used by the next
        // load-more or refresh.
        if (TextUtils.equals(text, searchText)) {
            return;
        }
        searchText = text;
        if (isFresh) {
            if (binding != null) {
                binding.pbLoad.setVisibility(View.VISIBLE);
            }
            reFresh();
        }
    }

    /**
     * Sets sort.
     *
     * @param sort the sort
     */
    public void setSort(String sort) {
        // If the view is not created yet, the new sort is only stored, and initView's first
        // getData picks it up.
        if (TextUtils.equals(sort, this.sort)) {
            return;
        }
        this.sort = sort;
        if (binding != null) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            reFresh();
        }
    }

    /**
     * Gets sort.
     *
     * @return the sort
     */
    public String getSort() {
        return sort;
    }

    /**
     * Sets top or all.
     *
     * @param isTop the is top
     */
    public void setTopOrAll(boolean isTop) {
        // Switching mode reloads from offset 0, because the top and non-top paths fill the same
        // adapter with different lists.
        if (this.isTop == isTop) {
            return;
        }
        this.isTop = isTop;
        if (binding != null) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            reFresh();
        }
    }

    /**
     * Is top boolean.
     *
     * @return the boolean
     */
    public boolean isTop() {
        return isTop;
    }

    @Override
    public void currentFresh() {
        // Whatever the base class does runs first, then the grid reloads from the first page.
        super.currentFresh();
        reFresh();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before the root is returned, so the first request is enqueued while the
        // view is still being created.
        binding = FragmentPrestoGridBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // The last-refresh time line is turned off. The footer uses the Scale spinner style with a
        // 14 title size.
        classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        binding.refreshLayout.setRefreshFooter(classicsFooter);
        // Pull-to-refresh restarts paging at offset 0, and pull-up asks for the next page through
        // getMore.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reFresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMore();
            }
        });
        // Only onStateChanged does anything here; every other callback of this listener is empty.
        binding.refreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // The idle and finished states hide both indicators. Each gesture shows only its
                // own one; for example, PullUpToLoad shows the footer and leaves the header
                // hidden.
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        if (classicsHeader != null) {
                            classicsHeader.setVisibility(View.INVISIBLE);
                        }
                        if (classicsFooter != null) {
                            classicsFooter.setVisibility(View.INVISIBLE);
                        }

                        break;
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing:
                        if (classicsHeader != null) {
                            classicsHeader.setVisibility(View.VISIBLE);
                        }
                        break;
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading:
                        if (classicsFooter != null) {
                            classicsFooter.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The adapter must exist before getData, because the response callbacks call setList or
        // addAll on it. The progress bar stays visible until setFreshOrMoreGone hides it.
        setAdapter();
        binding.pbLoad.setVisibility(View.VISIBLE);
        getData();
    }

    private void reFresh() {
        // Resets everything paging may have changed. Offset goes to 0 and the no-more-data flag is
        // cleared. Load more is turned back on, since the explore and index paths turn it off. The
        // no-content text is hidden and both adapters are emptied before page 0 is requested.
        offset = 0;
        if (binding != null) {
            binding.refreshLayout.setNoMoreData(false);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.tvNoContent.setVisibility(View.GONE);
        }
        setAdapterNull();
        getData();
    }

    private void getMore() {
        // Offsets advance by one page, 0, 50, 100, and so on with limit 50. A failed request steps
        // it back one page; pull-to-refresh or reFresh brings it back to 0.
        offset += limit;
        getData();
    }

    private void setAdapterNull() {
        // Each adapter is cleared only if this type built it.
        if (collectItemAdapter != null) {
            collectItemAdapter.setList(new ArrayList<>());
        }
        if (exploreItemAdapter != null) {
            exploreItemAdapter.setList(new ArrayList<>());
        }
    }

    private void setAdapter() {
        // The base column count is 3. The one-arg collect and explore helpers may widen it by
        // orientation and screen size.
        int spanCount = 3;
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                setCollectItemAdapter(spanCount);
                break;
            case 20:
                setExploreItemAdapter(spanCount, true);
                break;
            case 21:
            case 22:
            case 23:
            case 25:
            case 26:
                setCollectItemAdapter(spanCount);
                break;
            case 24:
                // Type 24 lists works in one column with the item_presto_work layout, and the
                // widening rule is skipped.
                setCollectItemAdapter(1, R.layout.item_presto_work);
                break;
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                setCollectItemAdapter(spanCount);
                break;
            case 38:
            case 39:
            case 41:
            case 42:
                setExploreItemAdapter(spanCount, true);
                break;
            case 40:
            case 43:
                // Types 40, 43 and 54 pass isOval false. The other explore types (20, 38, 39, 41,
                // 42, 53) pass true.
                setExploreItemAdapter(spanCount, false);
                break;
            case 46:
            case 47:
            case 48:
            case 49:
                setCollectItemAdapter(spanCount);
                break;
            case 51:
                setCollectItemAdapter(spanCount);
                break;
            case 53:
                setExploreItemAdapter(spanCount, true);
                break;
            case 54:
                setExploreItemAdapter(spanCount, false);
                break;
            // Any type not listed leaves both adapters null and the RecyclerView without a layout
            // manager.
            default:
                break;
        }
    }

    private void setCollectItemAdapter(int spanCount) {
        collectItemAdapter = new PrestoAllCollectItemAdapter();
        collectItemAdapter.setType(type);
        // When OrientationUtil.getOrientation() is true the grid keeps spanCount columns.
        // Otherwise it uses spanCount + 3 when getPhoneSize exceeds 11, and spanCount + 2 if not;
        // with spanCount 3 that gives 3, 6 or 5 columns. Only left padding of 15 dp is set.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), OrientationUtil.getOrientation() ? spanCount : OrientationUtil.getPhoneSize(requireActivity()) > 11 ? spanCount + 3 : spanCount + 2, RecyclerView.VERTICAL, false));
        binding.recyclerView.setPadding(ScreenUtils.dp2px(requireContext(), 15), 0, 0, 0);
        binding.recyclerView.setAdapter(collectItemAdapter);
    }

    private void setCollectItemAdapter(int spanCount, int layoutId) {
        collectItemAdapter = new PrestoAllCollectItemAdapter();
        // Sets the item layout before the type, and uses the caller's span count as given, without
        // the orientation rule.
        collectItemAdapter.setLayoutId(layoutId);
        collectItemAdapter.setType(type);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false));
        binding.recyclerView.setPadding(ScreenUtils.dp2px(requireContext(), 15), 0, 0, 0);
        binding.recyclerView.setAdapter(collectItemAdapter);
    }

    private void setExploreItemAdapter(int spanCount, boolean isOval) {
        exploreItemAdapter = new PrestoHomeExploreItemAdapter();
        // Type, oval shape and the conductor flag are all set before the adapter is attached, so
        // the first bind already sees them.
        exploreItemAdapter.setType(type);
        exploreItemAdapter.setIsOval(isOval);
        exploreItemAdapter.setConductor(isConductor);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), OrientationUtil.getOrientation() ? spanCount : OrientationUtil.getPhoneSize(requireActivity()) > 11 ? spanCount + 3 : spanCount + 2, RecyclerView.VERTICAL, false));
        binding.recyclerView.setPadding(ScreenUtils.dp2px(requireContext(), 15), 0, 0, 0);
        binding.recyclerView.setAdapter(exploreItemAdapter);
    }

    private void getData() {
        // Reads offset, limit, sort, searchText and isTop as they are at call time, so callers
        // update those fields first.
        switch (type) {
            case 0:
                getMyCollectAlbum();
                break;
            case 1:
                // Types 1 to 6 go through getMyCollectAll, whose calls carry no paging arguments.
                getMyCollectAll(PrestoDataApi.getInstance(requireContext()).getMyCollectPlaylist());
                break;
            case 2:
                getMyCollectAll(PrestoDataApi.getInstance(requireContext()).getUserPlaylist());
                break;
            case 3:
                getMyCollectAll(PrestoDataApi.getInstance(requireContext()).getMyCollectComposer());
                break;
            case 4:
                getMyCollectAll(PrestoDataApi.getInstance(requireContext()).getMyCollectArtist());
                break;
            case 5:
                getMyCollectAll(PrestoDataApi.getInstance(requireContext()).getMyCollectLabel());
                break;
            case 6:
                getMyCollectAll(PrestoDataApi.getInstance(requireContext()).getMyCollectArticle());
                break;
            case 7:
                // Type 7 uses the shared PrestoMyCollection callback with search text, sort and
                // paging.
                prestoMyCollectionCallRequest(PrestoDataApi.getInstance(requireContext()).getPurchase(searchText, sort, offset, limit));
                break;
            case 20:
                getArtistGroup();
                break;
            case 21:
                searchAlbum();
                break;
            case 22:
                searchOther("composer");
                break;
            case 23:
                searchOther("artist");
                break;
            case 24:
                searchOther("work");
                break;
            case 25:
                searchOther("label");
                break;
            case 26:
                getWorkAlbums();
                break;
            case 29:
                // Types 29 to 32 differ only in the id (1 or 1002) and department sent to
                // getHomeArticles.
                getROTWAlbums(1, "Classical");
                break;
            case 30:
                getROTWAlbums(1, "Jazz");
                break;
            case 31:
                getROTWAlbums(1002, "Classical");
                break;
            case 32:
                getROTWAlbums(1002, "Jazz");
                break;
            case 33:
                getHomePreReleases("Classical");
                break;
            case 34:
                getHomePreReleases("Jazz");
                break;
            case 35:
                getHomeNewReleases("Classical");
                break;
            case 36:
                getHomeNewReleases("Jazz");
                break;
            case 37:
                getPlaylists();
                break;
            case 38:
                // In top mode the explore list is shown with setIndex(false). Otherwise the index
                // list is shown with setIndex(true). Both paths turn off load more after a
                // non-empty response.
                if (isTop) {
                    exploreItemAdapter.setIndex(false);
                    exploreRequest(PrestoDataApi.getInstance(requireContext()).getExploreAllComposers());
                } else {
                    exploreItemAdapter.setIndex(true);
                    getComposerIndex();
                }
                break;
            case 39:
                // Type 39 passes isTop to the API instead of switching request paths.
                exploreRequest(PrestoDataApi.getInstance(requireContext()).getExploreAllArtistGroup(isTop));
                break;
            case 40:
                if (isTop) {
                    exploreItemAdapter.setIndex(false);
                    exploreRequest(PrestoDataApi.getInstance(requireContext()).getExploreAllLabels());
                } else {
                    exploreItemAdapter.setIndex(true);
                    getLabelIndex();
                }
                break;
            case 41:
                exploreRequest(PrestoDataApi.getInstance(requireContext()).getExploreAllGenres("Classical"));
                break;
            case 42:
                exploreRequest(PrestoDataApi.getInstance(requireContext()).getExploreAllGenres("Jazz"));
                break;
            case 43:
                exploreRequest(PrestoDataApi.getInstance(requireContext()).getExploreAllAwards());
                break;
            case 46:
                // Types 46 to 49 and 51 share getInfoAllData and differ only in the dataType
                // string.
                dataType = "composer";
                getInfoAllData();
                break;
            case 47:
                dataType = "artist";
                getInfoAllData();
                break;
            case 48:
                dataType = "label";
                getInfoAllData();
                break;
            case 49:
                dataType = "genre";
                getInfoAllData();
                break;
            case 51:
                dataType = "conductor";
                getInfoAllData();
                break;
            case 53:
                getComposerIndexData();
                break;
            case 54:
                getLabelIndexData();
                break;
            default:
                break;
        }
    }

    private void getComposerIndex() {
        getIndexData(PrestoDataApi.getInstance(requireContext()).getComposerIndex());
    }

    private void getComposerIndexData() {
        // Top mode is one non-paged explore call. The other mode pages with offset and limit
        // through its own callback.
        if (isTop) {
            exploreRequest(PrestoDataApi.getInstance(requireContext()).getComposerIndexData2(requestType));
        } else {
            PrestoDataApi.getInstance(requireContext()).getComposerIndexData(requestType, offset, limit).enqueue(new Callback<PrestoComposerIndex>() {
                @Override
                public void onResponse(Call<PrestoComposerIndex> call, Response<PrestoComposerIndex> response) {
                    PrestoComposerIndex prestoComposerIndex = response.body();
                    // If the body, payload or data is null, the list is left unchanged but the
                    // spinners are still finished.
                    if (prestoComposerIndex != null && prestoComposerIndex.getPayload() != null && prestoComposerIndex.getPayload().getData() != null) {
                        pullExploreData(prestoComposerIndex.getPayload().getData());
                    }
                    setFreshOrMoreGone();
                    // isTop is read again when the response arrives. If the mode switched to top
                    // while this paged request was in flight, load more is turned off.
                    if (isTop) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onFailure(Call<PrestoComposerIndex> call, Throwable t) {
                    onRequestFailed();
                }
            });
        }
    }

    private void getLabelIndexData() {
        exploreRequest(PrestoDataApi.getInstance(requireContext()).getLabelsIndexData(requestType));
    }

    private void getLabelIndex() {
        getIndexData(PrestoDataApi.getInstance(requireContext()).getLabelIndex());
    }

    /**
     * Turns a map response into explore items. Each key becomes both the image and initials of one
     * item. The name is "first - last" when the entry is non-null; an entry X/Y gives "X - Y".
     * Items follow the map's key iteration order, and load more is turned off after a non-empty
     * payload.
     */
    public void getIndexData(Call<PrestoIndex> call) {
        if (call != null) {
            call.enqueue(new Callback<PrestoIndex>() {
                @Override
                public void onResponse(Call<PrestoIndex> call, Response<PrestoIndex> response) {
                    PrestoIndex prestoIndex = response.body();
                    if (prestoIndex != null && prestoIndex.getPayload().size() > 0) {
                        List<PrestoHomeExplore.ExploreItem> items = new ArrayList<>();
                        for (String s : prestoIndex.getPayload().keySet()) {
                            PrestoIndex.Index index = prestoIndex.getPayload().get(s);
                            PrestoHomeExplore.ExploreItem exploreItem = new PrestoHomeExplore.ExploreItem();
                            exploreItem.setImage(s);
                            exploreItem.setInitials(s);
                            if (index != null) {
                                exploreItem.setName(index.getFirstName() + " - " + index.getLastName());
                            }
                            items.add(exploreItem);
                        }
                        pullExploreData(items);
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    // Runs whether or not the payload had items, so the progress bar and refresh
                    // animation always end.
                    setFreshOrMoreGone();
                }

                @Override
                public void onFailure(Call<PrestoIndex> call, Throwable t) {
                    onRequestFailed();
                }
            });
        }
    }

    private void getInfoAllData() {
        // For "articles" the sort field itself is cleared, so it stays empty for later pages and
        // refreshes of this fragment.
        if (TextUtils.equals(requestType, "articles")) {
            sort = "";
        }
        prestoMyCollectionCallRequest(PrestoDataApi.getInstance(requireContext()).getInfoAll(requestType, sort, offset, limit, dataType, id));
    }

    /**
     * Explore request.
     *
     * @param call the call
     */
    public void exploreRequest(Call<PrestoComposerGroup> call) {
        // Treats one response as the whole list. After a non-null payload, load more is disabled
        // until reFresh turns it back on.
        if (call != null) {
            call.enqueue(new Callback<PrestoComposerGroup>() {
                @Override
                public void onResponse(Call<PrestoComposerGroup> call, Response<PrestoComposerGroup> response) {
                    PrestoComposerGroup prestoComposerGroup = response.body();
                    if (prestoComposerGroup != null && prestoComposerGroup.getPayload() != null) {
                        pullExploreData(prestoComposerGroup.getPayload());
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    setFreshOrMoreGone();
                }

                @Override
                public void onFailure(Call<PrestoComposerGroup> call, Throwable t) {
                    onRequestFailed();
                }
            });
        }
    }

    private void getPlaylists() {
        // Each of these wrappers only builds a call and hands it to prestoMyCollectionCallRequest,
        // which does the paging and display.
        prestoMyCollectionCallRequest(PrestoDataApi.getInstance(requireContext()).getPlaylists(offset, limit));
    }

    private void getHomeNewReleases(String department) {
        prestoMyCollectionCallRequest(PrestoDataApi.getInstance(requireContext()).getNewReleases(sort, department, offset, limit, isTop));
    }

    private void getHomePreReleases(String department) {
        prestoMyCollectionCallRequest(PrestoDataApi.getInstance(requireContext()).getPreReleases(sort, department, offset, limit, isTop));
    }

    private void getROTWAlbums(int id, String department) {
        prestoMyCollectionCallRequest(PrestoDataApi.getInstance(requireContext()).getHomeArticles(id, department, offset, limit));
    }

    private void getWorkAlbums() {
        prestoMyCollectionCallRequest(PrestoDataApi.getInstance(requireContext()).getWorkAlbums(id, sort, offset, limit));
    }

    /**
     * The parameter type is the search category string and hides the int field inside this method.
     * The payload is passed on as is.
     */
    private void searchOther(String type) {
        PrestoDataApi.getInstance(requireContext()).searchOther(type, searchText, offset, limit).enqueue(new Callback<PrestoSearchOther>() {
            @Override
            public void onResponse(Call<PrestoSearchOther> call, Response<PrestoSearchOther> response) {
                PrestoSearchOther prestoSearchOther = response.body();
                if (prestoSearchOther != null && prestoSearchOther.getPayload() != null) {
                    pullCollectData(prestoSearchOther.getPayload());
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(Call<PrestoSearchOther> call, Throwable t) {
                onRequestFailed();
            }
        });
    }

    private void searchAlbum() {
        // Album search is the only search that also sends sort.
        PrestoDataApi.getInstance(requireContext()).searchAlbum(searchText, sort, offset, limit).enqueue(new Callback<PrestoSearchAlbum>() {
            @Override
            public void onResponse(Call<PrestoSearchAlbum> call, Response<PrestoSearchAlbum> response) {
                PrestoSearchAlbum prestoSearchAlbum = response.body();
                if (prestoSearchAlbum != null && prestoSearchAlbum.getPayload() != null && prestoSearchAlbum.getPayload().getAlbums() != null) {
                    pullCollectData(prestoSearchAlbum.getPayload().getAlbums());
                }
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(Call<PrestoSearchAlbum> call, Throwable t) {
                onRequestFailed();
            }
        });
    }

    private void getArtistGroup() {
        // Top mode gets one non-paged explore list for id. The other mode pages through the artist
        // group and keeps load more on until a page is shorter than limit.
        if (isTop) {
            exploreRequest(PrestoDataApi.getInstance(requireContext()).getArtistGroupTop(id));
        } else {
            PrestoDataApi.getInstance(requireContext()).getArtistGroup(id, offset, limit).enqueue(new Callback<PrestoArtistGroup>() {
                @Override
                public void onResponse(Call<PrestoArtistGroup> call, Response<PrestoArtistGroup> response) {
                    PrestoArtistGroup prestoArtistGroup = response.body();
                    if (prestoArtistGroup != null && prestoArtistGroup.getPayload() != null) {
                        pullExploreData(prestoArtistGroup.getPayload().getData());
                    }
                    setFreshOrMoreGone();
                }

                @Override
                public void onFailure(Call<PrestoArtistGroup> call, Throwable t) {
                    onRequestFailed();
                }
            });
        }
    }

    /**
     * A null call returns before any request, so the spinners are left as they were.
     */
    private void getMyCollectAll(Call<PrestoMyCollection2> call) {
        if (call == null) {
            return;
        }
        call.enqueue(new Callback<PrestoMyCollection2>() {
            @Override
            public void onResponse(Call<PrestoMyCollection2> call, Response<PrestoMyCollection2> response) {
                PrestoMyCollection2 prestoMyCollection = response.body();
                if (prestoMyCollection != null && prestoMyCollection.getPayload() != null) {
                    pullCollectData(prestoMyCollection.getPayload());
                }
                // Runs after every successful response, so load more stops after this first
                // response even when it returned a full page.
                binding.refreshLayout.setNoMoreData(true);
                setFreshOrMoreGone();
            }

            @Override
            public void onFailure(Call<PrestoMyCollection2> call, Throwable t) {
                onRequestFailed();
            }
        });
    }

    private void getMyCollectAlbum() {
        prestoMyCollectionCallRequest(PrestoDataApi.getInstance(requireContext()).getMyCollectAlbum(searchText, sort, offset, limit));
    }

    /**
     * Presto my collection call request.
     *
     * @param call the call
     */
    public void prestoMyCollectionCallRequest(Call<PrestoMyCollection> call) {
        // The shared callback for all PrestoMyCollection requests. A null body or payload skips
        // the list update but still finishes the refresh and load-more animations.
        if (call != null) {
            call.enqueue(new Callback<PrestoMyCollection>() {
                @Override
                public void onResponse(Call<PrestoMyCollection> call, Response<PrestoMyCollection> response) {
                    PrestoMyCollection prestoMyCollection = response.body();
                    if (prestoMyCollection != null && prestoMyCollection.getPayload() != null) {
                        pullCollectData(prestoMyCollection.getPayload().getData());
                    }
                    setFreshOrMoreGone();
                }

                @Override
                public void onFailure(Call<PrestoMyCollection> call, Throwable t) {
                    onRequestFailed();
                }
            });
        }
    }

    /**
     * Pull collect data.
     *
     * @param list the list
     */
    public void pullCollectData(List<PrestoMyCollection.Data> list) {
        // A first page with zero items shows the no-content text and reports the current isTop to
        // the listener. An empty later page does not.
        int size = list.size();
        if (size == 0 && offset == 0) {
            binding.tvNoContent.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onTopAndDataNull(isTop);
            }
        }
        // A short page ends paging; with limit 50, a page of 30 sets no-more-data. A page of
        // exactly 50 leaves it on, so one more request is made, and an empty reply then stops it.
        if (size < limit) {
            binding.refreshLayout.setNoMoreData(true);
        }
        // Offset 0 means a fresh load, which replaces the list; any later page is appended. Only
        // types that built collectItemAdapter reach this method.
        if (offset == 0) {
            collectItemAdapter.setList(list);
        } else {
            collectItemAdapter.addAll(list);
        }
    }

    private void pullExploreData(List<PrestoHomeExplore.ExploreItem> list) {
        // Same replace-or-append and short-page rules as pullCollectData, but an empty first page
        // shows no no-content text and does not notify the listener.
        if (list.size() < limit) {
            binding.refreshLayout.setNoMoreData(true);
        }
        if (offset == 0) {
            exploreItemAdapter.setList(list);
        } else {
            exploreItemAdapter.addAll(list);
        }
    }

    private void setFreshOrMoreGone() {
        if (binding != null) {
            // Finishes both refresh and load-more together, so it fits whichever gesture started
            // the request. Success and failure paths both call it.
            if (binding.pbLoad.getVisibility() == View.VISIBLE) {
                binding.pbLoad.setVisibility(View.GONE);
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    private void onRequestFailed() {
        // Steps back the page that failed so the next load more asks for it again; for example,
        // 100 goes back to 50. At offset 0 it stays 0.
        if (offset >= limit) {
            offset -= limit;
        }
        setFreshOrMoreGone();
    }

    /**
     * Null until setOnTopAndDataNullListener is called; pullCollectData is its only caller.
     */
    private OnTopAndDataNullListener listener;
    /**
     * 设置列表为空监听器
     * @param listener 监听器
     */
    public void setOnTopAndDataNullListener(OnTopAndDataNullListener listener) {
        this.listener = listener;
    }

    /**
     * 监听列表为空
     */
    public interface OnTopAndDataNullListener {
        /**
         * 列表为空回调
         * @param isTop 是否为 Top 模式
         */
        void onTopAndDataNull(boolean isTop);
    }
}
