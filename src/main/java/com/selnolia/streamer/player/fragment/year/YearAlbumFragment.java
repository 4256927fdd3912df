/*
 * Shows the albums released in one year as a vertical list inside the year detail screen. The year
 * id and a source tag arrive through the arguments Bundle. onNewList and onLoadMore both fetch up
 * to 100 albums per call through MusicManager with the current sort, and each call refreshes
 * mTotal. After a load, onRecycleResult waits 50 ms, then switches between the empty and count
 * views and may focus the first row. Sort changes and ResetDataEvent posts with position 0 reload
 * the list, and mIsRestData decides whether that reload moves focus back to row 0.
 */
package com.selnolia.streamer.player.fragment.year;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.AlbumDetailActivity;
import com.selnolia.streamer.player.activity.child.YearDetailActivity;
import com.selnolia.streamer.player.adapter.album.AlbumTvAdapter;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.dialog.BottomAlbumDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.artist.BaseArtistDetailChildFragment;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class YearAlbumFragment extends BaseArtistDetailChildFragment<AlbumInfo> implements BaseRecyclerAdapter.OnItemFocusChangeListener<AlbumInfo> {
    private static final String YEAR_ID = "year_id";
    private static final String KEY_TAG = "fragment_tag";
    private static final String KEY_SORT = "sort";
    /**
     * Static, so it holds the album count from the most recent load of any instance and can be
     * read without a fragment reference; it is written after each load and cleared to 0 in
     * onDestroy.
     */
    public static int count;
    private int mYearId;
    /**
     * Sent to AlbumDetailActivity as fromTag; set in newInstance and read again from the arguments
     * in onCreate.
     */
    private String mFragmentTag = "";
    /**
     * Sort code passed to loadMoreYearAlbumList; loaded from saved settings in initView and
     * replaced by onYearDetailAlbumSort.
     */
    private int mSort = 0;
    private AlbumTvAdapter mAlbumTvAdapter;
    private boolean mIsRestData = false;  //为true时，加载完成后不把焦点重置到第一项
    /**
     * Makes sure the menu-key tips dialog is built at most once per fragment instance, on the
     * first item that gains focus.
     */
    private boolean showTips = false;

    public YearAlbumFragment() {

    }

    public static YearAlbumFragment newInstance(int yearId, String fragmentTag) {
        Bundle args = new Bundle();
        args.putInt(YEAR_ID, yearId);
        args.putString(KEY_TAG, fragmentTag);
        YearAlbumFragment fragment = new YearAlbumFragment();
        // The tag is stored both on the field and in the Bundle; onCreate reads the Bundle copy
        // back, which is the copy that survives when the system recreates the fragment.
        fragment.setFragmentTag(fragmentTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置Fragment标签
     * @param fragmentTag 标签
     */
    public void setFragmentTag(String fragmentTag) {
        this.mFragmentTag = fragmentTag;
    }

    /**
     * Fragment 创建
     * @param savedInstanceState 保存实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mYearId stays 0 and the tag keeps its current value.
        if (getArguments() != null) {
            mYearId = getArguments().getInt(YEAR_ID);
            mFragmentTag = getArguments().getString(KEY_TAG);
        }
    }

    /**
     * 创建适配器
     * @return 专辑适配器
     */
    @Override
    protected BaseRecyclerAdapter<AlbumInfo, ?> createAdapter() {
        mAlbumTvAdapter = new AlbumTvAdapter(getContext(), getDevice());
        // The fragment receives focus changes so it can update the position counter and show the
        // tips dialog.
        mAlbumTvAdapter.setOnItemFocusChangeListener(this);
        return mAlbumTvAdapter;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // The saved sort is read here so the first fetch already uses it.
        mSort = SelnoliaMusic.getYearAlbumSort(mContext);
        ListLayoutManager linearLayoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.childList.setSpacingWithMargins(10, 0);
        mBinding.childList.setLayoutManager(linearLayoutManager);
        // Any focus moving into the list clears YearDetailActivity.isBackPressed.
        mBinding.childList.setGainFocusListener((oldFocus,newFocus) -> YearDetailActivity.isBackPressed = false);
    }

    /**
     * 处理加载结果
     * @param recycleResult 加载结果
     */
    @Override
    protected void onRecycleResult(RecycleResult<AlbumInfo> recycleResult) {
        // The Runnable is posted to the main looper, so the view changes below run on the UI
        // thread whichever thread delivered the result.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {  //延迟50ms后再读取适配器数量
            @Override
            public void run() {
                count = mAlbumTvAdapter.getItemCount();
                if (mAlbumTvAdapter.getItemCount() == 0) {
                    mBinding.countLayout.setVisibility(View.GONE);
                    mBinding.noDataLayout.setVisibility(View.VISIBLE);
                    // With no rows there is nothing in the list to hold focus, so a FocusEvent is
                    // posted on the default EventBus.
                    EventBus.getDefault().post(new FocusEvent());
                } else {
                    mBinding.noDataLayout.setVisibility(View.GONE);
                    mBinding.countLayout.setVisibility(View.VISIBLE);
                    // mTotal is the server total from the last fetch; when it is 0, the loaded row
                    // count is shown instead. For example, a total of 0 with 37 loaded rows shows
                    // 37.
                    mBinding.total.setText(String.format("%d",  mTotal == 0 ? mAlbumTvAdapter.getItemCount() : mTotal));
                    // A reload started by a sort change or a reset can set mIsRestData to leave
                    // focus where it is; otherwise row 0 receives focus.
                    if (!mIsRestData) {
                        TvRecyclerViewUtils.setFocusView(mBinding.childList, 0);
                    }
                }
            }
        },50);
    }

    /**
     * 检查项目是否已改变
     * @param oldItem 旧项目
     * @param newItem 新项目
     * @return 是否改变
     */
    @Override
    protected boolean onItemChanged(AlbumInfo oldItem, AlbumInfo newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    /**
     * 获取项目键
     * @param item 项目
     * @return 项目键
     */
    @Override
    protected Long getItemKey(AlbumInfo item) {
        // The album id is widened to long to serve as the adapter key, so entries with equal ids
        // count as the same item.
        return (long) item.getId();
    }

    /**
     * 获取最新列表
     * @return 专辑列表
     */
    @Override
    protected List<AlbumInfo> onNewList() {
        // A fresh list always starts at offset 0.
        return loadMoreYearAlbum(0);
    }

    @Override
    protected List<AlbumInfo> onLoadMore(int offset) {
        return loadMoreYearAlbum(offset);
    }

    private List<AlbumInfo> loadMoreYearAlbum(int offset) {
        // Blocking call that asks for up to 100 albums starting at offset, ordered by the current
        // mSort.
        ListResult<AlbumInfo> albumByYearId = MusicManager.getInstance().loadMoreYearAlbumList(mYearId, offset, 100, mSort);
        List<AlbumInfo> list = albumByYearId.getList();
        // Every page overwrites mTotal, so it reflects the server count at the latest fetch.
        mTotal = albumByYearId.getTotal();
        return list;
    }

    /**
     * 项目点击事件
     * @param v 视图
     * @param items 项目列表
     * @param position 位置
     */
    @Override
    public void onItemClick(View v, List<AlbumInfo> items, int position) {
        // The albumId extra comes from getAlbumId, which is not the getId value used as the list
        // key.
        int albumId = items.get(position).getAlbumId();
        AlbumInfo album = items.get(position);
        Intent intent = new Intent(getLifecycleActivity(), AlbumDetailActivity.class);
        intent.putExtra("album",album);
        intent.putExtra("albumId",albumId);
        intent.putExtra("fromTag", mFragmentTag);
        startActivity(intent);
    }

    /**
     * 项目长按事件
     * @param view 视图
     * @param items 项目列表
     * @param position  位置
     * @return 是否拦截
     */
    @Override
    public boolean onItemLongClick(View view, List<AlbumInfo> items, int position) {
        AlbumInfo albumInfo = items.get(position);
        new BottomAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo).show();
        return true;
    }

    /**
     * 项目按键事件
     * @param view 视图
     * @param keyCode 按键码
     * @param keyEvent 按键事件
     * @param list 列表
     * @param position 位置
     * @return 是否消费事件
     */
    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, List<AlbumInfo> list, int position) {
        // Only the MENU key-down opens the dialog. The key-up and all other keys return false, so
        // normal navigation still works.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AlbumInfo albumInfo = list.get(position);
            new BottomAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo).show();
            return true;
        }
        return false;
    }

    /**
     * 专辑收藏状态改变事件
     * @param audioInfo 专辑
     */
    @MusicView
    public void onFavorAlbum(AlbumInfo audioInfo) {
        // Passes the changed album to the adapter together with the list view.
        mAlbumTvAdapter.updateAlbum(audioInfo, mBinding.childList);
    }

    /**
     * 年份详情专辑排序改变事件
     * @param sort 排序方式
     */
    @MusicView
    public void onYearDetailAlbumSort(int sort) {
        // Ignored while the list is empty, so mSort keeps its old value and no reload happens.
        if (mAlbumTvAdapter.getItemCount() > 0) {
            mSort = sort;
            isAddBottomSpace = true;
            // Keeps focus from jumping to row 0 when the reloaded data arrives.
            mIsRestData = true;
            reloadData();
        }
    }

    /**
     * 项目焦点改变事件
     * @param v 视图
     * @param hasFocus 是否获得焦点
     * @param items 项目列表
     * @param position 位置
     */
    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<AlbumInfo> items, int position) {
        if (hasFocus) {
            // Positions are zero-based, so the counter shows position + 1; the third row shows 3.
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();
        }
    }

    /**
     * 显示菜单提示
     */
    private void showMenuTips(){
        if (!showTips){
            // Uses its own tips key, separate from the one used by the track tab.
            new TipsDialog.Builder(getLifecycleActivity(), "show_year_album_tips_count", getLifecycle())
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

    /**
     * 启动事件
     */
    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because onStart runs each time the fragment becomes visible, while
        // unregistering happens only in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 销毁事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the inherited bottom-space flag and the static count, so a later instance starts
        // from zero.
        isAddBottomSpace = false;
        count = 0;
    }

    /**
     * 重置数据事件
     * @param resetDataEvent 重置数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetDataEvent resetDataEvent) {
        // Position 0 addresses this album tab, and the track tab reacts to position 1. An empty
        // list skips the reload.
        if (resetDataEvent.getPosition() == 0 && mAlbumTvAdapter.getItemCount() > 0) {
            isAddBottomSpace = true;
            // Taken from the event, so the sender decides whether focus stays in place after the
            // reload.
            mIsRestData = resetDataEvent.isRest();
            reloadData();
        }
    }
}
