/*
 * Shows music source folders in a RecyclerView as two kinds of row: an add-source row for folders
 * whose type is -1, and a folder row with path, song count and scan state for every other folder.
 * The folder currently being scraped is tracked in scrapInfo and drawn with a progress bar, a
 * percentage and its matched count, while other rows show their stored status. setScrapInfo,
 * updateFolder, addFolder and removeFolder change the backing list and notify only the affected
 * rows. Folders are matched by their id.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicScrapInfo;
import com.selnolia.streamer.player.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * @ClassName SourceAdapter
 * @Description 源文件Adapter
 */
public class SourceAdapter extends BaseRecyclerAdapter<MusicFolder, SourceAdapter.SourceViewHolder> {
    private Context context;
    private OnSoureItemListener onSoureItemListener;
    /**
     * Scrape state of the folder being scanned, or null when none is; onBindViewHolder reads it to
     * decide which row shows progress.
     */
    private MusicScrapInfo scrapInfo = null;
    /**
     * Created on first use by format(float) and reused after that.
     */
    private DecimalFormat format = null;
    private boolean isStart = false;

    public SourceAdapter(Context context) {
        this.context = context;
    }

    public void setOnSoureItemListener(OnSoureItemListener onSoureItemListener) {
        this.onSoureItemListener = onSoureItemListener;
    }

    /**
     * Clears isStart and rebinds every row.
     */
    public void refreshData() {
        isStart = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        MusicFolder folder = getItem(position);
        // Type -1 maps to view type 0 (add-source layout); any other type maps to 1 (folder
        // layout).
        return folder.getType() == -1 ? 0 : 1;
    }

