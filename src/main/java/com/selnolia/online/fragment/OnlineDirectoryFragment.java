/*
 * Shows one page of an online music directory in a RecyclerView and reacts to taps, item menus and
 * playback changes. initData asks the presenter for the directory at url and stores each request
 * URL with its kind in mRequestKeyMap, so onForbidden can resend the same call. The presenter
 * answers through the OnlineIView callbacks, chiefly onGetDirectoryContent, which picks a list or
 * grid layout from the entries, rebuilds the adapter and posts filter and sort visibility events.
 * Paging is driven by the child-attach listener, which calls loadMore when the second-to-last row
 * appears. Filter and sort dialogs open on EventBus events, rewrite url and rerun initData.
 */
package com.selnolia.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.selnolia.online.adapter.OnlineEntriesGrideAdapter;
import com.selnolia.online.dialog.BottomMusicFilterDialog;
import com.selnolia.online.dialog.BottomMusicSortDialog;
import com.selnolia.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.util.DensityUtil;
import com.selnolia.view.CenterVerticalRecyclerView;
import com.selnolia.view.NoScrollGridLayoutManager;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * mPresenter, mModel, mHandler, mContext, mView and mRequestKeyMap are inherited from
 * OnlineBaseFragment and used throughout.
 */
public class OnlineDirectoryFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView {
    /**
     * Decides in initData whether anything is fetched: only the value "into" starts a directory
     * request.
     */
    private String label;
    /**
     * Current request URL; the filter and sort dialogs overwrite it before reloading, so it can
     * differ from directoryUrl.
     */
    private String url;
    /**
     * Directory URL as first passed in under "homeUrl"; it stays fixed through filter and sort
     * changes and is handed to the list player when a track is tapped.
     */
    private String directoryUrl;
    /**
     * Replaced by resetList on every directory response, so it is either an OnlineEntriesAdapter
     * or an OnlineEntriesGrideAdapter; callers check or cast the type before using type-specific
     * methods.
     */
    private BaseRecyclerAdapter mEntriesAdapter;
    /**
     * Each URL loaded by initData is appended here.
     */
    private List<String> mBackStack = new ArrayList<>();
    private List<String> mLoadDetailUrls = new ArrayList<>();
    private boolean isSearch = false;
    private boolean isArtist = false;
    private boolean isHome = false;
    private String mTitle = "";
    /**
     * Last response received; loadMore reads its pagination and the attach listener its collection
     * size, so it must be set before rows attach.
     */
    private OnlineRootBean mOnlineRootBean;
    /**
     * Filter and sort descriptions from the last response; their presence decides whether the
     * dialogs can open and what visibility events are posted.
     */
    private OnlineRootBean.ContentBean.FilterBean mFilterBean;
    private OnlineRootBean.ContentBean.SortBean mSortBean;

    private LinearLayout no_data;
    private CenterVerticalRecyclerView recyclerView;
    /**
     * True when OnlineUtils finds the entries to be a track list; selects the linear layout and
     * OnlineEntriesAdapter in resetList.
     */
    private boolean isList;
    private View rootView;

