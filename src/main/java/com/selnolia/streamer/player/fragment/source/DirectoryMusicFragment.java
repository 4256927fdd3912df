/*
 * Lists the tracks of one MusicFolder inside SourceDetailActivity, with sort, folder and
 * back-to-library buttons beside the list. The base class loads pages of 100 through onNewList and
 * onLoadMore; the shared loader passes the current mSort and stores the folder's total in mTotal,
 * which the title and count views show. onKey moves focus from the buttons to the list, and
 * onItemKey keeps D-pad focus inside the list or sends it to the sort button. Choosing a sort
 * stores it and reloads, and playback hands the whole folder to PlayHelper with the same sort.
 */
package com.selnolia.streamer.player.fragment.source;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.SourceDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.music.MusicListAdapter;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.dialog.BottomTrackDialog;
import com.selnolia.streamer.player.fragment.BaseChildFragment;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.SpaceItemDecoration;

import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class DirectoryMusicFragment extends BaseChildFragment<Music> implements
        BaseMusicAdapter.OnItemMenuListener<Music>, BottomSortDialog.OnSortListener, View.OnKeyListener {

    private static final String KEY_FOLDER = "folder";
    private static final String KEY_FROM_HOME = "fromHome";
    /**
     * Set directly by newInstance and set again from the arguments in onCreate, so a fragment
     * rebuilt from its arguments still has its folder.
     */
    private MusicFolder mFolder;
    private MusicListAdapter musicListAdapter;
    private boolean isFromHome;
    /**
     * Sort mode passed to every page load and to playback; it starts from the saved source sort in
     * initView and changes in onSort.
     */
    private int mSort = 0;
    private boolean showTips = false;

    /**
     * Values are both stored in the arguments bundle and set on the fields, so they are present
     * before onCreate runs and still there after the fragment is re-created.
     */
    public static DirectoryMusicFragment newInstance(MusicFolder folder, boolean formHome) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_FOLDER, folder);
        args.putBoolean(KEY_FROM_HOME, formHome);

        DirectoryMusicFragment fragment = new DirectoryMusicFragment();
        fragment.setFolder(folder);
        fragment.setFromHome(formHome);
        fragment.setArguments(args);
        return fragment;
    }

    private void setFolder(MusicFolder folder) {
        mFolder = folder;
    }

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFolder = (MusicFolder) getArguments().getSerializable(KEY_FOLDER);
            isFromHome = getArguments().getBoolean(KEY_FROM_HOME);
        }
    }

    @Override
    protected BaseRecyclerAdapter<Music, ?> createAdapter() {
        musicListAdapter = new MusicListAdapter(getSourceActivity(), getDevice(), 0);
        musicListAdapter.setOnItemMenuListener(this);
        return musicListAdapter;
    }

    @Override
    protected String getTitle() {
        // A folder named Rock with 12 tracks gives "Rock (12)"; with no total only the name is
        // shown.
        if (mTotal > 0)
            return mFolder.getName() + " (" + mTotal + ")";
        else
            return mFolder.getName();
    }

    @Override
    protected void updateListCount() {
        // Name and count go into separate views; the count reads "(12)" for 12 tracks and is
        // cleared when mTotal is zero.
        if(mTotal > 0){
            mBinding.layoutTitle.title.setText(mFolder.getName());
            mBinding.layoutTitle.number.setText(String.format("(%d)", mTotal));
        }else {
            mBinding.layoutTitle.title.setText(mFolder.getName());
            mBinding.layoutTitle.number.setText("");
        }
    }

    public  SourceDetailActivity getSourceActivity(){
        // Throws ClassCastException if the host activity is not a SourceDetailActivity.
        return (SourceDetailActivity) requireActivity();
    }

    @Override
    protected void initView() {
        // Read before any load, play or sort call uses it.
        mSort = SelnoliaMusic.getSourceMusicModeSort(getSourceActivity());
        mBinding.layoutTitle.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutTitle.back.setOnClickListener(this);
        mBinding.sort.setVisibility(View.VISIBLE);
        mBinding.folder.setVisibility(View.VISIBLE);
        mBinding.backLibrary.setVisibility(View.VISIBLE);
        // The three buttons share this fragment's click handler and key handler.
        setUpListener(mBinding.sort);
        setUpListener(mBinding.folder);
        setUpListener(mBinding.backLibrary);
        setListLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.childList.addItemDecoration(new SpaceItemDecoration(0, 12, 20, 20, 20,50));

       // Focus starts on the folder button rather than the list.
       mBinding.folder.requestFocus();
    }

    private void setUpListener(View view){
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
    }

    @Override
    protected void onRecycleResult(RecycleResult<Music> recycleResult) {
        // The empty view follows the adapter's item count after each result is applied.
        int count = mAdapter.getItemCount();
        mBinding.noDataLayout.setVisibility(count == 0 ?  View.VISIBLE : View.GONE);
        mBinding.noDataTitle.setText(R.string.no_music_data);
    }

    @Override
    protected boolean onItemChanged(Music oldItem, Music newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(Music item) {
        return item.getId();
    }

    @Override
    protected List<Music> onNewList() {
        return loadDirectoryMusics(0);
    }

    @Override
    protected List<Music> onLoadMore(int position) {
        return loadDirectoryMusics(position);
    }

    private List<Music> loadDirectoryMusics(int position){
        // Loads up to 100 tracks from position with the current sort; mTotal is overwritten on
        // every page, so it tracks the total reported for the folder rather than the rows loaded.
        ListResult<Music> musicList = MusicManager.getInstance().laodMoreFolderMusics(mFolder.getId(), position, 100, mSort);
        List<Music> list = musicList.getList();
        mTotal = musicList.getTotal();
        return list;
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        musicListAdapter.setPlayingMusic(state, mBinding.childList, state.getPlayingMusic());
    }

    @Override
    public void onItemClick(View view, List<Music> list, int position) {
        play(list.get(position));
    }

    private void play(Music music){
        play(music, false);
    }

    private void play(boolean random){
        play(null, random);
    }

    private void play(Music music, boolean random){
        PlayHelper playHelper = PlayHelper.helper();
        // Without a track the helper has no starting track; otherwise it starts from the given
        // one.
        if(music != null)
            playHelper = PlayHelper.helper(music);
        // Random play sets mode "2" and ordered play sets "3"; the folder is played in the list's
        // current sort order.
        playHelper.sort(mSort).setPlayMode(random ?  "2" : "3")
                .playFolderMusic(mFolder.getId());
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        new BottomTrackDialog(getSourceActivity(), getDevice(), music,  "directory_musics").show();
        return true;
    }

    @Override
    public void onItemMenuClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        new BottomTrackDialog(getSourceActivity(), getDevice(), music,  "directory_musics").show();
    }

    @Override
    public void onItemFavorClick(View view, List<Music> list, int position) {
        Music music = list.get(position);
        MusicManager.getAsync().favor(music, !music.isFavor());
    }

    @Override
    public boolean onItemKey(View source, int keycode, KeyEvent event, List<Music> list, int position) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // BACK and MENU are handled before the D-pad switch and always consume the event.
            if(keycode == KeyEvent.KEYCODE_BACK){
                onBackPressed();
                return true;
            }else if(keycode == KeyEvent.KEYCODE_MENU){
                Music music = list.get(position);
                new BottomTrackDialog(getSourceActivity(), getDevice(), music,  "directory_musics").show();
                return true;
            }
            // With 100 rows, DOWN on row 99 or UP on row 0 is consumed so focus stays in the list;
            // RIGHT is always consumed, and LEFT returns whether the sort button accepted focus.
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (position == musicListAdapter.getItemCount() - 1)
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (position == 0)
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return mBinding.sort.requestFocus();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.back){
            onBackPressed();
        }else if (id == R.id.sort) {
            new BottomSortDialog(getSourceActivity(), this).show("source_music_mode_list");
        }else if(id == R.id.folder){
            // Pops the previous fragment back onto the screen instead of closing the activity.
            getSourceActivity().getSupportFragmentManager().popBackStack();
        }else if(id == R.id.backLibrary){
            getSourceActivity().finish();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // RIGHT from any button moves into the list only when it has items but is always consumed;
        // UP only does this from the sort button, and LEFT is always swallowed.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(mAdapter != null && mAdapter.getItemCount() > 0) {
                        requestFocusList();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if(v.getId() == R.id.sort){
                        if(mAdapter != null && mAdapter.getItemCount() > 0) {
                            requestFocusList();
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Closes the whole activity instead of returning to an earlier fragment.
        getSourceActivity().finish();
        return true;
    }

    @MusicView
    public void onFavorMusic(Music Music) {
        // A favourite change leaves mTotal as it was, so this only redraws the same title and
        // count.
        updateListCount();
        musicListAdapter.updateAudio(Music, mBinding.childList);
    }

    @MusicView
    public void onSingleSongRemoved(Music music) {
        musicListAdapter.deleteAudio(music);
        // mTotal stays at 0 or above even if a removal arrives when it is already zero.
        if (mTotal > 0)
            mTotal--;
        updateListCount();
    }

    @Override
    public void onSort(int sort) {
        // The new sort only lives in the field here; reload then fetches from the start with it.
        mSort = sort;
        reload();
    }

    @Override
    public void onItemFocusChange(View source, boolean hasFocus, List<Music> list, int
            position) {
        // The base class handles focus first, then the one-time tip is shown.
        super.onItemFocusChange(source, hasFocus, list, position);
        if (hasFocus) {
            showMenuTips();
        }
    }

    private void showMenuTips() {
        // One tip per fragment instance; its content and type match the search screen's tip, but
        // it uses a different key string.
        if (!showTips) {
            new TipsDialog.Builder(getLifecycleActivity(), "show_source_audio_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build()
                    .show();
            showTips = true;
        }
    }
}
