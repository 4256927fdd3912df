/*
 * Lists the songs of one music folder in one of two modes that the user can switch between: a
 * flat, paged song list through the inherited adapter, or a directory browser whose entries are
 * groups that can expand into child songs. The chosen mode is saved under
 * "music_dir_track_viewport" in the "config" preferences. Each load is a request to
 * MusicManager.getAsync(), and results come back through the @MusicView callbacks, which is why
 * the fragment attaches to MusicManager in onAttach and detaches in onDetach. In directory mode, a
 * breadcrumb stack of paths and a parallel stack of loaded group lists let the user go back up
 * without a new request.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.bean.filebean.bean.FileListItem;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.DirectoryMusic;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.selnolia.control.file.browse.adapter.PathAdapter;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.DirectoryAdapter;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.ExpandableAdapter;

public class FolderMusicFragment extends SubFragment {
    private MusicFolder mFolder;
    private ImageView mViewportImg;
    private ImageView mFolderSort;
    private RecyclerView mPathList;
    private ProgressBar pbLoad;
    private PathAdapter mPathAdapter = new PathAdapter();
    /**
     * Breadcrumb entries, one for each directory level reached; the path list adapter renders this
     * same stack.
     */
    private PathStack mFileStack = new PathStack();
    /**
     * Kept parallel to mFileStack, so the entry at index i holds the groups that were shown for
     * breadcrumb i; backupList restores from it.
     */
    private ListStack mListStack = new ListStack();
    private String mDirectoryUri = "";
    private boolean mIsDirectory = false;
    private DirectoryAdapter mDirectoryAdapter;
    /**
     * Holds the last visible list position saved each time a directory is entered, popped when
     * going back up so the old scroll position can be restored.
     */
    private List<Integer> mSelectPositionList = new ArrayList<>();
    /**
     * A scroll target waiting to be applied after the next group list is set; -1 means scroll to
     * the top instead.
     */
    private int currentPosition = -1;
    /**
     * Separate saved sort orders: sortFolder for directory mode, sortMusic for the flat list.
     */
    private int sortFolder = 0;
    private int sortMusic = 0;

    /**
     * The folder is both set directly and stored as a serializable argument, so onCreate can read
     * it back after the fragment is recreated.
     */
    public static FolderMusicFragment newInstance(MusicFolder folder) {
        FolderMusicFragment fragment = new FolderMusicFragment();
        fragment.setFolder(folder);
        Bundle bundle = new Bundle();
        bundle.putSerializable("folder", folder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the folder is read back from the arguments set by newInstance.
        if (savedInstanceState != null && getArguments() != null) {
            mFolder = (MusicFolder) getArguments().getSerializable("folder");
        }
        // When the feature check fails, both sorts stay 0. WebDAV folders accept only folder sorts
        // 0 and 1, so a saved value of 2 or more is reset to 0 here without being written back.
        if (SupportedFeaturesUtil.isCanFolderMusicSort(getContext())){
            sortFolder = SPUtil.getFolderSongListSongSort(getContext());
            if (null != mFolder&&mFolder.isWebDav()){
                if (sortFolder > 1){
                    sortFolder = 0;
                }
            }
            sortMusic = SPUtil.getFolderSongSort(getContext());
        }

    }

    @Override
    protected void onCreateView(View root) {
        mViewportImg = root.findViewById(R.id.viewport);
        mFolderSort = root.findViewById(R.id.sort_folder_music);
        pbLoad = root.findViewById(R.id.pb_load);
        // UPnP folders hide the mode toggle, and further down mIsDirectory is forced to false for
        // them.
        mViewportImg.setVisibility(mFolder.isUpnp() ? View.GONE : View.VISIBLE);
        if (SupportedFeaturesUtil.isCanFolderMusicSort(getContext())){
            mFolderSort.setVisibility(View.VISIBLE);
        }
        // The adapter is given the stack object itself, so later pushes and truncations only need
        // notifyDataSetChanged to appear.
        mPathAdapter.setList(mFileStack);
        mPathAdapter.setOnItemClickListener(mPathClickListener);
        mPathList = root.findViewById(R.id.path_list);
        LinearLayoutManager pLayoutManager = new LinearLayoutManager(requireContext(),
                RecyclerView.HORIZONTAL, false);
        mPathList.setLayoutManager(pLayoutManager);
        mPathList.addItemDecoration(new PathItemDecoration());
        mPathList.setAdapter(mPathAdapter);
        handleTopBar();
        mDirectoryAdapter = new DirectoryAdapter(this);
        mDirectoryAdapter.setOnItemClickListener(mOnDirectoryClickListener);
        // Long-pressing an entry that carries a song opens its menu. When the dialog reports type
        // 7, that entry is removed from the list at once, and any fragment the dialog asks for is
        // added to fragment_container synchronously.
        mDirectoryAdapter.setOnItemLongClickListener((view1, position, groupPosition, childPosition) -> {
            DirectoryMusic directoryMusic = mDirectoryAdapter.getItem(position);
            Music music = directoryMusic.getMusic();
            if (music != null) {
                MusicMenuDialog dialog = new MusicMenuDialog(getContext(), this, music);
                dialog.setOnDialogMenuListener((info) -> {
                    if (info.getType() == 7) {
                        mDirectoryAdapter.removeGroup(position);
                    }
                }).setFragmentListener((fragment) -> getParentFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow()).show();
            }
            return true;
        });
        mDirectoryAdapter.setFolder(mFolder);
        SharedPreferences sp = requireActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        // The saved mode applies only when its value is exactly 1; any other value means the flat
        // list.
        int isDirectory = sp.getInt("music_dir_track_viewport", 0);
        mIsDirectory = !mFolder.isUpnp() && isDirectory == 1;
        if (com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext())) {
            setTitleColor();
        }
        updateViewport();
    }

    @Override
    protected void onViewport() {
        // updateViewport swaps the adapters first. Then the state of the mode being entered is
        // wiped, so a directory session always restarts at the root with empty stacks and no saved
        // positions. Finally refresh reloads from start 0.
        mIsDirectory = !mIsDirectory;
        updateViewport();
        requireActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("music_dir_track_viewport", mIsDirectory ? 1 : 0).apply();
        mTotal = -1;
        if (mIsDirectory) {
            mDirectoryUri = "";
            mFileStack.clear();
            mListStack.clear();
            mSelectPositionList = new ArrayList<>();
            mDirectoryAdapter.setGroups(Collections.emptyList());
        } else {
            mAdapter.setList(Collections.emptyList());
        }
        refresh();
    }

    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        // Only the first entry whose song has a matching album id gets its favourite flag updated.
        List<DirectoryMusic> musicList = mDirectoryAdapter.getGroupList();
        for (DirectoryMusic directory : musicList) {
            if (directory.getMusic() != null && directory.getMusic().getAlbumId() == albumInfo.getId()) {
                directory.getMusic().setFavor(albumInfo.isFavor());
                break;
            }
        }
    }

    @Override
    protected void onSort(@NonNull View view) {
        SortWindow sortWindow;
        // Both modes open the same sort window type (9), but each reads and persists its own sort
        // value and then reloads from the start.
        if (mIsDirectory) {
            sortWindow = new SortWindow(getContext(), 9, sortFolder);
            sortWindow.setPlay(getContext(),view);
            sortWindow.setListener(sort -> {
                sortFolder = sort;
                SPUtil.setFolderSongListSongSort(getContext(), sort);
                refresh();
            });
        } else {
            sortWindow = new SortWindow(getContext(), 9, sortMusic);
            sortWindow.setPlay(getContext(),view);
            sortWindow.setListener(sort -> {
                sortMusic = sort;
                SPUtil.setFolderSongSort(getContext(), sort);
                refresh();
            });
        }
        sortWindow.showAsDropDown(view);
    }

    /**
     * Clamps the directory sort before it is sent: 0 when the feature is unsupported, otherwise
     * any value above 1 becomes 0 and that 0 is persisted. For example, a stored 2 is sent as 0
     * and saved as 0.
     */
    private int getTrueSort(int sort){
        if (!SupportedFeaturesUtil.isCanFolderMusicSort(getContext())){
            return 0;
        }else {
            if (sort > 1){
                SPUtil.setFolderSongListSongSort(getContext(), 0);
                sort = 0;
                sortFolder = 0;
            }
        }
        return sort;
    }

    /**
     * Resets focusPosition and switches the visible controls and the list adapter; the back button
     * and breadcrumb bar show only in directory mode, and the play-all bar only in flat mode.
     */
    private void updateViewport() {
        focusPosition =0;
        setColorTitleLayout(mIsDirectory);
        if (mIsDirectory) {
            mBack.setVisibility(View.VISIBLE);
            mPathList.setVisibility(View.VISIBLE);
            mPlayAllView.setVisibility(View.GONE);
            mViewportImg.setImageResource(ThemeManager.getInstance().getResourceId(getContext(),R.attr.play_folder_music_icon));
            mList.setAdapter(mDirectoryAdapter);
        } else {
            mBack.setVisibility(View.GONE);
            mPathList.setVisibility(View.GONE);
            mViewportImg.setImageResource(ThemeManager.getInstance().getResourceId(getContext(),R.attr.play_folder_file_icon));
            mPlayAllView.setVisibility(View.VISIBLE);
            mList.setAdapter(mAdapter);
        }
    }

    @Override
    public int getAdapterItemCount() {
        if (mIsDirectory) {
            return mDirectoryAdapter.getItemCount();
        }
        return mAdapter.getItemCount();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Every play path uses sortMusic, so playback order follows the flat list's sort even when
     * started from directory mode.
     */
    protected void onPlay(final PlayHelper helper) {
        if (mFolder != null) {
            helper.sort(sortMusic).playFolderMusic(mFolder.getId());
        }
    }

    /**
     * Play-all and shuffle differ only in the mode string passed to the helper, and both skip to
     * playing straight away.
     */
    protected void onPlayAll() {
        if (mFolder != null) {
            PlayHelper.helper().sort(sortMusic).setPlayMode("3").setSkipPlay(true).playFolderMusic(mFolder.getId());
        }
    }

    protected void onShufflePlayAll() {
        if (mFolder != null) {
            PlayHelper.helper().sort(sortMusic).setPlayMode("2").setSkipPlay(true).playFolderMusic(mFolder.getId());
        }
    }

    public void setFolder(MusicFolder folder) {
        mFolder = folder;
    }

    @Override
    protected String getTitle() {
        if (mFolder == null) {
            return "";
        }
        return mFolder.getName();
    }

    @Override
    protected boolean isNeedColorTitle() {
        return !mIsDirectory;
    }

    @Override
    protected boolean isNeedNormalTitle() {
        return mIsDirectory;
    }

    @Override
    public void openProgress() {
        if (pbLoad != null) {
            pbLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeProgress() {
        if (pbLoad != null) {
            pbLoad.setVisibility(View.GONE);
        }
    }

    /**
     * Starts over from the first page (100 items in flat mode). mTotal is cleared to -1 until the
     * response arrives, so hasMoreItem reports nothing more in the meantime.
     */
    @Override
    protected void refresh() {
        mTotal = -1;
        focusPosition=0;
        if (mIsDirectory) {
            loadDirectoryMusics(mDirectoryUri, 0);
        } else {
            MusicManager.getAsync().getFolderMusics(mFolder.getId(), 0, 100, sortMusic);
        }
    }

    @Override
    protected void loadMore() {
        if (mIsDirectory) {
            int start = directoryItemCount();
            if (start < mTotal) {
                openProgress();
                loadDirectoryMusics(mDirectoryUri, start);
            }
        } else {
            // The header row is subtracted to get the number of loaded songs. For example, 101
            // adapter items and a total of 250 means the next request starts at 100.
            int start = mAdapter.getItemCount() - (isHasHeader() ? 1 : 0);
            if (start < mTotal) {
                openProgress();
                MusicManager.getAsync().getFolderMusics(mFolder.getId(), start, 100, sortMusic);
            }
        }
    }

    @Override
    protected boolean hasMoreItem() {
        if (mIsDirectory) {
            return directoryItemCount() < mTotal;
        } else {
            return super.hasMoreItem();
        }
    }

    /**
     * Below the root, the first group is an extra entry built from the current uri, so it is left
     * out of the count used for paging. For example, 101 items means 100 loaded entries.
     */
    private int directoryItemCount() {
        if (mDirectoryUri.isEmpty()) {
            return mDirectoryAdapter.getItemCount();
        } else {
            return mDirectoryAdapter.getItemCount() - 1;
        }
    }

    @Override
    protected void onListSongs(int groupPosition, List<Music> musics) {
        if (mIsDirectory) {
            mDirectoryAdapter.setChild(groupPosition, musics);
        } else {
            super.onListSongs(groupPosition, musics);
        }
    }

    @Override
    protected void onLoadIcon(){
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(ThemeManager.getInstance().getResourceId(mIcon.getContext(),R.attr.play_img_track_default_icon));
    }

    /**
     * Handles both first pages and later pages for a directory, then keeps the breadcrumb and list
     * stacks in step with the depth of the returned uri.
     */
    @MusicView
    public void onDirectoryMusics(String uri, ListResult<DirectoryMusic> result) {
        closeProgress();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        mDirectoryUri = uri;
        mTotal = result.getTotal();
        mSubTitle.setText(getString(R.string.total_items, mTotal));
        // A first page replaces all groups. Below the root, an extra leading entry built from the
        // uri is put in front, and a saved scroll position from a back navigation is applied once.
        if (result.getStart() == 0) {
            if (mDirectoryUri.isEmpty()) {
                mDirectoryAdapter.setGroups(result.getList());
            } else {
                List<DirectoryMusic> list = new ArrayList<>();
                list.add(new DirectoryMusic(mDirectoryUri));
                list.addAll(result.getList());
                mDirectoryAdapter.setGroups(list);
            }
            if (currentPosition != -1) {
                mList.scrollToPosition(currentPosition);
                currentPosition = -1;
            } else mList.scrollToPosition(0);

        } else {
            mDirectoryAdapter.addGroups(result.getList());
        }
        mPathAdapter.notifyDataSetChanged();
        if (mDirectoryAdapter.getItemCount() == 0) {
            mHint.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        } else {
            mHint.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
        // toItem's index is the uri's segment count minus one. Suppose the stacks hold 2 entries:
        // an index of 2 pushes a new level, an index of 0 truncates both stacks to 1 entry, and an
        // index of 1 (a later page of the same level) leaves them as they are.
        FileListItem item = toItem(uri);
        int listIndex = item.getListIndex();
        // Both stacks are truncated with the same bound so their indices keep matching.
        if (listIndex < mFileStack.size() - 1) {
            mFileStack.removeAllFrom(listIndex + 1);
            mListStack.removeAllFrom(listIndex + 1);
        } else if (listIndex > mFileStack.size() - 1) {
            mFileStack.add(item);
            mListStack.add(mDirectoryAdapter.getGroupList());
        }
    }

    /**
     * Also turns pull-to-refresh back on. The name is the last uri segment, or the folder name
     * when that segment is empty; for example, "a/b" gives "b" with index 1, and "" gives the
     * folder name with index 0.
     */
    private FileListItem toItem(String uri) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
        String[] split = uri.split("/");
        int index = split.length - 1;
        String name = split[index];
        if (name.isEmpty()) {
            name = mFolder.getName();
        }
        FileItem item = new FileItem(0, name);
        item.setUrl(uri);
        return new FileListItem(item, index);
    }

    private void enterDirectory(String uri) {
        loadDirectoryMusics(uri, 0);
    }

    /**
     * Every directory request asks for 100 entries and passes the clamped folder sort.
     */
    private void loadDirectoryMusics(String uri, int start) {
        MusicManager.getAsync().getDirectoryMusics(mFolder.getId(), uri, start, 100, getTrueSort(sortFolder));
    }

    /**
     * A tap is routed by entry kind: the back-up entry goes up one level, a directory remembers
     * the last visible row and then loads, and a song either opens its album sublist or starts
     * playback. The cast assumes mList uses a LinearLayoutManager.
     */
    private ExpandableAdapter.OnGroupItemClickListener mOnDirectoryClickListener = new ExpandableAdapter.OnGroupItemClickListener() {
        @Override
        public void onItemClick(View view, int position, int groupPosition, int childPosition) {
            DirectoryMusic directoryMusic = mDirectoryAdapter.getGroup(groupPosition);
            if (directoryMusic.isBackup()) {
                backUpDirectory();
            } else if (directoryMusic.isDirectory()) {
                RecyclerView.LayoutManager layoutManager = mList.getLayoutManager();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                mSelectPositionList.add(linearLayoutManager.findLastVisibleItemPosition());
                enterDirectory(directoryMusic.getUri());
            } else {
                Music directoryMusicMusic = directoryMusic.getMusic();
                // A tap on the group row itself (childPosition -1) of an entry marked as a list
                // opens the album view. How it opens depends on the host activity: as a sublist,
                // as a new activity, or as a fragment added with a slide animation. Tapping a
                // child row plays instead.
                if (childPosition == -1) {
                    if (directoryMusicMusic.isList()) {
                        if (requireActivity() instanceof MusicActivity) {
                            ((MusicActivity) requireActivity()).enterSublist(AlbumMusicFragment.newInstance(directoryMusicMusic.getTitle(),
                                    mDirectoryUri, (int) directoryMusicMusic.getAlbumId(), mFolder.getId(), directoryMusicMusic.isFavor()));
                        } else if (requireActivity() instanceof MusicFavoriteActivity) {
                            View controlLayout = requireActivity().findViewById(R.id.music_control_layout);
                            AnimatorUtil.startFolderAlbumMusicActivity(getLifecycleActivity(), MusicFavoriteActivity.class,
                                    controlLayout, 9, directoryMusicMusic.getTitle(), mDirectoryUri,
                                    (int) directoryMusicMusic.getAlbumId(), mFolder.getId(), directoryMusicMusic.isFavor());
                        } else {
                            getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.right_out).add(R.id.fragment_container,
                                    AlbumMusicFragment.newInstance(directoryMusicMusic.getTitle(), mDirectoryUri,
                                            (int) directoryMusicMusic.getAlbumId(), mFolder.getId(), directoryMusicMusic.isFavor()),
                                    "AlbumMusicFragment").commitAllowingStateLoss();
                        }

                    } else {
                        // Playback is requested by folder id, song id and the current directory
                        // uri, using the same clamped sort as the listing.
                        MusicManager.getAsync().playMusics(mFolder.getId(), directoryMusicMusic.getId(), mDirectoryUri, -1, getTrueSort(sortFolder));
                    }
                } else {
                    MusicManager.getAsync().playMusics(mFolder.getId(), directoryMusicMusic.getId(), mDirectoryUri, -1, getTrueSort(sortFolder));
                }
            }
        }
    };

    /**
     * Going back pops the last saved scroll position and rebuilds the level above from mListStack
     * with no request. If no position was saved (for example at the root), only mTotal is cleared.
     * The -1 total stops further paging until a new result arrives.
     */
    private void backUpDirectory() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(!mIsDirectory);
        }
        if (!TextUtils.isEmpty(mDirectoryUri)) {
            if (mSelectPositionList.size() - 1 >= 0) {
                currentPosition = mSelectPositionList.get(mSelectPositionList.size() - 1);
                mSelectPositionList = mSelectPositionList.subList(0, mSelectPositionList.size() - 1);
                // size - 2 is the level below the top of the stack; with 3 stored levels it
                // restores index 1.
                backupList(mListStack.size() - 2);
            }
            mTotal = -1;
        }
    }

    /**
     * Brings the view back to stack level index. A negative index does nothing.
     */
    private void backupList(int index) {
        if (index < 0){
            return;
        }
        focusPosition =currentPosition;
        // The cached list is read before mListStack is replaced, because the copy below drops
        // every level above index.
        List<DirectoryMusic> list = mListStack.get(index);
        // subList returns a view into the old stack, so its entries are copied into a new stack,
        // which then holds index + 1 levels; mFileStack is cut to the same size.
        List<List<DirectoryMusic>> subList = mListStack.subList(0, index + 1);
        mListStack = new ListStack();
        mListStack.addAll(subList);
        mFileStack.removeAllFrom(index + 1);
        mPathAdapter.notifyDataSetChanged();
        mDirectoryAdapter.setGroups(list);
        // The current uri is taken from the new top breadcrumb so that later refreshes and paging
        // use the restored directory.
        mDirectoryUri = mFileStack.get(mFileStack.size() - 1).getItem().getUrl();
        if (currentPosition != -1) {
            mList.scrollToPosition(currentPosition);
            currentPosition = -1;
        } else mList.scrollToPosition(0);
    }

    private void openItem(FileListItem item) {
        int start = 0;
        loadDirectoryMusics(item.getItem().getUrl(), start);
    }

    private class PathStack extends Stack<FileListItem> {
        /**
         * Truncates the stack in place to index elements by clearing the Vector's own slots. For
         * example, with 3 elements removeAllFrom(1) leaves 1. An index at or beyond the current
         * size throws, even when it equals the size, where nothing would have been removed.
         */
        void removeAllFrom(int index) {
            if (index >= elementCount) {
                throw new IllegalArgumentException("The index of the element to delete exceeds the total number of lists!");
            }
            for (int i = index; i < elementCount; i++) {
                elementData[i] = null;
            }
            elementCount = index;
        }
    }

    private class ListStack extends Stack<List<DirectoryMusic>> {
        void removeAllFrom(int index) {
            if (index >= elementCount) {
                throw new IllegalArgumentException("The index of the element to delete exceeds the total number of lists!");
            }
            for (int i = index; i < elementCount; i++) {
                elementData[i] = null;
            }
            elementCount = index;
        }
    }

    /**
     * Pads only the ends of the breadcrumb row: 28dp before the first item and 30dp after the
     * last. At a density of 3 these are 84px and 90px. space is 0, so middle items get no padding.
     */
    private class PathItemDecoration extends RecyclerView.ItemDecoration {
        private final int left;
        private final int right;
        private final int space;

        PathItemDecoration() {
            float density = getResources().getDisplayMetrics().density;
            left = (int) (28f * density);
            right = (int) (30f * density);
            space = (int) (0f * density);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // When there is only one item, it matches position 0 first and gets only the left
            // padding.
            if (position == 0) {
                outRect.set(left, 0, space, 0);
            } else if (position == state.getItemCount() - 1) {
                outRect.set(0, 0, right, 0);
            } else {
                if (position % 2 == 0) {
                    outRect.set(space, 0, space, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Only even adapter positions are handled, and half the position is used as the stack level.
     * For example, position 4 means level 2. Tapping the last breadcrumb just scrolls to the top.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FileListItem> mPathClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileListItem>() {
        @Override
        public void onItemClick(View v, List<FileListItem> list, int position) {
            if (position % 2 == 0) {
                position /= 2;
                // An earlier level is restored only when a scroll position was saved for it. That
                // position is taken out and the saved list is cut to the levels before it.
                if (position < list.size() - 1) {
                    if (mSelectPositionList.size() > position) {
                        currentPosition = mSelectPositionList.get(position);
                        mSelectPositionList = mSelectPositionList.subList(0, position);
                        int index = position;
                        backupList(index);
                    }
                } else {
                    mList.scrollToPosition(0);
                }
            }
        }
    };

    /**
     * Moves the breadcrumb bar down by the status bar height. Any exception is printed and the
     * layout is left as it was.
     */
    private void handleTopBar() {
        try {
            int statusBarHeight = AppleUtils.getStatusBarHeight(requireContext(), requireActivity().getWindow());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPathList.getLayoutParams();
            params.topMargin += statusBarHeight;
            mPathList.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getEmptyHint() {
        return R.string.hint_empty_folder;
    }

    @Override
    protected boolean isHasHeader() {
        return true;
    }
}
