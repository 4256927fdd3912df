/*
 * Shows one result type of a search across several music sources as a refreshable list, and
 * handles taps, item menus and playback from that list. The searchType string picks, in
 * initAdapter, the one adapter this fragment builds; getData sends one request per tag, and
 * setData appends each reply to that adapter through the same switch on searchType. mTotal counts
 * the replies still awaited. Together with the row count, it decides when the progress view closes
 * and when the empty view shows. Pages opened from results go through switchFragment or
 * switchAurumixFragment, which add them to a shared container through the FragmentManager given to
 * newInstance. MusicManager play state and an EventBus refresh event keep the list current.
 */
package com.selnolia.control.phone.module.allsearch.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.common.DialogParentFragment;
import com.zalnorel.applemusic.dialog.AppleMusicMenuBottomDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog;
import com.zalnorel.aurumix.pad.ArmPadAlbumDetailFragment;
import com.zalnorel.aurumix.pad.ArmPadPlayListDetailFragment;
import com.zalnorel.aurumix.pad.ArmPadSingerDetailFragment;
import com.zalnorel.aurumixapi.bean.AlbumBean;
import com.zalnorel.aurumixapi.bean.AlbumDetailBean;
import com.zalnorel.aurumixapi.bean.PlaylistsBean;
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean;
import com.zalnorel.aurumixapi.bean.PlaylistsType;
import com.zalnorel.aurumixapi.bean.SingerBean;
import com.zalnorel.aurumixapi.bean.SingerDetailBean;
import com.zalnorel.aurumixapi.bean.SongData;
import com.zalnorel.aurumixapi.bean.SongDetailBean;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.dialog.QQAllSearchClickListener;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicTrackMenuDialog;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.base.TuneinParentFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.allsearch.MusicSearchUtils;
import com.selnolia.control.phone.module.allsearch.adapter.SearchAlbumListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchArtistListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchCloudFileAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchComposerListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchMusicListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchPlaylistListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchPodcastListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchProgramListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchStationListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchVoiceListAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchWorkListAdapter;
import com.selnolia.control.phone.module.allsearch.api.AllSearchApi;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.control.phone.online.fragment.OnlineAlbumFragment;
import com.selnolia.control.phone.online.fragment.OnlineArtistFragment;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.kkbox.fragment.pad.KKBoxBaseFragment;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.podcastui.ui.fragment.PodcastBaseFragment;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog;
import com.selnolia.sonymusic.pad.SonyAlbumFragment;
import com.selnolia.sonymusic.pad.SonyListAcFragment;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.soundcloud.dialog.SoundTrackMenuDialog2;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 搜索任一类型结果Fragment界面
 */
public class SearchContentFragment extends BaseFragment implements OnBackTopListener, SortWindow.OnSortListener {
    /**
     * Manager through which every page opened from this list is added. When it is null,
     * switchFragment, switchAurumixFragment and several menu branches open nothing. It is kept
     * only in this field, not in the arguments Bundle with the three strings.
     */
    private FragmentManager _fragmentManager;
    private int sort;
    /**
     * Read from the arguments in onCreate. tags is a comma-separated list with one request per
     * non-empty entry. searchType selects the adapter in initAdapter and the branch in setData.
     * keyword is passed unchanged to every request.
     */
    private String tags, searchType, keyword;
    /**
     * mContentView is inflated once and returned again by later onCreateView calls. empty is the
     * view shown when a finished search has no rows.
     */
    private View mContentView, empty;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mList;
    /**
     * Progress overlay. openProgress shows it and hides the list, and closeProgress does the
     * reverse.
     */
    private RelativeLayout mProgress;
    /**
     * Only the adapter matching searchType is ever created and the others stay null, which is why
     * onStateChanged checks each one for null.
     */
    private SearchArtistListAdapter artistListAdapter;
    private SearchAlbumListAdapter albumListAdapter;
    private SearchPlaylistListAdapter playlistListAdapter;
    private SearchMusicListAdapter musicListAdapter;
    private SearchWorkListAdapter workAdapter;
    private SearchComposerListAdapter composerAdapter;
    private SearchStationListAdapter stationListAdapter;
    private SearchProgramListAdapter programListAdapter;
    private SearchPodcastListAdapter podcastListAdapter;
    private SearchVoiceListAdapter voiceListAdapter;
    private SearchCloudFileAdapter fileAdapter;
    private ListItemDecoration listItemDecoration;
    /**
     * Replies still awaited for the current search. -1 means no search has counted its tags yet
     * and 0 means every reply is in. setData shows the empty view only at 0, so an empty first
     * reply cannot report no results while other tags are still loading.
     */
    private int mTotal = -1;
    /**
     * Numbers each search started by getData, so replies from an earlier search are ignored.
     */
    private int mSearchId;
    /**
     * Set from outside this class. The next time setUserVisibleHint reports the fragment as
     * visible, the flag is cleared and a full refresh runs.
     */
    public boolean needRefresh = false;

