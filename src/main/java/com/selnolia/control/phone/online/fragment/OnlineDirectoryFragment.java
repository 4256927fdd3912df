/*
 * Shows one page of an online music directory in a RecyclerView and lets the user open entries,
 * filter, sort, search and load further pages. The newInstance factories pack label, url, homeUrl,
 * title and flags into the arguments, and onCreate copies them into fields. initData then asks the
 * presenter for the page, and the presenter answers through the OnlineIView callbacks, which fill
 * the adapter and show or hide the filter, sort and search bars. Every request url is recorded in
 * mRequestKeyMap with its request type so that onForbidden can send it again. Navigation starts an
 * activity when OrientationUtil.getOrientation() is true and otherwise adds a fragment through
 * switchFragment.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.selnolia.control.phone.online.activity.OnlineDirectoryActivity;
import com.selnolia.control.phone.online.activity.OnlineLoginWebActivity;
import com.selnolia.control.phone.online.adapter.OnlineEntriesAdapter;
import com.selnolia.control.phone.online.adapter.OnlineEntriesGrideAdapter;
import com.selnolia.control.phone.online.adapter.OnlineEntriesListAdapter;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.selnolia.control.phone.online.dialog.BottomMusicFilterDialog;
import com.selnolia.control.phone.online.dialog.BottomMusicSortDialog;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

/**
 * Acts as the presenter's view, so the callbacks below run in answer to requests made here. The
 * fields hold the latest response and the filter, sort and search state that those callbacks and
 * the click handlers share.
 */
public class OnlineDirectoryFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView {
    private RelativeLayout filter, search, sort;
    private SnapRecyclerView recyclerView;
    private TextView titleView;
    private LinearLayout no_data;
    /**
     * initView picks the concrete adapter from isTracks and isList. It is kept as the raw base
     * type so that setList, addAll and getItemCount work the same for every variant.
     */
    private BaseRecyclerAdapter mEntriesAdapter;
    /**
     * Latest page response. loadMore reads its pagination, the attach listener reads its
     * collection size, and track clicks check isMix. Both full loads and "more" loads replace it,
     * so the pagination next url moves forward page by page.
     */
    private OnlineRootBean mOnlineRootBean;
    /**
     * The filter, sort and search beans are set only when a response offers them. The else
     * branches in onGetDirectoryContent hide the bars but do not null these fields, so a value
     * from an earlier response stays in place.
     */
    private OnlineRootBean.ContentBean.FilterBean mFilterBean;
    private OnlineRootBean.ContentBean.SearchBean mSearchBean;
    private OnlineRootBean.ContentBean.SortBean mSortBean;
    /**
     * Url of the current request. initData, filter, sort and search all overwrite it.
     */
    private String url;
    /**
     * initData and the search handler each append the url they request.
     */
    private List<String> mBackStack = new ArrayList<>();
    private List<String> mLoadDetailUrls = new ArrayList<>();
    private String label;
    /**
     * Taken from the "homeUrl" argument and passed to playAirAbleMusicList as the list source when
     * a track is clicked.
     */
    private String directoryUrl;
    private boolean isTracks;
    private boolean isList;
    private boolean isFromHome;
    /**
     * Counts onForbidden retries. onResume resets it to 0.
     */
    private int errorCount = 0;
    private String title;
    /**
     * One more than the highest row position seen attached since the last initData. Because it
     * only grows, scrolling back up does not request the same page again.
     */
    private double focusPosition;
    /**
     * The url this page was created with, fixed after onCreate. Filter and sort choices are stored
     * under it with SPUtil, whereas url itself changes with each request.
     */
    private String baseUrl = "";

    /**
     * The url is stored both as "url" and as "homeUrl", which becomes directoryUrl. No title or
     * flags are set, so the title bar shows no text and isTracks and isFromHome read as false.
     */
    public static OnlineDirectoryFragment newInstance(String type, String url) {
        OnlineDirectoryFragment onlineDirectoryFragment = new OnlineDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", type);
        bundle.putString("url", url);
        bundle.putString("homeUrl", url);
        onlineDirectoryFragment.setArguments(bundle);
        return onlineDirectoryFragment;
    }

