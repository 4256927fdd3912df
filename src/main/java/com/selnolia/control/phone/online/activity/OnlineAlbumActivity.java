/*
 * Shows an online album or playlist screen: it reads the intent extras, asks the presenter for the
 * album at a sort URL remembered per album, and fills a header and a track list from the
 * OnlineRootBean that comes back. Each new presenter request stores its URL in mRequestKeyMap with
 * the name of the presenter call, so onForbidden can reissue that same call for that URL until an
 * error budget runs out; onResume resets the budget. The list pages by requesting the pagination
 * next URL when the last loaded row attaches, and onGetMoreAlbum appends the result. Header
 * buttons, row taps and the two action dialogs lead to playback through AirAbleOnlinePlayTool, to
 * other online screens, or to presenter clickButton requests, whose answers in onButtonSuccess
 * either open a playlist picker or refresh the favourite state of the album or of one track. The
 * enter transition is postponed in initView and starts when the cover image loads or fails, or
 * after 500 ms, whichever comes first.
 */
package com.selnolia.control.phone.online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.MySurfaceView;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.TextureVideoViewOutlineProvider;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineEntriesAdapter;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;
import com.selnolia.control.phone.online.dialog.BottomMusicSortDialog;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.control.phone.online.dialog.OnlineAlbumActionsListDialog;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.zalnorel.mylibrary.model.OnlineAlbumModel;
import com.zalnorel.mylibrary.presenter.OnlineAlbumPresenter;

import java.util.List;
import java.util.Random;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Activity bound to OnlineAlbumPresenter and OnlineAlbumModel through the base class;
 * initPresenter joins the two with setVM, and the presenter reports back through the
 * OnlineAlbumIView callbacks below.
 */
public class OnlineAlbumActivity extends OnlineBaseActivity<OnlineAlbumPresenter, OnlineAlbumModel> implements OnlineAlbumContract.OnlineAlbumIView {
    RecyclerView trackList;
    TextView count;
    ImageView sort;

    TextView albumName;
    RoundedImageView albumCover;
    TextView releaseYear;
    private ImageView backdrop;
    LinearLayout playAll;
    LinearLayout shufflePlayAll;
    LinearLayout playAddLayout;
    ImageView favorite;
    ImageView menu;
    View notData;
    private View header;
    private OnlineEntriesAdapter mEntriesAdapter;
    /**
     * Cover image URL from the intent; when it is empty, onGetAlbum loads the cover and backdrop
     * from the response images instead.
     */
    private String mImage;
    /**
     * URL currently shown: the intent URL, replaced in initData by the stored sort URL and later
     * by the sort dialog; it also forms the title transition names.
     */
    private String title, url;
    /**
     * Picks the header layout, the default image and which view takes the shared transition name;
     * it defaults to true when the extra is absent.
     */
    private boolean isAlbum;
    /**
     * Scroll distance at which the title bar becomes fully opaque; 0 means not measured yet, so
     * the first scroll event measures it.
     */
    private int toolbarHeight;
    /**
     * Sum of every dy reported by the scroll listener, used as the list's vertical offset.
     */
    private int mDistanceY;
    private String transitionName;
    private ActionsBean mActions;
    /**
     * Latest page from the presenter; onGetAlbum and onGetMoreAlbum both replace it, so loadMore
     * always reads the next URL of the newest page.
     */
    private OnlineRootBean mOnlineRootBean;
    private int defImage;
    private MySurfaceView albumCover_video;
    private MySurfaceView backdrop_video;
    private OnlineAlbumActionsListDialog onlineAlbumActionsListDialog;
    private Handler mHandler = new Handler();
    /**
     * Intent URL, kept unchanged; it is the key for the stored sort URL and the list URL handed to
     * playback.
     */
    private String albumUrl;
    /**
     * Count of forbidden responses since the last onResume; onForbidden stops retrying once it
     * passes 10.
     */
    private int errorCount = 0;
    /**
     * Sort options from the last response that had them; the sort button does nothing while this
     * is null.
     */
    private OnlineRootBean.ContentBean.SortBean sortBean;
    /**
     * URL of the loaded album as reported by the response, compared in onButtonSuccess to tell
     * album answers from track answers.
     */
    private String albumRootUrl;

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        mImage = getIntent().getStringExtra("image");
        isAlbum = getIntent().getBooleanExtra("isAlbum", true);
        transitionName = getIntent().getStringExtra("transitionName");
        // Saved before url is overwritten, so the intent URL stays available as the sort key.
        this.albumUrl = url;
        Log.i("lgh", "专辑歌曲列表Url:" + albumUrl);
        // Reads back the sort URL that the sort dialog saved under albumUrl; albumUrl is passed
        // both as the key and as the other argument.
        url = SPUtil.getSortUrl(mContext, albumUrl, albumUrl);
        // With no URL no request is sent; initView then shows the no-data view.
        if (!TextUtils.isEmpty(url)) {
            mPresenter.getAlbum(url);
            // Records the call name so onForbidden can repeat getAlbum for this exact URL.
            mRequestKeyMap.put(url, "getAlbum");
        }
        
