/*
 * Shows the signed-in user's NetEase Cloud home page: the profile with its VIP badge and expiry,
 * the playlist from loadMyFavoritePlaylist with its track count, created and subscribed playlists
 * with their counts, and covers for favourite albums and recently played songs. initData sends six
 * separate API requests. Each callback passes its result to a matching set...Data method, which
 * writes the binding and stores counts, the nickname or mHongxinPlaylist in fields that onClick
 * reads later. Pull-to-refresh, EventBus playlist events and MusicManager notifications rerun some
 * or all of those requests. Each tap opens an Activity when the host is NeteaseCloudActivity and a
 * fragment otherwise, and logout resets the stored tokens after the device confirms sign-out.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MultiAlbumList;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.Profile;
import com.zalnorel.neteaseapi.bean.RecentlyPlayedMusic;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.NeteaseRecentlyPlayedActivity;
import com.zalnorel.neteasecloud.activity.NeteaseWebLoginActivity;
import com.zalnorel.neteasecloud.activity.album.NeteaseFavoriteAlbumListActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseSubedArtistActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteaseUserPlaylistActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteaseUserPodcastAcitivity;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentHomeUserBinding;
import com.zalnorel.neteasecloud.dialog.NeteaseConfirmDialog;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseFavoriteAlbumListFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePlaylistDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseRecentlyPlayedFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseSubedArtistFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseUserPlaylistFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseUserPodcastFragment;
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

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own click listener, so one onClick handles all eight sections that initView
 * registers.
 */
public class HomeUserFragment extends NeteaseBaseFragment implements View.OnClickListener{

    /**
     * The binding is created once in onCreateView and kept for the fragment's life, so every
     * callback and set...Data method writes to the same view tree even when the view is requested
     * again.
     */
    private NeteaseFragmentHomeUserBinding mBinding;
    /**
     * Holds the record count from the last created-playlist response minus one. It stays 0 until
     * that response arrives and is sent as the count extra when the created list opens.
     */
    private long createPlaylistCount = 0;
    /**
     * Holds the full record count from the last subscribed-playlist response and is passed to the
     * favourite playlist screen. It is 0 before the first load.
     */
    private long favoritePlaylistCount = 0;
    /**
     * Holds the playlist returned by loadMyFavoritePlaylist. While it is null, tapping
     * favorTracksLayout does nothing.
     */
    private Playlist mHongxinPlaylist = null;
    /**
     * Holds the nickname from the last profile load, which is forwarded to the playlist detail
     * screen.
     */
    private String nickname = "" ;

    /**
     * No arguments are set, because all data is fetched after the view is built.
     */
    public static HomeUserFragment newInstance(){
        HomeUserFragment instance = new HomeUserFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates the layout and runs initView, so listeners and the first
        // data load happen once per fragment instance. Later calls return the same root view.
        if (mBinding == null) {
            mBinding = NeteaseFragmentHomeUserBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.favorTracksLayout.setOnClickListener(this);
        mBinding.createPlaylist.setOnClickListener(this);
        mBinding.favorPlaylist.setOnClickListener(this);
        mBinding.logout.setOnClickListener(this);
        mBinding.favorArtist.setOnClickListener(this);
        mBinding.favorPodcast.setOnClickListener(this);
        mBinding.favorAlbum.setOnClickListener(this);
        mBinding.recentlyPlayed.setOnClickListener(this);
        // Click listeners are set before this check. Without a context or an activity, the refresh
        // header, footer and first initData are skipped, and because initView runs only once they
        // are not retried.
        if(getContext()==null||getLifecycleActivity()==null)return;
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getLifecycleActivity());
        mClassicsHeader.setEnableLastTime(false);
        // The header accent takes its colour from the theme's play_item_subtitle_color attribute,
        // resolved against the current context.
        mClassicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(mClassicsHeader);
        // Load-more is disabled, so only a pull-down refresh sends requests from this layout.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getLifecycleActivity()).setSpinnerStyle(SpinnerStyle.Scale)
                .setTextSizeTitle(14f)
                .setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // finishRefresh runs as soon as the requests have been sent, not when they return.
                // Results reach the views later through each callback.
                refreshlayout.finishRefresh();
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        initData();
    }

