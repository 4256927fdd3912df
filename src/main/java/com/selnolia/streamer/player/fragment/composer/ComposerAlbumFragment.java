/*
 * Shows a composer's albums in a vertical list, loading pages of 100 from MusicManager in the
 * selected sort order. Full loads and paging both call loadMoreComposerAlbum, which also records
 * the reported total for the count label. Each result schedules a delayed UI update that toggles
 * the empty and count views and may focus the first item. Clicks open album details, while a long
 * click or the menu key opens a bottom dialog. A sort change or ResetDataEvent rebuilds the list
 * through reloadData, and EventBus registration spans onStart to onDestroy.
 */
package com.selnolia.streamer.player.fragment.composer;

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
import com.selnolia.streamer.player.activity.child.ComposerDetailActivity;
import com.selnolia.streamer.player.adapter.album.ComposerAlbumTvAdapter;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.dialog.BottomComposerAlbumDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.artist.BaseArtistDetailChildFragment;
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
 * 作曲家详单专辑列表
 */
public class ComposerAlbumFragment extends BaseArtistDetailChildFragment<AlbumInfo>
        implements BaseRecyclerAdapter.OnItemFocusChangeListener<AlbumInfo> {
    /**
     * The composer and tag are stored both in fields and in the arguments, so onCreate can restore
     * them. The view pager is kept only as a field.
     */
    private static final String KEY_COMPOSER = "composer";
    private static final String KEY_TAG = "fragment_tag";
    private ArtistInfo mComposer;
    private ComposerAlbumTvAdapter mAlbumTvAdapter;
    private String mFragmentTag = "";
    /**
     * When true, the delayed UI update does not move focus to the first item. It is set by a sort
     * change and by ResetDataEvent.
     */
    private boolean mIsRestData = false;
    private NoSlideViewPager mViewPager;
    /**
     * Static, so it is shared by every instance. It holds the adapter count after the latest
     * result and is reset to 0 in onDestroy.
     */
    public static int count;
    /**
     * Sent with every page request. It is overwritten by onComposerDetailAlbumSort.
     */
    private int composerAlbumSort = 0;
    /**
     * Limits the menu tips dialog to one showing per fragment instance.
     */
    private boolean showTips = false;

    public static ComposerAlbumFragment newInstance(ArtistInfo composer, NoSlideViewPager noSlideViewPager, String fragmentTag) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_COMPOSER, composer);
        args.putString(KEY_TAG, fragmentTag);
        ComposerAlbumFragment fragment = new ComposerAlbumFragment();
        fragment.setArtist(composer);
        fragment.setFragmentTag(fragmentTag);
        fragment.setViewPager(noSlideViewPager);
        fragment.setArguments(args);
        return fragment;
    }

    public ComposerAlbumFragment() {
    }

    public void setViewPager(NoSlideViewPager noSlideViewPager) {
        mViewPager = noSlideViewPager;
    }

    private void setArtist(ArtistInfo artist) {
        this.mComposer = artist;
    }

    public void setFragmentTag(String fragmentTag) {
        this.mFragmentTag = fragmentTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mComposer = (ArtistInfo) getArguments().getSerializable(KEY_COMPOSER);
            mFragmentTag = getArguments().getString(KEY_TAG);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected BaseRecyclerAdapter<AlbumInfo, ?> createAdapter() {
        // Kept in a typed field for item counts and updateAlbum. The focus listener drives the
        // position label.
        mAlbumTvAdapter = new ComposerAlbumTvAdapter(getContext(), getDevice());
        mAlbumTvAdapter.setOnItemFocusChangeListener(this);
        return mAlbumTvAdapter;
    }

    @Override
    protected void initView() {
        // Read from the saved setting each time initView runs, and reloadData calls initView
        // again.
        composerAlbumSort = SelnoliaMusic.getComposerDetailAlbumSort(getContext());
        ListLayoutManager listLayoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.childList.setSpacingWithMargins(10, 0);
        mBinding.childList.setLayoutManager(listLayoutManager);
        // Any focus gained inside the list clears ComposerDetailActivity.isBackPressed.
        mBinding.childList.setGainFocusListener((oldFocus, newFocus) -> {
            ComposerDetailActivity.isBackPressed = false;
        });
    }


    @Override
    protected void onRecycleResult(RecycleResult<AlbumInfo> result) {
        // Runs 50 ms later on mHandler, and reads the adapter's count at that moment rather than
        // the result's list.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count = mAlbumTvAdapter.getItemCount();
                //无数据处理
                if (mAlbumTvAdapter.getItemCount() == 0) {
                    mBinding.noDataLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new FocusEvent());
                    mBinding.countLayout.setVisibility(View.GONE);
                } else {
                    mBinding.noDataLayout.setVisibility(View.GONE);
                    mBinding.countLayout.setVisibility(View.VISIBLE);
                    // Prefers the reported total and falls back to the loaded count. For example,
                    // a total of 0 with 12 loaded albums shows "12".
                    mBinding.total.setText(String.format("%d", mTotal == 0 ? mAlbumTvAdapter.getItemCount() : mTotal));
                    //数据变化后聚焦第一项
                    if (!mIsRestData) {
                        TvRecyclerViewUtils.setFocusView(mBinding.childList, 0);
                    }
                }
            }
        }, 50);

    }

    @Override
    protected boolean onItemChanged(AlbumInfo oldData, AlbumInfo newData) {
        // An item counts as changed whenever AlbumInfo.equals reports a difference.
        return !Objects.equals(oldData, newData);
    }

    @Override
    protected Long getItemKey(AlbumInfo data) {
        // The album id, widened to Long, identifies an item across reloads.
        return (long) data.getId();
    }

    @Override
    protected List<AlbumInfo> onNewList() {
        // A full load is the first page, at offset 0.
        return loadMoreComposerAlbum(0);
    }

    @Override
    protected List<AlbumInfo> onLoadMore(int pageOffset) {
        return loadMoreComposerAlbum(pageOffset);
    }

    private List<AlbumInfo> loadMoreComposerAlbum(int offset) {
        // Requests 100 albums starting at offset. Every page overwrites mTotal with the total the
        // result reports, and mComposer must already be set.
        ListResult<AlbumInfo> albums = MusicManager.getInstance().loadMoreComposerAlbum(mComposer.getId(), offset, 100, composerAlbumSort);
        List<AlbumInfo> albumInfoList = albums.getList();
        mTotal = albums.getTotal();
        return albumInfoList;
    }

    @Override
    public void onItemClick(View view, List<AlbumInfo> list, int i) {
        AlbumInfo albumInfo = list.get(i);
        // Passes the album, the composer and the fromTag "composer_album" to AlbumDetailActivity.
        Intent intent = new Intent(getLifecycleActivity(), AlbumDetailActivity.class);
        intent.putExtra("album", albumInfo);
        intent.putExtra("composer", mComposer);
        intent.putExtra("fromTag", "composer_album");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, List<AlbumInfo> list, int i) {
        AlbumInfo albumInfo = list.get(i);
        BottomComposerAlbumDialog dialog = new BottomComposerAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo, mComposer);
        dialog.show();
        return true;
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, List<AlbumInfo> list, int i) {
        // Only the ACTION_DOWN of the menu key opens the dialog and consumes the event. All other
        // keys and actions fall through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AlbumInfo albumInfo = list.get(i);
            BottomComposerAlbumDialog dialog = new BottomComposerAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo, mComposer);
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Updates one album in place without reloading the list.
     */
    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        mAlbumTvAdapter.updateAlbum(albumInfo, mBinding.childList);
    }

    @MusicView
    public void onComposerDetailAlbumSort(int sort) {
        composerAlbumSort = sort;
        // The existing decoration is reused by the rebuild, and mIsRestData stops the delayed
        // update from focusing the first item.
        isAddBottomSpace = true;
        mIsRestData = true;
        reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        count = 0;
        // Balances the register call in onStart, where isRegistered prevents a second registration
        // on repeated starts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetDataEvent event) {
        // Reacts only to position 0 and only when albums are already loaded. The event's isRest
        // value decides whether focus later jumps to the first item.
        if (event.getPosition() == 0 && mAlbumTvAdapter.getItemCount() > 0) {
            isAddBottomSpace = true;
            mIsRestData = event.isRest();
            reloadData();
        }
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<AlbumInfo> list, int i) {
        if (hasFocus) {
            // The label is 1-based, so focus on index 4 shows "5".
            mBinding.count.setText(String.format("%d", i + 1));
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            // Uses the tips key "show_composer_album_tips_count" and the fragment's lifecycle, and
            // sets showTips so later focus changes skip it.
            new TipsDialog.Builder(getLifecycleActivity(), "show_composer_album_tips_count", getLifecycle()).setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
            showTips = true;
        }

    }
}