    /**
     * Stores url under both "url" and "homeUrl" so onCreateView can seed the changeable url and
     * the fixed directoryUrl from the same value. setSearch is also called directly, so isSearch
     * holds before the arguments are read.
     */
    public static OnlineDirectoryFragment newInstance(String label, String url, boolean isSearch, String title) {
        OnlineDirectoryFragment fragment = new OnlineDirectoryFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("url", url);
        args.putString("homeUrl", url);
        args.putBoolean("isSearch", isSearch);
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setSearch(isSearch);
        return fragment;
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public void setArtist(boolean artist) {
        isArtist = artist;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    /**
     * Reads the arguments before delegating to the base class; isList starts false and is set from
     * the entries in onGetDirectoryContent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            label = args.getString("label");
            url = args.getString("url");
            directoryUrl = args.getString("homeUrl");
            isSearch = args.getBoolean("isSearch");
            mTitle = args.getString("title");
            isList = false;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Resets paging and focus tracking before each load: focusPosition back to 0 lets the attach
     * listener trigger loadMore again, and isFirstLoad lets the first row receive focus once more.
     * Also rerun after refresh, filter and sort.
     */
    @Override
    protected void initData() {
        focusPosition = 0;
        isFirstLoad = true;
        mRequestKeyMap.clear();
        mLoadDetailUrls.clear();
        // The URL is recorded with the kind "getDirectoryContent" so a forbidden response can be
        // retried with the same call.
        if (label.equals("into")) {
            mPresenter.getDirectoryContent(url);
            mRequestKeyMap.put(url, "getDirectoryContent");
            mBackStack.add(url);
        }
    }

    @Override
    public int getLayoutId() {
        // Search results use a different layout resource from ordinary directories.
        return isSearch ? R.layout.es_activity_online_list : R.layout.es_activity_online_list_padding;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Runs the base refresh, then scrolls up and reloads through scrollToTop.
     */
    @Override
    public void reFresh() {
        super.reFresh();
        scrollToTop();
    }

    /**
     * After a 200 ms delay, scrolls to the top and reruns initData, which refetches url;
     * setMusicState runs at once against the current adapter.
     */
    public void scrollToTop() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                initData();
            }
        }, 200);
        setMusicState();
    }

    /**
     * Filter and sort events carry a title in their content; this fragment reacts only when it
     * matches mTitle or its own mTitle is empty, so several directory fragments can share the bus.
     */
    @Subscribe
    public void onEvent(EventType event) {
        switch (event.getMessage()) {
            case "showFilterDialog":
                if (mFilterBean != null && (event.getContent().equals(mTitle) || mTitle.equals(""))) {
                    BottomMusicFilterDialog filterDialog = new BottomMusicFilterDialog(getContext(), mFilterBean, new BottomMusicFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirm(HashMap<String, List<OnlineFilterBean>> list) {
                            // The filter URL has every occurrence of its replace marker removed,
                            // then the selected ids are appended.
                            String url = mFilterBean.getUrl();
                            String replace = mFilterBean.getReplace();
                            url = url.replace(replace, "");
                            // Builds "key:id,id;key:id" from the selected filters
                            String sFilterUrls = "";
                            Set<String> keys = list.keySet();
                            int count = 0;
                            for (String key : keys) {
                                count++;
                                StringBuilder mstr = new StringBuilder();
                                mstr.append(key).append(":");
                                List<OnlineFilterBean> datas = list.get(key);
                                for (int i = 0; i < datas.size(); i++) {
                                    OnlineFilterBean filterBean = datas.get(i);
                                    mstr.append(filterBean.getId());
                                    // A comma follows every id except the last, so ids a, b, c
                                    // give "a,b,c"; a single id gets none.
                                    if (datas.size() > 1 && (datas.size()-1) != i) {
                                        mstr.append(",");
                                    }
                                }
                                // count tracks keys already written, so the semicolon goes after
                                // every key but the last; key order follows the HashMap's
                                // iteration, e.g. genre [a, b] and year [c] may yield
                                // "genre:a,b;year:c".
                                if (keys.size() > 1 && keys.size() != count) {
                                    mstr.append(";");
                                }
                                sFilterUrls += mstr;
                            }
                            // Assigns the field, not the local url that shadows it; isSortOrFilter
                            // makes resetList skip the first-row focus request after this reload.
                            OnlineDirectoryFragment.this.url = url + sFilterUrls;
                            isSortOrFilter = true;
                            initData();
                        }
                    });
                    filterDialog.show();
                }
                break;
            case "showSortDialog":
                if (mSortBean != null && (event.getContent().equals(mTitle) || mTitle.equals(""))) {
                    BottomMusicSortDialog sortDialog = new BottomMusicSortDialog(getContext(), mSortBean, new BottomMusicSortDialog.OnSortConfirmListener() {
                        @Override
                        public void onSortConfirm(String url) {
                            // The sort dialog supplies a complete URL, which replaces url
                            // outright.
                            OnlineDirectoryFragment.this.url = url;
                            isSortOrFilter = true;
                            initData();
                        }
                    });
                    sortDialog.show();
                }
                break;
            // Lets a host re-query, for this title, whether filter and sort controls apply, based
            // on the beans from the last response.
            case "setFilterOrSort":
                if (mTitle.equals(event.getContent())) {
                    EventBus.getDefault().post(new EventType("setFilterVisibility", mFilterBean != null, mTitle));
                    EventBus.getDefault().post(new EventType("setSortVisibility", mSortBean != null, mTitle));
                }
                break;
        }
    }

    @Override
    public void initView() {
        recyclerView = mView.findViewById(R.id.rv_list);
        no_data = mView.findViewById(R.id.no_data);
        rootView = mView.findViewById(R.id.root_view);
        pbLoad = mView.findViewById(R.id.pb_load);
    }

    /**
     * Empties the current adapter without changing layout; any exception is printed and swallowed.
     */
    public void clearList() {
        try {
            if (mEntriesAdapter != null) {
                mEntriesAdapter.setList(new ArrayList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks layout manager, padding and adapter from the flags: artists outside search get a
     * 6-column grid, track lists a linear list, everything else a grid of 4 columns in search or 5
     * otherwise. Padding is given in dp and converted with DensityUtil; the home case overrides
     * the list padding with 47 dp sides.
     */
    private void resetList() {
        if (isArtist && !isSearch) {
            recyclerView.setLayoutManager(new NoScrollGridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false));
            recyclerView.setPadding(DensityUtil.dp2px(requireContext(), 40), 0, DensityUtil.dp2px(requireContext(), 40), DensityUtil.dp2px(requireContext(), 150));
        } else {
            if (this.isList) {
                recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                recyclerView.setPadding(DensityUtil.dp2px(requireContext(), isSearch ? 34 : 47), DensityUtil.dp2px(requireContext(), isSearch ? 5 : 0), DensityUtil.dp2px(requireContext(), !isSearch ? 47 : 34), DensityUtil.dp2px(requireContext(), 150));
                if (isHome) {
                    recyclerView.setPadding(DensityUtil.dp2px(requireContext(), 47), 0, DensityUtil.dp2px(requireContext(), 47), DensityUtil.dp2px(requireContext(), 150));
                }
            } else {
                recyclerView.setLayoutManager(new NoScrollGridLayoutManager(mContext, isSearch ? 4 : 5, RecyclerView.VERTICAL, false));
                recyclerView.setPadding(DensityUtil.dp2px(requireContext(), isSearch ? 44 : 40), 0, DensityUtil.dp2px(requireContext(), isSearch ? 18 : 60), DensityUtil.dp2px(requireContext(), 150));
            }
        }
        // setDownStop is applied only to search lists.
        if (isSearch) {
            recyclerView.setDownStop(true);
        }
        // Adapter choice mirrors the layout branches above; the int passed to
        // OnlineEntriesGrideAdapter is 2 for artists, 3 for search grids and 1 otherwise.
        if (isArtist && !isSearch) {
            mEntriesAdapter = new OnlineEntriesGrideAdapter(2);
            ((OnlineEntriesGrideAdapter) mEntriesAdapter).setOnMenuClickListener(onMenuClickListener);
        } else {
            if (this.isList) {
                mEntriesAdapter = new OnlineEntriesAdapter(false, true);
                ((OnlineEntriesAdapter) mEntriesAdapter).setSearch(isSearch || isHome);
                ((OnlineEntriesAdapter) mEntriesAdapter).setOnMenuClickListener(onMenuClickListener);
            } else {
                mEntriesAdapter = new OnlineEntriesGrideAdapter(isSearch ? 3 : 1);
                ((OnlineEntriesGrideAdapter) mEntriesAdapter).setOnMenuClickListener(onMenuClickListener);
            }
        }
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        // resetList runs on every directory response, so the listener is removed before being
        // added to keep a single registration.
        recyclerView.removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mEntriesAdapter);

        // Initial focus is handled here only outside search. A reload from sort or filter consumes
        // isFirstLoad without moving focus; otherwise focus is posted until the layout has
        // children, and if none exist the null child's exception is printed.
        if (!isSearch) {
            if (isFirstLoad) {
                if (isSortOrFilter) {
                    isSortOrFilter = false;
                } else {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                recyclerView.getLayoutManager().getChildAt(0).requestFocus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                isFirstLoad = false;
            }
        }
    }

    /**
     * Requests the next page from the pagination "next" link of the latest response and records it
     * for retry; nothing happens without pagination or with an empty link. mOnlineRootBean must
     * already be set.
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

    /**
     * Shows the account entries only when the authentication actions include a logout action;
     * otherwise the list and stored response stay as they are.
     */
    @Override
    public void onGetAccount(OnlineRootBean bean) {
        boolean logout = bean.getActions().getAuthentication().getActions().getLogout() != null;
        if (logout) {
            mOnlineRootBean = bean;
            List<OnlineRootBean.ContentBean.EntriesBean> entries = bean.getContent().getEntries();
            mEntriesAdapter.setList(entries);
        }
    }

    /**
     * Takes the URL of the first OAuth button, swaps its %return% placeholder for a fixed return
     * URL and asks the presenter for the web login URL, recorded for retry.
     */
    @Override
    public void onLogin(TidalLoginBean bean) {
        String url = ((TidalLoginBean.OauthBean.ButtonsBean) bean.getOauth().getButtons().get(0)).getUrl();
        String loginUrl = url.replace("%return%", "http://return.example");
        mPresenter.getLoginWebUrl(loginUrl);
        mRequestKeyMap.put(loginUrl, "getLoginWebUrl");
    }

    /**
     * Opens the login web page expecting a result with request code 100.
     */
    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean bean) {
        Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
        intent.putExtra("url", bean.getUrl());
        startActivityForResult(intent, 100);
    }

    /**
     * Responses whose id contains "redirect" are ignored. A mix response starts playback of its
     * first entry instead of changing the list; any other response updates filter and sort state
     * and rebuilds the list.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean bean) {
        if (bean.getId().contains("redirect")) {
            return;
        }
        if (bean.isMix()) {
            // Any exception here, such as an empty entry list, is printed and nothing plays.
            try {
                OnlineRootBean.ContentBean.EntriesBean entriesBean = bean.getContent().getEntries().get(0);
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams != null && !streams.isEmpty()) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(bean.getContent().getPagination(), bean.getContent().getEntries().get(0), bean.getBehaviour(), bean.getMessage());
                } else {
                    showMessage(entriesBean.getMessage());
                    ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        showMessage(bean);
        // Each response posts filter and sort visibility explicitly so the host's controls match
        // this directory.
        if (bean.getContent() != null && bean.getContent().getFilter() != null) {
            mFilterBean = bean.getContent().getFilter();
            EventBus.getDefault().post(new EventType("setFilterVisibility", true, mTitle));
        } else {
            mFilterBean = null;
            EventBus.getDefault().post(new EventType("setFilterVisibility", false, mTitle));
        }
        if (bean.getContent() != null && bean.getContent().getSort() != null) {
            mSortBean = bean.getContent().getSort();
            EventBus.getDefault().post(new EventType("setSortVisibility", true, mTitle));
        } else {
            EventBus.getDefault().post(new EventType("setSortVisibility", false, mTitle));
        }
        if (bean.getContent() != null && bean.getContent().getEntries() != null) {
            mOnlineRootBean = bean;
            List<OnlineRootBean.ContentBean.EntriesBean> entries = bean.getContent().getEntries();
            if (entries.size() > 0) {
                no_data.setVisibility(View.GONE);
            }
            // Layout type is recomputed from each response, so reloads in this fragment can switch
            // between list and grid; resetList installs a fresh adapter before the entries are
            // set.
            isList = OnlineUtils.isTrackList(entries);
            isArtist = OnlineUtils.isArtistList(entries);
            resetList();
            mEntriesAdapter.setList(entries);
            // Marks the currently playing item in the new adapter.
            setMusicState();
        } else {
            // With no content or entries the adapter is emptied and the empty-state view shown; a
            // present but empty entry list leaves no_data's visibility unchanged.
            mEntriesAdapter.setList(new ArrayList());
            no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a further page to the existing adapter and keeps that page as mOnlineRootBean, so
     * the next loadMore follows its pagination link.
     */
    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean bean) {
        mOnlineRootBean = bean;
        mEntriesAdapter.addAll(bean.getContent().getEntries());
        setMusicState();
    }

    /**
     * For a "playlist-selection" button, shows a playlist dialog: choosing one appends
     * "?playlist=<id>" to the button URL, entering a name appends "?title=<text>", and either is
     * sent via clickButton and recorded for retry. Other results update the matching track's
     * actions in the list adapter.
     */
    @Override
    public void onClickButton(OnlineAlbumButtonBean bean) {
        showMessage(bean);
        if (bean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = bean.getFields();
            OnlineAddToSongListDialog dialog = new OnlineAddToSongListDialog(mContext, fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onSelected(String id) {
                    String url = bean.getUrl() + "?playlist=" + id;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onEdit(String text) {
                    String url = bean.getUrl() + "?title=" + text;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            });
            dialog.show();
        } else {
            try {
                // The cast works only for the list adapter; with a grid adapter the
                // ClassCastException is caught and printed.
                ActionsBean actions = bean.getContext().getActions();
                ((OnlineEntriesAdapter) mEntriesAdapter).updateTrack(bean.getContext().getUrl(), actions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetHomeDirectoryContent(int position, OnlineRootBean bean) {
    }

    @Override
    public void onGetMusicInfo(OnlineAlbumButtonBean onlineAlbumButtonBean) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives onForbidden a fresh retry budget each time the fragment resumes.
        errorCount = 0;
    }

    private long errorCount;

    /**
     * Looks up which call produced url in mRequestKeyMap and repeats it. errorCount grows on every
     * forbidden response, recorded or not: the tenth since the last resume still retries, the
     * eleventh returns early. An unrecorded URL gets no retry, and getHomeDirectoryContent is
     * retried with position 0.
     */
    @Override
    public void onForbidden(long offset, String publicIp, String url) {
        super.onForbidden(offset, publicIp, url);
        String s = mRequestKeyMap.get(url);
        // Retry the failed request, at most 10 times until the next resume
        errorCount++;
        if (errorCount > 10) {
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            switch (s) {
                case "getLoginWebUrl":
                    mPresenter.getLoginWebUrl(url);
                    break;

                case "getDirectoryContent":
                    mPresenter.getDirectoryContent(url);
                    break;

                case "getHomeDirectoryContent":
                    mPresenter.getHomeDirectoryContent(0, url);
                    break;

                case "getDirectoryMoreContent":
                    mPresenter.getDirectoryMoreContent(url);
                    break;

                case "clickButton":
                    mPresenter.clickButton(url);
                    break;
            }
        }
    }

    @Override
    public void showErrorTip(String tip) {
        ZalnorelTool.toast(mContext, tip);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Highest attached row position plus one since the last initData; compared against int
     * positions by the attach listener.
     */
    private double focusPosition;
    /**
     * Set by initData and cleared once first-row focus has been requested, either in resetList or
     * setIndexZeroFocus.
     */
    private boolean isFirstLoad = true;

    /**
     * Drives paging: view tags are read as adapter positions and only a row further down than any
     * seen so far counts. Nothing loads once the collection size equals the item count; otherwise
     * loadMore runs when the second-to-last row attaches, e.g. with 40 items tag 38 gives position
     * 39, equal to 40 - 1. Since focusPosition only rises, each position triggers at most once per
     * load.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            int position = (int) view.getTag() + 1;
            if (focusPosition < position) {
                focusPosition = position;
                if (mOnlineRootBean.getContent() != null && mOnlineRootBean.getContent().getCollection() != null) {
                    if (mOnlineRootBean.getContent().getCollection().getSize() == mEntriesAdapter.getItemCount()) {
                        return;
                    }

                    if (view.getTag() != null) {
                        if (mEntriesAdapter.getItemCount() - 1 == position) {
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
     * Set when a filter or sort dialog confirms and consumed by resetList on the next first load.
     */
    private boolean isSortOrFilter;

    private ProgressBar pbLoad;

    /**
     * Pushes MusicManager's current state to whichever adapter type is installed; does nothing
     * when no state is stored.
     */
    public void setMusicState() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            if (mEntriesAdapter instanceof OnlineEntriesAdapter) {
                ((OnlineEntriesAdapter) mEntriesAdapter).setMusicState(musicState);
            }
            if (mEntriesAdapter instanceof OnlineEntriesGrideAdapter) {
                ((OnlineEntriesGrideAdapter) mEntriesAdapter).setMusicState(musicState);
            }
        }
    }

    /**
     * Playback callback: stores the state in MusicManager so adapters built later can pick it up
     * via setMusicState, and updates the current adapter only when it has items.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (mEntriesAdapter instanceof OnlineEntriesAdapter && mEntriesAdapter.getItemCount() > 0) {
            ((OnlineEntriesAdapter) mEntriesAdapter).setMusicState(state);
        }
        if (mEntriesAdapter instanceof OnlineEntriesGrideAdapter && mEntriesAdapter.getItemCount() > 0) {
            ((OnlineEntriesGrideAdapter) mEntriesAdapter).setMusicState(state);
        }
    }

    /**
     * Shows the progress bar; the message is not displayed.
     */
    @Override
    public void startProgressDialog(String message) {

        if (pbLoad != null) {
            pbLoad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress bar one second later rather than at once.
     */
    @Override
    public void stopProgressDialog() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pbLoad != null) {
                    pbLoad.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /**
     * Opens the action dialog for one entry. Types 100 to 102 play the entry's own streams,
     * passing the type on, or toast when it has none; 103 calls the playlist overload with the
     * entry URL and outPlaylist's id, so outPlaylist must be non-null then; 2 and 1 open album and
     * artist screens; any other type is sent as a button click and recorded.
     */
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String topImage) {
            OnlineTrackActionsListDialog trackActionsListDialog = new OnlineTrackActionsListDialog(mContext, entriesBean.getTitle(), topImage, entriesBean, false, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onEdit(String text) {

                }

                @Override
                public void onSelected(String url, int clickType, SongList outPlaylist) {
                    switch (clickType) {
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                            if (streams != null && !streams.isEmpty()) {
                                AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 0, "", entriesBean, streams, false, clickType);
                            } else {
                                showMessage(entriesBean.getMessage());
                                ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                            }
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), "", entriesBean.getUrl(), outPlaylist.getId());
                            break;
                        case 2:
                            startOnlineAlbumActivity(url, "", true);
                            break;
                        case 1:
                            startOnlineArtistActivity(url);
                            break;
                        default:
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                    }
                }
            });
            trackActionsListDialog.show();
        }
    };
    /**
     * Routes taps by entry kind. Track-list directories open the album screen; other directories
     * open a new OnlineDirectoryActivity with label "into" so its fragment fetches the URL in
     * initData. Non-directories are checked as album or playlist, artist, mix, then track.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            // A position of -1 is ignored.
            if (position == -1) {
                return;
            }
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            if (entriesBean.isDirectory()) {
                if (entriesBean.isTrackList()) {
                    startOnlineAlbumActivity(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), true);
                } else {
                    String url = entriesBean.getUrl();
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            } else {
                if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                    startOnlineAlbumActivity(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), false);
                } else if (entriesBean.isArtist()) {
                    startOnlineArtistActivity(view.findViewById(R.id.image), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                } else if (list.get(position).isMix()) {
                    // A mix is fetched like a directory; onGetDirectoryContent sees isMix and
                    // starts playback instead of changing the list.
                    mPresenter.getDirectoryContent(list.get(position).getUrl());
                    mRequestKeyMap.put(list.get(position).getUrl(), "getDirectoryContent");
                } else if (entriesBean.isTrack()) {
                    List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                    if (streams != null && !streams.isEmpty()) {
                        // Inside a mix response, tracks go to the mix player with its pagination
                        // and behaviour; otherwise the list player gets 1 + position / 20 by
                        // integer division (position 45 gives 3) and the fixed directoryUrl.
                        if (mOnlineRootBean.isMix()) {
                            AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), entriesBean, mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                        } else {
                            AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 1 + (position / 20), directoryUrl, entriesBean, streams, -1, false);
                        }
                    } else {
                        showMessage(entriesBean.getMessage());
                        ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                    }
                }
            }
        }
    };

    /**
     * Requests first-row focus once per load, returning true only when it scheduled the request.
     * In search mode resetList leaves isFirstLoad set, so this is the path that can focus the
     * first row there.
     */
    @Override
    public boolean setIndexZeroFocus() {
        if (recyclerView != null && isFirstLoad) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        recyclerView.getLayoutManager().getChildAt(0).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            isFirstLoad = false;
            return true;
        }
        return false;
    }
}
