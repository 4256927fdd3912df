/*
 * Shows one artist's albums as a vertical TV list. Pages of 100 come from MusicManager, using an
 * album sort read from SelnoliaMusic settings. A click opens AlbumDetailActivity, and a long press
 * or the Menu key opens a BottomAlbumDialog. After each load result it waits 50 ms, then switches
 * between the empty layout and the count layout, writes the total and, unless a reset reload is
 * running, puts focus on the first item. Sort changes and a ResetDataEvent for position 0 reload
 * the list, and the fragment stays registered on the default EventBus from onStart until
 * onDestroy.
 */
package com.selnolia.streamer.player.fragment.artist;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.AlbumDetailActivity;
import com.selnolia.streamer.player.activity.child.ArtistDetailActivity;
import com.selnolia.streamer.player.adapter.album.AlbumTvAdapter;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.dialog.BottomAlbumDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.NoSlideViewPager;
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

/**
 * 艺术家专辑
 */
public class ArtistAlbumFragment extends BaseArtistDetailChildFragment<AlbumInfo> implements BaseRecyclerAdapter.OnItemFocusChangeListener<AlbumInfo> {
    /**
     * Static, so every instance writes the same field; it holds the adapter size after each load
     * result and drops back to 0 in onDestroy.
     */
    public static int count;
    private AlbumTvAdapter mAlbumTvAdapter;
    /**
     * Set only through newInstance or setViewPager; it is not stored in the arguments Bundle.
     */
    private NoSlideViewPager mViewPager;
    private static final String KEY_ARTIST = "artist";
    private static final String KEY_TAG = "fragment_tag";
    private ArtistInfo mArtist;
    private String mFragmentTag = "";

    /**
     * When true, onRecycleResult leaves focus where it is instead of jumping to item 0; sort
     * changes set it, and so does ResetDataEvent.isRest().
     */
    private boolean mIsRestData = false;
    /**
     * Sort value sent with every album page request; initView reads it from settings and
     * onArtistDetailAlbumSort replaces it.
     */
    private int artistAlbumSort = 0;
    /**
     * Makes showMenuTips build its dialog at most once per fragment instance.
     */
    private boolean showTips = false;

    public ArtistAlbumFragment() {
    }

