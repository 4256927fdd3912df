/*
 * Artist search results in a grid, filled from MusicManager.searchArtist in pages of 50. The base
 * class's tasks do the loading, and this class gives the query, paging, Long id key and equality
 * test. Each result hides the progress bar, posts the artist count on EventBus, toggles the empty
 * view and highlights the query. Clicks open the artist detail screen. A long press, the item menu
 * callback or a MENU key press opens BottomArtistDialog. A SearchFocusEvent with position 1 moves
 * focus into this list, and onStart registers the fragment with EventBus.
 */
package com.selnolia.streamer.player.fragment.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.SearchActivity;
import com.selnolia.streamer.player.activity.child.ArtistDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.artist.ArtistGridTvAdapter;
import com.selnolia.streamer.player.bean.EventType;
import com.selnolia.streamer.player.bean.SearchFocusEvent;
import com.selnolia.streamer.player.dialog.BottomArtistDialog;
import com.selnolia.view.tv_recyclerview.widget.V7GridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.match.MatchOptional;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class SearchArtistFragment extends BaseSearchFragment<ArtistInfo> implements BaseMusicAdapter.OnItemMenuListener<ArtistInfo>, BaseRecyclerAdapter.OnItemKeyListener<ArtistInfo> {
    /**
     * Set after the first tips dialog, so it is shown at most once per fragment instance.
     */
    private boolean showTips = false;
    private ArtistGridTvAdapter artistGridAdapter;

    public static SearchArtistFragment newInstance() {
        return new SearchArtistFragment();
    }

    @Override
    protected BaseRecyclerAdapter<ArtistInfo, ?> createAdapter() {
        // This adapter also takes the device from getDevice; the base class adds click and focus
        // listeners after it is returned.
        artistGridAdapter = new ArtistGridTvAdapter(getContext(), getDevice());
        artistGridAdapter.setOnItemMenuListener(this);
        artistGridAdapter.setOnItemKeyListener(this);
        artistGridAdapter.setOnItemFocusChangeListener(this);
        return artistGridAdapter;
    }

    @Override
    protected void initView() {
        mBinding.resultList.setSmoothScrollBy(true);
        // Set in initView, before the base class creates and attaches the adapter.
        V7GridLayoutManager layoutManager = new V7GridLayoutManager(getContext(), 4, 1, false);
        mBinding.resultList.setSpacingWithMargins(60, 28);
        setListLayoutManager(layoutManager);
        mBinding.resultList.setGainFocusListener((view, direction) -> {
            // Focus entering the list clears the shared back-pressed flag on SearchActivity.
            SearchActivity.isBackPressed = false;
        });

        //请求焦点到列表
        LiveEventBus.get(SearchFocusEvent.class).observe(this, focusEvent -> {
            // Position 1 selects this artist list; the album fragment reacts to 2.
            if (focusEvent.getPosition() == 1) {
                delayRequestFocusList();
            }
        });
    }

    @Override
    protected void onRecycleResult(RecycleResult<ArtistInfo> recycleResult) {
        // The pending show message is removed before the hide is sent, so the bar cannot reappear
        // after the results arrive.
        mHandler.removeMessages(SHOW_LOAD_PROGRESS);
        mHandler.sendEmptyMessage(LOAD_DATA_SUC);
        int itemCount = mAdapter.getItemCount();
        // Posts the full adapter count, appended pages included, as "refreshArtistCount".
        EventBus.getDefault().post(new EventType("refreshArtistCount", itemCount));
        mBinding.noResult.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        artistGridAdapter.setHighLight(searchName);
    }

    @Override
    protected boolean onItemChanged(ArtistInfo oldItem, ArtistInfo newItem) {
        // Relies on ArtistInfo.equals; unequal content under the same id key counts as changed.
        return !Objects.equals(oldItem, newItem);
    }

    @NonNull
    @Override
    protected Long getItemKey(ArtistInfo item) {
        // The id is widened and boxed to Long so keys compare by value.
        return (long) item.getId();
    }

    @Nullable
    @Override
    protected List<ArtistInfo> onNewList() {
        // Shown even for an empty query; onRecycleResult hides it again.
        mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
        if (searchName.equals("")) {
            // With no query, no search runs and the list is cleared, which shows the empty view.
            return Collections.emptyList();
        }
        return loadMoreSearchArtistList(searchName, 0);
    }

    @Nullable
    @Override
    protected List<ArtistInfo> onLoadMore(int position) {
        // Called with the current item count, for example 100 after two full pages, so the next
        // page starts there.
        return loadMoreSearchArtistList(searchName, position);
    }

    private List<ArtistInfo> loadMoreSearchArtistList(String search, int start) {
        // Asks for 50 matches from start and unwraps each to its ArtistInfo.
        List<MatchOptional<ArtistInfo>> artistList = MusicManager.getInstance().searchArtist(search, start, 50).getList();
        List<ArtistInfo> list = new ArrayList<>();
        for (MatchOptional<ArtistInfo> artistInfo : artistList) {
            list.add(artistInfo.getResult());
        }
        return list;
    }

    @Override
    protected void startSearchData() {
        // Each new query reruns the full filter task.
        reload();
    }

    @Override
    public void onItemClick(View itemView, @NonNull List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        Intent intent = new Intent(mContext, ArtistDetailActivity.class);
        // The detail screen gets the artist under "artist" and its origin under "fromTag".
        intent.putExtra("artist", artistInfo);
        intent.putExtra("fromTag", "search_artists");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, @NonNull List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        new BottomArtistDialog(getLifecycleActivity(), getDevice(), artistInfo).show();
        return true;
    }

    @Override
    public void onItemMenuClick(View view, @NonNull List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        new BottomArtistDialog(getLifecycleActivity(), getDevice(), artistInfo).show();
    }

    @Override
    public void onItemFavorClick(View view, @NonNull List<ArtistInfo> list, int position) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice, which EventBus rejects, when onStart
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @MusicView
    public void onFavorArtist(ArtistInfo artistInfo) {
        artistGridAdapter.updateArtist(artistInfo, mBinding.resultList);
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, @NonNull List<ArtistInfo> list, int position) {
        if (hasFocus) {
            // Kept for delayRequestFocusList, which returns focus here.
            focusPosition = position;
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (showTips) {
            return;
        }
        TipsDialog.Builder builder = new TipsDialog.Builder(requireContext(), "show_search_artist_tips_count", getLifecycle());
        builder.setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
        showTips = true;
    }

    @Override
    public boolean onItemKey(View itemView, int keyCode, @NonNull KeyEvent event, @NonNull List<ArtistInfo> list, int position) {
        // Only the MENU key-down is consumed; key-up and other keys return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            ArtistInfo artistInfo = list.get(position);
            new BottomArtistDialog(getLifecycleActivity(), getDevice(), artistInfo).show();
            return true;
        }
        return false;
    }
}
