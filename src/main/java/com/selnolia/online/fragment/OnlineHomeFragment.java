/*
 * Shows one page of an online music directory as a vertical list of rows, where each row is an
 * entries bean that can hold its own child list. Content arrives through the presenter. initData
 * either requests the page URL or shows a single bean passed in the arguments, and the presenter
 * answers through the OnlineIView callbacks that fill the adapter. As rows attach to the window,
 * an attach listener requests each row's detail content and, near the end of the list, the next
 * page. Every request URL is recorded in mRequestKeyMap with its presenter method name so
 * onForbidden can repeat the same call. Sort and filter dialogs, opened by EventBus events that
 * match mTitle, rewrite url and reload.
 */
package com.selnolia.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.EventType;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.online.R;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.online.activity.OnlineDirectoryActivity;
import com.selnolia.online.activity.OnlineLoginWebActivity;
import com.selnolia.online.adapter.OnlineEntriesAdapter;
import com.selnolia.online.adapter.OnlineHomeEntriesAdapter;
import com.selnolia.online.dialog.BottomMusicFilterDialog;
import com.selnolia.online.dialog.BottomMusicSortDialog;
import com.selnolia.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Arguments come from one of the newInstance factories. onCreateView copies them into fields
 * before calling super.onCreateView, so the view setup and every later callback see them. The
 * adapter can be created by either initView or initData, whichever runs first.
 */
public class OnlineHomeFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener {
    private RecyclerView recyclerView;
    private RelativeLayout bgLayout;
    private LinearLayout no_data;
    private View rootView;
    private ImageView ivBg;
    private ProgressBar pbLoad;
    private OnlineHomeEntriesAdapter mEntriesAdapter;
    /**
     * Starts equal to homeUrl. Sort and filter results replace it, while homeUrl keeps the first
     * address, which the collection layout check and track playback from the More action use.
     */
    private String url; //添加sort/filter 修改url
    private String homeUrl;
    /**
     * Chooses the loading path in initData. The value "into" with a non-empty url fetches that
     * url; otherwise the serialized entries bean is shown. initData calls equals on this field, so
     * it must be set by then.
     */
    private String label;
    /**
     * Highest one-based row position seen attached since the last initData. Paging is checked only
     * when a row further down than this attaches.
     */
    private double focusPosition;
    /**
     * Detail URLs already requested by loadItemDetail. A row that re-attaches after scrolling is
     * not fetched a second time. initData clears this list.
     */
    private List<String> mLoadDetailUrls = new ArrayList<>();
    /**
     * Maps a detail URL to the adapter row it was requested for, so a rejected request can be
     * repeated for the same row.
     */
    private HashMap<String, Integer> mDetailPositions = new HashMap<>();
    /**
     * Last page response. It supplies the pagination for loadMore and the title checked in
     * loadItemDetail. While it is null, the attach listener does nothing.
     */
    private OnlineRootBean mOnlineRootBean;

    private boolean needUpdate = false;
    /**
     * hasInitData lets onResume reload only after initData has run at least once.
     */
    private boolean hasInitData = false;

    /**
     * EventBus events carry a tab title as their content. This fragment reacts to sort and filter
     * events only when that content equals this value.
     */
    private String mTitle = "";