        // The default image depends on the kind of list and serves as placeholder and error image
        // for every Glide load on this screen.
        if (isAlbum) {
            defImage = ThemeManager.getInstance().getResourceId(this, R.attr.play_img_album_default_icon);
        } else {
            defImage = ThemeManager.getInstance().getResourceId(this, R.attr.play_img_playlist_default_icon);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_album;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Padding is reapplied after the content is set, because setLayoutViewPadding needs the
        // first child of the content frame, which exists only then.
        super.setContentView(layoutResID);
        setLayoutViewPadding();
    }

    @Override
    public void setContentView(View view) {
        // Same reason as the other overload: the padding listener goes on the newly set root view.
        super.setContentView(view);
        setLayoutViewPadding();
    }

    /**
     * 设置布局外部边距
     */
    @Override
    protected void setLayoutViewPadding() {
        // Only the first child of the content frame is handled; with no content yet nothing is
        // registered.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View contentLayout = viewGroup.getChildAt(0); // 主内容布局
        if (contentLayout != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentLayout, (v, insets) -> {
                // 获取导航栏的 insets
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // 为你的内部布局设置底部 padding，避开导航栏区域
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), systemBars.bottom);
                // 返回 insets 继续向后传递
                return insets;
            });

            // 请求应用边距（确保生效）
            contentLayout.requestApplyInsets();
        }
    }

    @Override
    public void initPresenter() {
        // The presenter must be joined to this view and the model before initData calls getAlbum
        // on it.
        mPresenter.setVM(this, mModel);
        // Clears music state for the current device before this screen starts listening to state
        // changes.
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        //打开延迟过渡的功能
        postponeEnterTransition();
        // Because the transition is postponed, one of the later paths (the Glide callbacks or the
        // 500 ms fallback) must start it, or the screen would never appear.
        trackList = findViewById(R.id.trackList);
        // The transition name joins url and title; onGetAlbum sets the same pair again once the
        // real title is known.
        findViewById(R.id.title_text).setTransitionName(url + title);
        ((TextView) findViewById(R.id.title_text)).setText(title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        trackList.setLayoutManager(linearLayoutManager);

        // The header is inflated once and reused; which layout is used depends only on isAlbum.
        if (isAlbum) {
            if (header == null) {
                header = LayoutInflater.from(this).inflate(R.layout.activity_online_album_header, null, false);
            }
        } else {
            if (header == null) {
                header = LayoutInflater.from(this).inflate(R.layout.activity_online_playlist_header, null, false);
            }
        }
        // Stays hidden until onGetAlbum receives content, so an empty or failed load shows no
        // header.
        header.setVisibility(View.GONE);
        albumName = header.findViewById(R.id.albumName);
        albumCover = header.findViewById(R.id.albumCover);
        releaseYear = header.findViewById(R.id.releaseYear);
        count = header.findViewById(R.id.count);
        backdrop = header.findViewById(R.id.backdrop);
        playAll = header.findViewById(R.id.playAll);
        // favorite, menu, sort and no_data come from the activity layout, not from the header.
        favorite = findViewById(R.id.favorite);
        menu = findViewById(R.id.menu);
        sort = findViewById(R.id.sort);
        notData = findViewById(R.id.no_data);
        handleTopBar(findViewById(R.id.title_layout));
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sortBean is filled only by onGetAlbum, so taps before the first response with
                // sort options are ignored.
                if(sortBean != null)
                    new BottomMusicSortDialog(OnlineAlbumActivity.this, sort, sortBean, new BottomMusicSortDialog.OnSortConfirmListener() {
                        @Override
                        public void onSortConfirm(String url) {
                            // Keeps url in step with the chosen sort, so the transition names set
                            // in onGetAlbum use the new URL.
                            OnlineAlbumActivity.this.url = url;
                            // The chosen sort URL is stored under the intent URL, the key
                            // initData reads it back with.
                            SPUtil.putSortUrl(mContext, albumUrl, url);
                            mPresenter.getAlbum(url);
                            mRequestKeyMap.put(url, "getAlbum");
                        }
                    }).showAsDropDown(sort);
            }
        });
        
        albumCover_video = header.findViewById(R.id.albumCover_video);
        backdrop_video = header.findViewById(R.id.backdrop_video);
        // The outline with radius 10 clips the video's corners so they match the rounded cover.
        albumCover_video.setOutlineProvider(new TextureVideoViewOutlineProvider(10f));
        albumCover_video.setClipToOutline(true);
        // The cover video view is shown only while playback runs and is hidden when it stops.
        albumCover_video.setOnPlayStartListener(new MySurfaceView.OnPlayStartListener() {
            @Override
            public void onPlay(boolean isPlay) {
                albumCover_video.setVisibility(isPlay ? View.VISIBLE : View.GONE);
            }
        });
        if (TextUtils.isEmpty(url)) {
            notData.setVisibility(View.VISIBLE);
        }

        shufflePlayAll = header.findViewById(R.id.shufflePlayAll);
        playAddLayout = header.findViewById(R.id.playAddLayout);
        albumName.setSelected(true);
        // The shared element is the cover for albums and the backdrop for playlists, matching the
        // transitionName passed in the intent.
        if (isAlbum) {
            albumCover.setTransitionName(transitionName);
        } else {
            backdrop.setTransitionName(transitionName);
        }
        mEntriesAdapter = new OnlineEntriesAdapter();
        // The header takes adapter position 0, which is why the row click listener subtracts one
        // from the position.
        mEntriesAdapter.addHeader(header);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        trackList.setAdapter(mEntriesAdapter);
        trackList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        // The cover load has a 3000 ms timeout; both listener methods return false so Glide still
        // shows the loaded or error image, and they only post the transition start.
        Glide.with(this)
                .load(mImage)
                .timeout(3000)
                .placeholder(defImage)
                .error(defImage)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //在资源加载完毕后，开始执行过渡动画
                        mHandler.post(() -> startPostponedEnterTransition());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //在资源加载完毕后，开始执行过渡动画
                        mHandler.post(() -> startPostponedEnterTransition());
                        return false;
                    }
                })
                .into(albumCover);
        // Fallback start in case the image request has not finished within 500 ms; starting an
        // already started transition has no further effect.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //最多延迟500毫秒后，开始执行过渡动画
                startPostponedEnterTransition();
            }
        }, 500);

        // The backdrop uses the same image, cropped, and is not part of the transition timing.
        Glide.with(this)
                .load(mImage)
                .placeholder(defImage)
                .error(defImage)
                .centerCrop()
                .into(backdrop);

        playAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is played while the list is empty, which also covers the time before the
                // first response.
                List<OnlineRootBean.ContentBean.EntriesBean> adapterList = mEntriesAdapter.getList();
                if (adapterList.isEmpty()) {
                    return;
                }
                OnlineRootBean.ContentBean.EntriesBean entriesBean = adapterList.get(0);
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
                if (streamsBeans != null && !streamsBeans.isEmpty()) {
                    // Mix lists are played from the pagination and behaviour data of the page
                    // instead of from this list.
                    if (mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), entriesBean,
                                mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                    } else {
                        // Playback starts at the first entry, so page 1 is passed together with
                        // albumUrl.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, 1, albumUrl,
                                entriesBean, streamsBeans, 3, false);
                    }
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(OnlineAlbumActivity.this, getString(R.string.msg_current_music_cannot_be_played));
                }
            }
        });
        shufflePlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OnlineRootBean.ContentBean.EntriesBean> adapterList = mEntriesAdapter.getList();
                if (adapterList.isEmpty()) {
                    return;
                }
                // A random entry is chosen and its page is derived as 1 + index / 20; index 45
                // gives 1 + 2 = page 3.
                int currPosition = new Random().nextInt(adapterList.size());
                OnlineRootBean.ContentBean.EntriesBean entriesBean = adapterList.get(currPosition);
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
                if (streamsBeans != null && !streamsBeans.isEmpty()) {
                    if (mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), entriesBean,
                                mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                    } else {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, 1 + (currPosition / 20), albumUrl,
                                entriesBean, streamsBeans, 2, true);
                    }
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(OnlineAlbumActivity.this, getString(R.string.msg_current_music_cannot_be_played));
                }
            }
        });
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the collection button URL that setButton stored; the answer comes
                // back in onButtonSuccess.
                String url = (String) v.getTag();
                mPresenter.clickButton(url);
                mRequestKeyMap.put(url, "clickButton");
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog exists only after onGetAlbum built it, so taps before that do
                // nothing.
                if (onlineAlbumActionsListDialog != null) {
                    onlineAlbumActionsListDialog.show();
                }
            }
        });
        trackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Measured once: the window y of albumName minus twice its height; albumName at y
                // 600 with height 50 gives a threshold of 500.
                if (toolbarHeight <= 0) {
                    int[] location = new int[2];
                    albumName.getLocationInWindow(location);
                    toolbarHeight = location[1] - (albumName.getHeight() * 2);
                }
                mDistanceY += dy;
                // Below the threshold the bar fades in proportionally and the title text stays
                // hidden.
                if (mDistanceY <= toolbarHeight) {
                    findViewById(R.id.title_text).setVisibility(View.GONE);
                    // With mDistanceY 250 and threshold 500, scale is 0.5 and alpha is 127.5, cast
                    // to 127 for the background colour.
                    float scale = (float) mDistanceY / toolbarHeight;//算出滑动距离比例
                    float alpha = (255 * scale);
                    // One orientation fades the title background image; the other tints the title
                    // layout's background with the computed alpha.
                    if(OrientationUtil.getOrientation()){
                        findViewById(R.id.title_iv_bg).setAlpha(scale);
                    }else{
                        findViewById(R.id.title_layout).setBackgroundColor(Color.argb((int) alpha, 0x21, 0x21, 0x25));
                    }
                } else {
                    // Past the threshold the bar is fully opaque; the colour matches the
                    // components used in the fading branch at full alpha.
                    if(OrientationUtil.getOrientation()){
                        findViewById(R.id.title_iv_bg).setAlpha(1);
                    }else{
                        findViewById(R.id.title_layout).setBackgroundColor(Color.parseColor("#212125"));
                    }
                    findViewById(R.id.title_text).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadMore() {
        // Reads the pagination of the latest page; with no pagination no request is sent.
        OnlineRootBean.ContentBean.PaginationBean paginationBean = mOnlineRootBean.getContent().getPagination();
        if (paginationBean != null) {
            String nextUrl = paginationBean.getNext();
            mPresenter.getMoreAlbum(nextUrl);
            // Recorded so onForbidden can repeat getMoreAlbum for this next URL.
            mRequestKeyMap.put(nextUrl, "getMoreAlbum");
        }
    }

    /**
     * Highest row tag seen since the last full load; onGetAlbum resets it to 0 so paging starts
     * again after a reload or sort change.
     */
    private double focusPosition = 0.0;
    /**
     * Triggers paging: each attached row whose tag holds an int position is checked, and loadMore
     * runs when the last loaded entry attaches and not all entries are loaded.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (view.getTag() != null) {
                int position = (int) view.getTag();
                // Only rows beyond the highest one seen count, so scrolling back up never triggers
                // a second request for the same page.
                if (focusPosition < position) {
                    focusPosition = position;
                    if (mOnlineRootBean.getContent() != null && mOnlineRootBean.getContent().getCollection() != null) {
                        int count = mEntriesAdapter.getItemCount();
                        // The header is not an entry, so it is removed from the item count.
                        if (mEntriesAdapter.isHasHeader()) {
                            count--;
                        }
                        // Stops when the loaded count equals the collection size; with size 50 and
                        // 50 loaded, nothing is requested.
                        if (mOnlineRootBean.getContent().getCollection().getSize() == count) {
                            return;
                        }
                        if (view.getTag() != null) {
                            // count becomes the index of the last loaded entry; with 20 entries
                            // loaded, attaching the row tagged 19 calls loadMore.
                            count--;
                            if (count == position) {
                                loadMore();
                            }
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
     * A new track action dialog is built for each menu tap, using the tapped entry and its image
     * URL.
     */
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String imageUrl) {
            OnlineTrackActionsListDialog onlineTrackActionsListDialog = new OnlineTrackActionsListDialog(OnlineAlbumActivity.this, getDevice(),
                    entriesBean.getTitle(), imageUrl, entriesBean, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url, int type, int localPlaylistId) {
                    // Type 0 sends a button request, 1 opens an artist, 2 opens another album
                    // screen, 100 to 102 play this track with that type, and 103 uses the chosen
                    // local playlist id.
                    switch (type) {
                        case 0:
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                        case 1:
                            Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            break;
                        case 2:
                            // The new screen receives only a URL, so isAlbum defaults to true and
                            // title and image start empty.
                            intent = new Intent(mContext, OnlineAlbumActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            break;
                        case 101:
                        case 100:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
                            if (streamsBeans != null && !streamsBeans.isEmpty()) {
                                // Unlike row taps, this passes page 0 and an empty list URL and
                                // forwards the chosen type.
                                AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, 0, "", entriesBean, streamsBeans, false, type);
                            } else {
                                showMessage(entriesBean.getMessage());
                                ToastUtil.showToast(OnlineAlbumActivity.this, getString(R.string.msg_current_music_cannot_be_played));
                            }
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, "", entriesBean.getUrl(), localPlaylistId);
                            break;
                    }
                }

                @Override
                public void onEdit(String url) {

                }
            });
            onlineTrackActionsListDialog.show();
        }

        @Override
        public void onWorkClick(OnlineRootBean.ContentBean.EntriesBean entriesBean) {
            // Opens the directory screen for the work that the track belongs to.
            Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
            intent.putExtra("label", "into");
            intent.putExtra("title", entriesBean.getWork().getTitle());
            intent.putExtra("url", entriesBean.getWork().getUrl());
            startActivity(intent);
        }
    };

    BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> datas, int position) {
            //如果有头部
            if (mEntriesAdapter.isHasHeader()) {
                //如果点击的是头部
                if (position == 0) {
                    return;
                }
                //如果不是，则位置-1
                position = position - 1;
            }
            // The position now indexes the entries, with the header already skipped.
            OnlineRootBean.ContentBean.EntriesBean entriesBean = datas.get(position);
            // Checked in this order: directory, album or playlist, artist, then track; an entry
            // matching none of these does nothing.
            if (entriesBean.isDirectory()) {
                String nextUrl = entriesBean.getUrl();
                if (!TextUtils.isEmpty(nextUrl)) {
                    Intent intent = new Intent(mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", nextUrl);
                    startActivity(intent);
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                // Album and playlist entries open a new album screen with a directory image chosen
                // at size 500.
                startOnlineAlbumActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
            } else if (entriesBean.isArtist()) {
                Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                intent.putExtra("url", entriesBean.getUrl());
                intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                startActivity(intent);
            } else if (entriesBean.isTrack()) {
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
                if (streamsBeans != null && !streamsBeans.isEmpty()) {
                    if (mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(), entriesBean,
                                mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                    } else {
                        // The page is derived from the entry index: index 25 gives 1 + 1 = page 2.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, 1 + (position / 20), albumUrl, entriesBean, streamsBeans, -1, false);
                    }
                } else {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(OnlineAlbumActivity.this, getString(R.string.msg_current_music_cannot_be_played));
                }
            }
        }
    };

    /**
     * No-op: this screen does nothing with directory content.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {

    }

    /**
     * No-op: this screen does nothing with home directory content.
     */
    @Override
    public void onGetHomeDirectoryContent(int tag, OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onButtonSuccess(OnlineAlbumButtonBean onlineAlbumButtonBean) {
        showMessage(onlineAlbumButtonBean);
        // A playlist-selection answer opens a picker instead of updating buttons.
        if (onlineAlbumButtonBean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fieldsBeans = onlineAlbumButtonBean.getFields();
            OnlineAddToSongListDialog onlineAddToSongListDialog = new OnlineAddToSongListDialog(this, fieldsBeans, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onSelected(String playlistId) {
                    // Choosing a playlist sends the button URL again with the playlist id as a
                    // query parameter.
                    String url = onlineAlbumButtonBean.getUrl() + "?playlist=" + playlistId;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onEdit(String title) {
                    // Entering a title sends the button URL with that title as a query parameter.
                    String url = onlineAlbumButtonBean.getUrl() + "?title=" + title;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            });
            onlineAddToSongListDialog.show();
        } else {
            // Other answers carry new actions for whatever their context URL names.
            ActionsBean actionsBean = onlineAlbumButtonBean.getContext().getActions();
            // If the context is the album itself, the header buttons refresh; otherwise the
            // matching track row gets the new actions.
            if (onlineAlbumButtonBean.getContext().getUrl().equals(albumRootUrl)) {
                setButton(actionsBean);
            } else {
                mEntriesAdapter.updateTrack(onlineAlbumButtonBean.getContext().getUrl(), actionsBean);
            }
        }
    }

    @Override
    public void onGetAlbum(OnlineRootBean onlineRootBean) {
        // Any exception here is printed and the screen is left as it was.
        try {
            showMessage(onlineRootBean);
            // A redirect answer is handed to MusicManager for web playback instead of being shown
            // as a list.
            if (onlineRootBean.getId().contains("redirect")) {
                MusicManager.getAsync().playWebMusic(onlineRootBean.getUrl());
            } else {
                OnlineRootBean.ContentBean contentBean = onlineRootBean.getContent();
                if(contentBean != null){
                    // The sort options are kept for the sort dialog and the button is shown when
                    // the response offers them.
                    if((sortBean = onlineRootBean.getContent().getSort()) != null){
                        sort.setVisibility(View.VISIBLE);
                    }
                }
                // Without content, the header hides only if no entries are listed yet and the
                // no-data view appears; mOnlineRootBean keeps its previous value.
                if (onlineRootBean.getContent() == null) {
                    if (header != null) {
                        if (mEntriesAdapter.getList().size() == 0) {
                            header.setVisibility(View.GONE);
                        }
                    }
                    if (notData != null) {
                        notData.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (header != null) {
                    header.setVisibility(View.VISIBLE);
                }
                mOnlineRootBean = onlineRootBean;
                albumRootUrl = onlineRootBean.getUrl();
                // The paging tracker resets before setList replaces all rows, so a sort change
                // reloads from the first page.
                focusPosition = 0.0;
                mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
                String title = onlineRootBean.getTitle();
                onlineRootBean.getArtist();
                onlineRootBean.getDescription();
                String year = onlineRootBean.getReleased();
                onlineRootBean.getDuration();
                List imageList = onlineRootBean.getImages();
                // A video in the image list takes priority over the still cover; the video view
                // becomes visible once playback starts.
                String video = OnlineUtils.findVideo(imageList);
                if (video != null) {
                    // The data path is set after 500 ms, the same delay as the transition
                    // fallback.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            albumCover_video.setDataPath(video);
                        }
                    }, 500);
                } else {
                    albumCover_video.setVisibility(View.GONE);
                    // Images are reloaded from the response only when the intent brought no image.
                    if(TextUtils.isEmpty(mImage)){
                        Glide.with(this)
                                .load(OnlineUtils.findDirectoryImage(imageList, 500, true))
                                .placeholder(defImage)
                                .error(defImage)
                                .centerCrop()
                                .into(backdrop);
                        Glide.with(this)
                                .load(OnlineUtils.findDirectoryImage(imageList, 500, true))
                                .placeholder(defImage)
                                .error(defImage)
                                .centerCrop()
                                .into(albumCover);
                    }
                }
                // The transition names are refreshed with the response title and the current url.
                findViewById(R.id.title_text).setTransitionName(url + title);
                albumName.setTransitionName(url + title);
                ((TextView) findViewById(R.id.title_text)).setText(title);
                albumName.setText(title);
                if (!TextUtils.isEmpty(year)) {
                    // The year is shown after a separator; an empty year leaves the text
                    // unchanged.
                    releaseYear.setText(" • " + year);
                }
                if(onlineRootBean.getContent().getCollection() != null){
                    // Shows the collection size, that is the total number of entries, not how many
                    // are loaded so far.
                    count.setText(String.format(getString(R.string.music_count_size), onlineRootBean.getContent().getCollection().getSize()));
                }
                ActionsBean actionsBean = onlineRootBean.getActions();
                // setButton hides the adapter header when the response has no actions.
                setButton(actionsBean);
                // The dialog is rebuilt on each full load, using the album name just written to
                // the header.
                onlineAlbumActionsListDialog = new OnlineAlbumActionsListDialog(this, getDevice(),
                        ((TextView) findViewById(R.id.albumName)).getText().toString(), mOnlineRootBean, mImage, actionsBean, new OnlineAlbumActionsListDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String url, int type, int localPlaylistId) {
                        // Any type not listed sends a button request; 1 opens an artist, 100 to
                        // 102 play from the first entry, and 103 adds the album to a local
                        // playlist.
                        switch (type) {
                            default:
                                mPresenter.clickButton(url);
                                mRequestKeyMap.put(url, "clickButton");
                                break;
                            case 1:
                                Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                break;
                            case 101:
                            case 100:
                            case 102:
                                List<OnlineRootBean.ContentBean.EntriesBean> adapterList = mEntriesAdapter.getList();
                                if (adapterList.isEmpty()) {
                                    // Leaves onSelected when there is nothing to play.
                                    return;
                                }
                                OnlineRootBean.ContentBean.EntriesBean entriesBean = adapterList.get(0);
                                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
                                if (streamsBeans != null && !streamsBeans.isEmpty()) {
                                    // Plays from the first entry with page 0 and albumUrl,
                                    // forwarding the chosen type.
                                    AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, 0, albumUrl, entriesBean, streamsBeans, false, type);
                                } else {
                                    showMessage(entriesBean.getMessage());
                                    ToastUtil.showToast(OnlineAlbumActivity.this, getString(R.string.msg_current_music_cannot_be_played));
                                }
                                break;
                            case 103:
                                AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineAlbumActivity.this, albumUrl, "", localPlaylistId);
                                break;
                        }
                    }

                    @Override
                    public void onEdit(String url) {

                    }
                });
                List<SelectBean> selectBeans = onlineAlbumActionsListDialog.getSelectBeans();
                // This runs after setButton, so it overrides the VISIBLE set there: the menu shows
                // only when the dialog has options and the flag tested here is false.
                menu.setVisibility(selectBeans.size() > 0 && !mOnlineRootBean.isAmazon() ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMoreAlbum(OnlineRootBean onlineRootBean) {
        // Replaced before the append so the next loadMore uses this page's next URL.
        mOnlineRootBean = onlineRootBean;
        try {
            // An exception here, such as from a page without content, is ignored and the list
            // stays as it was.
            mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());
        } catch (Exception e) {

        }
    }

    private void setButton(ActionsBean actionsBean) {
        // Stored even when null; that case hides the adapter header.
        mActions = actionsBean;
        if (actionsBean != null) {
            ActionsBean.CollectionBean collectionBean = actionsBean.getCollection();
            actionsBean.getPlaylist();
            // The favourite button shows only for a collection with a button URL, and its tag
            // holds that URL for the click handler.
            favorite.setVisibility((collectionBean == null ? View.GONE : View.VISIBLE));
            // Shown here, but onGetAlbum may hide it again right after.
            menu.setVisibility(View.VISIBLE);
            if (collectionBean != null && collectionBean.getButtonUrl() != null) {
                favorite.setTag(collectionBean.getButtonUrl());
            } else {
                favorite.setVisibility(View.GONE);
            }
            // The icon reflects the collection status: selected when set, default otherwise or
            // without a collection.
            if (collectionBean != null && collectionBean.isStatus()) {
                favorite.setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.tid_album_favourite_selected));
            } else {
                favorite.setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.tid_album_favourite_default));
            }
        } else {
            mEntriesAdapter.hideHeader();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter error messages are shown as a toast.
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restores the full retry budget for onForbidden.
        errorCount = 0;
    }

    @Override
    public void onForbidden(long finalDelay, String publicIp, String url) {
        // The base class runs first; this override only decides whether to repeat the request.
        super.onForbidden(finalDelay, publicIp, url);
        String api = mRequestKeyMap.get(url);
        // One counter is shared by all request kinds; the 11th forbidden response gives 11 > 10
        // and stops retrying.
        errorCount++;
        if(errorCount > 10){
            return;
        }
        // A URL with no recorded call is not retried; otherwise the call that first used the URL
        // is sent again.
        if (!TextUtils.isEmpty(api)) {
            switch (api) {
                case "getAlbum":
                    mPresenter.getAlbum(url);
                    break;
                case "getMoreAlbum":
                    mPresenter.getMoreAlbum(url);
                    break;
                case "clickButton":
                    mPresenter.clickButton(url);
                    break;
            }
        }
    }
    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored globally first and then pushed to the rows.
        MusicManager.getInstance().setMusicState(state);
        // The item count includes the header, so the adapter is updated whenever the header or any
        // entry exists.
        if (mEntriesAdapter.getItemCount() > 0) {
            mEntriesAdapter.setMusicState(state);
        }
    }
}
