/*
 * Runs album searches through MusicManager.searchAlbum and shows the hits in a grid. doSearch
 * forwards the keyword, start offset and page size. onResult takes each returned page, reports its
 * total to the parent under index 2, and either replaces or extends the adapter's list. Tapping an
 * album hides the soft keyboard and opens that album in the way the hosting activity supports.
 */
package com.selnolia.control.phone.module.music.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.AlbumResultAdapter;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.List;

import org.garrotec.tool.match.MatchOptional;

/**
 * 专辑搜索结果
 *
 */
public class AlbumResultFragment extends MusicSearchResultFragment<AlbumInfo> {
    /**
     * Created in onCreateAdapter; getResultCount and onResult both depend on it being set.
     */
    private AlbumResultAdapter mAdapter;

    @Override
    protected RecyclerView.Adapter onCreateAdapter() {
        mAdapter = new AlbumResultAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        return mAdapter;
    }

    /**
     * Uses the same column rule as the other result grids: 3 on a phone, otherwise 6 above size 12
     * and 5 at or below it. A size of 10, for example, gives 5.
     */
    @Override
    protected void onSetListManager(RecyclerView list) {
        int count = OrientationUtil.isPhone(requireActivity()) ? 3 : (OrientationUtil.getPhoneSize(requireActivity()) > 12 ? 6 : 5);
        list.setLayoutManager(new GridLayoutManager(requireContext(), count, RecyclerView.VERTICAL, false));
    }

    @Override
    protected ListResult<MatchOptional<AlbumInfo>> doSearch(String keyWord, int start, int limit) {
        return MusicManager.getInstance().searchAlbum(keyWord, start, limit);
    }

    /**
     * The rows loaded so far, counted by the adapter rather than taken from the reported total.
     */
    @Override
    protected int getResultCount() {
        return mAdapter.getItemCount();
    }

    /**
     * There is no try/catch here, so an exception from closeProgress, getParent or the adapter
     * reaches the caller.
     */
    @Override
    protected void onResult(ListResult<MatchOptional<AlbumInfo>> result) {
        closeProgress();
        mTotal = result.getTotal();
        getParent().setNumber(2, mTotal);
        // Start 0 replaces the list and ends the refresh. Any later offset appends the page and
        // ends the load-more.
        if (result.getStart() == 0) {
            mAdapter.setList(result.getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addAll(result.getList());
            mRefreshLayout.finishLoadMore();
        }
        // Here visibility depends on the reported total, not on the adapter's row count.
        mReminds.setVisibility(mTotal == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getRemindTextId() {
        return R.string.msg_empty_album_result;
    }

    /**
     * Lambda form of the click listener; i is the tapped position in list.
     */
    private BaseRecyclerAdapter.OnItemClickListener<MatchOptional<AlbumInfo>> mOnItemClickListener = (view, list, i) -> {
        // Hides the soft keyboard through the decor view's window token before anything new is
        // shown.
        final InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getLifecycleActivity().getWindow().getDecorView().getWindowToken(), 0);
        // Unwrapped once and shared by all four branches below.
        AlbumInfo albumInfo = list.get(i).getResult();
        // Both MusicActivity and MusicFavoriteActivity start AlbumActivity with the album under
        // "album" and no other extra.
        if (requireActivity() instanceof MusicActivity) {
            Intent intent = new Intent(getContext(), AlbumActivity.class);
            intent.putExtra("album", albumInfo);
            startActivity(intent);
        } else if (requireActivity() instanceof MusicFavoriteActivity) {
            Intent intent = new Intent(getContext(), AlbumActivity.class);
            intent.putExtra("album", albumInfo);
            startActivity(intent);
        } else if (requireActivity() instanceof HomeActivityV2){
            // HomeActivityV2 gets an AlbumMusicFragment built with -1 and true, handed to
            // enterSublist.
            AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(albumInfo, -1 , true);
            ((HomeActivityV2) getLifecycleActivity()).enterSublist(fragment);
        } else {
            // Other hosts get the same fragment type, built with -1 and false. It is added into
            // R.id.fragment_container of the parent fragment's own manager and committed without a
            // back-stack entry.
            getParentFragment().getParentFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AlbumMusicFragment.newInstance(albumInfo, -1 , false)).commit();
        }
    };
}
