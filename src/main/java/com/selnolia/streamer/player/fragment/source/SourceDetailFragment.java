/*
 * Lets the user browse a music folder's directory tree one level at a time with a D-pad, inside a
 * SourceDetailActivity. Every move between levels goes through enterDirectory, which records the
 * current relative path and runs mTask. mTask builds the row list from a per-path cache or from
 * MusicManager and picks the row to focus; its onResult hands the rows to the adapter and moves
 * focus. pathList holds the chain of header titles and must stay in step with mDirectoryUrl: each
 * level entered pushes one title and each step back pops one. Key and focus callbacks from the
 * left-side buttons and the list rows share mFocusPosition and isFocusLeftMenu to move focus
 * between the two areas. mHandler carries the delayed progress and focus work that onDetach
 * cancels.
 */
package com.selnolia.streamer.player.fragment.source;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.DirectoryMusic;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.AlbumDetailActivity;
import com.selnolia.streamer.player.activity.child.SourceDetailActivity;
import com.selnolia.streamer.player.adapter.FolderDirectoryDaoAdapter;
import com.selnolia.streamer.player.bean.DirectoryUrl;
import com.selnolia.streamer.player.databinding.FragmentChildBinding;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.fragment.AudioBaseFragment;
import com.selnolia.util.ThreadPoolFactory;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.garrotec.tool.recycle.ExpandableAdapter;
import org.garrotec.tool.recycle.FilterResult;
import org.garrotec.tool.recycle.FilterTaskX;

public class SourceDetailFragment extends AudioBaseFragment implements ExpandableAdapter.OnGroupItemClickListener, View.OnClickListener, FolderDirectoryDaoAdapter.OnItemMenuListener, BottomSortDialog.OnSortListener, ExpandableAdapter.OnGroupItemFocusChangeListener, ExpandableAdapter.OnGroupItemKeyListener, View.OnKeyListener, View.OnFocusChangeListener {
    private static final String KEY_FOLDER = "folder";
    private static final String KEY_PARENT_TITLE = "parent_title";
    private static final String KEY_FROM_HOME = "fromHome";
    /**
     * Row that mTask chose to focus after the current load; reset to -1 whenever a new load starts
     * and set again by getNewList before onResult reads it.
     */
    private int requestFocusPosition = -1;
    private Handler mHandler = new Handler();
    /**
     * Path of the shown level relative to the folder root; the empty string means the root, which
     * is what makes backUpDirectory report that it cannot go higher.
     */
    private String mDirectoryUrl = "";
    /**
     * Name of the child directory just left, so its row can get focus after going up; null when
     * there is none.
     */
    private String mDirName = null;
    private MusicFolder mFolder;
    private String parentTitle = "";
    /**
     * Header titles from the outermost level inward; initView seeds two entries so the header can
     * show get(size - 2) as the parent title.
     */
    private List<String> pathList = new ArrayList<>();
    private FolderDirectoryDaoAdapter musicAdapter;
    /**
     * Last row that held focus; the right and up keys on the left buttons send focus back to it.
     */
    private int mFocusPosition = 0;
    private FragmentChildBinding mBinding;
    private boolean isFromHome;
    /**
     * Rows already loaded, keyed by directory path, so revisiting a level skips the MusicManager
     * query; cleared when the sort changes and on exit, since the rows depend on mSort.
     */
    HashMap<String, List<DirectoryMusic>> cache = new HashMap<>();
    private int mSort;
    /**
     * True while one of the left-side buttons has focus; delayRequestFocusList then leaves focus
     * where it is.
     */
    private boolean isFocusLeftMenu = false;

