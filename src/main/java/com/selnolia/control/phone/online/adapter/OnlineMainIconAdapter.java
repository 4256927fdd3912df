/*
 * Shows a list of media entries split by title rows. Title rows are TextViews built in code, whose
 * text comes from the entry's tag; other rows inflate a layout showing icon, name, and either a
 * top icon or a "new" badge. Edit mode, switched by setEdit, replaces each row's right arrow with
 * a display switch, and a tap on the switch or on the row reports the entry and its new checked
 * state to the listener.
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

public class OnlineMainIconAdapter extends BaseRecyclerAdapter<OnlineConfigBean.DataBean.ContentsBean, OnlineMainIconAdapter.OnlineMainIconViewHolder> {
    private boolean isEdit = false;
    private OnSwitchChangeListener onSwitchChangeListener;
    private Context context;

    public OnlineMainIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OnlineMainIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Title rows take the themed text colour, 15sp text, and pixel padding of 5 on the left
        // and 35 on top.
        if (viewType == 0) {
            view = new TextView(parent.getContext());
            ThemeManager.getInstance().setTextColor((TextView) view, R.attr.play_color80);
            ((TextView) view).setTextSize(15f);
            ((TextView) view).setPadding(5, 35, 0, 0);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_root, parent, false);
            view.setPadding(0, 0, 0, 0);
        }
        return new OnlineMainIconViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isTitle() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(OnlineMainIconViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == 0) {
            OnlineConfigBean.DataBean.ContentsBean data = getItem(position);
            ((TextView) holder.itemView).setText(getMediaTitleByTag(data.getTag()));
            return;
        }
        final OnlineConfigBean.DataBean.ContentsBean data = getItem(position);
        String topIcon = data.getTopIcon();
        // The new badge is shown only when there is no top icon.
        if(TextUtils.isEmpty(topIcon)){
            holder.topIcon.setVisibility(View.GONE);
            holder.isNew.setVisibility(data.isNew() ? View.VISIBLE : View.GONE);
        }else {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.isNew.setVisibility(View.GONE);
            GlideApp.with(context).load(topIcon).into(holder.topIcon);
        }
        holder.iv_right.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        holder.st_display.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            // Checked state comes from the entry's display flag. A tap on the switch toggles it
            // first, so the listener receives the new state.
            holder.st_display.setChecked(data.isDisplay());
            holder.st_display.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSwitchChangeListener != null)
                        onSwitchChangeListener.onChange(data, holder.st_display.isChecked());
                }
            });
        }
        data.getTag();
        holder.title.setText(data.getName());
        holder.title.setTextSize(14f);
        // 44dp is converted to pixels: at density 3.0 this is 132px.
        Glide.with(holder.icon)
                .load(data.getIcon())
                .override(dpToPx(44))
                .into(holder.icon);
    }

    @Override
    protected void onItemClick(View v, OnlineMainIconViewHolder holder) {
        super.onItemClick(v, holder);
        // In edit mode, a tap anywhere on the row flips the switch and reports it. The entry is
        // looked up by the holder's position at click time.
        if (isEdit && holder.st_display != null) {
            holder.st_display.setChecked(!holder.st_display.isChecked());
            if (onSwitchChangeListener != null) {
                onSwitchChangeListener.onChange(getItem(holder.getAdapterPosition()), holder.st_display.isChecked());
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
        // Rebinds every row so all of them swap arrow and switch together.
        notifyDataSetChanged();
    }

    public int dpToPx(float dp) {
        // Uses the application context's density; the result is rounded, so 10.5px becomes 11.
        return Math.round(dp * App.context.getResources().getDisplayMetrics().density);
    }

    /**
     * tag must be non-null, because a switch on a null String throws NullPointerException.
     */
    private String getMediaTitleByTag(String tag) {
        switch (tag) {
            case "musicapp":
                return context.getString(R.string.media_home_music_apps);
            case "musicconnect":
                return context.getString(R.string.media_home_music_streaming);
            case "musicservice":
                return context.getString(R.string.media_home_streamer);
            case "musiccloud":
                return context.getString(R.string.media_home_music_cloud);
            default:
                return "";
        }
    }

    class OnlineMainIconViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView topIcon;
        private ImageView isNew;
        private ImageView icon;
        private ImageView iv_right;
        private Switch st_display;

        OnlineMainIconViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
            topIcon = view.findViewById(R.id.topIcon);
            isNew = view.findViewById(R.id.isNew);
            iv_right = view.findViewById(R.id.iv_right);
            st_display = view.findViewById(R.id.st_display);
        }
    }

    public interface OnSwitchChangeListener {
        void onChange(OnlineConfigBean.DataBean.ContentsBean contentsBean, boolean isChick);
    }
}
