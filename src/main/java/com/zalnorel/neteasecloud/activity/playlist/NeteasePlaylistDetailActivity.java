/*
 * Shows one playlist's detail screen: header information, a paged track list, and buttons that
 * start playback on a connected device or subscribe to the playlist. initView reads the Playlist
 * and flags from the launching Intent, fills the header through initPlaylistDetail, and requests
 * the first page of 100 tracks. Each arriving page goes through setPlaylistTrackData, which keeps
 * the limit, offset and hasMore state that later load-more requests read. Subscribing changes the
 * local count and posts an EventBus event. The MusicView callbacks only arrive between the attach
 * in onCreate and the detach in onDestroy, and reload the detail or tracks when the user's own
 * lists change.
 */
package com.zalnorel.neteasecloud.activity.playlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.MusicListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityPlaylistDetailBinding;
import com.zalnorel.neteasecloud.dialog.NeteasePlaylistDialog;
import com.selnolia.util.ImageUtils;
import com.zalnorel.aurumix.util.NumberUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 *  歌单详情
 *
 */

public class NeteasePlaylistDetailActivity extends NeteaseBaseAcitivity implements View.OnClickListener, View.OnTouchListener , BaseRecyclerAdapter.OnItemClickListener<MusicInfo>{

    private NeteaseActivityPlaylistDetailBinding mBinding;
    private MusicListAdapter musicListAdapter;
    /**
     * Page size and the offset of the most recently received page; both are written back only when
     * a page arrives, so a request that never answers does not move the offset.
     */
    private int limit = 100, offset = 0;
    /**
     * True while the last received page had at least one item; it gates load-more and drives the
     * footer's no-more-data state.
     */
    private boolean hasMore = false;
    /**
     * isUser marks the user's favourite-tracks list, which gets a fixed title, the nickname from
     * the Intent as creator, and no description; isTopList is only passed on to the adapter.
     */
    private boolean isUser = false, isTopList = false;
    private Playlist mPlaylist;
    /**
     * Local subscribe flag, seeded from the playlist in initPlaylistDetail and flipped after a
     * successful subscribe or unsubscribe call; the favor button reads it to choose which call to
     * make.
     */
    private boolean isSubed = false;
    private String userNickName = "";
    /**
     * Tracks from every page received so far, in order; play and shuffle pick from this list, not
     * from the adapter.
     */
    private List<MusicInfo> musicInfoList = new ArrayList<>();
    /**
     * When type is 1, the screen behaves like the user's own list: centred header, shuffle instead
     * of favor, and add/remove events refresh it.
     */
    private int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityPlaylistDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Registers this activity so the @MusicView methods below receive events; the matching
        // detach is in onDestroy.
        MusicManager.getInstance().attach(this);
        initView();
    }

    @Override
    protected void initStatusBar() {
// 根据状态栏颜色去设置状态栏文字颜色
        boolean light = SPUtil.isLightTheme(this);
        // Navigation bar colour follows the theme: white for light, the normal background
        // otherwise, and a dedicated colour when the dark theme is set.
        int navBgColor = light ? R.color.white : R.color.bg_color;
        if (SPUtil.isDarkTheme(this)) {
            navBgColor = R.color.play_ui_dark_title_bg_color;
            navBgColor = R.color.play_nav_color;
        }
        // Status bar is transparent and does not pad the layout, so the blurred cover can run
        // under it; dark icons are used only on the light theme.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(light)
                .navigationBarColor(navBgColor)
                .navigationBarDarkIcon(light)
                .init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops MusicManager from calling back into a destroyed
        // activity.
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.favor.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.more.setOnClickListener(this);

        mBinding.play.setOnTouchListener(this);
        mBinding.favor.setOnTouchListener(this);
        mBinding.shufflePlay.setOnTouchListener(this);

        // The more button depends on the connected device's app code; with no device it stays
        // hidden.
        ZcpDevice device = getDevice();
        // 大于134显示
        if (device != null && device.getAppCode() > 134) {
            mBinding.more.setVisibility(View.VISIBLE);
        } else {
            mBinding.more.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Almost all setup below needs this playlist; without it the list, header and track
            // request are skipped and only the scroll listener is added.
            mPlaylist = (Playlist) intent.getSerializableExtra("playlist");
            isUser = intent.getBooleanExtra("isUser", false);
            type = intent.getIntExtra("type", 0);
            // getStringExtra returns null when the extra is absent, replacing the empty default.
            userNickName = intent.getStringExtra("userNickName");
            isTopList = intent.getBooleanExtra("isTopList", false);
            if (mPlaylist != null) {
                // 设置歌曲列表
                musicListAdapter = new MusicListAdapter(this, getDevice(), 1, mPlaylist, isUser,type==1);
                musicListAdapter.setPlaylistTopTrack(isTopList);
                mBinding.musicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                mBinding.musicList.setAdapter(musicListAdapter);
                musicListAdapter.setOnItemClickListener(this);

                ClassicsHeader classicsHeader = new ClassicsHeader(this);
                classicsHeader.setEnableLastTime(false);
                mBinding.refreshLayout.setRefreshHeader(classicsHeader);
                // Pull-to-refresh is turned off, so only the load-more footer is active; the
                // refresh listener below only closes the header if it is ever shown.
                mBinding.refreshLayout.setEnableRefresh(false);
                mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this)
                        .setSpinnerStyle(SpinnerStyle.Scale)
                        .setTextSizeTitle(14)
                        .setAccentColor(ThemeManager.getInstance()
                                .getColor(this, R.attr.play_item_subtitle_color)));
                mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                        refreshlayout.finishRefresh();
                    }
                });

                mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                        // The next page is asked for only while the last page had items, e.g. 0 →
                        // 100 → 200; offset moves when that page arrives. The footer is closed at
                        // once, before the asynchronous page arrives.
                        if (hasMore) {
                            getPlaylistTracks(mPlaylist.getId(), limit, offset + limit);
                        }
                        refreshlayout.finishLoadMore();
                    }
                });

                // Both the user's list and type 1 centre the name and creator row; other playlists
                // align them vertically only.
                if (type == 1 || isUser) {
                    mBinding.playlistName.setGravity(Gravity.CENTER);
                    mBinding.creatorLayout.setGravity(Gravity.CENTER);
                } else {
                    mBinding.playlistName.setGravity(Gravity.CENTER_VERTICAL);
                    mBinding.creatorLayout.setGravity(Gravity.CENTER_VERTICAL);
                }

                if (isUser) {
                    mBinding.playlistName.setText(R.string.netease_my_favorite_tracks);
                    mBinding.titleView.setText(R.string.netease_my_favorite_tracks);
                } else {
                    mBinding.playlistName.setText(mPlaylist.getName());
                    mBinding.titleView.setText(mPlaylist.getName());
                }
                // Posted so the height is read after layout; read earlier it would still be zero.
                // The value is the scroll distance the title fade uses.
                mBinding.titleLayout.post(() -> thresholdHeight = mBinding.titleLayout.getHeight());
                mBinding.shufflePlay.setVisibility(isUser || type == 1 ? View.VISIBLE : View.GONE);
                mBinding.favor.setVisibility(isUser || type == 1 ? View.GONE : View.VISIBLE);

                // 创建者
                if (isUser) {
                    mBinding.creator.setText(userNickName);
                    // The nickname is also stored on the playlist so the description screen and
                    // the dialog that receive mPlaylist see the same creator.
                    mPlaylist.setCreatorNickName(userNickName);
                } else {
                    mBinding.creator.setText(mPlaylist.getCreatorNickName());
                }

                if (isUser) {
                    mBinding.createTime.setVisibility(View.GONE);
                } else if (mPlaylist.getCreateTime() > 0) {
                    mBinding.createTime.setVisibility(View.VISIBLE);
                    mBinding.createTime.setText(String.format(getString(R.string.netease_playlist_creator), DateUtils.timeStampToDate(mPlaylist.getCreateTime(), "yyyy-MM-dd")));
                } else {
                    mBinding.createTime.setVisibility(View.GONE);
                }

                // Non-user playlists always show a description and open the description screen on
                // tap, using a placeholder text when it is empty; the user's list hides it and
                // gets no tap handler.
                String describe = mPlaylist.getDescribe();
                if (!TextUtils.isEmpty(describe) && !isUser) {
                    mBinding.info.setVisibility(View.VISIBLE);
                    mBinding.info.setText(describe);
                    mBinding.describeLayout.setOnClickListener(this);
                } else if (isUser) {
                    mBinding.info.setVisibility(View.GONE);
                } else {
                    mBinding.info.setVisibility(View.VISIBLE);
                    mBinding.info.setText("暂无简介");
                    mBinding.describeLayout.setOnClickListener(this);
                }
                // The header is filled before the first track page is requested from offset 0.
                initPlaylistDetail();
                getPlaylistTracks(mPlaylist.getId(), limit, offset);
            }
        }
        // The title bar colour is chosen once from the theme; the scroll listener only changes
        // alpha.
        int color = SPUtil.isLightTheme(this) ? R.color.bg_color_light : SPUtil.isDarkTheme(this) ? R.color.bg_color_dark : R.color.bg_color;
        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // On every scroll change the alpha from calculateAlpha for the current scrollY is
                // applied to both the bar and its title.
                int scrollY = mBinding.scrollView.getScrollY();

                float alpha = calculateAlpha(scrollY);
                mBinding.titleLayout.setBackgroundResource(color);
                mBinding.titleLayout.setAlpha(alpha);
                mBinding.titleView.setAlpha(alpha);
            }
        });
    }

    /**
     * Fills the header from mPlaylist; it runs at start-up and again whenever a fresh Playlist is
     * loaded, so every field it sets must be fully rewritten each time.
     */
    private void initPlaylistDetail() {
        GlideApp.with(this)
                .load(mPlaylist.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .into(mBinding.playlistCover);

        // The same cover loads a second time, blurred and cross-faded, as the header background.
        GlideApp.with(this)
                .load(mPlaylist.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.playlistBg);

        setLightBackground(mPlaylist.getCoverImgUrl(), mBinding.header);

        long playCount = mPlaylist.getPlayCount();
        // A play count of zero or less hides the label instead of showing a zero.
        if (playCount > 0) {
            mBinding.playCount.setVisibility(View.VISIBLE);
            String count = NumberUtil.getAudioPlayCount(this, playCount);
            mBinding.playCount.setText(count);
        } else {
            mBinding.playCount.setVisibility(View.GONE);
        }

        // Subscribe state is taken from the playlist here, so a reloaded playlist replaces the
        // local flag.
        isSubed = mPlaylist.isSubed();
        setIsSubscribeText(isSubed);
        // With a known track count the button reads "play" and the count is shown; with zero the
        // count is hidden and the "play all" text is used.
        if (mPlaylist.getTrackCount() > 0) {
            mBinding.playText.setText(R.string.netease_play);
            mBinding.trackCount.setVisibility(View.VISIBLE);
            mBinding.trackCount.setText(String.format(getString(R.string.netease_playlist_track_count), mPlaylist.getTrackCount()));
        } else {
            mBinding.trackCount.setVisibility(View.GONE);
            mBinding.playText.setText(R.string.netease_playall);
        }
        String favorCount = NumberUtil.getAudioPlayCount(this, mPlaylist.getSubscribedCount());
        mBinding.favorCount.setText(String.format(getString(R.string.netease_playlist_favor_count), favorCount));
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // Forwards the playback state to MusicManager and, when the list exists, to the adapter.
        MusicManager.getInstance().setMusicState(musicState);
        if (musicListAdapter != null) {
            musicListAdapter.setMusicState(musicState);
        }
    }

    @Override
    public void onItemClick(View v, List<MusicInfo> data, int position) {
        // A track that cannot be played only shows a toast: song fee 4 gets the digital-album
        // message, VIP-playable tracks the VIP message, and the rest a generic one.
        MusicInfo musicInfo = data.get(position);
        if (!musicInfo.isCanPlay()) {
            if (musicInfo.getSongFee() == 4) {
                ToastUtil.showToast(this, getString(R.string.no_pay_digital_album));
            } else if(musicInfo.isCanVipPlay()){
                ToastUtil.showToast(this, getString(R.string.netease_vip_canplay));
            } else {
                showToast(getString(R.string.netease_msg_not_play));
            }
        } else {
            String songId = musicInfo.getId();
            String plLevel = musicInfo.getPlLevel();
            // A tapped playable track starts this playlist from that song, without shuffle and
            // with play mode -1.
            playNeteasePlaylistTracks(mPlaylist.getId(), songId, plLevel, false, -1);
        }
    }

    private void playNeteasePlaylistTracks(String playListId, String songId, String plLevel, boolean isSuffle, int playMode){
        // The request is built as a relative path with query parameters and resolved against the
        // current device by Utils.toUrl.
        String url = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=1&listId=" + playListId + "&songId=" + songId + "&plLevel=" + plLevel + "&isShufflePlay=" + isSuffle + "&isOpenDetail=true&playMode=" + playMode;
        OkGo.get(Utils.toUrl(getDevice(), url))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // Only status -2 is acted on, by showing the server's message; any
                            // other status is ignored, and a body that is not JSON is just
                            // printed.
                            int ret = json.getInt("status");
                            if (ret == -2) {
                                String message = json.getString("message");
                                toast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @MusicView
    public void onNeteaseCloudMusicFavorChange(String musicId, boolean isFavor) {
        // For the user's favourite list a favour change alters its contents, so the detail and the
        // first page are fetched again; offset is reset so the reload replaces the list. Other
        // playlists only update the one row.
        if (isUser) {
            loadPlaylistDetail(mPlaylist.getId());
            offset = 0;
            getPlaylistTracks(mPlaylist.getId(), limit, offset);
        } else {
            if (musicListAdapter != null) {
                musicListAdapter.favorMusicInfo(musicId, isFavor);
            }
        }
    }

    @MusicView
    public void onSongRemoveFromNeteasePlaylist(String pid, String id) {
        // Only the user's list and type 1 react; the row is removed locally at once and the empty
        // view is toggled, then the detail is reloaded for fresh counts.
        if (isUser || type == 1) {
            if (musicListAdapter != null) {
                musicListAdapter.deleteMusicInfo(id);
                if (musicListAdapter.getList().isEmpty()) {
                    mBinding.noResult.setVisibility(View.VISIBLE);
                    mBinding.refreshLayout.setVisibility(View.GONE);
                } else {
                    mBinding.noResult.setVisibility(View.GONE);
                    mBinding.refreshLayout.setVisibility(View.VISIBLE);
                }
            }
            loadPlaylistDetail(mPlaylist.getId());
        }
    }

    @MusicView
    public void onSongAddToNeteasePlaylist(String pid, String id) {
        // An added song may land anywhere, so the list is reloaded from offset 0 instead of
        // inserting locally, and the detail is refreshed.
        if (isUser || type == 1) {
            loadPlaylistDetail(mPlaylist.getId());
            offset = 0;
            getPlaylistTracks(mPlaylist.getId(), limit, offset);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.play) {
            // Play starts from the first loaded track with play mode 3; with nothing loaded yet it
            // only shows a toast.
            if (!musicInfoList.isEmpty()) {
                String songId = musicInfoList.get(0).getId();
                String plLevel = musicInfoList.get(0).getPlLevel();
                playNeteasePlaylistTracks(mPlaylist.getId(), songId, plLevel, false, 3);
            } else {
                showToast(getString(R.string.netease_msg_not_play));
            }
        } else if (id == R.id.favor) {
            // The local flag picks the call; the flag changes only after the server confirms,
            // inside setSubscribePlaylistState.
            if (isSubed) {
                unSubscribePlaylist(mPlaylist.getId());
            } else {
                subscribePlaylist(mPlaylist.getId());
            }
        } else if (id == R.id.shufflePlay) {
            if (!musicInfoList.isEmpty()) {
                // Shuffle starts from a random loaded track, e.g. index 0..99 when one page of 100
                // is loaded, with the shuffle flag set and play mode 2.
                Random random = new Random();
                int index = random.nextInt(musicInfoList.size());
                String songId = musicInfoList.get(index).getId();
                String plLevel = musicInfoList.get(index).getPlLevel();
                playNeteasePlaylistTracks(mPlaylist.getId(), songId, plLevel, true, 2);
            } else {
                showToast(getString(R.string.netease_msg_not_play));
            }
        } else if (id == R.id.describeLayout) {
            Intent intent = new Intent(this, NeteasePlaylistDescribleActivity.class);
            intent.putExtra("playlist", mPlaylist);
            startActivity(intent);
        } else if (id == R.id.more) {
            NeteasePlaylistDialog dialog = new NeteasePlaylistDialog(this, getDevice(), mPlaylist);
            dialog.show();
        }
    }

    /**
     * Dims the pressed button to 60% on down and restores it on up or cancel, giving press
     * feedback without a selector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (v.getId() == R.id.favor) {
                mBinding.favor.setAlpha(0.6f);
            } else if (v.getId() == R.id.shufflePlay) {
                mBinding.shufflePlay.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (v.getId() == R.id.favor) {
                mBinding.favor.setAlpha(1f);
            } else if (v.getId() == R.id.shufflePlay) {
                mBinding.shufflePlay.setAlpha(1f);
            }
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }

    /**
     * Applies one received page. Null data changes nothing. Example: the first call with offset 0
     * and 100 items replaces musicInfoList, stores offset 0 and sets hasMore, so load-more asks
     * for offset 100; an empty page at offset 100 keeps the list, clears hasMore and marks the
     * footer as done.
     */
    private void setPlaylistTrackData(List<MusicInfo> data, int limit, int offset) {
        if (data != null) {
            this.limit = limit;
            this.offset = offset;
            hasMore = data.size() > 0;
            mBinding.refreshLayout.setNoMoreData(!hasMore);
            if (!data.isEmpty()) {
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                mBinding.noResult.setVisibility(View.GONE);
                // Offset 0 means a fresh load, so earlier items are dropped; any other offset
                // appends.
                if (offset == 0) {
                    if (!musicInfoList.isEmpty()) {
                        musicInfoList.clear();
                    }
                    musicInfoList.addAll(data);
                } else {
                    musicInfoList.addAll(data);
                }
                musicListAdapter.setList(musicInfoList);
            } else {
                // An empty page is shown as "no result" only for the first page; an empty later
                // page just ends paging.
                if (offset == 0) {
                    mBinding.noResult.setVisibility(View.VISIBLE);
                    mBinding.refreshLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Applies a confirmed subscribe change to the field and the playlist, moves the subscriber
     * count by one (e.g. 99 becomes 100 on subscribe), posts the matching EventBus event with this
     * playlist, and updates the label, toast and button style.
     */
    private void setSubscribePlaylistState(Boolean isSubscribe) {
        isSubed = isSubscribe;
        mPlaylist.setSubed(isSubscribe);
        long favorCount = mPlaylist.getSubscribedCount();
        if (isSubscribe) {
            mPlaylist.setSubscribedCount(favorCount + 1L);
            // 新增加的收藏歌单
            EventBus.getDefault().post(new NeteaseEvent("subscribePlaylist", mPlaylist));
        } else {
            mPlaylist.setSubscribedCount(favorCount - 1L);
            EventBus.getDefault().post(new NeteaseEvent("unSubscribePlaylist", mPlaylist));
        }
        String audioPlayCount = NumberUtil.getAudioPlayCount(this, mPlaylist.getSubscribedCount());
        mBinding.favorCount.setText(String.format(getString(R.string.netease_playlist_favor_count), audioPlayCount));
        if (isSubscribe) {
            showToast(R.string.netease_favor_success);
        } else {
            showToast(R.string.netease_unfavor_success);
        }
        setIsSubscribeText(isSubscribe);

    }

    /**
     * Switches the favor button between its subscribed and unsubscribed look: text, themed icon,
     * text colours and background.
     */
    private void setIsSubscribeText(boolean isSubed) {
        if (isSubed) {
            mBinding.favorText.setText(R.string.netease_has_favored);
            mBinding.favorIcon.setImageResource(ThemeManager.getInstance()
                    .getResourceId(this, R.attr.wyy_playlist_button_collect_h));
            mBinding.favorText.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_title_color));
            mBinding.favorCount.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_title_color));
            mBinding.favor.setBackgroundResource(R.drawable.netease_shape_btn_favored_border);
        } else {
            mBinding.favorText.setText(R.string.netease_favor);
            mBinding.favorIcon.setImageResource(ThemeManager.getInstance()
                    .getResourceId(this, R.attr.wyy_playlist_button_collect_v));
            mBinding.favorText.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_header_shuffle_text_color));
            mBinding.favorCount.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_header_shuffle_text_color));
            mBinding.favor.setBackgroundResource(R.drawable.netease_shape_btn_favor);
        }
    }

    /**
     * Replaces mPlaylist with the server copy and redraws the header; null data keeps the current
     * playlist.
     */
    private void setPlaylistDetailData(Playlist data) {
        if (data != null) {
            mPlaylist = data;
            initPlaylistDetail();
        }
    }

    /**
     * The page's limit and offset are captured by the callback and passed to setPlaylistTrackData,
     * so the stored offset is always the one this page was requested with.
     */
    private void getPlaylistTracks(String playlistId, int limit, int offset) {
        NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>> callback = new NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>>() {
            @Override
            public void onNext(ApiResult<List<MusicInfo>> response) {
                if (response != null) {
                    setPlaylistTrackData(response.getData(), limit, offset);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
        // The request is asynchronous; results arrive through onNext, and errors only go to the
        // base callback.
        NeteaseApi.getInstance(this).getMyPlaylistApiModel().fetchMusicInfoDetail(callback, playlistId, limit, offset);
    }

    private void subscribePlaylist(String playlistId) {
        NeteaseCloudApiCallback<ApiResult<Boolean>> callback = new NeteaseCloudApiCallback<ApiResult<Boolean>>() {
            @Override
            public void onNext(ApiResult<Boolean> response) {
                // Subscribe is applied only when the response succeeds and the returned data is true.
                if (response != null && response.isSuccess() && Boolean.TRUE.equals(response.getData())) {
                    setSubscribePlaylistState(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
        NeteaseApi.getInstance(this).getMyPlaylistApiModel().subscribePlaylist(callback, playlistId);
    }

    private void unSubscribePlaylist(String playlistId) {
        NeteaseCloudApiCallback<ApiResult<Boolean>> callback = new NeteaseCloudApiCallback<ApiResult<Boolean>>() {
            @Override
            public void onNext(ApiResult<Boolean> response) {
                if (response != null) {
                    // Unsubscribe is applied whenever the returned data is true.
                    if (Boolean.TRUE.equals(response.getData())) {
                        setSubscribePlaylistState(false);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
        NeteaseApi.getInstance(this).getMyPlaylistApiModel().unsubscribePlaylist(callback, playlistId);
    }

    private void loadPlaylistDetail(String playlistId) {
        NeteaseCloudApiCallback<ApiResult<Playlist>> callback = new NeteaseCloudApiCallback<ApiResult<Playlist>>() {
            @Override
            public void onNext(ApiResult<Playlist> response) {
                if (response != null) {
                    // A detail reload is applied only on a successful response; otherwise the
                    // current header stays.
                    if (response.isSuccess()) {
                        setPlaylistDetailData(response.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
        NeteaseApi.getInstance(this).getMyPlaylistApiModel().loadPlaylistDetail(callback, playlistId);
    }
}
