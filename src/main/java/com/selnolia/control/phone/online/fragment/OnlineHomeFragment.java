/*
 * Shows one page of an online music directory as a list of rows, and each row can hold nested
 * items that are fetched separately. initData starts a request through the presenter, and the
 * presenter answers through the OnlineIView callbacks, which fill the adapter and show or hide the
 * filter, search and sort buttons. As rows attach to the window, a listener requests the detail
 * for the following row and asks for the next page when the list end is reached. Each request URL
 * is recorded in mRequestKeyMap with the presenter method that sent it, so onForbidden can resend
 * it. Clicks in the adapter either start playback or open other pages, as activities or as added
 * fragments depending on the host activity.
 */
package com.selnolia.control.phone.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.selnolia.control.phone.online.activity.OnlineDirectoryActivity;
import com.selnolia.control.phone.online.activity.OnlineLoginWebActivity;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.selnolia.control.phone.online.activity.OnlineSearchActivity;
import com.selnolia.control.phone.online.adapter.OnlineEntriesAdapter;
import com.selnolia.control.phone.online.adapter.OnlineHomeEntriesAdapter;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.selnolia.control.phone.online.dialog.BottomMusicFilterDialog;
import com.selnolia.control.phone.online.dialog.BottomMusicSortDialog;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.selnolia.control.phone.online.rp.view.MyEventRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Page state lives in fields shared by the click handlers, the attach listener and the presenter
 * callbacks. initData resets most of it, so a reload starts from an empty adapter with no recorded
 * requests.
 */
public class OnlineHomeFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener {
    private MyListItemDecoration myListItemDecoration;
    private String label;
    private String url;
    private String homeUrl;
    private boolean isSearch;
    private MyEventRecyclerView recyclerView;
    private OnlineHomeEntriesAdapter mEntriesAdapter;
    private RelativeLayout filter;
    private RelativeLayout search;
    private RelativeLayout sort;
    private LinearLayout no_data;
    /**
     * URLs of rows whose detail has already been requested, so scrolling a row out and back in
     * does not send the same request twice. initData clears it, which lets a reload fetch row
     * details again.
     */
    private List<String> mLoadDetailUrls = new ArrayList<>();
    /**
     * Last page response from the presenter. Its title drives the row skipping rules in
     * loadItemDetail and its pagination gives the next page URL. It is null after initData until
     * content arrives, and the attach listener does nothing while it is null.
     */
    private OnlineRootBean mOnlineRootBean;
    /**
     * The filter, search and sort descriptors from the latest response. Each is set only when a
     * response carries one. When a later response lacks it, the field keeps its old value but the
     * matching button is hidden, so its click handler cannot run.
     */
    private OnlineRootBean.ContentBean.FilterBean mFilterBean;
    private OnlineRootBean.ContentBean.SearchBean mSearchBean;
    private OnlineRootBean.ContentBean.SortBean mSortBean;
    private boolean needUpdate = false;
    private boolean hasInitData = false;

    /**
     * Counts refused requests since the last onResume. onForbidden stops retrying once the count
     * passes 10.
     */
    private int errorCount = 0;

    /**
     * A single entry passed in by the serializable newInstance. When it is set and the page is not
     * a directory load, initData shows just this entry instead of requesting content.
     */
    private OnlineRootBean.ContentBean.EntriesBean homeEntriesBean = null;

    /**
     * Set only by the newInstance overload that takes a FragmentManager. switchFragment uses it to
     * pick the container that new fragments are added to.
     */
    private boolean isFavCenter = false;

    /**
     * The URL given at creation. url changes when a filter, sort or search is applied, but baseUrl
     * stays fixed and is the key under which SPUtil stores the chosen sort or filter URL.
     */
    private String baseUrl = "";

