/*
 * Shows general song search results as an expandable list in which list entries open inline to
 * show their songs. doSearch fetches a page through MusicManager, and onResult replaces the groups
 * for a page that starts at zero and appends them otherwise. Tapping an unexpanded list entry
 * whose expandGroup returns false records it in mPendingSongs and requests its songs
 * asynchronously. The reply arrives later in onSongs, which fills in the children only if the same
 * entry is still at that index. Long presses on group or child rows open a menu dialog.
 */
package com.selnolia.control.phone.module.music.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.adapter.MusicResultAdapter;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.utils.PlayHelper;

import java.util.List;

import org.garrotec.tool.match.MatchOptional;
import org.garrotec.tool.recycle.ExpandableAdapter;

/**
 * 歌曲地实现
 *
 */
public class MusicResultFragment extends MusicSearchResultFragment<Music> {

    private static final String TAG = "MusicResultFragment";

    private MusicResultAdapter mAdapter;

    /**
     * Maps a group index to the Music whose children were requested for that index, so a reply can
     * be matched to its request.
     */
    private final SparseArray<Music> mPendingSongs = new SparseArray<>();

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: "+this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: ");
        MusicManager.getInstance().detach(this);
    }

    /**
     * Example: tapping group 3 stores (3, song) and requests songs for index 3. If a new search
     * has since put a different Music at index 3, the reference check fails and the songs are
     * dropped rather than attached to the wrong group.
     */
    @MusicView
    public void onSongs(int index, List<Music> songs) {
        Music requested = mPendingSongs.get(index);
        // The entry is removed before the checks, so each request is answered at most once; a
        // second reply for the same index finds null and is ignored.
        mPendingSongs.remove(index);
        if (requested == null || index >= mAdapter.getGroupCount()
                || mAdapter.getGroup(index).getResult() != requested) {
            return;
        }
        mAdapter.setChild(index, songs);
    }


    private ExpandableAdapter.OnGroupItemClickListener mOnItemClickListener = new ExpandableAdapter.OnGroupItemClickListener() {

        @Override
        public void onItemClick(View parent, int pos, int groupIndex, int childIndex) {
            InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getLifecycleActivity().getWindow().getDecorView().getWindowToken(), 0);
            Music song = mAdapter.getGroup(groupIndex).getResult();
            if (childIndex == -1) {
                if (song.isList()) {
                    if (mAdapter.isGroupExpanded(groupIndex)) {
                        mAdapter.collapseGroup(groupIndex);
                    } else {
                        // When expandGroup returns false the children are loaded, and onSongs
                        // fills them in later; otherwise the group opened with what it already
                        // had.
                        if (!mAdapter.expandGroup(groupIndex)) {
                            mPendingSongs.put(groupIndex, song);
                            // The group index travels with the request so onSongs can find the
                            // group again.
                            MusicManager.getAsync().getSongs(groupIndex, song.getType(), song.getId());
                        }
                    }
                } else {
                    PlayHelper.helper(song).addAndPlay();
                }
            } else {
                Music childSong = mAdapter.getChild(groupIndex, childIndex);
                PlayHelper.helper(song, childSong).addAndPlay();
            }
        }
    };

    ExpandableAdapter.OnGroupItemLongClickListener onGroupItemLongClickListener = new ExpandableAdapter.OnGroupItemLongClickListener() {
        @Override
        public boolean onItemLongClick(View parent, int pos, int groupIndex, int childIndex) {
            Context context = getContext();
            // Unlike the filename results, both group rows and child rows get the menu, whichever
            // row was pressed.
            Music music = childIndex == -1 ? mAdapter.getGroup(groupIndex).getResult()
                    : mAdapter.getChild(groupIndex, childIndex);
            new MusicMenuDialog(context, MusicResultFragment.this, music).setOnDialogMenuListener(new MusicMenuDialog.OnDialogMenuListener() {
                @Override
                public void onDialogMenu(MenuInfo menuInfo) {
                    if (menuInfo.getType() == 7) {
                        // Removal uses the adapter position pos, which can point at a child row.
                        mAdapter.removeItem(pos);
                    }
                }
            }).setFragmentListener(new MusicMenuDialog.FragmentListener() {
                @Override
                public void onFragment(Fragment fragment) {
                    // The chosen fragment is always added to the grandparent fragment's
                    // fragment_container, with commitNow making it take effect before returning.
                    getParentFragment().getParentFragmentManager().beginTransaction()
                            .add(R.id.fragment_container,fragment)
                            .commitNow();
                }
            }).show();
            return true;
        }
    };

    @Override
    protected RecyclerView.Adapter onCreateAdapter() {
        mAdapter = new MusicResultAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mAdapter.setOnItemLongClickListener(onGroupItemLongClickListener);
        return mAdapter;
    }

    @Override
    protected void onSetListManager(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        list.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected int getRemindTextId() {
        return R.string.msg_empty_song_result;
    }

    @Override
    protected ListResult<MatchOptional<Music>> doSearch(String query, int start, int count) {
        // Uses the general search rather than the filename search.
        return MusicManager.getInstance().searchMusic(query, start, count);
    }

    @Override
    protected int getResultCount() {
        // Counts top-level results only; expanded children are excluded.
        return mAdapter.getGroupCount();
    }

    @Override
    protected void onResult(ListResult<MatchOptional<Music>> result) {
        closeProgress();
        mTotal = result.getTotal();
        getParent().setNumber(0, mTotal);
        // A page starting at 0 replaces the list and ends the refresh; any later page is appended
        // and ends the load-more.
        if (result.getStart() == 0) {
            mAdapter.setGroups(result.getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addGroups(result.getList());
            mRefreshLayout.finishLoadMore();
        }
        // The empty-result hint shows only when no rows remain.
        mReminds.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
