/*
 * Binds UPnP device and file entries to rows of the item_upnp layout, choosing each row's icon,
 * size line, folder arrow and menu button from the bean's flags. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its five views in the holder, then
 * onBindViewHolder for each position to fill them from getItem. Icons come either from a theme
 * attribute set through ThemeManager or from Glide loading the album-art URL with a media-type
 * placeholder. Tapping the menu button hands the row's bean to the listener registered with
 * setOnMenuClickListener.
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

/**
 * <pre>
 *     des   : media list adapter
 * </pre>
 */

public class UpnpDeviceListAdapter extends BaseRecyclerAdapter<UpnpDeviceBean.FileListBean, UpnpDeviceListAdapter.UpnpDeviceListViewHolder> {

    /**
     * Receives the bean of a row whose menu button is tapped; it must be set before any such tap,
     * because the click handler calls it directly.
     */
    private OnMenuClickListener onMenuClickListener;

    @Override
    public UpnpDeviceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        return new UpnpDeviceListViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_upnp, parent, false));
    }

    @Override
    public void onBindViewHolder(UpnpDeviceListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The tag holds the adapter position at bind time, so code that reads it from the view can
        // find this row's index.
        holder.itemView.setTag(position);
        UpnpDeviceBean.FileListBean item = getItem(position);
        holder.name.setText(item.getName());
        // A positive size is formatted and shown; zero or a negative size empties and hides the
        // line, so a recycled row never shows the previous item's size.
        if (item.getSize() > 0) {
            holder.infos.setText(Toolc.formatFileSize(item.getSize()));
            holder.infos.setVisibility(View.VISIBLE);
        }else{
            holder.infos.setText("");
            holder.infos.setVisibility(View.GONE);
        }
        String picUrl = item.getAlbumArt();
        // Hidden first on every bind so a recycled row cannot keep a visible menu; only a device
        // with network type 5, or an audio or ISO file with network type 36, turns it back on
        // below.
        holder.more.setVisibility(View.GONE);
        if (TextUtils.isEmpty(picUrl)) {
            // Cancels any Glide request still bound to this recycled view, so a late image cannot
            // overwrite the theme icon set next.
            Glide.with(holder.icon).clear(holder.icon);
            if (item.isIsDevice()) {
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_folder_icon_card_file_smb);

                if (item.getNetWorkType() == 5) {
                    holder.more.setVisibility(View.VISIBLE);
                }
            } else if (item.isIsDir()) {
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_folder_icon_card_file_folder);
            }else {
                holder.more.setVisibility(View.GONE);
                // The URL is empty here, so Glide has nothing to load and the type's placeholder
                // or error drawable ends up as the file's icon.
                if (item.isAudio()) {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_audio).error(R.drawable.folder_file_icon_audio).into(holder.icon);
                    if (item.getNetWorkType() == 36) {
                        holder.more.setVisibility(View.VISIBLE);
                    }
                } else if (item.isISO()) {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_iso).error(R.drawable.folder_file_icon_iso).into(holder.icon);
                    if (item.getNetWorkType() == 36) {
                        holder.more.setVisibility(View.VISIBLE);
                    }
                } else if (item.isVideo()) {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_video).error(R.drawable.folder_file_icon_video).into(holder.icon);
                } else if (item.isImg()) {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_img).error(R.drawable.folder_file_icon_img).into(holder.icon);
                } else {
                    Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_other).error(R.drawable.folder_file_icon_other).into(holder.icon);
                }
            }
        } else {
            // When album art exists, the device and folder checks are skipped and the icon is
            // chosen by media type alone; audio and ISO entries with network type 36 still get the
            // menu button.
            if (item.isAudio()) {
                holder.more.setVisibility(View.GONE);
                Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_audio).error(R.drawable.folder_file_icon_audio).into(holder.icon);
                if (item.getNetWorkType() == 36) {
                    holder.more.setVisibility(View.VISIBLE);
                }
            } else if (item.isISO()) {
                Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_iso).error(R.drawable.folder_file_icon_iso).into(holder.icon);
                if (item.getNetWorkType() == 36) {
                    holder.more.setVisibility(View.VISIBLE);
                }
            } else if (item.isVideo()) {
                Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_video).error(R.drawable.folder_file_icon_video).into(holder.icon);
            } else if (item.isImg()) {
                Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_img).error(R.drawable.folder_file_icon_img).into(holder.icon);
            } else {
                Glide.with(holder.icon).load(picUrl).placeholder(R.drawable.folder_file_icon_other).error(R.drawable.folder_file_icon_other).into(holder.icon);
            }
        }
        // The trailing arrow marks folders only; a device row shows none unless it is also flagged
        // as a folder.
        holder.right.setVisibility(item.isIsDir() ? View.VISIBLE : View.GONE);
        // A fresh listener is set on each bind so a click passes this row's current item rather
        // than the one the recycled view showed before.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClickListener.onMenuClick(item);
            }
        });
    }

    /**
     * Replaces any earlier listener; the click handlers read this field at tap time, so rows
     * already bound use the new listener too.
     */
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Looks up the row's five child views once per inflated row so that binds do not repeat
     * findViewById.
     */
    class UpnpDeviceListViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView infos;
        private final ImageView right;
        private final ImageView more;

        private UpnpDeviceListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon);
            this.name = itemView.findViewById(R.id.name);
            this.infos = itemView.findViewById(R.id.infos);
            this.right = itemView.findViewById(R.id.right);
            this.more = itemView.findViewById(R.id.more);
        }
    }

    /**
     * Callback for the menu button, given the bean bound to the tapped row.
     */
    public interface OnMenuClickListener {
        void onMenuClick(UpnpDeviceBean.FileListBean bean);
    }
}
