/*
 * Lists music folders as cards showing name, track count, address and a colored scan-state badge,
 * plus a progress bar for the folder being scanned. addFolder and removeFolder change the list by
 * id and send item-level notifications. setScrapInfo holds the current scan report and copies its
 * status and file count into the matching folder. Binding reads both the folder and that report,
 * so a row shows progress only while its id equals the report's folder id. The menu icon on each
 * row forwards to the adapter's long-click handling.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicScrapInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceAdapter extends BaseRecyclerAdapter<MusicFolder, DeviceAdapter.FolderViewHolder> {

    private MusicScrapInfo scrapInfo;
    private final int width;
    private final int height;

    private BaseFragment fragment;

    public DeviceAdapter(BaseFragment fragment) {
        this.fragment = fragment;
        // This is 20 dp in pixels, so a density of 3.0 gives 60, and height takes the same value.
        width = (int) (fragment.getResources().getDisplayMetrics().density * 20);
        height = width;
    }

    /**
     * An empty adapter gets a fresh one-item list. Otherwise the current list is copied, the
     * folder appended, and only the new last row is announced, so earlier rows keep their state.
     */
    public void addFolder(MusicFolder folder) {
        if (getItemCount() == 0) {
            setList(Collections.singletonList(folder));
        } else {
            List<MusicFolder> list = new ArrayList<>(getList());
            list.add(folder);
            setListWithoutRefresh(list);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Rebuilds the list without any folder whose id matches. Every match is dropped, but position
     * ends at the last match, so only that row is announced. When nothing matches, the list is
     * replaced by an equal copy and no notification is sent.
     */
    public void removeFolder(MusicFolder folder) {
        List<MusicFolder> list = getList();
        List<MusicFolder> folders = new ArrayList<>(list.size());
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            MusicFolder folder1 = list.get(i);
            if (folder1.getId() == folder.getId()) {
                position = i;
            } else {
                folders.add(folder1);
            }
        }
        setListWithoutRefresh(folders);
        if (position != -1) {
            notifyItemRemoved(position);
        }
    }

    /**
     * The old report's row is marked changed before the field is replaced, so that row rebinds
     * against the new report and its progress bar hides. Passing null therefore just clears the
     * progress display. The new report then writes its scan status and file count into the
     * matching folder object, which is what that row shows on rebind.
     */
    public void setScrapInfo(MusicScrapInfo musicScrapInfo) {
        List<MusicFolder> list = getList();
        if (scrapInfo != null) {
            int id = scrapInfo.getFolder().getId();
            for (int i = 0; i < list.size(); i++) {
                MusicFolder folder = list.get(i);
                if (folder.getId() == id) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
        this.scrapInfo = musicScrapInfo;
        if (scrapInfo != null) {
            int id = scrapInfo.getFolder().getId();
            for (int i = 0; i < list.size(); i++) {
                MusicFolder folder = list.get(i);
                if (folder.getId() == id) {
                    folder.setScanStatus(scrapInfo.getFolder().getScanStatus());
                    folder.setCount(scrapInfo.getFileNumber());
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The saved theme choice picks between two row layouts, and each must supply every id the
        // holder looks up.
        boolean defaultTheme = SPUtil.isDefaultTheme(parent.getContext());
        return new FolderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(defaultTheme ? R.layout.music_device_item:R.layout.play_music_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MusicFolder folder = getItem(position);
        if (scrapInfo != null && scrapInfo.getFolder().getId() == folder.getId()) {
            // Overall progress weights scan at 10%, recognition at 20% and match at 70%. Scan 1,
            // recognition 1 and match 0.5 give 0.1 + 0.2 + 0.35 = 0.65, so a bar with max 100
            // shows 65.
            float progress = scrapInfo.getScanProgress() * 0.1f + scrapInfo.getRecogniseProgress() * 0.2f + scrapInfo.getMatchProgress() * 0.7f;
            holder.progress.setProgress((int) (holder.progress.getMax() * progress));
            holder.progress.setVisibility(View.VISIBLE);
        } else {
            holder.progress.setVisibility(View.GONE);
        }
        // Starts from the default folder icon and replaces it for WebDav or UPnP sources. WebDav
        // is checked first, so it wins if both flags are set.
        int backgroundResId = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(),
                R.attr.play_library_folder_music_icon);
        if (folder.isWebDav()) {
            backgroundResId = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(),
                    R.attr.play_library_folder_music_webdav_icon);
        } else if (folder.isUpnp()) {
            backgroundResId = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(),
                    R.attr.play_library_folder_music_upnp_icon);
        }
        holder.iconLayout.setBackgroundResource(backgroundResId);
        Context context = holder.itemView.getContext();
        holder.name.setText(folder.getName());
        String countText = context.getString(R.string.music_single_size, folder.getCount());
        holder.count.setText(countText);
        final String result;
        final int backId;
        final int color;
        // A connection status of 4 marks the folder invalid whatever its scan status.
        if (folder.getConnectionStatus() == 4) {
            result = context.getString(R.string.folder_state_invalid);
            color = ThemeManager.getInstance().getColor(context, R.attr.play_folder_state_invalid_text);
            backId = R.drawable.scan_status_6;
        } else {
            switch (folder.getScanStatus()) {
                case 0:
                    result = context.getString(R.string.folder_state_not_scan);
                    backId = R.drawable.scan_status_5;
                    color = ThemeManager.getInstance().getColor(context, R.attr.play_folder_state_not_scan_text);
                    break;
                case 1:
                    result = context.getString(R.string.folder_state_wait_scan);
                    backId = R.drawable.scan_status_2;
                    color = ThemeManager.getInstance().getColor(context, R.attr.play_folder_state_wait_scan_text);
                    break;
                case 2:
                    String scanningText = context.getString(R.string.folder_state_scanning);
                    if (scrapInfo != null && scrapInfo.getFolder().getId() == folder.getId()) {
                        // Appends the same weighted sum as a percentage with one decimal, so 0.65
                        // becomes 65.0%. This happens only for the folder the current report
                        // covers, and the decimal mark follows the default locale.
                        scanningText = scanningText + " " + String.format("%.1f",(scrapInfo.getScanProgress() * 0.1f
                                + scrapInfo.getRecogniseProgress() * 0.2f + scrapInfo.getMatchProgress() * 0.7f) * 100) + "%";
                    }
                    result = scanningText;
                    backId = R.drawable.scan_status_4;
                    color = ThemeManager.getInstance().getColor(context, R.attr.play_folder_state_scanning_text);
                    break;
                case 3:
                    result = context.getString(R.string.folder_state_scanned);
                    backId = R.drawable.scan_status_1;
                    color = ThemeManager.getInstance().getColor(context, R.attr.play_folder_state_scanned_text);
                    break;
                // Error reuses the waiting badge and color, with its own text.
                case 5:
                    result = context.getString(R.string.folder_state_error);
                    backId = R.drawable.scan_status_2;
                    color = ThemeManager.getInstance().getColor(context, R.attr.play_folder_state_wait_scan_text);
                    break;
                case 16:
                    result = context.getString(R.string.folder_state_changed);
                    backId = R.drawable.scan_status_3;
                    color = ThemeManager.getInstance().getColor(context, R.attr.play_folder_state_update_text);
                    break;
                // Any unlisted scan status, such as 4 or 6, shows as invalid.
                default:
                    result = context.getString(R.string.folder_state_invalid);
                    backId = R.drawable.scan_status_6;
                    color = ThemeManager.getInstance().getColor(context, R.attr.play_folder_state_invalid_text);
                    break;
            }
        }
        holder.status.setText(result);
        holder.status.setBackgroundResource(backId);
        holder.status.setTextColor(color);
        String url = folder.getUrl();
        // Drops the query part, so a/b?c=1 shows as a/b. An address without ? is shown whole.
        int index = url.indexOf("?");
        String uri = index != -1 ? url.substring(0, index) : url;
        holder.uri.setText(uri);
        // Tapping the menu icon runs the same handling as a long press on the whole row.
        holder.menu.setTag(position);
        holder.menu.setOnClickListener(v -> onItemLongClick(holder.itemView, holder));
    }

    /**
     * Caches the row views found in whichever layout was inflated.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder {

        private TextView  name;
        private TextView  count;
        private TextView  status;
        private TextView  uri;
        private ProgressBar progress;
        private RelativeLayout iconLayout;
        private ImageView menu;

        private FolderViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            count = itemView.findViewById(R.id.count);
            status = itemView.findViewById(R.id.state);
            uri = itemView.findViewById(R.id.uri);
            progress = itemView.findViewById(R.id.progress);
            iconLayout = itemView.findViewById(R.id.icon_layout);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
