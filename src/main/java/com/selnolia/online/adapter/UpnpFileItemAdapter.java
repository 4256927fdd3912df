/*
 * Lists the contents of a UPnP folder as recycled rows, with a back entry shown as "..". For other
 * entries, onBindViewHolder sets the name, size, a type-based icon and the folder arrow. It shows
 * the more button only when setShowMenu has turned menus on and the entry is supported and is not
 * an image. The more button and the menu key both pass the bound entry to the OnMenuClickListener,
 * if one is set.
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

public class UpnpFileItemAdapter extends BaseRecyclerAdapter<UpnpDeviceBean.FileListBean, UpnpFileItemAdapter.UpnpFileItemViewHolder> {
    /**
     * False until setShowMenu is called. Rows bound before a change keep their old button
     * visibility until they are rebound.
     */
    private boolean isShowMenu;
    private OnMenuClickListener onMenuClickListener;

    @Override
    public UpnpFileItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UpnpFileItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upnp, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(UpnpFileItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The tag is one less than the adapter position; for example, position 3 is tagged 2 and
        // position 0 is tagged -1.
        holder.itemView.setTag(position - 1);
        UpnpDeviceBean.FileListBean item = getItem(position);
        // The back row hides its extra views and clears the key listener in this branch.
        if (item.isBack()) {
            holder.name.setText("..");
            holder.infos.setVisibility(View.GONE);
            // The pending Glide request is cleared before the themed back icon is set, so a load
            // started for this view's earlier entry cannot replace it.
            Glide.with(holder.icon).clear(holder.icon);
            ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_music_ku_add_back2);
            holder.right.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            holder.itemView.setOnKeyListener(null);
        } else {
            holder.name.setText(item.getName());
            // Size shows only when it is positive; otherwise the text is emptied and hidden, so a
            // recycled row does not show an earlier size.
            if (item.getSize() > 0) {
                holder.infos.setText(Toolc.formatFileSize(item.getSize()));
                holder.infos.setVisibility(View.VISIBLE);
            } else {
                holder.infos.setText("");
                holder.infos.setVisibility(View.GONE);
            }
            String albumArt = item.getAlbumArt();
            // Without album art, folders get the themed folder icon after Glide is cleared. Other
            // files still go through Glide, with a type-specific placeholder and error drawable.
            if (TextUtils.isEmpty(albumArt)) {
                if (item.isIsDir()) {
                    Glide.with(holder.icon).clear(holder.icon);
                    ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_folder_icon_card_file_folder);
                } else if (item.isAudio()) {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_audio).error(R.drawable.folder_file_icon_audio).into(holder.icon);
                } else if (item.isISO()) {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_iso).error(R.drawable.folder_file_icon_iso).into(holder.icon);
                } else if (item.isVideo()) {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_video).error(R.drawable.folder_file_icon_video).into(holder.icon);
                } else if (item.isImg()) {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_img).error(R.drawable.folder_file_icon_img).into(holder.icon);
                } else {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_other).error(R.drawable.folder_file_icon_other).into(holder.icon);
                }
            } else {
                // With album art present, folders are not tested, so a folder that has art falls
                // through to the file-type checks.
                if (item.isAudio()) {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_audio).error(R.drawable.folder_file_icon_audio).into(holder.icon);
                } else if (item.isISO()) {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_iso).error(R.drawable.folder_file_icon_iso).into(holder.icon);
                } else if (item.isVideo()) {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_video).error(R.drawable.folder_file_icon_video).into(holder.icon);
                } else if (item.isImg()) {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_img).error(R.drawable.folder_file_icon_img).into(holder.icon);
                } else {
                    Glide.with(holder.icon).load(albumArt).placeholder(R.drawable.folder_file_icon_other).error(R.drawable.folder_file_icon_other).into(holder.icon);
                }
            }
            holder.right.setVisibility(item.isIsDir() ? View.VISIBLE : View.GONE);
            // For example, with menus on, a supported video shows the button while an image or an
            // unsupported entry does not; with menus off, no row shows it.
            holder.more.setVisibility(isShowMenu && item.isSupported() && !item.isImg() ? View.VISIBLE : View.GONE);
            // Listeners are rebuilt on each bind so that, in a recycled row, they hold the entry
            // now shown and not an earlier one.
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
                    // Acts only on the down event of the menu key, so one press calls the listener
                    // once. It returns false, so the key is never consumed here.
                    if (i == KeyEvent.KEYCODE_MENU) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (onMenuClickListener != null)
                                onMenuClickListener.onMenuClick(item);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Keeps the row's five views, looked up once per created row so that binding avoids repeated
     * view lookups.
     */
    class UpnpFileItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView infos;
        private ImageView right;
        private ImageView more;

        private UpnpFileItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            infos = itemView.findViewById(R.id.infos);
            right = itemView.findViewById(R.id.right);
            more = itemView.findViewById(R.id.more);
        }
    }

    public void setShowMenu(boolean isShowMenu) {
        this.isShowMenu = isShowMenu;
    }

    public interface OnMenuClickListener {
        void onMenuClick(UpnpDeviceBean.FileListBean fileListBean);
    }
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }
}
