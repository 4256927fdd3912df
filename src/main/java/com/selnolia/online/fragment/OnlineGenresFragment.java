/*
 * Shows a four-column grid of directory entries loaded from a URL and pages further entries in as
 * the user scrolls. Tapping an entry opens an album, playlist, artist or sub-directory screen, or
 * plays a track. initData asks the presenter for the first page when the label is "into", and
 * onGetDirectoryContent stores the response, replaces the adapter list and posts EventBus events,
 * tagged with mTitle, saying whether the filter and sort controls should show. Filter and sort
 * dialogs open on EventBus events carrying the same title, and confirming one rewrites url and
 * calls initData again. Requests are recorded in mRequestKeyMap by URL with their presenter method
 * name, so onForbidden can send them again.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.online.R;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.online.activity.OnlineDirectoryActivity;
import com.selnolia.online.activity.OnlineLoginWebActivity;
import com.selnolia.online.adapter.OnlineHomeGenresAdapter;
import com.selnolia.online.dialog.BottomMusicFilterDialog;
import com.selnolia.online.dialog.BottomMusicSortDialog;
import com.selnolia.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineGenresFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView {

    /**
     * initData loads a directory only when this equals "into".
     */
    private String label;
    /**
     * URL of the list now requested; filter and sort confirmations overwrite it, and track
     * playback passes it on as the list source.
     */
    private String url;
    private String genresUrl;
    /**
     * initData appends the URL it loads each time it requests a directory.
     */
    private List<String> mBackStack = new ArrayList<>();
    private List<String> mLoadDetailUrls = new ArrayList<>();
    private OnlineHomeGenresAdapter mEntriesAdapter;
    /**
     * Latest directory response; paging reads its collection size and pagination link, and track
     * clicks read isMix, behaviour and message from it.
     */
    private OnlineRootBean mOnlineRootBean;
    private RecyclerView recyclerView;
    private LinearLayout no_data;
    private View rootView;
    private ProgressBar pbLoad;
    /**
     * Highest 1-based child position seen attaching so far; only a higher position can trigger
     * paging, so scrolling back over items already seen sends no request.
     */
    private double focusPosition;
    /**
     * EventBus events whose content differs from this title are ignored, and events this fragment
     * posts carry it so receivers can tell sources apart.
     */
    private String mTitle = "";
    /**
     * Filter and sort descriptions from a directory response; while null, the matching dialog is
     * not opened and "setFilterOrSort" reports the control as hidden.
     */
    private OnlineRootBean.ContentBean.FilterBean mFilterBean;
    private OnlineRootBean.ContentBean.SortBean mSortBean;

    /**
     * url and genresUrl start equal. Filter and sort confirmations later overwrite url, while
     * genresUrl keeps the first URL.
     */
    public static OnlineGenresFragment newInstance(String label, String url, String title) {
        OnlineGenresFragment subFragment = new OnlineGenresFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("url", url);
        bundle.putString("genresUrl", url);
        bundle.putString("title", title);
        subFragment.setArguments(bundle);
        return subFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Copies the arguments written by newInstance into fields before delegating; with no
        // arguments the fields keep their defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            label = bundle.getString("label");
            url = bundle.getString("url");
            genresUrl = bundle.getString("genresUrl");
            mTitle = bundle.getString("title");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Resetting focusPosition lets the attach listener page the new list from its start, and
        // isFirstLoad lets setIndexZeroFocus focus the first cell again.
        focusPosition = 0;
        isFirstLoad = true;
        // Clearing the map drops URLs from the previous list so onForbidden no longer replays
        // them.
        mRequestKeyMap.clear();
        mLoadDetailUrls.clear();
        if (label.equals("into")) {
            mPresenter.getDirectoryContent(url);
            // Recording the URL with its method name is what lets onForbidden reissue this
            // request.
            mRequestKeyMap.put(url, "getDirectoryContent");
            mBackStack.add(url);
        }

    }

    /**
     * Pages in more entries when a cell near the end attaches. The view tag is read as an int
     * index and shifted to 1-based, and loadMore fires when that equals itemCount - 1, so on the
     * second-to-last cell. For example, with 40 items, tag 38 gives position 39, which equals 40 -
     * 1, so the next page is requested. Once the collection size reported by the response equals
     * the adapter count, every entry is loaded and nothing more is requested.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            int position = ((int) view.getTag()) + 1;
            if (focusPosition < position) {
                focusPosition = position;
                if (mOnlineRootBean.getContent() != null && mOnlineRootBean.getContent().getCollection() != null) {
                    if (mOnlineRootBean.getContent().getCollection().getSize() == mEntriesAdapter.getItemCount()) {
                        return;
                    }
                    if (view.getTag() != null && mEntriesAdapter.getItemCount() - 1 == position) {
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_list_padding;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Subscribe
    public void onEvent(EventType eventType) {
        // Each case acts only when the event content equals this fragment's title.
        switch (eventType.getMessage()) {
            case "showFilterDialog":
                if (eventType.getContent().equals(mTitle)) {
                    if (mFilterBean != null) {
                        new BottomMusicFilterDialog(getContext(), mFilterBean, new BottomMusicFilterDialog.OnFilterConfirmListener() {
                            @Override
                            public void onFilterConfirm(HashMap<String, List<OnlineFilterBean>> filterMap) {
                                // Builds the filter URL: the base URL with its replace token
                                // removed, then each selected key written as "key:id1,id2", with
                                // ";" between keys. For example, genre → [a, b] and mood → [c]
                                // gives base + "genre:a,b;mood:c". Key order follows the HashMap's
                                // iteration, not the order of selection.
                                String baseUrl = mFilterBean.getUrl();
                                baseUrl = baseUrl.replace(mFilterBean.getReplace(), "");
                                String url = "";
                                Set<String> keySet = filterMap.keySet();
                                int keyIndex = 0;
                                for (String key : keySet) {
                                    keyIndex++;
                                    StringBuilder res = new StringBuilder();
                                    res.append(key).append(":");
                                    List<OnlineFilterBean> filterBeans = filterMap.get(key);
                                    for (int i = 0; i < filterBeans.size(); i++) {
                                        res.append(filterBeans.get(i).getId());
                                        // A comma goes between ids only, never after the last one.
                                        if (filterBeans.size() > 1 && filterBeans.size() - 1 != i) {
                                            res.append(",");
                                        }
                                    }
                                    // keyIndex counts the keys written so far, so the semicolon is
                                    // left off after the final key.
                                    if (keySet.size() > 1 && keySet.size() != keyIndex) {
                                        res.append(";");
                                    }
                                    url += res;
                                }

                                url = baseUrl + url;
                                // Assigns the field, not the local shadowing it, and then reloads
                                // from the first page with the filtered URL.
                                OnlineGenresFragment.this.url = url;
                                initData();
                            }
                        }).show();
                    }
                }
                break;
            case "showSortDialog":
                if (eventType.getContent().equals(mTitle)) {
                    if (mSortBean != null) {
                        new BottomMusicSortDialog(getContext(), mSortBean, new BottomMusicSortDialog.OnSortConfirmListener() {
                            @Override
                            public void onSortConfirm(String url) {
                                // The sort dialog supplies the complete URL, which replaces the
                                // current one before reloading.
                                OnlineGenresFragment.this.url = url;
                                initData();
                            }
                        }).show();
                    }
                }
                break;
            case "setFilterOrSort":
                if (mTitle.equals(eventType.getContent())) {
                    // Answers a host's query with the current visibility, based on whether each
                    // bean is held.
                    EventBus.getDefault().post(new EventType("setFilterVisibility", mFilterBean != null, mTitle));
                    EventBus.getDefault().post(new EventType("setSortVisibility", mSortBean != null, mTitle));
                }
                break;
        }
    }

    @Override
    public void reFresh() {
        // After the superclass refresh, scrollToTop also reloads the list.
        super.reFresh();
        scrollToTop();
    }

    public void scrollToTop() {
        // Runs 200 ms later, then scrolls to the top and reloads through initData; the null check
        // covers a view not yet built.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                initData();
            }
        }, 200);
    }

    @Override
    public void initView() {
        recyclerView = mView.findViewById(R.id.rv_list);
        no_data = mView.findViewById(R.id.no_data);
        rootView = mView.findViewById(R.id.root_view);
        pbLoad = mView.findViewById(R.id.pb_load);
        // Four columns, with 43 dp side padding and 150 dp bottom padding so the last rows can
        // scroll clear of the screen edge.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        recyclerView.setPadding(DensityUtil.dp2px(requireContext(), 43), 0, DensityUtil.dp2px(requireContext(), 43), DensityUtil.dp2px(requireContext(), 150));
        mEntriesAdapter = new OnlineHomeGenresAdapter();
        mEntriesAdapter.setType(1);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);

        recyclerView.setAdapter(mEntriesAdapter);
    }

    private void loadMore() {
        // With no pagination or an empty next link no request is made, which is how paging stops.
        OnlineRootBean.ContentBean.PaginationBean pagination = mOnlineRootBean.getContent().getPagination();
        if (pagination != null) {
            String nextUrl = pagination.getNext();
            if (!TextUtils.isEmpty(nextUrl)) {
                mPresenter.getDirectoryMoreContent(nextUrl);
                // Recorded under the next-page URL so a rejected page load is retried as a page
                // load, not as a fresh directory load.
                mRequestKeyMap.put(nextUrl, "getDirectoryMoreContent");
            }
        }
    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        // The response replaces the list only when it offers a logout action.
        boolean showLogout = onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null;
        if (showLogout) {
            mOnlineRootBean = onlineRootBean;
            mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
        }
    }

    @Override
    public void onLogin(TidalLoginBean onlineContent) {
        // Uses the first OAuth button, replaces its %return% placeholder with a fixed return
        // address, and asks the presenter for the web login URL.
        String loginUrl = onlineContent.getOauth().getButtons().get(0).getUrl();
        String replaceUrl = loginUrl.replace("%return%", "http://return.example");
        mPresenter.getLoginWebUrl(replaceUrl);
        mRequestKeyMap.put(replaceUrl, "getLoginWebUrl");
        Log.i("OnlineGenres", "onLogin: " + onlineContent.toString());
    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean onlineWebLoginUrlBean) {
        Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
        intent.putExtra("url", onlineWebLoginUrlBean.getUrl());
        // Opens the login web page with request code 100.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        String id = onlineRootBean.getId();
        // Responses whose id contains "redirect" are dropped entirely: no list change and no
        // visibility events.
        if (!id.contains("redirect")) {
            no_data.setVisibility(View.GONE);
            showMessage(onlineRootBean);
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getFilter() != null) {
                mFilterBean = onlineRootBean.getContent().getFilter();
                EventBus.getDefault().post(new EventType("setFilterVisibility", true, mTitle));
            } else {
                EventBus.getDefault().post(new EventType("setFilterVisibility", false, mTitle));
            }
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getSort() != null) {
                mSortBean = onlineRootBean.getContent().getSort();
                EventBus.getDefault().post(new EventType("setSortVisibility", true, mTitle));
            } else {
                EventBus.getDefault().post(new EventType("setSortVisibility", false, mTitle));
            }
            // The list is replaced only when the response has entries; otherwise the previous
            // entries stay on screen.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getEntries() != null) {
                mOnlineRootBean = onlineRootBean;
                mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
            }
        }
    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {
        // Appends rather than replaces, and keeps the newest page's response so the next
        // pagination link and collection size come from it.
        mOnlineRootBean = onlineRootBean;
        mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());
    }

    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {
        showMessage(onlineAlbumButtonBean);
        String id = onlineAlbumButtonBean.getId();
        // Ids containing "playlist-selection" open a dialog. Picking a playlist sends the button
        // URL with "?playlist=" and its id, and entering a title sends it with "?title=" and that
        // title. Each URL is recorded for retry.
        if (id.contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fieldsBeans = onlineAlbumButtonBean.getFields();
            new OnlineAddToSongListDialog(mContext, fieldsBeans, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onSelected(String id) {
                    String url = onlineAlbumButtonBean.getUrl() + "?playlist=" + id;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onEdit(String title) {
                    String url = onlineAlbumButtonBean.getUrl() + "?title=" + title;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            }).show();
        } else {
            onlineAlbumButtonBean.getContext().getActions();
        }
    }

    @Override
    public void onGetHomeDirectoryContent(int totalSize, OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetMusicInfo(OnlineAlbumButtonBean onlineMediaInfoBean) {

    }

    /**
     * Routes a tapped entry by its kind, and entries with an empty URL do nothing. A track-list
     * directory opens the album screen with the last flag true, while other directories open a new
     * directory activity labelled "into" so that screen loads its content. Non-directory albums
     * and playlists open the album screen with the flag false, artists open the artist screen, and
     * tracks play only when they have streams.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View itemView, List<OnlineRootBean.ContentBean.EntriesBean> datas, int position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = datas.get(position);
            if (entriesBean.isDirectory()) {
                if (entriesBean.isTrackList()) {
                    if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                        String image = OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true);
                        startOnlineAlbumActivity(itemView.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), image, true);
                    }
                } else {
                    String directoryUrl = entriesBean.getUrl();
                    if (!TextUtils.isEmpty(directoryUrl)) {
                        Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                        intent.putExtra("title", entriesBean.getTitle());
                        intent.putExtra("label", "into");
                        intent.putExtra("url", directoryUrl);
                        intent.putExtra("type", "genre");
                        startActivity(intent);
                    }
                }
            } else {
                if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                    if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                        String image = OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true);
                        startOnlineAlbumActivity(itemView.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), image, false);
                    }
                } else if (entriesBean.isArtist()) {
                    if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                        String image = OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true);
                        startOnlineArtistActivity(itemView.findViewById(R.id.image), entriesBean.getUrl(), image);
                    }
                } else if (entriesBean.isTrack()) {
                    List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                    if (streams != null && !streams.isEmpty()) {
                        // Mix lists play through the mix path using the response's pagination,
                        // behaviour and message; other lists pass the page of the tapped item.
                        if (mOnlineRootBean.isMix()) {
                            AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), entriesBean, mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                        } else {
                            // 1-based page of the clicked item, 20 entries per page
                            int trackNumber = 1 + position / 20;
                            // url is the URL of the list currently shown. For example, position 45
                            // gives page 3.
                            AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), trackNumber, url, entriesBean, streams, -1, false);
                        }
                    } else {
                        // A track without streams shows the entry's message and a toast saying it
                        // cannot be played.
                        showMessage(entriesBean.getMessage());
                        ZalnorelTool.toast(getLifecycleActivity(), getString(R.string.es_msg_current_music_cannot_be_played));
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Restores the retry allowance each time the fragment resumes.
        errorCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Number of forbidden responses since the last resume.
     */
    private long errorCount;

    @Override
    public void onForbidden(long forbiddenTime, String id, String url) {
        super.onForbidden(forbiddenTime, id, url);
        // The URL is looked up to find which presenter method sent it; a URL that is not in the
        // map is counted but not retried.
        String method = mRequestKeyMap.get(url);
        // Retry the rejected request, at most 10 times until the next resume
        errorCount++;
        // Calls one to ten are retried, and from the eleventh on the method returns at once.
        if (errorCount > 10) {
            return;
        }
        if (!TextUtils.isEmpty(method)) {
            switch (method) {
                case "getDirectoryContent":
                    mPresenter.getDirectoryContent(url);
                    break;
                case "getHomeDirectoryContent":
                    // Home directory requests are resent with 0 as their first argument.
                    mPresenter.getHomeDirectoryContent(0, url);
                    break;
                case "getDirectoryMoreContent":
                    mPresenter.getDirectoryMoreContent(url);
                    break;
                case "clickButton":
                    mPresenter.clickButton(url);
                    break;
                case "getLoginWebUrl":
                    mPresenter.getLoginWebUrl(url);
                    break;
            }
        }
    }

    @Override
    public void showErrorTip(String text) {
        ZalnorelTool.toast(mContext, text);
    }

    @Override
    public void startProgressDialog(String text) {
        if (pbLoad != null) {
            pbLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopProgressDialog() {
        // The bar is hidden one second after loading stops, not at once.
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
     * True from each initData until setIndexZeroFocus has moved focus once.
     */
    private boolean isFirstLoad = true;

    @Override
    public boolean setIndexZeroFocus() {
        // Posting defers the focus request until the list has laid out. If there is no child at
        // index 0 yet, the exception is caught and printed. Returns true only on the call that
        // schedules the focus.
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
