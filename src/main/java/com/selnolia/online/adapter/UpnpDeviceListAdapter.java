/*
 * Shows entries of a UPnP listing (devices, folders and files) as recycled rows with an icon, a
 * name, optional size text and a more button. onBindViewHolder picks the icon from the entry's
 * album art and type, then decides whether the more button shows. A click on that button and a
 * menu key press on the row both pass the bound entry to the one OnMenuClickListener set through
 * setOnMenuClickListener, which may be null.
 */
package com.selnolia.online.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.online.R;

import org.garrotec.tool.Toolc;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class UpnpDeviceListAdapter extends BaseRecyclerAdapter<UpnpDeviceBean.FileListBean, UpnpDeviceListAdapter.UpnpDeviceListViewHolder> {
    /**
     * Can be set at any time, because each click or key handler reads it when it fires; a listener
     * registered after binding still receives events.
     */
    private OnMenuClickListener onMenuClickListener;

    @Override
    public UpnpDeviceListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UpnpDeviceListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upnp, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(UpnpDeviceListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The tag holds the position at this bind and does not change if rows move without a
        // rebind.
        holder.itemView.setTag(position);
        UpnpDeviceBean.FileListBean item = getItem(position);
        holder.name.setText(item.getName());
        // Size text appears only for positive sizes. Zero or a negative size hides the field and
        // also clears the text, so a recycled row does not keep an earlier entry's size.
        if (item.getSize() > 0) {
            holder.infos.setText(Toolc.formatFileSize(item.getSize()));
            holder.infos.setVisibility(View.VISIBLE);
        } else {
            holder.infos.setText("");
            holder.infos.setVisibility(View.GONE);
        }
        String albumArt = item.getAlbumArt();
        // With no album art, any pending Glide request on the icon is cleared first. Devices and
        // folders then get themed attribute icons, so a load still running for an earlier entry
        // cannot overwrite them.
        if (TextUtils.isEmpty(albumArt)) {
            Glide.with(holder.icon).clear(holder.icon);
            if (item.isIsDevice()) {
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_folder_icon_card_file_smb);
                holder.more.setVisibility(View.GONE);
                // Device rows show the more button only for network type 5; for any other type it
                // stays hidden.
                if (item.getNetWorkType() == 5) {
                    holder.more.setVisibility(View.VISIBLE);
                }
            } else if (item.isIsDir()) {
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_folder_icon_card_file_folder);
            } else {

                holder.more.setVisibility(View.GONE);
                if (item.isAudio()) {
                    // Files go through Glide with a type-specific drawable as placeholder and
                    // error image. Audio and ISO entries also show the more button when the
                    // network type is 36.
                    Glide.with(holder.icon).load(albumArt)
                            .placeholder(R.drawable.folder_file_icon_audio)
                            .error(R.drawable.folder_file_icon_audio)
                            .into(holder.icon);

                    if (item.getNetWorkType() == 36) {
                        holder.more.setVisibility(View.VISIBLE);
                    }
                } else if (item.isISO()) {
                    Glide.with(holder.icon).load(albumArt)
                            .placeholder(R.drawable.folder_file_icon_iso)
                            .error(R.drawable.folder_file_icon_iso)
                            .into(holder.icon);
                    if (item.getNetWorkType() == 36) {
                        holder.more.setVisibility(View.VISIBLE);
                    }
                } else if (item.isVideo()) {
                    Glide.with(holder.icon).load(albumArt)
                            .placeholder(R.drawable.folder_file_icon_video)
                            .error(R.drawable.folder_file_icon_video)
                            .into(holder.icon);
                } else if (item.isImg()) {
                    Glide.with(holder.icon).load(albumArt)
                            .placeholder(R.drawable.folder_file_icon_img)
                            .error(R.drawable.folder_file_icon_img)
                            .into(holder.icon);
                } else {
                    Glide.with(holder.icon).load(albumArt)
                            .placeholder(R.drawable.folder_file_icon_other)
                            .error(R.drawable.folder_file_icon_other)
                            .into(holder.icon);
                }
            }
        } else {
            // With album art present, only the file-type checks run; devices and folders are not
            // tested here, so such an entry falls into one of these branches.
            if (item.isAudio()) {
                holder.more.setVisibility(View.GONE);
                Glide.with(holder.icon).load(albumArt)
                        .placeholder(R.drawable.folder_file_icon_audio)
                        .error(R.drawable.folder_file_icon_audio)
                        .into(holder.icon);

                if (item.getNetWorkType() == 36) {
                    holder.more.setVisibility(View.VISIBLE);
                }
            } else if (item.isISO()) {
                Glide.with(holder.icon).load(albumArt)
                        .placeholder(R.drawable.folder_file_icon_iso)
                        .error(R.drawable.folder_file_icon_iso)
                        .into(holder.icon);
                if (item.getNetWorkType() == 36) {
                    holder.more.setVisibility(View.VISIBLE);
                }
            } else if (item.isVideo()) {
                Glide.with(holder.icon).load(albumArt)
                        .placeholder(R.drawable.folder_file_icon_video)
                        .error(R.drawable.folder_file_icon_video)
                        .into(holder.icon);
            } else if (item.isImg()) {
                Glide.with(holder.icon).load(albumArt)
                        .placeholder(R.drawable.folder_file_icon_img)
                        .error(R.drawable.folder_file_icon_img)
                        .into(holder.icon);
            } else {
                Glide.with(holder.icon).load(albumArt)
                        .placeholder(R.drawable.folder_file_icon_other)
                        .error(R.drawable.folder_file_icon_other)
                        .into(holder.icon);
            }
        }
        // The right-hand indicator shows for folders only, whichever icon branch ran.
        holder.right.setVisibility(item.isIsDir() ? View.VISIBLE : View.GONE);
        // Listeners are rebuilt on every bind so that, in a recycled view, each one holds the
        // entry now shown in the row and not an earlier one.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuClickListener != null)
                    onMenuClickListener.onMenuClick(item);
            }
        });
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the down event of the menu key triggers the menu, so one press calls the
                // listener once and not again on key up.
                if (i == KeyEvent.KEYCODE_MENU) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (onMenuClickListener != null)
                            onMenuClickListener.onMenuClick(item);
                    }
                }
                // Returning false leaves every key event unconsumed, the menu key included, so the
                // view's normal key handling still receives it.
                return false;
            }
        });

    }

    /**
     * Holds the five views of one row, looked up once when the row is created so that binding does
     * not search the view tree again.
     */
    class UpnpDeviceListViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView infos;
        private ImageView right;
        private ImageView more;
        private UpnpDeviceListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            infos = itemView.findViewById(R.id.infos);
            right = itemView.findViewById(R.id.right);
            more = itemView.findViewById(R.id.more);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(UpnpDeviceBean.FileListBean item);
    }
}
