/*
 * Shows playlists (Folder) either as list rows or in one of two grid styles. Each item gets a
 * Glide-loaded cover, a name with the search key highlighted, a track count and, in grid layouts,
 * a listen-count label. A click goes to the registered item listener if there is one. Otherwise it
 * opens the folder, either as QQMusicFolderActivity or as a QQPadFolderFragment, chosen by
 * OrientationUtil. The type and the folder's name decide the type value passed to that screen.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.pad.QQPadFolderFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Folder;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQFolderAdapter extends BaseRecyclerAdapter<Folder, QQFolderAdapter.QQAlbumViewHolder> {

    /**
     * Kept alongside the base class's listener so the click handler can tell whether a caller
     * registered one.
     */
    private BaseRecyclerAdapter.OnItemClickListener<Folder> mListener;
    /**
     * Only compared against 6 when a row is clicked.
     */
    private int type;
    private QQSwitchFragmentListener fragmentListener;

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    private boolean isLine = false;

    /**
     * When empty, names are shown as plain text; otherwise matches are tinted with the theme
     * color.
     */
    private String searchKey = "";

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setLine(boolean line) {
        isLine = line;
    }

    /**
     * 0 selects the first grid layout and any other value selects the second. Ignored when isLine
     * is true.
     */
    private int gridStyle = 1;

    public void setGridStyle(int style) {
        this.gridStyle = style;
    }

    @Override
    public QQAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one view type, so isLine and gridStyle must be set before views are
        // created; views that already exist keep their layout.
        int layoutId = isLine ? R.layout.qqmusic_item_list_folder :
                gridStyle == 0 ? R.layout.qqmusic_item_grid_folder_1 : R.layout.qqmusic_item_grid_folder_2;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new QQAlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QQAlbumViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        Folder item = getItem(position);
        // A folder with id "-100" is drawn with the theme's add-to-playlist icon instead of a
        // loaded cover.
        if (TextUtils.equals(item.getId(), "-100")) {
            ThemeManager themeManager = ThemeManager.getInstance();
            int res = themeManager.getResourceId(holder.image.getContext(), R.attr.play_add_to_playlist);
            holder.image.setImageResource(res);
        } else {
            int defaultRes = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);
            // The same themed placeholder is shown while the cover loads and when loading fails.
            GlideApp.with(context).load(item.getPicUrl()).placeholder(defaultRes).error(defaultRes).centerCrop().into(holder.image);
        }
        if (TextUtils.isEmpty(searchKey)) {
            holder.name.setText(item.getName());
        } else {
            int color = holder.itemView.getContext().getResources().getColor(R.color.qqmusic_theme_color);
            holder.name.setText(QQNormalUtils.highlightSmart(item.getName(), searchKey, color));
        }
        // A null or non-positive song count hides the info line.
        if (item.getSongNum() == null || item.getSongNum() <= 0) {
            holder.info.setVisibility(View.GONE);
        } else {
            holder.info.setText(holder.image.getContext().getString(R.string.qq_tracks_count, item.getSongNum()));
            holder.info.setVisibility(View.VISIBLE);
        }

        // The listen-count view is only touched for grid layouts.
        if (!isLine) {
            String text = QQNormalUtils.getFolderListenNumText(context, item);
            if (!TextUtils.isEmpty(text)) {
                holder.tvCount.setText(text);
                holder.tvCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a listener registered, the base class's onItemClick handles the click and
                // no navigation happens.
                if (mListener != null) {
                    onItemClick(v, holder);
                } else {
                    // Type 6 maps to 9 and every other type maps to 8; a folder named "我喜欢"
                    // overrides either value with 3. For example, type 6 with any other name opens
                    // with type 9.
                    int newType = type == 6 ? 9 : 8;
                    if (TextUtils.equals("我喜欢", item.getName())) {
                        newType = 3;
                    }
                    // true opens a full Activity with folderId and type extras; false pushes a pad
                    // fragment instead.
                    if (OrientationUtil.getOrientation()) {
                        v.getContext().startActivity(new Intent(v.getContext(), QQMusicFolderActivity.class)
                                .putExtra("folderId", item.getId())
                                .putExtra("type", newType));
                    } else {
                        // Any exception while switching fragments is printed, and the click then
                        // has no effect.
                        try {
                            Log.i("2333", "setOnClickListener fragmentListener: " + fragmentListener);
                            // Without a fragmentListener, the fragment goes to the
                            // QQPadMainFragment singleton.
                            if (fragmentListener == null) {
                                QQPadMainFragment.getInstance().addFragment(QQPadFolderFragment.newInstance(newType, item.getId(),""));
                            } else {
                                fragmentListener.onSwitchFragment(QQPadFolderFragment.newInstance(newType, item.getId(),""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * Stores the listener in mListener as well, so registering one here turns off the built-in
     * navigation.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener<Folder> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        this.mListener = onItemClickListener;
    }

    public static class QQAlbumViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private TextView name;
        private TextView info;
        private TextView tvCount;

        public QQAlbumViewHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            info = (TextView) itemView.findViewById(R.id.info);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}