    /**
     * Stores the values both in fields and in the arguments bundle. The fields serve this instance
     * at once, while onCreate reads the bundle back so a fragment recreated by the system gets the
     * same folder, title and origin.
     */
    public static SourceDetailFragment newInstance(MusicFolder folder, String parentTitle, boolean isFromHome) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_FOLDER, folder);
        args.putString(KEY_PARENT_TITLE, parentTitle);
        args.putBoolean(KEY_FROM_HOME, isFromHome);
        SourceDetailFragment fragment = new SourceDetailFragment();
        fragment.setFolder(folder);
        fragment.setFromHome(isFromHome);
        fragment.setParentTitle(parentTitle);
        fragment.setArguments(args);
        return fragment;
    }

    private void setFolder(MusicFolder folder) {
        mFolder = folder;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }

    /**
     * Overwrites the fields set by newInstance with the bundle values; with no arguments the
     * fields keep what was set directly.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFolder = (MusicFolder) getArguments().getSerializable(KEY_FOLDER);
            parentTitle = getArguments().getString(KEY_PARENT_TITLE);
            isFromHome = getArguments().getBoolean(KEY_FROM_HOME);
        }
    }

    /**
     * Inflates and initialises only once per instance, so a view rebuilt after the fragment
     * returns from the back stack reuses the old binding. This matters because initView pushes
     * onto pathList and starts a load, and running it twice would leave duplicate titles.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = FragmentChildBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    /**
     * Throws if the fragment is detached (requireActivity) or hosted by any other activity (the
     * cast).
     */
    public SourceDetailActivity getSourceActivity() {
        return (SourceDetailActivity) requireActivity();
    }

    /**
     * Loads the saved sort order before the first query so the root level is listed in that order,
     * then starts at the root by passing the empty path.
     */
    protected void initView() {
        mSort = SelnoliaMusic.getSourceDetailSort(getSourceActivity());
        musicAdapter = new FolderDirectoryDaoAdapter(getContext(), getDevice());
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.setOnItemFocusChangeListener(this);
        musicAdapter.setOnItemKeyListener(this);
        musicAdapter.setOnItemMenuListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mBinding.childList.addItemDecoration(new SpaceItemDecoration(0, 12, 20, 20, 20, 50));
        mBinding.childList.setLayoutManager(manager);
        mBinding.childList.setAdapter(musicAdapter);
        mBinding.layoutTitle.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutTitle.title.setText(mFolder.getName());
        mBinding.sort.setVisibility(View.VISIBLE);
        mBinding.audio.setVisibility(View.VISIBLE);
        mBinding.backLibrary.setVisibility(View.VISIBLE);
        setUpListener(mBinding.sort);
        setUpListener(mBinding.audio);
        setUpListener(mBinding.backLibrary);
        mBinding.layoutTitle.back.setOnClickListener(this);
        pathList.add(parentTitle);
        pathList.add(mFolder.getName());
        enterDirectory(mDirectoryUrl);
    }

    /**
     * Each left-side button needs all three listeners: clicks for its action, keys so focus can
     * jump to the list, and focus changes so isFocusLeftMenu tracks whether the menu holds focus.
     */
    private void setUpListener(View view) {
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(this);
    }

    /**
     * Key handling for the left-side buttons. Right, and up on the sort button, return focus to
     * the last focused row, but only when the list has rows. Left is consumed so focus cannot
     * leave the menu, and every other key falls through to default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (musicAdapter != null && musicAdapter.getItemCount() > 0) {
                        requestFocusList(mFocusPosition);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (v.getId() == R.id.sort && musicAdapter != null && musicAdapter.getItemCount() > 0) {
                        requestFocusList(mFocusPosition);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
            }
        }
        return false;
    }

    /**
     * The title bar's back steps up one level before leaving, whereas backLibrary closes the
     * activity at once from any depth.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.sort) {
            new BottomSortDialog(getSourceActivity(), this).show("source_detail");
        } else if (id == R.id.audio) {
            getSourceActivity().initChildFragment(DirectoryMusicFragment.newInstance(mFolder, isFromHome));
        } else if (id == R.id.backLibrary) {
            getSourceActivity().finish();
        }
    }

    /**
     * Always consumes the back press. Below the root it climbs one directory level; at the root it
     * drops the cached rows and finishes the activity, whether or not the screen was opened from
     * home.
     */
    @Override
    public boolean onBackPressed() {
        if (!backUpDirectory()) {
            if (isFromHome) {
                cache.clear();
                getSourceActivity().finish();
            } else {
                cache.clear();
                getSourceActivity().finish();
            }
        }
        return true;
    }

    /**
     * Passes each state to MusicManager first, then refreshes the adapter's playing marker only
     * when isNotChanged says the state differs from the last one applied.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (isNotChanged(state)) {
            return;
        }
        musicAdapter.setPlayMusic(state.getPlayingMusic());
        lastState = state;
    }

    public MusicState lastState = null;

    /**
     * Returns true only when a previous state exists and the track index, play state, and the
     * playing music's id and type all match. If either music is null the state counts as changed,
     * so going from no playing music to a song with the same index and state still refreshes the
     * list.
     */
    public boolean isNotChanged(MusicState state) {
        if (lastState == null) return false;
        // 同一首的歌曲不刷新列表
        if (lastState.getTrackIndex() != state.getTrackIndex()) return false;
        if (lastState.getState() != state.getState()) return false;
        // 同一个音乐不刷新
        Music lastMusic = lastState.getPlayingMusic();
        Music currentMusic = state.getPlayingMusic();
        return currentMusic != null && lastMusic != null &&
                currentMusic.getId() == lastMusic.getId() &&
                currentMusic.getType() == lastMusic.getType();
    }

    @MusicView
    public void onFavorMusic(Music music) {
        musicAdapter.update(music);
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        musicAdapter.deleteAudio(music);
    }

    /**
     * Sets the favor flag only on the first row whose music belongs to the album, then stops; no
     * adapter refresh is called here.
     */
    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        for (DirectoryMusic music : musicAdapter.getGroupList()) {
            if (music.getMusic() != null && music.getMusic().getAlbumId() == albumInfo.getId()) {
                music.getMusic().setFavor(albumInfo.isFavor());
                break;
            }
        }
    }

    /**
     * Only group rows (child == -1) react. A backup row climbs a level, or at the root hands the
     * press to the activity. A directory row pushes its name onto pathList, shows the previous
     * entry as parent title and loads its URI. A music row is handled on the thread pool: a list
     * item opens AlbumDetailActivity for its album with the folder id and current path, and any
     * other item plays from this folder and path starting at that music, in the current sort
     * order.
     */
    @Override
    public void onItemClick(View v, int position, int group, int child) {
        if (child == -1) {
            DirectoryMusic directoryAudio = musicAdapter.getGroup(group);
            if (directoryAudio.isBackup()) {
                if (!backUpDirectory()) {
                    getSourceActivity().onBackPressed();
                }
            } else if (directoryAudio.isDirectory()) {
                pathList.add(directoryAudio.getName());
                mBinding.layoutTitle.title.setText(directoryAudio.getName());
                mBinding.layoutTitle.parentTitle.setText(pathList.get(pathList.size() - 2));
                enterDirectory(directoryAudio.getUri());
            } else {
                ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                    Music music = directoryAudio.getMusic();
                    if (music.isList()) {
                        AlbumInfo albumInfo = MusicManager.getInstance().getAlbumInfo(music.getAlbumId());
                        if (albumInfo != null) {
                            // The fragment may have detached while the album lookup ran, in which
                            // case nothing is started.
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            Intent intent = new Intent(activity, AlbumDetailActivity.class);
                            intent.putExtra("album", albumInfo);
                            intent.putExtra("folder_id", mFolder.getId());
                            intent.putExtra("folder_uri", mDirectoryUrl);
                            intent.putExtra("fromTag", "source_detail");
                            activity.startActivity(intent);
                        } else {
                            // This code runs on a pool thread, so the toast is posted through
                            // mHandler, which is bound to the looper of the thread that built the
                            // fragment.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ZalnorelTool.toast(getContext(), getString(R.string.msg_no_album_infos));
                                }
                            });
                        }
                    } else {
                        MusicManager.getAsync().playMusics(mFolder.getId(), music.getId(), mDirectoryUrl, -1, mSort);
                    }
                });
            }
        }
    }

    /**
     * Opens the track menu for a group row's music; child rows are ignored.
     */
    @Override
    public void onItemMenuClick(View v, int position, int group, int child) {
        if (child == -1) {
            Music music = musicAdapter.getGroup(group).getMusic();
            new BottomTrackDialog(requireActivity(), getDevice(), music, "source_detail").show();
        }
    }

    /**
     * Sends the opposite of the row's current favor flag for group rows only.
     */
    @Override
    public void onItemFavorClick(View v, int position, int group, int child) {
        if (child == -1) {
            Music music = musicAdapter.getGroup(group).getMusic();
            MusicManager.getAsync().favor(music, !music.isFavor());
        }
    }

    private void enterDirectory(String url) {
        enterDirectory(url, null);
    }

    /**
     * The path and name are stored before mTask runs, so backUpDirectory, onSort and album clicks
     * read the new level. The progress bar appears only if the result takes over one second,
     * because onResult cancels SHOW_PROGRESS.
     */
    private void enterDirectory(String url, String name) {
        this.mDirName = name;
        this.mDirectoryUrl = url;
        requestFocusPosition = -1;
        mHandler.postDelayed(SHOW_PROGRESS, 1000);
        mTask.filter(new DirectoryUrl(url, name), false, true);
    }

    /**
     * Returns false at the root. Otherwise it pops one title, splits the path at its last '/' and
     * loads the parent with the child's name as focus target. For example, "a/b" reloads "a" and
     * focuses row "b", while "a" reloads the root with a null name, so focus lands on row 0.
     */
    private boolean backUpDirectory() {
        if (!TextUtils.isEmpty(mDirectoryUrl)) {
            pathList.remove(pathList.size() - 1);
            mBinding.layoutTitle.title.setText(pathList.get(pathList.size() - 1));
            mBinding.layoutTitle.parentTitle.setText(pathList.get(pathList.size() - 2));
            String name = null;
            int index = mDirectoryUrl.lastIndexOf('/');
            String uri = "";
            if (index != -1) {
                uri = mDirectoryUrl.substring(0, index);
                name = mDirectoryUrl.substring(index + 1);
            }
            enterDirectory(uri, name);
            return true;
        }
        return false;
    }

    /**
     * Cached rows were listed in the old order, so the cache is cleared and the current level
     * reloaded with the same focus target.
     */
    @Override
    public void onSort(int sort) {
        mSort = sort;
        cache.clear();
        enterDirectory(mDirectoryUrl, mDirName);
    }

    /**
     * Skips the move while a left button holds focus, except on the first load after creation,
     * when isFirst lets it through once so the list gets initial focus. The 100 ms delay gives
     * newly set rows time to be laid out.
     */
    public void delayRequestFocusList(int position) {
        if (isFocusLeftMenu && !isFirst) {
            return;
        }
        isFirst = false;
        mHandler.postDelayed(new FocusRunnable(position), 100);
    }

    /**
     * Posts instead of focusing directly, so the FocusRunnable runs after the current event and
     * can retry until the row's view exists.
     */
    public void requestFocusList(int position) {
        mHandler.post(new FocusRunnable(position));
    }

    /**
     * Key handling for list rows. Menu opens the track dialog for a music row and is consumed even
     * when the row holds no music. Up on the first row and down on the last wrap around; with 5
     * rows, up on row 0 focuses row 4. Left moves to the sort button and right is consumed.
     */
    @Override
    public boolean onItemKey(View v, int keyCode, KeyEvent event, int position, int group, int child) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                DirectoryMusic directoryAudio = musicAdapter.getGroup(position);
                if (directoryAudio != null) {
                    Music music = directoryAudio.getMusic();
                    if (music != null) {
                        new BottomTrackDialog(requireActivity(), getDevice(), music, "source_detail").show();
                    }
                }
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (position == 0) {
                        requestFocusList(musicAdapter.getItemCount() - 1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (position == musicAdapter.getItemCount() - 1) {
                        requestFocusList(0);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return mBinding.sort.requestFocus();
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
            }
        }
        return false;
    }

    // 焦点在左侧菜单时不自动请求列表焦点
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        isFocusLeftMenu = hasFocus;
    }

    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs when a row gains focus: records its position and notes that focus left the menu. The
     * menu-key tip is shown only for music rows, not for directories or the backup row.
     */
    @Override
    public void onItemFocusChange(View v, boolean hasFocus, int position, int group, int child) {
        if (hasFocus) {
            // 当前选中下标
            mFocusPosition = position;
            // 焦点不在左侧
            isFocusLeftMenu = false;

            DirectoryMusic directoryMusic = musicAdapter.getGroup(position);
            if (directoryMusic.isDirectory() || directoryMusic.isBackup()) {
                return;
            }
            showMenuTips();
        }
    }

    private boolean showTips = false;

    /**
     * showTips limits the tip to one attempt per fragment instance; whether it appears at all is
     * left to TipsDialog and the key passed to it.
     */
    private void showMenuTips() {
        if (!showTips) {
            new TipsDialog.Builder(getLifecycleActivity(), "show_source_folder_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build()
                    .show();
            showTips = true;
        }
    }

    /**
     * Drops pending SHOW_PROGRESS and FocusRunnable posts, which would otherwise touch mBinding
     * after the fragment left its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private class FocusRunnable implements Runnable {
        private final int position;
        /**
         * Retries made so far. Each instance counts on its own, so the fallback to row 0 starts a
         * fresh count of 20.
         */
        private int times = 0;

        FocusRunnable(int position) {
            this.position = position;
        }

        /**
         * Right after a list change, the target row may not be laid out yet. This retries every 10
         * ms, up to 20 times (about 200 ms), and then falls back to row 0, unless row 0 was the
         * one tried.
         */
        @Override
        public void run() {
            mBinding.childList.scrollToPosition(position);
            RecyclerView.ViewHolder holder = mBinding.childList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            } else {
                if (times++ < 20) {
                    mHandler.postDelayed(this, 10);
                } else if (position != 0) {
                    mHandler.post(new FocusRunnable(0));
                }
            }
        }
    }


    /**
     * Loads rows for a DirectoryUrl and hands the result to the adapter. Rows are keyed by URI,
     * and the adapter's current list is offered as the previous list.
     */
    private final FilterTaskX<String, DirectoryUrl, DirectoryMusic> mTask = new FilterTaskX<String, DirectoryUrl, DirectoryMusic>() {

        @Override
        protected List<DirectoryMusic> getNewList(DirectoryUrl param) {
            // Uses the requested path, not the field, so the rows match the load that was asked
            // for.
            String mDirectoryUrl = param.url;
            List<DirectoryMusic> musics = new ArrayList<>();
            List<DirectoryMusic> childs = cache.get(mDirectoryUrl);
            if (childs != null) {
                musics.addAll(childs);
            } else {
                List<DirectoryMusic> albums = MusicManager.getInstance().laodMoreDirectoryMusics(mFolder.getId(), mDirectoryUrl, 0, 100, mSort).getList();
                if (!albums.isEmpty()) {
                    musics.addAll(albums);
                }
            }
            // An empty level still gets one row built from its path, so the list is never empty
            // and focus always has a target.
            if (musics.isEmpty()) {
                requestFocusPosition = 0;
                musics.add(new DirectoryMusic(mDirectoryUrl));
            } else {
                // Focus defaults to row 0, or to the row whose name matches the child just left;
                // leaving "b" into a level listing [x, b, y] gives position 1.
                requestFocusPosition = 0;
                if (param.name != null) {
                    for (int i = 0; i < musics.size(); i++) {
                        if (param.name.equals(musics.get(i).getName())){
                            requestFocusPosition = i;
                            break;
                        }
                    }
                }
            }
            // The stored list includes any placeholder row, so a revisit shows the same rows
            // without querying again.
            cache.put(mDirectoryUrl, musics);
            return musics;
        }

        @Override
        protected List<DirectoryMusic> getScrapList() {
            return musicAdapter.getGroupList();
        }

        @Override
        protected String getKey(DirectoryMusic data) {
            return data.getUri();
        }

        // Shows the new rows, cancels or hides the progress bar, then moves focus to the row
        // chosen in getNewList.
        @Override
        protected void onResult(FilterResult<DirectoryMusic> result) {
            musicAdapter.setList(result);
            mHandler.removeCallbacks(SHOW_PROGRESS);
            mBinding.progressBar.setVisibility(View.GONE);
            delayRequestFocusList(requestFocusPosition);
        }
    };

    /**
     * Posted with a one-second delay by enterDirectory, so quick loads never flash the bar.
     */
    protected Runnable SHOW_PROGRESS = new Runnable() {
        public void run() {
            mBinding.progressBar.setVisibility(View.VISIBLE);
        }
    };
}
