/*
 * Shows a scrolling list of online music entries loaded from a directory URL, and turns taps on
 * those entries into album, artist or directory screens or into playback. initData resets the
 * state of one load and, when the label is "into", asks the presenter for the directory at url.
 * The presenter answers through the OnlineIView callbacks, where onGetDirectoryContent stores the
 * response, posts filter and sort visibility over EventBus and fills the adapter. As rows attach
 * to the window, the attach listener fetches extra content for some rows and pages in more entries
 * near the end. Every request records its URL and method name in mRequestKeyMap, so onForbidden
 * can replay it after 200 ms, up to ten errors per resume.
 */
package com.selnolia.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.EventType;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.online.R;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.online.activity.OnlineDirectoryActivity;
import com.selnolia.online.activity.OnlineLoginWebActivity;
import com.selnolia.online.adapter.OnlineEntriesAdapter;
import com.selnolia.online.adapter.OnlineExploreEntriesAdapter;
import com.selnolia.online.dialog.BottomMusicFilterDialog;
import com.selnolia.online.dialog.BottomMusicSortDialog;
import com.selnolia.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineTidalExploreFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView {
    /**
     * 传进来的
     */
    private String url;
    /**
     * 默认根地址
     */
    private String homeUrl;

    private RecyclerView recyclerView;
    /**
     * Only the value "into" makes initData issue a request; any other label leaves the list empty.
     */
    private String label;
    private OnlineExploreEntriesAdapter mEntriesAdapter;
    /**
     * Latest page response. Each more-content response replaces it, so loadMore and the attach
     * listener read the pagination and collection size of the newest page.
     */
    private OnlineRootBean mOnlineRootBean;
    private LinearLayout no_data;
    private List<String> mBackStack = new ArrayList<>();//回退栈
    /**
     * URLs already requested by loadItemDetail, so each row's extra content is fetched at most
     * once per initData; initData clears it.
     */
    private List<String> mLoadDetailUrls = new ArrayList<>();
    private ProgressBar pbLoad;
    private String mTitle = "";
    /**
     * Only "genre" turns on the first-child focus step in loadItemDetail. The three-argument
     * newInstance stores no type, so this becomes null, which TextUtils.equals accepts.
     */
    private String type = "";
    /**
     * Filter and sort data from the latest directory response; null means the matching control is
     * reported as hidden and its dialog event is ignored.
     */
    private OnlineRootBean.ContentBean.FilterBean mFilterBean;
    private OnlineRootBean.ContentBean.SortBean mSortBean;
    private View rootView;
    /**
     * One-shot flag so focus moves to the first row at most once per initData, whether through
     * loadItemDetail or setIndexZeroFocus.
     */
    private boolean isFirstLoad = true;

    /**
     * 已附着到窗口的最大条目位置
     */
    private double focusPosition;
    /**
     * Set when a filter or sort dialog reloads the list, so the next genre focus pass clears it
     * and skips moving focus once.
     */
    private boolean isSortOrFilter = false;

    /**
     * The same URL is stored under both "url" and "homeUrl"; no "type" key is written.
     */
    public static OnlineTidalExploreFragment newInstance(String label, String url, String title) {
        OnlineTidalExploreFragment fragment = new OnlineTidalExploreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("url", url);
        bundle.putString("homeUrl", url);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the other factory but also stores type; pass "genre" to get the initial focus step.
     */
    public static OnlineTidalExploreFragment newInstance(String label, String url, String title, String type) {
        OnlineTidalExploreFragment fragment = new OnlineTidalExploreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("url", url);
        bundle.putString("homeUrl", url);
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bundle.getString returns null for absent keys, so mTitle and type lose their "" defaults
     * when the caller did not supply them; the fields are set before the base class builds the
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            label = arguments.getString("label");
            url = arguments.getString("url");
            homeUrl = arguments.getString("homeUrl");
            mTitle = arguments.getString("title");
            type = arguments.getString("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Resets focus tracking, the retry map, the fetched-detail set and the adapter's per-row map
     * before requesting, so a reload after a filter, sort, button or refresh starts from page one
     * with no stale state. For example, after a filter, url becomes the stripped filter URL plus
     * its parameter, and the whole directory is fetched again.
     */
    @Override
    protected void initData() {
        focusPosition = 0;
        isFirstLoad = true;
        mRequestKeyMap.clear();
        mLoadDetailUrls.clear();
        if (mEntriesAdapter != null) mEntriesAdapter.clearAdapterMap();
        if (label.equals("into")) {
            mPresenter.getDirectoryContent(url);
            // Recorded so onForbidden can replay this URL with getDirectoryContent.
            mRequestKeyMap.put(url, "getDirectoryContent");
            mBackStack.add(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_list_padding;
    }

    /**
     * Binds this fragment as the view and mModel as the model, so presenter results come back
     * through the callbacks below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Each event carries a title as content; only events whose content matches mTitle are handled,
     * so several instances on screen react only to their own page.
     */
    @Subscribe
    public void onEvent(EventType event) {
        switch (event.getMessage()) {
            case "showFilterDialog":
                if (event.getContent().equals(mTitle)) {
                    if (mFilterBean != null) {
                        // The dialog returns the chosen filters grouped by key. The replace token
                        // is removed from the filter URL, then each group is appended as key:id,
                        // with ids joined by commas and groups joined by semicolons. For example,
                        // genre with ids a and b plus year with id c gives "genre:a,b;year:c", in
                        // the map's key order.
                        new BottomMusicFilterDialog(getContext(), mFilterBean, filters -> {
                            String url = mFilterBean.getUrl();
                            String replace = mFilterBean.getReplace();
                            url = url.replace(replace, "");
                            String param = "";
                            Set<String> set = filters.keySet();
                            int i = 0;
                            for (String key : set) {
                                i++;
                                StringBuilder builder = new StringBuilder();
                                builder.append(key);
                                builder.append(":");
                                List<OnlineFilterBean> value = filters.get(key);
                                for (int i1 = 0; i1 < value.size(); i1++) {
                                    OnlineFilterBean bean = value.get(i1);
                                    builder.append(bean.getId());
                                    // A comma goes only between ids: none for a single id and none
                                    // after the last one.
                                    if (value.size() > 1)
                                        if (value.size() - 1 != i1) {
                                            builder.append(",");
                                        }
                                }
                                // i counts groups handled so far, so every group except the last
                                // (where i equals the set size) ends with a semicolon.
                                if (set.size() > 1) {
                                    if (set.size() != i) {
                                        builder.append(";");
                                    }
                                }
                                param = param + builder;
                                Log.i("dev_a", "onFilterConfirm: param = " + param);
                            }
                            // Writes the field, not the local url that shadows it inside the
                            // lambda.
                            this.url = url + param;
                            isSortOrFilter = true;
                            initData();
                        }).show();
                    }
                }
                break;
            case "showSortDialog":
                if (event.getContent().equals(mTitle)) {
                    if (mSortBean != null) {
                        // The sort dialog hands back a complete URL, which replaces url as it is.
                        new BottomMusicSortDialog(getContext(), mSortBean, url -> {
                            this.url = url;
                            isSortOrFilter = true;
                            initData();
                        }).show();
                    }
                }
                break;
            // Answers a query by reposting the current filter and sort visibility, so a listener
            // can sync its controls without waiting for a new response.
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
        // The views come from mView, so this runs after the base class has inflated getLayoutId.
        recyclerView = mView.findViewById(R.id.rv_list);
        no_data = mView.findViewById(R.id.no_data);
        rootView = mView.findViewById(R.id.root_view);
        pbLoad = mView.findViewById(R.id.pb_load);
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mEntriesAdapter = new OnlineExploreEntriesAdapter(mContext);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);
        mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);
        mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
        // The attach listener drives detail loading and paging, so it is added before the adapter
        // starts producing rows.
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mEntriesAdapter);
    }

    /**
     * Opens the action list for one entry. Actions 100 to 102 play the entry's streams and pass
     * the action id through; 103 plays it into the chosen song list by id; 1 opens the artist and
     * 2 the album at the given URL; any other id is sent as a button URL, whose response arrives
     * in onClickButton.
     */
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = (entriesBean, image) ->
            new OnlineTrackActionsListDialog(mContext, entriesBean.getTitle(), image, entriesBean, false, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onEdit(String albumId) {

                }

                @Override
                public void onSelected(String url, int actionId, SongList songList) {
                    switch (actionId) {
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeanList = entriesBean.getStreams();
                            if (streamsBeanList != null && !streamsBeanList.isEmpty()) {
                                AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 0, "", entriesBean, streamsBeanList, false, actionId);
                            } else {
                                // An entry with no streams cannot be played, so its message is
                                // shown and a toast is raised instead.
                                showMessage(entriesBean.getMessage());
                                ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                            }
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), "", entriesBean.getUrl(), songList.getId());
                            break;
                        case 1:
                            startOnlineArtistActivity(url);
                            break;
                        case 2:
                            startOnlineAlbumActivity(url, "", true);
                            break;
                        default:
                            mPresenter.clickButton(url);
                            // Recorded so onForbidden can replay the button request.
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                    }
                }
            }).show();

    /**
     * Each row view's tag holds its adapter position. The first row (tag 0) loads extra content
     * for rows 0 and 1; any other row loads for the row after it, so row 4 attaching loads row 5.
     * When the attached row is second to last and more entries exist, the next page is requested:
     * with 20 rows, row 18 gives 19, which equals 20 minus 1.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Views without a tag are skipped; the cast below expects an Integer tag.
            if (view.getTag() == null) return;
            int i = (int) view.getTag();
            int tag = i + 1;
            if (tag == 1) {
                loadItemDetail(0);
                loadItemDetail(1);
            } else {
                loadItemDetail(tag);
            }
            if (focusPosition < tag) {
                focusPosition = tag;
                if (mOnlineRootBean.getContent() != null && mOnlineRootBean.getContent().getCollection() != null) {
                    // When the adapter already holds as many rows as the collection reports, all
                    // pages are loaded and paging stops.
                    if (mOnlineRootBean.getContent().getCollection().getSize() == mEntriesAdapter.getItemCount()) return;
                    if (view.getTag() != null) {
                        if (mEntriesAdapter.getItemCount() - 1 == tag) {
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
     * Checks entry kinds in order (directory, album or playlist, artist, track), and the first
     * match wins. Track-list directories open the album screen with the last argument true; other
     * directories open a nested directory screen labelled "into" so it loads that URL. Artwork is
     * picked at size 500.
     */
    OnlineExploreEntriesAdapter.OnMoreClickListener onMoreClickListener = (v, entriesBeans, position) -> {
        OnlineRootBean.ContentBean.EntriesBean entriesBean = entriesBeans.get(position);
        Log.i("dev_a", "onItemClickListener: entriesBean.id = " + entriesBean.getId());
        if (entriesBean.isDirectory()) {
            if (entriesBean.isTrackList()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl()))
                    startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), true);
            } else {
                String url = entriesBean.getUrl();
                Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                intent.putExtra("title", entriesBean.getTitle());
                intent.putExtra("label", "into");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
            if (!TextUtils.isEmpty(entriesBean.getUrl()))
                startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), false);
        } else if (entriesBean.isArtist()) {
            if (!TextUtils.isEmpty(entriesBean.getUrl()))
                startOnlineArtistActivity(v.findViewById(R.id.image), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
        } else if (entriesBean.isTrack()) {
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeanList = entriesBean.getStreams();
            if (streamsBeanList != null && !streamsBeanList.isEmpty()) {
                // Mix tracks go to mix playback with the entry's own pagination, behaviour and
                // message instead of the list player.
                if (entriesBean.isMix()) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean, entriesBean.getBehaviour(), entriesBean.getMessage());
                } else {
                    // The page number assumes 20 entries per page, so position 45 gives page 3.
                    // This listener, like the item and play listeners, passes the current url,
                    // which may carry sort or filter parameters.
                    AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), (position / 20) + 1, url, entriesBean, streamsBeanList, -1, false);
                }
            } else {
                showMessage(entriesBean.getMessage());
                ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
            }
        }
    };

    /**
     * Same dispatch as the more-click listener, except that plain directories need a non-empty URL
     * and also receive the "genre" type extra.
     */
    BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean> onItemClickListener = (v, entriesBeans, position) -> {
        OnlineRootBean.ContentBean.EntriesBean entriesBean = entriesBeans.get(position);
        Log.i("dev_a", "onItemClickListener: entriesBean.id = " + entriesBean.getId());
        if (entriesBean.isDirectory()) {
            if (entriesBean.isTrackList()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl()))
                    startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), true);
            } else {
                String url = entriesBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", url);
                    intent.putExtra("type", "genre");
                    startActivity(intent);
                }
            }
        } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
            if (!TextUtils.isEmpty(entriesBean.getUrl()))
                startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), false);
        } else if (entriesBean.isArtist()) {
            if (!TextUtils.isEmpty(entriesBean.getUrl()))
                startOnlineArtistActivity(v.findViewById(R.id.image), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
        } else if (entriesBean.isTrack()) {
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeanList = entriesBean.getStreams();
            if (streamsBeanList != null && !streamsBeanList.isEmpty()) {
                if (entriesBean.isMix()) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean, entriesBean.getBehaviour(), entriesBean.getMessage());
                } else {
                    // Page number as in the more-click listener: positions 0 to 19 give page 1, 20
                    // to 39 give page 2.
                    AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), (position / 20) + 1, url, entriesBean, streamsBeanList, -1, false);
                }
            } else {
                showMessage(entriesBean.getMessage());
                ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
            }
        }
    };

    /**
     * Plays a track inside a nested row. The mix decision and the pagination, behaviour and
     * message come from the parent row, not the track, and position is the index within the nested
     * list.
     */
    OnlineExploreEntriesAdapter.OnItemPlayMusicListener onPlayMusicListener = (parentEntriesBeans, entriesBeans, position) -> {
        Log.i("dev_b","首页歌曲列表url："+ parentEntriesBeans.getUrl());
        OnlineRootBean.ContentBean.EntriesBean entriesBean = entriesBeans.get(position);
        List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeanList = entriesBean.getStreams();
        if (streamsBeanList != null && !streamsBeanList.isEmpty()) {
            if (parentEntriesBeans.isMix()) {
                AirAbleOnlinePlayTool.playAirAbleMixMusic(parentEntriesBeans.getPagination(), entriesBean, parentEntriesBeans.getBehaviour(), parentEntriesBeans.getMessage());
            } else {
                AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), (position / 20) + 1, url, entriesBean, streamsBeanList, -1, false);
            }
        } else {
            showMessage(entriesBean.getMessage());
            ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
        }
    };


    /**
     * Handles taps inside grid rows; a position of -1 carries no item and is ignored. Unlike the
     * other listeners, it skips the empty-URL checks, opens albums and playlists with the last
     * argument true, and does nothing for tracks.
     */
    OnlineExploreEntriesAdapter.OnItemEntriesGrideClickListener onItemEntriesGrideClickListener = (v, entriesBeans, position) -> {
        if (position == -1) {
            return;
        }
        OnlineRootBean.ContentBean.EntriesBean entriesBean = entriesBeans.get(position);
        Log.i("dev_a", "onItemEntriesGrideClick: entriesBean.id = " + entriesBean.getId());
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
                    intent.putExtra("type", "genre");
                    startActivity(intent);
                }
            }
        } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
            startOnlineAlbumActivity(v.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), true);
        } else if (entriesBean.isArtist()) {
            startOnlineArtistActivity(v.findViewById(R.id.image), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
        } else if (entriesBean.isTrack()) {

        } else {
            // An entry of no known kind only shows its id as a toast.
            ZalnorelTool.toast(getContext(), entriesBean.getId().toString());
        }
    };

    /**
     * Rows whose title contains "genres" or "moods" in any case, or is exactly "Recently Played",
     * and that have a URL, get their content through getHomeDirectoryContent, once per URL. For
     * example, index 3 titled "Top Genres" lowercases to a match and is fetched. An index past the
     * list end, or any other row, falls through to the focus step.
     */
    private void loadItemDetail(int index) {
        boolean isRequestDetail = true;
        if (mEntriesAdapter.getList().size() > index) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = mEntriesAdapter.getList().get(index);
            if (entriesBean.getTitle().toLowerCase().contains("genres") ||
                    entriesBean.getTitle().toLowerCase().contains("moods") ||
                    entriesBean.getTitle().equals("Recently Played")) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    isRequestDetail = false;
                    if (!mLoadDetailUrls.contains(entriesBean.getUrl())) {
                        mPresenter.getHomeDirectoryContent(index, entriesBean.getUrl());
                        mLoadDetailUrls.add(entriesBean.getUrl());
                        // Recorded so onForbidden can find the row by URL and replay the request.
                        mRequestKeyMap.put(entriesBean.getUrl(), "getHomeDirectoryContent");
                    }
                }
            }
        }
        if (isRequestDetail) {
            // Posted so it runs after pending layout, when the first child can exist. If there is
            // no child yet, getChildAt returns null and the exception is caught.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(type, "genre")) {
                        try {
                            // After a filter or sort reload, the first pass only clears the flag.
                            // isFirstLoad stays true, so a later pass can still move focus.
                            if (isSortOrFilter) {
                                isSortOrFilter = false;
                            }else if (isFirstLoad) {
                                recyclerView.getLayoutManager().getChildAt(0).requestFocus();
                                isFirstLoad = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * Reads the next URL from the newest page; a missing pagination or an empty next URL means the
     * last page has been loaded, and nothing is requested.
     */
    private void loadMore() {
        OnlineRootBean.ContentBean.PaginationBean paginationBean = mOnlineRootBean.getContent().getPagination();
        if (paginationBean != null) {
            String nextUrl = paginationBean.getNext();
            if (!TextUtils.isEmpty(nextUrl)) {
                mPresenter.getDirectoryMoreContent(nextUrl);
                mRequestKeyMap.put(nextUrl, "getDirectoryMoreContent");
            }
        }
    }


    /**
     * Focuses the first row once per load and returns true only when it scheduled that focus.
     * isFirstLoad is cleared at once, before the posted task runs, so a second call in the same
     * frame returns false and posts nothing more.
     */
    @Override
    public boolean setIndexZeroFocus() {
        super.setIndexZeroFocus();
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

    /**
     * A response counts as logged in when it carries a logout action; only then is the list
     * replaced, so a logged-out response leaves the current rows.
     */
    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        boolean isLogin = onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null;
        if (isLogin) {
            mOnlineRootBean = onlineRootBean;
            mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
        }
    }

    /**
     * Takes the first OAuth button's URL, fills its %return% placeholder with a fixed return
     * address, asks the presenter for the web login URL, and records the request for retry.
     */
    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        String url = tidalLoginBean.getOauth().getButtons().get(0).getUrl().replace("%return%", "http://vendor.example");
        mPresenter.getLoginWebUrl(url);
        mRequestKeyMap.put(url, "getLoginWebUrl");
    }

    /**
     * Opens the web login screen for its result under request code 100, with a right-in, left-out
     * transition.
     */
    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean urlBean) {
        Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
        intent.putExtra("url", urlBean.getUrl());
        startActivityForResult(intent, 100);
        getLifecycleActivity().overridePendingTransition(R.anim.es_right_in, R.anim.es_left_out);
    }

    /**
     * A response whose id contains "redirect" is ignored entirely, leaving filter, sort and list
     * as they were. Otherwise the filter and sort visibility is posted on every response, and the
     * entries replace the list; an empty list leaves no_data as it was.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        if (!onlineRootBean.getId().contains("redirect")) {
            showMessage(onlineRootBean);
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
                mOnlineRootBean = onlineRootBean;
                List<OnlineRootBean.ContentBean.EntriesBean> entriesBeanList = onlineRootBean.getContent().getEntries();
                if (entriesBeanList.size() > 0) {
                    no_data.setVisibility(View.GONE);
                }
                mEntriesAdapter.setList(entriesBeanList);
            }
        }
    }

    /**
     * Appends the next page. Storing this response moves the pagination forward for the following
     * loadMore.
     */
    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {
        mOnlineRootBean = onlineRootBean;
        mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());
    }

    /**
     * index is the row position sent with the request. A response without a URL is dropped. The
     * update is posted to run after pending layout, and a response with no content marks that row
     * as empty.
     */
    @Override
    public void onGetHomeDirectoryContent(int index, OnlineRootBean onlineRootBean) {
        if (onlineRootBean.getUrl() != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (onlineRootBean.getContent() != null) {
                        mEntriesAdapter.setExploreAdapterData(index, onlineRootBean);
                    } else {
                        mEntriesAdapter.setExploreAdapterNullData(index);
                    }
                }
            });
        }
    }

    /**
     * Buttons with a "playlist-selection" id open the add-to-song-list dialog. Picking a list
     * sends the button URL plus ?playlist= and the chosen value; entering a name sends ?title= and
     * the text, for example "<button url>?playlist=7". Both are recorded for retry. Any other
     * button reloads the list.
     */
    @Override
    public void onClickButton(OnlineAlbumButtonBean buttonBean) {
        showMessage(buttonBean);
        if (buttonBean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = buttonBean.getFields();
            new OnlineAddToSongListDialog(mContext, fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url) {
                    String s = buttonBean.getUrl() + "?playlist=" + url;
                    mPresenter.clickButton(s);
                    mRequestKeyMap.put(s, "clickButton");
                }

                @Override
                public void onEdit(String edit) {
                    String s = buttonBean.getUrl() + "?title=" + edit;
                    mPresenter.clickButton(s);
                    mRequestKeyMap.put(s, "clickButton");
                }
            }).show();
        } else {
            initData();
        }
    }

    @Override
    public void onGetMusicInfo(OnlineAlbumButtonBean buttonBean) {

    }


    /**
     * Counts forbidden responses since the last onResume; past ten, retries stop until the
     * fragment resumes.
     */
    private long errorCount;

    @Override
    public void onResume() {
        super.onResume();
        errorCount = 0;
    }

    /**
     * Refresh scrolls to the top and reloads through scrollToTop.
     */
    @Override
    public void reFresh() {
        super.reFresh();
        scrollToTop();
    }

    /**
     * After 200 ms, scrolls to the first row and reruns initData, which resets paging, detail
     * fetches and focus.
     */
    public void scrollToTop() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                OnlineTidalExploreFragment.this.initData();
            }
        }, 200);
    }

    /**
     * Looks up which presenter method issued the URL and replays it after 200 ms. The count rises
     * before the check, so errors 1 to 10 are retried and the 11th onward are not. A URL with no
     * recorded method, or an unknown one, is not retried.
     */
    @Override
    public void onForbidden(long code, String msg, String url) {
        super.onForbidden(code, msg, url);
        String mothod = mRequestKeyMap.get(url);
        errorCount++;
        if (errorCount > 10) return;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mothod)) {
                    switch (mothod) {
                        case "getDirectoryContent":
                            mPresenter.getDirectoryContent(url);
                            break;
                        case "clickButton":
                            mPresenter.clickButton(url);
                            break;
                        case "getLoginWebUrl":
                            mPresenter.getLoginWebUrl(url);
                            break;
                        case "getHomeDirectoryContent":
                            // Home-detail retries find the row index again by matching URLs in the
                            // current list; if no row matches, nothing is sent.
                            List<OnlineRootBean.ContentBean.EntriesBean> rows = mEntriesAdapter.getList();
                            for (int i = 0; i < rows.size(); i++) {
                                if (url.equals(rows.get(i).getUrl())) {
                                    mPresenter.getHomeDirectoryContent(i, url);
                                    break;
                                }
                            }
                            break;
                        case "getDirectoryMoreContent":
                            mPresenter.getDirectoryMoreContent(url);
                            break;
                    }
                }
            }
        }, 200);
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
     * The message is not used; the inline progress bar is shown instead of a dialog.
     */
    @Override
    public void startProgressDialog(String message) {
        if (pbLoad != null)
            pbLoad.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the bar after one second, so a fast response still leaves it visible for a moment; the
     * null check covers calls made before initView.
     */
    @Override
    public void stopProgressDialog() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pbLoad != null)
                    pbLoad.setVisibility(View.GONE);
            }
        }, 1000);
    }
}
