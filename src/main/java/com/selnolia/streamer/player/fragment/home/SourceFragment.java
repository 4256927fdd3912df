/*
 * Lists the music library folders, with one extra "add library" entry (type -1) always appended,
 * and tracks scraping progress on the folder items. onNewList fetches folders in the stored sort
 * order and appends that entry, and onRecycleResult switches to a no-library message when the
 * entry is all that remains. A TaskTimer polls MusicManager for scrap info and posts each result
 * through a main-looper Handler to ScrapSetupRunnable. That runnable updates the adapter, cancels
 * polling once scraping is over, and reloads the list if a scrape had been seen. Folders whose
 * scan status is 1 or 2 get a dialog offering to cancel the scan in place of their menu or detail
 * screen.
 */
package com.selnolia.streamer.player.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicScrapInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.SourceDetailActivity;
import com.selnolia.streamer.player.adapter.SourceAdapter;
import com.selnolia.streamer.player.dialog.BottomSourceDialog;
import com.selnolia.streamer.player.dialog.ConfirmDialog;
import com.selnolia.streamer.player.fragment.BaseMusicFragment;
import com.selnolia.streamer.player.view.CustomGridLayoutManager;
import com.selnolia.streamer.player.view.CustomLinearLayoutManager;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.GridItemDecoration;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.others.TaskTimer;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class SourceFragment extends BaseMusicFragment<MusicFolder> implements SourceAdapter.OnSoureItemListener {
    private SourceAdapter mSourceAdapter;
    /**
     * True while the latest poll, or onScrapStart, saw active scraping. It lets the list reload
     * once, when scraping turns to not scraping.
     */
    private boolean mIsScrapping = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private MusicFolder mScrappingFolder = null;
    private int mFolderSort = 0;
    /**
     * Created once and appended on every reload, so the same object is always last. Objects.equals
     * then finds it unchanged from one reload to the next.
     */
    private MusicFolder addLibraryFolder = null;
    /**
     * Each tick reads scrap info and hands it to the main looper, so the adapter is always changed
     * on the main thread, whatever thread onTask runs on. The timer is scheduled from initView and
     * onScrapStart, and cancelled by a poll that finds no scraping and by onDetach.
     */
    private TaskTimer mScrapTimer = new TaskTimer() {
        @Override
        protected void onTask() {
            MusicScrapInfo scrapInfo = MusicManager.getInstance().getScrapInfo();
            mHandler.post(new ScrapSetupRunnable(scrapInfo));
        }
    };

    public static SourceFragment newInstance() {
        return new SourceFragment();
    }

    @Override
    protected BaseRecyclerAdapter<MusicFolder, ?> createAdapter() {
        mSourceAdapter = new SourceAdapter(mContext);
        mSourceAdapter.setOnSoureItemListener(this);
        return mSourceAdapter;
    }

    @Override
    protected void initViewMode() {
        mViewMode = 0;
    }

    @Override
    protected void onChangeViewModel() {}

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        mBinding.addLibrary.setVisibility(View.VISIBLE);
        mBinding.sort.setVisibility(View.VISIBLE);
        // Polling starts with the view so a scrape already running is shown. The first poll that
        // finds none stops it again.
        mScrapTimer.schedule(500, 500);
    }

    @Override
    protected void resetListMode() {
        // Picks the custom linear or custom grid layout manager from isList, and in both cases
        // stores it in mLayoutManager before applying it.
        if (isList()) {
            mLayoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        } else {
            mLayoutManager = new CustomGridLayoutManager(getContext(), getSpanCount(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        }
    }

    @Override
    protected void addListItemDecoration() {
        if (isList()) {
            mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, 12, 20, 20, 20, 50));
        } else {
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 20, 20, 0));
        }
    }

    @Override
    protected void updateListCount() {
    }

    @Override
    protected void showMenu(View v, List<MusicFolder> list, int position) {
        // position < size - 1 skips the trailing add-library entry. With three folders the list
        // size is 4, so positions 0 to 2 get a menu and 3 is ignored.
        if (position < list.size() - 1 && !checkScanStatus(list.get(position))) {
            new BottomSourceDialog(requireActivity(), getDevice(), list.get(position)).show();
        }
    }

    @Override
    protected void onRecycleResult(RecycleResult<MusicFolder> result) {
        // An adapter holding only the "add library" entry swaps the list for the no-library
        // message. Otherwise focus is reset to the first item.
        if (mSourceAdapter.getItemCount() <= 1) {
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_music_library);
            mBinding.noDataSubTitle.setText(R.string.no_music_library_tips);
        } else {
            mFocusPosition = 0;
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
        // The result argument is never read, which is why onAddFolder and onFolderRemoved can call
        // this with null to refresh the empty state and focus.
        if (isVisible()) {
            requestFocus(true);
        }
    }

    @Override
    protected boolean onItemChanged(MusicFolder oldItem, MusicFolder newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected long getItemKey(MusicFolder item) {
        return item.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 brings a picked location in data, and its URI string is passed to
        // addMusicFolder. The outcome comes back later through onAddFolder. The super call runs
        // even when data is null.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = uri.toString();
                        MusicManager.getAsync().addMusicFolder(path);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected List<MusicFolder> onNewList() {
        // The sort order is read again on each reload, so a change to the stored order takes
        // effect on the next load.
        mFolderSort = SelnoliaMusic.getFolderSort(mContext);
        List<MusicFolder> folderList = MusicManager.getInstance().getFolderList(mFolderSort);
        // The manager's list is copied into a new ArrayList, so appending the add-library entry
        // leaves the original list unchanged.
        List<MusicFolder> list = new ArrayList<>(folderList);
        if (addLibraryFolder == null) {
            addLibraryFolder = new MusicFolder();
            // Trailing "add library" entry
            addLibraryFolder.setType(-1);
        }
        list.add(addLibraryFolder);
        return list;
    }

    @Override
    protected List<MusicFolder> onLoadMore(int offset) {
        return new ArrayList<>();
    }

    @MusicView
    public void onScrapStart() {
        // Marks scraping as active and starts polling again, with a 300 ms first delay instead of
        // 500.
        mIsScrapping = true;
        mScrapTimer.schedule(300, 500);
    }

    @MusicView
    public void onAddFolder(int state, MusicFolder folder) {
        // State 0 adds the folder to the adapter, refreshes the empty and focus state and starts a
        // scan. States 1 and 2 do nothing, and any other state shows a failure toast.
        switch (state) {
            case 0:
                mSourceAdapter.addFolder(folder);
                onRecycleResult(null);
                MusicManager.getAsync().scanFolder(folder);
                break;
            case 1:
            case 2:
                break;
            default:
                toast(R.string.operate_fail);
                break;
        }
    }

    @MusicView
    public void onFolderRemoved(MusicFolder folder) {
        // If the removed folder was the last real one, the adapter is left with only the
        // add-library entry, and onRecycleResult shows the no-library message.
        mSourceAdapter.removeFolder(folder);
        onRecycleResult(null);
    }

    @Override
    public void onItemClick(View view, List<MusicFolder> list, int position) {
        // The type -1 entry starts browsing for a new folder. A real folder opens its detail
        // screen only when it is not scanning and is connected, with "fragment" set to 9.
        if(list.get(position).getType() == -1) {
            getParentActivity().browse();
        } else {
            MusicFolder folder = list.get(position);
            if (!checkScanStatus(list.get(position)) && folder.isConnected()) {
                Intent intent = new Intent(getLifecycleActivity(), SourceDetailActivity.class);
                intent.putExtra("fragment", 9);
                intent.putExtra("folder", folder);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, List<MusicFolder> list, int position) {
        // Uses the same guard as showMenu, and returns true on every path, so the long click is
        // consumed even on the add-library entry.
        if (position < list.size() - 1 && !checkScanStatus(list.get(position))) {
            new BottomSourceDialog(requireActivity(), getDevice(), list.get(position)).show();
        }
        return true;
    }

    /**
     * Keeps the tips dialog to at most one showing per fragment instance.
     */
    private boolean showTips = false;

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<MusicFolder> list, int position) {
        super.onItemFocusChange(v, hasFocus, list, position);
        if (hasFocus) {
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            TipsDialog build = new TipsDialog.Builder(requireContext(), "show_source_tips_count", getLifecycle())
                .setTipsContent(getString(R.string.audio_press_menu_tips))
                .setType(0)
                .build();
            build.show();
            showTips = true;
        }
    }

    @Override
    public void onSort(int sort) {
        // Reads the stored sort again, then reloads the list through onNewList.
        mFolderSort = SelnoliaMusic.getFolderSort(mContext);
        reload();
    }

    private boolean checkScanStatus(MusicFolder folder) {
        int scanStatus = folder.getScanStatus();
        // Status 1 or 2 counts as scanning. The dialog's confirm action cancels that folder's
        // scan, and the true result makes the caller skip its own action.
        if (scanStatus == 1 || scanStatus == 2) {
            new ConfirmDialog<>(getParentActivity(), mContext.getString(R.string.msg_folder_is_scanning), new ConfirmDialog.onDialogClickListener<MusicFolder>() {
                @Override
                public void onConfirm(View v, MusicFolder folder) {
                    MusicManager.getAsync().cancelScan(folder);
                }
            }).setInfo(folder).show();
            return true;
        }
        return false;
    }

    @Override
    public void onSourceMenu(MusicFolder folder) {
        if (!checkScanStatus(folder)) {
            new BottomSourceDialog(requireActivity(), getDevice(), folder).show();
        }
    }

    private class ScrapSetupRunnable implements Runnable {
        private MusicScrapInfo scrapInfo;

        private ScrapSetupRunnable(MusicScrapInfo scrapInfo) {
            this.scrapInfo = scrapInfo;
        }

        @Override
        public void run() {
            try {
                // Scraping counts only when info exists, reports that it is scraping and names a
                // folder. Otherwise the adapter's scrap display is cleared and polling stops.
                boolean scrapping =  scrapInfo != null && scrapInfo.isScrapping() && scrapInfo.getFolder() != null;
                if (scrapping) {
                    mSourceAdapter.setScrapInfo(scrapInfo);
                } else {
                    mSourceAdapter.setScrapInfo(null);
                    mScrapTimer.cancel();
                    // The list reloads only when scraping changes to not scraping. The first poll
                    // after initView, with mIsScrapping still false, does not reload.
                    if (mIsScrapping) {
                        update();
                    }
                }
                mIsScrapping = scrapping;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Polling is cancelled when the fragment detaches.
        mScrapTimer.cancel();
    }

    @Override
    protected String getFragmentTag() {
        return "home_source";
    }
}
