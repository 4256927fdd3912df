/*
 * Feeds a RecyclerView in a dialog where header rows and online media entry rows share one list.
 * getItemViewType picks type 0 for entries flagged as titles and 1 for the rest.
 * onCreateViewHolder builds a styled TextView for type 0 and inflates a layout for type 1, and
 * onBindViewHolder fills each kind. An edit flag, changed through setEdit, makes entry rows show
 * either an arrow image or a display Switch. In edit mode, both the Switch and a tap on the row
 * send the entry and its new checked state to the registered OnSwitchChangeListener.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class DialogOnlineMainIconAdapter extends BaseRecyclerAdapter<OnlineConfigBean.DataBean.ContentsBean, DialogOnlineMainIconAdapter.DialogOnlineMainIconViewHolder> {
    /**
     * Read on every bind, so a change only shows after a full rebind, which setEdit performs.
     */
    private boolean isEdit = false;
    private OnSwitchChangeListener onSwitchChangeListener;
    /**
     * Context used for theme colors, header strings and the top icon load, held for the adapter's
     * lifetime.
     */
    private Context context;

    public DialogOnlineMainIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DialogOnlineMainIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Title rows are built in code with no child views, so every findViewById lookup in their
        // holder returns null.
        if (viewType == 0) {
            TextView textView = new TextView(parent.getContext());
            itemView = textView;
            textView.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color60));
            textView.setTextSize(15f);
            textView.setPadding(5, 35, 0, 0);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_display_item_online_root, parent, false);
            itemView.setPadding(0, 0, 0, 0);
        }
        return new DialogOnlineMainIconViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isTitle()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(DialogOnlineMainIconViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Derives the type again from the item; it matches the holder's type because both come
        // from getItemViewType.
        if (getItemViewType(position) == 0) {
            OnlineConfigBean.DataBean.ContentsBean contentsBean = getItem(position);
            ((TextView) holder.itemView).setText(getMediaTitleByTag(contentsBean.getTag()));
        } else {
            OnlineConfigBean.DataBean.ContentsBean data = getItem(position);
            final String topIcon = data.getTopIcon();
            // A top icon URL takes precedence over the new badge: when a URL is present the badge
            // stays hidden whatever isNew says.
            if (TextUtils.isEmpty(topIcon)) {
                holder.topIcon.setVisibility(View.GONE);
                holder.isNew.setVisibility(data.isNew() ? View.VISIBLE : View.GONE);
            } else {
                holder.topIcon.setVisibility(View.VISIBLE);
                holder.isNew.setVisibility(View.GONE);
                GlideApp.with(context).load(topIcon).into(holder.topIcon);
            }
            holder.iv_right.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            holder.st_display.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // The listener is set again on each bind because holders are recycled. A Switch
            // toggles itself before its click listener runs, so isChecked already holds the new
            // state.
            if (isEdit){
                holder.st_display.setChecked(data.isDisplay());
                holder.st_display.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSwitchChangeListener != null) {
                            onSwitchChangeListener.onChange(data ,holder.st_display.isChecked());
                        }
                    }
                });
            }
            data.getTag();
            holder.title.setText(data.getName());
            holder.title.setTextSize(14f);
            // Asks Glide for a 44 dp square image, for example 132 px at density 3.
            Glide.with(holder.icon).load(data.getIcon()).override(dpToPx(44)).into(holder.icon);
        }
    }

    @Override
    protected void onItemClick(View v, DialogOnlineMainIconViewHolder viewHolder) {
        super.onItemClick(v, viewHolder);
        // Title rows have a null st_display, so this acts only on entry rows in edit mode. The
        // Switch is flipped by hand so that a tap anywhere on the row acts like a tap on the
        // Switch itself.
        if (isEdit && viewHolder.st_display != null){
            viewHolder.st_display.setChecked(!viewHolder.st_display.isChecked());
            if (onSwitchChangeListener != null){
                onSwitchChangeListener.onChange(getItem(viewHolder.getAdapterPosition()), viewHolder.st_display.isChecked());
            }
        }
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        this.onSwitchChangeListener = onSwitchChangeListener;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Rebinds every row so that arrows and switches swap visibility together.
        notifyDataSetChanged();
    }

    class DialogOnlineMainIconViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;
        private ImageView isNew;
        private ImageView topIcon;
        private ImageView iv_right;
        private Switch st_display;

        DialogOnlineMainIconViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            isNew = (ImageView) itemView.findViewById(R.id.isNew);
            topIcon = (ImageView) itemView.findViewById(R.id.topIcon);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
            st_display = (Switch) itemView.findViewById(R.id.st_display);
        }
    }

    // Converts dp to pixels using the app's display density
    public int dpToPx(float dp) {
        // Reads the density from App.context rather than the adapter's context and rounds to the
        // nearest pixel: 44 dp at density 2.75 gives 121.0, so 121.
        float density = App.context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private String getMediaTitleByTag(String tag) {
        // Maps a title row's tag to its header string. Unknown tags give an empty header, and a
        // null tag makes the string switch throw NullPointerException.
        switch (tag) {
            case "musiccloud"://音乐云
                return context.getString(R.string.media_home_music_cloud);
            case "musicapp"://音乐应用
                return context.getString(R.string.media_home_music_apps);
            case "musicservice"://流媒体服务
                return context.getString(R.string.media_home_streamer);
            case "musicconnect"://流媒体连接
                return context.getString(R.string.media_home_music_streaming);
        }
        return "";
    }


    /**
     * Receives the entry and its checked state after the change, from either the Switch click or
     * the row tap in edit mode.
     */
    public interface OnSwitchChangeListener {
        void onChange(OnlineConfigBean.DataBean.ContentsBean itemData ,boolean isChecked);
    }
}
