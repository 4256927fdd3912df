/*
 * Shows the detail screen for an online album, playlist or mix whose URL arrives in the launch
 * Intent. initData asks the presenter for the collection, and onGetAlbum fills the header, cover,
 * blurred background and the track adapter. As rows attach, further pages are requested through
 * loadMore and appended in onGetMoreAlbum. Header buttons, row clicks and menu dialogs either
 * start playback through AirAbleOnlinePlayTool or send a button URL to the presenter, whose reply
 * arrives in onButtonSuccess. Every request URL is recorded in mRequestKeyMap with the presenter
 * call that made it, so onForbidden can repeat that call, at most ten times between resumes.
 */
package com.selnolia.online.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.online.adapter.OnlineEntriesAdapter;
import com.selnolia.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.online.dialog.OnlineAlbumActionsListDialog;
import com.selnolia.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.view.CenterVerticalRecyclerView;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Acts as the presenter's view for one collection and as the shared focus listener that scales the
 * four header buttons.
 */
public class OnlineAlbumActivity extends OnlineBaseActivity<OnlineAlbumPresenter, OnlineAlbumModel> implements OnlineAlbumContract.OnlineAlbumIView, View.OnFocusChangeListener {
    private String title;
    private String url;
    /**
     * Copy of the launch URL, never reassigned here; play calls pass it as the list source, and a
     * playlist-remove reply re-requests it.
     */
    private String albumUrl;
    /**
     * 图片
     */
    private String mImage;
    /**
     * 是否专辑
     */
    private boolean isAlbum;
    /**
     * 是否歌曲
     */
    private boolean isTrack;
    /**
     * Shared-element name read from the Intent and set on the cover in initView; none of the
     * factory methods here puts it.
     */
    private String transitionName;
    /**
     * Latest response, replaced by each extra page in onGetMoreAlbum, so loadMore always reads the
     * pagination of the most recently loaded page.
     */
    private OnlineRootBean mOnlineRootBean;
    /**
     * URL reported by the loaded response; onButtonSuccess compares a reply's context URL with it
     * to decide whether the returned actions belong to the header or to one track row.
     */
    private String albumRootUrl;
    private OnlineEntriesAdapter mEntriesAdapter;
    /**
     * Actions last given to setButton, handed to the album menu dialog so it can offer them.
     */
    private ActionsBean mActions;
    /**
     * Placeholder and error drawable for the cover, chosen in initData from isAlbum and isTrack.
     */
    private int defImage;
    ImageView albumbg;
    ImageView albumBgColor;
    ImageView albumBgGradient;
    TextView albumName;
    TextView artistName;
    RoundedImageView albumCover;
    CenterVerticalRecyclerView trackList;
    TextView no_data;
    ImageView playAll;
    ImageView shufflePlayAll;
    ImageView favorite;
    ImageView menu;
    private int mDistanceY;
    private int toolbarHeight;
    /**
     * Highest row index seen attaching since onGetAlbum last reset it to 0; it drives paging in
     * the attach listener.
     */
    private double focusPosition = 0;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, which the
     * transition and focus runnables rely on.
     */
    private Handler mHandler = new Handler();
    /**
     * Row that most recently lost focus; pressing DPAD right on the menu button sends focus back
     * to it while it is still on screen.
     */
    private View recyclerViewLastView;
    /**
     * Forbidden replies since the last onResume; onForbidden stops retrying once it passes 10.
     */
    private long errorCount;
    ProgressBar pbLoad;

    /**
     * Same extras as launchPlaylistDetail: URL, largest image, and both flags false, so initData
     * picks the playlist placeholder.
     */
    public static Intent launchMixDetailIntent(Context context, OnlineRootBean.ContentBean.EntriesBean entriesBean) {
        Intent intent = new Intent(context, OnlineAlbumActivity.class);
        intent.putExtra("url", entriesBean.getUrl());
        intent.putExtra("image", OnlineUtils.getMaxImageUrl(entriesBean));
        intent.putExtra("isAlbum", false);
        intent.putExtra("isTrack", false);
        return intent;
    }


