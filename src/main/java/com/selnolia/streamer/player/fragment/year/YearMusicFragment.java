/*
 * Lists the tracks of one year in a vertical list and starts playback of that year from a chosen
 * track. Loading works like the album tab: onNewList and onLoadMore fetch up to 100 tracks per
 * call through MusicManager with the current sort, and each call updates mTotal. onRecycleResult
 * switches between the empty and count views after a 50 ms delay. Playback state, favourite
 * changes, removals and sort changes arrive through MusicView callbacks and are pushed into the
 * adapter. Long press, the menu key and the menu button open BottomTrackDialog, and ResetDataEvent
 * posts with position 1 reload this list.
 */
package com.selnolia.streamer.player.fragment.year;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.YearDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListTvAdapter;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.fragment.artist.BaseArtistDetailChildFragment;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class YearMusicFragment extends BaseArtistDetailChildFragment<Music> implements BaseMusicAdapter.OnItemMenuListener<Music>, BaseRecyclerAdapter.OnItemFocusChangeListener<Music> {
    private static final String YEAR_ID = "year_id";
    private static final String KEY_TAG = "fragment_tag";
    private static final String KEY_SORT = "sort";
    private int mYearId;
    private MusicListTvAdapter musicListAdapter;
    private int mSort = 0;
    /**
     * Static track count from the last load, shared by all instances and cleared in onDestroy.
     */
    public static int count;
    /**
     * Set only to 0, in onNewList, so onLoadMore treats offset 0 as a page that is already loaded.
     */
    private int lastOffset = 0;
    private boolean mIsRestData = false;
    private boolean showTips = false;

    public YearMusicFragment() {

    }

    public static YearMusicFragment newInstance(int yearId, String path) {
        Bundle args = new Bundle();
        args.putInt(YEAR_ID, yearId);
        args.putString(KEY_TAG, path);

        YearMusicFragment fragment = new YearMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建时初始化
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mYearId stays 0, and that value is then used for both loading and
        // playback.
        if (getArguments() != null) {
            mYearId = getArguments().getInt(YEAR_ID);
        }
    }

    /**
     * 创建适配器
     * @return 基础回收适配器
     */
    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        musicListAdapter = new MusicListTvAdapter(getContext(), getDevice());
        // The fragment handles the adapter's click, long-press, menu, favourite and focus
        // callbacks itself.
        musicListAdapter.setOnItemClickListener(this);
        musicListAdapter.setOnItemLongClickListener(this);
        musicListAdapter.setOnItemMenuListener(this);
        musicListAdapter.setOnItemFocusChangeListener(this);
        return musicListAdapter;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // Reads the saved track sort, which is stored separately from the album sort.
        mSort = SelnoliaMusic.getYearAudioSort(mContext);
        ListLayoutManager linearLayoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.childList.setSpacingWithMargins(10, 0);
        mBinding.childList.setLayoutManager(linearLayoutManager);
        mBinding.childList.setGainFocusListener((oldFocus,newFocus) -> YearDetailActivity.isBackPressed = false);
    }

    /**
     * 处理加载结果
     * @param recycleResult 加载结果
     */
    @Override
    protected void onRecycleResult(RecycleResult<Music> recycleResult) {
        // Uses the inherited mHandler. Unlike the album tab, it neither posts a FocusEvent on an
        // empty result nor moves focus to row 0.
        mHandler.postDelayed(new Runnable() {  //延迟50ms后再读取适配器数量
            @Override
            public void run() {
                count = musicListAdapter.getItemCount();
                if (musicListAdapter.getItemCount() == 0) {
                    mBinding.noDataLayout.setVisibility(View.VISIBLE);
                    mBinding.countLayout.setVisibility(View.GONE);
                } else {
                    mBinding.noDataLayout.setVisibility(View.GONE);
                    mBinding.countLayout.setVisibility(View.VISIBLE);
                    // Falls back to the loaded row count when the server total is 0.
                    mBinding.total.setText(String.format("%d", mTotal == 0 ? count : mTotal));
                }
            }
        }, 50);
    }

    /**
     * 检查项目是否改变
     * @param oldItem 旧项目
     * @param newItem 新项目
     * @return 是否改变
     */
    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    /**
     * 获取项目键
     * @param item 音乐项
     * @return 项目键
     */
    @Override
    protected Long getItemKey(Music item) {
        // getId already returns the key type, so no cast is needed.
        return item.getId();
    }

    /**
     * 获取最新列表
     * @return 音乐列表
     */
    @Override
    protected List<Music> onNewList() {
        // Resetting to 0 means a later onLoadMore(0) returns an empty page instead of fetching the
        // first 100 tracks again.
        lastOffset = 0;
        return loadMoreYearMusic(0);
    }

    @Override
    protected List<Music> onLoadMore(int offset) {
        // An offset equal to lastOffset returns an empty list without a server call. For example,
        // after onNewList a load at offset 0 yields nothing, while offset 100 asks for up to 100
        // tracks starting there.
        if (offset == lastOffset) {
            return new ArrayList<>();
        }
        return loadMoreYearMusic(offset);
    }

    private List<Music> loadMoreYearMusic(int offset) {
        ListResult<Music> listResult = MusicManager.getInstance().loadMoreYearTrackList(mYearId, offset, 100, mSort);
        List<Music> musicList = listResult.getList();
        mTotal = listResult.getTotal();
        return musicList;
    }

    /**
     * 状态改变事件处理
     * @param musicState 音乐状态
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is first stored in MusicManager; then the adapter marks the playing track in
        // the visible list.
        MusicManager.getInstance().setMusicState(musicState);
        musicListAdapter.setPlayingMusic(musicState, mBinding.childList, musicState.getPlayingMusic());
    }

    /**
     * 项目点击事件
     * @param v 视图
     * @param items 音乐项列表
     * @param position 位置
     */
    @Override
    public void onItemClick(View v, List<Music> items, int position) {
        // Starts playback of the year from the clicked track, with shuffle off.
        play(items.get(position));
    }

    /**
     * 播放音乐
     * @param music 音乐
     */
    private void play(Music music) {
        play(music, false);
    }
    /**
     * 播放音乐
     * @param shufflePlay 是否随机播放
     */
    private void play(boolean shufflePlay) {
        play(null, shufflePlay);
    }

    /**
     * A null track keeps the default helper, and a given track seeds the helper with it. The
     * list's mSort is applied, mode "2" is chosen for shuffle and "3" otherwise, and then playYear
     * starts the year.
     */
    private void play(Music music, boolean shufflePlay) {
        PlayHelper playHelper = PlayHelper.helper();
        if (music != null) {
            playHelper = PlayHelper.helper(music);
        }
        playHelper.sort(mSort).setPlayMode(shufflePlay ? "2" : "3").playYear(mYearId);
    }

    /**
     * 项目长按事件
     * @param view 视图
     * @param items 音乐项列表
     * @param position 位置
     * @return 是否消费事件
     */
    @Override
    public boolean onItemLongClick(View view, List<Music> items, int position) {
        Music music = items.get(position);
        // The same source string is used here, for the menu key and for the menu button.
        BottomTrackDialog bottomTrackDialog = new BottomTrackDialog(getLifecycleActivity(), getDevice(), music, "home_years_song");
        bottomTrackDialog.show();
        return true;
    }

    /**
     * 项目按键事件
     * @param view 视图
     * @param keyCode 按键码
     * @param keyEvent 按键事件
     * @param list 音乐项列表
     * @param position 位置
     * @return 是否消费事件
     */
    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, List<Music> list, int position) {
        // Only the MENU key-down opens the dialog; every other key event returns false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            Music music = list.get(position);
            BottomTrackDialog bottomTrackDialog = new BottomTrackDialog(getLifecycleActivity(), getDevice(), music, "home_years_song");
            bottomTrackDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 单歌曲删除事件
     * @param music 要删除的音乐
     */
    @MusicView
    public void onSingleSongRemoved(Music music) {
        // The total drops by one before the row is deleted. The label is clamped at 0, so if
        // mTotal was already 0 it becomes -1 but 0 is displayed.
        mTotal--;
        musicListAdapter.deleteAudio(music);
        mBinding.total.setText(String.format("%d", Math.max(mTotal, 0)));
    }


    /**
     * 音乐收藏状态改变事件
     * @param audioInfo 音乐项
     */
    @MusicView
    public void onFavorMusic(Music audioInfo) {
        // Passes the changed track to the adapter together with the list view.
        musicListAdapter.updateAudio(audioInfo, mBinding.childList);
    }

    /**
     * 年份详情歌曲排序改变事件
     * @param sort 排序方式
     */
    @MusicView
    public void onYearDetailTrackSort(int sort) {
        // Unlike the album tab, the new sort applies even when the list is empty, and mIsRestData
        // is left unchanged.
        mSort = sort;
        isAddBottomSpace = true;
        reloadData();
    }

    /**
     * 菜单项点击事件
     * @param view 视图
     * @param items 音乐项列表
     * @param position 位置
     */
    @Override
    public void onItemMenuClick(View view, List<Music> items, int position) {
        Music audioInfo = items.get(position);
        BottomTrackDialog bottomTrackDialog = new BottomTrackDialog(getLifecycleActivity(), getDevice(), audioInfo, "home_years_song");
        bottomTrackDialog.show();
    }

    /**
     * 收藏项点击事件
     * @param view 视图
     * @param items 音乐项列表
     * @param position 位置
     */
    @Override
    public void onItemFavorClick(View view, List<Music> items, int position) {
        Music audioInfo = items.get(position);
        // Requests the opposite of the track's current favourite state through the async manager.
        MusicManager.getAsync().favor(audioInfo, !audioInfo.isFavor());
    }

    /**
     * 启动时注册EventBus
     */
    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because onStart runs on every return to view, while unregistering
        // happens only in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 销毁时取消EventBus注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the inherited bottom-space flag and the static count for the next instance.
        isAddBottomSpace = false;
        count = 0;
    }

    /**
     * 重置数据事件
     * @param resetDataEvent 重置数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetDataEvent resetDataEvent) {
        // Position 1 addresses this track tab; the reload happens only when rows are present.
        if (resetDataEvent.getPosition() == 1 && musicListAdapter.getItemCount() > 0) {
            isAddBottomSpace = true;
            mIsRestData = resetDataEvent.isRest();
            reloadData();
        }
    }

    /**
     * 项目焦点变化事件
     * @param v 视图
     * @param hasFocus 是否获得焦点
     * @param items 音乐项列表
     * @param position 位置
     */
    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<Music> items, int position) {
        if (hasFocus) {
            // Zero-based position, so the counter shows position + 1.
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();
        }
    }

    /**
     * 显示菜单提示
     */
    private void showMenuTips(){
        if (!showTips){
            // Uses its own tips key, separate from the one used by the album tab.
            new TipsDialog.Builder(getLifecycleActivity(), "show_year_track_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build().show();
            showTips = true;
        }
    }

    /**
     * 点击事件
     * @param v 视图
     */
    @Override
    public void onClick(View v) {

    }
}
