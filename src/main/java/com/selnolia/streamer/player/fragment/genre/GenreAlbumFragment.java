/*
 * Shows the albums of one genre as a vertical TV list, fetched from MusicManager in pages of 100
 * in a stored sort order, and opens AlbumDetailActivity for the clicked album. Both onNewList and
 * onLoadMore go through loadMoreGenreAlbum, which also records the server total in mTotal.
 * onRecycleResult applies the result 50 ms later on mHandler: an empty list shows the no-data
 * layout and posts a FocusEvent. Otherwise the total is shown and, unless mIsRestData is set,
 * focus moves to the first row. EventBus is registered in onStart and unregistered in onDestroy so
 * ResetDataEvent with position 0 can trigger a reload.
 */
package com.selnolia.streamer.player.fragment.genre;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.AlbumDetailActivity;
import com.selnolia.streamer.player.activity.child.GenreNewDetailActivity;
import com.selnolia.streamer.player.adapter.album.AlbumGenreTvAdapter;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.dialog.BottomAlbumDialog;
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
 * Receives focus changes from its adapter, which createAdapter wires to this instance.
 */
public class GenreAlbumFragment extends BaseArtistDetailChildFragment<AlbumInfo> implements BaseRecyclerAdapter.OnItemFocusChangeListener<AlbumInfo> {

    private static final String KEY_TAG = "fragment_tag";
    private String mFragmentTag = "";
    private NoSlideViewPager mViewPager;
    /**
     * Static and shared by every instance; set to the adapter's row count after each result and
     * reset to 0 in onDestroy.
     */
    public static int count = 0;
    /**
     * When true, a finished load leaves focus where it is instead of moving it to the first row;
     * set by a sort change or by a reset event's flag.
     */
    private boolean mIsRestData = false;
    /**
     * Loaded from the stored setting in initView, replaced by onGenreDetailAlbumSort, and sent
     * with every album query.
     */
    private int genreAlbumSort = 0;
    private AlbumGenreTvAdapter mAlbumTvAdapter;
    private static final String GENREID = "GenreId";
    private long mGenreId;
    private boolean showTips = false;