    /**
     * The fragment manager is set on the instance, not in the bundle, so it does not come back
     * with the arguments. switchFragment falls back to getParentFragmentManager when it is null.
     */
    public static OnlineDirectoryFragment newInstance(String type, String url, String title, FragmentManager fragmentManager) {
        OnlineDirectoryFragment onlineDirectoryFragment = new OnlineDirectoryFragment();
        onlineDirectoryFragment.setFragmentManager(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putString("label", type);
        bundle.putString("url", url);
        bundle.putString("homeUrl", url);
        bundle.putString("title", title);
        onlineDirectoryFragment.setArguments(bundle);
        return onlineDirectoryFragment;
    }

    /**
     * When isFromHome is true, initView keeps the title bar hidden.
     */
    public static OnlineDirectoryFragment newInstance(String type, String url, String title, FragmentManager fragmentManager, boolean isFromHome) {
        OnlineDirectoryFragment onlineDirectoryFragment = new OnlineDirectoryFragment();
        onlineDirectoryFragment.setFragmentManager(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putString("label", type);
        bundle.putString("url", url);
        bundle.putString("homeUrl", url);
        bundle.putString("title", title);
        bundle.putBoolean("isFromHome", isFromHome);
        onlineDirectoryFragment.setArguments(bundle);
        return onlineDirectoryFragment;
    }

    /**
     * When isTracks is true, initView uses OnlineEntriesAdapter with the track menu and keeps the
     * title bar hidden.
     */
    public static OnlineDirectoryFragment newInstance(String type, String url, boolean isTracks) {
        OnlineDirectoryFragment onlineDirectoryFragment = new OnlineDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", type);
        bundle.putString("url", url);
        bundle.putString("homeUrl", url);
        bundle.putBoolean("isTracks", isTracks);
        onlineDirectoryFragment.setArguments(bundle);
        return onlineDirectoryFragment;
    }

    /**
     * Same as the three-argument form, plus a title. The title is only shown when isTracks is
     * false.
     */
    public static OnlineDirectoryFragment newInstance(String type, String url, boolean isTracks, String title) {
        OnlineDirectoryFragment onlineDirectoryFragment = new OnlineDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", type);
        bundle.putString("url", url);
        bundle.putString("homeUrl", url);
        bundle.putString("title", title);
        bundle.putBoolean("isTracks", isTracks);
        onlineDirectoryFragment.setArguments(bundle);
        return onlineDirectoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments are copied into fields before super.onCreate runs. initData calls
        // label.equals, so label must not be null when it runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            label = bundle.getString("label");
            url = bundle.getString("url");
            // baseUrl keeps the original url as the key under which sort and filter choices are
            // stored.
            baseUrl = url;
            directoryUrl = bundle.getString("homeUrl");
            isTracks = bundle.getBoolean("isTracks");
            title = bundle.getString("title");
            isFromHome = bundle.getBoolean("isFromHome");
            // isList becomes true whenever arguments exist, so such pages get the vertical list
            // layout and, for non-track pages, OnlineEntriesListAdapter.
            isList = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Resetting focusPosition lets the freshly loaded list trigger loadMore from its own
        // second-to-last row.
        focusPosition = 0;
        // The base class's request map is cleared so that onForbidden works from the requests of
        // this load.
        mRequestKeyMap.clear();
        mLoadDetailUrls.clear();
        // Only "into" pages load anything here. For any other label the list stays empty until
        // content arrives some other way.
        if (label.equals("into")) {
            // Reads back the url that the filter or sort handler stored with putSortUrl under
            // baseUrl, so a chosen filter or sort stays in effect for this directory. baseUrl is
            // passed both as the key and as the third argument.
            url = SPUtil.getSortUrl(mContext, baseUrl, baseUrl);
            mPresenter.getDirectoryContent(url);
            // Records the url with its request type so that onForbidden can repeat this call.
            mRequestKeyMap.put(url, "getDirectoryContent");
            mBackStack.add(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tidal_genres;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and its model before any request is made.
        mPresenter.setVM(this, mModel);
        MusicManager.reset(getDevice());
    }

    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean onlineAlbumButtonBean) {

    }

    @Override
    public void initView() {
        recyclerView = mView.findViewById(R.id.rv_list);
        filter = mView.findViewById(R.id.filter);
        search = mView.findViewById(R.id.search);
        sort = mView.findViewById(R.id.sort);
        no_data = mView.findViewById(R.id.no_data);
        if (mView.findViewById(R.id.title_layout) != null) {
            // The title bar appears only on non-track pages, outside from-home use, when
            // getOrientation() is false. Its back button calls remove().
            if (!isTracks && !OrientationUtil.getOrientation() && !isFromHome) {
                titleView = mView.findViewById(R.id.title_text);
                mView.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
                titleView.setText(title);
                mView.findViewById(R.id.title_back).setOnClickListener(v -> remove());
            }
        }
        if (isList) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));
        }
        recyclerView.addItemDecoration(new MyListItemDecoration(mContext));
        // Track pages get OnlineEntriesAdapter and the list variant gets OnlineEntriesListAdapter.
        // The grid variant gets OnlineEntriesGrideAdapter, and the track and grid adapters share
        // onMenuClickListener; the list adapter has no menu listener.
        if (isTracks) {
            mEntriesAdapter = new OnlineEntriesAdapter();
            ((OnlineEntriesAdapter) mEntriesAdapter).setOnMenuClickListener(onMenuClickListener);
        } else {
            if (isList) {
                mEntriesAdapter = new OnlineEntriesListAdapter();
            } else {
                mEntriesAdapter = new OnlineEntriesGrideAdapter();
                ((OnlineEntriesGrideAdapter) mEntriesAdapter).setOnMenuClickListener(onMenuClickListener);
            }
        }
        // Item clicks and child attach events are both hooked up before setAdapter, so the first
        // rows bound already report their positions.
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mEntriesAdapter);

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter bar does nothing until a response has supplied a filter. While the
                // popup is open, its title and icon take the selected colors, and the dismiss
                // listener restores them.
                if (mFilterBean != null) {
                    ((TextView) filter.findViewById(R.id.filter_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_main_color));
                    ((ImageView) filter.findViewById(R.id.filter_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_selected));
                    BottomMusicFilterDialog dialog = new BottomMusicFilterDialog(filter, getContext(), mFilterBean, map -> {
                        String url1 = mFilterBean.getUrl();
                        String replace = mFilterBean.getReplace();
                        // The prefix is the filter url with its replace marker removed, and the
                        // selected options are appended to it. For example, url "x?f=MARK" with
                        // replace "MARK" and selections {genre:[3,7], year:[1]} gives
                        // "x?f=genre:3,7;year:1". The key order follows the map's keySet.
                        String substring = url1.replace(replace, "");
                        Set<String> keys = map.keySet();
                        StringBuilder string = new StringBuilder();
                        int index = 0;
                        // Builds "key:id1,id2;key2:id3" from the selected filter options
                        for (String key : keys) {
                            index++;
                            StringBuilder keyString = new StringBuilder();
                            keyString.append(key).append(":");
                            List<OnlineFilterBean> values = map.get(key);
                            // A comma goes only between values. A single value gets none, and the
                            // last value is never followed by one.
                            for (int i = 0; i < values.size(); i++) {
                                keyString.append(values.get(i).getId());
                                if (values.size() > 1) {
                                    if ((values.size() - 1) != i) {
                                        keyString.append(",");
                                    }
                                }
                            }
                            // index counts the keys visited so far, so the semicolon goes between
                            // groups and not after the last one. With only one key, no semicolon
                            // is added at all.
                            if (keys.size() > 1) {
                                if (keys.size() != index) {
                                    keyString.append(";");
                                }
                            }
                            string.append(keyString);
                        }
                        // The new url is stored under baseUrl before initData runs. initData then
                        // reads it back from SPUtil, so the stored value is what gets requested.
                        url = substring + string;
                        SPUtil.putSortUrl(mContext, baseUrl, url);
                        initData();
                    });
                    // The popup drops down under the filter bar, and the dismiss listener is
                    // attached after it is shown.
                    dialog.showAsDropDown(filter);
                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ((TextView) filter.findViewById(R.id.filter_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.tid_filter_title_text_color));
                            ((ImageView) filter.findViewById(R.id.filter_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_default));
                        }
                    });
                }

            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchBean != null) {
                    // Prefills the dialog with the current query from the first search field. An
                    // empty field list prefills nothing.
                    EditDialog editDialog = new EditDialog(getContext()).setTitleRes(R.string.search).setHint(R.string.search).setText(mSearchBean.getFields().isEmpty() ? "" : mSearchBean.getFields().get(0).getValue());
                    editDialog.setOnEditListener(new EditDialog.OnEditListener() {
                        @Override
                        public boolean onEdit(Object title, String edit) {
                            // Empty input requests the bare search url with no query.
                            if (TextUtils.isEmpty(edit)) {
                                url = mSearchBean.getUrl();
                            } else {
                                try {
                                    // Applies form encoding with UTF-8, so "rock & roll" becomes
                                    // "rock+%26+roll". If the encoder throws, the text is used as
                                    // typed.
                                    edit = URLEncoder.encode(edit, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // Example: a search url "s" and the input above give
                                // "s?q=rock+%26+roll".
                                url = mSearchBean.getUrl() + "?q=" + edit;
                            }
                            // The search request is made directly, not through initData. So
                            // focusPosition and mRequestKeyMap are not reset, and the query is not
                            // stored with SPUtil.
                            mPresenter.getDirectoryContent(url);
                            mRequestKeyMap.put(url, "getDirectoryContent");
                            mBackStack.add(url);
                            return true;
                        }
                    }).show();
                }
            }
        });

        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort bar works only after a response has supplied sort values. It uses the
                // same highlight-and-restore pattern as the filter bar.
                if (mSortBean != null) {
                    ((TextView) sort.findViewById(R.id.sort_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_main_color));
                    ((ImageView) sort.findViewById(R.id.sort_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_selected));
                    // The sort dialog returns a complete url. It is saved under baseUrl and then
                    // reloaded.
                    BottomMusicSortDialog dialog = new BottomMusicSortDialog(getContext(), sort, mSortBean, new BottomMusicSortDialog.OnSortConfirmListener() {
                        @Override
                        public void onSortConfirm(String url1) {
                            // Assigning url here has no lasting effect, because initData replaces
                            // it with the value just stored.
                            url = url1;
                            SPUtil.putSortUrl(mContext, baseUrl, url1);
                            initData();
                        }
                    });
                    dialog.showAsDropDown(sort);
                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ((TextView) sort.findViewById(R.id.sort_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.tid_filter_title_text_color));
                            ((ImageView) sort.findViewById(R.id.sort_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_default));
                        }
                    });
                }

            }
        });
    }

    /**
     * Handles the menu on track and grid rows by opening the track actions dialog and dispatching
     * on the action code it returns. Code 2 opens an album page with the returned url, 0 sends
     * that url as a button click, 100 to 102 play the entry's streams and pass the code on, and
     * 103 plays by the entry url and the returned id. Any other code opens an artist page.
     */
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean contentBean, String image) {
            new OnlineTrackActionsListDialog(mContext, getDevice(), contentBean.getTitle(), image, contentBean, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url, int action, int id) {
                    switch (action) {
                        case 2:
                            // When getOrientation() is true, a separate activity is started; when
                            // it is false, the page is added as a fragment in this screen's
                            // container. The same choice is made for every destination below.
                            if (OrientationUtil.getOrientation()) {
                                Intent intent = new Intent(mContext, OnlineAlbumActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(url, null));
                            }
                            break;
                        case 0:
                            mPresenter.clickButton(url);
                            // Recorded as "clickButton", so onForbidden can repeat the request and
                            // the answer arrives in onClickButton.
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = contentBean.getStreams();
                            // Without streams, nothing plays. The entry's own message is shown
                            // along with a cannot-play toast.
                            if (streamsBeans != null && !streamsBeans.isEmpty()) {
                                AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 0, "", contentBean, streamsBeans, false, action);
                            } else {
                                showMessage(contentBean.getMessage());
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
                            }
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), "", contentBean.getUrl(), id);
                            break;
                        default:
                            if (OrientationUtil.getOrientation()) {
                                Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                switchFragment(OnlineArtistFragment.newInstance(url, ""));
                            }
                            break;
                    }
                }

                @Override
                public void onEdit(String edit) {

                }
            }).setPadListener(fragment -> {
                switchFragment(fragment);
            }).show();
        }

        // Opens the entry's work url as a new "into" directory with the two-argument factory, so
        // that page has no title. switchFragment gives it this page's fragment manager.
        @Override
        public void onWorkClick(OnlineRootBean.ContentBean.EntriesBean contentBean) {
            switchFragment(OnlineDirectoryFragment.newInstance("into", contentBean.getWork().getUrl()));
        }
    };

    /**
     * Drives paging from rows as they attach. The row's tag is read as its adapter position, and
     * position is one more than that. loadMore runs when position equals itemCount - 1, which
     * means the second-to-last row. For example, with 20 rows loaded, the row tagged 18 gives 19
     * == 19 and triggers loadMore.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            int position = (int) view.getTag() + 1;
            // Only a position beyond the highest seen can trigger a load, so each new
            // second-to-last row fires at most once.
            if (focusPosition < position) {
                focusPosition = position;
                if (mOnlineRootBean.getContent() != null && mOnlineRootBean.getContent().getCollection() != null) {
                    // When the collection size equals the number of rows already held, every item
                    // is loaded and no further page is requested.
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
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };

    /**
     * Checks the entry kinds in a fixed order, and the first match wins: directory, radio, album
     * or playlist, artist, mix, then track. Other kinds do nothing.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            // A directory opens as a new "into" page titled with the entry. In the fragment case,
            // this page's fragment manager is passed on.
            if (entriesBean.isDirectory()) {
                String url = entriesBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (OrientationUtil.getOrientation()) {
                        Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                        intent.putExtra("title", entriesBean.getTitle());
                        intent.putExtra("label", "into");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        switchFragment(OnlineDirectoryFragment.newInstance("into", url, entriesBean.getTitle(), fragmentManager));
                    }
                } else {
                    // Kinds that navigate by url show a no-data toast when the url is empty,
                    // instead of opening an empty page.
                    toast(R.string.online_no_data);
                }
            } else if (entriesBean.isRadio()) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("isRadio", true);
                    // The activity receives the entry through the static field, set before the
                    // start. The fragment receives it as a factory argument.
                    OnlineArtistActivity.mEntriesBean = entriesBean;
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                } else {
                    switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(), "", entriesBean));
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    if (OrientationUtil.getOrientation()) {
                        // The row's image view and the image found for the entry go to the album
                        // page along with the album flag and the url.
                        startOnlineAlbumActivity(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    } else {
                        switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                    }
                } else {
                    toast(R.string.online_no_data);
                }
            } else if (entriesBean.isArtist()) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    if (OrientationUtil.getOrientation()) {
                        Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                        intent.putExtra("url", entriesBean.getUrl());
                        intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                        startActivity(intent);
                    } else {
                        switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                    }
                } else {
                    toast(R.string.online_no_data);
                }
            } else if (entriesBean.isMix()) {
                // A mix does not navigate. Its content is requested here, and
                // onGetDirectoryContent plays the first entry when the response is a mix.
                mPresenter.getDirectoryContent(entriesBean.getUrl());
                mRequestKeyMap.put(entriesBean.getUrl(), "getDirectoryContent");
            } else if (entriesBean.isTrack()) {
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
                if (streamsBeans != null && !streamsBeans.isEmpty()) {
                    // On a mix page, playback uses the page's pagination and behaviour. Otherwise
                    // it uses list playback with a 1-based page number from integer division:
                    // positions 0 to 19 give 1, and position 45 gives 3.
                    if (mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), entriesBean, mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), position / 20 + 1, directoryUrl, entriesBean, streamsBeans, -1, false);
                    }
                } else {
                    // A track without streams shows its own message and a cannot-play toast.
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
                }
            }
        }
    };


    /**
     * Requests the page named by the current response's pagination next url. There is no request
     * when pagination is missing or next is empty. The url is recorded for retry, and the answer
     * arrives in onGetDirectoryMoreContent.
     */
    private void loadMore() {
        OnlineRootBean.ContentBean.PaginationBean paginationBean = mOnlineRootBean.getContent().getPagination();
        if (paginationBean != null) {
            String url = paginationBean.getNext();
            if (!TextUtils.isEmpty(url)) {
                mPresenter.getDirectoryMoreContent(url);
                mRequestKeyMap.put(url, "getDirectoryMoreContent");
            }
        }
    }


    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        // Uses the first oauth button. The "%return%" placeholder is replaced before the request,
        // and the map records the url as sent.
        String url = tidalLoginBean.getOauth().getButtons().get(0).getUrl();
        // The replaced url is both sent and used as the map key, so a retry in onForbidden finds
        // it.
        String loginUrl = url.replace("%return%", "http://vendor.example");
        mPresenter.getLoginWebUrl(loginUrl);
        mRequestKeyMap.put(loginUrl, "getLoginWebUrl");
    }

    @Override
    public void onQobuzLogin(TidalLoginBean tidalLoginBean) {

    }

    /**
     * Shows the login page at the returned url, either in an activity started with request code
     * 100 or as a fragment.
     */
    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean onlineWebLoginUrlBean) {
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
            intent.putExtra("url", onlineWebLoginUrlBean.getUrl());
            startActivityForResult(intent, 100);
        } else {
            switchFragment(OnlineLoginWebFragment.newInstance(onlineWebLoginUrlBean.getUrl()));
        }
    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        // The account response is only used when its authentication actions include a logout
        // entry. It then becomes the current response and fills the list.
        if (onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null) {
            mOnlineRootBean = onlineRootBean;
            mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
        }
    }

    @Override
    public void onGetHomeDirectoryContent(int id, OnlineRootBean onlineRootBean) {

    }

    /**
     * Handles a loaded page in one of three ways. A response whose id contains "redirect" plays
     * its url. A mix plays its first entry. Any other response renders the page: filter, sort and
     * search bars, then the entries.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        if (onlineRootBean.getId().contains("redirect")) {
            MusicManager.getAsync().playWebMusic(onlineRootBean.getUrl());
        } else if (onlineRootBean.isMix()) {
            // An empty or missing entries list throws here. The exception is logged and nothing
            // plays.
            try {
                OnlineRootBean.ContentBean.EntriesBean entriesBean = onlineRootBean.getContent().getEntries().get(0);
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
                if (streamsBeans != null && !streamsBeans.isEmpty()) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(onlineRootBean.getContent().getPagination(), onlineRootBean.getContent().getEntries().get(0), onlineRootBean.getBehaviour(), onlineRootBean.getMessage());
                    toast(R.string.operate_success);
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(getContext(), getString(R.string.msg_current_music_cannot_be_played));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passes the response to the base class's showMessage before the bars are updated.
            showMessage(onlineRootBean);

            // The filter bar shows only when the filter has at least one option. Otherwise it is
            // hidden.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getFilter() != null && onlineRootBean.getContent().getFilter().getOptions().size() > 0) {
                mFilterBean = onlineRootBean.getContent().getFilter();
                ((TextView) filter.findViewById(R.id.filter_title)).setText(mFilterBean.getTitle());
                filter.setVisibility(View.VISIBLE);
            } else {
                filter.setVisibility(View.GONE);
            }
            // The sort bar requires a non-null values list. An empty list still shows it.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getSort() != null && onlineRootBean.getContent().getSort().getValues() != null) {
                mSortBean = onlineRootBean.getContent().getSort();
                ((TextView) sort.findViewById(R.id.sort_title)).setText(mSortBean.getTitle());
                sort.setVisibility(View.VISIBLE);
            } else {
                sort.setVisibility(View.GONE);
            }
            // The search bar is highlighted when the first field holds a value, which is the
            // active query. An empty field list throws in get(0), and the catch leaves the colors
            // unchanged while the bar still shows.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getSearch() != null && onlineRootBean.getContent().getSearch().getFields() != null) {
                mSearchBean = onlineRootBean.getContent().getSearch();
                ((TextView) search.findViewById(R.id.search_title)).setText(mSearchBean.getTitle());
                try {
                    if (TextUtils.isEmpty(mSearchBean.getFields().get(0).getValue())) {
                        ((TextView) search.findViewById(R.id.search_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.tid_filter_title_text_color));
                        ((ImageView) search.findViewById(R.id.search_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_default));
                    } else {
                        ((TextView) search.findViewById(R.id.search_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_main_color));
                        ((ImageView) search.findViewById(R.id.search_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_selected));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                search.setVisibility(View.VISIBLE);
            } else {
                search.setVisibility(View.GONE);
            }
            // The current response is replaced only when the entries are non-null. Otherwise the
            // previous response, and its pagination, stays in place while the list is emptied.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getEntries() != null) {
                mOnlineRootBean = onlineRootBean;
                List<OnlineRootBean.ContentBean.EntriesBean> entries = onlineRootBean.getContent().getEntries();

                // The no-data view shows for an empty list, and setList replaces rather than
                // appends.
                if (entries.size() > 0) {
                    no_data.setVisibility(View.GONE);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                mEntriesAdapter.setList(entries);
            } else {
                mEntriesAdapter.setList(new ArrayList<>());
                no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The response is stored before the append, so the pagination moves forward even if addAll
     * throws. The exception is logged and the rows stay as they were.
     */
    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {
        mOnlineRootBean = onlineRootBean;
        try {
            mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {
        showMessage(onlineAlbumButtonBean);
        // A playlist-selection answer opens a picker. Any other answer only reads the actions of
        // its context.
        if (onlineAlbumButtonBean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fieldsBeans = onlineAlbumButtonBean.getFields();
            OnlineAddToSongListDialog dialog = new OnlineAddToSongListDialog(mContext, fieldsBeans, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onEdit(String edit) {
                    // A new playlist title is appended as "?title=". Picking an existing one
                    // appends "?playlist=", so url "u" with id "42" gives "u?playlist=42".
                    String url = onlineAlbumButtonBean.getUrl() + "?title=" + edit;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onSelected(String id) {
                    String url = onlineAlbumButtonBean.getUrl() + "?playlist=" + id;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            });
            dialog.show();
        } else {
            onlineAlbumButtonBean.getContext().getActions();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the count lets onForbidden retry again after the page returns to the
        // foreground.
        errorCount = 0;
    }

    // Retries the rejected request by its recorded type, up to 10 times until the next resume
    @Override
    public void onForbidden(long httpCode, String code, String url) {
        // The request type is looked up by the exact url string stored when the request was made.
        // The counter rises even for urls with no record, so calls 1 to 10 may retry and the 11th
        // and later return at once.
        super.onForbidden(httpCode, code, url);
        String reqType = mRequestKeyMap.get(url);
        if (++errorCount > 10) return;
        if (!TextUtils.isEmpty(reqType)) {
            switch (reqType) {
                case "getHomeDirectoryContent":
                    // A "getHomeDirectoryContent" record is retried with id 0.
                    mPresenter.getHomeDirectoryContent(0, url);
                    break;
                case "getDirectoryContent":
                    mPresenter.getDirectoryContent(url);
                    break;
                case "getDirectoryMoreContent":
                    mPresenter.getDirectoryMoreContent(url);
                    break;
                case "getLoginWebUrl":
                    mPresenter.getLoginWebUrl(url);
                    break;
                case "clickButton":
                    mPresenter.clickButton(url);
                    break;
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback control is stopped whenever the page pauses.
        MusicManager.stop();
    }

    /**
     * Passes this page's fragment manager on to the new page, so that page adds its own children
     * to the same stack. A random tag keeps repeated adds of the same page kind from sharing a
     * tag. Exceptions are logged, and nothing opens in that case.
     */
    private void switchFragment(Fragment fragment) {
        try {
            if (fragment instanceof OnlineBaseFragment) {
                ((OnlineBaseFragment) fragment).setFragmentManager(fragmentManager);
            }
            // A page created without a manager falls back to the parent fragment manager.
            if (fragmentManager == null) {
                fragmentManager = getParentFragmentManager();
            }
            // Uses the inner container when the activity has one, otherwise fl_content; a page
            // whose parent holds fl_content (the tablet's online hub) opens over that parent.
            if (opensInInnerContainer()) {
                fragmentManager.beginTransaction().setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in, com.zalnorel.mylibrary.R.anim.left_out).add(R.id.fragment_container_inner, fragment, "olFragment" + UUID.randomUUID()).commit();
            } else {
                fragmentManager.beginTransaction().setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in, com.zalnorel.mylibrary.R.anim.left_out).add(R.id.fl_content, fragment, "olFragment" + UUID.randomUUID()).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "switchFragment: e." + e.getMessage());
        }
    }


    /** Empties the list (the search screen calls it when its text is cleared). */
    public void clearList() {
        // The null check covers calls made before initView has created the adapter.
        if (mEntriesAdapter != null) {
            mEntriesAdapter.setList(new ArrayList());
        }
    }
}