    /**
     * Builds a plain page, with homeUrl starting equal to url. Later, whether homeUrl contains
     * "collection" decides pull-to-refresh and where the attach listener is installed.
     */
    public static OnlineHomeFragment newInstance(String label, String url) {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("url", url);
        args.putString("homeUrl", url);
        OnlineHomeFragment fragment = new OnlineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the same kind of page but marked with isfav, so navigation from it adds fragments to
     * the inner container. It is also given the FragmentManager that switchFragment will use.
     */
    public static OnlineHomeFragment newInstance(String label, String url, FragmentManager fragmentsManager) {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("url", url);
        args.putString("homeUrl", url);
        args.putBoolean("isfav", true);
        OnlineHomeFragment fragment = new OnlineHomeFragment();
        fragment.setArguments(args);
        fragment.setFragmentManager(fragmentsManager);
        return fragment;
    }

    /**
     * Builds a search results page. The isSearch flag makes cleanList fill in missing titles from
     * each entry's first contains value.
     */
    public static OnlineHomeFragment newInstanceSearch(String label, String url) {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("url", url);
        args.putString("homeUrl", url);
        args.putBoolean("isSearch", true);
        OnlineHomeFragment fragment = new OnlineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a page from one entry with no URL or homeUrl. initData then skips the directory
     * request and shows that entry, and initView applies the non-collection list setup.
     */
    public static OnlineBaseFragment newInstance(String label, OnlineRootBean.ContentBean.EntriesBean entriesBean) {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putSerializable("entriesBean", entriesBean);
        OnlineHomeFragment fragment = new OnlineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        myListItemDecoration = new MyListItemDecoration(getContext());
        // Arguments are copied into fields before super.onCreate is called. A fragment created
        // without arguments keeps a null label and url.
        Bundle arguments = getArguments();
        if (arguments != null) {
            label = arguments.getString("label");
            url = arguments.getString("url");
            // baseUrl records the URL as passed in, before initData swaps url for a saved sort or
            // filter URL.
            baseUrl = url;
            homeUrl = arguments.getString("homeUrl");
            isSearch = arguments.getBoolean("isSearch");
            homeEntriesBean = (OnlineRootBean.ContentBean.EntriesBean) arguments.getSerializable("entriesBean");
            isFavCenter = arguments.getBoolean("isfav", false);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds the page from scratch. It clears the recorded requests and the fetched row URLs,
     * resets focusPosition so paging is tracked again from the top, and installs a fresh adapter
     * with every listener. It runs when the fragment is shown again, on pull-to-refresh, on the
     * refresh button, after a filter or sort is confirmed and after most button replies.
     */
    @Override
    protected void initData() {
        hasInitData = true;
        focusPosition = 0;
        mRequestKeyMap.clear();
        mLoadDetailUrls.clear();
        mOnlineRootBean = null;
        // A new adapter is made on each call, so rows and any nested row data from the previous
        // load are dropped rather than merged.
        mEntriesAdapter = new OnlineHomeEntriesAdapter(mContext);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);
        mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);
        mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
        recyclerView.setAdapter(mEntriesAdapter);
        // Collection pages attach the prefetch listener here, because initView attaches it only
        // for non-collection pages. Each initData call removes the decoration and the listener
        // before adding them again, so neither piles up.
        if (homeUrl != null && homeUrl.contains("collection")) {
            recyclerView = mView.findViewById(R.id.rv_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recyclerView.removeItemDecoration(myListItemDecoration);
            recyclerView.addItemDecoration(myListItemDecoration);
            recyclerView.removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
            recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        }
        // label must be non-null here. A page labelled "into" with a URL requests directory
        // content. Otherwise a page made from a single entry shows that entry directly, and any
        // other page leaves the fresh adapter empty.
        if (label.equals("into") && !TextUtils.isEmpty(url)) {
            // url becomes what SPUtil returns for baseUrl, so a sort or filter saved earlier for
            // this page is the URL that is actually requested.
            url = SPUtil.getSortUrl(mContext, baseUrl, baseUrl);
            mPresenter.getDirectoryContent(url);
            // The method name is recorded under the exact URL sent, which is the key onForbidden
            // looks up to resend it.
            mRequestKeyMap.put(url, "getDirectoryContent");
        } else if (homeEntriesBean != null) {
            mEntriesAdapter.setList(cleanList(Collections.singletonList(homeEntriesBean)));
            mView.findViewById(R.id.no_data).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the retry budget that onForbidden counts down.
        errorCount = 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads the whole page through initData and discards the list
        // shown before the page was hidden.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_tidal;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model, so its results come back through
        // the OnlineIView callbacks. It then resets MusicManager for the current device.
        mPresenter.setVM(this, mModel);
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        recyclerView = mView.findViewById(R.id.rv_list);
        filter = mView.findViewById(R.id.filter);
        search = mView.findViewById(R.id.search);
        sort = mView.findViewById(R.id.sort);
        no_data = mView.findViewById(R.id.no_data);
        // With no URL and no entry there is nothing to load, so the empty state is shown at once.
        if(TextUtils.isEmpty(url) && homeEntriesBean == null) {
            no_data.setVisibility(View.VISIBLE);
        }
        mView.findViewById(R.id.refresh).setOnClickListener(this);
        SmartRefreshLayout srl_refresh = (SmartRefreshLayout) mView.findViewById(R.id.srl_refresh);
        // Pull-to-refresh is enabled only for collection pages. Load-more through the layout is
        // off, because paging is driven by the attach listener instead.
        srl_refresh.setEnableRefresh((homeUrl != null && homeUrl.contains("collection")));
        srl_refresh.setEnableLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        classicsHeader.setEnableLastTime(false);
        srl_refresh.setRefreshHeader(classicsHeader);
        srl_refresh.setOnRefreshListener(refreshLayout -> {
            initData();
            // finishRefresh runs right after initData returns, so the header closes before the new
            // content has arrived, since that content comes back asynchronously.
            srl_refresh.finishRefresh();
        });

        // For non-collection pages the layout manager, decoration and listeners are set here. An
        // adapter is created only when none exists yet, and initData installs a fresh one of its
        // own when it runs.
        if ((homeUrl == null || !homeUrl.contains("collection"))) {
            if (mEntriesAdapter == null) {
                mEntriesAdapter = new OnlineHomeEntriesAdapter(mContext);
            }
            recyclerView = mView.findViewById(R.id.rv_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recyclerView.removeItemDecoration(myListItemDecoration);
            recyclerView.addItemDecoration(myListItemDecoration);
            mEntriesAdapter.setOnItemClickListener(onItemClickListener);
            mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
            mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);
            mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);
            mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
            // Attaching this listener is what drives row detail loading and paging on
            // non-collection pages.
            recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
            recyclerView.setAdapter(mEntriesAdapter);
        }

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until a response has supplied a filter descriptor. While
                // the dialog is open, the button shows the theme's selected colour and icon, and
                // the dismiss listener puts back the default ones.
                if(mFilterBean != null) {
                    TextView filter_title = filter.findViewById(R.id.filter_title);
                    filter_title.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_main_color));
                    ImageView filter_image = filter.findViewById(R.id.filter_image);
                    filter_image.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_selected));
                    BottomMusicFilterDialog bottomMusicFilterDialog = new BottomMusicFilterDialog(filter, getContext(), mFilterBean, new BottomMusicFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirm(HashMap<String, List<OnlineFilterBean>> codeMap) {
                            // Builds the filter query from the selected options and appends it to
                            // the descriptor URL after cutting out the replace token. Each key
                            // becomes "key:id1,id2" and keys are joined with ";", so {genre:[a,b],
                            // year:[c]} gives "genre:a,b;year:c". The key order follows HashMap
                            // iteration, not the order of selection. An empty selection leaves
                            // just the URL without the token.
                            String sortUrl = mFilterBean.getUrl();
                            String replace = mFilterBean.getReplace();
                            String params = "";
                            sortUrl = sortUrl.replace(replace, "");
                            Set<String> keySet = codeMap.keySet();
                            int index1 = 0;
                            for (String key:keySet) {
                                index1++;
                                StringBuilder value = new StringBuilder();
                                value.append(key).append(":");
                                List<OnlineFilterBean> list = codeMap.get(key);
                                for (int i = 0;i < list.size();i++) {
                                    value.append(list.get(i).getId());
                                    // A comma goes after every id except the last. For three ids,
                                    // i = 0 and i = 1 get one and i = 2 does not. A single id
                                    // never gets one.
                                    if(list.size() > 1 &&  list.size() - 1 != i) {
                                        value.append(",");
                                    }
                                }
                                // index1 counts the keys handled so far, so a semicolon is added
                                // after every key except the final one.
                                if(keySet.size() > 1 && keySet.size() != index1) {
                                    value.append(";");
                                }
                                params += value;
                            }
                            url = sortUrl + params;
                            // The new URL is saved under baseUrl. initData then reads the saved
                            // URL back with getSortUrl keyed by baseUrl, so it is restored on the
                            // next load.
                            SPUtil.putSortUrl(mContext, baseUrl, url);
                            initData();
                        }
                    });
                    // The dialog is shown under the filter button. The dismiss listener is
                    // attached after showing and only restores the button's look.
                    bottomMusicFilterDialog.showAsDropDown(filter);
                    bottomMusicFilterDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            filter_title.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.tid_filter_title_text_color));
                            filter_image.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_default));
                        }
                    });
                }
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSearchBean != null) {
                    // The dialog opens with the first search field's value, or empty when there
                    // are no fields, so the current query can be edited.
                    new EditDialog<>(getContext())
                            .setTitleRes(R.string.search)
                            .setHint(R.string.search)
                            .setText(mSearchBean.getFields().isEmpty() ? "" : mSearchBean.getFields().get(0).getValue())
                            .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                                @Override
                                public boolean onEdit(Object o1, String s) {
                                    // An empty query reloads the plain search URL. Otherwise the
                                    // text is URL-encoded as UTF-8 and added as q, so "rock pop"
                                    // is sent as "?q=rock+pop". If encoding threw, the raw text
                                    // would be used.
                                    if(TextUtils.isEmpty(s)) {
                                        url = mSearchBean.getUrl();
                                    } else {
                                        try {
                                            s = URLEncoder.encode(s,"utf-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        url = mSearchBean.getUrl() + "?q=" + s;
                                    }
                                    // The search result is requested directly, without initData.
                                    // The adapter, the fetched row URLs and the stored sort URL
                                    // therefore stay as they were until the response replaces the
                                    // list, and the search is not saved under baseUrl.
                                    mPresenter.getDirectoryContent(url);
                                    mRequestKeyMap.put(url, "getDirectoryContent");
                                    return true;
                                }
                            }).show();
                }
            }
        });

        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the filter button: it does nothing without mSortBean, is highlighted
                // while the dialog is open and is reset on dismiss.
                if(mSortBean != null) {
                    TextView sort_title = sort.findViewById(R.id.sort_title);
                    sort_title.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_main_color));
                    ImageView sort_image = sort.findViewById(R.id.sort_image);
                    sort_image.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_selected));
                    BottomMusicSortDialog bottomMusicSortDialog = new BottomMusicSortDialog(getContext(), sort, mSortBean, new BottomMusicSortDialog.OnSortConfirmListener() {
                        @Override
                        public void onSortConfirm(String sortUrl) {
                            // The chosen sort URL replaces url and is saved under baseUrl, so
                            // initData reads it back and requests it. The sort therefore survives
                            // reloads of this page.
                            url = sortUrl;
                            SPUtil.putSortUrl(mContext, baseUrl, url);
                            initData();
                        }
                    });
                    bottomMusicSortDialog.showAsDropDown(sort);
                    bottomMusicSortDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            sort_title.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.tid_filter_title_text_color));
                            sort_image.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_default));
                        }
                    });
                }
            }
        });
    }

    /**
     * Highest row position the attach listener has seen since the last initData. Paging is checked
     * only when a newly attached row goes past it.
     */
    private double focusPosition;
    /**
     * Decides whether the row at position gets nested content and starts that load. A row with
     * inline content is filled at once from its own entries. Rows skipped by the page and entry
     * rules, rows without a URL and positions past the list end are marked empty in the adapter. A
     * row whose URL was already requested is not requested again and is not marked empty, because
     * the earlier reply fills it.
     */
    private void loadItemDetail(int position) {
        Log.i("zxs", "loadItemDetail: position = " + position);
        // Rows whose detail is not requested are marked as empty
        boolean isNull = true;
        // A position at or past the list size, such as the extra row asked for after the last one
        // attaches, falls through with isNull still true and is marked empty.
        if (mEntriesAdapter.getList().size() > position) {
            try {
                OnlineRootBean.ContentBean.EntriesBean entriesBean = mEntriesAdapter.getList().get(position);
                OnlineRootBean.ContentBean content = entriesBean.getContent();
                Log.i("zxs", "loadItemDetail: content null ? " + (content != null));
                // An entry that passes this flag check and carries its own content needs no
                // request. Its entries are wrapped in a new root whose URL is the fixed "idgo"
                // value and whose id is the entry's id. That root goes to
                // onGetHomeDirectoryContent, where the non-null URL routes it to
                // setHomeAdapterData.
                if(content != null && entriesBean.isIdagio()) {
                    if(content != null) {
                        List<OnlineRootBean.ContentBean.EntriesBean> contentEntries = content.getEntries();
                        OnlineRootBean.ContentBean contentBean = new OnlineRootBean.ContentBean();
                        contentBean.setEntries(contentEntries);
                        OnlineRootBean onlineRootBean = new OnlineRootBean();
                        onlineRootBean.setUrl("idgo");
                        onlineRootBean.setId(entriesBean.getId());
                        onlineRootBean.setContent(contentBean);
                        onGetHomeDirectoryContent(position, onlineRootBean);
                        isNull = false;
                    }
                } else {
                    // mOnlineRootBean is non-null here, because the attach listener returns early
                    // while it is null. On a page titled PlayLists, in any letter case, a playlist
                    // row whose first id equals the fixed provider string gets no detail.
                    if ((!(mOnlineRootBean.getTitle().equalsIgnoreCase("PlayLists") && entriesBean.getId().get(0).equals("amazon") && entriesBean.isPlaylist()))) {
                        // No nested content is loaded for rows under an Explore page with one of
                        // the four fixed titles, for every row on a Genres page, or for rows whose
                        // id list contains the exact element "mix".
                        if ((mOnlineRootBean.getTitle().equals("Explore") && (entriesBean.getTitle().equals("New") || entriesBean.getTitle().equals("Top") || entriesBean.getTitle().equals("Clean Content") || entriesBean.getTitle().equals("Staff Picks"))) || mOnlineRootBean.getTitle().equals("Genres") || entriesBean.getId().contains("mix")) {
                            isNull = true;
                        } else {
                            if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                                // Radio rows are never requested but still count as having
                                // content, so they are not marked empty. Any other row is
                                // requested once per URL, and the URL is recorded as soon as it is
                                // sent so later attaches skip it.
                                if (!entriesBean.isRadio() && !mLoadDetailUrls.contains(entriesBean.getUrl())) {
                                    mPresenter.getHomeDirectoryContent(position, entriesBean.getUrl());
                                    mLoadDetailUrls.add(entriesBean.getUrl());
                                    mRequestKeyMap.put(entriesBean.getUrl(), "getHomeDirectoryContent");
                                }
                                isNull = false;
                            } else {
                                isNull = true;
                            }
                        }
                    } else {
                        isNull = true;
                    }
                }
            }catch (Exception e) {
                // An exception above, such as one from a null title or id, is swallowed here. If
                // it happens before isNull is cleared, the row is marked empty below.
                e.printStackTrace();
            }
        }
        // Marking the row empty is posted to the RecyclerView's queue, because this code runs from
        // the attach callback while the list is being laid out.
        if(isNull) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mEntriesAdapter.setHomeAdapterNullData(position);
                }
            });
        }
    }

    /**
     * Drives lazy loading. As each row view attaches, the listener loads the row after it, and
     * when the list end is reached it asks for the next page. The view tag must hold an Integer,
     * which the code treats as the attached row's index. Views without a tag, and attaches before
     * the first response, are ignored.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if(view.getTag() == null || mOnlineRootBean == null) {
                return;
            }
            // position is the row after the attached one, so detail is fetched one row ahead. A
            // tag of 0 gives position 1, and both rows 0 and 1 are loaded, since nothing else
            // would load row 0. A tag of 4 loads only row 5.
            int position = (int) view.getTag() + 1;
            if (position == 1) {
                loadItemDetail(0);
                loadItemDetail(1);
            } else {
                loadItemDetail(position);
            }
            // Paging is checked only when position passes the furthest one seen, and only for
            // responses that include a collection. If the collection size equals the adapter's
            // item count, everything has been loaded.
            if(focusPosition < position && mOnlineRootBean != null) {
                focusPosition = position;
                if (mOnlineRootBean != null && mOnlineRootBean.getContent() != null && mOnlineRootBean.getContent().getCollection() != null) {
                    // 加载完毕，不再加载
                    if (mOnlineRootBean.getContent().getCollection().getSize() == mEntriesAdapter.getItemCount()) {
                        return;
                    } else {
                        // The next page is requested when position is the adapter's last index.
                        // With 20 rows, a tag of 18 gives position 19, which equals 20 - 1, so
                        // loadMore is called.
                        if(view.getTag() != null && mEntriesAdapter.getItemCount() - 1 == position) {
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

    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onWorkClick(OnlineRootBean.ContentBean.EntriesBean entriesBean) {
            // Opening a work goes through an added directory fragment labelled "into", whichever
            // host is showing this page.
            switchFragment(OnlineDirectoryFragment.newInstance("into", entriesBean.getWork().getUrl()));
        }

        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String image) {
            // Opens the actions dialog for a track row, and the direction it returns picks the
            // action. 0 sends a button request, 2 opens an album, 100 to 102 play the row's
            // streams with direction passed along, and 103 plays a playlist by URL and id. Any
            // fragment the dialog wants to show goes through switchFragment.
            new OnlineTrackActionsListDialog(mContext, getDevice(), entriesBean.getTitle(), image, entriesBean, new OnlineTrackActionsListDialog.OnSelectListener() {

                @Override
                public void onEdit(String title) {
                }

                @Override
                public void onSelected(String url, int direction, int playlistId) {
                    switch (direction) {
                        case 0:
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                        case 1:
                        // The default label sits with case 1, so any direction not listed here
                        // opens the artist page.
                        default:
                            if (isFromPhonePage()) {
                                Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                switchFragment(OnlineArtistFragment.newInstance(url, ""));
                            }
                            break;
                        case 2:
                            if (isFromPhonePage()) {
                                Intent intent = new Intent(mContext, OnlineAlbumActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(url, null));
                            }
                            break;
                        // Playback needs at least one stream. A row without streams shows its
                        // message and a cannot-play toast instead.
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                            if (streams != null && !streams.isEmpty()) {
                                AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 0, "", entriesBean, streams, false, direction);
                            }else{
                                showMessage(entriesBean.getMessage());
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
                            }
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), "", entriesBean.getUrl(), playlistId);
                            break;
                    }
                }
            }).setPadListener(fragment -> switchFragment(fragment)).show();
        }
    };

    /**
     * Requests the page after the current one, using the next URL from the latest response's
     * pagination. With no pagination or an empty next URL, nothing is sent. mOnlineRootBean and
     * its content must be non-null, which the attach listener checks before calling.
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
     * True when the host is the root or search activity, or has the exact class name of the
     * favourite screen. True means targets open as new activities; false means they are added as
     * fragments through switchFragment. requireActivity throws if the fragment is not attached.
     */
    private boolean isFromPhonePage() {
        return (requireActivity() instanceof OnlineRootActivity || requireActivity() instanceof OnlineSearchActivity || requireActivity().getClass().getName().equals("com.selnolia.control.phone.module.favorite.FavoriteMainActivity"));
    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        // The user counts as logged in only when the account actions offer a logout action, and
        // then the account page's entries replace the list. When logged out, nothing on the page
        // changes.
        boolean isLogin = onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null;
        if(isLogin) {
            showMessage(onlineRootBean);
            mOnlineRootBean = onlineRootBean;
            mEntriesAdapter.setList(cleanList(onlineRootBean.getContent().getEntries()));
        }
    }

    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        // Only the first OAuth button's URL is used, so a bean with no buttons throws here.
        String url = tidalLoginBean.getOauth().getButtons().get(0).getUrl();
        // The %return% placeholder in the OAuth button URL is replaced before the login page URL
        // is requested. The request key is stored under the URL as it is sent.
        String send = url.replace("%return%", "http://return.example");
        mPresenter.getLoginWebUrl(send);
        mRequestKeyMap.put(send, "getLoginWebUrl");
    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean onlineWebLoginUrlBean) {
        // From a phone page, the login page opens as an activity for result with request code 100
        // and a slide transition. Otherwise it opens as an added fragment.
        if (isFromPhonePage()) {
            Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
            intent.putExtra("url", onlineWebLoginUrlBean.getUrl());
            startActivityForResult(intent, 100);
            getLifecycleActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            switchFragment(OnlineLoginWebFragment.newInstance(onlineWebLoginUrlBean.getUrl()));
        }
    }


    /**
     * Handles the main page response and picks a path from it. An id list containing "message"
     * shows its description in the empty state, "redirect" plays the web URL, and a mix starts
     * playing from its first entry. Anything else fills the toolbar buttons and the list. Only
     * that last path changes mOnlineRootBean, and only when the content has entries.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        if(onlineRootBean.getId().contains("message")) {
            OnlineAlbumButtonBean.MessageBean messageBean = new OnlineAlbumButtonBean.MessageBean();
            messageBean.setTitle(onlineRootBean.getTitle());
            messageBean.setButtons(onlineRootBean.getButtons());
            messageBean.setDescription(onlineRootBean.getDescription());
            messageBean.setType(onlineRootBean.getType());
            messageBean.setIdX(onlineRootBean.getId());
            // The message path shows only the description text and hides the error icon.
            no_data.setVisibility(View.VISIBLE);
            no_data.findViewById(R.id.error_icon).setVisibility(View.GONE);
            ((TextView) no_data.findViewById(R.id.error)).setText(onlineRootBean.getDescription());
        } else if(onlineRootBean.getId().contains("redirect")) {
            MusicManager.getAsync().playWebMusic(onlineRootBean.getUrl());
        } else if (onlineRootBean.isMix()) {
            try {
                // A mix without entries throws at get(0), and the exception is caught, so neither
                // the message nor the success toast appears.
                AirAbleOnlinePlayTool.playAirAbleMixMusic(onlineRootBean.getContent().getPagination(), onlineRootBean.getContent().getEntries().get(0), onlineRootBean.getBehaviour(), onlineRootBean.getMessage());
                if(onlineRootBean.getMessage() != null) {
                    showMessage(onlineRootBean.getMessage());
                } else {
                    toast(R.string.operate_success);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i("zxs", "onGetDirectoryContent: 获取到数据");
            showMessage(onlineRootBean);
            // Each toolbar button is shown only when this response carries its descriptor.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getFilter() != null) {
                mFilterBean = onlineRootBean.getContent().getFilter();
                TextView filter_title = filter.findViewById(R.id.filter_title);
                filter_title.setText(mFilterBean.getTitle());
                filter.setVisibility(View.VISIBLE);
            } else {
                filter.setVisibility(View.GONE);
            }

            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getSearch() != null && onlineRootBean.getContent().getSearch().getFields() != null) {
                mSearchBean = onlineRootBean.getContent().getSearch();
                TextView search_title = search.findViewById(R.id.search_title);
                search_title.setText(mSearchBean.getTitle());
                // The search label and icon take the selected look when the first field already
                // has a value, meaning a query is active. An empty field list throws at get(0),
                // the exception is caught, and the look stays unchanged.
                try {
                    if(!TextUtils.isEmpty(mSearchBean.getFields().get(0).getValue())) {
                        search_title.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_main_color));
                        ImageView search_img = search.findViewById(R.id.search_image);
                        search_img.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_selected));
                    }else {
                        search_title.setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.tid_filter_title_text_color));
                        ImageView search_img = search.findViewById(R.id.search_image);
                        search_img.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_default));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                search.setVisibility(View.VISIBLE);
            } else {
                search.setVisibility(View.GONE);
            }

            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getSort() != null) {
                mSortBean = onlineRootBean.getContent().getSort();

                TextView sort_title = sort.findViewById(R.id.sort_title);
                sort_title.setText(mSortBean.getTitle());
                sort.setVisibility(View.VISIBLE);
            } else {
                sort.setVisibility(View.GONE);
            }

            // The cleaned entries replace the list rather than being appended. The empty state
            // follows the cleaned size, so a page whose entries are all dropped shows no-data.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getEntries() != null) {
                mOnlineRootBean = onlineRootBean;
                List<OnlineRootBean.ContentBean.EntriesBean> onlineBeans = cleanList(onlineRootBean.getContent().getEntries());
                if (onlineBeans.size() > 0) {
                    no_data.setVisibility(View.GONE);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                mEntriesAdapter.setList(onlineBeans);
            } else {
                no_data.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns a new list holding the entries that have a URL and a title other than "-". On search
     * pages, entries without a title are first given one in place: the first contains value,
     * upper-cased, after its first colon, so "type:album" becomes "ALBUM". With no contains
     * values, or on any exception, a fixed fallback title is set instead.
     */
    private List<OnlineRootBean.ContentBean.EntriesBean> cleanList( List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans) {
        List<OnlineRootBean.ContentBean.EntriesBean> onlineBeans = new ArrayList<>();
        for (OnlineRootBean.ContentBean.EntriesBean entriesBean : entriesBeans) {
            if(isSearch) {
                try {
                    if (entriesBean.getTitle() == null) {
                        try {
                            if (entriesBean.getContains() != null && entriesBean.getContains().size() > 0) {
                                if (entriesBean.getContains().get(0).contains(":")) {
                                    entriesBean.setTitle(entriesBean.getContains().get(0).substring(entriesBean.getContains().get(0).indexOf(":") + 1).toUpperCase());
                                } else {
                                    entriesBean.setTitle(entriesBean.getContains().get(0).toUpperCase());
                                }
                            } else {
                                entriesBean.setTitle("Amazon Music");
                            }
                        }catch (Exception e) {
                            entriesBean.setTitle("Amazon Music");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Entries with no URL, or titled "-", are dropped from every list shown here.
            if (!TextUtils.isEmpty(entriesBean.getUrl()) && !"-".equals(entriesBean.getTitle())) {
                onlineBeans.add(entriesBean);
            }
        }
        return onlineBeans;
    }

    /**
     * Keeps the newest page, so the next loadMore follows its pagination, and appends the cleaned
     * entries after the existing rows.
     */
    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {
        mOnlineRootBean = onlineRootBean;
        mEntriesAdapter.addAll(cleanList(onlineRootBean.getContent().getEntries()));
    }

    /**
     * Fills one row's nested content. A null reply is ignored, and a mix reply starts playback at
     * once instead of filling the row. A reply with a URL fills the row when it has content and
     * marks it empty otherwise. A reply with neither a mix nor a URL leaves the row as it was. The
     * update is posted to the RecyclerView queue, as the empty marking in loadItemDetail is.
     */
    @Override
    public void onGetHomeDirectoryContent(final int position, OnlineRootBean onlineRootBean) {
        if (onlineRootBean == null) {
            return;
        }
        if (onlineRootBean.isMix()) {
            try {
                if(onlineRootBean.getContent() != null)
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(onlineRootBean.getContent().getPagination(), onlineRootBean.getContent().getEntries().get(0), onlineRootBean.getBehaviour(), onlineRootBean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (onlineRootBean.getUrl() != null) {
            recyclerView.post(() -> {
                if(onlineRootBean.getContent() != null) {
                    mEntriesAdapter.setHomeAdapterData(position, onlineRootBean);
                } else {
                    mEntriesAdapter.setHomeAdapterNullData(position);
                }
            });
        }
    }

    /**
     * After a button request, a playlist selection reply opens the add-to-playlist dialog, and any
     * other reply reloads the page through initData.
     */
    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {
        showMessage(onlineAlbumButtonBean);
        if (onlineAlbumButtonBean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = onlineAlbumButtonBean.getFields();
            new OnlineAddToSongListDialog(mContext, fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onEdit(String edit) {
                    // A new playlist title is appended as title, and choosing an existing playlist
                    // appends its id as playlist. Both go back through clickButton and are
                    // recorded for retries.
                    String url = onlineAlbumButtonBean.getUrl() + "?title=" + edit;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onSelected(String playlistId) {
                    String url = onlineAlbumButtonBean.getUrl() + "?playlist=" + playlistId;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

            }).show();
        } else {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MusicManager is stopped each time the fragment pauses; initPresenter resets it for the
        // device.
        MusicManager.stop();
    }

    /**
     * Resends the refused request 200 ms later, using the method name recorded for its URL. The
     * name is read before the delay starts. A URL with no recorded name, such as one cleared by
     * initData, is not resent. Because errorCount is raised before the check, refusals 1 to 10
     * since the last resume are retried and the 11th and later are not.
     */
    @Override
    public void onForbidden(long waitTime, String message, String reqUrl) {
        super.onForbidden(waitTime, message, reqUrl);
        String methodName = mRequestKeyMap.get(reqUrl);
        errorCount++;
        if(errorCount > 10) {
            return;
        }
        Log.i("lgh", "mothod:" + methodName);

        mHandler.postDelayed(() -> {
            if (TextUtils.isEmpty(methodName)) {
                return;
            }
            switch (methodName) {
                case "getLoginWebUrl":
                    mPresenter.getLoginWebUrl(reqUrl);
                    break;
                case "clickButton":
                    mPresenter.clickButton(reqUrl);
                    break;
                case "getDirectoryContent":
                    mPresenter.getDirectoryContent(reqUrl);
                    break;
                case "getDirectoryMoreContent":
                    mPresenter.getDirectoryMoreContent(reqUrl);
                    break;
                case "getHomeDirectoryContent":
                    // The map stores only the method name, so a home-row retry finds its row by
                    // URL in the adapter list.
                    int row = findRowPosition(reqUrl);
                    if (row >= 0) {
                        mPresenter.getHomeDirectoryContent(row, reqUrl);
                    }
                    break;
            }
        }, 200);
    }

    /**
     * Returns the index of the first adapter row whose URL equals rowUrl, or -1 when none does or
     * rowUrl is null. Rows may have moved since the request was sent, so the index is looked up
     * again at retry time.
     */
    private int findRowPosition(String rowUrl) {
        List<OnlineRootBean.ContentBean.EntriesBean> list = mEntriesAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (rowUrl != null && rowUrl.equals(list.get(i).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 播放音乐事件接口
     */
    OnlineHomeEntriesAdapter.OnItemPlayMusicListener onPlayMusicListener = new OnlineHomeEntriesAdapter.OnItemPlayMusicListener() {
        // Plays a nested item from a row, and only tracks and mixes react. The item must have
        // streams; otherwise its message and a cannot-play dialog are shown. Under a mix parent,
        // the parent's pagination and behaviour start mix playback; otherwise the item is played
        // as part of a list.
        @Override
        public void onItemPlayMusic(OnlineRootBean.ContentBean.EntriesBean parent, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            Log.i("lgh", "首页歌曲列表url：" + parent.getUrl());
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            //歌曲信息
            if (entriesBean.isTrack() || entriesBean.isMix()) {
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                //歌曲列表
                if (streams != null && !streams.isEmpty()) {
                    if (parent.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(parent.getPagination(), entriesBean,parent.getBehaviour(), parent.getMessage());
                    } else {
                        // The second argument is position/20 + 1, which groups positions in blocks
                        // of 20. Positions 0 to 19 give 1, and position 45 gives 45/20 + 1 = 3.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), position/20 + 1, "", entriesBean, streams, -1, false);
                    }
                    toast(R.string.operate_success);
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showNotPlayDialog(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
                }
            }
        }
    };

    /**
     * Handles row clicks. A mix reloads this page with its URL, a playlist with a URL opens the
     * album view, and a radio opens the artist view in radio mode. Other kinds do nothing here.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View itemView, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            if (entriesBean.isMix()) {
                //更新数据
                mPresenter.getDirectoryContent(list.get(position).getUrl());
                mRequestKeyMap.put(list.get(position).getUrl(), "getDirectoryContent");
            } else if (entriesBean.isPlaylist()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    if (isFromPhonePage()) {
                        startOnlineAlbumActivity(itemView.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));

                    } else {
                        switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(itemView.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                    }
                }
            } else if (entriesBean.isRadio()) {
                if (isFromPhonePage()) {
                    Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("isRadio", true);
                    // The radio entry is handed to the artist activity through that activity's
                    // static field. The field is set before startActivity, so the entry is in
                    // place when the activity starts.
                    OnlineArtistActivity.mEntriesBean = entriesBean;
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                } else {
                    switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(), "", entriesBean));
                }
            }
        }
    };

    /**
     * Handles a row's more action by kind, checked in this order: directory, album or playlist,
     * artist, track, and any other kind, which opens as a directory. Each navigation needs a
     * non-empty URL. Tracks play with homeUrl and the block-of-20 index taken from their position.
     */
    OnlineHomeEntriesAdapter.OnMoreClickListener onMoreClickListener = new OnlineHomeEntriesAdapter.OnMoreClickListener() {
        @Override
        public void onMore(View itemView, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            Log.i("zxs", "onItemClickListener: entriesBean.id = " + entriesBean.getId());
            if (entriesBean.isDirectory()) {
                String entryUrl = entriesBean.getUrl();
                if (!TextUtils.isEmpty(entryUrl)) {
                    if (isFromPhonePage()) {
                        Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                        intent.putExtra("title", entriesBean.getTitle());
                        intent.putExtra("label", "into");
                        intent.putExtra("url", entryUrl);
                        startActivity(intent);
                    } else {
                        switchFragment(OnlineDirectoryFragment.newInstance("into", entryUrl, entriesBean.getTitle(), fragmentManager));
                    }
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    if (isFromPhonePage()) {
                        startOnlineAlbumActivity(itemView.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));

                    } else {
                        switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(itemView.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                    }
                }
            } else if (entriesBean.isArtist()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    if (isFromPhonePage()) {
                        Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                        intent.putExtra("url", entriesBean.getUrl());
                        intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                        startActivity(intent);
                    } else {
                        switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                    }
                }
            } else if (entriesBean.isTrack()) {
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams != null && !streams.isEmpty()) {
                    if (entriesBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean, entriesBean.getBehaviour(), entriesBean.getMessage());
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), position/20 + 1, homeUrl, entriesBean, streams, -1, false);
                    }
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
                }
            } else {
                String entryUrl = entriesBean.getUrl();
                if (!TextUtils.isEmpty(entryUrl)) {
                    if (isFromPhonePage()) {
                        Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                        intent.putExtra("title", entriesBean.getTitle());
                        intent.putExtra("label", "into");
                        intent.putExtra("url", entryUrl);
                        startActivity(intent);
                    } else {
                        switchFragment(OnlineDirectoryFragment.newInstance("into", entryUrl, entriesBean.getTitle(), fragmentManager));
                    }
                }
            }
        }
    };

    /**
     * 网格点击事件
     */
    OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener onItemEntriesGrideClickListener = new OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener() {
        @Override
        public void onItemEntriesGrideClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            // Grid clicks can arrive after the fragment is detached. Returning early avoids
            // requireActivity and getString, which need an attached fragment.
            if (!isAdded()) {
                return;
            }
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            Log.i("zxs", "onItemEntriesGrideClick: entriesBean.id = " + entriesBean.getId());
            // Kinds are checked in this order and the first match wins: directory, album or
            // playlist, artist, radio, mix, track. Anything else only toasts its id list.
            if (entriesBean.isDirectory()) {
                String entryUrl = entriesBean.getUrl();
                if (!TextUtils.isEmpty(entryUrl)) {
                    if (isFromPhonePage()) {
                        Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                        intent.putExtra("title", entriesBean.getTitle());
                        intent.putExtra("label", "into");
                        intent.putExtra("url", entryUrl);
                        startActivity(intent);
                    } else {
                        switchFragment(OnlineDirectoryFragment.newInstance("into", entryUrl, entriesBean.getTitle(), fragmentManager));
                    }
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                // Unlike a row click, an album or playlist item opens here without a check for an
                // empty URL.
                if (isFromPhonePage()) {
                    startOnlineAlbumActivity(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));

                } else {
                    switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                }
            } else if (entriesBean.isArtist()) {
                if (isFromPhonePage()) {
                    Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                } else {
                    switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                }
            } else if (entriesBean.isRadio()) {
                if (isFromPhonePage()) {
                    Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("isRadio", true);
                    OnlineArtistActivity.mEntriesBean = entriesBean;
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                } else {
                    switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(), "", entriesBean));
                }
            } else if (list.get(position).isMix()) {
                //更新数据
                mPresenter.getDirectoryContent(list.get(position).getUrl());
                mRequestKeyMap.put(list.get(position).getUrl(), "getDirectoryContent");
            } else if (entriesBean.isTrack()) {
                // A track item plays only when it has streams, and then shows a success toast.
                // Without streams it shows its message and a cannot-play toast.
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams != null && !streams.isEmpty()) {
                    if (entriesBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean, entriesBean.getBehaviour(), entriesBean.getMessage());
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), position/20 + 1, homeUrl, entriesBean, streams, -1, false);
                    }
                    toast(R.string.operate_success);
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(getContext(), getString(R.string.msg_current_music_cannot_be_played));
                }
            } else {
                ToastUtil.showToast(getContext(), entriesBean.getId().toString());
            }
        }
    };

    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean onlineAlbumButtonBean) {
    }

    @Override
    public void showErrorTip(String meaage) {
        // Errors from the presenter are shown as a plain toast.
        ToastUtil.showToast(mContext, meaage);
    }

    /**
     * Receives playback state through the MusicView annotation. The global state is updated first,
     * then the state is passed to the adapter for its rows.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        //更新全局音乐状态
        MusicManager.getInstance().setMusicState(state);
        //更新适配器中的音乐状态
        mEntriesAdapter.setMusicState(state);
    }

    @Override
    public void onQobuzLogin(TidalLoginBean tidalLoginBean) {
    }

    /**
     * The refresh button is the only view given this listener, and a click reloads the page.
     */
    @Override
    public void onClick(View v) {
        initData();
    }

    /**
     * Opens a fragment above this one. A child fragment from the same base class gets the same
     * FragmentManager, so it can open more pages in the same stack. The fragment is added, not
     * replaced, so this page stays underneath, and its tag includes a random UUID so repeated
     * opens do not share a tag. Favourite pages use the inner container and others use fl_content.
     * An exception from the transaction is logged, and the fragment is not shown.
     */
    private void switchFragment(Fragment fragment) {
        try {
            if (fragment instanceof OnlineBaseFragment) {
                ((OnlineBaseFragment) fragment).setFragmentManager(fragmentManager);
            }
            if(isFavCenter) {
                fragmentManager.beginTransaction().setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in, com.zalnorel.mylibrary.R.anim.left_out).add(R.id.fragment_container_inner, fragment, "olFragment" + UUID.randomUUID()).commit();
            }else {
                fragmentManager.beginTransaction().setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in, com.zalnorel.mylibrary.R.anim.left_out).add(R.id.fl_content, fragment, "olFragment" + UUID.randomUUID()).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "switchFragment: e." + e.getMessage());
        }
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
    }
}