    /**
     * The genre id and tag go into the arguments so onCreate can restore them; the view pager is
     * only set on the field.
     */
    public static GenreAlbumFragment newInstance(long genreId, NoSlideViewPager viewPager, String tag) {

        Bundle bundle = new Bundle();
        bundle.putLong(GENREID, genreId);
        bundle.putString(KEY_TAG, tag);
        GenreAlbumFragment fragment = new GenreAlbumFragment();
        fragment.setFragmentTag(tag);
        fragment.setViewPager(viewPager);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void setViewPager(NoSlideViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    public void setFragmentTag(String mFragmentTag) {
        this.mFragmentTag = mFragmentTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent.
            mGenreId = getArguments().getLong(GENREID);
            mFragmentTag = getArguments().getString(KEY_TAG);
            Log.d("", "流派的数据 mGenreId========" + mGenreId);
        }
    }

    @Override
    protected BaseRecyclerAdapter<AlbumInfo, ?> createAdapter() {
        mAlbumTvAdapter = new AlbumGenreTvAdapter(getContext());
        mAlbumTvAdapter.setOnItemFocusChangeListener(this);
        return mAlbumTvAdapter;
    }

    @Override
    protected void initView() {
        genreAlbumSort = SelnoliaMusic.getGenreAlbumSort(getContext());
        ListLayoutManager linearLayoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.childList.setSpacingWithMargins(10, 0);
        mBinding.childList.setLayoutManager(linearLayoutManager);
        mBinding.childList.setGainFocusListener((oldFocus, newFocus) -> {
            GenreNewDetailActivity.isBackPressed = false;
        });
    }

    @Override
    protected void onRecycleResult(RecycleResult<AlbumInfo> result) {
        // The view updates run on mHandler 50 ms after the result arrives, so they read the
        // adapter count as it is at that moment, not when the result came in.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count = mAlbumTvAdapter.getItemCount();
                if (mAlbumTvAdapter.getItemCount() == 0) {
                    mBinding.countLayout.setVisibility(View.GONE);
                    mBinding.noDataLayout.setVisibility(View.VISIBLE);
                    // Posts a FocusEvent on the default EventBus when the genre has no albums.
                    EventBus.getDefault().post(new FocusEvent());
                } else {
                    mBinding.noDataLayout.setVisibility(View.GONE);
                    mBinding.countLayout.setVisibility(View.VISIBLE);
                    // A total of 0 falls back to the rows held; e.g. total 0 with 40 loaded shows
                    // 40.
                    mBinding.total.setText(String.format("%d", mTotal == 0 ? mAlbumTvAdapter.getItemCount() : mTotal));
                    if (mIsRestData == false) {
                        // Only a plain load pulls focus to row 0; after a sort change or a reset
                        // event with the flag set, focus is left where it is.
                        TvRecyclerViewUtils.setFocusView(mBinding.childList, 0);
                    }
                }
            }
        }, 50);

    }

    @Override
    protected boolean onItemChanged(AlbumInfo o, AlbumInfo n) {
        return !Objects.equals(o, n);
    }

    @Override
    protected Long getItemKey(AlbumInfo item) {
        return Long.valueOf(item.getId());
    }

    @Override
    protected List<AlbumInfo> onNewList() {
        return loadMoreGenreAlbum(0);
    }

    @Override
    protected List<AlbumInfo> onLoadMore(int offset) {
        return loadMoreGenreAlbum(offset);
    }

    private List<AlbumInfo> loadMoreGenreAlbum(int offset) {
        // Pages hold 100 albums from offset, e.g. offset 200 returns albums 201 to 300; each call
        // overwrites mTotal with the latest page's total.
        ListResult<AlbumInfo> listResult = MusicManager.getInstance().laodMoreGenreAlbum(mGenreId, offset, 100, genreAlbumSort);
        List<AlbumInfo> list = listResult.getList();
        mTotal = listResult.getTotal();
        return list;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onItemClick(View view, List<AlbumInfo> data, int position) {
        long aLong = data.get(position).getId();
        AlbumInfo albumInfo = data.get(position);
        // The detail screen receives the whole album, its id, the genre id and the source tag
        // "genre_album".
        Intent intent = new Intent(getLifecycleActivity(), AlbumDetailActivity.class);
        intent.putExtra("album", albumInfo);
        intent.putExtra("genreId", mGenreId);
        intent.putExtra("albumId", aLong);
        intent.putExtra("fromTag", "genre_album");

        startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(View view, List<AlbumInfo> data, int position) {
        AlbumInfo albumInfo = data.get(position);
        // Long press and the MENU key open the same album dialog.
        new BottomAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo).show();
        return true;
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<AlbumInfo> data, int position) {
        // Only the key-down of MENU is consumed; other keys return false so list navigation
        // continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AlbumInfo albumInfo = data.get(position);
            new BottomAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo).show();
            return true;
        }
        return false;
    }

    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        // Refreshes the row of the album whose favourite state changed.
        mAlbumTvAdapter.updateAlbum(albumInfo, mBinding.childList);
    }

    @MusicView
    public void onGenreDetailAlbumSort(int sortS) {
        genreAlbumSort = sortS;
        isAddBottomSpace = true;
        // Set before reloading so the new sort does not move focus back to the first row.
        mIsRestData = true;
        reloadData();
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<AlbumInfo> data, int position) {
        if (hasFocus) {
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();
        }
    }

    private void showMenuTips() {
        // Per-instance guard so the tips dialog is built at most once for this fragment.
        if (!showTips) {

            new TipsDialog.Builder(getLifecycleActivity(), "show_genre_album_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build()
                    .show();

            showTips = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static count so it does not keep this fragment's row count.
        count = 0;
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(ResetDataEvent event){
        // Position 0 selects this list; ComposerMusicFragment reacts to position 1. An empty list
        // is not reloaded.
        if (event.getPosition() == 0) {
            if (mAlbumTvAdapter.getItemCount() > 0) {
                isAddBottomSpace = true;
                mIsRestData = event.isRest();
                reloadData();
            }
        }
    }

}
