/*
 * Shows one album's tracks in the list screen that SubFragment provides, and sends play, shuffle,
 * menu and favorite actions to MusicManager or PlayHelper. The album comes either from an
 * AlbumInfo object or, when that is null, from the plain albumId, title and isFavor arguments, and
 * most calls pick the id as mAlbum's id first, else albumId. Arguments are read once in onCreate
 * and saved back under "key", so a recreated fragment reads the same bundle. With isFolderSkip
 * set, playback goes through playMusics with a folder id and directory URI instead of album
 * playback, and artistType picks the filter type and id sent with album requests. An EventBus
 * registration keeps mAlbum in step with AlbumInfo updates that have the same id.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.LandAlbumDiaog;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.dialog.AddToSongListDialog;
import com.selnolia.control.phone.module.music.dialog.AlbumMenuDialog;
import com.selnolia.control.phone.module.music.dialog.edit.AlbumEditDialog;
import com.selnolia.control.phone.module.music.utils.AlbumBgdTransformation;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.PlayHelper;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumMusicFragment extends SubFragment {
    /**
     * Album model; when null, albumId, title and isFavor are used in its place.
     */
    private AlbumInfo mAlbum;
    /**
     * Sent with play, load and queue calls, except that artistType 1 replaces it with -1 for play
     * and load.
     */
    private int artistId = -1;
    private int albumId;
    // 专辑收藏状态，mAlbum 为空时使用
    private boolean isFavor;
    private String title;
    /**
     * Kept so onActivityResult can hand a picked image URL to the dialog while it is showing.
     */
    private AlbumEditDialog albumEditDialog;
    /**
     * When set, the fragment is hosted in this dialog: back() dismisses it and isDialog() returns
     * true. The reference is held only in this field and is not put in the arguments.
     */
    private LandAlbumDiaog landAlbumDiaog;
    //专辑列表传入，用来控制是否执行播放
    private boolean isAlbumList;
    private int composerId = -1;
    private int genreId = -1;
    //艺术家真实id类型(艺术家，作曲家，风格)
    private int artistType = 0;
    /**
     * Set to true only by the folder factory; it switches onPlay, onPlayAll and onShufflePlayAll
     * to playMusics.
     */
    private boolean isFolderSkip;
    private int folderId;
    private String directoryUri;

    /**
     * The no-argument constructor lets the framework rebuild the fragment; all state then comes
     * from the arguments.
     */
    public AlbumMusicFragment() {
    }

    public AlbumMusicFragment(LandAlbumDiaog landAlbumDiaog) {
        this.landAlbumDiaog = landAlbumDiaog;
    }

    /**
     * No "artistType" key is written here, so onCreate reads it as -1.
     */
    public static AlbumMusicFragment newInstance(AlbumInfo list, int artistId, boolean isAlbumList) {
        AlbumMusicFragment fragment = new AlbumMusicFragment();
        fragment.setAlbum(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putInt("artistId", artistId);
        bundle.putBoolean("isAlbumList", isAlbumList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This variant does not call setAlbum; onCreate takes mAlbum from the "list" key.
     */
    public static AlbumMusicFragment newInstance(AlbumInfo list, int artistId,int genreId,int composerId,int artistType, boolean isAlbumList) {
        AlbumMusicFragment fragment = new AlbumMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putInt("artistId", artistId);
        bundle.putInt("artistType", artistType);
        bundle.putInt("genreId", genreId);
        bundle.putInt("composerId", composerId);
        bundle.putBoolean("isAlbumList", isAlbumList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No artistId is stored, so it stays -1 after onCreate.
     */
    public static AlbumMusicFragment newInstance(AlbumInfo list, LandAlbumDiaog landAlbumDiaog) {
        AlbumMusicFragment fragment = new AlbumMusicFragment(landAlbumDiaog);
        fragment.setAlbum(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    /**
     * Values go in with putSerializable but are read back with getInt, getBoolean and getString.
     * This works because Bundle keeps every value in one map, so the boxed Integer or Boolean
     * comes back by key.
     */
    public static AlbumMusicFragment newInstance(String title,String directoryUri,int albumId,int folderId,boolean isFavor) {
        AlbumMusicFragment fragment = new AlbumMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("folderId", folderId);
        bundle.putSerializable("isFavor", isFavor);
        bundle.putSerializable("albumId", albumId);
        bundle.putSerializable("title", title);
        bundle.putSerializable("directoryUri", directoryUri);
        bundle.putSerializable("isFolderSkip", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AlbumMusicFragment newInstance(long albumId,String name) {
        AlbumMusicFragment fragment = new AlbumMusicFragment();
        Bundle bundle = new Bundle();
        // The cast keeps only the low 32 bits of the long id.
        bundle.putInt("albumId", (int) albumId);
        bundle.putSerializable("title", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The saved "key" bundle is the original arguments (see onSaveInstanceState), so both
        // paths read the same keys.
        Bundle bundle = savedInstanceState != null ? savedInstanceState.getBundle("key") : getArguments();
        if (bundle != null) {
            // Null for the folder and id-only factories, which leaves every call on the albumId
            // fallback.
            this.mAlbum = (AlbumInfo) bundle.get("list");
            albumId = bundle.getInt("albumId");
            isFavor = bundle.getBoolean("isFavor");
            title = bundle.getString("title");
            isAlbumList = bundle.getBoolean("isAlbumList", false);
            artistId = bundle.getInt("artistId", -1);
            // With the default of -1, getType returns -1 and getTypeId falls to its last branch
            // and returns genreId.
            artistType = bundle.getInt("artistType",-1);
            composerId = bundle.getInt("composerId",-1);
            genreId = bundle.getInt("genreId",-1);
            isFolderSkip = bundle.getBoolean("isFolderSkip",false);
            folderId = bundle.getInt("folderId",-1);
            directoryUri = bundle.getString("directoryUri");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the arguments are saved. Later changes to isFavor, or an mAlbum replaced in
        // onEvent, are not carried across recreation.
        outState.putBundle("key", getArguments());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the favorite and add buttons hidden; setFavor makes both visible again when
        // it is called.
        menu.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_ic_more2));
        menu.setVisibility(View.VISIBLE);
        addToQueue.setVisibility(View.GONE);
        ivFavor.setVisibility(View.GONE);
        mAdapter.setShowArtist(true);
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    public MusicAdapterV2 getAdapter() {
        return new MusicAdapterV2(this, false);
    }

    @Override
    protected boolean isHasHeader() {
        // The header row is why loadMore subtracts one from the adapter count.
        return true;
    }

    @Override
    public SpaceItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public String getData() {
        // Falls back to an empty string when there is no album model.
        return mAlbum != null ? mAlbum.getPubDate() : "";
    }

    @Override
    public AlbumInfo getAlbumInfo() {
        return mAlbum;
    }

    @Override
    protected void onPlay(PlayHelper helper) {
        // Folder mode passes -1 as the last argument, where play-all passes 3 and shuffle passes
        // 2.
        if (isFolderSkip) {
            MusicManager.getAsync().playMusics(folderId,helper.getMusicId(),directoryUri,-1);
        } else if (artistType == 1) {
                // Composer type: artistId is replaced with -1, and getType/getTypeId supply 1 and
                // composerId.
                helper.setArtistId(-1).setSkipPlay(isAlbumList).playAlbum(mAlbum == null ? albumId : mAlbum.getId(), getType(), getTypeId());
        } else {
            helper.setArtistId(artistId).setSkipPlay(isAlbumList).playAlbum(mAlbum == null ? albumId : mAlbum.getId(), getType(), getTypeId());
        }
    }

    @Override
    protected void onPlayAll() {
        if (isFolderSkip) {
            // The null check covers an empty list, when there is no first item to start from.
            Music item = mAdapter.getItem(0);
            if (item != null) {
                MusicManager.getAsync().playMusics(folderId,item.getId(),directoryUri,3);
            }
        } else if (artistType == 1) {
            // composerId here is the same value getTypeId returns for artistType 1.
            PlayHelper.helper().setArtistId(-1).setPlayMode("3").setSkipPlay(isAlbumList).playAlbum(mAlbum == null ? albumId : mAlbum.getId(), getType(), composerId);
        } else {
            PlayHelper.helper().setArtistId(artistId).setPlayMode("3").setSkipPlay(isAlbumList).playAlbum(mAlbum == null ? albumId : mAlbum.getId(), getType(), getTypeId());
        }
    }

    @Override
    protected void onShufflePlayAll() {
        if (isFolderSkip) {
            Random random = new Random();
            List<Music> list = mAdapter.getList();
            // Needed because Random.nextInt(0) throws IllegalArgumentException. With 5 items,
            // nextInt(5) picks an index from 0 to 4.
            if (list.isEmpty()) {
                return;
            }
            int index = random.nextInt(mAdapter.getList().size());
            Music item = mAdapter.getItem(index);
            if (item != null) {
                MusicManager.getAsync().playMusics(folderId,item.getId(),directoryUri,2);
            }
        } else if (artistType == 1) {
            PlayHelper.helper().setArtistId(-1).setPlayMode("2").setSkipPlay(isAlbumList).playAlbum(mAlbum == null ? albumId : mAlbum.getId(), getType(), composerId);
        } else {
            PlayHelper.helper().setArtistId(artistId).setPlayMode("2").setSkipPlay(isAlbumList).playAlbum(mAlbum == null ? albumId : mAlbum.getId(), getType(), getTypeId());
        }
    }

    @Override
    protected void onMenu(View view) {
        super.onMenu(view);
        showMenuDialog();
    }

    private void showMenuDialog() {
        // Name and favorite state come from mAlbum when present, else from title and isFavor.
        new AlbumMenuDialog(this).setData(AlbumMenuDialog.IS_ALBUM, mAlbum == null ? title : mAlbum.getName(), mAlbum == null ? isFavor : mAlbum.isFavor(), null, null, mAlbum, albumId).setOnAlbumMenuListener(info -> {
            switch (info.getType()) {
                // 加入歌单
                case 28:
                    addToQueue();
                    break;

                // 收藏
                case 27:
                    // Flips whichever state is current and writes the result to both the field and
                    // the model, so setFavor and the menu agree.
                    boolean isFavor = mAlbum == null ? !this.isFavor : !mAlbum.isFavor();
                    this.isFavor = isFavor;
                    if (mAlbum != null) {
                        mAlbum.setFavor(isFavor);
                    }
                    MusicManager.getAsync().favorAlbum(mAlbum == null ? albumId : mAlbum.getId(), isFavor);
                    if (mAlbum != null) {
                        // This fragment is itself subscribed, so its onEvent gets the same object
                        // back and redraws the title and icon.
                        EventBus.getDefault().post(mAlbum);
                    }
                    ToastUtil.showToast(getContext(), R.string.operate_success);
                    break;

                case 29:
                    // Cases 29, 30 and 31 differ only in the sixth argument: 3, 1 and 2.
                    MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mAlbum == null ? albumId : mAlbum.getId(), -1, artistId, 1, 3,getType(),getTypeId(),-1);
                    break;

                case 30:
                    MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mAlbum == null ? albumId : mAlbum.getId(), -1, artistId, 1, 1,getType(),getTypeId(),-1);
                    break;

                case 31:
                    MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mAlbum == null ? albumId : mAlbum.getId(), -1, artistId, 1, 2,getType(),getTypeId(),-1);
                    break;

                // 删除专辑
                case 40:
                    // Deletion reads mAlbum.getId() directly, so this case depends on mAlbum being
                    // set. How the screen closes afterwards depends on the host activity.
                    new ConfirmDialog<>(getLifecycleActivity()).setTip(R.string.tip).setMessage(getString(R.string.msg_delete_album)).setOnConfirmListener((view, bean) -> {
                        MusicManager.getAsync().deleteAlbum(mAlbum.getId());
                        FragmentActivity lifecycleActivity = requireActivity();
                        if (lifecycleActivity instanceof MusicActivity) {
                            ((MusicActivity) lifecycleActivity).exitSublist();
                        } else if (lifecycleActivity instanceof AlbumActivity) {
                            lifecycleActivity.onBackPressed();
                        }  else if (lifecycleActivity instanceof HomeLandActivity) {
                            // commitAllowingStateLoss lets the removal go ahead even after the
                            // activity has saved its state.
                            getFragmentManager().beginTransaction()
                                    .setCustomAnimations(0,R.anim.right_out)
                                    .remove(this)
                                    .commitAllowingStateLoss();
                        }
                    }).show();
                    break;

                // 编辑专辑
                case 39:
                    // The dialog needs an attached fragment; if it is detached, the case does
                    // nothing.
                    if (getContext() == null) return;
                    albumEditDialog = new AlbumEditDialog(this, mAlbum);
                    albumEditDialog.show();
                    break;
            }
        }).show();
    }

    /**
     * Maps artistType 0→-1, 1→1, 2→2, 3→-1, and any other value→-1.
     */
    private int getType(){
        if (artistType == 0) {
            return -1;
        } else if (artistType == 1) {
            return 1;
        } else if (artistType == 3) {
            return -1;
        } else if (artistType == 2) {
            return 2;
        }
        return -1;
    }

    /**
     * Maps artistType 0→artistId, 1→composerId, 3→-1, and anything else (including 2 and
     * -1)→genreId. For example, type 2 with genreId 7 gives type 2 and id 7.
     */
    private int getTypeId(){
        if (artistType == 0) {
            return artistId;
        } else if (artistType == 1) {
            return composerId;
        } else if (artistType == 3) {
            return -1;
        } else {
            return genreId;
        }
    }

    /**
     * onCreate later replaces this value with the bundle's "list" entry whenever there are
     * arguments.
     */
    public void setAlbum(AlbumInfo album) {
        this.mAlbum = album;
    }

    @Override
    public void addToQueue() {
        new AddToSongListDialog(this, mAlbum == null ? albumId : mAlbum.getId(),artistId, true).show();
    }

    @Override
    protected void setFavor(ImageView ivFavor) {
        // Undoes the hiding done in onViewCreated.
        ivFavor.setVisibility(View.VISIBLE);
        addToQueue.setVisibility(View.VISIBLE);
        ivFavor.setSelected(mAlbum == null ? this.isFavor : mAlbum.isFavor());
    }

    @Override
    protected void favor(boolean isFavor) {
        // Receives the current state and stores its opposite: called with true, it saves false. It
        // posts no EventBus event, so onEvent is not triggered.
        boolean favor = !isFavor;
        this.isFavor = favor;
        if (mAlbum != null) {
            mAlbum.setFavor(favor);
        }
        MusicManager.getAsync().favorAlbum(mAlbum == null ? albumId : mAlbum.getId(), favor);
    }

    @Override
    protected boolean isNeedColorTitle() {
        return true;
    }

    @Override
    protected boolean isNeedNormalTitle() {
        return false;
    }

    @Override
    protected String getTitle() {
        return mAlbum == null ? title : mAlbum.getName();
    }

    @Override
    protected int getEmptyHint() {
        return R.string.hint_empty_album_musics;
    }

    @Override
    protected void refresh() {
        // mTotal of -1 blocks loadMore until a result sets the real total. Pages are 100 items,
        // starting at 0.
        mTotal = -1;
        focusPosition = 0;
        MusicManager.getAsync().getAlbumMusics(mAlbum == null ? albumId : mAlbum.getId(), 0, 100, artistType == 1 ?-1:artistId, getType(), getTypeId());
    }

    @Override
    protected void loadMore() {
        // The header row is not a track. With a header and 101 items, the offset is 100, and the
        // next page is requested only if 100 is below mTotal.
        int offset = mAdapter.getItemCount() - (isHasHeader() ? 1 : 0);
        if (offset < mTotal) {
            MusicManager.getAsync().getAlbumMusics(mAlbum == null ? albumId : mAlbum.getId(), offset, 100, artistType == 1 ? -1 : artistId, getType(), getTypeId());
        }
    }

    @Override
    protected void onLoadIcon() {
        // Loads twice: the icon with the theme's default album image as placeholder and error, and
        // the background through AlbumBgdTransformation.
        mIcon.setVisibility(View.VISIBLE);
        MusicImageLoader.create(this).albumId(mAlbum == null ? albumId : mAlbum.getId()).placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_album_default_icon)).error(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_album_default_icon)).loadAlbum().intoNoDisk(mIcon);
        MusicImageLoader.create(this).albumId(mAlbum == null ? albumId : mAlbum.getId()).transform(new AlbumBgdTransformation(getLifecycleActivity())).loadAlbum().intoNoDisk(mBackgroundImg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picked image URL is forwarded only while the edit dialog is still showing.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String url = intent.getStringExtra("url");
            if (albumEditDialog != null && albumEditDialog.isShowing()) {
                albumEditDialog.setIcon(url);
            }
        }
    }

    @Override
    public boolean back() {
        // Returns true after dismissing the host dialog, or false after removing the fragment.
        if (landAlbumDiaog != null) {
            landAlbumDiaog.dismiss();
            return true;
        } else {
            remove();
            return false;
        }
    }

    @Override
    protected void remove() {
        super.remove();
        // Applies only inside MusicPlayingActivity that has the inner container.
        if (requireActivity() instanceof MusicPlayingActivity && requireActivity().findViewById(R.id.fragment_container_inside) != null) {
            List<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
            if (fragments.size() > 1) {
                // Counts fragments whose class name contains "Album" or "Artist". The container is
                // hidden when at most one is left. Below API 24 the loop is skipped, the count
                // stays 0, and the container is always hidden.
                AtomicInteger integer = new AtomicInteger();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragments.forEach(fragment -> {
                        if (fragment.getClass().getName().contains("Album") || fragment.getClass().getName().contains("Artist")) {
                            integer.getAndIncrement();
                        }
                    });
                }
                if (integer.get() <= 1) {
                    requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
                }
            } else {
                // One fragment or none: nothing else can use the container, so it is hidden.
                requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isDialog() {
        return landAlbumDiaog != null ;
    }

    @Subscribe
    public void onEvent(AlbumInfo album) {
        // Ignores events when there is no model or the id differs.
        if (mAlbum == null) return;
        if (album.getId() != mAlbum.getId()) return;
        // Keeps the current index on the incoming object, so the replacement keeps the old index.
        album.setIndex(mAlbum.getIndex());
        mAlbum = album;
        // EventBus runs the handler on the posting thread by default, so view updates are posted
        // to the title view.
        mTitle.post(()->{
            mTitle.setText(getTitle());
            onLoadIcon();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    void setupList(ListResult<Music> result) {
        super.setupList(result);
        // A failure while building the subtitle is printed and does not stop the list from being
        // set up.
        try {
            if (mSubTitle != null) {
                String allAudioTime = getAllAudioTime(result);
                // An empty duration (a partial list, or a total of zero) leaves the subtitle as
                // the base class set it.
                if (!TextUtils.isEmpty(allAudioTime)) {
                    mSubTitle.setText(getString(R.string.music_count_size, result.getTotal()) + "  ・  " + allAudioTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getAllAudioTime(ListResult<Music> musicListResult) {
        String duration = "";
        List<Music> list = musicListResult.getList();
        // Total time is shown only when the result holds every track.
        if (musicListResult.getTotal()<=list.size()) {
            long allTime = 0;
            for (Music audioBean : list) {
                allTime += audioBean.getDuration();
            }
            if (allTime != 0) {
                // Durations are divided by 1000 to give seconds. For example, 3,725,000 gives 3725
                // s: 62 minutes, 1 hour, 5 seconds, and minute becomes 2.
                int time = (int) (allTime / 1000);
                int minute = time / 60;
                int hour = minute / 60;
                int sec = time % 60;
                minute = minute % 60;
                if (hour != 0) {
                    // With an hour or more, seconds are dropped and the hour word is chosen by
                    // singular or plural; the example gives "1 hour 2 minute".
                    duration = hour + " " + (hour==1?getString(R.string.play_hour):getString(R.string.play_hours))+ " " + minute + " " + getString(R.string.play_minute);
                } else {
                    // Under an hour the result is minutes and seconds; 754,000 ms gives "12 minute
                    // 34 second" with the localized words.
                    duration = minute + " " + getString(R.string.play_minute) + " " + sec + " " + getString(R.string.play_second);
                }
            }
        }
        return duration;
    }
}