    /**
     * Main-looper handler. clickButtonUrl posts its background result through it, so dialogs and
     * toasts are only touched on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared row-tap listener for every adapter. It first asks a hosting MusicActivity to remove
     * its progress. It then passes the search type and the tapped row to MusicSearchUtils only
     * when OrientationUtil.getOrientation() is true; otherwise the tap does nothing more here.
     */
    private BaseRecyclerAdapter.OnItemClickListener<SearchContentBean.DataBean> mOnItemClickListener = (view, list, i) -> {
        if (requireActivity() instanceof MusicActivity) {
            ((MusicActivity) requireActivity()).removeProgress();
        }
        if (OrientationUtil.getOrientation()) {
            MusicSearchUtils.onItemClick(searchType, list.get(i));
        }
    };

    /**
     * Puts one batch into the adapter for searchType. With refresh the rows are replaced by list;
     * otherwise a non-null list is appended and null adds nothing. Example with two tags: the
     * first reply is empty, so mTotal becomes 1, there are no rows, progress stays and no empty
     * view shows. The second reply has three rows, so mTotal becomes 0, progress closes and three
     * rows appear.
     */
    private void setData(List<SearchContentBean.DataBean> list, boolean refresh) {
        // Progress closes on the first batch that has rows, or once every reply is in even if none
        // had rows. A non-empty list of an older search still counts because the check uses the
        // list, not the adapter.
        closeProgress((list != null && !list.isEmpty()) || mTotal == 0);
        Log.d("SearchContentFragment", "全局搜索searchType=========" + searchType);
        // A searchType that matches no case changes nothing. initAdapter builds no adapter for
        // such a type either.
        switch (searchType) {
            case "1":
                // setList also runs with an empty list, which is how refresh clears the rows of an
                // earlier search before the new requests go out.
                if (refresh) {
                    artistListAdapter.setList(list);
                } else if (list != null) {
                    artistListAdapter.addAll(list);
                }
                // The empty view needs both zero rows and zero replies pending, so it cannot flash
                // while other tags are still loading.
                setEmpty(artistListAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "2":
                if (refresh) {
                    albumListAdapter.setList(list);
                } else if (list != null) {
                    albumListAdapter.addAll(list);
                }
                setEmpty(albumListAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "3":
                if (refresh) {
                    playlistListAdapter.setList(list);
                } else if (list != null) {
                    playlistListAdapter.addAll(list);
                }
                setEmpty(playlistListAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "0":
                if (refresh) {
                    musicListAdapter.setList(list);
                } else if (list != null) {
                    musicListAdapter.addAll(list);
                }
                setEmpty(musicListAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "10":
                if (refresh) {
                    programListAdapter.setList(list);
                } else if (list != null) {
                    programListAdapter.addAll(list);
                }
                setEmpty(programListAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "4":
                if (refresh) {
                    stationListAdapter.setList(list);
                } else if (list != null) {
                    stationListAdapter.addAll(list);
                }
                setEmpty(stationListAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "8":
                if (refresh) {
                    composerAdapter.setList(list);
                } else if (list != null) {
                    composerAdapter.addAll(list);
                }
                setEmpty(composerAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "9":
                if (refresh) {
                    workAdapter.setList(list);
                } else if (list != null) {
                    workAdapter.addAll(list);
                }
                setEmpty(workAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "5":
                if (refresh) {
                    podcastListAdapter.setList(list);
                } else if (list != null) {
                    podcastListAdapter.addAll(list);
                }
                setEmpty(podcastListAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "6":
                if (refresh) {
                    voiceListAdapter.setList(list);
                } else if (list != null) {
                    voiceListAdapter.addAll(list);
                }
                setEmpty(voiceListAdapter.getItemCount() == 0 && mTotal == 0);
                break;
            case "7":
                if (refresh) {
                    fileAdapter.setList(list);
                } else if (list != null) {
                    fileAdapter.addAll(list);
                }
                setEmpty(fileAdapter.getItemCount() == 0 && mTotal == 0);
                break;
        }
    }

    /**
     * Only toggles the empty view; openProgress and closeProgress set the list and progress
     * visibility.
     */
    private void setEmpty(boolean flag) {
        empty.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Menu button on a song row; it is set only on the adapter for searchType "0". The bean's
     * source flags are tested in this order, and the first match converts the stored result JSON
     * to that source's track type and opens its menu. A bean matching no flag is treated as a
     * local Music item. Menus that can open pages are given switchFragment so those pages land in
     * the shared container.
     */
    private SearchMusicListAdapter.OnItemMenuListener mOnItemMenuListener = (view, list, position) -> {
        if (requireActivity() instanceof MusicActivity) {
            ((MusicActivity) requireActivity()).removeProgress();
        }
        SearchContentBean.DataBean bean = list.get(position);
        if (bean.isNeteaseCloudMusic()) {
            MusicInfo track = JsonUtils.covert(bean.getResultJson(), MusicInfo.class);
            NeteaseMusicDialog dialog = new NeteaseMusicDialog(getContext(), getDevice(), track, false);
            dialog.setFragmentListener(this::switchFragment);
            dialog.show();
        } else if (bean.isAirableMusic()) {
            showAirableMusicDialog(bean);
        } else if (bean.isKkboxMusic()) {
            BoxTrack track = JsonUtils.covert(bean.getResultJson(), BoxTrack.class);
            new KKBoxTrackMenuDialog(requireContext()).setBoxTrack(track, 0)
                    .setFragmentListener(this::switchFragment)
                    .show();
        } else if (bean.isSonyMusic()) {
            SonyTrackBean track = JsonUtils.covert(bean.getResultJson(), SonyTrackBean.class);
            // The dialog reports a choice as strings. The first string is parsed as an action
            // code, and codes 5 and 9 need a second string, used as a title or parsed as an album
            // id, before a page opens. Any parse failure is caught and logged, so a bad string
            // opens nothing.
            new SonyTrackMenuDialog(requireContext()).setSonyTrack(track, 0).setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onClick(boolean b, String... strings) {
                    try {
                        if (b && strings.length > 0) {
                            int type = Integer.parseInt(strings[0]);
                            switch (type) {
                                case 5:
                                    if (strings.length > 1) {
                                        String title = strings[1];
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("type", 21);
                                        bundle.putSerializable("title", title);
                                        SonyListAcFragment fragment = new SonyListAcFragment();
                                        fragment.setArguments(bundle);
                                        switchFragment(fragment);
                                    }
                                    break;
                                case 9:
                                    if (strings.length > 1) {
                                        int albumId = Integer.parseInt(strings[1]);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("albumId", albumId);
                                        SonyAlbumFragment fragment = new SonyAlbumFragment();
                                        fragment.setArguments(bundle);
                                        switchFragment(fragment);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).show();
        } else if (bean.isSoundCloudMusic()) {
            SoundTrackInfo trackInfo = JsonUtils.covert(bean.getResultJson(), SoundTrackInfo.class);
            SoundTrackMenuDialog2 menuDialog = new SoundTrackMenuDialog2(getLifecycleActivity());
            menuDialog.setTrackInfo(trackInfo, true);
            menuDialog.setOnDialogClickListener(new com.selnolia.soundcloud.interfaces.OnDialogClickListener() {
                @Override
                public void onClick(boolean b, int type) {
                    // Writes the changed favourite flag back into the row's stored JSON, so the
                    // next menu opened for this row starts from the new value.
                    trackInfo.setUserFavorite(b);
                    bean.setResultJson(JsonUtils.toJson(trackInfo));
                }
            });
            menuDialog.setFragmentListener(this::switchFragment);
            menuDialog.show();
        } else if (bean.isAppleMusic()) {
            DataDto dataDto = JsonUtils.covert(bean.getResultJson(), DataDto.class);
            // If the JSON does not convert, no menu is shown.
            if (dataDto != null) {
                String playId = ApiUtils.getPlayId(dataDto);
                DialogInfo info = new DialogInfo();
                info.setPlayId(playId);
                info.setLibrary(ApiUtils.isLibrary(dataDto));
                info.setSongName(bean.getTitle());
                info.setDescription(bean.getSubtitle());
                info.setCoverUrl(bean.getAlbumUrl());
                info.setShowArtist(true);
                info.setShowAlbum(true);
                info.setDataDto(dataDto);
                // AppleUtils.isVertical() picks the bottom dialog, which gets no page callback.
                // The other dialog passes the pages it opens to switchFragment.
                if (AppleUtils.isVertical()) {
                    AppleMusicMenuBottomDialog dialog = new AppleMusicMenuBottomDialog(requireContext(), info);
                    dialog.show();
                } else {
                    AppleMusicMenuDialog dialog = new AppleMusicMenuDialog(requireContext(), info);
                    dialog.setToFragmentListener(new AppleMusicMenuDialog.ToFragmentListener() {
                        @Override
                        public void toFragment(Fragment fragment) {
                            switchFragment(fragment);
                        }
                    });
                    dialog.show();
                }
            }
        } else if (bean.isAurumixMusic()) {
            // Without _fragmentManager this menu is not shown at all. The dialog itself goes on
            // the child fragment manager, and it receives _fragmentManager only when
            // OrientationUtil.getOrientation() is false.
            if (_fragmentManager != null) {
                SongData data = JsonUtils.covert(bean.getResultJson(), SongData.class);
                ArmSongMenuDialog armSongMenuDialog = new ArmSongMenuDialog();
                if (!OrientationUtil.getOrientation()) {
                    armSongMenuDialog.setFm(_fragmentManager);
                }
                // The detail is built from the search row's own fields. song_name fills two slots
                // and the last two are empty strings.
                armSongMenuDialog.setSongDetailBean(new SongDetailBean(data.getSong_id(), data.getSong_name(), data.getAlbum_img(), data.getSingers(), data.getAlbum_id(), data.getSong_name(), data.getIntro(), "", ""));
                armSongMenuDialog.show(getChildFragmentManager());
            }
        } else if (bean.isQQMusic()) {
            final SongInfo trackInfo = JsonUtils.covert(bean.getResultJson(), SongInfo.class);
            // A row whose JSON does not convert opens no menu.
            if (trackInfo == null) {
                return;
            }
            QQMusicTrackMenuDialog menuDialog = new QQMusicTrackMenuDialog(getContext());
            // Artist and album pages are added straight to the container here instead of going
            // through switchFragment. With a null _fragmentManager they are created but never
            // shown.
            menuDialog.setIsAlbum(true).setTrackInfo(trackInfo).setAllSearchListener(new QQAllSearchClickListener() {
                @Override
                public void onClickViewSinger(Singer singer) {
                    QQPadArtistFragment qqPadArtistFragment = QQPadArtistFragment.newInstance(singer, true);
                    qqPadArtistFragment.setFragmentManager(_fragmentManager);
                    if (_fragmentManager != null) {
                        _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, qqPadArtistFragment).commit();
                    }
                }

                @Override
                public void onClickViewAlbum(String albumId, String albumMid) {
                    QQPadAlbumFragment qqPadAlbumFragment = QQPadAlbumFragment.newInstance(0, albumId, albumMid, true);
                    qqPadAlbumFragment.setFragmentManager(_fragmentManager);
                    if (_fragmentManager != null) {
                        _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, qqPadAlbumFragment).commit();
                    }
                }
            }).setListener(new QQDialogClickListener<Integer>() {
                @Override
                public void onClick(boolean isConfirm, Integer integer) {
                    // Codes 3 and 4 set the hot flag to 1 and 0. For every code, the stored JSON
                    // is then rewritten and only this row is redrawn, so later menus and the row
                    // view see the change.
                    switch (integer) {
                        case 3:
                            trackInfo.setHot(1);
                            break;
                        case 4:
                            trackInfo.setHot(0);
                            break;
                    }
                    bean.setResultJson(JsonUtils.toJson(trackInfo));
                    musicListAdapter.notifyItemChanged(position);
                }
            }).show();
        } else {
            // Fallback for rows with no recognised source flag. MusicMenuDialog also receives this
            // fragment.
            Music music = JsonUtils.covert(bean.getResultJson(), Music.class);
            MusicMenuDialog dialog = new MusicMenuDialog(requireContext(), this, music);
            dialog.setFragmentListener(this::switchFragment);
            dialog.show();
        }
    };

    public SearchContentFragment() {
    }

    /**
     * Puts the three strings in the arguments Bundle, which onCreate reads back, while the manager
     * is handed in through setFragmentManager.
     */
    public static SearchContentFragment newInstance(String tags, String searchType, String keyword, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putString("tags", tags);
        args.putString("searchType", searchType);
        args.putString("keyword", keyword);
        SearchContentFragment fragment = new SearchContentFragment();
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tags = getArguments().getString("tags");
            searchType = getArguments().getString("searchType");
            keyword = getArguments().getString("keyword");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The album view mode is read and passed to setListView, which uses a vertical linear list
        // for every type.
        boolean big = com.selnolia.control.phone.tool.SPUtil.getAlbumViewMode(getContext());
        // Inflation and wiring happen only on the first call. Later calls return the same view
        // with its adapter and rows.
        if (mContentView == null) {
            if (OrientationUtil.getOrientation()) {
                mContentView = inflater.inflate(R.layout.fragment_album, container, false);
            } else {
                mContentView = inflater.inflate(R.layout.fragment_album_land, container, false);
            }
            // initRefreshLayout, the view lookups and initAdapter all search inside mContentView,
            // so they must follow inflation. initAdapter must also follow the lookup of mList.
            initRefreshLayout();
            mProgress = mContentView.findViewById(R.id.album_progress);
            empty = mContentView.findViewById(R.id.empty_reminds);
            mList = mContentView.findViewById(R.id.list);
            initAdapter();
            setListView(big, false);
        }
        return mContentView;
    }

    /**
     * Creates only the adapter for searchType and attaches it to mList with the shared tap
     * listener. Types with page navigation get switchFragment, and types 1 to 3 also get
     * switchAurumixFragment for their own detail pages. Only type 0 gets the item menu listener.
     */
    private void initAdapter() {
        switch (searchType) {
            case "1":
                artistListAdapter = new SearchArtistListAdapter(requireContext());
                artistListAdapter.setFragmentListener(this::switchFragment);
                artistListAdapter.setOnAurumixFragmentListener(this::switchAurumixFragment);
                mList.setAdapter(artistListAdapter);
                artistListAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "2":
                albumListAdapter = new SearchAlbumListAdapter(requireContext());
                albumListAdapter.setListener(this::switchFragment);
                albumListAdapter.setOnAurumixFragmentListener(this::switchAurumixFragment);
                mList.setAdapter(albumListAdapter);
                albumListAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "3":
                playlistListAdapter = new SearchPlaylistListAdapter(requireContext());
                playlistListAdapter.setFragmentListener(this::switchFragment);
                playlistListAdapter.setOnAurumixFragmentListener(this::switchAurumixFragment);
                mList.setAdapter(playlistListAdapter);
                playlistListAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "0":
                musicListAdapter = new SearchMusicListAdapter(requireContext());
                mList.setAdapter(musicListAdapter);
                musicListAdapter.setOnItemClickListener(mOnItemClickListener);
                musicListAdapter.setOnItemMenuListener(mOnItemMenuListener);
                break;
            case "10":
                programListAdapter = new SearchProgramListAdapter(requireContext());
                programListAdapter.setFragmentListener(this::switchFragment);
                mList.setAdapter(programListAdapter);
                programListAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "4":
                stationListAdapter = new SearchStationListAdapter(requireContext());
                stationListAdapter.setFragmentListener(this::switchFragment);
                mList.setAdapter(stationListAdapter);
                stationListAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "8":
                composerAdapter = new SearchComposerListAdapter(requireContext());
                composerAdapter.setFragmentListener(this::switchFragment);
                mList.setAdapter(composerAdapter);
                composerAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "9":
                workAdapter = new SearchWorkListAdapter(requireContext());
                workAdapter.setFragmentListener(this::switchFragment);
                mList.setAdapter(workAdapter);
                workAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "5":
                podcastListAdapter = new SearchPodcastListAdapter(requireContext());
                podcastListAdapter.setFragmentListener(this::switchFragment);
                mList.setAdapter(podcastListAdapter);
                podcastListAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "6":
                voiceListAdapter = new SearchVoiceListAdapter(requireContext());
                mList.setAdapter(voiceListAdapter);
                voiceListAdapter.setOnItemClickListener(mOnItemClickListener);
                break;
            case "7":
                fileAdapter = new SearchCloudFileAdapter(requireContext());
                mList.setAdapter(fileAdapter);
                // Only the cloud file list gets a divider decoration.
                mList.addItemDecoration(new ListItemDecoration(requireContext(), ListItemDecoration.VERTICAL_LIST, R.color.white2));
                fileAdapter.setOnItemClickListener(mOnItemClickListener);
                // File rows start playback through toPlayAudio and open pages through
                // switchFragment.
                fileAdapter.setPlayListener(new SearchCloudFileAdapter.OnFilePlayListener() {
                    @Override
                    public void playAudio(String requestUrl, UpnpDeviceBean.FileListBean fileListBean, int netType) {
                        SearchContentFragment.this.toPlayAudio(requestUrl, fileListBean, netType);
                    }

                    @Override
                    public void toFragment(Fragment fragment) {
                        switchFragment(fragment);
                    }
                });
                break;
        }
    }

    /**
     * Starts playback of a cloud file on the device. If the file supports ISO playback and is an
     * ISO, the device is asked first, and play sends isoType 1 when the reply says isISOMusic and
     * 2 otherwise. All other files go straight to the four-argument play, which sends no isoType.
     */
    public void toPlayAudio(String requestUrl, UpnpDeviceBean.FileListBean fileListBean, int netType) {
        String json = fileListBean.getPlayJson();
        fileListBean.getId();
        String file_id = fileListBean.getFile_id();
        if (fileListBean.isSupportIsoPlay() && fileListBean.isISO()) {
            OkGo.<String>get(Utils.toUrl(getDevice(),
                    "/SelnoliaMusicControl/v2/isWebIsoMusicFile?netType=" + netType + "&" + "fileId=" + file_id + "&isNewVersion=1&driveId=" + fileListBean.getDriveId())).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A failed response or an unparseable reply starts no playback and shows
                    // nothing.
                    if (response.isSuccessful()) {
                        try {
                            final JSONObject object = new JSONObject(s);
                            if (object.getBoolean("isISOMusic")) {
                                play(requestUrl, json, fileListBean.getDriveId(), 1, netType);
                            } else {
                                play(requestUrl, json, fileListBean.getDriveId(), 2, netType);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            play(requestUrl, json, fileListBean.getDriveId(), netType);
        }
    }

    /**
     * Sends the play request with an isoType. requestUrl and json are percent-encoded first
     * because they become query values, and if encoding throws, the raw strings are used. The
     * first part of the URL goes through Utils.toUrl with the device, and the remaining fixed
     * parameters are appended to its result. Only a successful response shows a toast; failures
     * stay silent.
     */
    private void play(String requestUrl, String json, String driveId, int isoMusicType, int netType) {
        try {
            requestUrl = URLEncoder.encode(requestUrl, "utf-8");
            json = URLEncoder.encode(json, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(getDevice(),
                "/SelnoliaMusicControl/v2/playWebServerMusicList?netType=" + netType + "&" + "pathUrl="
                        + requestUrl + "&" + "playJson=" + json) + "&mode=0&sort=" + 0 + "&isNewVersion=1&driveId=" + driveId + "&isoType=" + isoMusicType + "&playMode=0";
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                }
            }
        });
    }

    /**
     * Same request as the five-argument play but without isoType and playMode. It is used for
     * files that skip the ISO check.
     */
    private void play(String requestUrl, String json, String driveId, int netType) {
        try {
            requestUrl = URLEncoder.encode(requestUrl, "utf-8");
            json = URLEncoder.encode(json, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(getDevice(),
                "/SelnoliaMusicControl/v2/playWebServerMusicList?netType=" + netType + "&" + "pathUrl=" + requestUrl + "&" + "playJson=" + json) + "&mode=0&sort=" + 0 + "&isNewVersion=1&driveId=" + driveId;
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                }
            }
        });
    }

    /**
     * Sets up pull-to-refresh and pull-up loading. The header and footer stay invisible except
     * while a pull is in progress.
     */
    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        if (OrientationUtil.getOrientation()) {
            // The footer inset of 76 applies only when OrientationUtil.getOrientation() is true.
            mRefreshLayout.setFooterInsetStart(76);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // refresh() only starts the requests, so the spinner closes at once and the
                // progress overlay covers the wait.
                SearchContentFragment.this.refresh();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadMore only marks that there is no more data, so a single pull-up ends
                // loading. Each tag delivers its results in one batch from getData.
                SearchContentFragment.this.loadMore();
                mRefreshLayout.finishLoadMore();
            }
        });
        // Only onStateChanged does any work; every other callback here is empty.
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Idle and finished states hide both indicators. Pulling down or refreshing shows
                // only the header, and pulling up or loading shows only the footer.
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish: {
                        classicsHeader.setVisibility(View.INVISIBLE);
                        classicsFooter.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing: {
                        classicsHeader.setVisibility(View.VISIBLE);
                        break;
                    }
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading: {
                        classicsFooter.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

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
        });
    }

    /**
     * Every result type gets the same vertical LinearLayoutManager, whatever the arguments are.
     */
    public void setListView(boolean big, boolean refresh) {
        mList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * TV: Down from the tabs moves focus to the first result row; false when there is no row on
     * screen to take it.
     */
    public boolean setIndexZeroFocus() {
        if (mList == null || mList.getLayoutManager() == null) {
            return false;
        }
        View first = mList.getLayoutManager().findViewByPosition(0);
        // requestFocus can also return false when the row exists but cannot take focus.
        return first != null && first.requestFocus();
    }

    /**
     * Starts a new search from a clean state. setData with an empty list and refresh true clears
     * the adapter first, and it may show the list or the empty view. openProgress runs after it,
     * so the progress shows and those views are hidden again. mTotal is reset and the no-more-data
     * mark is cleared before getData counts the tags.
     */
    private void refresh() {
        setData(new ArrayList<>(), true);
        openProgress();
        mTotal = -1;
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(false);
        }
        getData();
    }

    private void getData() {
        // tags is read at call time. split keeps leading and inner empty strings, and
        // TextUtils.isEmpty skips them both when counting and when sending, so ",a,,b" still gives
        // a count of 2 and two requests.
        String[] tags_array = tags.split(",");
        // One request goes out per non-empty tag. Every reply of the current search counts down,
        // including failed or empty ones. For example, tags "a,b" start at 2, the first reply
        // leaves 1 and the second leaves 0. Replies may arrive in any order.
        final int searchId = ++mSearchId;
        mTotal = 0;
        for (String tag : tags_array) {
            if (!TextUtils.isEmpty(tag)) {
                mTotal++;
            }
        }
        for (String tag : tags_array) {
            if (!TextUtils.isEmpty(tag)) {
                // Each reply is appended with refresh false, so rows from all tags add up in the
                // order the replies arrive.
                AllSearchApi.getInstance(getContext()).searchPlatformContentByType(tag, searchType, keyword, new AllSearchApi.JsonCallback<SearchContentBean>() {
                    @Override
                    public void onSuccess(SearchContentBean bean) {
                        // A reply from an older search changes neither mTotal nor the list.
                        if (searchId != mSearchId) {
                            return;
                        }
                        mTotal--;
                        setData(bean != null ? bean.getData() : null, false);
                        // Only a successful reply closes the refresh header.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        if (searchId != mSearchId) {
                            return;
                        }
                        mTotal--;
                        // A failure counts down and passes null, which adds no rows. If it was the
                        // last reply, progress still closes and the empty view shows when no rows
                        // came.
                        setData(null, false);
                    }
                });
            }
        }
    }

    private void loadMore() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is detached before it is attached, so it is registered with MusicManager
        // anew on every resume. It is detached again on pause, on detach and when it becomes
        // hidden.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
        // Searches again whenever the fragment resumes with an adapter that holds no rows, which
        // covers both the first show and searches that found nothing. A null adapter, when
        // searchType matched no case, skips this.
        if (mList.getAdapter() != null && mList.getAdapter().getItemCount() == 0) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            MusicManager.getInstance().detach(this);
            MusicManager.getInstance().attach(this);
            // needRefresh is cleared before refresh runs, so one request triggers exactly one
            // refresh.
            if (needRefresh) {
                needRefresh = false;
                refresh();
            }
        } else {
            MusicManager.getInstance().detach(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void openProgress() {
        // Also hides the empty view, so an earlier no-results state does not show behind the
        // progress.
        mProgress.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mProgress.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    public void closeProgress(boolean finish) {
        // setData passes true once the search has rows or every reply is in; false leaves the
        // progress up.
        if (finish) {
            closeProgress();
        }
    }

    /**
     * 显示Airable音乐菜单(单首)
     */
    private void showAirableMusicDialog(SearchContentBean.DataBean bean) {
        // Converts the row to an entry bean and opens its action list. Type 0 runs the chosen
        // button URL. Types 1 and 2 open the artist and album pages built below, as an activity
        // when OrientationUtil.getOrientation() is true and otherwise as a fragment through
        // switchFragment. Types 100 to 102 play the entry's streams, and 103 plays by the entry
        // URL and id.
        OnlineRootBean.ContentBean.EntriesBean entriesBean = JsonUtils.covert(bean.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
        new OnlineTrackActionsListDialog(requireContext(), getDevice(), entriesBean.getTitle(), bean.getAlbumUrl(), entriesBean, false,
                new OnlineTrackActionsListDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String url, int type, int id) {
                        switch (type) {
                            case 0:
                                clickButtonUrl(bean, entriesBean, url);
                                break;
                            case 1:
                                if (OrientationUtil.getOrientation()) {
                                    startOnlineArtistActivity(url);
                                } else {
                                    switchFragment(OnlineArtistFragment.newInstance(url, ""));
                                }
                                break;
                            case 2:
                                if (OrientationUtil.getOrientation()) {
                                    startOnlineAlbumActivity(url, "", true);
                                } else {
                                    switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(url, ""));
                                }
                                break;
                            case 100:
                            case 101:
                            case 102:
                                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                                // Without streams, a cannot-be-played notice shows instead.
                                // Otherwise the selected type is passed on to the play call.
                                if (streams != null && !streams.isEmpty()) {
                                    AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), 0, "", entriesBean, entriesBean.getStreams(), false, type);
                                } else {
                                    ToastUtil.showNotPlayDialog(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
                                }
                                break;
                            case 103:
                                AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), "", entriesBean.getUrl(), id);
                                break;
                        }
                    }

                    @Override
                    public void onEdit(String s) {

                    }
                }).setPadListener(element -> {
            // Pages the dialog opens by itself also go through switchFragment.
            switchFragment(element);
        }).show();
    }

    /**
     * Fetches the button result on a worker thread and handles it on the main thread through
     * mHandler. A result shows its message. For collection insert or remove ids, the entry's
     * actions are replaced and written back into the row JSON, so the next menu for this row lists
     * the updated actions. A playlist-selection id opens a picker whose choice calls this method
     * again with a title or playlist query and null beans, so that second round changes no row.
     */
    private void clickButtonUrl(SearchContentBean.DataBean dataBean, OnlineRootBean.ContentBean.EntriesBean entriesBean, String actionUrl) {
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                OnlineAlbumButtonBean buttonBean = OnlineApi.getInstance(requireContext()).getAirableButtonClickContent(actionUrl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result shows nothing and changes nothing.
                        if (buttonBean != null) {
                            showMessage(buttonBean.getMessage());
                            if (dataBean != null && entriesBean != null
                                    && (buttonBean.getId().contains("collection-insert") || buttonBean.getId().contains("collection-remove"))) {
                                entriesBean.setActionsBean(buttonBean.getContext().getActions());
                                String s = JsonUtils.toJson(entriesBean);
                                dataBean.setResultJson(s);
                            }
                            if (buttonBean.getId().contains("playlist-selection")) {
                                List<OnlineAlbumButtonBean.FieldsBean> fields = buttonBean.getFields();
                                new OnlineAddToSongListDialog(requireContext(), fields, new OnlineAddToSongListDialog.OnSelectListener() {
                                    @Override
                                    public void onEdit(String s) {
                                        String value = buttonBean.getUrl() + "?title=" + s;
                                        clickButtonUrl(null, null, value);
                                    }

                                    @Override
                                    public void onSelected(String s) {
                                        String value = buttonBean.getUrl() + "?playlist=" + s;
                                        clickButtonUrl(null, null, value);
                                    }
                                }).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the title and description on two lines of one toast; a null message does nothing.
     */
    public void showMessage(OnlineAlbumButtonBean.MessageBean messageBean) {
        if (messageBean != null) {
            messageBean.getType();
            String title = messageBean.getTitle();
            String description = messageBean.getDescription();
            ToastUtil.showToast(this.getLifecycleActivity(), title + "\n" + description);
        }
    }

    /**
     * The action URL travels as the "url" extra of the intent.
     */
    public void startOnlineArtistActivity(String mAction) {
        Intent intent = new Intent(getLifecycleActivity(), OnlineArtistActivity.class);
        intent.putExtra("url", mAction);
        startActivity(intent);
    }

    /**
     * Passes the action URL, the icon URL and the isTrack flag as the "url", "image" and "isTrack"
     * extras.
     */
    public void startOnlineAlbumActivity(String mAction, String iconUrl, boolean isTrack) {
        Intent intent = new Intent(getLifecycleActivity(), OnlineAlbumActivity.class);
        intent.putExtra("url", mAction);
        intent.putExtra("image", iconUrl);
        intent.putExtra("isTrack", isTrack);
        startActivity(intent);
    }

    @Override
    public void onBackTop() {
        // Jumps to the first row without animation.
        mList.scrollToPosition(0);
    }

    public void setSort(int sort) {
        // Any sort change restarts the whole search through refresh.
        this.sort = sort;
        refresh();
    }

    @Override
    public void onSort(int checkId) {
        setSort(checkId);
        // Also saves the choice with SPUtil.setAlbumSort after the search restarts.
        SPUtil.setAlbumSort(requireContext(), checkId);
    }

    /**
     * Receives play state from MusicManager, stores it there again and passes it to whichever of
     * the three state-aware adapters exists. At most one exists, because initAdapter builds a
     * single adapter.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (musicListAdapter != null) {
            musicListAdapter.setPlayState(state);
        }
        if (voiceListAdapter != null) {
            voiceListAdapter.setMusicState(state);
        }
        if (stationListAdapter != null) {
            stationListAdapter.setPlayState(state);
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this._fragmentManager = fragmentManager;
    }


    /**
     * Opens a page chosen from a result. Pages of known base types first get _fragmentManager
     * through the setter each type uses. Two types are wrapped in a parent fragment, and the
     * checks after that test the wrapper. Two more types are added in their own branch and return
     * early, and all the rest fall through to the final add. Pages are added, not replaced, on
     * R.id.fragment_container_inner, so they stack above the search. With a null _fragmentManager
     * nothing is shown.
     */
    @Override
    public void switchFragment(Fragment fragment) {
        if (fragment instanceof NeteaseBaseFragment) {
            ((NeteaseBaseFragment) fragment).setFragmentManager(_fragmentManager);
        }
        if (fragment instanceof KKBoxBaseFragment) {
            ((KKBoxBaseFragment) fragment).setFm(_fragmentManager);
        }
        if (fragment instanceof SonyBaseFragment) {
            ((SonyBaseFragment) fragment).setFm(_fragmentManager);
        }
        if (fragment instanceof ArtistDetailFragment) {
            ((ArtistDetailFragment) fragment).set_fragmentManager(_fragmentManager);
        }
        // The wrap happens before the later instanceof checks, so those checks see the wrapper,
        // not the original page.
        if (fragment instanceof AppleMusicBaseFragment) {
            fragment = DialogParentFragment.wrapFragment(false, R.id.fragment_container_inner, fragment);
        }
        if (fragment instanceof TuneinBaseFragment) {
            fragment = TuneinParentFragment.wrapFragment(fragment);
        }
        if (fragment instanceof PrestoBaseFragment) {
            // The page is placed inside a new main fragment, and that main fragment is what gets
            // added.
            PrestoMainFragment prestoMainFragment = new PrestoMainFragment(true, (PrestoBaseFragment) fragment);
            prestoMainFragment.setFragmentManager(_fragmentManager);
            if (_fragmentManager != null) {
                _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, prestoMainFragment).commit();
            }
            return;
        } else if (fragment instanceof QQMusicBaseFragment) {
            ((QQMusicBaseFragment) fragment).setFragmentManager(_fragmentManager);
            if (_fragmentManager != null) {
                _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
            }
            return;
        }
        if (fragment instanceof PodcastBaseFragment) {
            PodcastBaseFragment podcastBaseFragment = (PodcastBaseFragment) (fragment);
            podcastBaseFragment.setFragmentManager(_fragmentManager);
        }
        if (fragment instanceof OnlineBaseFragment) {
            ((OnlineBaseFragment) fragment).setFragmentManager(_fragmentManager);
        }
        if (_fragmentManager != null) {
            _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
        }
    }

    /**
     * Opens detail pages for the three bean types that the artist, album and playlist adapters
     * pass up. Each detail bean copies the row's fields, fills the others with empty strings, and
     * marks its origin with "SearchResult" and a list name. Any other item type, or a null
     * _fragmentManager, opens nothing.
     */
    protected void switchAurumixFragment(Object item) {
        if (item instanceof AlbumBean) {
            AlbumBean albumBean = (AlbumBean) item;
            if (_fragmentManager != null) {
                String album_id = albumBean.getAlbum_id();
                String album_img = albumBean.getAlbum_img();
                String album_name = albumBean.getAlbum_name();
                List<SingerBean> singers = albumBean.getSingers();
                String language = albumBean.getLanguage();
                String publish_time = albumBean.getPublish_time();
                String intro = albumBean.getIntro();
                String quality_label = albumBean.getQuality_label();
                AlbumDetailBean albumDetailBean = new AlbumDetailBean(album_id, album_img, album_name, singers, language, publish_time, "", "", intro, quality_label, "SearchResult", "AlbumList", albumBean);
                ArmPadAlbumDetailFragment fragment = new ArmPadAlbumDetailFragment(_fragmentManager, albumDetailBean);
                _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
            }
        } else if (item instanceof SingerBean) {
            SingerBean singerBean = (SingerBean) item;
            if (_fragmentManager != null) {
                String singer_id = singerBean.getSinger_id();
                String singer_name = singerBean.getSinger_name();
                String imgurl = singerBean.getImgurl();
                SingerDetailBean singerDetailBean = new SingerDetailBean(singer_id, "", singer_name, imgurl, "SearchResult", "SingerList");
                ArmPadSingerDetailFragment fragment = new ArmPadSingerDetailFragment(_fragmentManager, singerDetailBean);
                _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
            }
        } else if (item instanceof PlaylistsBean) {
            PlaylistsBean playlistsBean = (PlaylistsBean) item;
            if (_fragmentManager != null) {
                String playlist_name = playlistsBean.getPlaylist_name();
                String playlist_img = playlistsBean.getPlaylist_img();
                String playlist_id = playlistsBean.getPlaylist_id();
                PlaylistsDetailBean playlistsDetailBean = new PlaylistsDetailBean("", "", playlist_name, playlist_img, playlist_id, PlaylistsType.DEFAULT, "SearchResult", "PlaylistList", playlistsBean);
                ArmPadPlayListDetailFragment fragment = new ArmPadPlayListDetailFragment(_fragmentManager, playlistsDetailBean);
                _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life, so registration is checked first.
        // Unregistering waits until onDestroy, so events also arrive while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final String event) {
        // The "RefreshCollection" event starts the layout's own refresh, which reaches refresh()
        // through the OnRefreshListener. Other strings are ignored.
        if ("RefreshCollection".equals(event)) {
            mRefreshLayout.autoRefresh();
        }
    }

}
