/*
 * Lists streaming configuration entries. Entries marked as titles become empty plain-View holders
 * of view type 0, and all others use the stream row layout. Edit mode, switched by setEdit, which
 * rebinds every row, hides the right arrow and shows a Switch bound to the entry's isDisplay
 * value. While editing, both a tap on the switch and a click on the row report the entry and its
 * new checked state through OnSwitchChangeListener. Icons are loaded with Glide at a 44 dp size
 * converted to pixels.
 */
package com.selnolia.online.adapter;

import android.content.Context;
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
import com.zalnorel.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineStreamAdapter extends BaseRecyclerAdapter<OnlineConfigBean.DataBean.ContentsBean,
    OnlineStreamAdapter.OnlineBrowseViewHolder> {
    private boolean isEdit = false;
    private OnSwitchChangeListener onSwitchChangeListener;
    private Context context;

    public OnlineStreamAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OnlineBrowseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A bare View has no children, so every field of this holder is null. Bind returns
            // early for type 0, and the row click path checks st_display for null.
            View view = new View(parent.getContext());
            return new OnlineBrowseViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_online_root_stream, parent, false);
        return new OnlineBrowseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isTitle()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final OnlineBrowseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == 0) {
            return;
        }
        holder.itemView.setBackgroundResource(R.drawable.st_online_stream_item);
        holder.iv_right.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        holder.st_display.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            // Clearing the listener first means that setChecked, which restores the state from the
            // item, cannot trigger a checked-change callback on the view.
            holder.st_display.setOnCheckedChangeListener(null);
            holder.st_display.setChecked(getItem(position).isDisplay());
            // A click listener rather than a checked-change listener reports only taps by the
            // user. By the time onClick runs, isChecked already holds the toggled value.
            holder.st_display.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (onSwitchChangeListener != null) {
                        onSwitchChangeListener.onChange(getItem(position), holder.st_display.isChecked());
                    }
                }
            });
        }
        String tag = getItem(position).getTag();
        holder.title.setText(getItem(position).getName());
        // override with a single value asks Glide for a square target of that pixel size.
        Glide.with(holder.icon).load(getItem(position).getIcon()).override(dpToPx(44)).into(holder.icon);
    }

    @Override
    protected void onItemClick(View view, final OnlineBrowseViewHolder viewHolder) {
        super.onItemClick(view, viewHolder);
        if (!isEdit) {
            return;
        }
        if (viewHolder.st_display != null) {
            viewHolder.st_display.setChecked(!viewHolder.st_display.isChecked());
            if (onSwitchChangeListener != null) {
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
        notifyDataSetChanged();
    }

    public int dpToPx(float dpValue) {
        // The result is rounded to the nearest pixel using the application context's density. For
        // example, 44 dp at density 2.0 gives 88 px, and at 1.5 gives 66 px.
        return Math.round(dpValue * App.context.getResources().getDisplayMetrics().density);
    }


    private String getMediaTitleByTag(String tag) {
        String title = "";
        // A string switch dereferences its value, so tag must be non-null. Any tag not listed
        // gives the empty string.
        switch (tag) {
            case "musicapp":
                title = context.getString(R.string.media_home_music_apps);
                break;
            case "musiccloud":
                title = context.getString(R.string.media_home_music_cloud);
                break;
            case "musicconnect":
                title = context.getString(R.string.media_home_music_streaming);
                break;
            case "musicservice":
                title = context.getString(R.string.media_home_streamer);
                break;
        }
        return title;
    }
    static class OnlineBrowseViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon, iv_right;
        private Switch st_display;

        OnlineBrowseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            iv_right = itemView.findViewById(R.id.iv_right);
            st_display = itemView.findViewById(R.id.st_display);
        }
    }

    /**
     * Called with the entry and the checked state the switch holds after the change.
     */
    public interface OnSwitchChangeListener {
        void onChange(OnlineConfigBean.DataBean.ContentsBean item, boolean isDisplay);
    }
}