    @Override
    protected void initData() {
        // Resets paging, focus and request state, so a reload after sort, filter or refresh starts
        // from a clean page.
        hasInitData = true;
        isFirstLoad = true;
        focusPosition = 0;
        // Clearing the request keys and detail URLs lets rows ask for their details again once the
        // new page arrives.
        mRequestKeyMap.clear();
        mLoadDetailUrls.clear();
        // With no root bean, attached rows are ignored until onGetDirectoryContent stores the new
        // page.
        mOnlineRootBean = null;
        if (mEntriesAdapter == null) {
            mEntriesAdapter = new OnlineHomeEntriesAdapter(mContext);
            mEntriesAdapter.setType(type);
        }
        // Collection pages look the list up again and rebind a layout manager, the callbacks and
        // the adapter. The attach listener is removed before it is added, so it never sits on the
        // RecyclerView twice. The grid focus listener is not set on this path.
        if (homeUrl != null && homeUrl.contains("collection")) {
            recyclerView = (RecyclerView) mView.findViewById(R.id.rv_list);
            recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mEntriesAdapter.setOnItemClickListener(onItemClickListener);
            mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
            mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);
            mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);
            mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
            recyclerView.removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
            recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
            recyclerView.setAdapter(mEntriesAdapter);
        }
        // Example: newInstance("into", "u", "t") stores url = "u", so this branch requests "u" and
        // records "u" -> "getDirectoryContent" for retries. A fragment built from an entries bean
        // has no url, so its bean is shown as the only row.
        if (label.equals("into") && !TextUtils.isEmpty(url)) {
            mPresenter.getDirectoryContent(url);
            mRequestKeyMap.put(url, "getDirectoryContent");

        } else if (homeEntriesBean != null){
            mEntriesAdapter.setList(Collections.singletonList(homeEntriesBean));
            // Hides the empty view that initView shows when there is no url.
            mView.findViewById(R.id.no_data).setVisibility(View.GONE);
        }
    }

    /**
     * Stores url under both url and homeUrl, so sort and filter can later change url while homeUrl
     * stays fixed. type is handed to the adapter when the adapter is created.
     */
    public static OnlineHomeFragment newInstance(String label, String url, String title, String type) {
        OnlineHomeFragment fragment = new OnlineHomeFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("url", url);
        args.putString("homeUrl", url);
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the four-argument form but without a type, so the bundle lookup in onCreateView sets
     * type to null.
     */
    public static OnlineHomeFragment newInstance(String label, String url, String title) {
        OnlineHomeFragment fragment = new OnlineHomeFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("url", url);
        args.putString("homeUrl", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No url is stored. initView therefore shows the empty view only if the bean is also absent,
     * and initData shows the bean as the only row.
     */
    public static OnlineBaseFragment newInstance(String label, OnlineRootBean.ContentBean.EntriesBean entriesBean) {
        OnlineHomeFragment fragment = new OnlineHomeFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putSerializable("entriesBean", entriesBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds an isfav flag and passes the fragment manager on to the base class.
     */
    public static OnlineHomeFragment newInstance(String label, String url, FragmentManager fragmentManager) {
        OnlineHomeFragment fragment = new OnlineHomeFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("url", url);
        args.putString("homeUrl", url);
        args.putBoolean("isfav", true);
        fragment.setArguments(args);
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    /**
     * Sort and filter descriptions taken from the last page. When one is non-null, its dialog can
     * open and its toolbar button is shown through the visibility events.
     */
    private OnlineRootBean.ContentBean.SortBean mSortBean;
    private OnlineRootBean.ContentBean.FilterBean mFilterBean;
    /**
     * Bean shown directly as the only row when the fragment is built from an entries bean rather
     * than a URL.
     */
    private OnlineRootBean.ContentBean.EntriesBean homeEntriesBean = null;
    /**
     * Passed to the adapter. The value "genre" also turns off the focus-driven background in the
     * grid focus listener.
     */
    private String type = "";

    public OnlineHomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before super.onCreateView so that the fields are already set when the
        // base class builds the view.
        Bundle bundle = getArguments();
        if (bundle != null) {
            label = bundle.getString("label");
            url = bundle.getString("url");
            homeUrl = bundle.getString("homeUrl");
            mTitle = bundle.getString("title");
            type = bundle.getString("type");
            homeEntriesBean = (OnlineRootBean.ContentBean.EntriesBean) bundle.getSerializable("entriesBean");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground restores the retry budget that onForbidden spends.
        errorCount = 0;
        // needUpdate is consumed before the delayed reload, so one request gives one reload. The
        // list is scrolled to row 0 before initData runs.
        if (needUpdate && hasInitData) {
            needUpdate = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                    initData();
                }
            },200);
        }
        // Pulls the current player state, so highlighted rows match playback that changed while
        // the page was hidden.
        setMusicState();

    }

    @Override
    public void reFresh() {
        super.reFresh();
        scrollToTop();
    }

    /**
     * After 200 ms, scrolls to the top and reloads. A pending sort or filter flag is cleared
     * instead of marking the adapter's first load. Because isSortOrFilter starts true, the first
     * call only clears it. The player state is applied right away, before the delayed reload.
     */
    public void scrollToTop() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null)
                    recyclerView.scrollToPosition(0);
                if (mEntriesAdapter != null) {
                    if (isSortOrFilter)
                        isSortOrFilter = false;
                    else
                        mEntriesAdapter.setFirstLoad(true);
                }
                initData();
            }
        }, 200);
        setMusicState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_list_padding;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model, so presenter results come back through
        // the OnlineIView callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Subscribe
    public void onEvent(EventType event) {
        switch (event.getMessage()) {
            case "showFilterDialog":
                // The dialog opens only if the current page supplied a filter description.
                if (event.getContent().equals(mTitle) && mFilterBean != null) {
                    new BottomMusicFilterDialog(getContext(), mFilterBean, new BottomMusicFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirm(HashMap<String, List<OnlineFilterBean>> genres) {
                            String filterUrl = mFilterBean.getUrl();
                            String replace = mFilterBean.getReplace();
                            // The filter URL carries a placeholder (getReplace) that is removed
                            // before the chosen specs are appended.
                            filterUrl = filterUrl.replace(replace, "");

                            // Builds "key:id,id;key:id" in the key set's iteration order. Example:
                            // {genre:[a,b], year:[c]} yields "genre:a,b;year:c", and with
                            // filterUrl "p/R" and replace "R" the new url is "p/genre:a,b;year:c".
                            String urlSpecs = "";
                            Set<String> filterKeys = genres.keySet();
                            int o = 0;
                            for (String key : filterKeys) {
                                o++;
                                StringBuilder filterStr = new StringBuilder();
                                filterStr.append(key).append(":");

                                List<OnlineFilterBean> onlineFilterBeans = genres.get(key);

                                for (int i = 0; i < onlineFilterBeans.size(); i++) {
                                    filterStr.append(onlineFilterBeans.get(i).getId());
                                    // Adds a comma between ids but never after the last one. For
                                    // ids [a,b,c], i = 0 and 1 add a comma and i = 2 does not; a
                                    // single id gets none.
                                    if (onlineFilterBeans.size() > 1 && (onlineFilterBeans.size() - 1) != i) {
                                        filterStr.append(",");
                                    }
                                }

                                // o counts the keys written so far, so no semicolon follows the
                                // last key, and a single key never gets one.
                                if (filterKeys.size() > 1 && filterKeys.size() != o) {
                                    filterStr.append(";");
                                }
                                urlSpecs = urlSpecs + filterStr;
                            }
                            // Only url changes; homeUrl keeps the unfiltered address.
                            url = filterUrl + urlSpecs;

                            // Set before reloading, so the next scrollToTop clears the flag
                            // instead of marking the adapter's first load.
                            isSortOrFilter = true;
                            initData();
                        }
                    }).show();
                }
                break;
            case "showSortDialog":
                if (event.getContent().equals(mTitle) && mSortBean != null) {
                    new BottomMusicSortDialog(getContext(), mSortBean, new BottomMusicSortDialog.OnSortConfirmListener() {
                        @Override
                        public void onSortConfirm(String urlSpecification) {
                            // The sort dialog returns a complete URL, which replaces url as it is.
                            url = urlSpecification;
                            isSortOrFilter = true;
                            initData();
                        }
                    }).show();
                }
                break;
            case "setFilterOrSort":
                // Answers the host's question about which buttons to show for this tab, based on
                // whether each bean is currently set.
                if (mTitle != null && mTitle.equals(event.getContent())) {
                    EventBus.getDefault().post(new EventType("setFilterVisibility", mFilterBean != null, mTitle));
                    EventBus.getDefault().post(new EventType("setSortVisibility", mSortBean != null, mTitle));
                }
                break;
        }

    }

    @Override
    public void initView() {
        // Finds the views, shows the empty view when there is neither a url nor a bean, and wires
        // the adapter callbacks. Unlike the collection branch in initData, this path also sets the
        // grid focus listener.
        recyclerView = (RecyclerView) mView.findViewById(R.id.rv_list);
        no_data = (LinearLayout) mView.findViewById(R.id.no_data);
        ivBg = (ImageView) mView.findViewById(R.id.iv_bg);
        bgLayout = (RelativeLayout) mView.findViewById(R.id.bg_layout);
        pbLoad = (ProgressBar) mView.findViewById(R.id.pb_load);
        if (TextUtils.isEmpty(url) && homeEntriesBean == null) {
            no_data.setVisibility(View.VISIBLE);
        }
        rootView = mView.findViewById(R.id.root_view);
        // The refresh view's click runs onClick, which reloads the page.
        mView.findViewById(R.id.refresh).setOnClickListener(this);
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        if (mEntriesAdapter == null) {
            mEntriesAdapter = new OnlineHomeEntriesAdapter(mContext);
            mEntriesAdapter.setType(type);
        }
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);
        mEntriesAdapter.setOnlineEntriesGrideFocusListener(onItemEntriesGrideFocusListener);
        mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);
        mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mEntriesAdapter);
    }

    /**
     * Row views carry their zero-based adapter index as an Integer tag, and views without a tag
     * are skipped. Example: tag 0 gives position 1, which loads rows 0 and 1; tag 4 gives position
     * 5, which loads row 5. Each attach therefore prepares the row just after the visible one.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (view.getTag() != null && mOnlineRootBean != null) {
                int i = (int) view.getTag();
                int position = i + 1;
                if (position == 1) {
                    loadItemDetail(0);
                    loadItemDetail(1);
                } else {
                    loadItemDetail(position);
                }

                // Only a row further down than any seen before can trigger paging, so scrolling
                // back up never loads more.
                if (focusPosition < position) {
                    if (mOnlineRootBean != null) {
                        focusPosition = position;
                        if (mOnlineRootBean.getContent() == null || mOnlineRootBean.getContent().getCollection() == null) {
                            return;
                        }
                        // Nothing more is loaded once the adapter holds the collection's full
                        // size.
                        if (mOnlineRootBean.getContent().getCollection().getSize() == mEntriesAdapter.getItemCount()) {
                            return;
                        }
                        if (view.getTag() != null) {
                            // Paging fires when the row after the attached one is the last row.
                            // Example: with 20 rows, tag 18 gives position 19, which equals 20 -
                            // 1.
                            if ((mEntriesAdapter.getItemCount() - 1) == position)
                                loadMore();
                        }
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    /**
     * Fills one row's child list. A row whose bean carries its own content and passes the special
     * check is wrapped in a new root bean and applied without a request. Other rows are requested
     * once by URL, unless their titles are on the skip list or they have no URL. Those rows, and
     * positions past the end of the list, are marked empty.
     */
    private void loadItemDetail(int position) {
        boolean shouldLoadDetail = false;
        if (mEntriesAdapter.getList().size() > position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = mEntriesAdapter.getList().get(position);
            OnlineRootBean.ContentBean content = entriesBean.getContent();
            Log.i("zxs", "loadItemDetail: content null ? "+ (content != null));
            if (content != null && entriesBean.isIdagio()) { //特殊处理
                if (content != null) {
                    List<OnlineRootBean.ContentBean.EntriesBean> entries = content.getEntries();
                    OnlineRootBean onlineRootBean = new OnlineRootBean();
                    // A non-null url is what makes onGetHomeDirectoryContent apply the data, so
                    // the wrapper sets one, along with the row's id.
                    onlineRootBean.setUrl("idgo");
                    onlineRootBean.setId(entriesBean.getId());
                    OnlineRootBean.ContentBean contentBean = new OnlineRootBean.ContentBean();
                    contentBean.setEntries(entries);
                    onlineRootBean.setContent(contentBean);
                    onGetHomeDirectoryContent(position, onlineRootBean);
                }
            } else {
                //不请求子项标题
                if ((mOnlineRootBean.getTitle().equals("Explore") && (entriesBean.getTitle().equals("New") || entriesBean.getTitle().equals("Top") || entriesBean.getTitle().equals("Clean Content") || entriesBean.getTitle().equals("Staff Picks")))
                        || mOnlineRootBean.getTitle().equals("Genres") || entriesBean.getId().contains("mix")) {
                    shouldLoadDetail = true;
                }

                if (!shouldLoadDetail && !TextUtils.isEmpty(entriesBean.getUrl())) {
                    // Recording the URL, row and method before the reply arrives lets duplicates
                    // be skipped and lets a rejected request be repeated for the same row.
                    if (!mLoadDetailUrls.contains(entriesBean.getUrl())) {
                        mPresenter.getHomeDirectoryContent(position, entriesBean.getUrl());
                        mLoadDetailUrls.add(entriesBean.getUrl());
                        mDetailPositions.put(entriesBean.getUrl(), position);
                        mRequestKeyMap.put(entriesBean.getUrl(), "getHomeDirectoryContent");
                    }
                } else {
                    shouldLoadDetail = true;
                }
            }
        } else { //如果此时超过当前数据量，提前置空
            shouldLoadDetail = true;
        }
        // The adapter change is posted to the RecyclerView's queue so it runs after the current
        // layout pass, not inside the attach callback.
        if (shouldLoadDetail) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mEntriesAdapter.setHomeAdapterNullData(position);
                }
            });
        }

    }

    /**
     * Requests the page named by the pagination's next link. Missing pagination or an empty next
     * link means the last page is already loaded. The response is appended in
     * onGetDirectoryMoreContent.
     */
    private void loadMore() {
        OnlineRootBean.ContentBean.PaginationBean pagination = mOnlineRootBean.getContent().getPagination();
        if (pagination != null) {
            String next = pagination.getNext();
            if (!TextUtils.isEmpty(next)) {
                mPresenter.getDirectoryMoreContent(next);
                mRequestKeyMap.put(next, "getDirectoryMoreContent");

            }
        }
    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        // The response becomes the current page and fills the list only when its authentication
        // actions include a logout action.
        if (onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null) {
            mOnlineRootBean = onlineRootBean;
            mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
            setMusicState();
        }

    }

    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        // Takes the first OAuth button's URL and fills its %return% placeholder before asking the
        // presenter for the web login address.
        String url = tidalLoginBean.getOauth().getButtons().get(0).getUrl().replace("%return%", "http://vendor.example");
        mPresenter.getLoginWebUrl(url);
        mRequestKeyMap.put(url, "getLoginWebUrl");
    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean bean) {
        // Opens the returned login page with request code 100 and a slide-in transition.
        Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
        intent.putExtra("url", bean.getUrl());
        startActivityForResult(intent, 100);
        getLifecycleActivity().overridePendingTransition(R.anim.es_right_in, R.anim.es_left_out);
    }

    /**
     * Handles a full page response. A response whose id contains "redirect" is ignored. A mix
     * starts playback of its first entry instead of changing the list. Any other response updates
     * the sort and filter beans, tells the host which buttons to show, and replaces the list with
     * the entries that have a URL.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        //判断重定向
        if (!onlineRootBean.getId().contains("redirect")) {
            //判断mix
            if (onlineRootBean.isMix()) {
                // Exceptions from missing content or an empty entry list are caught and printed,
                // so a malformed mix leaves the page as it was.
                try {
                    OnlineRootBean.ContentBean.EntriesBean entriesBean = onlineRootBean.getContent().getEntries().get(0);
                    List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                    // An entry without streams cannot be played, so its message is shown along
                    // with a toast.
                    if (streams == null || streams.isEmpty()) {
                        showMessage(entriesBean.getMessage());
                        ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                        return;
                    }
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(onlineRootBean.getContent().getPagination()
                            , onlineRootBean.getContent().getEntries().get(0), onlineRootBean.getBehaviour(), onlineRootBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showMessage(onlineRootBean);
                // Each bean is either stored or cleared to match this page, so a dialog never
                // opens with the previous page's options.
                if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getFilter() != null) {
                    mFilterBean = onlineRootBean.getContent().getFilter();
                    EventBus.getDefault().post(new EventType("setFilterVisibility", true, mTitle));
                } else {
                    mFilterBean = null;
                    EventBus.getDefault().post(new EventType("setFilterVisibility", false, mTitle));
                }
                if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getSort() != null) {
                    mSortBean = onlineRootBean.getContent().getSort();
                    EventBus.getDefault().post(new EventType("setSortVisibility", true, mTitle));
                } else {
                    mSortBean = null;
                    EventBus.getDefault().post(new EventType("setSortVisibility", false, mTitle));
                }
                if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getEntries() != null) {
                    // Stored only when entries exist, so loadMore follows the pagination of the
                    // page being listed.
                    mOnlineRootBean = onlineRootBean;
                    List<OnlineRootBean.ContentBean.EntriesBean> list = cleanList(onlineRootBean.getContent().getEntries());
                    mEntriesAdapter.setList(list);
                    setMusicState();

                } else {
                    // A page without entries empties the list but keeps the previously stored root
                    // bean.
                    mEntriesAdapter.setList(Collections.emptyList());
                }
            }
        }
    }

    /**
     * Returns a new list that keeps only entries with a non-empty URL, in their original order.
     * Example: [A(url), B(no url), C(url)] gives [A, C]. The input list is not modified.
     */
    private List<OnlineRootBean.ContentBean.EntriesBean> cleanList(List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans) {
        List<OnlineRootBean.ContentBean.EntriesBean> temp = new ArrayList<>();
        for (OnlineRootBean.ContentBean.EntriesBean entriesBean : entriesBeans) {
            if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                temp.add(entriesBean);
            }
        }
        return temp;
    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean mOnlineRootBean) {
        // The newest response replaces the stored one, so the next loadMore follows its
        // pagination, while its entries are appended to the existing rows.
        this.mOnlineRootBean = mOnlineRootBean;
        mEntriesAdapter.addAll(cleanList(mOnlineRootBean.getContent().getEntries()));
        setMusicState();
    }

    @Override
    public void onGetHomeDirectoryContent(final int position, final OnlineRootBean onlineRootBean) {
        if (onlineRootBean.isMix()) {
            try {
                if (onlineRootBean.getContent() != null) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(onlineRootBean.getContent().getPagination()
                            , onlineRootBean.getContent().getEntries().get(0), onlineRootBean.getBehaviour(), onlineRootBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (onlineRootBean.getUrl() != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onlineRootBean.getContent() != null)
                            mEntriesAdapter.setHomeAdapterData(position, onlineRootBean);
                        else
                            mEntriesAdapter.setHomeAdapterNullData(position);
                        setMusicState();
                    }
                });

            }
        }
    }

    @Override
    public void onClickButton(final OnlineAlbumButtonBean bean) {
        showMessage(bean);
        if (bean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = bean.getFields();

            OnlineAddToSongListDialog onlineAddToSongListDialog = new OnlineAddToSongListDialog(mContext, fields, new OnlineAddToSongListDialog.OnSelectListener() {

                @Override
                public void onEdit(String content) {
                    String url = bean.getUrl() + "?title=" + content;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onSelected(String content) {
                    String url = bean.getUrl() + "?playlist=" + content;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }


            });
            onlineAddToSongListDialog.show();
        } else if (bean.getId().contains("collection-insert") || bean.getId().contains("collection-remove")) {
            ActionsBean actions = bean.getContext().getActions();
            mEntriesAdapter.updateTrack(bean.getContext().getUrl(), actions);
        }
    }

    @Override
    public void onGetMusicInfo(OnlineAlbumButtonBean bean) {

    }

    /**
     * A null state from MusicManager leaves the adapter unchanged.
     */
    public void setMusicState() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            mEntriesAdapter.setMusicState(musicState);
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in the shared manager first so later setMusicState calls read it.
        // The adapter is updated only when it has rows.
        MusicManager.getInstance().setMusicState(musicState);
        if (mEntriesAdapter != null && mEntriesAdapter.getItemCount() > 0) {
            mEntriesAdapter.setMusicState(musicState);
        }
    }

    /**
     * Counts rejected requests since the last onResume.
     */
    private int errorCount = 0;

    @Override
    public void onForbidden(long code, String methodName, final String url) {
        super.onForbidden(code, methodName, url);
        // The method name is read before the delay, so a later initData that clears the map cannot
        // cancel this retry.
        final String mothod = mRequestKeyMap.get(url);
        errorCount++;
        if (errorCount > 10)
            return;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mothod)) {
                    switch (mothod) {
                        case "clickButton":
                            mPresenter.clickButton(url);
                            break;

                        case "getDirectoryContent":
                            mPresenter.getDirectoryContent(url);
                            break;

                        case "getDirectoryMoreContent":
                            mPresenter.getDirectoryMoreContent(url);
                            break;

                        case "getHomeDirectoryContent":
                            Integer detailPosition = mDetailPositions.get(url);
                            mPresenter.getHomeDirectoryContent(detailPosition != null ? detailPosition : 0, url);
                            break;

                        case "getLoginWebUrl":
                            mPresenter.getLoginWebUrl(url);
                            break;
                    }
                }
            }
        }, 200);
    }

    @Override
    public void showErrorTip(String msg) {
        ZalnorelTool.toast(mContext, msg);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // The refresh view is the only view wired to this listener, so any click here reloads the
        // page.
        initData();
    }

    @Override
    public void startProgressDialog(String msg) {
        if (pbLoad != null)
            pbLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopProgressDialog() {
        // The progress bar stays visible for one second after loading ends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pbLoad != null)
                    pbLoad.setVisibility(View.GONE);
            }
        }, 1000);

    }

    /**
     * Set by initData, so setIndexZeroFocus gives the first row focus once per load.
     */
    private boolean isFirstLoad = true;

    @Override
    public boolean setIndexZeroFocus() {
        if (recyclerView != null) {
            if (isFirstLoad) {
                recyclerView.post(new Runnable() {
                    public void run() {
                        try {
                            recyclerView.getLayoutManager().getChildAt(0).requestFocus();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                isFirstLoad = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Starts true and is set again by sort and filter. scrollToTop clears it instead of marking
     * the adapter's first load.
     */
    private boolean isSortOrFilter = true;

    //点击菜单
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        // Opens the track actions dialog. Choice 1 opens the artist and 2 opens the album. Choices
        // 100 to 102 play the track and pass that number on. Choice 103 plays into the chosen song
        // list. Any other choice is sent as a button URL through clickButton and recorded for
        // retry.
        @Override
        public void onMenuClick(final OnlineRootBean.ContentBean.EntriesBean entriesBean, String image) {
            new OnlineTrackActionsListDialog(mContext, entriesBean.getTitle(), image, entriesBean, false, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url, int position, SongList songListInfo) {
                    switch (position) {
                        case 1:
                            startOnlineArtistActivity(url);
                            break;
                        case 2:
                            startOnlineAlbumActivity(url, "", true);
                            break;
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                            // Tracks without streams cannot be played, so the user is told and
                            // nothing starts.
                            if (streams == null || streams.isEmpty()) {
                                showMessage(entriesBean.getMessage());
                                ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                                return;
                            }
                            AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 0, "",
                                    entriesBean, streams, false, position);
                            break;
                        case 103:
                            // songListInfo is read only in this case.
                            AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), "", entriesBean.getUrl(), songListInfo.getId());

                            break;
                        default:
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                    }
                }

                @Override
                public void onEdit(String content) {

                }
            }).show();
        }
    };

    /**
     * A plain row click only acts on mix entries. It fetches them, and onGetDirectoryContent then
     * plays the mix instead of listing it.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View v, List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans, int position) {
            if (entriesBeans.get(position).isMix()) {
                mPresenter.getDirectoryContent(entriesBeans.get(position).getUrl());
                mRequestKeyMap.put(entriesBeans.get(position).getUrl(), "getDirectoryContent");
            }
        }
    };

    /**
     * Runs when a grid item gains or loses focus. On row 0, gaining focus scrolls the list up by
     * one view height, and non-track items fade their image in as the background. Row 0 shows the
     * background layout and row 1 hides it. Pages of type "genre" skip all of this, and exceptions
     * are caught and printed.
     */
    OnlineHomeEntriesAdapter.OnItemEntriesGrideFocusListener onItemEntriesGrideFocusListener = new OnlineHomeEntriesAdapter.OnItemEntriesGrideFocusListener() {
        @Override
        public void onItemEntriesGrideFocus(OnlineRootBean.ContentBean.EntriesBean entriesBeans, int position, boolean hasFocus) {
            try {
                boolean isTrack = false;
                // An id list whose second element is "track" marks the item as a track, whose
                // image is not used as the background.
                if (entriesBeans != null && entriesBeans.getId() != null && entriesBeans.getId().size() > 1) {
                    if (TextUtils.equals("track", entriesBeans.getId().get(1))) {
                        isTrack = true;
                    }
                }
                if (TextUtils.equals("genre", type)) {
                    return;
                }
                if (position == 0) {
                    if (hasFocus) {
                         // Scrolling by the negative full height brings the top of the list into
                         // view.
                         recyclerView.smoothScrollBy(0, -recyclerView.getHeight());
                    }
                    if (!isTrack) {
                        AnimationUtil.hideAndShowViewAnimate(requireContext(), ivBg, OnlineUtils.findDirectoryImage(entriesBeans.getImages(), 500, false), 1000);
                    }
                }

                if (position == 0) {
                    AnimationUtil.showViewAnimate(bgLayout, 500);
                } else if (position == 1) {
                    AnimationUtil.hideViewAnimate(bgLayout, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Routes a grid tap by entry kind. A directory opens the album screen if it is a track list;
     * otherwise it opens a directory screen labelled "into" when it has a URL. Albums and
     * playlists open the album screen, artists open the artist screen, and mixes are fetched for
     * playback. Other non-track entries show their id as a toast, and a track that is not a mix
     * does nothing here.
     */
    OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener onItemEntriesGrideClickListener = new OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener() {
        @Override
        public void onItemEntriesGrideClick(View v, List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans, int position) {
            // A negative position is ignored before indexing the list.
            if (position < 0)
                return;
            OnlineRootBean.ContentBean.EntriesBean entriesBean = entriesBeans.get(position);
            if (entriesBean.isDirectory()) {
                if (entriesBean.isTrackList()) {
                    startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), true);
                } else {

                    String url = entriesBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                        intent.putExtra("title", entriesBean.getTitle());
                        intent.putExtra("label", "into");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), false);
            } else if (entriesBean.isArtist()) {
                startOnlineArtistActivity(v.findViewById(R.id.image), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
            } else if (entriesBeans.get(position).isMix()) {
                mPresenter.getDirectoryContent(entriesBeans.get(position).getUrl());
                mRequestKeyMap.put(entriesBeans.get(position).getUrl(), "getDirectoryContent");
            } else if (!entriesBean.isTrack()) {
                ZalnorelTool.toast(getContext(), entriesBean.getId().toString());
            }
        }
    };

    /**
     * Plays a track from a row's child list: contentBean is the row and entriesBeans[position] is
     * the track. A mix row plays as a mix. Otherwise the list is played with page 1 + position /
     * 20, so positions 0 to 19 are page 1 and position 45 is page 3.
     */
    OnlineHomeEntriesAdapter.OnItemPlayMusicListener onPlayMusicListener = new OnlineHomeEntriesAdapter.OnItemPlayMusicListener() {
        @Override
        public void onItemPlayMusic(OnlineRootBean.ContentBean.EntriesBean contentBean, List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans, int position) {
            String url = contentBean.getUrl();
            OnlineRootBean.ContentBean.EntriesBean entriesBean = entriesBeans.get(position);
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
            if (streams == null || streams.isEmpty()) {
                showMessage(entriesBean.getMessage());
                ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                return;
            }
            if (contentBean.isMix()) {
                AirAbleOnlinePlayTool.playAirAbleMixMusic(contentBean.getPagination(), entriesBean
                        , contentBean.getBehaviour(), contentBean.getMessage());
            } else {
                AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 1 + (position / 20), url,
                        entriesBean, streams, -1, false);
            }

        }
    };

    /**
     * Follows the grid click routing, but album, playlist, artist and track-list directory screens
     * open only when the entry has a URL. Plain directories open without that check. Tracks play
     * directly here, using the same page number rule.
     */
    OnlineHomeEntriesAdapter.OnMoreClickListener onMoreClickListener = new OnlineHomeEntriesAdapter.OnMoreClickListener() {
        @Override
        public void onMore(View v, List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans, int position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = entriesBeans.get(position);
            Log.i("2333", "onMoreClickListener entriesBean: " + entriesBean.getId().toString());
            if (entriesBean.isDirectory()) {
                if (entriesBean.isTrackList()) {
                    if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                        startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), true);
                    }
                } else {
                    String url = entriesBean.getUrl();
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), false);
                }
            } else if (entriesBean.isArtist()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    startOnlineArtistActivity(v.findViewById(R.id.image), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                }
            } else if (entriesBean.isTrack()) {
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams == null || streams.isEmpty()) {
                    showMessage(entriesBean.getMessage());
                    ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                    return;
                }
                if (entriesBean.isMix()) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean
                            , entriesBean.getBehaviour(), entriesBean.getMessage());
                } else {
                    // Passes homeUrl, not the possibly sorted or filtered url, as the source of
                    // the track list.
                    AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 1 + (position / 20), homeUrl, entriesBean, streams, -1, false);
                }

            }

        }
    };


}