    /**
     * Only factory that sets isAlbum true, which selects the album placeholder, puts the adapter
     * in album mode and builds the artist and release subtitle in onGetAlbum.
     */
    public static Intent launchAlbumDetail(Context context, OnlineRootBean.ContentBean.EntriesBean entriesBean) {
        Intent intent = new Intent(context, OnlineAlbumActivity.class);
        intent.putExtra("url", entriesBean.getUrl());
        intent.putExtra("image", OnlineUtils.getMaxImageUrl(entriesBean));
        intent.putExtra("isAlbum", true);
        intent.putExtra("isTrack", false);
        return intent;
    }

    public static Intent launchPlaylistDetail(Context context, OnlineRootBean.ContentBean.EntriesBean entriesBean) {
        Intent intent = new Intent(context, OnlineAlbumActivity.class);
        intent.putExtra("url", entriesBean.getUrl());
        intent.putExtra("image", OnlineUtils.getMaxImageUrl(entriesBean));
        intent.putExtra("isAlbum", false);
        intent.putExtra("isTrack", false);
        return intent;
    }

    /**
     * Passes a title but no image, so the cover starts from the placeholder and the header shows
     * this title until the response supplies its own.
     */
    public static Intent launchViewAllFavoriteTrack(Context context, OnlineRootBean.ContentBean.EntriesBean entriesBean, String title) {
        Intent intent = new Intent(context, OnlineAlbumActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isAlbum", false);
        intent.putExtra("isTrack", false);
        intent.putExtra("url", entriesBean.getUrl());
        return intent;
    }

    /**
     * Reads the launch extras; initView later uses url, title and transitionName set here. isAlbum
     * defaults to true when the extra is absent.
     */
    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        mImage = getIntent().getStringExtra("image");
        isAlbum = getIntent().getBooleanExtra("isAlbum", true);
        isTrack = getIntent().getBooleanExtra("isTrack", false);
        transitionName = getIntent().getStringExtra("transitionName");
        albumUrl = url;
        // With no URL nothing is requested and initView shows the no-data text; otherwise the URL
        // is mapped to "getAlbum" so a forbidden reply can resend it.
        if (!TextUtils.isEmpty(url)) {
            mPresenter.getAlbum(url);
            mRequestKeyMap.put(url, "getAlbum");
        }
        // isAlbum is checked first, so an Intent with both flags true gets the album placeholder;
        // neither flag gives the playlist one.
        if (isAlbum) {
            defImage = R.drawable.tidal_placeholder_album;
        } else if (isTrack) {
            defImage = R.drawable.tidal_placeholder_track;
        } else {
            defImage = R.drawable.tidal_placeholder_playlist;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_album;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Binds views, wires the adapter and buttons, and holds the enter transition until the cover
     * image resolves or 500 ms pass.
     */
    @Override
    public void initView() {
        postponeEnterTransition();
        pbLoad = findViewById(R.id.pb_load);
        trackList = findViewById(R.id.track_list);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        trackList.setLayoutManager(linearLayoutManager);
        trackList.setDownStop(true);
        albumbg = findViewById(R.id.album_bg);
        albumBgColor = findViewById(R.id.album_bg_color);
        albumBgGradient = findViewById(R.id.album_bg_gradient);
        albumName = findViewById(R.id.album_name);
        artistName = findViewById(R.id.artist_name);
        albumCover = findViewById(R.id.album_cover);
        no_data = findViewById(R.id.no_data);
        playAll = findViewById(R.id.play);
        favorite = findViewById(R.id.favorite);
        menu = findViewById(R.id.menu);
        shufflePlayAll = findViewById(R.id.shuffle_play);

        if (TextUtils.isEmpty(url)) {
            no_data.setVisibility(View.VISIBLE);
        }
        // Transition name is the URL joined with the launch title; onGetAlbum resets it using the
        // response title.
        albumName.setTransitionName(url + title);
        albumName.setText(title);
        albumName.setSelected(true);
        albumCover.setTransitionName(transitionName);


        mEntriesAdapter = new OnlineEntriesAdapter(false, false);
        mEntriesAdapter.setAlbum(isAlbum);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        mEntriesAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
        trackList.setAdapter(mEntriesAdapter);
        trackList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);

        // Four detail background colours become the gradient overlay drawn above the blurred
        // cover.
        int[] colors = {
                ((getResources().getColor(R.color.es_tidal_detail_bg1))),
                (getResources().getColor(R.color.es_tidal_detail_bg2)),
                (getResources().getColor(R.color.es_tidal_detail_bg3)),
                (getResources().getColor(R.color.es_tidal_detail_bg4))
        };

        albumBgGradient.setBackground(ImageUtil.getGradientDrawable(colors));
        // Loads the launch image with a 3000 ms timeout; both listener methods return false, so
        // Glide still shows the image or the error drawable, and each outcome posts the postponed
        // transition start.
        Glide.with(this).load(mImage)
                .timeout(3000)
                .placeholder(defImage)
                .error(defImage)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startPostponedEnterTransition();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startPostponedEnterTransition();
                            }
                        });
                        return false;
                    }
                })
                .into(albumCover);
        // Fallback so the screen still appears if the image has not resolved within 500 ms;
        // whichever of these runs first starts the transition.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPostponedEnterTransition();
            }
        }, 500);

        // Plays from the first row. A non-empty list means onGetAlbum has already stored
        // mOnlineRootBean, since rows are only set or added after it is assigned.
        playAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OnlineRootBean.ContentBean.EntriesBean> list = mEntriesAdapter.getList();
                if (list.isEmpty()) {
                    return;
                }
                OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(0);
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                // A row without streams cannot be played; its own message is shown and a generic
                // toast follows.
                if (streams != null && !streams.isEmpty()) {
                    // Mix responses go to the mix player with the response's pagination, behaviour
                    // and message; other lists start from group 1 of albumUrl.
                    if (mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), entriesBean, mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, 1, albumUrl, entriesBean, streams, 3, false);
                    }
                } else {
                    showMessage(entriesBean.getMessage());
                    ZalnorelTool.toast(OnlineAlbumActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                }
            }
        });
        // Starts from a uniformly random row in 0..size-1 and passes (index / 20) + 1 as the
        // group; for example index 45 gives 45 / 20 + 1 = 3.
        shufflePlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OnlineRootBean.ContentBean.EntriesBean> list = mEntriesAdapter.getList();
                if (list.isEmpty()) {
                    return;
                }
                int index = new Random().nextInt(list.size());
                OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(index);
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams != null && !streams.isEmpty()) {
                    if (mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), entriesBean, mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, (index / 20) + 1, albumUrl, entriesBean, streams, 2, true);
                    }
                } else {
                    showMessage(entriesBean.getMessage());
                    ZalnorelTool.toast(OnlineAlbumActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                }
            }
        });
        // The tag is the collection button URL stored by setButton; the click sends it and records
        // it as "clickButton" for retries.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                mPresenter.clickButton(url);
                mRequestKeyMap.put(url, "clickButton");
            }
        });
        // Clicks before the first full response are ignored. The dialog receives the header title
        // as currently displayed, the response, the launch image and mActions.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnlineRootBean == null) {
                    return;
                }
                new OnlineAlbumActionsListDialog(OnlineAlbumActivity.this, albumName.getText().toString(), mOnlineRootBean, mImage, mActions,
                        new OnlineAlbumActionsListDialog.OnSelectListener() {
                            @Override
                            public void onSelected(String api, int type, SongList songListInfo) {
                                // Types 100 to 102 start the first row through the play tool with
                                // the selected type; 103 adds albumUrl to the chosen song list by
                                // its id; any other type treats api as a button URL for the
                                // presenter.
                                switch (type) {
                                    case 100:
                                    case 101:
                                    case 102:
                                        List<OnlineRootBean.ContentBean.EntriesBean> list = mEntriesAdapter.getList();
                                        if (list.isEmpty()) {
                                            break;
                                        }
                                        OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(0);
                                        List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                                        if (streams != null && !streams.isEmpty()) {
                                            AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, 0, albumUrl, entriesBean, streams, false, type);
                                        } else {
                                            showMessage(entriesBean.getMessage());
                                            ZalnorelTool.toast(OnlineAlbumActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                                        }
                                        break;
                                    case 103:
                                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, albumUrl, "", songListInfo.getId());
                                        break;
                                    default:
                                        mPresenter.clickButton(api);
                                        mRequestKeyMap.put(api, "clickButton");
                                        break;

                                }
                            }

                            @Override
                            public void onEdit(String title) {

                            }
                        }).show();
            }
        });
        // DPAD right from the menu button returns focus to the last row that held it if that row
        // is still visible; otherwise it tries the first attached child. A missing layout manager
        // or child throws inside the try and is only logged.
        menu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    try {
                        if (recyclerViewLastView != null && isViewVisible(recyclerViewLastView)) {
                            recyclerViewLastView.requestFocus();
                            return true;
                        }
                        // This path returns false, so the key event continues through normal
                        // dispatch after the focus request.
                        trackList.getLayoutManager().getChildAt(0).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        // All four header buttons share onFocusChange, which scales them on focus.
        playAll.setOnFocusChangeListener(this);
        shufflePlayAll.setOnFocusChangeListener(this);
        favorite.setOnFocusChangeListener(this);
        menu.setOnFocusChangeListener(this);

    }

    /**
     * Pages in more entries as rows appear. Each row's tag must be its Integer index.
     * focusPosition only grows until a new list is set, so a row that attaches again on scrolling
     * back never triggers a second load. Rows exist only after onGetAlbum has stored
     * mOnlineRootBean.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        // Example: 30 rows loaded, no header, collection size 60; row 29 attaches, focusPosition
        // becomes 29, size 30 differs from 60 and 29 equals size - 1, so loadMore runs once.
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (view.getTag() != null) {
                int index = (int) view.getTag();
                if (focusPosition < index) {
                    focusPosition = index;

                    // Responses without collection data carry no total, so paging stops here.
                    if (mOnlineRootBean.getContent() == null || mOnlineRootBean.getContent().getCollection() == null) {
                        return;
                    }
                    int size = mEntriesAdapter.getItemCount();
                    // The header row is not an entry, so it is taken out of the count compared
                    // with the collection size.
                    if (mEntriesAdapter.isHasHeader()) {
                        size--;
                    }
                    //如果一致则不需要加载
                    if (mOnlineRootBean.getContent().getCollection().getSize() == size) {
                        return;
                    }
                    // Only the last entry triggers a fetch; earlier rows just advance
                    // focusPosition.
                    if (view.getTag() != null && index == size - 1) {
                        loadMore();
                    }
                }
            }


        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };

    /**
     * Requests the page named by the current pagination's next URL and maps it to "getMoreAlbum";
     * with no pagination nothing is requested and paging ends.
     */
    private void loadMore() {
        OnlineRootBean.ContentBean.PaginationBean next = mOnlineRootBean.getContent().getPagination();
        if (next != null) {
            mPresenter.getMoreAlbum(next.getNext());
            mRequestKeyMap.put(next.getNext(), "getMoreAlbum");
        }
    }

    /**
     * Track row menu: type 2 opens api as an album, type 1 opens it as an artist, 100 to 102 play
     * only this track with an empty source, 103 adds it to the chosen song list, and other types
     * send api as a button URL.
     */
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String image) {
            new OnlineTrackActionsListDialog(OnlineAlbumActivity.this, entriesBean.getTitle(), image, entriesBean, isAlbum, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String api, int type, SongList songListInfo) {
                    switch (type) {
                        case 2:
                            startOnlineAlbumActivity(api, "", true);
                            break;
                        case 1:
                            startOnlineArtistActivity(api);
                            break;
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                            if (streams != null && !streams.isEmpty()) {
                                AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, 0, "", entriesBean, streams, false, type);
                            } else {
                                showMessage(entriesBean.getMessage());
                                ZalnorelTool.toast(OnlineAlbumActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                            }
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, "", api, songListInfo.getId());
                            break;
                        default:
                            mPresenter.clickButton(api);
                            mRequestKeyMap.put(api, "clickButton");
                            break;

                    }
                }

                @Override
                public void onEdit(String title) {

                }
            }).show();
        }
    };
    /**
     * Records only focus loss, so recyclerViewLastView is the row focus left most recently, used
     * by the menu button's key listener.
     */
    BaseRecyclerAdapter.OnItemFocusChangeListener onItemFocusChangeListener = new BaseRecyclerAdapter.OnItemFocusChangeListener() {
        @Override
        public void onItemFocusChange(View v, boolean hasFocus, List list, int position) {
            if (!hasFocus) {
                recyclerViewLastView = v;
            }
        }
    };

    /**
     * With a header, adapter position 0 is the header and is ignored, and position p reads list
     * item p - 1; for example position 5 reads item 4. Position -1 means no valid row.
     */
    BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            if (position == -1) {
                return;
            }
            if (mEntriesAdapter.isHasHeader()) {
                if (position == 0) {
                    return;
                }
                position--;
            }
            OnlineRootBean.ContentBean.EntriesBean bean = list.get(position);
            // Directories that are track lists open another instance of this screen; other
            // directories open OnlineDirectoryActivity, but only when they have a URL.
            if (bean.isDirectory()) {
                if (bean.isTrackList()) {
                    startOnlineAlbumActivity(bean.getUrl(), OnlineUtils.findDirectoryImage(bean.getImages(), 500, true), true);
                } else {
                    String url = bean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent directoryIntent = new Intent(mContext, OnlineDirectoryActivity.class);
                        directoryIntent.putExtra("title", bean.getTitle());
                        directoryIntent.putExtra("label", "into");
                        directoryIntent.putExtra("url", url);
                        startActivity(directoryIntent);
                    }
                }
            } else if (bean.isAlbum() || bean.isPlaylist()) {
                startOnlineAlbumActivity(bean.getUrl(), OnlineUtils.findDirectoryImage(bean.getImages(), 500, true), false);
            } else if (bean.isArtist()) {
                startOnlineArtistActivity(bean.getUrl(), OnlineUtils.findDirectoryImage(bean.getImages(), 500, true));
            } else if (bean.isTrack()) {
                // Non-mix tracks start the list from group (position / 20) + 1 after the header
                // shift; for example position 21 gives group 2.
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = bean.getStreams();
                if (streams != null && !streams.isEmpty()) {
                    if (mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), bean, mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, (position / 20) + 1, albumUrl, bean, streams, -1, false);
                    }
                } else {
                    showMessage(bean.getMessage());
                    ZalnorelTool.toast(OnlineAlbumActivity.this, getString(R.string.es_msg_current_music_cannot_be_played));
                }
            }
        }
    };

    /**
     * Replies whose id contains "playlist-selection" open the add-to-song-list dialog; others
     * refresh buttons from the reply's actions.
     */
    @Override
    public void onButtonSuccess(OnlineAlbumButtonBean bean) {
        showMessage(bean);
        if (bean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = bean.getFields();
            new OnlineAddToSongListDialog(this, fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onEdit(String title) {
                    // Creating a new song list appends the entered title as a title query to the
                    // reply URL and sends it as another button request.
                    String url = bean.getUrl();
                    url = url + "?title=" + title;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onSelected(String playlistId) {
                    // Choosing an existing song list appends its id as a playlist query and sends
                    // that as a button request.
                    String url = bean.getUrl();
                    url = url + "?playlist=" + playlistId;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            }).show();
        } else {
            // After a removal the whole collection is requested again, unless the launch URL was
            // empty.
            if (bean.getId().contains("playlist-remove") && !TextUtils.isEmpty(albumUrl)) {
                mPresenter.getAlbum(albumUrl);
                mRequestKeyMap.put(albumUrl, "getAlbum");
            }
            // Every non-selection reply posts updateOnlineData on the default EventBus so
            // subscribers can refresh their data.
            EventBus.getDefault().post(new EventType("updateOnlineData"));
            ActionsBean actions = bean.getContext().getActions();
            // Actions for the collection itself refresh the header buttons; any other context URL
            // updates the matching track row in the adapter.
            if (bean.getContext().getUrl().equals(albumRootUrl)) {
                setButton(actions);
            } else {
                mEntriesAdapter.updateTrack(bean.getContext().getUrl(), actions);
            }
        }
    }

    /**
     * Handles a full collection response. The delayed focus request runs in every case, including
     * the early returns below, and falls back to the play button when the adapter is empty.
     */
    @Override
    public void onGetAlbum(OnlineRootBean onlineRootBean) {
        trackList.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mEntriesAdapter.getItemCount() > 0) {
                        trackList.smoothScrollToPosition(0);
                        trackList.getLayoutManager().getChildAt(0).requestFocus();
                    } else {
                        playAll.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);

        showMessage(onlineRootBean);
        // Redirect responses only have their message shown; the screen keeps its current state.
        if (onlineRootBean.getId().contains("redirect")) {
            return;
        }
        // Without content the screen shows no data and the launch title, but still applies the
        // response's header actions.
        if (onlineRootBean.getContent() == null) {
            no_data.setVisibility(View.VISIBLE);
            albumName.setText(title);
            setButton(onlineRootBean.getActions());
            return;
        }
        // Storing the response and resetting focusPosition restarts paging for the new list, so
        // rows from the old list cannot suppress a fetch.
        mOnlineRootBean = onlineRootBean;
        albumRootUrl = onlineRootBean.getUrl();
        focusPosition = 0;
        if (onlineRootBean.getContent().getEntries().size() > 0) {
            menu.setVisibility(View.VISIBLE);
            playAll.setVisibility(View.VISIBLE);
            shufflePlayAll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
        } else {
            no_data.setVisibility(View.VISIBLE);
            mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
        }
        // This local title shadows the launch title field, which keeps its value for the
        // null-content case above.
        String title = onlineRootBean.getTitle();
        OnlineAlbumBean.ArtistBean artist = onlineRootBean.getArtist();
        onlineRootBean.getDescription();
        String released = onlineRootBean.getReleased();
        onlineRootBean.getDuration();
        List imagesBeans = onlineRootBean.getImages();
        // The current cover drawable is the placeholder, so the launch image stays visible until
        // the response image replaces it.
        Glide.with(this).load(OnlineUtils.findDirectoryImage(imagesBeans, 500, true)).placeholder(albumCover.getDrawable()).error(defImage)
                .centerCrop().into(albumCover);
        // A blurred copy of the same image goes to a custom target rather than a view; its
        // extracted vibrant colour, passed through get30Color, tints albumBgColor, which then
        // fades in over 1500 ms.
        Glide.with(this).load(OnlineUtils.findDirectoryImage(imagesBeans, 500, true))
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions
                        .with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop().into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                if (bitmap != null) {
                    ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                        @Override
                        public void onColorExtracted(int vibrantColor, int mutedColor) {
                            albumBgColor.setBackgroundColor(ImageUtil.get30Color(vibrantColor));
                            AnimationUtil.showViewAnimate(albumBgColor, 1500);
                        }
                    });
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        albumName.setTransitionName(url + title);
        albumName.setText(title);
        // For albums the subtitle is the artist title, else the caption, followed by "  •  " and
        // the release text when both exist; for example artist A and release R give "A  •  R".
        // Other lists show the collection size through a format string.
        StringBuilder stringBuilder = new StringBuilder();
        if (isAlbum) {
            if (artist != null && !TextUtils.isEmpty(artist.getTitle())) {
                stringBuilder.append(artist.getTitle());
            } else if (!TextUtils.isEmpty(onlineRootBean.getCaption())) {
                stringBuilder.append(onlineRootBean.getCaption());
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                if (!TextUtils.isEmpty(released)) {
                    stringBuilder.append("  •  ");
                    stringBuilder.append(released);
                }
            } else {
                if (!TextUtils.isEmpty(released)) {
                    stringBuilder.append(released);
                }
            }
        } else {
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getCollection() != null) {
                stringBuilder.append(getString(R.string.es_music_count_size, onlineRootBean.getContent().getCollection().getSize()));
            }
        }
        // An empty subtitle leaves the artist view's existing text unchanged.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            artistName.setText(stringBuilder.toString());
        }
        // This flag decides the menu button's final visibility, overriding the visibility set
        // above for non-empty lists.
        if (mOnlineRootBean.isAmazon()) {
            menu.setVisibility(View.GONE);
        } else {
            menu.setVisibility(View.VISIBLE);
        }
        setButton(onlineRootBean.getActions());
    }

    /**
     * Replacing the stored response moves loadMore on to this page's pagination; the new entries
     * are appended after the existing rows.
     */
    @Override
    public void onGetMoreAlbum(OnlineRootBean onlineRootBean) {
        mOnlineRootBean = onlineRootBean;
        mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());
    }

    @Override
    public void onGetHomeDirectoryContent(int type, OnlineRootBean onlineRootBean) {

    }

    /**
     * Stores the actions for the menu dialog and updates the favorite button: shown only with a
     * collection button URL, which becomes its click tag, and selected when the collection status
     * is set. Null actions hide it and the adapter's header.
     */
    private void setButton(ActionsBean actionsBean) {
        mActions = actionsBean;
        if (actionsBean != null) {
            ActionsBean.CollectionBean collectionBean = actionsBean.getCollection();
            actionsBean.getPlaylist();
            favorite.setVisibility(collectionBean != null && !TextUtils.isEmpty(collectionBean.getButtonUrl()) ? View.VISIBLE : View.GONE);
            if (collectionBean != null && collectionBean.getButtonUrl() != null) {
                favorite.setTag(collectionBean.getButtonUrl());
                favorite.setVisibility(View.VISIBLE);
            } else {
                favorite.setVisibility(View.GONE);
            }
            if (collectionBean != null && collectionBean.isStatus()) {
                favorite.setSelected(true);
            } else {
                favorite.setSelected(false);
            }
        } else {
            favorite.setVisibility(View.GONE);
            mEntriesAdapter.hideHeader();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ZalnorelTool.toast(this, msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        errorCount = 0;
    }


    /**
     * Looks up which presenter call produced the forbidden URL and repeats it; unknown URLs are
     * not retried. The counter rises first, so the eleventh failure since onResume, and any after
     * it, is dropped.
     */
    @Override
    public void onForbidden(long expires, String ip, String requestUrl) {
        super.onForbidden(expires, ip, requestUrl);
        String action = mRequestKeyMap.get(requestUrl);
        errorCount++;
        if (errorCount > 10) {
            return;
        }
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "getAlbum":
                    mPresenter.getAlbum(requestUrl);
                    break;
                case "getMoreAlbum":
                    mPresenter.getMoreAlbum(requestUrl);
                    break;
                case "clickButton":
                    mPresenter.clickButton(requestUrl);
                    break;
            }
        }
    }

    /**
     * Stores the new playback state in the shared MusicManager and forwards it to the adapter only
     * when rows exist.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (mEntriesAdapter != null && mEntriesAdapter.getItemCount() > 0) {
            mEntriesAdapter.setMusicState(musicState);
        }
    }

    /**
     * Enlarges a header button while it has focus and restores scale 1.0 when focus leaves.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        AnimationUtil.showItemViewAnimation(view, b ? 1.22f : 1.0f, b ? 1.2f : 1.0f, b);
    }


    /**
     * Loading is shown with the inline progress bar instead of a dialog, so content is ignored;
     * pbLoad stays null until initView finds it, hence the check.
     */
    @Override
    public void startProgressDialog(String content) {
        if (pbLoad != null) {
            pbLoad.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void stopProgressDialog() {
        if (pbLoad != null) {
            pbLoad.setVisibility(View.GONE);
        }
    }


    /**
     * True only when the view and all its ancestors are visible and some part of it lies within
     * the visible screen area.
     */
    public boolean isViewVisible(View view) {
        if (null == view || !view.isShown()) {
            return false;
        }
        return view.getGlobalVisibleRect(new Rect());
    }
}
