/*
 * Shows the songs of one device song list in pages of 100, ordered by a sort value saved in
 * preferences, and sends play, queue, reorder, rename, delete and export requests through
 * MusicManager's async calls. Replies come back through the @MusicView methods, which receive
 * calls only between the attach in onAttach and the detach in onDetach. Drag reordering is set up
 * per view and is switched on only while sort is 4 and the device reports support. Export uses
 * request code 999999 either way: the activity branch answers in onActivityResult, while the
 * in-place BrowseFragment branch answers through the activity-scoped BrowserVM observed in
 * onResume.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.file.browse.BrowseFragment;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.file.browse.vm.BrowserVM;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.dialog.AlbumMenuDialog;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.tool.AudioItemTouchHelperCallback;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.List;

public class SongListFragment extends SubFragment {
    private BrowserVM browserVM ;
    /**
     * The list whose songs are shown; every request and incoming event is matched against its id,
     * so it must be set before the view is built.
     */
    SongList mSongList;
    /**
     * Sort value passed to every load, play and queue request; read from preferences in onCreate
     * and changed only through onSort.
     */
    int sort;
    private int code;
    private boolean isDevicePlay = false;

    private AudioItemTouchHelperCallback helperCallback;
    @Override
    public MusicAdapterV2 getAdapter() {
        // Each call builds a new adapter, configured with this list, the current device and the
        // device-play flag given at construction.
        MusicAdapterV2 adapter = new MusicAdapterV2(this, true);
        adapter.setShowDisk(false);
        adapter.setSongList(mSongList);
        adapter.setPlaylistHide(true);
        adapter.setDevice(getDevice());
        adapter.setDevicePlay(isDevicePlay);
        return adapter;
    }
    public SongListFragment(){
    }

    public SongListFragment(boolean isDevice) {
        this.isDevicePlay = isDevice;
    }


    public static SongListFragment newInstance(SongList list) {
        SongListFragment fragment = new SongListFragment();
        fragment.setSongList(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param isDevice  存放设备正在播放的数据
     */
    public static SongListFragment newInstance(SongList list, boolean isDevice) {
        // The flag goes through the constructor, so it is not part of the arguments bundle.
        SongListFragment fragment = new SongListFragment(isDevice);
        fragment.setSongList(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the list comes back from the "list" entry written by onSaveInstanceState,
        // not from the arguments.
        if (savedInstanceState != null) {
            mSongList = (SongList) savedInstanceState.get("list");
        }
        sort = SPUtil.getSongListSongSort(getContext());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("list", mSongList);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mSort != null) mSort.setVisibility(View.VISIBLE);
        ZcpDevice device = getDevice();
        // Drag support needs both a current music state and the queue-drop feature; otherwise no
        // ItemTouchHelper is attached.
        if (MusicManager.getInstance().getMusicState()!=null&&SupportedFeaturesUtil.isDropQueueList(getContext())) {
            // The callback is created and attached only once per view, with swipe
            // turned off. Later calls only update whether drag is enabled.
            if (helperCallback == null) {
                helperCallback = new AudioItemTouchHelperCallback(mAdapter);
                helperCallback.setSwipeEnable(false);
                new ItemTouchHelper(helperCallback).attachToRecyclerView(mList);
            }
            // Re-evaluated on every view creation so a sort changed while the view was gone still
            // takes effect.
            helperCallback.setDragEnable(sort == 4&&SupportedFeaturesUtil.isCanDropPlayList(getContext()));
        }
        mAdapter.setOnMoveListener(new MusicAdapterV2.OnMoveListener() {
            @Override
            public void onMove(int from, int to) {
                // subList's end is exclusive, hence the +1; moving from 5 to 2 takes indices 2 to
                // 5, so four ids are sent as "a,b,c,d," with a trailing comma, together with both
                // positions and the list id.
                List<Music> list = mAdapter.getList().subList(Math.min(from, to), Math.max(to, from) + 1);
                StringBuilder builder = new StringBuilder();
                for (Music music : list) {
                    builder.append(music.getId()).append(",");
                }
                MusicManager.getAsync().songListDragSort(from, to, mSongList.getId(), builder.toString());
            }
        });
        // The header menu appears only for devices whose app code is above 134 and only when the
        // header view exists.
        if (device != null&&device.getAppCode()>134&&mHeaderMore!=null) {
            mHeaderMore.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.sony_st_more2));
            mHeaderMore.setVisibility(View.VISIBLE);
            mHeaderMore.setOnClickListener(v -> new AlbumMenuDialog(this).setData(AlbumMenuDialog.IS_SONG_LIST, mSongList.getName(), false, null, mSongList, null, -1).setOnAlbumMenuListener(new AlbumMenuDialog.OnAlbumMenuListener() {
                @Override
                public void onMenu(MenuInfo menuInfo) {
                    switch (menuInfo.getType()) {
                        // 添加到队列末尾
                        case 29:
                            // The three queue actions differ only in the sixth argument (3 here, 1
                            // and 2 below); each sends the list id and the current sort.
                            MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mSongList.getId(), sort, -1, 3, 3, -1, -1l, -1l);
                            break;
                        // 添加到队列开头
                        case 30:
                            MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mSongList.getId(), sort, -1, 3, 1, -1, -1l, -1l);
                            break;
                        // 添加到当前
                        case 31:
                            MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mSongList.getId(), sort, -1, 3, 2, -1, -1l, -1l);
                            break;
                        //导出
                        case 32:
                            // The two branches return the chosen folder by different routes: the
                            // Intent result arrives in onActivityResult, while the BrowseFragment
                            // carries 999999 in its bundle and answers through BrowserVM.
                            if(OrientationUtil.getOrientation()){
                                Intent intent = new FileBrowse(getLifecycleActivity())
                                        .setFilter(1)
                                        .setTitle(getString(com.selnolia.control.phone.R.string.play_list_select_output_folder))
                                        .setTargets(1)
                                        .generateIntent();
                                startActivityForResult(intent,999999);
                            }else {
                                Bundle bundle = new FileBrowse(getLifecycleActivity())
                                        .setFilter(1)
                                        .setTitle(getString(com.selnolia.control.phone.R.string.play_list_select_output_folder))
                                        .setTargets(1)
                                        .setRequestCode(999999).browseFm();
                                BrowseFragment fragment = new BrowseFragment();
                                fragment.setArguments(bundle);
                                switchFragment(fragment);
                            }
                            break;
                            //删除歌单
                        case 33:
                            new com.zalnorel.mylibrary.dialog.ConfirmDialog<>(getLifecycleActivity()).setTip(R.string.tip).setMessage(getString(R.string.msg_delete_song_list)).
                                    setOnConfirmListener((view1, object) -> {
                                        //删除歌单
                                        MusicManager.getAsync().deleteSongList(mSongList);
                                        //通知main界面删除，退出sublist
                                        FragmentActivity activity = requireActivity();
                                        // After the delete request, the way out of this screen
                                        // depends on the host activity; for any other host the
                                        // fragment stays in place.
                                        if (activity instanceof MusicActivity) {
                                            ((MusicActivity) activity).exitSublist();
                                        }else if (activity instanceof AlbumActivity){
                                            activity.onBackPressed();
                                        }else if (activity instanceof HomeLandActivity) {
                                            getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out)
                                                    .remove(SongListFragment.this)
                                                    .commitAllowingStateLoss();
                                        }
                                    }).show();
                            break;
                        //改名
                        case  34:
                            rename();
                            break;
                        default:
                            break;

                    }

                }
            }).show());
        }
    }
    final void rename() {
        // The list is renamed only through renameSongList; the header title changes later, when
        // onSongListRenamed reports state 0 for this list.
        new EditDialog<>(getContext(), mSongList)
                .setTitleRes(R.string.rename)
                .setCount(30)
                .setHint(mSongList.getName())
                .setOnEditListener((editDialog, s) -> {
                    // Empty names and names over 30 characters show a toast and return false, so
                    // renameSongList is not called for them.
                    if (s.isEmpty()) {
                        toast(R.string.msg_song_list_name_empty);
                        return false;
                    } else if (s.length() > 30) {
                        toast(R.string.cannot_exceed_fifteen_characters);
                        return false;
                    }

                    MusicManager.getAsync().renameSongList(mSongList, s);
                    return true;
                }).show();
    }
    @Override
    public boolean onItemLongClick(View view, List<Music> list, int i) {
        boolean select = false;
        // A missing or non-boolean tag makes the cast throw, so select stays false.
        try {
            select = (boolean) view.getTag();
        } catch (Exception ignored) {
        }
        //如果支持拖动不使用menu删除
        if(sort == 4&&SupportedFeaturesUtil.isCanDropPlayList(getContext())&&!select){
            return true;
        }
        // Position i counts the header row, so the song is at list index i - 1, while removeItem
        // takes the adapter position i unchanged.
        new MusicMenuDialog(getContext(), this, mSongList, list.get(i - 1),
                false).setOnDialogMenuListener(new MusicMenuDialog.OnDialogMenuListener() {
            @Override
            public void onDialogMenu(MenuInfo menu) {
                if (menu.getType() == 7)
                    mAdapter.removeItem(i);
            }
        }).setFragmentListener(SongListFragment.this::switchFragment).show();
        return true;
    }

    @Override
    protected void onPlay(PlayHelper helper) {
        // The helper is supplied by the caller; only the skip flag, the sort and the list id are
        // added here.
        helper.setSkipPlay(true).sort(sort).playSongList(mSongList.getId());
    }

    @Override
    protected void onPlayAll() {
        // Differs from onShufflePlayAll only in the play mode string, "3" here and "2" there.
        PlayHelper.helper().setPlayMode("3").sort(sort).setSkipPlay(true).playSongList(mSongList.getId());
    }

    @Override
    protected void onShufflePlayAll() {
        PlayHelper.helper().setPlayMode("2").sort(sort).setSkipPlay(true).playSongList(mSongList.getId());
    }

    @Override
    protected boolean isHasHeader() {
        return true;
    }

    public void setSongList(SongList songList) {
        mSongList = songList;
    }

    @Override
    protected String getTitle() {
        return mSongList.getName();
    }

    @Override
    protected void refresh() {
        // Resetting mTotal to -1 blocks loadMore, since no size is below -1, so paging resumes
        // only once mTotal is set again.
        mTotal = -1;
        focusPosition = 0;
        MusicManager.getAsync().getSongListMusics(mSongList.getId(), 0, 100, sort);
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
    protected void loadMore() {
        // The header row is not a song, so it is left out of the offset; with 101 items and mTotal
        // 250, the next request starts at 100 and asks for 100 songs.
        int size = mAdapter.getItemCount() - (isHasHeader() ? 1 : 0);
        if (size < mTotal) {
            MusicManager.getAsync().getSongListMusics(mSongList.getId(), size, 100, sort);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers this fragment for MusicManager's @MusicView calls; the matching detach is in
        // onDetach.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void removeSongFromSongList(long songListId, long id) {
        // Events for other song lists are ignored; the row is found by song id rather than by
        // position.
        if (mSongList.getId() == songListId) {
            mAdapter.removeItem(mAdapter.findPositionById(id));
        }
    }

    @MusicView
    public void onSongListRenamed(int state, SongList list, String newName) {
        // The title is updated only for state 0 and only when the renamed list has this list's id.
        if (state == 0 && list != null && list.getId() == mSongList.getId()) {
            headerTitle.setText(newName);
        }
    }

    @Override
    public boolean isShowDiskNumber() {
        return false;
    }

    @Override
    protected void onLoadIcon() {
        // The theme's default playlist icon is shown first and also serves as Glide's placeholder
        // while the request runs.
        int id = ThemeManager.getInstance().getResourceId(mIcon.getContext(), R.attr.play_img_playlist_default_icon);
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(id);
        // The song list id and the fixed value 8 for the three other parameters form a relative
        // path, which Utils.toUrl combines with the current device.
        String url = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", mSongList.getId(), 8, 8, 8);
        url = Utils.toUrl(getDevice(), url);

        Glide.with(mIcon)
                .load(url)
                .placeholder(id)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the album art of the first loaded song is tried instead,
                        // posted to the main-thread handler; with no songs loaded the default icon
                        // stays.
                        mHandler.post(() -> {
                            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                Music music = mAdapter.getItem(0);
                                MusicImageLoader.create(SongListFragment.this).music(music)
                                        .loadAlbum()
                                        .placeholder(id)
                                        .error(id)
                                        .into(mIcon);
                            }
                        });
                        // Returning false leaves Glide's own failure handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mIcon);
    }

    @Override
    protected void onSort(View v) {
        // The SortWindow is built with 5 and the current sort value.
        SortWindow sortWindow = new SortWindow(getContext(), 5, sort);
        sortWindow.setPlay(getContext(), v);
        // The lambda parameter shadows the field, hence this.sort; the new value is saved, drag is
        // re-evaluated, and the list reloads from offset 0.
        sortWindow.setListener(sort -> {
            SPUtil.setSongListSongSort(getContext(), sort);
            this.sort = sort;
            if (helperCallback != null) {
                helperCallback.setDragEnable(sort == 4 && SupportedFeaturesUtil.isCanDropPlayList(getContext()));
            }
            refresh();
        });
        sortWindow.showAsDropDown(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the folder picker's code 999999 is handled; a null result, such as a cancelled
        // pick, exports nothing.
        if (requestCode == 999999) {
            if (data == null) {
                return;
            }
            String url = data.getStringExtra("url");
            Log.d("devlog","onActivityResult==========");
            // The list id is sent as a string with the chosen folder URL.
            MusicManager.getAsync().exportPlaylist(url, String.valueOf(mSongList.getId()),true,false);
        }
    }


    public void onResume() {
        super.onResume();
        // The view model is scoped to the activity, so the BrowseFragment opened for export shares
        // this instance.
        browserVM = new ViewModelProvider(requireActivity()).get(BrowserVM.class);
        // A new observer is added on every resume; removing the old ones first keeps a single
        // export per result.
        browserVM.getBundle().removeObservers(getViewLifecycleOwner());
        browserVM.getBundle().observe(getViewLifecycleOwner(), bundle -> {
            if (bundle.getInt("requestCode") == 999999) {//点击确定返回的地址
                String url = bundle.getString("url");
                bundle.getString("name");
                Log.d("devlog","onResume==========");
                MusicManager.getAsync().exportPlaylist(url, String.valueOf(mSongList.getId()),true,false);
                // The stored bundle is replaced with an empty one, whose requestCode reads as 0,
                // so a later observer does not start the same export again.
                browserVM.setBundle(new Bundle());
            }
        });
    }

    /**
     * Main-thread handler used for the image fallback; onDestroy clears it so a queued fallback
     * never runs after the fragment is destroyed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so the next onViewCreated attaches a new ItemTouchHelper to the
        // new RecyclerView instead of keeping the old one.
        helperCallback = null;
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // Delegates to the base class; the export branch and the song menu dialog both open
        // fragments through it.
        super.switchFragment(fragment);
    }

    @Override
    protected int getEmptyHint() {
        return R.string.hint_empty_song_list_music;
    }
}
