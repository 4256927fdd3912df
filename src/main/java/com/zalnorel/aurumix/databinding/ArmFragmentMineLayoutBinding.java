/*
 * Wraps the arm_fragment_mine_layout view tree in one object that holds 41 child views, each found
 * once by id and kept in a public final field, with the FrameLayout root returned by getRoot.
 * Callers either let an inflate overload create the tree, which then passes its root to bind, or
 * pass an existing root straight to bind. bind is the only caller of the private constructor and
 * looks up every id in a fixed order. It returns a binding only when all 41 views are present and
 * otherwise throws a NullPointerException naming the first missing id. Nothing is looked up again
 * later, so each field keeps the view that bind found.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.zalnorel.aurumix.view.HorizontalRecyclerView;
import com.zalnorel.aurumix.view.RotationImageView;
import com.zalnorel.mylibrary.view.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @Desc:我的
 *
 */
public final class ArmFragmentMineLayoutBinding implements ViewBinding {
    /**
     * bind casts the view it is given to FrameLayout, so the layout's top element must be a
     * FrameLayout; any other root type makes bind throw a ClassCastException after all 41 lookups
     * have succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * findViewById returns a generic type that is assigned to the declared field type, so the view
     * under cl_collection_song must be a ConstraintLayout or a subclass; a different widget under
     * that id fails with a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ConstraintLayout clCollectionSong;

    /**
     * The android.widget.Space class draws nothing, but bind still treats it as required, so
     * removing it from the layout makes bind fail like any other missing view.
     */
    @NonNull
    public final Space collectSongLine;

    /**
     * The five ivCollectionImg fields and the five slCollectionImg fields below are numbered 1 to
     * 5, and each has its own id. bind looks up all ten separately, so adding a sixth slot means
     * adding its field, its lookup and its constructor argument in matching positions.
     */
    @NonNull
    public final RotationImageView ivCollectionImg1;

    @NonNull
    public final RotationImageView ivCollectionImg2;

    @NonNull
    public final RotationImageView ivCollectionImg3;

    @NonNull
    public final RotationImageView ivCollectionImg4;

    @NonNull
    public final RotationImageView ivCollectionImg5;

    @NonNull
    public final AppCompatImageView ivCreatePlaylist;

    /**
     * Declared as RoundedImageView, so the iv_head view in the layout must be that class or a
     * subclass of it.
     */
    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final AppCompatImageView ivPlaylistEnter;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final AppCompatImageView ivSwitchUserIcon;

    @NonNull
    public final AppCompatImageView ivVipIcPremium;

    @NonNull
    public final LinearLayoutCompat llCollectPlaylists;

    /**
     * Despite its ll prefix, this field is typed and looked up as ConstraintLayout, and it is
     * distinct from clCollectionSong, which has its own id. Changing the widget under
     * ll_collection_songs to a LinearLayoutCompat would break the cast in bind.
     */
    @NonNull
    public final ConstraintLayout llCollectionSongs;

    @NonNull
    public final LinearLayoutCompat llCollectorAlbum;

    @NonNull
    public final LinearLayoutCompat llCollectorSinger;

    @NonNull
    public final LinearLayoutCompat llCurrentPlay;

    @NonNull
    public final LinearLayoutCompat llOpenVip;

    @NonNull
    public final LinearLayoutCompat llOwnPlaylist;

    @NonNull
    public final LinearLayoutCompat llUltraVipEndTime;

    /**
     * Uses the same id name, rv_play_list, as the current-play binding but a different type. Each
     * binding searches only its own root, so the shared id resolves to whichever view that layout
     * declares.
     */
    @NonNull
    public final HorizontalRecyclerView rvPlayList;

    @NonNull
    public final ShadowLayout slCollectionImg1;

    @NonNull
    public final ShadowLayout slCollectionImg2;

    @NonNull
    public final ShadowLayout slCollectionImg3;

    @NonNull
    public final ShadowLayout slCollectionImg4;

    @NonNull
    public final ShadowLayout slCollectionImg5;

