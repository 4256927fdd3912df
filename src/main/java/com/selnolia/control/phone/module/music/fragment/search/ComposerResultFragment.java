/*
 * Runs composer searches through MusicManager.searchComposer and shows the matching ArtistInfo
 * rows in a grid. doSearch forwards the keyword, start offset and page size. onResult takes each
 * page, reports its total to the parent, and replaces or extends the adapter's list depending on
 * the page's start. The adapter is marked with artist type 1, and taps carry that same 1 into the
 * artist detail, which opens in the way the host activity supports.
 */
package com.selnolia.control.phone.module.music.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.ArtistResultAdapter;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.List;

import org.garrotec.tool.match.MatchOptional;

/**
 * 作曲搜索结果
 *
 */
public class ComposerResultFragment extends MusicSearchResultFragment<ArtistInfo> {
    /**
     * Created in onCreateAdapter; getResultCount and onResult rely on that having happened.
     */
    private ArtistResultAdapter mAdapter;

    /**
     * The listener and the artist type are both set before the adapter is returned to the caller.
     */
    @Override
    protected RecyclerView.Adapter onCreateAdapter() {
        mAdapter = new ArtistResultAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // Artist type 1 is the same value the click handler passes on below.
        mAdapter.setArtistType(1);
        return mAdapter;
    }

    /**
     * Column rule: 3 on a phone, otherwise 6 when getPhoneSize is greater than 12 and 5 when it is
     * not. A size of 14 gives 6 and a size of 8 gives 5.
     */
    @Override
    protected void onSetListManager(RecyclerView list) {
        int count = OrientationUtil.isPhone(requireActivity()) ? 3 : (OrientationUtil.getPhoneSize(requireActivity()) > 12 ? 6 : 5);
        list.setLayoutManager(new GridLayoutManager(requireContext(), count, RecyclerView.VERTICAL, false));
    }

    /**
     * Composer search takes no extra argument, unlike the two searchArtist calls.
     */
    @Override
    protected ListResult<MatchOptional<ArtistInfo>> doSearch(String keyWord, int start, int limit) {
        return MusicManager.getInstance().searchComposer(keyWord, start, limit);
    }

    /**
     * The rows the adapter holds now, which grows with each appended page.
     */
    @Override
    protected int getResultCount() {
        return mAdapter.getItemCount();
    }

    @Override
    protected void onResult(ListResult<MatchOptional<ArtistInfo>> result) {
        // An exception is printed and swallowed, and the steps after it are skipped. For example,
        // the empty notice is not updated if addAll throws.
        try {
            closeProgress();
            mTotal = result.getTotal();
            // Reports the total under index 1, the same index both artist result fragments use.
            getParent().setNumber(1, mTotal);
            // Start 0 replaces the list and ends the refresh. Any other start appends the page and
            // ends the load-more.
            if (result.getStart() == 0) {
                mAdapter.setList(result.getList());
                mRefreshLayout.finishRefresh();
            } else {
                mAdapter.addAll(result.getList());
                mRefreshLayout.finishLoadMore();
            }
            // Visible only when the adapter holds no rows after the update.
            mReminds.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getRemindTextId() {
        return R.string.msg_empty_comploser_result;
    }

    /**
     * Unwraps the tapped row to its ArtistInfo and opens it with artist type 1, routed by host
     * activity.
     */
    private BaseRecyclerAdapter.OnItemClickListener<MatchOptional<ArtistInfo>> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<MatchOptional<ArtistInfo>>() {
        @Override
        public void onItemClick(View view, List<MatchOptional<ArtistInfo>> list, int position) {
            // Drops the soft keyboard through the decor view's window token before navigating.
            final InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getLifecycleActivity().getWindow().getDecorView().getWindowToken(), 0);
            // MusicActivity and MusicFavoriteActivity both start ArtistActivity with the artist
            // under "artist" and 1 under "artistType".
            if (requireActivity() instanceof MusicActivity){
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", list.get(position).getResult());
                intent.putExtra("artistType", 1);
                startActivity(intent);
            }else if (requireActivity() instanceof MusicFavoriteActivity) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", list.get(position).getResult());
                intent.putExtra("artistType", 1);
                startActivity(intent);
            } else if (requireActivity() instanceof HomeActivityV2){
                // In HomeActivityV2 an ArtistDetailFragment with artist type 1 goes to
                // enterSublist.
                ArtistDetailFragment fragment = new ArtistDetailFragment().setArtist(list.get(position).getResult()).setArtistType(1);
                ((HomeActivityV2) getLifecycleActivity()).enterSublist(fragment);
            } else {
                // Any other host: the fragment is added into R.id.fragment_container of the parent
                // fragment's own manager and committed without a back-stack entry, so earlier
                // content stays beneath it.
                getParentFragment().getParentFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, ArtistDetailFragment.newInstance(list.get(position).getResult()).setArtistType(1)).commit();
            }
        }
    };
}
