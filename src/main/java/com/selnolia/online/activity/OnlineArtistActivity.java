/*
 * Shows one artist page as a vertical list of sections and plays music from it. initData reads the
 * page URL from the intent and asks the presenter for it; onGetAlbum fills the header, hands the
 * section list to the adapter and attaches it to the list. As each row attaches, its section's own
 * content is fetched once and delivered to onGetHomeDirectoryContent, and reaching the last loaded
 * row pages in more sections through loadMore and onGetMoreAlbum. Every request URL is recorded in
 * mRequestKeyMap with the presenter method that made it, so onForbidden can repeat that call a
 * limited number of times. The click, play and menu listeners either open another detail activity,
 * start playback through AirAbleOnlinePlayTool or send a follow-up request whose answer comes back
 * through the same callbacks.
 */
package com.selnolia.online.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.EventType;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;
import com.zalnorel.mylibrary.model.OnlineAlbumModel;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.presenter.OnlineAlbumPresenter;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.online.R;
import com.google.android.material.appbar.AppBarLayout;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.online.adapter.OnlineEntriesAdapter;
import com.selnolia.online.adapter.OnlineHomeEntriesAdapter;
import com.selnolia.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.online.utils.MyListItemDecoration;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.view.CenterVerticalRecyclerView;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineArtistActivity extends OnlineBaseActivity<OnlineAlbumPresenter, OnlineAlbumModel> implements OnlineAlbumContract.OnlineAlbumIView, View.OnClickListener, View.OnFocusChangeListener {
    private CenterVerticalRecyclerView trackList;
    private ImageView artistBg;
    private TextView artistName;
    private ImageView ivCover;
    private ImageView play;
    private ImageView shufflePlay;
    private ImageView favorite;
    private ImageView info;
    /**
     * Section URLs already passed to getHomeDirectoryContent, so each section's content is
     * requested at most once while the activity lives, however often its row is re-attached while
     * scrolling.
     */
    private List<String> mLoadDetailUrls = new ArrayList<>();

    private OnlineHomeEntriesAdapter mEntriesAdapter;
    private AppBarLayout appBar;
    private String url;
    private String mImage;
    private LinearLayout btnLayout;
    /**
     * Copy of the page URL from the intent; tracks played from onMore use it as the list URL for
     * AirAbleOnlinePlayTool.
     */
    private String artistUrl = "";
    /**
     * Latest page response; onGetAlbum sets it before the adapter is attached, and onGetMoreAlbum
     * replaces it so its pagination always points past the newest loaded page.
     */
    private OnlineRootBean mOnlineRootBean;
    /**
     * URL of the loaded page; onButtonSuccess compares a button's context URL with it to decide
     * between refreshing the header favorite button and updating a track row.
     */
    private String mAlbumPageUrl;
    private ActionsBean mActions;
    /**
     * True while the header is collapsed by a click on the spare area of a section grid; it keeps
     * that collapse from running twice, and dispatchKeyEvent sets it back when the header reopens.
     */
    private boolean isClose = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout titleLayout;
    private TextView tvTitle;

    /**
     * Builds the intent this activity expects; initData reads back the "url" and "image" extras
     * set here.
     */
    public static Intent launchArtistDetail(Context context, OnlineRootBean.ContentBean.EntriesBean item) {
        Intent intent = new Intent(context, OnlineArtistActivity.class);
        intent.putExtra("url", item.getUrl());
        intent.putExtra("image", OnlineUtils.getMaxImageUrl(item));
        return intent;
    }


    @Override
    protected void initData() {
        // Without a URL nothing can be requested, so only the no-data view is shown and the
        // presenter is never called.
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            return;
        }
        mImage = getIntent().getStringExtra("image");
        artistUrl = url;
        // The key "getAlbum" lets onForbidden replay this exact request if the server refuses it.
        mPresenter.getAlbum(url);
        mRequestKeyMap.put(url, "getAlbum");
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_artist;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        trackList = (CenterVerticalRecyclerView) findViewById(R.id.track_list);
        artistBg = (ImageView) findViewById(R.id.artist_bg);
        artistName = (TextView) findViewById(R.id.tv_name);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        play = (ImageView) findViewById(R.id.play);
        shufflePlay = (ImageView) findViewById(R.id.shuffle_play);
        favorite = (ImageView) findViewById(R.id.favorite);
        info = (ImageView) findViewById(R.id.info);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        play.setOnClickListener(this);
        shufflePlay.setOnClickListener(this);
        favorite.setOnClickListener(this);
        play.setOnFocusChangeListener(this);
        shufflePlay.setOnFocusChangeListener(this);
        favorite.setOnFocusChangeListener(this);
        info.setOnFocusChangeListener(this);
        // Sections are fetched lazily as their rows attach, driven by
        // onChildAttachStateChangeListener registered below rather than by a scroll listener.
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        trackList.setLayoutManager(layoutManager);
        trackList.addItemDecoration(new MyListItemDecoration(this));

        mEntriesAdapter = new OnlineHomeEntriesAdapter(this);
        mEntriesAdapter.setArtist(true);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        trackList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);
        // Swallows D-pad left key-down events on the play button, so focus cannot move to the left
        // of it; every other key passes through.
        play.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play) {
            playMusic(false);
        } else if (id == R.id.shuffle_play) {
            playMusic(true);
        } else if (id == R.id.favorite) {
            // The tag is the collection button URL that setButton stored; the reply arrives in
            // onButtonSuccess.
            String tag = (String) v.getTag();
            mPresenter.clickButton(tag);
            mRequestKeyMap.put(tag, "clickButton");
        }
    }

    /**
     * Plays from the first section that is a playlist or an album, in page order. The start index
     * is 0, or a random index in the section's track list when shuffling; with 30 tracks,
     * nextInt(30) gives 0 to 29. The page number passed on is index / 20 + 1, so index 0 to 19
     * gives page 1 and index 45 gives page 3. Mix sections met before that section each trigger a
     * getAlbum request and the loop continues. Any exception, for example from a null page before
     * onGetAlbum or nextInt(0) on an empty list, is caught and printed.
     */
    private void playMusic(boolean isShuffle) {
        try {
            for(int i = 0; i< mOnlineRootBean.getContent().getEntries().size(); i++){
                OnlineRootBean.ContentBean.EntriesBean entriesBean = mOnlineRootBean.getContent().getEntries().get(i);
                if (entriesBean.isPlaylist() || entriesBean.isAlbum()) {
                    List<OnlineRootBean.ContentBean.EntriesBean> adapterDataList = mEntriesAdapter.getAdapterDataList(i);
                    int index = 0;
                    if (isShuffle) {
                        index = new Random().nextInt(adapterDataList.size());
                    }
                    OnlineRootBean.ContentBean.EntriesBean item = adapterDataList.get(index);
                    List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = item.getStreams();
                    if (streams == null || streams.isEmpty()) {
                        showMessage(item.getMessage());
                        ZalnorelTool.toast(this, getString(R.string.es_msg_current_music_cannot_be_played));
                    } else {
                        // The mix flag of the whole page, not of the section, chooses between mix
                        // playback and list playback.
                        if (mOnlineRootBean.isMix()) {
                            AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), item, mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                        } else {
                            AirAbleOnlinePlayTool.playAirAbleMusicList(this, index / 20 + 1, entriesBean.getUrl(), item, streams, -1, isShuffle);
                        }
                    }
                    // Only the first playlist or album section is used; later sections are
                    // ignored.
                    break;
                }  else if (entriesBean.isMix()) {
                    mPresenter.getAlbum(entriesBean.getUrl());
                    mRequestKeyMap.put(entriesBean.getUrl(), "getAlbum");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key release while an ImageView, such as a header button, has focus reopens the
        // header that onItemEntriesGrideClickListener collapsed: the app bar expands, the
        // background fades in over 500 ms and the compact title is hidden again.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (getCurrentFocus() instanceof ImageView) {
                appBar.setExpanded(true);
                AnimationUtil.showViewAnimate(artistBg, 500);
                titleLayout.setVisibility(View.GONE);
                isClose = false;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Handles the "more" action on a row. With a header the adapter's position is one ahead of the
     * data list, so position 0 is the header itself and is ignored, and any other position is
     * shifted down by one. The entry type then decides the action: track-list directories and
     * albums or playlists open the album screen with different flags, other directories open
     * OnlineDirectoryActivity when they carry a URL, artists open another artist page, and tracks
     * play directly.
     */
    OnlineHomeEntriesAdapter.OnMoreClickListener onMoreClickListener = new OnlineHomeEntriesAdapter.OnMoreClickListener() {
        @Override
        public void onMore(View view, List<OnlineRootBean.ContentBean.EntriesBean> data, int position) {
            if (mEntriesAdapter.isHasHeader()) {
                if (position == 0) {
                    return;
                }
                position = position - 1;
            }
            OnlineRootBean.ContentBean.EntriesBean entriesBean = data.get(position);
            if (entriesBean.isDirectory()) {
                if(entriesBean.isTrackList()) {
                    startOnlineAlbumActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), true);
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
                startOnlineAlbumActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), false);
            } else if (entriesBean.isArtist()) {
                startOnlineArtistActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
            } else if (entriesBean.isTrack()) {
                // A track without streams cannot be played, so the server's message is shown
                // together with a toast instead.
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams == null || streams.isEmpty()) {
                    showMessage(entriesBean.getMessage());
                    ZalnorelTool.toast(OnlineArtistActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                } else {
                    if (entriesBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean, entriesBean.getBehaviour(), entriesBean.getMessage());
                    } else {
                        // Uses the artist page URL as the list and the row index for the page
                        // number: position 25 gives page 25 / 20 + 1 = 2.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, position / 20 + 1, artistUrl, entriesBean, streams, -1, false);
                    }
                }
            }
        }
    };

    /**
     * Plays one track chosen inside a section. trackListItem is the section, trackListItems its
     * tracks and trackIndex the chosen one; an index of -1 means nothing was picked. The section
     * supplies the list URL and the mix flag, the chosen track supplies the streams, and the page
     * is trackIndex / 20 + 1, so index 19 gives page 1 and index 20 gives page 2.
     */
    OnlineHomeEntriesAdapter.OnItemPlayMusicListener onPlayMusicListener = new OnlineHomeEntriesAdapter.OnItemPlayMusicListener() {
        @Override
        public void onItemPlayMusic(OnlineRootBean.ContentBean.EntriesBean trackListItem, List<OnlineRootBean.ContentBean.EntriesBean> trackListItems, int trackIndex) {
            if (trackIndex == -1) {
                return;
            }
            String mPlaylistUrl = trackListItem.getUrl();
            Log.i("lgh", "艺术家歌曲列表url：" + mPlaylistUrl);
            OnlineRootBean.ContentBean.EntriesBean trackListItem1 = trackListItems.get(trackIndex);
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = trackListItem1.getStreams();
            if (streams == null || streams.isEmpty()) {
                showMessage(trackListItem1.getMessage());
                ZalnorelTool.toast(OnlineArtistActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                return;
            }
            if (trackListItem.isMix()) {
                AirAbleOnlinePlayTool.playAirAbleMixMusic(trackListItem.getPagination(), trackListItem1, trackListItem.getBehaviour(), trackListItem.getMessage());
            } else {
                AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, trackIndex / 20 + 1, mPlaylistUrl, trackListItem1, streams, -1, false);
            }
        }
    };

    /**
     * Receives clicks inside a section's grid; onGetHomeDirectoryContent registers it on the
     * adapter once section content arrives. Position -1 means a click outside the items, which
     * collapses the header into the compact title bar; isClose makes that happen only once until
     * dispatchKeyEvent opens it again. Real items go the same way as onMore, except that mixes are
     * requested through getAlbum so onGetAlbum can play them, and entries that are no track and
     * match no other type toast their id.
     */
    OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener onItemEntriesGrideClickListener = new OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener() {
        @Override
        public void onItemEntriesGrideClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> data, int position) {
            // 当点击到了多余部分时，进行layout变化
            if (position == -1) {
                if (!isClose) {
                    appBar.setExpanded(false);
                    AnimationUtil.hideViewAnimate(artistBg, 500);
                    titleLayout.setVisibility(View.VISIBLE);
                    isClose = true;
                    // Called after the header collapses, since the list has moved up in the
                    // window.
                    trackList.reLocationInWindow();
                }
                return;
            }

            OnlineRootBean.ContentBean.EntriesBean entriesBean = data.get(position);
            if (entriesBean.isDirectory()) {
                if(entriesBean.isTrackList()) {
                    startOnlineAlbumActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), true);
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
                startOnlineAlbumActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true), false);
            } else if (entriesBean.isArtist()) {
                startOnlineArtistActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
            } else if (data.get(position).isMix()) {
                mPresenter.getAlbum(data.get(position).getUrl());
                mRequestKeyMap.put(data.get(position).getUrl(), "getAlbum");
            } else if (!entriesBean.isTrack()) {
                ZalnorelTool.toast(OnlineArtistActivity.this ,entriesBean.getId().toString());
            }
        }
    };

    /**
     * Highest row index seen so far; loadMore is considered only when a row beyond it attaches, so
     * scrolling back never repeats a page request.
     */
    private double focusPosition = 0;
    /**
     * Each row view carries its section index as an Integer tag, which is the first value tested
     * here. Tag 0 loads the first two sections at once and so prefetches one. With a header,
     * loadItemDetail(1) and (2) become list positions 0 and 1; without one, 0 and 1 are passed as
     * they are. Any other tag k loads k + 1, which without a header is the section after the one
     * shown.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (view.getTag() != null) {
                int index = (int) view.getTag() + 1;
                if (index == 1) {
                    if (mEntriesAdapter.isHasHeader()) {
                        loadItemDetail(1);
                        index = index + 1;
                        loadItemDetail(2);
                    } else {
                        loadItemDetail(0);
                        loadItemDetail(1);
                    }
                } else {
                    loadItemDetail(index);
                }
                // Paging check. The loaded count is the item count minus the header; nothing more
                // is fetched when it already equals the collection size from the server. Otherwise
                // reaching the last loaded row asks for the next page: with 20 loaded of 50 and no
                // header, tag 18 gives index 19 = 20 - 1, so loadMore runs. mOnlineRootBean is set
                // before the adapter is attached in onGetAlbum, so it is present here.
                if (focusPosition < index) {
                    focusPosition = index;
                    if (mOnlineRootBean.getContent() != null && mOnlineRootBean.getContent().getCollection() != null) {
                        int size = mEntriesAdapter.getItemCount();
                        if (mEntriesAdapter.isHasHeader()) {
                            size = size - 1;
                        }
                        if (mOnlineRootBean.getContent().getCollection().getSize() == size) {
                            return;
                        }
                        if (view.getTag() != null && size - 1 == index) {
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
     * Opens the action dialog for a track and routes the chosen code. Codes 100 to 102 share one
     * path that plays the track and pass the code on to the player; 103 sends the track to the
     * chosen song list; 1 and 2 open the artist or album URL the dialog returns; any other code
     * treats that URL as a button request, registered for retry like the others.
     */
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String backTitle) {
            new OnlineTrackActionsListDialog(OnlineArtistActivity.this, entriesBean.getTitle(), backTitle, entriesBean, false, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url, int index, SongList songList) {
                    switch (index) {
                        case 100:
                        case 101:
                        case 102:
                            // A track without streams cannot be played, so the server's message
                            // and a toast are shown and the dialog choice ends here.
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                            if (streams == null || streams.isEmpty()) {
                                showMessage(entriesBean.getMessage());
                                ZalnorelTool.toast(OnlineArtistActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                                return;
                            }
                            AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, 0, "", entriesBean, streams, false, index);
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, "", entriesBean.getUrl(), songList.getId());
                            break;
                        case 1:
                            startOnlineArtistActivity(url);
                            break;
                        case 2:
                            startOnlineAlbumActivity(url, "", true);
                            break;
                        default:
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                    }
                }

                @Override
                public void onEdit(String entriesBean) {

                }
            }).setIsArtist(true).show();
        }
    };

    /**
     * Requests the page named by the pagination's next link; when the response has no pagination
     * nothing is requested and the list stays as it is.
     */
    private void loadMore() {
        OnlineRootBean.ContentBean.PaginationBean pagination = mOnlineRootBean.getContent().getPagination();
        if (pagination != null) {
            String next = pagination.getNext();
            mPresenter.getMoreAlbum(next);
            mRequestKeyMap.put(next, "getMoreAlbum");
        }
    }


    /**
     * Row clicks. The adapter position is shifted down by one when a header exists, as in onMore,
     * while the unshifted value goes to onMore because onMore shifts it again itself. For entries
     * where isIdagio is true, mixes are fetched with getAlbum and everything else gets the full
     * onMore handling; other entries react only when they are mixes and the index lies inside the
     * list. Exceptions from the lookups are caught and printed.
     */
    BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> data, int position) {
            try {
                int positions = position;
                if (mEntriesAdapter.isHasHeader()) {
                    position = positions - 1;
                } else {
                    position = positions;
                }
                OnlineRootBean.ContentBean.EntriesBean entriesBean = data.get(position);
                if (data.get(position).isIdagio()) {
                    if (entriesBean.isMix()) {
                        mPresenter.getAlbum(data.get(position).getUrl());
                        mRequestKeyMap.put(data.get(position).getUrl(), "getAlbum");
                    } else {
                        onMoreClickListener.onMore(view, data, positions);
                    }
                } else {
                    if (position > -1 && data.size() > position) {
                        if (entriesBean.isMix()) {
                            mPresenter.getAlbum(data.get(position).getUrl());
                            mRequestKeyMap.put(data.get(position).getUrl(), "getAlbum");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fetches one section's content, given an adapter position that drops by one when a header
     * exists. An entry with a URL not yet in mLoadDetailUrls is requested, recorded there and
     * registered under getHomeDirectoryContent. An entry with no URL, or a position past the end
     * of the list, marks that section empty instead. The marking is posted to the list's queue, so
     * it runs after the current attach callback returns and not while the RecyclerView is placing
     * children.
     */
    private void loadItemDetail(int position) {
        if (mEntriesAdapter.isHasHeader()) {
            position = position - 1;
        }
        if (mEntriesAdapter.getList().size() > position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = mEntriesAdapter.getList().get(position);
            if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                if (!mLoadDetailUrls.contains(entriesBean.getUrl())) {
                    // The position goes with the request so onGetHomeDirectoryContent can put the
                    // answer into the right section.
                    mPresenter.getHomeDirectoryContent(position, entriesBean.getUrl());
                    mLoadDetailUrls.add(entriesBean.getUrl());
                    mRequestKeyMap.put(entriesBean.getUrl(), "getHomeDirectoryContent");
                }
            } else {
                int finalPosition = position;
                trackList.post(new Runnable() {
                    @Override
                    public void run() {
                        mEntriesAdapter.setHomeAdapterNullData(finalPosition);
                    }
                });
            }
        } else {
            int finalPosition = position;
            trackList.post(new Runnable() {
                @Override
                public void run() {
                    mEntriesAdapter.setHomeAdapterNullData(finalPosition);
                }
            });
        }
    }

    @Override
    public void onGetHomeDirectoryContent(int position, OnlineRootBean onlineRootBean) {
        if (onlineRootBean.getUrl() != null) {
            trackList.post(new Runnable() {
                @Override
                public void run() {
                    if (onlineRootBean.getContent() != null) {
                        mEntriesAdapter.setHomeAdapterData(position, onlineRootBean);
                        mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);
                    } else {
                        mEntriesAdapter.setHomeAdapterNullData(position);
                    }
                }
            });
        }
    }

    @Override
    public void onButtonSuccess(OnlineAlbumButtonBean bean) {
        showMessage(bean);
        if (bean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = bean.getFields();
            OnlineAddToSongListDialog dialog = new OnlineAddToSongListDialog(this, fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onEdit(String content) {
                    String url = bean.getUrl() + "?title=" + content;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onSelected(String context) {
                    String url = bean.getUrl() + "?playlist=" + context;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            });
            dialog.show();
        } else {
            EventBus.getDefault().post(new EventType("updateOnlineData"));
            ActionsBean actionsBean = bean.getContext().getActions();
            if (bean.getContext().getUrl().equals(mAlbumPageUrl)) {
                setButton(actionsBean);
            } else {
                mEntriesAdapter.updateTrack(bean.getContext().getUrl(), actionsBean);
            }
            // Here url is the activity's page URL from the intent, so the whole artist page is
            // fetched again and onGetAlbum rebuilds the view.
            if (bean.isIdagio()) {
                mPresenter.getAlbum(url);
                mRequestKeyMap.put(url, "getAlbum");
            }
        }
    }

    @Override
    public void onGetAlbum(OnlineRootBean onlineRootBean) {
        ivCover.setVisibility(View.VISIBLE);
        btnLayout.setVisibility(View.VISIBLE);
        play.post(new Runnable() {
            @Override
            public void run() {
                play.requestFocus();
            }
        });
        showMessage(onlineRootBean);
        if (!onlineRootBean.getId().contains("redirect")) {
            if (onlineRootBean.isMix()) {
                try {
                    OnlineRootBean.ContentBean.EntriesBean entriesBean = onlineRootBean.getContent().getEntries().get(0);
                    List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                    if (streams == null || streams.isEmpty()) {
                        showMessage(entriesBean.getMessage());
                        ZalnorelTool.toast(OnlineArtistActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(onlineRootBean.getContent().getPagination(), onlineRootBean.getContent().getEntries().get(0), onlineRootBean.getBehaviour(), onlineRootBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (onlineRootBean.getContent() == null) {
                    return;
                }
                // Two service ids hide the favorite button here; setButton below may still show or
                // hide it again according to the page's actions.
                if (onlineRootBean.getId().contains("highresaudio") || onlineRootBean.getId().contains("amazon")) {
                    favorite.setVisibility(View.GONE);
                } else {
                    favorite.setVisibility(View.VISIBLE);
                }
                mOnlineRootBean = onlineRootBean;
                mAlbumPageUrl = onlineRootBean.getUrl();

                mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());

                String title = onlineRootBean.getTitle();
                String caption = onlineRootBean.getCaption();
                String description = onlineRootBean.getDescription();
                String released = onlineRootBean.getReleased();
                String duration = onlineRootBean.getDuration();

                // The info button only gets a click handler when a description exists; it opens
                // OnlineDescriptionActivity with the title, the description and the first id.
                if (!TextUtils.isEmpty(description)) {
                    info.setVisibility(View.VISIBLE);
                    info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(OnlineArtistActivity.this, OnlineDescriptionActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("description", description);
                            intent.putExtra("id", onlineRootBean.getId().get(0));
                            startActivity(intent);
                        }
                    });
                }

                List<OnlineRootBean.ImagesBean> images = onlineRootBean.getImages();
                if (images != null && images.size() > 0) {
                    // The last image in the list is used for both the cover and the background;
                    // the background then fades in over 3000 ms.
                    Glide.with(this).load(images.get(images.size() - 1).getUrl()).placeholder(R.drawable.tidal_placeholder_artist).centerCrop().into(ivCover);
                    Glide.with(this).load(images.get(images.size() - 1).getUrl()).placeholder(R.drawable.detail_bg).centerCrop().into(artistBg);
                    AnimationUtil.showViewAnimate(artistBg, 3000);
                }

                String temp = "";
                List<OnlineAlbumBean.GenresBean> genres = onlineRootBean.getGenres();
                if (genres != null) {
                    for (OnlineAlbumBean.GenresBean bean : genres) {
                        if (!TextUtils.isEmpty(bean.getTitle())) {
                            if (TextUtils.isEmpty(temp)) {
                                temp = bean.getTitle();
                            } else {
                                temp = temp + "/" + bean.getTitle();
                            }
                        }
                    }
                }

                tvTitle.setText(title);
                artistName.setText(title);

                setButton(onlineRootBean.getActions());

                trackList.setAdapter(mEntriesAdapter);

                // Play and shuffle are shown only when the adapter has rows, because playMusic
                // reads the sections from it.
                if (mEntriesAdapter.getItemCount() > 0) {
                    play.setVisibility(View.VISIBLE);
                    shufflePlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onGetMoreAlbum(OnlineRootBean onlineRootBean) {
        mOnlineRootBean = onlineRootBean;
        mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());
    }

    /**
     * Sets the favorite button from a page's or track's actions. A null actions object leaves the
     * button as it was. Without a collection action the button is hidden; with one, its button URL
     * becomes the tag that onClick sends, and the selected state mirrors the collection status.
     */
    private void setButton(ActionsBean actions) {
        mActions = actions;
        if (actions != null) {
            ActionsBean.CollectionBean collection = actions.getCollection();
            ActionsBean.PlaylistBeanX playlist = actions.getPlaylist();
            if (collection == null) {
                favorite.setVisibility(View.GONE);
            } else {
                favorite.setVisibility(View.VISIBLE);
            }
            if (collection != null) {
                favorite.setTag(collection.getButtonUrl());
            }
            if (collection != null && collection.isStatus()) {
                favorite.setSelected(true);
            } else {
                favorite.setSelected(false);
            }
        }
    }

    /**
     * Counts refused requests since the last onResume; onForbidden stops retrying once it passes
     * 10.
     */
    private long errorCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        errorCount = 0;
    }

    @Override
    public void onForbidden(long sleepTime, String responseBody, String errorUrl) {
        super.onForbidden(sleepTime, responseBody, errorUrl);
        String s = mRequestKeyMap.get(errorUrl);
        errorCount++;
        if (errorCount > 10) {
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            switch (s) {
                case "getAlbum":
                    mPresenter.getAlbum(errorUrl);
                    break;
                case "clickButton":
                    mPresenter.clickButton(errorUrl);
                    break;
                case "getMoreAlbum":
                    mPresenter.getMoreAlbum(errorUrl);
                    break;
            }
        }
    }

    /**
     * Stores each new player state in MusicManager and passes it to the adapter once rows exist,
     * so the rows can reflect what is playing.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (mEntriesAdapter != null && mEntriesAdapter.getItemCount() > 0) {
            mEntriesAdapter.setMusicState(musicState);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AnimationUtil.showItemViewAnimation(view, 1.22f, 1.2f, true);
        } else {
            AnimationUtil.showItemViewAnimation(view, 1f, 1f, false);
        }
    }
}
