/*
 * Shows songs whose filenames match a query as an expandable list, and handles taps and long
 * presses on them. doSearch fetches one page of matches through MusicManager. onResult puts a page
 * into the adapter: a page starting at zero replaces the list, and any other page is appended.
 * onCreateAdapter must run before either listener or getResultCount, since all of them read
 * mAdapter. Tapping a list entry fetches its album from the device over HTTP and opens it. Tapping
 * a plain song plays it, and long-pressing one opens its menu dialog.
 */
package com.selnolia.control.phone.module.music.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.adapter.MusicResultAdapter;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.match.MatchOptional;
import org.garrotec.tool.recycle.ExpandableAdapter;

/**
 * 检索歌曲地实现
 *
 */
public class MusicFileResultFragment extends MusicSearchResultFragment<Music> {

    private static final String TAG = "MusicFileResultFragment";

    /**
     * Assigned only in onCreateAdapter, so it is null until that method has run.
     */
    private MusicResultAdapter mAdapter;

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Registers with the MusicManager singleton on every resume; the matching detach is in
        // onDetach, not onPause.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: ");
        MusicManager.getInstance().detach(this);
    }


    /**
     * groupIndex selects the top-level result; childIndex is -1 for the group row itself,
     * otherwise the child's index within that group.
     */
    private ExpandableAdapter.OnGroupItemClickListener mOnItemClickListener = new ExpandableAdapter.OnGroupItemClickListener() {

        @Override
        public void onItemClick(View parent, int pos, int groupIndex, int childIndex) {
            // Hides the keyboard left open by the search box before navigating or starting
            // playback.
            InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getLifecycleActivity().getWindow().getDecorView().getWindowToken(), 0);
            Music song = mAdapter.getGroup(groupIndex).getResult();
            if (childIndex == -1) {
                // List entries are not expanded inline here; their album is loaded and opened
                // instead.
                if (song.isList()) {
                    // The album id goes into the query string of a GET to the device, built by
                    // Utils.toUrl, and the JSON reply is parsed into AlbumInfo.
                    OkGo.<String>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/seeAlbumInfo?id=%s", song.getAlbumId()))).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String data, Call call, Response response) {
                            // An unsuccessful response does nothing, not even a toast.
                            if (response.isSuccessful()) {
                                AlbumInfo albumInfo = new Gson().fromJson(data, AlbumInfo.class);
                                // A reply that parses to null or to an album with an empty or null
                                // name counts as no result and only shows the empty-album message.
                                if (albumInfo != null && !TextUtils.isEmpty(albumInfo.getName())) {
                                    // When OrientationUtil.getOrientation() is true the album
                                    // opens in its own AlbumActivity; otherwise it is layered into
                                    // fragment_container with slide animations and the tag
                                    // "album".
                                    if (OrientationUtil.getOrientation()) {
                                        Intent intent = new Intent(getContext(), AlbumActivity.class);
                                        intent.putExtra("album", albumInfo);
                                        startActivity(intent);
                                    } else {
                                        // commitAllowingStateLoss lets the transaction run even if
                                        // the reply arrives after the activity has saved its
                                        // state, where a plain commit would throw.
                                        getLifecycleActivity().getSupportFragmentManager().beginTransaction()
                                                .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                                                .add(R.id.fragment_container, AlbumMusicFragment.newInstance(albumInfo, -1, false), "album")
                                                .commitAllowingStateLoss();
                                    }
                                } else {
                                    ToastUtil.showToast(getContext(),R.string.msg_empty_album_result);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
                } else {
                    PlayHelper.helper(song).addAndPlay();
                }
            } else {
                // A child row is played together with its parent group, which PlayHelper receives
                // as the first argument.
                Music childSong = mAdapter.getChild(groupIndex, childIndex);
                PlayHelper.helper(song, childSong).addAndPlay();
            }
        }
    };

    /**
     * Only plain songs get the menu; list entries do nothing. Returning true consumes the long
     * press in both cases.
     */
    ExpandableAdapter.OnGroupItemLongClickListener onGroupItemLongClickListener = new ExpandableAdapter.OnGroupItemLongClickListener() {
        @Override
        public boolean onItemLongClick(View parent, int pos, int groupIndex, int childIndex) {
            Music song = mAdapter.getGroup(groupIndex).getResult();
            if (!song.isList()) {
                new MusicMenuDialog(getContext(), MusicFileResultFragment.this, song).setOnDialogMenuListener(new MusicMenuDialog.OnDialogMenuListener() {
                    @Override
                    public void onDialogMenu(MenuInfo menuInfo) {
                        if (menuInfo.getType() == 7) {
                            // Removal uses the adapter position pos, not groupIndex, so the row is
                            // taken out where it was shown.
                            mAdapter.removeItem(pos);
                        }
                    }
                }).setFragmentListener(new MusicMenuDialog.FragmentListener() {
                    @Override
                    public void onFragment(Fragment fragment) {
                        // In HomeActivityV2 the chosen fragment opens as a sublist; in any other
                        // host it is added to fragment_container of the grandparent fragment's
                        // manager, and commitNow adds it before this call returns.
                        if (requireActivity() instanceof HomeActivityV2) {
                            ((HomeActivityV2)getLifecycleActivity()).enterSublist(fragment);
                        }else {
                            getParentFragment().getParentFragmentManager().beginTransaction()
                                    .add(R.id.fragment_container,fragment)
                                    .commitNow();
                        }
                    }
                }).show();
            }
            return true;
        }
    };

    /**
     * Also stores the adapter in mAdapter, which the listeners and getResultCount use.
     */
    @Override
    protected RecyclerView.Adapter onCreateAdapter() {
        mAdapter = new MusicResultAdapter(this);
        // Both listeners are field initialisers, which run when the fragment is constructed, so
        // they are non-null here.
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
        Log.d(TAG, "doSearch: key="+query+" start="+start+" count="+count);
        // start and count give the page window; for example start=20, count=20 asks for matches 21
        // to 40.
        return MusicManager.getInstance().searchMusicByFilename(query, start, count);
    }

    @Override
    protected int getResultCount() {
        // Counts top-level results only; expanded child rows are excluded, unlike getItemCount in
        // onResult.
        return mAdapter.getGroupCount();
    }

    @Override
    protected void onResult(ListResult<MatchOptional<Music>> result) {
        Log.d(TAG, "onResult: " + result.getList().size());
        closeProgress();
        mTotal = result.getTotal();
        // Reports the total for the tab at index 0.
        getParent().setNumber(0, mTotal);
        // A page with start 0 is a new search or refresh, so it replaces the groups; for example,
        // a later page with start 20 is appended and ends the load-more animation instead.
        if (result.getStart() == 0) {
            mAdapter.setGroups(result.getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addGroups(result.getList());
            mRefreshLayout.finishLoadMore();
        }
        // The empty-result hint is shown only when the adapter has no rows at all after this page
        // is applied.
        mReminds.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
