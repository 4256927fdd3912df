/*
 * Lists the entries of a source directory as rows of three kinds: a back entry, a folder or a
 * video file. Each bind first resets the views a recycled row may still show. It then sets the
 * title and a themed or fixed icon according to the kind. Only file rows show a menu button, and a
 * tap on it is forwarded to the base adapter's onItemLongClick.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.posterbean.SourceVideoBean;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PosterDirectoryAdapter extends BaseRecyclerAdapter<SourceVideoBean.DataBean, PosterDirectoryAdapter.DirectoryViewHolder> {
    private Handler mHandler = new Handler();

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DirectoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder_music, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DirectoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders are recycled, so the favor and menu buttons are hidden and the old icon cleared
        // before any branch sets them again.
        holder.favor.setVisibility(View.GONE);
        holder.menu.setVisibility(View.GONE);
        holder.icon.setImageDrawable(null);
        SourceVideoBean.DataBean bean = getItem(position);
        // isBackup is tested before isDirectory, so an entry with both flags shows as the back
        // entry, titled with the back string.
        if (bean.isBackup) {
            holder.title.setText(R.string.back);
            holder.artist.setVisibility(View.GONE);
            ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_music_ku_add_back2);
        } else if (bean.isDirectory) {
            holder.title.setText(bean.getName());
            holder.artist.setVisibility(View.GONE);
            ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_folder_icon_card_file_folder);
        } else {
            holder.icon.setImageResource(R.drawable.folder_file_icon_video);
            holder.menu.setVisibility(View.VISIBLE);
            holder.title.setText(bean.getName());
            holder.artist.setVisibility(View.GONE);
            // The tap is reported through the base adapter's onItemLongClick, passing the menu
            // view and this holder; folder and back rows get no menu listener.
            holder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemLongClick(v, holder);
                }
            });
        }
    }


    /**
     * Looks up each child view once per inflated row; icon is the layout's image view.
     */
    class DirectoryViewHolder extends RecyclerView.ViewHolder {
        private TextView title, artist;

        private ImageView pre, icon, favor, menu;

        DirectoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            pre = itemView.findViewById(R.id.pre);
            icon = itemView.findViewById(R.id.image);
            favor = itemView.findViewById(R.id.favor);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
