/*
 * Shows a directory of online music entries as rows in a vertical list and routes taps on them to
 * playback, album, artist or directory screens. onCreate reads the label and URL from the
 * arguments. initData resets per-load state and, when the label is "into", asks the presenter for
 * the directory; the presenter replies through the onGet… callbacks. As rows attach, the attach
 * listener asks for per-row detail content and the next page. Every presenter request is recorded
 * in mRequestKeyMap under its URL, so onForbidden can repeat the same call. The filter and sort
 * popups rebuild the URL, save it under baseUrl and call initData again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

/**
 * Tidal Explore页面
 */
public class OnlineTidalExploreFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView {
    /**
     * Filled from the "homeUrl" argument, which newInstance sets to the same value as "url".
     */
    private String homeUrl;
    /**
     * Current list URL, including any filter or sort choice. It is also passed as the list URL
     * when a track is played from this page.
     */
    private String url;
    /**
     * Argument URL without filter or sort. It stays fixed and is the key under which the chosen
     * filter or sort URL is saved and read back.
     */
    private String baseUrl = "";
    /**
     * Each directory load made by initData appends the URL it requested.
     */
    private List<String> mBackStack = new ArrayList<>();
    /**
     * Only the value "into" makes initData load anything.
     */
    private String label = "";
    /**
     * Row-detail URLs already requested in this load, so a row that scrolls back into view is not
     * requested twice. initData clears it.
     */
    private List<String> mLoadDetailUrls = new ArrayList<>();
    /**
     * Row position of each requested row-detail URL, so a retried request fills the same row.
     */
    private HashMap<String, Integer> mDetailPositions = new HashMap<>();
    /**
     * Created in initView and used by every listener and callback below, so initView must run
     * before any of them.
     */
    private OnlineHomeEntriesAdapter mEntriesAdapter;
    private SnapRecyclerView recyclerView;
    private RelativeLayout filter, sort;
    private LinearLayout no_data;
    /**
     * Highest 1-based row position seen attaching since the last initData. The load-more check
     * only runs when a row further down than any before it attaches.
     */
    private double focusPosition;
    /**
     * Filter options from the last directory response. While null, a tap on the filter button does
     * nothing.
     */
    private OnlineRootBean.ContentBean.FilterBean mFilterBean;
    /**
     * Sort options from the last directory response. While null, a tap on the sort button does
     * nothing.
     */
    private OnlineRootBean.ContentBean.SortBean mSortBean;
    /**
     * Last directory or next-page response. Its pagination supplies the next page URL, and its
     * collection size tells when every row is loaded.
     */
    private OnlineRootBean mOnlineRootBean;
    /**
     * Forbidden replies counted since the last onResume, across all URLs; retries stop once it
     * passes 10.
     */
    private int errorCount = 0;
    /**
     * Opens the per-entry actions dialog and acts on the chosen behaviour code.
     */
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String image) {
            // The dialog gets the entry's title and image, and switchFragment as its pad listener,
            // so navigation it starts itself also goes through this fragment's manager.
            new OnlineTrackActionsListDialog(mContext, getDevice(), entriesBean.getTitle(), image, entriesBean, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url, int behaviour, int index) {
                    // 0 calls a button URL, 100 to 102 play the entry's streams with that
                    // behaviour, 103 plays by the entry URL at the chosen index, 2 opens an album,
                    // and every other code opens an artist.
                    switch (behaviour) {
                        case 0:
                            mPresenter.clickButton(url);
                            // Records the request so onForbidden can repeat it as clickButton.
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                            if (streams != null && !streams.isEmpty()) {
                                // Page 0 and an empty list URL are passed, and the behaviour code
                                // chosen in the dialog is forwarded.
                                AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), 0,
                                        "", entriesBean,
                                        entriesBean.getStreams(),
                                        false, behaviour);
                            } else {
                                // With no streams, the entry's own message is shown before the
                                // generic cannot-play toast.
                                showMessage(entriesBean.getMessage());
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
                            }
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(),
                                    "", entriesBean.getUrl(), index);
                            break;
                        case 2:
                            Intent intent = new Intent(mContext, OnlineAlbumActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            break;
                        default:
                            // Inside the root or search activity the artist opens as its own
                            // activity; in any other host it is pushed as a child fragment over
                            // this one.
                            if (requireActivity() instanceof OnlineRootActivity ||
                                    requireActivity() instanceof OnlineSearchActivity) {
                                Intent intent1 = new Intent(mContext, OnlineArtistActivity.class);
                                intent1.putExtra("url", url);
                                startActivity(intent1);
                            } else {
                                switchFragment(OnlineArtistFragment.newInstance(url, ""));
                            }
                            break;
                    }
                }

                @Override
                public void onEdit(String title) {

                }
            }).setPadListener(OnlineTidalExploreFragment.this::switchFragment).show();
        }

        @Override
        public void onWorkClick(OnlineRootBean.ContentBean.EntriesBean entriesBean) {
            // Always pushed as a child fragment, whatever the host activity.
            switchFragment(OnlineDirectoryFragment.newInstance("into", entriesBean.getWork().getUrl()));
        }
    };
    /**
     * Drives lazy loading. A row's tag, read as an int, plus one gives the position whose detail
     * is loaded, so each attached row loads the detail of the row after it. Example: tag 3 gives
     * position 4 and loads row 4.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (view.getTag() == null) return;
            int position = (int) view.getTag() + 1;
            //第一项出现时同时加载前两项的详情
            if (position == 1) {
                loadItemDetail(0);
                loadItemDetail(1);
            } else {
                loadItemDetail(position);
            }
            // Scrolling back up attaches rows at or below focusPosition, so the method returns
            // before the paging check.
            if (focusPosition < position) {
                focusPosition = position;
            } else {
                return;
            }
            if (mOnlineRootBean.getContent() == null) return;
            if (mOnlineRootBean.getContent().getCollection() == null) return;
            // When the adapter already holds as many rows as the collection reports, there is no
            // further page to fetch.
            if (mOnlineRootBean.getContent().getCollection().getSize() == mEntriesAdapter.getItemCount())
                return;
            if (view.getTag() == null) return;
            // Fires when the second-to-last row attaches. Example: with 20 rows, tag 18 gives
            // position 19, which equals 20 - 1, so the next page is requested.
            if (mEntriesAdapter.getItemCount() - 1 == position) {
                loadMore();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };
    /**
     * Handles the "more" tap on an entry. It routes by type in this order: directory, album or
     * playlist, artist, track, then anything else as a directory.
     */
    OnlineHomeEntriesAdapter.OnMoreClickListener onMoreClickListener = new OnlineHomeEntriesAdapter.OnMoreClickListener() {
        @Override
        public void onMore(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int postion) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(postion);
            Log.i("zxs", "onItemClickListener: entriesBean.id = " + entriesBean.getId());
            // A directory with no URL is ignored. In the root or search activity it opens
            // OnlineDirectoryActivity with label "into"; otherwise it is pushed as a child
            // fragment sharing this manager.
            if (entriesBean.isDirectory()) {
                String directoryUrl = entriesBean.getUrl();
                if (TextUtils.isEmpty(directoryUrl)) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", directoryUrl);
                    startActivity(intent);
                } else {
                    switchFragment(OnlineDirectoryFragment.newInstance("into", directoryUrl, entriesBean.getTitle(), fragmentManager));
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                if (TextUtils.isEmpty(entriesBean.getUrl())) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    // The tapped view's image child is handed on together with an image URL chosen
                    // by OnlineUtils.findDirectoryImage.
                    startOnlineAlbumActivity(view.findViewById(R.id.image), entriesBean.isAlbum(),
                            entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                } else {
                    switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(),
                            OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                }
            } else if (entriesBean.isArtist()) {
                if (TextUtils.isEmpty(entriesBean.getUrl())) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                } else {
                    switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(),
                            OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                }
            } else if (entriesBean.isTrack()) {
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams != null && !streams.isEmpty()) {
                    // Mix tracks are played from the entry's own pagination, behaviour and message
                    // instead of from this page's URL.
                    if (entriesBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean,
                                entriesBean.getBehaviour(), entriesBean.getMessage());
                    } else {
                        // 1-based page number for 20-item pages: positions 0 to 19 give page 1,
                        // and 45 gives page 3. url includes any filter or sort applied, like the
                        // item and play listeners.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(),
                                postion / 20 + 1, url,
                                entriesBean, streams,
                                -1, false);
                    }
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
                }
            } else {
                String directoryUrl = entriesBean.getUrl();
                if (TextUtils.isEmpty(directoryUrl)) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", directoryUrl);
                    startActivity(intent);
                } else {
                    switchFragment(OnlineDirectoryFragment.newInstance("into", directoryUrl, entriesBean.getTitle(), fragmentManager));
                }
            }
        }
    };
    /**
     * Row tap handler. It follows the same routing as the "more" handler, except that mix entries
     * are checked first and are fetched as a directory.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            Log.i("zxs", "onItemClickListener: entriesBean.id = " + entriesBean.getId());
            if (entriesBean.isMix()) {
                // The reply arrives in onGetDirectoryContent, whose isMix branch starts playback.
                mPresenter.getDirectoryContent(entriesBean.getUrl());
                mRequestKeyMap.put(entriesBean.getUrl(), "getDirectoryContent");
            } else if (entriesBean.isDirectory()) {
                String directoryUrl = entriesBean.getUrl();
                if (TextUtils.isEmpty(directoryUrl)) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", directoryUrl);
                    startActivity(intent);
                } else {
                    switchFragment(OnlineDirectoryFragment.newInstance("into", directoryUrl, entriesBean.getTitle(), fragmentManager));
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                if (TextUtils.isEmpty(entriesBean.getUrl())) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    startOnlineAlbumActivity(view.findViewById(R.id.image), entriesBean.isAlbum(),
                            entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                } else {
                    switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(),
                            OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                }
            } else if (entriesBean.isArtist()) {
                if (TextUtils.isEmpty(entriesBean.getUrl())) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                } else {
                    switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(),
                            OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                }
            } else if (entriesBean.isTrack()) {
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams != null && !streams.isEmpty()) {
                    if (entriesBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean,
                                entriesBean.getBehaviour(), entriesBean.getMessage());
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(),
                                position / 20 + 1, url,
                                entriesBean, streams,
                                -1, false);
                    }
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
                }
            } else {
                String directoryUrl = entriesBean.getUrl();
                if (TextUtils.isEmpty(directoryUrl)) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", directoryUrl);
                    startActivity(intent);
                } else {
                    switchFragment(OnlineDirectoryFragment.newInstance("into", directoryUrl, entriesBean.getTitle(), fragmentManager));
                }
            }
        }
    };
    /**
     * Plays a track from a row's child list. position indexes that child list, so it is the value
     * used for the page number.
     */
    OnlineHomeEntriesAdapter.OnItemPlayMusicListener onPlayMusicListener = new OnlineHomeEntriesAdapter.OnItemPlayMusicListener() {
        @Override
        public void onItemPlayMusic(OnlineRootBean.ContentBean.EntriesBean parentEntriesBean, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            Log.i("lgh", "首页歌曲列表url：" + parentEntriesBean.getUrl());
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
            if (streams != null && !streams.isEmpty()) {
                // Whether to play as a mix is decided by the parent row, and the parent's
                // pagination, behaviour and message are used, with the tapped child as the
                // starting entry.
                if (parentEntriesBean.isMix()) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(parentEntriesBean.getPagination(), entriesBean,
                            parentEntriesBean.getBehaviour(), parentEntriesBean.getMessage());
                } else {
                    AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(),
                            position / 20 + 1, url,
                            entriesBean, streams,
                            -1, false);
                }
            } else {
                showMessage(entriesBean.getMessage());
                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_current_music_cannot_be_played));
            }
        }
    };
    /**
     * Grid-cell tap handler. Directories are checked for an empty URL; albums, playlists and
     * artists are not. A track matches no branch, so nothing happens.
     */
    OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener onItemEntriesGrideClickListener = new OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener() {
        @Override
        public void onItemEntriesGrideClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int postion) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(postion);
            Log.i("zxs", "onItemEntriesGrideClick: entriesBean.id = " + entriesBean.getId());
            if (entriesBean.isDirectory()) {
                String directoryUrl = entriesBean.getUrl();
                if (TextUtils.isEmpty(directoryUrl)) return;
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", directoryUrl);
                    startActivity(intent);
                } else {
                    switchFragment(OnlineDirectoryFragment.newInstance("into", directoryUrl, entriesBean.getTitle(), fragmentManager));
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    startOnlineAlbumActivity(view.findViewById(R.id.image), entriesBean.isAlbum(),
                            entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                } else {
                    switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(view.findViewById(R.id.image), entriesBean.isAlbum(), entriesBean.getUrl(),
                            OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                }
            } else if (entriesBean.isArtist()) {
                if (requireActivity() instanceof OnlineRootActivity ||
                        requireActivity() instanceof OnlineSearchActivity) {
                    Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                } else {
                    switchFragment(OnlineArtistFragment.newInstance(entriesBean.getUrl(),
                            OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                }
            } else if (!entriesBean.isTrack()) {
                // Any other non-track entry only shows its id as a toast.
                ToastUtil.showToast(getContext(), entriesBean.getId().toString());
            }

        }
    };


    /**
     * assessId is stored as the "label" argument; url is stored under both "url" and "homeUrl".
     */
    public static OnlineTidalExploreFragment newInstance(String assessId, String url) {
        OnlineTidalExploreFragment onlineTidalFragment = new OnlineTidalExploreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", assessId);
        bundle.putString("url", url);
        bundle.putString("homeUrl", url);
        onlineTidalFragment.setArguments(bundle);
        return onlineTidalFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so label, url and baseUrl are set before the base class does
        // its own create work. Without arguments, label stays "" and url stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            label = bundle.getString("label");
            // url and baseUrl start equal; later only url changes.
            url = baseUrl = bundle.getString("url");
            homeUrl = bundle.getString("homeUrl");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts a fresh load. It runs again after a filter or sort is confirmed and after a button
     * reply that is not a playlist selection.
     */
    @Override
    protected void initData() {
        // Resetting to 0 lets load-more fire again from the top of the new list.
        focusPosition = 0;
        mRequestKeyMap.clear();
        mLoadDetailUrls.clear();
        // Clearing the detail state and the adapter's map lets every row request and fill its
        // detail again for the new list.
        mDetailPositions.clear();
        if (mEntriesAdapter != null) {
            mEntriesAdapter.clearAdapterMap();
        }
        if (label.equals("into")) {
            // Reads back through SPUtil under baseUrl, the key the filter and sort popups write
            // with putSortUrl, passing baseUrl as the other argument too.
            url = SPUtil.getSortUrl(mContext, baseUrl, baseUrl);
            mPresenter.getDirectoryContent(url);
            // Stored so onForbidden can repeat this request as getDirectoryContent.
            mRequestKeyMap.put(url, "getDirectoryContent");
            mBackStack.add(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_tidal;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter; the callbacks below depend on this
        // binding.
        mPresenter.setVM(this, mModel);
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        recyclerView = mView.findViewById(R.id.rv_list);
        filter = mView.findViewById(R.id.filter);
        sort = mView.findViewById(R.id.sort);
        no_data = mView.findViewById(R.id.no_data);

        // The listeners are set and the attach listener added before the adapter is attached, so
        // the first rows to attach already trigger detail loading.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyListItemDecoration(mContext));
        mEntriesAdapter = new OnlineHomeEntriesAdapter(mContext);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);
        mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);
        mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mEntriesAdapter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recolours the filter title and icon as selected while the popup is open; the
                // dismiss listener restores the defaults.
                if (mFilterBean == null) return;
                ((TextView) filter.findViewById(R.id.filter_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_main_color));
                ((ImageView) filter.findViewById(R.id.filter_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_selected));
                BottomMusicFilterDialog bottomMusicFilterDialog = new BottomMusicFilterDialog(filter, getContext(), mFilterBean, new BottomMusicFilterDialog.OnFilterConfirmListener() {
                    @Override
                    public void onFilterConfirm(HashMap<String, List<OnlineFilterBean>> selectedMaps) {
                        // Removes the replace text from the filter URL, then appends every
                        // selection as key:id,id separated by ";". Example: genre with ids a and b
                        // plus year with id c gives "genre:a,b;year:c", with keys in the map's
                        // iteration order.
                        String urlPull = mFilterBean.getUrl();
                        String replace = mFilterBean.getReplace();
                        String strings = urlPull.replace(replace, "");
                        String param = "";
                        int index = 0;
                        Set<String> keys = selectedMaps.keySet();
                        for (String key : keys) {
                            index++;
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(key);
                            stringBuilder.append(":");
                            List<OnlineFilterBean> list = selectedMaps.get(key);
                            for (int i = 0; i < list.size(); i++) {
                                stringBuilder.append(list.get(i).getId());
                                // Commas go only between ids. With 3 ids, i = 0 and 1 get a comma
                                // and i = 2 does not.
                                if (list.size() > 1) {
                                    if (list.size() - 1 != i) {
                                        stringBuilder.append(",");
                                    }
                                }
                            }
                            // index counts the keys done so far. A ";" follows every key except
                            // the last, so one key alone gets none.
                            if (keys.size() > 1) {
                                if (keys.size() != index) {
                                    stringBuilder.append(";");
                                }
                            }
                            param += stringBuilder;
                            Log.i("zxs", "onFilterConfirm: param = " + param);
                        }
                        // Saved under baseUrl before reloading, so initData reads this URL back
                        // and requests it.
                        url = strings + param;
                        SPUtil.putSortUrl(mContext, baseUrl, url);
                        initData();
                    }
                });
                bottomMusicFilterDialog.showAsDropDown(filter);
                bottomMusicFilterDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ((TextView) filter.findViewById(R.id.filter_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.tid_filter_title_text_color));
                        ((ImageView) filter.findViewById(R.id.filter_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_default));
                    }
                });
            }
        });
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sort popup recolours the same filter views as the filter popup, and its
                // dismiss restores them.
                if (mSortBean == null) return;
                ((TextView) filter.findViewById(R.id.filter_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_main_color));
                ((ImageView) filter.findViewById(R.id.filter_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_selected));
                BottomMusicSortDialog bottomMusicSortDialog = new BottomMusicSortDialog(getContext(), sort, mSortBean, new BottomMusicSortDialog.OnSortConfirmListener() {
                    @Override
                    public void onSortConfirm(String urlPull) {
                        // The popup returns the complete URL, which replaces url and is saved
                        // under baseUrl before reloading.
                        url = urlPull;
                        SPUtil.putSortUrl(mContext, baseUrl, urlPull);
                        initData();
                    }
                });
                bottomMusicSortDialog.showAsDropDown(sort);
                bottomMusicSortDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ((TextView) filter.findViewById(R.id.filter_title)).setTextColor(ThemeManager.getInstance().getColor(getContext(), R.attr.tid_filter_title_text_color));
                        ((ImageView) filter.findViewById(R.id.filter_image)).setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.tid_icon_list_default));

                    }
                });
            }
        });
    }

    /**
     * For row pos, requests its detail once when the entry lists "content:genres" or
     * "content:moods" and has a URL. Any other row, including a pos past the end of the list, is
     * marked as having no detail. isFrist stays true exactly when no detail request applies.
     */
    private void loadItemDetail(int pos) {
        boolean isFrist = true;
        // Positions beyond the list, such as the prefetch after the last row, go straight to the
        // empty path.
        if (mEntriesAdapter.getList().size() > pos) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = mEntriesAdapter.getList().get(pos);
            List<String> contains = entriesBean.getContains();
            if (contains != null && (contains.contains("content:genres") || contains.contains("content:moods"))) {
                if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                    isFrist = false;
                    // A URL already requested in this load is skipped, but isFrist is still false,
                    // so the row is not marked empty.
                    if (!mLoadDetailUrls.contains(entriesBean.getUrl())) {
                        mPresenter.getHomeDirectoryContent(pos, entriesBean.getUrl());
                        mLoadDetailUrls.add(entriesBean.getUrl());
                        // The row is kept so a retried request fills the same row.
                        mDetailPositions.put(entriesBean.getUrl(), pos);
                        mRequestKeyMap.put(entriesBean.getUrl(), "getHomeDirectoryContent");
                    }
                }
            }
        }
        if (isFrist) {
            // Posted instead of run at once because this is reached from a child-attach callback
            // during layout, while the adapter should not be changed.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mEntriesAdapter.setHomeAdapterNullData(pos);
                }
            });
        }
    }

    /**
     * Requests the page named by pagination.next of the latest response; with no pagination or an
     * empty next, nothing is requested.
     */
    private void loadMore() {
        OnlineRootBean.ContentBean.PaginationBean pagination = mOnlineRootBean.getContent().getPagination();
        if (pagination == null) return;
        String next = pagination.getNext();
        if (TextUtils.isEmpty(next)) return;
        mPresenter.getDirectoryMoreContent(next);
        mRequestKeyMap.put(next, "getDirectoryMoreContent");
    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        // The account counts as logged in when a logout action is present; only then is the list
        // filled from this response.
        boolean isLogin = onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null;
        if (isLogin) {
            mOnlineRootBean = onlineRootBean;
            mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
        }
    }

    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        // Takes the first OAuth button, which must exist, and fills its "%return%" placeholder
        // with a fixed return address before asking for the web login URL.
        List<TidalLoginBean.OauthBean.ButtonsBean> buttons = tidalLoginBean.getOauth().getButtons();
        TidalLoginBean.OauthBean.ButtonsBean buttonsBean = buttons.get(0);
        String url = buttonsBean.getUrl();
        String fullUrl = url.replace("%return%", "http://return.example");
        mPresenter.getLoginWebUrl(fullUrl);
        mRequestKeyMap.put(fullUrl, "getLoginWebUrl");
    }


    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean onlineWebLoginUrlBean) {
        // In the root or search activity the login page starts for a result with request code 100
        // and a slide transition; in any other host it is pushed as a child fragment.
        if (requireActivity() instanceof OnlineRootActivity ||
                requireActivity() instanceof OnlineSearchActivity) {
            Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
            intent.putExtra("url", onlineWebLoginUrlBean.getUrl());
            startActivityForResult(intent, 100);
            getLifecycleActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            switchFragment(OnlineLoginWebFragment.newInstance(onlineWebLoginUrlBean.getUrl()));
        }
    }

    /**
     * Three outcomes: an id containing "redirect" plays the response URL as web music, a mix plays
     * from its first entry, and anything else fills the filter, sort and list.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        if (onlineRootBean.getId().contains("redirect")) {
            MusicManager.getAsync().playWebMusic(onlineRootBean.getUrl());
        } else if (onlineRootBean.isMix()) {
            // get(0) throws on an empty entry list; the catch logs it and leaves the list
            // unchanged.
            try {
                //playMix
                if (onlineRootBean.getContent() != null) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(onlineRootBean.getContent().getPagination(),
                            onlineRootBean.getContent().getEntries().get(0), onlineRootBean.getBehaviour(),
                            onlineRootBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMessage(onlineRootBean);
            // The filter button appears only when the filter has at least one option; the sort
            // button appears whenever sort values are present.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getFilter() != null && onlineRootBean.getContent().getFilter().getOptions().size() > 0) {
                mFilterBean = onlineRootBean.getContent().getFilter();
                ((TextView) filter.findViewById(R.id.filter_title)).setText(mFilterBean.getTitle());
                filter.setVisibility(View.VISIBLE);
            } else {
                filter.setVisibility(View.GONE);
            }
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getSort() != null && onlineRootBean.getContent().getSort().getValues() != null) {
                mSortBean = onlineRootBean.getContent().getSort();
                ((TextView) sort.findViewById(R.id.sort_title)).setText(mSortBean.getTitle());
                sort.setVisibility(View.VISIBLE);
            } else {
                sort.setVisibility(View.GONE);
            }
            // The list and mOnlineRootBean change only when the response has entries. An empty
            // list shows the no-data view.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getEntries() != null) {
                mOnlineRootBean = onlineRootBean;
                List<OnlineRootBean.ContentBean.EntriesBean> entriesBean = onlineRootBean.getContent().getEntries();
                if (entriesBean.size() > 0) {
                    no_data.setVisibility(View.GONE);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                mEntriesAdapter.setList(entriesBean);
            }
        }
    }


    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {
        // Replacing the stored response moves pagination.next on to the following page, while
        // addAll appends the new rows to those already shown.
        mOnlineRootBean = onlineRootBean;
        mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());
    }

    @Override
    public void onGetHomeDirectoryContent(int position, OnlineRootBean onlineRootBean) {

        // A reply without a URL leaves its row as it was.
        if (onlineRootBean.getUrl() == null) return;
        // Posted for the same reason as in loadItemDetail. A reply without content marks the row
        // as having no detail.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (onlineRootBean.getContent() != null) {
                    mEntriesAdapter.setHomeAdapterData(position, onlineRootBean);
                } else {
                    mEntriesAdapter.setHomeAdapterNullData(position);
                }
            }
        });
    }

    /**
     * A reply whose id contains "playlist-selection" opens the add-to-playlist popup; any other
     * reply reloads the list through initData.
     */
    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {
        showMessage(onlineAlbumButtonBean);
        if (onlineAlbumButtonBean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = onlineAlbumButtonBean.getFields();
            OnlineAddToSongListDialog addToSongListDialog = new OnlineAddToSongListDialog(mContext,
                    fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onSelected(String id) {
                    // The chosen playlist id goes on the button URL as a query, and the request is
                    // recorded for retry like every clickButton call.
                    String url = onlineAlbumButtonBean.getUrl() + "?playlist=" + id;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onEdit(String title) {
                    // A new playlist title is appended to the button URL as given.
                    String url = onlineAlbumButtonBean.getUrl() + "?title=" + title;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            });
            addToSongListDialog.show();
        } else {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the count lets forbidden replies be retried again after the page returns to
        // the foreground.
        errorCount = 0;
    }

    /**
     * Finds which presenter call made the request for this URL and repeats it after 200 ms. The
     * count rises before the check, so replies 1 to 10 are retried and from the 11th on nothing
     * is.
     */
    @Override
    public void onForbidden(long offset, String publicIp, String url) {
        super.onForbidden(offset, publicIp, url);
        String mothod = mRequestKeyMap.get(url);
        errorCount++;
        if (errorCount > 10) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A URL with no recorded call is not retried.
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
                            Integer detailPos = mDetailPositions.get(url);
                            // Uses the row saved when the detail was requested, and row 0 if none
                            // was saved.
                            mPresenter.getHomeDirectoryContent(detailPos != null ? detailPos : 0, url);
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
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }



    @Override
    public void onPause() {
        super.onPause();
        MusicManager.stop();
    }

    /**
     * Adds the fragment on top of this one in fl_content, tagged "childFragment", and gives an
     * OnlineBaseFragment this fragment's manager so it can push further screens the same way.
     */
    private void switchFragment(Fragment fragment) {
        try {
            if (fragment instanceof OnlineBaseFragment) {
                ((OnlineBaseFragment) fragment).setFragmentManager(fragmentManager);
            }
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in,
                            com.zalnorel.mylibrary.R.anim.left_out)
                    .add(R.id.fl_content, fragment, "childFragment")
                    .commit();
        } catch (Exception e) {
            // A failed commit is only logged, so that navigation step is dropped.
            e.printStackTrace();
            Log.d(TAG, "switchFragment: e." + e.getMessage());

        }
    }

    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean onlineAlbumButtonBean) {

    }

    @Override
    public void onQobuzLogin(TidalLoginBean tidalLoginBean) {

    }
}
