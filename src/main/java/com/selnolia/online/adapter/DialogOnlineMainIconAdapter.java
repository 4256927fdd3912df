/*
 * Lists online media entries grouped under section titles, in a dialog with an edit mode for
 * choosing whether each entry is displayed. Items flagged as titles become a plain TextView built
 * in code (view type 0); other items inflate a row with an icon, a name, an arrow and a switch
 * (type 1). setEdit switches between showing the arrow and showing the switch, then rebinds every
 * row. Switch changes from either a tap on the switch or a row click go to the
 * OnSwitchChangeListener with the item and its new checked state.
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

public class DialogOnlineMainIconAdapter extends BaseRecyclerAdapter<OnlineConfigBean.DataBean.ContentsBean, DialogOnlineMainIconAdapter.DialogOnlineMainIconViewHolder> {

    private boolean isEdit = false;

    private OnSwitchChangeListener onSwitchChangeListener;
    private Context context;

    public DialogOnlineMainIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DialogOnlineMainIconAdapter.DialogOnlineMainIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Title rows are a bare TextView: 15 sp grey text with 35 px of top padding to separate
        // sections.
        if (viewType == 0) {
            TextView textView = new TextView(parent.getContext());
            view = textView;
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white60));
            textView.setTextSize(15);
            textView.setPadding(5, 35, 0, 0);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_display_item_online_root, parent, false);
            // Removes any padding the inflated row layout sets on its root.
            view.setPadding(0, 0, 0, 0);
        }
        return new DialogOnlineMainIconViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        OnlineConfigBean.DataBean.ContentsBean item = getItem(position);
        // The view type comes from the item's title flag, and onBindViewHolder uses it again to
        // choose how to bind.
        if (item.isTitle()) {
            return 0;
        }
        return 1;


    }

    @Override
    public void onBindViewHolder(DialogOnlineMainIconViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == 0) {
            OnlineConfigBean.DataBean.ContentsBean item = getItem(position);
            TextView textView = (TextView) holder.itemView;
            // The label comes from the item's tag; a tag outside the four known ones gives an
            // empty label.
            textView.setText(getMediaTitleByTag(item.getTag()));
        } else {
            holder.iv_right.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            holder.st_display.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // The switch state and its listener are set only in edit mode; outside it the switch
            // is hidden and keeps whatever listener it had.
            if (isEdit) {
                holder.st_display.setChecked(getItem(position).isDisplay());
                // By the time the click is handled the switch has already toggled itself, so
                // isChecked reports the new value. The position is the one captured at bind time.
                holder.st_display.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSwitchChangeListener != null) {
                            onSwitchChangeListener.onChange(getItem(position), holder.st_display.isChecked());
                        }
                    }
                });
            }
            getItem(position).getTag();


            holder.title.setText(getItem(position).getName());
            holder.title.setTextSize(14);
            // Glide loads the icon resized to 44 dp, converted to pixels for this screen.
            Glide.with(holder.icon).load(getItem(position).getIcon()).override(dpToPx(44)).into(holder.icon);
        }
    }

    @Override
    protected void onItemClick(View v, DialogOnlineMainIconViewHolder holder) {
        super.onItemClick(v, holder);
        // Nothing happens outside edit mode, or for title rows, whose TextView holds no switch.
        if (!isEdit || holder.st_display == null) {
            return;
        } else {
            // Toggles the switch and reports its new state, reading the holder's current adapter
            // position rather than a bound one.
            holder.st_display.setChecked(!holder.st_display.isChecked());
            if (onSwitchChangeListener != null) {
                onSwitchChangeListener.onChange(getItem(holder.getAdapterPosition()), holder.st_display.isChecked());
            }
        }
    }

    class DialogOnlineMainIconViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon, iv_right;
        private TextView title;
        private Switch st_display;

        DialogOnlineMainIconViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            iv_right = itemView.findViewById(R.id.iv_right);
            st_display = itemView.findViewById(R.id.st_display);
        }
    }


    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        this.onSwitchChangeListener = onSwitchChangeListener;
    }

    public interface OnSwitchChangeListener {
        void onChange(OnlineConfigBean.DataBean.ContentsBean item, boolean isCheck);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Every entry row changes between arrow and switch, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public int dpToPx(float dp) {
        // Rounds dp times the screen density: for example, 44 dp at density 2.0 gives 88 px.
        return Math.round(dp * App.context.getResources().getDisplayMetrics().density);
    }

    private String getMediaTitleByTag(String tag) {
        // Maps each of the four known section tags to its title string.
        switch (tag) {
            case "musicservice":
                return context.getString(R.string.media_home_streamer);
            case "musiccloud":
                return context.getString(R.string.media_home_music_cloud);
            case "musicapp":
                return context.getString(R.string.media_home_music_apps);
            case "musicconnect":
                return context.getString(R.string.media_home_music_streaming);
        }
        return "";
    }
}
