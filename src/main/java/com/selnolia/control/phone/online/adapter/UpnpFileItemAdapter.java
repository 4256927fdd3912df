/*
 * Binds UPnP directory listings to item_upnp rows, including a parent-folder entry shown as "..".
 * For other entries onBindViewHolder builds an info line from the item's time and formatted size,
 * picks the icon from a themed folder attribute or a Glide load of the album-art URL with a
 * media-type placeholder, and shows an arrow for folders. The menu button appears only after
 * setShowMenu(true), and only for supported non-image entries; its taps go to the listener set
 * with setOnMenuClickListener. Both setters only store a field, so rows already on screen change
 * only when they are bound again.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.online.R;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;

import org.garrotec.tool.Toolc;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class UpnpFileItemAdapter extends BaseRecyclerAdapter<UpnpDeviceBean.FileListBean, UpnpFileItemAdapter.UpnpFileItemViewHolder> {
    /**
     * Off by default, so no row shows the menu button until setShowMenu(true) is called and the
     * rows are bound again.
     */
    private boolean isShowMenu = false;
    private OnMenuClickListener onMenuClickListener;

    @Override
    public UpnpFileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        return new UpnpFileItemViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_upnp, parent, false));
    }

    @Override
    public void onBindViewHolder(UpnpFileItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The tag is one less than the adapter position, so the row at position 1 carries tag 0
        // and the row at position 0 carries -1.
        holder.itemView.setTag(position - 1);
        UpnpDeviceBean.FileListBean item = getItem(position);
        // The back entry gets a fixed ".." label and a theme icon, and its info line, arrow and
        // menu button are all hidden.
        if (item.isBack()) {
            holder.name.setText("..");
            holder.infos.setVisibility(View.GONE);
            // Clearing first stops a pending album-art load on this recycled view from replacing
            // the theme icon.
            Glide.with(holder.icon).clear(holder.icon);
            ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_music_ku_add_back2);
            holder.right.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
        } else {
            holder.name.setText(item.getName());
            String picUrl = item.getAlbumArt();
            String info = item.getTime();
            if (TextUtils.isEmpty(picUrl)) {
                // A folder without art shows only its time, hidden when empty, and the themed
                // folder icon.
                if (item.isIsDir()) {
                    holder.infos.setText(info);
                    holder.infos.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
                    Glide.with(holder.icon).clear(holder.icon);
                    ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_folder_icon_card_file_folder);
                } else {
                    // For a file, a positive size always shows the line: the formatted size alone
                    // when the time is empty, otherwise time and size joined by two spaces, a bar
                    // and two spaces, so time T and size S give "T  |  S".
                    if (item.getSize() > 0) {
                        holder.infos.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(info)) {
                            holder.infos.setText(Toolc.formatFileSize(item.getSize()));
                        } else {
                            holder.infos.setText(info + "  |  " + Toolc.formatFileSize(item.getSize()));
                        }
                    } else {
                        // Without a size the line falls back to the time alone and hides when that
                        // is empty.
                        holder.infos.setText(info);
                        holder.infos.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
                    }

                    // The URL is empty here, so the media-type placeholder or error drawable is
                    // what ends up as the icon.
                    if (item.isAudio()) {
                        Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_audio).error(R.drawable.folder_file_icon_audio).into(holder.icon);
                    } else if (item.isISO()) {
                        Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_iso).error(R.drawable.folder_file_icon_iso).into(holder.icon);
                    } else if (item.isVideo()) {
                        Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_video).error(R.drawable.folder_file_icon_video).into(holder.icon);
                    } else if (item.isImg()) {
                        Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_img).error(R.drawable.folder_file_icon_img).into(holder.icon);
                    } else {
                        Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_other).error(R.drawable.folder_file_icon_other).into(holder.icon);
                    }
                }
            } else {
                // With album art, folders and zero-size files show only the time, while sized
                // files use the same time-and-size format as above; the icon comes from Glide for
                // folders as well.
                if (!item.isIsDir() && item.getSize() > 0) {
                    holder.infos.setText(TextUtils.isEmpty(info) ? Toolc.formatFileSize(item.getSize()) : info + "  |  " + Toolc.formatFileSize(item.getSize()));
                    holder.infos.setVisibility(View.VISIBLE);
                } else {
                    holder.infos.setText(info);
                    holder.infos.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
                }
                if (item.isAudio()) {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_audio).error(R.drawable.folder_file_icon_audio).into(holder.icon);
                } else if (item.isISO()) {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_iso).error(R.drawable.folder_file_icon_iso).into(holder.icon);
                } else if (item.isVideo()) {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_video).error(R.drawable.folder_file_icon_video).into(holder.icon);
                } else if (item.isImg()) {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_img).error(R.drawable.folder_file_icon_img).into(holder.icon);
                } else {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_other).error(R.drawable.folder_file_icon_other).into(holder.icon);
                }
            }

            holder.right.setVisibility(item.isIsDir() ? View.VISIBLE : View.GONE);
            // All three conditions must hold: the menu enabled on the adapter, a supported item,
            // and an item that is not an image; any other case hides the button.
            holder.more.setVisibility(isShowMenu && item.isSupported() && !item.isImg() ? View.VISIBLE : View.GONE);
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards taps made before a listener has been registered.
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onMenuClick(item);
                    }
                }
            });
        }
    }

    /**
     * Only stores the flag; the list must be refreshed for rows already bound to pick up the
     * change.
     */
    public void setShowMenu(boolean showMenu) {
        isShowMenu = showMenu;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Caches the row's five child views once per inflated row.
     */
    class UpnpFileItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView infos;
        private final ImageView right;
        private final ImageView more;

        private UpnpFileItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon);
            this.name = itemView.findViewById(R.id.name);
            this.infos = itemView.findViewById(R.id.infos);
            this.right = itemView.findViewById(R.id.right);
            this.more = itemView.findViewById(R.id.more);
        }
    }

    /**
     * Receives the bean of the entry whose menu button was tapped.
     */
    public interface OnMenuClickListener {
        void onMenuClick(UpnpDeviceBean.FileListBean bean);
    }
}