    @Override
    public SourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = viewType == 0 ? R.layout.item_audio_source_add : R.layout.item_audio_source;
        return new SourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    @Override
    public void onBindViewHolder(SourceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        // Add-source rows only get the base binding; nothing below runs for them.
        if (viewType == 1) {
            holder.itemView.setTag(position);
            MusicFolder folder = getItem(position);

            String path;
            String name = folder.getName();
            String url = folder.getUrl();
            // Everything from the first "?" is dropped from the shown path, so "a/b?x=1" shows as
            // "a/b".
            int indexOf = url.indexOf("?");
            if (indexOf != -1) path = url.substring(0, indexOf);
            else path = url;
            holder.path.setText(path);
            // This stored status may be replaced below, either by the scanning label or by the
            // invalid label for a disconnected folder.
            setStateDisplayName(holder, folder.getScanStatus());
            if (scrapInfo != null && equals(folder, scrapInfo.getFolder())) {//正在刮削
                holder.scanProgress.setVisibility(View.VISIBLE);
                holder.focus.setBackgroundResource(R.drawable.audio_list_item_bg_white_focused);

                // The scanning label is forced here whatever status the folder holds.
                setStateDisplayName(holder, 2);
                float progress = scrapInfo.getScanProgress();
                // The SeekBar gets the fraction scaled to 0–100 and truncated, so 0.4567 sets 45,
                // while the text shows 45.67%.
                holder.scanProgress.setProgress((int) (progress * 100));
                holder.progress.setText(format(progress));

                // The title shows the live matched count from the scrape, not the folder's stored
                // count.
                name = String.format("%s   |   %s %s", name, scrapInfo.getMatchedNumber(), context.getString(R.string.song_count));
            } else {
                holder.scanProgress.setVisibility(View.GONE);
                holder.focus.setBackgroundResource(R.drawable.audio_list_item_bg_blue_focused);
                if (folder.isConnected()) {
                    holder.title.setTextColor(context.getResources().getColor(R.color.white80));
                    setStateDisplayName(holder, folder.getScanStatus());
                } else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.lib_not_scan));
                    // A disconnected folder always shows the invalid label, whatever its scan
                    // status.
                    setStateDisplayName(holder, 4);
                }
                name = String.format("%s   |   %s %s", name, folder.getCount(), context.getString(R.string.song_count));
            }
            holder.title.setText(name);
        }
    }

    @Override
    protected void onItemFocusChange(View v, SourceViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        int pos = holder.getAdapterPosition();
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        holder.title.setSelected(hasFocus);
        // The first and last positions, and add-source rows, skip the connection check and use
        // plain white/white80.
        if (pos > 0 && pos < getItemCount() - 1 && getItemViewType(pos) == 1) {
            MusicFolder folder = getItem(pos);
            holder.title.setTextColor(hasFocus ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, folder.isConnected() ? R.color.white80 : R.color.lib_not_scan));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context, hasFocus ? R.color.white : R.color.white80));
        }
    }

    /**
     * Scales a 0–1 fraction to a percentage with exactly two decimals, for example 0.5f gives
     * "50.00%".
     */
    private String format(float progress) {
        if (format == null) {
            format = new DecimalFormat();
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
        }
        return format.format(progress * 100) + "%";
    }

    /**
     * Applies the label, background and text colour for a status code; an unlisted code changes
     * nothing, so a recycled holder keeps whatever it showed before.
     */
    private void setStateDisplayName(SourceViewHolder holder, int status) {
        int strplayId = -1;
        int strbackgroundId = -1;
        int textColor = -1;
        // The status chooses the label, colour and background.
        switch (status) {
            case 0:
                strplayId = R.string.folder_state_not_scan;
                textColor  = R.color.lib_not_scan;
                strbackgroundId = R.drawable.shape_lib_not_scan;
                break;
            case 1:
                strplayId = R.string.folder_state_wait_scan;
                textColor  = R.color.lib_wait_scan;
                strbackgroundId = R.drawable.shape_lib_wait_scan;
                break;
            case 2:
                strplayId = R.string.folder_state_scanning;
                textColor  = R.color.lib_scaning;
                strbackgroundId = R.drawable.shape_lib_scaning;
                break;
            case 3:
                strplayId = R.string.folder_state_scanned;
                textColor  = R.color.lib_scaned;
                strbackgroundId = R.drawable.shape_lib_scaned;
                break;
            case 4:
                strplayId = R.string.folder_state_invalid;
                textColor  = R.color.lib_not_scan;
                strbackgroundId = R.drawable.shape_lib_not_scan;
                break;
            case 5:
                strplayId = R.string.folder_state_fail;
                textColor  = R.color.lib_scan_error;
                strbackgroundId = R.drawable.shape_lib_scan_error;
                break;
            case 16:
                strplayId = R.string.folder_state_changed;
                textColor  = R.color.lib_need_update;
                strbackgroundId = R.drawable.shape_lib_need_update;
                break;
            default:
                break;
        }
        // All three ids must be set, which only the listed cases do.
        if (strplayId != -1 && strbackgroundId != -1 && textColor != -1) {
            holder.state.setText(context.getString(strplayId));
            holder.state.setBackgroundResource(strbackgroundId);
            holder.state.setTextColor(context.getResources().getColor(textColor));
        }
    }

    private boolean equals(MusicFolder oldFolder, MusicFolder newFolder) {
        // Two folders count as the same when their ids are equal, even if other fields differ.
        return Objects.equals(oldFolder.getId(), newFolder.getId());
    }

    /**
     * Replaces the first entry with the same id as newFolder and rebinds that one row with payload
     * 1; nothing happens when no id matches.
     */
    public void updateFolder(MusicFolder newFolder) {
        List<MusicFolder> folders = getList();
        for (int i = 0; i < folders.size(); i++) {
            MusicFolder oldFolder = folders.get(i);
            if (equals(newFolder, oldFolder)) {
                folders.set(i, newFolder);
                notifyItemChanged(i, 1);
                break;
            }
        }
    }

    public void addFolder(MusicFolder folder) {
        List<MusicFolder> folders = getList();
        // Inserts just before the current last entry, so that entry stays at the end; an empty
        // list inserts at index 0.
        int insertIndex = Math.max(folders.size() - 1, 0);
        folders.add(insertIndex, folder);
        setListWithoutRefresh(folders);
        notifyItemInserted(insertIndex);
    }

    /**
     * Rebuilds the list without every entry whose id matches; index ends up as the last match. The
     * list is replaced even when nothing matched, but a removal is announced only when something
     * did.
     */
    public void removeFolder(MusicFolder folder) {
        List<MusicFolder> folders = getList();
        List<MusicFolder> temp = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < folders.size(); i++) {
            MusicFolder oldFolder = folders.get(i);
            if (oldFolder.getId() == folder.getId()) {
                index = i;
            } else {
                temp.add(oldFolder);
            }
        }
        setListWithoutRefresh(temp);
        if (index != -1) {
            notifyItemRemoved(index);
        }
    }

    /**
     * @Description 更新刮削信息
     * @param scrapInfo
     */
    public void setScrapInfo(MusicScrapInfo scrapInfo) {
        // The row of the previous scrape folder is rebound first so its progress display goes away
        // once scrapInfo changes.
        List<MusicFolder> list = getList();
        if (this.scrapInfo != null) {
            int id = this.scrapInfo.getFolder().getId();
            for (int i = 0; i < list.size(); i++) {
                MusicFolder oldFolder = list.get(i);
                if (oldFolder.getId() == id) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
        this.scrapInfo = scrapInfo;
        if (this.scrapInfo != null) {
            int id = this.scrapInfo.getFolder().getId();
            for (int i = 0; i < list.size(); i++) {
                MusicFolder oldFolder = list.get(i);
                if (oldFolder.getId() == id) {
                    // Copies the scrape's status and file number into the list entry, so the row
                    // keeps these values after the scrape ends.
                    oldFolder.setScanStatus(this.scrapInfo.getFolder().getScanStatus());
                    oldFolder.setCount(this.scrapInfo.getFileNumber());
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Holds the views of one row; add-source layouts may lack some ids, so some fields can be null
     * for them.
     */
    static class SourceViewHolder extends RecyclerView.ViewHolder {
        TextView title;//标题
        TextView path;//路径
        ImageView icon;
        TextView state;//扫描状态
        TextView progress;
        ImageView more;//菜单
        SeekBar scanProgress;//扫描进度
        View focus;//焦点
        ImageView arrow;//箭头

        public SourceViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            path = (TextView) itemView.findViewById(R.id.path);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            state = (TextView) itemView.findViewById(R.id.state);
            progress = (TextView) itemView.findViewById(R.id.progress);
            more = (ImageView) itemView.findViewById(R.id.more);
            scanProgress = (SeekBar) itemView.findViewById(R.id.scanProgress);
            focus = itemView.findViewById(R.id.focus);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
        }
    }

    /**
     * Groups a folder with a count and a progress value, all fixed at construction.
     */
    static class ScrapFolderInfo {
        private MusicFolder folder;
        private int count;
        private float progress;

        ScrapFolderInfo(MusicFolder folder, int count, float progress) {
            this.folder = folder;
            this.count = count;
            this.progress = progress;
        }

        MusicFolder getFolder() {
            return folder;
        }

        int getCount() {
            return count;
        }

        float getProgress() {
            return progress;
        }
    }

    /**
     * Callback for opening a source folder's menu, set through setOnSoureItemListener.
     */
    public interface OnSoureItemListener {
        void onSourceMenu(MusicFolder folder);
    }
}