    /**
     * The smartRefreshLayout id is also reused by the current-play layout; this lookup stays
     * within this root, like every other one.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * All thirteen AppCompatTextView fields share one type, so the compiler cannot catch two of
     * them being swapped in the constructor call; only their positions keep each text view matched
     * to its id.
     */
    @NonNull
    public final AppCompatTextView tvCollectAlbumNum;

    @NonNull
    public final AppCompatTextView tvCollectPlaylistsNum;

    @NonNull
    public final AppCompatTextView tvCollectPlaylistsTitle;

    @NonNull
    public final AppCompatTextView tvCollectSingerNum;

    @NonNull
    public final AppCompatTextView tvMineCollection;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvOpenVip;

    @NonNull
    public final AppCompatTextView tvOwnPlaylistNum;

    @NonNull
    public final AppCompatTextView tvOwnPlaylistTitle;

    @NonNull
    public final AppCompatTextView tvRecentPlayNum;

    @NonNull
    public final AppCompatTextView tvSongsNum;

    @NonNull
    public final AppCompatTextView tvSwitchUser;

    @NonNull
    public final AppCompatTextView tvUltraVipEndTime;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null. Arguments are positional, and many neighbours share a type, for example the five
     * RotationImageView and the five ShadowLayout parameters. Reordering either the parameters or
     * the call in bind without the other would compile but store views in the wrong fields.
     */
    private ArmFragmentMineLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clCollectionSong, @NonNull Space collectSongLine,
            @NonNull RotationImageView ivCollectionImg1,
            @NonNull RotationImageView ivCollectionImg2,
            @NonNull RotationImageView ivCollectionImg3,
            @NonNull RotationImageView ivCollectionImg4,
            @NonNull RotationImageView ivCollectionImg5,
            @NonNull AppCompatImageView ivCreatePlaylist, @NonNull RoundedImageView ivHead,
            @NonNull AppCompatImageView ivPlaylistEnter, @NonNull AppCompatImageView ivSetting,
            @NonNull AppCompatImageView ivSwitchUserIcon, @NonNull AppCompatImageView ivVipIcPremium,
            @NonNull LinearLayoutCompat llCollectPlaylists,
            @NonNull ConstraintLayout llCollectionSongs,
            @NonNull LinearLayoutCompat llCollectorAlbum,
            @NonNull LinearLayoutCompat llCollectorSinger, @NonNull LinearLayoutCompat llCurrentPlay,
            @NonNull LinearLayoutCompat llOpenVip, @NonNull LinearLayoutCompat llOwnPlaylist,
            @NonNull LinearLayoutCompat llUltraVipEndTime,
            @NonNull HorizontalRecyclerView rvPlayList, @NonNull ShadowLayout slCollectionImg1,
            @NonNull ShadowLayout slCollectionImg2, @NonNull ShadowLayout slCollectionImg3,
            @NonNull ShadowLayout slCollectionImg4, @NonNull ShadowLayout slCollectionImg5,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull AppCompatTextView tvCollectAlbumNum,
            @NonNull AppCompatTextView tvCollectPlaylistsNum,
            @NonNull AppCompatTextView tvCollectPlaylistsTitle,
            @NonNull AppCompatTextView tvCollectSingerNum,
            @NonNull AppCompatTextView tvMineCollection, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvOpenVip, @NonNull AppCompatTextView tvOwnPlaylistNum,
            @NonNull AppCompatTextView tvOwnPlaylistTitle,
            @NonNull AppCompatTextView tvRecentPlayNum, @NonNull AppCompatTextView tvSongsNum,
            @NonNull AppCompatTextView tvSwitchUser, @NonNull AppCompatTextView tvUltraVipEndTime) {
        // The root is kept only for getRoot and is not itself one of the 41 looked-up views.
        this.rootView = rootView;
        this.clCollectionSong = clCollectionSong;
        this.collectSongLine = collectSongLine;
        this.ivCollectionImg1 = ivCollectionImg1;
        this.ivCollectionImg2 = ivCollectionImg2;
        this.ivCollectionImg3 = ivCollectionImg3;
        this.ivCollectionImg4 = ivCollectionImg4;
        this.ivCollectionImg5 = ivCollectionImg5;
        this.ivCreatePlaylist = ivCreatePlaylist;
        this.ivHead = ivHead;
        this.ivPlaylistEnter = ivPlaylistEnter;
        this.ivSetting = ivSetting;
        this.ivSwitchUserIcon = ivSwitchUserIcon;
        this.ivVipIcPremium = ivVipIcPremium;
        this.llCollectPlaylists = llCollectPlaylists;
        this.llCollectionSongs = llCollectionSongs;
        this.llCollectorAlbum = llCollectorAlbum;
        this.llCollectorSinger = llCollectorSinger;
        this.llCurrentPlay = llCurrentPlay;
        this.llOpenVip = llOpenVip;
        this.llOwnPlaylist = llOwnPlaylist;
        this.llUltraVipEndTime = llUltraVipEndTime;
        this.rvPlayList = rvPlayList;
        this.slCollectionImg1 = slCollectionImg1;
        this.slCollectionImg2 = slCollectionImg2;
        this.slCollectionImg3 = slCollectionImg3;
        this.slCollectionImg4 = slCollectionImg4;
        this.slCollectionImg5 = slCollectionImg5;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCollectAlbumNum = tvCollectAlbumNum;
        this.tvCollectPlaylistsNum = tvCollectPlaylistsNum;
        this.tvCollectPlaylistsTitle = tvCollectPlaylistsTitle;
        this.tvCollectSingerNum = tvCollectSingerNum;
        this.tvMineCollection = tvMineCollection;
        this.tvName = tvName;
        this.tvOpenVip = tvOpenVip;
        this.tvOwnPlaylistNum = tvOwnPlaylistNum;
        this.tvOwnPlaylistTitle = tvOwnPlaylistTitle;
        this.tvRecentPlayNum = tvRecentPlayNum;
        this.tvSongsNum = tvSongsNum;
        this.tvSwitchUser = tvSwitchUser;
        this.tvUltraVipEndTime = tvUltraVipEndTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that was passed to bind; a caller such as a fragment
        // typically returns it as its content view.
        return rootView;
    }

    @NonNull
    public static ArmFragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the inflated root gets no layout
        // params from a parent until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArmFragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root instead
        // of the parent; the parent, if given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.arm_fragment_mine_layout, parent, false);
        // Attaching is done by hand after inflating, which means parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view is reported only after the root may
        // already be inside parent.
        return bind(root);
    }

    @NonNull
    public static ArmFragmentMineLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The id variable always holds the id of the lookup in progress. Any break therefore
        // leaves it pointing at the view that was not found, and the code after the block can
        // report it.
        missingId: {
            // findViewById searches this root's whole subtree, including the root itself, so a
            // view may sit at any depth in the layout.
            id = R.id.cl_collection_song;
            ConstraintLayout clCollectionSong = rootView.findViewById(id);
            if (clCollectionSong == null) {
                break missingId;
            }

            id = R.id.collect_song_line;
            Space collectSongLine = rootView.findViewById(id);
            if (collectSongLine == null) {
                break missingId;
            }

            // If iv_collection_img3 were absent while everything before it exists, the block
            // breaks here with id set to R.id.iv_collection_img3, and none of the later ids are
            // checked.
            id = R.id.iv_collection_img1;
            RotationImageView ivCollectionImg1 = rootView.findViewById(id);
            if (ivCollectionImg1 == null) {
                break missingId;
            }

            id = R.id.iv_collection_img2;
            RotationImageView ivCollectionImg2 = rootView.findViewById(id);
            if (ivCollectionImg2 == null) {
                break missingId;
            }

            id = R.id.iv_collection_img3;
            RotationImageView ivCollectionImg3 = rootView.findViewById(id);
            if (ivCollectionImg3 == null) {
                break missingId;
            }

            id = R.id.iv_collection_img4;
            RotationImageView ivCollectionImg4 = rootView.findViewById(id);
            if (ivCollectionImg4 == null) {
                break missingId;
            }

            id = R.id.iv_collection_img5;
            RotationImageView ivCollectionImg5 = rootView.findViewById(id);
            if (ivCollectionImg5 == null) {
                break missingId;
            }

            id = R.id.iv_create_playlist;
            AppCompatImageView ivCreatePlaylist = rootView.findViewById(id);
            if (ivCreatePlaylist == null) {
                break missingId;
            }

            id = R.id.iv_head;
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_playlist_enter;
            AppCompatImageView ivPlaylistEnter = rootView.findViewById(id);
            if (ivPlaylistEnter == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            AppCompatImageView ivSetting = rootView.findViewById(id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_switch_user_icon;
            AppCompatImageView ivSwitchUserIcon = rootView.findViewById(id);
            if (ivSwitchUserIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip_ic_premium;
            AppCompatImageView ivVipIcPremium = rootView.findViewById(id);
            if (ivVipIcPremium == null) {
                break missingId;
            }

            id = R.id.ll_collect_playlists;
            LinearLayoutCompat llCollectPlaylists = rootView.findViewById(id);
            if (llCollectPlaylists == null) {
                break missingId;
            }

            // As with every lookup, the result is assigned straight to a typed local, so a view of
            // the wrong class throws here instead of reaching the null check.
            id = R.id.ll_collection_songs;
            ConstraintLayout llCollectionSongs = rootView.findViewById(id);
            if (llCollectionSongs == null) {
                break missingId;
            }

            id = R.id.ll_collector_album;
            LinearLayoutCompat llCollectorAlbum = rootView.findViewById(id);
            if (llCollectorAlbum == null) {
                break missingId;
            }

            id = R.id.ll_collector_singer;
            LinearLayoutCompat llCollectorSinger = rootView.findViewById(id);
            if (llCollectorSinger == null) {
                break missingId;
            }

            id = R.id.ll_current_play;
            LinearLayoutCompat llCurrentPlay = rootView.findViewById(id);
            if (llCurrentPlay == null) {
                break missingId;
            }

            id = R.id.ll_open_vip;
            LinearLayoutCompat llOpenVip = rootView.findViewById(id);
            if (llOpenVip == null) {
                break missingId;
            }

            id = R.id.ll_own_playlist;
            LinearLayoutCompat llOwnPlaylist = rootView.findViewById(id);
            if (llOwnPlaylist == null) {
                break missingId;
            }

            id = R.id.ll_ultraVipEndTime;
            LinearLayoutCompat llUltraVipEndTime = rootView.findViewById(id);
            if (llUltraVipEndTime == null) {
                break missingId;
            }

            // A HorizontalRecyclerView is required here rather than a plain RecyclerView; a plain
            // RecyclerView under this id would fail the typed assignment.
            id = R.id.rv_play_list;
            HorizontalRecyclerView rvPlayList = rootView.findViewById(id);
            if (rvPlayList == null) {
                break missingId;
            }

            // The ShadowLayout lookups follow the image lookups, so when both an image and its
            // shadow container are missing, the image id is the one reported.
            id = R.id.sl_collection_img1;
            ShadowLayout slCollectionImg1 = rootView.findViewById(id);
            if (slCollectionImg1 == null) {
                break missingId;
            }

            id = R.id.sl_collection_img2;
            ShadowLayout slCollectionImg2 = rootView.findViewById(id);
            if (slCollectionImg2 == null) {
                break missingId;
            }

            id = R.id.sl_collection_img3;
            ShadowLayout slCollectionImg3 = rootView.findViewById(id);
            if (slCollectionImg3 == null) {
                break missingId;
            }

            id = R.id.sl_collection_img4;
            ShadowLayout slCollectionImg4 = rootView.findViewById(id);
            if (slCollectionImg4 == null) {
                break missingId;
            }

            id = R.id.sl_collection_img5;
            ShadowLayout slCollectionImg5 = rootView.findViewById(id);
            if (slCollectionImg5 == null) {
                break missingId;
            }

            // A missing refresh layout is reported only if every earlier id in this order was
            // found.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // The text views are checked last, in field order, which matches the order of the
            // constructor arguments.
            id = R.id.tv_collect_album_num;
            AppCompatTextView tvCollectAlbumNum = rootView.findViewById(id);
            if (tvCollectAlbumNum == null) {
                break missingId;
            }

            id = R.id.tv_collect_playlists_num;
            AppCompatTextView tvCollectPlaylistsNum = rootView.findViewById(id);
            if (tvCollectPlaylistsNum == null) {
                break missingId;
            }

            id = R.id.tv_collect_playlists_title;
            AppCompatTextView tvCollectPlaylistsTitle = rootView.findViewById(id);
            if (tvCollectPlaylistsTitle == null) {
                break missingId;
            }

            id = R.id.tv_collect_singer_num;
            AppCompatTextView tvCollectSingerNum = rootView.findViewById(id);
            if (tvCollectSingerNum == null) {
                break missingId;
            }

            id = R.id.tv_mine_collection;
            AppCompatTextView tvMineCollection = rootView.findViewById(id);
            if (tvMineCollection == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_open_vip;
            AppCompatTextView tvOpenVip = rootView.findViewById(id);
            if (tvOpenVip == null) {
                break missingId;
            }

            id = R.id.tv_own_playlist_num;
            AppCompatTextView tvOwnPlaylistNum = rootView.findViewById(id);
            if (tvOwnPlaylistNum == null) {
                break missingId;
            }

            id = R.id.tv_own_playlist_title;
            AppCompatTextView tvOwnPlaylistTitle = rootView.findViewById(id);
            if (tvOwnPlaylistTitle == null) {
                break missingId;
            }

            id = R.id.tv_recent_play_num;
            AppCompatTextView tvRecentPlayNum = rootView.findViewById(id);
            if (tvRecentPlayNum == null) {
                break missingId;
            }

            id = R.id.tv_songs_num;
            AppCompatTextView tvSongsNum = rootView.findViewById(id);
            if (tvSongsNum == null) {
                break missingId;
            }

            id = R.id.tv_switch_user;
            AppCompatTextView tvSwitchUser = rootView.findViewById(id);
            if (tvSwitchUser == null) {
                break missingId;
            }

            // This is the final check: reaching the return below means all 41 lookups returned
            // non-null views of the declared types.
            id = R.id.tv_ultraVipEndTime;
            AppCompatTextView tvUltraVipEndTime = rootView.findViewById(id);
            if (tvUltraVipEndTime == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups succeed, so a root of the wrong
            // type surfaces as a ClassCastException and not as a missing-view error.
            return new ArmFragmentMineLayoutBinding((FrameLayout) rootView, clCollectionSong,
                    collectSongLine, ivCollectionImg1, ivCollectionImg2, ivCollectionImg3,
                    ivCollectionImg4, ivCollectionImg5, ivCreatePlaylist, ivHead, ivPlaylistEnter,
                    ivSetting, ivSwitchUserIcon, ivVipIcPremium, llCollectPlaylists,
                    llCollectionSongs, llCollectorAlbum, llCollectorSinger, llCurrentPlay,
                    llOpenVip, llOwnPlaylist, llUltraVipEndTime, rvPlayList, slCollectionImg1,
                    slCollectionImg2, slCollectionImg3, slCollectionImg4, slCollectionImg5,
                    smartRefreshLayout, tvCollectAlbumNum, tvCollectPlaylistsNum,
                    tvCollectPlaylistsTitle, tvCollectSingerNum, tvMineCollection, tvName,
                    tvOpenVip, tvOwnPlaylistNum, tvOwnPlaylistTitle, tvRecentPlayNum, tvSongsNum,
                    tvSwitchUser, tvUltraVipEndTime);
        }
        // Reached only through a break. getResourceName converts the int id into a name of the
        // form package:id/entry, so a missing tv_name view gives a message ending in id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown so that the failure is immediate and names the first id
        // that is missing, rather than a null field failing later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