    /**
     * All six requests go out at once with nothing ordering them. Each callback updates only its
     * own section, so they can finish in any order without affecting one another.
     */
    private void initData() {
        getUserDetail();
        getHongxinPlaylist();
        getUserCreatePlaylist();
        getUserFavoritePlaylist();
        getUserFavoriteAlbum();
        getUserRecentlyPlayed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching re-registers the fragment on each resume instead of adding a
        // second attach on top of an earlier one.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Registration ends in onDetach and not in onPause, so the fragment stays registered with
        // MusicManager while it is paused.
        MusicManager.getInstance().detach(this);
    }

    @Subscribe
    @Override
    public void onEvent(NeteaseEvent event) {
        final String message = event.getMessage();
        // Both the subscribe and unsubscribe messages reload only the subscribed playlists, which
        // refreshes favoritePlaylistCount and the favourite cover. Any other message is ignored.
        if (message.equals("subscribePlaylist")) {
            getUserFavoritePlaylist();
        } else if (message.equals("unSubscribePlaylist")) {
            getUserFavoritePlaylist();
        }
    }

    /**
     * A song's favourite flag changed, so the playlist from loadMyFavoritePlaylist is fetched
     * again to update its track count and cover. songId and favorite are not used.
     */
    @MusicView
    public void onNeteaseCloudMusicFavorChange(String songId, boolean favorite) {
        getHongxinPlaylist();
    }


    /**
     * Removing a song can change both the mHongxinPlaylist track count and a created playlist's
     * cover, so both are reloaded. playlistId is not used to narrow this.
     */
    @MusicView
    public void onSongRemoveFromNeteasePlaylist(String playlistId, String songId) {
        getHongxinPlaylist();
        getUserCreatePlaylist();
    }

    /**
     * Adding a song triggers the same two reloads as removing one.
     */
    @MusicView
    public void onSongAddToNeteasePlaylist(String playlistId, String songId) {
        getHongxinPlaylist();
        getUserCreatePlaylist();
    }

    /**
     * Only the album cover is reloaded, because this page shows no album count.
     */
    @MusicView
    public void onNeteaseAlbumFavorChanged() {
        getUserFavoriteAlbum();
    }

