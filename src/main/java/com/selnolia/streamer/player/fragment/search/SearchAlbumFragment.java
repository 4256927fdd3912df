/*
 * Album search results in a grid, filled from MusicManager.searchAlbum in pages of 50. The base
 * class's tasks drive the loading, and this class supplies the query, paging, diff key and
 * equality. Each result hides the progress bar, posts the album count on EventBus, toggles the
 * empty view and highlights the query. Clicks open the album detail screen. A long press, the item
 * menu callback or a MENU key press opens BottomAlbumDialog. The favor callback flips an album's
 * favor state through the async manager. A SearchFocusEvent with position 2 pulls focus into this
 * list.
 */
package com.selnolia.streamer.player.fragment.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.SearchActivity;
import com.selnolia.streamer.player.activity.child.AlbumDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.album.AlbumGridTvAdapter;
import com.selnolia.streamer.player.bean.EventType;
import com.selnolia.streamer.player.bean.SearchFocusEvent;
import com.selnolia.streamer.player.dialog.BottomAlbumDialog;
import com.selnolia.view.tv_recyclerview.widget.V7GridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.match.MatchOptional;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class SearchAlbumFragment extends BaseSearchFragment<AlbumInfo> implements BaseMusicAdapter.OnItemMenuListener<AlbumInfo>, BaseRecyclerAdapter.OnItemKeyListener<AlbumInfo>{
    /**
     * Set after the first tips dialog, so it is shown at most once per fragment instance.
     */
    private boolean showTips = false;
    private AlbumGridTvAdapter albumGridAdapter;

    public static SearchAlbumFragment newInstance() {
        return new SearchAlbumFragment();
    }


    @Override
    protected BaseRecyclerAdapter<AlbumInfo, ?> createAdapter() {
        // The base class also registers click, long-click and focus listeners on this adapter
        // after it is returned.
        albumGridAdapter = new AlbumGridTvAdapter(getContext());
        albumGridAdapter.setOnItemMenuListener(this);
        albumGridAdapter.setOnItemKeyListener(this);
        albumGridAdapter.setOnItemFocusChangeListener(this);
        return albumGridAdapter;
    }

    @Override
    protected void initView() {
        mBinding.resultList.setSmoothScrollBy(true);
        // Built and set here because initView runs before the adapter is created and attached.
        V7GridLayoutManager layoutManager = new V7GridLayoutManager(getContext(), 4, 1, false);
        mBinding.resultList.setSpacingWithMargins(60, 28);
        setListLayoutManager(layoutManager);
        mBinding.resultList.setGainFocusListener((view, direction) -> {
            // Any focus gained by the list clears the shared back-pressed flag on SearchActivity.
            SearchActivity.isBackPressed = false;
        });

        //请求焦点到列表
        LiveEventBus.get(SearchFocusEvent.class).observe(this, focusEvent -> {
            // Position 2 selects this album list; the artist fragment reacts to 1.
            if (focusEvent.getPosition() == 2) {
                delayRequestFocusList();
            }
        });
    }

    @Override
    protected void onRecycleResult(RecycleResult<AlbumInfo> recycleResult) {
        // A queued show message is removed before the hide, so a late show cannot bring the
        // progress bar back after the results are in.
        mHandler.removeMessages(SHOW_LOAD_PROGRESS);
        mHandler.sendEmptyMessage(LOAD_DATA_SUC);
        int itemCount = mAdapter.getItemCount();
        // The count covers all items in the adapter, including appended pages, not only the latest
        // page.
        EventBus.getDefault().post(new EventType("refreshAlbumCount", itemCount));
        mBinding.noResult.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        albumGridAdapter.setHighLight(searchName);
    }

    @Override
    protected boolean onItemChanged(AlbumInfo oldItem, AlbumInfo newItem) {
        // Relies on AlbumInfo.equals; an equal key with unequal content counts as changed.
        return !Objects.equals(oldItem, newItem);
    }

    @NonNull
    @Override
    protected Long getItemKey(AlbumInfo item) {
        // The id is widened to long and boxed, so keys compare as Long objects.
        return (long) item.getId();
    }

    @Nullable
    @Override
    protected List<AlbumInfo> onNewList() {
        // The progress bar is shown before the empty check, so it also flashes for an empty query
        // until onRecycleResult hides it.
        mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
        if (searchName.equals("")) {
            // An empty query skips the search and clears the list, which shows the empty view.
            return Collections.emptyList();
        }
        return loadMoreSearchAlbumList(searchName, 0);
    }

    @Nullable
    @Override
    protected List<AlbumInfo> onLoadMore(int position) {
        // position is the current item count, so after 50 items the next request starts at 50.
        return loadMoreSearchAlbumList(searchName, position);
    }

    private List<AlbumInfo> loadMoreSearchAlbumList(String search, int start) {
        // Requests 50 items from start and unwraps each match to its AlbumInfo.
        List<MatchOptional<AlbumInfo>> albumList = MusicManager.getInstance().searchAlbum(search, start, 50).getList();
        List<AlbumInfo> list = new ArrayList<>();
        for (MatchOptional<AlbumInfo> albumInfo : albumList) {
            list.add(albumInfo.getResult());
        }
        return list;
    }

    @Override
    protected void startSearchData() {
        // A new query reruns the full filter task.
        reload();
    }

    @Override
    public void onItemClick(View itemView, @NonNull List<AlbumInfo> list, int position) {
        final AlbumInfo musicAlbum = list.get(position);
        Intent intent = new Intent(getLifecycleActivity(), AlbumDetailActivity.class);
        // The detail screen receives the album under "album" and its origin under "fromTag".
        intent.putExtra("album", musicAlbum);
        intent.putExtra("fromTag", "search_albums");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, @NonNull List<AlbumInfo> list, int position) {
        AlbumInfo albumInfo = list.get(position);
        new BottomAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo).show();
        return true;
    }

    @Override
    public void onItemMenuClick(View view, @NonNull List<AlbumInfo> list, int position) {
        AlbumInfo albumInfo = list.get(position);
        new BottomAlbumDialog(getLifecycleActivity(), getDevice(), albumInfo).show();
    }

    @Override
    public void onItemFavorClick(View view, @NonNull List<AlbumInfo> list, int position) {
        AlbumInfo albumInfo = list.get(position);
        // Requests the opposite of the album's current favor state.
        MusicManager.getAsync().favorAlbum(albumInfo.getId(), !albumInfo.isFavor());
    }

    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        albumGridAdapter.updateAlbum(albumInfo, mBinding.resultList);
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, @NonNull List<AlbumInfo> list, int position) {
        if (hasFocus) {
            // Stored so delayRequestFocusList can return focus to this item.
            focusPosition = position;
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (showTips) {
            return;
        }
        TipsDialog.Builder builder = new TipsDialog.Builder(requireContext(), "show_search_album_tips_count", getLifecycle());
        builder.setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
        showTips = true;
    }

    @Override
    public boolean onItemKey(View itemView, int keyCode, @NonNull KeyEvent event, @NonNull List<AlbumInfo> list, int position) {
        // Only the key-down of MENU is handled; the key-up and other keys return false to pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AlbumInfo album = list.get(position);
            new BottomAlbumDialog(getLifecycleActivity(), getDevice(), album).show();
            return true;
        }
        return false;
    }
}