    /**
     * 创建 ArtistAlbumFragment 实例
     * @param artist 艺术家
     * @param viewPager 视图分页器
     * @param fragmentTag Fragment 标签
     * @return ArtistAlbumFragment 实例
     */
    public static ArtistAlbumFragment newInstance(ArtistInfo artist, NoSlideViewPager viewPager, String fragmentTag) {
        // The setters fill the fields for immediate use, while the Bundle lets onCreate restore
        // artist and tag when Android recreates the fragment from its arguments.
        Bundle args = new Bundle();
        args.putSerializable(KEY_ARTIST, artist);
        args.putString(KEY_TAG, fragmentTag);
        ArtistAlbumFragment fragment = new ArtistAlbumFragment();
        fragment.setArtist(artist);
        fragment.setFragmentTag(fragmentTag);
        fragment.setViewPager(viewPager);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置视图分页器
     * @param viewPager 视图分页器
     */
    public void setViewPager(NoSlideViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    /**
     * 设置艺术家信息
     * @param artist 艺术家信息
     */
    private void setArtist(ArtistInfo artist) {
        mArtist = artist;
    }

    /**
     * 设置 Fragment 标签
     * @param fragmentTag Fragment 标签
     */
    public void setFragmentTag(String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values from the arguments overwrite what the setters stored; without arguments the
        // setter values remain.
        if (getArguments() != null) {
            mArtist = (ArtistInfo) getArguments().getSerializable(KEY_ARTIST);
            mFragmentTag = getArguments().getString(KEY_TAG);

        }
    }

    @Override
    protected BaseRecyclerAdapter<AlbumInfo, ?> createAdapter() {
        // Kept in a field because onRecycleResult, onFavorAlbum and onEvent read its count or
        // update its rows.
        mAlbumTvAdapter = new AlbumTvAdapter(getContext(), getDevice());
        mAlbumTvAdapter.setOnItemFocusChangeListener(this);
        return mAlbumTvAdapter;
    }

    @Override
    protected void initView() {
        // The saved sort is what loadMoreArtistAlbum sends with each page.
        artistAlbumSort = SelnoliaMusic.getArtistDetailAlbumSort(getContext());
        ListLayoutManager layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.childList.setSpacingWithMargins(10, 0);
        mBinding.childList.setLayoutManager(layoutManager);
        // Any focus gained inside the list clears ArtistDetailActivity.isBackPressed.
        mBinding.childList.setGainFocusListener((oldFocus, newFocus) -> ArtistDetailActivity.isBackPressed = false);

    }

    @Override
    protected void onRecycleResult(RecycleResult<AlbumInfo> result) {
        // The view update runs 50 ms later on mHandler and reads the adapter count at that moment,
        // not at the moment of the callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count = mAlbumTvAdapter.getItemCount();
                if (mAlbumTvAdapter.getItemCount() == 0) {
                    mBinding.noDataLayout.setVisibility(View.VISIBLE);
                    // Only the empty case posts a FocusEvent, since no list item is there to take
                    // focus.
                    EventBus.getDefault().post(new FocusEvent());
                    mBinding.countLayout.setVisibility(View.GONE);
                } else {
                    mBinding.noDataLayout.setVisibility(View.GONE);
                    mBinding.countLayout.setVisibility(View.VISIBLE);
                    // mTotal is the total from the last ListResult; when it is 0 the label falls
                    // back to the loaded count, so 0 with 37 items loaded shows 37.
                    mBinding.total.setText(String.format("%d", mTotal == 0 ? mAlbumTvAdapter.getItemCount() : mTotal));
                    if (!mIsRestData) {
                        // Skipped during a reset reload, so this code does not pull focus back to
                        // the top.
                        TvRecyclerViewUtils.setFocusView(mBinding.childList, 0);
                    }
                }
            }
        }, 50);

    }

    @Override
    protected boolean onItemChanged(AlbumInfo t1, AlbumInfo t2) {
        // Objects.equals also copes with null entries and otherwise relies on AlbumInfo.equals.
        return !Objects.equals(t1, t2);
    }

    @Override
    protected Long getItemKey(AlbumInfo albumInfo) {
        // The album id, cast to long, is the row key, so two albums with the same id share one
        // key.
        return (long) albumInfo.getId();
    }

    @Override
    protected List<AlbumInfo> onNewList() {
        // A new list starts at offset 0. Both paths go through loadMoreArtistAlbum, so page size
        // and sort always match.
        return loadMoreArtistAlbum(0);
    }

    @Override
    protected List<AlbumInfo> onLoadMore(int offset) {
        return loadMoreArtistAlbum(offset);
    }

    private List<AlbumInfo> loadMoreArtistAlbum(int offset) {
        // Fetches 100 albums from offset, for example offset 100 gives items 101 to 200. Each page
        // overwrites mTotal with the reported total, and mArtist must be set.
        ListResult<AlbumInfo> result = MusicManager.getInstance().loadMoreArtistAlbums(mArtist.getId(), offset, 100, artistAlbumSort);
        List<AlbumInfo> list = result.getList();
        mTotal = result.getTotal();
        return list;
    }

    @Override
    public void onItemClick(View view, List<AlbumInfo> data, int position) {
        // The album, the artist and the "artist_album" source tag go to the detail screen.
        AlbumInfo albumInfo = data.get(position);
        Intent i = new Intent(getLifecycleActivity(), AlbumDetailActivity.class);
        i.putExtra("album", albumInfo);
        i.putExtra("artist", mArtist);
        i.putExtra("fromTag", "artist_album");
        startActivity(i);
    }

    /**
     * 处理弹框
     * @param view 视图
     * @param data 数据
     * @param position  位置
     * @return  true
     */
    @Override
    public boolean onItemLongClick(View view, List<AlbumInfo> data, int position) {
        AlbumInfo albumInfo = data.get(position);
        // Returning true consumes the long press, so no click follows it.
        new BottomAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo, mArtist).show();
        return true;
}

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<AlbumInfo> data,
                             int position) {
        // 吃掉 Menu 按键
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AlbumInfo albumInfo = data.get(position);
            new BottomAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo, mArtist).show();
            return true;
        }
        // Other keys return false so normal key handling goes on.
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        // Updates the changed album's row in place without reloading.
        mAlbumTvAdapter.updateAlbum(albumInfo, mBinding.childList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        count = 0;
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @MusicView
    public void onArtistDetailAlbumSort(int artistDetailAlbumSort) {
        artistAlbumSort = artistDetailAlbumSort;
        // A sort change reloads even when the list is empty and always keeps focus where it is.
        isAddBottomSpace = true;
        mIsRestData = true;
        reloadData();
    }



    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check is needed because onStart can run again, and EventBus throws if
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetDataEvent event){
        // Position 0 selects this album list; an empty list ignores the event.
        if(event.getPosition() == 0) {
            if (mAlbumTvAdapter.getItemCount() > 0) {
                isAddBottomSpace = true;
                mIsRestData = event.isRest();
                reloadData();
            }
        }
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus, List<AlbumInfo> data, int position) {
        if (hasFocus) {
            // One-based index next to the total, so focus on position 4 shows 5.
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();

        }
    }

    private void showMenuTips(){
        if (!showTips){
            // The flag only stops repeats within this instance; the key string goes to the builder
            // unchanged.
            new TipsDialog.Builder(getLifecycleActivity(), "show_artist_album_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
            showTips = true;
        }
    }


}