    @Override
    public void onClick(View v) {
        // Each branch below opens its screen as an Activity when the host is NeteaseCloudActivity,
        // and otherwise through switchFragment with this fragment's manager. Counts and the
        // playlist are the values last loaded, so a tap before loading passes 0.
        int id = v.getId();
        if(id == R.id.favorTracksLayout){
            if(mHongxinPlaylist!=null){
                if (requireActivity() instanceof NeteaseCloudActivity) {
                    Intent intent = new Intent(getLifecycleActivity(), NeteasePlaylistDetailActivity.class);
                    // These extras carry the same data the else branch passes to
                    // NeteasePlaylistDetailFragment.newInstance: the playlist, type 0, the
                    // nickname and the user flag.
                    intent.putExtra("isUser", true);
                    intent.putExtra("type", 0);
                    intent.putExtra("userNickName", nickname);
                    intent.putExtra("playlist", mHongxinPlaylist);
                    startActivity(intent);
                } else {
                    switchFragment(NeteasePlaylistDetailFragment.newInstance(mHongxinPlaylist,0, nickname,true)
                            .setFragmentManager(getMFragmentManager()));
                }
            }
        }else if(id == R.id.createPlaylist){
            if (requireActivity() instanceof NeteaseCloudActivity) {
                Intent intent = new Intent(getLifecycleActivity(), NeteaseUserPlaylistActivity.class);
                // Type 1 is sent by the created-playlist button and type 2 by the subscribed one,
                // and both open the same NeteaseUserPlaylist screen.
                intent.putExtra("type", 1);
                intent.putExtra("count", createPlaylistCount);
                startActivity(intent);
            } else {
                switchFragment(NeteaseUserPlaylistFragment.newInstance(1,createPlaylistCount)
                        .setFragmentManager(getMFragmentManager()));
            }
        }else if(id == R.id.favorPlaylist){
            if (requireActivity() instanceof NeteaseCloudActivity) {
                Intent intent = new Intent(getLifecycleActivity(), NeteaseUserPlaylistActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("count", favoritePlaylistCount);
                startActivity(intent);
            } else {
                switchFragment(NeteaseUserPlaylistFragment.newInstance(2,favoritePlaylistCount)
                        .setFragmentManager(getMFragmentManager()));
            }
        }else if(id == R.id.logout){
            // signoutNeteaseCloud runs only when the dialog's confirm action calls the lambda, so
            // cancelling leaves the session alone.
            new NeteaseConfirmDialog(getLifecycleActivity(), getString(R.string.netease_logout_tips),
                    view -> signoutNeteaseCloud()).show();
        }else if(id == R.id.favorArtist){
            if (requireActivity() instanceof NeteaseCloudActivity) {
                startActivity(new Intent(getLifecycleActivity(), NeteaseSubedArtistActivity.class));
            } else {
                switchFragment(new NeteaseSubedArtistFragment().setFragmentManager(getMFragmentManager()));
            }
        }else if(id == R.id.favorPodcast){
            if (requireActivity() instanceof NeteaseCloudActivity) {
                startActivity(new Intent(getLifecycleActivity(), NeteaseUserPodcastAcitivity.class));
            } else {
                switchFragment(new NeteaseUserPodcastFragment().setFragmentManager(getMFragmentManager()));
            }
        }else if(id == R.id.favorAlbum){
            if (requireActivity() instanceof NeteaseCloudActivity) {
                startActivity(new Intent(getLifecycleActivity(), NeteaseFavoriteAlbumListActivity.class));
            } else {
                switchFragment(new NeteaseFavoriteAlbumListFragment().setFragmentManager(getMFragmentManager()));
            }
        }else if(id == R.id.recently_played){
            if (requireActivity() instanceof NeteaseCloudActivity) {
                startActivity(new Intent(getLifecycleActivity(), NeteaseRecentlyPlayedActivity.class));
            } else {
                switchFragment(new NeteaseRecentlyPlayedFragment().setFragmentManager(getMFragmentManager()));
            }
        }
    }

    private void signoutNeteaseCloud(){
        // The sign-out request goes to the connected device's control endpoint built by
        // Utils.toUrl. Only onSuccess is overridden, so if the request fails the stored tokens and
        // the current screen stay as they are.
        OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/signOutNeteaseCloud"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Local tokens change only after the device answers. initToken is called
                        // after both tokens are written, so the NeteaseApi instance is initialised
                        // again from the new stored values.
                        NeteaseCloudConfig.setNeteaseAccessToken(getLifecycleActivity(), "YOUR_ANONYMOUS_ACCESS_TOKEN");
                        NeteaseCloudConfig.setNeteaseRefreshToken(getLifecycleActivity(), "");
                        NeteaseApi.getInstance(getLifecycleActivity()).initToken();
                        // With a standalone host, the code opens web login and finishes this
                        // activity so Back does not return to the signed-in page. With an embedded
                        // host, switchNewFragment swaps in the login fragment instead.
                        if (requireActivity() instanceof NeteaseCloudActivity) {
                            Intent intent = new Intent(getLifecycleActivity(), NeteaseWebLoginActivity.class);
                            startActivity(intent);
                            getLifecycleActivity().finish();
                        } else {
                            switchNewFragment(new NeteaseWebLoginFragment());
                        }
                    }
                });
    }

    /**
     * Each tier has seven icons, indexed by redVipLevel minus one. Levels above seven fall back to
     * the last icon.
     */
    private int svip[] = {R.drawable.wyy_my_svip1,R.drawable.wyy_my_svip2,R.drawable.wyy_my_svip3,
            R.drawable.wyy_my_svip4,R.drawable.wyy_my_svip5,R.drawable.wyy_my_svip6,R.drawable.wyy_my_svip7};
    private int vip[] = {R.drawable.wyy_my_vip1,R.drawable.wyy_my_vip2,R.drawable.wyy_my_vip3,
            R.drawable.wyy_my_vip4,R.drawable.wyy_my_vip5,R.drawable.wyy_my_vip6,R.drawable.wyy_my_vip7};

    /**
     * A null playlist leaves the previous cover, count and mHongxinPlaylist untouched.
     */
    private void setHongxinPlaylistData(Playlist playlist) {
        if(playlist!=null){
            mHongxinPlaylist = playlist;
            long trackCount = playlist.getTrackCount();
            GlideApp.with(getLifecycleActivity())
                    .load(playlist.getCoverImgUrl())
                    .placeholder(R.drawable.wyy_img_placeholder)
                    .into(mBinding.myFavorCover);
            mBinding.favorTrackCount.setText(String.valueOf(trackCount));
        }
    }

    private void setUserCreatePlaylistData(MultiPlaylists multiPlaylists){
        if(multiPlaylists!=null){
            // playlists of special type 5 are left out of the created list and its count
            createPlaylistCount = multiPlaylists.getRecordCount()-1;
            List<Playlist> records = multiPlaylists.getRecords();
            // The cover comes from the first playlist left after filtering. With one record or
            // none, the placeholder is shown instead.
            if(records.size()>1){
                List<Playlist> list = new ArrayList<>();
                for (Playlist record : records) {
                    if(record.getSpecialType() != 5){
                        list.add(record);
                    }
                }
                Playlist playlist = list.get(0);
                if(playlist!=null) {
                    GlideApp.with(getLifecycleActivity())
                            .load(playlist.getCoverImgUrl())
                            .placeholder(R.drawable.wyy_img_placeholder)
                            .into(mBinding.createCover);
                }
            }else {
                mBinding.createCover.setImageResource(R.drawable.wyy_img_placeholder);
            }
            // The count text is set in both branches, so it always reflects the latest response.
            mBinding.createPlaylistCount.setText(String.valueOf(createPlaylistCount));
        }
    }

    private void setUserFavoritePlaylistData(MultiPlaylists multiPlaylists){
        if(multiPlaylists!=null){
            // Unlike the created list, the full record count is shown here.
            favoritePlaylistCount = multiPlaylists.getRecordCount();
            List<Playlist> records = multiPlaylists.getRecords();
            // Only the first record's cover is used. An empty list resets the view to the
            // placeholder, so removing the last subscription clears the old image.
            if(records.size()>0){
                Playlist playlist = records.get(0);
                if(playlist!=null){
                    GlideApp.with(getLifecycleActivity())
                            .load(playlist.getCoverImgUrl())
                            .placeholder(R.drawable.wyy_img_placeholder)
                            .into(mBinding.favoriteCover);
                }
            }else {
                mBinding.favoriteCover.setImageResource(R.drawable.wyy_img_placeholder);
            }
            mBinding.favorPlaylistCount.setText(String.valueOf(favoritePlaylistCount));
        }
    }

    private void setUserFavoriteAlbumData(MultiAlbumList multiAlbumList){
        if(multiAlbumList!=null){
            List<Album> records = multiAlbumList.getRecords();
            if(records.size()>0){
                Album album = records.get(0);
                if(album!=null){
                    // Glide is bound to the fragment here, while the playlist and profile covers
                    // are bound to the activity. A failed load also falls back to the placeholder.
                    GlideApp.with(this).load(album.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).error(R.drawable.wyy_img_placeholder).into(mBinding.favorAlbumCover);
                }
            }else{
                mBinding.favorAlbumCover.setImageResource(R.drawable.wyy_img_placeholder);
            }
        }
    }

    private void setUserRecentlyPlayedData(RecentlyPlayedMusic data){
        if(data!=null){
            List<MusicInfo> songListVo = data.getSongListVo();
            // The cover comes from the first song in the list. An empty list resets the view to
            // the placeholder.
            if(songListVo.size()>0){
                MusicInfo info = songListVo.get(0);
                GlideApp.with(this).load(info.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).error(R.drawable.wyy_img_placeholder).into(mBinding.recentlyPlayedCover);
            }else {
                mBinding.recentlyPlayedCover.setImageResource(R.drawable.wyy_img_placeholder);
            }
        }
    }

    private void setUserProfileData(Profile profile){
        if(profile!=null){
            nickname = profile.getNickname();
            mBinding.nickName.setText(nickname);
            GlideApp.with(getLifecycleActivity())
                    .load(profile.getAvatarUrl())
                    .placeholder(R.drawable.wyyphone_wy_user)
                    .into(mBinding.coverImage);
            // vipDetail is checked first, and when it has entries, the first matching type is
            // shown with its expiry, in the order 15, then 6, then 1. fullVipDetail is read only
            // when vipDetail is empty, and it can show only an expired badge.
            List<Profile.VipOpenDetailDto> vipDetail = profile.getVipDetail();
            int redVipLevel = profile.getRedVipLevel();
            if(vipDetail.size()>0){
                if(isContainsVipType(vipDetail,15)){
                    setVipInDateView(vipDetail,15,redVipLevel,R.drawable.wyy_my_svip7,
                            redVipLevel > svip.length ? R.drawable.wyy_my_svip7 : svip[Math.max(redVipLevel, 1)-1]);
                    // The stored VIP type string is rewritten on every profile load, so it follows
                    // the latest response: "svip" for type 15, "blackvip" for type 6, and the
                    // empty value otherwise.
                    NeteaseCloudConfig.setNeteaseVipType(getLifecycleActivity(), "svip");
                }else if(isContainsVipType(vipDetail,6)){
                    setVipInDateView(vipDetail,6,redVipLevel,R.drawable.wyy_my_vip7,
                            redVipLevel > vip.length ? R.drawable.wyy_my_vip7 : vip[Math.max(redVipLevel, 1)-1]);
                    NeteaseCloudConfig.setNeteaseVipType(getLifecycleActivity(), "blackvip");
                }else if(isContainsVipType(vipDetail,1)){
                    // Both icon arguments are the same here, so redVipLevel does not change this
                    // badge.
                    setVipInDateView(vipDetail,1,redVipLevel,R.drawable.wyy_my_tvip,R.drawable.wyy_my_tvip);
                    NeteaseCloudConfig.setNeteaseVipType(getLifecycleActivity(), "");
                }else {
                    NeteaseCloudConfig.setNeteaseVipType(getLifecycleActivity(), "");
                    mBinding.vipIcon.setVisibility(View.GONE);
                    mBinding.expireTime.setVisibility(View.GONE);
                }
            }else {
                // An empty vipDetail also clears the stored VIP type before the expired-badge
                // lookup runs.
                NeteaseCloudConfig.setNeteaseVipType(getLifecycleActivity(), "");
                List<Profile.VipOpenDetailDto> fullVipDetail = profile.getFullVipDetail();
                if(fullVipDetail.size()>0){
                    if(isContainsVipType(fullVipDetail,15)){
                        // Expired badges use the level-0 icons and take no level.
                        setVipOutDateView(fullVipDetail,15,R.drawable.wyy_my_svip0);
                    }else if(isContainsVipType(fullVipDetail,6)){
                        setVipOutDateView(fullVipDetail,6,R.drawable.wyy_my_vip0);
                    }else if(isContainsVipType(fullVipDetail,1)){
                        setVipOutDateView(fullVipDetail,1,R.drawable.wyy_my_tvip0);
                    }else {
                        mBinding.vipIcon.setVisibility(View.GONE);
                        mBinding.expireTime.setVisibility(View.GONE);
                    }
                }else {
                    mBinding.vipIcon.setVisibility(View.GONE);
                    mBinding.expireTime.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The method looks up the first entry of the given type and picks icon1 when redVipLevel is
     * above svip.length (seven), otherwise icon2. It then shows the expiry date, formatted by
     * DateUtils.timeStampToDate, through netease_expire_time. If no entry of that type exists,
     * nothing changes.
     */
    private void setVipInDateView(List<Profile.VipOpenDetailDto> vipDetail,int type,int redVipLevel,int icon1,int icon2){
        Profile.VipOpenDetailDto vipOpenDetailByType = getVipOpenDetailByType(vipDetail, type);
        if(vipOpenDetailByType!=null){
            long expireTime = vipOpenDetailByType.getExpireTime();
            if (redVipLevel > svip.length) {
                mBinding.vipIcon.setImageResource(icon1);
            } else {
                mBinding.vipIcon.setImageResource(icon2);
            }
            mBinding.vipIcon.setVisibility(View.VISIBLE);
            mBinding.expireTime.setVisibility(View.VISIBLE);
            mBinding.expireTime.setText(String.format(getString(R.string.netease_expire_time), DateUtils.timeStampToDate(expireTime)));
        }
    }

    private void setVipOutDateView(List<Profile.VipOpenDetailDto> vipOpenDetailDtos,int type,int icon){
        Profile.VipOpenDetailDto vipOpenDetailByType = getVipOpenDetailByType(vipOpenDetailDtos, type);
        if(vipOpenDetailByType!=null){
            long expireTime = vipOpenDetailByType.getExpireTime();
            // The badge is shown only when the expiry time is earlier than the current time in
            // milliseconds. Otherwise the icon and expiry views keep whatever visibility they
            // already had.
            if (expireTime < System.currentTimeMillis()) {
                mBinding.vipIcon.setImageResource(icon);
                mBinding.vipIcon.setVisibility(View.VISIBLE);
                mBinding.expireTime.setVisibility(View.VISIBLE);
                mBinding.expireTime.setText(String.format(getString(R.string.netease_has_expired), DateUtils.timeStampToDate(expireTime)));
            }
        }
    }

    /**
     * This is a linear scan that stops at the first match. An empty list returns false.
     */
    private boolean isContainsVipType(List<Profile.VipOpenDetailDto> vipOpenDetailDtoList , int type){
        for (Profile.VipOpenDetailDto vipOpenDetailDto: vipOpenDetailDtoList) {
            if(vipOpenDetailDto.getType() == type){
                return true;
            }
        }
        return false;
    }


    /**
     * The scan returns the first entry with the given type, or null. The callers check containment
     * first, but they still guard against null.
     */
    private Profile.VipOpenDetailDto getVipOpenDetailByType(List<Profile.VipOpenDetailDto> vipOpenDetailDtoList , int type){
        for (Profile.VipOpenDetailDto vipOpenDetailDto: vipOpenDetailDtoList) {
            if(vipOpenDetailDto.getType() == type){
                return vipOpenDetailDto;
            }
        }
        return null;
    }

    /**
     * Unlike the other loaders, this one is public. Its result goes through
     * setHongxinPlaylistData, which also updates mHongxinPlaylist for the favorTracksLayout tap.
     */
    public void getHongxinPlaylist() {
        NeteaseCloudApiCallback<ApiResult<Playlist>> callback = new NeteaseCloudApiCallback<ApiResult<Playlist>>() {
            @Override
            public void onNext(ApiResult<Playlist> playlistApiResult) {
                if (playlistApiResult != null) {
                    setHongxinPlaylistData(playlistApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        // An error only reaches the base callback, so the previous cover and count stay on screen.
        NeteaseApi.getInstance(getLifecycleActivity()).getMyPlaylistApiModel().loadMyFavoritePlaylist(callback);
    }

    public void getUserDetail() {
        NeteaseCloudApiCallback<ApiResult<Profile>> callback = new NeteaseCloudApiCallback<ApiResult<Profile>>() {
            @Override
            public void onNext(final ApiResult<Profile> profileApiResult) {
                if(profileApiResult!=null){
                    setUserProfileData(profileApiResult.getData());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The logout button becomes visible after either completion or an error, so it
                // appears whether or not the profile loads.
                mBinding.logout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.logout.setVisibility(View.VISIBLE);
            }
        };

        NeteaseApi.getInstance(getLifecycleActivity()).getUserApiModel().fetchUserDetail(callback);
    }

    /**
     * The response feeds setUserCreatePlaylistData, which reads the record count and the cover of
     * the first playlist left after filtering.
     */
    private void getUserCreatePlaylist() {
        NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> callback = new NeteaseCloudApiCallback<ApiResult<MultiPlaylists>>() {
            @Override
            public void onNext(ApiResult<MultiPlaylists> playlistApiResult) {
                if (playlistApiResult != null) {
                    setUserCreatePlaylistData(playlistApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        };

        NeteaseApi.getInstance(getLifecycleActivity()).getMyPlaylistApiModel().loadMyCreatePlaylist(callback, 1, 0);
    }

    /**
     * This loader is shared by initData and the subscribe and unsubscribe events. Its result sets
     * favoritePlaylistCount and the favourite cover.
     */
    private void getUserFavoritePlaylist() {
        NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> callback = new NeteaseCloudApiCallback<ApiResult<MultiPlaylists>>() {
            @Override
            public void onNext(ApiResult<MultiPlaylists> playlistApiResult) {
                if (playlistApiResult != null) {
                    setUserFavoritePlaylistData(playlistApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        NeteaseApi.getInstance(getLifecycleActivity()).getMyPlaylistApiModel().loadMySubedPlaylist(callback, 1, 0);
    }

    /**
     * This loader runs from initData and onNeteaseAlbumFavorChanged. Only the first album's cover
     * is read from the response.
     */
    private void getUserFavoriteAlbum() {
        NeteaseCloudApiCallback<ApiResult<MultiAlbumList>> callback = new NeteaseCloudApiCallback<ApiResult<MultiAlbumList>>() {
            @Override
            public void onNext(ApiResult<MultiAlbumList> multiAlbumListApiResult) {
                if(multiAlbumListApiResult!=null){
                    setUserFavoriteAlbumData(multiAlbumListApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        NeteaseApi.getInstance(getLifecycleActivity()).getAlbumApiModel().getSubscribeAlbumList(callback, 1, 0);
    }

    private void getUserRecentlyPlayed() {
        NeteaseCloudApiCallback<ApiResult<RecentlyPlayedMusic>> callback = new NeteaseCloudApiCallback<ApiResult<RecentlyPlayedMusic>>() {
            @Override
            public void onNext(ApiResult<RecentlyPlayedMusic> playlistApiResult) {
                if (playlistApiResult != null) {
                    setUserRecentlyPlayedData(playlistApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        // Only the first song's cover is read from this list, through setUserRecentlyPlayedData.
        NeteaseApi.getInstance(getLifecycleActivity()).getSongApiModel().getRecentlyPlayedMusicList(callback,5,true);
    }

}
